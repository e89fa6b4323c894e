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
 *         &lt;element ref="{http://www.cisco.com/nxos:1.0:l2fm}__XML__OPT_Cmd_show_mac_addr_tbl_address"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "xmloptCmdShowMacAddrTblAddress" })
@XmlRootElement(name = "__XML__OPT_Cmd_show_mac_addr_tbl_static")
public class XMLOPTCmdShowMacAddrTblStatic {

    // The element name must match exactly, doubled underscores included. A mismatch leaves the
    // field null, and getXMLOPTCmdShowMacAddrTblAddress() then returns null.
    @XmlElement(name = "__XML__OPT_Cmd_show_mac_addr_tbl_address", required = true)
    protected XMLOPTCmdShowMacAddrTblAddress xmloptCmdShowMacAddrTblAddress;

    /**
     * Gets the value of the xmloptCmdShowMacAddrTblAddress property.
     * 
     * @return possible object is {@link XMLOPTCmdShowMacAddrTblAddress }
     * 
     */
    public XMLOPTCmdShowMacAddrTblAddress getXMLOPTCmdShowMacAddrTblAddress() {
        // This is the outermost wrapper of the chain. Callers descend from here through address to
        // readonly.
        return xmloptCmdShowMacAddrTblAddress;
    }

    /**
     * Sets the value of the xmloptCmdShowMacAddrTblAddress property.
     * 
     * @param value
     *            allowed object is {@link XMLOPTCmdShowMacAddrTblAddress }
     * 
     */
    public void setXMLOPTCmdShowMacAddrTblAddress(XMLOPTCmdShowMacAddrTblAddress value) {
        this.xmloptCmdShowMacAddrTblAddress = value;
    }

}
