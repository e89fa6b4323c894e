/*
 * Positions the nodes and visible child graphs of a graph by running a spring or circular layout
 * manager from the Lx layout library, then writes the resulting coordinates back. layout() first
 * recurses into each visible, expanded child graph. getServerGraph() then builds a temporary
 * LxGraph of rectangles and links, registering every rectangle with both managers and storing it
 * as the node's user object so edges can find their endpoints. After the chosen manager runs,
 * copyGeometry() scales the positions into the target area and sets icon or child-graph centres,
 * and freeResources() empties both managers. Style, spring constraints and target size are static
 * and shared by all instances, while init() builds the two managers lazily per instance.
 */
package com.cisco.dcbu.sm.common.visio;

import com.cisco.nm.esper.model.Transform;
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

/**
 * A Layout server creates and controls LxLayoutManager layout objects.<BR>
 * <P>
 * Works with any VisioGraphIntf object.
 */
public class VisioLayoutServer2 {
	
	/**
	 * Style names compared with equals against _layoutStyle: Tier makes layout() return at once,
	 * Circular selects the circular manager, and Default or any other string runs the spring
	 * manager.
	 */
	public static final String LAYOUT_STYLE_DEFAULT   = "Default";
	public static final String LAYOUT_STYLE_CIRCULAR = "Circular";
	public static final String LAYOUT_STYLE_SPRING = "Spring";
	public static final String LAYOUT_STYLE_TIER = "Tier";

	/**
	 * _inited lets init() build the managers once per instance; both stay null until then, so
	 * getServerGraph() depends on layout() having called init() first.
	 */
	private boolean                 _inited = false;
	private LxLayoutManager         _Circular = null;
	private LxLayoutManager         _Spring = null;

	/**
	 * Static, so a style, constraint or size set through any instance applies to every instance.
	 */
	private static String _layoutStyle = LAYOUT_STYLE_SPRING;
	private static LxSpringNodeConstraints _SpringNodeConstraints;
	private static boolean                 _staticInited = false;
	/**
	 * The 500 by 500 default bounds the spring manager at creation and is the area node positions
	 * are scaled into.
	 */
	private static int                     _layoutWidth   = 500;
	private static int                     _layoutHeight  = 500;
		
	/**
	 * The first instance creates the shared constraint object with setFixed(true);
	 * getServerGraph() attaches it to nodes that already had a non-origin position.
	 */
	public VisioLayoutServer2() {
		if ( !_staticInited ) {
			_staticInited = true;
			
			_SpringNodeConstraints = new LxSpringNodeConstraints();
			_SpringNodeConstraints.setFixed( true );
		}
	}

	public static void setLayoutStyle( String style ) {
		// A null or unchanged style is ignored; any other string is stored as is and, if unknown,
		// behaves like Spring.
		if ( style == null || _layoutStyle.equals( style ) ) return;
		_layoutStyle = style;
	}

	public static String getLayoutStyle() {
		return _layoutStyle;
	}

	/**
	 * A value of 1 or less leaves that dimension as it was, e.g. setSize(0, 300) keeps the width
	 * and sets the height to 300; the change is static and reaches the spring manager only on a
	 * later layout with size params.
	 */
	public void setSize( int width, int height ) {
		if ( width  > 1 ) _layoutWidth  = width;
		if ( height > 1 ) _layoutHeight = height;
	}
	
	/**
	 * The body is empty, so calling this has no effect on a running layout.
	 */
	public void interrupt() {
	}

