/*
 * Keeps a nested graph model of nodes, edges and subgraphs, and keeps its rectangle in step with
 * its contents. Each child's bounds feed into "rawbounds" through the onChildBounds* methods.
 * setRawBounds then grows the visible bounds by the padding, and setBounds passes the change up to
 * the owning graph, so a change ripples up the hierarchy. Edges sit in four lists indexed by the
 * edge's state, and external edges (index 3) are only recorded, not owned. When collapsed, every
 * bounds getter answers from a separate icon rectangle kept centred on the raw bounds. Painting,
 * hit testing, palette colours, layers and a static resource map are layered on top of that state.
 */
package com.cisco.nm.esper.model;

import com.cisco.nm.EsperStrings;
import com.cisco.nm.esper.lib.OwnedList;
import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.model.event.ObjectChangeListener;
import com.cisco.nm.esper.model.event.ObjectChangeManager;
import com.cisco.nm.esper.model.palette.GraphPalette;
import com.cisco.nm.esper.model.palette.Palette;
import com.cisco.nm.esper.shape.Bounds;
import com.cisco.nm.esper.shape.BoundsDouble;
import com.cisco.nm.esper.shape.FixedBounds;
import com.cisco.nm.esper.shape.FixedPoint2D;
import com.cisco.nm.esper.shape.FixedSize;
import com.cisco.nm.esper.shape.Paintable;
import com.cisco.nm.esper.shape.Point2D;
import com.cisco.nm.esper.shape.Size;
import com.cisco.nm.lib.Debug;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A Graph contains nodes, edges and sub-graphs. When expanded it derives its
 * bounds from the bounds of its children plus padding; when collapsed it uses
 * its icon size.
 *
 * Edges are kept in four lists: loose (0), inner-graph (1), inter-graph (2)
 * and external (3). External edges are not owned by this graph but have an
 * endpoint node owned by it.
 *
 * @see Selection
 */
public class Graph extends GraphObject
{
    /**
     * Flag bits kept in the inherited bit set; HIGH_BIT equals the highest of them, EXPANDED_BIT
     * (1 << 8 = 256).
     */
    private static final int DIRECTED_BIT = 1 << 5;
    private static final int ALTERED_BIT = 1 << 6;
    private static final int ROOT_BIT = 1 << 7;
    private static final int EXPANDED_BIT = 1 << 8;
    protected static final int HIGH_BIT = EXPANDED_BIT;
    /**
     * Nesting level: 0 for an unowned graph, and the owner's depth plus one once inserted;
     * setDepth pushes it down to every subgraph.
     */
    private int depth;
    /**
     * Running totals changed only by the onNodeLabelCountChanged, onEdgeLabelCountChanged and
     * onEdgeBendCountChanged deltas; nothing here recounts them.
     */
    private int nodeLblCnt;
    private int edgeLblCnt;
    private int bendCount;
    /**
     * fields supporting listeners
     */
    private ObjectChangeManager objMgr;
    /**
     * Aspects of Child containment. A graph has
     * Edges, Nodes and SubGraphs
     * */
    private GraphOwnedList nodes;
    /**
     * Index 0 holds loose edges, 1 inner-graph, 2 inter-graph and 3 external; an owned edge's
     * getState() picks its slot.
     */
    private GraphOwnedList graphs;
    private GraphOwnedList[] edges = new GraphOwnedList[4];
    /**
     * Bounds management
     */
    private Bounds collapsed;
    /**
     * Union of the children's bounds plus the background, with no padding; the visible bounds are
     * at least this rectangle grown by padding.
     */
    private Bounds rawbounds;
    /**
     * Floor for width and height, enforced by stretch and by setMinimumSize.
     */
    private Size minSize;
    private Insets padding;
    /**
     * utility objects
     */
    private GraphPalette palette;
    private Paintable paintable;
    /**
     * Mutable point; getHookLocation hands out this instance itself, and setHookLocation changes
     * it in place.
     */
    private Point2D hook = Point2D.getInstance();
    private Layer layer0;
    /**
     * Extra layers keyed by name, created on first addLayer; the "_default" layer never goes in
     * here and lives in layer0.
     */
    private Map layers;
    /**
     * A Selection representing the current selection
     * */
    private Selection smgr;
    /**
     * Lock
     */
    private final Object LOCK = new Object();
    /**
     * Resources shared by all graphs, keyed by name.
     */
    private static Map resources;

    public Graph() 
    {
        // Delegates with a null name.
        this(null);
    }
    
    public Graph(String name) 
    {
        // Builds the four edge lists, sets the default sizes and marks the graph expanded. The
        // collapsed icon is 100 by 50 and centred on the origin. The expanded bounds of 100 by 80
        // match the minimum size, and the raw bounds start as the empty rectangle at the origin.
        super(name);
        //  setup graph containment lists
        //
        setNodeList(new NodeList());
        setGraphList(new GraphList());
        setEdgeList(0, new LinkedEdgeList());
        setEdgeList(1, new EdgeList());
        setEdgeList(2, new EdgeList());
        //
        // setup the external edges, which have one endpoint
        // in the graph, and one outside the graph
        //
        edges[3] = new LinkedEdgeList();
        // names for debugging
        //
        getEdgeList(0).setName("edges (loose)");
        getEdgeList(1).setName("edges (inner-graph)");
        getEdgeList(2).setName("edges (inter-graph)");
        //
        // setup bounds stuff
        //
        objMgr = new ObjectChangeManager();
        collapsed = new BoundsDouble(-50.0, -25.0, 50.0, 25.0);
        rawbounds = new BoundsDouble(0.0,0.0,0.0,0.0);
        padding = new Insets(10, 10, 10, 10);
        minSize = new Size.Double(100.0, 80.0);
        reshape(-50.0, -40.0, 50.0, 40.0);
        setBitOn(EXPANDED_BIT); 
        // selection manager
        //
        setSelection(new Selection());
        //
        layer0 = new Layer("_default");
    }

    /**
     * Returns null both when nothing is stored and before the map exists; hasClassResource tells
     * the two cases apart from a stored null only as far as the map allows.
     */
    public static Object getClassResource(String key) 
    {
        if (resources == null)
            return null;
        return resources.get(key);
    }

    public static Object putClassResource(String key, Object value) 
    {
        // A null value means removal. The removed value is returned, and a removal never creates
        // the map.
        if (value == null)
        {
            if (resources == null)
                return null;
            return resources.remove(key);
        }
        if (resources == null)
            resources = new HashMap(17, 0.85f);
        return resources.put(key, value);
    }

    public static boolean hasClassResource(String key) 
    {
        if (resources == null)
            return false;
        return resources.containsKey(key);
    }

    /**
     * The instance key is the hash code followed by the key. For hash code 123 and key "icon",
     * "123icon" is tried first, then the shared "icon" entry. A null key becomes the text "null".
     */
    public Object getResource(String key) 
    {
        // try this instance's resource, use key if resource not found
        //
        String nkey = String.valueOf(hashCode()) + String.valueOf(key);
        if (hasClassResource(nkey))
            return getClassResource(nkey);
        return getClassResource(key);
    }

    public Object putResource(String key, Object value) 
    {
        // store under this instance's key; a null value removes it
        //
        String nkey = String.valueOf(hashCode()) + String.valueOf(key);
        // Only the instance-prefixed key is written; shared entries are set through
        // putClassResource.
        return putClassResource(nkey, value);
    }

    public boolean hasResource(String key) 
    {
        // look for a shared or an instance value.
        //
        if (hasClassResource(key))
            return true;
        String nkey = String.valueOf(hashCode()) + String.valueOf(key);
        return hasClassResource(nkey);
    }

