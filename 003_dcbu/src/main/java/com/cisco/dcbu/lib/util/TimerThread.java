package com.cisco.dcbu.lib.util;

/*
 * The timer thread.
 */
final class TimerThread extends Thread
{
    /**
     * While true, new tasks may still be scheduled. Once this flag is false and
     * there are no more tasks in our queue, there is no work left for us to do,
     * so we terminate gracefully. Note that this field is protected by queue's
     * monitor!
     */
    boolean _newTasksMayBeScheduled = true;

    /**
     * The queue of scheduled tasks.
     */
    private TaskQueue _queue;

    /**
     * The thread is always named "TimerThread", whatever queue it serves.
     */
    TimerThread(TaskQueue queue)
    {
        super("TimerThread");

        _queue = queue;
    }

    public void run()
    {
        try {
            // The finally block runs whether mainLoop ends by break or by an exception. Either way
            // the flag is cleared and the queue is emptied under the queue monitor, so nothing
            // stays pending.
            mainLoop();
        }
        finally {
            // Someone killed this Thread, behave as if Timer cancelled
            synchronized (_queue) {
                _newTasksMayBeScheduled = false;
                _queue.clear(); // Eliminate obsolete references
            }
        }
    }

    /**
     * The main timer loop.
     */
    private void mainLoop()
    {
        while (true) {
            try {
                ScheduledTask task;
                boolean taskFired;
                synchronized (_queue) {
                    // Wait for queue to become non-empty
                    while (_queue.isEmpty() && _newTasksMayBeScheduled)
                        _queue.wait();
                    // This point is reached only when the queue is empty and the flag is false.
                    if (_queue.isEmpty())
                        break; // Queue is empty and will forever remain; die

                    // Queue nonempty; look at first entry and do the right thing
                    long currentTime, executionTime;
                    task = _queue.getMin();
                    // The task's lock is held while its due time is read and changed. This makes
                    // the check-and-reschedule a single step for anyone else locking the task.
                    synchronized (task._lock) {
                        currentTime = System.currentTimeMillis();
                        executionTime = task.getNextExecutionTime();
                        if (taskFired = (executionTime <= currentTime)) {
                            if (task.isPeriodic()) { // Periodic task, handle rescheduling
                                task.scheduleNextExecutionTime();
                                _queue.filterDown(1); // Update _queue for root's key change
                            } else
                            // Non-periodic task, remove from queue
                            {
                                _queue.removeMin();
                                task._state = 3; // executed
                            }
                        }
                    }

                    if (!taskFired) {
                        task.setState(2); // waiting
                        // The wait is a timed wait up to the due time. A notify on the queue wakes
                        // it early, and the loop then looks at the head again.
                        _queue.wait(executionTime - currentTime);
                    }
                }

                if (taskFired) { // Task fired; run it, holding no locks
                    // Each firing gets a new thread named after the task, so a slow task never
                    // delays the loop. Runs of a periodic task can therefore overlap.
                    Thread thread = new Thread(task, task._name);
                    thread.start();
                }
            }
            catch (InterruptedException e) {
                // might never happen
            }
        }
    }
}
