// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.swing;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads and saves the layouts of several parts together. This stand-in keeps no layout between
 * runs: loading lays each part out in its initial arrangement, and saving keeps nothing.
 */
public class LayoutPersistenceManager implements LayoutPersistence {

    private final List<LayoutPersistence> parts = new ArrayList<LayoutPersistence>();
    private String profileKey;
    private boolean usePref = true;
    private String layoutDirectory;

    public LayoutPersistenceManager() {
    }

    public void setProfileKey(String profileKey) {
        this.profileKey = profileKey;
    }

    public void setUsePref(boolean usePref) {
        this.usePref = usePref;
    }

    public void setLayoutDirectory(String layoutDirectory) {
        this.layoutDirectory = layoutDirectory;
    }

    public void addLayoutPersistence(LayoutPersistence part) {
        parts.add(part);
    }

    public void loadLayoutData() {
        for (LayoutPersistence part : parts) {
            part.loadLayoutData();
        }
    }

    public void saveLayoutData() {
        for (LayoutPersistence part : parts) {
            part.saveLayoutData();
        }
    }
}
