/*
 * Spring-embedder layout engine that rebuilds the ILOG graph on every call, runs the layout and
 * copies scaled positions back to the topology.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.TopologyGraph;

import ilog.views.graphlayout.springembedder.IlvSpringEmbedderLayout;

public class IlogSpringLayoutServer extends IlogLayoutServer
{
    IlvSpringEmbedderLayout layoutS = null;
    public IlogSpringLayoutServer()
    {
        super();
        layout  = layoutS = new IlvSpringEmbedderLayout();
        layoutS.attach(adapter);
        layoutS.setCoordinatesMode(1);
    }

    public void layout(TopologyGraph topologyGraph, int divideDegree, boolean layoutOnlyNew) throws Exception 
    {	
    	// Clearing the maps and grapher first keeps shapes from an earlier call out of this run.
    	nodes.clear();
    	links.clear();
    	grapher.deleteAll(false);
    	populateGrapher(topologyGraph);
    	layoutS.performLayout(true, false);
    	populateTopologyGraph(topologyGraph);
    }
}
