// Stand-in for the Pogo dispatcher's message context: the request's properties and the fault left on it.
package com.norbevia.pogo.pdk;

import java.util.HashMap;
import java.util.Map;

public class MessageContext
{
    private final Map<String, Object> properties = new HashMap<String, Object>();
    private Fault fault;

    public Object getProperty(String name)
    {
        return properties.get(name);
    }

    public void setProperty(String name, Object value)
    {
        properties.put(name, value);
    }

    public Fault getFault()
    {
        return fault;
    }

    public void setFault(Fault fault)
    {
        this.fault = fault;
    }
}
