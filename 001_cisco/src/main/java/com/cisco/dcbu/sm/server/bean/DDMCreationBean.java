/*
 * Stateless remote EJB front for DDM job creation: each DDMCreationRif call is forwarded unchanged
 * to the DDMCreationRif object that SessionHelper returns. Before any business method runs, the
 * interceptor logs the method name and passes the invocation to SessionHelper to set the session
 * id, so that happens before getImpl looks up the delegate. The bean keeps no job state of its
 * own; any state across calls such as initialize, createSession and finish lives in the delegate.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.model.ddm.DDMDppVi;
import com.cisco.dcbu.sm.common.model.ddm.DDMJob;
import com.cisco.dcbu.sm.common.model.ddm.DDMLunITL;
import com.cisco.dcbu.sm.common.model.ddm.DDMSession;
import com.cisco.dcbu.sm.common.rif.DDMCreationRif;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Calendar;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.Remote;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import org.apache.log4j.Logger;

@EJB(name = "dcm/DDMCreationBean/local", beanInterface = DDMCreationRif.class)
@Remote(DDMCreationRif.class)
@Stateless
public class DDMCreationBean implements DDMCreationRif, Serializable {
    @Resource
    SessionContext ct;
    static Logger _log = Logger.getLogger(DDMCreationBean.class);

    /**
     * The container wraps every business method in this. ctx.proceed() must come after
     * setSessionId, and its result or exception goes straight back to the caller.
     */
    @AroundInvoke
    public Object myBeanInterceptor(InvocationContext ctx) throws Exception {
        _log.debug("call:" + ctx.getMethod().getName());
        SessionHelper.getInstance().setSessionId(ctx, _log);
        return ctx.proceed();
    }

    public DDMCreationBean() throws RemoteException {
    }

    /**
     * The delegate is looked up on every call rather than held in a field, since a pooled
     * stateless instance may serve different callers.
     */
    private DDMCreationRif getImpl() throws RemoteException {
        return SessionHelper.getInstance().getDDMCreation();
    }

    public DDMJob initialize() throws RemoteException {
        return getImpl().initialize();
    }

    public DDMJob getJobObject() throws RemoteException {
        return getImpl().getJobObject();
    }

    public void createInfra(DDMJob job) throws RemoteException {
        getImpl().createInfra(job);
    }

    public void createSession(DDMSession session) throws RemoteException {
        getImpl().createSession(session);
    }

    public void createSessions(DDMSession[] session) throws RemoteException {
        getImpl().createSessions(session);
    }

    public DDMLunITL[] getLunMap(boolean existingStorage) throws RemoteException {
        return getImpl().getLunMap(existingStorage);
    }
    
    public DDMDppVi[] getDppVi() throws RemoteException {
    	return getImpl().getDppVi();
    }
    
    public Wwn[] getAllZoneMember(DDMDppVi vi) throws RemoteException {
    	return getImpl().getAllZoneMember(vi);
    }

    public void createLunMap(DDMLunITL[] maps) throws RemoteException {
        getImpl().createLunMap(maps);
    }

    public void destroy() throws RemoteException {
        getImpl().destroy();
    }

    public void reschedule(Calendar cal) throws RemoteException {
        getImpl().reschedule(cal);
    }

    public void start() throws RemoteException {
        getImpl().start();
    }

    public void validate() throws RemoteException {
        getImpl().validate();
    }

    public void cutOff() throws RemoteException {
        getImpl().cutOff();
    }

    public void finish() throws RemoteException {
        getImpl().finish();
    }

}
