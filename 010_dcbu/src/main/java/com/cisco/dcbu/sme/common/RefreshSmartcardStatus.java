package com.cisco.dcbu.sme.common;

import java.io.Serializable;

/**
 * Value object of the RefreshSmartcardStatus data that the SME beans and facades hand on.
 */
public class RefreshSmartcardStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    private OperationStatus status;
    private String txId;

    public OperationStatus getStatus() {
        return status;
    }

    public void setStatus(OperationStatus value) {
        this.status = value;
    }

    public String getTxId() {
        return txId;
    }

    public void setTxId(String value) {
        this.txId = value;
    }
}
