/*
 * Pairs a tape backup group's key (index) with its data. This is the unit found in the tape group
 * get response list and in the set request.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMETapeBackupGroupObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMETapeBackupGroupObject")
public class SMETapeBackupGroupObject {
    protected SMETapeBackupGroupData data;
    /**
     * Either part may be null, and nothing here ensures that data and index describe the same
     * group.
     */
    protected SMETapeBackupGroupIndex index;

    public SMETapeBackupGroupData getData() {
        return data;
    }

    public void setData(SMETapeBackupGroupData value) {
        this.data = value;
    }

    public SMETapeBackupGroupIndex getIndex() {
        return index;
    }

    public void setIndex(SMETapeBackupGroupIndex value) {
        this.index = value;
    }
}
