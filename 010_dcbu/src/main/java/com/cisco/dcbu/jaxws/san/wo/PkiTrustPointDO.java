/*
 * Carries one PKI trust point as a JAXB value object: its name, the key pair bound to it, the
 * revocation-check methods and an OCSP URL. The static getOID builds the three SNMP column OIDs
 * for a given trust point by attaching the name to each base OID. The name is the index there, not
 * a fetched column, which is why the array has three entries for four fields. The array order is
 * key pair name, revocation methods, OCSP URL.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

//    cpkiKeyPairName
//    cpkiRevokeCheckMethods
//    cpkiOCSPurl
@XmlType(name = "PkiTrustPoint")
@XmlAccessorType(XmlAccessType.FIELD)
public class PkiTrustPointDO implements Serializable {

	/**
	 * Builds a new array on every call; each entry pairs a MIB column OID, looked up by name, with
	 * the trust point name passed to the SnmpOID constructor.
	 */
	public static SnmpOID[] getOID(String name) {
		return new SnmpOID[]{
	 		new SnmpOID (MibNode.get("cpkiKeyPairName").getOid(), name),
	 		new SnmpOID (MibNode.get("cpkiRevokeCheckMethods").getOid(), name),
	 		new SnmpOID (MibNode.get("cpkiOCSPurl").getOid(), name)
	    };
	}
	
	protected String						trustName;
	protected String						keyPairName;
	/**
	 * Stored and returned by reference through the constructor, getter and setter, so a caller
	 * that changes the array also changes this object.
	 */
	protected PkiRevokeMethodDO[]			revokeCheckMethods;
	protected String						OCSPurl;	
	 
	public PkiTrustPointDO() {		
	}
	
	/**
	 * The purl argument goes into OCSPurl. That is the field JAXB writes, since access is by
	 * field.
	 */
	public PkiTrustPointDO(String trustName, String keyPairName, PkiRevokeMethodDO[] revokeCheckMethods,
							String purl) {
		this.trustName = trustName;
		this.keyPairName = keyPairName;
		this.revokeCheckMethods = revokeCheckMethods;
		this.OCSPurl = purl;
	}

	public String getTrustName() {
		return trustName;
	}

	public void setTrustName(String trustName) {
		this.trustName = trustName;
	}

	public String getKeyPairName() {
		return keyPairName;
	}

	public void setKeyPairName(String keyPairName) {
		this.keyPairName = keyPairName;
	}

	public PkiRevokeMethodDO[] getRevokeCheckMethods() {
		return revokeCheckMethods;
	}

	public void setRevokeCheckMethods(PkiRevokeMethodDO[] revokeCheckMethods) {
		this.revokeCheckMethods = revokeCheckMethods;
	}

	public String getOCSPurl() {
		return OCSPurl;
	}

	public void setOCSPurl(String purl) {
		this.OCSPurl = purl;
	}

	
}
