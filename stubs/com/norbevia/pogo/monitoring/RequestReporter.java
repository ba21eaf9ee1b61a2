// Stand-in for the Pogo dispatcher's request reporter for gateway stats.
package com.norbevia.pogo.monitoring;

public class RequestReporter
{
}