    /**
     * Return a bounds in device coordinates that reflects the interior bounds and external
     * edge paint bounds for this graph.
     * 
     * @See {@link com.cisco.nm.esper.shape.Paintable Paintable} 
     */
    public Rectangle getPaintBounds(Transform xform, Rectangle target) 
    {
        // A root graph reports only the inherited paint bounds. Any other graph also widens them
        // to cover the external edges of itself and of every nested subgraph.
        Rectangle bounds = super.getPaintBounds(xform, target);
        
        if (isRootGraph() == false)
            addExternalEdgeBounds(this, xform, bounds);
        return bounds;
    }

    /**
     * Recursive: adds the paint bounds of this graph's external edges, then does the same for each
     * subgraph. One pooled rectangle is reused as scratch for all edges and is checked back in
     * before recursing; bounds.add mutates the caller's rectangle.
     */
    private void addExternalEdgeBounds(Graph root, Transform xform, Rectangle bounds) 
    {
        if (root.edges(3).size() > 0)
        {
            Rectangle pp = RectPool.INSTANCE.checkRectOut();

            Iterator enter = root.edges(3).iterator();
            while (enter.hasNext()) 
            {
                Edge e = (Edge) enter.next();
                Rectangle ep = e.getPaintBounds(xform, pp);
                bounds.add(ep);
            }
            RectPool.INSTANCE.checkRectIn(pp);
        }
        //
        // Add all the external edges for all subgraphs
        //
        Iterator enter = root.graphs().iterator();
        while (enter.hasNext()) 
        {
            Graph g = (Graph) enter.next();
            addExternalEdgeBounds(g, xform, bounds);
        }
    }

    /**
     * Return a value representing the location of a Device point with respect to this object in a view.
     * 
     * @See {@link com.cisco.nm.esper.shape.Paintable Paintable} 
     */
    public int getOnGraphLocation(int x, int y, Transform xform) 
    {
        // Just use the generic implementation
        // 
        return getHitCode(x, y, xform);
    }

    /**
     * Draw a Graph, then its subgraphs, its nodes and its edges.
     * 
     * @See {@link com.cisco.nm.esper.shape.Paintable Paintable} 
     */
    public void paint(BaseObject graph, Graphics canvas, Transform xform) 
    {
    	// The inherited painting runs first; children are drawn only when the argument is a
    	// visible Graph, in the order subgraphs, nodes, then edges, so edges end up on top.
    	super.paint(graph, canvas, xform);
        if (graph instanceof Graph && graph.isVisible()) 
        {
            Graph root = (Graph) graph;
            // Draw contained subgraphs
            Iterator enter = root.graphs().iterator();
            while (enter.hasNext()) 
            {
                Graph g = (Graph) enter.next();
                g.paint(canvas, xform);
            }
            // draw all nodes
            //
            enter = root.nodes().iterator();
            while (enter.hasNext()) 
            {
                Node n = (Node) enter.next();
                n.paint(canvas, xform);
            }
            // draw the edges in two passes
            //
            for (int i=1;i<=2;i++)
            {
                enter = root.edges(i).iterator();
                while (enter.hasNext()) 
                {
                    Edge e = (Edge) enter.next();
                    e.paint(canvas, xform);
                }
            }
        } 
    }

    /**
     * For a graph, return 0 if a small graph contains the device point, 12 if
     * the point lies near a side of a larger graph, and -1 otherwise.
     * 
     * @See {@link com.cisco.nm.esper.shape.Paintable Paintable} 
     */
    public int getHitCode(BaseObject graph, int x, int y, Transform xform) 
    {     
        // Hidden graphs, and arguments that are not graphs, fall through to the inherited hit
        // test.
        if (graph instanceof Graph && graph.isHidden() == false) 
        {            
            Graph root = (Graph) graph;
            int v1x = xform.xToDevice(root.getLeft());
            int v1y = xform.yToDevice(root.getTop());
            int v2x = xform.xToDevice(root.getRight());
            int v2y = xform.yToDevice(root.getBottom());
            int hit = -1;

            // A graph wider or taller than 10 device pixels hits only within a 4-pixel band around
            // each side. With v1x=100 and v2x=200, x=97 with y between v1y and v2y gives 12, while
            // an interior x=150 gives -1. Smaller graphs hit anywhere inside, returning 0.
            if (((v2x - v1x) > 10) || ((v2y - v1y) > 10)) 
            {
                if ((((v1x - 4) <= x) && (x <= (v1x + 4)) && ((v1y <= y) && (y <= v2y)))
                    || (((v2x - 4) <= x) && (x <= (v2x + 4)) && ((v1y <= y) && (y <= v2y)))
                    || ((v1x <= x) && (x <= v2x) && ((v1y - 4) <= y) && (y <= (v1y + 4)))
                        || ((v1x <= x) && (x <= v2x) && ((v2y - 4) <= y) && (y <= (v2y + 4))))
                    hit = 12;
            } 
            else 
            {
                if ((v1x <= x) && (x <= v2x) && (v1y <= y) && (y <= v2y))
                    hit = 0;
            }
            return hit;
        }
        return super.getHitCode(graph, x, y, xform);
    }

    /**
     * 
     * Manage the default palette for this graph.
     */
    public GraphPalette getGraphPalette() 
    {
        // With no palette of its own, the graph falls back to the shared GraphPalette.INSTANCE;
        // isPaletteSet tells the two apart.
        return palette == null ? GraphPalette.INSTANCE : palette;
    }

    public void setGraphPalette(GraphPalette palette) 
    {
        firePropertyChanging("palette");
        this.palette = palette;
        firePropertyChanged("palette");
    }

    public boolean isPaletteSet() 
    {
        return palette != null;
    }

    public Palette getPalette() 
    {
    	return getGraphPalette();
    }
    
    public void setPalette(Palette pal) {
    	// The cast throws ClassCastException for a Palette that is not a GraphPalette.
    	setGraphPalette((GraphPalette)pal);
    }
    /**
     * Resolve colors and stroke properties from the palette
     */
    public Color getStrokeColor() 
    {
        // A dragged graph uses the ghosted stroke even when it is also selected, because the drag
        // test comes first.
        if (isDragged())
            return getGraphPalette().getGhostedStrokeColor();
        else if (isSelected())
            return getGraphPalette().getSelectedStrokeColor();
        return getGraphPalette().getPlainStrokeColor();
    }

    public Color getFillColor() 
    {
        // Selection wins over collapse, and the collapsed fill is used only for an unselected
        // collapsed graph.
        if (isSelected())
            return getGraphPalette().getSelectedFillColor();
        else if (isExpanded() == false)
            return getGraphPalette().getCollapsedFillColor();
        return getGraphPalette().getPlainFillColor();
    }

    public Color getTextColor() 
    {
        if (isSelected())
            return getGraphPalette().getSelectedTextColor();
        return getGraphPalette().getPlainTextColor();
    }

    public Font getFont() 
    {
        return getGraphPalette().getFont();
    }

    public boolean isStroked() 
    {
        return getGraphPalette().isStroked();
    }

    public boolean isFilled() 
    {
        return getGraphPalette().isFilled();
    }

    public int getStrokeWidth() 
    {
        return getGraphPalette().getStrokeWidth();
    }

    public Color getBorderColor() 
    {
        if (isSelected())
            return getGraphPalette().getSelectedBorderColor();
        return getGraphPalette().getPlainBorderColor();
    }

    /**
     * Return the default Layer.
     */
    public Layer getDefaultLayer() 
    {
        return layer0;
    }

    /**
     * Set a new default layer.
     * The argument must not be null and have the name 
     * &quot;_default&quot;. The previous default layer is returned.
     */
    public Layer setDefaultLayer(Layer layer0) 
    {
        // Both checks go through EsperStrings.illegalArgument, which is expected to throw; the
        // replacement must be non-null and named exactly "_default".
        if (layer0 == null)
            EsperStrings.illegalArgument(27);
        if ("_default".equals(layer0.getName()) == false)
            EsperStrings.illegalArgument(28, "_default");
        Layer old = this.layer0;
        this.layer0 = layer0;
        return old;
    }

