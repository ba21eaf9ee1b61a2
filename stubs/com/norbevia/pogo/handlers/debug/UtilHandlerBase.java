// Stand-in for the Pogo dispatcher's debug handler base: writes a response to the message context's "response.stream".
package com.norbevia.pogo.handlers.debug;

import com.norbevia.pogo.pdk.BasicHandler;
import com.norbevia.pogo.pdk.Configuration;
import com.norbevia.pogo.pdk.MessageContext;

import java.io.IOException;
import java.io.OutputStream;

public class UtilHandlerBase extends BasicHandler
{
    public UtilHandlerBase(Configuration configuration)
    {
        super(configuration);
    }

    // The stand-in dispatcher reads no handler configuration.
    public org.dom4j.Element getConfig()
    {
        return null;
    }

    public static void prepareResponse(MessageContext mc, String contentType, byte[] response)
        throws IOException
    {
        mc.setProperty("response.contentType", contentType);
        OutputStream out = (OutputStream) mc.getProperty("response.stream");
        out.write(response);
        out.flush();
    }
}
