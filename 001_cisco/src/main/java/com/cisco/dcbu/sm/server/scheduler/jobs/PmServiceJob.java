/*
 * Runs one performance-monitoring collection each time Quartz fires this job, by calling
 * PmServiceMgr.getInstance().collect() between a start log line and a done log line. Any exception
 * from collect is logged and swallowed, so the scheduler never gets a JobExecutionException from
 * this job.
 */
package com.cisco.dcbu.sm.server.scheduler.jobs;

import com.cisco.dcbu.sm.server.pm.PmServiceMgr;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.StatefulJob;

/**
 * PMServiceJob is used by Scheduler to handle PM job. The execute method will
 * be called when the job is fired.
 *
 */
public class PmServiceJob implements StatefulJob, java.io.Serializable {

    private static final long serialVersionUID = 1L;
    Logger _Log = Logger.getLogger("PM.n3k");
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    public PmServiceJob() {

    }

    public void execute(JobExecutionContext context) throws JobExecutionException {
    	_Log.info("Schduler initiates PM Service job. ");

        try {

            // Runs on the scheduler thread; as a StatefulJob, this job is not run concurrently
            // with itself by Quartz.
            PmServiceMgr.getInstance().collect();

        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        }
        _Log.info("Schduler done with PM Service job. ");
    }

    public static void main(String[] args) {

        new PmServiceJob();
    }
}
