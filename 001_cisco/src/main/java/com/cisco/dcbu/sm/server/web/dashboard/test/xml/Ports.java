package com.cisco.dcbu.sm.server.web.dashboard.test.xml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ports complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ports">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}port" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ports", propOrder = { "port" })
public class Ports implements Serializable {

    // Changing this breaks Java-serialized copies made with the old value.
    private static final long serialVersionUID = 1L;

    // A ports element with no port children leaves this null. getPort() still returns an empty
    // list.
    protected List<TestPort> port;

    /**
     * Gets the value of the port property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the port property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPort().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TestPort }
     * 
     * 
     */
    public List<TestPort> getPort() {
        // Created on first access, so the getter never returns null. Adding to the returned list
        // changes this object.
        if (port == null) {
            port = new ArrayList<TestPort>();
        }
        return this.port;
    }

    /**
     * Returns <tt>true</tt> if at least one item is in the list, <tt>false</tt> otherwise.
     * 
     */
    public boolean isSetPort() {
        // False for both null and an empty list.
        return ((this.port!= null) && (!this.port.isEmpty()));
    }

    /**
     * Unsets the port property.
     * 
     */
    public void unsetPort() {
        // Drops the reference. Later getPort() calls return a new empty list.
        this.port = null;
    }

}
