package com.cisco.dcbu.lib.sshexec.model.nxos611.l2fm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root binding for address-table. The static class referenced here resolves to the one in this
 * l2fm package, not the same-named fwm class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "xmloptCmdShowMacAddrTblStatic"
})
@XmlRootElement(name = "address-table")
public class AddressTable {

    // Holds only the static level. The element name and namespace must match the input exactly, or
    // this field stays null.
    @XmlElement(name = "__XML__OPT_Cmd_show_mac_addr_tbl_static", required = true)
    protected XMLOPTCmdShowMacAddrTblStatic xmloptCmdShowMacAddrTblStatic;

    /**
     * Gets the value of the xmloptCmdShowMacAddrTblStatic property.
     * 
     * @return
     *     possible object is
     *     {@link XMLOPTCmdShowMacAddrTblStatic }
     *     
     */
    public XMLOPTCmdShowMacAddrTblStatic getXMLOPTCmdShowMacAddrTblStatic() {
        return xmloptCmdShowMacAddrTblStatic;
    }

    /**
     * Sets the value of the xmloptCmdShowMacAddrTblStatic property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLOPTCmdShowMacAddrTblStatic }
     *     
     */
    public void setXMLOPTCmdShowMacAddrTblStatic(XMLOPTCmdShowMacAddrTblStatic value) {
        this.xmloptCmdShowMacAddrTblStatic = value;
    }

}
