package com.cisco.dcbu.sm.server.web.dashboard.test.xml;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for port complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="port">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}name"/>
 *         &lt;element ref="{}ifIndex"/>
 *         &lt;element ref="{}slot"/>
 *         &lt;element ref="{}speed"/>
 *         &lt;element ref="{}channelid" minOccurs="0"/>
 *         &lt;element ref="{}isChannel" minOccurs="0"/>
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
@XmlType(name = "port", propOrder = {
    "name",
    "ifIndex",
    "slot",
    "speed",
    "channelid",
    "isChannel",
    "dbid"
})
public class TestPort implements Serializable {

    // Changing this breaks Java-serialized copies made with the old value.
    private static final long serialVersionUID = 1L;

    // propOrder lists these Java field names. Renaming a field without updating it makes context
    // creation fail. The required flags are not enforced on unmarshal, so any of these four may be
    // null.
    @XmlElement(name = "name"       , required=true    )       protected String name;
    // BigInteger holds any size; narrowing with intValue() keeps the low 32 bits, so 4294967297
    // becomes 1.
    @XmlElement(name = "ifIndex"    , required=true    )       protected BigInteger ifIndex;
    @XmlElement(name = "slot"       , required=true    )       protected BigInteger slot;
    @XmlElement(name = "speed"      , required=true    )       protected BigInteger speed;
    // Optional; stays null when absent.
    @XmlElement(name = "channelid"                     )       protected BigInteger channelid;
    // A Boolean wrapper keeps absent distinct from false.
    @XmlElement(name = "isChannel"                     )       protected Boolean isChannel;
    @XmlElement(name = "dbid"                          )       protected BigInteger dbid;

    @XmlAttribute(name = "id"                          )       protected BigInteger id;
    // Uses TestPortType, whose XML text may contain spaces, such as "Fast Ethernet".
    @XmlAttribute(name = "type"                        )       protected TestPortType type;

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
        return (this.name != null);
    }

    /**
     * Gets the value of the ifIndex property.
     *
     * @return
     *     possible object is
     *     {@link java.math.BigInteger }
     *
     */
    public BigInteger getIfIndex() {
        return ifIndex;
    }

    /**
     * Sets the value of the ifIndex property.
     *
     * @param value
     *     allowed object is
     *     {@link java.math.BigInteger }
     *
     */
    public void setIfIndex(BigInteger value) {
        this.ifIndex = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     *
     */
    public boolean isSetIfIndex() {
        return (this.ifIndex != null);
    }

    /**
     * Gets the value of the slot property.
     *
     * @return
     *     possible object is
     *     {@link java.math.BigInteger }
     *
     */
    public BigInteger getSlot() {
        return slot;
    }

    /**
     * Sets the value of the slot property.
     *
     * @param value
     *     allowed object is
     *     {@link java.math.BigInteger }
     *
     */
    public void setSlot(BigInteger value) {
        this.slot = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     *
     */
    public boolean isSetSlot() {
        return (this.slot != null);
    }

    /**
     * Gets the value of the speed property.
     *
     * @return
     *     possible object is
     *     {@link java.math.BigInteger }
     *
     */
    public BigInteger getSpeed() {
        return speed;
    }

    /**
     * Sets the value of the speed property.
     *
     * @param value
     *     allowed object is
     *     {@link java.math.BigInteger }
     *
     */
    public void setSpeed(BigInteger value) {
        this.speed = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     *
     */
    public boolean isSetSpeed() {
        return (this.speed != null);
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
        return (this.channelid != null);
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
        // Returns null when absent. Unboxing can throw NullPointerException.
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
        return (this.isChannel != null);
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
        return (this.dbid != null);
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
        return (this.id != null);
    }

    /**
     * Gets the value of the type property.
     *
     * @return
     *     possible object is
     *     {@link TestPortType }
     *
     */
    public TestPortType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *     allowed object is
     *     {@link TestPortType }
     *
     */
    public void setType(TestPortType value) {
        this.type = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     *
     */
    public boolean isSetType() {
        return (this.type != null);
    }

}
