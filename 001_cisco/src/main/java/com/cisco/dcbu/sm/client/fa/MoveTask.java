/*
 * Moves a server's flex attach configuration from a port on one switch to an empty port on
 * another, as one AbstractTask run. startTask opens a point-to-point reply queue with this task as
 * its listener, posts progress text, sends a single move request and records its ID in
 * remainingJobs. onMessage reports each reply, and once no requests remain it calls endTask. That
 * sets END, so the waiting run loop exits within messageTimeout, and run's finally block then
 * calls endTask a second time. failed records whether any step went wrong.
 */
package com.cisco.dcbu.sm.client.fa;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.client.fa.wizard.FAPreConfigFinishPanel;
import com.cisco.dcbu.sm.client.fa.wizard.ReplaceDestStep;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.event.PtoPEventFactory;
import com.cisco.dcbu.sm.common.event.PtoPEventHandler;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

public class MoveTask extends AbstractTask 
{	
	public static final String TASK = "Move";

	protected SwitchBase sw;
	protected SwitchBase toSw;
	
	protected FlexAtahCfg fromCfg;
	protected FlexAtahCfg toCfg;
	
	protected Wwn sFromVPWWN;
	protected boolean delVPWWN;	
	
	protected SnmpUserOpt userOptFrom;
	protected SnmpUserOpt userOptTo;
	
	private PtoPEventHandler handler;
	
	protected ReplaceDestStep step; 	
	protected FAPreConfigFinishPanel progress;
	
	protected boolean failed = false;//whether this move has been failed

	
	public MoveTask(SwitchBase fromSw,
			            FlexAtahCfg fromCfg,
			            SwitchBase toSw,
			            FlexAtahCfg toCfg,
			            Wwn serverVPWWNFrom,                 
			            SnmpUserOpt snmpUserOptFrom,
			            SnmpUserOpt snmpUserOptTo,                 
			            FAPreConfigFinishPanel progressPanel) 
	{
		super(TASK);
		this.sw = fromSw;
		this.fromCfg = fromCfg;
		this.toSw = toSw;
		this.toCfg = toCfg;
		this.sFromVPWWN = serverVPWWNFrom;		
		this.userOptFrom = snmpUserOptFrom;
		this.userOptTo = snmpUserOptTo;
		this.progress = progressPanel;
	}
																													
	/**
	 * The INIT check stops a task object from being started twice; every failure here sets failed
	 * and is rethrown, so run reports it through updateFailStatus and ends the task.
	 */
	public void startTask() throws Exception 
	{
		try 
		{
			if (!isStarted()) 
			{
				failed = true;
				throw new IllegalStateException(this + " is in an illegal state. It has already been started.");
			}
			
			// The reply channel is opened first, so the request can carry
			// handler.getCommunicationObject() and its responses reach onMessage.
			handler = PtoPEventFactory.getInstance().getPtoPHandler("jms/queue/FlexAtah", this);

			if (handler == null) 
			{
				failed = true;
				throw new Exception(this + " cannot communicate with remote");
			}
			
			long requestID = -1;
						
			setState(State.RUNNING);
			progress.postMessage("Applying flex attach configuration...");
			progress.postMessage("Source: " + sw.getSysName() + " - "+ sw.ifIndexToName(fromCfg.getIfIndex()) + " (VSAN " + fromCfg.getPortVsan() + ")");
			progress.postMessage("Target: " + toSw.getSysName() + " - "+ toSw.ifIndexToName(toCfg.getIfIndex()) + " (VSAN " + toCfg.getPortVsan() + ")");
			
			// When the VSANs differ, the message announces that the target port takes the source
			// port's VSAN.
			if (fromCfg.getPortVsan() != toCfg.getPortVsan())
				progress.postMessage("New target port VSAN: " + fromCfg.getPortVsan());

			progress.postMessage("Moving server from source to target...");
			
			requestID = FAClientHelper.getRemote().moveFlexAttachToEmptyPort(
								sw, fromCfg.getIfIndex(),
								toSw, toCfg.getIfIndex(),
								sFromVPWWN,
								userOptFrom,
								userOptTo,
			          handler.getCommunicationObject());

			// A negative ID means no request was created; the task then fails before any reply is
			// awaited.
			if (requestID < 0)								         
				throw new Exception("Unable to create request.");
			
			remainingJobs.put(requestID, sw);			
			if (logger.isTraceEnabled()) 
			{
				logger.trace("setting flex attach cfg, request ID = " + requestID);
				logger.trace("From "  + sw.getSysName()
						+ " " + fromCfg.getIfIndex() 
						+ " with VSAN " + fromCfg.getPortVsan() + " vPWWN " + sFromVPWWN
						+ " to " + toSw.getSysName() + " " + toCfg.getIfIndex() + " "
						+ "Handler: " + handler);
			}
		} 
		catch (Exception ex) 
		{
			failed = true;
			logger.warn(this + " failed to start: ", ex);
			throw ex;
		}
	}

