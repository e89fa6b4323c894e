/*
 * Holds the state of one disk as a flat JAXB bean with field access, so every instance field below
 * is marshalled and unmarshalled directly and the accessors play no part in binding. SMEDiskObject
 * and SMEDiskList wrap it, and an SMEDiskIndex names the disk it describes. Most values travel as
 * strings, the status-like values as enums, and the signature block as a nested bean.
 */
package com.cisco.dcbu.sme.xml;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDiskData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDiskData")
public class SMEDiskData {
    /**
     * Capacity is kept as a string, so nothing here parses numbers or converts units; a caller
     * that compares sizes must parse it first.
     */
    protected String capacity;
    protected SMEDiskConfigFlagsEnum config_Flags;
    protected String dP_Status_Desc;
    protected String disk_Device_ID;
    /**
     * Repeated element with no setter, so the list is filled through getDisk_Name or by JAXB
     * writing the field directly.
     */
    protected List<String> disk_Name;
    protected String gUID;
    protected String iD;
    protected SMEPrepareDataEnum prepareData;
    protected String prepare_Data_Remaining_Time;
    protected SMEPrepareDataSpeedEnum prepare_Data_Speed;
    /**
     * Primitive int, so it reads 0 when the element is absent and a missing progress cannot be
     * told apart from a reported zero.
     */
    protected int progress;
    protected SMEDkrRelationEnum rKC_Relation_Config;
    protected SMESigInfo sig_Info;
    protected SMELunStatusEnum status;
    protected String status_Desc;
    /**
     * The same absent-versus-zero rule as progress applies to this count.
     */
    protected int total_Paths;

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String value) {
        this.capacity = value;
    }

    public SMEDiskConfigFlagsEnum getConfig_Flags() {
        return config_Flags;
    }

    public void setConfig_Flags(SMEDiskConfigFlagsEnum value) {
        this.config_Flags = value;
    }

    public String getDP_Status_Desc() {
        return dP_Status_Desc;
    }

    public void setDP_Status_Desc(String value) {
        this.dP_Status_Desc = value;
    }

    public String getDisk_Device_ID() {
        return disk_Device_ID;
    }

    public void setDisk_Device_ID(String value) {
        this.disk_Device_ID = value;
    }

    /**
     * Creates the list on first call and returns the same live instance afterwards, never null, so
     * callers add or remove names on the result itself.
     */
    public List<String> getDisk_Name() {
        if (disk_Name == null) {
            disk_Name = new ArrayList<>();
        }
        return disk_Name;
    }

    public String getGUID() {
        return gUID;
    }

    public void setGUID(String value) {
        this.gUID = value;
    }

    public String getID() {
        return iD;
    }

    public void setID(String value) {
        this.iD = value;
    }

    public SMEPrepareDataEnum getPrepareData() {
        return prepareData;
    }

    public void setPrepareData(SMEPrepareDataEnum value) {
        this.prepareData = value;
    }

    public String getPrepare_Data_Remaining_Time() {
        return prepare_Data_Remaining_Time;
    }

    public void setPrepare_Data_Remaining_Time(String value) {
        this.prepare_Data_Remaining_Time = value;
    }

    public SMEPrepareDataSpeedEnum getPrepare_Data_Speed() {
        return prepare_Data_Speed;
    }

    public void setPrepare_Data_Speed(SMEPrepareDataSpeedEnum value) {
        this.prepare_Data_Speed = value;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        this.progress = value;
    }

    public SMEDkrRelationEnum getRKC_Relation_Config() {
        return rKC_Relation_Config;
    }

    public void setRKC_Relation_Config(SMEDkrRelationEnum value) {
        this.rKC_Relation_Config = value;
    }

    public SMESigInfo getSig_Info() {
        return sig_Info;
    }

    public void setSig_Info(SMESigInfo value) {
        this.sig_Info = value;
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

    public int getTotal_Paths() {
        return total_Paths;
    }

    public void setTotal_Paths(int value) {
        this.total_Paths = value;
    }

    /**
     * Lets callers tell a missing signature element (null) from a present one, since getSig_Info
     * may return null.
     */
    public boolean isSetSig_Info() {
        return (this.sig_Info != null);
    }
}
