/*
 * Computes node positions for a TopologyGraph, either by passing it to TierLayoutManager or by
 * running a JLoox spring or circular layout manager. For those two styles, layout first recurses
 * into expanded visible subgraphs. getServerGraph then builds a scratch LxGraph of rectangles and
 * links that mirrors the graph and loads the rectangles into both managers. The chosen manager
 * runs, copyGeometry writes the positions back into the model, and freeResources empties the
 * managers. Style, layout size and the pinning constraint are static and shared by every instance,
 * while the two managers belong to one instance and are created on first use.
 */
package com.cisco.dcbu.lib.map.layout;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.map.common.MultipleLinkHandler;
import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.map.common.TopologyNodePainter;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.shape.Bounds;
import com.loox.jloox.LxAbstractGraph;
import com.loox.jloox.LxAbstractLink;
import com.loox.jloox.LxComponent;
import com.loox.jloox.LxGraph;
import com.loox.jloox.LxLayoutManager;
import com.loox.jloox.LxLink;
import com.loox.jloox.LxRectangle;
import com.loox.jloox.layout.LxCircularLayout;
import com.loox.jloox.layout.LxSpringLayout;
import com.loox.jloox.layout.LxSpringNodeConstraints;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Iterator;

public class TopologyLayoutServer
{
	/**
	 * layout compares the stored style with these by equals; Default and any unknown name fall
	 * through to the spring branch.
	 */
	public static final String LAYOUT_STYLE_DEFAULT = "Default";
	public static final String LAYOUT_STYLE_CIRCULAR = "Circular";
	public static final String LAYOUT_STYLE_SPRING = "Spring";
	public static final String LAYOUT_STYLE_TIER = "Tier";
	
	private boolean _inited = false;
	private LxLayoutManager _Circular = null;
	private LxLayoutManager _Spring = null;
	/**
	 * Static, so setLayoutStyle changes the style used by every server instance.
	 */
	private static String _layoutStyle = LAYOUT_STYLE_SPRING;


	/**
	 * One shared constraint with fixed set, attached to each node that already has a position so
	 * the spring run keeps it in place.
	 */
	private static LxSpringNodeConstraints _SpringNodeConstraints;
	private static boolean _staticInited = false;
	
	/**
	 * Static and shared: the last setSize from any instance wins; both start at 500.
	 */
	private static int _layoutWidth = 500;
	private static int _layoutHeight = 500;

	// - Constructor ------------------------------------------------------------
	public TopologyLayoutServer()
	{
		// The shared constraint is built by the first constructor call and reused by all later
		// instances.
		if(_staticInited == false)
		{
			_staticInited = true;
			_SpringNodeConstraints = new LxSpringNodeConstraints();
			_SpringNodeConstraints.setFixed(true);
		}
	}

	public static void setLayoutStyle(String style)
	{
		// A null style is ignored and the current one kept.
		if((style != null) && !_layoutStyle.equals(style))
		{
			_layoutStyle = style;
		}
	}

	public static String getLayoutStyle()
	{
		return _layoutStyle;
	}
	
	public void setSize(int width, int height)
	{
		// Values of 1 or below are ignored, so a component not yet sized leaves the previous size
		// in place.
		if(width > 1) _layoutWidth = width;
		if(height > 1) _layoutHeight = height;
	}
	
	public void interrupt()
	{
	}
	
	// - Layout -----------------------------------------------------------------
	public void layout(TopologyGraph graph) throws Exception 
	{
		layout(graph, true);
	}
	
	public void layout(TopologyGraph graph, boolean useSizeParams) throws Exception 
	{
		layout(graph, useSizeParams, 0, 0);
	}
	
