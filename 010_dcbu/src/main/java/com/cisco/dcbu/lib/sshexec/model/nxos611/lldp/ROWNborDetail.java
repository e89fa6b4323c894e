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
 * The order differs from ROWNbor: portType and portId come before lPortId, and there are extra
 * description, name and vlan fields. The two row classes marshal in different orders even for
 * shared fields. The empty type name keeps the type anonymous to ROW_nbor_detail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "chassisType",
    "chassisId",
    "portType",
    "portId",
    "lPortId",
    "portDesc",
    "sysName",
    "sysDesc",
    "ttl",
    "capability",
    "mgmtAddrType",
    "mgmtAddr",
    "vlanId"
})
@XmlRootElement(name = "ROW_nbor_detail")
public class ROWNborDetail {

    // As with every required element in this class, the requirement is not checked on unmarshal.
    // An absent element leaves null rather than zero or an empty string.
    @XmlElement(name = "chassis_type", required = true)
    protected BigInteger chassisType;
    @XmlElement(name = "chassis_id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String chassisId;
    @XmlElement(name = "port_type", required = true)
    protected BigInteger portType;
    @XmlElement(name = "port_id", required = true)
    protected PortId portId;
    @XmlElement(name = "l_port_id", required = true)
    protected String lPortId;
    // No adapter, so port_desc keeps its whitespace exactly, including any line breaks inside the
    // text.
    @XmlElement(name = "port_desc", required = true)
    protected String portDesc;
    // sys_name is collapsed: ends trimmed and inner whitespace runs reduced to one space.
    @XmlElement(name = "sys_name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String sysName;
    // sys_desc keeps whitespace verbatim, like port_desc. Compare or display it only after
    // trimming if exact text matters.
    @XmlElement(name = "sys_desc", required = true)
    protected String sysDesc;
    // BigInteger holds any size. Calling intValue() on a value beyond int range silently keeps
    // only the low 32 bits.
    @XmlElement(required = true)
    protected BigInteger ttl;
    @XmlElement(required = true)
    protected BigInteger capability;
    @XmlElement(name = "mgmt_addr_type", required = true)
    protected BigInteger mgmtAddrType;
    @XmlElement(name = "mgmt_addr", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String mgmtAddr;
    // Only detail rows carry vlan_id; ROWNbor has no such field. Check for null before calling
    // intValue(), since a missing element leaves this null.
    @XmlElement(name = "vlan_id", required = true)
    protected BigInteger vlanId;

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
     * Gets the value of the lPortId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLPortId() {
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
     * Gets the value of the portDesc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPortDesc() {
        return portDesc;
    }

    /**
     * Sets the value of the portDesc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPortDesc(String value) {
        this.portDesc = value;
    }

    /**
     * Gets the value of the sysName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSysName() {
        return sysName;
    }

    /**
     * Sets the value of the sysName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSysName(String value) {
        this.sysName = value;
    }

    /**
     * Gets the value of the sysDesc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSysDesc() {
        return sysDesc;
    }

    /**
     * Sets the value of the sysDesc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSysDesc(String value) {
        this.sysDesc = value;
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

    /**
     * Gets the value of the vlanId property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getVlanId() {
        return vlanId;
    }

    /**
     * Sets the value of the vlanId property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setVlanId(BigInteger value) {
        this.vlanId = value;
    }

}
