package com.cisco.dcbu.sm.server.web.dashboard.test.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/** 
 * <p>Java class for portType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="portType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="FC"/>
 *     &lt;enumeration value="IPStorage"/>
 *     &lt;enumeration value="Ethernet"/>
 *     &lt;enumeration value="Fast Ethernet"/>
 *     &lt;enumeration value="L2 Vlan"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "portType")
@XmlEnum
public enum TestPortType {

    /**
     * FC has no XmlEnumValue, so JAXB writes its constant name. That matches the stored string
     * only while the two stay the same.
     */
    FC("FC"),
    @XmlEnumValue("IPStorage")
    IP_STORAGE("IPStorage"),
    @XmlEnumValue("Ethernet")
    ETHERNET("Ethernet"),
    /**
     * The XML text contains a space, and the match is exact: "FastEthernet" does not map to this
     * constant.
     */
    @XmlEnumValue("Fast Ethernet")
    FAST___ETHERNET("Fast Ethernet"),
    @XmlEnumValue("L2 Vlan")
    L_2___VLAN("L2 Vlan");
    /**
     * Must equal each constant's XmlEnumValue so fromValue and value() agree with what JAXB reads
     * and writes.
     */
    private final String value;

    TestPortType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive scan over the XML strings, not the constant names: "IPStorage"
     * matches but "IP_STORAGE" does not. An unknown value or null throws IllegalArgumentException.
     */
    public static TestPortType fromValue(String v) {
        for (TestPortType c: TestPortType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
