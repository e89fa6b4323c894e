package com.cisco.dcbu.lib.sshexec.model.nxos51.fwm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the start of the nesting. Count holds static, which leads down through address,
 * interface and vlan to the table wrapper.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "xmloptCmdShowMacAddrTblStatic"
})
@XmlRootElement(name = "__XML__OPT_Cmd_show_mac_addr_tbl_count")
public class XMLOPTCmdShowMacAddrTblCount {

    // This is null after unmarshalling when the static element is absent. Callers walking down the
    // chain must check each level for null.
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
