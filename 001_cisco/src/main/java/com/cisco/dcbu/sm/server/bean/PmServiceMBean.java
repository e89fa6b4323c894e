/*
 * Starts at deployment as a singleton after the Quartz service, but does its work only when the
 * pm.n3k_buffer_count property is true. In that case it registers itself with the platform MBean
 * server and schedules a PM service job to start thirty minutes later. On shutdown it unregisters
 * from JMX if registration was attempted, then deletes the job by the name that start built. If
 * start returned early, stop passes the still-null job name to deleteJob and only logs a failure.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.rif.PmServiceRif;
import com.cisco.dcbu.sm.server.pm.PmServiceMgr;
import com.cisco.dcbu.sm.server.scheduler.SchedulerManagerImpl;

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

@Remote(PmServiceRif.class)
@Singleton
@Startup
@DependsOn({"user:service=QuartzService,name=QuartzService"})
public class PmServiceMBean extends PmServiceMgr implements PmServiceMBeanMBean {
	static Logger _Logger = Logger.getLogger("PM.n3k");
	
	public static final int SCHEDULE_SUCCESS = 0;
	public static final int PM_SERVICE_JOB = 11;
	// Start delay in milliseconds: 30*60*1000 = 1,800,000, which is thirty minutes after start
	// runs.
	public static final int LAYTENT = 30*60*1000;
	// Set only once start gets past the property check; it stays null otherwise.
	String _JobName = null;

	// Assigned before registerMBean is called, so it is non-null even if that registration then
	// fails; stop uses it to decide whether to unregister.
	private MBeanServer platformMBeanServer;
    private ObjectName objectName = null;
    
	public void launch() throws Exception {
	}

	@Override
	@PostConstruct
	public void start() throws Exception {
		GenUtil.loadServerProperties(_Logger);
		String n3k_buf_collect = System.getProperty("pm.n3k_buffer_count", Boolean.FALSE.toString());
		// If the property is absent or is anything but "true" (case-insensitive), start returns
		// here with no JMX registration and no job.
		if (!Boolean.parseBoolean(n3k_buf_collect)) {
			return;
		}

        _Logger.info("PM service bean starting....");
	    // Called outside the try below, so a registration failure leaves start as an
	    // IllegalStateException and no job is scheduled.
	    registerInJMX();
		
		int scheduleResultCode = 0;
		String scheduleResultMsg = "";
		try {
		    JobDataMap jobStatesMap = new JobDataMap();
			// Appends the local host name, for example pm_service_job_host1. A failed host-name
			// lookup is caught below and only logged.
			_JobName  = "pm_service_job_" + InetAddress.getLocalHost().getHostName();
			Date startDate = new Date(System.currentTimeMillis() + LAYTENT);

			scheduleResultCode = SchedulerManagerImpl.getInstance().scheduleJob(
		        		6,
		        		PM_SERVICE_JOB,
		        		_JobName,
		        		jobStatesMap,
		        		startDate,
		        		null,
		        		true);

		    // Any result code other than zero counts as failure, but it is only logged and start
		    // still returns normally.
		    if(scheduleResultCode !=  SCHEDULE_SUCCESS){
		        scheduleResultMsg = "Job " + _JobName + " scheduling failed";
		        _Logger.warn("Error: " + scheduleResultMsg);
            }
		    else {
		        scheduleResultMsg = "Sucessfully scheduled job " + _JobName + ".";
		        _Logger.info(scheduleResultMsg);
            }
		}
		catch (SchedulerException e)
		{
			_Logger.warn("Error: " + e.getMessage());
		}		
		catch (Exception e)
		{
			_Logger.warn("Error: " + e.getMessage());
		}
	}

	@Override
	@PreDestroy
	public void stop() {
		_Logger.info("PM service bean stopping....");
		if (platformMBeanServer != null) {
			// An IllegalStateException from unregistering leaves stop here, before the job
			// deletion below runs.
			unregisterFromJMX();
		}
		try {
			// Errors from deleting the job are logged with their stack trace and not rethrown, so
			// shutdown carries on.
			SchedulerManagerImpl.getInstance().deleteJob(_JobName);
		} catch (Exception e) {
		    _Logger.warn(e.getMessage(), e);
		}
	}

	public void destroy() {
	}
	
	public void registerInJMX() 
	{
	       try {
	    	   _Logger.warn("********* Registering dcm:service=PmServiceMBean");
	           objectName = new ObjectName("dcm:service=PmServiceMBean");
	           platformMBeanServer = ManagementFactory.getPlatformMBeanServer();
	           platformMBeanServer.registerMBean(this, objectName);
	       } catch (Exception e) {
	           throw new IllegalStateException("Problem during registration of Monitoring into JMX:" + e);
	       }
	  }

	  public void unregisterFromJMX() 
	  {
	       try {
	           platformMBeanServer.unregisterMBean(this.objectName);
	       } catch (Exception e) {
	           throw new IllegalStateException("Problem during unregistration of Monitoring into JMX:" + e);
	       }
	  }
}
