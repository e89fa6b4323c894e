package com.cisco.dcbu.sme.ckmc.ejb.api;

import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.TapeVolumeGroupInfo;
import com.cisco.dcbu.sme.replication.ReplicationStatusEnum;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;

import java.util.ArrayList;

/**
 * ReplicationConfig Interface
 */
public interface ReplicationConfigMgr {

	/**
	 * Create tape replication relationship
	 * 
	 * @param srcTapeGroup source tape group
	 * @param dstTapeGroup target tape group
	 * 
	 * @return operation status
	 */
	OperationStatus createReplicationRelationship(TapeVolumeGroupInfo srcTapeGroup, TapeVolumeGroupInfo dstTapeGroup);

	/**
	 * Delete tape replication relationship
	 * 
	 * @param srcTapeGroup source tape group
	 * @param dstTapeGroup target tape group
	 * 
	 * @return operation status
	 */
	OperationStatus deleteReplicationRelationship(TapeVolumeGroupInfo srcTapeGroup, TapeVolumeGroupInfo dstTapeGroup);

	/**
	 * Get replication relationship information associated with tape volume group
	 * 
	 * @param tapeGroup tape volume group
	 * 
	 * @return array of replication relationship information for a tape group
	 */
	ArrayList<SMEReplicationRelationship> getReplicationRelationships(TapeVolumeGroupInfo tapeGroup);

	/**
	 * Fix quartz jobs
	 */
	void fixQuartzJobs();
	
	/**
	 * Update tape replication information
	 * 
	 * @param srcTapeGroup source tape group
	 * @param dstTapeGroup target tape group
	 * @param status replication status
	 * @param detail status details
	 * 
	 * @return operation status
	 */
	OperationStatus updateReplicationRelationship(TapeVolumeGroupInfo srcTapeGroup, TapeVolumeGroupInfo dstTapeGroup, ReplicationStatusEnum status, String detail);

	/**
	 * Update tape replication information
	 * 
	 * @param smeReplicationRelationship replication relationship
	 * @param status replication status
	 * @param detail status details
	 * 
	 * @return operation status
	 */
	OperationStatus updateReplicationRelationship(SMEReplicationRelationship smeReplicationRelationship, ReplicationStatusEnum status, String detail);

	/**
	 * Delete source replication relationship
	 * 
	 * @param clusterId Cluster ID
	 * @param groupName Source group name
     * @param diskorMediaId Source disk or media id
	 * 
	 * @return operation status
	 */
	OperationStatus deleteSrcReplicationRelationship(String clusterId, String groupName, String diskorMediaId);

	/**
	 * Delete destination replication relationship
	 * 
	 * @param clusterId Cluster ID
	 * @param groupName Destination group name
	 * @param diskorMediaId Destination disk or media id
	 * 
	 * @return operation status
	 */
	OperationStatus deleteDestReplicationRelationship(String clusterId, String groupName, String diskorMediaId);
	
}