    /**
     * Return the Layer associated with the given name. A Graph instance
     * may be associated with multiple layers. This method returns the
     * Layer with the given name, if the indicated Layer is one associated
     * with the Graph. If not, the return value is null.
     */
    public Layer getLayer(String name) 
    {
        if (name == null || name.length() < 0)
            EsperStrings.illegalArgument(29);
        // "_default" is answered from layer0 without touching the map, so a lookup works before
        // any addLayer.
        if ("_default".equals(name))
            return layer0;
        if (layers == null)
            return null;
        return (Layer) layers.get(name);
    }

    /**
     * Add a layer. The given Layer is added to this Graph. If another Layer
     * already exists with the given name, it is replaced and returned.
     * A Layer with the name "_default" replaces the default layer.
     */
    public Layer addLayer(Layer layer) 
    {
        if (layer == null)
            EsperStrings.illegalArgument(30);
        // A "_default" layer replaces layer0 through setDefaultLayer and never enters the map.
        if ("_default".equals(layer.getName()))
            return setDefaultLayer(layer);
        if (layers == null)
            layers = new HashMap(17);
        // A layer with the same name is replaced; the old entry is returned, or null if it is not
        // a Layer.
        Object old = layers.put(layer.getName(), layer);
        return old instanceof Layer ? (Layer) old : null;
    }

    /**
     * Return the Hook location of this Graph.
     */
    public FixedPoint2D getHookLocation() 
    {
        return hook;
    }

    public void setHookLocation(FixedPoint2D pt) 
    {
        setHookLocation(pt.getX(), pt.getY());
    }

    public void setHookLocation(double x, double y) 
    {
        // Events fire only when a coordinate changes; the shared hook instance is updated in
        // place.
        if (x != hook.getX() || y != hook.getY()) 
        {
            firePropertyChanging("hookLocation");
            hook.setLocation(x, y);
            firePropertyChanged("hookLocation");
        }
    }

    /**
     * Set the background; its bounds take part in the raw bounds.
     * 
     * @See {@link com.cisco.nm.esper.shape.Paintable Paintable} 
     */
    public void setBackground(Paintable background) 
    {
        // The old background is first reported as lost so the raw bounds can shrink; the new one
        // then grows them. Because setRawBounds always unions in the background, the field must be
        // cleared before the shrink takes effect. The order here reports the loss while the old
        // background is still set.
        if (paintable != null)
            onChildBoundsLost(paintable.getBounds());
        paintable = background;
        if (paintable != null) 
        {
            onChildBoundsGained(paintable.getBounds());
        }
    }

    public Paintable getBackground() 
    {
        return paintable;
    }

    /**
     * Selection management. The previous selection is released
     * and the new one is owned by this graph.
     */
    protected void setSelection(Selection mgr) 
    {
        // Ownership moves: the old selection's owner is cleared before the new one is attached to
        // this graph.
        if (smgr != null)
            smgr.setOwner(null);
        smgr = mgr;
        if (smgr != null) 
        {
            smgr.setOwner(this);
        }
    }

    public Selection getSelection() 
    {
        return smgr;
    }

    protected void onSelectionChange(BaseObject obj) 
    {
        // Throws NullPointerException if the selection has been set to null.
        getSelection().onChange(obj); 
    }

    /**
     * get bounds, using the icon bounds when collapsed
     */
    public double getLeft() 
    {
        // Every bounds getter switches to the collapsed icon rectangle when the graph is not
        // expanded, so callers always see the visible shape.
        return isExpanded() ? super.getLeft() : collapsed.getLeft();
    }

    public double getRight() 
    {
        return isExpanded() ? super.getRight() : collapsed.getRight();
    }

    public double getBottom() 
    {
        return isExpanded() ? super.getBottom() : collapsed.getBottom();
    }

    public double getTop() 
    {
        return isExpanded() ? super.getTop() : collapsed.getTop();
    }

    public double getWidth() 
    {
        return isExpanded() ? super.getWidth() : collapsed.getWidth();
    }

    public double getHeight() 
    {
        return isExpanded() ? super.getHeight() : collapsed.getHeight();
    }

    public double getCenterX() 
    {
        return isExpanded() ? super.getCenterX() : collapsed.getCenterX();
    }

    public double getCenterY() 
    {
        return isExpanded() ? super.getCenterY() : collapsed.getCenterY();
    }

    public Bounds getBounds() 
    {
        return getBounds(null);
    }

    public Bounds getBounds(Bounds bounds) 
    {
        // Copies from the visible rectangle, either this object when expanded or the icon when
        // collapsed. A caller's bounds object is filled in and returned, or a new one is created.
        if (bounds == null)
            bounds = new BoundsDouble(getBoundsDirect());
        else
            bounds.setBounds(getBoundsDirect());
        return bounds;
    }

    public void setCenter(FixedPoint2D pt) 
    {
        setCenter(pt.getX(), pt.getY());
    }

    public void setCenter(double x, double y) 
    {
        // The comparison uses the visible centre, so a collapsed graph compares against its icon
        // centre.
        if (x != getCenterX() || y != getCenterY()) 
        {
            // An unowned graph moves silently; an owned one wraps the move in "bounds" events.
            if (isOwned() == false)
                moveTo(x,y);
            else 
            {
                Graph p = getOwner();

                firePropertyChanging("bounds");
                // Contact sides are taken before moving, because after the move the owner's raw
                // bounds no longer show which edges this graph held up.
                int pnf = p.getContactSides(this);
                moveTo(x,y);
                firePropertyChanged("bounds");
                // The owner first shrinks the sides this graph touched, then grows again to
                // include the new position.
                p.onChildBoundsAltered(pnf, this);
            }
        }
    }

    protected FixedBounds getBoundsDirect() 
    {
        return isExpanded() ? (FixedBounds) this : (FixedBounds) collapsed;
    }

    /**
     * Shifts the whole subtree by the distance from the old raw centre. Moving from centre (10,
     * 10) to (15, 30) gives cx=5 and cy=20. That delta is applied to each node's icon centre, each
     * bend of the inner-graph edges, and recursively to each subgraph's raw centre. No events fire
     * here.
     */
    protected void moveTo(double x, double y) 
    {
        // The delta must be taken before rawbounds is recentred below, or it would be zero.
        double cx = x - rawbounds.getCenterX();
        double cy = y - rawbounds.getCenterY();

        rawbounds.setCenter(x, y);
        collapsed.setCenter(x, y);
        placeAt(x, y);

        Iterator enter = nodes().iterator();
        while (enter.hasNext()) 
        {
            Node n = (Node) enter.next();
            n.moveTo(n.getIconCenterX() + cx, n.getIconCenterY() + cy);
        }
        // edges() is list 1 only, so bends of loose, inter-graph and external edges are not
        // shifted here.
        enter = edges().iterator();
        while (enter.hasNext()) 
        {
            Edge e = (Edge) enter.next();

            Iterator ebe = e.bends().iterator();
            while (ebe.hasNext()) 
            {
                Bend eb = (Bend) ebe.next();
                eb.moveTo(eb.getX() + cx, eb.getY() + cy);
            }
        }
        enter = graphs().iterator();
        while (enter.hasNext()) 
        {
            Graph g = (Graph) enter.next();
            g.moveTo(g.rawbounds.getCenterX() + cx, g.rawbounds.getCenterY() + cy);
        }
    }

