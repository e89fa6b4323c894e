/*
 * Holds one link record that ties core and edge switch objects, ports, WWNs and a fabric key to
 * ready-made display strings and numeric ids. A link can contain further NpvLink objects in
 * memberNpvLink, so the type nests within itself. Axis builds and reads it only through the
 * no-argument constructor and the getter/setter pairs, and the static getTypeDesc supplies the XML
 * type name. No member derives one field from another, so names, strings and ids are only as
 * consistent as whoever fills them.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "NpvLink" of the FM web services (the server side is
 * NpvLinkDO); Axis reads and writes it through its properties.
 */
public class NpvLink implements java.io.Serializable {
    private FabricKey fabricKey;
    private _switch coreSwitch;
    private _switch edgeSwitch;
    private FcPort fPort;
    private FcPort npPort;
    /**
     * Boxed Short elements may be null, unlike those of a short[]. vsans carries a separate text
     * form that nothing here keeps in step with this array.
     */
    private Short[] vsanMembership;
    private String status;
    /**
     * speed and speedStr are separate fields; setting one never updates the other.
     */
    private long speed;
    private boolean isPresent;
    /**
     * lastScanTime is a raw long; no unit or conversion is applied here.
     */
    private long lastScanTime;
    private int operStatusCause;
    private int index;
    /**
     * Each member is itself a full NpvLink that may hold members of its own, so code walking this
     * tree must recurse.
     */
    private NpvLink[] memberNpvLink;
    /**
     * displayHdrs and displayValues are independent arrays; nothing checks that they have the same
     * length.
     */
    private String[] displayHdrs;
    private String[] displayValues;
    private String network;
    private String scope;
    private String coreSwitchName;
    private String edgeSwitchName;
    private String fPortName;
    private String npPortName;
    private String speedStr;
    private String vsans;
    private int fromInterfaceIndex;
    private int toInterfaceIndex;
    private String fromInterface;
    private String toInterface;
    private Wwn coreSwWwn;
    private Wwn edgeSwWwn;
    /**
     * The four id fields are longs that nothing here relates to coreSwitch or edgeSwitch; after
     * the no-argument constructor each is 0.
     */
    private long sw1Id;
    private long sw2Id;
    private long sp1Id;
    private long sp2Id;

    /**
     * Axis needs this empty constructor to create the bean before calling setters; until then
     * object fields are null, numbers are 0 and isPresent is false.
     */
    public NpvLink() {
    }

    /**
     * All 33 arguments are positional, eleven of them Strings and six of them longs, so a
     * misordered call still compiles. The four arrays are stored as given, not copied, so the
     * caller and this bean share them.
     */
    public NpvLink(FabricKey fabricKey, _switch coreSwitch, _switch edgeSwitch, FcPort fPort, FcPort npPort, Short[] vsanMembership, String status, long speed, boolean isPresent, long lastScanTime, int operStatusCause, int index, NpvLink[] memberNpvLink, String[] displayHdrs, String[] displayValues, String network, String scope, String coreSwitchName, String edgeSwitchName, String fPortName, String npPortName, String speedStr, String vsans, int fromInterfaceIndex, int toInterfaceIndex, String fromInterface, String toInterface, Wwn coreSwWwn, Wwn edgeSwWwn, long sw1Id, long sw2Id, long sp1Id, long sp2Id) {
        this.fabricKey = fabricKey;
        this.coreSwitch = coreSwitch;
        this.edgeSwitch = edgeSwitch;
        this.fPort = fPort;
        this.npPort = npPort;
        this.vsanMembership = vsanMembership;
        this.status = status;
        this.speed = speed;
        this.isPresent = isPresent;
        this.lastScanTime = lastScanTime;
        this.operStatusCause = operStatusCause;
        this.index = index;
        this.memberNpvLink = memberNpvLink;
        this.displayHdrs = displayHdrs;
        this.displayValues = displayValues;
        this.network = network;
        this.scope = scope;
        this.coreSwitchName = coreSwitchName;
        this.edgeSwitchName = edgeSwitchName;
        this.fPortName = fPortName;
        this.npPortName = npPortName;
        this.speedStr = speedStr;
        this.vsans = vsans;
        this.fromInterfaceIndex = fromInterfaceIndex;
        this.toInterfaceIndex = toInterfaceIndex;
        this.fromInterface = fromInterface;
        this.toInterface = toInterface;
        this.coreSwWwn = coreSwWwn;
        this.edgeSwWwn = edgeSwWwn;
        this.sw1Id = sw1Id;
        this.sw2Id = sw2Id;
        this.sp1Id = sp1Id;
        this.sp2Id = sp2Id;
    }

    public FabricKey getFabricKey() {
        return fabricKey;
    }

    public void setFabricKey(FabricKey fabricKey) {
        this.fabricKey = fabricKey;
    }

    public _switch getCoreSwitch() {
        return coreSwitch;
    }

    public void setCoreSwitch(_switch coreSwitch) {
        this.coreSwitch = coreSwitch;
    }

    public _switch getEdgeSwitch() {
        return edgeSwitch;
    }

    public void setEdgeSwitch(_switch edgeSwitch) {
        this.edgeSwitch = edgeSwitch;
    }

