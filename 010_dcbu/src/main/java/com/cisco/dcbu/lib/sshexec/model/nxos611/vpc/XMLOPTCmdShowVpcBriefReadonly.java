/*
 * Middle level of "show vpc brief": reached from XMLOPTCmdShowVpcBriefVpcNumber, it holds a single
 * __readonly__ child as a Readonly. JAXB sets the field directly.
 */
package com.cisco.dcbu.lib.sshexec.model.nxos611.vpc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the read-only data of "show vpc brief".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "readonly"
})
@XmlRootElement(name = "__XML__OPT_Cmd_show_vpc_brief___readonly__")
public class XMLOPTCmdShowVpcBriefReadonly {

    // This is null when the element holds no __readonly__ child, so callers must check it.
    @XmlElement(name = "__readonly__")
    protected Readonly readonly;

    public Readonly getReadonly() {
        return readonly;
    }

    public void setReadonly(Readonly value) {
        this.readonly = value;
    }
}
