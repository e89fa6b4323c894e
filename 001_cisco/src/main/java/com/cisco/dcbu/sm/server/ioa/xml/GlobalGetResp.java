package com.cisco.dcbu.sm.server.ioa.xml;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element GlobalGetResp of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GlobalGetResp")
public class GlobalGetResp {

    @XmlElement(name = "Interface")
    protected List<IOAInterfaceObject> Interface;

    public List<IOAInterfaceObject> getInterface() {
        if (Interface == null)
            Interface = new ArrayList<IOAInterfaceObject>();
        return Interface;
    }
}
