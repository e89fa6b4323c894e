/*
 * Wraps an array of VSAN records so it can travel as one XML-bound, serializable object.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="DashboardTopologyVsanList")
@XmlAccessorType(XmlAccessType.FIELD)
public class DashboardTopologyVsanListDO implements Serializable {  
  private static final long serialVersionUID = 1L;
  /**
   * With field access the XML element name comes from this field, so renaming it changes the XML,
   * though the accessors keep their names.
   */
  public DashboardTopologyVsanDO [] VsanList;
  
  public DashboardTopologyVsanDO[] getVsanList() {
	return VsanList;
  }  
  public void setVsanList(DashboardTopologyVsanDO[] VsanList) {
	this.VsanList = VsanList;
  }
    
}
