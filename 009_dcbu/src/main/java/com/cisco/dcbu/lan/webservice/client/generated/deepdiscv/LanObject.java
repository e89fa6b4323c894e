package com.cisco.dcbu.lan.webservice.client.generated.deepdiscv;

/**
 * A LAN device as the Deep Discovery web service (DeepDiscvWS) names it: by its management
 * address.
 */
public class LanObject implements java.io.Serializable {
    private java.lang.String mgmtAddr;

    public LanObject() {
    }

    public java.lang.String getMgmtAddr() {
        return mgmtAddr;
    }

    public void setMgmtAddr(java.lang.String mgmtAddr) {
        this.mgmtAddr = mgmtAddr;
    }

    public String toString() {
        return "LanObject=" + mgmtAddr;
    }
}
