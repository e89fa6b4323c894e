/*
 * Runs configuration delivery tasks, either at once or at a scheduled time through a Quartz
 * trigger. Each run is a ConfigDeliveryJobOrganiser that builds one ConfigDeliveryJob per device
 * with an IP address. It runs those jobs in parallel or one after another, optionally rolls back
 * the devices that succeeded, and records per-device and overall status through a database
 * session. Every submitted future is kept in futureCache under its task id, so that cancelJob can
 * flag the jobs and the once-a-second run() can drop finished ones. initialize() must run before
 * scheduling or submitting, because it creates the scheduler reference, the cleanup timer and both
 * executor pools.
 */
package com.cisco.dcbu.sm.server.web.cfgdelivery;

import com.cisco.dcbu.dcm.cfgtemplate.parser.TemplateFileParser;
import com.cisco.dcbu.dcm.cfgtemplate.parser.model.ReportItem;
import com.cisco.dcbu.dcm.cfgtemplate.parser.model.Template;
import com.cisco.dcbu.dcm.common.Pair;
import com.cisco.dcbu.dcm.model.cfgdelivery.ConfigDeliveryTask;
import com.cisco.dcbu.dcm.model.cfgdelivery.ConfigDeliveryTaskDeviceDetails;
import com.cisco.dcbu.dcm.model.cfgdelivery.TemplateConfigDeliveryTask;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskDeliveryOrderSetting;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskDeviceStatus;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskRollbackSetting;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskStatus;
import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.jaxws.handler.SecurityHandler;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.event.SyslogEntry;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.scheduler.jobs.JobDirector;
import com.cisco.dcbu.sm.server.web.lan.connector.CliResponse;
import com.cisco.dcbu.sm.server.web.lan.persister.CommonSessionPersisterFactory;
import com.cisco.dcbu.sm.server.web.lan.persister.SessionPersister;
import com.cisco.dcbu.sm.server.web.lan.persister.Transaction;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.hibernate.criterion.Restrictions;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;
import org.quartz.StatefulJob;
import org.quartz.impl.StdScheduler;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Singleton timer task: run() prunes finished jobs from futureCache, and the executors run every
 * config delivery job. Use INSTANCE; the constructor is private.
 */
public class ConfigDeliveryJobController extends TimerTask{

	
	
	/**
	 * Static so that the static ConfigDeliveryQuartzJob can log through it as well as the inner
	 * classes.
	 */
	protected static final Logger log = LogManager.getLogger("fms");

	
	/**
	 * Maps a task instance class id to the futures of the organiser and device jobs submitted for
	 * it. Every read and write synchronizes on the map itself, which is how submitJob, run,
	 * cancelJob and cleanup stay consistent across threads.
	 */
	Map<Long, Collection<FutureWrapper>>  futureCache = new HashMap<Long, Collection<FutureWrapper>>();
	
	
	/**
	 * Stays null until initialize() runs, so the schedule and delete methods depend on initialize
	 * having run first.
	 */
	private StdScheduler scheduler;
	
	/**
	 * Named timer thread that calls run() on this instance every second once initialize() has
	 * scheduled it.
	 */
	private Timer cleanupTimer = new Timer("ClearsCompletedConfigDeliveryJobs");
	
	
	/**
	 * Bounds how many device jobs run at once on es. A value of -1 makes initialize skip creating
	 * both pools.
	 */
	private static int THREAD_POOL_SIZE =10 ; 
	
	
	public static int DEFAULT_CLI_TIMEOUT = 60;
	/**
	 * Fixed pool that runs the device jobs, while organiserEs is an unbounded cached pool that
	 * runs only ConfigDeliveryJobOrganiser instances.
	 */
	ExecutorService es = null;
	ExecutorService organiserEs = null;
	
	private ConfigDeliveryJobController() {
		
	}
	
	/**
	 * Pairs a future with its job so that run() can test completion and cancelJob can set the
	 * job's own cancel flag.
	 */
	private class FutureWrapper {
		
		private ConfigJob<?> callable;
		
		private Future<?> future;
		
		private FutureWrapper(Future<?>  future ,ConfigJob<?> callable) {
			this.future = future;
			this.callable = callable;
		}
		
		public ConfigJob<?> getConfigJob() {
			return callable;
		}
		
