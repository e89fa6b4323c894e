package com.cisco.dcbu.sm.client.npv.controller;

import com.cisco.dcbu.lib.util.TimeWatch;
import com.cisco.dcbu.sm.client.npv.util.NpvClientHelper;
import com.cisco.dcbu.sm.common.event.PtoPEventFactory;
import com.cisco.dcbu.sm.common.event.PtoPEventHandler;
import com.cisco.dcbu.sm.common.event.QueueListener;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * <code>AbstractAsyncSwitchTask</code>. Abstract class definition for asynchronous switch task to perform
 * a switch operation within designed / allowed time. A switch task can be one of the switch action Type.
 * An asynch switch task can be started and run in current thread and perform automatically.
 * 
 */
public abstract class AbstractAsyncSwitchTask implements Runnable, QueueListener {
	
	public static final Logger _Logger = Logger.getLogger(AbstractAsyncSwitchTask.class);
	
	public static enum Type {
		EnableNPV("Enabling NPV feature"),
		EnableNPIV("Enabling NPIV feature"),
		EnablePorts("Enabling all ports"),
		SetNpPorts("Setting Np ports"),
		SetFPorts("Setting F ports"),
		SetNpivPorts("Setting Npiv ports "),
		
		AddVSANSwitches("Adding VSAN"),
		AddVSANPorts("Adding ports to VSAN"),
		
		SaveConfig("Saving switch configurations"),
		VerifyAccess("Verifying switch access and authentication"),
		SetFlexAttach("Setting WWNs"),
		SetTrafficMap("Setting traffic map");
		
		private String name;
		private Type(String name) {
			this.name = name;
		}
		
		public String getName() {
			return name;
		}
	}
	
	public static final Type EnableNPV = Type.EnableNPV; 
	public static final Type EnableNPIV = Type.EnableNPIV;
	public static final Type EnablePorts = Type.EnablePorts;
	public static final Type SetNpPorts = Type.SetNpPorts;
	public static final Type SetFPorts = Type.SetFPorts;
	public static final Type SetNpivPorts = Type.SetNpivPorts;
	public static final Type AddVSANSwitches = Type.AddVSANSwitches;
	public static final Type AddVSANPorts = Type.AddVSANPorts;
	public static final Type SaveConfig = Type.SaveConfig;
	public static final Type VerifyAccess = Type.VerifyAccess;
	public static final Type SetFlexAttach = Type.SetFlexAttach;
	public static final Type SetTrafficMap = Type.SetTrafficMap;
	
	public static final String Snmp_Timeout_Msg= "timeout";
	public static final String Snmp_Unauth_Msg = "Privacy unsupported for this user";
    public static final String Snmp_InvalidCredential_msg = "Invalid Credentials";
	
	public static enum State {
		/**
		 * The normal order is Init, Running, End; resetTask returns to Init and closeTask sets
		 * Close.
		 */
		Init("Init"),Running("Running"),End("End"), Close("Close");
		
		private String name;
		private State(String s) {
			this.name = s;
		}
		
		public String getName() {
			return name;
		}
	}
    /** List of switches on which operation is to be executed */
    protected List<SwitchBase> swbList = new ArrayList<SwitchBase>();
    protected List<SnmpUserOpt> swUserList = new ArrayList<SnmpUserOpt>();
    
	protected AbstractAsyncSwitchTask.Type type;
	public AbstractAsyncSwitchTask.Type getType() {
		return type;
	}
	
	protected TimeWatch timer = new TimeWatch();
	/** maximum total time allowed for running task 
	 *  -1 means no time limited
	 *  default value use 1 minutes */
	protected long taskTimeout = 1000 * 60;
	public long getTaskTimeout() {
		return taskTimeout;
	}
	public void setTaskTimeout(long taskTimeout) {
		this.taskTimeout = taskTimeout;
	}
	
	/** maximum time allowed for each message response 
	 *  -1 means no time limited
	 * 	default value use 30 seconds */
	protected long messageTimeout = 1000 * 30;
	public long getMessageTimeout() {
		return messageTimeout;
	}
	public void setMessageTimeout(long messageTimeout) {
		this.messageTimeout = messageTimeout;
	}
	
