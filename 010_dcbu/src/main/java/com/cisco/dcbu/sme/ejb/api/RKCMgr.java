/*
 * Defines remote operations on RKC relationships, each taking an SMEContext first. create returns
 * a single OperationStatus. Listing is driven by a list of RKCFilterInfo.
 */
package com.cisco.dcbu.sme.ejb.api;

import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.RKCFilterInfo;
import com.cisco.dcbu.sme.common.RKCImport;
import com.cisco.dcbu.sme.common.RKCRelationshipInfo;
import com.cisco.dcbu.sme.common.SMEContext;

import java.util.ArrayList;

import javax.ejb.Remote;

@Remote
public interface RKCMgr {
	// operation on a single relationship
	public OperationStatus create(SMEContext c, RKCRelationshipInfo rkcri);
	
	/**
	 * delete, modify, sync and switchover each return a list of statuses, so a caller must check
	 * every element rather than one result.
	 */
	public ArrayList<OperationStatus> delete(SMEContext c, RKCRelationshipInfo rkcri);
	
	public ArrayList<OperationStatus> modify(SMEContext c, RKCRelationshipInfo rkcri);
	
	public ArrayList<OperationStatus> sync(SMEContext c, RKCRelationshipInfo rkcri);
	
	public ArrayList<OperationStatus> switchover(SMEContext c, RKCRelationshipInfo rkcri);
	
	public ArrayList<RKCRelationshipInfo> getRKCRelationshipList(SMEContext c, ArrayList<RKCFilterInfo> filters);
	
	// import operations on one or many relationships
	public ArrayList<OperationStatus> processRKCImport(SMEContext c, RKCImport rkci);
	
}
