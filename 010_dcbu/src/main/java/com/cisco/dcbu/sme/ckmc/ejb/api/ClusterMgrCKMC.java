package com.cisco.dcbu.sme.ckmc.ejb.api;

import com.cisco.dcbu.sme.common.CKMCClusterStateEnum;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterLockEnum;
import com.cisco.dcbu.sme.common.ClusterModeEnum;
import com.cisco.dcbu.sme.common.ClusterRecoveryShareInfo;
import com.cisco.dcbu.sme.common.ClusterSmartcardInfo;
import com.cisco.dcbu.sme.common.ClusterStatusEnum;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.tree.ClusterTreeNode;

import java.util.ArrayList;

import javax.ejb.Local;

/**
 * CKMC Cluster Manager Interface
 */
@Local
public interface ClusterMgrCKMC {

	/**
	 * Add cluster
	 * 
	 * @param clusterId cluster identifier
	 * @param localKmcUrl url path to local key manager controller (KMC)
	 * @param status cluster status
	 * @param state cluster CKMC state
	 * 
	 * @return operation status
	 */
	OperationStatus addCluster(String clusterId, String localKmcUrl, ClusterStatusEnum status, CKMCClusterStateEnum state);

	/**
	 * Add cluster attributes
	 * 
	 * @param clusterInfo cluster information
	 * 
	 * @return operation status
	 */
	OperationStatus addClusterAttributes(ClusterInfo clusterInfo);
	
	/**
	 * Add cluster attributes
	 * 
	 * @param clusterId cluster identifier
	 * @param mode cluster mode
	 * @param sharesTotal total number of shares
	 * @param sharesThreshold share threshold
	 * 
	 * @return operation status
	 */
	OperationStatus addClusterAttributes(String clusterId, ClusterModeEnum mode, int sharesTotal, int sharesThreshold);

	/**
	 * Set cluster lock
	 * 
	 * @param clusterId cluster identifier
	 * @param lock cluster lock
	 * 
	 * @return operation status
	 */
	OperationStatus setClusterLock(String clusterId, ClusterLockEnum lock);
	
	/**
	 * Update smartcard
	 * 
	 * @param clusterId cluster identifier
	 * @param smartcard recovery share information
	 * 
	 * @return operation status
	 */
	OperationStatus updateSmartcard(String clusterId, ClusterRecoveryShareInfo smartcard);
	
	/**
	 * Get cluster info
	 * 
	 * @param clusterId cluster identifier
	 * 
	 * @return cluster information
	 */
	ClusterInfo getClusterInfo(String clusterId);
	
	/**
	 * Delete cluster identified by "clusterId"
	 * 
	 * @param context client context
	 * @param clusterId cluster identifier
	 * 
	 * @return operation status
	 */
	OperationStatus deleteCluster(SMEContext context, String clusterId);

	/**
	 * Update cluster CKMC information. This information indicates whether or not
	 * a cluster is in "Master" or "Slave" state
	 * 
	 * @param clusterId cluster identifier
	 * @param masterId master identifier
	 * @param state cluster CKMC state
	 * 
	 * @return operation status
	 */
	OperationStatus updateClusterCKMCState(String clusterId, String masterId, CKMCClusterStateEnum state);

	/**
	 * Update cluster CKMC master IP address
	 * 
	 * @param clusterId cluster identifier
	 * @param masterId master identifier
	 * @param masterIPAddress master IP address
	 * 
	 * @return operation status
	 */
	OperationStatus updateClusterCKMCMasterIPAddress(String clusterId, String masterId, String masterIPAddress);

	/**
	 * Get cluster tree nodes
	 * 
	 * @param context client context
	 * @param clusterTreeNodes array of cluster tree nodes
	 * 
	 * @return array of cluster tree nodes
	 */
	ArrayList<ClusterTreeNode> getClusterTreeNodes(SMEContext context, ArrayList<ClusterTreeNode> clusterTreeNodes);

	/**
	 * Get cluster smartcard information identified by "clusterId"
	 * 
	 * @param clusterId cluster identifier
	 * 
	 * @return array of cluster smartcard objects
	 */
	ArrayList<ClusterSmartcardInfo> getClusterSmarcardInfo(String clusterId, String constant);

    /**
     * Delete all clusters
     * 
     * @return operation status
     */
    OperationStatus deleteAllClusters();

    /**
     * Archive cluster
     * 
     * @param context client context
     * @param clusterId cluster identifier
     * 
     * @return OperationStatus
     */
    OperationStatus archiveCluster(SMEContext context, String clusterId);

}
