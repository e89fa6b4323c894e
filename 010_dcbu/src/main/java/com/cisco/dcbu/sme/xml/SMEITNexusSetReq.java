/*
 * Wraps one SMEITNexusObject as the body of a set request.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEITNexusSetReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEITNexusSetReq")
public class SMEITNexusSetReq {
    /**
     * Has the same element name as the path field in SMEITNexusIndex, but here the type is the
     * whole SMEITNexusObject, index and data together.
     */
    protected SMEITNexusObject i_T_Nexus_Path;

    public SMEITNexusObject getI_T_Nexus_Path() {
        return i_T_Nexus_Path;
    }

    public void setI_T_Nexus_Path(SMEITNexusObject value) {
        this.i_T_Nexus_Path = value;
    }
}