	/**
	 * These overloads default to useSizeParams true and a zero offset.
	 */
	public void layout( VisioGraphIntf graph ) throws Exception {
		layout( graph, true );
	}
	public void layout( VisioGraphIntf graph, boolean useSizeParams ) throws Exception {
		layout( graph, useSizeParams, 0, 0 );
	}
	public void layout( VisioGraphIntf graph, boolean useSizeParams, int offX, int offY ) throws Exception {
		
		if ( LAYOUT_STYLE_TIER.equals( _layoutStyle ) ) return;
		
		try {
			// Returns when the graph is null or has neither child graphs nor nodes; an exception
			// from these accessors is only printed and the layout goes on.
			if ( 
					graph == null || 
					( ( graph.graphs() == null || graph.graphs().size() < 1 ) &&
					  ( graph.nodes()  == null || graph.nodes().size()  < 1 ) ) 
					) return; // nothing to do
		} catch( Exception ex ) {
			System.err.println("VisioLayoutServer2.layout() " + ex.getMessage() );
		}
			
		// Runs before the recursion because the child layouts use this instance's two managers.
		init();

		// first we walk down the tree and layout any visible expanded subgraphs
		if ( graph.graphs() != null && graph.graphs().size() > 0 ) {
			// Only a lone child graph inherits the caller's flag; with two or more, each child is
			// laid out with false, so its area comes from its own contents.
			boolean subGraphSizeParams = useSizeParams;
			if ( graph.graphs().size() != 1 ) subGraphSizeParams = false;
			
			( (LxSpringLayout)_Spring ).setSpecifyLayoutSize( false );

			// Each recursive call ends in freeResources(), which empties the shared managers, so
			// child layouts finish before this graph's rectangles are added; hidden or collapsed
			// children keep their positions, and the recursion passes a zero offset.
			Iterator graphIter = graph.graphs().iterator();
			while ( graphIter.hasNext() ) {
				VisioGraphIntf g  = (VisioGraphIntf)graphIter.next();
				if ( !g.isVisible() || !g.isExpanded() ) continue;
				layout( g, subGraphSizeParams );
			}			
		}

		// Restores spring settings the recursion switched off and sizes it to the static area;
		// with false, whatever settings earlier calls left stay in force.
		if ( useSizeParams ) {
			( (LxSpringLayout)_Spring ).setEdgeLength(100);
			( (LxSpringLayout)_Spring ).setAutoEdgeLength(true);
			( (LxSpringLayout)_Spring ).setEpsilon(.02);
			( (LxSpringLayout)_Spring ).setUseObjectsSizes(true);
			( (LxSpringLayout)_Spring ).setSpecifyLayoutSize( true );
			_Spring.setSize( _layoutWidth, _layoutHeight );
		}

		LxAbstractGraph lxgraph = getServerGraph( graph, useSizeParams );
		// The epsilon depends on the component count, which includes links: above 1500 it is
		// 150000, above 1000 it is 20000, above 600 it is 10000, otherwise 0.02; 800 components
		// gives 10000 and 1200 gives 20000.
		if ( lxgraph != null && lxgraph.getComponents() != null && lxgraph.getComponents().length > 600 ) {
			//set the delta epsilon    
			if( lxgraph.getComponents().length > 1500 ) {
				( (LxSpringLayout)_Spring ).setEpsilon(150000);
			} else if( lxgraph.getComponents().length > 1000 ) {
				( (LxSpringLayout)_Spring ).setEpsilon(20000);
			} else  {
				( (LxSpringLayout)_Spring ).setEpsilon(10000);
			} 
		} else {
			( (LxSpringLayout)_Spring ).setEpsilon(.02);
		}

		// A null graph comes from a failed LxGraph construction or from the single-node shortcut;
		// either way only the bounds are compacted.
		if ( lxgraph == null ) {
			graph.compactBounds();
			return;
		}

		// layout graph
		try {
			// An exception from run() is printed and the geometry is still copied, so the
			// positions held at that moment are written back.
			if ( LAYOUT_STYLE_SPRING.equals( _layoutStyle ) ) {
				try {
					_Spring.run();
				} catch ( Exception e ) {
					System.err.println("cancel..." + e.getMessage());
				}
				copyGeometry( graph, _Spring, offX, offY, useSizeParams );
			} else if ( LAYOUT_STYLE_CIRCULAR.equals( _layoutStyle ) ) {
				try {
					_Circular.run();
				} catch ( Exception e ) {
					System.err.println("cancel..." + e.getMessage());
				}
				copyGeometry( graph, _Circular, offX, offY, useSizeParams );
			} else { // any other style falls back to the spring layout
				try {
					_Spring.run();
				} catch( Exception e ) {
					System.err.println("cancel..." + e.getMessage() );
				}
				copyGeometry( graph, _Spring, offX, offY, useSizeParams );
			}
		} catch( Exception ex ) {
			// The exception is rethrown; the finally block empties the managers on success and on
			// failure alike.
			throw ex;
		} finally {
			freeResources( lxgraph );
		}
	}

