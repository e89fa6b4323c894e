/*
 * Has the same eight fields and accessors as SMELun under a different XML type name, so a value
 * moves between the two types only by copying each field.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMELunInfo, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMELunInfo")
public class SMELunInfo {
    protected String description;
    protected String disk_Device_ID;
    /**
     * A primitive boolean that reads false both when the element says false and when it is
     * missing, since no isSet check exists for it.
     */
    protected boolean isConfigured;
    protected SMELUNCryptoInfo lUN_Crypto_Info;
    protected String serial_Number;
    /**
     * Null when absent; it is kept apart from the free-text status_Desc, and nothing keeps the two
     * consistent.
     */
    protected SMELunStatusEnum status;
    protected String status_Desc;
    /**
     * Declared as Object, so the compiler checks nothing here; callers cast the value from getType
     * to whatever they expect.
     */
    protected Object type;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getDisk_Device_ID() {
        return disk_Device_ID;
    }

    public void setDisk_Device_ID(String value) {
        this.disk_Device_ID = value;
    }

    public boolean isIsConfigured() {
        return isConfigured;
    }

    public void setIsConfigured(boolean value) {
        this.isConfigured = value;
    }

    public SMELUNCryptoInfo getLUN_Crypto_Info() {
        return lUN_Crypto_Info;
    }

    public void setLUN_Crypto_Info(SMELUNCryptoInfo value) {
        this.lUN_Crypto_Info = value;
    }

    public String getSerial_Number() {
        return serial_Number;
    }

    public void setSerial_Number(String value) {
        this.serial_Number = value;
    }

    public SMELunStatusEnum getStatus() {
        return status;
    }

    public void setStatus(SMELunStatusEnum value) {
        this.status = value;
    }

    public String getStatus_Desc() {
        return status_Desc;
    }

    public void setStatus_Desc(String value) {
        this.status_Desc = value;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object value) {
        this.type = value;
    }
}
