/*
 * Holds one dm configuration entry for a VSAN: the configured domain id and its type, an enabled
 * flag and a domain id, bound to XML and serializable. Beside it sits a static table of four SNMP
 * object ids, built from MIB node names when the class loads and kept out of the XML. A nested
 * enum maps the type between constants and integer codes.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="DmConfig")
@XmlAccessorType(XmlAccessType.FIELD)
public class DmConfigDO implements Serializable{
	
	/**
	 * Built once at class load; any exception thrown while building it stops the class from
	 * initializing.
	 */
	@XmlTransient
	public static SnmpOID[] OID = {
		new SnmpOID(MibNode.get("dmConfigDomainId").getOid()),
		new SnmpOID (MibNode.get("dmConfigDomainIdType").getOid()),
		new SnmpOID (MibNode.get("dmEnable").getOid()),
		new SnmpOID(MibNode.get("dmDomainId").getOid())					

	};	
	
	protected short vsanId;  
	
	protected int cfgDomainId;	
	
	protected DMCfgDomainIdTypeDO cfgDomainIdType;
	
	protected boolean enabled;
	
	protected int domainId;
	
	@XmlType(name="DMCfgDomainIdType")
	public static enum DMCfgDomainIdTypeDO implements Serializable {		
		STATIC(1),
		PREFERRED(2)
		;	

		int value;

		DMCfgDomainIdTypeDO(int val){
			value = val;
		}

		public int getValue(){
			return value;
		}

		/**
		 * Searches the constants one by one for a matching code and returns null for an unknown
		 * code rather than throwing. For example, 2 gives PREFERRED and 3 gives null.
		 */
		public static DMCfgDomainIdTypeDO valueOf(int val){
			DMCfgDomainIdTypeDO[]  values =  values();
			for (DMCfgDomainIdTypeDO p:values)
				if (p.value == val) 
					return p;
			return null;
		}	

	}
	
	/**
	 * The no-argument constructor lets JAXB create instances when reading XML; fields then keep
	 * Java defaults of 0, false and null.
	 */
	protected DmConfigDO(){	
		
	}	

	public DmConfigDO(short vsanId, int cfgDomainId, DMCfgDomainIdTypeDO cfgDomainIdType, boolean enabled, int domainId){
		
		this.vsanId = vsanId;
		this.cfgDomainId = cfgDomainId;
		this.cfgDomainIdType = cfgDomainIdType;
		this.enabled = enabled;		
		this.domainId = domainId;
	}
	
	public short getVsanId() {
		return vsanId;
	}

	public void setVsanId(short vsanId) {
		this.vsanId = vsanId;
	}

	public int getCfgDomainId() {
		return cfgDomainId;
	}

	public void setCfgDomainId(int cfgDomainId) {
		this.cfgDomainId = cfgDomainId;
	}

	public DMCfgDomainIdTypeDO getCfgDomainIdType() {
		return cfgDomainIdType;
	}

	public void setCfgDomainIdType(DMCfgDomainIdTypeDO cfgDomainIdType) {
		this.cfgDomainIdType = cfgDomainIdType;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getDomainId() {
		return domainId;
	}

	public void setDomainId(int domainId) {
		this.domainId = domainId;
	}	
	
}
