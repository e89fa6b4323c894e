/*
 * Computes screen positions for the nodes and subgraphs of a TopologyGraph by mirroring them into
 * an LxGraph, running a spring layout over it, and copying the resulting coordinates back. layout
 * first recurses into expanded, visible subgraphs. getServerGraph then builds the Lx rectangles
 * and links, tying each model object and its Lx component together through userObject and
 * userData; busy switches are pre-laid out in their own smaller spring layouts by
 * processComplexSwitchNode. copyGeometry scales the result into the configured area, sizes icons
 * and label fonts and clears the cross references, then freeResources empties the layout manager.
 * Layout size and the fixed-node constraint are static and shared by all instances, while
 * _layoutManager holds one layout at a time.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.map.common.MultipleLinkHandler;
import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.map.common.TopologyNodePainter;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.model.palette.NodeLabelPalette;
import com.cisco.nm.esper.model.palette.NodePalette;
import com.cisco.nm.esper.shape.Bounds;
import com.loox.jloox.LxAbstractGraph;
import com.loox.jloox.LxAbstractLink;
import com.loox.jloox.LxComponent;
import com.loox.jloox.LxGraph;
import com.loox.jloox.LxLayoutManager;
import com.loox.jloox.LxLink;
import com.loox.jloox.LxRectangle;
import com.loox.jloox.layout.LxHierarchicalLayout;
import com.loox.jloox.layout.LxSpringLayout;
import com.loox.jloox.layout.LxSpringNodeConstraints;

import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class TopologyLayoutServer implements LayoutServerIf {

	/**
	 * Spring layout created by getServerGraph for the graph being laid out; layout runs it and
	 * then sets it back to null, so it only exists during a single layout call.
	 */
	private LxLayoutManager _layoutManager = null;
	/**
	 * One constraint marked fixed, shared by every node that already has a position, so the spring
	 * layout keeps those nodes where they are; only the first constructed instance creates it.
	 */
	private static LxSpringNodeConstraints _SpringNodeConstraints;
	/**
	 * Target layout area shared by all instances, 500 by 500 until setSize changes it.
	 */
	private static int _layoutWidth = 500;
	private static int _layoutHeight = 500;
	public static Logger _Logger = Logger.getLogger(TopologyLayoutServer.class);

	/**
	 * Only the first instance sets up the shared constraint and builds a throwaway LxGraph on a
	 * separate thread, so the constructor returns without waiting for that construction.
	 */
	public TopologyLayoutServer() {
		if (_SpringNodeConstraints == null) {
			_SpringNodeConstraints = new LxSpringNodeConstraints();
			_SpringNodeConstraints.setFixed(true);

			Thread initThread = new Thread("Init Layout Server Thread") {
				@Override
				public void run() {
					new LxGraph();
				}
			};
			initThread.start();
		}
	}

	@Override
	public void setSize(int width, int height) {
		// Values of 1 or less are ignored and the previous size is kept, e.g. setSize(0, 300) only
		// changes the height.
		if (width > 1)
			_layoutWidth = width;
		if (height > 1)
			_layoutHeight = height;
	}

	/**
	 * Does nothing, so a running layout cannot be stopped through this method.
	 */
	@Override
	public void interrupt() {
	}

	@Override
	public void layout(TopologyGraph graph, int divideDegree, boolean zero)
			throws Exception {
		// The top-level call always uses size parameters, so the graph is scaled into the
		// configured width and height.
		layout(graph, true, divideDegree, zero);
	}

	@SuppressWarnings("unchecked")
	public void layout(TopologyGraph graph, boolean useSizeParams,
			int divideDegree, boolean zero) throws Exception {
		layout(graph, useSizeParams, 0, 0, divideDegree, zero);
	}

	/**
	 * When zero is true, nodes without a fixed location ignore their current centers and start
	 * from random points. A divideDegree of 0 turns off the cluster pass, and otherwise it is the
	 * minimum number of visible end nodes that makes a switch a cluster.
	 */
	@SuppressWarnings("unchecked")
	public void layout(TopologyGraph graph, boolean useSizeParams, int offX,
			int offY, int divideDegree, boolean zero) throws Exception {
		try {
			// Returns early for a null graph or one with neither subgraphs nor nodes; an exception
			// thrown by this check is only logged, and layout continues.
			if (graph == null || (graph.graphs() == null ||
					graph.graphs().size() < 1) && 
					(graph.nodes() == null || graph.nodes().size() < 1)) 
				return;
		} catch (Exception ex) {
			_Logger.error("TopologyLayoutServer.layout() " + ex.getMessage());
		}

		// layout all sub graphs of the graph
		if (graph.graphs() != null && graph.graphs().size() > 0) {
			// Only a lone subgraph inherits useSizeParams; with several, each is sized from its
			// own node count in getServerGraph instead of filling the whole area.
			boolean subGraphSizeParams = useSizeParams;
			if (graph.graphs().size() != 1)
				subGraphSizeParams = false;

			if (_layoutManager != null)
				((LxSpringLayout) _layoutManager).setSpecifyLayoutSize(false);

			for (Iterator graphIter = graph.graphs().iterator(); graphIter
					.hasNext();) {
				TopologyGraph g = (TopologyGraph) graphIter.next();
				// Children are laid out before their parent, so getServerGraph can size each
				// subgraph's rectangle from its already computed bounds; collapsed or hidden
				// subgraphs keep their previous geometry.
				if (g.isExpanded() && g.isVisible())
					layout(g, subGraphSizeParams, divideDegree, zero);
			}
		}

		// layout the graph
		LxAbstractGraph lxgraph = getServerGraph(graph, useSizeParams,
				divideDegree, zero);

		if (lxgraph.getComponents() != null
				&& lxgraph.getComponents().length > 600)
			;

		// With fewer than two components there is nothing to arrange, so the node marks are
		// cleared and the graph's bounds are only compacted.
		if (lxgraph != null && lxgraph.getComponents().length > 1) {
			// A failing run is only logged and geometry is still copied from whatever positions
			// the components hold; the finally block frees resources even if copyGeometry throws
			// and resets the manager so the next call builds a new one.
			try {
				try {
					_layoutManager.run();
				} catch (Exception e) {
					_Logger.error("logEmptyCatch",e);
				}

				copyGeometry(graph, lxgraph, offX, offY, useSizeParams);

			} catch (Exception ex) {
				throw ex;
			} finally {
				freeResources(lxgraph);
				_layoutManager = null;
				lxgraph = null;
			}
		} else {
			// Clearing userObject undoes the link made in getServerGraph; without it a later
			// layout would skip these nodes as already inserted.
			if (lxgraph != null && lxgraph.getComponents() != null)
				for (LxComponent c : lxgraph.getComponents())
					if (c.getUserData() instanceof TopologyNode)
						((TopologyNode) c.getUserData()).setUserObject(null);
			graph.compactBounds();
		}
	}

	/**
	 * Builds the LxGraph and sets _layoutManager as a side effect, returning null if the LxGraph
	 * cannot be created.
	 */
	public LxAbstractGraph getServerGraph(TopologyGraph graph,
			boolean useSizeParams, final int divideDegree, boolean zero)
			throws Exception {
		LxAbstractGraph lxgraph = null;
		try {
			lxgraph = new LxGraph();
		} catch (Exception ex) {
			_Logger.error("TopologyLayoutServer.getServerGraph() "
					+ ex.getMessage());
			return null;
		}

		// define layout manager
		if (graph instanceof SmMap
				&& ((SmMap) graph).isRestrictedTopology()) {
			_layoutManager = init(lxgraph, _layoutWidth, _layoutHeight); 
		}
		else
			_layoutManager = init(lxgraph, _layoutWidth, _layoutHeight);

		// add nodes and edges
		ArrayList<LxComponent> roots = (ArrayList<LxComponent>) new HashedArrayList();
		LxComponent lxnode;
		LxComponent source = null;
		LxComponent target = null;
		LxAbstractLink lxedge = null;

		// Without size parameters the area follows the content: e.g. 4 nodes and 1 subgraph give
		// (4 + 5) * 25 = 225, always clamped to 50..500.
		int sizex = _layoutWidth;
		int sizey = _layoutHeight;
		if (!useSizeParams) {
			sizex = ((graph.nodes() != null ? graph.nodes().size() : 0) + (graph
					.graphs() != null ? graph.graphs().size() : 0) * 5) * 25;
			if (sizex < 50)
				sizex = 50;
			if (sizex > 500)
				sizex = 500;
			sizey = sizex;
		}

		if (graph.graphs() != null && graph.graphs().size() > 0) {
			for (Iterator graphIter = graph.graphs().iterator(); graphIter
					.hasNext();) {
				TopologyGraph g = (TopologyGraph) graphIter.next();
				if (g == null || !g.isVisible())
					;
				else {
					// Each visible subgraph becomes one rectangle at the origin sized to its
					// bounds; a negative dimension becomes 50, and neither dimension may exceed
					// the area.
					lxnode = new LxRectangle();
					lxnode.setUserData(g);
					lxnode.setLocation(0.0, 0.0);
					Bounds b = g.getBounds();
					int width = (int) b.getWidth();
					int height = (int) b.getHeight();
					if (width < 0)
						width = 50;
					if (width > sizex)
						width = sizex;
					if (height < 0)
						height = 50;
					if (height > sizey)
						height = sizey;
					lxnode.setSize(width, height);
					g.setUserObject(lxnode);
					lxgraph.add(lxnode);
					_layoutManager.add(lxnode);
				}
			}
		}

		if (graph.nodes() != null && graph.nodes().size() > 0) {
			TopologyNode node;
			Iterator nodeIter = graph.nodes().iterator();
			boolean fixed = false;

			// Node icon size. With size parameters, e.g. a 500 by 500 area, 20 nodes and 2
			// subgraphs give 250000 / 130 / 30 = 64, capped at 32; the node list is non-empty
			// here, so the divisor is at least 1.
			int n = 16;
			if (useSizeParams) {
				// wild conjecture how big should node dimensions be...
				n = (graph.nodes() != null ? graph.nodes().size() : 0)
						+ (graph.graphs() != null ? graph.graphs().size() : 0)
						* 5;
				n = (sizex * sizey) / 130 / n;
				if (n > 32)
					n = 32;
				else if (n < 4)
					n = 4;
			}

			Point p = new Point(0, 0);

			// Cluster pass: visible switches with at least divideDegree visible end nodes are
			// collected; an exception for one node is logged at trace level and that node is
			// skipped.
			if (divideDegree != 0) {
				ArrayList<ClutteredSwitchNode> clutteredNodes = (ArrayList<ClutteredSwitchNode>) new HashedArrayList();
				ClutteredSwitchNode cNode;
				ArrayList endNodes = null;
				while (nodeIter.hasNext()) {
					node = (TopologyNode) nodeIter.next();
					try {
						if (node instanceof SwitchNode) {
							if (node.isVisible()) {
								endNodes = ((SwitchNode) node)
										.getVisibleEndNodes(null);
								if (endNodes.size() >= divideDegree) {
									clutteredNodes.add(new ClutteredSwitchNode(
											node, endNodes));
								}
							}
						}
					} catch (Exception ex) {
						if (_Logger.isTraceEnabled())
							_Logger.trace(ex.getMessage(), ex);
					}
				}
				if (clutteredNodes.size() > 0) {
					ClutteredSwitchNode[] cNodes = clutteredNodes
							.toArray(new ClutteredSwitchNode[clutteredNodes
									.size()]);
					// Clusters are handled in ClutteredSwitchNode's natural order; each call marks
					// the nodes it places through setUserObject, so later clusters and the main
					// loop skip them.
					Arrays.sort(cNodes);
					for (int i = 0; i < cNodes.length; i++)
						processComplexSwitchNode(lxgraph, _layoutManager,
								cNodes[i]._switchNode, sizex, sizey, n,
								cNodes[i]._endNodes, zero);
				}
			}

			nodeIter = graph.nodes().iterator();
			while (nodeIter.hasNext()) {
				node = (TopologyNode) nodeIter.next();
				if (node == null)
					continue;

				// Hidden nodes stay out of the layout graph: unless fixed their center goes to the
				// origin, and their icon is n capped at the painter's image width, or 3n/4 if the
				// painter cannot be read as a TopologyNodePainter.
				if (!node.isVisible()) {// update icon of not visible nodes
					if (!node.isLocationFixed())
						node.setIconCenter(0.0, 0.0);
					try {
						TopologyNodePainter np = (TopologyNodePainter) node
								.getPainter();
						if (n > np.getImageWidth())
							n = np.getImageWidth();
						node.setIconSize(n, n);
					} catch (Exception e) {
						node.setIconSize(3 * n / 4, 3 * n / 4);
					}
					continue;
				}

				// skip nodes already inserted in layout graph
				if (node.getUserObject() != null) {
					continue;
				}

				lxnode = new LxRectangle();
				if (node.isRoot())
					roots.add(lxnode);

				lxnode.setUserData(node);
				node.setUserObject(lxnode);
				p.y = 0;
				p.x = 0;
				// A center of (0, 0) means no position: the node starts at (int)(random * 1000) %
				// sizex, e.g. 0..224 for an area of 225, and is left free; a node with any other
				// center is pinned by the fixed constraint.
				if (node.isLocationFixed() || !zero) {
					p.x = (int) node.getIconCenterX();
					p.y = (int) node.getIconCenterY();
				}

				if (p.x == 0 && p.y == 0) {
					fixed = false;
					p.x = (int) (Math.random() * 1000) % sizex;
					p.y = (int) (Math.random() * 1000) % sizey;
				} else
					fixed = true;

				lxnode.setLocation(p.x, p.y);
				lxnode.setSize(n, n);
				lxgraph.add(lxnode);
				_layoutManager.add(lxnode);
				if (fixed)
					((LxSpringLayout) _layoutManager).setNodeConstraints(
							lxnode, _SpringNodeConstraints);
			}
		}

		if (graph.edges() != null && graph.edges().size() > 0) {
			TopologyLink edge;
			Iterator edgeIter = graph.edges().iterator();
			while (edgeIter.hasNext()) {
				edge = (TopologyLink) edgeIter.next();
				// An edge with a dummy link is included only if it is the dummy, any other only if
				// visible; edges already linked by the cluster pass are skipped.
				if ((edge.hasDummyLink() ? !edge.isDummyLink() : !edge
						.isVisible()) || edge.getUserObject() != null)
					continue;

				source = (LxComponent) edge.getSourceNode().getUserObject();
				target = (LxComponent) edge.getTargetNode().getUserObject();
				// A link is made only when both endpoints were added as rectangles; edges to
				// hidden nodes are dropped.
				if (source != null && target != null) {
					LxLink link = new LxLink(source.getHandle(0),
							target.getHandle(0));
					edge.setUserObject(link);
					lxgraph.add(link);
				}
			}
		}

		if (roots != null && roots.size() > 0 && graph instanceof SmMap
				&& ((SmMap) graph).isRestrictedTopology()) {
		}

		return lxgraph;
	}

	/**
	 * Lays out one switch and its end nodes in a separate square spring layout at a random origin,
	 * then hands that sub-layout to the main manager.
	 */
	private void processComplexSwitchNode(LxAbstractGraph graph,
			LxLayoutManager lm, TopologyNode nd, int sizex, int sizey, int n,
			ArrayList list, boolean zero) {
		if (list == null || list.size() == 0)
			return;
		// The side grows with the cluster, e.g. 20 end nodes at n 16 give 160; factor, e.g. 100
		// owner nodes / 20 = 5, caps it at 2 * 500 / 5 = 200, and it never drops below 80.
		double size = (list.size() * n) / 2;
		double factor = 2;
		// If the owner is not a TopologyGraph or has no node list, the warning is logged and
		// factor stays 2.
		try {
			factor = (double) ((TopologyGraph) nd.getOwner()).nodes().size()
					/ list.size();
		} catch (Exception e) {
			DefaultLogger._ExLogger.warn(e.getMessage(), e);
		}
		if (factor < 1)
			factor = 1;
		if (size > 2 * sizex / factor)
			size = 2 * sizex / factor;
		if (size > 2 * sizey / factor)
			size = 2 * sizey / factor;
		if (size < 80)
			size = 80;

		LxSpringLayout sp = new LxSpringLayout(graph, new Rectangle2D.Double(
				Math.random() * sizex, Math.random() * sizey, size, size));
		sp.setAutoEdgeLength(true);
		sp.setEpsilon(0.002);
		sp.setUseObjectsSizes(true);

		// The switch itself is placed with the same fixed-or-random rule as the main loop.
		boolean fixed = false;
		LxComponent lxnode = new LxRectangle();
		lxnode.setUserData(nd);
		nd.setUserObject(lxnode);
		Point p = new Point();
		p.y = 0;
		p.x = 0;
		if (nd.isLocationFixed() || !zero) {
			p.x = (int) nd.getIconCenterX();
			p.y = (int) nd.getIconCenterY();
		}

		if (p.x == 0 && p.y == 0) {
			fixed = false;
			p.x = ((int) (Math.random() * 1000)) % sizex;
			p.y = ((int) (Math.random() * 1000)) % sizey;
		} else
			fixed = true;

		lxnode.setLocation(p.x, p.y);
		lxnode.setSize(n, n);
		graph.add(lxnode);
		sp.add(lxnode);
		if (fixed)
			sp.setNodeConstraints(lxnode, _SpringNodeConstraints);

		for (int i = 0; i < list.size(); i++) {
			try {
				TopologyNode node = (TopologyNode) list.get(i);
				// End nodes already placed, and other switches, are left for their own cluster or
				// the main loop.
				if (node.getUserObject() != null || node instanceof SwitchNode)
					continue;

				lxnode = new LxRectangle();
				lxnode.setUserData(node);
				node.setUserObject(lxnode);
				p.y = 0;
				p.x = 0;
				if (node.isLocationFixed() || !zero) {
					p.x = (int) node.getIconCenterX();
					p.y = (int) node.getIconCenterY();
				}

				if (p.x == 0 && p.y == 0) {
					fixed = false;
					p.x = ((int) (Math.random() * 1000)) % sizex;
					p.y = ((int) (Math.random() * 1000)) % sizey;
				} else
					fixed = true;

				lxnode.setLocation(p.x, p.y);
				lxnode.setSize(n, n);
				graph.add(lxnode);
				sp.add(lxnode);
				if (fixed)
					sp.setNodeConstraints(lxnode, _SpringNodeConstraints);
			} catch (Exception e) {
			    _Logger.error("logEmptyCatch",e);
			}
		}

		LxComponent source = null;
		LxComponent target = null;
		LxAbstractLink lxedge = null;
		TopologyLink l;

		// Only edges touching the switch are linked here, and only when the other end already has
		// a rectangle; setting userObject keeps the main edge loop from adding them again.
		for (Iterator itr1 = nd.inedges(); itr1.hasNext();) {
			l = (TopologyLink) itr1.next();
			if (l.hasDummyLink() ? !l.isDummyLink() : !l.isVisible())
				continue;

			source = (LxComponent) l.getSourceNode().getUserObject();
			target = (LxComponent) l.getTargetNode().getUserObject();
			if (source != null && target != null) {
				LxLink link = new LxLink(source.getHandle(0), target.getHandle(
						0));
				l.setUserObject(link);
				graph.add(link);
			}
		}
		for (Iterator itr2 = nd.outedges(); itr2.hasNext();) {
			l = (TopologyLink) itr2.next();
			if (l.hasDummyLink() ? !l.isDummyLink() : !l.isVisible())
				continue;

			source = (LxComponent) l.getSourceNode().getUserObject();
			target = (LxComponent) l.getTargetNode().getUserObject();
			if (source != null && target != null) {
				LxLink link = new LxLink(source.getHandle(0), target.getHandle(
						0));
				l.setUserObject(link);
				graph.add(link);
			}
		}

		// The sub-layout runs now; it is then added as a component of the graph and of the main
		// manager.
		sp.run();

		graph.add(sp);
		lm.add(sp);
	}

	@SuppressWarnings("unchecked")
	private void copyGeometry(TopologyGraph graph, LxAbstractGraph lxgraph,
			int offX, int offY, boolean useSizeParams) {
		LxComponent comps[] = lxgraph.getComponents();
		int n = 0;
		// Estimates icon size from the component count, which also counts links and sub-layouts,
		// plus 5 per subgraph and the fabric's switch count; a graph that is not an SmMap throws
		// inside the try and is logged at trace level.
		if (useSizeParams) {
			// estimate node dimensions
			n = (comps != null ? comps.length
					: graph.nodes() != null ? graph.nodes().size() : 0)
					+ (graph.graphs() != null ? graph.graphs().size() : 0) * 5;
			try {
				if (graph != null
						&& ((SmMap)graph).getFabric() != null
						&& ((SmMap)graph).getFabric().getSwitches() != null)
					n += ((SmMap)graph).getFabric().getSwitches().length;
			} catch (Exception ex) {
				if (_Logger.isTraceEnabled())
					_Logger.trace("logEmptyCatch - getSwitches graph="
							+ graph.getText(), ex);
			}
			n = (_layoutWidth * _layoutHeight) / 130 / n;
			if (n > 32)
				n = 32;
			else if (n < 8)
				n = 8;
		} else
			n = 16;

		// l, r, t and b start at opposite extremes so the first node sets every bound.
		double x = 0, y = 0, sx = 1, sy = 1, l = 10000, r = -10000, b = -10000, t = 10000;
		LxComponent lxnode;
		Transform ident = new Transform();
		Rectangle rect = null;
		int lw = 0, rw = 0, th = 0, bh = 0;
		int maxW = 8;

		if (useSizeParams) {

			// evaluate scale factor
			for (int i = 0; i < comps.length; i++) {
				try {
					lxnode = comps[i];
					if (!(lxnode instanceof LxLayoutManager)
							&& lxnode.getUserData() != null
							&& lxnode.getUserData() instanceof TopologyNode) {
						TopologyNode node = (TopologyNode) lxnode.getUserData();
						node.setUserObject(null);
						
						// getPaintBounds is fetched at most once per node; the sizes of the
						// extreme nodes give half-icon margins so edge icons stay inside the area.
						rect = null;
						x = lxnode.getX();
						y = lxnode.getY();
						if (x < l) {
							l = x;
							if (rect == null)
								rect = node.getPaintBounds(ident, rect);
							lw = (int) rect.getWidth();
						}
						if (x > r) {
							r = x;
							if (rect == null)
								rect = node.getPaintBounds(ident, rect);
							rw = (int) rect.getWidth();
						}
						if (y < t) {
							t = y;
							if (rect == null)
								rect = node.getPaintBounds(ident, rect);
							th = (int) rect.getHeight();
						}
						if (y > b) {
							b = y;
							if (rect == null)
								rect = node.getPaintBounds(ident, rect);
							bh = (int) rect.getHeight();
						}
						try {
							TopologyNodePainter np = (TopologyNodePainter) node
									.getPainter();
							if (np.getImageWidth() > maxW)
								maxW = np.getImageWidth();
						} catch (Exception e) {
						}
					}
				} catch (Exception ex) {
					_Logger.warn("copyGeometry", ex);
				}
			}

			// E.g. a spread of 400 with lw and rw 40 in a 500 wide area gives sx = (500 - 20 - 20)
			// / 400 = 1.15, truncated to three decimals.
			x = r - l;
			y = b - t;
			if (lw > 80)
				lw = 80;
			if (rw > 80)
				rw = 80;
			if (th > 80)
				th = 80;
			if (bh > 80)
				bh = 80;
			sx = (_layoutWidth - lw / 2 - rw / 2) / x;
			sx = ((int) (1000 * sx)) / 1000.0;
			sy = (_layoutHeight - th / 2 - bh / 2) / y;
			sy = ((int) (1000 * sy)) / 1000.0;

		}// if (useSizeParams)
		else {
			// Without size parameters sx and sy stay 1; this pass only clears the links and finds
			// the widest image.
			for (int i = 0; i < comps.length; i++) {
				lxnode = comps[i];
				if (!(lxnode instanceof LxLayoutManager)
						&& lxnode.getUserData() != null
						&& lxnode.getUserData() instanceof TopologyNode) {
					TopologyNode node = (TopologyNode) lxnode.getUserData();
					node.setUserObject(null);
					try {
						TopologyNodePainter np = (TopologyNodePainter) node
								.getPainter();
						if (np.getImageWidth() > maxW)
							maxW = np.getImageWidth();
					} catch (Exception e) {
					}
				}
			}
		}//else (useSizeParams)

		// copy components geometry back to nodes
		try {
			// Label font follows icon size: n 16 gives (16 + 3) / 5 + 4 = 7 points, and n of 32 or
			// more gives 11; it is set on the shared palettes.
			int fs = 11;
			if (n < 32)
				fs = (n + 3) / 5 + 4;
			Font font = new Font("sans-serif", Font.PLAIN, fs);
			NodePalette.INSTANCE.setFont(font);
			NodeLabelPalette.INSTANCE.setFont(font);
		} catch (Exception e) {
			_Logger.error("logEmptyCatch - setFont",e);
		}
		// Zeroed so the centering terms below add nothing beyond the offsets.
		if (rect == null)
			rect = new Rectangle(0, 0, 0, 0);
		else
			rect.setRect(0, 0, 0, 0);

		for (int i = 0; i < comps.length; i++) {
			lxnode = comps[i];
			if (lxnode.getUserData() instanceof TopologyNode) {
				TopologyNode node = (TopologyNode) lxnode.getUserData();
				if (node == null)
					continue;

				// The extreme node lands lw / 2 from the edge, and the rest are scaled by sx and
				// sy.
				x = lw / 2 + (lxnode.getX() - l) * sx;
				y = th / 2 + (lxnode.getY() - t) * sy;
				try {
					TopologyNodePainter np = (TopologyNodePainter) node
							.getPainter();
					// Icons scale with image width relative to the widest, e.g. n 16, width 24,
					// maxW 48 give 17 * 24 / 48 = 8; 0 becomes 3n/4 and anything below 8 becomes
					// 8.
					int nn = (n + 1) * np.getImageWidth() / maxW;
					if (nn == 0)
						nn = n * 3 / 4;
					else if (nn < 8)
						nn = 8;

					node.setIconSize(nn, nn);
				} catch (Exception e) {
					try {
						node.setIconSize(n * 3 / 4, n * 3 / 4);
					} catch (Exception ex) {
						if (_Logger.isTraceEnabled())
							_Logger.trace("logEmptyCatch - node.setIconSize()", ex);
					}
				}
				// Nodes with a fixed location keep their center and only get a new icon size.
				if (!node.isLocationFixed())
					try {
						node.setIconCenter((int) x + offX + rect.getWidth()
								/ 2.0, (int) y + offY + rect.getHeight() / 2.0);
					} catch (Exception e) {
						if (_Logger.isTraceEnabled())
							_Logger.trace("logEmptyCatch - node.setIconCenter()", e);
					}
			} else if (lxnode.getUserData() instanceof TopologyGraph) {
				TopologyGraph node = (TopologyGraph) lxnode.getUserData();
				if (node == null)
					continue;
				// A subgraph is centered on its rectangle plus the offsets.
				node.setCenter(lxnode.getX() + lxnode.getWidth() / 2.0 + offX,
						lxnode.getY() + lxnode.getHeight() / 2.0 + offY);
			}
			// Breaks the component-to-model link so the Lx graph does not hold the model.
			lxnode.setUserData(null);
		}

		// Each edge loses its Lx link, which is removed from the graph and detached; a hidden
		// dummy edge makes MultipleLinkHandler handle its two endpoints.
		if (graph.edges() != null) {
			TopologyLink edge;
			Iterator edgeIter = graph.edges().iterator();
			while (edgeIter.hasNext()) {
				edge = (TopologyLink) edgeIter.next();
				Object o = edge.getUserObject();
				edge.setUserObject(null);
				if (o != null && o instanceof LxLink) {
					try {
						LxLink ll = (LxLink) o;
						lxgraph.remove(ll);
						ll.setHandles(null, null);
					} catch (Exception ex) {
						_Logger.error("logEmptyCatch - link",ex);
					}
				}
				if (edge.isDummyLink() && !edge.isVisible())
					MultipleLinkHandler.getInstance().handle(
							edge.getSourceNode(), edge.getTargetNode());
			}
		}

		graph.compactBounds();

	}

	/**
	 * Uses _layoutManager, so it must run before layout resets that field to null.
	 */
	private void freeResources(LxAbstractGraph lxgraph) {
		if (lxgraph != null) {
			if (_layoutManager.getComponents() != null)
				_layoutManager.removeAll();
			lxgraph.cleanUp();
		}
	}

	/**
	 * Spring layout over (0, 0, w, h); the size is enforced only when both dimensions exceed 1,
	 * and node sizes are taken into account.
	 */
	private LxLayoutManager init(LxAbstractGraph graph, double w, double h) {
		LxSpringLayout lm = new LxSpringLayout(graph,
				new Rectangle2D.Double(0, 0, w, h));
		if (w > 1 && h > 1)
			lm.setSpecifyLayoutSize(true);
		lm.setAutoEdgeLength(true);
		lm.setEpsilon(0.002);
		lm.setUseObjectsSizes(true);
		return lm;
	}

	/**
	 * Arranges the graph with LxHierarchicalLayout over the same w by h area, with straightened
	 * paths.
	 */
	private LxLayoutManager initH(LxAbstractGraph graph, double w, double h) {
		LxHierarchicalLayout lm = new LxHierarchicalLayout(graph,
				new Rectangle2D.Double(0, 0, w, h));
		lm.setDirection(2);
		lm.setAlignment(1);
		lm.setStraightenPaths(true);

		return lm;
	}

}// class TopologyLayoutServer
