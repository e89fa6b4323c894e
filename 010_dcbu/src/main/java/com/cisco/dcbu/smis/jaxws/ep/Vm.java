/*
 * Carries one virtual machine's description between the client and the FM web services as an Axis
 * bean. Axis creates it with the no-argument constructor and fills it one property at a time
 * through the getter/setter pairs, while the full constructor sets every field in one call. Each
 * accessor stores or returns its field directly, with no checks or conversions, so nulls and empty
 * arrays pass through unchanged. A single static TypeDesc, built when the class loads, ties the
 * class to its XML type name.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "Vm" of the FM web services (the server side is
 * VmDO); Axis reads and writes it through its properties.
 */
public class Vm implements java.io.Serializable {
    private String name;
    private String fullName;
    /**
     * memSize, usageCnt, diskRead and diskWrite are held as text, so this class does no parsing
     * and no unit handling for them.
     */
    private String memSize;
    private int cpuCnt;
    private String osType;
    private String ipAddress;
    private String hbas;
    private String multipath;
    private int index;
    private String usageCnt;
    /**
     * A Vm can hold further Vm objects here, so the type nests within itself. The array is kept by
     * reference, so changes a caller makes to it after setVmList show through getVmList.
     */
    private Vm[] vmList;
    private boolean isVmware;
    private String status;
    private String cluster;
    private long vhostId;
    private String vhostName;
    private String vhostIp;
    private String dataStore;
    private String macAddr;
    private String diskRead;
    private String diskWrite;
    /**
     * displayHdrs and displayValues are set independently, and nothing here checks that their
     * lengths agree.
     */
    private String[] displayHdrs;
    private String[] displayValues;
    private String macStr;

    /**
     * Axis needs this no-argument constructor to create the bean before it calls the setters.
     * Until then every object field is null, the int and long fields are 0 and isVmware is false.
     */
    public Vm() {
    }

    /**
     * Arguments bind by position only, and most of them are String. Swapping two of them, say
     * ipAddress and vhostIp, still compiles and silently stores each value in the other field.
     */
    public Vm(String name, String fullName, String memSize, int cpuCnt, String osType, String ipAddress, String hbas, String multipath, int index, String usageCnt, Vm[] vmList, boolean isVmware, String status, String cluster, long vhostId, String vhostName, String vhostIp, String dataStore, String macAddr, String diskRead, String diskWrite, String[] displayHdrs, String[] displayValues, String macStr) {
        this.name = name;
        this.fullName = fullName;
        this.memSize = memSize;
        this.cpuCnt = cpuCnt;
        this.osType = osType;
        this.ipAddress = ipAddress;
        this.hbas = hbas;
        this.multipath = multipath;
        this.index = index;
        this.usageCnt = usageCnt;
        this.vmList = vmList;
        this.isVmware = isVmware;
        this.status = status;
        this.cluster = cluster;
        this.vhostId = vhostId;
        this.vhostName = vhostName;
        this.vhostIp = vhostIp;
        this.dataStore = dataStore;
        this.macAddr = macAddr;
        this.diskRead = diskRead;
        this.diskWrite = diskWrite;
        this.displayHdrs = displayHdrs;
        this.displayValues = displayValues;
        this.macStr = macStr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getMemSize() {
        return memSize;
    }

    public void setMemSize(String memSize) {
        this.memSize = memSize;
    }

    public int getCpuCnt() {
        return cpuCnt;
    }

    public void setCpuCnt(int cpuCnt) {
        this.cpuCnt = cpuCnt;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getHbas() {
        return hbas;
    }

    public void setHbas(String hbas) {
        this.hbas = hbas;
    }

    public String getMultipath() {
        return multipath;
    }

    public void setMultipath(String multipath) {
        this.multipath = multipath;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUsageCnt() {
        return usageCnt;
    }

    public void setUsageCnt(String usageCnt) {
        this.usageCnt = usageCnt;
    }

    public Vm[] getVmList() {
        return vmList;
    }

    public void setVmList(Vm[] vmList) {
        this.vmList = vmList;
    }

    /**
     * The JavaBeans property name comes from the accessor names: isIsVmware and setIsVmware give
     * the property isVmware. Renaming the getter to isVmware would change the property to vmware,
     * and with it the element name Axis reads and writes.
     */
    public boolean isIsVmware() {
        return isVmware;
    }

    public void setIsVmware(boolean isVmware) {
        this.isVmware = isVmware;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCluster() {
        return cluster;
    }

    public void setCluster(String cluster) {
        this.cluster = cluster;
    }

    public long getVhostId() {
        return vhostId;
    }

    public void setVhostId(long vhostId) {
        this.vhostId = vhostId;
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

    public String getDataStore() {
        return dataStore;
    }

    public void setDataStore(String dataStore) {
        this.dataStore = dataStore;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public String getDiskRead() {
        return diskRead;
    }

    public void setDiskRead(String diskRead) {
        this.diskRead = diskRead;
    }

    public String getDiskWrite() {
        return diskWrite;
    }

    public void setDiskWrite(String diskWrite) {
        this.diskWrite = diskWrite;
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

    public String getMacStr() {
        return macStr;
    }

    public void setMacStr(String macStr) {
        this.macStr = macStr;
    }

    /**
     * Static initializers run in textual order, so this field initializer runs before the static
     * block below. Moving the block above this declaration would make setXmlType run on a null
     * typeDesc and fail class initialization.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Vm.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "Vm"));
    }

    /**
     * Axis looks for this static method on bean classes to get their type metadata, and every
     * caller receives the same shared instance.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
