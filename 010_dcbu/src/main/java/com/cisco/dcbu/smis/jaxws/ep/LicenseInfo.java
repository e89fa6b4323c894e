/*
 * Holds license data for one switch as seven bean properties, plus the lastScanTime inherited from
 * InventoryBase. The Inventory stub's getLicensesBySwitchWwnKey and getLicensesBySwitchIP return
 * arrays of this bean. Axis fills it through setters after the no-argument constructor.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "LicenseInfo" of the FM web services (the server side is
 * LicenseInfoDO); Axis reads and writes it through its properties.
 */
public class LicenseInfo extends InventoryBase implements java.io.Serializable {
    private SwitchNameKey licKey;
    /**
     * A Java byte is signed, so a value above 127 reads back negative. For example, the bit
     * pattern 1000 0000 becomes -128.
     */
    private byte flags;
    private int currentUsage;
    private int maxUsage;
    private int missingUsage;
    /**
     * Stored as a plain long with no unit or time zone applied here; it reads 0 when never set.
     */
    private long expireDate;
    private int gracePeriod;

    public LicenseInfo() {
    }

    /**
     * Sets only this class's fields. The implicit super() call leaves lastScanTime at 0, so that
     * value must be set through setLastScanTime afterwards.
     */
    public LicenseInfo(SwitchNameKey licKey, byte flags, int currentUsage, int maxUsage, int missingUsage, long expireDate, int gracePeriod) {
        this.licKey = licKey;
        this.flags = flags;
        this.currentUsage = currentUsage;
        this.maxUsage = maxUsage;
        this.missingUsage = missingUsage;
        this.expireDate = expireDate;
        this.gracePeriod = gracePeriod;
    }

    public SwitchNameKey getLicKey() {
        return licKey;
    }

    public void setLicKey(SwitchNameKey licKey) {
        this.licKey = licKey;
    }

    public byte getFlags() {
        return flags;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public int getCurrentUsage() {
        return currentUsage;
    }

    public void setCurrentUsage(int currentUsage) {
        this.currentUsage = currentUsage;
    }

    public int getMaxUsage() {
        return maxUsage;
    }

    public void setMaxUsage(int maxUsage) {
        this.maxUsage = maxUsage;
    }

    public int getMissingUsage() {
        return missingUsage;
    }

    public void setMissingUsage(int missingUsage) {
        this.missingUsage = missingUsage;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    public int getGracePeriod() {
        return gracePeriod;
    }

    public void setGracePeriod(int gracePeriod) {
        this.gracePeriod = gracePeriod;
    }

    /**
     * This class's own description, with the XML type LicenseInfo. It hides InventoryBase's static
     * field of the same name rather than replacing it.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(LicenseInfo.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "LicenseInfo"));
    }

    /**
     * As a static method, this hides InventoryBase.getTypeDesc instead of overriding it.
     * LicenseInfo.getTypeDesc() returns this class's description, and InventoryBase.getTypeDesc()
     * returns the parent's.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
