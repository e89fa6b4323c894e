/*
 * Carries one trust point as a string and a second trust points value of type Object. Both start
 * null and are read by JAXB field by field.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMETransportSecurityGetResp, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMETransportSecurityGetResp")
public class SMETransportSecurityGetResp {
    protected String sME_Trust_Point;
    /**
     * Declared as Object, so callers must check its runtime type before they use it.
     */
    protected Object sME_Trust_Points;

    public String getSME_Trust_Point() {
        return sME_Trust_Point;
    }

    public void setSME_Trust_Point(String value) {
        this.sME_Trust_Point = value;
    }

    public Object getSME_Trust_Points() {
        return sME_Trust_Points;
    }

    public void setSME_Trust_Points(Object value) {
        this.sME_Trust_Points = value;
    }
}
