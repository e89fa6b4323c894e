// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.docking;

/** A window whose dockable frames a docking manager places. */
public interface DockableHolder {

    DockingManager getDockingManager();
}
