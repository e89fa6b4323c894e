/*
 * Carries one log message text together with the ID and name of the cluster it concerns, bound to
 * XML field by field. Each null field is omitted when marshalled. No length or format rule is
 * enforced on the message in this class.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMECKMCLogMessageReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMECKMCLogMessageReq")
public class SMECKMCLogMessageReq {
    protected String cluster_ID;
    protected String cluster_Name;
    protected String message;

    public String getCluster_ID() {
        return cluster_ID;
    }

    public void setCluster_ID(String value) {
        this.cluster_ID = value;
    }

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }
}
