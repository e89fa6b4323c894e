package com.cisco.dcbu.sme.ckmc.facade.api;

import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterLockEnum;
import com.cisco.dcbu.sme.common.ClusterRecoveryShareInfo;
import com.cisco.dcbu.sme.common.ClusterSmartcardInfo;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.tree.ClusterTreeNode;

import java.util.ArrayList;

public interface ClusterMgrCKMCFacade {

	/**
	 * This method is used to generate cluster Id and other initialisations for
	 * the cluster
	 *
	 * @param clusterInfo
	 * @return OperationStatus
	 */
	public OperationStatus addClusterAttributes(ClusterInfo clusterInfo);

	/**
	 * This the method is used to lock or unlock a cluster.
	 *
	 */
	public OperationStatus setClusterLock(String clusterName, ClusterLockEnum status);

	public OperationStatus updateSmartcard(String clusterName, ClusterRecoveryShareInfo shareInfo);

	public ClusterInfo getClusterInfo(String clusterName);

	/**
	 * Of the cluster changes, only deleteCluster and archiveCluster take an SMEContext.
	 * addClusterAttributes, setClusterLock and updateSmartcard are called with names and info
	 * objects alone, so callers cannot pass a context to them.
	 */
	public OperationStatus deleteCluster(SMEContext context, String clusterName);

	/**
	 * Updates the cluster information about disks and tapes for the passed in
	 * list of cluster tree nodes
	 *
	 * @param clusterTreeNodeList
	 * @return ArrayList<ClusterTreeNode>
	 */
	public ArrayList<ClusterTreeNode> getClusterTreeNodes(
            SMEContext context, ArrayList<ClusterTreeNode> clusterTreeNodeList);

	/**
	 * Get the list of Smartcard Info for a given cluster,
	 *
	 * @param clusterName
	 */
	public ArrayList<ClusterSmartcardInfo> getClusterSmarcardInfo(String clusterName, String amKey);

	/**
	 * To archive a filled in Tape Group, a cluster containing the Tape Group
	 * has to be archived.
	 * 
	 * This method checks the the state of the cluster and returns if the
	 * cluster can be archived.
	 */
	public OperationStatus archiveCluster(SMEContext context, String clusterName);
}
