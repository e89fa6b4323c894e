// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.docking.event;

import java.util.EventListener;

/** Hears what happens to dockable frames. */
public interface DockableFrameListener extends EventListener {

    void dockableFrameAdded(DockableFrameEvent event);

    void dockableFrameRemoved(DockableFrameEvent event);

    void dockableFrameShown(DockableFrameEvent event);

    void dockableFrameHidden(DockableFrameEvent event);

    void dockableFrameActivated(DockableFrameEvent event);

    void dockableFrameDeactivated(DockableFrameEvent event);
}
