package com.cisco.dcbu.lib.sshexec.model.nxos51.fwm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>anonymous complex type complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.cisco.com/nxos:1.0:fwm}mac"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "mac"
})
@XmlRootElement(name = "show")
public class Show {

    // No name is given, so the element name defaults to the field name "mac"; renaming the field
    // changes the matched tag. Required is not enforced when reading, so a missing element leaves
    // the field null.
    @XmlElement(required = true)
    protected Mac mac;

    /**
     * Gets the value of the mac property.
     *
     * @return possible object is
     *         {@link Mac }
     */
    public Mac getMac() {
        return mac;
    }

    /**
     * Sets the value of the mac property.
     *
     * @param value allowed object is
     *              {@link Mac }
     */
    public void setMac(Mac value) {
        this.mac = value;
    }

}
