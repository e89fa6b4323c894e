/*
 * Request for disk ASL entries whose list is typed Object, so callers cast what they read.
 */
package com.cisco.dcbu.sme.xml;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDiskASLGetReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDiskASLGetReq")
public class SMEDiskASLGetReq {
    protected List<Object> aSL;

    /**
     * Creates the list on first use and returns it live for callers to fill, since there is no
     * setter.
     */
    public List<Object> getASL() {
        if (aSL == null) {
            aSL = new ArrayList<>();
        }
        return aSL;
    }
}
