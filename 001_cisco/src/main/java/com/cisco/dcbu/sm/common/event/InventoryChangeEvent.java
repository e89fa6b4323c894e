/*
 * Serializable event carrying one inventory component and a byte code for the kind of change. It
 * does not extend EventBase, so it has no getSource.
 */
package com.cisco.dcbu.sm.common.event;

import com.cisco.dcbu.sm.common.model.InventoryComponent;

import java.io.Serializable;

/**
 * An inventory component of a switch was created (1), removed (2) or updated (3).
 */
public class InventoryChangeEvent implements Serializable {
    static final long serialVersionUID = 1L;

    private final InventoryComponent _entity;
    private final byte _eventType;

    public InventoryChangeEvent(InventoryComponent entity, byte eventType) {
        _entity = entity;
        _eventType = eventType;
    }

    public InventoryComponent getEntity() { return _entity; }
    public byte getEventType() { return _eventType; }

    public String toString() {
        // The change code is printed as its number, not as a name.
        return "InventoryChangeEvent " + _eventType + " " + _entity;
    }
}