		public Future<?> getFuture() {
			return future;
		}
		
	}
	
	
	/**
	 * If getDefaultScheduler throws, the exception is only logged, and the timer and pools are
	 * never set up.
	 */
	public void initialize() {
		
		
		try {
			scheduler = (StdScheduler)  StdSchedulerFactory.getDefaultScheduler();
			if(scheduler.isShutdown()) {
				scheduler.start();
			}
			// First run after one second, then every second. A TimerTask can be scheduled only
			// once, so a second initialize() throws IllegalStateException here, which is caught
			// and logged before the pools are created.
			cleanupTimer.schedule(this, 1000, 1000);
			if(THREAD_POOL_SIZE != -1 ){
				es = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
				organiserEs = Executors.newCachedThreadPool();
			}
			
		}catch(Exception e){
			log.error("Error in initializing config delivery job controller",e);
		}
		
	}

	/**
	 * shutdownNow interrupts running organiser and device jobs and drops queued ones. The tracked
	 * futures are forgotten before that happens.
	 */
	public void cleanup() {
		try{
			scheduler.shutdown();
			cleanupTimer.cancel();
			synchronized(futureCache) {
				futureCache.clear();
			}
			organiserEs.shutdownNow();
			es.shutdownNow();
		}catch(Exception e){
			log.error(e.toString(),e);
		}
	}
	
	/*-------- Starts -------------------- Graceful cleanup task to remove completed jobs ----------------*/
	
	public static final ConfigDeliveryJobController INSTANCE = new ConfigDeliveryJobController();

	/**
	 * Prunes done futures in two passes: it collects the emptied task ids first, then removes
	 * them, because removing map entries while iterating entrySet would throw
	 * ConcurrentModificationException. For example, if task 7 has two futures and one is done, one
	 * wrapper stays and so does key 7. Once both are done, key 7 is removed.
	 */
	@Override
	public void run() {
		
		
		List<Long> toBeRemovedCfgTaskId = new ArrayList<Long>();
		
		synchronized(futureCache) {
		
			Set<Map.Entry<Long, Collection<FutureWrapper>>> taskIdAndItsFuturWrapperCol = futureCache.entrySet();
			for (Map.Entry<Long, Collection<FutureWrapper>> futureEntry : taskIdAndItsFuturWrapperCol)
			{
				Collection<FutureWrapper> futureWrapperCol = futureEntry.getValue();
				List<FutureWrapper> toBeRemovedFutureWrapperCol = new ArrayList<FutureWrapper>();
				for (FutureWrapper future : futureWrapperCol) {
					if(future.getFuture().isDone()) {
						toBeRemovedFutureWrapperCol.add(future);
					}
				}
				// FutureWrapper does not override equals, so removeAll matches these exact wrapper
				// instances.
				futureWrapperCol.removeAll(toBeRemovedFutureWrapperCol);
				if(futureWrapperCol.isEmpty()){
					toBeRemovedCfgTaskId.add(futureEntry.getKey());
				}
			}
			
			for (Long string : toBeRemovedCfgTaskId) {
				futureCache.remove(string);
			}
			
		}
	}
	
	/*-------- Ends -------------------- Graceful cleanup task to remove completed jobs ----------------*/
	
	/*-------- Starts -------------------- Executor related methods ++++++++++++++++++++++++++-----------*/

	/**
	 * Submits the job to the executor and tracks its future under the given task id.
	 * 
	 * @param callable
	 * @param taskId The config delivery task instance class id.
	 * @param ip
	 * @return the future of the submitted job
	 */
	public <T> Future<T> submitJob(ConfigJob<T> callable, Long taskId , String ip){
		// Organisers go to the cached pool so that an organiser blocked waiting on its device jobs
		// never takes one of the THREAD_POOL_SIZE threads those jobs need.
		Future<T> future =  (callable instanceof ConfigDeliveryJobOrganiser ? organiserEs : es).submit(callable);
		synchronized(futureCache) {
			// Creates the per-task collection on first use. Later submissions for the same id,
			// such as device jobs from an organiser, join the same collection.
			Collection<FutureWrapper> taskCollection = (Collection<FutureWrapper>) futureCache.get(taskId);
			if(taskCollection == null ) {
				taskCollection = new ArrayList<FutureWrapper>();
				futureCache.put(taskId, taskCollection);
			}
			taskCollection.add(new FutureWrapper(future,callable));
		}
		return future;
	}
	
	/*-------- Ends -------------------- Executor related methods +++++++++++++++++++++++++++++-----------*/
	
	/*-------- Starts -------------------- Operation related methods +++++++++++++++++++++++++++++-----------*/
	
