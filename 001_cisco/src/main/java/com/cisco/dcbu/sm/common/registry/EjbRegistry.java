package com.cisco.dcbu.sm.common.registry;

import com.cisco.dcbu.sm.common.rif.EMRif;
import com.cisco.dcbu.sm.common.rif.EjbRegistryIf;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.IndexerRif;
import com.cisco.dcbu.sm.common.rif.IscRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.rif.SanServiceRif;
import com.cisco.dcbu.sm.common.rif.SchedulerRif;
import com.cisco.dcbu.sm.common.rif.TopologyManager;
import com.cisco.dcbu.sm.common.rif.TopologyRemote;
import com.cisco.dcbu.sm.common.rif.WebAnalysisRif;
import com.cisco.dcbu.sm.common.rif.WebZoneRif;
import com.cisco.dcbu.sme.ckmc.ejb.api.CKMCMgr;
import com.cisco.dcbu.sme.ckmc.facade.api.CKMCFacade;
import com.cisco.dcbu.sme.facade.api.SMEFacade;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;

/*
 * java:global/<app-name>/<jar-name>/<bean-name>!<fully-qualified-interface-name>
 * 
 * 
 * Bean       JNDI                                          LookupName
 * -----      -----                                         -----
 *  FMserver  java:global/dcm/dcm/FMServerBean!FMServerRif  lookup("ejb:/dcm/dcm/FMServerBean!FMServerRif")
 */
public class EjbRegistry implements EjbRegistryIf {
	/**
	 * Each getter calls initContext while this is still null.
	 */
	private InitialContext _Context = null;
	private Logger _Log = Logger.getLogger("fms.EjbRegistry");
	private Map<String, String> _InfHash = null;
	public static EjbRegistry _Instance = null;
	
	public static EjbRegistry getInstance() {
		if (_Instance == null) {
			_Instance = new EjbRegistry();
		}
		return _Instance;
	}

	public void initContext() {
		_Context = ContextRegistry.getInstance().getLocalContext();
	}
	
	
	/**
	 * Obtain a service interface for the local FMServerBean
	 */
	@Override
	public FMServerRif getFMServer() throws Exception {
		if (_Context == null) {
			initContext();
		}
		// Names follow java:global/<app>/<module>/<bean>!<interface>, with app and module both
		// "dcm". Example: "java:global/dcm/dcm/PMBean!com.cisco.dcbu.sm.common.rif.PMRif".
		return  (FMServerRif) _Context.lookup("java:global/dcm/dcm/FMServerBean!"+FMServerRif.class.getName());
	}

	/**
	 * Obtain a service interface for the local PMBean
	 */
	@Override
	public PMRif getPM() throws Exception {
		if (_Context == null) {
			initContext();
		}
		return  (PMRif) _Context.lookup("java:global/dcm/dcm/PMBean!"+PMRif.class.getName());
	}

	/**
	 * Obtain a service interface for the local SchedulerManager
	 * 
	 */
	@Override
	public SchedulerRif getScheduler() throws Exception {
		if (_Context == null) {
			initContext();
		}
		return (SchedulerRif) _Context.lookup("java:global/dcm/dcm/SchedulerManagerBean!"+SchedulerRif.class.getName());
	}

	/**
	 * Obtain a service interface for the local IndexerMBean
	 */
	@Override
	public IndexerRif getIndexer() throws Exception {
		if (_Context == null) {
			initContext();
		}
		return (IndexerRif) _Context.lookup("java:global/dcm/dcm/IndexerMBean!"+IndexerRif.class.getName());
	}
	
	/**
	 * Obtain a service interface for the local TopologyBean
	 */
	@Override
	public TopologyManager getTopologyMgr() throws Exception {
		if (_Context == null) {
			initContext();
		}
		// Looked up under the TopologyRemote view and cast to TopologyManager, so the cast
		// succeeds only if the bound object implements both.
		return  (TopologyManager) _Context.lookup("java:global/dcm/dcm/TopologyBean!com.cisco.dcbu.sm.common.rif.TopologyRemote");
	}

	/**
	 * Obtain a service interface for the local ModelFacadeBean
	 */
	@Override
	public ModelFacadeRif getModelFacade() throws Exception {
		if (_Context == null) {
			initContext();
		}
		return  (ModelFacadeRif) _Context.lookup("java:global/dcm/dcm/ModelFacadeBean!"+ModelFacadeRif.class.getName());
	}

	/**
	 * Obtain a service interface for the local ISC bean.
	 */
	@Override
	public IscRif getIsc() throws Exception {
		if (_Context == null) {
			initContext();
		}
		return (IscRif) _Context.lookup("java:global/dcm/dcm/IscBean!"+IscRif.class.getName());
	}

	/**
	 * Obtain a service interface for the local EMBean
	 */
	@Override
	public EMRif getEM() throws Exception {
		if (_Context == null) {
			initContext();
		}
		return  (EMRif) _Context.lookup("java:global/dcm/dcm/EMBean!"+EMRif.class.getName());
	}

	@Override
	public WebAnalysisRif getWebAnalysis() throws Exception {
		if (_Context == null) {
			initContext();
		}
		return (WebAnalysisRif) _Context.lookup("java:global/dcm/dcm/WebAnalysisBean!"+WebAnalysisRif.class.getName());
	}

	@Override
	public WebZoneRif getWebZone() throws Exception {
		if (_Context == null) {
			initContext();
		}
		return (WebZoneRif) _Context.lookup("java:global/dcm/dcm/WebZoneBean!"+WebZoneRif.class.getName());
	}

