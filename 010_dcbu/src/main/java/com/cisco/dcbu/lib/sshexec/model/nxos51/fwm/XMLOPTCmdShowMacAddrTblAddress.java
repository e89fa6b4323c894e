package com.cisco.dcbu.lib.sshexec.model.nxos51.fwm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds exactly one interface element. The chain in this package runs count, static, address,
 * interface, vlan, table, readonly, and each level holds only the next one.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "xmloptCmdShowMacAddrTblInterface"
})
@XmlRootElement(name = "__XML__OPT_Cmd_show_mac_addr_tbl_address")
public class XMLOPTCmdShowMacAddrTblAddress {

    // The element name must match the XML exactly, including the double underscores. An unexpected
    // element is ignored by default, so a mismatch leaves this field null.
    @XmlElement(name = "__XML__OPT_Cmd_show_mac_addr_tbl_interface", required = true)
    protected XMLOPTCmdShowMacAddrTblInterface xmloptCmdShowMacAddrTblInterface;

    /**
     * Gets the value of the xmloptCmdShowMacAddrTblInterface property.
     * 
     * @return
     *     possible object is
     *     {@link XMLOPTCmdShowMacAddrTblInterface }
     *     
     */
    public XMLOPTCmdShowMacAddrTblInterface getXMLOPTCmdShowMacAddrTblInterface() {
        return xmloptCmdShowMacAddrTblInterface;
    }

    /**
     * Sets the value of the xmloptCmdShowMacAddrTblInterface property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLOPTCmdShowMacAddrTblInterface }
     *     
     */
    public void setXMLOPTCmdShowMacAddrTblInterface(XMLOPTCmdShowMacAddrTblInterface value) {
        this.xmloptCmdShowMacAddrTblInterface = value;
    }

}
