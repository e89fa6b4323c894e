/*
 * Declares a stoppable Runnable discovery worker that reports a status code and a description, and
 * shares a logger, timeout settings and the status codes.
 */
package com.cisco.dcbu.vi.discover;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public interface WorkerIf extends Runnable
 {
     public static final int DEFAULT_MAX_WAIT = 300;
     public static final String MAX_WAIT_PROP="vi.discovery.worker.timeout";

     /**
      * Interface fields are implicitly static, so all implementors share this one logger.
      */
     public static final Logger _Log = LogManager.getLogger("fms.disc");
     // Worker status values
     public static final int IDLE =0;
     public static final int DISCOVERING=1;
     public static final int INTERRUPTED=2;
     public static final int ABORTED=3;
     public static final int TIMEDOUT=4;
     public static final int FINISHED=5;
     /**
      * Stops this worker.
      */
     abstract void stop();
     abstract int getStatus();
     abstract String getStatusDescr();
 
 }
