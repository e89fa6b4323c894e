/*
 * Describes one IKE tunnel as a serializable JAXB value: its DOI, control protocol and index, the
 * local and remote identity types and strings, the authentication method and a tunnel action.
 * Fields are bound directly for XML. The nested enums convert raw integer codes into constants
 * through their int valueOf overloads. The static OID list names six MIB columns for the identity,
 * authentication and action values.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IkeTunnel")
@XmlAccessorType(XmlAccessType.FIELD)
public class IkeTunnelDO implements Serializable {
	@XmlType(name = "IPsecControlProtocol")
	public enum IPsecControlProtocolDO {
		UNKNOWN(1),
		ALL(2),
		OTHER(3),
		MANUAL(4),
		IKEV1(5),
		IKEV2(6),
		KINK(7),
		PHOTURIS(8);
		
		private int val;
		
		private IPsecControlProtocolDO(int val) {
			this.val = val;
		}

		/**
		 * Returns the constant whose code matches, otherwise UNKNOWN. So valueOf(6) gives IKEV2,
		 * and valueOf(0) gives UNKNOWN, whose own code is 1.
		 */
		public static IPsecControlProtocolDO valueOf(int val) {
			IPsecControlProtocolDO[] values = values();
			
			for (IPsecControlProtocolDO value : values) {
				if (value.val == val) {
					return value;
				}
			}
			
			return UNKNOWN;
		}
	}
	
	public static enum IPSecTunnelActionDO {
		NONE(1),
		CLEAR(2),
		REKEY(3);
		
		private int val;
		
		private IPSecTunnelActionDO(int val) {
			this.val = val;
		}
		
		/**
		 * Unlike the other lookups here, an unmatched code returns null rather than a fallback
		 * constant. So valueOf(3) gives REKEY, but valueOf(0) gives null, and callers must check
		 * the result before using it.
		 */
		public static IPSecTunnelActionDO valueOf(int val) {
			IPSecTunnelActionDO[] values = values();
			
			for (IPSecTunnelActionDO value : values) {
				if (value.val == val) {
					return value;
				}
			}
			
			return null;
		}
	}
	
	/**
	 * Built once at class initialization from six MIB names looked up through MibNode. The first
	 * four cover local and remote identity type and value; the last two cover authentication
	 * method and action. The transient mark keeps it out of the XML.
	 */
	@XmlTransient
	public static SnmpOID[] OID = new SnmpOID[] {
		new SnmpOID(MibNode.get("cifeTunnelExtLocalIdenType").getOid()), 
		new SnmpOID(MibNode.get("cifeTunnelExtLocalIdentity").getOid()) ,
		new SnmpOID(MibNode.get("cifeTunnelExtRemoteIdenType").getOid()),
		new SnmpOID(MibNode.get("cifeTunnelExtRemoteIdentity").getOid()),
		new SnmpOID(MibNode.get("cisgIpsSgTunAuthMethod").getOid()), 
		new SnmpOID(MibNode.get("cisgIpsSgTunAction").getOid())
	};
	IkeIsaKmpDOIDO doi;
	IkeTunnelDO.IPsecControlProtocolDO protocol;
	long index;
	IPsecPhase1PeerIdentityTypeDO localType;
	String localIdentity;
	IPsecPhase1PeerIdentityTypeDO remoteType;
	String remoteIdentity;
	IPsecIkeAuthMethodDO authMethod;
	IkeTunnelDO.IPSecTunnelActionDO action;
	
	public IkeTunnelDO() {
	}
	
	/**
	 * Assigns every field as given, with no checks, so null enums or identities pass straight
	 * through.
	 */
	public IkeTunnelDO(IkeIsaKmpDOIDO doi,
			IkeTunnelDO.IPsecControlProtocolDO protocol, long index,
			IPsecPhase1PeerIdentityTypeDO localType,
			String localIdentity,
			IPsecPhase1PeerIdentityTypeDO remoteType,
			String remoteIdentity, IPsecIkeAuthMethodDO authMethod,
			IkeTunnelDO.IPSecTunnelActionDO action) {
		super();
		this.doi = doi;
		this.protocol = protocol;
		this.index = index;
		this.localType = localType;
		this.localIdentity = localIdentity;
		this.remoteType = remoteType;
		this.remoteIdentity = remoteIdentity;
		this.authMethod = authMethod;
		this.action = action;
	}

	public IkeIsaKmpDOIDO getDoi() {
		return doi;
	}

	public void setDoi(IkeIsaKmpDOIDO doi) {
		this.doi = doi;
	}

	public IkeTunnelDO.IPsecControlProtocolDO getProtocol() {
		return protocol;
	}

	public void setProtocol(IkeTunnelDO.IPsecControlProtocolDO protocol) {
		this.protocol = protocol;
	}

	public long getIndex() {
		return index;
	}

	public void setIndex(long index) {
		this.index = index;
	}

	public IPsecPhase1PeerIdentityTypeDO getLocalType() {
		return localType;
	}

	public void setLocalType(IPsecPhase1PeerIdentityTypeDO localType) {
		this.localType = localType;
	}

	public String getLocalIdentity() {
		return localIdentity;
	}

	public void setLocalIdentity(String localIdentity) {
		this.localIdentity = localIdentity;
	}

	public IPsecPhase1PeerIdentityTypeDO getRemoteType() {
		return remoteType;
	}

	public void setRemoteType(IPsecPhase1PeerIdentityTypeDO remoteType) {
		this.remoteType = remoteType;
	}

	public String getRemoteIdentity() {
		return remoteIdentity;
	}

	public void setRemoteIdentity(String remoteIdentity) {
		this.remoteIdentity = remoteIdentity;
	}

	public IPsecIkeAuthMethodDO getAuthMethod() {
		return authMethod;
	}

	public void setAuthMethod(IPsecIkeAuthMethodDO authMethod) {
		this.authMethod = authMethod;
	}

	public IkeTunnelDO.IPSecTunnelActionDO getAction() {
		return action;
	}

	public void setAction(IkeTunnelDO.IPSecTunnelActionDO action) {
		this.action = action;
	}

}
