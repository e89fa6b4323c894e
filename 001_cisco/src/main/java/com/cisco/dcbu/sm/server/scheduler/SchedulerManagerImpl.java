/*
 * Wraps a Quartz scheduler, looked up over JNDI, as a lazily created singleton that schedules,
 * lists and removes jobs. Every job is registered with JobDirector as its Quartz class, and a
 * numeric job type picks the class that does the work, which is stored in the data map under
 * jobClassName. jobCallback reads that name back, instantiates the class and runs it. Jobs are
 * grouped by their UserName data-map entry, or DCM_Group when it is absent, and each trigger is
 * named "trigger_" plus the job name.
 */
package com.cisco.dcbu.sm.server.scheduler;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.rif.SchedulerRif;
import com.cisco.dcbu.sm.server.scheduler.jobs.AnalysisReportJob;
import com.cisco.dcbu.sm.server.scheduler.jobs.BackUpConfigJob;
import com.cisco.dcbu.sm.server.scheduler.jobs.CapacityJob;
import com.cisco.dcbu.sm.server.scheduler.jobs.CustomReportJob;
import com.cisco.dcbu.sm.server.scheduler.jobs.DCNMReportJob;
import com.cisco.dcbu.sm.server.scheduler.jobs.IndexJob;
import com.cisco.dcbu.sm.server.scheduler.jobs.JobDirector;
import com.cisco.dcbu.sm.server.scheduler.jobs.PmServiceJob;
import com.cisco.dcbu.sm.server.smisjob.JobManagementJob;
import com.cisco.dcbu.sm.server.web.WebConst;
import com.cisco.dcbu.sme.accounting.SMEKMCAccountingJob;
import com.cisco.dcbu.sme.ckmc.replication.SMEKMCReplicationJob;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.naming.InitialContext;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.quartz.CronTrigger;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;
import org.quartz.StatefulJob;
import org.quartz.TriggerUtils;
import org.quartz.impl.StdScheduler;

public class SchedulerManagerImpl implements SchedulerRif {

  private Logger                                   _log                     = null;
  private InitialContext                           _IniCtx                  = null;
  private StdScheduler                             _Scheduler               = null;
  /**
   * Holds the last ID returned by getJobID. It is null until the first call, and that decides
   * whether a numeric suffix is appended.
   */
  private String                                   _JobID;
  /**
   * Set once at construction; its millisecond value is the prefix of every generated job ID.
   */
  private Date                                     _TimeStamp;
  private long                                     _TimeSuffix;
  /**
   * The JNDI name under which the constructor expects to find the Quartz StdScheduler.
   */
  public final String                              QUARTZ_JNDI              = "QuartzScheduler";                     // jndi  
  /**
   * The default job and trigger group, used when a job's data map has no UserName entry and by the
   * lookups that take no group.
   */
  public final String                              GROUP_NAME               = "DCM_Group";
  /**
   * The data-map key that holds the class name of the job to run; jBossMigration writes the same
   * literal key.
   */
  private final String COMMON_JOB_KEY               = "jobClassName";

  /**
   * Interval codes accepted by scheduleJob(int, ...); each one selects a single trigger form in
   * its switch.
   */
  public static final int                          RUN_ONCE                 = 1;
  public static final int                          RUN_DAILY                = 2;
  public static final int                          RUN_WEEKLY               = 3;
  public static final int                          RUN_TEST                 = 4;
  public static final int                          RUN_MONTHLY              = 5;
  public static final int                          RUN_HOURLY               = 6;

  /**
   * Return codes of the scheduling methods: 0 means the job was scheduled, and -1 means the name
   * is already taken in its group.
   */
  public static final int                          SCHEDULE_SUCCESS         = 0;
  public static final int                          SCHEDULE_DUPLICATE_NAME  = -1;
  public static final int                          SCHEDULE_UNDEFINED_JOB_TYPE = -2;
  /**
   * System property names that validateEmailSettings requires to be set and non-empty.
   */
  private static final String SMTP_HOST = "server.forward.email.smtphost";
  private static final String SENDER_ADDRESS = "server.forward.email.fromAddress";

  private static SchedulerManagerImpl              _Instance                = null;
  /** Constructor */

