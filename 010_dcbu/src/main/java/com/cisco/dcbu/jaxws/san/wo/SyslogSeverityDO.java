/*
 * Lists syslog severities from EMERGENCY (1) to DEBUG (8), with UNKNOWN (0) as the fallback.
 * valueOf(int) maps a received number to its constant.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

//SyslogSeverity Severity of syslog message log
@XmlType(name = "SyslogSevity")
public enum SyslogSeverityDO implements Serializable {
	UNKNOWN(0), EMERGENCY(1), ALERT(2), CRITICAL(3), ERROR(4), WARNING(5),
	NOTICE(6), INFO(7), DEBUG(8);

	private int severity;
	private SyslogSeverityDO(int val) {
		severity = val;
	}
	public int value() {
		return severity;
	}

	/**
	 * Unlike the facility lookups, this never returns null: an unmatched number such as 9 returns
	 * UNKNOWN.
	 */
	public static SyslogSeverityDO valueOf(int value) {
		SyslogSeverityDO[] ss = SyslogSeverityDO.values();
		for(SyslogSeverityDO sev: ss) {
			if ( sev.value() == value )
				return sev;
		}
		return SyslogSeverityDO.UNKNOWN;
		
	}

}
