/*
 * Groups a cluster name, a SMEKeyData payload, a master key GUID and a version string, each bound
 * to an XML element of the same name by field access.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEMasterKeyInfo, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEMasterKeyInfo")
public class SMEMasterKeyInfo {
    protected String cluster_Name;
    /**
     * Only the reference is stored, so the SMEKeyData object is shared with the caller rather than
     * copied.
     */
    protected SMEKeyData data;
    /**
     * Text form rather than java.util.UUID, so no format check runs when it is set or
     * unmarshalled.
     */
    protected String master_Key_GUID;
    protected String master_Key_Version;

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }

    public SMEKeyData getData() {
        return data;
    }

    public void setData(SMEKeyData value) {
        this.data = value;
    }

    public String getMaster_Key_GUID() {
        return master_Key_GUID;
    }

    public void setMaster_Key_GUID(String value) {
        this.master_Key_GUID = value;
    }

    public String getMaster_Key_Version() {
        return master_Key_Version;
    }

    public void setMaster_Key_Version(String value) {
        this.master_Key_Version = value;
    }
}
