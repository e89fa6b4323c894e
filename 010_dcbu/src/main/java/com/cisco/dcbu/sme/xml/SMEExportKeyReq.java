/*
 * Export-key request split into an index naming the cluster and a data part with key objects, wrap
 * key objects and a password context. Both halves are plain references that stay null until set.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEExportKeyReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEExportKeyReq")
public class SMEExportKeyReq {
    protected SMEExportKeyReqData data;
    protected SMEExportKeyReqIndex index;

    public SMEExportKeyReqData getData() {
        return data;
    }

    public void setData(SMEExportKeyReqData value) {
        this.data = value;
    }

    public SMEExportKeyReqIndex getIndex() {
        return index;
    }

    public void setIndex(SMEExportKeyReqIndex value) {
        this.index = value;
    }
}
