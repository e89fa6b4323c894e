package com.cisco.dcbu.lib.util;

/*
 * Concrete task queue implementation.  A priority queue is used
 * to hold all the tasks that needs to run.  The task at the 
 * head of the queue has the lowest scheduled execution time.
 */
final class TaskQueue
{
	// Access is controlled through package visible method.
	private ScheduledTask[] _taskList;
	/**
	 * The heap is stored from index 1 and slot 0 stays empty. The children of k are 2k and 2k+1,
	 * and its parent is k>>1.
	 */
	private int _size;
	
	/**
	 * Package-private default constructor to prevent inadvertent instantiation.
	 *
	 */
	TaskQueue()
	{
		_taskList = new ScheduledTask[32];
		_size = 0;
	}
	
	/**
	 * Returns the minimum element of the PriorityQueue.
	 * @return The head ScheduledTask, or null if the PriorityQueue is empty.
	 */	
	ScheduledTask getMin()
	{
		// Slot 1 is nulled when the last task leaves, so an empty queue returns null.
		return _taskList[1];
	}
	
	
	/**
	 * Removes the minimum element of the PriorityQueue.
	 *
	 */
	void removeMin()
	{
		// Not synchronized, so callers must hold this queue's monitor. The last task moves to the
		// root and then sinks.
		_taskList[1] = _taskList[_size];
		_taskList[_size--] = null;
		filterDown(1);
	}
		
	/**
	 * Adds a ScheduledTask to the priority queue.
	 * @param task The task to add into the priority queue.
	 */
	synchronized void add(ScheduledTask task)
	{
		// Grows when the new size reaches capacity, so index _size always fits; 32 slots hold 31
		// tasks before doubling.
		if (++_size == _taskList.length)
		{
			ScheduledTask[] newList = new ScheduledTask[2*_taskList.length];
			System.arraycopy(_taskList, 0, newList, 0, _size);
			_taskList = newList;
		}
		
		_taskList[_size] = task;
		// The execution time must be set before filterUp, which orders by it.
		task.scheduleNextExecutionTime();
		filterUp(_size);
		
		// Wakes a waiting thread only when the new task is now the earliest, so that it can
		// recompute its wait.
		if (task == getMin())
			notify();
	}
	
	/**
	 * Removes a ScheduledTask from the priority queue.
	 * @param task The task to remove from the queue.
	 * @throws IllegalArgumentException When task does not exist.
	 */
	synchronized void remove(ScheduledTask task)
	{
		int pos = getTaskPosition(task);
		// Position 0 means absent, since slot 0 is never used.
		if (pos == 0)
		{
			throw new IllegalArgumentException("Task doesn't exist.");
		}
		else
		{
			// Remove the task and reorganize the array.
			if (_size != 1)
				_taskList[pos] = _taskList[_size];
			_taskList[_size--] = null;
			
			// An emptied queue also wakes the waiter.
			if (getMin() == null)
				notify();
			else if (pos <= _size && pos == filterUp(pos))
				filterDown(pos);
		}
	}
	
	/**
	 * Reschedules a ScheduledTask in the PriorityQueue.  The task is rescheduled for
	 * interval-based scheduling.
	 * @param task The task to be rescheduled.
	 * @throws IllegalArgumentException When task is not in the PriorityQueue.
	 */
	synchronized void rescheduleTask(ScheduledTask task)
	{
		int pos = getTaskPosition(task);
		if (pos == 0)
		{
			throw new IllegalArgumentException("Task never scheduled.");			
		}
		else
		{
			task.setState(1);
			// The new time is set before sifting because the task may move either up or down.
			task.scheduleNextExecutionTime();
			// Only sift down if the task did not move up.
			if (pos == filterUp(pos))
				filterDown(pos);
						
			if (task == getMin())
				notify();
		}
	}
	
	/**
	 * Determines whether the task queue is empty.
	 * @return True if contains no task, otherwise return false.
	 */
	boolean isEmpty()
	{
		return _size == 0;
	}
	
	/**
	 * Converts the task queue to an array and returns the array.
	 * @retrun Array of tasks.
	 */
	ScheduledTask[] getTasks()
	{
		// Copies in heap order, not in execution order.
		ScheduledTask[] list = new ScheduledTask[_size];
		System.arraycopy(_taskList, 1, list, 0, _size);
		return list;
	}
	
	/**
	 * Empties the queue.
	 *
	 */
	void clear()
	{
		for (int i = 1; i <= _size; i++) _taskList[i] = null;
		_size = 0;
	}
	
	/**
	 * Moves the element at index k up the heap while it executes
	 * earlier than its parent.
	 * @param k The index to check for filtering.
	 * @return The final index of the element.
	 */
	int filterUp(int k)
	{
		int j;
		
		while (k > 1)
		{
			j = k >> 1;
			if (_taskList[j].getNextExecutionTime() > _taskList[k].getNextExecutionTime())
			{
				// Switch positions and continue up the tree.
				ScheduledTask tmp = _taskList[j];
				_taskList[j] = _taskList[k];
				_taskList[k] = tmp;
				k = j;
			}	
			else
				break;
		}
		
		return k;
	}
	
	/**
	 * Moves the element at index k down the heap while it executes
	 * later than its earliest child.
	 * @param k The index to check for filtering.
	 * @return The final index of the element.
	 */
	int filterDown(int k)
	{
		int j;
		
		j = k << 1;
		while (j <= _size)
		{
			if (j < _size &&
				_taskList[j].getNextExecutionTime() > _taskList[j+1].getNextExecutionTime())
				j++;
				
			if (_taskList[k].getNextExecutionTime() > _taskList[j].getNextExecutionTime())
			{
				ScheduledTask tmp = _taskList[j];
				_taskList[j] = _taskList[k];
				_taskList[k] = tmp;
				k = j;
				j = k << 1;
			}
			else
				break;
		}

		return k;
	}
	
	/**
	 * Checks if the task is in the queue and returns the 
	 * position of the task.
	 * @param task
	 * @return Task's position (index) in the queue, or 0 if not present.
	 */
	int getTaskPosition(ScheduledTask task)
	{
		// Linear search by identity; equals is not used.
		for (int i = 1; i <= _size; i++)
			if (_taskList[i] == task)
				return i;
		return 0;
	}
}