  private SchedulerManagerImpl() throws Exception { 

    // Logging is configured before the logger is fetched, so messages from the lookup below are
    // captured.
    GenUtil.loadServerLog4j();
    _log = LogManager.getLogger("FmQuartzScheduler");

    _IniCtx = new InitialContext();
    // The cast throws if the JNDI object is not a StdScheduler, so the null check below only
    // covers a null binding.
    _Scheduler = (StdScheduler) _IniCtx.lookup(QUARTZ_JNDI);
    if (_Scheduler==null){
      _log.error("Failed to acquire schedulers!");
      throw new Exception ("Look up schedulers fails");
    }
    // If the executing job was started prior to schedule restart
    // change the job class to scheduler job
    jBossMigration();
    // Stored jobs are rewritten before this start, so triggers that fire first already see
    // JobDirector as their class.
    if (_Scheduler.isShutdown()) {
      _Scheduler.start();
      _log.info("Quartz Scheduler Started.");
    }
    // Together these fields fix the job-ID prefix, and the suffix counter starts from zero.
    _TimeStamp = new Date();
    _TimeSuffix = 0;

  }

  /**
   * Walks every job in every group. Each job whose class lies in the application's own package
   * prefix but is not JobDirector gets its class name moved into the data map under jobClassName,
   * with JobDirector set as the job class. Jobs already using JobDirector are skipped, so a second
   * run changes nothing. The first exception ends the scan and is only logged, so later jobs stay
   * as they were.
   */
  private void jBossMigration() {
    // If the executing job was started prior to schedule restart
    // change the job class to scheduler job
    try {
      String[] groupNameArr = _Scheduler.getJobGroupNames();
      for (String groupName : groupNameArr) {
        String[] jobNameArr = _Scheduler.getJobNames(groupName);
        for (String jobName : jobNameArr) {
          JobDetail jobDetail = _Scheduler.getJobDetail(jobName,groupName);
          Class jClass = jobDetail.getJobClass();
          String curJobName = jClass.getName();
          if (curJobName.startsWith("com.cisco.dcbu") && !curJobName.equalsIgnoreCase(JobDirector.class.getName() ) ) {
            jobDetail.setJobClass(JobDirector.class);
            JobDataMap jDataMap = jobDetail.getJobDataMap();
            jDataMap.put("jobClassName", curJobName);
            // With replace set to true, this overwrites the stored definition under the same name
            // and group.
            _Scheduler.addJob(jobDetail, true);
          }
        }
      }
    } catch (Exception ex) {
      _log.warn(ex.getMessage(),ex);
    }

  }
  /**
   * Creates the instance on the first call. A failed lookup throws and leaves _Instance null, so
   * the next call tries again.
   */
  public static SchedulerManagerImpl getInstance() throws Exception{
    if(_Instance == null) {
      _Instance = new SchedulerManagerImpl();
    }
    return _Instance;
  }

  /**
   * Schedules with no end time.
   */
  public int scheduleJob(int interval, int jobType, String jobName, JobDataMap jobStatesMap, Date startTime, boolean persist) throws Exception{
    return scheduleJob(interval, jobType, jobName, jobStatesMap, startTime, null, persist);    
  }
  
