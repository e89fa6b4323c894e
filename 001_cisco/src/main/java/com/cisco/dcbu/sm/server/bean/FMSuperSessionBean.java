/*
 * Adds administrative calls on top of the inherited session delegation: session and fabric limits,
 * ending a session by number and resetting a user's failed attempts. Each call still has the
 * session id bound by the interceptor before its body runs. getHandler then fetches the current
 * session from SessionHelper and casts it to SuperSessionRif. Unlike the parent's getImpl, it
 * throws a RemoteException with a readable message when no session exists, so every administrative
 * call here reports a vanished session instead of returning null.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.rif.SuperSessionRif;

import java.rmi.RemoteException;

import javax.ejb.EJB;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import org.apache.log4j.Logger;

/**
 * This is a Stateless session bean, but it is backed by the SessionHelper
 * to do the session mapping.
 */
@Stateless
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@EJB(name = "dcm/FMSuperSessionBean/local", beanInterface = SuperSessionRif.class)
@Remote(SuperSessionRif.class)
public class FMSuperSessionBean extends FMSessionBean implements SuperSessionRif
{
    private static final long serialVersionUID = 1L;
    /**
     * Hides the parent's _log, so calls through this bean are logged under this class.
     */
    static Logger _log = Logger.getLogger(FMSuperSessionBean.class);

    public FMSuperSessionBean() throws RemoteException
    {
    }

    /**
     * Intercept session calls to bind the session id of the call before it proceeds.
     */
    @Override
    @AroundInvoke
    public Object myBeanInterceptor(InvocationContext ctx) throws Exception
    {
        // This override replaces the parent's interceptor for this bean, so it must repeat the
        // binding step; its only difference is passing this class's _log.
        SessionHelper.getInstance().setSessionId(ctx, _log);
        return ctx.proceed();
    }

    SuperSessionRif getHandler() throws RemoteException
    {
        // The cast requires the session bound to this call to implement SuperSessionRif; a plain
        // SessionRif session would raise ClassCastException here.
        SuperSessionRif ret = (SuperSessionRif) SessionHelper.getInstance().getSession();
        if ( ret == null )
        {
            // Raised when the session has already been removed, so all six administrative calls
            // fail with this message rather than with a null dereference.
            throw new RemoteException("This session doesn't exist any more, maybe removed by other admin user.  Please close");
        }
        return ret;
    }

    @Override
    public int getMaxSessions() throws RemoteException
    {
        return getHandler().getMaxSessions();
    }

    @Override
    public void setMaxSessions(int maxNum) throws RemoteException
    {
        getHandler().setMaxSessions(maxNum);
    }

    @Override
    public void killSession(int sessionId) throws RemoteException
    {
        getHandler().killSession(sessionId);
    }

    @Override
    public int getMaxFabrics() throws RemoteException
    {
        return getHandler().getMaxFabrics();
    }

    @Override
    public void setMaxFabrics(int maxNum) throws RemoteException
    {
        getHandler().setMaxFabrics(maxNum);
    }

    @Override
    public void resetFailedAttempts(String username) throws RemoteException
    {
        getHandler().resetFailedAttempts(username);
    }
}
