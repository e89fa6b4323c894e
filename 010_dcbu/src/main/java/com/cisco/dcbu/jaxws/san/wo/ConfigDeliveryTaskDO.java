/*
 * Holds one configuration-delivery job: its name, owner, job id and description, and its status,
 * source-type, rollback and delivery-order values stored as enum keyword strings. It also holds
 * timestamps both as longs and as separate display strings, device login credentials, and an array
 * of per-device detail objects. That array is never changed in place. The single-item add and
 * remove methods copy it into an ArrayList, change the list and swap in a new array, and the batch
 * methods just loop over them. The constructor used decides the starting value of
 * isCopyRunToStartTask.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskDeliveryOrderSetting;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskRollbackSetting;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskSourceType;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 
 * ConfigDeliveryTask typically represents one delivery job for the user for given set of target devices and template binary bits.
 * User while creating a new ConfigDeliveryTask can specify one or more template.  And for sequentially executed ConfigDeliveryTask it can,
 * specify a single run-to-start snaphot as well.
 *
 */
public class ConfigDeliveryTaskDO extends PersistentManagedElementDO {

  private String owner;

  /**
   * Hands the identity values to the superclass and leaves isCopyRunToStartTask null, unlike the
   * no-argument constructor.
   */
  public ConfigDeliveryTaskDO(int instanceClassId, int assignedInstanceClassId, String instanceName) {
    super(instanceClassId, assignedInstanceClassId, instanceName);
  }

  /**
   * Field initializers such as the status and source-type defaults have already run when this body
   * marks the task as a copy-run-to-start task.
   */
  public ConfigDeliveryTaskDO() {
    isCopyRunToStartTask = true;
  }

  /**
   * Stored as the keyword string rather than the enum, starting at the TEMPLATE keyword; the
   * setter accepts any string without checking it against the enum.
   */
  private String configDeliveryTaskSourceType = ConfigDeliveryTaskSourceType.TEMPLATE
      .getKeyword();

  private long createdTime;

  private String jobId;

  private String name;

  private String description;

  /**
   * Every new task starts at the NOT_STARTED keyword until setConfigDeliveryTaskStatus replaces
   * it.
   */
  private String configDeliveryTaskStatus = ConfigDeliveryTaskStatus.NOT_STARTED
      .getKeyword();

  // Nullable
  private Integer progress;

  // Nullable
  private Integer timeout;

  // Nullable
  private Boolean taskEnabled;

  /**
   * The long times stay 0 until their setters are called.
   */
  private long scheduledTime;

  private long startTime;

  private long endTime;

  /**
   * These display strings are set on their own; nothing in this class derives them from the
   * matching long fields or keeps the two in step.
   */
  private String scheduledTimeStr;

  private String startTimeStr;

  private String endTimeStr;

  private String createdTimeStr;

  private String deviceLabels;

  // Snapshot
  private String configDeliveryTaskRollbackSetting = ConfigDeliveryTaskRollbackSetting.ROLLBACK_ON_DEVICE_STOP_DELIVERY
      .getKeyword();

  // Snapshot
  private String configDeliveryTaskDeliveryOrderSetting = ConfigDeliveryTaskDeliveryOrderSetting.PARALLEL
      .getKeyword();

  /**
   * Starts as an empty array. The add and remove methods below build a new array on each change,
   * so an array returned earlier by the getter does not reflect later changes.
   */
  private ConfigDeliveryTaskDeviceDetailsDO[] configDeliveryTaskDeviceDetailsCol = new ConfigDeliveryTaskDeviceDetailsDO[0];

  /**
   * Boolean rather than boolean, so it can be true, false or null, depending on the constructor
   * and on setIsCopyRunToStartTask.
   */
  private Boolean isCopyRunToStartTask;

  // Snapshot
  private String userName;

  // Snapshot
  private String password;

  // Snapshot
  private String enablePassword;

  public String getConfigDeliveryTaskDeliveryOrderSetting() {
    return configDeliveryTaskDeliveryOrderSetting;
  }

  public void setConfigDeliveryTaskDeliveryOrderSetting(
      String configDeliveryTaskDeliveryOrderSetting) {
    this.configDeliveryTaskDeliveryOrderSetting = configDeliveryTaskDeliveryOrderSetting;
  }

