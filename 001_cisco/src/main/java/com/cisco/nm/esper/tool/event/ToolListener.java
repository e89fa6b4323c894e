package com.cisco.nm.esper.tool.event;

import java.util.EventListener;

/**
 * Listens to the changes of state of the tools of a ToolEquipped component.
 */
public interface ToolListener extends EventListener {
    void toolActivating(ToolEvent e);
    void toolActivated(ToolEvent e);
    void toolSuspending(ToolEvent e);
    void toolSuspended(ToolEvent e);
    void toolResuming(ToolEvent e);
    void toolResumed(ToolEvent e);
    void toolTerminating(ToolEvent e);
    void toolTerminated(ToolEvent e);
}
