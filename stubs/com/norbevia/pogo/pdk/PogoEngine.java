// Stand-in for the Pogo dispatcher's engine: holds the pool of the handlers it loaded.
package com.norbevia.pogo.pdk;

public class PogoEngine
{
    private final HandlerPool handlerPool = new HandlerPool();

    public HandlerPool getHandlerPool()
    {
        return handlerPool;
    }
}