	public void layout(TopologyGraph graph, boolean useSizeParams, int offX, int offY) throws Exception 
	{
		// Tier layout is delegated before the null and empty checks, so the graph is handed over
		// as it is.
		if(TopologyLayoutServer.LAYOUT_STYLE_TIER.equals(_layoutStyle))
		{
			TierLayoutManager.layout(graph, _layoutWidth, _layoutHeight, useSizeParams, offX, offY);
			return;
		}
		try
		{
			if(graph == null)	return;
			// Returns when the graph has neither subgraphs nor nodes; an exception thrown by these
			// checks is only printed and the layout carries on.
			if(((graph.graphs() == null) || (graph.graphs().size() < 1)) && ((graph.nodes() == null) || (graph.nodes().size() < 1))) return;
		}catch(Exception ex)
		{
			System.err.println("TopologyLayoutServer.layout() " + ex.getMessage());
		}
		// Must run before the managers are used below.
		init();
		
		if((graph.graphs() != null) && (graph.graphs().size() > 0))
		{
			boolean subGraphSizeParams = useSizeParams;
			// Only a lone subgraph inherits the size parameters; when there are several, each one
			// is sized from its own content by getServerGraph.
			if(graph.graphs().size() != 1) subGraphSizeParams = false;

			((LxSpringLayout)_Spring).setSpecifyLayoutSize(false);
			Iterator graphIter = graph.graphs().iterator();
			while(graphIter.hasNext())
			{
				TopologyGraph g = (TopologyGraph)graphIter.next();
				// Collapsed or hidden subgraphs are skipped and keep their current positions.
				if((g.isExpanded() == false) || (g.isVisible() == false)) continue;
				// Runs to completion, including freeResources, before this level's getServerGraph,
				// because each call clears both shared managers.
				layout(g, subGraphSizeParams);
			}
		}

		// Resets the spring parameters and the layout area to the stored size, since a smaller
		// graph or an earlier large graph may have changed them.
		if(useSizeParams)
		{
			((LxSpringLayout)_Spring).setEdgeLength(100);
			((LxSpringLayout)_Spring).setAutoEdgeLength(true);
			((LxSpringLayout)_Spring).setEpsilon(0.02);
			((LxSpringLayout)_Spring).setUseObjectsSizes(true);
			((LxSpringLayout)_Spring).setSpecifyLayoutSize(true);
			_Spring.setSize(_layoutWidth, _layoutHeight);
		}
		
		LxAbstractGraph lxgraph = getServerGraph(graph, useSizeParams);
		// Counts every component in the scratch graph, links included: over 1500 gives 150000,
		// over 1000 gives 20000, over 600 gives 10000, else 0.02; e.g. 800 components gives 10000.
		if(lxgraph != null && lxgraph.getComponents() != null && lxgraph.getComponents().length > 600)
		{
			if(lxgraph.getComponents().length > 1500)
			{
				((LxSpringLayout)_Spring).setEpsilon(150000);
			}else if(lxgraph.getComponents().length > 1000)
			{
				((LxSpringLayout)_Spring).setEpsilon(20000);				
			}else
			{
				((LxSpringLayout)_Spring).setEpsilon(10000);				
			}
		}else
		{
			((LxSpringLayout)_Spring).setEpsilon(0.02);
		}
		
		// Null comes from a failed LxGraph creation or the single-node shortcut; either way only
		// the bounds are compacted.
		if(lxgraph == null)
		{
			graph.compactBounds();
			return;
		}

		try
		{
			if (TopologyLayoutServer.LAYOUT_STYLE_SPRING.equals(_layoutStyle))
			{
				try
				{
					// A failed run is only printed; whatever positions the manager holds are still
					// copied back.
					_Spring.run();
				}catch(Exception ex)
				{
					System.err.println("cancel..." + ex.getMessage());
				}
				copyGeometry(graph, _Spring, offX, offY, useSizeParams);
			}
			else if (TopologyLayoutServer.LAYOUT_STYLE_CIRCULAR.equals(_layoutStyle))
			{
				try
				{
					_Circular.run();
				}catch(Exception ex)
				{
					System.err.println("cancel..." + ex.getMessage());
				}
				copyGeometry(graph, _Circular, offX, offY, useSizeParams);
			} else
			{
				try
				{
					_Spring.run();
				}catch(Exception ex)
				{
					System.err.println("cancel..." + ex.getMessage());
				}
				copyGeometry(graph, _Spring, offX, offY, useSizeParams);
			}  
		} catch (Exception e)
		{
			throw e;
		} 
		finally
		{
			// Runs on success and on error alike, so the managers never keep this graph's
			// components.
			freeResources(lxgraph);
		}
	}

