package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client fault for the "SanNotFoundException" fault of the FM web services (the server's fault bean carries
 * code, detail, reason and message; message comes through as message1).
 */
public class SanNotFoundException extends org.apache.axis.AxisFault implements java.io.Serializable {
    private int code;
    private java.lang.String detail1;
    private java.lang.String reason;
    private java.lang.String message1;

    public SanNotFoundException() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public java.lang.String getDetail1() {
        return detail1;
    }

    public void setDetail1(java.lang.String detail1) {
        this.detail1 = detail1;
    }

    public java.lang.String getReason() {
        return reason;
    }

    public void setReason(java.lang.String reason) {
        this.reason = reason;
    }

    public java.lang.String getMessage1() {
        return message1;
    }

    public void setMessage1(java.lang.String message1) {
        this.message1 = message1;
    }
}
