package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds the fields by name, so "isManageable" and "isLeaf" are the element names
 * despite their bean-style accessors.
 */
@XmlType(name = "VinciTopologyNode")
@XmlAccessorType(XmlAccessType.FIELD)
public class VinciTopologyNodeDO implements Serializable {

	public String name;
	public String ip;
	public String modelName;
	public String version;
	/**
	 * The port count is carried as a String, not a number.
	 */
	public String numPorts;
	public long dbId;
	public int totalLinks;
	public int downLinks;
	public boolean isManageable;
	public boolean tierEnabled;
	public boolean cablePlanEnabled;
	public boolean isLeaf;
	/**
	 * The tier level defaults to 0 when never set.
	 */
	public int tierLevel;
	public String switchRole;
	public String pod;
	public int totalInterfaces;
	public int interfacesDown;
		
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * @return the dbId
	 */
	public long getDbId() {
		return dbId;
	}
	/**
	 * @param dbId the dbId to set
	 */
	public void setDbId(long dbId) {
		this.dbId = dbId;
	}
	
	/**
	 * @return the ip
	 */
	public String getIp() {
		return ip;
	}
	/**
	 * @param ip the ip to set
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}
	
	/**
	 * @return the modelName
	 */
	public String getModelName() {
		return modelName;
	}
	/**
	 * @param modelName the modelName to set
	 */
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	
	/**
	 * @return the pod  
	 */
	public String getPod() {
		return pod;
	}
	/**
	 * @param pod the pod to set
	 */
	public void setPod(String pod) {
		this.pod = pod;
	}
	
	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}
	/**
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}
	
	/**
	 * @return the numPorts
	 */
	public String getNumPorts() {
		return numPorts;
	}
	/**
	 * @param numPorts the numPorts to set
	 */
	public void setNumPorts(String numPorts) {
		this.numPorts = numPorts;
	}
	
	/**
	 * @return the totalLinks
	 */
	public long getTotalLinks() {
		return totalLinks;
	}
	/**
	 * @param totalLinks the totalLinks to set
	 */
	public void setTotalLinks(int totalLinks) {
		this.totalLinks = totalLinks;
	}
	
	/**
	 * @return the downLinks
	 */
	public long getDownLinks() {
		return downLinks;
	}
	/**
	 * @param downLinks the downLinks to set
	 */
	public void setDownLinks(int downLinks) {
		this.downLinks = downLinks;
	}
	
	/**
	 * @return the isManageable
	 */
	public boolean isManageable() {
		return isManageable;
	}
	/**
	 * @param isManageable the isManageable to set
	 */
	public void setManageable(boolean isManageable) {
		this.isManageable = isManageable;
	}
	
	/**
	 * @return the switchRole  
	 */
	public String getSwitchRole() {
		return switchRole;
	}
	/**
	 * @param switchRole the switchRole to set
	 */
	public void setSwitchRole(String switchRole) {
		this.switchRole = switchRole;
	}

	//Returns switch's level in tiered topology
	public int getTierLevel() {
		return tierLevel;
	}

	public void setTierLevel(int tierLevel) {
		this.tierLevel = tierLevel;
	}

	public boolean isTierEnabled() {
		return tierEnabled;
	}

	public void setTierEnabled(boolean tierEnabled) {
		this.tierEnabled = tierEnabled;
	}

	public boolean isCablePlanEnabled() {
		return cablePlanEnabled;
	}

	public void setCablePlanEnabled(boolean cablePlanEnabled) {
		this.cablePlanEnabled = cablePlanEnabled;
	}

	public boolean isLeaf() { return isLeaf; }

	/**
	 * Writes the field isLeaf, whose name is the XML element name.
	 */
	public void setLeaf(boolean leaf) { isLeaf = leaf; }

	/**
	 * Two nodes are equal only when both names are non-null and equal and their dbIds match. A
	 * node with a null name is never equal to any node.
	 */
	@Override
	public boolean equals(Object o) {

		if(o instanceof VinciTopologyNodeDO) {
			VinciTopologyNodeDO f = (VinciTopologyNodeDO)o;
			if ((f.name != null && name != null && f.name.equals(name)) &&
					(f.dbId == dbId))
				return true;
			else return false;
		}
		else
			return false;
	}

	@Override
	public int hashCode() {
		int result = (name != null) ? name.hashCode() : 0;
		return 31 * result + (int)(dbId ^ (dbId >>> 32));
	}

	public int getTotalInterfaces() { return totalInterfaces; }

	public void setTotalInterfaces(int totalInterfaces) { this.totalInterfaces = totalInterfaces; }

	public int getInterfacesDown() { return interfacesDown; }

	public void setInterfacesDown(int interfacesDown) { this.interfacesDown = interfacesDown; }
}
