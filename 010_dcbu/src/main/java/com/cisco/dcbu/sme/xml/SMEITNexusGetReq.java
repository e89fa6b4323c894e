/*
 * Query for ITL or IT nexus entries with an ITL index and an IT nexus index; a null field is left
 * out of the request. SMEITNexusGetResp keeps ITL objects and nexus objects in separate lists.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEITNexusGetReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEITNexusGetReq")
public class SMEITNexusGetReq {
    protected SMEITLIndex i_T_L_Index;
    protected SMEITNexusIndex i_T_Nexus_Path_Index;

    public SMEITLIndex getI_T_L_Index() {
        return i_T_L_Index;
    }

    public void setI_T_L_Index(SMEITLIndex value) {
        this.i_T_L_Index = value;
    }

    public SMEITNexusIndex getI_T_Nexus_Path_Index() {
        return i_T_Nexus_Path_Index;
    }

    public void setI_T_Nexus_Path_Index(SMEITNexusIndex value) {
        this.i_T_Nexus_Path_Index = value;
    }
}