	/**
	 * Can run twice, from onMessage and from run's finally block; the second pass only sets END
	 * again, because the first pass cleared handler. Cleanup errors are logged or dropped, and END
	 * is set before any of them can occur.
	 */
	protected void endTask() 
	{
		try 
		{
			if (logger.isTraceEnabled()) 		
				logger.trace(this + " task ending");
		
			setState(State.END);

			if (handler != null) 
			{
				try 
				{
					if (logger.isTraceEnabled()) 
						logger.trace(this + " closing P2P queue: " + handler );
					
					// always clean up the server side temp queue. Ignore any exception and proceed
					try 
					{
							// The server-side queue is destroyed before the local handler stops,
							// and a failure there does not keep the handler from being stopped.
							FAClientHelper.getRemote().destroyPtoPQueue(handler.getCommunicationObject());
					}catch (Exception re) 
					{
						logger.error("error cleaning up P to P Queue on Server");
					}
					handler.stop();
				} 
				catch (Exception ex) 
				{ 
					logger.debug("Exception caught closing P2P queue", ex);
				}
			}
			handler = null;
		} catch (Exception ex) {
		}
	}

	protected void updateFailStatus(Exception error)
	{		
		progress.postError(error.getMessage()+"\n");
	}
	
	protected void updateFailStatus(String msg)
	{		
		progress.postError(msg+"\n");
	}
	
	/**
	 * Each successful reply moves the progress bar forward by one step before its text is posted.
	 */
	protected void updateStatus(String msg)
	{		
		progress.updateProgress(1);
		progress.postMessage(msg + "\n");
	}

	/**
	 * Synchronized on the task like run's loop, so it can run while run is inside wait; replies
	 * with an unknown request ID are logged and dropped without changing any state.
	 */
	public synchronized void onMessage(Object event) 
	{
		QueueResponseObject  response = (QueueResponseObject) event;

		Exception ex = response.getException();
		String status = response.getStatusStr();    			

		if (remainingJobs.get(response.getRequestId()) == null) 
		{
			logger.info("[MoveTask] Unidentified message " + response.getRequestId() + " received.");    
			return;
		}

		if (logger.isTraceEnabled()) 
			logger.trace("[MoveTask] message "+ response.getRequestId() + " received.");

		SwitchBase rSw = (SwitchBase) remainingJobs.get(response.getRequestId());    		
		rSw.getSysName();    		
		if (ex  == null)     			
			updateStatus("Configuration applied: " + status);    		
		else     			
		{
			updateFailStatus("Error: " + ex.getMessage());
			failed = true;
		}

		remainingJobs.remove(response.getRequestId());    		    	    	

		if (remainingJobs.size() <= 0)     		
			endTask();		   		
	}

  /**
   * True if starting failed or any reply carried an exception.
   */
  public boolean isFailed()
  {  	
  	return failed;
  }
}
