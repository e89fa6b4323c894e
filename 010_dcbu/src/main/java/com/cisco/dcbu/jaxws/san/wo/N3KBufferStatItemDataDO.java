package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "N3KBufferStatItemDataDO")
@XmlAccessorType(XmlAccessType.FIELD)
public class N3KBufferStatItemDataDO implements Serializable {

    /**
     * Keep this value unchanged so serialized instances stay compatible.
     */
    static final long serialVersionUID = 1L;
    //MetaData
    protected long switchId;
    protected long ifIndex;
    // Interested Data
    protected int count;
    protected long lastUpdate;

    /**
     * JAXB uses this constructor when reading XML.
     */
    protected N3KBufferStatItemDataDO() {

    }

    /**
     * N3KBufferStatItemDataDO - 
     * @param switchId
     * @param ifIndex
     */
    public N3KBufferStatItemDataDO(long switchId, long ifIndex) {
        // Only switchId and ifIndex are set here. count and lastUpdate stay 0 until their setters
        // run.
        this.switchId = switchId;
        this.ifIndex = ifIndex;
    }

    /**
     * @return the switchId
     */
    public long getSwitchId() {
        return switchId;
    }

    /**
     * @param switchId the switchId to set
     */
    public void setSwitchId(long switchId) {
        this.switchId = switchId;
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
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * @param count the count to set
     */
    public void setCount(int count) {
        this.count = count;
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
}
