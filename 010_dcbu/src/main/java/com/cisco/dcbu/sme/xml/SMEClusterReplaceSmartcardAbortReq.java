/*
 * Abort request for a replace-smartcard transaction, naming the cluster and the transaction_ID. It
 * is one of the five optional parts of SMEClusterReplaceSmartcardReq. It has the same fields as
 * SMEClusterReplaceSmartcardCommitReq, so only its type tells the two apart.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterReplaceSmartcardAbortReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterReplaceSmartcardAbortReq")
public class SMEClusterReplaceSmartcardAbortReq {
    protected String cluster_Name;
    protected String transaction_ID;

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }

    public String getTransaction_ID() {
        return transaction_ID;
    }

    public void setTransaction_ID(String value) {
        this.transaction_ID = value;
    }
}
