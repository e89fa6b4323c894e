package com.cisco.dcbu.sme.ejb.impl;

import com.cisco.dcbu.sm.common.registry.EjbRegistry;
import com.cisco.dcbu.sme.ckmc.facade.api.CKMCFacade;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterSourceEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.ejb.api.ClusterMgr;
import com.cisco.dcbu.sme.ejb.api.ModelMgr;

import org.apache.log4j.Logger;

/**
 * MgrHelper. It is a class used to get KeyManager and Cluster related information
 */
class MgrHelper {

    /**
     * All lookups in this class log through the shared "SME" category.
     */
    static Logger _Logger = Logger.getLogger("SME");

    protected ModelMgr modelBean;

    protected ClusterMgr clusterBean;

    /**
     * Get cluster master switch ip address
     * @param ctx the SME context
     * @param clusterName the cluster name
     * @return the switch ip address
     */
    protected String getSMEClusterMaster(SMEContext ctx, String clusterName) {
        _Logger.debug("getClusterMaster - entry");

        String switchIP = null;

        // The FM model is asked first. The key manager is only queried when the model has no such
        // cluster.
        ClusterInfo clusterInfo = modelBean.getClusterInfo(ctx, clusterName);
        if (clusterInfo != null) {
            switchIP = clusterInfo.getMasterIPAddr();
        } else {
            _Logger.debug("Cluster " + clusterName + " does not exists in FM model.");

            // cluster does not exists in fm model, lets try to fetch from KM
            CKMCFacade ckmcBean = getCKMCBean();

            // Null here means the default registry lookup failed and has already been logged.
            if (ckmcBean != null) {
                clusterInfo = ckmcBean.getClusterInfo(clusterName);

                if (clusterInfo != null) {
                    switchIP = clusterInfo.getMasterIPAddr();
                }
            }
        }

        // Null is returned when neither source knows the cluster, or when the key manager bean
        // could not be obtained.
        if (switchIP == null) {
            _Logger.info("No switch IP address for the cluster" + clusterName + " could be obtained.");
        }
        return switchIP;
    }

    //=========================================================================================
    //
    // CKMC BEANS HELPER METHODS
    //
    //=========================================================================================

    /**
     * Get the CKMCFacade using a Key Manager Cluster IP Address
     * If there is a clusterIP configured, we use the bean pointing to the specified cluster, otherwise we
     * use a default cluster
     *
     * @param ipAddr Cluster IP
     * @return the CKMCFacade
     */
    protected CKMCFacade getCKMCBean(String ipAddr) {
        // Set value for using SSL or not. This value will be set from the command line
        boolean _useSsl = Boolean.getBoolean("server.useSsl");
        // A null or empty address falls back to the default key manager from the registry.
        if (ipAddr == null || ipAddr.length() == 0) {
            return getCKMCBean();
        }

        // The port comes from the server.port system property and defaults to 4447.
        String rmiPort = System.getProperty("server.port", "4447");
        CKMCFacade ckmcBean = getCKMCBean(ipAddr, rmiPort, _useSsl);

        return ckmcBean;
    }

    /**
     * This method gets the KMC implementation for the SME CBA Key Management Functionality
     *
     * This version of the method will get it from the IP address specified in the method parameters.
     *
     * @param ipAddr IP address of the Key Manager
     * @param port port of the Key Manager
     * @param _useSsl whether SSL is used for the connection
     * @return the KMC bean implementation, or null if the lookup fails
     */
    private CKMCFacade getCKMCBean(String ipAddr, String port, boolean _useSsl) {
        try {
            // Any lookup failure is logged with address and port and turned into null, so every
            // caller must check for null.
            return (CKMCFacade)EjbRegistry.getInstance().getRemoteService(ipAddr, port, _useSsl,    "CKMCFacadeBean", CKMCFacade.class
                    .getName());

        } catch (Exception e) {
            _Logger.error("Error looking up Key Manager implementation connecting to " + ipAddr + ":" + port, e);
            return null;
        }
    }

    /**
     * Gets the Key Manager Primary Server if configured
     *
     * @param ctx the SME context
     * @param clusterInfo the cluster information
     * @return Key Manager Primary Server if configured, null otherwise
     */
    private CKMCFacade getPrimaryCKMCBean(SMEContext ctx, ClusterInfo clusterInfo) {

        // Set value for using SSL or not. This value will be set from the command line
        boolean _useSsl = Boolean.getBoolean("server.useSsl");

        // A null address and an empty address are both treated as unconfigured.
        if (clusterInfo.getPrimaryKeyMgmtServer() != null && clusterInfo.getPrimaryKeyMgmtServer().length() != 0) {
            CKMCFacade ckmcBean = getCKMCBean(clusterInfo.getPrimaryKeyMgmtServer(), "4447", _useSsl);
            // The failed lookup was already logged with its address; this line adds the cluster
            // name.
            if (ckmcBean == null) {
                _Logger.error("Error looking up Key Manager implementation for cluster " + clusterInfo.getClusterName());
            }
            return ckmcBean;
        } else {
            _Logger
                    .error("Error looking up Key Manager implementation for cluster " + clusterInfo.getClusterName()
                            + ". Error: Primary KMC address is null/empty");
            return null;
        }

    }

