/*
 * Runs one config delivery to one device and returns its outcome, and is meant to run on a thread
 * named from the task id and address. deliverCommands first marks the device IN_PROGRESS. It may
 * then create a checkpoint file and sends the non-copy commands in config mode. handleResponse
 * scans the replies, and on failure may roll back to the checkpoint or ask the controller to
 * cancel the task's other jobs. Copy commands run only if the shared status field is still
 * SUCCESS. The caller must set the latch and totalJobsCount before the job runs, because
 * deliverCommands counts the latch down and derives a progress percentage from both.
 */
package com.cisco.dcbu.sm.server.web.cfgdelivery;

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

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 *
 * 
 *<p>
 *ConfigDeliveryJob delivers configuration commands to a single device
 *
 */
public class ConfigDeliveryJob extends ConfigJob<ConfigDeliveryJobResult> implements Serializable {
    
    private static final long serialVersionUID = 1L;

    private Logger log = LogManager.getLogger("fms");

    private String ipAddress;
    private String[] cmds;
    private ConfigDeliveryTaskRollbackSetting rollback;
    private Long taskId;
    private String userId;
    private int timeoutInSeconds = 0;
    private String password;
    private String enablePwd;

    /**
     * Transient, so it is not serialized with the job and must be set again after deserialization,
     * before deliverCommands runs.
     */
    private transient CountDownLatch latch;
    /**
     * Total number of jobs sharing the latch; the progress percentage is computed against it.
     */
    private Long totalJobsCount = 0L;
    private String fileName = null;

    /**
     * Must be true for any rollback setting to produce a checkpoint; it defaults to false.
     */
    private boolean checkPointRollbackSupport;

    // do we need to do copy run to start
    private boolean doCopyRunStart = false;
    /**
     * Set only after a checkpoint was created without errors; it makes handleResponse roll back on
     * failure, and eraseCheckPointFile needs it.
     */
    private boolean checkPointCreated = false;
    
    /**
     * Starts at SUCCESS and is lowered by deliverCommands or handleResponse to FAILED,
     * FAILED_ROLLBACK or CANCELED; copy commands run only while it is still SUCCESS.
     */
    private ConfigDeliveryTaskDeviceStatus status = ConfigDeliveryTaskDeviceStatus.SUCCESS;

    private static final String CP_RUN_START_CMD = "copy running-config";