  /**
   * Turns an interval code into either a one-shot trigger or a cron expression built from
   * startTime, then delegates. startTime must be non-null, because it is formatted before any
   * default is applied. An interval outside the six cases schedules nothing and still returns
   * SCHEDULE_SUCCESS.
   */
  public int scheduleJob(int interval, int jobType, String jobName, JobDataMap jobStatesMap, Date startTime, Date endTime, boolean persist) throws Exception{

    int scheduledJobCode = SCHEDULE_SUCCESS;
    String cronExpression = null;
    // Fields are formatted in cron order: seconds, minutes, hours. For example, a start of
    // 14:30:05 on Tuesday the 7th gives time "05 30 14", weekDay "TUE" and monthDay "7".
    final SimpleDateFormat timeFormat = new SimpleDateFormat("ss mm HH"); 
    // The English locale keeps day names in the three-letter form that cron expects, whatever the
    // server locale.
    final SimpleDateFormat weekDayFormat = new SimpleDateFormat("EEE", Locale.ENGLISH); 
    final SimpleDateFormat monthDayFormat = new SimpleDateFormat("d"); 

    String time = timeFormat.format(startTime);
    String weekDay = weekDayFormat.format(startTime).toUpperCase();
    String monthDay = monthDayFormat.format(startTime).toUpperCase();
    // When dailyToHourly is set, every interval becomes hourly, including the one-shot interval.
    // monthlyTo5Min only turns monthly schedules into the five-minute schedule.
    String hourlyCronExpression = System.getProperty("dailyToHourly");
    String fiveMinCronExpression = System.getProperty("monthlyTo5Min");
    interval = (hourlyCronExpression != null) ? RUN_HOURLY:interval;
    interval = (fiveMinCronExpression != null && interval == RUN_MONTHLY) ? RUN_TEST:interval;
    String jobInstanceStr=getJobObj(jobType);
    // An unknown job type stores null under the key.
    jobStatesMap.put(COMMON_JOB_KEY, jobInstanceStr);

    switch (interval) {
    case RUN_ONCE:
      scheduledJobCode = scheduleSimpleJob(jobType, jobName, jobStatesMap, startTime, persist);
      break;
    case RUN_DAILY:
      // Fires at the start time every day, for example "05 30 14 * * ?".
      cronExpression = (hourlyCronExpression != null) ? hourlyCronExpression:time + " * * ?" ;
      scheduledJobCode = scheduleCronJob(jobType, jobName, jobStatesMap, startTime, endTime, cronExpression, persist);
      break;
    case RUN_HOURLY:
      // Fires at the top of every hour, whatever startTime is and whatever value the property
      // holds.
      cronExpression = "0 0 0/1 * * ?";
      scheduledJobCode = scheduleCronJob(jobType, jobName, jobStatesMap, startTime, endTime, cronExpression, persist);
      break;
    case RUN_WEEKLY:
      // For example "05 30 14 ? * TUE"; the day-of-month field is "?" because the day of the week
      // is given.
      cronExpression = time + " ? * " + weekDay;
      scheduledJobCode = scheduleCronJob(jobType, jobName, jobStatesMap, startTime, endTime, cronExpression, persist);
      break;
    case RUN_MONTHLY:
      // For example "05 30 14 7 * ? ". A start on the 31st only fires in months that have a 31st.
      cronExpression = time + " " + monthDay + " * ? ";
      scheduledJobCode = scheduleCronJob(jobType, jobName, jobStatesMap, startTime, endTime, cronExpression, persist);
      break;
    case RUN_TEST:
      // Fires every five minutes, starting from minute zero.
      cronExpression = "0 0/5 * * * ?";
      scheduledJobCode = scheduleCronJob(jobType, jobName, jobStatesMap, startTime, endTime, cronExpression, persist);
      break;	    	
    }
    return scheduledJobCode;
  }