    /**
     * Recompute the raw bounds from all nodes, subgraphs and
     * inner-graph and inter-graph edges.
     */
    public void updateBounds() 
    {
        Debug.println(0, "Graph::updateBounds");
        // Infinite starting values let the first child set each extreme. The y axis rises toward
        // the top: bottom is the smaller y and top the larger.
        double mx = java.lang.Double.POSITIVE_INFINITY;
        double Mx = java.lang.Double.NEGATIVE_INFINITY;
        double my = java.lang.Double.POSITIVE_INFINITY;
        double My = java.lang.Double.NEGATIVE_INFINITY;

        if (isEmpty())
        {
            // An empty graph shrinks its raw bounds to a point at the current raw centre.
            mx = Mx = rawbounds.getCenterX(); my = My = rawbounds.getCenterY();
        }
        else 
        {
            Iterator enter = nodes().iterator();
            while (enter.hasNext()) 
            {
                Node n = (Node) enter.next();
                if (n.getLeft() < mx)
                    mx = n.getLeft();
                if (n.getRight() > Mx)
                    Mx = n.getRight();
                if (n.getBottom() < my)
                    my = n.getBottom();
                if (n.getTop() > My)
                    My = n.getTop();
            }
            enter = graphs().iterator();
            while (enter.hasNext()) 
            {
                Graph g = (Graph) enter.next();
                if (g.getLeft() < mx)
                    mx = g.getLeft();
                if (g.getRight() > Mx)
                    Mx = g.getRight();
                if (g.getBottom() < my)
                    my = g.getBottom();
                if (g.getTop() > My)
                    My = g.getTop();
            }
            // Only inner-graph and inter-graph edges (lists 1 and 2) count; loose and external
            // edges are left out.
            for (int allEdges=1; allEdges<=2; allEdges++)
            {
                enter = edges(allEdges).iterator();
                while (enter.hasNext())
                {
                    Edge e = (Edge) enter.next();
                    if (e.getLeft() < mx)
                        mx = e.getLeft();
                    if (e.getRight() > Mx)
                        Mx = e.getRight();
                    if (e.getBottom() < my)
                        my = e.getBottom();
                    if (e.getTop() > My)
                        My = e.getTop();
                }
            }
            // Still infinite means no children were found even though the graph is not empty,
            // which happens when only a background is set. The raw bounds then become the centre
            // point, and setRawBounds widens them to the background.
            if (mx == java.lang.Double.POSITIVE_INFINITY)
            {
                mx = Mx = rawbounds.getCenterX(); my = My = rawbounds.getCenterY();
            }
        }
        // The final guard also catches NaN (mx != mx), falling back to the origin.
        if (mx == java.lang.Double.POSITIVE_INFINITY || mx != mx)
            mx = Mx = my = My = 0.0;
        setRawBounds(mx, my, Mx, My);
    }

    protected void updateBoundsLeft() 
    {
        Debug.println(0, "Graph::updateBoundsLeft");
        // Recomputes only the left edge, starting from the right edge so any child left of it
        // lowers the minimum. With no content the left edge lands on the right edge, leaving zero
        // width.
        double mx = rawbounds.getRight();
        if (!isEmpty()) 
        {
            Iterator enter = nodes().iterator();
            while (enter.hasNext()) 
            {
                Node n = (Node) enter.next();
                double x = n.getLeft();
                if (x < mx)
                    mx = x;
            }
            enter = graphs().iterator();
            while (enter.hasNext()) 
            {
                Graph sg = (Graph) enter.next();
                double x = sg.getLeft();
                if (x < mx)
                    mx = x;
            }
            // external Edge
            // bounds do not factor into this calculation.
            // 
            for (int allEdges=1; allEdges<=2; allEdges++)
            {
                enter = edges(allEdges).iterator();
                while (enter.hasNext()) 
                {
                    Edge ee = (Edge) enter.next();
                    double x = ee.getLeft();
                    if (x < mx)
                        mx = x;
                }
            }
        }
        setRawBounds(mx, rawbounds.getBottom(), rawbounds.getRight(), rawbounds.getTop());
    }

    protected void updateBoundsRight() 
    {
        Debug.println(0, "Graph::updateBoundsRight");
        // Mirror of updateBoundsLeft: recomputes only the right edge, starting from the left edge.
        double Mx = rawbounds.getLeft();
        if (!isEmpty()) 
        {
            Iterator enter = nodes().iterator();
            while (enter.hasNext()) 
            {
                Node n = (Node) enter.next();
                double x = n.getRight();
                if (x > Mx)
                    Mx = x;
            }
            enter = graphs().iterator();
            while (enter.hasNext()) 
            {
                Graph sg = (Graph) enter.next();
                double x = sg.getRight();
                if (x > Mx)
                    Mx = x;
            }
            // external Edge
            // bounds do not factor into this calculation.
            // 
            for (int allEdges=1; allEdges<=2; allEdges++)
            {
                enter = edges(allEdges).iterator();
                while (enter.hasNext()) 
                {
                    Edge ee = (Edge) enter.next();
                    double x = ee.getRight();
                    if (x > Mx)
                        Mx = x;
                }
            }
        }
        setRawBounds(rawbounds.getLeft(), rawbounds.getBottom(), Mx, rawbounds.getTop());
    }

    protected void updateBoundsBottom() 
    {
        Debug.println(0, "Graph::updateBoundsBottom");
        // Recomputes only the bottom edge (the smallest y), starting from the top.
        double my = rawbounds.getTop();
        if (!isEmpty()) 
        {
            Iterator enter = nodes().iterator();
            while (enter.hasNext()) 
            {
                Node n = (Node) enter.next();
                double y = n.getBottom();
                if (y < my)
                    my = y;
            }
            enter = graphs().iterator();
            while (enter.hasNext()) 
            {
                Graph sg = (Graph) enter.next();
                double y = sg.getBottom();
                if (y < my)
                    my = y;
            }
            // external Edge
            // bounds do not factor into this calculation.
            // 
            for (int allEdges=1; allEdges<=2; allEdges++)
            {
                enter = edges(allEdges).iterator();
                while (enter.hasNext()) 
                {
                    Edge ee = (Edge) enter.next();
                    double y = ee.getBottom();
                    if (y < my)
                        my = y;
                }
            }
        }
        setRawBounds(rawbounds.getLeft(), my, rawbounds.getRight(), rawbounds.getTop());
    }

    protected void updateBoundsTop() 
    {
        Debug.println(0, "Graph::updateBoundsTop");
        // Recomputes only the top edge (the largest y), starting from the bottom.
        double My = rawbounds.getBottom();
        if (!isEmpty()) 
        {
            Iterator enter = nodes().iterator();
            while (enter.hasNext()) 
            {
                Node n = (Node) enter.next();
                double y = n.getTop();
                if (y > My)
                    My = y;
            }
            enter = graphs().iterator();
            while (enter.hasNext()) 
            {
                Graph sg = (Graph) enter.next();
                double y = sg.getTop();
                if (y > My)
                    My = y;
            }
            // external Edge
            // bounds do not factor into this calculation.
            // 
            for (int allEdges=1; allEdges<=2; allEdges++)
            {
                enter = edges(allEdges).iterator();
                while (enter.hasNext()) 
                {
                    Edge ee = (Edge) enter.next();
                    double y = ee.getTop();
                    if (y > My)
                        My = y;
                }
            }
        }
        setRawBounds(rawbounds.getLeft(), rawbounds.getBottom(), rawbounds.getRight(), My);
    }

    /**
     * set rendering size of the icon used when the Graph
     * is collapsed.
     */
    public void setIconSize(FixedSize size) 
    {
        setIconSize(size.getWidth(), size.getHeight());
    }

    public void setIconSize(double width, double height) 
    {
        // Contact sides are taken against the icon rectangle before resizing. The owner is told
        // only while collapsed, since only then is the icon the shape it contains.
        if (width != collapsed.getWidth() || height != collapsed.getHeight()) 
        {
            firePropertyChanging("iconSize");
            int pnf = 0;
            if (isOwned())
                pnf = getOwner().getContactSides(collapsed);
            collapsed.setSize(width, height);
            firePropertyChanged("iconSize");

            if (isExpanded() == false && isOwned())
                getOwner().onChildBoundsAltered(pnf, collapsed);
        }
    }

