/*
 * Carries one switch's identity, addresses, model and version data, health and usage numbers, port
 * counts, flags and display arrays as plain fields. Values go in through the 63-argument
 * constructor or one setter per field and come back unchanged from the getters; no method
 * validates, converts, copies or derives one field from another. Several facts are held more than
 * once: port counts in four ints, uptime as a long, a String and an int, and each Wwn beside a
 * separate name String. A caller updating one of these must update its companions. The static
 * TypeDesc maps this class to the XML type Switch, whose name differs from the Java class name.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "Switch" of the FM web services (the server side is
 * SwitchDO); Axis reads and writes it through its properties.
 */
public class _switch implements java.io.Serializable {
    private String name;
    /**
     * domainID and the String field domain are stored independently; with the no-argument
     * constructor domainID is 0 and domain is null, and nothing fills one from the other.
     */
    private int domainID;
    private Wwn wwn;
    /**
     * A short array held by reference; Java shorts are signed, so a value above 32767 must be cast
     * in and reads back negative, e.g. (short) 40000 is -25536, and writes into the array reach
     * this bean.
     */
    private short[] membership;
    /**
     * ports, numberOfPorts, availPorts and usedPorts have no link in code: with numberOfPorts 48
     * and usedPorts 30 set, availPorts stays 0 until a caller sets it to 18 itself, and nothing
     * checks that the counts agree.
     */
    private int ports;
    private String model;
    private String version;
    /**
     * upTime is a long while upTimeNumber is an int; copying one into the other needs a narrowing
     * cast that keeps only the low 32 bits, so 3000000000 becomes -1294967296.
     */
    private long upTime;
    private String ipAddress;
    /**
     * mgmtAddress is an array kept by reference, separate from the ipAddress and primaryIP
     * Strings; none of the three is filled from another, and each may be null.
     */
    private String[] mgmtAddress;
    private String vendor;
    /**
     * Both display arrays are stored and returned by reference, and nothing here checks that they
     * have the same length.
     */
    private String[] displayHdrs;
    private String[] displayValues;
    /**
     * These long ids start at 0 under the no-argument constructor, so a zero read back cannot be
     * told apart from a value never set.
     */
    private long colDBId;
    private long fid;
    private boolean isLan;
    /**
     * Each boolean flag starts false, so a false read back may mean the sender sent false or never
     * set it.
     */
    private boolean present;
    private boolean licenseViolation;
    private boolean managable;
    private boolean mds;
    /**
     * connUnitStatus, standbySupState and activeSupSlot, like modelType, health, cpuUsage and
     * memoryUsage below, are raw ints stored with no range check; this class gives their values no
     * meaning.
     */
    private int connUnitStatus;
    private int standbySupState;
    private int activeSupSlot;
    /**
     * unmanagableCause is independent of the managable flag: setting managable to true leaves this
     * text as it was, so the two can disagree unless a caller sets both.
     */
    private String unmanagableCause;
    private long lastScanTime;
    private String fabricName;
    private int modelType;
    private String logicalName;
    private long switchDbID;
    private String release;
    private String location;
    private String contact;
    private String upTimeStr;
    private int upTimeNumber;
    private String network;
    private String nonMdsModel;
    private int numberOfPorts;
    private int availPorts;
    private int usedPorts;
    /**
     * Each Wwn has its own name String; replacing vsanWwn or swWwn leaves vsanWwnName or swWwnName
     * as it was.
     */
    private Wwn vsanWwn;
    private String vsanWwnName;
    private Wwn swWwn;
    private String swWwnName;
    private String serialNumber;
    private String domain;
    private String principal;
    private String status;
    private int index;
    private String licenseDetail;
    private boolean isPmCollect;
    private int vdcId;
    private String vdcName;
    private String vdcMac;
    private boolean fcoeEnabled;
    private int cpuUsage;
    private int memoryUsage;
    private String scope;
    private boolean fex;
    private int health;
    private boolean npvEnabled;
    private String linkName;
    private String username;
    private String primaryIP;

    public _switch() {
    }

