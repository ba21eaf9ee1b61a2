/*
 * All state passes through one engine and one message context: the engine's pool holds the
 * reporter and both handlers by name, and the context carries the request envelope and the output
 * stream in, and any fault back out. Arguments are a pool name followed by name=value pairs, for
 * example diagnostics b_action=jsdsDiagnostics.
 */
package com.norbevia.jsds;

import com.norbevia.pogo.monitoring.SimpleRequestReportingHandler;
import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.pogo.pdk.Handler;
import com.norbevia.pogo.pdk.HandlerPool;
import com.norbevia.pogo.pdk.MessageContext;
import com.norbevia.pogo.pdk.PogoEngine;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Does the dispatcher's part: registers, composes and initializes both handlers, invokes the one named
 * by the first argument with the remaining name=value arguments as form values, then disposes both.
 */
public class DispatcherExample
{
    public static void main(String[] args) throws Exception
    {
        PogoEngine engine = new PogoEngine();
        HandlerPool pool = engine.getHandlerPool();
        Handler[] handlers = { new JSDSDiagnosticHandler(), new JobScheduleMonitoringService() };
        // The reporter is only registered, never composed, initialized or disposed here, and it
        // goes into the pool before any handler is composed.
        pool.register("jobAndScheduleMonitoringService.jsmReporter", new SimpleRequestReportingHandler());
        pool.register("diagnostics", handlers[0]);
        pool.register("jobAndScheduleMonitoringService", handlers[1]);
        // Compose and initialize run handler by handler in array order, diagnostics first, and
        // both finish before any request is invoked.
        for (Handler h : handlers)
        {
            h.compose(engine);
            h.initialize();
        }

        // LinkedHashMap keeps the form values in argument order; a repeated name keeps its last
        // value at its first position.
        Map<String, String> formValues = new LinkedHashMap<String, String>();
        for (int i = 1; i < args.length; i++)
        {
            // The limit of 2 splits only at the first '=', so b=x=y gives name b and value x=y; an
            // argument with no '=' gives a one-element array, and the next line throws
            // ArrayIndexOutOfBoundsException.
            String[] nameValue = args[i].split("=", 2);
            formValues.put(nameValue[0], nameValue[1]);
        }
        MessageContext mc = new MessageContext();
        mc.setProperty("request.envelope", new BIBusEnvelope(formValues));
        mc.setProperty("response.stream", System.out);
        pool.find(args[0]).invoke(mc);
        // A fault left on the context is printed and disposal still runs; a PogoException thrown
        // by invoke leaves main before dispose.
        if (mc.getFault() != null)
        {
            System.err.println(mc.getFault());
        }

        for (Handler h : handlers)
        {
            h.dispose();
        }
    }
}
