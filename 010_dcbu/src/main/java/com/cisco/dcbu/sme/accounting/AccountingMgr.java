/*
 * Keeps one Quartz job for archiving accounting logs scheduled at the frequency held in Config,
 * and exposes its own lifecycle over JMX. On container startup, start() registers the bean in the
 * platform MBean server and looks up the existing job by name and group. If the job's stored
 * "Frequency" matches the configured one, start() returns. Otherwise it deletes the old job and
 * schedules a new one with a cron expression derived from that frequency. stop() unregisters using
 * the server and object name that registerInJMX stored, so it depends on start() having registered
 * first.
 */
package com.cisco.dcbu.sme.accounting;

import com.cisco.dcbu.sm.common.rif.SchedulerRif;
import com.cisco.dcbu.sme.common.Config;

import java.io.Serializable;
import java.lang.management.ManagementFactory;
import java.util.Date;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.ejb.DependsOn;
import javax.ejb.EJB;
import javax.ejb.Singleton;
import javax.ejb.Startup;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.log4j.Logger;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.SchedulerException;

@Startup
@Singleton
@DependsOn("user:service=QuartzService,name=QuartzService")
public class AccountingMgr implements Serializable, AccountingMgrMBean {
	
    /**
     * Injected by the container through the setter below, before start() runs; start() uses it for
     * every lookup, delete and schedule call.
     */
    private SchedulerRif schedulerBean;
    /**
     * Both this and objectName are set only by registerInJMX and read back by unregisterFromJMX.
     */
    private MBeanServer platformMBeanServer;
    private ObjectName objectName = null;

	@EJB
	public void setSchedulerBean(SchedulerRif bean) {
		this.schedulerBean = bean;
	}



	static Logger _Logger = Logger.getLogger("KMC");
	
	// Scheduling job return values
	public final static int SCHEDULE_SUCCESS = 0;
	public final static int SCHEDULE_DUPLICATE_NAME = -1;
	public final static int SCHEDULE_UNDEFINED_JOB_TYPE = -2;

	public final static int SME_KMC_ACCT_JOB_TYPE = 4;

	/**
	 * The group name and job name together identify the job for lookup, delete and scheduling; the
	 * group name is also stored as the job's "UserName".
	 */
	public final static String SME_JOB_GROUP_NAME = "SME_KMC_GROUP";
	public static final String SME_KMC_ACCT_JOB_NAME = "SME_KMC_ACCOUNTING";
	@Override
	public void create() throws Exception {
	}

