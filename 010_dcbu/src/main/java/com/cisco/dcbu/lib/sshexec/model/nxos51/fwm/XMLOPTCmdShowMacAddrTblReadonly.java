package com.cisco.dcbu.lib.sshexec.model.nxos51.fwm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "readonly"
})
@XmlRootElement(name = "__XML__OPT_Cmd_show_mac_addr_tbl___readonly__")
public class XMLOPTCmdShowMacAddrTblReadonly {

    // The element is literally named __readonly__ and must be qualified with this package's
    // namespace.
    @XmlElement(name = "__readonly__", required = true)
    protected Readonly readonly;

    /**
     * Gets the value of the readonly property.
     * 
     * @return
     *     possible object is
     *     {@link Readonly }
     *     
     */
    public Readonly getReadonly() {
        return readonly;
    }

    /**
     * Sets the value of the readonly property.
     * 
     * @param value
     *     allowed object is
     *     {@link Readonly }
     *     
     */
    public void setReadonly(Readonly value) {
        this.readonly = value;
    }

}
