package com.cisco.dcbu.sm.server.web.cfgdelivery;

import static com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskDeviceStatus.CANCELED;
import static com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskDeviceStatus.FAILED;
import static com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskDeviceStatus.FAILED_ROLLBACK;
import static com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskDeviceStatus.IN_PROGRESS;
import static com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskDeviceStatus.SUCCESS;
import static com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskRollbackSetting.CONTINUE_ON_ERROR;
import static com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskRollbackSetting.ROLLBACK_ON_ALL_DEVICES;
import static com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskRollbackSetting.ROLLBACK_ON_DEVICE_CONTINUE_DELIVERY_ON_OTHER_DEVICES;
import static com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskRollbackSetting.ROLLBACK_ON_DEVICE_STOP_DELIVERY;

import com.cisco.dcbu.dcm.connector.ConnectorException;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskDeviceStatus;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskRollbackSetting;
import com.cisco.dcbu.sm.server.web.lan.connector.CliCommand;
import com.cisco.dcbu.sm.server.web.lan.connector.CliCommandsList;
import com.cisco.dcbu.sm.server.web.lan.connector.CliMode;
import com.cisco.dcbu.sm.server.web.lan.connector.CliResponse;
import com.cisco.dcbu.sm.server.web.lan.connector.ResponseVerifier;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is responsible to do the delivery of configuration  to the Devices. It honours the rollback functionality.
 * Creates the checkpoint file and if any of the command fails, the changes are rolled back.
 *
 */
public class ConfigDeliveryJob extends ConfigJob<ConfigDeliveryJobResult> implements Serializable {

	/**
	 * Only the latch is transient. Every other field, including the passwords, is written when the
	 * job is serialized.
	 */
	private static final long serialVersionUID = 1L;

	// For Logging purpose
	private static final Log log = LogFactory.getLog(ConfigDeliveryJob.class);

	private String ipAddress;

	private String[] cmds;

	private ConfigDeliveryTaskRollbackSetting rollback;

	private Long taskId;

	private String userId;

	private int timeoutInSeconds =0;

	private String password;

	private String enablePwd;

	/**
	 * Transient, so it is not restored after serialization. setLatch must be called before
	 * deliverCommands, which counts it down exactly once at the end.
	 */
	private transient CountDownLatch latch;

	/**
	 * Number of jobs sharing the latch. Progress is computed from this and the latch's remaining
	 * count.
	 */
	private Long totalJobsCount = 0L;

	/**
	 * Checkpoint file name. It stays null unless a checkpoint command was queued, and
	 * rollbackChanges does nothing while it is null.
	 */
	private String fileName = null;

	/**
	 * Checkpoint and rollback are used only when this is true and the rollback setting is one of
	 * the three ROLLBACK_ values.
	 */
	private boolean checkPointRollbackSupport;

	private boolean doCopyRunStart = false;

	private static final String CP_RUN_START_CMD = "copy running-config";

