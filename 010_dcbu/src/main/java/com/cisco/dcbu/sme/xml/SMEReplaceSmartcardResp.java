/*
 * Holds two response parts: the get-transaction result, which wraps a transaction ID, and a
 * set-response slot typed as SMEClusterReplaceSmartcardSetReq. Either part can be null, so callers
 * test each before reading it.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEReplaceSmartcardResp, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEReplaceSmartcardResp")
public class SMEReplaceSmartcardResp {
    /**
     * Call isSetTransaction_ID on the nested object to tell whether an ID came back.
     */
    protected SMEReplaceSmartcardGetTransactionResp replace_Smartcard_Get_Transaction_Resp;
    /**
     * The element name comes from this field, replace_Smartcard_Set_Resp, regardless of its type's
     * name.
     */
    protected SMEClusterReplaceSmartcardSetReq replace_Smartcard_Set_Resp;

    public SMEReplaceSmartcardGetTransactionResp getReplace_Smartcard_Get_Transaction_Resp() {
        return replace_Smartcard_Get_Transaction_Resp;
    }

    public void setReplace_Smartcard_Get_Transaction_Resp(SMEReplaceSmartcardGetTransactionResp value) {
        this.replace_Smartcard_Get_Transaction_Resp = value;
    }

    public SMEClusterReplaceSmartcardSetReq getReplace_Smartcard_Set_Resp() {
        return replace_Smartcard_Set_Resp;
    }

    public void setReplace_Smartcard_Set_Resp(SMEClusterReplaceSmartcardSetReq value) {
        this.replace_Smartcard_Set_Resp = value;
    }
}
