package com.cisco.dcbu.dcm.model;

import com.cisco.dcbu.dcm.model.enumkind.InstanceState;

/**
 * A persistent element identified by its instance name and its database id (instanceClassId).
 */
public abstract class PersistentManagedElement extends TopObject {
    private static final long serialVersionUID = 1L;

    private Long instanceClassId;
    private String instanceName;
    private InstanceState instanceState;

    public Long getInstanceClassId() {
        return instanceClassId;
    }

    public void setInstanceClassId(Long instanceClassId) {
        this.instanceClassId = instanceClassId;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    public InstanceState getInstanceState() {
        return instanceState;
    }

    public InstanceNameId buildInstanceNameId() {
        return new InstanceNameId(instanceName, instanceClassId);
    }

    /**
     * The simple class name, followed by the instance name when there is one.
     */
    public String getDisplayName() {
        return (instanceName != null) ? getClass().getSimpleName() + " " + instanceName : getClass().getSimpleName();
    }
}
