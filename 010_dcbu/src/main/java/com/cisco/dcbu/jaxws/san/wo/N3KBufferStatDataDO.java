package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * content of the data in buffer_statistics group table record
 * 
 */

@XmlType(name = "N3KBufferStatDataDO")
@XmlAccessorType(XmlAccessType.FIELD)
public class N3KBufferStatDataDO implements Serializable {

    /**
     * A package-private serialVersionUID is still honoured by Java serialization. Keep it
     * unchanged so serialized instances stay compatible.
     */
    static final long serialVersionUID = 1L;
    protected String groupName;
    protected long switchDbId;
    protected String switchName;
    protected long ifIndex;
    protected String swIfName;
    protected long lanId;
    protected int index; //synthesized index
    protected double avgCount;
    protected int maxCount;
    protected long totalCount;
    /**
     * lastUpdate and lastUpdateTimeStr are independent; setting one never updates the other.
     */
    protected long lastUpdate;
    protected String lastUpdateTimeStr;

    /**
     * JAXB uses this constructor when reading XML, and the fields are then filled from the XML.
     */
    protected N3KBufferStatDataDO() {

    }

    /**
     * N3KBufferStatDataDO - 
     * @param switchDbId
     * @param ifIndex
     */
    public N3KBufferStatDataDO(long switchDbId, long ifIndex) {
        // Only the identifying pair is set here. Every other field stays 0, 0.0 or null until its
        // setter runs.
        this.switchDbId = switchDbId;
        this.ifIndex = ifIndex;
    }

    /**
     * @return the groupName
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * @param groupName the groupName to set
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * @return the switchDbId
     */
    public long getSwitchDbId() {
        return switchDbId;
    }

    /**
     * @param switchDbId the switchDbId to set
     */
    public void setSwitchDbId(long switchDbId) {
        this.switchDbId = switchDbId;
    }

    /**
     * @return the switchName
     */
    public String getSwitchName() {
        return switchName;
    }

    /**
     * @param switchName the switchName to set
     */
    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    /**
     * @return the ifIndex
     */
    public long getIfIndex() {
        return ifIndex;
    }

    /**
     * @param ifIndex the ifIndex to set
     */
    public void setIfIndex(long ifIndex) {
        this.ifIndex = ifIndex;
    }

    /**
     * @return the swIfName
     */
    public String getSwIfName() {
        return swIfName;
    }

    /**
     * @param swIfName the swIfName to set
     */
    public void setSwIfName(String swIfName) {
        this.swIfName = swIfName;
    }

    /**
     * @return the index
     */
    public int getIndex() {
        return index;
    }

    /**
     * @param index the index to set
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * @return the avgCount
     */
    public double getAvgCount() {
        return avgCount;
    }

    /**
     * @param avgCount the avgCount to set
     */
    public void setAvgCount(double avgCount) {
        this.avgCount = avgCount;
    }

    /**
     * @return the maxCount
     */
    public int getMaxCount() {
        return maxCount;
    }

    /**
     * @param maxCount the maxCount to set
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * @return the totalCount
     */
    public long getTotalCount() {
        return totalCount;
    }

    /**
     * @param totalCount the totalCount to set
     */
    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * @return the lastUpdate
     */
    public long getLastUpdate() {
        return lastUpdate;
    }

    /**
     * @param lastUpdate the lastUpdate to set
     */
    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * @return the lastUpdateTimeStr
     */
    public String getLastUpdateTimeStr() {
        return lastUpdateTimeStr;
    }

    /**
     * @param lastUpdateTimeStr the lastUpdateTimeStr to set
     */
    public void setLastUpdateTimeStr(String lastUpdateTimeStr) {
        this.lastUpdateTimeStr = lastUpdateTimeStr;
    }

    /**
     * @return the lanId
     */
    public long getLanId() {
        return lanId;
    }

    /**
     * @param lanId the lanId to set
     */
    public void setLanId(long lanId) {
        this.lanId = lanId;
    }

}
