/*
 * Carries one zone member as plain fields: a Wwn, two raw byte arrays, LUN ids with a separate
 * count, several int codes, a display name and a reference to its Zone. Values enter through the
 * fourteen-argument constructor or the setters and leave unchanged through the getters, and no
 * method validates, copies or derives anything.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "ZoneMember" of the FM web services (the server side is
 * ZoneMemberDO); Axis reads and writes it through its properties.
 */
public class ZoneMember implements java.io.Serializable {
    private Zone parentZone;
    private int type;
    private Wwn pWwn;
    /**
     * id and memLunId are kept by reference, so writes into an array a caller passed in or got
     * back change this bean.
     */
    private byte[] id;
    private int afid;
    /**
     * numLunIds is stored apart from lunIds and nothing keeps it equal to lunIds.length; a null
     * lunIds with a count of 3 is accepted, so loops must check the array itself for null and
     * length.
     */
    private long[] lunIds;
    private int numLunIds;
    private int ivrVid;
    /**
     * Java bytes are signed, so a status above 127 must be cast in and reads back negative: (byte)
     * 200 is -56.
     */
    private byte portStatus;
    private int parentType;
    private int parentIndex;
    private byte[] memLunId;
    private String displayName;
    private int index;

    public ZoneMember() {
    }

    /**
     * Arguments map to fields in declaration order; numLunIds/ivrVid and parentType/parentIndex
     * are adjacent ints, so swapping either pair still compiles.
     */
    public ZoneMember(Zone parentZone, int type, Wwn pWwn, byte[] id, int afid, long[] lunIds, int numLunIds, int ivrVid, byte portStatus, int parentType, int parentIndex, byte[] memLunId, String displayName, int index) {
        this.parentZone = parentZone;
        this.type = type;
        this.pWwn = pWwn;
        this.id = id;
        this.afid = afid;
        this.lunIds = lunIds;
        this.numLunIds = numLunIds;
        this.ivrVid = ivrVid;
        this.portStatus = portStatus;
        this.parentType = parentType;
        this.parentIndex = parentIndex;
        this.memLunId = memLunId;
        this.displayName = displayName;
        this.index = index;
    }

    public Zone getParentZone() {
        return parentZone;
    }

    public void setParentZone(Zone parentZone) {
        this.parentZone = parentZone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Under the JavaBeans naming rule getPWwn and setPWwn form the property PWwn, not pWwn,
     * because a name whose first two letters are capitals keeps its case.
     */
    public Wwn getPWwn() {
        return pWwn;
    }

    public void setPWwn(Wwn pWwn) {
        this.pWwn = pWwn;
    }

    public byte[] getId() {
        return id;
    }

    public void setId(byte[] id) {
        this.id = id;
    }

    public int getAfid() {
        return afid;
    }

    public void setAfid(int afid) {
        this.afid = afid;
    }

    public long[] getLunIds() {
        return lunIds;
    }

    public void setLunIds(long[] lunIds) {
        this.lunIds = lunIds;
    }

    public int getNumLunIds() {
        return numLunIds;
    }

    public void setNumLunIds(int numLunIds) {
        this.numLunIds = numLunIds;
    }

    public int getIvrVid() {
        return ivrVid;
    }

    public void setIvrVid(int ivrVid) {
        this.ivrVid = ivrVid;
    }

    public byte getPortStatus() {
        return portStatus;
    }

    public void setPortStatus(byte portStatus) {
        this.portStatus = portStatus;
    }

    public int getParentType() {
        return parentType;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public byte[] getMemLunId() {
        return memLunId;
    }

    public void setMemLunId(byte[] memLunId) {
        this.memLunId = memLunId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Static initializers run in textual order, so this field is created before the block below
     * uses it.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ZoneMember.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "ZoneMember"));
    }

    /**
     * Axis finds this public static method by reflection to read the XML type, so its name and
     * signature must stay as they are.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
