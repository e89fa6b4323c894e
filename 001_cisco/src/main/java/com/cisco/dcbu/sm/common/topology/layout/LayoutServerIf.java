package com.cisco.dcbu.sm.common.topology.layout;

/**
 * Simple interface to be implemented by servers that lay out a topology graph.
 * 
 */

public interface LayoutServerIf {

    /**
     * Sets the area that layout results are scaled into.
     */
    void setSize(int width, int height);

    void interrupt();

    void layout(ILogGraphIf topologyGraph, int iterations, boolean animate) throws Exception;
}
