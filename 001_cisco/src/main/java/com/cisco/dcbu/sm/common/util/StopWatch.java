package com.cisco.dcbu.sm.common.util;

/** 
 * <p>
 * Simple synchronized stopwatch measuring elapsed wall-clock time
 * in milliseconds.
 * </p>
 * 
 * <hr width="75%"><pre>
 * <blockquote><code>
 * // Example class that uses StopWatch.
 * 
 * StopWatch w = new StopWatch();
 * w.start();
 * performLongOp();
 * w.stop();
 * System.err.println(w.getElapsedTime());
 * </code></blockquote></pre><hr width="75%">
 */

public class StopWatch {

    /**
     * While running, startedTime is an absolute clock reading; once stopped, stoppedTime is a
     * duration, so the two never hold the same kind of value.
     */
    private long startedTime;
    private long stoppedTime;
    private boolean isRunning;


    /**
     * Constructs a stopped stopWatch.
     */
    public StopWatch() {
        // Generates a StopWatch that isn't running.
        reset();
    }

    /**
     * Starts the stopWatch. This is ignored if the stopWatch is already running.
     */
    public synchronized void start() {
        if (!isRunning) {
            long time = System.currentTimeMillis(); // must be done first!
            // The flag must flip before setTime, which picks the target field by isRunning; here
            // the reading lands in startedTime.
            isRunning = true;
            setTime(time);
        }
    }

    /**
     * Stops the stopWatch. This is ignored if the stopWatch is already stopped.
     */
    public synchronized void stop() {
        if (isRunning) {
            long time = System.currentTimeMillis() - startedTime; // must be done first!
            // Clearing the flag first routes the computed duration into stoppedTime rather than
            // overwriting startedTime.
            isRunning = false;
            setTime(time);
        }
    }

    /** 
     * Sets the ElapsedTime for the stopWatch. If the stopWatch is running, this
     * becomes the relative point ElapsedTime is calculated from. If the stopWatch
     * is stopped, the clocked ElapsedTime is set. Basically it fools ElapsedTime() 
     * into saying the ElapsedTime is a certain value, which it is based upon when
     * stop() is called, or the current time if the watch is running.
     */
    public synchronized void setTime(long ms) {
        if (isRunning) {
            startedTime = ms;
        } else {
            stoppedTime = ms;
        }
    }

    /** 
     * Get the ElapsedTime for the stopWatch. If the stopWatch is running, this is
     * the ElapsedTime since the stopWatch was started, otherwise the clocked 
     * ElapsedTime between start and stop is given, or 0 if either of these
     * calls hasn't been called.
     * @return stoppedTime the ElapsedTime in milli-seconds
     */
    public synchronized long getElapsedTime() {
        if (isRunning) {
            return System.currentTimeMillis() - startedTime;
        } else {
            return stoppedTime;
        }
    }

    /** 
     * Get the ElapsedTime for the stopWatch. If the stopWatch is running, this is
     * the ElapsedTime since the stopWatch was started, otherwise the clocked 
     * ElapsedTime between start and stop is given, or 0 if either of these
     * calls hasn't been called.
     * @return stoppedTime the ElapsedTime in seconds
     */
    public long getElapsedTimeInSeconds() {
        // Integer division truncates: 1999 ms gives 1.
        long time = getElapsedTime() / 1000;
        return time;
    }

    /**
     * Returns the "Human formatted" ElapsedTime. If any number has missing fields,
     * then they are inserted. For example an ElapsedTime that would yield
     * "5m 1ms" would be formatted as "5m 0s 1ms".
     * @return the "nice" formatted ElapsedTime in xm ys zms.    
     **/
    public String getNiceElaspsedTime() {
        long elapsedTime = getElapsedTime();
        // Despite the names, hrs holds whole minutes, mins whole seconds and secs the leftover
        // milliseconds; minutes are unbounded. E.g. 301001 ms gives "5m 1s 1ms", 300001 ms gives
        // "5m 0s 1ms".
        long hrs = elapsedTime / 60000L;
        long mins = (elapsedTime % 60000L) / 1000L;
        long secs = elapsedTime - (hrs * 60000L) - (mins * 1000L);
        return (hrs != 0) ? hrs + "m " + mins + "s " + secs + "ms" : (mins != 0) ? mins + "s "
            + secs + "ms" : secs + "ms";
    }

    /** 
     * ReSet the stopWatch back to zero and stopped.
     */
    public synchronized void reset() {
        // Stopping first makes setTime(0) write stoppedTime; a running watch's measured duration
        // is discarded. In the constructor the watch is not yet running, so stop does nothing.
        stop();
        setTime(0);
    }

    /** 
     * Get the stopped status
     * @return isRunning - returns true if running, false otherwise.
     */
    public boolean isRunning() {
        return isRunning;
    }

    /**
     * StopWatch - quick test
     */
    public static void main(String[] args) {
        // Quick check: prints roughly 5000 after a five-second sleep.
        StopWatch w = new StopWatch();
        w.start();
        try {
            Thread.sleep(5000);
           
        } catch (Exception e) {
        }
        w.stop();
        System.out.println(w.getElapsedTime());
        System.exit(0);
    }

}
