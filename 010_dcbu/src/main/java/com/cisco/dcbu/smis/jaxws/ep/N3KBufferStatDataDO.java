/*
 * Carries one row of buffer statistics as plain data. Axis builds it through the no-argument
 * constructor and setters, reads it back through the getters, and finds its XML type name through
 * the static getTypeDesc. Nothing here validates or derives a value; each setter stores exactly
 * what it is given.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "N3KBufferStatDataDO" of the FM web services (the server side is
 * N3KBufferStatDataDO); Axis reads and writes it through its properties.
 */
public class N3KBufferStatDataDO implements java.io.Serializable {
    private String groupName;
    private long switchDbId;
    private String switchName;
    private long ifIndex;
    private String swIfName;
    private long lanId;
    private int index;
    /**
     * avgCount is the only fractional field, while maxCount is an int and totalCount a long, so
     * the three counts do not share a type when compared or summed.
     */
    private double avgCount;
    private int maxCount;
    private long totalCount;
    /**
     * lastUpdate and lastUpdateTimeStr are set independently, so nothing keeps the string in step
     * with the long.
     */
    private long lastUpdate;
    private String lastUpdateTimeStr;

    /**
     * Left empty so a deserializer can create the bean and then fill it through the setters; until
     * then every field is null, 0 or 0.0.
     */
    public N3KBufferStatDataDO() {
    }

    /**
     * Arguments are positional, and five of them are longs (switchDbId, ifIndex, lanId,
     * totalCount, lastUpdate), so swapping two of them still compiles. An int passed for any of
     * them is widened without a cast.
     */
    public N3KBufferStatDataDO(String groupName, long switchDbId, String switchName, long ifIndex, String swIfName, long lanId, int index, double avgCount, int maxCount, long totalCount, long lastUpdate, String lastUpdateTimeStr) {
        this.groupName = groupName;
        this.switchDbId = switchDbId;
        this.switchName = switchName;
        this.ifIndex = ifIndex;
        this.swIfName = swIfName;
        this.lanId = lanId;
        this.index = index;
        this.avgCount = avgCount;
        this.maxCount = maxCount;
        this.totalCount = totalCount;
        this.lastUpdate = lastUpdate;
        this.lastUpdateTimeStr = lastUpdateTimeStr;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getSwitchDbId() {
        return switchDbId;
    }

    public void setSwitchDbId(long switchDbId) {
        this.switchDbId = switchDbId;
    }

    public String getSwitchName() {
        return switchName;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public long getIfIndex() {
        return ifIndex;
    }

    public void setIfIndex(long ifIndex) {
        this.ifIndex = ifIndex;
    }

    public String getSwIfName() {
        return swIfName;
    }

    public void setSwIfName(String swIfName) {
        this.swIfName = swIfName;
    }

    public long getLanId() {
        return lanId;
    }

    public void setLanId(long lanId) {
        this.lanId = lanId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public double getAvgCount() {
        return avgCount;
    }

    public void setAvgCount(double avgCount) {
        this.avgCount = avgCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getLastUpdateTimeStr() {
        return lastUpdateTimeStr;
    }

    public void setLastUpdateTimeStr(String lastUpdateTimeStr) {
        this.lastUpdateTimeStr = lastUpdateTimeStr;
    }

    /**
     * Built once when the class loads; the static block then sets its XML type name, which is all
     * this TypeDesc records.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(N3KBufferStatDataDO.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "N3KBufferStatDataDO"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
