/*
 * Describes one zone, its members and its aliases as an Axis bean exchanged with the FM web
 * services. Axis fills it field by field through the no-argument constructor and the setters, and
 * the full constructor sets all twenty-six fields at once. Next to zone-level data (name, flags,
 * members, aliases, zone set, fabric, VSAN), it also carries single-member fields such as
 * memberName, memberWwn, fcIdstr and memberType. Accessors store and return values directly, and a
 * shared static TypeDesc names the XML type.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "Zone" of the FM web services (the server side is
 * ZoneDO); Axis reads and writes it through its properties.
 */
public class Zone implements java.io.Serializable {
    private int index;
    private String name;
    private boolean readonly;
    private boolean qos;
    private int qosPriority;
    private boolean broadcast;
    /**
     * Stored by reference: getMembers returns this same array, so edits to it after setMembers
     * alter the zone.
     */
    private ZoneMember[] members;
    private boolean active;
    /**
     * The aliases come both as this Alias array and as the raw byte array below. Each is set on
     * its own, and nothing here converts one into the other.
     */
    private Alias[] fcAliases;
    private byte[] fcAliasesAsByteArray;
    /**
     * Held as a plain long with no unit handling here; it is 0 when never set.
     */
    private long zoneLastModtime;
    private long zoneMemberDbId;
    private String zoneSet;
    private String fabricName;
    /**
     * vsanId and vsanIdStr are separate fields: setVsanId(10) leaves vsanIdStr unchanged, so a
     * reader must not assume the string form follows the number. The same holds for memberType and
     * memberTypeStr.
     */
    private int vsanId;
    private String vsanIdStr;
    private String memberName;
    private String fcIdstr;
    private String memberWwn;
    private String switchInterface;
    private String network;
    /**
     * isIsIvr and setIsIvr give this bean property the name isIvr. Renaming the getter to isIvr
     * would rename the property to ivr and change the element Axis maps.
     */
    private boolean isIvr;
    private int memberType;
    private String memberTypeStr;
    private byte[] memberId;
    /**
     * Elements are typed only as Object, so this class does not fix what each one holds. Code
     * reading the array has to check or cast each element.
     */
    private java.lang.Object[] lunId;

    /**
     * Required so Axis can create the bean before filling it. Int and long fields start at 0,
     * booleans false and references null.
     */
    public Zone() {
    }

    /**
     * The twenty-six arguments bind by position, and many share a type (runs of String, boolean
     * and byte[]). Swapping two of the same type compiles and stores the values in the wrong
     * fields.
     */
    public Zone(int index, String name, boolean readonly, boolean qos, int qosPriority, boolean broadcast, ZoneMember[] members, boolean active, Alias[] fcAliases, byte[] fcAliasesAsByteArray, long zoneLastModtime, long zoneMemberDbId, String zoneSet, String fabricName, int vsanId, String vsanIdStr, String memberName, String fcIdstr, String memberWwn, String switchInterface, String network, boolean isIvr, int memberType, String memberTypeStr, byte[] memberId, java.lang.Object[] lunId) {
        this.index = index;
        this.name = name;
        this.readonly = readonly;
        this.qos = qos;
        this.qosPriority = qosPriority;
        this.broadcast = broadcast;
        this.members = members;
        this.active = active;
        this.fcAliases = fcAliases;
        this.fcAliasesAsByteArray = fcAliasesAsByteArray;
        this.zoneLastModtime = zoneLastModtime;
        this.zoneMemberDbId = zoneMemberDbId;
        this.zoneSet = zoneSet;
        this.fabricName = fabricName;
        this.vsanId = vsanId;
        this.vsanIdStr = vsanIdStr;
        this.memberName = memberName;
        this.fcIdstr = fcIdstr;
        this.memberWwn = memberWwn;
        this.switchInterface = switchInterface;
        this.network = network;
        this.isIvr = isIvr;
        this.memberType = memberType;
        this.memberTypeStr = memberTypeStr;
        this.memberId = memberId;
        this.lunId = lunId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isReadonly() {
        return readonly;
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    public boolean isQos() {
        return qos;
    }

    public void setQos(boolean qos) {
        this.qos = qos;
    }

    public int getQosPriority() {
        return qosPriority;
    }

    public void setQosPriority(int qosPriority) {
        this.qosPriority = qosPriority;
    }

    public boolean isBroadcast() {
        return broadcast;
    }

    public void setBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }

    public ZoneMember[] getMembers() {
        return members;
    }

    public void setMembers(ZoneMember[] members) {
        this.members = members;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Alias[] getFcAliases() {
        return fcAliases;
    }

    public void setFcAliases(Alias[] fcAliases) {
        this.fcAliases = fcAliases;
    }

    /**
     * Returns the stored byte array itself, so changes to its bytes are seen by anything else
     * holding this Zone.
     */
    public byte[] getFcAliasesAsByteArray() {
        return fcAliasesAsByteArray;
    }

    public void setFcAliasesAsByteArray(byte[] fcAliasesAsByteArray) {
        this.fcAliasesAsByteArray = fcAliasesAsByteArray;
    }

    public long getZoneLastModtime() {
        return zoneLastModtime;
    }

    public void setZoneLastModtime(long zoneLastModtime) {
        this.zoneLastModtime = zoneLastModtime;
    }

    public long getZoneMemberDbId() {
        return zoneMemberDbId;
    }

    public void setZoneMemberDbId(long zoneMemberDbId) {
        this.zoneMemberDbId = zoneMemberDbId;
    }

    public String getZoneSet() {
        return zoneSet;
    }

    public void setZoneSet(String zoneSet) {
        this.zoneSet = zoneSet;
    }

    public String getFabricName() {
        return fabricName;
    }

    public void setFabricName(String fabricName) {
        this.fabricName = fabricName;
    }

    public int getVsanId() {
        return vsanId;
    }

    public void setVsanId(int vsanId) {
        this.vsanId = vsanId;
    }

    public String getVsanIdStr() {
        return vsanIdStr;
    }

    public void setVsanIdStr(String vsanIdStr) {
        this.vsanIdStr = vsanIdStr;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getFcIdstr() {
        return fcIdstr;
    }

    public void setFcIdstr(String fcIdstr) {
        this.fcIdstr = fcIdstr;
    }

    public String getMemberWwn() {
        return memberWwn;
    }

    public void setMemberWwn(String memberWwn) {
        this.memberWwn = memberWwn;
    }

    public String getSwitchInterface() {
        return switchInterface;
    }

    public void setSwitchInterface(String switchInterface) {
        this.switchInterface = switchInterface;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public boolean isIsIvr() {
        return isIvr;
    }

    public void setIsIvr(boolean isIvr) {
        this.isIvr = isIvr;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getMemberTypeStr() {
        return memberTypeStr;
    }

    public void setMemberTypeStr(String memberTypeStr) {
        this.memberTypeStr = memberTypeStr;
    }

    public byte[] getMemberId() {
        return memberId;
    }

    public void setMemberId(byte[] memberId) {
        this.memberId = memberId;
    }

    public java.lang.Object[] getLunId() {
        return lunId;
    }

    public void setLunId(java.lang.Object[] lunId) {
        this.lunId = lunId;
    }

    /**
     * The static block below must follow this initializer, since static initialization runs in
     * textual order and setXmlType would otherwise be called on null.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Zone.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "Zone"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
