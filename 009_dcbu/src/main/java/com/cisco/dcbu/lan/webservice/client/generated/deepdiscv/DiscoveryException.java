package com.cisco.dcbu.lan.webservice.client.generated.deepdiscv;

/**
 * Fault of the Deep Discovery web service (DeepDiscvWS): an error code (e.g. 406) and its detail
 * text.
 */
public class DiscoveryException extends org.apache.axis.AxisFault implements java.io.Serializable {
    private int code;
    private java.lang.String detail;

    public DiscoveryException() {
    }

    public DiscoveryException(int code, java.lang.String detail) {
        super(detail);
        this.code = code;
        this.detail = detail;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public java.lang.String getDetail() {
        return detail;
    }

    public void setDetail(java.lang.String detail) {
        this.detail = detail;
    }
}
