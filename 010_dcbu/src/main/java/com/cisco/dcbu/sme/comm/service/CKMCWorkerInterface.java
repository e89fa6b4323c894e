/*
 * Contract for exchanging messages by core message id: send a message, receive its reply, or
 * cancel it.
 */
package com.cisco.dcbu.sme.comm.service;

import com.cisco.dcbu.sme.common.OperationStatus;

public interface CKMCWorkerInterface {

	public OperationStatus send(String kmcCoreMsgId, String msg);
	
	public String receive(String kmcCoreMsgId);  	
    
    public OperationStatus cancel(String kmcCoreMsgId);    		
	
}
