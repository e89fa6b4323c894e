/*
 * Holds one syslog line, either parsed from a received UDP datagram by two regular expressions or
 * assembled by the server from its parts, in which case the raw text is built from the fields.
 * Both paths fill the same fields, which the getters only read back; isValid tells whether the
 * parse found enough to use.
 */
package com.cisco.dcbu.sm.common.event;

import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One syslog message: received from a switch (a UDP packet of the form
 * "&lt;PRI&gt;... %FACILITY-SEVERITY-EVENT: description") or made by the server for its
 * accounting log.
 */
public class SyslogEntry implements Serializable {
    static final long serialVersionUID = 1L;

    /**
     * Matches a leading priority such as "<189>" after optional blanks.
     */
    static final Pattern PRI = Pattern.compile("^\\s*<(\\d+)>");
    /**
     * The facility group is lazy so it may hold hyphens: "%VSHD-SLOT1-5-X: up" gives facility
     * VSHD-SLOT1, severity 5, event X and description up; (?s) lets the description span lines.
     */
    static final Pattern MSG = Pattern.compile("%([A-Za-z0-9_]+(?:-[A-Za-z0-9_]+)*?)-(\\d)-([A-Za-z0-9_]+)\\s*:\\s*((?s).*)");

    private Object _source;
    private InetAddress _addr;
    private long _timestamp;
    private String _raw;
    private String _facility;
    private String _event;
    private String _description;
    private int _severity = Severity.INFO.getValue();
    /**
     * The ids stay at -1 unless a server constructor or setGroupId supplies them; a parsed packet
     * sets neither.
     */
    private long _dcDbId = -1L;
    private int _dcType;
    private long _groupId = -1L;
    private boolean _valid;

    /** A message received from a switch. */
    public SyslogEntry(DatagramPacket pkt) {
        _timestamp = System.currentTimeMillis();
        _addr = pkt.getAddress();
        // Uses the platform default charset; trim drops a trailing newline.
        _raw = new String(pkt.getData(), pkt.getOffset(), pkt.getLength()).trim();
        String rest = _raw;
        Matcher p = PRI.matcher(rest);
        if (p.find()) {
            int pri = Integer.parseInt(p.group(1));
            // A syslog priority is facility times eight plus severity, so the low three bits are
            // the severity: 189 & 7 = 5.
            _severity = pri & 7;
            rest = rest.substring(p.end());
        }
        Matcher m = MSG.matcher(rest);
        // find lets text such as a timestamp come before the percent sign; this severity digit
        // replaces the one taken from the priority.
        if (m.find()) {
            _facility = m.group(1);
            _severity = Integer.parseInt(m.group(2));
            _event = m.group(3);
            _description = m.group(4).trim();
            _valid = true;
        } else {
            _facility = "";
            _event = "";
            _description = rest.trim();
            // Unparsed text counts as valid only with a sender address and some text.
            _valid = _addr != null && _description.length() > 0;
        }
    }

    /** An accounting entry made by the server: the description carries the user. */
    public SyslogEntry(InetAddress addr, long dcDbId, String facility, String event, String user,
            String description, int severity, int dcType) {
        this(null, addr, dcDbId, facility, event, user, description, severity, dcType);
    }

    public SyslogEntry(Object source, InetAddress addr, long dcDbId, String facility, String event,
            String user, String description, int severity, int dcType) {
        _source = source;
        _addr = addr;
        _dcDbId = dcDbId;
        _facility = facility;
        _event = event;
        _severity = severity;
        _dcType = dcType;
        _timestamp = System.currentTimeMillis();
        // User "admin" and description "login" give "::admin:login"; nulls become empty, so both
        // null give ":::".
        _description = "::" + (user == null ? "" : user) + ":" + (description == null ? "" : description);
        _raw = "%" + facility + "-" + severity + "-" + event + ": " + _description;
        _valid = true;
    }

    public SyslogEntry(Object source, InetAddress addr, long dcDbId, String facility, String event,
            String user, String description, int severity, int dcType, long groupId) {
        this(source, addr, dcDbId, facility, event, user, description, severity, dcType);
        _groupId = groupId;
    }

    public Object getSource() { return _source; }
    public InetAddress getAddr() { return _addr; }
    public long getTimestamp() { return _timestamp; }
    public String getRaw() { return _raw; }
    public String getMessage() { return _raw; }
    public String getFacility() { return _facility; }
    public String getEvent() { return _event; }
    public String getDescription() { return _description; }
    public int getSeverity() { return _severity; }
    public long getDCDBId() { return _dcDbId; }
    public int getDCType() { return _dcType; }
    public long getGroupId() { return _groupId; }
    public void setGroupId(long groupId) { _groupId = groupId; }
    public boolean isValid() { return _valid; }

    public String toString() {
        return _raw;
    }
}
