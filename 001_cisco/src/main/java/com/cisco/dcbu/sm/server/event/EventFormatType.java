package com.cisco.dcbu.sm.server.event;

/**
 * The kind of object an event message is about; its value heads the message that
 * EventBuilder formats.
 */
public enum EventFormatType {
    HOST("Host"),
    STORAGE("Storage"),
    ISL("ISL"),
    NPLINK("NPV Link"),
    OTHER("Other");

    private final String _value;

    EventFormatType(String value) {
        _value = value;
    }

    public String getValue() {
        return _value;
    }
}