  /**
   * Passes the caller's cron expression straight to scheduleCronJob; the time fields formatted
   * here are not used.
   */
  public int scheduleJob(String cronExpression, int jobType, String jobName, JobDataMap jobStatesMap, Date startTime, Date endTime, boolean persist) throws Exception{

    int scheduledJobCode = SCHEDULE_SUCCESS;
    final SimpleDateFormat timeFormat = new SimpleDateFormat("ss mm HH"); 
    final SimpleDateFormat weekDayFormat = new SimpleDateFormat("EEE"); 

    String time = timeFormat.format(startTime);
    String weekDay = weekDayFormat.format(startTime).toUpperCase();

      scheduledJobCode = scheduleCronJob(jobType, jobName, jobStatesMap, startTime, endTime, cronExpression, persist);
    return scheduledJobCode;
  }
  /**
   * Registers a cron-triggered job in the group named by the UserName data-map entry, or in
   * GROUP_NAME. It first checks that the name is free in that group and returns
   * SCHEDULE_DUPLICATE_NAME without scheduling if it is not. An invalid cron expression makes the
   * CronTrigger constructor throw.
   */
  private int scheduleCronJob(int jobType, String jobName, JobDataMap jobDataMap, Date startTime, Date endTime, String cronExpression, boolean persist) throws Exception{
    final String jobInstanceStr=getJobObj(jobType);
    jobDataMap.put(COMMON_JOB_KEY, jobInstanceStr);

    CronTrigger trigger;
    JobDirector job = new JobDirector();
    _log.info("------- Scheduling cron Job -------------------");

    //if ure to not specify the start time, a default value will be System Current Time.
    startTime = (startTime == null) ? TriggerUtils.getEvenMinuteDate(new Date()):startTime;
    // A null name takes a generated ID.
    String newJobID = (jobName == null) ? getJobID() : jobName;	    

    String userName = null;	    
    userName = jobDataMap.getString("UserName");
    // Names are compared ignoring case, so "Backup" and "backup" clash within one group.
    if(!validateJobName(newJobID, (userName == null) ? GROUP_NAME : userName)){
      _log.error("Job name:" + jobName + " already exist, please pick another one!");
      return SCHEDULE_DUPLICATE_NAME;
    }

    String groupName = (userName == null) ? GROUP_NAME : userName;	    
    // The trigger shares the job's group and is named "trigger_" plus the job ID, the form that
    // unscheduleJob rebuilds.
    trigger = new CronTrigger("trigger_" + newJobID, groupName, newJobID, groupName, startTime, endTime, cronExpression);
    // JobDirector is the Quartz job class; the class that does the real work is named in
    // jobDataMap.
    JobDetail jobDetail = new JobDetail(newJobID, groupName,
        job.getClass());
    jobDetail.setJobDataMap(jobDataMap);	    	     
    //If ure schedule volatile job(non-persist job), need set these two properties as true, otherwise this job would be recovered after restart.
    if(!persist){
      jobDetail.setVolatility(true);
      trigger.setVolatility(true);
    }	    
    _Scheduler.scheduleJob(jobDetail, trigger);
    _log.info(jobDetail.getFullName() + " will start at: " + startTime);
    return SCHEDULE_SUCCESS;

  }

  /**
   * Registers a job that fires once at startTime, with the same naming, group and duplicate rules
   * as scheduleCronJob. jobType is not read here, because scheduleJob has already stored the job
   * class in jobDataMap.
   */
  private int scheduleSimpleJob(int jobType, String jobName, JobDataMap jobDataMap, Date startTime, boolean persist) throws SchedulerException{
    SimpleTrigger trigger;
    _log.info("------- Scheduling Jobs -------------------");
    //if ure to not specify the start time, a default value will be System Current Time.
    startTime = (startTime == null) ? TriggerUtils.getEvenMinuteDate(new Date()):startTime;
    String newJobID = (jobName == null) ? getJobID() : jobName;	    

    String userName = null;	    
    userName = jobDataMap.getString("UserName");
    if(!validateJobName(newJobID, (userName == null) ? GROUP_NAME : userName)){
      _log.error("Job name:" + jobName + " already exist, please pick another one!");
      return SCHEDULE_DUPLICATE_NAME;
    }

    String groupName = (userName == null) ? GROUP_NAME : userName;	    
    trigger = new SimpleTrigger("trigger_" + newJobID, groupName, startTime);
    JobDetail jobDetail = new JobDetail(newJobID, groupName,
        JobDirector.class);
    jobDetail.setJobDataMap(jobDataMap);	    	     
    //If ure schedule volatile job(non-persist job), need set these two properties as true, otherwise this job would be recovered after restart.
    if(!persist){
      jobDetail.setVolatility(true);
      trigger.setVolatility(true);
    }	        
    _Scheduler.scheduleJob(jobDetail, trigger);
    _log.info(jobDetail.getFullName() + " will run at: " + startTime);
    return SCHEDULE_SUCCESS;
  }

