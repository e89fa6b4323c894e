package com.cisco.dcbu.sm.server.web.dashboard.test.xml;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for quicknetwork complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="quicknetwork">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}count"/>
 *         &lt;element ref="{}edgemin" minOccurs="0"/>
 *         &lt;element ref="{}edgemax" minOccurs="0"/>
 *         &lt;element ref="{}fullConnection" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute ref="{}name"/>
 *       &lt;attribute ref="{}type"/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "quicknetwork", propOrder = { "count", "edgemin", "edgemax", "fullConnection" })
public class Quicknetwork implements Serializable {

    // Changing this breaks Java-serialized copies made with the old value.
    private static final long serialVersionUID = 1L;
    // The required flag only shapes a generated schema. Jaxb.parse validates against none, so a
    // document without count still parses and leaves this null. BigInteger holds any size; a
    // caller narrowing with intValue() keeps the low 32 bits, so 4294967297 becomes 1.
    @XmlElement(name = "count", nillable = false, required=true)
    protected BigInteger count;
    // With nillable false, a null value is left out on marshal rather than written as xsi:nil.
    @XmlElement(name = "edgemin", nillable = false)
    protected BigInteger edgemin;
    // Optional like edgemin. The code does not check edgemin against edgemax; either may be
    // absent.
    @XmlElement(name = "edgemax", nillable = false)
    protected BigInteger edgemax;
    // A Boolean wrapper, so absent and false stay distinct.
    @XmlElement(name = "fullConnection", nillable = false)
    protected Boolean fullConnection;
    // The name and type attributes mirror those on Network.
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "type")
    protected TestNetworkType type;

    /**
     * Gets the value of the count property.
     * 
     * @return
     *     possible object is
     *     {@link java.math.BigInteger }
     *     
     */
    public BigInteger getCount() {
        // Can be null despite the required flag (see the field).
        return count;
    }

    /**
     * Sets the value of the count property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.math.BigInteger }
     *     
     */
    public void setCount(BigInteger value) {
        this.count = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     * 
     */
    public boolean isSetCount() {
        return (this.count!= null);
    }

    /**
     * Gets the value of the edgemin property.
     * 
     * @return
     *     possible object is
     *     {@link java.math.BigInteger }
     *     
     */
    public BigInteger getEdgemin() {
        return edgemin;
    }

    /**
     * Sets the value of the edgemin property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.math.BigInteger }
     *     
     */
    public void setEdgemin(BigInteger value) {
        this.edgemin = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     * 
     */
    public boolean isSetEdgemin() {
        return (this.edgemin!= null);
    }

    /**
     * Gets the value of the edgemax property.
     * 
     * @return
     *     possible object is
     *     {@link java.math.BigInteger }
     *     
     */
    public BigInteger getEdgemax() {
        return edgemax;
    }

    /**
     * Sets the value of the edgemax property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.math.BigInteger }
     *     
     */
    public void setEdgemax(BigInteger value) {
        this.edgemax = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     * 
     */
    public boolean isSetEdgemax() {
        return (this.edgemax!= null);
    }

    /**
     * Gets the value of the fullConnection property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isFullConnection() {
        // Returns null when the element is absent. Unboxing the result to boolean then throws
        // NullPointerException.
        return fullConnection;
    }

    /**
     * Sets the value of the fullConnection property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setFullConnection(Boolean value) {
        this.fullConnection = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     * 
     */
    public boolean isSetFullConnection() {
        return (this.fullConnection!= null);
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     * 
     */
    public boolean isSetName() {
        return (this.name!= null);
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link TestNetworkType }
     *     
     */
    public TestNetworkType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link TestNetworkType }
     *     
     */
    public void setType(TestNetworkType value) {
        this.type = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     * 
     */
    public boolean isSetType() {
        return (this.type!= null);
    }

}