	@Override
	@PostConstruct
	public void start() throws Exception {
		Config config = Config.getInstance();
		// register with JMX
		JobDetail job = null;
		// Runs before any scheduler call; a registration failure throws IllegalStateException, so
		// start() stops and no job is scheduled.
		registerInJMX();

		try {
			job = schedulerBean.getJobDetail(SME_KMC_ACCT_JOB_NAME, SME_JOB_GROUP_NAME);
		} catch (SchedulerException e1) {
			_Logger.warn("Failed to get information about KMC Accounting log management job. Error: " + e1.getMessage());
		} catch (Exception e1) {
			_Logger.warn("Failed to get information about KMC Accounting log management job. Error: " + e1.getMessage());
			throw e1;
		}

		if (job != null) {
			// Reads the value written into the job data map at scheduling time, so a match means
			// the job already runs at the configured frequency.
			int jobFreq = (Integer) job.getJobDataMap().get("Frequency");

			// A stored frequency of 0 skips both the match check and the delete and goes straight
			// to scheduling.
			if (jobFreq != 0) {
				if (jobFreq == config.getArchiveAccountingLogFreq()) {
					_Logger.info("KMC Accounting log management job is already scheduled.");
					return;
				}
				try {
					// The old job is removed first so the new one can take the same name; a failed
					// delete is only logged and scheduling is still attempted.
					if (schedulerBean.deleteJob(SME_KMC_ACCT_JOB_NAME, SME_JOB_GROUP_NAME)) {
						_Logger.info("Sucessfully deleted existing KMC Accounting log management job.");
					} else {
						_Logger.warn("Failed to delete existing KMC Accounting log management job.");
					}
				} catch (SchedulerException e1) {
					_Logger.warn("Failed to delete existing KMC Accounting log management job. Error: "
							+ e1.getMessage());
				} catch (Exception e1) {
					_Logger.warn("Failed to delete existing KMC Accounting log management job. Error: "
							+ e1.getMessage());
					throw e1;
				}
			}
		}

		// Job is missing or its frequency changed: schedule it with the configured frequency.
		Date startDate = new Date();
		JobDataMap jobStatesMap = new JobDataMap();
		jobStatesMap.put("UserName", SME_JOB_GROUP_NAME);
		jobStatesMap.put("Frequency", config.getArchiveAccountingLogFreq());
		String cornExpression;

		// Map the configured archive frequency to a Quartz cron expression
		switch (config.getArchiveAccountingLogFreq()) {
		case 1:
			cornExpression = "0 0 0/1 * * ?";
			break;

		case 2:
			cornExpression = "0 0 12 * * ?";
			break;

		case 3:
			cornExpression = "0 0 12 ? * 1";
			break;
		case 4:
			cornExpression = "0 0 12 L * ?";
			break;
		case 5:
			cornExpression = "0 0/5 * * * ?";
			break;
		default:
			cornExpression = "0 0 12 ? * 1";
			break;
		}


		try {
			// Every failure here, whether a result code or an exception, is only logged, so
			// start() still completes if scheduling fails.
			int scheduleResultCode = schedulerBean.scheduleJob(cornExpression, SME_KMC_ACCT_JOB_TYPE,
					SME_KMC_ACCT_JOB_NAME, jobStatesMap, startDate, true);
			if (scheduleResultCode != SCHEDULE_SUCCESS) {
				switch (scheduleResultCode) {
				case SCHEDULE_DUPLICATE_NAME:
					_Logger.warn("Failed to scheduled KMC Accounting log management job. Error: Duplicate job name");
					break;
				case SCHEDULE_UNDEFINED_JOB_TYPE:
					_Logger.warn("Failed to scheduled KMC Accounting log management job. Error: Invalid job type");
					break;
				default:
					_Logger.warn("Failed to scheduled KMC Accounting log management job. Error: Job scheduling failed");
					break;
				}
			} else {
				_Logger.info("Sucessfully scheduled KMC Accounting log management job.");
			}
		} catch (SchedulerException e) {
			_Logger.warn("Failed to scheduled KMC Accounting log management job. Error: "
					+ e.getMessage());
		} catch (Exception e) {
			_Logger.warn("Failed to scheduled KMC Accounting log management job. Error: " + e.getMessage());
		}

	}

	@Override
	@PreDestroy
	public void stop() {
		unregisterFromJMX();
	}

	@Override
	public void destroy() {
	}
	
	/**
	 * Registers under a fixed object name, so a second registration in the same JVM fails and
	 * surfaces as IllegalStateException.
	 */
	public void registerInJMX() {
    	try {
    		_Logger.warn("********* Registering dcm:service=AcctManager");
    		objectName = new ObjectName("dcm:service=AcctManager");
    		platformMBeanServer = ManagementFactory.getPlatformMBeanServer();
    		platformMBeanServer.registerMBean(this, objectName);
    	} catch (Exception e) {
    		throw new IllegalStateException("Problem during registration of Monitoring into JMX:" + e);
    	}
	}

	/**
	 * Uses the server and name saved by registerInJMX; failures are rethrown as
	 * IllegalStateException.
	 */
	public void unregisterFromJMX() {
		try {
			platformMBeanServer.unregisterMBean(this.objectName);
		} catch (Exception e) {
			throw new IllegalStateException("Problem during unregistration of Monitoring into JMX:" + e);
		}
	}

}
