package com.cisco.dcbu.sme.facade.api;

import com.cisco.dcbu.sme.common.ClusterBasicModeOfficerInfo;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterNodeInfo;
import com.cisco.dcbu.sme.common.ClusterRecoveryOfficerInfo;
import com.cisco.dcbu.sme.common.ClusterRecoveryShareInfo;
import com.cisco.dcbu.sme.common.ClusterSmartcardInfo;
import com.cisco.dcbu.sme.common.InterfaceInfo;
import com.cisco.dcbu.sme.common.InterfaceStats;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.RefreshSmartcardStatus;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.TrustPointInfo;
import com.cisco.dcbu.sme.common.VsanInfo;
import com.cisco.dcbu.sme.exception.SMEException;

import java.util.ArrayList;

/**
 * Cluster facade
 */
public interface ClusterFacade {

    /**
     * Create a cluster
     * 
     * @param ctx Invocation context
     * @param clusterInfo Cluster information
     * @param fabricName Name of the fabric
     * @return Operation status
     */
    OperationStatus createCluster(SMEContext ctx, ClusterInfo clusterInfo, String fabricName);

    /**
     * Used to change the Pre-Shared Key for a cluster
     * @param ctx
     * @param clusterInfo
     * @return
     */
    OperationStatus updateClusterPSK(SMEContext ctx, ClusterInfo clusterInfo);

    /**
     * Delete a cluster
     * 
     * @param ctx Invocation context
     * @param clusterName Name of cluster to delete
     * @return Operation status
     */
    OperationStatus deleteCluster(SMEContext ctx, String clusterName);

    /**
     * Delete a cluster bypassing the Key Manger
     * @param ctx
     * @param clusterName
     * @return
     */
    OperationStatus deleteClusterBypassKMC(SMEContext ctx, String clusterName);

    /**
     * Get list of SME clusters
     * 
     * @param ctx Invocation context
     * @return List of cluster information
     */
    ArrayList<ClusterInfo> getClusterInfoList(SMEContext ctx);

    /**
     * Get the SME cluster information for a given cluster
     * 
     * @param ctx Invocation context
     * @param clusterName Name of cluster
     * @return Cluster information
     */
    ClusterInfo getClusterInfo(SMEContext ctx, String clusterName);

    /**
     * Get list of VSANs from a cluster
     * 
     * @param ctx Invocation context
     * @param clusterName Name of cluster
     * @return List of VSAN information
     */
    ArrayList<VsanInfo> getVSANs(SMEContext ctx, String clusterName);

    /**
     * Verify the recovery officer info
     * 
     * @param ctx Invocation context
     * @param recoverInfo Recovery officer information
     * @return Operation status
     */
    OperationStatus verifyRecoveryOfficer(SMEContext ctx, ClusterRecoveryOfficerInfo recoverInfo);

    /**
     * Get the recovery share used by the given recovery officer info
     * 
     * @param ctx Invocation context
     * @param recoverInfo Recovery officer information
     * @param passphrase Recovery officer passphrase
     * @return Recovery share information
     */
    ClusterRecoveryShareInfo getRecoveryShare(SMEContext ctx, ClusterRecoveryOfficerInfo recoverInfo, String passphrase)
            throws SMEException;

    /**
     * Get the master key file. This is specific to AES Basic Mode only.
     * @param ctx          context
     * @param basicModeOfficerInfo officer information for basic mode
     * @return  the master key file.
     */
    String getMasterKeyFileBasicMode(SMEContext ctx, ClusterBasicModeOfficerInfo basicModeOfficerInfo);

    /**
     * Update the primary key management server of a cluster
     * @param ctx
     * @param clusterInfo
     * @return
     */
    public OperationStatus updateClusterPrimaryCKMCServer(SMEContext ctx, ClusterInfo clusterInfo);

    /**
     * Update the preferences of a cluster
     * @param ctx
     * @param clusterInfo
     * @return
     */
    public OperationStatus updateClusterPreferences(SMEContext ctx, ClusterInfo clusterInfo);

    /**
     * Get list of cluster nodes
     * 
     * @param ctx Invocation context
     * @param clusterInfo Cluster information
     * @return List of cluster node information
     */
    public ArrayList<ClusterNodeInfo> getConfiguredNodes(SMEContext ctx, ClusterInfo clusterInfo);
    /**
     * Add a cluster interface to a cluster
     * @param ctx
     * @param interfaceInfo
     * @return
     */
    public OperationStatus addClusterInterface(SMEContext ctx, InterfaceInfo interfaceInfo);

    /**
     * Returns the cluster interfaces list.
     * @param clusterName
     * @return
     */
    public ArrayList<InterfaceInfo> getClusterInterfaceInfoList(SMEContext ctx, String clusterName);

    /**
     * Returns the cluster nodes list. 
     * @param clusterName
     * @return
     */
    public ArrayList<ClusterNodeInfo> getClusterNodeInfoList(SMEContext ctx, String clusterName);
    /**
     * Deletes a cluster interface from the resources of a cluster
     * @param ctx
     * @param interfaceInfo
     * @return
     */
    public OperationStatus deleteClusterInterface(SMEContext ctx, InterfaceInfo interfaceInfo);

