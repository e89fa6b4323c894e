/*
 * Declares the lookups the client uses to obtain each remote service interface: one getter per
 * service plus two generic lookups by name. ReferenceFactory hands out the implementation,
 * FMReference when the fm.standalone property is true and EjbReference otherwise. It caches that
 * implementation per server, port and SSL flag. Every method may throw any Exception, so callers
 * handle lookup failures themselves.
 */
package com.cisco.dcbu.sm.client;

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
import com.cisco.dcbu.sm.common.rif.facade.AnalysisRif;

/**
 * ReferenceIf is the interface of getting jndi referenceIf(like "jndiName=JFMServerBean, reference=JFMServerBean").  
 */

public interface ReferenceIf {
	/**
	 * Each typed getter returns the service for its own interface; how the service is located is
	 * left to the implementation.
	 */
	public FMServerRif getFMServer() throws Exception;
	
	//Pings FM Server instance
	public FMServerRif pingFMServer() throws Exception;
	
	public EMRif getEM() throws Exception;
	
	public PMRif getPM() throws Exception;

	public SchedulerRif getScheduler() throws Exception;
	
	public IndexerRif getIndexer() throws Exception;

	public TopologyManager getTopologyMgr() throws Exception;
	
	public ModelFacadeRif getModelFacade() throws Exception;
	public DDMServerRif getDDMServer() throws Exception;
   public SecureEraseRif getSecureEraseService() throws Exception;
   
	public InventoryServiceRif getInventoryService() throws Exception;

	public TopologyRemote getTopology() throws Exception;

    public NPVRif getNPV() throws Exception;
    
    public FlexAtahRif getFlexAtah() throws Exception;
    
	public PortSecurityRif getPortSecurity() throws Exception;

	public FCoEConfigurationRif getFCoEConfiguration() throws Exception;
	
	public WebAnalysisRif getWebAnalysis() throws Exception;

	public WebZoneRif getWebZone() throws Exception;
	
	public SessionRif getSession() throws Exception;
		
	public IOARif getIOA() throws Exception;
	
	public ESPRif getESP() throws Exception;
	
	public IscRif getIsc() throws Exception;
	
	public AnalysisRif getAnalysis() throws Exception;
	
	/**
	 * This generic lookup returns Object, so the caller casts to the interface it expects; the
	 * second overload adds a version string.
	 */
	public Object getRemoteService(String name, String jndiName) throws Exception;
	
	public Object getRemoteService(String name, String jndiName, String version) throws Exception;

}
