/*
 * Timer task that prints a full-format start time, sleeps two seconds five times (about ten
 * seconds in all), then prints the end time.
 */
package com.cisco.dcbu.sm.server.pm;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.TimerTask;

class TestPoller extends TimerTask {
    DateFormat _xdf = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL);

    /**
     * Because run is synchronized, overlapping calls on one instance run one after another. Any
     * exception from sleep is swallowed, so the loop always makes all five passes.
     */
    public synchronized void run() {
        System.out.println("start running" + _xdf.format(Calendar.getInstance().getTime()));
        for (int i = 0; i < 5; i++) {
            try {
                Thread.currentThread();
				Thread.sleep(2000L);
            } catch (Exception ex) {
            }
        }
        System.out.println("end running" + _xdf.format(Calendar.getInstance().getTime()));
    }
}