	/**
	 * Requires init() to have run; returns null when the LxGraph cannot be created or for the
	 * single-node shortcut.
	 */
	public LxAbstractGraph getServerGraph( VisioGraphIntf graph, boolean useSizeParams ) throws Exception {
		
		// Clears rectangles left from an earlier call so only this graph's components get laid
		// out.
		if ( _Circular.getComponents() != null ) _Circular.removeAll();
		if ( _Spring.getComponents()   != null ) _Spring.removeAll();
		
		LxAbstractGraph lxgraph   = null;
		LxGraph layoutGraph = null;
		try {
			layoutGraph = new LxGraph();
		} catch ( Exception ex ) {
			System.err.println("VisioLayoutServer2.getServerGraph() " + ex.getMessage() );
			ex.printStackTrace();
			return null;
		}
	
		HashMap nodeMap       = new HashMap();
		LxComponent source    = null;
		LxComponent target    = null;
		LxAbstractLink   lxedge = null;
		int sizex = _layoutWidth;
		int sizey = _layoutHeight;
		
		// Without size params the area is (nodes + 5 × child graphs) × 25, clamped to 50..500 and
		// square: 3 nodes and 1 child graph give 200 by 200, while 30 nodes give 750, clamped to
		// 500.
		if ( !useSizeParams ) {
			sizex = ( ( graph.nodes()  != null ? graph.nodes().size()  : 0 ) +
					  ( graph.graphs() != null ? graph.graphs().size() : 0 ) * 5 ) * 25;
			
			if ( sizex < 50  ) sizex = 50;
			if ( sizex > 500 ) sizex = 500;
			sizey = sizex;
		}
    	
		// Each visible child graph, collapsed or not, becomes a rectangle at the origin; a
		// negative size becomes 50 and anything larger than the area is cut to it, so width 600 in
		// a 500 area becomes 500.
		if ( graph.graphs() != null && graph.graphs().size() > 0 ) {
			Iterator graphIter = graph.graphs().iterator();

			while ( graphIter.hasNext() ) {
				VisioGraphIntf g  = (VisioGraphIntf)graphIter.next();
				if ( g == null || !g.isVisible() ) continue;

				LxComponent lxnode = new LxRectangle();
				lxnode.setUserData(g);
				lxnode.setLocation(0,0);
				int width  = (int)g.getWidth();
				int height = (int)g.getHeight();
				if ( width  < 0 ) width  = 50;
				if ( width  > sizex ) width  = sizex;
				if ( height < 0 ) height = 50;
				if ( height > sizey ) height = sizey;
				lxnode.setSize( width, height );
				// Edges later read this rectangle back as the endpoint, and copyGeometry() maps it
				// back through its user data.
				g.setUserObject( lxnode );
				( (LxAbstractGraph)((Object) layoutGraph) ).add(lxnode);
				_Circular.add(lxnode);
				_Spring.add(lxnode);
			}
		}

		if ( graph.nodes() != null && graph.nodes().size() > 0 ) {
	    	Iterator nodeIter = graph.nodes().iterator();
	    	boolean fixed = false;
	    	// The icon size is 16 by default; with size params it is area/100 divided by (nodes +
	    	// 5 × child graphs), clamped to 8..32, e.g. 500 by 500 with 20 nodes gives 125, so 32,
	    	// and with 500 nodes gives 5, so 8.
	    	int n = 16;
	    	
	    	if ( useSizeParams ) {
	    		n = ( graph.nodes()  != null ? graph.nodes().size()  : 0 ) +
	    			( graph.graphs() != null ? graph.graphs().size() : 0 ) * 5;
	    		
	    		n = ( sizex * sizey / 100 ) / n;
	    		if ( n > 32 )
	    			n = 32;
	    		else if ( n < 8 )
	    			n = 8;
	    	}
	    	
	    	// shortcut - if there is only one node, place it directly and skip the layout
	    	if ( _Circular.getComponentCount() == 0 && graph.nodes().size() == 1 ) {
	    		// A zero count means no child-graph rectangle was added, and returning null makes
	    		// layout() compact bounds without running a manager.
	    		VisioNodeIntf node = (VisioNodeIntf)nodeIter.next();
	    		if ( node != null ) {
	    			if ( !node.isLocationFixed() ) {
	    				node.setIconCenter(0,0);
	    			}
	    			node.setIconSize(n,n);
	    		}

	    		return null;
	    	}
	    	
			while ( nodeIter.hasNext() ) {
				VisioNodeIntf node = (VisioNodeIntf)nodeIter.next();

				if ( node == null ) continue;
				
				// Hidden nodes get no rectangle and are moved to the origin unless their location
				// is fixed.
				if ( !node.isVisible() ) {
					if ( !node.isLocationFixed() ) {
						node.setIconCenter(0,0);
					}
					continue;
				}
	
				LxComponent lxnode = new LxRectangle();
				lxnode.setUserData(node);

				Point p = new Point( (int)node.getIconCenterX(), (int)node.getIconCenterY() );
				// A centre of exactly (0,0) counts as unplaced and gets a random start, e.g.
				// 0.7342 gives 734 % 500 = 234; any other centre is kept and the node receives the
				// fixed spring constraints.
				if ( p.x == 0 && p.y == 0 ) {
					fixed  = false;
					p.x = ((int)( Math.random() * 1000 ) ) % sizex;
					p.y = ((int)( Math.random() * 1000 ) ) % sizey;
				} else {
					fixed = true;
				}

				lxnode.setLocation( p.x, p.y );
				lxnode.setSize(n,n);
				node.setUserObject(lxnode);
				
                ( (LxAbstractGraph)((Object) layoutGraph) ).add( lxnode );
                _Circular.add( lxnode );
                _Spring.add( lxnode );
                
                if ( fixed ) {
                	( (LxSpringLayout)_Spring ).setNodeConstraints( lxnode, _SpringNodeConstraints );
                }
            }
		}
		
		// When an edge reports a dummy link, only dummy links are used; otherwise only visible
		// ones are. Edges whose ends have no rectangle are skipped, and links go into the LxGraph
		// only, not into the managers.
		if ( graph.edges() != null && graph.edges().size() > 0 ) {
			Iterator edgeIter = graph.edges().iterator();

			while ( edgeIter.hasNext() ) {
				VisioLinkIntf edge = (VisioLinkIntf)edgeIter.next();

				if ( edge.hasDummyLink() ) {
					if ( !edge.isDummyLink() ) continue;
				} else {
					if ( !edge.isVisible() ) continue;
				}

				source = (LxComponent)edge.getSourceNode().getUserObject();
				target = (LxComponent)edge.getTargetNode().getUserObject();

				if ( source != null && target != null ) {
					LxLink link  = new LxLink( source.getHandle(0), target.getHandle(0) );
					edge.setUserObject(link);
					( (LxAbstractGraph)((Object) layoutGraph) ).add(link);
				}
			}
		}

		nodeMap.clear();
		nodeMap = null;
		
		return (LxAbstractGraph)((Object) layoutGraph);
	}

