/*
 * Describes one remote syslog server for XML transfer: an id, the address type and address, the
 * minimum severity it receives and the facility its messages use. The static OID table lists the
 * matching SNMP objects.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SyslogServer")
@XmlAccessorType(XmlAccessType.FIELD)
public class SyslogServerDO implements Serializable {

	/**
	 * Four OIDs in the same order as the fields addrType, ipAddress, severity and facility.
	 * serverId has no entry here, so it is not among these SNMP objects.
	 */
	@XmlTransient
    public static SnmpOID OID[] = {
        new SnmpOID(MibNode.get("cseSyslogServerAddressType").getOid()),
        new SnmpOID(MibNode.get("cseSyslogServerAddress").getOid()),
        new SnmpOID(MibNode.get("cseSyslogServerMsgSeverity").getOid()),
        new SnmpOID(MibNode.get("cseSyslogServerFacility").getOid()),
    };

	protected long serverId;
	protected InetAddressTypeDO addrType;
	protected String ipAddress;
	protected SyslogSeverityDO severity;
	/**
	 * Limited to the twenty standard facilities in SyslogFacilityDO, so an extended facility code
	 * such as VSANMGR cannot be stored here.
	 */
	protected SyslogFacilityDO facility;

	/**
	 * Gives JAXB the no-argument constructor it needs during unmarshalling.
	 */
	protected SyslogServerDO() {}

	public SyslogServerDO(long serverId, InetAddressTypeDO addrType,
			String ipAddress, SyslogSeverityDO severity, SyslogFacilityDO facility) {
		this.serverId = serverId;
		this.addrType = addrType;
		this.ipAddress = ipAddress;
		this.severity = severity;
		this.facility = facility;
	}

	public long getServerId() {
		return serverId;
	}

	public void setServerId(long serverId) {
		this.serverId = serverId;
	}

	public InetAddressTypeDO getAddrType() {
		return addrType;
	}

	public void setAddrType(InetAddressTypeDO addrType) {
		this.addrType = addrType;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public SyslogSeverityDO getSeverity() {
		return severity;
	}

	public void setSeverity(SyslogSeverityDO severity) {
		this.severity = severity;
	}

	public SyslogFacilityDO getFacility() {
		return facility;
	}

	public void setFacility(SyslogFacilityDO facility) {
		this.facility = facility;
	}
}
