/*
 * Describes a port channel on a switch: its switch WWN, interface index and name, an int array of
 * members, status strings, flags and modes. Axis handles it as a bean through the no-argument
 * constructor, setters and getters, with the static getTypeDesc naming its XML type. No member
 * checks or derives any value.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "PortChannel" of the FM web services (the server side is
 * PortChannelDO); Axis reads and writes it through its properties.
 */
public class PortChannel implements java.io.Serializable {
    private Wwn swWwn;
    private int ifIndex;
    private String ifName;
    /**
     * Kept by reference in both directions, so a caller that edits the returned array edits this
     * bean's members; both null and an empty array are accepted.
     */
    private int[] members;
    private boolean forced;
    /**
     * adminStatus and operStatus are free text, while pcAdminMode and pcOperMode are ints; nothing
     * here maps one form to the other.
     */
    private String adminStatus;
    private String operStatus;
    private boolean trunked;
    private long channelId;
    private String creationTime;
    private String lastActionTime;
    /**
     * lastAction is a boolean and lastActionTime a String, and the two are set independently.
     */
    private boolean lastAction;
    /**
     * A short holds -32768 to 32767, so a caller must cast larger ints down: (short) 40000 becomes
     * -25536.
     */
    private short vsanId;
    private int pcAdminMode;
    private int pcOperMode;

    public PortChannel() {
    }

    /**
     * Fifteen positional arguments. ifIndex is an int here, although the buffer-statistics beans
     * in this package use long, so a long index needs an explicit cast that can drop high bits.
     */
    public PortChannel(Wwn swWwn, int ifIndex, String ifName, int[] members, boolean forced, String adminStatus, String operStatus, boolean trunked, long channelId, String creationTime, String lastActionTime, boolean lastAction, short vsanId, int pcAdminMode, int pcOperMode) {
        this.swWwn = swWwn;
        this.ifIndex = ifIndex;
        this.ifName = ifName;
        this.members = members;
        this.forced = forced;
        this.adminStatus = adminStatus;
        this.operStatus = operStatus;
        this.trunked = trunked;
        this.channelId = channelId;
        this.creationTime = creationTime;
        this.lastActionTime = lastActionTime;
        this.lastAction = lastAction;
        this.vsanId = vsanId;
        this.pcAdminMode = pcAdminMode;
        this.pcOperMode = pcOperMode;
    }

    public Wwn getSwWwn() {
        return swWwn;
    }

    public void setSwWwn(Wwn swWwn) {
        this.swWwn = swWwn;
    }

    public int getIfIndex() {
        return ifIndex;
    }

    public void setIfIndex(int ifIndex) {
        this.ifIndex = ifIndex;
    }

    public String getIfName() {
        return ifName;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    public int[] getMembers() {
        return members;
    }

    public void setMembers(int[] members) {
        this.members = members;
    }

    /**
     * The boolean getters use the is prefix, which gives the properties "forced", "trunked" and
     * "lastAction".
     */
    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public String getAdminStatus() {
        return adminStatus;
    }

    public void setAdminStatus(String adminStatus) {
        this.adminStatus = adminStatus;
    }

    public String getOperStatus() {
        return operStatus;
    }

    public void setOperStatus(String operStatus) {
        this.operStatus = operStatus;
    }

    public boolean isTrunked() {
        return trunked;
    }

    public void setTrunked(boolean trunked) {
        this.trunked = trunked;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getLastActionTime() {
        return lastActionTime;
    }

    public void setLastActionTime(String lastActionTime) {
        this.lastActionTime = lastActionTime;
    }

    public boolean isLastAction() {
        return lastAction;
    }

    public void setLastAction(boolean lastAction) {
        this.lastAction = lastAction;
    }

    public short getVsanId() {
        return vsanId;
    }

    public void setVsanId(short vsanId) {
        this.vsanId = vsanId;
    }

    public int getPcAdminMode() {
        return pcAdminMode;
    }

    public void setPcAdminMode(int pcAdminMode) {
        this.pcAdminMode = pcAdminMode;
    }

    public int getPcOperMode() {
        return pcOperMode;
    }

    public void setPcOperMode(int pcOperMode) {
        this.pcOperMode = pcOperMode;
    }

    /**
     * Built when the class loads; the static block sets the XML type name before getTypeDesc can
     * be called.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(PortChannel.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "PortChannel"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
