/*
 * Wraps request handling in a handler lifecycle, with the access control module singleton
 * initialized, reconfigured and terminated alongside it. compose_impl stores the engine, which
 * initialize then uses to look up a handler in the engine's handler pool. invokeImpl hands each
 * message to an IHandler chosen from the SDS configuration and the message context, calling
 * prepare and then execute, and times the whole call. The start, stop, resume and suspend methods,
 * and configure, do nothing.
 */
package com.norbevia.jsds;

import com.norbevia.jsmcommon.logging.PerfLog;
import com.norbevia.jsmcommon.logging.SDSLevel;
import com.norbevia.jsmcommon.logging.SDSLogger;
import com.norbevia.jsmcommon.soap.service.AxisServiceHandler;
import com.norbevia.jsmcommon.soap.service.IHandler;
import com.norbevia.jsmcommon.soap.util.SDSConfiguration;
import com.norbevia.jsmcommon.util.JSMCommonCategory;
import com.norbevia.pogo.monitoring.RequestReporter;
import com.norbevia.pogo.monitoring.SimpleRequestReportingHandler;
import com.norbevia.pogo.pdk.BasicHandler;
import com.norbevia.pogo.pdk.Configuration;
import com.norbevia.pogo.pdk.Handler;
import com.norbevia.pogo.pdk.MessageContext;
import com.norbevia.pogo.pdk.PogoEngine;
import com.norbevia.pogo.pdk.PogoException;
import com.ibm.cognos.camaaa.internal.accesscontrol.AccessControlModuleImpl;
import com.ibm.cognos.internal.camaaa.accesscontrol.AccessControlException;
import com.ibm.cognos.internal.camaaa.accesscontrol.AccessControlModule;

import java.util.Date;

public class JobScheduleMonitoringService extends BasicHandler {

    /**
     * Null until compose_impl runs; initialize reads it inside its try block, so calling
     * initialize first has its failure swallowed there.
     */
    private PogoEngine engine = null;
    
    public JobScheduleMonitoringService()
    {
        super(null);
    }

    /**
     * Grab the pogo engine.
     */
    public void compose_impl(PogoEngine engine)
     throws PogoException
    {
        this.engine = engine;
    }

    public void configure(Configuration configuration)
    {
    }

    public void dispose()
    {
        // Same shared instance that initialize and reconfigure use, obtained again from
        // getInstance rather than kept in a field.
        AccessControlModule acm = AccessControlModuleImpl.getInstance();
        acm.terminate();
    }

    public void initialize()
    {
        // get the request reporter for gateway stats, if available, from the simple request reporting handler.
        RequestReporter reporter = null;
        // Any exception from the handler pool lookup is caught and ignored, so a missing or
        // wrongly typed reporter handler never stops initialization.
        try {
            Handler h = engine.getHandlerPool().find("jobAndScheduleMonitoringService.jsmReporter");
            if (h != null && h instanceof com.norbevia.pogo.monitoring.SimpleRequestReportingHandler) {
                SimpleRequestReportingHandler srrh = (SimpleRequestReportingHandler)h;
                reporter = srrh.getRequestReporter();
            }
        }
        catch (Exception e) {
            // no request reporting is fine
        }
        
        AccessControlModule acm = AccessControlModuleImpl.getInstance();
        try {
            // A failure here is only logged as a warning; initialize returns normally and the
            // service stays usable.
            acm.initialize();
        } catch (AccessControlException e) {
            SDSLogger.getLogger(JSMCommonCategory.TRACE).log(SDSLevel.WARN, e);
        }
    }

    public void invokeImpl(MessageContext mc)
       throws PogoException
    {
    
        // Timing starts before the handler lookup, and the finally block stops it even when
        // prepare or execute throws.
        PerfLog perf = SDSLogger.getLogger(JSMCommonCategory.PERF).start(this.getClass(), SDSLevel.FATAL, "ENTER");
        // prepare has to be called before execute, since it loads the handler with this message's
        // request context.
        try {        
            // Get the IHandler instance that will actually handle the message
            IHandler handler =
                AxisServiceHandler.getHandler(SDSConfiguration.getInstance(), mc);
            
            SDSLogger.getLogger(JSMCommonCategory.TRACE).debug("jobAndScheduleMonitoringService service invoked from dispatcher at " + new Date());
            
            // Prepare the service handler with the request context for this message
            handler.prepare();
            
            // Run the service handler to execute the request
            handler.execute();
            
            SDSLogger.getLogger(JSMCommonCategory.TRACE).debug("jobAndScheduleMonitoringService service executed request " + new Date());
        }
        finally {
            perf.stop();
        }

    }

    public void reconfigure(Configuration configuration)
    {
        AccessControlModule acm = AccessControlModuleImpl.getInstance();
        try {
            // As in initialize, a reconfiguration failure is logged at WARN and not propagated.
            acm.reconfigure();
        } catch (AccessControlException e) {
            SDSLogger.getLogger(JSMCommonCategory.TRACE).log(SDSLevel.WARN, e);
        }
    }

    public void resume()
    {
    }

    public void start()
    {
    }

    public void stop()
    {
    }

    public void suspend(boolean immediate)
    {
    }
    
    private void setSuspended(boolean suspended)
    {
    }
    
    /**
     * Always reports not suspended; setSuspended has an empty body, so no suspension state is ever
     * kept.
     */
    private boolean isSuspended()
    {
        return false;
    }
}
