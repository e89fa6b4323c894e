/*
 * Queues seven tasks due about an hour ahead, some at the same offset, and removes one from the
 * middle. The remaining tasks must then come out of getMin and removeMin in ascending time order.
 */
package com.cisco.dcbu.lib.util;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class TaskQueueTest {

	static class Task extends ScheduledTask {
		Task(long time) {
			super(new Schedule(new Date(time)));
		}

		public void run() {
		}
	}

	@Test
	public void removingATaskKeepsTheEarliestFirst() {
		long base = System.currentTimeMillis() + 3600000L;
		TaskQueue queue = new TaskQueue();
		Task[] tasks = new Task[7];
		long[] offsets = { 10, 16, 7, 15, 17, 16, 7 };
		for (int i = 0; i < tasks.length; i++)
			queue.add(tasks[i] = new Task(base + offsets[i]));
		queue.remove(tasks[1]);
		// Only one of the two tasks at 16 was removed, so one 16 remains and both 7s stay.
		long[] order = { 7, 7, 10, 15, 16, 17 };
		for (long offset : order) {
			assertEquals(base + offset, queue.getMin().getNextExecutionTime());
			queue.removeMin();
		}
	}
}