    public Size getIconSize() 
    {
        return getIconSize(null);
    }

    public double getIconWidth(){return collapsed.getWidth();}
    
    public double getIconHeight(){return collapsed.getHeight();}
    
    public Size getIconSize(Size size) 
    {
        if (size == null)
            size = new Size.Double(collapsed.getWidth(), collapsed.getHeight());
        else
            size.setSize(collapsed.getWidth(), collapsed.getHeight());
        return size;
    }

    /**
     * Return the padding surrounding the content of a Graph used
     * to compute its overall size.
     */
    public Insets getPadding() 
    {
        return getPadding(null);
    }

    public Insets getPadding(Insets insets) 
    {
        // The Insets constructor takes top, left, bottom, right, matching the fields copied here.
        if (insets == null)
            insets = new Insets(padding.top, padding.left, padding.bottom, padding.right);
        else 
        {
            insets.bottom = padding.bottom;
            insets.top = padding.top;
            insets.left = padding.left;
            insets.right = padding.right;
        }
        return insets;
    }

    public int getPaddingLeft() 
    {
        return padding.left;
    }

    public int getPaddingRight() 
    {
        return padding.right;
    }

    public int getPaddingTop() 
    {
        return padding.top;
    }

    public int getPaddingBottom() 
    {
        return padding.bottom;
    }

    public void setPadding(Insets insets) 
    {
        setPadding(insets.top, insets.left, insets.bottom, insets.right);
    }

    public void setPadding(int top, int left, int bottom, int right) 
    {
        // Padding changes go through mergeBounds, which only grows. Raising left padding from 10
        // to 20 pushes the left edge out by 10, but lowering it leaves the bounds as they were
        // until compactBounds runs.
        if (left != padding.left || right != padding.right || bottom != padding.bottom || top != padding.top) 
        {
            firePropertyChanging("padding");
            padding.left = left;
            padding.right = right;
            padding.top = top;
            padding.bottom = bottom;
            firePropertyChanged("padding");

            double l = rawbounds.getLeft() - left;
            double b = rawbounds.getBottom() - bottom;
            double r = rawbounds.getRight() + right;
            double t = rawbounds.getTop() + top;
            mergeBounds(l, b, r, t);
        }
    }

    public void setBounds(FixedBounds b) 
    {
        setBounds(b.getLeft(), b.getBottom(), b.getRight(), b.getTop());
    }

    public void setBounds(double x1, double y1, double x2, double y2) 
    {
        // Compared against the visible getters. While collapsed these report the icon, yet reshape
        // changes the expanded rectangle.
        if (x1 != getLeft() || x2 != getRight() || y1 != getBottom() || y2 != getTop()) 
        {
            firePropertyChanging("bounds");
            int pnf = 0;
            if (isOwned())
                pnf = getOwner().getContactSides(this);
            reshape(x1, y1, x2, y2);
            firePropertyChanged("bounds");
            if (isOwned())
            {
                getOwner().onChildBoundsAltered(pnf, this);
            }
        }
    }

    public void compactBounds() 
    {
        // The only method in this class that can shrink the visible bounds: it sets them exactly
        // to the raw bounds plus padding, with no minimum-size check.
        setBounds(rawbounds.getLeft() - padding.left, rawbounds.getBottom() - padding.bottom, rawbounds.getRight() + padding.right, rawbounds.getTop() + padding.top);
    }

    protected void stretch(double x1, double y1, double x2, double y2) 
    {
        // The result covers both the requested box and the padded raw bounds. If it is narrower
        // than the minimum, it grows evenly about its centre. With l=0, r=60 and a minimum width
        // of 100, l becomes (0+60-100)/2 = -20 and r becomes 80.
        double l = Math.min(x1, rawbounds.getLeft() - padding.left);
        double b = Math.min(y1, rawbounds.getBottom() - padding.bottom);
        double r = Math.max(x2, rawbounds.getRight() + padding.right);
        double t = Math.max(y2, rawbounds.getTop() + padding.top);
        // Adjust x by adjusting l and r
        //
        if (r - l < getMinimumWidth()) 
        {
            l = (l + r - getMinimumWidth()) / 2.0;
            r = l + getMinimumWidth();
        }
        //  Adjust y by adjusting b and t
        //
        if (t - b < getMinimumHeight()) 
        {
            b = (b + t - getMinimumHeight()) / 2.0;
            t = b + getMinimumHeight();
        }
        // reshape is called directly, so no property events fire and the owner is not notified.
        reshape(l, b, r, t);
    }

    protected void mergeBounds(double x1, double y1, double x2, double y2) 
    {
        // Union of the given box with the current visible bounds; the result goes through
        // setBounds, which fires events and informs the owner.
        setBounds(Math.min(x1, getLeft()), Math.min(y1, getBottom()), Math.max(x2, getRight()), Math.max(y2, getTop()));
    }

    public Bounds getRawBounds() 
    {
        return getRawBounds(null);
    }

    public Bounds getRawBounds(Bounds bounds) 
    {
        // Without a target the raw rectangle is cloned; with one, its values are copied in. Either
        // way callers cannot change rawbounds through the result.
        if (bounds == null)
            bounds = (Bounds) rawbounds.clone();
        else
            bounds.setBounds(rawbounds);
        return bounds;
    }

    protected Bounds getRawBoundsDirect() 
    {
        // Returns the live rectangle; writing to it skips events and the padding and owner updates
        // of setRawBounds.
        return rawbounds;
    }

    /**
     * Set the minimum size; negative values are treated as 0. The bounds
     * grow around their center if they are smaller than the new minimum.
     */
    public void setMinimumSize(FixedSize size) 
    {
        setMinimumSize(size.getWidth(), size.getHeight());
    }

    public void setMinimumSize(double w, double h) 
    {
        // Negative sizes are clamped to 0 first, so -5 and 0 count as the same value.
        w = Math.max(0.0D, w);
        h = Math.max(0.0D, h);
        if (w != minSize.getWidth() || h != minSize.getHeight()) 
        {
            firePropertyChanging("minimumSize");
            minSize.setSize(w, h);
            firePropertyChanged("minimumSize");

            if (w > getWidth() || h > getHeight()) 
            {
                // cx and cy are twice the centre. With left -50, right 50 and a new width 200, cx
                // is 0, so l=-100 and r=100, merged around the current centre.
                double cx = getLeft() + getRight();
                double cy = getTop() + getBottom();
                double l = (cx - w) / 2.0;
                double b = (cy - h) / 2.0;
                double r = (cx + w) / 2.0;
                double t = (cy + h) / 2.0;
                mergeBounds(l, b, r, t);
            }
        }
    }

    public Size getMinimumSize() 
    {
        return getMinimumSize(null);
    }

    public Size getMinimumSize(Size size) 
    {
        // Always copies into the result, so the internal size stays private.
        if (size == null)
            size = new Size.Double();
        size.setSize(minSize);
        return size;
    }

    public double getMinimumWidth() 
    {
        return minSize.getWidth();
    }

    public double getMinimumHeight() 
    {
        return minSize.getHeight();
    }

    protected Size getMinimumSizeDirect() 
    {
        return minSize;
    }

