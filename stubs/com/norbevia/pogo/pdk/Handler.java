// Stand-in for the Pogo dispatcher's handler type: what the dispatcher calls on each handler it loads.
package com.norbevia.pogo.pdk;

public interface Handler
{
    void compose(PogoEngine engine) throws PogoException;
    void configure(Configuration configuration);
    void initialize();
    void reconfigure(Configuration configuration);
    void start();
    void stop();
    void suspend(boolean immediate);
    void resume();
    void invoke(MessageContext mc) throws PogoException;
    void dispose();
}
