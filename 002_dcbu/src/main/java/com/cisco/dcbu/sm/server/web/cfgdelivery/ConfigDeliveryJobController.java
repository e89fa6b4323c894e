/*
 * Runs configuration delivery tasks against devices, either at once or at a scheduled time through
 * a Quartz scheduler, and records their progress in the database. A scheduled Quartz job reloads
 * the task by its instance class id and passes it to executeDeliveryJobs, which submits an
 * organiser. The organiser builds one delivery job per device that has an IP address, runs them in
 * parallel or one after another, optionally rolls back devices that succeeded when any device
 * failed, and persists the final task status. Every submitted callable's future is cached under
 * its task id; cancelJob reads that cache to flag jobs, and the timer-driven run method prunes
 * futures that are done. initialize must run before any scheduling or submission, because it sets
 * the scheduler and the executors.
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
 * Singleton held in INSTANCE, with a private constructor. As a TimerTask its run method is driven
 * by cleanupTimer once initialize schedules it.
 */
public class ConfigDeliveryJobController extends TimerTask {

	protected static final Logger log = LogManager.getLogger("fms");
	/**
	 * Holds the organiser and all of its device jobs under the same task id. The HashMap is not
	 * thread-safe, so every access synchronizes on the map itself.
	 */
	Map<Long,Collection<FutureWrapper>> futureCache = new HashMap<Long, Collection<FutureWrapper>>();
	private StdScheduler scheduler;
	/**
	 * A TimerTask can be scheduled only once, so a second initialize makes Timer.schedule throw
	 * IllegalStateException, which the catch in initialize logs.
	 */
	private Timer cleanupTimer = new Timer("ClearsCompletedConfigDeliveryJobs");
	/**
	 * Device jobs run in this pool; organisers, which wait for their jobs, run in organiserEs.
	 * A value of -1 leaves es null, and submitJob needs es.
	 */
	private static int THREAD_POOL_SIZE = 10;
	public static int DEFAULT_CLI_TIMEOUT = 60;
	ExecutorService es = null;
	ExecutorService organiserEs = null;
	/**
	 * Key in the job data map that records the real job class name, because JobDirector is
	 * registered as the Quartz job class.
	 */
	private final String COMMON_JOB_KEY = "jobClassName";


	private ConfigDeliveryJobController() {};

	public void initialize() {
		try {
			scheduler = (StdScheduler) StdSchedulerFactory.getDefaultScheduler();

			if (scheduler.isShutdown())
				scheduler.start();

			// First prune runs after 1 second, then every second.
			cleanupTimer.schedule(this, 1000, 1000);

			if(THREAD_POOL_SIZE != -1){
				es = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
				organiserEs = Executors.newCachedThreadPool();
			}
		} catch (Exception e) {
			log.error("Error in initializing config delivery job controller",e);
		}
	}

	/**
	 * Order matters: scheduling stops first, then pruning, then the cache is dropped and running
	 * threads are interrupted. An exception in any step is logged and skips the steps after it.
	 */
	public void cleanup() {
		try {
			scheduler.shutdown();

			cleanupTimer.cancel();

			synchronized (futureCache) {
				futureCache.clear();
			}

			organiserEs.shutdownNow();
			es.shutdownNow();
		} catch (Exception e) {
			log.error(e.toString(), e);
		}
	}

	public static final ConfigDeliveryJobController INSTANCE = new ConfigDeliveryJobController();

	@Override
	public void run() {

		// Ids are collected first and removed after the loop, because removing from the map while
		// iterating its entry set throws ConcurrentModificationException.
		List<Long> toBeRemovedCfgTaskId = new ArrayList<Long>();

		synchronized (futureCache) {
			Set<Map.Entry<Long, Collection<FutureWrapper>>> taskIdAndItsFuturWrapperCol = futureCache.entrySet();
			for (Map.Entry<Long, Collection<FutureWrapper>> futureEntry : taskIdAndItsFuturWrapperCol) {
				Collection<FutureWrapper> futureWrapperCol = futureEntry.getValue();
				List<FutureWrapper> toBeRemovedFutureWrapperCol = new ArrayList<FutureWrapper>();
				for (FutureWrapper future : futureWrapperCol) {
					if (future.getFuture().isDone()) {
						toBeRemovedFutureWrapperCol.add(future);
					}
				}
				// Done futures are removed after the inner loop for the same reason.
				futureWrapperCol.removeAll(toBeRemovedFutureWrapperCol);
				// A task id stays until all of its futures are done. For example, an organiser
				// plus three device jobs keep the entry until all four finish.
				if (futureWrapperCol.isEmpty())
					toBeRemovedCfgTaskId.add(futureEntry.getKey());

			}
			for (Long taskId : toBeRemovedCfgTaskId) {
				futureCache.remove(taskId);
			}
		}
	}

