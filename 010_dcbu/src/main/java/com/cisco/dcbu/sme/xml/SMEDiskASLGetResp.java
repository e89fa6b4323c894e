/*
 * Response holding the disk ASL entries as a list of SMEDiskAslIDResp, which its getter creates on
 * first use.
 */
package com.cisco.dcbu.sme.xml;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDiskASLGetResp, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDiskASLGetResp")
public class SMEDiskASLGetResp {
    protected List<SMEDiskAslIDResp> aSL;

    public List<SMEDiskAslIDResp> getASL() {
        if (aSL == null) {
            aSL = new ArrayList<>();
        }
        return aSL;
    }

    /**
     * True once the list exists, so calling getASL first makes this true even while the list is
     * empty.
     */
    public boolean isSetASL() {
        return (this.aSL != null);
    }
}