	public void setNoTaskTimeout() {
		taskTimeout = -1;
	}

	
	//definition of task states
	//initially, the state is Init
	//once start is called, the state changes to Running
	//once task is done or interrupted, the state will change to End 
	protected State state = State.Init;
	public boolean isTaskInit() { 
		return getState() == State.Init;
	}
	public boolean isTaskRunning() { 
		return getState() == State.Running;
	}
	public boolean isTaskEnd() {
		return getState() == State.End;
	}
	public boolean isTaskClosed() {
		return getState() == State.Close;
	}
	
	/** all involved switches */
	protected Set<SwitchBase> allSet = Collections.synchronizedSet(new HashSet<SwitchBase>());
	
	/** all succeeded switches in the given task */
	protected Set<SwitchBase> succSet = Collections.synchronizedSet(new HashSet<SwitchBase>());
	/** all failed switches in the given task */
	protected Set<SwitchBase> failedSet = Collections.synchronizedSet(new HashSet<SwitchBase>());
	
	public boolean isTaskSuccess() {
		// An empty allSet counts as success once the task has ended.
		return isTaskEnd() && succSet.size() == allSet.size();
	}
	public boolean isTaskFailed() {
		return isTaskEnd() && failedSet.size() > 0;
	}
	public boolean isTaskInterrupted() {
		// The task counts as interrupted when some involved switches are in neither the succeeded
		// nor the failed set, as after a cancel or a timeout.
		return isTaskEnd() && (failedSet.size() + succSet.size()) < allSet.size(); 
	}
	protected void setState(State s) {
		if(state != s) {
			if(_Logger.isTraceEnabled()) _Logger.trace(this + " : state changed from " + state + " to " + s);
			state = s;
		}
	}
	protected State getState() {
		return state;
	}
	
	protected PtoPEventHandler p2pHandler;
	protected long requestId = -1;
	
	public Set<SwitchBase> getFailedSet() {
		return failedSet;
	}
	public Set<SwitchBase> getSuccSet() {
		return succSet;
	}
	public Set<SwitchBase> getAllSet() {
		return allSet;
	}
	public List<SwitchBase> getSwbList() {
		return swbList;
	}
	public List<SnmpUserOpt> getSwUserList() {
		return swUserList;
	}
	
	/**
	 * Method run. Implementation of Runnable interface. It is called to 
	 * implement the implementation steps of the switch task in order to do the switch operation.
	 * This method returns once the switch task is done or times out
	 *
	 * @see Runnable#run()
	 */
	public void run() {
		boolean started = false;
		try {
			synchronized(this) {
				if(!isTaskInit()) {
					_Logger.warn(this + " is in illegal state to run task:" + state.getName());
					return;
				}
				started = true;
				timer.start();
				if(_Logger.isTraceEnabled()) _Logger.trace(this + " to run");
				startTask();
				// The loop ends only when another caller moves the state off Running, for example
				// cancelTask setting End and calling notifyAll on this same monitor. An interrupt
				// is logged and the loop keeps waiting.
				while(isTaskRunning()) {
					try {
						if(_Logger.isTraceEnabled()) _Logger.trace(this + " waited at time:" + timer.getTimeDisplay());
						// A positive messageTimeout makes wait return at least that often so
						// taskTimeout can be checked. At zero or below the thread sleeps until
						// notified, so the limit is checked only when a notify arrives.
						if(messageTimeout > 0) {
							wait(messageTimeout);
						} else {
							wait();
						}
						if(_Logger.isTraceEnabled()) _Logger.trace(this + " woke up at time:" + timer.getTimeDisplay());
					} catch(InterruptedException ir) {
						//if task need to be cancelled in the middle
						//the expected behavior is that app calls cancelTask
						//rather interrupting this thread
						if(_Logger.isTraceEnabled()) _Logger.trace(this + " got interrupted at time:" + timer.getTimeDisplay());
					}
					//time is up
					if(taskTimeout > 0 && timer.getTime() > taskTimeout) {
						throw new Exception(this + " used time: " + timer.getTimeDisplay() + " passed maximum time" +
								TimeWatch.getDisplayedTime(taskTimeout) + 
								"\nTask is timeout") ;
					}					
				}
			}
		} catch(Exception e) {
			_Logger.warn(this + " cannot complete with exception at time:" + timer.getTimeDisplay());
			_Logger.warn(e);
			handleException(e);
		} finally {
			if(started) {
				timer.stop();
				if(_Logger.isTraceEnabled()) _Logger.trace(this + " ended at time:" + timer.getTimeDisplay());
				// endTask always runs once the task has started, even after a failure. On failure,
				// handleException has already set End and called updateFailStatus, so both
				// updateFailStatus and updataEndStatus run.
				endTask();
			}
		}
	}

