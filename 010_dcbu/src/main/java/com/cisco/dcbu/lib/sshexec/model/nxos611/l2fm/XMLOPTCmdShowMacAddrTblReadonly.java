package com.cisco.dcbu.lib.sshexec.model.nxos611.l2fm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.cisco.com/nxos:1.0:l2fm}__readonly__"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "readonly" })
@XmlRootElement(name = "__XML__OPT_Cmd_show_mac_addr_tbl___readonly__")
public class XMLOPTCmdShowMacAddrTblReadonly {

    // The name must match the __readonly__ element exactly. When it is absent, this field and
    // getReadonly() return null.
    @XmlElement(name = "__readonly__", required = true)
    protected Readonly readonly;

    /**
     * Gets the value of the readonly property.
     * 
     * @return possible object is {@link Readonly }
     * 
     */
    public Readonly getReadonly() {
        // This returns null if the readonly element was missing from the wrapper.
        return readonly;
    }

    /**
     * Sets the value of the readonly property.
     * 
     * @param value
     *            allowed object is {@link Readonly }
     * 
     */
    public void setReadonly(Readonly value) {
        this.readonly = value;
    }

}
