package com.cisco.dcbu.lib.sshexec.model.nxos611.lldp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "neighbors" })
@XmlRootElement(name = "lldp")
public class Lldp {

    // A missing neighbors element leaves this field null. Callers cannot rely on the required flag
    // to prevent that.
    @XmlElement(required = true)
    protected Neighbors neighbors;

    /**
     * Gets the value of the neighbors property.
     * 
     * @return possible object is {@link Neighbors }
     * 
     */
    public Neighbors getNeighbors() {
        return neighbors;
    }

    /**
     * Sets the value of the neighbors property.
     * 
     * @param value
     *            allowed object is {@link Neighbors }
     * 
     */
    public void setNeighbors(Neighbors value) {
        this.neighbors = value;
    }

}
