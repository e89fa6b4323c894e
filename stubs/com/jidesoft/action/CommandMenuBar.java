// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.action;

/** A command bar that holds the menus of a window. */
public class CommandMenuBar extends CommandBar {

    private static final long serialVersionUID = 1L;

    public CommandMenuBar() {
        this("");
    }

    public CommandMenuBar(String key) {
        super(key);
        setMenuBar(true);
    }
}
