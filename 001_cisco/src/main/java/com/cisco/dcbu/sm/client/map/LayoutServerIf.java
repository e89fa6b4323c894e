/*
 * Contract for layout engines: set the drawing area, lay out a topology graph, stop a running
 * layout.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.TopologyGraph;

public interface LayoutServerIf {
	public void setSize(int width, int height);
	public void interrupt();
	public void layout(TopologyGraph topologyGraph, int divideDegree, boolean layoutOnlyNew) throws Exception;
}
