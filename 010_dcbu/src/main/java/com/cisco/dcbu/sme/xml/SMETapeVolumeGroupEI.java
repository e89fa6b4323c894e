/*
 * Pairs a volume group's index with three lists of SMEKey objects. The index is set through its
 * setter. The lists are filled through their getters, and JAXB marshals the fields exactly as they
 * stand.
 */
package com.cisco.dcbu.sme.xml;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMETapeVolumeGroupEI, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMETapeVolumeGroupEI")
public class SMETapeVolumeGroupEI {
    protected List<SMEKey> share_Key_Object;
    protected SMETapeVolumeGroupIndex tape_VolumeGroup;
    protected List<SMEKey> tape_Volume_Key_Object;
    protected List<SMEKey> wrap_Key_Object;

    /**
     * Lazily creates the list and returns the same instance on every call, so the caller's
     * additions are what the field holds. The other two key-list getters work the same way.
     */
    public List<SMEKey> getShare_Key_Object() {
        if (share_Key_Object == null) {
            share_Key_Object = new ArrayList<>();
        }
        return share_Key_Object;
    }

    /**
     * Null until set; nothing in this class fills it in.
     */
    public SMETapeVolumeGroupIndex getTape_VolumeGroup() {
        return tape_VolumeGroup;
    }

    public void setTape_VolumeGroup(SMETapeVolumeGroupIndex value) {
        this.tape_VolumeGroup = value;
    }

    public List<SMEKey> getTape_Volume_Key_Object() {
        if (tape_Volume_Key_Object == null) {
            tape_Volume_Key_Object = new ArrayList<>();
        }
        return tape_Volume_Key_Object;
    }

    public List<SMEKey> getWrap_Key_Object() {
        if (wrap_Key_Object == null) {
            wrap_Key_Object = new ArrayList<>();
        }
        return wrap_Key_Object;
    }
}
