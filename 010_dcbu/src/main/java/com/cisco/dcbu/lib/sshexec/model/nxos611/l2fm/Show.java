package com.cisco.dcbu.lib.sshexec.model.nxos611.l2fm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.cisco.com/nxos:1.0:l2fm}mac"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "mac" })
@XmlRootElement(name = "show")
public class Show {

    // There is no namespace here, so the element is qualified with the package default, which is
    // the l2fm namespace. A missing mac element leaves this field null, even though it is marked
    // required.
    @XmlElement(required = true)
    protected Mac mac;

    /**
     * Gets the value of the mac property.
     * 
     * @return possible object is {@link Mac }
     * 
     */
    public Mac getMac() {
        return mac;
    }

    /**
     * Sets the value of the mac property.
     * 
     * @param value
     *            allowed object is {@link Mac }
     * 
     */
    public void setMac(Mac value) {
        this.mac = value;
    }

}
