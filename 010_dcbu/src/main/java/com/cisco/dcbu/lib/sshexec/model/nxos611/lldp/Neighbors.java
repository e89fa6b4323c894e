package com.cisco.dcbu.lib.sshexec.model.nxos611.lldp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "xmloptCmdLldpShowNeighborsInterface",
        "xmloptCmdLldpShowNeighborsDetailReadonly" })
@XmlRootElement(name = "neighbors")
public class Neighbors {

    // Neither element is marked required, and the device may send either one. Each field is null
    // when its element is absent.
    @XmlElement(name = "__XML__OPT_Cmd_lldp_show_neighbors_interface")
    protected XMLOPTCmdLldpShowNeighborsInterface xmloptCmdLldpShowNeighborsInterface;
    // The name must match the device output exactly, including the triple underscore before
    // readonly.
    @XmlElement(name = "__XML__OPT_Cmd_lldp_show_neighbors_detail___readonly__")
    protected XMLOPTCmdLldpShowNeighborsDetailReadonly xmloptCmdLldpShowNeighborsDetailReadonly;

    /**
     * Gets the value of the xmloptCmdLldpShowNeighborsInterface property.
     * 
     * @return possible object is {@link XMLOPTCmdLldpShowNeighborsInterface }
     * 
     */
    public XMLOPTCmdLldpShowNeighborsInterface getXMLOPTCmdLldpShowNeighborsInterface() {
        // This returns null unless the interface variant of the output was received.
        return xmloptCmdLldpShowNeighborsInterface;
    }

    /**
     * Sets the value of the xmloptCmdLldpShowNeighborsInterface property.
     * 
     * @param value
     *            allowed object is {@link XMLOPTCmdLldpShowNeighborsInterface }
     * 
     */
    public void setXMLOPTCmdLldpShowNeighborsInterface(
            XMLOPTCmdLldpShowNeighborsInterface value) {
        this.xmloptCmdLldpShowNeighborsInterface = value;
    }

    /**
     * Gets the value of the xmloptCmdLldpShowNeighborsDetailReadonly property.
     * 
     * @return possible object is {@link XMLOPTCmdLldpShowNeighborsDetailReadonly }
     * 
     */
    public XMLOPTCmdLldpShowNeighborsDetailReadonly getXMLOPTCmdLldpShowNeighborsDetailReadonly() {
        // This returns null unless the detail variant of the output was received.
        return xmloptCmdLldpShowNeighborsDetailReadonly;
    }

    /**
     * Sets the value of the xmloptCmdLldpShowNeighborsDetailReadonly property.
     * 
     * @param value
     *            allowed object is {@link XMLOPTCmdLldpShowNeighborsDetailReadonly }
     * 
     */
    public void setXMLOPTCmdLldpShowNeighborsDetailReadonly(
            XMLOPTCmdLldpShowNeighborsDetailReadonly value) {
        this.xmloptCmdLldpShowNeighborsDetailReadonly = value;
    }

}
