/*
 * Holds one enclosure record as forty bean properties, added on top of whatever it inherits from
 * InventoryBase. The class only stores values. The full constructor copies each argument into its
 * field, and the getters and setters expose them one to one, with no validation, copying or
 * derived values. Arrays and nested beans such as NameKey, ScsiTarget, Hba, WwnKey and Vm are held
 * by reference. The static type description gives Axis the XML type name, and the property names
 * come from the accessor names.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "Enclosure" of the FM web services (the server side is
 * EnclosureDO); Axis reads and writes it through its properties.
 */
public class Enclosure extends InventoryBase implements java.io.Serializable {
    /**
     * With the no-argument constructor every reference property starts null and every numeric or
     * boolean one starts at 0 or false. Nothing requires key to be set.
     */
    private NameKey key;
    private EnclosureType type;
    private String ipAddress;
    private String vendor;
    private String model;
    private String osInfo;
    private String dmPath;
    /**
     * isVirtual, isVmware and isLan use isIs getters, so their bean property names keep the "is"
     * prefix: "isVirtual", "isVmware" and "isLan".
     */
    private boolean isVirtual;
    /**
     * Arrays such as npPortKey, hbas, vmList, members, displayHdrs and displayValues are kept by
     * reference. A caller who edits an array after setting it also changes this bean's content.
     */
    private WwnKey[] npPortKey;
    private ScsiTarget target;
    private Hba[] hbas;
    private String version;
    /**
     * enclId, vhostId, hostId and storage_system_id are longs, while index, fid and the counts are
     * ints. None of them has a reserved value meaning absent.
     */
    private long enclId;
    private int index;
    private int fid;
    private int fcportCnt;
    private int fabricCnt;
    private int vsanCnt;
    private String name;
    private boolean isVmware;
    private String macAddr;
    private String multipath;
    private String rrdFile;
    private Vm[] vmList;
    /**
     * usageCnt is a String, unlike the int counts above, so it is stored and sent as text with no
     * numeric parsing.
     */
    private String usageCnt;
    private String vhostName;
    private String vhostIp;
    private long vhostId;
    private String rxtxStr;
    private String vcluster;
    private String ucsSp;
    private String[] members;
    /**
     * displayHdrs and displayValues are separate arrays. Nothing here keeps their lengths equal or
     * their elements in step.
     */
    private String[] displayHdrs;
    private String[] displayValues;
    private long hostId;
    private String wwnStr;
    private String macStr;
    private int nicCnt;
    private boolean isLan;
    /**
     * Because the getter is getStorage_system_id, the bean property, and so the element name, is
     * "storage_system_id", underscores included.
     */
    private long storage_system_id;

    /**
     * Axis needs this to create the bean before setting its properties. It also implicitly runs
     * InventoryBase's no-argument constructor.
     */
    public Enclosure() {
    }

    /**
     * Copies all forty arguments in declared order. It passes no arguments to a superclass
     * constructor, so inherited InventoryBase state is only what that class's no-argument
     * constructor sets. Many neighbouring parameters share a type, such as fcportCnt, fabricCnt
     * and vsanCnt, or vhostName and vhostIp. A shifted argument therefore compiles and ends up in
     * the wrong property.
     */
    public Enclosure(NameKey key, EnclosureType type, String ipAddress, String vendor, String model, String osInfo, String dmPath, boolean isVirtual, WwnKey[] npPortKey, ScsiTarget target, Hba[] hbas, String version, long enclId, int index, int fid, int fcportCnt, int fabricCnt, int vsanCnt, String name, boolean isVmware, String macAddr, String multipath, String rrdFile, Vm[] vmList, String usageCnt, String vhostName, String vhostIp, long vhostId, String rxtxStr, String vcluster, String ucsSp, String[] members, String[] displayHdrs, String[] displayValues, long hostId, String wwnStr, String macStr, int nicCnt, boolean isLan, long storage_system_id) {
        this.key = key;
        this.type = type;
        this.ipAddress = ipAddress;
        this.vendor = vendor;
        this.model = model;
        this.osInfo = osInfo;
        this.dmPath = dmPath;
        this.isVirtual = isVirtual;
        this.npPortKey = npPortKey;
        this.target = target;
        this.hbas = hbas;
        this.version = version;
        this.enclId = enclId;
        this.index = index;
        this.fid = fid;
        this.fcportCnt = fcportCnt;
        this.fabricCnt = fabricCnt;
        this.vsanCnt = vsanCnt;
        this.name = name;
        this.isVmware = isVmware;
        this.macAddr = macAddr;
        this.multipath = multipath;
        this.rrdFile = rrdFile;
        this.vmList = vmList;
        this.usageCnt = usageCnt;
        this.vhostName = vhostName;
        this.vhostIp = vhostIp;
        this.vhostId = vhostId;
        this.rxtxStr = rxtxStr;
        this.vcluster = vcluster;
        this.ucsSp = ucsSp;
        this.members = members;
        this.displayHdrs = displayHdrs;
        this.displayValues = displayValues;
        this.hostId = hostId;
        this.wwnStr = wwnStr;
        this.macStr = macStr;
        this.nicCnt = nicCnt;
        this.isLan = isLan;
        this.storage_system_id = storage_system_id;
    }

