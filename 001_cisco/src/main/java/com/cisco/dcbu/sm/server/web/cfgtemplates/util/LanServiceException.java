package com.cisco.dcbu.sm.server.web.cfgtemplates.util;

/**
 * Fault of the LAN server's configuration template web service, carrying its detail text.
 */
public class LanServiceException extends org.apache.axis.AxisFault implements java.io.Serializable {

    private java.lang.String detail;

    public LanServiceException() {
    }

    public java.lang.String getDetail() {
        return detail;
    }

    public void setDetail(java.lang.String detail) {
        this.detail = detail;
    }
}
