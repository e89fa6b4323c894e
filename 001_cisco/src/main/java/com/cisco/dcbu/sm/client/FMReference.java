/*
 * Every service getter passes a bean name and an interface name to the one overridable lookup
 * method. A subclass that overrides lookup, as EjbReference does, therefore sends all the getters
 * to a remote server instead. A single shared instance is made lazily under the class lock. The
 * bean-to-interface map lets the two-argument getRemoteService find the interface from the bean
 * name alone, and that call goes on to the three-argument form, which a subclass may also
 * override.
 */
package com.cisco.dcbu.sm.client;

import com.cisco.dcbu.sm.common.registry.ContextRegistry;
import com.cisco.dcbu.sm.common.rif.facade.AnalysisRif;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.cisco.dcbu.sm.common.rif.EMRif;
import com.cisco.dcbu.sm.common.rif.ESPRif;
import com.cisco.dcbu.sm.common.rif.FCoEConfigurationRif;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.FlexAtahRif;
import com.cisco.dcbu.sm.common.rif.IOARif;
import com.cisco.dcbu.sm.common.rif.IndexerRif;
import com.cisco.dcbu.sm.common.rif.InventoryServiceRif;
import com.cisco.dcbu.sm.common.rif.IscRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.NPVRif;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.rif.PortSecurityRif;
import com.cisco.dcbu.sm.common.rif.SchedulerRif;
import com.cisco.dcbu.sm.common.rif.SecureEraseRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.rif.TopologyManager;
import com.cisco.dcbu.sm.common.rif.TopologyRemote;
import com.cisco.dcbu.sm.common.rif.WebAnalysisRif;
import com.cisco.dcbu.sm.common.rif.WebZoneRif;

import java.util.HashMap;
import java.util.Map;

/**
 * References to the services of a server that runs in this process (system property
 * fm.standalone): each service is looked up in the local naming context, under
 * java:global/dcm/dcm/&lt;bean&gt;!&lt;interface&gt;.
 */
public class FMReference implements ReferenceIf {
	/**
	 * Made on the first getInstance call and kept from then on; EjbReference keeps its own
	 * separate instance in its own field.
	 */
	private static FMReference _Instance = null;

	/** Interface of each service bean, for the lookups by bean name. */
	static final Map<String, String> _Interfaces = new HashMap<String, String>();
	static {
		// Keys are the bean names the getters below pass to lookup; TopologyBean maps to
		// TopologyRemote, the interface both topology getters look up.
		_Interfaces.put("FMServerBean", FMServerRif.class.getName());
		_Interfaces.put("EMBean", EMRif.class.getName());
		_Interfaces.put("PMBean", PMRif.class.getName());
		_Interfaces.put("SchedulerManagerBean", SchedulerRif.class.getName());
		_Interfaces.put("IndexerMBean", IndexerRif.class.getName());
		_Interfaces.put("ModelFacadeBean", ModelFacadeRif.class.getName());
		_Interfaces.put("DDMServerBean", DDMServerRif.class.getName());
		_Interfaces.put("SecureEraseBean", SecureEraseRif.class.getName());
		_Interfaces.put("InventoryServiceBean", InventoryServiceRif.class.getName());
		_Interfaces.put("TopologyBean", TopologyRemote.class.getName());
		_Interfaces.put("NPVBean", NPVRif.class.getName());
		_Interfaces.put("FlexAtahBean", FlexAtahRif.class.getName());
		_Interfaces.put("PortSecurityBean", PortSecurityRif.class.getName());
		_Interfaces.put("FCoEConfigurationBean", FCoEConfigurationRif.class.getName());
		_Interfaces.put("WebAnalysisBean", WebAnalysisRif.class.getName());
		_Interfaces.put("WebZoneBean", WebZoneRif.class.getName());
		_Interfaces.put("FMSessionBean", SessionRif.class.getName());
		_Interfaces.put("IOABean", IOARif.class.getName());
		_Interfaces.put("ESPBean", ESPRif.class.getName());
		_Interfaces.put("IscBean", IscRif.class.getName());
		_Interfaces.put("AnalysisBean", AnalysisRif.class.getName());
	}

	/**
	 * Synchronized so that two threads calling at the same time cannot each build an instance.
	 */
	public static synchronized FMReference getInstance() {
		if (_Instance == null)
			_Instance = new FMReference();
		return _Instance;
	}

	/**
	 * Protected rather than private so that EjbReference can extend this class; other code gets
	 * the shared instance through getInstance.
	 */
	protected FMReference() {
	}

	/**
	 * Looks a service up by its bean and interface name.
	 *
	 * @throws Exception when the service is not bound
	 */
	protected Object lookup(String bean, String interfaceName) throws Exception {
		// For EMBean the name looked up is java:global/dcm/dcm/EMBean! followed by the full class
		// name of EMRif, as the getter below passes it.
		Object service = ContextRegistry.getInstance().getLocalContext().lookup("java:global/dcm/dcm/" + bean + "!" + interfaceName);
		// A null result is turned into an exception here, so callers of the getters either get a
		// service or catch an exception, never a null.
		if (service == null)
			throw new Exception("Failed to get " + bean + " service");
		return service;
	}

