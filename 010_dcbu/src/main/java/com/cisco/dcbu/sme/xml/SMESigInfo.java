/*
 * Holds one signature record exchanged with the switch: a cluster name, two GUID strings, an
 * encryption algorithm and a LUN status. It is a plain data holder with no logic or validation of
 * its own.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMESigInfo, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMESigInfo")
public class SMESigInfo {
    protected String clone_GUID;
    protected String cluster_Name;
    protected SMEEncryptAlgoEnum encrypt_Algo;
    /**
     * Because access is by field, JAXB reads and writes these fields directly and uses their names
     * as element names, so renaming gUID changes the XML even if getGUID stays the same.
     */
    protected String gUID;
    protected SMELunStatusEnum status;

    public String getClone_GUID() {
        return clone_GUID;
    }

    public void setClone_GUID(String value) {
        this.clone_GUID = value;
    }

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }

    public SMEEncryptAlgoEnum getEncrypt_Algo() {
        return encrypt_Algo;
    }

    public void setEncrypt_Algo(SMEEncryptAlgoEnum value) {
        this.encrypt_Algo = value;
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