	/**
	 * Method startTask. starts the task which is to be executed  
	 * @throws Exception in case of failure to start task
	 */
	protected void startTask() throws Exception {
		try {
    		// A task starts only from Init, so once it has run it must go through resetTask before
    		// it can run again.
    		if(!isTaskInit()) {
    			throw new IllegalStateException(this + " is in illegal state to start task:" + state.getName());
    		}
    		// Running is set before the handler and request are obtained. If either step throws,
    		// run's catch moves the state to End.
    		setState(State.Running);
    		
    		updateStartStatus();
    		// A null handler is turned into an exception so the task fails at once instead of
    		// waiting for replies that cannot arrive.
    		p2pHandler = PtoPEventFactory.getInstance().getPtoPHandler("jms/queue/NPV", this);
			if(p2pHandler == null) {
				throw new Exception(this + " cannot communicate to remote");
			}
			
			if(_Logger.isTraceEnabled()) _Logger.trace(this + " got PtoEventHandler: " + p2pHandler 
					+ ", with QueueListener:" + this
					+ ", with CommObj:" + p2pHandler.getCommunicationObject());
			
			//send out requests
			requestId = sendRequest();
			
			if(_Logger.isTraceEnabled()) { 
				   _Logger.trace(">>>>>>>>> AsyncSwitchTask started a request >>>>>>>>>");
				   _Logger.trace(">>>>" + this + " with reqId->" + requestId 
						      + ", p2pHandler->" + p2pHandler 
						      + ", queueListener->" + this);
			}
    	} catch(Exception e) {
    		_Logger.warn(this + " failed to start: ", e);
    		throw e;
    	}
	}
	
	
	/**
	 * Method endTask. It ends the task execution performed on switch.  
	 */
	protected void endTask() {
		try {
			if(_Logger.isTraceEnabled()) _Logger.trace(this + " reached to endTask");

			// setState is a no-op when the state is already End, as after handleException.
			setState(State.End);
			if(p2pHandler != null) {
				try {
					if(_Logger.isTraceEnabled()) _Logger.trace(this + " close P2P queue:" + p2pHandler);
					try {
						// The server-side queue is destroyed before the local handler is stopped.
						// A failure in either is logged and never escapes.
						NpvClientHelper.getInstance().getNPVRif().destroyPtoPQueue(
								p2pHandler.getCommunicationObject());
					} catch (Exception re) {
						_Logger.error("error cleaning up P to P Queue on Server", re);
					}
					p2pHandler.stop();
				
				} catch(Exception e) {
					//ignore
					_Logger.debug("Exception from close P2P queue", e);
				}
			}
			p2pHandler = null;
			
			// Any exception from the status update is swallowed so run's finally block cannot
			// throw.
			updataEndStatus();
		}catch(Exception e){
		}
	}

	/**
	 * Method handleException.  It handles exceptions
	 *
	 * @param e Exception param
	 */
	protected void handleException(Exception e) {
		if(_Logger.isTraceEnabled()) _Logger.trace(this + " failed task with exception:" + e);
		setState(State.End);
		updateFailStatus(e);	
	}
	