    /**
     * Called when a child's bounds leave this Graph. If the child touched
     * exactly one side of the raw bounds only that side is recomputed,
     * otherwise all bounds are recomputed when it touched any side.
     * Side codes: 8 left, 1 right, 2 bottom, 4 top.
     */
    protected void onChildBoundsLost(FixedBounds bounds) 
    {
        Debug.println(0, "Graph::onChildBoundsLost");
        // Side codes are those of getContactSides. A child touching only the left edge (8)
        // triggers a left-only recompute. Codes with several bits, such as 9 for left and right,
        // force a full recompute. A child strictly inside (0) cannot have held any edge, so
        // nothing changes.
        int c = getContactSides(bounds);
        if (c == 8) 
            updateBoundsLeft();
        else if (c == 1)
            updateBoundsRight();
        else if (c == 2) 
            updateBoundsBottom();
        else if (c == 4) 
            updateBoundsTop();
        else if (c != 0)
            updateBounds();
    }

    protected void onChildBoundsGained(FixedBounds bounds) 
    {
        Debug.println(0, "Graph::onChildBoundsGained");
        // On an empty graph the first child's bounds replace the raw bounds instead of being
        // merged, so the old raw rectangle is not kept in the union.
        if (isEmpty())
            setRawBounds(bounds.getLeft(), bounds.getBottom(), bounds.getRight(), bounds.getTop());
        else 
        {
            double l = Math.min(rawbounds.getLeft(), bounds.getLeft());
            double r = Math.max(rawbounds.getRight(), bounds.getRight());
            double b = Math.min(rawbounds.getBottom(), bounds.getBottom());
            double t = Math.max(rawbounds.getTop(), bounds.getTop());
            setRawBounds(l, b, r, t);
        }
    }

    /**
     * Callers pass the contact sides measured before the change. This method shrinks those sides
     * from the current children, then grows again to include the child's new bounds.
     */
    protected void onChildBoundsAltered(int contactSides, FixedBounds bounds) 
    {
        Debug.println(0, "Graph::onChildBoundsAltered");
        if (contactSides == 8)
            updateBoundsLeft();
        else if (contactSides == 1)
            updateBoundsRight();
        else if (contactSides == 2)
            updateBoundsBottom();
        else if (contactSides == 4)
            updateBoundsTop();
        else if (contactSides != 0)
            updateBounds();
        //
        onChildBoundsGained(bounds);
    }

    protected void setRawBounds(double l, double b, double r, double t) 
    {
        // extend raw bounds to hold background bounds
        //
        if(paintable != null) 
        {
            // The background is always folded into the raw bounds, whichever path set them.
            FixedBounds bg = paintable.getBounds();
            l = Math.min(l, bg.getLeft());
            r = Math.max(r, bg.getRight());
            b = Math.min(b, bg.getBottom());
            t = Math.max(t, bg.getTop());
        }
        // No events or padding updates happen unless some edge of the raw rectangle actually
        // moves.
        if (l != rawbounds.getLeft() || r != rawbounds.getRight() || b != rawbounds.getBottom() || t != rawbounds.getTop()) 
        {
            firePropertyChanging("rawBounds");
            rawbounds.setBounds(l, b, r, t);
            firePropertyChanged("rawBounds");
            // The collapsed icon follows the raw centre, so collapsing shows the icon where the
            // content was.
            collapsed.setCenter(rawbounds.getCenterX(), rawbounds.getCenterY());
            // when raw Bounds change, then update the regular bounds, also.
            //
            double x1 = rawbounds.getLeft() - padding.left;
            double y1 = rawbounds.getBottom() - padding.bottom;
            double x2 = rawbounds.getRight() + padding.right;
            double y2 = rawbounds.getTop() + padding.top;
            // Growth goes through mergeBounds, so the visible bounds only expand here and the
            // owner hears of it through setBounds.
            mergeBounds(x1, y1, x2, y2);
        }
    }

    public int getContactSides(FixedBounds b) 
    {
        // A null box has no contact, giving 0.
        return b == null ? 0 : getContactSides(b.getLeft(), b.getBottom(), b.getRight(), b.getTop());
    }

    public int getContactSides(double x1, double y1, double x2, double y2)
    {
        // Bits: 8 left, 1 right, 2 bottom, 4 top. A side counts when the box reaches or passes it.
        // With raw x from 0 to 100, a box from 0 to 40 gives 8, and a box from -5 to 120 gives 9.
        int c = 0;
        if (x1 <= rawbounds.getLeft())
            c |= 8;
        if (x2 >= rawbounds.getRight()) 
            c |= 1;
        if (y1 <= rawbounds.getBottom())
            c |= 2;
        if (y2 >= rawbounds.getTop())
            c |= 4;
        return c;
    }

    public int getNodeLabelCount() 
    {
        return nodeLblCnt;
    }

    public int getEdgeLabelCount() 
    {
        return edgeLblCnt;
    }

    public int getBendCount() 
    {
        return bendCount;
    }

    protected void onNodeLabelCountChanged(int delta) 
    {
        // Deltas may be negative; nothing here keeps the counts from going below zero.
        nodeLblCnt += delta;
    }

    protected void onEdgeLabelCountChanged(int delta) 
    {
        edgeLblCnt += delta;
    }

    protected void onEdgeBendCountChanged(int delta) 
    {
        bendCount += delta;
    }

    /**
     * Expand or collapse the Graph. The owner is told about the change of
     * bounds, and inter-graph Edges of contained nodes are updated.
     */
    public void setExpanded(boolean wide) 
    {
        if (isExpanded() != wide) 
        {
            // Both "expanded" and "bounds" events wrap the change, because flipping the bit
            // switches every bounds getter between the icon and the expanded rectangle.
            firePropertyChanging("expanded");
            firePropertyChanging("bounds");
            if (wide)
                setBitOn(EXPANDED_BIT);
            else
                setBitOff(EXPANDED_BIT);
            firePropertyChanged("bounds");
            firePropertyChanged("expanded");

            if (isOwned()) 
            {
                Graph p = getOwner();
                // The owner shrinks the sides held by the shape just left: the icon when
                // expanding, the raw bounds when collapsing. It then grows to the shape now shown,
                // passing the raw bounds rather than the padded rectangle.
                if (wide)
                    p.onChildBoundsAltered(p.getContactSides(collapsed), rawbounds);
                else
                    p.onChildBoundsAltered(p.getContactSides(rawbounds), collapsed);
            }
            notifyExpandedChange();
        }
    }

    public boolean isExpanded() {
        return isBitOn(EXPANDED_BIT);
    }

    /**
     * Recursively tells every inter-graph edge that touches a node in this subtree that its
     * endpoint moved. Incoming edges move at the target and outgoing edges at the source, since
     * collapsing or expanding changes where those endpoints are drawn.
     */
    protected void notifyExpandedChange()
    {
        Iterator enter = nodes().iterator();
        while (enter.hasNext())
        {
            Node n = (Node) enter.next();

            Iterator ine = n.inedges();
            while (ine.hasNext())
            {
                Edge e = (Edge) ine.next();
                if (e.isIntergraph()) 
                    e.onTargetPointMoved(true);
            }
            Iterator oute = n.outedges();
            while (oute.hasNext())
            {
                Edge e = (Edge) oute.next();
                if (e.isIntergraph()) 
                    e.onSourcePointMoved(true);
            }
        }
        enter = graphs().iterator();
        while (enter.hasNext())
        {
            Graph g = (Graph) enter.next();
            g.notifyExpandedChange();
        }
    }

    /**
     * Replace the list holding the Nodes. Members of the old list
     * are moved to the new one.
     */
    protected void setNodeList(GraphOwnedList nodeList) 
    {
        // Nodes in the old list are added to the new one before the old list is detached and
        // emptied. A null argument throws only when an old list exists; otherwise it leaves the
        // graph without a node list.
        if (nodes != null)
        {
            Iterator enter = nodes.iterator();
            while (enter.hasNext())
            {
                Node n = (Node) enter.next();
                nodeList.add(n);
            }
            nodes.setOwner(null);
            nodes.clear();
        }
        nodes = nodeList;
        if (nodes != null)
        {
            nodes.setOwner(this);
        }
    }

