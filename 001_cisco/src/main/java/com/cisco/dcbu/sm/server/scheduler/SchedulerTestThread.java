/*
 * Runnable that logs a start message, sleeps three seconds, then logs its resume message. An
 * interrupted sleep is printed, and the second message is still logged.
 */
package com.cisco.dcbu.sm.server.scheduler;

import org.apache.log4j.Logger;

public class SchedulerTestThread implements Runnable {

  public static final long secs = 1000;
  private Logger _Log = Logger.getLogger(getClass());

  public SchedulerTestThread() {

  }

  public void run() {
    _Log.info("Scheduler test thread starts...");
    try {
      Thread.sleep(3000); 
    } catch (Exception e) {
      e.printStackTrace();
    }
    _Log.info("Scheduler resumes after sleep");
  }


}
