/*
 * Finds the master switch IP of a named SME cluster and obtains a CKMCFacade key manager service,
 * either remote at a given address or the registry's default. getSMEClusterMaster asks modelBean
 * first and clusterBean only when the model has no record, and its result can feed
 * getCKMCBean(String). Lookup failures are logged and returned as null rather than thrown.
 */
package com.cisco.dcbu.sme.ckmc.ejb.impl;

import com.cisco.dcbu.sm.common.registry.EjbRegistry;
import com.cisco.dcbu.sme.ckmc.ejb.api.ClusterMgrCKMC;
import com.cisco.dcbu.sme.ckmc.facade.api.CKMCFacade;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.ejb.api.ModelMgr;

import org.apache.log4j.Logger;

/**
 * Subclasses or callers must set modelBean before getSMEClusterMaster runs, and clusterBean too
 * whenever the model lacks the cluster.
 */
class MgrHelper {
    static Logger _Logger = Logger.getLogger("SME");

    protected ModelMgr modelBean;
    protected ClusterMgrCKMC clusterBean;
    /**
     * Get Cluster Master information
     */
    protected String getSMEClusterMaster(SMEContext ctx, String clusterName){
        _Logger.debug("getClusterMaster - entry");
        String switchIP = null;
        //first check if cluster was persisted in FM model
        ClusterInfo ci = modelBean.getClusterInfo(ctx, clusterName);
        //otherwise fall back to the cluster manager
        if (ci!=null){
            switchIP = ci.getMasterIPAddr();
        } else {
            _Logger.debug("Cluster " + clusterName + " does not exists in FM model.");
            ci = clusterBean.getClusterInfo(clusterName);
            if (ci!=null) {
                switchIP = ci.getMasterIPAddr();
            }
        }

        if (switchIP == null) {
            _Logger.info("No switch IP address for the cluster " + clusterName + " could be obtained.");
        }
        return switchIP;
    }

    protected CKMCFacade getCKMCBean(String ipAddr){
        // Boolean.getBoolean is true only when the system property equals "true" ignoring case, so
        // an unset property means no SSL.
        boolean _useSsl = Boolean.getBoolean("server.useSsl");
        // A null address, such as an unresolved cluster master, falls back to the registry's
        // default facade.
        if (ipAddr==null) return getCKMCBean();
        String rmiPort = System.getProperty("server.port", "4447");

        CKMCFacade ckmcBean = getCKMCBean(ipAddr, rmiPort, _useSsl);
        return ckmcBean;
    }

    private CKMCFacade getCKMCBean(String ipAddr, String port, boolean _useSsl) {
        try {
            return (CKMCFacade) EjbRegistry.getInstance().getRemoteService(ipAddr, port, _useSsl, "CKMCFacadeBean", CKMCFacade.class.getName());
        } catch (Exception e) {
            _Logger.error("Error looking up Key Manager implementation connecting to " + ipAddr + ":" + port, e);
            // Callers must handle null, since lookup errors are swallowed here.
            return null;
        }
    }

    protected CKMCFacade getCKMCBean(){
        try {
            return EjbRegistry.getInstance().getCKMCFacade();
        } catch (Exception e) {
            _Logger.error("Error looking up Key Manager implementation " + e.getMessage());
            return null;
        }
    }
}