  /**
   * Registers a job that repeats every repeatInterval milliseconds with no end. It always uses a
   * fresh generated ID, so no duplicate check is made, and it returns that ID instead of a status
   * code.
   */
  public String scheduleSimpleJob(int jobType, HashMap<Object,Object> jobStatesMap, Date startTime, long repeatInterval, boolean persist) throws SchedulerException, RemoteException{	 	
    SimpleTrigger trigger;
    _log.info("------- Scheduling Jobs -------------------");
    //if ure to not specify the start time, a default value will be System Current Time.
    startTime = (startTime == null) ? TriggerUtils.getEvenMinuteDate(new Date()):startTime;
    String newJobID = getJobID();	    

    //reassembling the HashMap into a JobDataMap
    String userName = null;
    JobDataMap jobDataMap = new JobDataMap();
    // This entry is put first, so a jobClassName entry in the caller's map overrides the class
    // chosen by jobType.
    jobDataMap.put(COMMON_JOB_KEY, getJobObj(jobType));
    Iterator<Object> itr = jobStatesMap.keySet().iterator();
    Object key = null;
    Object value = null;
    while(itr.hasNext()){	    		
      key = itr.next();
      value = jobStatesMap.get(key);
      // A UserName entry also selects the group; its value must be a String, or the cast fails.
      if(key.equals("UserName")){
        userName = (String)value;
      }
      jobDataMap.put(key, value);	    		
    }

    String groupName = (userName == null) ? GROUP_NAME : userName;	    
    trigger = new SimpleTrigger("trigger_" + newJobID, groupName, startTime, null, SimpleTrigger.REPEAT_INDEFINITELY, repeatInterval);
    JobDetail jobDetail = new JobDetail(newJobID, groupName,
        JobDirector.class);
    jobDetail.setJobDataMap(jobDataMap);	    	     
    //If ure schedule volatile job(non-persist job), need set these two properties as true, otherwise this job would be recovered after restart.
    if(!persist){
      jobDetail.setVolatility(true);
      trigger.setVolatility(true);
    }	    
    _Scheduler.scheduleJob(jobDetail, trigger);
    _log.info(jobDetail.getFullName() + " will start at: " + startTime);
    return newJobID;
  }

  /**
   * Looks only in GROUP_NAME, so jobs grouped under a user name are not affected. Returns false
   * when there is no such trigger.
   */
  public boolean unscheduleJob(String jobID) throws Exception{

    // If the volatile job does not exist, this call to unscheduleJob will do nothing.
    return _Scheduler.unscheduleJob("trigger_" + jobID, GROUP_NAME);
  }

  /**
   * True when the stored job's class, or the class named under jobClassName, equals the class of
   * newJob. Only GROUP_NAME is searched.
   */
  public boolean isTheSameJob(String jobID, org.quartz.Job newJob)throws SchedulerException{
    JobDetail jDetail = _Scheduler.getJobDetail(jobID, GROUP_NAME);
    if (newJob.getClass().equals(jDetail.getJobClass()) || newJob.getClass().getName().equals(jDetail.getJobDataMap().get(COMMON_JOB_KEY))){
      return true;
    }
    return false;
  }

  /**
   * Scans the jobs executing right now for a name equal to jobID, ignoring case; the group is not
   * compared.
   */
  public boolean isTheJobRunning(String jobID) throws SchedulerException{
    List jobList = _Scheduler.getCurrentlyExecutingJobs();
    for(int i=0; i < jobList.size(); i++){
      JobExecutionContext jExecutionContext = (JobExecutionContext)jobList.get(i);
      JobDetail jDetail = jExecutionContext.getJobDetail();
      if (jobID.equalsIgnoreCase(jDetail.getName())){
        return true;
      }
    }
    return false;
  }

  /**
   * Generates a job ID from the start-up timestamp, appending an
   * incrementing suffix on each further call.
   */
  private String getJobID() throws SchedulerException{
    // For example, with a start-up time of 1000 ms the calls return "1000A", "1000A1", "1000A2";
    // only the first call has no suffix.
    if(_JobID == null){
      _JobID = String.valueOf(_TimeStamp.getTime()) + "A";   	
    }else{
      _TimeSuffix++;
      _JobID = String.valueOf(_TimeStamp.getTime()) + "A" + String.valueOf(_TimeSuffix);   	  }
    return _JobID;
  }

