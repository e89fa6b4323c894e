/*
 * Pairs one extended syslog facility with the severity set for its messages, for XML transfer. The
 * single OID names the SNMP object for that per-facility severity.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SyslogMsgConfig")
@XmlAccessorType(XmlAccessType.FIELD)
public class SyslogMsgConfigDO implements Serializable {

	/**
	 * Holds one entry because a message config carries one settable value, the severity. The
	 * facility selects which row it applies to.
	 */
	@XmlTransient
	static public SnmpOID OID[] = {
        new SnmpOID(MibNode.get("cseSyslogMessageSeverity").getOid()),
    };

    /**
     * Uses the extended facility set, not the twenty standard codes in SyslogFacilityDO.
     */
    protected SyslogExFacilityDO facility;
    protected SyslogSeverityDO severity;

    protected SyslogMsgConfigDO() {}

    public SyslogMsgConfigDO(SyslogExFacilityDO facility, SyslogSeverityDO severity) {
        this.facility = facility;
        this.severity = severity;
    }

    public SyslogExFacilityDO getFacility() {
        return facility;
    }

    public void setFacility(SyslogExFacilityDO facility) {
        this.facility = facility;
    }

    public SyslogSeverityDO getSeverity() {
        return severity;
    }

    public void setSeverity(SyslogSeverityDO severity) {
        this.severity = severity;
    }
}
