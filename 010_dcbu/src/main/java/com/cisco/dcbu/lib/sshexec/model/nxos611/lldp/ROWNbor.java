package com.cisco.dcbu.lib.sshexec.model.nxos611.lldp;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Fields are bound directly (FIELD access), so each name in propOrder must match a field name
 * exactly, or JAXBContext creation fails. propOrder also fixes the element order when marshalling.
 * The empty type name makes this an anonymous type tied to the ROW_nbor element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "chassisType",
    "chassisId",
    "lPortId",
    "ttl",
    "capability",
    "portType",
    "portId",
    "mgmtAddrType",
    "mgmtAddr"
})
@XmlRootElement(name = "ROW_nbor")
public class ROWNbor {

    // required=true only shapes a generated schema. Without schema validation, a missing element
    // just leaves the field null, so any getter here may return null. Numeric text such as "120"
    // becomes BigInteger 120, with no size limit.
    @XmlElement(name = "chassis_type", required = true)
    protected BigInteger chassisType;
    // CollapsedStringAdapter trims both ends and folds inner whitespace runs to one space, so "
    // ab   cd \n" unmarshals as "ab cd".
    @XmlElement(name = "chassis_id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String chassisId;
    // No adapter here, so leading and trailing spaces and line breaks in l_port_id are kept
    // verbatim. Trim before comparing it with collapsed values such as chassisId.
    @XmlElement(name = "l_port_id", required = true)
    protected String lPortId;
    @XmlElement(required = true)
    protected BigInteger ttl;
    @XmlElement(required = true)
    protected BigInteger capability;
    @XmlElement(name = "port_type", required = true)
    protected BigInteger portType;
    // port_id is a nested element bound to PortId, not plain text.
    @XmlElement(name = "port_id", required = true)
    protected PortId portId;
    @XmlElement(name = "mgmt_addr_type", required = true)
    protected BigInteger mgmtAddrType;
    // Collapsed like chassisId, so an address read here needs no further trimming.
    @XmlElement(name = "mgmt_addr", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String mgmtAddr;

    /**
     * Gets the value of the chassisType property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getChassisType() {
        return chassisType;
    }

    /**
     * Sets the value of the chassisType property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setChassisType(BigInteger value) {
        this.chassisType = value;
    }

    /**
     * Gets the value of the chassisId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChassisId() {
        return chassisId;
    }

    /**
     * Sets the value of the chassisId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChassisId(String value) {
        this.chassisId = value;
    }

    /**
     * Gets the value of the lPortId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLPortId() {
        // The XML binding goes through the field, so renaming this accessor does not change which
        // element is read.
        return lPortId;
    }

    /**
     * Sets the value of the lPortId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLPortId(String value) {
        this.lPortId = value;
    }

    /**
     * Gets the value of the ttl property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getTtl() {
        return ttl;
    }

    /**
     * Sets the value of the ttl property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setTtl(BigInteger value) {
        this.ttl = value;
    }

    /**
     * Gets the value of the capability property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getCapability() {
        return capability;
    }

    /**
     * Sets the value of the capability property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setCapability(BigInteger value) {
        this.capability = value;
    }

    /**
     * Gets the value of the portType property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getPortType() {
        return portType;
    }

    /**
     * Sets the value of the portType property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setPortType(BigInteger value) {
        this.portType = value;
    }

    /**
     * Gets the value of the portId property.
     * 
     * @return
     *     possible object is
     *     {@link PortId }
     *     
     */
    public PortId getPortId() {
        return portId;
    }

    /**
     * Sets the value of the portId property.
     * 
     * @param value
     *     allowed object is
     *     {@link PortId }
     *     
     */
    public void setPortId(PortId value) {
        this.portId = value;
    }

    /**
     * Gets the value of the mgmtAddrType property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getMgmtAddrType() {
        return mgmtAddrType;
    }

    /**
     * Sets the value of the mgmtAddrType property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setMgmtAddrType(BigInteger value) {
        this.mgmtAddrType = value;
    }

    /**
     * Gets the value of the mgmtAddr property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMgmtAddr() {
        return mgmtAddr;
    }

    /**
     * Sets the value of the mgmtAddr property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMgmtAddr(String value) {
        this.mgmtAddr = value;
    }

}
