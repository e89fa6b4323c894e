/*
 * Runs Runnable tasks on a bounded set of reusable worker threads in one thread group, and queues
 * tasks when every allowed worker is busy. execute either gives a task to an idle worker popped
 * from the stack, starts a new worker while the count is below the maximum, or queues the task. A
 * worker that finishes calls workerDone, which hands it the next queued task or parks it on the
 * stack. The minimum size and keep-alive time decide whether an idle worker stays, waits a while
 * or exits. Each worker's state object carries the wake-up signal between execute, stopWorker and
 * the worker's own waits.
 */
package com.cisco.dcbu.lib.concurrent;

import com.cisco.dcbu.lib.util.Queue;
import com.cisco.dcbu.lib.util.SyncedInt;

import java.util.Stack;

public class PooledThreadExecutor {
	// State of worker threads
	public final static int STATE_STOP = 0;
	public final static int STATE_IDLE = 1;
	public final static int STATE_EXE = 2;
	
	/**
	 * Static, so it counts workers created by every executor in the JVM; it also supplies the
	 * number in each worker's thread name.
	 */
	private static int _Count = 0;

	private ThreadGroup _threadGroup;
	protected int _maxPoolSize;
	protected int _minPoolSize;
	protected int _curPoolSize;
	protected long _keepAliveTime;
	protected Stack<ThreadPoolWorker> _threadPool = new Stack<ThreadPoolWorker>();
	protected Queue<Runnable> _taskQueue = new Queue<Runnable>();
	
	public PooledThreadExecutor(String name, int minPoolSize, int maxPoolSize, long keepAliveTime) {
		_threadGroup = new ThreadGroup(name);
		this.setMinimumPoolSize(minPoolSize);
		this.setMaximumPoolSize(maxPoolSize);
		_keepAliveTime = keepAliveTime;
	}
	
	public PooledThreadExecutor() {
		this("PooledThreadExecutor", 1, 1, 0);
	}
	
	
	/**
	 * A popped worker is already started and idle, so giving it the task only sets its state to
	 * running and wakes it. Example with maximum 2: the first two calls start workers, and while
	 * both stay busy a third call queues its task until one finishes.
	 */
	public synchronized void execute(Runnable command) {
		ThreadPoolWorker worker = null;
		synchronized (_threadPool) {
			if ( !_threadPool.empty() ) {
				worker = _threadPool.pop();
			}
			else if (_curPoolSize < _maxPoolSize) {
				worker = new ThreadPoolWorker();
				worker.start();
				_curPoolSize++;
			}
		}
		
		if (worker != null) {
			worker.execute(command);
		}
		else {
			_taskQueue.safeQueue(command);
		}
	}
	
	public boolean isQueued(Runnable command) {
		return _taskQueue.contains(command);
	}
	
	public synchronized int getMinimumPoolSize() {
		return _minPoolSize;
	}
	
	public synchronized void setMinimumPoolSize(int newMinimum) {
		if ( newMinimum < 0 ) {
			throw new IllegalArgumentException();
		}
		_minPoolSize = newMinimum;
	}
	
	public synchronized int getMaximumPoolSize() {
		return _maxPoolSize;
	}
	
	public synchronized void setMaximumPoolSize(int newMaximum) {
		if ( newMaximum < 1 ) {
			throw new IllegalArgumentException();
		}
		_maxPoolSize = newMaximum;
	}
	
	public synchronized int getPoolSize() {
		return _curPoolSize;
	}
	
	public synchronized long getKeepAliveTime() {
		return _keepAliveTime;
	}
	
	// _keepAliveTime: negative value means #forever, zero means #kill
	public synchronized void setKeepAliveTime(long msecs) {
		_keepAliveTime = msecs;
	}
	
	/**
	 * Stopping a worker in the middle of a task does not interrupt it; the task finishes and the
	 * worker then leaves its loop on the STOP check. The thread-group pass reaches busy workers,
	 * which are not on the stack.
	 */
	public void shutdownNow() {
		_taskQueue.clear();
		while (!_threadPool.empty())
			_threadPool.pop().stopWorker();

		Thread[] act = new Thread[_threadGroup.activeCount()];
		_threadGroup.enumerate(act, false);
		for (int i= 0; i < act.length; i++)
			if (act[i] instanceof ThreadPoolWorker)
				((ThreadPoolWorker)act[i]).stopWorker();
	}