	public LxAbstractGraph getServerGraph(TopologyGraph graph, boolean useSizeParams) throws Exception
	{
		// Both managers are emptied first so that components from an earlier or recursive call are
		// not laid out again.
		if(_Circular.getComponents() != null)
		{
			_Circular.removeAll();
		}

		if(_Spring.getComponents() != null)
		{
			_Spring.removeAll();
		}

		LxAbstractGraph lxgraph = null;
		try
		{
			lxgraph = new LxGraph();
		}catch(Exception ex)
		{
			System.err.println("TopologyLayoutServer.getServerGraph() " + ex.getMessage());
			DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
			return null;
		}		
		HashMap nodeMap = new HashMap();
		LxComponent source = null;
		LxComponent target = null;

		// ----------------------------------------------------------------------------------------
		// nodes
		//
		LxComponent lxnode = null;
		LxAbstractLink lxedge = null;

		int sizex = _layoutWidth;
		int sizey = _layoutHeight;
		if(useSizeParams == false)
		{
			// Without size parameters the area grows with content, 25 per node plus 125 per
			// subgraph, clamped to 50..500; e.g. 4 nodes and 2 subgraphs give (4+10)*25 = 350.
			sizex = (((graph.nodes() != null)? graph.nodes().size() : 0) + ((graph.graphs() != null)? graph.graphs().size() * 5 : 0)) * 25;
			if(sizex < 50) sizex = 50;
			if(sizex > 500) sizex = 500;
			sizey = sizex;
		}

		// -----
		// first inner-graphs can be viewed as nodes
		if((graph.graphs() != null) && (graph.graphs().size() > 0))
		{
			Iterator graphIter = graph.graphs().iterator();
			while(graphIter.hasNext())
			{
				TopologyGraph g = (TopologyGraph)graphIter.next();
				// Visible subgraphs, expanded or not, take part as single rectangles of their
				// bounds; negative sizes become 50 and sizes are capped to the layout area.
				if((g != null) && (g.isVisible() == true))
				{
					lxnode = new LxRectangle();
					lxnode.setUserData(g);
					lxnode.setLocation(0.f,0.f);

					Bounds b = g.getBounds();
					int width = (int)b.getWidth();
					int height = (int)b.getHeight();
					if(width < 0) width = 50;
					if(width > sizex) width = sizex;
					if(height < 0) height = 50;
					if(height > sizey) height = sizey;
					lxnode.setSize(width, height);
					// The edge pass below finds link endpoints through this user object.
					g.setUserObject(lxnode);

					lxgraph.add(lxnode);
					_Circular.add(lxnode);
					_Spring.add(lxnode);

				}
			}
		}

		// -----
		// nodes graphs
		if((graph.nodes() != null) && (graph.nodes().size() > 0))
		{
			Iterator nodeIter = graph.nodes().iterator();
			boolean fixed = false;
			Point p;
			int n = 16;
			if(useSizeParams)
			{
				n = (((graph.nodes() != null)? graph.nodes().size() : 0) + ((graph.graphs() != null)? graph.graphs().size() * 5 : 0));
				// Side length of each node square, e.g. a 500x500 area with 20 nodes gives
				// 250000/100/20 = 125, clamped to 32; the divisor is at least 1 because the node
				// list is not empty here.
				n = sizex * sizey / 100 / n;
				if(n > 32) n = 32; else if(n < 8) n = 8;
			}
		
			// The circular manager holds only the subgraph rectangles added above, so this is a
			// lone node with no subgraphs: it is centered at the origin unless fixed, and null
			// makes layout only compact the bounds.
			if((_Circular.getComponentCount() == 0) && (graph.nodes().size() == 1))
			{
				TopologyNode node = (TopologyNode)nodeIter.next();
				if(node != null)
				{
					if(node.isLocationFixed() == false)	node.setIconCenter(0, 0);
					node.setIconSize(n, n);
				}
				return null;
			}
				
			while(nodeIter.hasNext())
			{
				TopologyNode node = (TopologyNode)nodeIter.next();
				if(node == null) continue;
				if(node.isVisible() == false)
				{
					// Hidden nodes are not laid out; unless fixed, they are parked at the origin.
					if(node.isLocationFixed() == false)	node.setIconCenter(0,0);
					continue;
				}
				lxnode = new LxRectangle();
				lxnode.setUserData(node);
				p = new Point((int)node.getIconCenterX(), (int)node.getIconCenterY());
				
				// A (0,0) center marks an unplaced node and gets a random start inside the area,
				// e.g. a draw of 812 with sizex 350 gives x = 112; any other center is kept and
				// pinned.
				if(p.x == 0 && p.y == 0)
				{
					fixed = false;
					p.x =  ((int) (Math.random()*1000))%sizex;
					p.y =  ((int) (Math.random()*1000))%sizey;
				}else
				{
					fixed = true;
				}
				
				lxnode.setLocation(p.x, p.y);
				lxnode.setSize(n, n);
				node.setUserObject(lxnode);
				lxgraph.add(lxnode);
				
				_Circular.add(lxnode);
				_Spring.add(lxnode);
			
				// Only the spring manager gets the constraint; the circular layout places pinned
				// nodes like any other.
				if(fixed)((LxSpringLayout)_Spring).setNodeConstraints(lxnode, _SpringNodeConstraints);
			}
		}

		// -----
		// edges
		if((graph.edges() != null) && (graph.edges().size() > 0))
		{
			Iterator edgeIter = graph.edges().iterator();
			while(edgeIter.hasNext())
			{
				TopologyLink edge = (TopologyLink)edgeIter.next();
				// Edges that have a dummy link are represented only by their dummy link; other
				// edges count only when visible.
				if(edge.hasDummyLink())
				{
					if(edge.isDummyLink() == false) continue;
				}else
				{
					if(edge.isVisible() == false) continue;
				}
				source =  (LxComponent)edge.getSourceNode().getUserObject();
				target =  (LxComponent)edge.getTargetNode().getUserObject();
				// A link is made only when both endpoints carry a component as user object.
				if(source != null && target != null)
				{ 
					LxLink link = new LxLink(source.getHandle(0), target.getHandle(0));
					edge.setUserObject(link);
					lxgraph.add(link);
				}
			}
		}

		nodeMap.clear();
		nodeMap = null;

		return lxgraph;
	}

	
	// - Apply -----------------------------------------------------------------
	
