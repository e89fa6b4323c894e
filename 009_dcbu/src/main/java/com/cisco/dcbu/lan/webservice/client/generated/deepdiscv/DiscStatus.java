package com.cisco.dcbu.lan.webservice.client.generated.deepdiscv;

/**
 * Status of a LAN deep discovery task, exchanged with the Deep Discovery web service
 * (DeepDiscvWS): the task's key and its StatusType.
 */
public class DiscStatus implements java.io.Serializable {
    private DiscTaskKey taskKey;
    private StatusType status;

    public DiscStatus() {
    }

    public DiscTaskKey getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(DiscTaskKey taskKey) {
        this.taskKey = taskKey;
    }

    public StatusType getStatus() {
        return status;
    }

    public void setStatus(StatusType status) {
        this.status = status;
    }
}
