/*
 * An immutable value key pairing an instance name with a database id; equals and hashCode compare
 * both fields and handle nulls, so it can key hash maps and sets.
 */
package com.cisco.dcbu.dcm.model;

import com.cisco.dcbu.dcm.model.util.InstanceNameHelper;
import java.io.Serializable;

/**
 * Identifies a persistent element by its instance name and its database id. The instance name
 * starts with the element's class name (see InstanceNameHelper).
 */
public class InstanceNameId implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String instanceName;
    private final Long instanceClassId;

    public InstanceNameId(String instanceName, Long instanceClassId) {
        this.instanceName = instanceName;
        this.instanceClassId = instanceClassId;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public Long getInstanceClassId() {
        return instanceClassId;
    }

    public String getClassName() {
        return InstanceNameHelper.split(instanceName).getFirst();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof admits subclasses, and a null argument fails the test, so equals(null) is
        // false.
        if (!(obj instanceof InstanceNameId)) {
            return false;
        }
        InstanceNameId other = (InstanceNameId) obj;
        return (instanceName == null ? other.instanceName == null : instanceName.equals(other.instanceName))
            && (instanceClassId == null ? other.instanceClassId == null : instanceClassId.equals(other.instanceClassId));
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, consistent with equals, which treats two null fields as
        // equal.
        return (instanceName == null ? 0 : instanceName.hashCode()) * 31 + (instanceClassId == null ? 0 : instanceClassId.hashCode());
    }

    @Override
    public String toString() {
        // Renders the pair as name[id], printing "null" for a missing part, e.g. "name[42]".
        return instanceName + "[" + instanceClassId + "]";
    }
}
