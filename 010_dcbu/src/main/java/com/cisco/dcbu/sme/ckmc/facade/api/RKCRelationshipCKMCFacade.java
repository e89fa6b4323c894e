/*
 * Declares create, delete, modify, switchover and single lookup operations on RKC relationships,
 * each taking an RKCRelationshipInfo; the list query instead takes filters.
 */
package com.cisco.dcbu.sme.ckmc.facade.api;

import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.RKCFilterInfo;
import com.cisco.dcbu.sme.common.RKCRelationshipInfo;
import com.cisco.dcbu.sme.common.RKCRelationshipMapInfo;

import java.util.ArrayList;

public interface RKCRelationshipCKMCFacade {
	public OperationStatus create(RKCRelationshipInfo relationshipInfo);

	public OperationStatus delete(RKCRelationshipInfo relationshipInfo);

	public OperationStatus modify(RKCRelationshipInfo relInfo);

	public OperationStatus switchover(RKCRelationshipInfo relInfo);

	public RKCRelationshipInfo getRKCRelationship(RKCRelationshipInfo relInfo);

	public ArrayList<RKCRelationshipInfo> getRKCRelationshipList(ArrayList<RKCFilterInfo> filterList);

	/**
	 * The map lookup takes four names in a fixed order: source cluster, source disk group, peer
	 * cluster, then peer disk group.
	 */
	public RKCRelationshipMapInfo getRKCRelationshipMap(String srcClusterName, String srcDiskGroupName,
			String peerClusterName, String peerDiskGroupName);

}
