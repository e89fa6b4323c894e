/*
 * Pairs an interface's key (index) with its state (data) as one XML object, the form
 * SMEClusterSetReq carries in its _interface field. Either part may be left null, and JAXB then
 * leaves that element out when marshalling.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterInterfaceObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterInterfaceObject")
public class SMEClusterInterfaceObject {
    protected SMEClusterInterfaceData data;
    protected SMEClusterInterfaceIndex index;

    public SMEClusterInterfaceData getData() {
        return data;
    }

    public void setData(SMEClusterInterfaceData value) {
        this.data = value;
    }

    public SMEClusterInterfaceIndex getIndex() {
        return index;
    }

    public void setIndex(SMEClusterInterfaceIndex value) {
        this.index = value;
    }
}
