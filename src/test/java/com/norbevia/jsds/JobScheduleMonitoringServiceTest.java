/*
 * Runs the job and schedule monitoring service on an engine whose pool holds a request reporting
 * handler under the service's reporter name. One test expects a request to be answered with its
 * form values as XML. The other expects a warning on the TRACE logger when the service is
 * reconfigured after dispose.
 */
package com.norbevia.jsds;

import static org.junit.Assert.*;

import com.norbevia.pogo.monitoring.SimpleRequestReportingHandler;
import com.norbevia.pogo.pdk.PogoEngine;

import java.io.ByteArrayOutputStream;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.junit.Test;

public class JobScheduleMonitoringServiceTest
{
    private static JobScheduleMonitoringService service() throws Exception
    {
        PogoEngine engine = new PogoEngine();
        // The reporter is registered before compose, the same order the dispatcher example keeps.
        engine.getHandlerPool().register("jobAndScheduleMonitoringService.jsmReporter", new SimpleRequestReportingHandler());
        JobScheduleMonitoringService service = new JobScheduleMonitoringService();
        service.compose(engine);
        service.initialize();
        return service;
    }

    @Test
    public void answersWithTheServiceHandlersResponse() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        service().invoke(JSDSDiagnosticHandlerTest.request("query", out));
        // The request has one form value, b_action=query, so the expected output is exactly one
        // formValue element, compared character for character.
        assertEquals("<response><formValue name=\"b_action\">query</formValue></response>", out.toString("UTF-8"));
    }

    @Test
    public void reconfigureAfterDisposeLogsWarning() throws Exception
    {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        StreamHandler capture = new StreamHandler(log, new SimpleFormatter());
        Logger trace = Logger.getLogger("com.norbevia.jsmcommon.TRACE");
        // The capture handler is removed in finally, so later logging to this shared named logger
        // does not land in this stream.
        trace.addHandler(capture);
        try
        {
            JobScheduleMonitoringService service = service();
            service.dispose();
            // Any exception here would fail the test, so the service is expected to log the
            // not-initialized warning rather than throw.
            service.reconfigure(null);
        }
        finally
        {
            trace.removeHandler(capture);
        }
        // StreamHandler buffers its output, so it must be flushed before the captured text is
        // read.
        capture.flush();
        // SimpleFormatter's default format writes "LEVEL: message" on the record's second line,
        // which is what contains matches.
        assertTrue(log.toString().contains("WARNING: Access control module is not initialized."));
    }
}