  /**
   * Returns the field itself, so changes to its elements are seen by this task; it is null after
   * removeAllConfigDeliveryTaskDeviceDetailsCol or after a null was set.
   */
  public ConfigDeliveryTaskDeviceDetailsDO[] getConfigDeliveryTaskDeviceDetailsCol() {
    return configDeliveryTaskDeviceDetailsCol;
  }

  public void setConfigDeliveryTaskDeviceDetailsCol(
      ConfigDeliveryTaskDeviceDetailsDO[] configDeliveryTaskDeviceDetailsCol) {
    // Keeps the caller's array reference, and may be given null; the add method then starts again
    // from an empty list.
    this.configDeliveryTaskDeviceDetailsCol = configDeliveryTaskDeviceDetailsCol;
  }

  public String getConfigDeliveryTaskRollbackSetting() {
    return configDeliveryTaskRollbackSetting;
  }

  public void setConfigDeliveryTaskRollbackSetting(
      String configDeliveryTaskRollbackSetting) {
    this.configDeliveryTaskRollbackSetting = configDeliveryTaskRollbackSetting;
  }

  public String getConfigDeliveryTaskSourceType() {
    return configDeliveryTaskSourceType;
  }

  public void setConfigDeliveryTaskSourceType(
      String configDeliveryTaskSourceType) {
    this.configDeliveryTaskSourceType = configDeliveryTaskSourceType;
  }

  public String getConfigDeliveryTaskStatus() {
    return configDeliveryTaskStatus;
  }

  public void setConfigDeliveryTaskStatus(String configDeliveryTaskStatus) {
    this.configDeliveryTaskStatus = configDeliveryTaskStatus;
  }

  public long getCreatedTime() {
    return createdTime;
  }