    public ConfigDeliveryJob(String userId, String password, String enablePwd, String ipAddress, Long taskId,
        String[] cmds, ConfigDeliveryTaskRollbackSetting rollback, boolean doCopyRunStart, int timeoutInSeconds) {
        this.userId = userId;
        this.ipAddress = ipAddress;
        this.password = password;
        this.enablePwd =enablePwd;
        this.cmds = cmds;
        this.rollback = rollback;
        this.taskId = taskId;
        this.doCopyRunStart = doCopyRunStart;
        this.timeoutInSeconds = timeoutInSeconds;
        // Gives the job a thread name built from the task id and address; every log line and
        // device call uses it.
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
     * deliver the commands, collect the return and return to the caller<br>
     * iterate the array of cmds and send the request and collect response
     * 
     * @return ConfigDeliveryJobResult
     * @throws Exception
     */
    public ConfigDeliveryJobResult deliverCommands() throws Exception
    {
        // Reports IN_PROGRESS before any device contact, with no error, no failed commands and -1
        // as the progress value.
        ConfigDeliveryJobController.INSTANCE.persistPublishConfigJobChanges(taskId, ipAddress, ConfigDeliveryTaskDeviceStatus.IN_PROGRESS, null, null, -1);
   
        CliResponse[] cmdResponses = null;
        CliResponse resp = null;
        CliCommandsList commandsList = new CliCommandsList();
        // True only for the three ROLLBACK_* settings, and only when checkpoint support is set.
        // Example: ROLLBACK_ON_ALL_DEVICES with support false gives false, so no checkpoint is
        // made and failures are marked plain FAILED.
        boolean useCheckpointAndRollback = ((ConfigDeliveryTaskRollbackSetting.ROLLBACK_ON_ALL_DEVICES == rollback) ||
            (ConfigDeliveryTaskRollbackSetting.ROLLBACK_ON_DEVICE_CONTINUE_DELIVERY_ON_OTHER_DEVICES == rollback) ||
            (ConfigDeliveryTaskRollbackSetting.ROLLBACK_ON_DEVICE_STOP_DELIVERY == rollback)) && checkPointRollbackSupport;
        ResponseVerifier responseVerifier= new ConfigDeliveryResponseVerifier(this);
        setName(getName());
        ConfigDeliveryJobResult configJobResult = null;
        // Collects the text of every failure, from handleResponse and from the copy step; it
        // becomes the result's error message unless an exception occurs.
        StringBuffer errorCause = new StringBuffer();
        Map<String, String> failedCommands = new HashMap<>();
        List<String> copyCmds = new ArrayList<String>();
        try
        {
            // A job cancelled before it starts never contacts the device; it still counts down the
            // latch and persists CANCELED.
            if(!isCancelled()){
                log.info(getName() + " Config delivery Started");
                // The isCUS check is not what the code calls; the isUCS check on the address skips
                // checkpoint creation even when rollback is requested.
                if (useCheckpointAndRollback && !ConfigDeliveryHelper.isUCS(ipAddress)) {
                    // create check point before delivering commands
                    fileName = "dcnm-cfg-delivery" + Math.random();
                    CliResponse[] chkpntResponse = createCheckPoint(fileName, responseVerifier);
                    // checkPointCreated is still false here, so a failed checkpoint reply is
                    // recorded without a rollback attempt before the exception is thrown.
                    failedCommands = handleResponse(chkpntResponse, responseVerifier, errorCause);
                    if (!failedCommands.isEmpty()) {
                        throw new Exception("Checkpoint creation failed on device " + ipAddress);
                    }
                    checkPointCreated = true;
                }
                boolean isCopyStartRunPresent = false;
                // Null entries are dropped. Copy commands are held back so they run after the
                // config commands, through a separate call; everything else is sent in order.
                for (String command : cmds) {
                    if (command != null) {
                        if (ConfigDeliveryHelper.isCopyRunCmd(command)) {
                            isCopyStartRunPresent = true;
                            copyCmds.add(command.trim());
                        }else{
                            commandsList.add(new CliCommand( command));
                        }
                    }
                }
                
                // Under CONTINUE_ON_ERROR the helper is told not to verify each command before
                // sending the next; every other setting asks it to.
                boolean verifyEachCommandDeliverNext = (ConfigDeliveryTaskRollbackSetting.CONTINUE_ON_ERROR != rollback);
                CliResponse[] responses = ConfigDeliveryHelper.invokeCommand(userId, password, enablePwd, ipAddress, CliMode.CONFIG_MODE, commandsList,
                    responseVerifier, verifyEachCommandDeliverNext, getName(), timeoutInSeconds);
                
                // This replaces the map from the checkpoint step; only failures of the delivered
                // commands are persisted.
                failedCommands = handleResponse(responses, responseVerifier, errorCause);

            // Copy runs when the command list held a copy command or the constructor flag
            // requested one.
            if (isCopyStartRunPresent || doCopyRunStart) {
                    // Any failure or cancellation recorded by handleResponse skips every copy, so
                    // a failed delivery is not saved.
                    if (ConfigDeliveryTaskDeviceStatus.SUCCESS != status) {
                        log.info("Ignoring copy run request since the delivery status is " + status);
                    } else {
                        // The default copy command is added only when the list held no copy
                        // command of its own, the flag is set and the isUCS check is false.
                        if ((copyCmds.size() == 0) && doCopyRunStart && !ConfigDeliveryHelper.isUCS(ipAddress)) {
                            copyCmds.add("copy running-config startup-config");
                        }
                        for (String cmd : copyCmds) {
                            // Each copy command is sent in its own call, in list order; a reply
                            // with null data is not checked.
                            resp = ConfigDeliveryHelper.invokeCopyRunToStart(userId, password, enablePwd, ipAddress, cmd, getName());
                            if (resp.getData() != null) {             
                              // The three checks are exclusive: the first match marks FAILED and
                              // adds one line to errorCause, and a reply that matches none leaves
                              // the status unchanged.
                              if (resp.getData().toString().contains("No space left on device")) {
                                status = ConfigDeliveryTaskDeviceStatus.FAILED;
                                errorCause.append("'");
                                errorCause.append(resp.getData().toString());
                                errorCause.append("\n");
                                } 
                             else  if (resp.getData().toString().contains("file existing with this name")) {
                                 status = ConfigDeliveryTaskDeviceStatus.FAILED;
                                 errorCause.append("'");
                                 errorCause.append("File exists with this name. Skipping the overwrite");
                                 errorCause.append("\n");
                                } 
                               else if (resp.getData().toString().startsWith("%%%%")) {
                                   status = ConfigDeliveryTaskDeviceStatus.FAILED;
                                   errorCause.append("'");
                                   // Drops the four-character prefix that matched above, keeping
                                   // the rest of the device text.
                                   errorCause.append(resp.getData().toString().substring(4));
                                   errorCause.append("\n");
                               }
                           }
                        }
                    }
                   
                }
            } else {
                status = ConfigDeliveryTaskDeviceStatus.CANCELED;
                log.info(getName() + " Cancellation Request Received");
            }
        }
        catch (Throwable e)
        {
            // Catches every Throwable, so the latch countdown and final persist below still run
            // after a failure.
            log.error(getName() + " Config Delivery Resulted in Error", e);
                status = ConfigDeliveryTaskDeviceStatus.FAILED;
               
            configJobResult = new ConfigDeliveryJobResult(cmdResponses, status, fileName, ipAddress );   
            // Connector errors get a fixed message, chosen by whether the message text mentions an
            // incorrect password.
            if( e instanceof ConnectorException){
               if(e.getMessage() != null && e.getMessage().contains("Incorrect Password")){

            	   configJobResult.setErrorMsg("Delivery failed due to invalid credentials.");
               } else{
                   configJobResult.setErrorMsg("Delivery failed due to device connectivity or invalid credential issue.");
               }            		
            }
           else {
                Throwable finalE = e;
                // Walks down the cause chain while the class name lies outside the application's
                // own package prefix, stopping at the first such class or at the root cause. That
                // exception's message is used in place of the wrapper's.
                while (finalE.getCause() != null && !finalE.getClass().getName().startsWith("com.cisco")) {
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
        // Reached only on the normal path, since the catch block always builds a result.
        if(configJobResult == null){
            configJobResult = new ConfigDeliveryJobResult(cmdResponses, status, fileName, ipAddress);
	        // If any command failure was recorded, the whole detailed text is replaced by one
	        // generic line. Copy-step failures alone keep their detailed text.
	        if (errorCause.toString().contains("command failed with ")) {
	            errorCause.delete(0, errorCause.length());
	            errorCause.append("One or more commands have failed in device.");
	        }
	        configJobResult.setErrorMsg(errorCause.toString());
        }
        // Counted down on every path, including cancellation and errors.
        latch.countDown();
        log.info(getName() + " Completed with Status:" + status.getName());
        double jobsRemaining = latch.getCount();
        // Example: totalJobsCount 4 and 1 remaining after this countdown gives (4 - 1) / 4 * 100 =
        // 75. With a total of 0 the division is 0/0, giving NaN, which intValue turns into 0.
        Double progPercent =  ((totalJobsCount-jobsRemaining)/totalJobsCount)*100;
        // The final persist carries the result's status, error message, failed-command map and
        // progress percentage.
        ConfigDeliveryJobController.INSTANCE.persistPublishConfigJobChanges(taskId, configJobResult.getIpAddress(), configJobResult.getDeviceDeliveryStatus(), configJobResult.getErrorMsg(), failedCommands, progPercent.intValue());
        return configJobResult;
    }

    /**
     * get the checkpoint file name
     * 
     * @return String<br>
     *         will be null if no checkpoint file was created
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * set the checkpoint file name
     * 
     * @param fileName
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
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
     * rollback the changes that was just delivered to the device
     * 
     */
    public CliResponse[] rollbackChanges() {
        CliCommandsList cliCommandsList = new CliCommandsList();
        // With no checkpoint file name it returns null without contacting the device, and
        // handleResponse then reports FAILED instead of FAILED_ROLLBACK.
        if (fileName != null) {
            cliCommandsList.add(new CliCommand(MessageFormat.format("rollback running-config file bootflash:{0} verbose", fileName)));
            CliResponse[] result;
            try {
                log.info(getName() + " Started Rolling back the Changes");
                // Runs with no response verifier and a fixed 180-second timeout, whatever the
                // job's own timeout is.
                result = ConfigDeliveryHelper.invokeCommand(userId, password, enablePwd, ipAddress, CliMode.CONFIG_MODE, cliCommandsList, null, true, getName(), 3*60);
                log.info(getName() + " Completed Rollback");
            } catch (Throwable e) {
                log.error(getName() + " Rollback Resulted in Error", e);
                // Errors are logged and turned into null, which the caller reads as a rollback
                // that did not happen.
                return null;
            }
            return result;
        }
        return null;
    }

    /**
     * create a checkpoint on the remote device<br>
     * 
     * @param fileName
     *            the file name on the bootFlash
     * @return CliResponse
     *            the response from the device after this command is sent
     * @throws Throwable
     */
    public CliResponse[] createCheckPoint(String fileName, ResponseVerifier responseVerifier) throws Throwable {
        CliCommandsList cliCommandsList = new CliCommandsList();
        cliCommandsList.add(new CliCommand("checkpoint file bootflash:" + fileName));
        CliResponse[] responses = null;
        // Uses a fixed 180-second timeout and verifies each command before sending the next,
        // whatever the job's own timeout is.
        responses = ConfigDeliveryHelper.invokeCommand(userId, password, enablePwd, ipAddress, CliMode.CONFIG_MODE, cliCommandsList, responseVerifier, true, getName(), 3 * 60);
        return responses;
    }

    /**
     * delete a checkpoint from the remote device<br>
     * 
     * @param fileName
     *            the file name on the bootFlash
     * @return CliResponse
     *            the response from the device after this command is sent
     * @throws Throwable
     */
    public CliResponse[] deleteCheckPoint(String fileName, ResponseVerifier responseVerifier) throws Throwable {
        CliCommandsList cliCommandsList = new CliCommandsList();
        cliCommandsList.add(new CliCommand("delete bootflash:" + fileName));
        cliCommandsList.add(new CliCommand("y"));
        CliResponse[] responses = null;
        // Unlike checkpoint creation, deletion uses the job's configured timeout.
        responses = ConfigDeliveryHelper.invokeCommand(userId, password, enablePwd, ipAddress, CliMode.CONFIG_MODE, cliCommandsList, responseVerifier, true, getName(), timeoutInSeconds);
        return responses;
    }
    
    
    
    public void eraseCheckPointFile() {
        // Only a checkpoint that this job created is deleted; the flag is cleared after a
        // successful call, so a second call does nothing.
        if (checkPointCreated) {
            try {
                log.info("Removing check point file from device : " + ipAddress);
                deleteCheckPoint(fileName, null);
                checkPointCreated = false;
                log.info("Removed check point file from device : " + ipAddress);
            } catch (Throwable e) {
                // Delete failures are only logged; the flag stays true, so a later call tries
                // again.
                log.error("Filed to delete the check point file: " + fileName + " Error: " + e.getMessage());
            }
        }
    }
    
    /**
     * Scans responses in order and returns the failed commands, keyed by command text. A repeated
     * command keeps only its last failure. Null or verified responses are skipped, and a
     * cancellation stops the scan and sets CANCELED. Each failure is also described in errorCause.
     */
    public Map<String, String> handleResponse(CliResponse[] responses, ResponseVerifier responseVerifier, StringBuffer errorCause) throws Exception {
        Map<String, String> failedCommands = new HashMap<>();
        // Cancellation is checked before each response, so responses already received are skipped
        // once the job is cancelled.
        for (CliResponse cliResponse : responses) {
            if (isCancelled()) {
                status = ConfigDeliveryTaskDeviceStatus.CANCELED;
                log.info(getName() + " Cancellation Request Received");
               break;
            }
            // The verifier is called only on non-null responses; a null response counts as neither
            // a success nor a failure.
            if (cliResponse == null || responseVerifier.verifyResponse(cliResponse)) {
                continue;
            }
            failedCommands.put(((CliCommand) cliResponse.getRequest()).getCliCmd(), cliResponse.getData().toString());
            boolean shouldBreak = false;
            // With a checkpoint, the first failure triggers a rollback and ends the scan. Without
            // one, the scan goes on and records every failed command unless the setting cancels
            // other jobs.
            if (checkPointCreated) {
                log.info(getName() + "Rollbacking back changes beacuse of Error in Delivering commands.");
                CliResponse[] rollbackResult = rollbackChanges();
                // FAILED_ROLLBACK means the rollback call returned responses; these are not
                // checked themselves. A null result from rollbackChanges means FAILED.
                status = (rollbackResult != null) ? ConfigDeliveryTaskDeviceStatus.FAILED_ROLLBACK : ConfigDeliveryTaskDeviceStatus.FAILED;
                errorCause .append("'");
                errorCause.append(((CliCommand) cliResponse.getRequest()).getCliCmd());
                errorCause.append("'");
                errorCause.append(" command failed with response ");
                errorCause.append(cliResponse.getData().toString());
                errorCause.append("\n");
                shouldBreak = true;
            } else {
                status = ConfigDeliveryTaskDeviceStatus.FAILED;
                errorCause.append("'");
                errorCause.append(((CliCommand) cliResponse.getRequest()).getCliCmd());
                errorCause.append("'");
                errorCause.append(" command failed with response ");
                errorCause.append(cliResponse.getData().toString());
                errorCause.append("\n");
            } 
            // Checked after each failure, so under a stopping setting the first failure cancels
            // the task's jobs through the controller and ends the scan, with or without a
            // checkpoint.
            if (shouldCancelOtherJobs()) {
                log.info(getName() + " Cancelling Other Jobs becuase of Errors in Delivering Commands");
                ConfigDeliveryJobController.INSTANCE.cancelJob(taskId);
                return failedCommands;
            }
            else if (shouldBreak) {
                return failedCommands;
            }
        }
        return failedCommands;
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
     * True for the three settings that stop delivery elsewhere. CONTINUE_ON_ERROR and
     * ROLLBACK_ON_DEVICE_CONTINUE_DELIVERY_ON_OTHER_DEVICES return false. The verifier also uses
     * this to decide which device statuses signal cancellation.
     */
    public boolean shouldCancelOtherJobs() {
        return  (ConfigDeliveryTaskRollbackSetting.STOP_DELIVERY_ON_ALL_DEVICES_ON_ERROR == rollback) ||
                (ConfigDeliveryTaskRollbackSetting.ROLLBACK_ON_DEVICE_STOP_DELIVERY == rollback) ||
                (ConfigDeliveryTaskRollbackSetting.ROLLBACK_ON_ALL_DEVICES == rollback);
    }
}
