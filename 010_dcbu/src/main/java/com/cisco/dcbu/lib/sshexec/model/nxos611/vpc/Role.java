/*
 * Binds the role element under Vpc and wraps the read-only block of "show vpc role" in one
 * XMLOPTCmdShowVpcRoleReadonly child. JAXB sets the field directly, so the accessors serve calling
 * code only.
 */
package com.cisco.dcbu.lib.sshexec.model.nxos611.vpc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The role element of "show vpc role".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "xmloptCmdShowVpcRoleReadonly"
})
@XmlRootElement(name = "role")
public class Role {

    // This is null when the reply has no such child, so readers must check it before going down to
    // Readonly.
    @XmlElement(name = "__XML__OPT_Cmd_show_vpc_role___readonly__")
    protected XMLOPTCmdShowVpcRoleReadonly xmloptCmdShowVpcRoleReadonly;

    public XMLOPTCmdShowVpcRoleReadonly getXMLOPTCmdShowVpcRoleReadonly() {
        return xmloptCmdShowVpcRoleReadonly;
    }

    public void setXMLOPTCmdShowVpcRoleReadonly(XMLOPTCmdShowVpcRoleReadonly value) {
        this.xmloptCmdShowVpcRoleReadonly = value;
    }
}