  public void setCreatedTime(long createdTime) {
    this.createdTime = createdTime;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public long getEndTime() {
    return endTime;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public Boolean getIsCopyRunToStartTask() {
    return isCopyRunToStartTask;
  }

  public void setIsCopyRunToStartTask(Boolean isCopyRunToStartTask) {
    this.isCopyRunToStartTask = isCopyRunToStartTask;
  }

  public String getJobId() {
    return jobId;
  }

  public void setJobId(String jobId) {
    this.jobId = jobId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getOwner() {
    return owner;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }

  public Integer getProgress() {
    return progress;
  }

  public void setProgress(Integer progress) {
    this.progress = progress;
  }

  public long getScheduledTime() {
    return scheduledTime;
  }

  public void setScheduledTime(long scheduledTime) {
    this.scheduledTime = scheduledTime;
  }

  public long getStartTime() {
    return startTime;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public Boolean getTaskEnabled() {
    return taskEnabled;
  }

  public void setTaskEnabled(Boolean taskEnabled) {
    this.taskEnabled = taskEnabled;
  }

  /**
   * Rejects null with IllegalArgumentException but does not check for duplicates, so the same
   * details object can be held twice.
   */
  public void addConfigDeliveryTaskDeviceDetails(
      ConfigDeliveryTaskDeviceDetailsDO details) {
    if (details == null) {
      throw new IllegalArgumentException("Null ConfigDeliveryTaskDeviceDetails");
    }
    // A null array is treated as empty. Arrays.asList gives a fixed-size view, so it is copied
    // into an ArrayList before add is called.
    List<ConfigDeliveryTaskDeviceDetailsDO> devCol = configDeliveryTaskDeviceDetailsCol == null
        ? new ArrayList<ConfigDeliveryTaskDeviceDetailsDO>()
        : new ArrayList<ConfigDeliveryTaskDeviceDetailsDO>(Arrays
        .asList(configDeliveryTaskDeviceDetailsCol));
    devCol.add(details);
    // The new array is sized to the list, so toArray fills it in place; for example, two held
    // items plus one added give a new array of length 3.
    configDeliveryTaskDeviceDetailsCol = new ConfigDeliveryTaskDeviceDetailsDO[devCol
        .size()];
    configDeliveryTaskDeviceDetailsCol = devCol
        .toArray(configDeliveryTaskDeviceDetailsCol);
  }

  /**
   * A null element inside the list makes the single-item add throw partway through, and the
   * elements added before it stay added.
   */
  public void addConfigDeliveryTaskDeviceDetailsCol(
      List<ConfigDeliveryTaskDeviceDetailsDO> configDeliveryTaskDeviceDetailsCol) {
    if (configDeliveryTaskDeviceDetailsCol == null) {
      throw new IllegalArgumentException(
          "Null ConfigDeliveryTaskDeviceDetails collection.");
    }

    for (ConfigDeliveryTaskDeviceDetailsDO details : configDeliveryTaskDeviceDetailsCol) {
      addConfigDeliveryTaskDeviceDetails(details);
    }
  }

  /**
   * Returns false without touching anything when the array is null; a null argument throws before
   * that check.
   */
  public boolean removeConfigDeliveryTaskDeviceDetails(
      ConfigDeliveryTaskDeviceDetailsDO details) {
    if (details == null) {
      throw new IllegalArgumentException("Null ConfigDeliveryTaskDeviceDetails");
    }

    if (configDeliveryTaskDeviceDetailsCol == null) {
      return false;
    }

    boolean retVal = false;
    List<ConfigDeliveryTaskDeviceDetailsDO> devCol = new ArrayList<ConfigDeliveryTaskDeviceDetailsDO>(Arrays
        .asList(configDeliveryTaskDeviceDetailsCol));
    // List.remove drops only the first element equal to the argument, so a details object added
    // twice needs two calls. The array is rebuilt even when nothing matched.
    retVal = devCol.remove(details);
    configDeliveryTaskDeviceDetailsCol = new ConfigDeliveryTaskDeviceDetailsDO[devCol
        .size()];
    configDeliveryTaskDeviceDetailsCol = devCol
        .toArray(configDeliveryTaskDeviceDetailsCol);
    return retVal;
  }

  /**
   * The parameter shadows the field, so this.configDeliveryTaskDeviceDetailsCol below refers to
   * the task's own array.
   */
  public void removeConfigDeliveryTaskDeviceDetailsCol(
      List<ConfigDeliveryTaskDeviceDetailsDO> configDeliveryTaskDeviceDetailsCol) {
    if (configDeliveryTaskDeviceDetailsCol == null) {
      throw new IllegalArgumentException(
          "Null ConfigDeliveryTaskDeviceDetails collection.");
    }

    if (this.configDeliveryTaskDeviceDetailsCol == null) {
      return;
    }

    // Each element removes at most one matching entry; a null element throws partway, leaving
    // earlier removals in effect.
    for (ConfigDeliveryTaskDeviceDetailsDO details : configDeliveryTaskDeviceDetailsCol) {
      removeConfigDeliveryTaskDeviceDetails(details);
    }
  }

  public void removeAllConfigDeliveryTaskDeviceDetailsCol() {
    if (configDeliveryTaskDeviceDetailsCol == null) {
      return;
    }

    for (ConfigDeliveryTaskDeviceDetailsDO details : configDeliveryTaskDeviceDetailsCol) {
    }
    // Leaves the array null rather than empty, so callers of the getter must allow for null
    // afterwards.
    configDeliveryTaskDeviceDetailsCol = null;
  }

  public String getEnablePassword() {
    return enablePassword;
  }

  public void setEnablePassword(String enablePassword) {
    this.enablePassword = enablePassword;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getDeviceLabels() {
    return deviceLabels;
  }

  public void setDeviceLabels(String deviceLabels) {
    this.deviceLabels = deviceLabels;
  }

  /**
   * @return the endTimeStr
   */
  public String getEndTimeStr() {
    return endTimeStr;
  }

  /**
   * @param endTimeStr
   *          the endTimeStr to set
   */
  public void setEndTimeStr(String endTimeStr) {
    this.endTimeStr = endTimeStr;
  }

  /**
   * @return the scheduledTimeStr
   */
  public String getScheduledTimeStr() {
    return scheduledTimeStr;
  }

  /**
   * @param scheduledTimeStr
   *          the scheduledTimeStr to set
   */
  public void setScheduledTimeStr(String scheduledTimeStr) {
    this.scheduledTimeStr = scheduledTimeStr;
  }

  /**
   * @return the startTimeStr
   */
  public String getStartTimeStr() {
    return startTimeStr;
  }

  /**
   * @param startTimeStr
   *          the startTimeStr to set
   */
  public void setStartTimeStr(String startTimeStr) {
    this.startTimeStr = startTimeStr;
  }

  /**
   * @return the createdTimeStr
   */
  public String getCreatedTimeStr() {
    return createdTimeStr;
  }

  /**
   * @param createdTimeStr
   *          the createdTimeStr to set
   */
  public void setCreatedTimeStr(String createdTimeStr) {
    this.createdTimeStr = createdTimeStr;
  }

  public Integer getTimeout() {
    return timeout;
  }

  public void setTimeout(Integer timeout) {
    this.timeout = timeout;
  }

}
