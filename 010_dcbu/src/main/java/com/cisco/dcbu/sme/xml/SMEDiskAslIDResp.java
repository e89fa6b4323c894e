/*
 * One entry of SMEDiskASLGetResp: a disk's device ID, SMEDiskIndex and GUID, whether encryption is
 * enabled, its SMELunStatusEnum status and an error status.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDiskAslIDResp, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDiskAslIDResp")
public class SMEDiskAslIDResp {
    protected String disk_Device_ID;
    protected SMEDiskIndex disk_Index;
    /**
     * A primitive boolean, so a response without this element reads as encryption off.
     */
    protected boolean encryption_Enabled;
    /**
     * Typed Object, so JAXB binds whatever content arrives, and callers must check its runtime
     * type before use.
     */
    protected Object error_Status;
    /**
     * The field gUID maps to the accessors getGUID and setGUID.
     */
    protected String gUID;
    protected SMELunStatusEnum status;

    public String getDisk_Device_ID() {
        return disk_Device_ID;
    }

    public void setDisk_Device_ID(String value) {
        this.disk_Device_ID = value;
    }

    public SMEDiskIndex getDisk_Index() {
        return disk_Index;
    }

    public void setDisk_Index(SMEDiskIndex value) {
        this.disk_Index = value;
    }

    public boolean isEncryption_Enabled() {
        return encryption_Enabled;
    }

    public void setEncryption_Enabled(boolean value) {
        this.encryption_Enabled = value;
    }

    public Object getError_Status() {
        return error_Status;
    }

    public void setError_Status(Object value) {
        this.error_Status = value;
    }

    public String getGUID() {
        return gUID;
    }

    public void setGUID(String value) {
        this.gUID = value;
    }

    public SMELunStatusEnum getStatus() {
        return status;
    }

    public void setStatus(SMELunStatusEnum value) {
        this.status = value;
    }
}
