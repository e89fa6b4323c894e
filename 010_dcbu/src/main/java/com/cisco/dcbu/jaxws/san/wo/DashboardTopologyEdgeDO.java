/*
 * Describes one link between two topology nodes for XML and Java serialization. It holds endpoint
 * names and numeric ids, a type string and an integer edge type, utilization with receive and
 * transmit parts, capacity, and the interface pairs on the link. Each value is set by callers. No
 * field is computed from another here, so utilization, rxUtilization and txUtilization are not
 * kept in step by this class.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="DashboardTopologyEdge")
@XmlAccessorType(XmlAccessType.FIELD)
public class DashboardTopologyEdgeDO implements Serializable {
  private static final long serialVersionUID = 1L;
  /**
   * Fields are public and also have accessors, so code may change them either way; the XML comes
   * from the fields.
   */
  public String source;
  public String dest;
  public long srcId;
  public long dstId;
  public long srcNId;
  public String type;
  public long utilization;
  public long rxUtilization;
  public long txUtilization;
  public long capacity;
  /**
   * Null until set, and setIfList keeps the caller's array rather than a copy.
   */
  public DashboardTopologyIfPairDO[] ifList;
  public int edgeType;
  /**
   * Starts true, so an edge built by the no-argument constructor reads as down until
   * setEdgeDown(false) is called.
   */
  public boolean edgeDown = true;
  public boolean fex;
  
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
  public void setSrcId(long id) {
    this.srcId = id;
  }
  public long getDstId() {
    return dstId;
  }
  public void setDstId(long id) {
    this.dstId = id;
  }
  public long getSrcNId() {
    return srcNId;
  }
  public void setSrcNId(long nId) {
    this.srcNId = nId;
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
  public DashboardTopologyIfPairDO[] getIfList() {
    return ifList;
  }
  public void setIfList(DashboardTopologyIfPairDO[] ifList) {
    this.ifList = ifList;
  }
  public int getEdgeType() {
    return edgeType;
  }
  public void setEdgeType(int edgeType) {
    this.edgeType = edgeType;
  }
  public boolean isEdgeDown() {
    return edgeDown;
  }
  public void setEdgeDown(boolean edgeDown) {
    this.edgeDown = edgeDown;
  }
  public boolean isFex() {
    return fex;
  }
  public void setFex(boolean fex) {
    this.fex = fex;
  }

}
