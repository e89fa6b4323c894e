/*
 * Binds the __XML__OPT_Cmd_show_vpc_brief_vpc_number element held by Vpc. It nests one more
 * wrapper, XMLOPTCmdShowVpcBriefReadonly, so reaching the brief data takes Vpc, this class, that
 * wrapper and then Readonly.
 */
package com.cisco.dcbu.lib.sshexec.model.nxos611.vpc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The optional vpc-number part of "show vpc brief".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "xmloptCmdShowVpcBriefReadonly"
})
@XmlRootElement(name = "__XML__OPT_Cmd_show_vpc_brief_vpc_number")
public class XMLOPTCmdShowVpcBriefVpcNumber {

    // This is null when the wrapper is absent. The name must match the reply's spelling exactly,
    // or JAXB leaves the field unset.
    @XmlElement(name = "__XML__OPT_Cmd_show_vpc_brief___readonly__")
    protected XMLOPTCmdShowVpcBriefReadonly xmloptCmdShowVpcBriefReadonly;

    public XMLOPTCmdShowVpcBriefReadonly getXMLOPTCmdShowVpcBriefReadonly() {
        return xmloptCmdShowVpcBriefReadonly;
    }

    public void setXMLOPTCmdShowVpcBriefReadonly(XMLOPTCmdShowVpcBriefReadonly value) {
        this.xmloptCmdShowVpcBriefReadonly = value;
    }
}
