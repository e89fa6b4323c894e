/*
 * Carries one topology snapshot as a value object that is bound to XML and is Java-serializable: a
 * fabric record, two counters, and arrays of node and edge objects, so a caller gets switches and
 * the links between them in a single object. Nodes and edges sit in separate arrays with no
 * references between them. Pairing an edge with its nodes rests on the values they carry. Only
 * getters and setters act on the state.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB bind these package-private fields directly rather than the accessors, so
 * renaming a field renames its XML element.
 */
@XmlType(name="DashboardTopology")
@XmlAccessorType(XmlAccessType.FIELD)
public class DashboardTopologyDO implements Serializable {
  private static final long serialVersionUID = 1L;
  DashboardFabricDO fabric;
  /**
   * The counters start at zero, so an unset count is sent as 0, while the arrays below stay null
   * until set.
   */
  int fabricCount      = 0;
  int lanCount         = 0;
  DashboardTopologyNodeDO[] switchList;
  DashboardTopologyEdgeDO[] islList; 
  DashboardTopologyEdgeDO[] npvList;
  DashboardTopologyNodeDO[] ethSwitchList;
  DashboardTopologyEdgeDO[] ethIslList; 
  DashboardTopologyEdgeDO[] hiddenList;
  
  
  public DashboardFabricDO getFabric() {
    return fabric;
  }
  public void setFabric(DashboardFabricDO fabric) {
    this.fabric = fabric;
  }
  public int getFabricCount() {
    return fabricCount;
  }
  public void setFabricCount(int fabricCount) {
    this.fabricCount = fabricCount;
  }
  public int getLanCount() {
    return lanCount;
  }
  public void setLanCount(int lanCount) {
    this.lanCount = lanCount;
  }
  public DashboardTopologyNodeDO [] getSwitchList() {
    return switchList;
  }
  /**
   * Setters like this one keep the caller's array itself rather than a copy, so later changes to
   * that array show through the getter.
   */
  public void setSwitchList(DashboardTopologyNodeDO [] switchList) {
    this.switchList = switchList;
  }
  public DashboardTopologyEdgeDO[] getIslList() {
    return islList;
  }
  public void setIslList(DashboardTopologyEdgeDO[] islList) {
    this.islList = islList;
  }
  public DashboardTopologyEdgeDO[] getNpvList() {
    return npvList;
  }
  public void setNpvList(DashboardTopologyEdgeDO[] npvList) {
    this.npvList = npvList;
  }
  public DashboardTopologyNodeDO [] getEthSwitchList() {
    return ethSwitchList;
  }
  public void setEthSwitchList(DashboardTopologyNodeDO [] ethSwitchList) {
    this.ethSwitchList = ethSwitchList;
  }
  public DashboardTopologyEdgeDO[] getEthIslList() {
    return ethIslList;
  }
  public void setEthIslList(DashboardTopologyEdgeDO[] ethIslList) {
    this.ethIslList = ethIslList;
  }
  public DashboardTopologyEdgeDO[] getHiddenList() {
    return hiddenList;
  }
  public void setHiddenList(DashboardTopologyEdgeDO[] hiddenList) {
    this.hiddenList = hiddenList;
  }  
}
