/*
 * Identifies a managed element by two integer class ids and an instance name. It is a plain
 * Serializable holder with no JAXB annotations.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

public class PersistentManagedElementDO implements Serializable {
    protected int instanceClassId;
    protected int assignedInstanceClassId;
    protected String instanceName;

    public int getAssignedInstanceClassId() {
        return assignedInstanceClassId;
    }

    public int getInstanceClassId() {
        return instanceClassId;
    }

    public String getInstanceName() {
        return instanceName;
    }

    /**
     * Sets all three values at once, storing each as given with no checks.
     */
    public PersistentManagedElementDO(int instanceClassId, int assignedInstanceClassId, String instanceName) {
        this.instanceClassId = instanceClassId;
        this.assignedInstanceClassId = assignedInstanceClassId;
        this.instanceName = instanceName;
    }

    /**
     * The no-argument form leaves both ids at 0 and the name null until the setters run.
     */
    public PersistentManagedElementDO() {
    }

	/**
	 * @param assignedInstanceClassId the assignedInstanceClassId to set
	 */
	public void setAssignedInstanceClassId(int assignedInstanceClassId) {
		this.assignedInstanceClassId = assignedInstanceClassId;
	}

	/**
	 * @param instanceClassId the instanceClassId to set
	 */
	public void setInstanceClassId(int instanceClassId) {
		this.instanceClassId = instanceClassId;
	}

	/**
	 * @param instanceName the instanceName to set
	 */
	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}
}
