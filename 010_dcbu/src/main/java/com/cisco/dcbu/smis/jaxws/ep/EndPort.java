/*
 * Holds the data for one end-device port as a plain bean for SOAP exchange. It carries the port's
 * identifiers and names, the enclosure and fabric it is tied to, the switch interface it attaches
 * to with integer admin and operational codes, speed, aliases, and prepared display headers and
 * values. There is no logic beyond field access. Axis creates instances with the no-argument
 * constructor and fills them through the setters. It matches the property names taken from the
 * accessors against the XML type registered in the static type descriptor. State inherited from
 * InventoryBase is not read or written here.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "EndPort" of the FM web services (the server side is
 * EndPortDO); Axis reads and writes it through its properties.
 */
public class EndPort extends InventoryBase implements java.io.Serializable {
    /**
     * Nothing in the bean checks this for null. A default-constructed instance has a null key
     * until setKey runs.
     */
    private WwnKey key;
    private Wwn nWwn;
    private boolean isLoop;
    private int index;
    private String symPortName;
    private String symNodeName;
    private String nodeIpAddress;
    private NameKey enclosurePK;
    private String enclosure;
    private String autoAlias;
    /**
     * A primitive, so an unset value reads as 0 rather than null. A zero here is indistinguishable
     * from a value that was never supplied.
     */
    private long enclDbId;
    private FabricKey fabricKey;
    private SwitchIndex fPortKey;
    /**
     * These integer codes are stored exactly as passed. The class does no range checks and no
     * mapping to names.
     */
    private int ifType;
    private int fcIfAdminMode;
    private int ifAdminStatus;
    private int operMode;
    private int ifOperStatus;
    private String ifName;
    private Wwn fWwn;
    private String portWwn;
    private String fcIdStr;
    private String portDesc;
    private String network;
    private String scope;
    private long speed;
    /**
     * Kept separately from the numeric speed. Setting one does not update the other, so a caller
     * that changes speed must also set speedStr if both are shown.
     */
    private String speedStr;
    private String operStatusCause;
    private String enclosureIp;
    private String alias;
    private String deviceAlias;
    private String rawFcid;
    private String switchInterface;
    private String linkStatus;
    private String displayName;
    private String fabricName;
    private String endDeviceType;
    private String vsanId;
    /**
     * This array and displayValues are stored by reference, not copied. Nothing checks that they
     * have equal lengths or that entries line up by position.
     */
    private String[] displayHdrs;
    private String[] displayValues;
    private boolean host;
    private boolean target;
    /**
     * Not among the full constructor's parameters, so this array and vsanFports stay null unless
     * their setters are called.
     */
    private VsanFcID[] vsanFcIds;
    private VsanFPort[] vsanFports;

    /**
     * Required by Axis's bean deserializer, which instantiates first and then applies each element
     * through its setter. Fields start at Java defaults: null, 0 and false.
     */
    public EndPort() {
    }

    /**
     * Assigns every field except the two VSAN arrays. The arguments are positional and many share
     * a type, such as the five ints and over twenty Strings. Swapping two of the same type still
     * compiles, so check the order against the parameter list when calling it.
     */
    public EndPort(WwnKey key, Wwn nWwn, boolean isLoop, int index, String symPortName, String symNodeName, String nodeIpAddress, NameKey enclosurePK, String enclosure, String autoAlias, long enclDbId, FabricKey fabricKey, SwitchIndex fPortKey, int ifType, int fcIfAdminMode, int ifAdminStatus, int operMode, int ifOperStatus, String ifName, Wwn fWwn, String portWwn, String fcIdStr, String portDesc, String network, String scope, long speed, String speedStr, String operStatusCause, String enclosureIp, String alias, String deviceAlias, String rawFcid, String switchInterface, String linkStatus, String displayName, String fabricName, String endDeviceType, String vsanId, String[] displayHdrs, String[] displayValues, boolean host, boolean target) {
        this.key = key;
        this.nWwn = nWwn;
        this.isLoop = isLoop;
        this.index = index;
        this.symPortName = symPortName;
        this.symNodeName = symNodeName;
        this.nodeIpAddress = nodeIpAddress;
        this.enclosurePK = enclosurePK;
        this.enclosure = enclosure;
        this.autoAlias = autoAlias;
        this.enclDbId = enclDbId;
        this.fabricKey = fabricKey;
        this.fPortKey = fPortKey;
        this.ifType = ifType;
        this.fcIfAdminMode = fcIfAdminMode;
        this.ifAdminStatus = ifAdminStatus;
        this.operMode = operMode;
        this.ifOperStatus = ifOperStatus;
        this.ifName = ifName;
        this.fWwn = fWwn;
        this.portWwn = portWwn;
        this.fcIdStr = fcIdStr;
        this.portDesc = portDesc;
        this.network = network;
        this.scope = scope;
        this.speed = speed;
        this.speedStr = speedStr;
        this.operStatusCause = operStatusCause;
        this.enclosureIp = enclosureIp;
        this.alias = alias;
        this.deviceAlias = deviceAlias;
        this.rawFcid = rawFcid;
        this.switchInterface = switchInterface;
        this.linkStatus = linkStatus;
        this.displayName = displayName;
        this.fabricName = fabricName;
        this.endDeviceType = endDeviceType;
        this.vsanId = vsanId;
        this.displayHdrs = displayHdrs;
        this.displayValues = displayValues;
        this.host = host;
        this.target = target;
    }

    public WwnKey getKey() {
        return key;
    }

    public void setKey(WwnKey key) {
        this.key = key;
    }

    public Wwn getNWwn() {
        return nWwn;
    }

    public void setNWwn(Wwn nWwn) {
        this.nWwn = nWwn;
    }

