/*
 * Carries one configuration record as a mutable bean. Axis creates it with the no-argument
 * constructor and fills each property through its setter, or code builds it in one step with the
 * full constructor. Callers read values back through the getters. The static type description ties
 * the class to its XML type name so the serializer can match elements to this class. No method
 * checks, converts or relates the values, so ranges and units are whatever the sender supplied.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "FspfConfig" of the FM web services (the server side is
 * FspfConfigDO); Axis reads and writes it through its properties.
 */
public class FspfConfig implements java.io.Serializable {
    /**
     * vsanId is a short, so it only holds -32768 to 32767; an int passed in needs a cast, and
     * (short) 40000 wraps to -25536. FspfInterfaceConfig keeps its vsanId as an int.
     */
    private short vsanId;
    private int regionId;
    private int domainId;
    private int delayInSecs;
    private int holdTimeInMSecs;
    private int minLsArrivalInMSecs;
    private int minLsIntervalInMSecs;
    private int refreshTimeInMins;
    private int maxAgeInMins;
    /**
     * createTime is kept as text and never parsed, so whatever format the sender used passes
     * through unchanged; it is null until set.
     */
    private String createTime;
    private boolean adminUp;
    private boolean operUp;
    private boolean setToDefault;
    private long totalChecksum;

    /**
     * Leaves every number at 0, every flag false and createTime null; Axis's bean deserializer
     * needs this no-argument constructor to make the object before calling the setters.
     */
    public FspfConfig() {
    }

    /**
     * Assigns all fourteen fields in parameter order with no checks; eight neighbouring parameters
     * are ints, so swapping two of them still compiles and stores a value under the wrong name.
     */
    public FspfConfig(short vsanId, int regionId, int domainId, int delayInSecs, int holdTimeInMSecs, int minLsArrivalInMSecs, int minLsIntervalInMSecs, int refreshTimeInMins, int maxAgeInMins, String createTime, boolean adminUp, boolean operUp, boolean setToDefault, long totalChecksum) {
        this.vsanId = vsanId;
        this.regionId = regionId;
        this.domainId = domainId;
        this.delayInSecs = delayInSecs;
        this.holdTimeInMSecs = holdTimeInMSecs;
        this.minLsArrivalInMSecs = minLsArrivalInMSecs;
        this.minLsIntervalInMSecs = minLsIntervalInMSecs;
        this.refreshTimeInMins = refreshTimeInMins;
        this.maxAgeInMins = maxAgeInMins;
        this.createTime = createTime;
        this.adminUp = adminUp;
        this.operUp = operUp;
        this.setToDefault = setToDefault;
        this.totalChecksum = totalChecksum;
    }

    public short getVsanId() {
        return vsanId;
    }

    public void setVsanId(short vsanId) {
        this.vsanId = vsanId;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getDomainId() {
        return domainId;
    }

    public void setDomainId(int domainId) {
        this.domainId = domainId;
    }

    public int getDelayInSecs() {
        return delayInSecs;
    }

    public void setDelayInSecs(int delayInSecs) {
        this.delayInSecs = delayInSecs;
    }

    public int getHoldTimeInMSecs() {
        return holdTimeInMSecs;
    }

    public void setHoldTimeInMSecs(int holdTimeInMSecs) {
        this.holdTimeInMSecs = holdTimeInMSecs;
    }

    public int getMinLsArrivalInMSecs() {
        return minLsArrivalInMSecs;
    }

    public void setMinLsArrivalInMSecs(int minLsArrivalInMSecs) {
        this.minLsArrivalInMSecs = minLsArrivalInMSecs;
    }

    public int getMinLsIntervalInMSecs() {
        return minLsIntervalInMSecs;
    }

    public void setMinLsIntervalInMSecs(int minLsIntervalInMSecs) {
        this.minLsIntervalInMSecs = minLsIntervalInMSecs;
    }

    public int getRefreshTimeInMins() {
        return refreshTimeInMins;
    }

    public void setRefreshTimeInMins(int refreshTimeInMins) {
        this.refreshTimeInMins = refreshTimeInMins;
    }

    public int getMaxAgeInMins() {
        return maxAgeInMins;
    }

    public void setMaxAgeInMins(int maxAgeInMins) {
        this.maxAgeInMins = maxAgeInMins;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isAdminUp() {
        return adminUp;
    }

    public void setAdminUp(boolean adminUp) {
        this.adminUp = adminUp;
    }

    public boolean isOperUp() {
        return operUp;
    }

    public void setOperUp(boolean operUp) {
        this.operUp = operUp;
    }

    /**
     * The boolean getter uses the is prefix, so the bean property is named setToDefault even
     * though its setter reads setSetToDefault.
     */
    public boolean isSetToDefault() {
        return setToDefault;
    }

    public void setSetToDefault(boolean setToDefault) {
        this.setToDefault = setToDefault;
    }

    /**
     * totalChecksum is a long, so it holds values above Integer.MAX_VALUE; nothing here computes
     * it or checks it against the other fields.
     */
    public long getTotalChecksum() {
        return totalChecksum;
    }

    public void setTotalChecksum(long totalChecksum) {
        this.totalChecksum = totalChecksum;
    }

    /**
     * All instances share this one object, built when the class loads; the static block right
     * after sets its XML type name before getTypeDesc can be called.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(FspfConfig.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "FspfConfig"));
    }

    /**
     * Axis looks for this static method on bean classes to find their type metadata; only the XML
     * type name is recorded, with no per-field descriptions.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
