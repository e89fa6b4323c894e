package com.cisco.dcbu.lib.util;

import java.io.PrintStream;

/**
 * A single shared scheduler whose TimerThread runs the tasks held in _taskQueue.
 */
public final class SchedulerSingleton {
	private static SchedulerSingleton _Instance = null;    //single instance of this class
	private static TaskQueue _taskQueue = null; //priority queue sorted on execution time
	
	private TimerThread _timerThread = null;	//thread runs tasks
	/**
	 * When this field becomes unreachable together with the singleton, its finalizer stops new
	 * scheduling, wakes any thread waiting on the queue and clears _Instance.
	 */
	private Object _threadReaper = new Object() {
		@Override
		protected void finalize() throws Throwable {
			/**
			 * Cleanup by terminating the TimerThread
			 */
			synchronized (_taskQueue) {
				_timerThread._newTasksMayBeScheduled = false;
				_taskQueue.notify();  // In case queue was already empty.
			}
			_Instance = null;
		}
	};

	
	public  void show(PrintStream ps){
		ps.println("number of scheduled task:" + _taskQueue.getTasks().length);
		for(int i=0; i<_taskQueue.getTasks().length; i++){
			ps.println(" " + i + " task: "+ _taskQueue.getTasks()[i]);
		}
	}
	
	private SchedulerSingleton() {
		// _taskQueue is static but is replaced each time an instance is built.
		_taskQueue=new TaskQueue();
		_timerThread=new TimerThread(_taskQueue);
		_timerThread.start(); 
	}
	public static synchronized SchedulerSingleton getInstance() {
		if (_Instance == null)
			_Instance = new SchedulerSingleton();
		return _Instance;
	}

	/**
	 * Add a task to the timer.
	 * @param task A scheduled task to run
	 */
	public void addTask(ScheduledTask task) {
		// The state becomes QUEUED before the task is added and outside the queue lock.
		task.setState(ScheduledTask.QUEUED);
		synchronized (_taskQueue) {
			_taskQueue.add(task);
		}
	}
	
	/**
	 * Add a task to the timer.
	 * @param task A scheduled task to run
	 */
	public void addTask(ScheduledTask task,Schedule schedule) {	
		task._schedule=schedule;
		addTask(task);
	}

	/**
	 * Remove a task from the timer and mark it as cancelled.
	 * 
	 * @param task to be removed
	 */
	public void removeTask(ScheduledTask task){
		// The task is marked CANCELLED before it leaves the queue.
		task.setState(ScheduledTask.CANCELLED);
		synchronized (_taskQueue) {
			_taskQueue.remove(task);
		}
	}
	
	/**
	 * Checks if a task is scheduled
	 * 
	 * @param task to be checked
	 */
	public boolean isTaskScheduled(ScheduledTask task){
		int pos;
		
		pos=_taskQueue.getTaskPosition(task);
		// Any position other than 0 counts as scheduled.
		if(pos!=0){
			return true;
		}else{
			return false;
		}
	}

	/** Modify a task already in the queue with a new schedule
	 * @param task
	 * @param schedule
	 */
	public void setTaskSchedule(ScheduledTask task, Schedule schedule){
		if(task.getState()==ScheduledTask.EXECUTED){
			throw new IllegalArgumentException("Task already executed.");
		}else if(task.getState()==ScheduledTask.CANCELLED){
			throw new IllegalArgumentException("Task already cancelled.");
		}

		// The schedule is swapped under the task's own lock before the queue reorders the task.
		synchronized(task._lock) {
			task._schedule = schedule;
		}
		_taskQueue.rescheduleTask(task);
	}
	
	
	/**
	 * 
	 * @return all scheduled tasks
	 */
	public ScheduledTask[] getTasks(){
		synchronized (_taskQueue) {
			return _taskQueue.getTasks();
		}
	}

	
	/**
	 * Terminates this timer, discarding any currently scheduled tasks.
	 * No more tasks may be scheduled on it afterwards.
	 *
	 */
	public void cancel() {
		synchronized (_taskQueue) {
			// The flag and the notify happen under the queue lock, so a thread waiting on the
			// queue wakes up and sees the cleared flag.
			_timerThread._newTasksMayBeScheduled = false;
			_taskQueue.clear();
			_taskQueue.notify();  // In case queue was already empty.
		}
	}
}
