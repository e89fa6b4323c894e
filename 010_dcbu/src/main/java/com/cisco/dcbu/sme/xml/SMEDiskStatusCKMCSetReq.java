/*
 * Request setting the status of the disk named by disk_Index to one SMELunStatusEnum value.
 * SMEDiskStatusCKMCSetResp has the same two fields with the same types, so the two share one
 * shape.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDiskStatusCKMCSetReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDiskStatusCKMCSetReq")
public class SMEDiskStatusCKMCSetReq {
    protected SMEDiskIndex disk_Index;
    protected SMELunStatusEnum status;

    public SMEDiskIndex getDisk_Index() {
        return disk_Index;
    }

    public void setDisk_Index(SMEDiskIndex value) {
        this.disk_Index = value;
    }

    public SMELunStatusEnum getStatus() {
        return status;
    }

    public void setStatus(SMELunStatusEnum value) {
        this.status = value;
    }
}
