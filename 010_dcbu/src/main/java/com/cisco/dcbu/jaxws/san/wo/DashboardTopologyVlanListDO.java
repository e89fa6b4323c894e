/*
 * Wraps an array of VLAN records so it can travel as one XML-bound, serializable object.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="DashboardTopologyVlanList")
@XmlAccessorType(XmlAccessType.FIELD)
public class DashboardTopologyVlanListDO implements Serializable {  
  private static final long serialVersionUID = 1L;
  /**
   * Null until set; the setter stores the caller's array as is.
   */
  public DashboardTopologyVlanDO [] vlanList;
  
  public DashboardTopologyVlanDO[] getVlanList() {
	return vlanList;
  }  
  public void setVlanList(DashboardTopologyVlanDO[] vlanList) {
	this.vlanList = vlanList;
  }
    
}
