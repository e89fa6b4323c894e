/*
 * Base for client tasks that send requests and then block until the replies arrive. run holds the
 * task's own monitor, calls startTask, and then waits in a loop until some other code sets the
 * state to END. Subclasses record outstanding request IDs in remainingJobs and handle replies in a
 * method synchronized on the same object, which can run while run is inside wait. Any exception,
 * including the timeout, goes to handleException, and endTask always runs last from the finally
 * block.
 */
package com.cisco.dcbu.sm.client.fa;

import com.cisco.dcbu.lib.util.TimeWatch;
import com.cisco.dcbu.sm.common.event.QueueListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class AbstractTask implements Runnable, QueueListener 
{
	public static final Logger logger = Logger.getLogger(AbstractTask.class);
	protected TimeWatch timer = new TimeWatch();
	/**
	 * Milliseconds of elapsed timer time before run gives up; zero or less turns the limit off.
	 */
	protected long taskTimeout = 60000;
	/**
	 * Longest single wait in milliseconds; with the defaults, the END state and the 60000 ms limit
	 * are rechecked about every 2000 ms even if notify is never called, while zero or less waits
	 * until notified.
	 */
	protected long messageTimeout = 2000;
	
	public enum State 
	{
		INIT("Init"), RUNNING("Running"), END("End"), CLOSE("Close");		
		private String name;	
		State(String typeName) {
			name = typeName;
		}
	
		public String getName() {
			return name;
		}	
	}		
	
	protected String taskName = "Unidentified";	
	protected State state = State.INIT;	
	
	// a map with request ID and switch	
	protected Map<Long, Object> remainingJobs = new HashMap<Long, Object>();

	public AbstractTask(String taskname) 
	{
		taskName = taskname;
	}
	
	
	private AbstractTask()
	{};
	
	public void run() 
	{
		try 
		{
			// we want to implement this task serially. Doing this by waiting
			// on events. We will assume there is an external event waiting thread
			// that will notify  of event updates
			synchronized(this) 
			{	
				timer.start();
				if (logger.isTraceEnabled())  
					logger.trace(this + " is starting at " + timer.getTimeDisplay());		
				startTask();
				
				// wait for events to be processed
				while (isTaskRunning()) 
				{
					try 
					{ 						
						// any info that is relayed back from the remote end of the channel will notify
						// the wakeup
						if (logger.isTraceEnabled())  logger.trace(this + " waiting at " + timer.getTimeDisplay());
						
						if (messageTimeout > 0)
							wait(messageTimeout);
						else
							wait();
						
						if (logger.isTraceEnabled())  logger.trace(this + " woke up at " + timer.getTimeDisplay());
					} 
					catch (InterruptedException iex) 
					{
						// An interrupt is swallowed, and the loop goes on to recheck the timeout
						// and the state.
						if (logger.isTraceEnabled())  
							logger.trace(this + " interrupted at " + timer.getTimeDisplay());
					}						
					
					// check for time out										
					if (taskTimeout > 0 && timer.getTime() > taskTimeout) 
					{
						// The message lists every request ID still in remainingJobs with its
						// value; the throw then leaves the loop through the catch below.
						StringBuilder msg = new StringBuilder(this + " task timeout at " + timer.getTimeDisplay());
						
						if (remainingJobs.size() > 0) {
							msg.append("\n\nRemaining status not received: \n");
							for (Iterator<Long> ir = remainingJobs.keySet().iterator(); ir.hasNext(); ) {
								long id = ir.next();
								msg.append("Request " +  id +" for " 
										+ remainingJobs.get(id) + "\n\n");
							}
						}
						throw new Exception(msg.toString()) ;
					}			
				}
			}
		} 
		catch (Exception ex) 
		{
			logger.warn(this + " cannot complete with exception " + ex);
			handleException(ex);
		} 
		finally 
		{
			timer.stop();
			if (logger.isTraceEnabled())	logger.trace(this + " stopping at " + timer.getTimeDisplay());
			endTask();
		}
	}
	
	/**
	 * Marks the task ended before reporting, so isTaskRunning is already false while
	 * updateFailStatus runs and afterwards.
	 */
	protected void handleException(Exception e) 
	{
		setState(State.END);
		updateFailStatus(e);
	}

	public boolean isTaskRunning() 
	{
		return (getState() != State.END);
	}
	
	protected State getState() 
	{
		return state;
	}

	protected void setState(State state) 
	{
		this.state = state;
	}

	/**
	 * True only while the state is still INIT, which is what MoveTask.startTask checks before
	 * starting.
	 */
	public boolean isStarted() 
	{
		return  getState() == State.INIT;
	}
	
	public boolean isEnded() 
	{
		return getState() == State.END;
	}
	
	protected abstract void startTask() throws Exception;
	
	protected abstract void endTask();	
	
	protected abstract void updateFailStatus(Exception error);
	
	protected abstract void updateStatus(String msg);	
	
	public String toString() 
	{
		return taskName;
	}
}
