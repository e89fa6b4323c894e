package com.cisco.dcbu.sm.server.web.dashboard.test.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for edgeType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="edgeType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ETHISL"/>
 *     &lt;enumeration value="ISL"/>
 *     &lt;enumeration value="NPV"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "edgeType")
@XmlEnum
public enum TestEdgeType {

    /**
     * With no XmlEnumValue, each constant's name is its XML text. Renaming a constant changes what
     * is read and written.
     */
    ETHISL,
    ISL,
    NPV;

    /**
     * The same text as name(), for example "ISL".
     */
    public String value() {
        return name();
    }

    /**
     * Exact, case-sensitive match: "isl" throws IllegalArgumentException, and null throws
     * NullPointerException.
     */
    public static TestEdgeType fromValue(String v) {
        return valueOf(v);
    }

}