	/**
	 * Get a reference to the SMEFacadeBean
	 * 
	 * java:global/dcm/dcm/SMEFacadeBean!SMEFacade
	 */
	@Override
	public SMEFacade getSME() throws Exception {
		if (_Context == null) {
			initContext();
		}
		return  (SMEFacade) _Context.lookup("java:global/dcm/dcm/SMEFacadeBean!"+SMEFacade.class.getName());
	}
	
	/**
	 * Get a reference to the CKMCFacadeBean
	 * java:global/dcm/dcm/CKMCFacadeBean!CKMCFacade
	 */
	@Override
	public CKMCFacade getCKMCFacade() throws Exception {
		if (_Context == null) {
			initContext();
		}
		return  (CKMCFacade) _Context.lookup("java:global/dcm/dcm/CKMCFacadeBean!"+CKMCFacade.class.getName());
	}

	/**
	 * Get a reference to the SanServiceBean
	 * java:global/dcm/dcm/SanServiceBean!SanServiceRif
	 */
	@Override
	public SanServiceRif getSanService() throws Exception {
		if (_Context == null) {
			initContext();
		}
		return  (SanServiceRif) _Context.lookup("java:global/dcm/dcm/SanServiceBean!"+SanServiceRif.class.getName());
	}

	@Override
	public CKMCMgr getCKMCMgr() throws Exception {
    	if (_Context == null) {
    		initContext();
    	}
		return  (CKMCMgr) _Context.lookup("java:global/dcm/dcm/CKMCMgrBean!"+CKMCMgr.class.getName());
	}

	/**
	 * Obtain a service interface for a remote fabric service by directly looking it up.
	 */
	@Override
	public Object getRemoteService(String bindAddr, String port, boolean useSsl, String facilityName, String interfaceName) throws Exception {
		// _Context must be set here for the equality test below.
		if (_Context == null) {
			initContext();
		}
		Object ret = null;
		/*
		 * See if this ip address has a remote context built up of the indicated port and ssl
		 */ 	
		Context context = ContextRegistry.getInstance().getContext(bindAddr, port, useSsl);
		if (context != null) {
			String accessor = "";
			// For local addresses ContextRegistry returns the same local InitialContext, which
			// needs the full java:global/ name. A remote "ejb:" context resolves the relative
			// "dcm/dcm/..." name instead.
			if (context.equals(_Context)) {
				accessor = "java:global/";
			}
			ret = context.lookup(accessor+"dcm/dcm/"+facilityName+"!"+interfaceName);
		} else {
			// The caller gets null rather than an exception when no context could be obtained.
			_Log.warn("Remote InitialContext lookup failed.  Returning null Service.");
		}
		return ret;
	}

	/**
	 * Obtain a service interface for a remote fabric service by directly looking it up.
	 */
	@Override
	public Object getRemoteService(String bindAddr, String port, String facilityName, String interfaceName) throws Exception {
		// SSL is used only when server.useSsl is "true" (case ignored).
		boolean _useSsl = Boolean.getBoolean("server.useSsl");
		return getRemoteService(bindAddr, port, _useSsl, facilityName, interfaceName);
	}
	
	/**
	 * @return a remote service interface for the specified platform or null if not available
	 */
	@Override
	public Object getRemoteService(String bindAddr, String facilityName) throws Exception {
		// The interface-name map is built on first use.
		if (_InfHash == null) 
			setInf();
		// Only the beans listed in setInf are in the map. For any other facility name, infName is
		// null and the lookup name ends in "!null".
		String infName = _InfHash.get(facilityName);
		// This is an exact text comparison with this host's address. A host name or another local
		// interface address takes the remote path, where ContextRegistry may still treat it as
		// local.
		String localAddr = InetAddress.getLocalHost().getHostAddress();
		if (localAddr.equals(bindAddr)) {
			return getLocalService(facilityName, infName);
		} else {
			// Same default of 4447 as ContextRegistry. An unset or non-numeric server.port also
			// yields 4447.
			int port = Integer.getInteger("server.port", 4447);
			return getRemoteService(bindAddr, "" + port, facilityName, infName);
		}
	}
	
	/**
	 * Look up fabric remote service on local ip_address
	 * @param facilityName
	 * @param infName
	 * @return
	 * @throws Exception
	 */
	private Object getLocalService(String facilityName, String infName) throws Exception {
		if (_Context == null) {
			initContext();
		}
		return _Context.lookup("java:global/dcm/dcm/"+facilityName+"!"+infName);
	}

	private void setInf() {
		// Maps bean name to interface class name. TopologyBean maps to TopologyRemote, matching
		// getTopologyMgr.
		_InfHash = new HashMap<String, String>();
		_InfHash.put("FMServerBean", FMServerRif.class.getName());
		_InfHash.put("PMBean", PMRif.class.getName());
		_InfHash.put("EMBean", EMRif.class.getName());
		_InfHash.put("SchedulerManagerBean", SchedulerRif.class.getName());
		_InfHash.put("IndexerMBean", IndexerRif.class.getName());
		_InfHash.put("IscBean", IscRif.class.getName());
		_InfHash.put("TopologyBean", TopologyRemote.class.getName());
		_InfHash.put("SMEFacadeBean", SMEFacade.class.getName());
		_InfHash.put("WebAnalysisBean", WebAnalysisRif.class.getName());
		_InfHash.put("WebZoneBean", WebZoneRif.class.getName());
	}

}
