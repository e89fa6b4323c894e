/*
 * Holds the protocol-wide settings of an AAA server protocol: its name, a key and its encryption
 * state, dead time, timeout, retransmit count and the directed-request flag. The static OID array
 * lists seven MIB columns and is built once at class load, while JAXB binds the fields directly.
 * The full constructor fills every field. The empty one, used by JAXB, leaves the ints at 0, the
 * flag false and the references null.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AaaProtocol")
@XmlAccessorType(XmlAccessType.FIELD)
public class AaaProtocolDO implements Serializable {
	/**
	 * Holds seven OIDs, each looked up by MibNode name at class load; XmlTransient keeps the array
	 * out of the XML form.
	 */
	@XmlTransient
	public static SnmpOID[] OID = new SnmpOID[] {
		new SnmpOID((MibNode.get("cAAAServerProtoAuthKey")).getOid()),
		new SnmpOID((MibNode.get("cAAAServerProtoKeyEncrType")).getOid()),
		new SnmpOID((MibNode.get("cAAAServerProtoDeadTime")).getOid()),
		new SnmpOID((MibNode.get("cAAAServerProtoTimeOut")).getOid()),
		new SnmpOID((MibNode.get("cAAAServerProtoRetransmits")).getOid()),
		new SnmpOID((MibNode.get("cAAAServerProtoSvrTableMaxEnt")).getOid()),
		new SnmpOID((MibNode.get("cAAAServerProtoDirectedReq")).getOid())
	};
	
	protected String name;
	protected String authKey;
	/**
	 * Read this together with authKey, following the AaaKeyEncryptionDO descriptions: PLAIN means
	 * the string is plain text, ENCRYPTED means it is encrypted, and NOTCONFIGURED means no key is
	 * set.
	 */
	protected AaaKeyEncryptionDO encryption;
	/**
	 * These are plain ints with no range check, and only the field names carry the units, so a
	 * setter accepts zero or negative values unchanged.
	 */
	protected int deadTimeInMin;
	protected int timeoutInSec;
	/**
	 * The field and its accessors spell this restransmit. Because FIELD access makes JAXB use
	 * field names as element names, renaming it changes the XML.
	 */
	protected int restransmit;
	protected boolean directedAuth;
	
	public AaaProtocolDO() {}

	public AaaProtocolDO(String name, String authKey,
			AaaKeyEncryptionDO encryption, int deadTimeInMin, int timeoutInSec,
			int restransmit, boolean directedAuth) {
		this.name = name;
		this.authKey = authKey;
		this.encryption = encryption;
		this.deadTimeInMin = deadTimeInMin;
		this.timeoutInSec = timeoutInSec;
		this.restransmit = restransmit;
		this.directedAuth = directedAuth;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAuthKey() {
		return authKey;
	}

	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}

	public AaaKeyEncryptionDO getEncryption() {
		return encryption;
	}

	public void setEncryption(AaaKeyEncryptionDO encryption) {
		this.encryption = encryption;
	}

	public int getDeadTimeInMin() {
		return deadTimeInMin;
	}

	public void setDeadTimeInMin(int deadTimeInMin) {
		this.deadTimeInMin = deadTimeInMin;
	}

	public int getTimeoutInSec() {
		return timeoutInSec;
	}

	public void setTimeoutInSec(int timeoutInSec) {
		this.timeoutInSec = timeoutInSec;
	}

	public int getRestransmit() {
		return restransmit;
	}

	public void setRestransmit(int restransmit) {
		this.restransmit = restransmit;
	}

	public boolean isDirectedAuth() {
		return directedAuth;
	}

	public void setDirectedAuth(boolean directedAuth) {
		this.directedAuth = directedAuth;
	}

}
