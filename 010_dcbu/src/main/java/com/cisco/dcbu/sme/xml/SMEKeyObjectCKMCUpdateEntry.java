/*
 * Describes one entry of an update request: an operation value, an SMEKey and a deletion time.
 * SMEKeyObjectCKMCUpdateReq holds a list of these entries.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEKeyObjectCKMCUpdateEntry, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEKeyObjectCKMCUpdateEntry")
public class SMEKeyObjectCKMCUpdateEntry {
    /**
     * A String passed as given; nothing here ties it to the operation value.
     */
    protected String deletion_Time;
    protected SMEKey key_Object;
    /**
     * Null if unset, and nothing checks it against the other fields.
     */
    protected SMECKMCKeyObjectOperEnum operation;

    public String getDeletion_Time() {
        return deletion_Time;
    }

    public void setDeletion_Time(String value) {
        this.deletion_Time = value;
    }

    public SMEKey getKey_Object() {
        return key_Object;
    }

    public void setKey_Object(SMEKey value) {
        this.key_Object = value;
    }

    public SMECKMCKeyObjectOperEnum getOperation() {
        return operation;
    }

    public void setOperation(SMECKMCKeyObjectOperEnum value) {
        this.operation = value;
    }
}
