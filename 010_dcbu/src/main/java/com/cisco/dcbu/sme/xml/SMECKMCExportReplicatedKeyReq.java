/*
 * Carries a request to export one key for replication. It holds the cluster name, a GUID, the key
 * object, a second key held as wrap_Key_Object, and the whole replication context, meaning its
 * index plus its data.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMECKMCExportReplicatedKeyReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMECKMCExportReplicatedKeyReq")
public class SMECKMCExportReplicatedKeyReq {
    protected String cluster_Name;
    /**
     * Unlike the import request, which carries only a context index, this holds the full context
     * object, including its certificate data.
     */
    protected SMECKMCReplicationContextObject context;
    protected String gUID;
    /**
     * Both key fields are SMEKey, so the field names, not the types, decide which element each one
     * is written under.
     */
    protected SMEKey key_Object;
    protected SMEKey wrap_Key_Object;

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }

    public SMECKMCReplicationContextObject getContext() {
        return context;
    }

    public void setContext(SMECKMCReplicationContextObject value) {
        this.context = value;
    }

    public String getGUID() {
        return gUID;
    }

    public void setGUID(String value) {
        this.gUID = value;
    }

    public SMEKey getKey_Object() {
        return key_Object;
    }

    public void setKey_Object(SMEKey value) {
        this.key_Object = value;
    }

    public SMEKey getWrap_Key_Object() {
        return wrap_Key_Object;
    }

    public void setWrap_Key_Object(SMEKey value) {
        this.wrap_Key_Object = value;
    }
}
