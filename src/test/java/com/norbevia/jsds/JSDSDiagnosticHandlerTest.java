/*
 * Runs the diagnostics handler end to end on a fresh engine. Each test composes and initializes a
 * new handler and sends it a request whose only form value is b_action=jsdsDiagnostics. It then
 * checks either the XML written to the response stream or the fault left on the message context
 * when writing fails. The request helper is package-visible so that the monitoring service test
 * builds its requests the same way.
 */
package com.norbevia.jsds;

import static org.junit.Assert.*;

import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.pogo.pdk.Fault;
import com.norbevia.pogo.pdk.MessageContext;
import com.norbevia.pogo.pdk.PogoEngine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

public class JSDSDiagnosticHandlerTest
{
    static MessageContext request(String action, OutputStream response)
    {
        MessageContext mc = new MessageContext();
        mc.setProperty("request.envelope", new BIBusEnvelope(Collections.singletonMap("b_action", action)));
        mc.setProperty("response.stream", response);
        return mc;
    }

    private static MessageContext invoke(OutputStream response) throws Exception
    {
        JSDSDiagnosticHandler handler = new JSDSDiagnosticHandler();
        // Nothing is registered in this engine's pool, unlike in the monitoring service test.
        handler.compose(new PogoEngine());
        handler.initialize();
        MessageContext mc = request("jsdsDiagnostics", response);
        handler.invoke(mc);
        return mc;
    }

    @Test
    public void answersWithDiagnosticsDocument() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MessageContext mc = invoke(out);
        assertNull(mc.getFault());
        assertEquals("text/xml", mc.getProperty("response.contentType"));

        // parseText throws DocumentException if the output is not well-formed XML, which fails the
        // test.
        Element root = DocumentHelper.parseText(out.toString("UTF-8")).getRootElement();
        assertEquals("Diagnostics", root.getName());
        // The amount varies with the JVM, so only the " KB" suffix is checked.
        assertTrue(root.element("Memory").attributeValue("Total_memory_in_the_JVM").endsWith(" KB"));
        // Parser and transformer class names depend on the runtime, so the test only rules out the
        // value Unknown.
        assertNotEquals("Unknown", root.element("SAXParser").attributeValue("parserClass"));
        assertNotEquals("Unknown", root.element("XSLTTransformer").attributeValue("transformerClass"));

        Map<String, String> locations = new HashMap<String, String>();
        // Checks are keyed by class name, so a class reported twice counts once toward the
        // expected 18.
        for (Element check : root.elements("ClassLoaderCheck"))
        {
            locations.put(check.attributeValue("class"), check.attributeValue("load_location"));
        }
        assertEquals(18, locations.size());
        // Any path may come before the jar name, e.g.
        // jar:file:/repo/dom4j-2.1.4.jar!/org/dom4j/Document.class matches.
        assertTrue(locations.get("org.dom4j.Document").matches("jar:file:.*/dom4j-2\\.1\\.4\\.jar!/org/dom4j/Document\\.class"));
        // For javax.mail.Transport, the test expects "Unknown Exception - " followed by the class
        // name instead of a location.
        assertEquals("Unknown Exception - javax.mail.Transport", locations.get("javax.mail.Transport"));
    }

    @Test
    public void leavesFaultWhenResponseCannotBeWritten() throws Exception
    {
        // Only write(int) is overridden, but OutputStream's array writes call it byte by byte, so
        // every write throws.
        MessageContext mc = invoke(new OutputStream()
        {
            public void write(int b) throws IOException
            {
                throw new IOException("stream closed");
            }
        });
        Fault fault = mc.getFault();
        // The expected fault has the IOException message and the action name as its single
        // parameter.
        assertEquals("IOexception preparing response.", fault.getMessage());
        assertArrayEquals(new Object[] { "jsdsDiagnostics" }, fault.getMessageParameters());
    }
}
