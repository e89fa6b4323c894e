/*
 * Reports a discovery task's progress over the web service: the task key, the objects currently in
 * discovery, a status and free-text details. The nested StatusType gives each status an integer
 * code and a display name. The constructors build these values from the internal DiscStatusType,
 * TaskKey and DiscTaskType by matching integer codes, and getStatusBase converts back the same
 * way.
 */
package com.cisco.dcbu.jaxws.discv.wo;

import com.cisco.dcbu.sm.common.type.DiscStatusType;
import com.cisco.dcbu.sm.common.type.DiscTaskType;
import com.cisco.dcbu.sm.common.type.TaskKey;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DiscStatus")
@XmlAccessorType(XmlAccessType.FIELD)
public class DiscStatusDO implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum StatusType {
        UNMANAGED(0, "unmanaged"), INIT(1, "init"), STARTED(2, "started"), DISCOVERING(3,
                "discovering"), CDP_DONE(4, "cdp discovery done"), DEEP_DONE(5,
                "deep discovery done"), ALLFINISHED(6, "all finished"), ABORTED(7, "aborted"), TIMEOUT(
                8, "timeout"), INTERRUPTED(9, "interrupted"), IDLE(10, "idle"), NONEXIST(11,
                "non exist");

        private int value;
        private String name;

        StatusType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int value() {
            return value;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }

        /**
         * Searches the codes in order. Any code outside 0 to 11 maps to UNMANAGED, so an invalid
         * code cannot be told apart from a real unmanaged state.
         */
        public static StatusType valueOf(int value) {
            for (StatusType t : StatusType.values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return UNMANAGED;
        }
    }

    /**
     * Set only by the constructors that take a task identity, or by setTaskKey. The
     * DiscStatusType-only constructor leaves it null.
     */
    protected DiscTaskKeyDO taskKey = null;
    protected LanObjectDO[] currObjects = null;
    protected StatusType status; // task status
    protected String statusDetails;

    /**
     * empty constructor required by JAXB
     */
    public DiscStatusDO() {
    }

    /**
     * Relies on DiscStatusType and StatusType sharing integer codes. taskStatus must not be null.
     */
    public DiscStatusDO(DiscStatusType taskStatus) {
        status = StatusType.valueOf(taskStatus.value());
    }

    public DiscStatusDO(long taskId, String taskName, int taskType, int status) {
        this.taskKey = new DiscTaskKeyDO(taskId, taskName, taskType);
        this.status = StatusType.valueOf(status);
    }

    public DiscStatusDO(TaskKey key, DiscTaskType taskType, DiscStatusType taskStatus) {
        this.taskKey = new DiscTaskKeyDO(key.getId(), key.getName(), taskType.value());
        this.status = StatusType.valueOf(taskStatus.value());
    }

    public DiscTaskKeyDO getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(DiscTaskKeyDO taskKey) {
        this.taskKey = taskKey;
    }

    public LanObjectDO[] getCurrObjects() {
        return currObjects;
    }

    public void setCurrObjects(LanObjectDO[] currObjects) {
        this.currObjects = currObjects;
    }

    public StatusType getStatus() {
        return status;
    }

    public void setStatus(StatusType status) {
        this.status = status;
    }

    /**
     * Requires status to be set. After the no-arg constructor without setStatus, getStatus()
     * returns null and this call fails.
     */
    public DiscStatusType getStatusBase() {
        return DiscStatusType.getType(getStatus().value());
    }

    public String getStatusDetails() {
        return statusDetails;
    }

    public void setStatusDetails(String statusDetails) {
        this.statusDetails = statusDetails;
    }
}
