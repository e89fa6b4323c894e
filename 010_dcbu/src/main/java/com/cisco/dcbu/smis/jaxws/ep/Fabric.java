/*
 * Holds the description of one fabric as seventeen mutable properties, several of them other types
 * or arrays of them (a key, seed switch identifiers, zones and aliases). Each field is reached
 * through a plain getter and setter pair that neither checks nor derives values. The three
 * booleans use is-prefixed getters, so they still form JavaBeans properties. The all-fields
 * constructor copies its arguments in declaration order, and a static block records the XML type
 * name in the descriptor that getTypeDesc returns.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "Fabric" of the FM web services (the server side is
 * FabricDO); Axis reads and writes it through its properties.
 */
public class Fabric implements java.io.Serializable {
    private String fabricName;
    private String serverName;
    private FabricKey fabricKey;
    private Wwn seedSwWwn;
    private java.lang.String seedSwName;
    private String seedIP;
    /**
     * Each list is kept as one string; this class does no parsing or validation of its content.
     */
    private String includedVsanList;
    private String excludedVsanList;
    private boolean managed;
    private boolean licensed;
    private WwnKey ivrSeedSwPK;
    private String ivrEnfZoneSetName;
    /**
     * A plain long with no unit or epoch applied here; 0 is also what an instance holds before the
     * setter runs, so a stored 0 cannot be told apart from an unset value.
     */
    private long ivrEnfZoneSetActivateTime;
    private Zone[] ivrEnfZoneSet;
    private boolean useFcAlias;
    private WwnKey aliasSeedSwPK;
    private Alias[] aliases;

    /**
     * Leaves every object field null, the three booleans false and ivrEnfZoneSetActivateTime at 0,
     * so a freshly built instance reads as not managed and not licensed until the setters run.
     */
    public Fabric() {
    }

    /**
     * Takes seventeen arguments in field order and stores each one unchanged; the arrays, the key
     * and the Wwn and WwnKey values are kept by reference, so the caller and this object share the
     * same objects.
     */
    public Fabric(String fabricName, String serverName, FabricKey fabricKey, Wwn seedSwWwn, java.lang.String seedSwName, String seedIP, String includedVsanList, String excludedVsanList, boolean managed, boolean licensed, WwnKey ivrSeedSwPK, String ivrEnfZoneSetName, long ivrEnfZoneSetActivateTime, Zone[] ivrEnfZoneSet, boolean useFcAlias, WwnKey aliasSeedSwPK, Alias[] aliases) {
        this.fabricName = fabricName;
        this.serverName = serverName;
        this.fabricKey = fabricKey;
        this.seedSwWwn = seedSwWwn;
        this.seedSwName = seedSwName;
        this.seedIP = seedIP;
        this.includedVsanList = includedVsanList;
        this.excludedVsanList = excludedVsanList;
        this.managed = managed;
        this.licensed = licensed;
        this.ivrSeedSwPK = ivrSeedSwPK;
        this.ivrEnfZoneSetName = ivrEnfZoneSetName;
        this.ivrEnfZoneSetActivateTime = ivrEnfZoneSetActivateTime;
        this.ivrEnfZoneSet = ivrEnfZoneSet;
        this.useFcAlias = useFcAlias;
        this.aliasSeedSwPK = aliasSeedSwPK;
        this.aliases = aliases;
    }

    public String getFabricName() {
        return fabricName;
    }

    public void setFabricName(String fabricName) {
        this.fabricName = fabricName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public FabricKey getFabricKey() {
        return fabricKey;
    }

    public void setFabricKey(FabricKey fabricKey) {
        this.fabricKey = fabricKey;
    }

    public Wwn getSeedSwWwn() {
        return seedSwWwn;
    }

    public void setSeedSwWwn(Wwn seedSwWwn) {
        this.seedSwWwn = seedSwWwn;
    }

    public java.lang.String getSeedSwName() {
        return seedSwName;
    }

    public void setSeedSwName(java.lang.String seedSwName) {
        this.seedSwName = seedSwName;
    }

    public String getSeedIP() {
        return seedIP;
    }

    public void setSeedIP(String seedIP) {
        this.seedIP = seedIP;
    }

    public String getIncludedVsanList() {
        return includedVsanList;
    }

    public void setIncludedVsanList(String includedVsanList) {
        this.includedVsanList = includedVsanList;
    }

    public String getExcludedVsanList() {
        return excludedVsanList;
    }

    public void setExcludedVsanList(String excludedVsanList) {
        this.excludedVsanList = excludedVsanList;
    }

    /**
     * JavaBeans introspection pairs this is-prefixed getter with setManaged to form the boolean
     * property managed; isLicensed and isUseFcAlias work the same way.
     */
    public boolean isManaged() {
        return managed;
    }

    public void setManaged(boolean managed) {
        this.managed = managed;
    }

    public boolean isLicensed() {
        return licensed;
    }

    public void setLicensed(boolean licensed) {
        this.licensed = licensed;
    }

    public WwnKey getIvrSeedSwPK() {
        return ivrSeedSwPK;
    }

    public void setIvrSeedSwPK(WwnKey ivrSeedSwPK) {
        this.ivrSeedSwPK = ivrSeedSwPK;
    }

    public String getIvrEnfZoneSetName() {
        return ivrEnfZoneSetName;
    }

    public void setIvrEnfZoneSetName(String ivrEnfZoneSetName) {
        this.ivrEnfZoneSetName = ivrEnfZoneSetName;
    }

    public long getIvrEnfZoneSetActivateTime() {
        return ivrEnfZoneSetActivateTime;
    }

    public void setIvrEnfZoneSetActivateTime(long ivrEnfZoneSetActivateTime) {
        this.ivrEnfZoneSetActivateTime = ivrEnfZoneSetActivateTime;
    }

    /**
     * Returns the stored array itself, so changes made through it alter this object's zone set.
     */
    public Zone[] getIvrEnfZoneSet() {
        return ivrEnfZoneSet;
    }

    public void setIvrEnfZoneSet(Zone[] ivrEnfZoneSet) {
        this.ivrEnfZoneSet = ivrEnfZoneSet;
    }

    public boolean isUseFcAlias() {
        return useFcAlias;
    }

    public void setUseFcAlias(boolean useFcAlias) {
        this.useFcAlias = useFcAlias;
    }

    public WwnKey getAliasSeedSwPK() {
        return aliasSeedSwPK;
    }

    public void setAliasSeedSwPK(WwnKey aliasSeedSwPK) {
        this.aliasSeedSwPK = aliasSeedSwPK;
    }

    public Alias[] getAliases() {
        return aliases;
    }

    public void setAliases(Alias[] aliases) {
        this.aliases = aliases;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Fabric.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "Fabric"));
    }

    /**
     * Calling this first triggers class initialization, so the returned descriptor already carries
     * the XML type set by the static block above.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
