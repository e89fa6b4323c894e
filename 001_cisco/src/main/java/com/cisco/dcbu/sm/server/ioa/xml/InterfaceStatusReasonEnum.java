/*
 * Lists six reasons an interface state can carry; the XML strings are the XmlEnumValue spellings.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Values of InterfaceStatusReasonEnum in the IOA XML messages.
 */
@XmlType(name = "InterfaceStatusReasonEnum")
@XmlEnum
public enum InterfaceStatusReasonEnum {

    @XmlEnumValue("BASE_SVC_INTF_STATE_REASON_ADMIN")
    BASE___SVC___INTF___STATE___REASON___ADMIN,
    @XmlEnumValue("BASE_SVC_INTF_STATE_REASON_IF_REMOVED")
    BASE___SVC___INTF___STATE___REASON___IF___REMOVED,
    @XmlEnumValue("BASE_SVC_INTF_STATE_REASON_NOT_IN_CLUSTER")
    BASE___SVC___INTF___STATE___REASON___NOT___IN___CLUSTER,
    @XmlEnumValue("BASE_SVC_INTF_STATE_REASON_NO_LICENSE")
    BASE___SVC___INTF___STATE___REASON___NO___LICENSE,
    @XmlEnumValue("BASE_SVC_INTF_STATE_REASON_PORT_SW_FAILURE")
    BASE___SVC___INTF___STATE___REASON___PORT___SW___FAILURE,
    @XmlEnumValue("BASE_SVC_INTF_STATE_REASON_SWITCH_OFFLINE")
    BASE___SVC___INTF___STATE___REASON___SWITCH___OFFLINE;
}
