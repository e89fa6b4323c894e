package com.cisco.dcbu.sm.server.web.dashboard.test.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Load complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Load">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="network" type="network" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="quicknetwork" type="quicknetwork" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Load", propOrder = {
    "networks",
    "quicknetwork"
})
@XmlRootElement(name = "load")
public class LoadElement {

    // This is the document root, "load". It holds zero or more network elements followed by at
    // most one quicknetwork, in the order fixed by propOrder.
    @XmlElement(name = "network")
    protected List<Network> networks;
    protected Quicknetwork quicknetwork;

    /**
     * Gets the value of the networks property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the networks property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNetworks().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Network }
     * 
     * 
     */
    public List<Network> getNetworks() {
        // Created on first access, so getNetworks().add(...) works on a fresh object. Calling the
        // getter alone does not make the property count as set.
        if (networks == null) {
            networks = new ArrayList<Network>();
        }
        return this.networks;
    }

    /**
     * Returns true if the property is will be serialized
     * @see LoadElement#getNetworks()
     * @see LoadElement#unsetNetworks
     */
    public boolean isSetNetworks() {
        // Both null and empty count as unset.
        return ((this.networks!= null)&&(!this.networks.isEmpty()));
    }

    /**
     * Unsets the property to null
     */
    public void unsetNetworks() {
        this.networks = null;
    }

    /**
     * Gets the value of the quicknetwork property.
     * 
     * @return
     *     possible object is
     *     {@link Quicknetwork }
     *     
     */
    public Quicknetwork getQuicknetwork() {
        // There is no unset method for quicknetwork; setQuicknetwork(null) clears it and leaves it
        // out of the output.
        return quicknetwork;
    }

    /**
     * Sets the value of the quicknetwork property.
     * 
     * @param value
     *     allowed object is
     *     {@link Quicknetwork }
     *     
     */
    public void setQuicknetwork(Quicknetwork value) {
        this.quicknetwork = value;
    }

    /**
     * Returns true if the property is will be serialized
     * @see Quicknetwork
     */
    public boolean isSetQuicknetwork() {
        return (this.quicknetwork!= null);
    }

}
