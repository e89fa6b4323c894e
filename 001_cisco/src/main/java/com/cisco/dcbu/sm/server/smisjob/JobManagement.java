/*
 * Schedules a recurring SMIS job-management job in Quartz when the server starts, and exposes the
 * bean through JMX. The container creates this singleton at startup after the Quartz service and
 * injects the scheduler bean through setSchedulerBean. It then calls start, which registers the
 * bean in the platform MBean server, removes any earlier job with the same name and group, and
 * schedules a fresh one with a daily cron trigger. stop undoes the JMX registration when the
 * container destroys the bean.
 */
package com.cisco.dcbu.sm.server.smisjob;

import com.cisco.dcbu.sm.common.rif.SchedulerRif;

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

/**
 * The JobManagement class is instantiated as a singleton ejb on the server.
 */
@Singleton
@Startup
@DependsOn("user:service=QuartzService,name=QuartzService")
public class JobManagement implements Serializable, JobManagementMBean {
	/**
	 * Injected by the container before start runs; start uses it for every scheduler call.
	 */
	private SchedulerRif schedulerBean;
	/**
	 * Set by registerInJMX and reused by unregisterFromJMX, so stop relies on an earlier
	 * successful registration.
	 */
	private MBeanServer platformMBeanServer;
	private ObjectName objectName = null;

	@EJB
	public void setSchedulerBean(SchedulerRif schedulerBean) {
		this.schedulerBean = schedulerBean;
	}


    static Logger _Logger = Logger.getLogger("fmserver");

    // Constants for scheduling SMIS job management job return codes
    public static final int SCHEDULE_SUCCESS = 0;
    public static final int SCHEDULE_DUPLICATE_NAME = -1;
    public static final int SCHEDULE_UNDEFINED_JOB_TYPE = -2;

    // SMIS job type, group and job names
    public static final int SMIS_JOB_TYPE = 10;
    public static final String SMIS_JOB_GROUP_NAME = "SMIS_GROUP";
    public static final String SMIS_JOB_NAME = "SMIS_JOB";

   /**
    * Empty; present to satisfy the JobManagementMBean interface.
    */
   public void create() throws Exception {
      	
   }

   /**
    * Schedule the SMIS job management job.
    */
   @PostConstruct
   public void start() throws Exception {
      // Create parameters to schedule the SMIS job management job
      JobDetail job = null;
      // Registration runs first; a failure there throws IllegalStateException out of start, so no
      // job gets scheduled.
      registerInJMX();
   
      try {
         // Check to see if the SMIS job management job already exists.
         job = schedulerBean.getJobDetail(SMIS_JOB_NAME, SMIS_JOB_GROUP_NAME);
      }
      catch (SchedulerException e) {
         // A SchedulerException is only logged and leaves job null, so the delete step below is
         // skipped and scheduling still proceeds.
         _Logger.warn("Failed to get information about SMIS job management job. Error: " + e.getMessage());
      }
      catch (Exception e) {
         _Logger.warn("Failed to get information about SMIS job management job. Error: " + e.getMessage());
         // Any other lookup error is rethrown and aborts start before scheduling.
         throw e;
      }
   
      if (job != null) {
         try {
            // The earlier job is removed so that the fresh job under the same name and group
            // replaces it; a false result is only logged and scheduling continues.
            if (!schedulerBean.deleteJob(SMIS_JOB_NAME, SMIS_JOB_GROUP_NAME)) {
               _Logger.warn("Failed to delete existing SMIS job management job.");
            }
            else {
               _Logger.info("Sucessfully deleted existing SMIS job management job.");
            }
         }
         catch (SchedulerException e) {
            _Logger.warn("Failed to delete existing SMIS job management job. Error: " + e.getMessage());
         }
         catch (Exception e) {
            _Logger.warn("Failed to delete existing SMIS job management job. Error: " + e.getMessage());
            throw e;
         }
      }
   
      Date startDate = new Date();
   
      JobDataMap jobStatesMap = new JobDataMap();
      jobStatesMap.put("UserName",SMIS_JOB_GROUP_NAME);
   
      // Quartz cron fields are seconds, minutes, hours, day of month, month and day of week, so
      // this fires at 12:00:00 every day.
      String cornExpression = "0 0 12 * * ?";
   
      try {
         // Use the Quartz Scheduler bean to schedule the job deletion routine to run using the cornExpression
         // setting.
            int scheduleResultCode = schedulerBean.scheduleJob(cornExpression, SMIS_JOB_TYPE, SMIS_JOB_NAME, jobStatesMap,
               startDate, true);
            if (scheduleResultCode != SCHEDULE_SUCCESS) {
               // Codes other than the two known failures fall into the generic message; a
               // non-success code is only logged and start still returns normally.
               switch (scheduleResultCode) {
                  case (SCHEDULE_DUPLICATE_NAME): 
                     _Logger.warn("Failed to scheduled SMIS job management job. Error: Duplicate job name");
                     break;
                  case (SCHEDULE_UNDEFINED_JOB_TYPE): 
                     _Logger.warn("Failed to scheduled SMIS job management job. Error: Invalid job type");
                     break;
                  default:
                     _Logger.warn("Failed to scheduled SMIS job management job. Error: Job scheduling failed");
               }
            }
            else {
               _Logger.info("Sucessfully scheduled SMIS job management job.");
            }
      }
      catch (SchedulerException e) {
         _Logger.warn("Failed to scheduled SMIS job management job. Error: " + e.getMessage());
      }
      // Scheduling errors are only logged, not rethrown.
      catch (Exception e) {
         _Logger.warn("Failed to scheduled SMIS job management job. Error: " + e.getMessage());
      }
   }

    @PreDestroy
    public void stop() {
        unregisterFromJMX();
    }

    public void destroy() {

    }

    /**
     * Uses the platform MBean server, which accepts this bean as a standard MBean because it
     * implements JobManagementMBean. Registering the same name twice fails and surfaces here as
     * IllegalStateException.
     */
    public void registerInJMX() {
        try {
        	_Logger.warn("********* Registering dcm:service=JobManagementMBean");
            objectName = new ObjectName("dcm:service=JobManagementMBean");
            platformMBeanServer = ManagementFactory.getPlatformMBeanServer();
            platformMBeanServer.registerMBean(this, objectName);
        } catch (Exception e) {
            throw new IllegalStateException("Problem during registration of Monitoring into JMX:" + e);
        }
    }

    /**
     * Throws IllegalStateException if the name was never registered or is already gone, and that
     * exception propagates out of stop.
     */
    public void unregisterFromJMX() {
        try {
            platformMBeanServer.unregisterMBean(objectName);
        } catch (Exception e) {
            throw new IllegalStateException("Problem during unregistration of Monitoring into JMX:" + e);
        }
    }
    
}
