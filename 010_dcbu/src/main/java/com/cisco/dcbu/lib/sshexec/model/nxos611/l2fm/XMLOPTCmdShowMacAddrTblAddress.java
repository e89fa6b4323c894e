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
 *         &lt;element ref="{http://www.cisco.com/nxos:1.0:l2fm}__XML__OPT_Cmd_show_mac_addr_tbl___readonly__"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "xmloptCmdShowMacAddrTblReadonly" })
@XmlRootElement(name = "__XML__OPT_Cmd_show_mac_addr_tbl_address")
public class XMLOPTCmdShowMacAddrTblAddress {

    // The element name, including its doubled underscores, must match the device output exactly.
    // Any difference leaves this field null rather than raising an error.
    @XmlElement(name = "__XML__OPT_Cmd_show_mac_addr_tbl___readonly__", required = true)
    protected XMLOPTCmdShowMacAddrTblReadonly xmloptCmdShowMacAddrTblReadonly;

    /**
     * Gets the value of the xmloptCmdShowMacAddrTblReadonly property.
     * 
     * @return possible object is {@link XMLOPTCmdShowMacAddrTblReadonly }
     * 
     */
    public XMLOPTCmdShowMacAddrTblReadonly getXMLOPTCmdShowMacAddrTblReadonly() {
        // This is one link in the static, address and readonly wrapper chain. Check each level for
        // null before descending.
        return xmloptCmdShowMacAddrTblReadonly;
    }

    /**
     * Sets the value of the xmloptCmdShowMacAddrTblReadonly property.
     * 
     * @param value
     *            allowed object is {@link XMLOPTCmdShowMacAddrTblReadonly }
     * 
     */
    public void setXMLOPTCmdShowMacAddrTblReadonly(XMLOPTCmdShowMacAddrTblReadonly value) {
        this.xmloptCmdShowMacAddrTblReadonly = value;
    }

}
