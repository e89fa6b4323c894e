package com.cisco.dcbu.lib.util;

/**
 * <pre>
 * The TimeWatch is basically a timer that hold start time, stopped time, freeze time and elapse time.  The time this represented
 * in the number of millisecond elapsed.  
 * 
 * Important Terminiology:
 *   1. Elapse Time = is the time that the timer is running.
 *   2. Stopped Time = is where the timer called the stop() method.
 *   3. Freeze Time = is where the timer called the freeze() method.
 *   4. Running Time = as long as the timer is running the time will count all the way to Elapse Time/Stopped Time
 *   or Freeze Time (see 2 and 3).
 *************************************************************************************************
 *
 * Example:
 *    TimeWatch tw = new TimeWatch();
 *    tw.start();
 *    do something
 *    // pause timer
 *    tw.freeze();
 *    do something
 *    // continue timer
 *    tw.unfreeze();
 *    do something
 *    // stop
 *    tw.stop();
 *********************************************************************************************************
 *
 * </pre>
 */
public class TimeWatch
{
    // these are times in the number of millisocnds.
    private long startedTime;
    /**
     * All times are wall-clock milliseconds from System.currentTimeMillis(). reset() sets them to
     * zero, so getTime() returns 0 before the first start().
     */
    private long stoppedTime;
    private long elapseTime;
    private long frozenTime;

    // keep track of the various internal states of the TimeWatch
    private boolean isRunning;
    private boolean isFrozen;

    /**
     * Constructor, just make sure the state are all equals to zero.
     * 
     */
    public TimeWatch()
    {
        // reset() leaves the watch stopped and unfrozen with every time zeroed.
        reset();
    }

    /**
     * Start the time watch
     * 
     */
    public synchronized void start()
    {
        // Calling start() while running keeps the first start time. Calling it after stop() takes
        // a new start time, and the earlier elapsed time is lost.
        if (!isRunning) {
            startedTime = System.currentTimeMillis();
            isRunning = true;
        }
    }

    /**
     * Stop the time watch
     * 
     */
    public synchronized void stop()
    {
        // Only the first stop() after a start records a time. Further calls leave stoppedTime
        // unchanged.
        if (isRunning) {
            stoppedTime = System.currentTimeMillis();
            isRunning = false;
        }
    }

    /**
     * Freeze this time watch
     * 
     */
    public synchronized void freeze()
    {
        // freeze() records the time whether or not the watch is running. Calling it again moves
        // the frozen point forward.
        frozenTime = System.currentTimeMillis();
        isFrozen = true;
    }

    /**
     * Unfreeze the time watch
     * 
     */
    public synchronized void unfreeze()
    {
        // Only the flag is cleared. getTime() then goes back to the live clock, or to the stopped
        // time.
        isFrozen = false;
    }

    /**
     * Get the time of this timer in the number of millisecond
     * 
     * @return
     */
    public synchronized long getTime()
    {
        // Frozen wins over running and stopped. For example, started at 1000 and frozen at 4000
        // gives 3000, even after a later stop().
        if (isFrozen)
            return frozenTime - startedTime;
        else if (isRunning)
            return System.currentTimeMillis() - startedTime;
        else
            return stoppedTime - startedTime;
    }

    /**
     * Get the time of this timer.  Note: this getTimeDisplay is will appended the hour, minute, second and millisecond
     * to the elapse time in the string.
     * 
     * @return
     */
    public String getTimeDisplay()
    {
        return getDisplayedTime(getTime());
    }

    /**
     * This method will return the time in terms of seconds.  So if the elapse time is 60 seconds, it will return a value of 60.
     * 
     * @param time
     * @return
     */
    public static long getTimeInSecond(long time)
    {
        // Integer division truncates, so 1999 ms gives 1.
        return (time / 1000);
    }

    /**
     * This method will return the time in terms of minutes.  So if the elapse time is 90 seconds, it will return a value of 1.
     * 
     * @param time
     * @return
     */
    public static long getTimeInMinute(long time)
    {
        // 90000 ms gives 1. The remainder is dropped.
        return ((time / 60) / 1000);
    }

    /**
     * This method will return the time in terms of hours.  So if the elapse time is 10800 seconds, it will return a value of 3.
     * 
     * @param time
     * @return
     */
    public static long getTimeInHour(long time)
    {
        // 10799999 ms gives 2, because every division truncates.
        return (((time / 60) / 60) / 1000);
    }

    /**
     * Return time in form of hour:hour, minute:minute, second:second and millisecond:millisecond
     * 
     * @param time
     * @return
     */
    public static String getDisplayedTime(long time)
    {
        StringBuffer sb1 = new StringBuffer();
        StringBuffer sb2 = new StringBuffer();

        long hour, minute, second, ms;

        // Each unit is what is left after the larger units. For example, 3723004 ms gives hour 1,
        // minute 62-60=2, second 3723-3720=3 and ms 4.
        hour = getTimeInHour(time);
        minute = (getTimeInMinute(time) - (hour * 60));
        second = (getTimeInSecond(time) - (hour * 60 + minute) * 60);
        ms = (time - ((hour * 60 + minute) * 60 + second) * 1000);

        sb1.append("(");
        // Leading zero units are left out and values are not zero-padded. 3723004 becomes
        // "1:2:3:4(HH:MM:SS:MS)", 60005 becomes "1:0:5(MM:SS:MS)", and 0 becomes "()".
        if (hour > 0) {
            sb1.append("HH:");
            sb2.append(String.valueOf(hour) + ":");
        }
        if (hour > 0 || minute > 0) {
            sb1.append("MM:");
            sb2.append(String.valueOf(minute) + ":");
        }
        if (hour > 0 || minute > 0 || second > 0) {
            sb1.append("SS:");
            sb2.append(String.valueOf(second) + ":");
        }
        if (hour > 0 || minute > 0 || second > 0 || ms > 0) {
            sb1.append("MS");
            sb2.append(String.valueOf(ms));
        }
        sb1.append(")");

        return sb2.toString() + sb1.toString();
    }

    /**
     * Reset the values of the time watch
     * 
     */
    public synchronized void reset()
    {
        // stop() writes stoppedTime when running, so the zeroing has to come after it.
        unfreeze();
        stop();
        startedTime = 0;
        stoppedTime = 0;
        frozenTime = 0;
    }

    /**
     * return the value of is running
     * 
     * @return
     */
    public boolean isRunning()
    {
        return isRunning;
    }

    /**
     * return the value of frozen
     * 
     * @return
     */
    public boolean isFrozen()
    {
        return isFrozen;
    }

}
