/*
 * Singleton startup EJB that starts only once the Quartz service is up. It registers itself with
 * the platform MBean server as dcm:service=Capacity and schedules a daily capacity job named after
 * the local host. start runs after construction: it registers with JMX, then replaces any job of
 * that name. stop runs before destruction: it unregisters, then deletes the job. The capacity
 * operations come from CapacityManager and are reachable remotely through CapacityRif and over JMX
 * through CapacityMBean.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.rif.CapacityRif;
import com.cisco.dcbu.sm.server.inventory.CapacityManager;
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

@Remote(CapacityRif.class)
@DependsOn("user:service=QuartzService,name=QuartzService")
@Singleton
@Startup
public class Capacity extends CapacityManager implements CapacityMBean {

	static Logger _Logger = Logger.getLogger("Capacity");
	
	public final static int SCHEDULE_SUCCESS = 0;	
	public final static int SCHEDULE_DUPLICATE_NAME = -1;
	public final static int SCHEDULE_UNDEFINED_JOB_TYPE = -2;
	
	public final static int CAPACITY_JOB = 8;

    public final static int RUN_ONCE = 1;
    public final static int RUN_DAILY = 2;
    public final static int RUN_TEST = 4;
    public final static int ONE_HOUR = 3600000;
    
    String _JobName = null;
    
    
    private MBeanServer platformMBeanServer;
    private ObjectName objectName = null;
    
	public void create() throws Exception{}

	@Override
	@PostConstruct
	public void start() throws Exception{
		_Logger.info("Capacity service bean starting....");
		// This call sits outside the try below, so a registration failure throws
		// IllegalStateException out of start and the job is never scheduled.
		registerInJMX();
		
        try{
        JobDataMap jobStatesMap = new JobDataMap();
        
        _JobName = "capacity_job_" + InetAddress.getLocalHost().getHostName();
        Date startDate = new Date(System.currentTimeMillis() + ONE_HOUR);
        // Deleting first means a restart on the same host replaces the job scheduled there before.
        // The first run is ONE_HOUR milliseconds after startup, then daily.
        SchedulerManagerImpl.getInstance().deleteJob(_JobName);
        int scheduleResultCode = SchedulerManagerImpl.getInstance().scheduleJob(
        		RUN_DAILY, CAPACITY_JOB, _JobName, jobStatesMap, startDate, null, true);
        // Any other result code, such as SCHEDULE_DUPLICATE_NAME or SCHEDULE_UNDEFINED_JOB_TYPE,
        // is only logged and start still completes.
        if (scheduleResultCode == SCHEDULE_SUCCESS)
        {
        	_Logger.info("Sucessfully scheduled job " +  _JobName + ".");
        }
        else
        {
        	_Logger.warn("Error: Job " +  _JobName + " scheduling failed");
        }
        }catch(SchedulerException e){
        	_Logger.warn("Error: " + e.getMessage());
        }catch(Exception e){
        	_Logger.warn("Error: " + e.getMessage());
        }	
	}

	@Override
	@PreDestroy
	public void stop() {
		_Logger.info("Capacity service bean stopping....");
		unregisterFromJMX();
		try {
			SchedulerManagerImpl.getInstance().deleteJob(_JobName);
		} catch (Exception e) {
			_Logger.warn(e.getMessage(),e);
		}
	}
	
	public void destroy() {

	}
	
    public void registerInJMX(){
        try {
        	_Logger.warn("********* Registering dcm:service=Capacity");
        	// Unique identification of MBeans
    		objectName = new ObjectName("dcm:service=Capacity");

    		// Get the Platform MBean Server
    		platformMBeanServer = ManagementFactory.getPlatformMBeanServer();
    		// Register this bean as an MBean
    		platformMBeanServer.registerMBean(this, objectName);
        }
        catch(Exception e) {
            throw new IllegalStateException("Problem during registration of Monitoring into JMX:" + e);
        }
    }
	
    public void unregisterFromJMX() {
        try {
        	// Uses the server and name saved by registerInJMX; any failure is rethrown as
        	// IllegalStateException.
        	platformMBeanServer.unregisterMBean(objectName);
        }
        catch( Exception e ) {
            throw new IllegalStateException("Problem during unregistration of Monitoring into JMX:" + e);
        }
    }	
}
