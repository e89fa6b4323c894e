/*
 * Start request of the replace-smartcard sub-requests: it names a cluster, a share_Index and an
 * SMEReplaceSmartcardTypeEnum type. Unlike the set, commit and abort requests it carries no
 * transaction_ID.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterReplaceSmartcardStartReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterReplaceSmartcardStartReq")
public class SMEClusterReplaceSmartcardStartReq {
    protected String cluster_Name;
    /**
     * A primitive int, so an unset share_Index goes out as 0. The type field stays null, and is
     * left out, until it is set.
     */
    protected int share_Index;
    protected SMEReplaceSmartcardTypeEnum type;

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }

    public int getShare_Index() {
        return share_Index;
    }

    public void setShare_Index(int value) {
        this.share_Index = value;
    }

    public SMEReplaceSmartcardTypeEnum getType() {
        return type;
    }

    public void setType(SMEReplaceSmartcardTypeEnum value) {
        this.type = value;
    }
}
