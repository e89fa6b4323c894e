package com.cisco.dcbu.lib.sshexec.model.nxos51.fwm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is a middle level of the chain. It holds the vlan wrapper, which in turn holds the table
 * wrapper.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "xmloptCmdShowMacAddrTblVlan"
})
@XmlRootElement(name = "__XML__OPT_Cmd_show_mac_addr_tbl_interface")
public class XMLOPTCmdShowMacAddrTblInterface {

    // The getter returns the field unchanged, so a missing vlan element yields null rather than an
    // empty wrapper.
    @XmlElement(name = "__XML__OPT_Cmd_show_mac_addr_tbl_vlan", required = true)
    protected XMLOPTCmdShowMacAddrTblVlan xmloptCmdShowMacAddrTblVlan;

    /**
     * Gets the value of the xmloptCmdShowMacAddrTblVlan property.
     * 
     * @return
     *     possible object is
     *     {@link XMLOPTCmdShowMacAddrTblVlan }
     *     
     */
    public XMLOPTCmdShowMacAddrTblVlan getXMLOPTCmdShowMacAddrTblVlan() {
        return xmloptCmdShowMacAddrTblVlan;
    }

    /**
     * Sets the value of the xmloptCmdShowMacAddrTblVlan property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLOPTCmdShowMacAddrTblVlan }
     *     
     */
    public void setXMLOPTCmdShowMacAddrTblVlan(XMLOPTCmdShowMacAddrTblVlan value) {
        this.xmloptCmdShowMacAddrTblVlan = value;
    }

}
