package com.cisco.dcbu.sme.dkr.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of DKRIdentifier, as read from a disk key replication relationship file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DKRIdentifier")
public class DKRIdentifier {
    protected DKRVPW vPW;

    public DKRVPW getVPW() {
        return vPW;
    }

    public void setVPW(DKRVPW value) {
        this.vPW = value;
    }
}
