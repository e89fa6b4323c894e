/*
 * Sends one request to save the running configuration to the startup configuration on several
 * switches and turns each switch's asynchronous reply into a per-switch status. The constructor
 * checks its arguments and seeds the inherited allSet and objList with the switch list.
 * sendRequest posts the whole list in one call and returns a request id. onMessage accepts only
 * replies that carry that id while the task runs, records each result and wakes waiting threads.
 * adjustComponents keeps only switches that have not succeeded, and closeTask empties the list.
 */
package com.cisco.dcbu.sm.client.linksecurity;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.wizardTask.BulkActionTableModel;
import com.cisco.dcbu.sm.client.wizardTask.ObjectActionTracker;
import com.cisco.dcbu.sm.client.wizardTask.ProgressPanel;
import com.cisco.dcbu.sm.common.dto.QueueResponseBaseModelObject;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The SaveRSTask handles async communication with switches to save running config to startup config for
 * a selected list of switches.
 */
public class SaveRSTask extends AbstractAsyncObjectTask {
	
	public static final Logger _Logger = Logger.getLogger(SaSetTask.class);
	
	/**
	 * The caller's list itself, not a copy, so clearing it in closeTask also empties the caller's
	 * list.
	 */
	List<SwitchBase> swList;

	public SaveRSTask(Integer type, String typeDisplayString,
			List<SwitchBase> switches,
			BulkActionTableModel tm, ProgressPanel progress) {
		if(type == null || switches == null || typeDisplayString == null) throw new IllegalArgumentException("Parameters cannot be null");
		// An empty list is rejected, so the task always has at least one switch to act on.
		if(switches.size() < 1) {
			throw new IllegalArgumentException("Switch list cannot be empty");
		}
		this.type = type;
		this.typeDisplayString = typeDisplayString;
		this.progress = progress;
		this.tm = tm;
		this.swList = switches;
		
		allSet.addAll(swList);
		// allSet keeps every switch, while objList is later trimmed by adjustComponents.
		objList.addAll(swList);
	}

	@Override
	public void onMessage(Object event) {
        if (_Logger.isTraceEnabled())   {
            _Logger.trace(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            _Logger.trace(this + "- onMessage: state" + state.getName() + ", reqId->" + requestId + ", queueListener->" + this + ", p2pHandler->" + p2pHandler + ", message->" + event);
            _Logger.trace(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        }
        
        // The lock guards the status update and is required for notifyAll, which throws without
        // this object's monitor.
        synchronized(this) {
	        if(event instanceof QueueResponseBaseModelObject) {
				QueueResponseBaseModelObject resp = (QueueResponseBaseModelObject)event;
				// A reply with another request id, or one that arrives after the task stops
				// running, is only logged at debug and changes no status.
				if(resp.getRequestId() == requestId && this.isTaskRunning()) {
					SwitchBase sw = (SwitchBase)resp.getBaseModel();
					int result = resp.getResultValue();
					ObjectActionTracker.Status status = ObjectActionTracker.NA;
					String message = resp.getStatusStr();
					Exception error = resp.getException();
					// Here result code 6 counts as success together with 1; 2 is failed, 3 in
					// progress, 4 error and 5 unknown, and other codes stay NA. The defaults only
					// replace a null status string.
					switch(result) {
						case 1:
						case 6:
							status = ObjectActionTracker.SUCCESS;
							if(message == null) message = "Successful";
							break;
						case 2:
							status = ObjectActionTracker.FAILED ;
							if(message == null) message = "Failed";
							break;
							
						case 3:
							status = ObjectActionTracker.INPROGRESS;
							if(message == null) message = "In progress";
							break;
						case 4:
							status = ObjectActionTracker.ERROR;
							
							/*
				             * Handles auth error for SNMP.
				             */
				            if (error instanceof SnmpException) {
				            	if ((error.getMessage() != null && 
				                		(error.getMessage().indexOf("Invalid Credentials") >= 0 || 
				           			   error.getMessage().indexOf("Privacy unsupported for this user") >= 0))) {
				            		_Logger.warn(this + " got authentication error from " + sw.getIpAddress() + " SNMP", error);
				            		status = ObjectActionTracker.FAILED;
					            	if (message == null) {
					            		message = "Switch (" + sw.getIpAddress() + ") authentication failed.";
					            	}
				            	}
				            }
							if(message == null) message = "Got error";
							break;
						case 5:
							status = ObjectActionTracker.UNKNOW;
							if(message == null) message = "Unknown";
							break;
					}
					// An unrecognised code records nothing, but waiting threads are still woken.
					if(status != ObjectActionTracker.NA) updateObjectTaskStatus(sw, status, message, error);
	
					this.notifyAll();
					if(_Logger.isDebugEnabled()) _Logger.debug(this + "- onMessage: state" + state.getName() + ", reqId->" + requestId + ", queueListener->" + this + ", p2pHandler->" + p2pHandler + ", message->" + event+": notifyAll");
				} else {
					_Logger.debug(this + "- onMessage unexpected: state" + state.getName() + ", reqId->" + requestId + ", queueListener->" + this + ", p2pHandler->" + p2pHandler + " received wrong response:" + event);
				}
		    } else {
				_Logger.warn(this + "- onMessage unexpected: state" + state.getName() + ", reqId->" + requestId + ", queueListener->" + this + ", p2pHandler->" + p2pHandler + " received unexpected object (" + event.getClass() + "): " + event);
		    }
	        
        }
        
        if (_Logger.isTraceEnabled())   {
        	_Logger.trace(this + " process onMessage at time:" + timer.getTimeDisplay());
        }

	}

	@Override
	protected long sendRequest() throws Exception {
		// Posts one request covering every listed switch; onMessage uses the returned id to pick
		// out this request's replies.
		long reqId = ClientController.getInstance().assertESP().saveRunningConfigOnSwitch(swList, p2pHandler.getCommunicationObject() );
		return reqId;
	}

	@Override
	protected void adjustComponents() {
		// Rebuilds objList in its original order with only the switches missing from succSet, so
		// for A, B and C with A succeeded, B and C remain.
		List<Object> oldObjList = new ArrayList<Object>(objList);
    	objList.clear();
    	int i = 0;
    	for(Object obj: oldObjList) {
    		if(!succSet.contains(obj)) {
    			objList.add(obj);
    		} 
    		i++;
    	}
    	oldObjList.clear();
	}
	
	@Override
	public void closeTask() {
		super.closeTask();
		// Runs after the base class closes the task, and empties the caller's list.
		swList.clear();
	}

}
