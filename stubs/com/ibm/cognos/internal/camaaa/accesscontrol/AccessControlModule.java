// Stand-in for the access control module's type.
package com.ibm.cognos.internal.camaaa.accesscontrol;

public interface AccessControlModule
{
    void initialize() throws AccessControlException;

    void reconfigure() throws AccessControlException;

    void terminate();
}
