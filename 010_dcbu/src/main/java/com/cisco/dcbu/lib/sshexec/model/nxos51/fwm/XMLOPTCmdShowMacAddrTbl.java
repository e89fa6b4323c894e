package com.cisco.dcbu.lib.sshexec.model.nxos51.fwm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds the __XML__OPT_Cmd_show_mac_addr_tbl element. FIELD access means JAXB reads and writes the
 * field directly, so the accessors below are bypassed during marshalling and unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "xmloptCmdShowMacAddrTblReadonly"
})
@XmlRootElement(name = "__XML__OPT_Cmd_show_mac_addr_tbl")
public class XMLOPTCmdShowMacAddrTbl {

    // required only affects a generated schema. Unmarshalling without a validating schema leaves
    // this field null when the element is absent.
    @XmlElement(name = "__XML__OPT_Cmd_show_mac_addr_tbl___readonly__", required = true)
    protected XMLOPTCmdShowMacAddrTblReadonly xmloptCmdShowMacAddrTblReadonly;

    /**
     * Gets the value of the xmloptCmdShowMacAddrTblReadonly property.
     * 
     * @return
     *     possible object is
     *     {@link XMLOPTCmdShowMacAddrTblReadonly }
     *     
     */
    public XMLOPTCmdShowMacAddrTblReadonly getXMLOPTCmdShowMacAddrTblReadonly() {
        return xmloptCmdShowMacAddrTblReadonly;
    }

    /**
     * Sets the value of the xmloptCmdShowMacAddrTblReadonly property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLOPTCmdShowMacAddrTblReadonly }
     *     
     */
    public void setXMLOPTCmdShowMacAddrTblReadonly(XMLOPTCmdShowMacAddrTblReadonly value) {
        this.xmloptCmdShowMacAddrTblReadonly = value;
    }

}
