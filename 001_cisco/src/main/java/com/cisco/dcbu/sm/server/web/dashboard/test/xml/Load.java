package com.cisco.dcbu.sm.server.web.dashboard.test.xml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for load complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="load">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}network" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}quicknetwork" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "load", propOrder = { "network", "quicknetwork" })
public class Load implements Serializable {

    // Bound with FIELD access, so JAXB reads and writes the fields directly. The lazy list
    // creation in the getters does not run during unmarshal.
    private static final long serialVersionUID = 1L;
	
    // Null until a network element is read or getNetwork() is called. Marshalling null or an empty
    // list writes no network elements.
    protected List<Network> network;
    protected Quicknetwork quicknetwork;

    /**
     * Gets the value of the network property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the network property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNetwork().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Network }
     * 
     * 
     */
    public List<Network> getNetwork() {
        // Created on first access, so callers never get null. Calling the getter alone makes
        // isSetNetwork() no more true, since the list is still empty.
        if (network == null) {
            network = new ArrayList<Network>();
        }
        return this.network;
    }

    /**
     * Returns <tt>true</tt> if at least one item is in the list, <tt>false</tt> otherwise.
     * 
     */
    public boolean isSetNetwork() {
        // An empty list counts as unset, the same as null.
        return ((this.network!= null) && (!this.network.isEmpty()));
    }

    /**
     * Unsets the network property.
     * 
     */
    public void unsetNetwork() {
        // After this, getNetwork() hands out a new empty list. Lists obtained earlier are detached
        // from this object.
        this.network = null;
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
     * Returns <tt>true</tt> if this property has been set.
     * 
     */
    public boolean isSetQuicknetwork() {
        return (this.quicknetwork!= null);
    }

}
