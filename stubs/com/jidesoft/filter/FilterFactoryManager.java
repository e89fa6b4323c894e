// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.filter;

/** Where the filters that auto-filter headers offer are registered; the default ones match equal values. */
public class FilterFactoryManager {

    private boolean defaultsRegistered;

    public FilterFactoryManager() {
    }

    public void registerDefaultFilterFactories() {
        defaultsRegistered = true;
    }
}