	/**
	 * Constructor to create and initialize the Job. This handles the timeout if there is any case of Hang or Unavailable response.
	 */
	public ConfigDeliveryJob(String userId, String password, String enablePwd, String ipAddress, Long taskId, String[] cmds,
			ConfigDeliveryTaskRollbackSetting rollback, boolean doCopyRunStart, int timeoutInSeconds) {
		this.userId=userId;
		this.ipAddress = ipAddress;
		this.password=password;
		this.enablePwd=enablePwd;
 		this.cmds = cmds;
		this.rollback = rollback;
		this.taskId = taskId;
		this.doCopyRunStart = doCopyRunStart;
		this.timeoutInSeconds = timeoutInSeconds;
		// This name prefixes every log line and is captured by the response verifier when it is
		// constructed.
		setName(ConfigDeliveryHelper.generateThreadName(taskId, ipAddress));
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String[] getCmds() {
		return cmds;
	}

	public Long getTaskId() {
		return taskId;
	}

	public ConfigDeliveryTaskRollbackSetting getRollback() {
		return rollback;
	}


	@Override
	public ConfigDeliveryJobResult call() throws Exception {
		return deliverCommands();
	}

	/**
	 * This method delivers the actual commands.
	 * @return
	 * @throws Exception
	 */
	public ConfigDeliveryJobResult deliverCommands() throws Exception {
		// The device is marked IN_PROGRESS before anything is sent. The persist call at the end
		// replaces this status.
		ConfigDeliveryJobController.INSTANCE.persistPublishConfigJobChanges(taskId, ipAddress, IN_PROGRESS, null,null,-1);
		ConfigDeliveryTaskDeviceStatus status = SUCCESS;
		CliResponse[] cmdResponses = null;
		CliResponse resp = null;
		CliCommandsList commandsList = new CliCommandsList();
		boolean useCheckpointAndRollback = (ROLLBACK_ON_ALL_DEVICES == rollback || ROLLBACK_ON_DEVICE_CONTINUE_DELIVERY_ON_OTHER_DEVICES == rollback || ROLLBACK_ON_DEVICE_STOP_DELIVERY == rollback) && checkPointRollbackSupport;
		ResponseVerifier responseVerifier = new ConfigDeliveryResponseVerifier(this);
		setName(getName());
		//Check if rollback is needed for this device.
		if(useCheckpointAndRollback && !ConfigDeliveryHelper.isUCS(ipAddress)) {
			// The random suffix gives each job its own checkpoint file. The checkpoint command
			// goes first in the list, so it captures the configuration before any delivered
			// command runs.
			fileName = "dcnm-cfg-delivery"+Math.random();
			commandsList.add(new CliCommand("checkpoint file bootflash:" + fileName));
		}
		ConfigDeliveryJobResult configJobResult = null;
		StringBuffer errorCause = new StringBuffer();
		// If the Job is not cancelled it should deliver the Commands.
		Map<String, String> failedCommands = new HashMap<String, String>();
		List<String> copyCmds = new ArrayList<String>();
		try {
			if(!isCancelled()) {
				log.info(getName() + " Started" );
				boolean isCopyStartRunPresent = false;
				// cmds must not be null, but null entries are skipped. Copy-run commands are
				// trimmed and held back so they run only after all other commands succeed.
				for (String string : cmds) {
					if(string!=null) {
						if(ConfigDeliveryHelper.isCopyRunCmd(string)) {
							isCopyStartRunPresent = true;
							copyCmds.add(string.trim());
						} else {
							commandsList.add(new CliCommand(string));
						}
					}
				}
				// Copy run commands are kept aside and delivered after the other commands.

				boolean verifyEachCommandDeliverNext = CONTINUE_ON_ERROR != rollback ; // When rollback is continue execution on next command.
				// For every setting except CONTINUE_ON_ERROR, each response is verified before the
				// next command is sent, so delivery can stop at the first failure.
				CliResponse[] responses = ConfigDeliveryHelper.invokeCommand(userId, password, enablePwd, ipAddress, CliMode.CONFIG_MODE, commandsList, responseVerifier, verifyEachCommandDeliverNext, getName(),timeoutInSeconds);
				// Verify the responses whether they have any error messages. For now it is based on keywords in the response.
				for(CliResponse cliResponse: responses) {
					// A cancellation seen here sets CANCELED, which replaces any FAILED status set
					// earlier in this loop.
					if(isCancelled()) {
						status = CANCELED;
						log.info(getName() + " Cancellation Request Received");
						break;
					}
					// Verification of response is done by response verifier
					// But still cliResponse might come as null in cases when we are fast forwarding the responses before cancelling.
					if(cliResponse !=null && !responseVerifier.verifyResponse(cliResponse)) {
						// Keyed by command text, so a command that fails twice keeps only its last
						// response.
						failedCommands.put(((CliCommand) cliResponse.getRequest()).getCliCmd(), cliResponse.getData().toString());
						boolean shouldBreak = false;
						// Should be a rollback request and it should not be a UCS device.
						if(useCheckpointAndRollback && !ConfigDeliveryHelper.isUCS(ipAddress)) {
							log.info(getName() + "Rollbacking back changes beacuse of Error in Delivering commands.");
							// Rollback happens at most once. shouldBreak ends the loop, so later
							// failures are not recorded.
							rollbackChanges();
							status = FAILED_ROLLBACK;
							errorCause.append("'");
							errorCause.append(((CliCommand) cliResponse.getRequest()).getCliCmd());
							errorCause.append("'");
							errorCause.append(" command failed with response ");
							errorCause.append(cliResponse.getData().toString());
							errorCause.append("\n");
							shouldBreak = true;
						} else {
							// Status is failed and we are not cancelling as per the rollback flag
							status = FAILED;
							errorCause.append("'");
							errorCause.append(((CliCommand) cliResponse.getRequest()).getCliCmd());
							errorCause.append("'");
							errorCause.append(" command failed with response ");
							errorCause.append(cliResponse.getData().toString());
							errorCause.append("\n");
						}

						//Cancel the other Jobs for this Config Delivery Request if the rollback setting requires it.
						if(shouldCancelOtherJobs()) {
							log.info(getName() + " Cancelling Other Jobs becuase of Errors in Delivering Commands");
							// This cancels the whole task, not just this device. The break skips
							// this device's remaining responses.
							ConfigDeliveryJobController.INSTANCE.cancelJob(taskId);
							// No point in executing the other commands.
							break;
						}
						if(shouldBreak) break;
					}
				}
				if (isCopyStartRunPresent || doCopyRunStart) {
					// FAILED, FAILED_ROLLBACK and CANCELED all skip saving the configuration.
					if (SUCCESS != status) {
						log.info("Ignoring copy run request since the delivery status is " + status);
					} else {
						// The default copy command is added only when cmds had none and the device
						// is not UCS. Explicit copy commands run on UCS too.
						if(copyCmds.size()==0 && doCopyRunStart && !ConfigDeliveryHelper.isUCS(ipAddress)) {
							copyCmds.add("copy running-config startup-config");
						}
						for (String cmd : copyCmds) {
							// Each copy command is sent on its own. A failing one sets FAILED, but
							// the remaining copy commands are still sent.
							resp = ConfigDeliveryHelper.invokeCopyRunToStart(userId, password, enablePwd, ipAddress, cmd, getName());
							if(resp.getData()!=null) {
								//check for no space left on devices
								if(resp.getData().toString().contains("No space left on device")){
									 status = FAILED;
									 errorCause.append("'");
									 errorCause.append(resp.getData().toString());
									 errorCause.append("\n");
								} else if(resp.getData().toString().contains("file existing with this name")) {
									status = FAILED;
									errorCause.append("'");
									errorCause.append("File exists with this name. Skipping the overwrite");
									errorCause.append("\n");
								} else if(resp.getData().toString().startsWith("%%%%")) {
									status = FAILED;
									errorCause.append("'");
									// The first four characters are dropped, so "%%%%Boot failed"
									// is reported as "Boot failed".
									errorCause.append(resp.getData().toString().substring(4));
									errorCause.append("\n");
								}
							}
						}
					}
			   }
			} else {
				status = CANCELED;
				log.info(getName() + " Cancellation Request Received");
			}
		} catch (Throwable e) {
			// Any Throwable, including errors from rollback or persistence, ends the device as
			// FAILED with its own error message. The generic message below is then never applied.
			log.error(getName() + " Config Delivery Resulted in Error", e);
			status = FAILED;
			configJobResult = new ConfigDeliveryJobResult(cmdResponses, status, fileName, ipAddress);
			if(e instanceof ConnectorException) {
				// Only the message text "Incorrect Password" separates credential failures from
				// other connector failures.
				if(e.getMessage() != null && e.getMessage().contains("Incorrect Password")) {
					configJobResult.setErrorMsg("Delivery failed due to invalid credentials.");
				} else {
					configJobResult.setErrorMsg("Delivery failed due to device connectivity or invalid credential issue.");
				}
			} else {
				/* Set the error message if it's a known exception for more details */
				Throwable finalE = e;
				// Walks to the first cause whose class is under com.cisco, or to the innermost
				// cause if none is. For example, a RuntimeException wrapping a ConnectorException
				// reports the connector's message.
				while (finalE.getCause() != null) {
					if (finalE.getClass().getName().startsWith("com.cisco")) {
						break;
					}
					finalE = finalE.getCause();
				}

				String errorMsg = "Delivery failed with message: " + e.getMessage();
				if (finalE != null) {
					if (finalE instanceof ConnectorException) {
						errorMsg = "Delivery failed because of device connection issues: " + finalE.getMessage();
					} else {
						errorMsg = "Delivery failed with message: " + finalE.getMessage();
					}
				}
				configJobResult.setErrorMsg(errorMsg);
			}
		}
		if(configJobResult==null) {
			configJobResult = new ConfigDeliveryJobResult(cmdResponses, status, fileName, ipAddress);
			// Per-command details are replaced by a generic message and remain only in
			// failedCommands. Copy errors never mix in, because copy runs only after SUCCESS.
			if(errorCause.toString().contains("command failed with ")) {
				errorCause.delete(0, errorCause.length());
				errorCause.append("One or more commands have failed in device.");
			}
			configJobResult.setErrorMsg(errorCause.toString());
		}
		// The countdown comes before reading the count, so this job counts as finished. For
		// example, with 4 jobs and 1 remaining: (4 - 1) / 4 * 100 = 75.
		latch.countDown();
		log.info(getName() + " Completed with Status:" + status.getName());
		double jobsRemaining = latch.getCount();
		Double progPercent = ((totalJobsCount - jobsRemaining) / totalJobsCount) * 100;
		ConfigDeliveryJobController.INSTANCE.persistPublishConfigJobChanges(taskId,configJobResult.getIpAddress(),configJobResult.getDeviceDeliveryStatus(),configJobResult.getErrorMsg(),failedCommands,progPercent.intValue());
		return configJobResult;
	}

	public CountDownLatch getLatch() {
		return latch;
	}

	public void setLatch(CountDownLatch latch) {
		this.latch = latch;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setCmds(String[] cmds) {
		this.cmds = cmds;
	}

	public void setRollback(ConfigDeliveryTaskRollbackSetting rollback) {
		this.rollback = rollback;
	}

	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}

	/**
	 * Returns null when no checkpoint was taken or the rollback threw. Errors are only logged, so
	 * the caller reports FAILED_ROLLBACK either way. Rollback output is not verified.
	 */
	public CliResponse[] rollbackChanges() {
		CliCommandsList cliCommandsList = new CliCommandsList();
		if(fileName != null) {
			cliCommandsList.add(new CliCommand(MessageFormat.format("rollback running-config file bootflash:{0} verbose", fileName)));
			try {
				log.info(getName() + " Started Rolling back the Changes" );
				CliResponse[] result = ConfigDeliveryHelper.invokeCommand(userId, password, enablePwd, ipAddress, CliMode.CONFIG_MODE, cliCommandsList, null, false, getName(),timeoutInSeconds);
				log.info(getName() + " Completed Rollback" );
				return result;
			} catch (Throwable e) {
				log.error(getName() + " Rollback Resulted in Error", e);
			}
		}
		return null;
	}

	public Long getTotalJobsCount() {
		return totalJobsCount;
	}

	public void setTotalJobsCount(Long totalJobsCount) {
		this.totalJobsCount = totalJobsCount;
	}

	public boolean isCheckPointRollbackSupport() {
		return checkPointRollbackSupport;
	}

	public void setCheckPointRollbackSupport(boolean checkPointRollbackSupport) {
		this.checkPointRollbackSupport = checkPointRollbackSupport;
	}

	/**
	 * This fucntion returns whether cancellation of others jobs is needed in case of error in one of them.
	 * It is needed when delivery should stop on all devices or when rollback on the device should stop delivery.
	 * @return
	 */
	public boolean shouldCancelOtherJobs() {
		// ROLLBACK_ON_ALL_DEVICES does not cancel other jobs through this check.
		return ConfigDeliveryTaskRollbackSetting.STOP_DELIVERY_ON_ALL_DEVICES_ON_ERROR ==  rollback || ROLLBACK_ON_DEVICE_STOP_DELIVERY == rollback;
	}
}
