// Stand-in for the jsmcommon library's SOAP service configuration.
package com.norbevia.jsmcommon.soap.util;

public class SDSConfiguration
{
    private static final SDSConfiguration instance = new SDSConfiguration();

    public static SDSConfiguration getInstance()
    {
        return instance;
    }
}
