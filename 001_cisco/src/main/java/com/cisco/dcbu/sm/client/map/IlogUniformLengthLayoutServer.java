/*
 * Runs the same pipeline as the spring engine but with a uniform-length-edges layout set to
 * respect node sizes. Each call clears old shapes, repopulates, lays out and writes positions
 * back.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.TopologyGraph;

import ilog.views.graphlayout.uniformlengthedges.IlvUniformLengthEdgesLayout;

public class IlogUniformLengthLayoutServer extends IlogLayoutServer
{
    IlvUniformLengthEdgesLayout layoutU = new IlvUniformLengthEdgesLayout();

    public IlogUniformLengthLayoutServer()
    {
        super();
        // layout and layoutU refer to one object, so interrupt stops this engine's layout.
        layout  = layoutU = new IlvUniformLengthEdgesLayout();
        layoutU.attach(adapter);
        layoutU.setRespectNodeSizes(true);
        layoutU.setCoordinatesMode(1);
    }

    public void layout(TopologyGraph topologyGraph, int divideDegree, boolean layoutOnlyNew)
     	throws Exception 
    {
    	nodes.clear();
    	links.clear();
    	grapher.deleteAll(false);
    	populateGrapher(topologyGraph);
    	layoutU.performLayout(true, false);
    	populateTopologyGraph(topologyGraph);
    }
}