    /**
     * By the JavaBeans naming rule, getFPort yields the property name "FPort", not "fPort",
     * because its first two letters after "get" are both capitals; the same holds for
     * getFPortName.
     */
    public FcPort getFPort() {
        return fPort;
    }

    public void setFPort(FcPort fPort) {
        this.fPort = fPort;
    }

    public FcPort getNpPort() {
        return npPort;
    }

    public void setNpPort(FcPort npPort) {
        this.npPort = npPort;
    }

    public Short[] getVsanMembership() {
        return vsanMembership;
    }

    public void setVsanMembership(Short[] vsanMembership) {
        this.vsanMembership = vsanMembership;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    /**
     * isIsPresent and setIsPresent form one boolean property, "isPresent", because the "is" prefix
     * is stripped once; renaming either method splits the pair.
     */
    public boolean isIsPresent() {
        return isPresent;
    }

    public void setIsPresent(boolean isPresent) {
        this.isPresent = isPresent;
    }

    public long getLastScanTime() {
        return lastScanTime;
    }

    public void setLastScanTime(long lastScanTime) {
        this.lastScanTime = lastScanTime;
    }

    public int getOperStatusCause() {
        return operStatusCause;
    }

    public void setOperStatusCause(int operStatusCause) {
        this.operStatusCause = operStatusCause;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns the stored array itself, so a caller that edits its elements changes this link's
     * members.
     */
    public NpvLink[] getMemberNpvLink() {
        return memberNpvLink;
    }

    public void setMemberNpvLink(NpvLink[] memberNpvLink) {
        this.memberNpvLink = memberNpvLink;
    }

    public String[] getDisplayHdrs() {
        return displayHdrs;
    }

    public void setDisplayHdrs(String[] displayHdrs) {
        this.displayHdrs = displayHdrs;
    }

    public String[] getDisplayValues() {
        return displayValues;
    }

    public void setDisplayValues(String[] displayValues) {
        this.displayValues = displayValues;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getCoreSwitchName() {
        return coreSwitchName;
    }

    public void setCoreSwitchName(String coreSwitchName) {
        this.coreSwitchName = coreSwitchName;
    }

    public String getEdgeSwitchName() {
        return edgeSwitchName;
    }

    public void setEdgeSwitchName(String edgeSwitchName) {
        this.edgeSwitchName = edgeSwitchName;
    }

    public String getFPortName() {
        return fPortName;
    }

    public void setFPortName(String fPortName) {
        this.fPortName = fPortName;
    }

    public String getNpPortName() {
        return npPortName;
    }

    public void setNpPortName(String npPortName) {
        this.npPortName = npPortName;
    }

    public String getSpeedStr() {
        return speedStr;
    }

    public void setSpeedStr(String speedStr) {
        this.speedStr = speedStr;
    }

    public String getVsans() {
        return vsans;
    }

    public void setVsans(String vsans) {
        this.vsans = vsans;
    }

    /**
     * fromInterfaceIndex and toInterfaceIndex are ints, while fromInterface and toInterface hold
     * names; nothing here ties a name to its index.
     */
    public int getFromInterfaceIndex() {
        return fromInterfaceIndex;
    }

    public void setFromInterfaceIndex(int fromInterfaceIndex) {
        this.fromInterfaceIndex = fromInterfaceIndex;
    }

    public int getToInterfaceIndex() {
        return toInterfaceIndex;
    }

    public void setToInterfaceIndex(int toInterfaceIndex) {
        this.toInterfaceIndex = toInterfaceIndex;
    }

    public String getFromInterface() {
        return fromInterface;
    }

    public void setFromInterface(String fromInterface) {
        this.fromInterface = fromInterface;
    }

    public String getToInterface() {
        return toInterface;
    }

    public void setToInterface(String toInterface) {
        this.toInterface = toInterface;
    }

    /**
     * coreSwWwn and edgeSwWwn are stored apart from coreSwitch and edgeSwitch, so setting a switch
     * does not update its WWN field.
     */
    public Wwn getCoreSwWwn() {
        return coreSwWwn;
    }

    public void setCoreSwWwn(Wwn coreSwWwn) {
        this.coreSwWwn = coreSwWwn;
    }

    public Wwn getEdgeSwWwn() {
        return edgeSwWwn;
    }

    public void setEdgeSwWwn(Wwn edgeSwWwn) {
        this.edgeSwWwn = edgeSwWwn;
    }

    public long getSw1Id() {
        return sw1Id;
    }

    public void setSw1Id(long sw1Id) {
        this.sw1Id = sw1Id;
    }

    public long getSw2Id() {
        return sw2Id;
    }

    public void setSw2Id(long sw2Id) {
        this.sw2Id = sw2Id;
    }

    public long getSp1Id() {
        return sp1Id;
    }

    public void setSp1Id(long sp1Id) {
        this.sp1Id = sp1Id;
    }

    public long getSp2Id() {
        return sp2Id;
    }

    public void setSp2Id(long sp2Id) {
        this.sp2Id = sp2Id;
    }

    /**
     * Created once when the class loads; the static block below adds the XML type name, which
     * getTypeDesc then hands to Axis.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(NpvLink.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "NpvLink"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
