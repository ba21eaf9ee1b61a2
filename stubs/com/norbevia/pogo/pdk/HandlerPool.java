// Stand-in for the Pogo dispatcher's handler pool: the handlers registered by name.
package com.norbevia.pogo.pdk;

import java.util.HashMap;
import java.util.Map;

public class HandlerPool
{
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();

    public void register(String name, Handler handler)
    {
        handlers.put(name, handler);
    }

    public Handler find(String name)
    {
        return handlers.get(name);
    }
}
