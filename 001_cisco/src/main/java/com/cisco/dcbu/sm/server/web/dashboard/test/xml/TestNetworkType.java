package com.cisco.dcbu.sm.server.web.dashboard.test.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for networkType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="networkType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="SAN"/>
 *     &lt;enumeration value="LAN"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "networkType")
@XmlEnum
public enum TestNetworkType {

    /**
     * Constant names are the XML text "SAN" and "LAN"; renaming one changes the wire value.
     */
    SAN,
    LAN;

    public String value() {
        return name();
    }

    /**
     * Exact match via valueOf. An unknown string throws IllegalArgumentException, and null throws
     * NullPointerException.
     */
    public static TestNetworkType fromValue(String v) {
        return valueOf(v);
    }

}
