package com.cisco.dcbu.lib.sshexec.model.nxos51.fwm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the table element itself, so the vlan option wraps the outermost table wrapper.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "xmloptCmdShowMacAddrTbl"
})
@XmlRootElement(name = "__XML__OPT_Cmd_show_mac_addr_tbl_vlan")
public class XMLOPTCmdShowMacAddrTblVlan {

    // Setting this to null drops the element when marshalling, even though it is marked required.
    @XmlElement(name = "__XML__OPT_Cmd_show_mac_addr_tbl", required = true)
    protected XMLOPTCmdShowMacAddrTbl xmloptCmdShowMacAddrTbl;

    /**
     * Gets the value of the xmloptCmdShowMacAddrTbl property.
     * 
     * @return
     *     possible object is
     *     {@link XMLOPTCmdShowMacAddrTbl }
     *     
     */
    public XMLOPTCmdShowMacAddrTbl getXMLOPTCmdShowMacAddrTbl() {
        return xmloptCmdShowMacAddrTbl;
    }

    /**
     * Sets the value of the xmloptCmdShowMacAddrTbl property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLOPTCmdShowMacAddrTbl }
     *     
     */
    public void setXMLOPTCmdShowMacAddrTbl(XMLOPTCmdShowMacAddrTbl value) {
        this.xmloptCmdShowMacAddrTbl = value;
    }

}
