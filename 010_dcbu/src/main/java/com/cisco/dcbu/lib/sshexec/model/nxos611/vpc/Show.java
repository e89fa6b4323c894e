/*
 * Binds the show element under Data and holds its single vpc child, which JAXB fills straight into
 * the field.
 */
package com.cisco.dcbu.lib.sshexec.model.nxos611.vpc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The show element of a "show vpc" reply.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "vpc"
})
@XmlRootElement(name = "show")
public class Show {

    // This is null when show has no vpc child, so callers must check it before reading further.
    @XmlElement(name = "vpc")
    protected Vpc vpc;

    public Vpc getVpc() {
        return vpc;
    }

    public void setVpc(Vpc value) {
        this.vpc = value;
    }
}
