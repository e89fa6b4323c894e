package com.cisco.dcbu.sm.common.topology.layout;

/**
 * Simple interface to be implemented by topology link that will be used as datasource 
 * for the iLog based graph layout.
 * 
 */
public interface ILogLinkIf {

    ILogNodeIf getSourceNode();

    ILogNodeIf getTargetNode();

    /**
     * Endpoint centers as whole numbers; the layout measures link lengths from these.
     */
    int getSourceY();

    int getSourceX();

    int getTargetX();

    int getTargetY();
}
