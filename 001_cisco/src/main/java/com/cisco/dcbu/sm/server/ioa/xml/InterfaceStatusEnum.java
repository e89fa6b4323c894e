package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Values of InterfaceStatusEnum in the IOA XML messages.
 */
@XmlType(name = "InterfaceStatusEnum")
@XmlEnum
public enum InterfaceStatusEnum {

    @XmlEnumValue("BASE_SVC_INTERFACE_UP")
    BASE___SVC___INTERFACE___UP;
}