    protected void setEdgeList(int type, GraphOwnedList edgeList) 
    {
        // The same transfer as setNodeList, for the edge list of one state; the type must be 0 to
        // 3.
        checkEdgeType(type);
        if (edges[type] != null)
        {
            Iterator enter = edges[type].iterator();
            while (enter.hasNext())
            {
                Edge e = (Edge) enter.next();
                edgeList.add(e);
            }
            edges[type].setOwner(null);
            edges[type].clear();
        }
        edges[type] = edgeList;
        if (edges[type] != null)
        {
            edges[type].setOwner(this);
        }
    }

    protected void setGraphList(GraphOwnedList gbList) 
    {
        // The same transfer as setNodeList, for the subgraph list.
        if (graphs != null)
        {
            Iterator enter = graphs.iterator();
            while (enter.hasNext())
            {
                Graph g = (Graph) enter.next();
                gbList.add(g);
            }
            graphs.setOwner(null);
            graphs.clear();
        }
        graphs = gbList;
        if (graphs != null)
        {
            graphs.setOwner(this);
        }
    }

    /**
     * containment list access.
     */
    protected GraphOwnedList getNodeList() 
    {
        return nodes;
    }

    protected GraphOwnedList getEdgeList(int type) 
    {
        checkEdgeType(type);
        return edges[type];
    }

    protected GraphOwnedList getGraphList() 
    {
        return graphs;
    }

    public OwnedList nodes() 
    {
        return nodes;
    }

    public OwnedList edges() 
    {
        // The no-argument form means inner-graph edges only (list 1).
        return edges(1);
    }

    public OwnedList edges(int type) 
    {
        checkEdgeType(type);
        return edges[type];
    }

    public OwnedList graphs() 
    {
        return graphs;
    }

    /**
     * test if a graph is effectively empty
     */
    public boolean isEmpty() 
    {
        // A background alone makes the graph non-empty. Loose and external edges do not count.
        return paintable == null 
            && nodes().isEmpty() && graphs().isEmpty() && edges(1).isEmpty() && edges(2).isEmpty();
    }

    /**
     * The directed property of this Graph.
     */
    public void setDirected(boolean truth) 
    {
        if (isDirected() != truth) 
        {
            firePropertyChanging("directed");
            if (truth)
                setBitOn(DIRECTED_BIT);
            else
                setBitOff(DIRECTED_BIT);
            firePropertyChanged("directed");
        }
    }

    public boolean isDirected() 
    {
        return isBitOn(DIRECTED_BIT);
    }

    public void setRootGraph(boolean truth) 
    {
        if (truth != isBitOn(ROOT_BIT)) 
        {
            firePropertyChanging("rootGraph");
            if (truth)
                setBitOn(ROOT_BIT);
            else
                setBitOff(ROOT_BIT);
            firePropertyChanged("rootGraph");
        }
    }

    public boolean isRootGraph() 
    {
        return isBitOn(ROOT_BIT);
    }

    public GraphMember.Type getType() 
    {
        return GraphMember.GRAPH;
    }

    public final int getClassCode() 
    {
        // Fixed class code for graphs; final, so subclasses report the same value.
        return 4;
    }

    public Object getGraphLock() 
    {
        return LOCK;
    }

    public boolean isAltered() 
    {
        return isBitOn(ALTERED_BIT);
    }

    public void setAltered(boolean truth) 
    {
        // Setting the flag propagates up every owner to the root, while clearing affects only this
        // graph.
        if (truth == false)
            setBitOff(ALTERED_BIT);
        else 
        {
            setBitOn(ALTERED_BIT);
            if (isOwned())
                getOwner().setAltered(true);
        }
    }

    public int getDepth() 
    {
        return depth;
    }

    protected void setDepth(int newDepth) 
    {
        // Each subgraph gets newDepth + 1 before the "depth" changed event fires on this graph.
        if (newDepth != depth) 
        {
            firePropertyChanging("depth");
            depth = newDepth;
            Iterator enter = graphs().iterator();
            while (enter.hasNext()) 
            {
                Graph g = (Graph) enter.next();
                g.setDepth(newDepth + 1);
            }
            firePropertyChanged("depth");
        }
    }

    // -- listener manipulation ---------------------------------------------------------
    //
    
    public void addObjectChangeListener(ObjectChangeListener listener) 
    {
        objMgr.addObjectChangeListener(listener);
    }

    public void removeObjectChangeListener(ObjectChangeListener listener) 
    {
        objMgr.removeObjectChangeListener(listener);
    }

    public int getObjectChangeListenerCount() 
    {
        return objMgr.getObjectChangeListenerCount();
    }

    public ObjectChangeManager getObjectChangeManager() 
    {
        // A graph with no listeners of its own hands back the nearest owner's manager that has
        // some. The walk stops at an unowned graph, which returns null if it has no listeners.
        if (objMgr != null && objMgr.getObjectChangeListenerCount() > 0)
            return objMgr;
        else
            return isOwned() ? getOwner().getObjectChangeManager() : null;
    }

    /**
     * Insert an unowned child into this Graph, firing insertion events
     * and adding it to the selection if it is selected.
     */
    public Node insert(Node child) 
    {
        // The child must be unowned. The order is: event, onInsert (which takes ownership and
        // grows bounds), list add, selection, then the final event. Inserting the same child twice
        // is rejected by the ownership check.
        if (child == null || child.isOwned())
            EsperStrings.illegalArgument(31);
        fireChildInserting(child);
        child.onInsert(this);
        nodes.add(child);
        if (child.isSelected())
            getSelection().add(child);
        fireChildInserted(child);
        return child;
    }

    public Edge insert(Edge child) 
    {
        if (child == null || child.isOwned())
            EsperStrings.illegalArgument(32);
        fireChildInserting(child);
        child.onInsert(this);
        // The edge's current state selects its list, so an edge enters list 0, 1 or 2 by its
        // connectivity at insert time.
        edges[child.getState()].add(child);
        if (child.isSelected())
            getSelection().add(child);
        fireChildInserted(child);
        return child;
    }

    public Graph insert(Graph child) 
    {
        if (child == null || child.isOwned())
            EsperStrings.illegalArgument(33);
        // Rejects this graph and any graph that already holds this one, so nesting can never form
        // a cycle.
        if (isDescendantOrSelf(child))
            EsperStrings.illegalArgument(34);
        fireChildInserting(child);
        child.onInsert(this);
        graphs.add(child);
        if (child.isSelected())
            getSelection().add(child);
        fireChildInserted(child);
        return child;
    }

    public void remove(Node child) 
    {
        // The child must be owned by this graph exactly. Selection and list removal happen before
        // onRemove so the child is still owned while its bounds are withdrawn.
        if (child == null || child.isOwned() == false || child.getOwner() != this)
            EsperStrings.illegalArgument(35);
        fireChildRemoving(child);
        if (child.isSelected())
            getSelection().remove(child);
        nodes.remove(child);
        child.onRemove(this);
        fireChildRemoved(child);
    }

    public void remove(Edge child) 
    {
        if (child == null || child.isOwned() == false || child.getOwner() != this)
            EsperStrings.illegalArgument(36);
        fireChildRemoving(child);
        if (child.isSelected())
            getSelection().remove(child);
        edges[child.getState()].remove(child);
        child.onRemove(this);
        fireChildRemoved(child);
    }

    public void remove(Graph child) 
    {
        if (child == null || child.isOwned() == false || child.getOwner() != this)
            EsperStrings.illegalArgument(37);
        fireChildRemoving(child);
        if (child.isSelected())
            getSelection().remove(child);
        graphs.remove(child);
        child.onRemove(this);
        fireChildRemoved(child);
    }

