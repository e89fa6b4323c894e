/*
 * Runs one asynchronous request over a point-to-point queue and waits until every target object
 * has answered. run() holds this object's monitor while startTask moves the state from Init to
 * Running, opens the queue handler with this object as listener, and calls the subclass
 * sendRequest. It then waits in a loop until the state leaves Running. The subclass listener and
 * cancelTask take the same monitor and call notifyAll to wake it. Subclasses report each object
 * through updateObjectTaskStatus, which fills succSet and failedSet and moves to End once all of
 * objList has answered. endTask always finishes a started run, resetTask returns the task to Init
 * for a retry, and closeTask clears everything and leaves it in Close, after which resetTask
 * refuses.
 */
package com.cisco.dcbu.sm.client.linksecurity;

import com.cisco.dcbu.lib.util.TimeWatch;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.wizardTask.BulkActionTableModel;
import com.cisco.dcbu.sm.client.wizardTask.ObjectActionTracker;
import com.cisco.dcbu.sm.client.wizardTask.ProgressPanel;
import com.cisco.dcbu.sm.common.event.PtoPEventFactory;
import com.cisco.dcbu.sm.common.event.PtoPEventHandler;
import com.cisco.dcbu.sm.common.event.QueueListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public abstract class AbstractAsyncObjectTask implements Runnable, QueueListener {
	public static final Logger _Logger = Logger.getLogger(AbstractAsyncObjectTask.class);

	public static final String Snmp_Timeout_Msg = "timeout";
	public static final String Snmp_Unauth_Msg = "Privacy unsupported for this user";
	public static final String Snmp_InvalidCredential_msg = "Invalid Credentials";

	/**
	 * The lifecycle is Init, Running, End, then back to Init through resetTask, or on to Close
	 * through closeTask.
	 */
	public static enum State {
		Init("Init"), Running("Running"), End("End"), Close("Close");

		private String name;

		private State(String typeName) {
			name = typeName;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * Matched against each tracker's getType() in updateObjectTaskStatus, so only the actions of
	 * this task's kind are updated.
	 */
	protected Integer type;

	/**
	 * The objects still expected to answer in the current run; after resetTask(false) the subclass
	 * may trim it, while allSet keeps every object.
	 */
	protected List<Object> objList = new ArrayList<Object>();
	protected TimeWatch timer = new TimeWatch();
	/**
	 * Compared directly with timer.getTime(); a value of zero or less turns the overall timeout
	 * off.
	 */
	protected long taskTimeout = 60000;
	/**
	 * The longest single wait() in run(), in milliseconds; a value of zero or less waits until
	 * notified.
	 */
	protected long messageTimeout = 30000;

	protected State state = State.Init;

	/**
	 * Synchronized because the listener thread and the UI thread both add to and read these sets.
	 */
	protected Set<Object> allSet = Collections.synchronizedSet(new HashSet<Object>());
	protected Set<Object> succSet = Collections.synchronizedSet(new HashSet<Object>());
	protected Set<Object> failedSet = Collections.synchronizedSet(new HashSet<Object>());

	protected PtoPEventHandler p2pHandler;
	protected ProgressPanel progress;
	protected BulkActionTableModel tm;

	protected String typeDisplayString = "";
	protected long requestId = -1;

	public Integer getType() {
		return type;
	}

	public String getTypeDisplayString() {
		return typeDisplayString;
	}

	public long getTaskTimeout() {
		return taskTimeout;
	}

	public void setTaskTimeout(long taskTimeout) {
		this.taskTimeout = taskTimeout;
	}

	public long getMessageTimeout() {
		return messageTimeout;
	}

	public void setMessageTimeout(long messageTimeout) {
		this.messageTimeout = messageTimeout;
	}

	public void setNoTaskTimeout() {
		taskTimeout = -1;
	}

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

	public boolean isTaskSuccess() {
		// With the counts checked case by case: allSet 3 and succSet 3 gives success; succSet 2
		// and failedSet 1 gives failed; succSet 1 and failedSet 0 gives interrupted.
		return isTaskEnd() && succSet.size() == allSet.size();
	}

	public boolean isTaskFailed() {
		return isTaskEnd() && failedSet.size() > 0;
	}

	public boolean isTaskInterrupted() {
		// True when some objects never answered before the task ended, for example after a cancel
		// or a timeout.
		return isTaskEnd() && (failedSet.size() + succSet.size()) < allSet.size();
	}

	protected void setState(State state) {
		if (this.state != state) {
			if (_Logger.isTraceEnabled()) {
				_Logger.trace(this + " : state changed from " + this.state + " to " + state);
			}
			this.state = state;
		}
	}

	protected State getState() {
		return this.state;
	}

	public Set<Object> getFailedSet() {
		return failedSet;
	}

	public Set<Object> getSuccSet() {
		return succSet;
	}

	public Set<Object> getAllSet() {
		return allSet;
	}

	public List<Object> getObjList() {
		return objList;
	}

	@Override
	public void run() {
		boolean started = false;
		try {
			synchronized (this) {
				if (!isTaskInit()) {
					_Logger.warn(this + " is in illegal state to run task:" + state.getName());
					return;
				}
				// Set before startTask, so endTask still runs in finally even if startTask throws.
				started = true;
				timer.start();
				if (_Logger.isTraceEnabled()) {
					_Logger.trace(this + " to run");
				}

				// start task and send request
				startTask();
				// wait() releases the monitor so that onMessage and cancelTask can change the
				// state and call notifyAll.
				while (isTaskRunning()) {
					try {
						if (_Logger.isTraceEnabled()) {
							_Logger.trace(this + " waited at time:" + timer.getTimeDisplay());
						}
						if (messageTimeout > 0) {
							// Bounds each sleep so the timeout check below still runs when no
							// message arrives. With the defaults of 30000 and 60000, the timeout
							// is found on the first wake after 60 seconds, which can be up to one
							// messageTimeout late.
							wait(messageTimeout);
						} else {
							wait();
						}
						if (_Logger.isTraceEnabled()) {
							_Logger.trace(this + " woke up at time:" + timer.getTimeDisplay());
						}
					}
					catch (InterruptedException e) {
						if (_Logger.isTraceEnabled()) {
							_Logger.trace(this + " got interrupted at time:" + timer.getTimeDisplay());
						}
					}

					// check and exit if timeout
					if (taskTimeout > 0 && timer.getTime() > taskTimeout) {
						throw new Exception(this + " used time: " + timer.getTimeDisplay() + " passed maximum time"
							+ TimeWatch.getDisplayedTime(taskTimeout) + "\nTask is timeout");
					}
				}
			}
		}
		catch (Exception e) {
			_Logger.warn(this + " cannot complete with exception at time:" + timer.getTimeDisplay());
			_Logger.warn(e);
			// Turns every object that has not succeeded into FAILED before finally shows the end
			// status.
			handleException(e);
		}
		finally {
			if (started) {
				timer.stop();
				if (_Logger.isTraceEnabled()) {
					_Logger.trace(this + " ended at time:" + timer.getTimeDisplay());
				}

				// Runs on every exit path once the task has started, so the queue is always
				// removed and the final status is shown.
				endTask();
			}
		}
	}

	protected void startTask() throws Exception {
		try {
			// check current state
			if (!isTaskInit()) {
				throw new IllegalStateException(this + " is in illegal state to start task:" + state.getName());
			}

			// set running state
			setState(State.Running);
			updateStartStatus();

			// create P2P subscriber
			p2pHandler = PtoPEventFactory.getInstance().getPtoPHandler("jms/queue/ESP", this);
			if (p2pHandler == null) {
				// got failure in starting task
				throw new Exception(this + " cannot communicate to remote");
			}
			if (_Logger.isTraceEnabled()) {
				_Logger.trace(this + " got PtoEventHandler: " + p2pHandler + ", with QueueListener:" + this
					+ ", with CommObj:" + p2pHandler.getCommunicationObject());
			}

			// send request and set reqId
			requestId = sendRequest();
			if (_Logger.isTraceEnabled()) {
				_Logger.trace(">>>>>>>>> AsyncObjectTask started a request >>>>>>>>>");
				_Logger.trace(">>>>" + this + " with reqId->" + requestId + ", p2pHandler->" + p2pHandler
					+ ", queueListener->" + this);
			}
		}
		catch (Exception e) {
			_Logger.warn(this + " failed to start: ", e);
			throw e;
		}
	}

	/**
	 * Any exception is swallowed so the finally block in run() cannot itself throw.
	 */
	protected void endTask() {
		try {
			if (_Logger.isTraceEnabled()) {
				_Logger.trace(this + " reached to endTask");
			}

			// set end state and remove the queue
			setState(State.End);
			// The handler may already be gone if updateObjectTaskStatus closed the queue when the
			// last object answered; the second call then only clears the field.
			destroyPtoPQueue();

			//update UI
			updataEndStatus();
		}
		catch (Exception e) {
			// do not throw exception
		}
	}

	/**
	 * The server-side destroy is attempted first; if it fails, the error is logged and the local
	 * handler is still stopped and disposed. The field is always set to null, so repeated calls do
	 * nothing.
	 */
	protected void destroyPtoPQueue() {
		if (p2pHandler != null) {
			try {
				if (_Logger.isTraceEnabled()) {
					_Logger.trace(this + " close P2P queue:" + p2pHandler);
				}
				try {
					ClientController.getInstance().assertESP()
						.destroyPtoPQueue(p2pHandler.getCommunicationObject());
				}
				catch (Exception re) {
					_Logger.error("error cleaning up P to P Queue on Server", re);
				}
				p2pHandler.stop();
				p2pHandler.dispose();
			}
			catch (Exception e) {
				// do not throw exception
				_Logger.debug("Exception from close P2P queue", e);
			}
		}
		p2pHandler = null;
	}

	/**
	 * Called from run() after a failure in startTask, while waiting, or on timeout; it marks the
	 * state End and then fails the objects that are still pending.
	 */
	protected void handleException(Exception e) {
		// dump log for tracer
		if (_Logger.isTraceEnabled()) {
			_Logger.trace(this + " failed task with exception:" + e);
		}
		setState(State.End);
		updateFailStatus(e);
	}

	/**
	 * Ends a running task and notifies the waiting run() thread. The P2P
	 * queue is left open here; it is removed when the task ends.
	 */
	public void cancelTask() {
		// Takes the same monitor as run(). While run() is in wait() the monitor is free, so this
		// cannot block behind the wait loop.
		synchronized (this) {
			if (_Logger.isTraceEnabled()) {
				_Logger.trace(this + " is cancelled" + " with reqId: " + requestId);
			}

			// check if it is in runninig
			if (isTaskRunning()) {
				// set state before notify main thread of end
				setState(State.End);

				// update progress bar
				updateCancelStatus();

				// notify main thread of end
				notifyAll();
				if (_Logger.isTraceEnabled()) {
					_Logger.trace(this + "- onMessage" + ": state" + state.getName() + ", reqId->" + requestId
						+ ", queueListener->" + this + ", p2pHandler->" + p2pHandler
						+ ": notifyAll");
				}
			}
		}
	}

	/**
	 * With all true, every object is retried on the next run; with false, successes are kept and
	 * the subclass trims objList to the objects that have not succeeded. allSet is left unchanged
	 * in both cases.
	 */
	public void resetTask(boolean all) {
		if (_Logger.isTraceEnabled()) {
			_Logger.trace(this + " is reset");
		}

		// check to allow to reset only when it is not running
		if (isTaskRunning() || isTaskClosed()) {
			throw new IllegalStateException(this + " cannot be reset: " + getState().getName());
		}

		// remove P2P queue
		destroyPtoPQueue();

		// clear time count
		timer.reset();
		requestId = -1;

		// clear all error record
		failedSet.clear();

		// remove ISL from list if all is false
		if (all) {
			succSet.clear();
		} else {
			adjustComponents();
		}

		// set state
		setState(State.Init);
	}

	public void closeTask() {
		if (_Logger.isTraceEnabled()) {
			_Logger.trace(this + " is closed and cleaned up");
		}

		// check to allow to close only when it is not running
		if (isTaskRunning()) {
			throw new IllegalStateException(this + " cannot be reset: " + getState().getName());
		}

		// clear all records
		setState(State.Close);
		destroyPtoPQueue();
		allSet.clear();
		succSet.clear();
		failedSet.clear();
		timer.reset();
		requestId = -1;
		objList.clear();
	}

	/**
	 * Must send the request through p2pHandler and return the request id that replies will carry;
	 * it is called with the monitor held and the state already Running.
	 */
	protected abstract long sendRequest() throws Exception;

	/**
	 * Called by resetTask(false) to rebuild objList for a retry.
	 */
	protected abstract void adjustComponents();

	protected void updateStartStatus() {
		if (progress != null) {
			progress.setStatus(typeDisplayString);
			// Advances the bar one step when the task starts, in addition to one step for each
			// object that finishes.
			progress.increaseProgress();
		}
	}

	protected void updateFailStatus(Exception error) {
		// set fail status to the rest of list of swithces
		for (Object obj : objList) {
			if (!succSet.contains(obj)) {
				updateObjectTaskStatus(obj, ObjectActionTracker.FAILED, "Got exception", error);
			}
		}
	}

	/**
	 * Records one object's result in the table model, the progress panel and the success and
	 * failure sets, and ends the task when the last object answers.
	 */
	protected void updateObjectTaskStatus(Object obj, ObjectActionTracker.Status status, String message, Exception error) {
		if (tm != null) {
			List<ObjectActionTracker> actions = tm.findActionByTarget(obj);
			if (_Logger.isTraceEnabled()) {
				_Logger.trace("update status ==>" + obj + ", " + message + ", " + status + ", " + actions);
			}

			if (actions != null) {
				for (int k = 0; k < actions.size(); k++) {
					ObjectActionTracker action = actions.get(k);
					// Both sides are Integer objects, so == compares the references.
					if (action.getType() == type) {
						if (_Logger.isTraceEnabled()) {
							_Logger.trace("update action==>" + action + ", " + status);
						}

						// if action is already finished, ignore this update
						if ((action.getStatus() == ObjectActionTracker.SUCCESS)
							|| (action.getStatus() == ObjectActionTracker.FAILED)) {
							// This returns from the whole method, so a late update for an action
							// that has already finished leaves the progress panel and the success
							// and failure sets untouched.
							return;
						} else {
							// The tracker is updated on the calling thread, while the table
							// refresh is posted to the Swing event thread.
							action.setStatus(status, message, error);
							SwingUtilities.invokeLater(new Runnable() {
								@Override
								public void run() {
									tm.updateAction(action);
								}
							});
						}
					}
				}
			}

		}

		// update progress
		if (progress != null) {
			// INPROGRESS and WARNING change only the text. ERROR, FAILED and SUCCESS advance the
			// bar, and any other status leaves the panel alone.
			if (status == ObjectActionTracker.INPROGRESS || status == ObjectActionTracker.WARNING) {
				// update progress status, do not change progress
				progress.setStatus(typeDisplayString + " on switch " + obj + " is in progress");
			} else {
				// for other status, increase progress
				if (status == ObjectActionTracker.ERROR) {
					progress.setStatus(typeDisplayString + " on switch " + obj + " got error");
					progress.increaseProgress();
				} else if (status == ObjectActionTracker.FAILED) {
					progress.setStatus(typeDisplayString + " on switch " + obj + " failed");
					progress.increaseProgress();
				} else if (status == ObjectActionTracker.SUCCESS) {
					progress.setStatus(typeDisplayString + " on switch " + obj + " is successful");
					progress.increaseProgress();
				}
			}
		}

		// count success and failure
		if (status == ObjectActionTracker.ERROR || status == ObjectActionTracker.FAILED) {
			failedSet.add(obj);
		} else if (status == ObjectActionTracker.SUCCESS) {
			succSet.add(obj);
		}

		int answered = 0;
		// Only objList is counted, so after a partial reset the task ends once the retried subset
		// has answered. For example, with 3 objects, 1 success and 2 failures, the count reaches 3
		// and the task ends.
		for (Object o : objList) {
			if (succSet.contains(o) || failedSet.contains(o)) {
				answered++;
			}
		}
		// If objList is empty, the first update already ends the task.
		if (answered >= objList.size()) {
			// all records retrieved. Process can be ended
			setState(State.End);
			destroyPtoPQueue();
		}
	}

	protected void updataEndStatus() {
		if (_Logger.isTraceEnabled()) {
			_Logger.trace("Task Succ sw==>" + succSet.size() + "--" + succSet);
			_Logger.trace("Task Failed sw==>" + failedSet.size() + "--" + failedSet);
			_Logger.trace("Task All Sw==>" + objList.size() + "--" + objList);
		}

		// complete status
		if (progress != null) {
			if (isTaskSuccess()) {
				progress.setStatus(typeDisplayString + " finished");
			} else {
				// Interrupted is checked before failed, so a run with some failures and some
				// missing replies reports "did not complete".
				if (isTaskInterrupted()) {
					progress.setStatus(typeDisplayString + " did not complete");
				} else if (isTaskFailed()) {
					progress.setStatus(typeDisplayString + " is failed");
				}
			}
		}
	}

	protected void updateCancelStatus() {
		if (progress != null) {
			progress.setStatus(typeDisplayString + " is cancelled");
		}
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		sb.append("[type=");
		sb.append(getType());
		sb.append("]");
		return sb.toString();
	}

	@Override
	protected void finalize() throws Throwable {
		// Closing when the object is collected releases the queue if the task was never closed.
		closeTask();
		super.finalize();
	}
}
