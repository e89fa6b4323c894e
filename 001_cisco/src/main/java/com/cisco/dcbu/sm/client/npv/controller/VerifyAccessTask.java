/*
 * Checks SNMP access to a batch of switches by sending one asynchronous authentication request and
 * turning each queued per-switch reply into a status on the bulk-action table and progress panel.
 * The constructor fills the inherited allSet, swbList and swUserList in step. run either sends
 * once or, with reboot retry, repeats runOnce until every switch has either succeeded or been
 * rejected for its credentials. onMessage maps reply codes to tracker statuses and passes them to
 * updateSwitchTaskStatus, which records each switch in succSet or failedSet and, once every switch
 * in swbList is done, ends the task and closes the peer-to-peer queue. adjustComponents narrows
 * the paired request lists to switches still unresolved.
 */
package com.cisco.dcbu.sm.client.npv.controller;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpTcpConnectionException;
import com.cisco.dcbu.lib.util.TimeWatch;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.npv.util.NpvClientHelper;
import com.cisco.dcbu.sm.client.npv.view.BulkActionTableModel;
import com.cisco.dcbu.sm.client.npv.view.ProgressPanel;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class VerifyAccessTask extends AbstractAsyncSwitchTask{
	public static final Logger _Logger = Logger.getLogger(VerifyAccessTask.class);
    private ProgressPanel progress;
	private BulkActionTableModel tm;
    /**
     * Switches whose SNMP error reported invalid credentials or unsupported privacy; they are also
     * marked FAILED, but count as resolved in isAllAccessible and adjustComponents. Only
     * resetTask(true) or closeTask clears this set, so it survives retry rounds.
     */
    private Set<SwitchBase> unauthSet = new HashSet<SwitchBase>();
    private boolean hasRebootRetry = false; 
    private int baseRetries = 7;
    private int totalRetries = baseRetries;
    
    public VerifyAccessTask(List<Switch> swList, BulkActionTableModel tm, ProgressPanel progress) {
    	this(swList, tm, progress, false);
    	
    }
	/**
	 * tm and progress may be null because every use checks them first. Each switch must have a
	 * fabric, since getFabric() is dereferenced.
	 */
	public VerifyAccessTask(List<Switch> swList, BulkActionTableModel tm, ProgressPanel progress, boolean hasRebootRetry) {
		super();
		if (swList == null) {
			throw new IllegalArgumentException("Parameters cannot be null");
		}
		if (swList.size() < 1) {
			throw new IllegalArgumentException("Switch list cannot be empty");
		}        
		type = Type.VerifyAccess;
		this.progress = progress;
		this.hasRebootRetry = hasRebootRetry;
		this.tm = tm;
		// swbList and swUserList are filled together so index i of one matches index i of the
		// other; adjustComponents depends on that pairing.
		for (Switch sw : swList) {
			allSet.add(sw.getSwitchBase());
			swbList.add(sw.getSwitchBase());
			swUserList.add(sw.getFabric().getSnmpUserOpt());
		}
	}
    
	public void run() {
		TimeWatch timer = new TimeWatch();
		timer.start();
		_Logger.trace("Verify Access task started " + timer.getTimeDisplay() );   
		
		if (hasRebootRetry) {
			//base retries plus one more for every 5 switches
			totalRetries = baseRetries + (swbList.size()/ 5);
			for (int i =0 ; i < totalRetries ; i++){
				_Logger.info(String.valueOf(i +1)+ " try to verify whether the switch(es) is(are) back online and authenticated");

				runOnce();
				
				// Another round runs only while some switch is unresolved and the task is still
				// open; resetTask(false) keeps unauthSet, so credential rejections from earlier
				// rounds still count.
				if (!isAllAccessible() && !isTaskClosed()) {
					resetTask(false);
				}
				else {
					break;
				}
			}
			
			// After the last round, any switch neither authenticated nor credential-rejected is
			// reported as unreachable; trackers already at SUCCESS or FAILED are left unchanged by
			// updateSwitchTaskStatus.
			for (SwitchBase swb : allSet) {
				if (!succSet.contains(swb) && !unauthSet.contains(swb)) {
					updateSwitchTaskStatus(swb, SwitchActionTracker.FAILED, "Switch is not reachable", null);
				}
			}
		}
		else {
			runOnce();
		}
		
		_Logger.trace("Verify Access task stopped " + timer.getTimeDisplay() );   
		timer.stop();
	}

	public void runOnce() {
		super.run();
	}
	
    public Set<SwitchBase> getUnauthSet() {
		return unauthSet;
	}

	public boolean isAllAccessible() {
		// Credential failures count as resolved, so retrying stops for them. Example: 5 switches,
		// 3 succeeded and 2 rejected gives 3 + 2 >= 5, true, provided the task has ended.
		return (isTaskEnd() && succSet.size() + unauthSet.size() >= allSet.size());
    }

	      
    /**
     * Marks only the VerifyAccess trackers of switches in the current swbList as STARTED, so other
     * action types for the same switch stay untouched.
     */
    protected void updateStartStatus(){
    	if(tm != null){
    		 for(SwitchBase swb:swbList){
		    	 List<SwitchActionTracker> actions = tm.findActionByTarget(swb);
		    	 if(actions != null){
			    	for(SwitchActionTracker action: actions){
				    	if(action.getType() == Type.VerifyAccess)action.setStatus(SwitchActionTracker.STARTED, null, null);
			    	}
		    	}
		     }
    	}

      if (progress!= null) {
    	  progress.setStatus(type.getName() );
      }
    }      
    
    protected void updateFailStatus(Exception error){
    	
    }    
     
    /**
     * Called from onMessage and from run's final sweep. The table row change is posted with
     * invokeLater so the model is updated on the Swing event thread.
     */
    protected void updateSwitchTaskStatus(SwitchBase sw, SwitchActionTracker.Status status, String message, Exception error) {
    	if(tm != null){
    		 List<SwitchActionTracker> actions = tm.findActionByTarget(sw);
    		
			if(_Logger.isTraceEnabled())_Logger.trace("update status ==>"+sw+", "+message + ", " + status+", " + actions);
    	     if(actions != null){
    	    	 int k = 0;
    	    	for(k = 0; k< actions.size(); k++){
    	    		final SwitchActionTracker action = actions.get(k);
    	    		
    		    	if(action.getType() == Type.VerifyAccess){
    		    		if(_Logger.isTraceEnabled())_Logger.trace("update action==>" + action + ", " + status);
    		    		// This return leaves the whole method, not just the loop, so a switch
    		    		// whose tracker is already SUCCESS or FAILED gets no progress text, no set
    		    		// change and no completion check.
    		    		if(action.getStatus() == SwitchActionTracker.SUCCESS || action.getStatus() == SwitchActionTracker.FAILED) return;
    		    		action.setStatus(status, message, error );
    			    	SwingUtilities.invokeLater(new Runnable() {
    					      public void run() {
    					    	  tm.updateAction(action);
    					      }
    					    });
    		    	}
    		     }
    	     }
    	}
    	if (progress != null) {
			if (status == SwitchActionTracker.INPROGRESS || 
			    status == SwitchActionTracker.WARNING ) {
				progress.setStatus(type.getName() + " on switch " + sw + " is in progress");
			}
			else if (status == SwitchActionTracker.ERROR ) {
				progress.setStatus(type.getName() + " on switch " + sw + " got error");
			}
			else if (status == SwitchActionTracker.FAILED ) {
				progress.setStatus(type.getName() + " on switch " + sw + " failed");
			}
			else if (status == SwitchActionTracker.SUCCESS) {
				progress.setStatus(type.getName() + " on switch " + sw + " is successful");
				// The progress bar advances only on SUCCESS, not on failures.
				progress.increaseProgress();
			}
		}
		//use Sets to keep track of the per-switch process status
		if (status == SwitchActionTracker.ERROR || status == SwitchActionTracker.FAILED) {
			failedSet.add(sw);
		}
		else if (status == SwitchActionTracker.SUCCESS) {
			succSet.add(sw);
		}                
		// Counts only switches in the current swbList, so entries from earlier rounds that were
		// dropped by adjustComponents don't count. Example: 3 listed switches with 2 succeeded and
		// 1 failed give doneCount 3, which ends the task.
		int doneCount = 0;
		for (SwitchBase swb : swbList) {
			if (succSet.contains(swb) || failedSet.contains(swb)) {
				doneCount++;
			}
		}
		if (doneCount >= swbList.size()) {
			this.setState(State.End);
			if (p2pHandler != null) {
				try {
					if(_Logger.isTraceEnabled())_Logger.trace(this + " close P2P queue:" + p2pHandler);
					// The inner try lets p2pHandler.stop() still run when destroying the
					// server-side queue throws; clearing p2pHandler afterwards stops a later
					// completion from closing it again.
					try {
						NpvClientHelper.getInstance().getNPVRif().destroyPtoPQueue(p2pHandler.getCommunicationObject());
					}
					catch (Exception re) {
						_Logger.error("error cleaning up P to P Queue on Server", re);
					}
					p2pHandler.stop();
				}
				catch (Exception e) {
					_Logger.debug("Exception from close P2P queue", e);
				}
			}
			p2pHandler = null;
		}		
	}
	
	protected void updataEndStatus(){
		if(_Logger.isTraceEnabled()){
		_Logger.trace("Task Succ sw==>"+succSet.size()+"--"+succSet);
		_Logger.trace("Task Failed sw==>"+failedSet.size()+"--"+failedSet);
		_Logger.trace("Task Unauthen sw==>"+unauthSet.size()+"--"+unauthSet);
		_Logger.trace("Task All Sw==>"+swbList.size()+"--"+swbList);
		}
		if (progress != null) {
			if(isTaskSuccess()){
				progress.setStatus(type.getName()+" finished");
			}else if(isTaskInterrupted()){
				progress.setStatus(type.getName()+" did not complete");
			}else if(isTaskFailed()){
				progress.setStatus(type.getName()+" failed");
			}			
		}
	}
	
	protected void updateCancelStatus(){
		if (progress != null) {
			progress.setStatus(type.getName()+" cancelled");
		}
	}
	
    /**
     * With all false, unauthSet is kept so retry rounds still treat credential-rejected switches
     * as resolved.
     */
    public void resetTask(boolean all){
    	super.resetTask(all);
    	if(all){
    		unauthSet.clear();
    	}
    }

    protected void adjustComponents(){
    	// Rebuilds both lists from copies, walking i in step so each kept switch keeps its own
    	// user option. Example: [A, B, C] with B succeeded becomes [A, C] paired with the options
    	// at indexes 0 and 2.
    	List<SwitchBase> oldSwbList = new ArrayList<SwitchBase>(swbList);
    	List<SnmpUserOpt> oldSwUserList = new ArrayList<SnmpUserOpt>(swUserList);
    	swbList.clear();
    	swUserList.clear();
    	int i = 0;
    	for (SwitchBase swb: oldSwbList) {
    		if (!succSet.contains(swb) && !unauthSet.contains(swb)) {
    			swbList.add(swb);
    			swUserList.add(oldSwUserList.get(i));
    		}
    		i++;
    	}
    	oldSwbList.clear();
    	oldSwUserList.clear();
    }

    protected long sendRequest() throws Exception {
    	// Sends the current swbList and swUserList, in their paired order, over p2pHandler.
    	return NpvClientHelper.getInstance().authenSwitchUsersAsync(swbList, swUserList, p2pHandler);
    }
    
    public void onMessage(Object event) {
		if(_Logger.isTraceEnabled()){
		_Logger.trace(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		_Logger.trace(this + "- onMessage: state" + state.getName() + ", reqId->" + requestId + ", queueListener->" + this + ", p2pHandler->" + p2pHandler + ", message->" + event);
		_Logger.trace(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		}
    	// Holding the monitor is needed for notifyAll and keeps replies from updating the sets at
    	// the same time.
    	synchronized (this) {
	        if (event instanceof QueueResponseObject) {
	        	QueueResponseObject resp = (QueueResponseObject)event;
	        	// Replies for another request id, or arriving when the task isn't running, are
	        	// only logged, so replies from an earlier round are ignored.
	        	if(resp.getRequestId()==requestId&&this.isTaskRunning()){
		        	SwitchBase sw = resp.getSwitchBase();
	        		int result = resp.getResultValue();
		            SwitchActionTracker.Status status = SwitchActionTracker.NA;
		            String message = resp.getStatusStr();
		            Exception error = resp.getException();
	        		//map the response result code to a tracker status
	        		switch (result) {
	        		case 1:
	        			status = SwitchActionTracker.SUCCESS;
	        			if(message == null)message = "Successful";
	        		break;
	        		case 2:
	        			status = SwitchActionTracker.FAILED;
	        			if(message == null)message = "Failed"; 
	        		break;
	        		case 3: 
	        			status = SwitchActionTracker.INPROGRESS;
	        			if(message == null) message = "In progress";	        			
          		break;
	        		case 4:
	        			status = SwitchActionTracker.ERROR;
	        			// A credential error becomes FAILED and is recorded in unauthSet; a
	        			// timeout becomes INPROGRESS under reboot retry, leaving the switch
	        			// unresolved for the next round, and FAILED otherwise. Other SNMP messages
	        			// stay ERROR.
	        			if (error instanceof SnmpException && error.getMessage() != null) {
		        				if (error.getMessage().indexOf("Invalid Credentials") >= 0 || error.getMessage().indexOf("Privacy unsupported for this user") >= 0) {
			        				_Logger.warn(this +" got authentication error from " + sw.getIpAddress() + " SNMP", error);		        					
			        				status = SwitchActionTracker.FAILED;
			        				unauthSet.add(sw);
			        				if (message == null) message = "Switch (" + sw.getIpAddress() + ") authentication failed.";
		        				}
			        			else if (error.getMessage().indexOf("timeout") >= 0) {
			        				if (hasRebootRetry) {
				        				status = SwitchActionTracker.INPROGRESS;
			        				}
			        				else {
				    					status = SwitchActionTracker.FAILED;
			        				}
			        				// This overwrites any message text from the reply.
			        				message = "Switch is not reachable";
			        			}
	        			}
	        			else if (error instanceof SnmpTcpConnectionException) {
	        				if (hasRebootRetry) {
		        				status = SwitchActionTracker.INPROGRESS;
	        				}
	        				else {
		    					status = SwitchActionTracker.FAILED;
	        				}
	        				message = "Switch is not reachable";
	        			}
	        			if (message == null) message = "Got error";
	        			
	        		break;
	        		case 5:
	        			status = SwitchActionTracker.UNKNOW;
	        			if (message == null) message = "Unknown";
	
	        		break;
	        		}
					if(status != SwitchActionTracker.NA)updateSwitchTaskStatus(sw, status, message, error);
					
					// Wakes any thread waiting on this task's monitor after each matching reply.
					notifyAll();
					if (_Logger.isDebugEnabled()) {
						_Logger.debug(this + "- onMessage: state" + state.getName() + ", reqId->" + requestId + ", queueListener->" + this + ", p2pHandler->" + p2pHandler + ", message->" + event + ": notifyAll");
			        }
	        	}
	        	else {
	        		_Logger.debug(this + "- onMessage unexpected: state" + state.getName()  + ", reqId->" + requestId + ", queueListener->" + this + ", p2pHandler->" + p2pHandler + " received wrong response:" + event);
	        	}
	        }
	        else {
	        	_Logger.warn(this + "- onMessage unexpected: state" + state.getName()  + ", reqId->" + requestId + ", queueListener->" + this + ", p2pHandler->" + p2pHandler + " received unexpected object (" + event.getClass() + "): " + event);
	        }
    	}
        if(_Logger.isTraceEnabled())_Logger.trace(this + " process onMessage at time:" + timer.getTimeDisplay()); 
    }
    
	public void closeTask(){
    	// Also clears unauthSet, which the superclass reset does not hold.
    	super.closeTask();
    	unauthSet.clear();
    }

}