	public void scheduleConfigDeliveryJob(ConfigDeliveryTask task) throws SchedulerException{
		// A repeat count of 0 makes the trigger fire exactly once, at the task's scheduled time.
		SimpleTrigger st = new SimpleTrigger();
		st.setStartTime(task.getScheduledTime());
		st.setRepeatCount(0);
		st.setGroup(ConfigDeliveryQuartzJob.CONFIG_DELIVERY_QUARTZ_JOB_GROUP);
		// The trigger name is the instance name plus a random double in [0,100), while the job
		// itself is named by the instance name alone.
		st.setName(task.getInstanceName()+(Math.random()*100));
		
		ConfigDeliveryQuartzJob configDeliveryQuartzJob = new ConfigDeliveryQuartzJob(task);
		// deleteConfigDeliveryJobSchedule finds the job by this name within
		// CONFIG_DELIVERY_QUARTZ_JOB_GROUP.
		configDeliveryQuartzJob.setName(task.getInstanceName());
		// Quartz instantiates JobDirector. The data map carries this class's name under
		// COMMON_JOB_KEY, next to the task id that the ConfigDeliveryQuartzJob constructor stored.
		configDeliveryQuartzJob.setJobClass(JobDirector.class);
		JobDataMap jDataMap = configDeliveryQuartzJob.getJobDataMap();
		jDataMap.put(COMMON_JOB_KEY, ConfigDeliveryQuartzJob.class.getName());
		
		scheduler.scheduleJob(configDeliveryQuartzJob, st);
		
		
		log.info("Config delivery job "+task.getInstanceName()+" schedule for execution at "+task.getScheduledTime());
		
		
	}
	
	/**
	 * The old job must be deleted first: both use the instance name as the job name, and Quartz
	 * rejects scheduling a job whose name and group already exist. If scheduling then fails, the
	 * task is left with no schedule.
	 */
	public void modifyConfigDeliveryJobScehdule(ConfigDeliveryTask task) throws Exception{
		
		deleteConfigDeliveryJobSchedule(task);
		scheduleConfigDeliveryJob(task);
		
	}
	
	
	/**
	 * deleteJob returns false when no job of that name exists, in which case nothing is logged.
	 */
	public void deleteConfigDeliveryJobSchedule(ConfigDeliveryTask task) throws SchedulerException{
		//Task instance name is the name of the Quartz Job
		if(scheduler.deleteJob(task.getInstanceName(), ConfigDeliveryQuartzJob.CONFIG_DELIVERY_QUARTZ_JOB_GROUP)){
			log.info("Deleted Schedule for "+task.getInstanceName());
		}
	}
	
	/**
	 * Cancellation is cooperative: it only sets each job's cancel flag and never calls
	 * Future.cancel, so a running job stops only where it checks that flag. An unknown task id
	 * does nothing.
	 */
	public void cancelJob(Long taskId) throws Exception {
		
		synchronized(futureCache) {
			Collection<FutureWrapper> entrySet = futureCache.get(taskId);
			if(entrySet != null) {
				for (FutureWrapper futureEntry : entrySet) {
					if(!futureEntry.getConfigJob().isCancelled() && !futureEntry.getFuture().isDone()){
						futureEntry.getConfigJob().setCancel(true);	
						log.info("Cancellation Request Sent Successfully to "+futureEntry.getConfigJob().getName());
					}else{
						log.error(futureEntry.getConfigJob().getName() + " Either Completed or Already Cancelled");
					}
				}
			}
		}
	}
	
	/*-------- Ends -------------------- Operation related methods +++++++++++++++++++++++++++++-----------*/
	
	
	/*-------- Starts -------------------- Helper methods +++++++++++++++++++++++++++++-----------*/
	