  /** 
   * Get job list by user name
   * @param userName
   * @return
   * @throws SchedulerException 
   */	
  public List<JobDetail> getJobListByUser(String userName) throws SchedulerException, RemoteException{

    // Per-user jobs sit in a group named after the user, so the user name serves as the group
    // name.
    String[] jobName = _Scheduler.getJobNames(userName);
    List<JobDetail> list = new ArrayList<JobDetail>();
    for (int i = 0; i < jobName.length; i++){
      JobDetail jobDetail = _Scheduler.getJobDetail(jobName[i], userName);
      list.add(jobDetail);
    }
    return list;
  }
  
  
  public List<JobDetail> getFullJobList() throws SchedulerException, RemoteException{
    
    
    
    // The first pass looks jobs up by trigger name within each trigger group, and the second by
    // job name within each job group. Null details are skipped in both passes.
    String[] trgGrpName = _Scheduler.getTriggerGroupNames();
    String[] jobGrpName = _Scheduler.getJobGroupNames();
    List<JobDetail> list = new ArrayList<JobDetail>();
    
    if(trgGrpName != null){
        for (int i = 0; i < trgGrpName.length; i++){
          String[] jobNames;
          jobNames =_Scheduler.getTriggerNames(trgGrpName[i]);
            if(jobNames != null){
                for(int k=0;k<jobNames.length;k++){
                    JobDetail jobDetail = _Scheduler.getJobDetail(jobNames[k],trgGrpName[i]); 
                    if(jobDetail != null)
                        list.add(jobDetail);
                }
            }
        }
    }
    
    if(jobGrpName != null){
        for (int i = 0; i < jobGrpName.length; i++){
            String[] jobNames;
            jobNames =_Scheduler.getJobNames(jobGrpName[i]);
            if(jobNames != null){
                for(int k=0;k<jobNames.length;k++){
                    JobDetail jobDetail = _Scheduler.getJobDetail(jobNames[k],jobGrpName[i]); 
                    if(jobDetail != null)
                        list.add(jobDetail);
                }
            }
        }
    }
    
    return list;
  }

  /** 
   * If some DevicePool was deleted, the corresponding jobs would still exist in scheduler, need clean up it from scheduler.
   * @param userName
   * @return
   * @throws SchedulerException 
   */	
  public List<String> checkJobList(String userName) throws SchedulerException, RemoteException{

    // A job whose detail cannot be loaded is unscheduled, deleted and reported in the returned
    // list. Jobs that load are left alone.
    String[] jobName = _Scheduler.getJobNames(userName);
    List<String> list = new ArrayList<String>();
    for (int i = 0; i < jobName.length; i++){
      try{
        JobDetail jobDetail = _Scheduler.getJobDetail(jobName[i], userName);
      }catch(Exception e){
        _Scheduler.unscheduleJob(jobName[i], userName);
        _Scheduler.deleteJob(jobName[i], userName);
        list.add(jobName[i]);
      }
    }
    return list;
  }

  /** Get JobDetail by JobName and UserName*/   
  public JobDetail getJobDetail(String jobName, String groupName) throws SchedulerException, RemoteException{
    return _Scheduler.getJobDetail(jobName, groupName);		
  }

  /**
   * Maps a numeric job type to the name of the class that jobCallback will instantiate. Type 3 and
   * any other unlisted value yield null.
   */
  private String getJobObj(int jobType){
    switch (jobType) {

    case 1:
      return CustomReportJob.class.getName();
    case 2:
      return AnalysisReportJob.class.getName();
    case 4:
      return SMEKMCAccountingJob.class.getName();
    case 5:
      return SMEKMCReplicationJob.class.getName();
    case 6:
      return IndexJob.class.getName();
    case 7:
      return BackUpConfigJob.class.getName();
    case 8:
      return CapacityJob.class.getName();
    case 9:
      return DCNMReportJob.class.getName();
    case 10:
      return JobManagementJob.class.getName();
    case 11:
      return PmServiceJob.class.getName();
    default:
      return null;
    }

  }

  /**
   * Deletes from GROUP_NAME.
   */
  public boolean deleteJob(String jobName) throws SchedulerException, Exception{
    return deleteJob(jobName, null);
  }
  
  /**
   * A null group means GROUP_NAME. Quartz removes the job's triggers together with the job.
   */
  public boolean deleteJob(String jobName, String groupName) throws SchedulerException, Exception{
    return _Scheduler.deleteJob(jobName, (groupName == null) ? GROUP_NAME : groupName);
  }