	public FMServerRif getFMServer() throws Exception {
		// Each getter casts the object found to its interface, so an object of another type fails
		// with a ClassCastException instead of being returned.
		return (FMServerRif) lookup("FMServerBean", FMServerRif.class.getName());
	}

	/** A new reference to the server, looked up again, so that a dead server shows. */
	public FMServerRif pingFMServer() throws Exception {
		FMServerRif server = (FMServerRif) lookup("FMServerBean", FMServerRif.class.getName());
		// The returned node list is dropped; the call is made only so that a server that cannot
		// answer throws here, not at the caller's first use.
		server.getServerNodes();
		return server;
	}

	public EMRif getEM() throws Exception {
		return (EMRif) lookup("EMBean", EMRif.class.getName());
	}

	public PMRif getPM() throws Exception {
		return (PMRif) lookup("PMBean", PMRif.class.getName());
	}

	public SchedulerRif getScheduler() throws Exception {
		return (SchedulerRif) lookup("SchedulerManagerBean", SchedulerRif.class.getName());
	}

	public IndexerRif getIndexer() throws Exception {
		return (IndexerRif) lookup("IndexerMBean", IndexerRif.class.getName());
	}

	public TopologyManager getTopologyMgr() throws Exception {
		// Looks up the same bean and interface as getTopology but casts to TopologyManager, so the
		// cast succeeds only if the bound object also implements that type.
		return (TopologyManager) lookup("TopologyBean", TopologyRemote.class.getName());
	}

	public ModelFacadeRif getModelFacade() throws Exception {
		return (ModelFacadeRif) lookup("ModelFacadeBean", ModelFacadeRif.class.getName());
	}

	public DDMServerRif getDDMServer() throws Exception {
		return (DDMServerRif) lookup("DDMServerBean", DDMServerRif.class.getName());
	}

	public SecureEraseRif getSecureEraseService() throws Exception {
		return (SecureEraseRif) lookup("SecureEraseBean", SecureEraseRif.class.getName());
	}

	public InventoryServiceRif getInventoryService() throws Exception {
		return (InventoryServiceRif) lookup("InventoryServiceBean", InventoryServiceRif.class.getName());
	}

	public TopologyRemote getTopology() throws Exception {
		return (TopologyRemote) lookup("TopologyBean", TopologyRemote.class.getName());
	}

	public NPVRif getNPV() throws Exception {
		return (NPVRif) lookup("NPVBean", NPVRif.class.getName());
	}

	public FlexAtahRif getFlexAtah() throws Exception {
		return (FlexAtahRif) lookup("FlexAtahBean", FlexAtahRif.class.getName());
	}

	public PortSecurityRif getPortSecurity() throws Exception {
		return (PortSecurityRif) lookup("PortSecurityBean", PortSecurityRif.class.getName());
	}

	public FCoEConfigurationRif getFCoEConfiguration() throws Exception {
		return (FCoEConfigurationRif) lookup("FCoEConfigurationBean", FCoEConfigurationRif.class.getName());
	}

	public WebAnalysisRif getWebAnalysis() throws Exception {
		return (WebAnalysisRif) lookup("WebAnalysisBean", WebAnalysisRif.class.getName());
	}

	public WebZoneRif getWebZone() throws Exception {
		return (WebZoneRif) lookup("WebZoneBean", WebZoneRif.class.getName());
	}

	public SessionRif getSession() throws Exception {
		// The session service is bound under the bean name FMSessionBean.
		return (SessionRif) lookup("FMSessionBean", SessionRif.class.getName());
	}

	public IOARif getIOA() throws Exception {
		return (IOARif) lookup("IOABean", IOARif.class.getName());
	}

	public ESPRif getESP() throws Exception {
		return (ESPRif) lookup("ESPBean", ESPRif.class.getName());
	}

	public IscRif getIsc() throws Exception {
		return (IscRif) lookup("IscBean", IscRif.class.getName());
	}

	public AnalysisRif getAnalysis() throws Exception {
		return (AnalysisRif) lookup("AnalysisBean", AnalysisRif.class.getName());
	}

	/** The service of the named bean; the first argument names the server, which is this process. */
	public Object getRemoteService(String name, String jndiName) throws Exception {
		// A bean name not in the map gives a null interface name, which the string concatenation
		// in lookup turns into the text null. The three-argument form is called virtually, so on
		// an EjbReference this reaches the named server.
		return getRemoteService(name, jndiName, _Interfaces.get(jndiName));
	}

	/** The service of the named bean under the given interface name. */
	public Object getRemoteService(String name, String jndiName, String interfaceName) throws Exception {
		// The server name is not used here; EjbReference overrides this method to look the bean up
		// on that server.
		return lookup(jndiName, interfaceName);
	}
}
