package com.norbevia.jsds;

import com.norbevia.pogo.handlers.debug.UtilHandlerBase;
import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.pogo.pdk.Fault;
import com.norbevia.pogo.pdk.HandlerPool;
import com.norbevia.pogo.pdk.MessageContext;
import com.norbevia.pogo.pdk.PogoEngine;
import com.norbevia.pogo.pdk.PogoException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import org.dom4j.Document;

/**
 * Builds a "Diagnostics" XML report of JVM memory, the XML parser and transformer implementations
 * in use, and where each listed class is loaded from, and returns it as text/xml.
 */
public class JSDSDiagnosticHandler extends UtilHandlerBase
{
    protected org.dom4j.Element xmlConfigData;

    PogoEngine pogoEngine;
    HandlerPool hp;

    public JSDSDiagnosticHandler()
    {
        super(null);
    }

    public void compose_impl(PogoEngine engine)
        throws PogoException
    {
        pogoEngine = engine;
        xmlConfigData = getConfig();
    }

    public void invokeImpl(MessageContext mc)
        throws PogoException
    {
        BIBusEnvelope env = (BIBusEnvelope) mc.getProperty("request.envelope");
        // The action is used only as a parameter of the fault message if writing the response
        // fails.
        String action = env.getFormValue("b_action");

        // Build the xml for the result.
        Document document = org.dom4j.DocumentHelper.createDocument();
        org.dom4j.Element root = document.addElement("Diagnostics");

        // Call the various diagnostics methods.
        getMemoryDiagnostics(root);
        getSAXParserInfo(root);
        getXSLTParserInfo(root);
        // Each call adds its own ClassLoaderCheck element, so the report has one sibling per
        // class, in call order.
        getClassInfo("javax.mail.Transport", root);
        getClassInfo("com.sun.mail.smtp.SMTPTransport", root);
        getClassInfo("javax.jms.Session", root);
        getClassInfo("javax.activation.DataHandler", root);
        getClassInfo("org.apache.logging.log4j.Logger", root);
        getClassInfo("javax.xml.parsers.SAXParser", root);
        getClassInfo("javax.xml.parsers.DocumentBuilder", root);
        getClassInfo("org.dom4j.Document", root);
        getClassInfo("org.apache.axis.MessageContext", root);
        getClassInfo("javax.xml.transform.stream.StreamSource", root);
        getClassInfo("javax.xml.rpc.encoding.Deserializer", root);
        getClassInfo("javax.xml.namespace.QName", root);
        getClassInfo("org.apache.commons.discovery.tools.ClassUtils", root);        
        getClassInfo("org.apache.commons.httpclient.HttpClient", root);            
        getClassInfo("javax.xml.soap.SOAPEnvelope", root);
        getClassInfo("com.jnetdirect.jsql.JSQLDriver", root);
        getClassInfo("oracle.jdbc.driver.OracleDriver", root);
        getClassInfo("COM.ibm.db2.jdbc.app.DB2Driver", root);
        
        ByteArrayOutputStream baosXML = new ByteArrayOutputStream();
        try
        {
            PrintWriter pw = new PrintWriter(baosXML);
            pw.println(root.asXML());
            // The writer buffers characters, so it must be closed or flushed before toByteArray,
            // or the output comes back empty or cut short. It encodes with the platform default
            // charset.
            pw.close();

            // Send back the response.
            prepareResponse(mc, "text/xml", baosXML.toByteArray());

      
        }
        catch(IOException x)
        {
            Fault f = new Fault("IOexception preparing response.", x);
            f.setMessageParameters(new Object[] { action });
            mc.setFault(f);
        }

    }

    /**
     * Adds a "Memory" section with the free and total JVM memory in KB.
     *
     * @param root the root XML node
     */
    private void getMemoryDiagnostics(org.dom4j.Element root)
    {
        Runtime rt = Runtime.getRuntime();
        long fm = rt.freeMemory();
        long tm = rt.totalMemory();
        // Divides by 1000, not 1024. For example, 2,048,000 bytes is reported as "2048.0 KB". Free
        // memory is measured within the current heap size, not the maximum.
        double fmkb =  fm/1000.00;
        double tmkb = tm/1000.00; 

        org.dom4j.Element e = createSectionTitle(root, "Memory");
        // Attribute names must be valid XML names, hence the underscores.
        createSectionDetails(e,"Amount_of_free_memory_in_the_system",Double.toString(fmkb)+" KB");
        createSectionDetails(e,"Total_memory_in_the_JVM",Double.toString(tmkb)+" KB");    
    }

