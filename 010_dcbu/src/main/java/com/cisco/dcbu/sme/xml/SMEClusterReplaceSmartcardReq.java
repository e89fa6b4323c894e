/*
 * Wrapper that carries the replace-smartcard sub-requests (start, set, get transaction, commit and
 * abort), each in its own field. Judging by their fields, the start request names a share_Index
 * and a type, and the set request carries the new recovery officer and the quorum signatures with
 * a transaction_ID. The commit and abort requests name a transaction_ID of the same kind. Nothing
 * in the class limits how many parts are set: JAXB marshals every non-null field as its own
 * element and leaves out the null ones.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterReplaceSmartcardReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterReplaceSmartcardReq")
public class SMEClusterReplaceSmartcardReq {
    /**
     * Each setter replaces only its own field, so setting one part leaves earlier parts in place.
     * Clear them with null to send a single sub-request.
     */
    protected SMEClusterReplaceSmartcardAbortReq replace_Smartcard_Abort_Req;
    protected SMEClusterReplaceSmartcardCommitReq replace_Smartcard_Commit_Req;
    protected SMEClusterReplaceSmartcardGetTransactionReq replace_Smartcard_Get_Transaction_Req;
    protected SMEClusterReplaceSmartcardSetReq replace_Smartcard_Set_Req;
    protected SMEClusterReplaceSmartcardStartReq replace_Smartcard_Start_Req;

    public SMEClusterReplaceSmartcardAbortReq getReplace_Smartcard_Abort_Req() {
        return replace_Smartcard_Abort_Req;
    }

    public void setReplace_Smartcard_Abort_Req(SMEClusterReplaceSmartcardAbortReq value) {
        this.replace_Smartcard_Abort_Req = value;
    }

    public SMEClusterReplaceSmartcardCommitReq getReplace_Smartcard_Commit_Req() {
        return replace_Smartcard_Commit_Req;
    }

    public void setReplace_Smartcard_Commit_Req(SMEClusterReplaceSmartcardCommitReq value) {
        this.replace_Smartcard_Commit_Req = value;
    }

    public SMEClusterReplaceSmartcardGetTransactionReq getReplace_Smartcard_Get_Transaction_Req() {
        return replace_Smartcard_Get_Transaction_Req;
    }

    public void setReplace_Smartcard_Get_Transaction_Req(SMEClusterReplaceSmartcardGetTransactionReq value) {
        this.replace_Smartcard_Get_Transaction_Req = value;
    }

    public SMEClusterReplaceSmartcardSetReq getReplace_Smartcard_Set_Req() {
        return replace_Smartcard_Set_Req;
    }

    public void setReplace_Smartcard_Set_Req(SMEClusterReplaceSmartcardSetReq value) {
        this.replace_Smartcard_Set_Req = value;
    }

    public SMEClusterReplaceSmartcardStartReq getReplace_Smartcard_Start_Req() {
        return replace_Smartcard_Start_Req;
    }

    public void setReplace_Smartcard_Start_Req(SMEClusterReplaceSmartcardStartReq value) {
        this.replace_Smartcard_Start_Req = value;
    }
}