	public synchronized void persistPublishTaskStatusChange(Long instanceId , ConfigDeliveryTaskStatus taskStatus) throws Exception {
		
		// The method is synchronized on the controller, which serializes it with
		// persistPublishConfigJobChanges across organiser and device threads. The task is changed
		// in place and only commit follows, so persisting relies on the session writing changes to
		// loaded objects at commit.
		SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openSession();	
		Transaction transaction = session.beginTransaction();
		try {
			ConfigDeliveryTask task = (ConfigDeliveryTask)session.createCriteria(ConfigDeliveryTask.class).
				add(Restrictions.eq("instanceClassId", instanceId)).uniqueResult();
			task.setConfigDeliveryTaskStatus(taskStatus);
			java.util.ArrayList<String> propNames = new java.util.ArrayList<String>(1);
			// IN_PROGRESS stamps the start time, resets progress to 0 and, for a task run without
			// a schedule, copies the start time into scheduledTime. Every other status stamps the
			// end time instead.
			if(!ConfigDeliveryTaskStatus.IN_PROGRESS.equals(task.getConfigDeliveryTaskStatus())){
				task.setEndTime(new Timestamp(System.currentTimeMillis()));
				propNames.add("endTime");
			}else {
				task.setStartTime(new Timestamp(System.currentTimeMillis()));
				propNames.add("startTime");
				if(task.getScheduledTime() == null){
					task.setScheduledTime(task.getStartTime());
					propNames.add("scheduledTime");
				}
				task.setProgress(0);
				propNames.add("progress");
			}
			transaction.commit();
			log.info("Config delivery status updated for task "+instanceId +" status "+taskStatus);
		}catch(Exception e){
			log.error("Failed to update Config delivery status for task "+instanceId +" status "+taskStatus, e );
			// On failure the transaction is rolled back if still active and the exception is
			// rethrown to the caller. The finally block still closes the session.
			if(transaction != null && transaction.isActive()){
				transaction.rollback();
			}
			throw e;
		}finally{
			session.close();
		}
	}
	
	
	public synchronized  void persistPublishConfigJobChanges(Long instanceId , String ipAddress , ConfigDeliveryTaskDeviceStatus deviceStatus , 
															 String errorMsg , Map<String, String> failedCommands,int progress,StringBuilder configCommands) throws Exception{
		
		SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openSession();
		Transaction transaction = session.beginTransaction();
		
		try{
			java.util.ArrayList<String> propNames = new java.util.ArrayList<String>(1);
			ConfigDeliveryTaskDeviceDetails details = null;
			// The LIKE filter can match other tasks: "%id=12%" also matches a name containing
			// id=123. The exact check on the referenced task's id below keeps only rows of this
			// task, and if several rows pass, the last one wins.
			for (Object row : session.createCriteria(ConfigDeliveryTaskDeviceDetails.class).add(Restrictions.like(
							"instanceName","%id="+instanceId+"%")).add(Restrictions.eq("ipAddress", ipAddress)).list()) {
				if(instanceId.equals(((ConfigDeliveryTaskDeviceDetails) row).getConfigDeliveryTaskRef().getInstanceClassId())) {
					details = (ConfigDeliveryTaskDeviceDetails) row;
				}
			}
			ConfigDeliveryTask task = details.getConfigDeliveryTaskRef();
			// Loads the task's command data before updateConfigCommands writes the modified
			// details back for the same task.
			ConfigDeliveryHandler.getInstance().readConfigCommands(task);
			Collection<String> allCommands = new ArrayList<String>();
			// A null builder keeps the device's stored commands unchanged.
			if(configCommands != null){
				details.setConfigCommands(configCommands);
			}
			details.setConfigDeliveryTaskDeviceStatus(deviceStatus);
			propNames.add("configDeliveryTaskDeviceStatus");
			// A null error message clears any earlier failure cause to an empty builder rather
			// than leaving it.
			if(errorMsg != null) {
				details.setFailureCause(new StringBuilder(errorMsg));
			}else{
				details.setFailureCause(new StringBuilder());
			}
			propNames.add("failureCause");
			// Each failed command is appended together with its device response, keyed by the
			// command text.
			if(failedCommands != null && failedCommands.size() >0) {
				Set<String>  cmds = failedCommands.keySet();
				for (String cmd : cmds) {
					details.appendFailedCommandResponse(cmd,failedCommands.get(cmd));
				}
				propNames.add("failedCommands");
			}
			ConfigDeliveryHandler.getInstance().updateConfigCommands(details.getConfigDeliveryTaskRef().getInstanceClassId(),details,task);
			// A negative progress, such as the -1 passed by the rollback updates, leaves the
			// task's progress untouched.
			if(progress>= 0){
				task.setProgress(progress);
				propNames =  new ArrayList<String>(1);
				propNames.add("progress");
			}
			transaction.commit();
			log.info("Updated Config delivery job status for task "+instanceId);
		}catch(Exception e){
			log.error("Failed to update Config delivery job status for task "+instanceId,e);
			if(transaction != null && transaction.isActive()){
				transaction.rollback();
			}
			throw e;
		}finally{				
			session.close();
		}
	}
	
	
	/**
	 * The organiser is tracked under the task id, so cancelJob reaches it as well as its device
	 * jobs.
	 */
	void executeDeliveryJobs(ConfigDeliveryTask task){
		ConfigDeliveryJobOrganiser callable = new ConfigDeliveryJobOrganiser(task);
		submitJob(callable, task.getInstanceClassId(), null);
		
	}
	