    public NameKey getKey() {
        return key;
    }

    public void setKey(NameKey key) {
        this.key = key;
    }

    public EnclosureType getType() {
        return type;
    }

    public void setType(EnclosureType type) {
        this.type = type;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOsInfo() {
        return osInfo;
    }

    public void setOsInfo(String osInfo) {
        this.osInfo = osInfo;
    }

    public String getDmPath() {
        return dmPath;
    }

    public void setDmPath(String dmPath) {
        this.dmPath = dmPath;
    }

    public boolean isIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(boolean isVirtual) {
        this.isVirtual = isVirtual;
    }

    public WwnKey[] getNpPortKey() {
        return npPortKey;
    }

    public void setNpPortKey(WwnKey[] npPortKey) {
        this.npPortKey = npPortKey;
    }

    /**
     * Returns the stored ScsiTarget itself, not a copy, so changes made to it through this
     * reference change this enclosure.
     */
    public ScsiTarget getTarget() {
        return target;
    }

    public void setTarget(ScsiTarget target) {
        this.target = target;
    }

    public Hba[] getHbas() {
        return hbas;
    }

    public void setHbas(Hba[] hbas) {
        this.hbas = hbas;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getEnclId() {
        return enclId;
    }

    public void setEnclId(long enclId) {
        this.enclId = enclId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getFcportCnt() {
        return fcportCnt;
    }

    public void setFcportCnt(int fcportCnt) {
        this.fcportCnt = fcportCnt;
    }

    public int getFabricCnt() {
        return fabricCnt;
    }

    public void setFabricCnt(int fabricCnt) {
        this.fabricCnt = fabricCnt;
    }

    public int getVsanCnt() {
        return vsanCnt;
    }

    public void setVsanCnt(int vsanCnt) {
        this.vsanCnt = vsanCnt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIsVmware() {
        return isVmware;
    }

    public void setIsVmware(boolean isVmware) {
        this.isVmware = isVmware;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public String getMultipath() {
        return multipath;
    }

    public void setMultipath(String multipath) {
        this.multipath = multipath;
    }

    public String getRrdFile() {
        return rrdFile;
    }

    public void setRrdFile(String rrdFile) {
        this.rrdFile = rrdFile;
    }

    /**
     * Returns the stored array itself. It is null when the property was never set, so test for
     * null before iterating.
     */
    public Vm[] getVmList() {
        return vmList;
    }

    public void setVmList(Vm[] vmList) {
        this.vmList = vmList;
    }

    public String getUsageCnt() {
        return usageCnt;
    }

    public void setUsageCnt(String usageCnt) {
        this.usageCnt = usageCnt;
    }

    public String getVhostName() {
        return vhostName;
    }

    public void setVhostName(String vhostName) {
        this.vhostName = vhostName;
    }

    public String getVhostIp() {
        return vhostIp;
    }

    public void setVhostIp(String vhostIp) {
        this.vhostIp = vhostIp;
    }

    public long getVhostId() {
        return vhostId;
    }

    public void setVhostId(long vhostId) {
        this.vhostId = vhostId;
    }

    public String getRxtxStr() {
        return rxtxStr;
    }

    public void setRxtxStr(String rxtxStr) {
        this.rxtxStr = rxtxStr;
    }

    public String getVcluster() {
        return vcluster;
    }

    public void setVcluster(String vcluster) {
        this.vcluster = vcluster;
    }

    public String getUcsSp() {
        return ucsSp;
    }

    public void setUcsSp(String ucsSp) {
        this.ucsSp = ucsSp;
    }

    public String[] getMembers() {
        return members;
    }

    public void setMembers(String[] members) {
        this.members = members;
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

    public long getHostId() {
        return hostId;
    }

    public void setHostId(long hostId) {
        this.hostId = hostId;
    }

    public String getWwnStr() {
        return wwnStr;
    }

    public void setWwnStr(String wwnStr) {
        this.wwnStr = wwnStr;
    }

    public String getMacStr() {
        return macStr;
    }

    public void setMacStr(String macStr) {
        this.macStr = macStr;
    }

    public int getNicCnt() {
        return nicCnt;
    }

    public void setNicCnt(int nicCnt) {
        this.nicCnt = nicCnt;
    }

    public boolean isIsLan() {
        return isLan;
    }

    public void setIsLan(boolean isLan) {
        this.isLan = isLan;
    }

    public long getStorage_system_id() {
        return storage_system_id;
    }

    public void setStorage_system_id(long storage_system_id) {
        this.storage_system_id = storage_system_id;
    }

    /**
     * Only the XML type name is registered. With no field descriptors, Axis derives the elements
     * from the accessor pairs above, including their unusual names.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Enclosure.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "Enclosure"));
    }

    /**
     * Static accessor that Axis finds by reflection to get this class's type description.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
