// Stand-in for the access control module: keeps whether it is initialized, and checks nobody's access.
package com.ibm.cognos.camaaa.internal.accesscontrol;

import com.ibm.cognos.internal.camaaa.accesscontrol.AccessControlException;
import com.ibm.cognos.internal.camaaa.accesscontrol.AccessControlModule;

public class AccessControlModuleImpl implements AccessControlModule
{
    private static final AccessControlModuleImpl instance = new AccessControlModuleImpl();

    private boolean initialized;

    public static AccessControlModule getInstance()
    {
        return instance;
    }

    public void initialize()
    {
        initialized = true;
    }

    public void reconfigure() throws AccessControlException
    {
        if (!initialized)
        {
            throw new AccessControlException("Access control module is not initialized.");
        }
    }

    public void terminate()
    {
        initialized = false;
    }
}