	/**
	 * Used by the Quartz path. The organiser constructor loads the task in a read-only session on
	 * the calling thread before submission.
	 */
	void executeDeliveryJobs(long taskid){
		ConfigDeliveryJobOrganiser callable = new ConfigDeliveryJobOrganiser(taskid);
		submitJob(callable, taskid, null);
		
	}
	
	/*-------- Ends -------------------- Helper methods +++++++++++++++++++++++++++++-----------*/
	
	/*-------- Starts -------------------- Config Job Organiser +++++++++++++++++++++++++++++-----------*/
	
	private class ConfigDeliveryJobOrganiser extends ConfigJob<Object> {
		
		/**
		 * Either passed in or loaded by id. call() reads its settings, credentials and device
		 * details.
		 */
		private ConfigDeliveryTask task;
		
		private List<ConfigDeliveryJob> jobs;
		
		/**
		 * Set only by the id constructor and kept open until call() finishes, so the loaded task
		 * can still be read on the pool thread. Both branches of call() close it.
		 */
		SessionPersister session = null;
		
		public ConfigDeliveryJobOrganiser(ConfigDeliveryTask task) {
			this.task = task;
			setName(ConfigDeliveryHelper.generateThreadName(task.getInstanceClassId(), null));
		}
		
		public ConfigDeliveryJobOrganiser(long taskInst) {
			session = CommonSessionPersisterFactory.INSTANCE.openReadOnlySession();
			ConfigDeliveryTask task = (ConfigDeliveryTask)session.createCriteria(ConfigDeliveryTask.class).
				add(Restrictions.eq("instanceClassId", taskInst)).uniqueResult();
			this.task = task;
			setName(ConfigDeliveryHelper.generateThreadName(task.getInstanceClassId(), null));
		}
		
