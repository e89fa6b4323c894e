package com.cisco.dcbu.sm.server.event;

import java.io.Serializable;

/**
 * One stored event, in the form it is displayed: its source, description, severity label,
 * host time and the switch and fabric it came from.
 */
public class EventEntity implements Serializable {
    static final long serialVersionUID = 1L;

    private final String _source;
    private final String _description;
    private final String _severity;
    private final String _hostTime;
    private final String _swSysName;
    private final String _fabricName;

    public EventEntity(String source, String description, String severity, String hostTime,
            String swSysName, String fabricName) {
        _source = source;
        _description = description;
        _severity = severity;
        _hostTime = hostTime;
        _swSysName = swSysName;
        _fabricName = fabricName;
    }

    public String getSource() { return _source; }
    public String getDescription() { return _description; }
    public String getSeverity() { return _severity; }
    public String getHost_time() { return _hostTime; }
    public String getSw_sysName() { return _swSysName; }
    public String getFabricName() { return _fabricName; }
}
