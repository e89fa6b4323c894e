/*
 * Holds one VLAN's name, id and database id and two arrays of long ids, switchDbIdList and
 * islDbIdList, for XML and Java serialization.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="DashboardTopologyVlan")
@XmlAccessorType(XmlAccessType.FIELD)
public class DashboardTopologyVlanDO implements Serializable {  
  private static final long serialVersionUID = 1L;
  public String name;
  /**
   * vlanId and dbId are separate values; neither is derived from the other.
   */
  public long vlanId;
  public long dbId;
  /**
   * Both arrays are null until set, and the setters keep the caller's array rather than a copy.
   */
  public long [] switchDbIdList; 
  public long [] islDbIdList;
  

  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }  
  public long getVlanId() {
    return vlanId;
  }
  public void setVlanId(long vlanId) {
    this.vlanId = vlanId;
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
}
