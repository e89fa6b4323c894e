package com.cisco.dcbu.sm.common.topology.layout;

import java.util.Set;

/**
 * Simple interface to be implemented by topology graph that will be used as datasource 
 * for the iLog based graph layout.
 * 
 * @see LayoutServerIf#layout
 * 
 */
public interface ILogGraphIf {

    /**
     * The layout server iterates these sets, nodes before edges, when building its own model.
     */
    Set<ILogNodeIf> nodes();

    Set<ILogLinkIf> edges();
}
