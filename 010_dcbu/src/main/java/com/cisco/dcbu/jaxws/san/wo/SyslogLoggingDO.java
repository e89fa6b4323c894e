/*
 * Holds a switch's local syslog output settings for XML transfer. For the console, terminal and
 * line card, it stores an enable flag and a minimum severity. For the log file, it stores a file
 * name and a severity. A static table lists the SNMP objects for these settings, in the same order
 * as the fields.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SyslogLogging")
@XmlAccessorType(XmlAccessType.FIELD)
public class SyslogLoggingDO implements Serializable {

	@XmlTransient
    public static SnmpOID OID[] = {
        new SnmpOID(MibNode.get("cseSyslogConsoleEnable").getOid()),
        new SnmpOID(MibNode.get("cseSyslogConsoleMsgSeverity").getOid()),

        new SnmpOID(MibNode.get("cseSyslogTerminalEnable").getOid()),
        new SnmpOID(MibNode.get("cseSyslogTerminalMsgSeverity").getOid()),

        new SnmpOID(MibNode.get("cseSyslogLinecardEnable").getOid()),
        new SnmpOID(MibNode.get("cseSyslogLinecardMsgSeverity").getOid()),

        new SnmpOID(MibNode.get("cseSyslogLogFileName").getOid()),
        new SnmpOID(MibNode.get("cseSyslogLogFileMsgSeverity").getOid()),
    };

	protected boolean consoleEnabled;
	protected SyslogSeverityDO consoleMsgSeverity;
	protected boolean termEnabled;
	protected SyslogSeverityDO termMsgSeverity;
	protected boolean linecardEnabled;
	protected SyslogSeverityDO linecardSeverity;
	protected String logFilename;
	protected SyslogSeverityDO fileMsgSeverity;

	/**
	 * Gives JAXB the no-argument constructor it needs to build an instance during unmarshalling.
	 * It stays protected so other code uses the full constructor.
	 */
	protected SyslogLoggingDO() {}

	/**
	 * Stores every argument as given, without checks, so any severity or the file name may be
	 * null.
	 */
	public SyslogLoggingDO(boolean consoleEnabled,
			SyslogSeverityDO consoleMsgSeverity, boolean termEnabled,
			SyslogSeverityDO termMsgSeverity, boolean linecardEnabled,
			SyslogSeverityDO linecardSeverity, String logFilename,
			SyslogSeverityDO fileMsgSeverity) {
		this.consoleEnabled = consoleEnabled;
		this.consoleMsgSeverity = consoleMsgSeverity;
		this.termEnabled = termEnabled;
		this.termMsgSeverity = termMsgSeverity;
		this.linecardEnabled = linecardEnabled;
		this.linecardSeverity = linecardSeverity;
		this.logFilename = logFilename;
		this.fileMsgSeverity = fileMsgSeverity;
	}

	public boolean isConsoleEnabled() {
		return consoleEnabled;
	}

	public void setConsoleEnabled(boolean consoleEnabled) {
		this.consoleEnabled = consoleEnabled;
	}

	public SyslogSeverityDO getConsoleMsgSeverity() {
		return consoleMsgSeverity;
	}

	public void setConsoleMsgSeverity(SyslogSeverityDO consoleMsgSeverity) {
		this.consoleMsgSeverity = consoleMsgSeverity;
	}

	public boolean isTermEnabled() {
		return termEnabled;
	}

	public void setTermEnabled(boolean termEnabled) {
		this.termEnabled = termEnabled;
	}

	public SyslogSeverityDO getTermMsgSeverity() {
		return termMsgSeverity;
	}

	public void setTermMsgSeverity(SyslogSeverityDO termMsgSeverity) {
		this.termMsgSeverity = termMsgSeverity;
	}

	public boolean isLinecardEnabled() {
		return linecardEnabled;
	}

	public void setLinecardEnabled(boolean linecardEnabled) {
		this.linecardEnabled = linecardEnabled;
	}

	public SyslogSeverityDO getLinecardSeverity() {
		return linecardSeverity;
	}

	public void setLinecardSeverity(SyslogSeverityDO linecardSeverity) {
		this.linecardSeverity = linecardSeverity;
	}

	public String getLogFilename() {
		return logFilename;
	}

	public void setLogFilename(String logFilename) {
		this.logFilename = logFilename;
	}

	public SyslogSeverityDO getFileMsgSeverity() {
		return fileMsgSeverity;
	}

	public void setFileMsgSeverity(SyslogSeverityDO fileMsgSeverity) {
		this.fileMsgSeverity = fileMsgSeverity;
	}
}
