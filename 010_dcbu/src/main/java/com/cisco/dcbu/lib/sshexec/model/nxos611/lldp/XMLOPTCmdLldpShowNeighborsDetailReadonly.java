package com.cisco.dcbu.lib.sshexec.model.nxos611.lldp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element names are matched literally, double and triple underscores included. An element name off
 * by one underscore leaves readonly null instead of raising an error.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "readonly"
})
@XmlRootElement(name = "__XML__OPT_Cmd_lldp_show_neighbors_detail___readonly__")
public class XMLOPTCmdLldpShowNeighborsDetailReadonly {

    @XmlElement(name = "__readonly__", required = true)
    protected Readonly readonly;

    /**
     * Gets the value of the readonly property.
     * 
     * @return
     *     possible object is
     *     {@link Readonly }
     *     
     */
    public Readonly getReadonly() {
        return readonly;
    }

    /**
     * Sets the value of the readonly property.
     * 
     * @param value
     *     allowed object is
     *     {@link Readonly }
     *     
     */
    public void setReadonly(Readonly value) {
        this.readonly = value;
    }

}
