package com.cisco.dcbu.sm.server.scheduler.jobs;

import com.cisco.dcbu.sm.common.rif.SchedulerRif;

import java.io.Serializable;

import javax.naming.InitialContext;

import org.apache.log4j.Logger;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.StatefulJob;

/**
 * Hands each job execution to the scheduler bean through a call back and, when the
 * scheduler returns a JobDataMap, stores it on the job detail to save the state.
 */
public class JobDirector implements StatefulJob, Serializable {

	private static final long serialVersionUID = 1L;
	Logger _Log = Logger.getLogger("quartz.jobDirector"); //$NON-NLS-1$
	private final String COMMON_JOB_KEY = "jobClassName"; //$NON-NLS-1$

	public JobDirector() {

	}

	@Override
	public void execute(JobExecutionContext jobCxt)
			throws JobExecutionException {
		JobDetail jobDetail = jobCxt.getJobDetail();
		String jobInstanceStr = (String) jobDetail.getJobDataMap().get(
				COMMON_JOB_KEY);
		_Log.info("Job director starts: " + jobInstanceStr);
		try {

			InitialContext cxt = new InitialContext();
			SchedulerRif scheduler = (SchedulerRif) cxt
					.lookup("java:global/dcm/dcm/SchedulerManagerBean!"
							+ SchedulerRif.class.getName());
			JobDataMap dataMap = scheduler.jobCallback(jobCxt);
			if (dataMap != null) {
				jobCxt.getJobDetail().setJobDataMap(dataMap);
			}
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		}
	}

	public static void main(String args[]) {
		JobDirector job = new JobDirector();
	}
}