    /**
     * Clear the graph, node and owned edge lists of this Graph.
     */
    public void clear()
    {
        // Only lists 0 to 2 are emptied; external edges stay recorded. No child events fire and no
        // onRemove runs for the removed children.
        graphs.clear();
        nodes.clear();
        for (int allEdges=0; allEdges<=2; allEdges++)
            edges[allEdges].clear();
    }

    /**
     * return true if this graph is nested somewhere inside the given graph.
     * returns false if graph == this graph or graph == null.
     */
    public boolean isDescendant(Graph graph) 
    {
        if (graph == null || graph == this)
            return false;
        else 
        {
            // Walks up the owner chain until it reaches the given graph or an unowned root.
            Graph that = this;
            while (that != graph && that.isOwned())
                that = that.getOwner();
            return that == graph;
        }
    }

    public boolean isDescendantOrSelf(Graph graph) 
    {
        if (this == graph || isDescendant(graph))
            return true;
        else
            return false;
    }

    /**
     * return true if the given graph is nested somewhere
     * inside this graph. false when called with null argument.
     */
    public boolean isAncestor(Graph graph) 
    {
        if (graph == null)
            return false;
        else
            return graph.isDescendant(this);
    }

    public boolean isAncestorOrSelf(Graph p) 
    {
        if (this == p || isAncestor(p))
            return true;
        else
            return false;
    }
    
    protected void onInsert(Graph owner) 
    {
        // After the inherited insert step, depth is set for the whole subtree and external edges
        // in the subtree are told this graph was inserted. Last, the owner grows by this graph's
        // visible shape.
        super.onInsert(owner);
        setDepth(owner.getDepth() + 1);
        postToExternal(this, this, true);
        owner.onChildBoundsGained(getBoundsDirect());
    }

    protected void onRemove(Graph owner) 
    {
        // The reverse of onInsert. The owner shrinks first, while this graph's bounds still match
        // what it contributed. Depth returns to 0 before the inherited removal step.
        owner.onChildBoundsLost(getBoundsDirect());
        postToExternal(this, this, false);
        setDepth(0);
        super.onRemove(owner);
    }

    /**
     * Depth-first: subgraphs first, then this graph's external edges. Each edge hears about root,
     * the graph actually inserted or removed, not the nested graph that holds its node.
     */
    private void postToExternal(final Graph root, Graph g, boolean addd) 
    {
        // Walk down graph hierarchy
        Iterator enter = g.graphs().iterator();
        while (enter.hasNext()) 
        {
            Graph kid = (Graph) enter.next();
            postToExternal(root, kid, addd);
        }
        enter = g.edges[3].iterator();
        while (enter.hasNext()) 
        {
            if (addd == true)
            {
                Edge e = (Edge) enter.next();
                e.onGraphInserted(root);
            }
            else
            {
                Edge e = (Edge) enter.next();
                e.onGraphRemoved(root);
            }
        }
    }

    /**
     * Move an edge owned by this graph from the list for its old
     * state to the list for its current state.
     */
    protected void onConnectivityChanged(Edge edge, int oldState) 
    {
        // The edge must be owned here, and oldState must be valid. It leaves the old state's list
        // and joins the list for its current state.
        if (edge == null || edge.isOwned() == false || edge.getOwner() != this)
            throw new InternalError(EsperStrings.string(38));
        checkEdgeType(oldState);
        edges[oldState].remove(edge);
        edges[edge.getState()].add(edge);
    }

    /**
     * Record an edge not owned by this graph that connects to it.
     */
    protected void onAttachExternal(Edge edge) 
    {
        if (Debug.isEnabled())
            Debug.println(this + " gained external edge " + edge.hashCode());
        // External edges are only recorded; their owner is not changed.
        edges[3].add(edge);
    }

    protected void onDetachExternal(Edge edge) 
    {
        if (Debug.isEnabled())
            Debug.println(this + " lost external edge " + edge.hashCode());
        // Detaching an edge that was never attached is treated as an internal error.
        if (edges[3].remove(edge) == false)
            throw new InternalError(EsperStrings.string(38));
    }

    /**
     * Determine if an edge is owned by this graph.
     */
    private boolean isInternal(Edge edge) 
    {
        return edge != null && edge.isOwned() && edge.getOwner() == this;
    }

    /**
     * Determine if an edge is external: it is not owned by this graph,
     * but its source or target node is.
     */
    public boolean isExternal(Edge edge) 
    {
        // An edge owned by this graph is never external, even if its endpoints are here.
        // Otherwise, either endpoint node being owned directly by this graph is enough.
        if (edge == null || isInternal(edge))
            return false;
        Node n = edge.getSourceNode();
        if (n != null && n.isOwned() && n.getOwner() == this)
            return true;
        n = edge.getTargetNode();
        return n != null && n.isOwned() && n.getOwner() == this;
    }

    public Object clone() 
    {
        // After the inherited clone, every container is replaced with an empty clone owned by the
        // copy, so no children are shared. External edges start empty, and bounds, sizes, padding,
        // selection and hook are given their own instances.
        Graph g = (Graph) super.clone();
        // duplicate overall fields
        //
        g.depth = 0;
        g.objMgr = (ObjectChangeManager) objMgr.clone();
        // strip and replace containment lists
        //
        GraphOwnedList list;
        list = (GraphOwnedList) graphs.clone();
        list.clear();
        g.graphs = list;
        g.graphs.setOwner(g);
        list = (GraphOwnedList) nodes.clone();
        list.clear();
        g.nodes = list;
        g.nodes.setOwner(g);
        g.edges = new GraphOwnedList[4];
        for (int i = 0; i <= 2; i++) 
        {
            list = (GraphOwnedList) edges[i].clone();
            list.clear();
            g.edges[i] = list;
            g.edges[i].setOwner(g);
        }
        // init external edge list
        //
        g.edges[3] = new LinkedEdgeList();
        // override general fields
        //
        g.collapsed = (Bounds) collapsed.clone();
        g.rawbounds = (Bounds) rawbounds.clone();
        g.minSize = (Size) minSize.clone();
        g.padding = (Insets) padding.clone();
        // override aspects of Graph
        //
        g.smgr = new Selection(g);
        g.hook = (Point2D) hook.clone();
        // add the subgraphs before attaching any edges
        //
        Iterator enter = graphs().iterator();
        // Subgraphs and nodes are cloned and inserted before any edge, so the cloned edges can
        // attach to cloned endpoints that already sit in the copy.
        while (enter.hasNext()) 
        {
            Graph g1 = (Graph) enter.next();
            g.insert((Graph)g1.clone());
        }
        // clone nodes before attaching edges
        //
        enter = nodes().iterator();
        while (enter.hasNext()) 
        {
            Node n = (Node) enter.next();
            g.insert((Node)n.clone());
        }
        // clone each edge and attach it to the cloned endpoints
        //
        for (int i=0; i<=2; i++)
        {
            enter = edges(i).iterator();
            while (enter.hasNext()) 
            {
                Edge e = (Edge) enter.next();
                Edge e1 = (Edge)e.clone();
                e1.attachToClones(e);
                g.insert(e1);
            }
        }
        // clear the altered bit
        //
        g.setBitOff(ALTERED_BIT);
        return g;
    }

    public String toString() 
    {
        // Falls back to a fixed prefix string followed by the hash code when the graph has no
        // text.
        return getText() != null ? getText() : EsperStrings.string(55) + hashCode();
    }

    /**
     * Utilities
     */
    private static void checkEdgeType(int type) 
    {
        // Only 0 to 3 are valid indexes into the edge lists; anything else goes to
        // EsperStrings.illegalArgument.
        if (type != 0 && type != 1 && type != 2 && type != 3)
            EsperStrings.illegalArgument(39, type);
    }
    
    public void setGraphPainter(BaseObjectPainter p) {
    	setPainter(p);
    }
}
