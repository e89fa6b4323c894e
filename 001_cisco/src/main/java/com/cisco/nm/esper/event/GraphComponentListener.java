/*
 * Listener for graph component events, with one callback for view changes and one for graph
 * changes.
 */
package com.cisco.nm.esper.event;

import java.util.EventListener;

public interface GraphComponentListener extends EventListener {
    public void viewChanged(GraphComponentEvent event);
    public void graphChanged(GraphComponentEvent event);
}
