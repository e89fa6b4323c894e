package com.cisco.dcbu.lib.sshexec.model.nxos611.l2fm;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * propOrder fixes the marshalled element order, with the MAC address first and the port last.
 * Every bound field must be listed here, or JAXBContext creation fails. Any element missing from
 * the input leaves its field null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dispMacAddr",
    "dispType",
    "dispVlan",
    "dispIsStatic",
    "dispAge",
    "dispIsSecure",
    "dispIsNtfy",
    "dispPort"
})
@XmlRootElement(name = "ROW_mac_address")
public class ROWMacAddress {

    // This value is collapsed: surrounding whitespace is trimmed and inner runs shrink to one
    // space.
    @XmlElement(name = "disp_mac_addr", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String dispMacAddr;
    // There is no adapter, so the disp_type text keeps any padding it arrived with.
    @XmlElement(name = "disp_type", required = true)
    protected String dispType;
    // BigInteger avoids overflow for any integer the element carries. getDispVlan returns null
    // when the element was absent.
    @XmlElement(name = "disp_vlan", required = true)
    protected BigInteger dispVlan;
    @XmlElement(name = "disp_is_static", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String dispIsStatic;
    // This uses the same unbounded integer type as disp_vlan. Narrowing it with intValue keeps
    // only the low 32 bits.
    @XmlElement(name = "disp_age", required = true)
    protected BigInteger dispAge;
    @XmlElement(name = "disp_is_secure", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String dispIsSecure;
    @XmlElement(name = "disp_is_ntfy", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String dispIsNtfy;
    // Like disp_type, the port string is stored uncollapsed.
    @XmlElement(name = "disp_port", required = true)
    protected String dispPort;

    /**
     * Gets the value of the dispMacAddr property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDispMacAddr() {
        return dispMacAddr;
    }

    /**
     * Sets the value of the dispMacAddr property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDispMacAddr(String value) {
        this.dispMacAddr = value;
    }

    /**
     * Gets the value of the dispType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDispType() {
        return dispType;
    }

    /**
     * Sets the value of the dispType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDispType(String value) {
        this.dispType = value;
    }

    /**
     * Gets the value of the dispVlan property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getDispVlan() {
        return dispVlan;
    }

    /**
     * Sets the value of the dispVlan property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setDispVlan(BigInteger value) {
        this.dispVlan = value;
    }

    /**
     * Gets the value of the dispIsStatic property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDispIsStatic() {
        return dispIsStatic;
    }

    /**
     * Sets the value of the dispIsStatic property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDispIsStatic(String value) {
        this.dispIsStatic = value;
    }

    /**
     * Gets the value of the dispAge property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getDispAge() {
        return dispAge;
    }

    /**
     * Sets the value of the dispAge property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setDispAge(BigInteger value) {
        this.dispAge = value;
    }

    /**
     * Gets the value of the dispIsSecure property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDispIsSecure() {
        return dispIsSecure;
    }

    /**
     * Sets the value of the dispIsSecure property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDispIsSecure(String value) {
        this.dispIsSecure = value;
    }

    /**
     * Gets the value of the dispIsNtfy property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDispIsNtfy() {
        return dispIsNtfy;
    }

    /**
     * Sets the value of the dispIsNtfy property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDispIsNtfy(String value) {
        this.dispIsNtfy = value;
    }

    /**
     * Gets the value of the dispPort property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDispPort() {
        return dispPort;
    }

    /**
     * Sets the value of the dispPort property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDispPort(String value) {
        this.dispPort = value;
    }

}
