package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element GlobalGetReq of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GlobalGetReq")
public class GlobalGetReq {

    @XmlElement(name = "Interface_Index")
    protected InterfaceIndex Interface_Index;

    public void setInterface_Index(InterfaceIndex value) {
        this.Interface_Index = value;
    }
}