    /**
     * Named isIsLoop so that bean introspection reports a boolean property called isLoop, matching
     * the field. A getter named isLoop would make the property loop and change the XML element it
     * maps to.
     */
    public boolean isIsLoop() {
        return isLoop;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSymPortName() {
        return symPortName;
    }

    public void setSymPortName(String symPortName) {
        this.symPortName = symPortName;
    }

    public String getSymNodeName() {
        return symNodeName;
    }

    public void setSymNodeName(String symNodeName) {
        this.symNodeName = symNodeName;
    }

    public String getNodeIpAddress() {
        return nodeIpAddress;
    }

    public void setNodeIpAddress(String nodeIpAddress) {
        this.nodeIpAddress = nodeIpAddress;
    }

    public NameKey getEnclosurePK() {
        return enclosurePK;
    }

    public void setEnclosurePK(NameKey enclosurePK) {
        this.enclosurePK = enclosurePK;
    }

    public String getEnclosure() {
        return enclosure;
    }

    public void setEnclosure(String enclosure) {
        this.enclosure = enclosure;
    }

    public String getAutoAlias() {
        return autoAlias;
    }

    public void setAutoAlias(String autoAlias) {
        this.autoAlias = autoAlias;
    }

    public long getEnclDbId() {
        return enclDbId;
    }

    public void setEnclDbId(long enclDbId) {
        this.enclDbId = enclDbId;
    }

    public FabricKey getFabricKey() {
        return fabricKey;
    }

    public void setFabricKey(FabricKey fabricKey) {
        this.fabricKey = fabricKey;
    }

    public SwitchIndex getFPortKey() {
        return fPortKey;
    }

    public void setFPortKey(SwitchIndex fPortKey) {
        this.fPortKey = fPortKey;
    }

    public int getIfType() {
        return ifType;
    }

    public void setIfType(int ifType) {
        this.ifType = ifType;
    }

    public int getFcIfAdminMode() {
        return fcIfAdminMode;
    }

    public void setFcIfAdminMode(int fcIfAdminMode) {
        this.fcIfAdminMode = fcIfAdminMode;
    }

    public int getIfAdminStatus() {
        return ifAdminStatus;
    }

    public void setIfAdminStatus(int ifAdminStatus) {
        this.ifAdminStatus = ifAdminStatus;
    }

    public int getOperMode() {
        return operMode;
    }

    public void setOperMode(int operMode) {
        this.operMode = operMode;
    }

    public int getIfOperStatus() {
        return ifOperStatus;
    }

    public void setIfOperStatus(int ifOperStatus) {
        this.ifOperStatus = ifOperStatus;
    }

    public String getIfName() {
        return ifName;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    public Wwn getFWwn() {
        return fWwn;
    }

    public void setFWwn(Wwn fWwn) {
        this.fWwn = fWwn;
    }

    public String getPortWwn() {
        return portWwn;
    }

    public void setPortWwn(String portWwn) {
        this.portWwn = portWwn;
    }

    public String getFcIdStr() {
        return fcIdStr;
    }

    public void setFcIdStr(String fcIdStr) {
        this.fcIdStr = fcIdStr;
    }

    public String getPortDesc() {
        return portDesc;
    }

    public void setPortDesc(String portDesc) {
        this.portDesc = portDesc;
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

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public String getSpeedStr() {
        return speedStr;
    }

    public void setSpeedStr(String speedStr) {
        this.speedStr = speedStr;
    }

    public String getOperStatusCause() {
        return operStatusCause;
    }

    public void setOperStatusCause(String operStatusCause) {
        this.operStatusCause = operStatusCause;
    }

    public String getEnclosureIp() {
        return enclosureIp;
    }

    public void setEnclosureIp(String enclosureIp) {
        this.enclosureIp = enclosureIp;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public String getRawFcid() {
        return rawFcid;
    }

    public void setRawFcid(String rawFcid) {
        this.rawFcid = rawFcid;
    }

    public String getSwitchInterface() {
        return switchInterface;
    }

    public void setSwitchInterface(String switchInterface) {
        this.switchInterface = switchInterface;
    }

    public String getLinkStatus() {
        return linkStatus;
    }

    public void setLinkStatus(String linkStatus) {
        this.linkStatus = linkStatus;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFabricName() {
        return fabricName;
    }

    public void setFabricName(String fabricName) {
        this.fabricName = fabricName;
    }

    public String getEndDeviceType() {
        return endDeviceType;
    }

    public void setEndDeviceType(String endDeviceType) {
        this.endDeviceType = endDeviceType;
    }

    public String getVsanId() {
        return vsanId;
    }

    public void setVsanId(String vsanId) {
        this.vsanId = vsanId;
    }

    /**
     * Returns the stored array itself, so writing into it changes this bean's contents.
     */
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

    public VsanFcID[] getVsanFcIds() {
        return vsanFcIds;
    }

    public void setVsanFcIds(VsanFcID[] vsanFcIds) {
        this.vsanFcIds = vsanFcIds;
    }

    public VsanFPort[] getVsanFports() {
        return vsanFports;
    }

    public void setVsanFports(VsanFPort[] vsanFports) {
        this.vsanFports = vsanFports;
    }

    /**
     * Host and target are independent flags. Nothing here prevents both being true or both false.
     */
    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public boolean isTarget() {
        return target;
    }

    public void setTarget(boolean target) {
        this.target = target;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(EndPort.class);
    static {
        // Gives Axis the XML type name for this class. No per-field descriptions are added here,
        // so element names follow the bean properties.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "EndPort"));
    }

    /**
     * Axis's bean serializer and deserializer find this static method by reflection to read the
     * metadata above.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
