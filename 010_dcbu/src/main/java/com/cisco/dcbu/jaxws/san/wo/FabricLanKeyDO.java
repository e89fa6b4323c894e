/*
 * Extends the fabric key so it can also identify a LAN, flagged by isLan, and carry a member type
 * and a group id. The LanPK constructor reuses the inherited fid and fDbId fields for the LAN id
 * and its database id. Equality and hashing are inherited, so isLan, memType and groupId never
 * affect them. toString chooses its prefix from isLan.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;

import java.io.Serializable;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FabricLanKey")
@XmlAccessorType(XmlAccessType.FIELD)
public class FabricLanKeyDO extends FabricKeyDO implements Serializable,
        Comparator, Comparable {

    protected boolean isLan = false;
    /**
     * -1 marks memType and groupId as unset. Only the six-argument constructor and the setters
     * change them.
     */
    protected int memType = -1;
    protected long groupId = -1;

    public FabricLanKeyDO() {

    }

    public FabricLanKeyDO(FabricPK pk) {
        super(pk);
        this.isLan = false;
    }

    /**
     * Assigns the inherited fields directly after the implicit no-argument super constructor runs.
     * The effect matches the parent's three-argument constructor plus the three extra fields.
     */
    public FabricLanKeyDO(int fidS, String nameS, long dbId, boolean isLanS,
            int mType, long grpId) {
        this.fid = fidS;
        this.name = nameS;
        this.fDbId = dbId;
        this.isLan = isLanS;
        this.memType = mType;
        this.groupId = grpId;
    }

    /**
     * Example: a LanPK with _lid 5 and name lan1 gives fid 5, name lan1 and isLan true, printed as
     * LanKey=5,lan1. memType and groupId stay -1.
     */
    public FabricLanKeyDO(LanPK pk) {

        this.fid = pk._lid;
        this.name = pk.getName();
        this.fDbId = pk._dbid;
        isLan = true;
    }

    public boolean isLan() {
        return isLan;
    }

    public void setLan(boolean isLan) {
        this.isLan = isLan;
    }

    /**
     * Keys that are not LANs fall back to the parent's FabricKey= format.
     */
    public String toString() {
        if (isLan)
            return "LanKey=" + this.fid + "," + this.name;
        else
            return super.toString();
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getMemType() {
        return memType;
    }

    public void setMemType(int memType) {
        this.memType = memType;
    }
}
