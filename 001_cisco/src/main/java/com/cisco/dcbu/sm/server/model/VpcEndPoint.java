/*
 * Holds one switch's view of a vPC: the vPC and domain numbers, the switch key, its vPC and
 * peer-link port-channel numbers, two consistency flags and whether it is the primary side. It has
 * only getters and setters and touches no database. Until set, the numeric fields are 0, the flags
 * false and the key null.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.type.PKIf;

public class VpcEndPoint {
     
	  private int vpcID;
	  private int domainID;
	  
	  private PKIf switchPK;
	  
	  private int vpcPoID;
	  private int vpcPeerLinkPoID;
	  
	  private boolean isVpcConsistent;
	  private boolean isVpcPeerConsistent;
	  
	  /**
	   * Nothing in this class makes sure that only one end of a pair is marked primary.
	   */
	  private boolean isPrimary;

	public int getVpcID() {
		return vpcID;
	}
	public void setVpcID(int vpcID) {
		this.vpcID = vpcID;
	}
	public int getDomainID() {
		return domainID;
	}
	public void setDomainID(int domainID) {
		this.domainID = domainID;
	}
	public PKIf getSwitchPK() {
		return switchPK;
	}
	public void setSwitchPK(PKIf switchPK) {
		this.switchPK = switchPK;
	}
	public int getVpcPoID() {
		return vpcPoID;
	}
	public void setVpcPoID(int vpcPoID) {
		this.vpcPoID = vpcPoID;
	}
	public int getVpcPeerLinkPoID() {
		return vpcPeerLinkPoID;
	}
	public void setVpcPeerLinkPoID(int vpcPeerLinkPoID) {
		this.vpcPeerLinkPoID = vpcPeerLinkPoID;
	}
	public boolean isVpcConsistent() {
		return isVpcConsistent;
	}
	public void setVpcConsistent(boolean isVpcConsistent) {
		this.isVpcConsistent = isVpcConsistent;
	}
	public boolean isVpcPeerConsistent() {
		return isVpcPeerConsistent;
	}
	public void setVpcPeerConsistent(boolean isVpcPeerConsistent) {
		this.isVpcPeerConsistent = isVpcPeerConsistent;
	}
	public boolean isPrimary() {
		return isPrimary;
	}
	public void setPrimary(boolean isPrimary) {
		this.isPrimary = isPrimary;
	}
	  
	  
}