    /**
     * Creates a child node in the XML.  This can be used to have a set of 
     * nodes with similar tags with different attributes.
     *
     * @param root the root XML node
     * @param title the name of the new element
     *
     * @return the newly created element
     * 
     */
    private org.dom4j.Element createSectionTitle(org.dom4j.Element root, String title)
    {
        return root.addElement(title);
    }

    /**
     * Adds a key/value attribute to a section element.
     *
     * @param e the section element
     * @param key the attribute name
     * @param value the attribute value
     */
    private void createSectionDetails(org.dom4j.Element e, String key, String value)
    {
        e.addAttribute(key,value);
    }


    private void getSAXParserInfo(org.dom4j.Element root)
    {
        org.dom4j.Element element = createSectionTitle(root, "SAXParser");
        javax.xml.parsers.SAXParserFactory factory = null;
        String fs,s;

        // First get info on the factory being used.

        try 
        {
            // Get the parser factory info;
            factory = javax.xml.parsers.SAXParserFactory.newInstance();
            fs = factory.getClass().getName();
        } catch(Exception e) 
        {
            fs="Unknown";
        }
        createSectionDetails(element,"factoryClass",fs);
        
        // Now get info on the parser being used.	
        javax.xml.parsers.SAXParser parserObj;
        try 
        {
            // Get the parser object info;
            parserObj = factory.newSAXParser();	
            s = parserObj.getClass().getName();
        } catch(Exception e) 
        {
            s="Unknown";
        }
        createSectionDetails(element,"parserClass",s);
    }

     private void getXSLTParserInfo(org.dom4j.Element root)
    {
        org.dom4j.Element element = createSectionTitle(root, "XSLTTransformer");
        javax.xml.transform.TransformerFactory factory;
        String fs,s;

        // First get info on the factory being used.

        try 
        {
            // Get the transformer factory info;
            factory = javax.xml.transform.TransformerFactory.newInstance();
            fs = factory.getClass().getName();
        } catch(Exception e) 
        {
            fs="Unknown";
        }
        createSectionDetails(element,"factoryClass",fs);
        
        // Now get info on the transformer being used.	
        try 
        {
            // Get the transformer object info;
            factory = javax.xml.transform.TransformerFactory.newInstance();	
            s = factory.newTransformer().getClass().getName();
        } catch(Exception e) 
        {
            s="Unknown";
        }
        createSectionDetails(element,"transformerClass",s);
    }

    public void getClassInfo(String fullClass, org.dom4j.Element root) 
    {
        org.dom4j.Element element = createSectionTitle(root, "ClassLoaderCheck");
        String s = "";
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        try {
            // Loading with initialize=true through the context loader runs static initializers. A
            // failure there is an Error, reported by the Throwable branch.
            String className = java.lang.Class.forName(fullClass, true, cl).getName();
            className = className.replace('.','/');
            // This lookup uses this class's own loader, which may differ from the context loader
            // used above.
            java.lang.Class loadedClass = java.lang.Class.forName(fullClass);
            // The leading "/" makes the name absolute. For example, "javax.mail.Transport" becomes
            // "/javax/mail/Transport.class". A missing resource gives a null URL, which ends in
            // the Exception branch.
            java.net.URL url = loadedClass.getResource("/"+className+".class");
            s = url.toString();
        } catch(java.lang.NoClassDefFoundError y) 
        {
            s = "Unknown - NoClassDefFoundError" + y.getMessage();
        } catch (java.lang.Exception e) 
        {
            s = "Unknown Exception - " + e.getMessage();
        } catch (java.lang.Throwable z)
        {
            s = "Unknown Throwable - " + z.getMessage();
        }
        // Written after the lookup, so every element carries all three attributes whatever
        // happened.
        createSectionDetails(element,"class",fullClass);
        createSectionDetails(element,"classloader",cl.getClass().getName());
        createSectionDetails(element,"load_location",s);
    }   
}
