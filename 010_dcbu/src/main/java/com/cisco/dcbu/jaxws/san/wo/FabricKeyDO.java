package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.type.FabricPK;

import java.io.Serializable;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FabricKey")
@XmlAccessorType(XmlAccessType.FIELD)
public class FabricKeyDO implements Serializable, Comparator, Comparable {

    protected int fid;
    protected String name;
    /**
     * Stays 0 unless set by the FabricPK constructor, the three-argument constructor or setFDbId;
     * the (fid, name) and (fid) constructors leave it at 0.
     */
    protected long fDbId;

    public FabricKeyDO() {

    }

    public FabricKeyDO(FabricPK pk) {
        this.fid = pk._fid;
        this.name = pk.getName();
        this.fDbId = pk.id;
    }

    public FabricKeyDO(int fid, String name) {
        this.fid = fid;
        this.name = name;
    }

    public FabricKeyDO(long fdbid, int fid, String name){
        this(fid, name);
        this.fDbId = fdbid;
    }

    /**
     * Leaves name null. equals and hashCode accept that, but compare and compareTo throw
     * NullPointerException when this key meets another key.
     */
    public FabricKeyDO(int fid) {
        this.fid = fid;
    }

    public int getFid() {
        return this.fid;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     */
    public String getName() {
        return this.name;
    }

    /**
     * Sets the value of the fid property.
     *
     * @param value allowed object is {@link int }
     */
    public void setFid(int value) {
        this.fid = value;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Only fid and name reach the new FabricPK, so a round trip through this object loses the
     * database id.
     */
    public FabricPK toDomain() {
        FabricPK pk = new FabricPK(this.fid);

        pk.setName(this.getName());

        return pk;
    }

    public String toString() {
        return "FabricKey=" + this.fid + "," + this.name;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Comparing classes instead of using instanceof means a FabricLanKeyDO never equals a
        // plain FabricKeyDO, even with the same fid and name.
        if (obj == null || (obj.getClass() != this.getClass()))
            return false;
        FabricKeyDO rhs = (FabricKeyDO)obj;

        // Names match when both are null or when String.equals holds. This test is case-sensitive,
        // unlike compare.
        return this.fid == rhs.fid &&
                (this.name == rhs.name || (this.name != null && this.name.equals(rhs.name)));
    }

    /**
     * Example: fid 1 and a null name give 31*9+1 = 280, then 31*280+0 = 8680. Large values wrap
     * around in int arithmetic without error.
     */
    public int hashCode() {
        int hash = 9;

        hash = 31 * hash + this.fid;

        hash = 31 * hash + (null == this.name ? 0 : this.name.hashCode());
        return hash;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;

        FabricKeyDO z1 = (FabricKeyDO)o1;
        FabricKeyDO z2 = (FabricKeyDO)o2;

        // The casts throw ClassCastException for arguments that are not FabricKeyDO. Keys whose
        // names differ only in case compare as 0, and so do keys with the same name and different
        // fids.
        return z1.name.compareToIgnoreCase(z2.name);
    }

    @Override
    public int compareTo(Object wwn) {
        // Passes this key as the first argument, so a negative result means this name sorts before
        // the other one, ignoring case.
        return compare(this, wwn);
    }

    public long getFDbId() {
        return fDbId;
    }

    public void setFDbId(long dbId) {
        this.fDbId = dbId;
    }

}