	/**
	 * Method cancelTask. It cancels the running switch task if already not completed;
	 * does nothing if the task is not running
	 */
	public void cancelTask() {
		synchronized(this) {
			if(_Logger.isTraceEnabled()) _Logger.trace(this + " is cancelled with reqId: " + requestId);
			// Only a running task is affected. The woken run thread then leaves its loop and calls
			// endTask itself.
			if(isTaskRunning()) {
				setState(State.End);
				updateCancelStatus();
				
				notifyAll();
				if(_Logger.isTraceEnabled()) { 
					_Logger.trace(this + "- onMessage: state" + state.getName() 
						      + ", reqId->" + requestId 
						      + ", queueListener->" + this 
						      + ", p2pHandler->" + p2pHandler  
						      + ": notifyAll");
				}
			}
		}
	}

	
	/**
	 * Method resetTask.  It resets the state of the switch task to initial state
	 *
	 * @param all whether succeeded switches are cleared too; otherwise components are adjusted
	 * @throws IllegalStateException if the task is running or already closed 
	 */
	public void resetTask(boolean all) {
		if(_Logger.isTraceEnabled()) _Logger.trace(this + " is reset");
		// Close is final: resetTask refuses it and startTask requires Init.
		if(isTaskRunning() || isTaskClosed()) {
			throw new IllegalStateException(this + " cannot be reset: " + getState().getName());
		}
		if(p2pHandler != null) {
			try {
				if(_Logger.isTraceEnabled()) _Logger.trace(this + " close P2P queue:" + p2pHandler);
				try {
					NpvClientHelper.getInstance().getNPVRif().destroyPtoPQueue(
							p2pHandler.getCommunicationObject());
				} catch (Exception re) {
					_Logger.error("error cleaning up P to P Queue on Server", re);
				}
				p2pHandler.stop();
			
			} catch(Exception e) {
				//ignore
				_Logger.debug("Exception from close P2P queue", e);
			}
		}
		p2pHandler = null;
		
		timer.reset();
		requestId = -1;
		
		// allSet is kept. With all false the succeeded switches are kept too and adjustComponents
		// lets the subclass adjust what remains before the next run.
		failedSet.clear();
		if(all) {
			succSet.clear();
		}
		else {
			adjustComponents();
		}
		
		setState(State.Init);
	}

	/**
	 * Method closeTask.  This method clears all instance variables
	 *
	 * @throws IllegalStateException if the task is in running state
	 * @see java.lang.Object#finalize()
	 */
	public void closeTask() {
		if(_Logger.isTraceEnabled()) _Logger.trace(this + " is closed and cleaned up");
		
		// The state becomes Close before cleanup, so the task can never be started or reset again.
		if(isTaskRunning()) {
			throw new IllegalStateException(this + " cannot be reset: " + getState().getName());
		}
		
		setState(State.Close);
		if(p2pHandler != null) {
			try {
				if(_Logger.isTraceEnabled()) _Logger.trace(this + " close P2P queue:" + p2pHandler);
				try {
					NpvClientHelper.getInstance().getNPVRif().destroyPtoPQueue(
							p2pHandler.getCommunicationObject());
				} catch (Exception re) {
					_Logger.error("error cleaning up P to P Queue on Server", re);
				}
				p2pHandler.stop();
			
			} catch(Exception e) {
				//ignore
				_Logger.debug("Exception from close P2P queue", e);
			}
		}
		p2pHandler = null;
		
		allSet.clear();
		succSet.clear();
		failedSet.clear();
		
		timer.reset();
		requestId = -1;
        
		swbList.clear();
		swUserList.clear();
	}
	
	//implement in subclass the following functions
	protected abstract long sendRequest() throws Exception;
	protected abstract void adjustComponents();
	
	protected abstract void updateStartStatus();
	protected abstract void updateFailStatus(Exception e);	
	protected abstract void updateSwitchTaskStatus(SwitchBase swb, SwitchActionTracker.Status s, String msg, Exception e);
	
	protected abstract void updataEndStatus();
	protected abstract void updateCancelStatus();
		
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		sb.append("[type=");
		sb.append(getType().getName());
		sb.append("]");
		
		return sb.toString();
	}
	
	protected void finalize() throws Throwable {
		// Throws IllegalStateException if the object is collected while still running.
		closeTask();
		super.finalize();
	}
	
	
	
}
