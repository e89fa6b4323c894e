/*
 * Holds one NTP peer entry for XML transfer: its association id, mode, preferred flag, address
 * type and name. It also carries the SNMP column OIDs and the index OID for the peer table; both
 * are XmlTransient, so they are never marshalled.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "NtpPeer")
@XmlAccessorType(XmlAccessType.FIELD)

public class NtpPeerInfoDO implements Serializable {
	/**
	 * Four column OIDs in this order: mode, preferred peer, peer type, peer name. They are looked
	 * up once when the class loads.
	 */
	@XmlTransient
	public static SnmpOID[] OID = {
		new SnmpOID(MibNode.get("cntpPeersMode"	).getOid()),
		new SnmpOID(MibNode.get("cntpPeersPrefPeer"	).getOid()),
		new SnmpOID(MibNode.get("cntpPeersPeerType"	).getOid()),
		new SnmpOID(MibNode.get("cntpPeersPeerName"	).getOid()),
	};
	
	/**
	 * Not static, so each new instance repeats the MibNode lookup for the association-id index.
	 */
	@XmlTransient
	int[] INDEX = MibNode.get("cntpPeersAssocId").getOid();
	
	int id;
	boolean configured;
	NtpPeerModeDO mode;
	boolean preferredPeer;
	InetAddressTypeDO peerType;
	String peerName;

	public NtpPeerInfoDO() {
	}

	/**
	 * configured is not a parameter and stays false unless setConfigured is called.
	 */
	public NtpPeerInfoDO(int id, NtpPeerModeDO mode, boolean preferredPeer,
			InetAddressTypeDO type, String peerName) {
		this.id = id; 
		this.mode = mode;
		this.preferredPeer = preferredPeer;
		this.peerType = type;	
		this.peerName = peerName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isConfigured() {
		return configured;
	}

	public void setConfigured(boolean configured) {
		this.configured = configured;
	}

	public NtpPeerModeDO getMode() {
		return mode;
	}

	public void setMode(NtpPeerModeDO mode) {
		this.mode = mode;
	}

	public boolean isPreferredPeer() {
		return preferredPeer;
	}

	public void setPreferredPeer(boolean preferredPeer) {
		this.preferredPeer = preferredPeer;
	}

	public InetAddressTypeDO getPeerType() {
		return peerType;
	}

	public void setPeerType(InetAddressTypeDO peerType) {
		this.peerType = peerType;
	}

	public String getPeerName() {
		return peerName;
	}

	public void setPeerName(String peerName) {
		this.peerName = peerName;
	}
}
