/*
 * Holds one buffer-count sample for a switch interface as plain data. Axis creates it with the
 * no-argument constructor, fills it through setters and reads it through getters, and the static
 * getTypeDesc gives it its XML type name.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "N3KBufferStatItemDataDO" of the FM web services (the server side is
 * N3KBufferStatItemDataDO); Axis reads and writes it through its properties.
 */
public class N3KBufferStatItemDataDO implements java.io.Serializable {
    private long switchId;
    private long ifIndex;
    private int count;
    private long lastUpdate;

    public N3KBufferStatItemDataDO() {
    }

    /**
     * Three of the four arguments are longs, so passing switchId and ifIndex in the wrong order
     * still compiles.
     */
    public N3KBufferStatItemDataDO(long switchId, long ifIndex, int count, long lastUpdate) {
        this.switchId = switchId;
        this.ifIndex = ifIndex;
        this.count = count;
        this.lastUpdate = lastUpdate;
    }

    public long getSwitchId() {
        return switchId;
    }

    public void setSwitchId(long switchId) {
        this.switchId = switchId;
    }

    public long getIfIndex() {
        return ifIndex;
    }

    public void setIfIndex(long ifIndex) {
        this.ifIndex = ifIndex;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(N3KBufferStatItemDataDO.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "N3KBufferStatItemDataDO"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
