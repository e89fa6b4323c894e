/*
 * Exposes the scheduler remotely as a stateless EJB by forwarding every SchedulerRif call,
 * unchanged, to the SchedulerManagerImpl obtained when the bean is created. Jobs are scheduled
 * either by a numeric interval or by a cron expression, with or without an end time. Listing,
 * inspecting and deleting jobs, and the job callback, all act on that same implementation object,
 * which holds the scheduler state; the bean holds none.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.rif.SchedulerRif;
import com.cisco.dcbu.sm.server.scheduler.SchedulerManagerImpl;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

import javax.ejb.Remote;
import javax.ejb.Stateless;

import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SchedulerException;

@Remote(SchedulerRif.class)
@Stateless
public class SchedulerManagerBean 
	implements SchedulerRif
{
	/**
	 * Each pooled bean instance fetches this through getInstance() at construction; all scheduling
	 * work goes through it.
	 */
	SchedulerManagerImpl 	_SchedulerMgrImpl = SchedulerManagerImpl.getInstance();
	
	public SchedulerManagerBean() throws Exception
	{}
	
	@Override
	public void start() 
		throws Exception
	{
		_SchedulerMgrImpl.start();
	}
	
	@Override
	public void stop() 
		throws Exception
	{
		_SchedulerMgrImpl.stop();
	}

	/**
	 * The meaning of interval and jobType and of the returned int are set by SchedulerManagerImpl;
	 * the value is returned as is.
	 */
	@Override
	public int scheduleJob(int interval, int jobType, String jobName, 
		JobDataMap jobStatesMap, Date startTime, Date endTime, boolean persist) 
		throws Exception  
	{
		return _SchedulerMgrImpl.scheduleJob(interval, jobType, jobName,
			jobStatesMap, startTime, endTime, persist);
	}
	
	/**
	 * Schedules a job driven by a cron expression.
	*/
	@Override
	public int scheduleJob(String cronExpression, int jobType, String jobName, 
		JobDataMap jobStatesMap, Date startTime, Date endTime, boolean persist) 
		throws Exception
	{
		return _SchedulerMgrImpl.scheduleJob(cronExpression, jobType, 
			jobName, jobStatesMap, startTime, endTime, persist);
	}
	
	/**
	 * Same as the interval overload above, but without an end time.
	 */
	@Override
	public int scheduleJob(int interval, int jobType, String jobName, 
		JobDataMap jobStatesMap, Date startTime, boolean persist) 
		throws Exception  
	{
		return _SchedulerMgrImpl.scheduleJob(interval, jobType, jobName,
			jobStatesMap, startTime, persist);
	}
	
	@Override
	public int scheduleJob(String cronExpression, int jobType, String jobName, 
		JobDataMap jobStatesMap, Date startTime, boolean persist) 
		throws Exception 
	{
		return _SchedulerMgrImpl.scheduleJob(cronExpression, jobType, 
			jobName, jobStatesMap, startTime, persist);
	}
	
	@Override
	public List getJobListByUser(String userName) 
		throws SchedulerException, RemoteException
	{
		return _SchedulerMgrImpl.getJobListByUser(userName);
	}
	
	@Override
	public List<String> checkJobList(String userName) 
		throws SchedulerException, RemoteException	
	{
		return _SchedulerMgrImpl.checkJobList(userName);
	}
	
	@Override
	public JobDataMap jobCallback(JobExecutionContext jobCxt) 
		throws RemoteException
	{
		return _SchedulerMgrImpl.jobCallback(jobCxt);
	}
	
	/**
	 * The boolean result and any scheduler exception pass through unchanged.
	 */
	@Override
	public boolean deleteJob(String jobName, String groupName) 
		throws SchedulerException, Exception
	{
		return _SchedulerMgrImpl.deleteJob(jobName, groupName);
	}
	
	@Override
	public JobDetail getJobDetail(String jobName, String groupName) 
		throws SchedulerException, RemoteException
	{
		return _SchedulerMgrImpl.getJobDetail(jobName, groupName);
	}
}
