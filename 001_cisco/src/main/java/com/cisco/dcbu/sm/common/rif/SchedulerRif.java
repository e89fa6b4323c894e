/*
 * Declares a job scheduling contract built on Quartz types: jobs are scheduled with a JobDataMap
 * and a start date, listed, looked up by name and group, and deleted, and the scheduler can be
 * started and stopped.
 */
package com.cisco.dcbu.sm.common.rif;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SchedulerException;

public interface SchedulerRif
{
    /**
     * Four overloads choose the job owner by an int fabric id or a String executor identifier, and
     * each pair differs only by the optional jobEndDate.
     */
    int scheduleJob(
            int fabricId,
            int iTypeOfJob,
            String name,
            JobDataMap jobDataMap,
            Date jobStartDate,
            Date jobEndDate,
            boolean disableOnFailure) throws Exception;

    int scheduleJob(
            String jobExecutorIdentifier,
            int iTypeOfJob,
            String name,
            JobDataMap jobDataMap,
            Date jobStartDate,
            Date jobEndDate,
            boolean disableOnFailure) throws Exception;

    int scheduleJob(int fabricId,
                    int iTypeOfJob,
                    String name,
                    JobDataMap jobDataMap,
                    Date jobStartDate,
                    boolean disableOnFailure) throws Exception;

    int scheduleJob(String jobExecutorIdentifier,
                    int iTypeOfJob,
                    String name,
                    JobDataMap jobDataMap,
                    Date jobStartDate,
                    boolean disableOnFailure) throws Exception;

    List getJobListByUser(String jobExecutorIdentifier)
            throws SchedulerException, RemoteException;

    JobDetail getJobDetail(String jobName, String jobGroup)
            throws SchedulerException, RemoteException;

    /**
     * Declares plain Exception, so callers must handle any checked exception, not only
     * SchedulerException.
     */
    boolean deleteJob(String jobName, final String jobGroup)
        throws SchedulerException, Exception;

    List<String> checkJobList(String jobType)
            throws SchedulerException, RemoteException;

    /**
     * Unlike the other lookup methods, declares only RemoteException.
     */
    public JobDataMap jobCallback(JobExecutionContext context)
            throws RemoteException;

    void start()
            throws Exception;

    void stop()
            throws Exception;
}
