/*
 * Bundles the selection, sorting, limit, grouping and filter options for a database query into
 * fourteen independent bean properties. They are set through the full constructor, or through
 * setters after the no-argument constructor. No method validates or combines them, so they travel
 * exactly as given. The ids, limit, flag and type codes are primitives, so each defaults to 0 or
 * false rather than being absent. The static type description names the XML type.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "DbFilter" of the FM web services (the server side is
 * DbFilterDO); Axis reads and writes it through its properties.
 */
public class DbFilter implements java.io.Serializable {
    /**
     * The three ids are longs with no marker for absence, so an unset id reads as 0.
     */
    private long fabricDbId;
    private long switchDbId;
    private long vsanDbId;
    private String sortField;
    private String sortType;
    /**
     * Stored as given. No range is enforced, so 0 or negative values pass through unchanged.
     */
    private int limit;
    private long groupId;
    /**
     * With the getter isIsGroup and the setter setIsGroup, the JavaBeans property name is
     * "isGroup", not "group", and that is the name Axis uses for the element.
     */
    private boolean isGroup;
    private String networkType;
    /**
     * filterStr, colFilterStr and groupFilterXml are stored as opaque strings. Nothing here
     * parses, escapes or checks them.
     */
    private String filterStr;
    private int filterId;
    private String colFilterStr;
    private String groupFilterXml;
    private int dcType;

    public DbFilter() {
    }

    /**
     * The three leading ids are all long, and filterStr, colFilterStr and groupFilterXml are all
     * String. A transposed argument therefore compiles and lands in the wrong property.
     */
    public DbFilter(long fabricDbId, long switchDbId, long vsanDbId, String sortField, String sortType, int limit, long groupId, boolean isGroup, String networkType, String filterStr, int filterId, String colFilterStr, String groupFilterXml, int dcType) {
        this.fabricDbId = fabricDbId;
        this.switchDbId = switchDbId;
        this.vsanDbId = vsanDbId;
        this.sortField = sortField;
        this.sortType = sortType;
        this.limit = limit;
        this.groupId = groupId;
        this.isGroup = isGroup;
        this.networkType = networkType;
        this.filterStr = filterStr;
        this.filterId = filterId;
        this.colFilterStr = colFilterStr;
        this.groupFilterXml = groupFilterXml;
        this.dcType = dcType;
    }

    public long getFabricDbId() {
        return fabricDbId;
    }

    public void setFabricDbId(long fabricDbId) {
        this.fabricDbId = fabricDbId;
    }

    public long getSwitchDbId() {
        return switchDbId;
    }

    public void setSwitchDbId(long switchDbId) {
        this.switchDbId = switchDbId;
    }

    public long getVsanDbId() {
        return vsanDbId;
    }

    public void setVsanDbId(long vsanDbId) {
        this.vsanDbId = vsanDbId;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public boolean isIsGroup() {
        return isGroup;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getFilterStr() {
        return filterStr;
    }

    public void setFilterStr(String filterStr) {
        this.filterStr = filterStr;
    }

    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public String getColFilterStr() {
        return colFilterStr;
    }

    public void setColFilterStr(String colFilterStr) {
        this.colFilterStr = colFilterStr;
    }

    public String getGroupFilterXml() {
        return groupFilterXml;
    }

    public void setGroupFilterXml(String groupFilterXml) {
        this.groupFilterXml = groupFilterXml;
    }

    public int getDcType() {
        return dcType;
    }

    public void setDcType(int dcType) {
        this.dcType = dcType;
    }

    /**
     * Only the XML type name is set here. Property element names come from the getter and setter
     * names, so renaming an accessor changes the message format.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(DbFilter.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "DbFilter"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