	protected void copyGeometry(LxLayoutManager from, LxLayoutManager to)
	{
		// Moves the same component objects, not copies, from one manager into the other, replacing
		// whatever the target held.
		to.removeAll();
		LxComponent[] comps = from.getComponents();
		for(int i=0; i<comps.length; i++)
		{
			LxComponent lxnode = comps[i];
			to.add(lxnode);
		}
	}

	// - Apply -----------------------------------------------------------------
	protected void copyGeometry(TopologyGraph graph, LxLayoutManager layout, int offX, int offY, boolean useSizeParams)
	{
		LxComponent[] comps = layout.getComponents();
		int n = 0;

		// With no components laid out, no node has moved; only the bounds are compacted.
		if((comps == null) || (comps.length == 0))
		{
			graph.compactBounds();
			return;
		}

		if(useSizeParams)
		{
			// comps is non-null here and holds node and subgraph rectangles only, since links are
			// never added to the managers; e.g. 20 components in 500x500 give 250000/130/20 = 96,
			// clamped to 32.
			n = ((comps != null)? comps.length : ((graph.nodes() != null)? graph.nodes().size() : 0)) + ((graph.graphs() != null)? graph.graphs().size() * 5 : 0);
			n = _layoutWidth * _layoutHeight / 130 / n;
			if(n > 32) n = 32; else if(n < 8) n = 8;
		}else
		{
			n = 16;
		}
		
		LxComponent lxnode;
		TopologyNode node;
		double x = 0, y = 0, sx = 1, sy = 1, l = 10000, r = -10000, b = -10000, t =  10000;
		Transform ident = new Transform();	
		Rectangle rect = null;
		int lw = 0, rw = 0, th = 0, bh = 0, maxW = 8, nn;
		
		if(useSizeParams)
		{
			for (int i = 0; i < comps.length; i++) 
			{
				lxnode = comps[i];
				// Only TopologyNode components define the extent; subgraph rectangles are ignored.
				if((lxnode.getUserData() == null) || !(lxnode.getUserData() instanceof TopologyNode)) continue;
				
				node = (TopologyNode)lxnode.getUserData();
				rect = null;
	
				x = lxnode.getX();
				y = lxnode.getY();
				// Each time a node sets a new extreme, its paint bounds (fetched at most once per
				// node) record the width or height of the outermost node on that side.
				if(x < l) 
				{
					l = x; 
					if(rect == null) 
					{
						rect = node.getPaintBounds(ident, rect);
					}
					lw = (int)rect.getWidth();
				}
				if(x > r) 
				{
					r = x; 
					if(rect == null) 
					{
						rect = node.getPaintBounds(ident, rect);
					}
					rw = (int)rect.getWidth();
				}
				if(y < t) 
				{
					t = y;
					if(rect == null) 
					{
						rect = node.getPaintBounds(ident, rect);
					}
					th = (int)rect.getHeight();
				}
				if(y > b) 
				{
					b = y;
					if(rect == null) 
					{
						rect = node.getPaintBounds(ident, rect);
					}
					bh = (int)rect.getHeight();
				}
				try
				{
					TopologyNodePainter np = (TopologyNodePainter)node.getPainter();
					// maxW ends as the widest painter image, never below 8; nodes whose painter
					// lookup throws are silently left out.
					if(np.getImageWidth() > maxW) maxW = np.getImageWidth();
				}catch(Exception ex_)
				{
				}
			}
	
			x = r-l; y = b-t;
	
			// Scales the laid-out extent so the outermost nodes fill the area, truncated to three
			// decimals; e.g. width 500, lw = rw = 40 and extent 230 give (500-20-20)/230 = 2.0.
			sx = (_layoutWidth - lw/2 - rw/2)/x;
			sx = (int)(1000*sx)/1000.0;
			sy = (_layoutHeight - th/2 - bh/2)/y;
			sy = (int)(1000*sy)/1000.0;
		}else
		{
			for (int i = 0; i < comps.length; i++) 
			{
				lxnode = comps[i];
				if((lxnode.getUserData() == null) || !(lxnode.getUserData() instanceof TopologyNode)) continue;
	
				node = (TopologyNode)lxnode.getUserData();				
				try
				{
					TopologyNodePainter np = (TopologyNodePainter)node.getPainter();
					if(np.getImageWidth() > maxW) maxW = np.getImageWidth();
				}catch(Exception ex_)
				{
				}
			}
		}
		
		// The rectangle is zeroed so that the half-size terms added at setIconCenter contribute
		// nothing.
		if(rect == null)
		{
			rect = new Rectangle(0,0,0,0);
		}else
		{
			rect.setRect(0,0,0,0);
		}

		for (int i = 0; i < comps.length; i++) 
		{
			lxnode = comps[i];
			if(lxnode.getUserData() instanceof TopologyNode)
			{
				node = (TopologyNode)lxnode.getUserData();
				if(node != null)
				{
					// Shifts so the leftmost and topmost nodes land at half their own width and
					// height, then applies the scale.
					x = lw/2 + (lxnode.getX()-l)*sx; y = th/2 + (lxnode.getY()-t)*sy;
					try
					{
						TopologyNodePainter np = (TopologyNodePainter)node.getPainter();
						// Icon size follows the node's image width relative to the widest image,
						// e.g. n = 32, image 24, maxW 48 gives 33*24/48 = 16; zero falls back to
						// 3/4 of n and anything under 8 becomes 8.
						nn = (n+1)*np.getImageWidth()/maxW;
						if(nn == 0) nn = n * 3/4; else if(nn < 8) nn = 8;
						node.setIconSize(nn, nn);
					}catch(Exception ex_)
					{
						// Nodes whose painter is not a TopologyNodePainter, or whose lookup
						// throws, get 3/4 of n.
						node.setIconSize(n * 3/4, n * 3/4);
					}
					node.setIconCenter((int)x+offX + rect.getWidth()/2, (int)y+offY + rect.getHeight()/2);
				}
			}
			else if(lxnode.getUserData() instanceof TopologyGraph)
			{
				TopologyGraph subGraph = (TopologyGraph)lxnode.getUserData();
				if(subGraph != null)
				{
					// Subgraphs are centered on their rectangle with the offsets applied but
					// without the node scaling.
					subGraph.setCenter(lxnode.getX()+lxnode.getWidth()/2+offX, lxnode.getY()+lxnode.getHeight()/2+offY);
				}
			}
		}

		if(graph.edges() != null)
		{
			Iterator edgeIter = graph.edges().iterator();
			while(edgeIter.hasNext())
			{
				TopologyLink edge = (TopologyLink)edgeIter.next();
				// Once positions are set, each hidden dummy link has its endpoints passed to
				// MultipleLinkHandler.
				if((edge.isDummyLink() == true) && (edge.isVisible() == false))
				{
					MultipleLinkHandler.getInstance().handle(edge.getSourceNode(), edge.getTargetNode());				
				}
			}
		}
		graph.compactBounds();
	}

	protected void freeResources(LxAbstractGraph lxgraph)
	{
		// No scratch graph means nothing was loaded, so the managers are left as they are.
		if(lxgraph == null) return;

		if(_Spring.getComponents() != null)
		{
			_Spring.removeAll();
		}
		if(_Circular.getComponents() != null)
		{
			_Circular.removeAll();
		}
		
		lxgraph.cleanUp();
	}

	// - Init ------------------------------------------------------------------

	private void init()
	{
		// Created once per instance with the size current at the first layout; later size changes
		// reach the spring manager through setSize in layout.
		if(_inited == false)
		{
			_inited = true;
			_Spring = new LxSpringLayout( new Rectangle2D.Double(0, 0, _layoutWidth, _layoutHeight) );
			((LxSpringLayout)_Spring).setEdgeLength(100);
			((LxSpringLayout)_Spring).setAutoEdgeLength(true);
			((LxSpringLayout)_Spring).setEpsilon(0.02);
			((LxSpringLayout)_Spring).setUseObjectsSizes(true);
			_Circular = new LxCircularLayout( new Rectangle2D.Double(0, 0, _layoutWidth, _layoutHeight) );
		}
	}
}
