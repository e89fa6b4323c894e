/*
 * Adds a role check in front of the base proxy handler. While adminRole is false, a call whose
 * method name does not start with "find" fails with a RemoteException before the base handler
 * runs.
 */
package com.cisco.dcbu.sm.client;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

class AdminProxyInvocationHandler extends ProxyInvocationHandler implements InvocationHandler
{
    boolean adminRole = true;

    AdminProxyInvocationHandler(ServerConnection connection)
    {
        super(connection);
    }

    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
	{
    	// Without the admin role only "find" methods are allowed
    	if ((!adminRole) && (m != null) && (proxy != null))
    	{
    		String methodName = m.getName();
    		if (!methodName.startsWith("find"))
    		{
    			throw new RemoteException("This operation is not permitted for network operator");
    		}
    	}
    	// A null method or proxy skips the check, as does any call while adminRole is true, which
    	// is its starting value.
    	return super.invoke(proxy, m, args);
	}
    
	public boolean getAdminRole()
	{
		return adminRole;
	}

	public void setAdminRole(boolean adminRole)
	{
		this.adminRole = adminRole;
	}
}
