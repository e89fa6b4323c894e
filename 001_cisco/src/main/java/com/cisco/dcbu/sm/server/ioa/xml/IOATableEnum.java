/*
 * Names the four tables a request can target, set through IOATableReqHeader.setTable; the XML
 * string is the XmlEnumValue spelling, not the constant name.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Values of IOATableEnum in the IOA XML messages.
 */
@XmlType(name = "IOATableEnum")
@XmlEnum
public enum IOATableEnum {

    @XmlEnumValue("CLUSTER_TABLE")
    CLUSTER___TABLE,
    @XmlEnumValue("FLOW_TABLE")
    FLOW___TABLE,
    @XmlEnumValue("GLOBAL_TABLE")
    GLOBAL___TABLE,
    @XmlEnumValue("SITE_TABLE")
    SITE___TABLE;
}
