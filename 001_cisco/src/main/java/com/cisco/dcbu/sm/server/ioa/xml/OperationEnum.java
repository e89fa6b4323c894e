/*
 * Three header operations, get, get-next and set, stored in IOAMessageHeader.Operation; the XML
 * strings are the XmlEnumValue spellings.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Values of OperationEnum in the IOA XML messages.
 */
@XmlType(name = "OperationEnum")
@XmlEnum
public enum OperationEnum {

    @XmlEnumValue("BASE_SVC_OP_GET")
    BASE___SVC___OP___GET,
    @XmlEnumValue("BASE_SVC_OP_GET_NEXT")
    BASE___SVC___OP___GET___NEXT,
    @XmlEnumValue("BASE_SVC_OP_SET")
    BASE___SVC___OP___SET;
}
