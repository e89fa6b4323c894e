/*
 * Offers FCoE, NPIV and NPV switch checks and configuration, VLAN-to-VSAN mappings and credential
 * handling as a stateless remote EJB. Each call passes through an interceptor that logs the method
 * name to the "fms.fcoe" logger and gives the invocation context to SessionHelper. The business
 * method then fetches an FCoEConfigurationRif from SessionHelper and passes its arguments and
 * result through unchanged. Overloads that take an explicit switch list call the matching overload
 * of the delegate.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.lib.util.fcoe.StatusMsg;
import com.cisco.dcbu.sm.common.model.EthIslBase;
import com.cisco.dcbu.sm.common.model.FCoEConfigObj;
import com.cisco.dcbu.sm.common.model.LanBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.FCoEConfigurationRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.Remote;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

@Remote (FCoEConfigurationRif.class)
@EJB(name="dcm/FCoEConfigurationBean/remote", beanInterface=FCoEConfigurationRif.class)
@Stateless
public class FCoEConfigurationBean implements FCoEConfigurationRif {

	private static final long serialVersionUID = 1L;

	@Resource
	SessionContext ct;

	// Uses a named logging category rather than the class name, so these debug lines follow that
	// category's logging settings.
	static Logger _log = LogManager.getLogger("fms.fcoe"); 
	
	@AroundInvoke
	 public Object myBeanInterceptor(InvocationContext ctx) throws Exception {
		_log.debug("call:"+ctx.getMethod().getName());
		SessionHelper.getInstance().setSessionId(ctx, _log);
		// setSessionId must finish first; if it throws, neither the business method nor its
		// delegate lookup runs.
		return ctx.proceed();
	 }
	 
	public FCoEConfigurationBean() throws RemoteException {
	}
	
	@Override
	public void init(SessionRif session) throws RemoteException {
		getImpl().init(session);
	}
	
	// Fetched on each call, so every method uses the delegate that is available after the
	// interceptor has run.
	private FCoEConfigurationRif getImpl() throws RemoteException {
		return SessionHelper.getInstance().getFCoEConfiguration ();
	}

	@Override
	public EthIslBase[] getEthISLs(LanBase lan) throws RemoteException {
		return getImpl().getEthISLs (lan);
	}

	@Override
	public boolean isFCoEEnabled(PKIf sw) throws RemoteException {
		return getImpl().isFCoEEnabled (sw);
	}

	@Override
	public void enableFCoE(PKIf sw) throws RemoteException {
		getImpl().enableFCoE (sw);
	}

	@Override
	public boolean isNPIVEnabled(PKIf sw) throws RemoteException {
		return getImpl().isNPIVEnabled (sw);
	}

	@Override
	public void enableNPIV(PKIf sw) throws RemoteException {
		getImpl().enableNPIV (sw);
	}

	// The StatusMsg array is returned exactly as the delegate builds it.
	@Override
	public StatusMsg[] configureFCoE(FCoEConfigObj[] obj)
			throws RemoteException {
		return getImpl().configureFCoE (obj);
	}

	@Override
	public ArrayList<Integer> getVsans(PKIf sw) throws RemoteException {
		return getImpl().getVsans (sw);
	}

	@Override
	public Object[] getVLANVSANMappings(PKIf sw) throws RemoteException {
		return getImpl().getVLANVSANMappings (sw);
	}

	@Override
	public void createVLANVSANMappings(PKIf sw,
			HashMap<Integer, Integer> mappings) throws RemoteException {
		getImpl().createVLANVSANMappings (sw, mappings);
	}

	@Override
	public boolean checkDeviceConfiguration(FCoEConfigObj swConfigObj, List<String> vlanIDs) throws RemoteException {
		 return (getImpl().checkDeviceConfiguration (swConfigObj, vlanIDs));
	}

	// With allSwitches, the delegate receives the caller's candidate switches; the one-argument
	// overload below passes only the LAN key.
	@Override
	public Hashtable<PKIf, HashSet<Integer>> getVEFCoESwitchList(LanPK lanPK, ArrayList<PKIf> allSwitches) throws RemoteException {
		return getImpl().getVEFCoESwitchList (lanPK, allSwitches);
	}
	
	@Override
	public Hashtable<PKIf, HashSet<Integer>> getVEFCoESwitchList(LanPK lanPK) throws RemoteException {
		return getImpl().getVEFCoESwitchList (lanPK);
	}
	
	@Override
	public ArrayList<PKIf> checkUserCredentials(PKIf sw1, PKIf sw2) throws RemoteException {
		return getImpl().checkUserCredentials (sw1, sw2);
	}

	// The credentials map goes to the delegate as is; nothing is stored in this stateless bean.
	@Override
	public void setUserCredentials(HashMap<PKIf, SnmpUserOpt> userCredentials) throws RemoteException {
		 getImpl().setUserCredentials (userCredentials);
	}

	// Clears only what the delegate caches; this bean has no cache of its own.
	@Override
	public void clearCache() throws RemoteException {
		getImpl().clearCache();
	}

	@Override
	public Vector<PKIf> getNPVSwitchList(LanPK lanPK) throws RemoteException {
		return getImpl().getNPVSwitchList (lanPK);
	}

	@Override
	public Vector<PKIf> getNPVSwitchList(LanPK lanPK,
			ArrayList<PKIf> swURLs) throws RemoteException {
		return getImpl().getNPVSwitchList (lanPK, swURLs);
	}

	@Override
	public boolean isNPVEnabled(PKIf sw) throws RemoteException {
		return getImpl().isNPVEnabled (sw);
	}
}
