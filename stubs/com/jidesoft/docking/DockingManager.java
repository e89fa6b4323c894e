// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.docking;

import com.jidesoft.swing.LayoutPersistence;

/** Places the dockable frames of a window. */
public interface DockingManager extends LayoutPersistence {

    void addFrame(DockableFrame frame);

    DockableFrame getFrame(String key);
}
