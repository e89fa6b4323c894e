/*
 * Data part of an ITL entry, holding one LUN path info bean; SMEITLObject wraps it and
 * SMEITNexusGetResp holds a list of those.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEITLData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEITLData")
public class SMEITLData {
    protected SMELunPathInfo lun_Path;

    public SMELunPathInfo getLun_Path() {
        return lun_Path;
    }

    public void setLun_Path(SMELunPathInfo value) {
        this.lun_Path = value;
    }
}
