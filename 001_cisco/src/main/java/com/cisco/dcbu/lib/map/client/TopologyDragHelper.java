package com.cisco.dcbu.lib.map.client;

import com.cisco.dcbu.lib.map.common.MultipleLinkHandler;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.nm.esper.model.DragHelper;
import com.cisco.nm.esper.model.Graph;

import java.util.Iterator;

/**
 * This class overrides <code>DragHelper.onDropAt</code> to render the topology
 * dragged properly.
 * <p>
 * After a drop, the links of the dragged nodes get their tooltips reset and
 * multiple links between the same nodes are handled again.
 * </p>
 */
public class TopologyDragHelper extends DragHelper {

	public TopologyDragHelper(Graph graph) {
		super(graph);
		// Remembers the most recently constructed helper so TopologyDragTool.reset can reach it
		// after dropping its own reference.
		_Instance = this;

	}

	/**
	 * Resets the tooltips of the links of the dropped nodes and re-handles
	 * links that involve dummy links.
	 * 
	 * @param x
	 *            and y are mouse coordinates.
	 */
	@Override
	public void onDropAt(double x, double y) {
		// The base drop runs first so link handling sees the new node positions.
		super.onDropAt(x, y);
		Iterator nodeItr = nodes();
		while (nodeItr.hasNext()) {
			TopologyNode n = (TopologyNode) nodeItr.next();
			Iterator itr1 = n.inedges();
			while (itr1.hasNext()) {
				TopologyLink l = (TopologyLink) itr1.next();
				// Hidden dummy links and real links that have dummy links are handled again for
				// their node pair. Visible dummy links only lose their tooltip, and plain links
				// reset their formatted tooltip.
				if (l.isDummyLink() && !l.isVisible()) {
					l.setTooltip(null);
					MultipleLinkHandler.getInstance().handle(
							l.getSourceNode(), l.getTargetNode());
				} else if (l.isDummyLink()) {
					l.setTooltip(null);
				} else if (!l.hasDummyLink()) {
					l.setFormattedTooltip(null);
				} else {
					l.setTooltip(null);
					MultipleLinkHandler.getInstance().handle(
							l.getSourceNode(), l.getTargetNode());
				}
			}

			// A link between two dragged nodes is visited both as an in-edge and an out-edge, so
			// its pair can be handled twice.
			Iterator itr2 = n.outedges();
			while (itr2.hasNext()) {
				TopologyLink l = (TopologyLink) itr2.next();

				if (l.isDummyLink() && !l.isVisible()) {
					l.setTooltip(null);
					MultipleLinkHandler.getInstance().handle(
							l.getSourceNode(), l.getTargetNode());
				} else if (l.isDummyLink()) {
					l.setTooltip(null);
				} else if (!l.hasDummyLink()) {
					l.setFormattedTooltip(null);
				} else {
					MultipleLinkHandler.getInstance().handle(
							l.getSourceNode(), l.getTargetNode());
				}
			}
		}

	}

	public void reset() {
		// Cancels the drag first, then empties the collected objects.
		onCancel();
		clear();
	}

	public static TopologyDragHelper getLastInstance() {
		return (_Instance);
	}

	private static TopologyDragHelper _Instance = null;
}