    /**
     * Adds multiple cluster interfaces to the resources of a cluster
     * 
     * @param ctx
     * @param nodeInfos
     * @param interfaceLists
     * @param clusterName
     * @return
     */
    public OperationStatus addClusterInterfaces(SMEContext ctx, ArrayList<ClusterNodeInfo> nodeInfos,
            ArrayList<InterfaceInfo> interfaceLists, String clusterName);

    /**
     * Add a cluster node
     * @param ctx
     * @param clusterNodeInfo
     * @return
     */
    public OperationStatus addClusterNode(SMEContext ctx, ClusterNodeInfo clusterNodeInfo);

    /**
     * Delete a cluster node
     * @param ctx
     * @param clusterNodeInfo
     * @return
     */
    public OperationStatus deleteClusterNode(SMEContext ctx, ClusterNodeInfo clusterNodeInfo);

    /**
     * Returns the SME usb devices list.
     * @param ctx the SME Context
     * @param clusterName Name of the cluster
     * @return a list of smartcards (USB Keys)
     */
    public ArrayList<ClusterSmartcardInfo> getClusterSmarcardInfo(SMEContext ctx, String clusterName);

    /** 
     * Initialize a refresh smartcard operation and get smartcard challenge
     * 
     * @param ctx
     * @param cluster
     * @param smartcardId
     * @param boardId
     * @param macAddress
     * @param ipAddr
     * @return
     */
    public RefreshSmartcardStatus initRefreshSmartcard(SMEContext ctx, String cluster, String smartcardId, int boardId,
            String macAddress, String ipAddr);

    /**
     * Update the Master Key on the mapped disk group with the cluster recovery officer information
     * @param cluster Cluster Name
     * @param recoveryOfficerInfo Recovery Officer used to update the master key
     * @param key Refresh smartcard key
     * @return Operation Status indicating it is success or not
     */
    public OperationStatus updateClusterRecoveryOfficer(SMEContext ctx, String cluster,
            ClusterRecoveryOfficerInfo recoveryOfficerInfo, String key);

    /**
     * Sign SME smartcard id with share info
     * 
     * @param ctx
     * @param clusterName
     * @param recoveryOfficerInfo
     * @param keyInfos
     * @param keys
     * @param password
     * @return
     */
    ClusterRecoveryShareInfo updateClusterRefreshSmartcard(SMEContext ctx, String clusterName,
            ClusterRecoveryOfficerInfo recoveryOfficerInfo, ArrayList<ClusterRecoveryOfficerInfo> keyInfos,
            ArrayList<String> keys, String password);

    /**
     * @param ctx
     * @param clusterName
     * @param recoveryOfficerInfo
     * @param password
     * @return
     */
    ClusterRecoveryShareInfo updateClusterRefreshSmartcard(SMEContext ctx, String clusterName,
            ClusterRecoveryOfficerInfo recoveryOfficerInfo, String password);

    /**
     * Commit the change to replace old smartcard with new smartcard
     * 
     * @param ctx
     * @param cluster
     * @param smartcardInfo
     * @return
     */
    public OperationStatus commitRefreshSmartcard(SMEContext ctx, String cluster, String smartcardInfo);

    /**
     * Get the tuple trustPointLabel, caName, requesterID
     * @param ctx 
     * @param clusterName
     * @return
     */
    public TrustPointInfo getTrustPoints(SMEContext ctx, String clusterName);

    /**
     * Get the trustpoint list on each of the FC100 switches
     * @param ctx
     * @return
     */
    public String getTrustPoint(SMEContext ctx);

    /**
     * Configure the trustpoint identified by trustpoint Id.
     * @param ctx
     * @param trustpointID
     * @return
     */
    public OperationStatus updateTrustPoint(SMEContext ctx, String trustpointID);

    /**
     * Save the cluster configuration
     * @param ctx
     * @param clusterName
     * @return
     */
    public OperationStatus saveClusterConfig(SMEContext ctx, String clusterName);

    /**
     * Get list of interface stat
     * @param ctx Invocation context
     * @return List of interface stats
     */
    public ArrayList<InterfaceStats> getInterfaceStats(SMEContext ctx);

    /**
     * enable/disable SSL
     * @param ctx
     * @param enable
     * @return
     */
    public OperationStatus enableSSL(SMEContext ctx, boolean enable);

    /**
     * enable/disable SSL and registers or unregisters the SME to/from the KMC
     * @param ctx
     * @param enable
     * @return
     */
    public OperationStatus enableKMCSSL(SMEContext ctx, boolean enable);

    /**
     * Enable or disable SSL between cluster and fabric manager.
     * @param ctx
     * @param enable
     * @return
     */
    public OperationStatus enableClusterSSL(SMEContext ctx, boolean enable);

    /**
     * Validate if the forceRekey property is set to true/false
     * @param clusterName
     * @return if forceRekey is set to true or false
     */
    boolean doForceRekey(String clusterName);

    /**
     * Update cluster key management server pair
     * @param ctx
     * @param clusterInfo
     * @return
     */
    public OperationStatus updateClusterCKMCServerPair(SMEContext ctx, ClusterInfo clusterInfo);
}
