package com.cisco.dcbu.lan.webservice.client.generated.deepdiscv;

/**
 * Key of a LAN deep discovery task, as sent to and returned by the Deep Discovery web service
 * (DeepDiscvWS): the task id, its name and its DiscTaskType.
 */
public class DiscTaskKey implements java.io.Serializable {
    private long taskId;
    private java.lang.String taskName;
    private DiscTaskType taskType;

    public DiscTaskKey() {
    }

    public DiscTaskKey(long taskId, java.lang.String taskName, DiscTaskType taskType) {
        this.taskId = taskId;
        this.taskName = taskName;
        this.taskType = taskType;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public java.lang.String getTaskName() {
        return taskName;
    }

    public void setTaskName(java.lang.String taskName) {
        this.taskName = taskName;
    }

    public DiscTaskType getTaskType() {
        return taskType;
    }

    public void setTaskType(DiscTaskType taskType) {
        this.taskType = taskType;
    }

    public String toString() {
        return "DiscTaskKey=" + taskId + "," + taskName + "," + taskType;
    }
}