    /**
     * Arguments map to fields in declaration order across 63 parameters. Runs of same-typed ones,
     * such as the five booleans from isLan to mds, the three ints from connUnitStatus to
     * activeSupSlot and the three port counts, still compile when swapped, while each setter
     * touches one named field.
     */
    public _switch(String name, int domainID, Wwn wwn, short[] membership, int ports, String model, String version, long upTime, String ipAddress, String[] mgmtAddress, String vendor, String[] displayHdrs, String[] displayValues, long colDBId, long fid, boolean isLan, boolean present, boolean licenseViolation, boolean managable, boolean mds, int connUnitStatus, int standbySupState, int activeSupSlot, String unmanagableCause, long lastScanTime, String fabricName, int modelType, String logicalName, long switchDbID, String release, String location, String contact, String upTimeStr, int upTimeNumber, String network, String nonMdsModel, int numberOfPorts, int availPorts, int usedPorts, Wwn vsanWwn, String vsanWwnName, Wwn swWwn, String swWwnName, String serialNumber, String domain, String principal, String status, int index, String licenseDetail, boolean isPmCollect, int vdcId, String vdcName, String vdcMac, boolean fcoeEnabled, int cpuUsage, int memoryUsage, String scope, boolean fex, int health, boolean npvEnabled, String linkName, String username, String primaryIP) {
        this.name = name;
        this.domainID = domainID;
        this.wwn = wwn;
        this.membership = membership;
        this.ports = ports;
        this.model = model;
        this.version = version;
        this.upTime = upTime;
        this.ipAddress = ipAddress;
        this.mgmtAddress = mgmtAddress;
        this.vendor = vendor;
        this.displayHdrs = displayHdrs;
        this.displayValues = displayValues;
        this.colDBId = colDBId;
        this.fid = fid;
        this.isLan = isLan;
        this.present = present;
        this.licenseViolation = licenseViolation;
        this.managable = managable;
        this.mds = mds;
        this.connUnitStatus = connUnitStatus;
        this.standbySupState = standbySupState;
        this.activeSupSlot = activeSupSlot;
        this.unmanagableCause = unmanagableCause;
        this.lastScanTime = lastScanTime;
        this.fabricName = fabricName;
        this.modelType = modelType;
        this.logicalName = logicalName;
        this.switchDbID = switchDbID;
        this.release = release;
        this.location = location;
        this.contact = contact;
        this.upTimeStr = upTimeStr;
        this.upTimeNumber = upTimeNumber;
        this.network = network;
        this.nonMdsModel = nonMdsModel;
        this.numberOfPorts = numberOfPorts;
        this.availPorts = availPorts;
        this.usedPorts = usedPorts;
        this.vsanWwn = vsanWwn;
        this.vsanWwnName = vsanWwnName;
        this.swWwn = swWwn;
        this.swWwnName = swWwnName;
        this.serialNumber = serialNumber;
        this.domain = domain;
        this.principal = principal;
        this.status = status;
        this.index = index;
        this.licenseDetail = licenseDetail;
        this.isPmCollect = isPmCollect;
        this.vdcId = vdcId;
        this.vdcName = vdcName;
        this.vdcMac = vdcMac;
        this.fcoeEnabled = fcoeEnabled;
        this.cpuUsage = cpuUsage;
        this.memoryUsage = memoryUsage;
        this.scope = scope;
        this.fex = fex;
        this.health = health;
        this.npvEnabled = npvEnabled;
        this.linkName = linkName;
        this.username = username;
        this.primaryIP = primaryIP;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDomainID() {
        return domainID;
    }

    public void setDomainID(int domainID) {
        this.domainID = domainID;
    }

    public Wwn getWwn() {
        return wwn;
    }

    public void setWwn(Wwn wwn) {
        this.wwn = wwn;
    }

    /**
     * Returns the stored array itself, so a caller writing into it changes this bean, as do writes
     * into an array passed to the setter.
     */
    public short[] getMembership() {
        return membership;
    }

    public void setMembership(short[] membership) {
        this.membership = membership;
    }

    public int getPorts() {
        return ports;
    }

    public void setPorts(int ports) {
        this.ports = ports;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getUpTime() {
        return upTime;
    }

    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String[] getMgmtAddress() {
        return mgmtAddress;
    }

    public void setMgmtAddress(String[] mgmtAddress) {
        this.mgmtAddress = mgmtAddress;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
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

    public long getColDBId() {
        return colDBId;
    }

    public void setColDBId(long colDBId) {
        this.colDBId = colDBId;
    }

    public long getFid() {
        return fid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    /**
     * A boolean getter's is- prefix leaves the rest of the method name as the JavaBeans property,
     * so isIsLan and setIsLan form the property isLan.
     */
    public boolean isIsLan() {
        return isLan;
    }

    public void setIsLan(boolean isLan) {
        this.isLan = isLan;
    }

    public boolean isPresent() {
        return present;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public boolean isLicenseViolation() {
        return licenseViolation;
    }

    public void setLicenseViolation(boolean licenseViolation) {
        this.licenseViolation = licenseViolation;
    }

    public boolean isManagable() {
        return managable;
    }

    public void setManagable(boolean managable) {
        this.managable = managable;
    }

    public boolean isMds() {
        return mds;
    }

    public void setMds(boolean mds) {
        this.mds = mds;
    }

    public int getConnUnitStatus() {
        return connUnitStatus;
    }

    public void setConnUnitStatus(int connUnitStatus) {
        this.connUnitStatus = connUnitStatus;
    }

    public int getStandbySupState() {
        return standbySupState;
    }

    public void setStandbySupState(int standbySupState) {
        this.standbySupState = standbySupState;
    }

    public int getActiveSupSlot() {
        return activeSupSlot;
    }

    public void setActiveSupSlot(int activeSupSlot) {
        this.activeSupSlot = activeSupSlot;
    }

    public String getUnmanagableCause() {
        return unmanagableCause;
    }

    public void setUnmanagableCause(String unmanagableCause) {
        this.unmanagableCause = unmanagableCause;
    }

    public long getLastScanTime() {
        return lastScanTime;
    }

    public void setLastScanTime(long lastScanTime) {
        this.lastScanTime = lastScanTime;
    }

    public String getFabricName() {
        return fabricName;
    }

    public void setFabricName(String fabricName) {
        this.fabricName = fabricName;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public String getLogicalName() {
        return logicalName;
    }

    public void setLogicalName(String logicalName) {
        this.logicalName = logicalName;
    }

    public long getSwitchDbID() {
        return switchDbID;
    }

    public void setSwitchDbID(long switchDbID) {
        this.switchDbID = switchDbID;
    }

    public String getRelease() {
        return release;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * upTimeStr is not computed from upTime or upTimeNumber, so a caller must set it to match
     * them.
     */
    public String getUpTimeStr() {
        return upTimeStr;
    }

    public void setUpTimeStr(String upTimeStr) {
        this.upTimeStr = upTimeStr;
    }

    public int getUpTimeNumber() {
        return upTimeNumber;
    }

    public void setUpTimeNumber(int upTimeNumber) {
        this.upTimeNumber = upTimeNumber;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getNonMdsModel() {
        return nonMdsModel;
    }

    public void setNonMdsModel(String nonMdsModel) {
        this.nonMdsModel = nonMdsModel;
    }

    public int getNumberOfPorts() {
        return numberOfPorts;
    }

    public void setNumberOfPorts(int numberOfPorts) {
        this.numberOfPorts = numberOfPorts;
    }

    public int getAvailPorts() {
        return availPorts;
    }

    public void setAvailPorts(int availPorts) {
        this.availPorts = availPorts;
    }

    public int getUsedPorts() {
        return usedPorts;
    }

    public void setUsedPorts(int usedPorts) {
        this.usedPorts = usedPorts;
    }

    public Wwn getVsanWwn() {
        return vsanWwn;
    }

    public void setVsanWwn(Wwn vsanWwn) {
        this.vsanWwn = vsanWwn;
    }

    public String getVsanWwnName() {
        return vsanWwnName;
    }

    public void setVsanWwnName(String vsanWwnName) {
        this.vsanWwnName = vsanWwnName;
    }

    public Wwn getSwWwn() {
        return swWwn;
    }

    public void setSwWwn(Wwn swWwn) {
        this.swWwn = swWwn;
    }

    public String getSwWwnName() {
        return swWwnName;
    }

    public void setSwWwnName(String swWwnName) {
        this.swWwnName = swWwnName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLicenseDetail() {
        return licenseDetail;
    }

    public void setLicenseDetail(String licenseDetail) {
        this.licenseDetail = licenseDetail;
    }

    /**
     * As with isIsLan, isIsPmCollect and setIsPmCollect form the JavaBeans property isPmCollect.
     */
    public boolean isIsPmCollect() {
        return isPmCollect;
    }

    public void setIsPmCollect(boolean isPmCollect) {
        this.isPmCollect = isPmCollect;
    }

    public int getVdcId() {
        return vdcId;
    }

    public void setVdcId(int vdcId) {
        this.vdcId = vdcId;
    }

    public String getVdcName() {
        return vdcName;
    }

    public void setVdcName(String vdcName) {
        this.vdcName = vdcName;
    }

    public String getVdcMac() {
        return vdcMac;
    }

    public void setVdcMac(String vdcMac) {
        this.vdcMac = vdcMac;
    }

    public boolean isFcoeEnabled() {
        return fcoeEnabled;
    }

    public void setFcoeEnabled(boolean fcoeEnabled) {
        this.fcoeEnabled = fcoeEnabled;
    }

    public int getCpuUsage() {
        return cpuUsage;
    }

    public void setCpuUsage(int cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    public int getMemoryUsage() {
        return memoryUsage;
    }

    public void setMemoryUsage(int memoryUsage) {
        this.memoryUsage = memoryUsage;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public boolean isFex() {
        return fex;
    }

    public void setFex(boolean fex) {
        this.fex = fex;
    }

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public boolean isNpvEnabled() {
        return npvEnabled;
    }

    public void setNpvEnabled(boolean npvEnabled) {
        this.npvEnabled = npvEnabled;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPrimaryIP() {
        return primaryIP;
    }

    public void setPrimaryIP(String primaryIP) {
        this.primaryIP = primaryIP;
    }

    /**
     * Static initializers run in textual order, so this field is created before the block below
     * calls setXmlType on it.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(_switch.class);
    static {
        // The XML name Switch in the service namespace comes from this QName, not from the Java
        // class name _switch.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "Switch"));
    }

    /**
     * Axis looks up this public static method by reflection to find the type's XML metadata, so
     * its name and signature must stay as they are.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
