/*
 * Runs a one-shot timeout on its own background thread. start resets and starts a StopWatch and
 * spawns a thread that executes run. That thread sleeps until the remaining time is used up, calls
 * the listener's notifyTimeout once, then stops the task. The watch's running state is shared by
 * caller and worker: it is what isRunning reports and it is also the worker loop's condition, so
 * stop ends the loop by stopping the watch and interrupting the sleep. Because start returns early
 * while the watch runs, a task can start again only after stop or a timeout.
 */
package com.cisco.dcbu.sm.common.util;

public class TimerTask implements Runnable {

    private StopWatch _watch = new StopWatch();

    /**
     * This is the current worker; run compares it with Thread.currentThread() so an interrupted
     * thread that is no longer the worker exits quietly.
     */
    private Thread _thread;

    private String _name;

    private long _timeoutTime;

    private TimerTaskListener _listener;

    public TimerTask(long timeoutTime) {
        this(timeoutTime, null, null);
    }

    public TimerTask(long timeoutTime, TimerTaskListener listener) {
        this(timeoutTime, listener, null);
    }

    public TimerTask(long timeoutTime, TimerTaskListener listener, String name) {
        _timeoutTime = timeoutTime;
        _listener = listener;
        _name = name;
    }

    /**
     * Because an already running task is left alone, a second start never spawns a second worker;
     * the new thread runs two steps below normal priority.
     */
    public synchronized void start() {
        if (isRunning()) {
            return;
        }
        _watch.reset();
        _watch.start();

        _thread = new Thread(this);
        _thread.setPriority(Thread.NORM_PRIORITY - 2);
        _thread.start();
    }

    /**
     * The watch is stopped first so the worker's loop condition is already false if the interrupt
     * arrives outside its sleep; setting the field to null is what run's identity check sees.
     */
    public synchronized void stop() {
        _watch.stop();
        if (_thread != null)
        {
            _thread.interrupt();
            _thread = null;
        }
    }

    public boolean isRunning() {
        return _watch.isRunning();
    }

    /**
     * Thread.interrupted tests and clears the calling thread's own flag, not _thread's, so this
     * returns false only when a worker is alive and the caller itself was interrupted.
     */
    public boolean isTaskStopped() {
        if (_thread != null && _thread.isAlive()) {
            if (Thread.interrupted()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The new timeout applies from the next start, because resetTimer leaves the task stopped.
     */
    public void resetTimer(long timeoutTime) {
        resetTimer();
        _timeoutTime = timeoutTime;
    }
    
    public void resetTimer() {
        stop();
        _watch.reset();
    }

    public TimerTaskListener getListener() {
        return _listener;
    }

    public String getName() {
        return _name;
    }

    public long getElapsedTime() {
        return _watch.getElapsedTime();
    }

    public long getTimeout() {
        return _timeoutTime;
    }

    @Override
    public void run() {
        // For example, with a timeout of 5000, the first pass sees about 0 ms elapsed and sleeps
        // about 5000 ms. The next pass sees at least 5000, calls the listener with that elapsed
        // value and 5000, and stops, which ends the loop.
        while (_watch.isRunning()) {
            long etime = _watch.getElapsedTime();
            if (etime >= _timeoutTime) {
                if (_listener != null) {
                    _listener.notifyTimeout(etime, getTimeout());
                }
                this.stop();
            } else {
                long stime = _timeoutTime - etime;

                if (stime > 0) {
                    try {
                        Thread.sleep(stime);

                    } catch (Exception ex) {
                        // If the interrupted thread is no longer the worker, because stop cleared
                        // the field or a later start replaced it, it returns without touching the
                        // task. Otherwise it stops the task itself.
                        synchronized (this) {
                            if (_thread != Thread.currentThread()) {
                                return;
                            }
                        }
                        this.stop();
                    }

                }
            }
        }
    }

    /**
     * A 5000 ms timeout with a 10000 ms wait lets the listener fire at about 5000 ms, so the later
     * stop is ignored and the clocked time is printed.
     */
    public static void main(String[] args) {
        TimerTask task = new TimerTask(5000, new TimerTaskListener()
        {
            @Override
            public void notifyTimeout(long elapse, long countdown) {
                System.out.println("Used time:" + elapse + " is beyond timeout:" + countdown);
            }
        });
        task.start();
        try{
            Thread.sleep(10000);
            task.stop();
            System.out.println(task.getElapsedTime());
            System.out.println(task.getTimeout());
        }catch(Exception ex){
           
        }
        System.exit(0);
    }

}
