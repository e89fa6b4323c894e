/*
 * Two nexus states, failure and online, read from ITNexusData; the XML strings are the
 * XmlEnumValue spellings.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Values of ITNexusStatusEnum in the IOA XML messages.
 */
@XmlType(name = "ITNexusStatusEnum")
@XmlEnum
public enum ITNexusStatusEnum {

    @XmlEnumValue("BASE_SVC_I_T_NEXUS_FAILURE")
    BASE___SVC___I___T___NEXUS___FAILURE,
    @XmlEnumValue("BASE_SVC_I_T_NEXUS_ONLINE")
    BASE___SVC___I___T___NEXUS___ONLINE;
}
