/*
 * Names the owner of a key through seven optional index fields, for the disk, disk group, master
 * key, master key share, tape volume and tape volume group roles. Nothing here stops several
 * fields from being set at once, so readers test each one with its isSet method. SMEKeyData,
 * SMEImportKeyEntry and the entity get request and response all carry this type.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEKeyEntity, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEKeyEntity")
public class SMEKeyEntity {
    /**
     * All seven fields start null, so every isSet method on a new SMEKeyEntity returns false.
     */
    protected SMEDiskGroupSharedKey disk_Group_Shared_Key;
    protected SMEDiskIndex disk_Key;
    /**
     * Typed as SMEMasterKeyIndex, which is a different type from the share key field below.
     */
    protected SMEMasterKeyIndex masterKey_Key;
    protected SMEMasterKeyShareKey masterKey_Share_Key;
    /**
     * Shares its type with tape_Volume_Group_Wrap_Key, so the field and its element name, not the
     * type, tell the two roles apart.
     */
    protected SMETapeVolumeGroupIndex tape_Volume_Group_Shared_Key;
    protected SMETapeVolumeGroupIndex tape_Volume_Group_Wrap_Key;
    protected SMETapeVolumeIndex tape_Volume_Key;

    public SMEDiskGroupSharedKey getDisk_Group_Shared_Key() {
        return disk_Group_Shared_Key;
    }

    public void setDisk_Group_Shared_Key(SMEDiskGroupSharedKey value) {
        this.disk_Group_Shared_Key = value;
    }

    public SMEDiskIndex getDisk_Key() {
        return disk_Key;
    }

    public void setDisk_Key(SMEDiskIndex value) {
        this.disk_Key = value;
    }

    public SMEMasterKeyIndex getMasterKey_Key() {
        return masterKey_Key;
    }

    public void setMasterKey_Key(SMEMasterKeyIndex value) {
        this.masterKey_Key = value;
    }

    public SMEMasterKeyShareKey getMasterKey_Share_Key() {
        return masterKey_Share_Key;
    }

    public void setMasterKey_Share_Key(SMEMasterKeyShareKey value) {
        this.masterKey_Share_Key = value;
    }

    public SMETapeVolumeGroupIndex getTape_Volume_Group_Shared_Key() {
        return tape_Volume_Group_Shared_Key;
    }

    public void setTape_Volume_Group_Shared_Key(SMETapeVolumeGroupIndex value) {
        this.tape_Volume_Group_Shared_Key = value;
    }

    public SMETapeVolumeGroupIndex getTape_Volume_Group_Wrap_Key() {
        return tape_Volume_Group_Wrap_Key;
    }

    public void setTape_Volume_Group_Wrap_Key(SMETapeVolumeGroupIndex value) {
        this.tape_Volume_Group_Wrap_Key = value;
    }

    public SMETapeVolumeIndex getTape_Volume_Key() {
        return tape_Volume_Key;
    }

    public void setTape_Volume_Key(SMETapeVolumeIndex value) {
        this.tape_Volume_Key = value;
    }

    /**
     * Each isSet method is a null check on one field. For example, after setDisk_Key(idx) on a new
     * instance, only isSetDisk_Key() returns true.
     */
    public boolean isSetDisk_Group_Shared_Key() {
        return (this.disk_Group_Shared_Key != null);
    }

    public boolean isSetDisk_Key() {
        return (this.disk_Key != null);
    }

    /**
     * Checks masterKey_Key only; masterKey_Share_Key has its own check.
     */
    public boolean isSetMasterKey_Key() {
        return (this.masterKey_Key != null);
    }

    public boolean isSetMasterKey_Share_Key() {
        return (this.masterKey_Share_Key != null);
    }

    public boolean isSetTape_Volume_Group_Shared_Key() {
        return (this.tape_Volume_Group_Shared_Key != null);
    }

    public boolean isSetTape_Volume_Group_Wrap_Key() {
        return (this.tape_Volume_Group_Wrap_Key != null);
    }

    public boolean isSetTape_Volume_Key() {
        return (this.tape_Volume_Key != null);
    }
}
