/*
 * Returns ITL objects and IT nexus objects in two lists, each created on first access and shared
 * with callers.
 */
package com.cisco.dcbu.sme.xml;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEITNexusGetResp, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEITNexusGetResp")
public class SMEITNexusGetResp {
    protected List<SMEITLObject> i_T_Ls;
    protected List<SMEITNexusObject> i_T_Nexuses;

    /**
     * Never returns null; an empty list means no ITL entries were received or added, and callers
     * change the returned list in place.
     */
    public List<SMEITLObject> getI_T_Ls() {
        if (i_T_Ls == null) {
            i_T_Ls = new ArrayList<>();
        }
        return i_T_Ls;
    }

    public List<SMEITNexusObject> getI_T_Nexuses() {
        if (i_T_Nexuses == null) {
            i_T_Nexuses = new ArrayList<>();
        }
        return i_T_Nexuses;
    }
}