  /**
   * It's used to clean up existing jobs in scheduler
   */
  public void cleanUp() throws Exception{
    // Unschedules every trigger in every group first, then deletes every job that remains,
    // persistent jobs included.
    String names[];
    _log.warn("***** Deleting existing jobs/triggers *****");
    String groups[] = _Scheduler.getTriggerGroupNames();
    for(int i = 0; i < groups.length; i++){
      names = _Scheduler.getTriggerNames(groups[i]);

      for(int j = 0; j < names.length; j++)
        _Scheduler.unscheduleJob(names[j], groups[i]);

    }
    groups = _Scheduler.getJobGroupNames();
    for(int i = 0; i < groups.length; i++){
      names = _Scheduler.getJobNames(groups[i]);
      for(int j = 0; j < names.length; j++)
        _Scheduler.deleteJob(names[j], groups[i]);

    }
  }	

  /**
   * Returns true when no job in the group has the same name, ignoring case.
   */
  private boolean validateJobName(String jobName, String userName) throws SchedulerException{
    String jobNames[] = _Scheduler.getJobNames(userName);
    for(int i = 0; i < jobNames.length; i++){
      if(jobName.equalsIgnoreCase(jobNames[i])){
        return false;
      }
    }
    return true;
  }

  public static void validateEmailSettings() throws RemoteException{

    // The sender address is checked first, so when both properties are missing only the sender
    // error is reported.
    String smtpServer = System.getProperty(SMTP_HOST);
    String senderAddr =  System.getProperty(SENDER_ADDRESS);
    if(senderAddr == null || senderAddr.length() == 0) 
      throw new RemoteException("Please set property: " + SENDER_ADDRESS + " under admin --> Server Properties");
    if (smtpServer == null || smtpServer.length() == 0) 
      throw new RemoteException("Please set property: " + SMTP_HOST + " under admin --> Server Properties");
  }

  /**
   * Runs the job whose class is named under jobClassName: it creates the class with its
   * no-argument constructor, casts it to StatefulJob and calls execute with the same context. Any
   * failure, such as an unknown class or one that is not a StatefulJob, is logged as a warning and
   * not rethrown. Returns the job's data map, including changes made by the job or by the rewrite
   * below.
   */
  public JobDataMap jobCallback(JobExecutionContext jobCxt) throws RemoteException {	        
    JobDetail jobDetail = jobCxt.getJobDetail();
    String  jobInstanceStr=(String)jobDetail.getJobDataMap().get(COMMON_JOB_KEY);
    try {
      // DCNM report jobs stored with the custom report job class are switched
      // to the DCNM report job class once
      if (jobDetail.getJobDataMap().get("JobType") != null && 
          ((String)jobDetail.getJobDataMap().get("JobType")).equalsIgnoreCase(WebConst.JOB_TYPES[9])  &&
          jobInstanceStr.equalsIgnoreCase(CustomReportJob.class.getName())) {
        // The new class name is written back, so the returned map carries it.
        jobInstanceStr=DCNMReportJob.class.getName();
        jobDetail.getJobDataMap().put(COMMON_JOB_KEY,jobInstanceStr);            
      }
        // Reflection requires a public no-argument constructor.
        StatefulJob jobObj = (StatefulJob)Class.forName(jobInstanceStr).newInstance();
        jobObj.execute(jobCxt);
    } catch (Exception ex) {
        _log.warn(ex.getMessage(),ex);
    }
    return jobCxt.getJobDetail().getJobDataMap();
  }

  /**
   * These lifecycle hooks only log; the Quartz scheduler itself is started by the constructor.
   */
  public void start() throws Exception {
    _log.info("SchedulerManager - Starting");


  }

  public void stop() {
    _log.info("SchedulerManager - Stopping");

  }

  /**
   * Cron scheduling with no end time.
   */
  @Override
  public int scheduleJob(String cronExpression, int jobType, String jobName, JobDataMap jobStatesMap, Date startTime, boolean persist) throws Exception {
    return scheduleJob(cronExpression, jobType, jobName, jobStatesMap, startTime, null, persist);    
  }

}
