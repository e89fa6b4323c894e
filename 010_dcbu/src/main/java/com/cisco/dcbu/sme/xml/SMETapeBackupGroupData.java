/*
 * Holds the data part of a tape backup group record, an identifier plus two counts, which
 * SMETapeBackupGroupObject pairs with its key.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMETapeBackupGroupData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMETapeBackupGroupData")
public class SMETapeBackupGroupData {
    protected String iD;
    /**
     * Both counts are primitive ints, so a missing element reads as 0 and cannot be told apart
     * from a real zero; both are always written out.
     */
    protected int total_Devices;
    protected int total_VolumeGroups;

    public String getID() {
        return iD;
    }

    public void setID(String value) {
        this.iD = value;
    }

    public int getTotal_Devices() {
        return total_Devices;
    }

    public void setTotal_Devices(int value) {
        this.total_Devices = value;
    }

    public int getTotal_VolumeGroups() {
        return total_VolumeGroups;
    }

    public void setTotal_VolumeGroups(int value) {
        this.total_VolumeGroups = value;
    }
}
