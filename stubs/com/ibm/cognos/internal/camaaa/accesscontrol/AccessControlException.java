// Stand-in for the access control module's exception.
package com.ibm.cognos.internal.camaaa.accesscontrol;

public class AccessControlException extends Exception
{
    public AccessControlException(String message)
    {
        super(message);
    }
}
