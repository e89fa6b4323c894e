// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.docking.event;

import com.jidesoft.docking.DockableFrame;

import java.util.EventObject;

/** Something that happened to a dockable frame. */
public class DockableFrameEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public DockableFrameEvent(DockableFrame frame) {
        super(frame);
    }

    public DockableFrame getDockableFrame() {
        return (DockableFrame) getSource();
    }
}
