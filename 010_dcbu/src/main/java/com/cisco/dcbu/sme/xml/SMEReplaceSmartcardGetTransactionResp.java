/*
 * Carries one transaction ID string and is nested in SMEReplaceSmartcardResp.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEReplaceSmartcardGetTransactionResp, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEReplaceSmartcardGetTransactionResp")
public class SMEReplaceSmartcardGetTransactionResp {
    /**
     * Text with no format check; it stays null until set or unmarshalled.
     */
    protected String transaction_ID;

    public String getTransaction_ID() {
        return transaction_ID;
    }

    public void setTransaction_ID(String value) {
        this.transaction_ID = value;
    }

    /**
     * True whenever transaction_ID is non-null, so a response without that element gives false.
     */
    public boolean isSetTransaction_ID() {
        return (this.transaction_ID != null);
    }
}
