/*
 * Holds one VSAN's name, id and database id and three arrays of long ids, switchDbIdList,
 * islDbIdList and npvDbIdList, for XML and Java serialization.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="DashboardTopologyVsan")
@XmlAccessorType(XmlAccessType.FIELD)
public class DashboardTopologyVsanDO implements Serializable {  
  private static final long serialVersionUID = 1L;
  public String name;
  /**
   * vsanId and dbId are independent longs; nothing here checks either.
   */
  public long vsanId;
  public long dbId;
  public long [] switchDbIdList; 
  public long [] islDbIdList;
  /**
   * Like the other two arrays, this one is null until set and stored by reference, so later
   * changes to the caller's array show here.
   */
  public long [] npvDbIdList;
  

  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }  
  public long getVsanId() {
    return vsanId;
  }
  public void setVsanId(long vsanId) {
    this.vsanId = vsanId;
  }
  public long getDbId() {
    return dbId;
  }
  public void setDbId(long dbId) {
    this.dbId = dbId;
  }
  public long [] getSwitchDbIdList() {
    return switchDbIdList;
  }
  public void setSwitchDbIdList(long [] switchDbIdList) {
    this.switchDbIdList = switchDbIdList;
  }  
  public long [] getIslDbIdList() {
    return islDbIdList;
  }
  public void setIslDbIdList(long [] islDbIdList) {
    this.islDbIdList = islDbIdList;
  }  
  public long [] getNpvDbIdList() {
    return npvDbIdList;
  }
  public void setNpvDbIdList(long [] npvDbIdList) {
    this.npvDbIdList = npvDbIdList;
  } 
  
}
