package com.cisco.dcbu.sme.ckmc.ejb.api;

import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.replication.SMEReplicationContext;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;
import com.cisco.dcbu.sme.xml.SMEKey;

/**
 * Replication authentication and encryption manager
 */
public interface ReplicationMgr {

	/**
	 * Replicate master key
	 * 
	 * @param task replication relationship
	 * 
	 * @return operation status
	 */
	OperationStatus replicate(SMEReplicationRelationship task);

	/**
	 * Get replication context for replicating to clusterPeer
	 * 
	 * @param context client context
	 * @param clusterPeer cluster identifier
	 * @param version key version
	 * 
	 * @return replication context object
	 */
	SMEReplicationContext getReplicationContext(SMEContext context, String clusterPeer, int version);

	/**
	 * Get replication keys and encrypt with "replicationContext".
	 * 
	 * @param context client context
	 * @param otherClusterId cluster identifier
	 * @param replicationContext replication context used for encrypting replication key
	 * @param replicationRelationship replication relationship
	 * @param keyVersion master key version
	 * 
	 * @return replication Key encrypted with replication context key
	 */
	SMEKey exportReplicatedKey(SMEContext context, String otherClusterId, SMEReplicationContext replicationContext,
			SMEReplicationRelationship replicationRelationship, int keyVersion);

	/**
	 * Import replicated master key
	 * 
	 * @param context client context
	 * @param replicationKey replication key
	 * @param replicationContext replication context used for decrypting replication key
	 * @param relationship replication relationship
	 * 
	 * @return operation status
	 */
	OperationStatus importReplicatedKey(SMEContext context, SMEKey replicationKey, SMEReplicationContext replicationContext,
			SMEReplicationRelationship relationship);

	/**
	 * Remove replication context
	 * 
	 * @param replicationContext replication context
	 */
	void removeReplicationContext(SMEReplicationContext replicationContext);
	
}