    /**
     * Gets the Key Manager Secondary Sever if configured
     *
     * @param ctx the SME context
     * @param clusterInfo the cluster information
     * @return Key Manager Secondary Sever if configured, null otherwise
     */
    private CKMCFacade getSecondaryCKMCBean(SMEContext ctx, ClusterInfo clusterInfo) {

        // Set value for using SSL or not. This value will be set from the command line
        boolean _useSsl = Boolean.getBoolean("server.useSsl");

        if (clusterInfo.getSecondaryKeyMgmtServer() != null && clusterInfo.getSecondaryKeyMgmtServer().length() != 0) {
            CKMCFacade ckmcBean = getCKMCBean(clusterInfo.getSecondaryKeyMgmtServer(), "4447", _useSsl);
            if (ckmcBean == null) {
                _Logger.error("Error looking up Key Manager implementation for cluster " + clusterInfo.getClusterName());
            }
            return ckmcBean;
        } else {
            _Logger
                    .error("Error looking up Key Manager implementation for cluster " + clusterInfo.getClusterName()
                            + ". Error: Secondary KMC address is null/empty");
            return null;
        }
    }

    /**
     * This method gets the KMC implementation for the SME CBA Key Management Functionality
     *
     * If there are no KMC Cluster IP Addresses configured for the bean, we use a default cluster. Otherwise
     * we look for the Primary Key Manager Cluster and in case this one is not available we look for the Secondary (backup)
     * Key Manager Cluster
     *
     * @param ctx The SME Context
     * @param clusterInfo the cluster for which we want to get a KMC bean
     * @return the CKMCFacade bean
     */
    protected CKMCFacade getCKMCBean(SMEContext ctx, ClusterInfo clusterInfo) {
        CKMCFacade ckmc = null;

        // Without an injected ClusterMgr this object itself is used, so the subclass must
        // implement ClusterMgr or the cast throws ClassCastException.
        if (clusterBean == null) {
            clusterBean = (ClusterMgr)this;
        }

        // Clusters sourced from the KMC, and clusters with neither server address set, use the
        // default key manager.
        if (clusterInfo != null && clusterInfo.getSource() != ClusterSourceEnum.KMC
                && (clusterInfo.getPrimaryKeyMgmtServer() != null || clusterInfo.getSecondaryKeyMgmtServer() != null)) {
            ckmc = getPrimaryCKMCBean(ctx, clusterInfo);
            // The secondary is tried only when the primary lookup returns null. If both fail the
            // result is null and the default key manager is not tried.
            if (ckmc == null) {
                ckmc = getSecondaryCKMCBean(ctx, clusterInfo);
            }
        } else {
            ckmc = getCKMCBean(); // default key manager
        }
        return ckmc;
    }

    /**
     * This method gets the KMC implementation for the SME CBA Key Management Functionality
     *
     * If there are no KMC Cluster IP Addresses configured for the bean, we use a default cluster. Otherwise
     * we look for the Primary Key Manager Cluster and in case this one is not available we look for the Secondary (backup)
     * Key Manager Cluster
     *
     * @param ctx The SME Context
     * @param clusterName Name of the cluster for which we want to get a KMC bean
     * @return the CKMCFacade bean
     */
    protected CKMCFacade getCKMCBean(SMEContext ctx, String clusterName) {
        CKMCFacade ckmc = null;
        // A null name goes straight to the default key manager without asking the cluster manager.
        if (clusterName == null) {
            return getCKMCBean();
        }
        if (clusterBean == null) {
            clusterBean = (ClusterMgr)this;
        }

        // The selection rules match the ClusterInfo overload once the name is resolved. An unknown
        // cluster gets the default key manager.
        ClusterInfo clusterInfo = clusterBean.getClusterInfo(ctx, clusterName);
        if (clusterInfo != null && clusterInfo.getSource() != ClusterSourceEnum.KMC
                && (clusterInfo.getPrimaryKeyMgmtServer() != null || clusterInfo.getSecondaryKeyMgmtServer() != null)) {
            ckmc = getPrimaryCKMCBean(ctx, clusterInfo);
            if (ckmc == null) {
                ckmc = getSecondaryCKMCBean(ctx, clusterInfo);
            }
        } else {
            ckmc = getCKMCBean(); // default key manager
        }

        return ckmc;
    }

    /**
     * This method gets the CKMC implementation from a registry
     * @return the CKMCFacade bean, or null if the lookup fails
     */
    protected CKMCFacade getCKMCBean() {
        try {
            return EjbRegistry.getInstance().getCKMCFacade();
        } catch (Exception e) {
            // Only the exception message is logged, not the stack trace.
            _Logger.error("Error looking up Key Manager implementation in MH " + e.getMessage());
            return null;
        }
    }
}
