/*
 * Carries the IKE identity type, keepalive and invalid-SPI notification settings for one DOI as a
 * serializable JAXB value whose fields are bound directly. The static OID list gives the MIB
 * columns for these four settings. The full constructor fills every field at once.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IkeRecoveryConfig")
@XmlAccessorType(XmlAccessType.FIELD)
public class IkeRecoveryConfigDO implements Serializable{

	/**
	 * Created once, when the class initializes, and its four entries follow the order of the names
	 * listed. The transient mark keeps it out of the XML.
	 */
	@XmlTransient
	public static SnmpOID[] OID = new SnmpOID[] {
		new SnmpOID(MibNode.get("cicIkeCfgIdentityType").getOid()), 
		new SnmpOID(MibNode.get("cicIkeKeepAliveEnabled").getOid())  ,
		new SnmpOID(MibNode.get("cicIkeKeepAliveInterval").getOid())  ,
		new SnmpOID(MibNode.get("cicIkeInvalidSpiNotify").getOid()) 
	};
	
	IkeIsaKmpDOIDO doi;
	IPsecIdentityTypeDO identType;
	boolean keepAlive;
	long keepAliveIntervalInSecs;
	boolean invalidSPINotify;
	
	/**
	 * Leaves every field at its default (null, false or zero). It can only be called from this
	 * package or from a subclass.
	 */
	protected IkeRecoveryConfigDO() {
	}
		
	public IkeRecoveryConfigDO(IkeIsaKmpDOIDO doi, IPsecIdentityTypeDO identType,
			boolean keepAlive, long keepAliveIntervalInSecs,
			boolean invalidSPINotify) {
		super();
		this.doi = doi;
		this.identType = identType;
		this.keepAlive = keepAlive;
		this.keepAliveIntervalInSecs = keepAliveIntervalInSecs;
		this.invalidSPINotify = invalidSPINotify;
	}

	public boolean isKeepAlive() {
	
		return keepAlive;
	}
	
	public void setKeepAlive(boolean keepAlive) {
		this.keepAlive = keepAlive;
	}
	
	public long getKeepAliveIntervalInSecs() {
		return keepAliveIntervalInSecs;
	}
	
	public void setKeepAliveIntervalInSecs(long keepAliveIntervalInSecs) {
		this.keepAliveIntervalInSecs = keepAliveIntervalInSecs;
	}
	
	public boolean isInvalidSPINotify() {
		return invalidSPINotify;
	}
	
	public void setInvalidSPINotify(boolean invalidSPINotify) {
		this.invalidSPINotify = invalidSPINotify;
	}

	public IPsecIdentityTypeDO getIdentType() {
		return identType;
	}
	
	public void setIdentType(IPsecIdentityTypeDO identType) {
		this.identType = identType;
	}
	
	public IkeIsaKmpDOIDO getDoi() {
		return doi;
	}
	
	public void setDoi(IkeIsaKmpDOIDO doi) {
		this.doi = doi;
	}
	
}