	/**
	 * The return value tells the worker what to do next. Long.MIN_VALUE means a queued task was
	 * assigned, Long.MAX_VALUE means wait until woken, and 0 means exit, with the count already
	 * decremented. Any other value is a timed wait in milliseconds. Example: minimum 1, current 3
	 * and keep-alive 5000 give 5000, while current 1 gives MAX_VALUE whatever the keep-alive.
	 */
	protected synchronized long workerDone(ThreadPoolWorker worker) {
		Runnable task = _taskQueue.safeDequeue();
		if (task != null) {
			worker._task = task;
			return Long.MIN_VALUE;
		}
		else {
			worker._task = null;
			// A STOP set by stopWorker must not be overwritten with IDLE, or the worker would
			// carry on running.
			synchronized (worker._state) {
				if (worker._state.get() != STATE_STOP)
					worker._state.set(STATE_IDLE);
			}
			if (_curPoolSize <= _minPoolSize) {
				_threadPool.push(worker);
				return Long.MAX_VALUE;
			}
			else {
				if (_keepAliveTime != 0) {
					_threadPool.push(worker);
					return (_keepAliveTime < 0) ? Long.MAX_VALUE : _keepAliveTime;
				}
				else {
					_curPoolSize--;
					return 0;
				}
			}
		}
	}
	
	public static int getThreadCreated() {
		return _Count;
	}
	
	protected class ThreadPoolWorker extends Thread {
		protected Runnable _task;
		protected SyncedInt _state;
		
		ThreadPoolWorker() {
			super(_threadGroup, "PooledWorker - " + (++_Count));
			_state = new SyncedInt(STATE_IDLE);
		}

		public void execute(Runnable task) {
			_task = task;
			synchronized (_state) {
				_state.set(STATE_EXE);
				_state.notifyAll();
			}
		}

		public final void stopWorker() {   // can't override
			synchronized (_state) {
				_state.set(STATE_STOP);
				_state.notifyAll();
			}       
		}

		final int getWorkerState() {
			return _state.get();
		}
		
		public void run() {
			long timeAlive;
			
			while (_state.get()!=STATE_STOP) {
				if (_state.get()==STATE_EXE && _task!=null) {
					try {
						_task.run();
					}
					catch (Exception ex) {
						System.err.print(ex);
						ex.printStackTrace();
					}
					catch (Throwable e) {
						throw e;
					}
					finally {
						timeAlive = workerDone(this);
						if (timeAlive == Long.MIN_VALUE) {
							// Keeps the worker in the running branch, so it runs the task that
							// workerDone just assigned.
							_state.set(STATE_EXE);
							continue;
						}
						else {
							if (timeAlive == 0)
								_state.set(STATE_STOP);       	
							if (_state.get()==STATE_STOP)
								break;
							if (timeAlive != Long.MAX_VALUE) {
								try {
									synchronized (_state) { 
										// Checking IDLE under the lock means a task handed over by
										// execute after workerDone is not slept through.
										if (_state.get()==STATE_IDLE)
											_state.wait(timeAlive); 
									} 
								}
								catch(InterruptedException ie) {
									// fall through and re-check the state
								}
								// After the timed wait, a worker that was given a task loops to
								// run it. Otherwise, above the minimum, it takes itself off the
								// stack and exits, and it lowers the count only if it was still on
								// the stack.
								synchronized (PooledThreadExecutor.this) {
									if (_state.get()==STATE_EXE)
										continue;
									if (_curPoolSize > _minPoolSize) {
										_state.set(STATE_STOP);
										if (_threadPool.remove(this))
											_curPoolSize--;
										break;
									}
									_state.set(STATE_IDLE);
								}
							}
						}
					}
				}
				else {
					try {        		
						synchronized (_state) { 
							// Waiting only while IDLE avoids missing a notify sent before this
							// point.
							if (_state.get()==STATE_IDLE)
								_state.wait();
						} 
					}
					catch(InterruptedException ie) {
						continue;
					}
				}
			}
		}
		
		public String toString() {
			return _task != null ? _task.toString() : getName();
		}
	}
}
