/*
 * Combines a tape backup group key with a volume group part of type SMETapeVolumeGroupEI; both are
 * optional and bound directly from their fields.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMETapeGroupEI, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMETapeGroupEI")
public class SMETapeGroupEI {
    /**
     * This field is typed as the index class, not SMETapeBackupGroupObject, so it carries only
     * cluster and group names and no counts.
     */
    protected SMETapeBackupGroupIndex tape_BackupGroup;
    protected SMETapeVolumeGroupEI tape_VolumeGroup;

    public SMETapeBackupGroupIndex getTape_BackupGroup() {
        return tape_BackupGroup;
    }

    public void setTape_BackupGroup(SMETapeBackupGroupIndex value) {
        this.tape_BackupGroup = value;
    }

    public SMETapeVolumeGroupEI getTape_VolumeGroup() {
        return tape_VolumeGroup;
    }

    public void setTape_VolumeGroup(SMETapeVolumeGroupEI value) {
        this.tape_VolumeGroup = value;
    }
}
