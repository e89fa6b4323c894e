package com.cisco.dcbu.sme.ckmc.ejb.api;

import com.cisco.dcbu.sme.ckmc.entity.ReplicationPendingKey;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;
import com.cisco.dcbu.sme.xml.SMEKey;

/**
 * Replication key manager
 */
public interface ReplicationKeyMgr {

	/**
	 * Add pending replication key
	 * 
	 * @param context client context
	 * @param secKey security key object
	 * @param clusterId cluster identifier
	 * @param relationship replication relationship object
	 * 
	 * @return operation status
	 */
	OperationStatus addPendingReplication(SMEContext context, SMEKey secKey, String clusterId, Object relationship);

	/**
	 * Get pending key bundle
	 * 
	 * @param context client context
	 * @param replicationRelationship replication relationship
	 * @param clusterPeer peer cluster
	 * 
	 * @return pending key bundle
	 */
	ReplicationPendingKey getPendingKey(SMEContext context, SMEReplicationRelationship replicationRelationship, String clusterPeer);

	/**
	 * Delete pending key on "clusterPeer"
	 * 
	 * @param context client context
	 * @param replicationRelationship replication relationship
	 * @param clusterPeer peer cluster
	 * 
	 * @return operation status
	 */
	OperationStatus deletePendingKey(SMEContext context, SMEReplicationRelationship replicationRelationship, String clusterPeer);

	/**
	 * Move replication key to error state
	 * 
	 * @param context client context
	 * @param clusterPeer peer cluster 
	 * @param replicationRelationship replication relationship
	 * @param masterKeyGuid master key guid
	 * 
	 * @return operation status
	 */
	OperationStatus moveToErrorKey(SMEContext context, String clusterPeer, SMEReplicationRelationship replicationRelationship, String masterKeyGuid);

}
