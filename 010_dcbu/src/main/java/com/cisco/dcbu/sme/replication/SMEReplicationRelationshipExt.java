package com.cisco.dcbu.sme.replication;

/**
 * The generic name accessors below have no fields of their own. Each reads or writes the matching
 * tape field, so setSourceName and setSourceTapeVolumeGroupName change the same value.
 */
public class SMEReplicationRelationshipExt extends SMEReplicationRelationship {
	/**
	 * This fixed UID covers only this class. The superclass UID is still computed from that
	 * class's shape.
	 */
	private static final long serialVersionUID = 9030968701942552631L;
	/**
	 * Stays null, not None, until setType is called. The name aliases below do not depend on this
	 * value.
	 */
	private ReplicationTypeEnum type;

	public ReplicationTypeEnum getType() {
		return type;
	}

	public void setType(ReplicationTypeEnum type) {
		this.type = type;
	}

    /**
     * Abstract source group name, for tape is tapeGroup name
     * 
     * @return
     */
    public String getSourceGroupName() {
        return getSourceTapeGroupName();
    }
    
    /**
     * source group name, for tape is tapeGroup name
     * 
     * @param sourceGroupName
     */
    public void setSourceGroupName(String sourceGroupName) {
        setSourceTapeGroupName(sourceGroupName);
    }
    
    /**
     * Abstract source name, for tape is tapeVolumeGroup name
     * 
     * @return
     */
    public String getSourceName() {
        return getSourceTapeVolumeGroupName();
    }
    
    /**
     * Abstract source name, for tape is tapeVolumeGroup name
     * 
     * @param sourceName
     */
    public void setSourceName(String sourceName) {
        setSourceTapeVolumeGroupName(sourceName);
    }

    /**
     * Abstract destination group name, for tape is tapeGroup name
     * 
     * @return
     */
    public String getDestGroupName() {
        return getDestTapeGroupName();
    }
    
    /**
     * Abstract destination group name, for tape is tapeGroup name
     * 
     * @param destGroupName
     */
    public void setDestGroupName(String destGroupName) {
        setDestTapeGroupName(destGroupName);
    }
    
    /**
     * Abstract destination name, for tape is tapeVolumeGroup name
     * 
     * @return
     */
    public String getDestName() {
        return getDestTapeVolumeGroupName();
    }
    
    /**
     * Abstract Destination name, for tape is tapeVolumeGroup name
     * 
     * @param destName
     */
    public void setDestName(String destName) {
        setDestTapeVolumeGroupName(destName);
    }
}