		@Override
		public Object call() throws Exception {			
			
			// Starts as FAILED so that an exception before the aggregation still reports failure.
			ConfigDeliveryTaskStatus status = ConfigDeliveryTaskStatus.FAILED;
	        
			// A null or false enabled flag skips delivery entirely. No status is persisted and no
			// accounting entry is published.
			if(task.getTaskEnabled() != null && task.getTaskEnabled()){
			
				String deviceNameStr = "";
				boolean isParallel = ConfigDeliveryTaskDeliveryOrderSetting.PARALLEL == task.getConfigDeliveryTaskDeliveryOrderSetting();
				List<ConfigDeliveryTaskDeviceDetails> cfgDeviceDetails = new ArrayList<ConfigDeliveryTaskDeviceDetails>();
				try{
					
					// get only valid devices
					for (ConfigDeliveryTaskDeviceDetails configDeliveryTaskDeviceDetails : task.getConfigDeliveryTaskDeviceDetailsCol()) {
						// Devices without an IP address are dropped and never get a job.
						if (configDeliveryTaskDeviceDetails.getIpAddress() != null) {
							cfgDeviceDetails.add(configDeliveryTaskDeviceDetails);
						}
					}
					Map<ConfigDeliveryJob,ConfigDeliveryJobResult> configJobWithResultMap = new HashMap<ConfigDeliveryJob, ConfigDeliveryJobResult>();
					// With no usable devices the organiser returns before marking the task
					// IN_PROGRESS. The finally block still runs and closes the session.
					if(cfgDeviceDetails.size() == 0){
						log.info(getName()+" no devices added");
							return null;
					}
					persistPublishTaskStatusChange(task.getInstanceClassId(), ConfigDeliveryTaskStatus.IN_PROGRESS);
					// The latch is created with one count per device and handed to every job. The
					// parallel branch waits on it.
					CountDownLatch latch = new CountDownLatch(cfgDeviceDetails.size());
					jobs = new ArrayList<ConfigDeliveryJob>();
					for (ConfigDeliveryTaskDeviceDetails configDeliveryTaskDeviceDetails : cfgDeviceDetails) {
					  // Credentials are decrypted again for each device. A null stored value
					  // becomes an empty string.
					  String pwd = "";
					  String enPwd = "";
					  if(task.getPassword() != null)
					    pwd = StringEncrypter.DESedeDecrypt(task.getPassword());
					  if (task.getEnablePwd() != null)
					    enPwd = StringEncrypter.DESedeDecrypt(task.getEnablePwd());
						ConfigDeliveryJob job = new ConfigDeliveryJob(
								task.getUserName(),
								pwd,
								enPwd,
								configDeliveryTaskDeviceDetails.getIpAddress().toString(), 
								task.getInstanceClassId(),
								getConfigCommands(configDeliveryTaskDeviceDetails),
								task.getConfigDeliveryTaskRollbackSetting(),
								task.getIsCopyRunToStartTask(),
								task.getTimeout());
						// Checkpoint rollback capability is checked per device IP and handed to
						// the job.
						job.setCheckPointRollbackSupport(ConfigDeliveryHelper.isDeviceCheckpointRollbackCapable(configDeliveryTaskDeviceDetails.getIpAddress().toString()));
						job.setLatch(latch);
						job.setTotalJobsCount(cfgDeviceDetails.size());
						jobs.add(job);
						if(configDeliveryTaskDeviceDetails.getIpAddress() != null) {
							deviceNameStr +=  configDeliveryTaskDeviceDetails.getIpAddress() + " , ";
						}
					}
					
					// Cuts the list at its last comma, so "A , B , " becomes "A , B ".
					deviceNameStr = deviceNameStr.substring(0, deviceNameStr.lastIndexOf(","));
					
					// This only logs. The sequential branch copies the flag into each job, while
					// the parallel branch does not consult it.
					if(isCancelled()){
						log.info(getName()+" Cancelling Requested");
					}
					
					// The organiser runs on its own pool, so waiting here does not hold a thread
					// that the device jobs need.
					if(isParallel) {
						// submitJob also records each device future in futureCache under the same
						// task id, which lets cancelJob flag these jobs directly.
						List<FutureWrapper> parallelJobs = new ArrayList<ConfigDeliveryJobController.FutureWrapper>();
						log.info(getName()+" Starting Parallel Execution");
						for (ConfigDeliveryJob job : jobs) {
							parallelJobs.add(new FutureWrapper(submitJob(job, job.getTaskId(), job.getIpAddress()),job));
						}
						// Blocks until the latch reaches zero. Collecting the results afterwards
						// therefore waits only on futures whose latch work is finished.
						latch.await();
						log.info(getName()+" Completed Parallel Execution");
						for (FutureWrapper future : parallelJobs) {
							// If a device job threw, get() throws ExecutionException, which the
							// catch below turns into an overall FAILED.
							configJobWithResultMap.put((ConfigDeliveryJob) future.getConfigJob(), (ConfigDeliveryJobResult) future.getFuture().get());
						}
					}else {
						log.info(getName()+" Starting sequential execution");
						for (ConfigDeliveryJob job : jobs) {
							// The organiser's cancel flag is copied into each job before it is
							// submitted. Because each get() blocks, devices are delivered strictly
							// one at a time in list order.
							job.setCancel(isCancelled());
							configJobWithResultMap.put(job, submitJob(job, job.getTaskId(), job.getIpAddress()).get());
						}
						log.info(getName()+" Completed Sequential Execution");
					}
					// With ROLLBACK_ON_ALL_DEVICES, a single FAILED or FAILED_ROLLBACK device
					// triggers rollback on every device that succeeded with a checkpoint file.
					if(ConfigDeliveryTaskRollbackSetting.ROLLBACK_ON_ALL_DEVICES.equals(task.getConfigDeliveryTaskRollbackSetting())) {
						boolean isAllDeviceRollbackRequired = false;
						for (ConfigDeliveryJobResult configJobResult : configJobWithResultMap.values()) {
							if(ConfigDeliveryTaskDeviceStatus.FAILED_ROLLBACK == configJobResult.getDeviceDeliveryStatus() || 
									ConfigDeliveryTaskDeviceStatus.FAILED == configJobResult.getDeviceDeliveryStatus()) {
								log.info(getName()+" Config Delivery for One of the Devices Failed--"+ configJobResult.getIpAddress());
								isAllDeviceRollbackRequired = true;
								break;
							}
						}
						if(isAllDeviceRollbackRequired) {
							log.info(getName()+" Rolling Back Changes for Other Completed Jobs");
							for (Map.Entry<ConfigDeliveryJob, ConfigDeliveryJobResult> jobResult : configJobWithResultMap.entrySet()) {
								// Results without a checkpoint file are skipped, because there is
								// nothing to roll back to.
								if(jobResult.getValue().getCheckPointFileUsed() != null ){
									if(ConfigDeliveryTaskDeviceStatus.SUCCESS == jobResult.getValue().getDeviceDeliveryStatus()) {
										
										// Devices for which ConfigDeliveryHelper.isUCS is true are
										// not rolled back and keep their SUCCESS status.
										if(!ConfigDeliveryHelper.isUCS(jobResult.getKey().getIpAddress())){	
											CliResponse[] rollbackRes = jobResult.getKey().rollbackChanges();
											jobResult.getKey().getGeneratedCmdOutput().append(ConfigDeliveryJob.getGeneratedCmd(null, rollbackRes));
											
											ConfigDeliveryJobController.this.persistPublishConfigJobChanges(
												task.getInstanceClassId(), 
												jobResult.getKey().getIpAddress(), 
												ConfigDeliveryTaskDeviceStatus.SUCCESS_ROLLBACK, 
												"Rolledback due to failures on other devices", 
												null, 
												-1, 
												jobResult.getKey().getGeneratedCmdOutput());
											
										}		
									}else if(ConfigDeliveryTaskDeviceStatus.CANCELED == jobResult.getValue().getDeviceDeliveryStatus()) {
										// A cancelled device is rolled back only in parallel mode.
										// In sequential mode it is logged as cancelled before
										// delivery. Both cases persist CANCELED with the reason.
										if(isParallel) {
											CliResponse[] rollbackRes = jobResult.getKey().rollbackChanges();
											jobResult.getKey().getGeneratedCmdOutput().append(ConfigDeliveryJob.getGeneratedCmd(null, rollbackRes));
										}else {
											log.info(getName()+" Job is cancelled before delivery. So ignoring rollback for "+jobResult.getKey().getName());
										}
										ConfigDeliveryJobController.this.persistPublishConfigJobChanges(
												task.getInstanceClassId(), 
												jobResult.getKey().getIpAddress(), 
												ConfigDeliveryTaskDeviceStatus.CANCELED, 
												"Cancelled due to failures on other devices", 
												null, 
												-1, 
												jobResult.getKey().getGeneratedCmdOutput());
									}else if(ConfigDeliveryTaskDeviceStatus.FAILED_ROLLBACK == jobResult.getValue().getDeviceDeliveryStatus()) {
										log.info(getName()+" Already Changes Rolled Back for " + jobResult.getKey().getName());
									}
								}
							}
						}
					}
					// Uses the results as returned by the jobs, not the statuses persisted during
					// rollback. Any failure wins over any cancellation, which wins over success.
					// For example, {SUCCESS, CANCELED} gives CANCELED and {CANCELED, FAILED} gives
					// FAILED.
					boolean isAnyOfTheJobsCancelled = false; 
					boolean isAnyOfTheJobsFailed = false;
					for (ConfigDeliveryJobResult configJobResult : configJobWithResultMap.values()) {
						if(ConfigDeliveryTaskDeviceStatus.FAILED == configJobResult.getDeviceDeliveryStatus() || ConfigDeliveryTaskDeviceStatus.FAILED_ROLLBACK == configJobResult.getDeviceDeliveryStatus()){
							isAnyOfTheJobsFailed = true;
						}else if(ConfigDeliveryTaskDeviceStatus.CANCELED == configJobResult.getDeviceDeliveryStatus()) {
							isAnyOfTheJobsCancelled  = true;
						}
					}
					if(isAnyOfTheJobsFailed) {
						status = ConfigDeliveryTaskStatus.FAILED;
					}else if(isAnyOfTheJobsCancelled){
						status = ConfigDeliveryTaskStatus.CANCELED;
					}else {
						status = ConfigDeliveryTaskStatus.SUCCESS;
					}
					
				}catch(Exception e){
					log.error(getName()+" Config Delivery Failed",e);
					status = ConfigDeliveryTaskStatus.FAILED;
				}finally{
					// Checkpoint files are erased for every job created, whether delivery
					// succeeded, failed or threw.
					if(jobs != null) {
						for (ConfigDeliveryJob job : jobs) {
							job.eraseCheckPointFile();
						}
					}
					if(session != null) {
						session.close();
					}
				}
			
				// This point is reached after an exception too, in which case deviceNameStr may
				// still be empty.
				log.info(getName()+" Completed with Status:"+status.getName());
                
                String logMsg = "";

				// Non-template tasks are named by their instance name in this message.
				logMsg = new StringBuilder().append("Configuration template \"")
                        .append(task instanceof TemplateConfigDeliveryTask ? ((TemplateConfigDeliveryTask)task).getSourceTemplate() : task.getInstanceName()).append("\"")
                        .append(" delivered to devices ").append(deviceNameStr).append(": ").append(status.getKeyword())
                        .toString();
                
                // Uses the task's user name, and otherwise the user taken from the security token.
                SyslogEntry se = new SyslogEntry(FMServerImpl.getInstance().getCurrentServerInetAddr(),
                									-1L, "DCNM-SAN", LogEventType.OTHER.toString(), task.getUserName()!= null?task.getUserName():getCurrentUsername(),
                                                    logMsg, Severity.INFO.getValue(), 0);
                // The event service is looked up by its registered name on every run.
                EventControllerService evtCtrlrService = (EventControllerService)ServiceConfig.findService("Event Controller Service");
                evtCtrlrService.publishAccounting(se);

				
				// An exception here propagates out of call() and is surfaced only through the
				// organiser's future.
				persistPublishTaskStatusChange(task.getInstanceClassId(), status);
			}else{
				log.info(getName()+" is not Enabled");
				if(session != null) {
					session.close();
				}
			}
			return null;
		}
		/**
		 * Reads the user from SecurityHandler's token. When there is no token, it logs an error
		 * and returns a fixed default name.
		 */
		private String getCurrentUsername() {
			String token = SecurityHandler.getToken();
			if(token != null){
				return IdentityManager.getInstance().extractToken(token).getUsername();
			}
			log.error("Unable to get logged in Username, returning default username Admin!!!!");
			return "admin";
		}

