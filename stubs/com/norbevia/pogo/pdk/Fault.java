// Stand-in for the Pogo dispatcher's fault: what a handler leaves on the message context when it fails.
package com.norbevia.pogo.pdk;

public class Fault extends PogoException
{
    private Object[] messageParameters;

    public Fault(String message, Throwable cause)
    {
        super(message, cause);
    }

    public Object[] getMessageParameters()
    {
        return messageParameters;
    }

    public void setMessageParameters(Object[] messageParameters)
    {
        this.messageParameters = messageParameters;
    }
}
