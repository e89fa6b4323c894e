/*
 * Decides whether a syslog entry passes a channel.
 */
package com.cisco.dcbu.sm.server.em;

import com.cisco.dcbu.lib.channel.ChannelFilterIf;
import com.cisco.dcbu.sm.common.event.SyslogEntry;

import java.util.regex.Pattern;

/**
 * accept returns true as soon as any one configured criterion matches, so the criteria are
 * alternatives rather than all being required. A criterion given as null is skipped, and a filter
 * with every criterion null accepts nothing.
 */
class SyslogFilter implements ChannelFilterIf {
	Pattern _facility;
	Pattern _severity;
	String _event;
	String _description;
	/**
	 * Facility and severity are compiled as regular expressions here, so an invalid pattern throws
	 * PatternSyntaxException from the constructor.
	 */
	SyslogFilter(String facility, String event, String severity,
			String description) {
		if (facility != null)
			_facility = Pattern.compile(facility);
		_event = event;
		if (severity != null)
			_severity = Pattern.compile(severity);
		_description = description;
	}

	public boolean accept(Object obj) {
		SyslogEntry levent = (SyslogEntry) obj;
		if (_facility != null && match(_facility, levent.getFacility())) {
			return true;
		} else if (_event != null && levent.getEvent().indexOf(_event) != -1) {
			return true;
		} else if (_severity != null
				&& match(_severity, String.valueOf(levent.getSeverity()))) {
			return true;
		} else if (_description != null
				&& levent.getDescription().indexOf(_description) != -1) {
			return true;
		} else
			return false;
	}

	/**
	 * The pattern must match the whole string, not just a part of it.
	 */
	final boolean match(Pattern p, String s) {
		return p.matcher(s).matches();
	}
}
