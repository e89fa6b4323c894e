package com.cisco.dcbu.sm.server.web.dashboard.test.xml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for network complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="network">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}node" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}edge" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "network", propOrder = { "node", "edge" })
public class Network implements Serializable {

    // Changing this breaks Java-serialized copies made with the old value.
    private static final long serialVersionUID = 1L;
	
    // The order of node before edge in propOrder fixes the element order on marshal.
    protected List<TestNode> node;
    protected List<TestEdge> edge;
    // A missing name attribute leaves this null.
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "type")
    protected TestNetworkType type;

    /**
     * Gets the value of the node property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the node property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNode().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TestNode }
     * 
     * 
     */
    public List<TestNode> getNode() {
        // Same lazy creation as Load.getNetwork(): the getter never returns null, and the list
        // returned is the live one.
        if (node == null) {
            node = new ArrayList<TestNode>();
        }
        return this.node;
    }

    /**
     * Returns <tt>true</tt> if at least one item is in the list, <tt>false</tt> otherwise.
     * 
     */
    public boolean isSetNode() {
        // False for both null and an empty list.
        return ((this.node!= null) && (!this.node.isEmpty()));
    }

    /**
     * Unsets the node property.
     * 
     */
    public void unsetNode() {
        // Drops the reference. Later getNode() calls return a new empty list.
        this.node = null;
    }

    /**
     * Gets the value of the edge property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the edge property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEdge().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TestEdge }
     * 
     * 
     */
    public List<TestEdge> getEdge() {
        // The live list, created on first access. Edits show up on the next marshal.
        if (edge == null) {
            edge = new ArrayList<TestEdge>();
        }
        return this.edge;
    }

    /**
     * Returns <tt>true</tt> if at least one item is in the list, <tt>false</tt> otherwise.
     * 
     */
    public boolean isSetEdge() {
        // False for both null and an empty list.
        return ((this.edge!= null) && (!this.edge.isEmpty()));
    }

    /**
     * Unsets the edge property.
     * 
     */
    public void unsetEdge() {
        // Drops the reference. Later getEdge() calls return a new empty list.
        this.edge = null;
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
