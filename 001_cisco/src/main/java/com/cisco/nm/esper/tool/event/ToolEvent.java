package com.cisco.nm.esper.tool.event;

import com.cisco.nm.esper.tool.Tool;

import java.util.EventObject;

/**
 * Change of state of a tool. The type is one of the codes that ToolEquipped.fireToolEvent is given:
 * 33 activating, 32 activated, 17 suspending, 16 suspended, 49 resuming, 48 resumed,
 * 65 terminating, 64 terminated.
 */
public class ToolEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    private final int type;

    public ToolEvent(Tool tool, int type) {
        super(tool);
        this.type = type;
    }

    public Tool getTool() {
        return (Tool)getSource();
    }

    public int getType() {
        return type;
    }
}
