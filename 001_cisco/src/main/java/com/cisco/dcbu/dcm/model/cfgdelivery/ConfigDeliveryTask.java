/*
 * Holds the state shared by every config delivery job: status and failure-handling settings with
 * their defaults, the scheduling timestamps, the device login values, the combined command text
 * and the list of per-device detail records. Each getter hands back the stored object itself, so a
 * caller that edits the returned StringBuilder or list changes the task. Devices are meant to be
 * added through addConfigDeliveryTaskDeviceDetails, which also points each detail back at this
 * task. The bulk list setter and the remove method touch only the list and leave each detail's
 * task reference as it was.
 */
package com.cisco.dcbu.dcm.model.cfgdelivery;

import com.cisco.dcbu.dcm.model.PersistentManagedElement;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskDeliveryOrderSetting;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskRollbackSetting;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskSourceType;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskStatus;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * One delivery job of configuration commands to a set of target devices. The commands of all
 * devices are kept together in allCommandsStr, one "[ip]" block per device.
 */
public abstract class ConfigDeliveryTask extends PersistentManagedElement {
    private static final long serialVersionUID = 1L;

    /**
     * Defaults a new task to the template source, not started, rollback on the failing device and
     * stop, and parallel delivery; a subclass or caller may override any of them through the
     * setters.
     */
    private ConfigDeliveryTaskSourceType configDeliveryTaskSourceType = ConfigDeliveryTaskSourceType.TEMPLATE;
    private ConfigDeliveryTaskStatus configDeliveryTaskStatus = ConfigDeliveryTaskStatus.NOT_STARTED;
    private ConfigDeliveryTaskRollbackSetting configDeliveryTaskRollbackSetting = ConfigDeliveryTaskRollbackSetting.ROLLBACK_ON_DEVICE_STOP_DELIVERY;
    private ConfigDeliveryTaskDeliveryOrderSetting configDeliveryTaskDeliveryOrderSetting = ConfigDeliveryTaskDeliveryOrderSetting.PARALLEL;
    /**
     * All four timestamps stay null until a caller sets them; nothing here checks that they are in
     * order.
     */
    private Timestamp createdTime;
    private Timestamp scheduledTime;
    private Timestamp startTime;
    private Timestamp endTime;
    private String description;
    private Integer progress;
    private Integer timeout;
    private Boolean taskEnabled;
    private Boolean isCopyRunToStartTask;
    private String userName;
    private String password;
    private String enablePwd;
    /**
     * Starts as null, unlike the device list, so readers must handle a task whose combined
     * commands were never set.
     */
    private StringBuilder allCommandsStr;
    /**
     * Starts as an empty list so that adding a device works on a fresh task; passing null to the
     * setter removes that guarantee and a later add would throw a NullPointerException.
     */
    private List<ConfigDeliveryTaskDeviceDetails> configDeliveryTaskDeviceDetailsCol = new ArrayList<ConfigDeliveryTaskDeviceDetails>();

    public ConfigDeliveryTaskSourceType getConfigDeliveryTaskSourceType() {
        return configDeliveryTaskSourceType;
    }

    public void setConfigDeliveryTaskSourceType(ConfigDeliveryTaskSourceType configDeliveryTaskSourceType) {
        this.configDeliveryTaskSourceType = configDeliveryTaskSourceType;
    }

    public ConfigDeliveryTaskStatus getConfigDeliveryTaskStatus() {
        return configDeliveryTaskStatus;
    }

    public void setConfigDeliveryTaskStatus(ConfigDeliveryTaskStatus configDeliveryTaskStatus) {
        this.configDeliveryTaskStatus = configDeliveryTaskStatus;
    }

    public ConfigDeliveryTaskRollbackSetting getConfigDeliveryTaskRollbackSetting() {
        return configDeliveryTaskRollbackSetting;
    }

    public void setConfigDeliveryTaskRollbackSetting(ConfigDeliveryTaskRollbackSetting configDeliveryTaskRollbackSetting) {
        this.configDeliveryTaskRollbackSetting = configDeliveryTaskRollbackSetting;
    }

    public ConfigDeliveryTaskDeliveryOrderSetting getConfigDeliveryTaskDeliveryOrderSetting() {
        return configDeliveryTaskDeliveryOrderSetting;
    }

    public void setConfigDeliveryTaskDeliveryOrderSetting(ConfigDeliveryTaskDeliveryOrderSetting configDeliveryTaskDeliveryOrderSetting) {
        this.configDeliveryTaskDeliveryOrderSetting = configDeliveryTaskDeliveryOrderSetting;
    }

    public Timestamp getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Timestamp createdTime) {
        this.createdTime = createdTime;
    }

    public Timestamp getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(Timestamp scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public Timestamp getStartTime() {
        return startTime;
    }

    public void setStartTime(Timestamp startTime) {
        this.startTime = startTime;
    }

    public Timestamp getEndTime() {
        return endTime;
    }

    public void setEndTime(Timestamp endTime) {
        this.endTime = endTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public Boolean getTaskEnabled() {
        return taskEnabled;
    }

    public void setTaskEnabled(Boolean taskEnabled) {
        this.taskEnabled = taskEnabled;
    }

    public Boolean getIsCopyRunToStartTask() {
        return isCopyRunToStartTask;
    }

    public void setIsCopyRunToStartTask(Boolean isCopyRunToStartTask) {
        this.isCopyRunToStartTask = isCopyRunToStartTask;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEnablePwd() {
        return enablePwd;
    }

    public void setEnablePwd(String enablePwd) {
        this.enablePwd = enablePwd;
    }

    /**
     * Returns the live builder, not a copy, so appending to the result changes the task's stored
     * commands.
     */
    public StringBuilder getAllCommandsStr() {
        return allCommandsStr;
    }

    public void setAllCommandsStr(StringBuilder allCommandsStr) {
        this.allCommandsStr = allCommandsStr;
    }

    /**
     * Returns the live list; adding to it directly skips the back reference that
     * addConfigDeliveryTaskDeviceDetails sets.
     */
    public List<ConfigDeliveryTaskDeviceDetails> getConfigDeliveryTaskDeviceDetailsCol() {
        return configDeliveryTaskDeviceDetailsCol;
    }

    /**
     * Replaces the list as given; the details in it keep whatever task reference they already had.
     */
    public void setConfigDeliveryTaskDeviceDetailsCol(List<ConfigDeliveryTaskDeviceDetails> configDeliveryTaskDeviceDetailsCol) {
        this.configDeliveryTaskDeviceDetailsCol = configDeliveryTaskDeviceDetailsCol;
    }

    /**
     * Adds a target device and links it back to this task.
     */
    public void addConfigDeliveryTaskDeviceDetails(ConfigDeliveryTaskDeviceDetails details) {
        // Appends without checking for an entry already present, so adding the same detail twice
        // lists it twice.
        configDeliveryTaskDeviceDetailsCol.add(details);
        // Sets the back reference after the add, so a null detail is first added to the list and
        // then throws here.
        details.setConfigDeliveryTaskRef(this);
    }

    /**
     * List.remove drops only the first element equal to the given one and returns false when none
     * matches.
     */
    public boolean removeConfigDeliveryTaskDeviceDetails(ConfigDeliveryTaskDeviceDetails details) {
        return configDeliveryTaskDeviceDetailsCol.remove(details);
    }
}
