package com.cisco.dcbu.lib.sshexec.model.nxos611.lldp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds a nesting level: this wrapper holds the neighbors readonly wrapper, which in turn holds
 * Readonly. Each step of that chain can be null when an element is absent. Check every getter
 * before going deeper.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "xmloptCmdLldpShowNeighborsReadonly"
})
@XmlRootElement(name = "__XML__OPT_Cmd_lldp_show_neighbors_interface")
public class XMLOPTCmdLldpShowNeighborsInterface {

    // The name must match exactly, three underscores before "readonly" included. Otherwise the
    // field is left null.
    @XmlElement(name = "__XML__OPT_Cmd_lldp_show_neighbors___readonly__", required = true)
    protected XMLOPTCmdLldpShowNeighborsReadonly xmloptCmdLldpShowNeighborsReadonly;

    /**
     * Gets the value of the xmloptCmdLldpShowNeighborsReadonly property.
     * 
     * @return
     *     possible object is
     *     {@link XMLOPTCmdLldpShowNeighborsReadonly }
     *     
     */
    public XMLOPTCmdLldpShowNeighborsReadonly getXMLOPTCmdLldpShowNeighborsReadonly() {
        return xmloptCmdLldpShowNeighborsReadonly;
    }

    /**
     * Sets the value of the xmloptCmdLldpShowNeighborsReadonly property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLOPTCmdLldpShowNeighborsReadonly }
     *     
     */
    public void setXMLOPTCmdLldpShowNeighborsReadonly(XMLOPTCmdLldpShowNeighborsReadonly value) {
        this.xmloptCmdLldpShowNeighborsReadonly = value;
    }

}
