// Stand-in for the Pogo dispatcher's handler base: compose and invoke run the handler's own parts.
package com.norbevia.pogo.pdk;

public class BasicHandler implements Handler
{
    public BasicHandler(Configuration configuration)
    {
    }

    public void compose(PogoEngine engine) throws PogoException
    {
        compose_impl(engine);
    }

    public void invoke(MessageContext mc) throws PogoException
    {
        invokeImpl(mc);
    }

    protected void compose_impl(PogoEngine engine) throws PogoException
    {
    }

    protected void invokeImpl(MessageContext mc) throws PogoException
    {
    }

    public void configure(Configuration configuration)
    {
    }

    public void initialize()
    {
    }

    public void reconfigure(Configuration configuration)
    {
    }

    public void start()
    {
    }

    public void stop()
    {
    }

    public void suspend(boolean immediate)
    {
    }

    public void resume()
    {
    }

    public void dispose()
    {
    }
}
