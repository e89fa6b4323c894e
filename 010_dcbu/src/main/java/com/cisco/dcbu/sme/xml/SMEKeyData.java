/*
 * Describes one key: its type, status, version and timestamps, the entity it belongs to, the key
 * material as SMEMediaKey, and two GUID strings. Field access means JAXB bypasses the setters, and
 * isSet checks exist for only some of the fields.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEKeyData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEKeyData")
public class SMEKeyData {
    /**
     * Kept as a String, and no format check is made here.
     */
    protected String cloned_By_GUID;
    /**
     * The times are Strings and are never parsed, so their format is whatever the sender wrote.
     */
    protected String creation_Time;
    protected String deletion_Time;
    protected SMEMediaKey key_Data;
    protected SMEKeyEntity key_Entity;
    /**
     * Set independently of key_Entity; nothing here ties the type to which entity field is filled.
     */
    protected SMEKeyTypeEnum key_Type;
    protected String master_Key_GUID;
    /**
     * Null when absent, with no default constant applied.
     */
    protected SMEKeyStatusEnum status;
    protected String version;

    public String getCloned_By_GUID() {
        return cloned_By_GUID;
    }

    public void setCloned_By_GUID(String value) {
        this.cloned_By_GUID = value;
    }

    public String getCreation_Time() {
        return creation_Time;
    }

    public void setCreation_Time(String value) {
        this.creation_Time = value;
    }

    public String getDeletion_Time() {
        return deletion_Time;
    }

    public void setDeletion_Time(String value) {
        this.deletion_Time = value;
    }

    public SMEMediaKey getKey_Data() {
        return key_Data;
    }

    public void setKey_Data(SMEMediaKey value) {
        this.key_Data = value;
    }

    public SMEKeyEntity getKey_Entity() {
        return key_Entity;
    }

    public void setKey_Entity(SMEKeyEntity value) {
        this.key_Entity = value;
    }

    public SMEKeyTypeEnum getKey_Type() {
        return key_Type;
    }

    public void setKey_Type(SMEKeyTypeEnum value) {
        this.key_Type = value;
    }

    public String getMaster_Key_GUID() {
        return master_Key_GUID;
    }

    public void setMaster_Key_GUID(String value) {
        this.master_Key_GUID = value;
    }

    public SMEKeyStatusEnum getStatus() {
        return status;
    }

    public void setStatus(SMEKeyStatusEnum value) {
        this.status = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Each isSet method is a plain null check; there is none for cloned_By_GUID, deletion_Time,
     * master_Key_GUID or status, so callers test those through the getters.
     */
    public boolean isSetCreation_Time() {
        return (this.creation_Time != null);
    }

    public boolean isSetKey_Data() {
        return (this.key_Data != null);
    }

    public boolean isSetKey_Entity() {
        return (this.key_Entity != null);
    }

    public boolean isSetKey_Type() {
        return (this.key_Type != null);
    }

    public boolean isSetVersion() {
        return (this.version != null);
    }
}
