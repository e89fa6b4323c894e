// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.swing;

/** Something whose layout can be loaded and saved. */
public interface LayoutPersistence {

    void loadLayoutData();

    void saveLayoutData();
}