		/**
		 * For template tasks, parses the template content, fills it with this device's rows and
		 * splits the result on newlines. A template with no parameters is filled with null rows,
		 * and a null result gives an empty array. Other tasks return their stored commands.
		 */
		private String[] getConfigCommands(ConfigDeliveryTaskDeviceDetails details){
			if(details.getConfigDeliveryTaskRef() instanceof TemplateConfigDeliveryTask) {
				List<Map<String, String>>  rows = TemplateConfigDeliveryTask.getTemplateRows(details);
				String contentStr = ((TemplateConfigDeliveryTask)details.getConfigDeliveryTaskRef()).getConfigTemplateRef().getContent().toString();
                Pair<Template, List<ReportItem>> result = TemplateFileParser.getInstance().parse(contentStr);
                if (result.getFirst().getParametersCollection() == null
                    || result.getFirst().getParametersCollection().size() == 0)
                    rows = null; // no row data if no parameters defined
                String pContent = TemplateFileParser.getInstance().getPopulatedCommands(result.getFirst(), rows, null, null);
                if(pContent == null) {
                    return new String[0];
                }
                return pContent.split("\n");
			}
			return details.fetchConfigCommandsAsArray();
		}
	}
	
	/*-------- Ends -------------------- Config Job Organiser +++++++++++++++++++++++++++++-----------*/
	
	
	public static class ConfigDeliveryQuartzJob extends JobDetail implements StatefulJob ,Serializable {

