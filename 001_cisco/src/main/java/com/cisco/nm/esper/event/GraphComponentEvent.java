/*
 * Event fired by a Component. It carries an int type code that tells listeners whether the graph
 * or the view changed.
 */
package com.cisco.nm.esper.event;

import java.awt.Component;
import java.util.EventObject;

public class GraphComponentEvent extends EventObject {
    /**
     * Type codes returned by getType. Each one is a separate bit.
     */
    public static final int GRAPH_CHANGED = 0x0001;
    public static final int VIEW_CHANGED  = 0x0002;
    int _type;

    public GraphComponentEvent(Component source, int type) {
        super(source);
        _type = type;
    }

    public int getType() {
        return _type;
    }
}
