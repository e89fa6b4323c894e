package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access, every field name is its XML element name. The boolean fields bind as
 * "isVpcConsistent" and "isPeerLinkConsistent", not the bean-style names implied by their
 * accessors.
 */
@XmlType(name = "VinciEdgePortTopologyVpcInfo")
@XmlAccessorType(XmlAccessType.FIELD)
public class VinciEdgePortTopologyVpcInfoDO implements Serializable {

	public long dbId;
	public String vpcId;
	public String domainId;
	/**
	 * If the switch ids are never set, they stay 0.
	 */
	public long primaryVpcSwitchId;
	public String primaryVpcPortChannelId;
	public String primaryVpcPeerLinkId;
	public long secondaryVpcSwitchId;
	public String secondaryVpcPortChannelId;
	public String secondaryVpcPeerLinkId;
	/**
	 * The accessors use the bean names isVpcConsistent()/setVpcConsistent(). JAXB ignores those
	 * and keeps the field name as the element name.
	 */
	public boolean isVpcConsistent;
	public boolean isPeerLinkConsistent;
	public String vpcConsistentReason;
	public String vpcKeepaliveState;
	public String vpcPeerStatus;
	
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
	 * @return the vpcId
	 */
	public String getVpcId() {
		return vpcId;
	}
	/**
	 * @param vpcId the vpcId to set
	 */
	public void setVpcId(String vpcId) {
		this.vpcId = vpcId;
	}
	
	/**
	 * @return the domainId
	 */
	public String getDomainId() {
		return domainId;
	}
	/**
	 * @param domainId the domainId to set
	 */
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	
	/**
	 * @return the primaryVpcSwitchId
	 */
	public long getPrimaryVpcSwitchId() {
		return primaryVpcSwitchId;
	}
	/**
	 * @param primaryVpcSwitchId the primaryVpcSwitchId to set
	 */
	public void setPrimaryVpcSwitchId(long primaryVpcSwitchId) {
		this.primaryVpcSwitchId = primaryVpcSwitchId;
	}
	
	/**
	 * @return the primaryVpcPortChannelId
	 */
	public String getPrimaryVpcPortChannelId() {
		return primaryVpcPortChannelId;
	}
	/**
	 * @param primaryVpcPortChannelId the primaryVpcPortChannelId to set
	 */
	public void setPrimaryVpcPortChannelId(String primaryVpcPortChannelId) {
		this.primaryVpcPortChannelId = primaryVpcPortChannelId;
	}
	
	/**
	 * @return the primaryVpcPeerLinkId
	 */
	public String getPrimaryVpcPeerLinkId() {
		return primaryVpcPeerLinkId;
	}
	/**
	 * @param primaryVpcPeerLinkId the primaryVpcPeerLinkId to set
	 */
	public void setPrimaryVpcPeerLinkId(String primaryVpcPeerLinkId) {
		this.primaryVpcPeerLinkId = primaryVpcPeerLinkId;
	}
	
	/**
	 * @return the secondaryVpcSwitchId
	 */
	public long getSecondaryVpcSwitchId() {
		return secondaryVpcSwitchId;
	}
	/**
	 * @param secondaryVpcSwitchId the secondaryVpcSwitchId to set
	 */
	public void setSecondaryVpcSwitchId(long secondaryVpcSwitchId) {
		this.secondaryVpcSwitchId = secondaryVpcSwitchId;
	}
	
	/**
	 * @return the secondaryVpcPortChannelId
	 */
	public String getSecondaryVpcPortChannelId() {
		return secondaryVpcPortChannelId;
	}
	/**
	 * @param secondaryVpcPortChannelId the secondaryVpcPortChannelId to set
	 */
	public void setSecondaryVpcPortChannelId(String secondaryVpcPortChannelId) {
		this.secondaryVpcPortChannelId = secondaryVpcPortChannelId;
	}
	
	/**
	 * @return the secondaryVpcPeerLinkId
	 */
	public String getSecondaryVpcPeerLinkId() {
		return secondaryVpcPeerLinkId;
	}
	/**
	 * @param secondaryVpcPeerLinkId the secondaryVpcPeerLinkId to set
	 */
	public void setSecondaryVpcPeerLinkId(String secondaryVpcPeerLinkId) {
		this.secondaryVpcPeerLinkId = secondaryVpcPeerLinkId;
	}
	
	/**
	 * @return isVpcConsistent
	 */
	public boolean isVpcConsistent() {
		return isVpcConsistent;
	}
	/**
	 * @param isVpcConsistent the isVpcConsistent to set
	 */
	public void setVpcConsistent(boolean isVpcConsistent) {
		this.isVpcConsistent = isVpcConsistent;
	}
	
	/**
	 * @return the isPeerLinkConsistent
	 */
	public boolean isPeerLinkConsistent() {
		return isPeerLinkConsistent;
	}
	/**
	 * @param isPeerLinkConsistent the isPeerLinkConsistent to set
	 */
	public void setPeerLinkConsistent(boolean isPeerLinkConsistent) {
		this.isPeerLinkConsistent = isPeerLinkConsistent;
	}
	
	/**
	 * @return the vpcConsistentReason
	 */
	public String getVpcConsistentReason() {
		return vpcConsistentReason;
	}
	/**
	 * @param vpcConsistentReason the vpcConsistentReason to set
	 */
	public void setVpcConsistentReason(String vpcConsistentReason) {
		this.vpcConsistentReason = vpcConsistentReason;
	}
	
	/**
	 * @return the vpcKeepaliveState
	 */
	public String getVpcKeepaliveState() {
		return vpcKeepaliveState;
	}
	/**
	 * @param vpcKeepaliveState the vpcKeepaliveState to set
	 */
	public void setVpcKeepaliveState(String vpcKeepaliveState) {
		this.vpcKeepaliveState = vpcKeepaliveState;
	}
	
	/**
	 * @return the vpcPeerStatus
	 */
	public String getVpcPeerStatus() {
		return vpcPeerStatus;
	}
	/**
	 * @param vpcPeerStatus the vpcPeerStatus to set
	 */
	public void setVpcPeerStatus(String vpcPeerStatus) {
		this.vpcPeerStatus = vpcPeerStatus;
	}
}
