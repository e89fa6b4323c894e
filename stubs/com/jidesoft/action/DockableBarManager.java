// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.action;

import javax.swing.JComponent;

import com.jidesoft.swing.LayoutPersistence;

/** Places the command bars of a window above its main container. */
public interface DockableBarManager extends LayoutPersistence {

    JComponent getMainContainer();

    void addDockableBar(CommandBar bar);

    void setHidable(boolean hidable);

    void setFloatable(boolean floatable);

    void setShowContextMenu(boolean showContextMenu);
}