	/**
	 * Replaces the contents of the target manager with the same component objects held by the
	 * source, so the two share them.
	 */
	protected void copyGeometry( LxLayoutManager from, LxLayoutManager to ) {
		
		to.removeAll();
		
		LxComponent[] comps = from.getComponents();
		
		for ( int i=0; i<comps.length; i++ ) {
			LxComponent lxnode = comps[i];
 	    	to.add(lxnode);
		}
	}
	
	// transfers the positions computed by the layout to the visio nodes and subgraphs
	protected void copyGeometry( VisioGraphIntf graph, LxLayoutManager layout, int offX, int offY, boolean useSizeParams ) {
		
		// With no components there is nothing to place, so only the bounds are compacted.
		LxComponent[] comps = layout.getComponents();
		if ( comps == null || comps.length == 0 ) {
			graph.compactBounds();
			return;
		}
		int n = 0;
    	
		if ( useSizeParams ) {
    		n = ( comps != null ? comps.length : ( graph.nodes()  != null ? graph.nodes().size()  : 0 ) ) +
    			( graph.graphs() != null ? graph.graphs().size() : 0 ) * 5;
    		
    		n = ( _layoutWidth * _layoutHeight / 130 ) / n;
    		if ( n > 32 )
    			n = 32;
    		else if ( n < 8 )
    			n = 8;
    	} else {
    		n = 16;
    	}

		// Left and top start at 10000 and right and bottom at -10000, so the first node's corner
		// replaces them; the bounding box covers node rectangles only, not child-graph ones.
		double x, y, sx, sy, l, r, b, t;
		x  = y = 0;
		sx = sy = 1;
		l  = t = 10000;
		r  = b = -10000;
		Transform    tx = new Transform();
		Rectangle rect = null;
		
		int lw = 0;
		int rw = 0;
		int th = 0;
		int bh = 0;
		int maxW = 8;
		
		if ( useSizeParams ) {
			for ( int i=0; i<comps.length; i++ ) {
				LxComponent lxnode = comps[i];
				
				if ( !( lxnode.getUserData() instanceof VisioNodeIntf ) ) continue;
	
				VisioNodeIntf node = (VisioNodeIntf)lxnode.getUserData();
	
				rect = null;
				x = lxnode.getX();
				y = lxnode.getY();
			
				if ( x < l ) l = x;
				if ( x > r ) r = x;
				if ( y < t ) t = y;
				if ( y > b ) b = y;
			}
	
			// calculating scale of geometry
			x = r - l;
			y = b - t;
			
			// The scale maps the box's spread onto the layout size, cut to three decimals: a
			// spread of 250 in width 500 gives 2.0, and a spread of 300 gives 1.666.
			sx = ( _layoutWidth  - lw / 2 - rw / 2 ) / x;
			sx = ( (int)( 1000 * sx ) ) / 1000.0;
			sy = ( _layoutHeight - th / 2 - bh / 2 ) / y;
			sy = ( (int)( 1000 * sy ) ) / 1000.0;
		} else {
			for ( int i=0; i<comps.length; i++ ) {
				LxComponent lxnode = comps[i];
				
				if ( !( lxnode.getUserData() instanceof VisioNodeIntf ) ) continue;
	
				VisioNodeIntf node = (VisioNodeIntf)lxnode.getUserData();
			}
		}
		
		// The rectangle has zero size, so the rect terms in the centre below add nothing.
		if ( rect == null ) {
			rect = new Rectangle(0,0,0,0);
		} else {
			rect.setRect( 0, 0, 0, 0 );
		}
			
		for ( int i=0; i<comps.length; i++ ) {
			LxComponent lxnode = comps[i];
			
			if (lxnode.getUserData() instanceof VisioNodeIntf) {
				VisioNodeIntf node = (VisioNodeIntf)lxnode.getUserData();
				
				if ( node != null ) {
					// With size params, a node at x 165 with left 40 and scale 2.0 lands at 250
					// before offX is added.
					x = lw / 2 + ( lxnode.getX() - l ) * sx;
					y = th / 2 + ( lxnode.getY() - t ) * sy;
					node.setIconCenter( (int)x + offX + rect.getWidth()/2, (int)y + offY + rect.getHeight()/2 );
				}
			} else if (lxnode.getUserData() instanceof VisioGraphIntf) {
				// Child graphs are not scaled; one whose rectangle sits at (100,40) with size 200
				// by 80 is centred at (200,80) plus the offset.
				VisioGraphIntf node = (VisioGraphIntf)lxnode.getUserData();

				if ( node != null ) {
					node.setCenter(
							lxnode.getX() + lxnode.getWidth()/2  + offX, 
							lxnode.getY() + lxnode.getHeight()/2 + offY 	
							);
				}
	         }
		}
		
		if ( graph.edges() != null ) { 
			Iterator edgeIter = graph.edges().iterator();

			while ( edgeIter.hasNext() ) {
				VisioLinkIntf edge = (VisioLinkIntf)edgeIter.next();
			}
		}
		graph.compactBounds();
	}

