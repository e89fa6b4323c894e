package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element InterfaceIndex of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InterfaceIndex")
public class InterfaceIndex {

    @XmlElement(name = "If_Index")
    protected String If_Index;

    public String getIf_Index() {
        return If_Index;
    }

    public void setIf_Index(String value) {
        this.If_Index = value;
    }
}
