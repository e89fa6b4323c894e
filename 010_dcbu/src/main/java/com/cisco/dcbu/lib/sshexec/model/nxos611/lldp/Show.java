package com.cisco.dcbu.lib.sshexec.model.nxos611.lldp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root for the show element with one lldp child. Required is not checked on unmarshal, so
 * getLldp() can return null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "lldp"
})
@XmlRootElement(name = "show")
public class Show {

    @XmlElement(required = true)
    protected Lldp lldp;

    /**
     * Gets the value of the lldp property.
     * 
     * @return
     *     possible object is
     *     {@link Lldp }
     *     
     */
    public Lldp getLldp() {
        return lldp;
    }

    /**
     * Sets the value of the lldp property.
     * 
     * @param value
     *     allowed object is
     *     {@link Lldp }
     *     
     */
    public void setLldp(Lldp value) {
        this.lldp = value;
    }

}