		/**
		 * Shared by scheduleConfigDeliveryJob and deleteConfigDeliveryJobSchedule, so both address
		 * the same Quartz group.
		 */
		private static final String CONFIG_DELIVERY_QUARTZ_JOB_GROUP = "Config Delivery Quartz Job Group";

		private static final long serialVersionUID = 1L;
		
		/**
		 * Data map key holding the task instance class id as a Long. execute reads it back.
		 */
		private static final String jobIDKey = "TaskInstClsID";
		
		/**
		 * Leaves the data map empty. execute takes the id from the context's JobDetail, not from
		 * this instance.
		 */
		public ConfigDeliveryQuartzJob() {
		
		}
		public ConfigDeliveryQuartzJob(ConfigDeliveryTask task) {
			JobDataMap jobDataMap = getJobDataMap();
			// The id is stored as the task's Long instance class id, matching the Long cast in
			// execute.
			jobDataMap.put(jobIDKey, task.getInstanceClassId());
			setGroup(CONFIG_DELIVERY_QUARTZ_JOB_GROUP);
		}

		@Override
		public void execute(JobExecutionContext arg0)
				throws JobExecutionException {
			log.info("Config delivery schedule job execution started");
			try{
				// Exceptions are only logged and never rethrown as JobExecutionException, so
				// Quartz does not see the failure.
				Long instanceClsId = (Long) arg0.getJobDetail().getJobDataMap().get(jobIDKey);
				ConfigDeliveryJobController.INSTANCE.executeDeliveryJobs(instanceClsId);
			}catch(Exception e){
				log.error("Error when executing scheduled job",e);
			}
		}
		
	}
	
	/**
	 * Key under which scheduleConfigDeliveryJob stores ConfigDeliveryQuartzJob's class name for
	 * the JobDirector job.
	 */
	private final String COMMON_JOB_KEY			= "jobClassName";

}
