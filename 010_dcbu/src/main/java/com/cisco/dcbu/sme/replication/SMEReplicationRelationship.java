/*
 * Holds one replication relationship as a serializable bean: a source cluster, tape group and tape
 * volume group paired with a destination cluster, tape group and tape volume group, plus a status
 * with its description and timestamps. Every field is read and written through plain getters and
 * setters that store the given value directly with no checks, so null and any int are accepted. A
 * subclass reuses the tape-specific names under medium-neutral group and name accessors.
 */
package com.cisco.dcbu.sme.replication;

import java.io.Serializable;
import java.sql.Timestamp;

public class SMEReplicationRelationship implements Serializable {
    /**
     * Defaults to 0 until set; nothing here assigns it or checks that it is unique.
     */
    private int                          replicationId;
    private String                       sourceClusterName;
    private String                       sourceTapeGroupName;
    private String                       sourceTapeVolumeGroupName;
    private String                       destClusterName;
    private String                       destTapeGroupName;
    private String                       destTapeVolumeGroupName;
    /**
     * java.sql.Timestamp keeps nanoseconds beyond the milliseconds of java.util.Date.
     */
    private Timestamp                    creationTime;
    private ReplicationStatusEnum        status;
    /**
     * Free text accompanying status; setStatus changes neither this nor lastStatusUpdateTime, so
     * callers must set all three together.
     */
    private String                       status_desc;
    private Timestamp                    lastStatusUpdateTime;
    
    public int getReplicationId() {
        return replicationId;
    }

    public void setReplicationId(int replicationId) {
        this.replicationId = replicationId;
    }

    public String getSourceClusterName() {
        return sourceClusterName;
    }

    public void setSourceClusterName(String sourceClusterName) {
        this.sourceClusterName = sourceClusterName;
    }

    public String getSourceTapeGroupName() {
        return sourceTapeGroupName;
    }

    public void setSourceTapeGroupName(String sourceTapeGroupName) {
        this.sourceTapeGroupName = sourceTapeGroupName;
    }

    public String getSourceTapeVolumeGroupName() {
        return sourceTapeVolumeGroupName;
    }

    public void setSourceTapeVolumeGroupName(String sourceTapeVolumeGroupName) {
        this.sourceTapeVolumeGroupName = sourceTapeVolumeGroupName;
    }

    public String getDestClusterName() {
        return destClusterName;
    }

    public void setDestClusterName(String destClusterName) {
        this.destClusterName = destClusterName;
    }

    public String getDestTapeGroupName() {
        return destTapeGroupName;
    }

    public void setDestTapeGroupName(String destTapeGroupName) {
        this.destTapeGroupName = destTapeGroupName;
    }
    
    public String getDestTapeVolumeGroupName() {
        return destTapeVolumeGroupName;
    }

    public void setDestTapeVolumeGroupName(String destTapeVolumeGroupName) {
        this.destTapeVolumeGroupName = destTapeVolumeGroupName;
    }
    
    public Timestamp getCreationTime() {
        return creationTime;
    }
    
    /**
     * Stores the caller's Timestamp object itself, so later changes to that mutable object show
     * through this bean.
     */
    public void setCreationTime(Timestamp creationTime) {
        this.creationTime = creationTime;
    }
    
    public ReplicationStatusEnum getStatus() {
        return status;
    }

    public void setStatus(ReplicationStatusEnum status) {
        this.status = status;
    }
    
    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
    
    public Timestamp getLastStatusUpdateTime() {
        return lastStatusUpdateTime;
    }
    
    public void setLastStatusUpdateTime(Timestamp lastStatusUpdateTime) {
        this.lastStatusUpdateTime = lastStatusUpdateTime;
    }
}