	/**
	 * Does nothing for a null graph; otherwise it empties both managers and calls cleanUp on the
	 * LxGraph.
	 */
	protected void freeResources( LxAbstractGraph lxgraph ) {
		
		if ( lxgraph != null ) {
			if ( _Spring  .getComponents() != null ) _Spring.removeAll();
			if ( _Circular.getComponents() != null ) _Circular.removeAll();
			( lxgraph ).cleanUp();
		}
	}
	
	/**
	 * Both managers are bounded by the static size at the time of the first call; only the spring
	 * manager is later resized, through layout(), so the circular one keeps these bounds.
	 */
	private void init() {
		if ( _inited ) return;		
		
		_inited = true;
		
		_Spring   = new LxSpringLayout(  new Rectangle2D.Double( 0, 0, _layoutWidth, _layoutHeight ) );
		( (LxSpringLayout)_Spring ).setEdgeLength(100);
		( (LxSpringLayout)_Spring ).setAutoEdgeLength(true);
		( (LxSpringLayout)_Spring ).setEpsilon(.02);
		( (LxSpringLayout)_Spring ).setUseObjectsSizes(true);
		
		_Circular = new LxCircularLayout( new Rectangle2D.Double( 0, 0, _layoutWidth, _layoutHeight ) );
	}
}
