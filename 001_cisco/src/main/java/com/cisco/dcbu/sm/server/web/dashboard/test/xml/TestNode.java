package com.cisco.dcbu.sm.server.web.dashboard.test.xml;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for node complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="node">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}name"/>
 *         &lt;element ref="{}model"/>
 *         &lt;element ref="{}groupid"/>
 *         &lt;element ref="{}deviceid"/>
 *         &lt;element ref="{}ip"/>
 *         &lt;element ref="{}serial"/>
 *         &lt;element ref="{}vdc_id" minOccurs="0"/>
 *         &lt;element ref="{}vdc_mac" minOccurs="0"/>
 *         &lt;element ref="{}vdc_parent" minOccurs="0"/>
 *         &lt;element ref="{}ports" minOccurs="0"/>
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
@XmlType(name = "node", propOrder = {
    "name",
    "model",
    "groupid",
    "deviceid",
    "ip",
    "serial",
    "vdcId",
    "vdcMac",
    "vdcParent",
    "ports",
    "dbid"
})
public class TestNode implements Serializable {

    // Changing this breaks Java-serialized copies made with the old value.
    private static final long serialVersionUID = 1L;

    // propOrder above lists Java field names, not XML names. Renaming a field without updating it
    // makes JAXBContext creation fail, after which Jaxb.parse returns null for every document. The
    // required flags are not checked on unmarshal because no schema is set, so any of these six
    // may be null.
    @XmlElement(name = "name",       required=true)     protected String name;
    // Read through TestModel's XmlEnumValue strings, so the XML carries text like "DS-C9513", not
    // the constant name.
    @XmlElement(name = "model",      required=true)     protected TestModel model;
    @XmlElement(name = "groupid",    required=true)     protected BigInteger groupid;
    // Kept as text, unlike groupid, which is numeric.
    @XmlElement(name = "deviceid",   required=true)     protected String deviceid;
    // Stored as text with no format check.
    @XmlElement(name = "ip",         required=true)     protected String ip;
    @XmlElement(name = "serial",     required=true)     protected String serial;
    // XML name vdc_id maps to field vdcId. The accessors keep the underscore form getVdc_Id.
    @XmlElement(name = "vdc_id"                   )     protected BigInteger vdcId;
    // Optional elements from here on stay null when absent.
    @XmlElement(name = "vdc_mac"                  )     protected String vdcMac;
    @XmlElement(name = "vdc_parent"               )     protected String vdcParent;
    // A ports wrapper element holding the port list. It is null when the element is absent, while
    // an empty ports element gives a Ports with no ports.
    @XmlElement(name = "ports"                    )     protected Ports ports;
    @XmlElement(name = "dbid"                     )     protected BigInteger dbid;

    // The id and type attributes sit outside propOrder, which orders elements only.
    @XmlAttribute(name = "id"                     )     protected BigInteger id;
    // Shares TestNetworkType with Network, so only "SAN" and "LAN" map to values.
    @XmlAttribute(name = "type"                   )     protected TestNetworkType type;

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
     * Gets the value of the model property.
     *
     * @return
     *     possible object is
     *     {@link TestModel }
     *
     */
    public TestModel getModel() {
        // Can be null when the element is missing.
        return model;
    }

    /**
     * Sets the value of the model property.
     *
     * @param value
     *     allowed object is
     *     {@link TestModel }
     *
     */
    public void setModel(TestModel value) {
        this.model = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     *
     */
    public boolean isSetModel() {
        return (this.model != null);
    }

    /**
     * Gets the value of the groupid property.
     *
     * @return
     *     possible object is
     *     {@link java.math.BigInteger }
     *
     */
    public BigInteger getGroupid() {
        // BigInteger holds any size; a caller narrowing with intValue() keeps the low 32 bits.
        return groupid;
    }

    /**
     * Sets the value of the groupid property.
     *
     * @param value
     *     allowed object is
     *     {@link java.math.BigInteger }
     *
     */
    public void setGroupid(BigInteger value) {
        this.groupid = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     *
     */
    public boolean isSetGroupid() {
        return (this.groupid != null);
    }

    /**
     * Gets the value of the deviceid property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDeviceid() {
        return deviceid;
    }

    /**
     * Sets the value of the deviceid property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDeviceid(String value) {
        this.deviceid = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     *
     */
    public boolean isSetDeviceid() {
        return (this.deviceid != null);
    }

    /**
     * Gets the value of the ip property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getIp() {
        return ip;
    }

    /**
     * Sets the value of the ip property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setIp(String value) {
        this.ip = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     *
     */
    public boolean isSetIp() {
        return (this.ip != null);
    }

    /**
     * Gets the value of the serial property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSerial() {
        return serial;
    }

    /**
     * Sets the value of the serial property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSerial(String value) {
        this.serial = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     *
     */
    public boolean isSetSerial() {
        return (this.serial != null);
    }

    /**
     * Gets the value of the vdcId property.
     *
     * @return
     *     possible object is
     *     {@link java.math.BigInteger }
     *
     */
    public BigInteger getVdc_Id() {
        // Named with an underscore to match the XML element vdc_id, while the field is vdcId. JAXB
        // uses the field, so renaming these accessors does not change the XML.
        return vdcId;
    }

    /**
     * Sets the value of the vdcId property.
     *
     * @param value
     *     allowed object is
     *     {@link java.math.BigInteger }
     *
     */
    public void setVdc_Id(BigInteger value) {
        this.vdcId = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     *
     */
    public boolean isSetVdc_Id() {
        return (this.vdcId != null);
    }

    /**
     * Gets the value of the vdcMac property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getVdc_Mac() {
        return vdcMac;
    }

    /**
     * Sets the value of the vdcMac property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setVdc_Mac(String value) {
        this.vdcMac = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     *
     */
    public boolean isSetVdc_Mac() {
        return (this.vdcMac != null);
    }

    /**
     * Gets the value of the vdcParent property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getVdc_Parent() {
        return vdcParent;
    }

    /**
     * Sets the value of the vdcParent property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setVdc_Parent(String value) {
        this.vdcParent = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     *
     */
    public boolean isSetVdc_Parent() {
        return (this.vdcParent != null);
    }

    /**
     * Gets the value of the ports property.
     *
     * @return
     *     possible object is
     *     {@link Ports }
     *
     */
    public Ports getPorts() {
        // Null when the node has no ports element. Check isSetPorts() before calling getPort() on
        // the result.
        return ports;
    }

    /**
     * Sets the value of the ports property.
     *
     * @param value
     *     allowed object is
     *     {@link Ports }
     *
     */
    public void setPorts(Ports value) {
        this.ports = value;
    }

    /**
     * Returns <tt>true</tt> if this property has been set.
     *
     */
    public boolean isSetPorts() {
        return (this.ports != null);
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
        return (this.type != null);
    }

}
