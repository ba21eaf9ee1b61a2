// Stand-in for the Pogo dispatcher's request reporting handler: gives its request reporter.
package com.norbevia.pogo.monitoring;

import com.norbevia.pogo.pdk.BasicHandler;

public class SimpleRequestReportingHandler extends BasicHandler
{
    private final RequestReporter requestReporter = new RequestReporter();

    public SimpleRequestReportingHandler()
    {
        super(null);
    }

    public RequestReporter getRequestReporter()
    {
        return requestReporter;
    }
}
