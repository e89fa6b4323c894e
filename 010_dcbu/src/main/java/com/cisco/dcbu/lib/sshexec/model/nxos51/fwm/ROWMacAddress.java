package com.cisco.dcbu.lib.sshexec.model.nxos51.fwm;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>anonymous complex type complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.cisco.com/nxos:1.0:fwm}disp_mac_addr"/>
 *         &lt;element ref="{http://www.cisco.com/nxos:1.0:fwm}disp_vdc"/>
 *         &lt;element ref="{http://www.cisco.com/nxos:1.0:fwm}disp_vlan"/>
 *         &lt;element ref="{http://www.cisco.com/nxos:1.0:fwm}disp_is_static"/>
 *         &lt;element ref="{http://www.cisco.com/nxos:1.0:fwm}disp_is_secure"/>
 *         &lt;element ref="{http://www.cisco.com/nxos:1.0:fwm}disp_is_ntfy"/>
 *         &lt;element ref="{http://www.cisco.com/nxos:1.0:fwm}disp_age"/>
 *         &lt;element ref="{http://www.cisco.com/nxos:1.0:fwm}disp_port"/>
 *         &lt;element ref="{http://www.cisco.com/nxos:1.0:fwm}disp_type"/>
 *         &lt;element ref="{http://www.cisco.com/nxos:1.0:fwm}disp_swid"/>
 *         &lt;element ref="{http://www.cisco.com/nxos:1.0:fwm}disp_sswid"/>
 *         &lt;element ref="{http://www.cisco.com/nxos:1.0:fwm}disp_lid"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dispMacAddr",
    "dispVdc",
    "dispVlan",
    "dispIsStatic",
    "dispIsSecure",
    "dispIsNtfy",
    "dispAge",
    "dispPort",
    "dispType",
    "dispSwid",
    "dispSswid",
    "dispLid"
})
@XmlRootElement(name = "ROW_mac_address")
public class ROWMacAddress {

    // One row of the address table. Fields bind directly and propOrder fixes the marshalling
    // order, so adding, removing or renaming a field means changing propOrder too, or JAXB rejects
    // the class. All twelve elements are marked required, but a row missing one simply leaves that
    // field null.
    @XmlElement(name = "disp_mac_addr", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String dispMacAddr;
    // dispVdc, dispVlan, dispIsStatic, dispAge, dispSwid, dispSswid and dispLid are BigInteger, so
    // compare them with equals or compareTo, not ==; two parsed values of 10 may be distinct
    // objects.
    @XmlElement(name = "disp_vdc", required = true)
    protected BigInteger dispVdc;
    @XmlElement(name = "disp_vlan", required = true)
    protected BigInteger dispVlan;
    // dispIsStatic is numeric while dispIsSecure and dispIsNtfy are strings, so checks on these
    // three flags cannot share one comparison.
    @XmlElement(name = "disp_is_static", required = true)
    protected BigInteger dispIsStatic;
    // Collapsed on read: surrounding whitespace is dropped and inner runs become one space, so "
    // yes " is stored as "yes".
    @XmlElement(name = "disp_is_secure", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String dispIsSecure;
    @XmlElement(name = "disp_is_ntfy", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String dispIsNtfy;
    @XmlElement(name = "disp_age", required = true)
    protected BigInteger dispAge;
    // dispPort alone among the strings has no adapter, so whitespace around the port name is kept
    // exactly as in the XML; code matching ports should trim first.
    @XmlElement(name = "disp_port", required = true)
    protected String dispPort;
    @XmlElement(name = "disp_type", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String dispType;
    @XmlElement(name = "disp_swid", required = true)
    protected BigInteger dispSwid;
    @XmlElement(name = "disp_sswid", required = true)
    protected BigInteger dispSswid;
    @XmlElement(name = "disp_lid", required = true)
    protected BigInteger dispLid;

    /**
     * Gets the value of the dispMacAddr property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getDispMacAddr() {
        // Getters return the stored reference or null; nothing here converts, defaults or
        // validates values.
        return dispMacAddr;
    }

    /**
     * Sets the value of the dispMacAddr property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDispMacAddr(String value) {
        // Setters accept null and any text or number; no range or format check is made, so a VLAN
        // of -1 is stored as given.
        this.dispMacAddr = value;
    }

    /**
     * Gets the value of the dispVdc property.
     *
     * @return possible object is
     *         {@link BigInteger }
     */
    public BigInteger getDispVdc() {
        return dispVdc;
    }

    /**
     * Sets the value of the dispVdc property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setDispVdc(BigInteger value) {
        this.dispVdc = value;
    }

    /**
     * Gets the value of the dispVlan property.
     *
     * @return possible object is
     *         {@link BigInteger }
     */
    public BigInteger getDispVlan() {
        return dispVlan;
    }

    /**
     * Sets the value of the dispVlan property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setDispVlan(BigInteger value) {
        this.dispVlan = value;
    }

    /**
     * Gets the value of the dispIsStatic property.
     *
     * @return possible object is
     *         {@link BigInteger }
     */
    public BigInteger getDispIsStatic() {
        return dispIsStatic;
    }

    /**
     * Sets the value of the dispIsStatic property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setDispIsStatic(BigInteger value) {
        this.dispIsStatic = value;
    }

    /**
     * Gets the value of the dispIsSecure property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getDispIsSecure() {
        return dispIsSecure;
    }

    /**
     * Sets the value of the dispIsSecure property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDispIsSecure(String value) {
        this.dispIsSecure = value;
    }

    /**
     * Gets the value of the dispIsNtfy property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getDispIsNtfy() {
        return dispIsNtfy;
    }

    /**
     * Sets the value of the dispIsNtfy property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDispIsNtfy(String value) {
        this.dispIsNtfy = value;
    }

    /**
     * Gets the value of the dispAge property.
     *
     * @return possible object is
     *         {@link BigInteger }
     */
    public BigInteger getDispAge() {
        return dispAge;
    }

    /**
     * Sets the value of the dispAge property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setDispAge(BigInteger value) {
        this.dispAge = value;
    }

    /**
     * Gets the value of the dispPort property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getDispPort() {
        return dispPort;
    }

    /**
     * Sets the value of the dispPort property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDispPort(String value) {
        this.dispPort = value;
    }

    /**
     * Gets the value of the dispType property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getDispType() {
        return dispType;
    }

    /**
     * Sets the value of the dispType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDispType(String value) {
        this.dispType = value;
    }

    /**
     * Gets the value of the dispSwid property.
     *
     * @return possible object is
     *         {@link BigInteger }
     */
    public BigInteger getDispSwid() {
        return dispSwid;
    }

    /**
     * Sets the value of the dispSwid property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setDispSwid(BigInteger value) {
        this.dispSwid = value;
    }

    /**
     * Gets the value of the dispSswid property.
     *
     * @return possible object is
     *         {@link BigInteger }
     */
    public BigInteger getDispSswid() {
        return dispSswid;
    }

    /**
     * Sets the value of the dispSswid property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setDispSswid(BigInteger value) {
        this.dispSswid = value;
    }

    /**
     * Gets the value of the dispLid property.
     *
     * @return possible object is
     *         {@link BigInteger }
     */
    public BigInteger getDispLid() {
        return dispLid;
    }

    /**
     * Sets the value of the dispLid property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setDispLid(BigInteger value) {
        this.dispLid = value;
    }

}
