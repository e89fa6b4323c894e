package com.cisco.dcbu.storage.discovery;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Runnable so that a worker can be handed to an executor. The codes below are the values a
 * worker's status holds.
 */
public interface StorageWorkerIf extends Runnable {
    /**
     * Default maximum wait period.
     */
    static final int DEFAULT_MAX_WAIT = 300;
    /**
     * Named property for max wait period.
     */
    static final String MAX_WAIT_PROP = "smis.discovery.worker.timeout";

    /**
     * Worker standby.
     */
    static final int IDLE = 0;
    /**
     * Worker while discovering.
     */
    static final int DISCOVERING = 1;
    /**
     * Discovery interrupted.
     */
    static final int INTERRUPTED = 2;
    /**
     * Discovery aborted.
     */
    static final int ABORTED = 3;
    /**
     * Discovery timed out.
     */
    static final int TIMEDOUT = 4;
    /**
     * Discovery cycle complete.
     */
    static final int FINISHED = 5;
    /**
     * Discovery did not proceed due to bad credentials.
     */
    static final int BADAUTH = 6;
    /**
     * Discovery did not proceed due to a bad connection.
     */
    static final int BADCONNECTION = 7;

    public static Logger _Log = LogManager.getLogger("fms.smis");

    public void stop();

    /**
     * Returns one of the status codes above.
     */
    public int getStatus();

    /**
     * Returns readable text for the current status.
     */
    public String getStatusDescr();

}
