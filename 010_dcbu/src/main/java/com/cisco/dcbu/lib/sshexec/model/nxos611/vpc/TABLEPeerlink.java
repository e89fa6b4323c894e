/*
 * Binds TABLE_peerlink and holds its ROW_peerlink child as one object rather than a list, unlike
 * the rows of TABLEVpc. JAXB sets the field directly.
 */
package com.cisco.dcbu.lib.sshexec.model.nxos611.vpc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The peer-link table of "show vpc brief"; it has one row.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "rowPeerlink"
})
@XmlRootElement(name = "TABLE_peerlink")
public class TABLEPeerlink {

    // This stays null when the table carries no ROW_peerlink, so callers must check it before
    // reading the row.
    @XmlElement(name = "ROW_peerlink")
    protected ROWPeerlink rowPeerlink;

    public ROWPeerlink getROWPeerlink() {
        return rowPeerlink;
    }

    public void setROWPeerlink(ROWPeerlink value) {
        this.rowPeerlink = value;
    }
}
