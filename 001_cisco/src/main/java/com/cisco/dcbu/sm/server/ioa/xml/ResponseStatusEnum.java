/*
 * Three reply statuses, no more objects, no permissions and failure, read through
 * IOAMessageHeader.getResponse_Status.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Values of ResponseStatusEnum in the IOA XML messages.
 */
@XmlType(name = "ResponseStatusEnum")
@XmlEnum
public enum ResponseStatusEnum {

    @XmlEnumValue("BASE_SVC_ENOMOREOBJECTS")
    BASE___SVC___ENOMOREOBJECTS,
    @XmlEnumValue("BASE_SVC_ENOPERMISSIONS")
    BASE___SVC___ENOPERMISSIONS,
    @XmlEnumValue("BASE_SVC_FAILURE")
    BASE___SVC___FAILURE;
}