	/**
	 * Submits the job to the executor and caches its future per task,
	 * which enables cancellation and the cleanup of completed jobs.
	 */
	public <T> Future<T> submitJob(ConfigJob<T> callable, Long taskId, String ip) {
		// Organisers block while waiting for their device jobs, so they use the unbounded cached
		// pool. If ten organisers waited in the ten fixed threads, their device jobs could never
		// start.
		Future<T> future = (callable instanceof ConfigDeliveryJobOrganiser ? organiserEs : es).submit(callable);

		synchronized (futureCache) {
			// The future is cached after submission, so a short job may already be done when it is
			// added; the next prune still removes it.
			Collection<FutureWrapper> taskCollection = futureCache.get(taskId);
			if (taskCollection == null) {
				taskCollection = new ArrayList<FutureWrapper>();
				futureCache.put(taskId, taskCollection);
			}
			taskCollection.add(new FutureWrapper(future, callable));
		}

		return future;
	}

	public void scheduleConfigDeliveryJob(ConfigDeliveryTask task) throws SchedulerException {
		SimpleTrigger st = new SimpleTrigger();
		st.setStartTime(task.getScheduledTime());
		// A repeat count of 0 makes the trigger fire exactly once, at the task's scheduled time.
		st.setRepeatCount(0);
		st.setGroup(ConfigDeliveryQuartzJob.CONFIG_DELIVERY_QUARTZ_JOB_GROUP);
		// The trigger name gets a random suffix, for example "name" + 42.17. The job name carries
		// no suffix, so deleteJob can find the job by instance name alone.
		st.setName(task.getInstanceName() + (Math.random() * 100));
		ConfigDeliveryQuartzJob configDeliveryQuartzJob = new ConfigDeliveryQuartzJob(task);
		configDeliveryQuartzJob.setName(task.getInstanceName());
		// Quartz instantiates JobDirector; the detail's own class name is stored under
		// COMMON_JOB_KEY.
		configDeliveryQuartzJob.setJobClass(JobDirector.class);
		JobDataMap jDataMap = configDeliveryQuartzJob.getJobDataMap();
		jDataMap.put(COMMON_JOB_KEY, ConfigDeliveryQuartzJob.class.getName());
		scheduler.scheduleJob(configDeliveryQuartzJob, st);
		log.info("Config delivery job " + task.getInstanceName() + " schedule for execution at " + task.getScheduledTime());
	}

	/**
	 * The old job is deleted first because Quartz rejects a second job with the same name and
	 * group.
	 */
	public void modifyConfigDeliveryJobScehdule(ConfigDeliveryTask task) throws Exception {
		deleteConfigDeliveryJobSchedule(task);
		scheduleConfigDeliveryJob(task);
	}

	public void deleteConfigDeliveryJobSchedule(ConfigDeliveryTask task) throws SchedulerException {
		// deleteJob returns false when no such job exists, and then nothing is logged. Deleting a
		// job also removes its triggers.
		if (scheduler.deleteJob(task.getInstanceName(), ConfigDeliveryQuartzJob.CONFIG_DELIVERY_QUARTZ_JOB_GROUP))
			log.info("Deleted Schedule for " + task.getInstanceName());
	}


