/*
 * Identifies a discovery task by id, name and type in web-service messages. toBase converts it to
 * the internal TaskKey.
 */
package com.cisco.dcbu.jaxws.discv.wo;

import com.cisco.dcbu.sm.common.type.TaskKey;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DiscTaskKey")
@XmlAccessorType(value = XmlAccessType.FIELD)
public class DiscTaskKeyDO implements Serializable {
    private static final long serialVersionUID = 1L;

    protected long taskId;
    protected String taskName;
    protected DiscTaskTypeDO taskType;

    /**
     * empty constructor required by JAXB
     */
    public DiscTaskKeyDO() {
    }

    public DiscTaskKeyDO(long taskId, String taskName, int taskType) {
        this.taskId = taskId;
        this.taskName = taskName;
        // An int type code that is not among the enum's codes becomes UNKNOWN.
        this.taskType = DiscTaskTypeDO.valueOf(taskType);
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public DiscTaskTypeDO getTaskType() {
        return taskType;
    }

    public void setTaskType(DiscTaskTypeDO taskType) {
        this.taskType = taskType;
    }

    /**
     * Only id and name go into the TaskKey, so the task type is lost in the conversion.
     */
    public TaskKey toBase() {
        return new TaskKey(getTaskId(), getTaskName());
    }

    /**
     * For example, id 7, name core and type LAN_IPLIST give DiscoveryTaskKey=7,core,LAN-IpList,
     * because the type prints by its display name.
     */
    public String toString() {
        return "DiscoveryTaskKey=" + taskId + "," + taskName + "," + taskType;
    }
}
