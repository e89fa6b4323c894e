/*
 * Declares the remote scheduling contract, with the same operations as the local one: scheduling
 * jobs by ID or cron expression, checking whether jobs are running or match, unscheduling, and
 * start and stop hooks.
 */
package com.cisco.dcbu.sm.server.scheduler;

import org.quartz.SchedulerException;

public interface SchedulerRemote {
	public String scheduleSimpleJob(org.quartz.Job job, boolean persist) throws SchedulerException ;
	public String scheduleSimpleJob(org.quartz.Job job, java.util.Date startTime, long repeatInterval, boolean persist) throws SchedulerException ;
	public String scheduleCronJob(org.quartz.Job job,String cronExpression,boolean persist);
	public boolean isTheJobRunning(String jobID) throws SchedulerException ;
	public boolean isTheSameJob(String jobID, org.quartz.Job job)throws SchedulerException;
	public boolean unscheduleJob(String jobID) throws Exception ;
	public void start() throws Exception;
    public void stop();
}
