/*
 * Set step of a replace-smartcard transaction. It names the cluster, the transaction_ID and the
 * share_Index, and carries the new officer as an SMEClusterRecoveryObject. It also holds the
 * quorum signatures with a signature context version, plus a flag to bypass the quorum. The quorum
 * list has no setter.
 */
package com.cisco.dcbu.sme.xml;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterReplaceSmartcardSetReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterReplaceSmartcardSetReq")
public class SMEClusterReplaceSmartcardSetReq {
    /**
     * A primitive flag, so it defaults to false and the request goes out with bypass off unless a
     * caller sets it.
     */
    protected boolean bypass_Quorum;
    protected String cluster_Name;
    protected SMEClusterRecoveryObject new_Recovery_Officer;
    protected ArrayList<SMEClusterRecoveryOfficerSignatureObject> quorum_Signatures;
    /**
     * share_Index and signature_Context_Version are primitive ints, so both are 0 when never set.
     */
    protected int share_Index;
    protected int signature_Context_Version;
    protected String transaction_ID;

    public boolean isBypass_Quorum() {
        return bypass_Quorum;
    }

    public void setBypass_Quorum(boolean value) {
        this.bypass_Quorum = value;
    }

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }

    public SMEClusterRecoveryObject getNew_Recovery_Officer() {
        return new_Recovery_Officer;
    }

    public void setNew_Recovery_Officer(SMEClusterRecoveryObject value) {
        this.new_Recovery_Officer = value;
    }

    /**
     * Creates the list on the first call and returns the live list itself, so callers add
     * signatures to what this returns rather than through a setter. For example, two add calls on
     * the result leave two entries to marshal. Until the first call or unmarshalling, the field
     * stays null.
     */
    public ArrayList<SMEClusterRecoveryOfficerSignatureObject> getQuorum_Signatures() {
        if (quorum_Signatures == null) {
            quorum_Signatures = new ArrayList<>();
        }
        return quorum_Signatures;
    }

    public int getShare_Index() {
        return share_Index;
    }

    public void setShare_Index(int value) {
        this.share_Index = value;
    }

    public int getSignature_Context_Version() {
        return signature_Context_Version;
    }

    public void setSignature_Context_Version(int value) {
        this.signature_Context_Version = value;
    }

    public String getTransaction_ID() {
        return transaction_ID;
    }

    public void setTransaction_ID(String value) {
        this.transaction_ID = value;
    }
}
