/*
 * Quartz job that clears jobs through ZoneJobHelper.removeJobs and logs when each run starts and
 * ends. As a StatefulJob, it is never run by Quartz twice at once for the same job detail. A
 * SanServiceException is logged as a failed finish instead of being rethrown; any other runtime
 * exception escapes execute without the finish message.
 */
package com.cisco.dcbu.sm.server.smisjob;

import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.helper.ZoneJobHelper;

import java.io.Serializable;
import java.util.Date;

import org.apache.log4j.Logger;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.StatefulJob;

/**
 * Quartz job that removes jobs through ZoneJobHelper.
 */
public class JobManagementJob implements StatefulJob, Serializable {
    private static final long serialVersionUID = 1L;
    
	static Logger _Logger = Logger.getLogger("fmserver");

    public JobManagementJob() {
        // required default constructor
    }

    public void execute(JobExecutionContext context) throws JobExecutionException {
        JobDetail jobDetail = context.getJobDetail();

        // getFullName gives the group and name joined by a dot, and that full form appears in both
        // log lines.
        String groupJobName = jobDetail.getFullName();
        // The parsed part is not used; the full name is logged.
        groupJobName.substring(groupJobName.indexOf('.') + 1, groupJobName.length());
        
        _Logger.info("SMIS job management job: " + groupJobName + " started at " + new Date());
        try
        {
        	ZoneJobHelper.removeJobs();
        	_Logger.info("SMIS job management job: " + groupJobName + " finished at " + new Date());
        }catch (SanServiceException ex)
        {
        	_Logger.info("SMIS job management job: " + groupJobName + " finished at " + new Date() + " failed!");
        }

    }
}
