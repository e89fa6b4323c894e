/*
 * Hands out typed handles to the server's remote services, one getter per service. Every getter
 * declares a bare Exception, so callers must handle a failed lookup. The getRemoteService
 * overloads return an untyped Object that the caller must cast.
 */
package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.sme.ckmc.ejb.api.CKMCMgr;
import com.cisco.dcbu.sme.ckmc.facade.api.CKMCFacade;
import com.cisco.dcbu.sme.facade.api.SMEFacade;

public interface EjbRegistryIf
{
    public FMServerRif getFMServer() throws Exception;
    public EMRif getEM() throws Exception;
    public PMRif getPM() throws Exception;
    public SchedulerRif getScheduler() throws Exception;
    public IndexerRif getIndexer() throws Exception;
    public TopologyManager getTopologyMgr() throws Exception;
    public ModelFacadeRif getModelFacade() throws Exception;
    public WebAnalysisRif getWebAnalysis() throws Exception;
    public IscRif getIsc() throws Exception;
    public SMEFacade getSME() throws Exception;
    public CKMCMgr getCKMCMgr() throws Exception;
    public CKMCFacade getCKMCFacade() throws Exception;
    public SanServiceRif getSanService() throws Exception;
    /**
     * The fullest overload takes a node ID, a JNDI name, a global-lookup flag and credentials; the
     * shorter overloads drop the flag, then the credentials.
     */
    public Object getRemoteService(String nodeId, String jndiName, boolean lookupGlobal,String user,String password) throws Exception;
    public Object getRemoteService(String nodeId, String jndiName,String user,String password) throws Exception;
    public Object getRemoteService(String nodeId, String jndiName) throws Exception;
    public WebZoneRif getWebZone() throws Exception;
}
