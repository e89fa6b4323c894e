/*
 * Carries the reported state of a disk group: an identifier, the status of its LUNs, a progress
 * figure and a disk count. The fields are bound directly, so their names fix the XML layout.
 * SMEDiskGroupObject pairs this with the group's index.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDiskGroupData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDiskGroupData")
public class SMEDiskGroupData {
    protected String iD;
    protected SMELunStatusEnum luns_Status;
    /**
     * Like total_Disks, a primitive that reads 0 when the element is missing.
     */
    protected int progress;
    protected int total_Disks;

    public String getID() {
        return iD;
    }

    public void setID(String value) {
        this.iD = value;
    }

    public SMELunStatusEnum getLuns_Status() {
        return luns_Status;
    }

    public void setLuns_Status(SMELunStatusEnum value) {
        this.luns_Status = value;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        this.progress = value;
    }

    public int getTotal_Disks() {
        return total_Disks;
    }

    public void setTotal_Disks(int value) {
        this.total_Disks = value;
    }
}
