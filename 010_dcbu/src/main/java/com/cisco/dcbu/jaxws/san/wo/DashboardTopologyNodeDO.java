/*
 * Describes one node in a topology view: identity (name, database id, group, type, address), model
 * and software details, port count, cpu, memory and bandwidth figures, context and domain fields,
 * and two role flags. Besides plain accessors it defines equality over name, dbId and mem, so
 * nodes can be matched or de-duplicated in hash-based collections.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="DashboardTopologyNode")
@XmlAccessorType(XmlAccessType.FIELD)
public class DashboardTopologyNodeDO implements Serializable {  
  private static final long serialVersionUID = 1L;
  public String groupName;
  public long dbId;
  public String name;
  public String type;
  public String ip;  
  public String modelName;  
  public String version;
  /**
   * Port count is kept as text, not a number, so callers parse it if they need arithmetic.
   */
  public String numPorts;  
  public int cpu;
  public int mem;
  public long bandwidth; 
  public String vdcName;
  public String vdcMac;
  public String vdcParentMac;
  public long vdcId;
  public String vpcDomain;  
  public long vpcDomainId;
  public boolean fex;
  public boolean npv;  
  
  public String getGroupName() {
    return groupName;
  }
  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }
  public String getType() {
    return type;
  }
  public void setType(String type) {
    this.type = type;
  }
  public String getIp() {
    return ip;
  }
  public void setIp(String ip) {
    this.ip = ip;
  }

  public String getModelName() {
    return modelName;
  }
  public void setModelName(String modelName) {
    this.modelName = modelName;
  }
  public String getVersion() {
    return version;
  }
  public void setVersion(String version) {
    this.version = version;
  }
  public String getNumPorts() {
    return numPorts;
  }
  public void setNumPorts(String numPorts) {
    this.numPorts = numPorts;
  }
  public int getCpu() {
    return cpu;
  }
  public void setCpu(int cpu) {
    this.cpu = cpu;
  }
  public int getMem() {
    return mem;
  }
  public void setMem(int mem) {
    this.mem = mem;
  }
  public long getBandwidth() {
    return bandwidth;
  }
  public void setBandwidth(long bandwidth) {
    this.bandwidth = bandwidth;
  }
  public long getDbId() {
    return dbId;
  }
  public void setDbId(long dbId) {
    this.dbId = dbId;
  }
  public String getVdcName() {
    return vdcName;
  }
  public void setVdcName(String vdcName) {
    this.vdcName = vdcName;
  }
  public String getVdcMac() {
    return vdcMac;
  }
  public void setVdcMac(String vdcMac) {
    this.vdcMac = vdcMac;
  }
  public String getVdcParentMac() {
	return vdcParentMac;
  }
public void setVdcParentMac(String vdcParentMac) {
	this.vdcParentMac = vdcParentMac;
  }  
  public long getVdcId() {
    return vdcId;
  }
  public void setVdcId(long vdcId) {
    this.vdcId = vdcId;
  }
  public String getVpcDomain() {
    return vpcDomain;
  }
  public void setVpcDomain(String vpcDomain) {
    this.vpcDomain = vpcDomain;
  }
  public long getVpcDomainId() {
    return vpcDomainId;
  }
  public void setVpcDomainId(long vpcDomainId) {
    this.vpcDomainId = vpcDomainId;
  }  
  public boolean isFex() {
    return fex;
  }
  public void setFex(boolean fex) {
    this.fex = fex;
  }
  public boolean isNpv() {
    return npv;
  }
  public void setNpv(boolean npv) {
    this.npv = npv;
  }
  
/**
 * Two nodes are equal only when both names are non-null and equal and dbId and mem match; every
 * other field is ignored, and a null argument or another type gives false.
 */
public boolean equals(Object obj) {
	if (obj instanceof DashboardTopologyNodeDO) {
		DashboardTopologyNodeDO f = (DashboardTopologyNodeDO) obj;
		if (f.name != null && this.name != null && f.name.equals(name)) { 			
			if (f.dbId == dbId && f.mem == mem) return true;
		}
	}
	return false;
}

/**
 * Mixes the same three fields that equals compares, so equal nodes always hash alike; a null name
 * contributes 0.
 */
public int hashCode() {
	int h = (name == null) ? 0 : name.hashCode();
	// Folds the 64-bit dbId into an int by XOR of its high and low halves. Example: name null,
	// dbId 5, mem 2 gives h = 0, then 31*0 + 5 = 5, then 31*5 + 2 = 157.
	h = 31 * h + (int) (dbId ^ (dbId >>> 32));
	h = 31 * h + mem;
	return h;
}
}
