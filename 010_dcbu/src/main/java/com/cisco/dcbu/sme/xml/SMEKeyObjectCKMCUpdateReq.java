/*
 * Gathers update entries under one cluster name into a single request.
 */
package com.cisco.dcbu.sme.xml;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEKeyObjectCKMCUpdateReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEKeyObjectCKMCUpdateReq")
public class SMEKeyObjectCKMCUpdateReq {
    protected String cluster_Name;
    /**
     * There is no setter, so entries are added through the list that getUpdate_Key_Context
     * returns.
     */
    protected List<SMEKeyObjectCKMCUpdateEntry> update_Key_Context;

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }

    public List<SMEKeyObjectCKMCUpdateEntry> getUpdate_Key_Context() {
        // Created empty on the first call, so the getter never returns null. For example, two add
        // calls on the result leave a list of size 2 held by this object.
        if (update_Key_Context == null) {
            update_Key_Context = new ArrayList<>();
        }
        return update_Key_Context;
    }
}
