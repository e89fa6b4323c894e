// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.action;

/** A bar of buttons (or menus) that a dockable bar manager places at the top of a window. */
public class CommandBar extends javax.swing.JMenuBar {

    private static final long serialVersionUID = 1L;

    private String key;
    private int initIndex;
    private boolean menuBar;
    private int allowedDockSides;
    private boolean stretch;

    public CommandBar() {
        this("");
    }

    public CommandBar(String key) {
        this.key = key;
        setBorderPainted(false);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getInitIndex() {
        return initIndex;
    }

    /** The place of this bar among the bars of its manager, the lowest first. */
    public void setInitIndex(int initIndex) {
        this.initIndex = initIndex;
    }

    public void setMenuBar(boolean menuBar) {
        this.menuBar = menuBar;
    }

    public void setAllowedDockSides(int allowedDockSides) {
        this.allowedDockSides = allowedDockSides;
    }

    public boolean isStretch() {
        return stretch;
    }

    /** Whether the bar takes the whole width of its row. */
    public void setStretch(boolean stretch) {
        this.stretch = stretch;
    }
}
