/*
 * Names a target through an SMEReqIndex and adds a deletion time; both are plain fields that the
 * caller sets.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEKeyObjectCKMCDeleteReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEKeyObjectCKMCDeleteReq")
public class SMEKeyObjectCKMCDeleteReq {
    /**
     * A String passed as given; its format is not checked here.
     */
    protected String deletion_Time;
    /**
     * Null until set.
     */
    protected SMEReqIndex req_Index;

    public String getDeletion_Time() {
        return deletion_Time;
    }

    public void setDeletion_Time(String value) {
        this.deletion_Time = value;
    }

    public SMEReqIndex getReq_Index() {
        return req_Index;
    }

    public void setReq_Index(SMEReqIndex value) {
        this.req_Index = value;
    }
}
