/*
 * Startup singleton that, once the Quartz service it depends on is up, registers itself as the JMX
 * bean dcm:service=Indexer and schedules a repeating indexing job named after the local host. stop
 * unregisters from JMX and then deletes the job. The job name built in start is kept in a field,
 * so stop deletes the same job.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.rif.IndexerRif;
import com.cisco.dcbu.sm.server.scheduler.SchedulerManagerImpl;
import com.cisco.dcbu.sm.server.web.Indexer;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.util.Date;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.ejb.DependsOn;
import javax.ejb.Remote;
import javax.ejb.Singleton;
import javax.ejb.Startup;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.log4j.Logger;
import org.quartz.JobDataMap;
import org.quartz.SchedulerException;

@Remote(IndexerRif.class)
@DependsOn("user:service=QuartzService,name=QuartzService")
@Singleton
@Startup
public class IndexerMBean extends Indexer implements  IndexerMBeanMBean {

	static Logger _Logger =  Logger.getLogger("Indexer");
	String _JobName = null;
	/**
	 * Result codes returned by scheduleJob, matched in start to choose the warning text.
	 */
	public static final int SCHEDULE_SUCCESS = 0;
	public static final int SCHEDULE_DUPLICATE_NAME = -1;
	public static final int SCHEDULE_UNDEFINED_JOB_TYPE = -2;
	public static final int INDEX_JOB = 0x6;
	public static final int RUN_ONCE = 0x1;
	public static final int RUN_DAILY = 0x2;
	public static final int RUN_TEST = 0x4;
	/**
	 * Hour step put into the cron expression when fmsearch.interval is not set.
	 */
	public static final String DEFAULT_INDEX_INTERAVL = "2";
	/**
	 * Set by registerInJMX and reused by unregisterFromJMX, so unregistering needs an earlier
	 * successful registration.
	 */
	private MBeanServer platformMBeanServer;
	private ObjectName objectName = null;
	
	public IndexerMBean(){
		super(true);
	}

	public void create() throws Exception {
		//nothing to do
	}

	@PostConstruct
	@Override
	public void start() throws Exception {		
		_Logger.info("Indexer service bean starting....");
		// Called outside the try, so a registration failure escapes start as IllegalStateException
		// and no job is scheduled.
		registerInJMX();
		try {
	
			JobDataMap jobStatesMap = new JobDataMap();
			_JobName = "index_job_"+InetAddress.getLocalHost().getHostName();
			Date startDate = new Date(System.currentTimeMillis());
			// by default run the job every 2 hours
			String index_interval = System.getProperty("fmsearch.interval", DEFAULT_INDEX_INTERAVL);
			// With the default 2 this gives 0 30 0/2 * * ?, which fires at second 0, minute 30 of
			// every second hour from midnight (00:30, 02:30, 04:30); the property value is
			// inserted verbatim.
			String cronExpression = "0 30 0/"+index_interval+" * * ?";
			// Removes any job already held under this host-based name before scheduling, so a job
			// left from an earlier start is replaced rather than kept.
			SchedulerManagerImpl.getInstance().deleteJob(_JobName);
			int scheduleResultCode = SchedulerManagerImpl.getInstance().scheduleJob(cronExpression, INDEX_JOB,
										_JobName, jobStatesMap, startDate, null, true);
			// Scheduling failures are only logged, and start returns normally either way.
			if (scheduleResultCode != SCHEDULE_SUCCESS) {
				switch (scheduleResultCode) {
					case SCHEDULE_UNDEFINED_JOB_TYPE:
						_Logger.warn("Error: Invalid job type");
						break;
					case SCHEDULE_DUPLICATE_NAME:
						_Logger.warn("Duplicate job name");
						break;
					default:
						_Logger.warn("Error: Job scheduling failed");
						break;
				}
			} else {
				_Logger.info("Sucessfully scheduled job.");
			}

		} catch (SchedulerException e) {
			_Logger.warn("Error: "+e.getMessage());
		} catch (Exception e) {
			_Logger.warn("Error: "+e.getMessage());
		}
	}

	@PreDestroy
	@Override
	public void stop() {
		_Logger.info("Indexer service bean stopping....");
		// An exception here propagates before deleteJob runs, so the job then stays scheduled.
		unregisterFromJMX();
		try {
			SchedulerManagerImpl.getInstance().deleteJob(_JobName);
		} catch (Exception e) {
			_Logger.warn(e.getMessage(),e);
		}
	}

	public void destroy() {
		//nothing to do
	}

	public void registerInJMX() {
		try {
			_Logger.warn("********* Registering dcm:service=Indexer");
			objectName = new ObjectName("dcm:service=Indexer");
			
			platformMBeanServer = ManagementFactory.getPlatformMBeanServer();
			platformMBeanServer.registerMBean(this, objectName);
		} catch (Exception e) {
			throw new IllegalStateException("Problem during registration of Monitoring into JMX:" + e);
		}
	}
	
	public void unregisterFromJMX() {
		try {
			platformMBeanServer.unregisterMBean(this.objectName);
		} catch (Exception e) {
			throw new IllegalStateException("Problem during unregistration of Monitoring into JMX:" + e);
		}
	}
}
