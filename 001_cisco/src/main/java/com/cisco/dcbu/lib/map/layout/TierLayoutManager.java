package com.cisco.dcbu.lib.map.layout;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.nm.esper.lib.OwnedList;
import com.cisco.nm.esper.model.Node;

/**
 * The Tier layout style: the graph's nodes in rows (tiers) across the layout area, top to bottom,
 * in the order the graph holds them.
 */
class TierLayoutManager
{
	static void layout(TopologyGraph graph, int width, int height, boolean useSizeParams, int offX, int offY)
	{
		OwnedList nodes = (graph == null) ? null : graph.nodes();
		if (nodes == null || nodes.isEmpty()) return;
		int count = nodes.size();
		int perTier = (int) Math.ceil(Math.sqrt(count));
		int tiers = (count + perTier - 1) / perTier;
		// Without the size parameters the rows are laid out in a square of one row width per node.
		int w = useSizeParams ? width : perTier * 100;
		int h = useSizeParams ? height : tiers * 100;
		for (int i = 0; i < count; i++)
		{
			Node node = (Node) nodes.get(i);
			node.setIconCenter(offX + (i % perTier + 1) * w / (perTier + 1),
					offY + (i / perTier + 1) * h / (tiers + 1));
		}
	}
}