	/**
	 * Pairs each future with its callable so that cancellation can set the job's own cancel flag;
	 * Future.cancel is not used.
	 */
	private class FutureWrapper {
		private ConfigJob<?> callable;
		private Future<?> future;
		private FutureWrapper(Future<?> future, ConfigJob<?> callable) {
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
	 * Cancellation only sets a flag and interrupts nothing. Each listed job that is still running
	 * and not yet cancelled is flagged, and the rest are logged. An unknown or fully pruned task
	 * id does nothing. Jobs the organiser has not yet submitted receive the organiser's flag when
	 * it submits them.
	 */
	public void cancelJob(Long taskId) throws Exception {
		synchronized (futureCache) {
			Collection<FutureWrapper> entrySet = futureCache.get(taskId);
			if (entrySet != null) {
				for (FutureWrapper futureEntry : entrySet) {
					if (!futureEntry.getConfigJob().isCancelled() 
							&& !futureEntry.getFuture().isDone()) {
						futureEntry.getConfigJob().setCancel(true);
						//notify job execution thread of cancellation or flip the cancel flag
						log.info("Cancellation Request Sent Successfully to "+futureEntry.getConfigJob().getName());
					} else { 
						log.error(futureEntry.getConfigJob().getName()+" Either Completed or Already Cancelled");
					}
				}
			}
		}
	}

	/**
	 * Is both the job detail and the stateful job. It stores only the task's instance class id, so
	 * execute loads the task's current database state when it fires.
	 */
	public static class ConfigDeliveryQuartzJob extends JobDetail implements StatefulJob, Serializable {

		private static final String CONFIG_DELIVERY_QUARTZ_JOB_GROUP = "Config Delivery Quartz Job Group";
		private static final long serialVersionUID = 1L;
		private static final String jobIDKey ="TaskInstClsID";

		public ConfigDeliveryQuartzJob() {
			super();
		}

		public ConfigDeliveryQuartzJob(ConfigDeliveryTask task) {
			// Extract the identity of the task, so that the values
			// of the task, can be read when run
			JobDataMap jobDataMap;
			jobDataMap = getJobDataMap();
			// Stored as the value read back and cast to Long in execute.
			jobDataMap.put(jobIDKey, task.getInstanceClassId());
			setGroup(CONFIG_DELIVERY_QUARTZ_JOB_GROUP);
		}

		@Override
		public void execute(JobExecutionContext context) throws JobExecutionException {
			log.info("Config delivery schedule job execution started");
			SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openReadOnlySession();
			try {
				Long instanceClsId = (Long) context.getJobDetail().getJobDataMap().get(jobIDKey);

				// If the task no longer exists, uniqueResult yields null, executeDeliveryJobs
				// throws, and the catch below logs the error.
				ConfigDeliveryTask task = (ConfigDeliveryTask) session.createCriteria(ConfigDeliveryTask.class).add(
						Restrictions.eq("instanceClassId", instanceClsId)).uniqueResult();

				// Returns once the organiser is submitted, so the read-only session is closed
				// before delivery ends.
				INSTANCE.executeDeliveryJobs(task);

			} catch (Exception e) {
				log.error("Error when executing scheduled job", e);
			} finally {
				session.close();
			}
		}
	}


	/**
	 * Synchronized on the controller, so it never overlaps with persistPublishConfigJobChanges
	 * from the organiser or device jobs. The loaded task is a managed entity, so commit writes its
	 * changed fields.
	 */
	public synchronized void persistPublishTaskStatusChange(Long instanceId, ConfigDeliveryTaskStatus taskStatus) throws Exception {

		SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openSession();
		Transaction transaction = session.beginTransaction();
		try {
			ConfigDeliveryTask task = (ConfigDeliveryTask) session.createCriteria(ConfigDeliveryTask.class)
			.add(Restrictions.eq("instanceClassId", instanceId)).uniqueResult();
			task.setConfigDeliveryTaskStatus(taskStatus);

			List<String> propNames = new ArrayList<String>(1);
			// IN_PROGRESS stamps the start time, copies it into scheduledTime for tasks run
			// without a schedule, and resets progress to 0. Any other status stamps the end time.
			if (!ConfigDeliveryTaskStatus.IN_PROGRESS.equals(task.getConfigDeliveryTaskStatus())) {
				task.setEndTime(new Timestamp(System.currentTimeMillis()));
				propNames.add("endTime");
			} else {
				task.setStartTime(new Timestamp(System.currentTimeMillis()));
				propNames.add("startTime");

				if (task.getScheduledTime() == null) {
					task.setScheduledTime(task.getStartTime());
					propNames.add("scheduledTime");
				}
				task.setProgress(0);
				propNames.add("progress");
			}
			transaction.commit();
		}
		catch (Exception e) {
			// Rolls back and rethrows, so callers see the original failure.
			if (transaction != null && transaction.isActive()) {
				transaction.rollback();
			}
			throw e;
		}
		finally {
			session.close();
		}

	}

	/**
	 * Updates one device's status, failure cause, failed command responses and, optionally, the
	 * task progress in a single transaction.
	 */
	public synchronized void persistPublishConfigJobChanges(Long instanceId, String ipAddress, ConfigDeliveryTaskDeviceStatus deviceStatus, String errorMsg, Map<String,String> failedCommands, int progress) throws Exception {

		SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openSession();
		Transaction transaction = session.beginTransaction();
		try {

			List<String> propNames = new ArrayList<String>(1);
			ConfigDeliveryTaskDeviceDetails details = null;
			// The LIKE is only a pre-filter, and the equality test keeps exact matches. With
			// instanceId 1, the pattern "%id=1%" also matches a name with "id=12", which the check
			// then drops. If several rows match, the last one is kept.
			for (Object row : session.createCriteria(ConfigDeliveryTaskDeviceDetails.class).add(
					Restrictions.like("instanceName", "%id="+instanceId+"%")).add(Restrictions.eq("ipAddress", ipAddress)).list()) {
				if (instanceId.equals(((ConfigDeliveryTaskDeviceDetails) row).getConfigDeliveryTaskRef().getInstanceClassId()))
					details = (ConfigDeliveryTaskDeviceDetails) row;
			}

			// With no matching row, details is null, the call fails here, and the transaction is
			// rolled back and rethrown.
			ConfigDeliveryTask task = details.getConfigDeliveryTaskRef();

			ConfigDeliveryHandler.getInstance().readConfigCommands(task);

			List<String> failedCommandResponsesForLog = new ArrayList<String>();	

			details.setConfigDeliveryTaskDeviceStatus(deviceStatus);
			propNames.add("configDeliveryTaskDeviceStatus");

			// A null message clears any earlier failure cause instead of keeping it.
			if (errorMsg != null) {
				details.setFailureCause(new StringBuilder(errorMsg));
			} else {
				details.setFailureCause(new StringBuilder());
			}

			propNames.add("failureCause");


			// Each failed command is appended with its response, and then the task's stored
			// command data is updated for this device.
			if (failedCommands != null && failedCommands.size() > 0) {
				Set<String> cmds = failedCommands.keySet();

				for (String cmd : cmds)
					details.appendFailedCommandResponse(cmd, failedCommands.get(cmd));

				ConfigDeliveryHandler.getInstance().updateConfigCommands(details.getConfigDeliveryTaskRef().getInstanceClassId(), details, task);

				propNames.add("failedCommands");
			}

			// A negative progress, such as the -1 passed by the organiser, leaves progress
			// unchanged.
			if (progress >= 0) {
				task.setProgress(progress);
				propNames = new ArrayList<String>(1);
				propNames.add("progress");
			}

			transaction.commit();

		} catch (Exception e) {
			if (transaction != null && transaction.isActive()) {
				transaction.rollback();
			}

			throw e;
		}
		finally {
			session.close();
		}

	}


	/**
	 * Returns at once; the organiser is cached under the task id so that cancelJob can reach it.
	 */
	void executeDeliveryJobs(ConfigDeliveryTask task) {
		ConfigDeliveryJobController.ConfigDeliveryJobOrganiser callable = new ConfigDeliveryJobOrganiser(task);
		submitJob(callable, task.getInstanceClassId(),null);
	}

	/**
	 * An inner class, so it uses the controller's submitJob, FutureWrapper and persist methods.
	 */
	private class ConfigDeliveryJobOrganiser extends ConfigJob<Object> {

		private ConfigDeliveryTask task;
		/**
		 * Set inside call and read in the finally block to erase checkpoint files.
		 */
		private List<ConfigDeliveryJob> jobs;

		public ConfigDeliveryJobOrganiser(ConfigDeliveryTask task) {
			this.task = task;
			setName(ConfigDeliveryHelper.generateThreadName(task.getInstanceClassId(),null));
		}

		@Override
		public Object call() throws Exception {

			// Stays FAILED unless the aggregation step below completes.
			ConfigDeliveryTaskStatus status = ConfigDeliveryTaskStatus.FAILED;

			// A null enabled flag counts as disabled; the method returns without changing the
			// task's status.
			if (task.getTaskEnabled() == null
					|| !task.getTaskEnabled()) {
				log.info(getName()+ " is not Enabled");
				return null;
			}

			// comma separated list of the target devices, used in the accounting log message
			String deviceNameStr = "";

			boolean isParallel = ConfigDeliveryTaskDeliveryOrderSetting.PARALLEL == task.getConfigDeliveryTaskDeliveryOrderSetting();

			List<ConfigDeliveryTaskDeviceDetails> cfgDeviceDetails = new ArrayList<ConfigDeliveryTaskDeviceDetails>();

			try {
				// Devices without an IP address are skipped and get no job.
				for (ConfigDeliveryTaskDeviceDetails configDeliveryTaskDeviceDetails : task.getConfigDeliveryTaskDeviceDetailsCol()) {
					if (configDeliveryTaskDeviceDetails.getIpAddress() != null)
						cfgDeviceDetails.add(configDeliveryTaskDeviceDetails);
				}

				Map<ConfigDeliveryJob, ConfigDeliveryJobResult> configJobWithResultMap = new HashMap<ConfigDeliveryJob, ConfigDeliveryJobResult>();

				// With no usable device, the method returns before the task is marked IN_PROGRESS.
				if (cfgDeviceDetails.size() == 0) {
					log.info(getName()+" no devices added");
					return null;
				}

				persistPublishTaskStatusChange(task.getInstanceClassId(), ConfigDeliveryTaskStatus.IN_PROGRESS);

				// Setup a latch to monitor the completion of the parallel subtasks.
				CountDownLatch latch = new CountDownLatch(cfgDeviceDetails.size());

				jobs = new ArrayList<ConfigDeliveryJob>();
				for (ConfigDeliveryTaskDeviceDetails configDeliveryTaskDeviceDetails : cfgDeviceDetails) {
					// A password that is not set becomes an empty string; set ones are decrypted
					// for each device.
					String pwd = "";
					String enPwd = "";
					if(task.getPassword()!=null) {
						pwd = StringEncrypter.DESedeDecrypt(task.getPassword());
					}
					if(task.getEnablePwd()!=null) {
						enPwd =  StringEncrypter.DESedeDecrypt(task.getEnablePwd());
					}
					// Each device gets its own command list from getConfigCommands, plus the
					// task-wide credentials, rollback setting, copy-run-to-start flag and timeout.
					ConfigDeliveryJob job = new ConfigDeliveryJob(task.getUserName(), pwd, enPwd, configDeliveryTaskDeviceDetails.getIpAddress().toString(), task.getInstanceClassId(), getConfigCommands(configDeliveryTaskDeviceDetails), task.getConfigDeliveryTaskRollbackSetting(), task.getIsCopyRunToStartTask(), task.getTimeout());
					job.setCheckPointRollbackSupport(ConfigDeliveryHelper.isDeviceCheckpointRollbackCapable(configDeliveryTaskDeviceDetails.getIpAddress().toString()));
					job.setLatch(latch);
					job.setTotalJobsCount((long) cfgDeviceDetails.size());
					jobs.add(job);

					if (configDeliveryTaskDeviceDetails.getIpAddress() != null)
						deviceNameStr += configDeliveryTaskDeviceDetails.getIpAddress()+" , ";
				}

				//removing last , sign
				deviceNameStr = deviceNameStr.substring(0, deviceNameStr.lastIndexOf(","));

				// This only logs. The flag is passed to each job before it is submitted; later
				// requests reach the jobs through the shared task id.
				if(isCancelled()) {
					//Cancellation was requested before the jobs were submitted
					log.info(getName()+ " Cancelling Requested");
				}

				// Parallel runs submit every job and then wait for the latch. Sequential runs wait
				// on each future before submitting the next job.
				if (isParallel) {
					List<FutureWrapper> parallelJobs = new ArrayList<FutureWrapper>();
					log.info(getName()+ " Starting Parallel Execution");
					for (ConfigDeliveryJob job : jobs) {
						// The organiser's flag is copied at submit time. A cancel that arrives
						// later reaches already submitted jobs through the cache.
						job.setCancel(isCancelled());
						parallelJobs.add(new FutureWrapper(submitJob(job, job.getTaskId(), job.getIpAddress()), job));
					}

					// Wait for the subtasks to complete
					latch.await();
					log.info(getName()+ " Completed Parallel Execution");
					for (FutureWrapper future : parallelJobs) {
						// The latch has reached zero, so get normally returns at once. An
						// exception thrown by a job surfaces here and sends the task to FAILED.
						configJobWithResultMap.put((ConfigDeliveryJob)future.getConfigJob(), (ConfigDeliveryJobResult) future.getFuture().get());
					}
				} else {
					log.info(getName()+ " Starting sequential execution");
					for (ConfigDeliveryJob job : jobs) {
						job.setCancel(isCancelled());
						// Blocking on get means at most one device job of this task runs at a
						// time.
						configJobWithResultMap.put(job, submitJob(job,job.getTaskId(), job.getIpAddress()).get());
					}
					log.info(getName()+ " Completed Sequential Execution");
				}

				if (ConfigDeliveryTaskRollbackSetting.ROLLBACK_ON_ALL_DEVICES.equals(task.getConfigDeliveryTaskRollbackSetting())) {

					boolean isAllDeviceRollbackRequired = false;

					// A single FAILED or FAILED_ROLLBACK device triggers rollback of all the
					// others.
					for (ConfigDeliveryJobResult configJobResult : configJobWithResultMap.values()) {
						if (ConfigDeliveryTaskDeviceStatus.FAILED_ROLLBACK == configJobResult.getDeviceDeliveryStatus()
								|| ConfigDeliveryTaskDeviceStatus.FAILED == configJobResult.getDeviceDeliveryStatus()) {
							log.info(getName()+ " Config Delivery for One of the Devices Failed--"+ configJobResult.getIpAddress());
							isAllDeviceRollbackRequired = true;
							break;
						}
					}
					if (isAllDeviceRollbackRequired) {
						log.info(getName()+ " Rolling Back Changes for Other Completed Jobs");

						for (Map.Entry<ConfigDeliveryJob, ConfigDeliveryJobResult>  jobResult: configJobWithResultMap.entrySet()) {
							// Only devices whose result records a checkpoint file are considered
							// for rollback.
							if (jobResult.getValue().getCheckPointFileUsed() != null) {

								if (ConfigDeliveryTaskDeviceStatus.SUCCESS == jobResult.getValue().getDeviceDeliveryStatus()) {
									// UCS devices are not rolled back on the device but are still
									// recorded as SUCCESS_ROLLBACK. A failed rollback leaves SUCCESS.
									if(ConfigDeliveryHelper.isUCS(jobResult.getKey().getIpAddress()) || jobResult.getKey().rollbackChanges() != null)
										persistPublishConfigJobChanges(task.getInstanceClassId(), jobResult.getKey().getIpAddress(), ConfigDeliveryTaskDeviceStatus.SUCCESS_ROLLBACK, null, null, -1);
								} else if (ConfigDeliveryTaskDeviceStatus.CANCELED == jobResult.getValue().getDeviceDeliveryStatus()) {
									log.info(getName()+ " Job is cancelled before delivery. So ignoring rollback for " + jobResult.getKey().getName());
									persistPublishConfigJobChanges(task.getInstanceClassId(), jobResult.getKey().getIpAddress(), ConfigDeliveryTaskDeviceStatus.CANCELED, null,null, -1);
								} else if (ConfigDeliveryTaskDeviceStatus.FAILED_ROLLBACK
										== jobResult.getValue().getDeviceDeliveryStatus()) {
									log.info(getName()+ " Already Changes Rolled Back for " + jobResult.getKey().getName());
								}
							}
						}
					}
				}
			
				// Failure outranks cancellation, which outranks success. For example, SUCCESS,
				// CANCELED and FAILED give FAILED, while SUCCESS and CANCELED give CANCELED. The
				// map still holds each job's own result, so devices rolled back above count by
				// their original status.
				boolean isAnyOfTheJobsCancelled = false;
				boolean isAnyOfTheJobsFailed = false;
				for (ConfigDeliveryJobResult configJobResult : configJobWithResultMap.values()) {
					if ((ConfigDeliveryTaskDeviceStatus.FAILED == configJobResult.getDeviceDeliveryStatus())
							|| (ConfigDeliveryTaskDeviceStatus.FAILED_ROLLBACK == configJobResult.getDeviceDeliveryStatus())) {
						isAnyOfTheJobsFailed = true;
					} else if (ConfigDeliveryTaskDeviceStatus.CANCELED == configJobResult.getDeviceDeliveryStatus()) {
						isAnyOfTheJobsCancelled = true;
					}
				}
				if (isAnyOfTheJobsFailed) {
					status = ConfigDeliveryTaskStatus.FAILED;				
				} else if(isAnyOfTheJobsCancelled) {
					status = ConfigDeliveryTaskStatus.CANCELED;
				} else {
					status = ConfigDeliveryTaskStatus.SUCCESS;
				}

			} catch (Exception e) {
				// Any exception, including an interrupted wait, ends the task as FAILED.
				log.error(getName()+ " Config Delivery Failed",e);
				status = ConfigDeliveryTaskStatus.FAILED;
			} finally {
				// jobs is null when call returned or failed before building jobs. Otherwise every
				// built job's checkpoint file is erased, even after an error.
				if (jobs != null)
					for (ConfigDeliveryJob job : jobs) {
						job.eraseCheckPointFile();
					}
			}

			log.info(getName()+" Completed with Status:" + status.getName());

			String logMsg = "";
			// Template tasks are named by their source template, other tasks by their instance
			// name. The device list is empty if the failure happened before any jobs were built.
			logMsg = "Configuration template \"" + (task instanceof TemplateConfigDeliveryTask ? ((TemplateConfigDeliveryTask)task).getSourceTemplate() : task.getInstanceName()) +"\"" + " delivered to devices " + deviceNameStr + ": " + status.getKeyword();

			// Records the outcome as an accounting event. The task's user name is used if set,
			// otherwise the user is resolved from the security token.
			SyslogEntry se = new SyslogEntry(FMServerImpl.getInstance().getCurrentServerInetAddr(), -1L, "DCNM-SAN",
					LogEventType.OTHER.toString(), (task.getUserName() != null ? task.getUserName() : getCurrentUsername()),
					logMsg , Severity.INFO.getValue(),
					0 );
			((EventControllerService)ServiceConfig.findService("Event Controller Service")).publishAccounting( se );

			// The final status is never IN_PROGRESS here, so this stamps the end time. The early
			// returns above skip this step.
			persistPublishTaskStatusChange(task.getInstanceClassId(), status);

			return null;
		}

		/**
		 * Returns the currently logged in user, or "admin" if no
		 * security token is available.
		 */
		private String getCurrentUsername() {
			// Without a token the user defaults to "admin".
			String token = SecurityHandler.getToken();
			if (token != null) {
				return IdentityManager.getInstance().extractToken(token).getUsername();
			} else {
				log.error("Unable to get logged in Username, returning default username Admin!!!!");
				return "admin";
			}

		}

		/**
		 * Template tasks render commands for each device from the template and that device's rows.
		 * Other tasks use the stored command list.
		 */
		private String[] getConfigCommands(ConfigDeliveryTaskDeviceDetails details) {
			if (details.getConfigDeliveryTaskRef() instanceof TemplateConfigDeliveryTask) {

				List<Map<String, String>> rows = TemplateConfigDeliveryTask.getTemplateRows(details);

				String contentStr = ((TemplateConfigDeliveryTask)details.getConfigDeliveryTaskRef()).getConfigTemplateRef().getContent().toString();
				Pair<Template, List<ReportItem>> result = TemplateFileParser.getInstance().parse(contentStr);
				// A template without parameters is rendered with no rows.
				if (result.getFirst().getParametersCollection() == null || result.getFirst().getParametersCollection().size() == 0)
					rows = null;

				String pContent = TemplateFileParser.getInstance().getPopulatedCommands(result.getFirst(), rows, null, null);				
				// Null output gives an empty command array.
				if (pContent == null) 
					return new String[0];
				// One command per line; String.split drops trailing empty strings, so a final
				// newline adds no empty command.
				return pContent.split("\n");
			}

			return details.fetchConfigCommandsAsArray();
		}

	}

}
