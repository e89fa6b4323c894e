package com.cisco.dcbu.sme.ckmc.ejb.api;

import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.RKCFilterInfo;
import com.cisco.dcbu.sme.common.RKCRelationshipInfo;
import com.cisco.dcbu.sme.common.RKCRelationshipMapInfo;

import java.util.ArrayList;

/**
 * RKC Relationship Manager Interface
 */
public interface RKCRelationshipMgr {

	/**
	 * Create replication relationship
	 * 
	 * @param rkcRelationship replication key exchanged relationship
	 * 
	 * @return operation status
	 */
	OperationStatus create(RKCRelationshipInfo rkcRelationship);
	
	/**
	 * Delete replication relationship
	 * 
	 * @param rkcRelationship replication key exchanged relationship
	 * 
	 * @return operation status
	 */
	OperationStatus delete(RKCRelationshipInfo rkcRelationship);
	
	/**
	 * Modify replication relationship
	 * 
	 * @param rkcRelationship replication key exchanged relationship
	 * 
	 * @return operation status
	 */
	OperationStatus modify(RKCRelationshipInfo rkcRelationship);
	
	/**
	 * Switchover replication relationship
	 * 
	 * @param rkcRelationship replication key exchanged relationship
	 * 
	 * @return operation status
	 */
	OperationStatus switchover(RKCRelationshipInfo rkcRelationship);
	
	/**
	 * Get replication relationship identified by "rkcRelationship"
	 * 
	 * @param rkcRelationship replication key exchanged relationship
	 * 
	 * @return replication relationship object
	 */
	RKCRelationshipInfo getRKCRelationship(RKCRelationshipInfo rkcRelationship);

	/**
	 * Get replication relationship table object list
	 * 
	 * @param rkcFilters list of relationship filters
	 * 
	 * @return replication relationship list
	 */
	ArrayList<RKCRelationshipInfo> getRKCRelationshipList(ArrayList<RKCFilterInfo> rkcFilters);

	/**
	 * Get replication relationship table map information
	 *
	 * @param clusterId cluster identifier
	 * @param srcDiskName disk name
	 * @param srcDiskGroup disk group name
	 * @param archiveLabel tape archive label
	 * 
	 * @return map information associated with replication relationship
	 */
	RKCRelationshipMapInfo getRKCRelationshipMap(String clusterId, String srcDiskName, String srcDiskGroup, String archiveLabel);

}
