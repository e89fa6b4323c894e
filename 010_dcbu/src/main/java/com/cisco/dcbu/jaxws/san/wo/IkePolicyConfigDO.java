/*
 * Holds one IKE policy's settings as a serializable JAXB value: a DOI, a priority, the encryption,
 * hash, authentication and Diffie-Hellman choices, and a lifetime in seconds. Because field access
 * is set, JAXB reads and writes the fields directly rather than going through the accessors. The
 * static OID list names the MIB columns for encryption, hash, authentication, DH group and
 * lifetime. The nested hash enum turns a raw integer code into one of its constants.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IkePolicyConfig")
@XmlAccessorType(XmlAccessType.FIELD)
public class IkePolicyConfigDO implements Serializable {

	/**
	 * Built once, when the class is first initialized, by looking each name up through MibNode.
	 * Its five entries follow the order of the names listed. The transient mark keeps it out of
	 * the XML form.
	 */
	@XmlTransient
	public static SnmpOID[] OID = new SnmpOID[] {
		new SnmpOID(MibNode.get("cicIkeCfgPolicyEncr").getOid()), 
		new SnmpOID(MibNode.get("cicIkeCfgPolicyHash").getOid())  ,
		new SnmpOID(MibNode.get("cicIkeCfgPolicyAuth").getOid())  ,
		new SnmpOID(MibNode.get("cicIkeCfgPolicyDHGroup").getOid()) ,
		new SnmpOID(MibNode.get("cicIkeCfgPolicyLifetime").getOid()) 
	};
	
	@XmlType(name = "IPsecIkeHash")
	public static enum IPsecIkeHashDO implements Serializable {
		UNKNOWN(-1),
		NONE(1),
		OTHER(2),
		MD5(3),
		SHA(4);
		
		private int val;
		
		private IPsecIkeHashDO(int val) {
			this.val = val;
		}		
		
		/**
		 * Scans every constant for a matching code and falls back to UNKNOWN. So valueOf(4) gives
		 * SHA, while valueOf(0) or valueOf(99) gives UNKNOWN. This int overload sits beside the
		 * enum's built-in valueOf(String).
		 */
		public static IPsecIkeHashDO valueOf(int val) {
			IPsecIkeHashDO[] values = values();
			
			for (IPsecIkeHashDO value : values) {
				if (value.val == val) {
					return value;
				}
			}
			
			return UNKNOWN;
		}
	}

	IkeIsaKmpDOIDO doi;
	int priority; 
	IkePolicyEncryptionDO enryption;
	IPsecIkeHashDO hash;
	IPsecIkeAuthMethodDO authMethod;
	IPsecDiffHellmanGroupDO dhGroup;
	long lifetimeInSecs;
	
	public IkePolicyConfigDO() {
	}

	/**
	 * Assigns each field exactly as given, with no checks, so null enums are stored as they are.
	 */
	public IkePolicyConfigDO(IkeIsaKmpDOIDO doi, int priority,
			IkePolicyEncryptionDO enryption,
			IPsecIkeHashDO hash,
			IPsecIkeAuthMethodDO authMethod,
			IPsecDiffHellmanGroupDO dhGroup,
			long lifetimeInSecs) {
		
		super();
		this.doi = doi;
		this.priority = priority;
		this.enryption = enryption;
		this.hash = hash;
		this.authMethod = authMethod;
		this.dhGroup = dhGroup;
		this.lifetimeInSecs = lifetimeInSecs;
	}


	public IkeIsaKmpDOIDO getDoi() {
		return doi;
	}


	public void setDoi(IkeIsaKmpDOIDO doi) {
		this.doi = doi;
	}


	public int getPriority() {
		return priority;
	}


	public void setPriority(int priority) {
		this.priority = priority;
	}


	public IkePolicyEncryptionDO getEnryption() {
		return enryption;
	}


	public void setEnryption(IkePolicyEncryptionDO enryption) {
		this.enryption = enryption;
	}


	public IPsecIkeHashDO getHash() {
		return hash;
	}


	public void setHash(IPsecIkeHashDO hash) {
		this.hash = hash;
	}


	public IPsecIkeAuthMethodDO getAuthMethod() {
		return authMethod;
	}


	public void setAuthMethod(IPsecIkeAuthMethodDO authMethod) {
		this.authMethod = authMethod;
	}


	public IPsecDiffHellmanGroupDO getDhGroup() {
		return dhGroup;
	}


	public void setDhGroup(IPsecDiffHellmanGroupDO dhGroup) {
		this.dhGroup = dhGroup;
	}


	public long getLifetimeInSecs() {
		return lifetimeInSecs;
	}


	public void setLifetimeInSecs(long lifetimeInSecs) {
		this.lifetimeInSecs = lifetimeInSecs;
	}
	
}
