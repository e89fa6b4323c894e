/*
 * Describes one link in a fabric topology between a source and a destination, named by strings and
 * identified by numeric ids. It also holds the link's type, utilization figures, capacity,
 * interface pairs, and visibility and state flags. Fields are public and also have getters and
 * setters, and JAXB reads them directly under FIELD access. Every value is stored exactly as set;
 * nothing here checks one value against another or derives one from another.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FabricTopologyEdge")
@XmlAccessorType(XmlAccessType.FIELD)
public class FabricTopologyEdgeDO implements Serializable {

    public String source;
    public String dest;
    public long srcId;
    public long dstId;
    public long srcNId;
    public String type;
    /**
     * The utilization, rx and tx values and capacity are independent longs that default to 0. No
     * totals or ratios are computed here.
     */
    public long utilization;
    public long rxUtilization;
    public long txUtilization;
    public long capacity;
    /**
     * Null until setIfList or a direct assignment sets it. The array reference is kept as given.
     */
    public FabricTopologyIfPairDO[] ifList;
    /**
     * Defaults to false and is independent of which FabricTopologyDO array holds the edge.
     */
    public boolean hidden;
    /**
     * Starts true, so a new edge counts as down until setEdgeDown(false) is called or XML input
     * sets the field.
     */
    public boolean edgeDown = true;

    public String getSource() {
        return source;
    }
    public void setSource(String source) {
        this.source = source;
    }
    public String getDest() {
        return dest;
    }
    public void setDest(String dest) {
        this.dest = dest;
    }
    public long getSrcId() {
        return srcId;
    }
    public void setSrcId(long srcId) {
        this.srcId = srcId;
    }
    public long getDstId() {
        return dstId;
    }
    public void setDstId(long dstId) {
        this.dstId = dstId;
    }
    public long getSrcNId() {
        return srcNId;
    }
    public void setSrcNId(long srcNId) {
        this.srcNId = srcNId;
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUtilization() {
        return utilization;
    }

    public void setUtilization(long utilization) {
        this.utilization = utilization;
    }

    public long getRxUtilization() {
        return rxUtilization;
    }

    public void setRxUtilization(long rxUtilization) {
        this.rxUtilization = rxUtilization;
    }

    public long getTxUtilization() {
        return txUtilization;
    }

    public void setTxUtilization(long txUtilization) {
        this.txUtilization = txUtilization;
    }

    public long getCapacity() {
        return capacity;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    public FabricTopologyIfPairDO[] getIfList() {
        return ifList;
    }

    public void setIfList(FabricTopologyIfPairDO[] ifList) {
        this.ifList = ifList;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isEdgeDown() {
        return edgeDown;
    }

    public void setEdgeDown(boolean edgeDown) {
        this.edgeDown = edgeDown;
    }

}
