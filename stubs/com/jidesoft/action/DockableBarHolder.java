// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.action;

/** A window whose command bars a dockable bar manager places. */
public interface DockableBarHolder {

    DockableBarManager getDockableBarManager();
}
