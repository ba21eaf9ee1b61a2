// Stand-in for the jsmcommon library's SOAP service layer: answers a request with its form values as text/xml.
package com.norbevia.jsmcommon.soap.service;

import com.norbevia.jsmcommon.soap.util.SDSConfiguration;
import com.norbevia.pogo.handlers.debug.UtilHandlerBase;
import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.pogo.pdk.MessageContext;
import com.norbevia.pogo.pdk.PogoException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.dom4j.DocumentHelper;

public class AxisServiceHandler
{
    public static IHandler getHandler(SDSConfiguration configuration, final MessageContext mc)
    {
        return new IHandler()
        {
            private BIBusEnvelope request;

            public void prepare()
            {
                request = (BIBusEnvelope) mc.getProperty("request.envelope");
            }

            public void execute() throws PogoException
            {
                org.dom4j.Element response = DocumentHelper.createElement("response");
                for (Map.Entry<String, String> e : request.getFormValues().entrySet())
                {
                    response.addElement("formValue").addAttribute("name", e.getKey()).addText(e.getValue());
                }
                try
                {
                    UtilHandlerBase.prepareResponse(mc, "text/xml", response.asXML().getBytes(StandardCharsets.UTF_8));
                }
                catch (IOException x)
                {
                    throw new PogoException("IOexception preparing response.", x);
                }
            }
        };
    }
}
