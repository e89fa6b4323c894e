package com.cisco.dcbu.sm.server.web.dashboard.test.xml;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for edge complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="edge">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}srcPort"/>
 *         &lt;element ref="{}dstPort"/>
 *         &lt;element ref="{}channelid" minOccurs="0"/>
 *         &lt;element ref="{}isChannel" minOccurs="0"/>
 *         &lt;element ref="{}isFex" minOccurs="0"/>
 *         &lt;element ref="{}dbid" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute ref="{}id"/>
 *       &lt;attribute ref="{}type"/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edge", propOrder = { "srcPort", "dstPort", "channelid", "isChannel", "isFex", "dbid" })
public class TestEdge implements Serializable {

    // Changing this breaks Java-serialized copies made with the old value.
    private static final long serialVersionUID = 1L;
    
    // The required flag is not enforced on unmarshal because no schema is set. A missing srcPort
    // is read as null.
    @XmlElement(name = "srcPort", required=true 	    )		protected BigInteger srcPort;
    // Like srcPort, null if the element is missing.
    @XmlElement(name = "dstPort", required=true 	    ) 		protected BigInteger dstPort;
    // The remaining elements are optional and stay null when absent. Their order on marshal
    // follows propOrder above.
    @XmlElement(name = "channelid"                  ) 		protected BigInteger channelid;
    // Boolean wrappers keep absent distinct from false.
    @XmlElement(name = "isChannel"                  ) 		protected Boolean isChannel;
    @XmlElement(name = "isFex"                      )       protected Boolean isFex;
    @XmlElement(name = "dbid"                       )       protected BigInteger dbid;
    
    // Read from an attribute, not an element. Its place in propOrder is irrelevant, since
    // propOrder orders elements only.
    @XmlAttribute(name = "id"                       )       protected BigInteger id;
    // Uses TestEdgeType, unlike TestNode and Network, which use TestNetworkType.
    @XmlAttribute(name = "type"                     )       protected TestEdgeType type;

    /**
     * Gets the value of the srcPort property.
     * 
     * @return
     *     possible object is
     *     {@link java.math.BigInteger }
     *     
     */
    public BigInteger getSrcPort() {
        // Can be null (see the field).
        return srcPort;
    }

    /**
     * Sets the value of the srcPort property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.math.BigInteger }
     *     
     */
    public void setSrcPort(BigInteger value) {
        this.srcPort = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     * 
     */
    public boolean isSetSrcPort() {
        return (this.srcPort!= null);
    }

    /**
     * Gets the value of the dstPort property.
     * 
     * @return
     *     possible object is
     *     {@link java.math.BigInteger }
     *     
     */
    public BigInteger getDstPort() {
        return dstPort;
    }

    /**
     * Sets the value of the dstPort property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.math.BigInteger }
     *     
     */
    public void setDstPort(BigInteger value) {
        this.dstPort = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     * 
     */
    public boolean isSetDstPort() {
        return (this.dstPort!= null);
    }

    /**
     * Gets the value of the channelid property.
     * 
     * @return
     *     possible object is
     *     {@link java.math.BigInteger }
     *     
     */
    public BigInteger getChannelid() {
        return channelid;
    }

    /**
     * Sets the value of the channelid property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.math.BigInteger }
     *     
     */
    public void setChannelid(BigInteger value) {
        this.channelid = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     * 
     */
    public boolean isSetChannelid() {
        return (this.channelid!= null);
    }

    /**
     * Gets the value of the isChannel property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsChannel() {
        // The doubled "Is" comes from the field name isChannel. Returns null when absent, so
        // unboxing can throw NullPointerException.
        return isChannel;
    }

    /**
     * Sets the value of the isChannel property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsChannel(Boolean value) {
        this.isChannel = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     * 
     */
    public boolean isSetIsChannel() {
        return (this.isChannel!= null);
    }

    /**
     * Gets the value of the isFex property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsFex() {
        // Returns null when absent. Unboxing can throw NullPointerException.
        return isFex;
    }

    /**
     * Sets the value of the isFex property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsFex(Boolean value) {
        this.isFex = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     * 
     */
    public boolean isSetIsFex() {
        return (this.isFex!= null);
    }

    /**
     * Gets the value of the dbid property.
     * 
     * @return
     *     possible object is
     *     {@link java.math.BigInteger }
     *     
     */
    public BigInteger getDbid() {
        return dbid;
    }

    /**
     * Sets the value of the dbid property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.math.BigInteger }
     *     
     */
    public void setDbid(BigInteger value) {
        this.dbid = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     * 
     */
    public boolean isSetDbid() {
        return (this.dbid!= null);
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link java.math.BigInteger }
     *     
     */
    public BigInteger getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.math.BigInteger }
     *     
     */
    public void setId(BigInteger value) {
        this.id = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     * 
     */
    public boolean isSetId() {
        return (this.id!= null);
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link TestEdgeType }
     *     
     */
    public TestEdgeType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link TestEdgeType }
     *     
     */
    public void setType(TestEdgeType value) {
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
