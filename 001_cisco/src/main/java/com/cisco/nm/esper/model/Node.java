package com.cisco.nm.esper.model;

import com.cisco.nm.EsperStrings;
import com.cisco.nm.esper.lib.OwnedLinkedList;
import com.cisco.nm.esper.lib.OwnedList;
import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.model.palette.NodePalette;
import com.cisco.nm.esper.model.palette.Palette;
import com.cisco.nm.esper.shape.Bounds;
import com.cisco.nm.esper.shape.BoundsDouble;
import com.cisco.nm.esper.shape.FixedBounds;
import com.cisco.nm.esper.shape.FixedSize;
import com.cisco.nm.esper.shape.Point2D;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A <code>Node</code> represents a node in a <code>Graph</code>.
 *
 * <p>Through this class the user can access edges that attach to the node,
 * as well as <code>NodeLabel</code>s and <code>Connector</code>s attached to the node.
 * This class also defines user interface properties of a node, such as
 * </p><ul>
 * <li> the shape that represents the node from the user's point of view,
 * <li> the colors used to paint the node,
 * <li> the font of the node's text label.
 * </ul>
 */
public class Node extends GraphObject
{
    //
    // incoming and outgoing edges are each kept in two lists:
    // index 0 holds unbound (disconnected) edges, index 1 -- bound (connected) edges.
    // These indices are used throughout the code in this class.
    //
    private Layer layer;
    /**
     * The icon's own rectangle, which is kept apart from the node's overall bounds; updateBounds()
     * makes the overall bounds enclose this rectangle and every label.
     */
    private Bounds iconBounds;
    private NodeLabelList labels;
    private ConnectorList conns;
    private NodePalette palette;
    /**
     * An edge goes into the list that matches its isBound() when it attaches. After that, only the
     * connected and disconnected callbacks, onInsert, onRemove and detach move it or drop it.
     */
    private OwnedLinkedList[] incoming = new OwnedLinkedList[2];
    private OwnedLinkedList[] outgoing = new OwnedLinkedList[2];

    /**
     * One map shared by every Node instance. It holds class-wide entries under plain keys and
     * per-node entries under keys prefixed with the node's hashCode(). It stays null until the
     * first non-null put.
     */
    private static Map resources;

    /**
     * Creates a new empty <code>Node</code>.
     */
    public Node() {
        // Passes null text to the other constructor, so toString() falls back to its generated
        // name.
        this(null);
    }

    /**
     * Creates a new <code>Node</code> with a specified text label.
     * The text label can be set later by calling
     * the <code>setText</code> method.
     */
    public Node(String text) {
        super(text);

        // All four edge lists are created here because the attach, detach and count methods index
        // them without null checks.
        incoming[0] = new OwnedLinkedList();
        incoming[1] = new OwnedLinkedList();
        outgoing[0] = new OwnedLinkedList();
        outgoing[1] = new OwnedLinkedList();

        // The default icon spans -10 to 10 on both axes: 20 by 20, centred on the origin. reshape
        // gives the overall bounds the same area, so a node without labels starts with equal icon
        // and node bounds.
        iconBounds = new BoundsDouble(-10.0, -10.0, 10.0, 10.0);
        reshape(-10,-10, 10,10);
    }

    //--------------------------------------------------------------------------
    public static Object getClassResource(String propertyKey) {
        // Null means the key is absent, because putClassResource never stores null values; a null
        // value removes the entry instead.
        if (resources == null)
            return null;

        return resources.get(propertyKey);
    }

    //--------------------------------------------------------------------------
    public static Object putClassResource(String propertyKey, Object value) {
        // A null value removes the key rather than storing it, and the previous value is returned,
        // as with Map.put and Map.remove.
        if (value == null) {
            if (resources == null)
                return null;

            return resources.remove(propertyKey);
        }

        if (resources == null)
            resources = new HashMap(17, 0.85f);

        return resources.put(propertyKey, value);
    }

    //--------------------------------------------------------------------------
    public static boolean hasClassResource(String propertyKey) {
        return (resources == null) ? false : resources.containsKey(propertyKey);
    }

    //--------------------------------------------------------------------------
    public Object getResource(String propertyKey) {
        // The per-node key is the decimal hashCode followed by the key, so hashCode 1234 and
        // "color" give "1234color". A null key becomes "null" through String.valueOf. If no
        // per-node entry exists, the class-wide value under the plain key is returned.
        String key = hashCode() + String.valueOf(propertyKey);

        if (hasClassResource(key))
            return getClassResource(key);

        return getClassResource(propertyKey);
    }

    //--------------------------------------------------------------------------
    public Object putResource(String propertyKey, Object newValue) {
        // Writes only the per-node prefixed key, so any class-wide value under the plain key stays
        // as the fallback for getResource. Passing null deletes only this node's override.
        return putClassResource(hashCode() + String.valueOf(propertyKey), newValue);
    }

    //--------------------------------------------------------------------------
    public boolean hasResource(String propertyKey) {
        // True if either a class-wide entry or this node's own entry exists, which matches the two
        // places getResource looks.
        return (hasClassResource(propertyKey) || hasClassResource(hashCode() + String.valueOf(propertyKey)));
    }

    //------------------------------------------------------------------------
    public GraphMember.Type getType() {
        return GraphMember.NODE;
    }

    //------------------------------------------------------------------------
    public final int getClassCode() {
        // Final, so subclasses of Node report the same code.
        return 1;
    }

    //------------------------------------------------------------------------
    public boolean isForegroundScaled() {
        return true;
    }

    /**
     * Returns the number of bound edges incoming to this node.
     *
     * @return the number of bound incoming edges.
     */
    public int getInDegree() {
        // Only bound edges (list index 1) count, so disconnected edges never add to any degree.
        return incoming[1].size();
    }

    /**
     * Returns the number of bound edges outgoing from this node.
     *
     * @return the number of bound outgoing edges.
     */
    public int getOutDegree() {
        return outgoing[1].size();
    }

    /**
     * Returns the "degree" of this node,
     * i.e. the sum of bound incoming and outgoing edges.
     *
     * @return the degree.
     */
    public int getDegree() {
        return getInDegree() + getOutDegree();
    }

    /**
     * Returns an <code>Iterator</code> over the bound incoming edges of this node.
     *
     * @return an <code>Iterator</code> over the bound incoming edges.
     */
    public Iterator inedges() {
        return inedges(1);
    }

    /**
     * Returns an <code>Iterator</code> over the bound outgoing edges of this node.
     *
     * @return an <code>Iterator</code> over the bound outgoing edges.
     */
    public Iterator outedges() {
        return outedges(1);
    }

    /**
     * Returns an <code>Iterator</code> over all incoming edges of a given
     * connectedness of this node.
     *
     * @see #inedges()
     *
     * @return an <code>Iterator</code> over incoming edges.
     */
    public Iterator inedges(int bound) {
        // The bound argument must be 0 (unbound) or 1 (bound); any other value is rejected by
        // checkEdgeType before the array is indexed.
        return getInedgesList(bound).iterator();
    }

    /**
     * Returns an <code>Iterator</code> over all outgoing edges of a given
     * connectedness of this node.
     *
     * @see #outedges()
     *
     * @return an <code>Iterator</code> over outgoing edges.
     */
    public Iterator outedges(int bound) {
        return getOutedgesList(bound).iterator();
    }

    protected OwnedList getInedgesList(int bound) {
        checkEdgeType(bound);
        return incoming[bound];
    }

    public OwnedList getOutedgesList(int bound) {
        checkEdgeType(bound);
        return outgoing[bound];
    }

    /**
     * Both the unbound (0) and the bound (1) lists are walked. Each edge is told this node is
     * going away as its target or source, and only then are the lists emptied, so no edge is left
     * referenced by this node.
     */
    public void detach() {
        for (int bound = 0; bound <= 1; ++bound) {
            for (Iterator iter = inedges(bound); iter.hasNext(); )
                ((Edge) iter.next()).onDetachTarget(this);

            for (Iterator iter = outedges(bound); iter.hasNext(); )
                ((Edge) iter.next()).onDetachSource(this);

            getInedgesList(bound).clear();
            getOutedgesList(bound).clear();
        }
    }

    /**
     * checkEdge requires the edge's source to already be this node, so the edge must set its
     * endpoint before calling. The list is picked by isBound() at the time of the call.
     */
    protected void onAttachOutEdge(Edge e) {
        checkEdge(e, false);
        outgoing[e.isBound() ? 1 : 0].add(e);
    }

    /**
     * @see com.cisco.nm.esper.model.Edge
     */
    protected void onAttachInEdge(Edge e) {
        checkEdge(e, true);
        incoming[e.isBound() ? 1 : 0].add(e);
    }

    /**
     * The list is again picked from the current isBound(). The edge's bound state must therefore
     * still match the list it was filed in, or the remove looks in the other list.
     */
    protected void onDetachOutEdge(Edge e) {
        checkEdge(e, false);
        outgoing[e.isBound() ? 1 : 0].remove(e);
    }

    protected void onDetachInEdge(Edge e) {
        checkEdge(e, true);
        incoming[e.isBound() ? 1 : 0].remove(e);
    }

    /**
     * Moves the edge from the bound list to the unbound one; onInEdgeConnected and the two
     * out-edge methods below make the reverse or the matching move.
     */
    protected void onInEdgeDisconnected(Edge e) {
        checkEdge(e, true);
        incoming[1].move(e, incoming[0]);
    }

    protected void onInEdgeConnected(Edge e) {
        checkEdge(e, true);
        incoming[0].move(e, incoming[1]);
    }

    protected void onOutEdgeDisconnected(Edge e) {
        checkEdge(e, false);
        outgoing[1].move(e, outgoing[0]);
    }

    protected void onOutEdgeConnected(Edge e) {
        checkEdge(e, false);
        outgoing[0].move(e, outgoing[1]);
    }

    /**
     * The result is the union of the inherited paint bounds and each label's paint bounds. One
     * pooled Rectangle serves as scratch space for every label and is returned to RectPool after
     * the loop.
     */
    public Rectangle getPaintBounds(Transform transform, Rectangle r) {
        r = super.getPaintBounds(transform, r);

        Rectangle labelBounds = RectPool.INSTANCE.checkRectOut();
        for (Iterator iter = labels().iterator(); iter.hasNext(); ) {
            NodeLabel label = (NodeLabel) iter.next();
            r.add(label.getPaintBounds(transform, labelBounds));
        }
        RectPool.INSTANCE.checkRectIn(labelBounds);

        return r;
    }

    //------------------------------------------------------------------------
    public NodePalette getNodePalette() {
        // If no palette is set, NodePalette.INSTANCE stands in. The layer's palette wins only when
        // its priority is strictly higher. For example, layer priority 2 against own priority 1
        // picks the layer palette, while equal priorities keep the node's own.
        NodePalette layerPalette = null;
        NodePalette ownPalette;

        Layer layer = getLayer();
        if (layer != null)
            layerPalette = layer.getNodePalette();

        if (palette == null)
            ownPalette = NodePalette.INSTANCE;
        else
            ownPalette = palette;

        if (layerPalette == null)
            return ownPalette;

        return (layerPalette.getPriority() > ownPalette.getPriority()) ?
                layerPalette :  ownPalette;
    }

    //------------------------------------------------------------------------
    public void setNodePalette(NodePalette palette) {
        // Nothing fires when the palette is unchanged. The changing event fires before the field
        // is written and the changed event after. Passing null makes getNodePalette fall back to
        // the default.
        if (!BaseObject.equal(this.palette, palette)) {
            firePropertyChanging("palette");
            this.palette = palette;

            firePropertyChanged("palette");
        }
    }

    //------------------------------------------------------------------------
    public boolean isPaletteSet() {
        return (palette != null);
    }

    public Palette getPalette() {
        return getNodePalette();
    }

    public void setPalette(Palette palette) {
        // A palette that is not a NodePalette causes a ClassCastException here.
        setNodePalette((NodePalette) palette);
    }

    public Color getStrokeColor() {
        // The dragged state wins over selection for the stroke only; fill and text colour ignore
        // dragging.
        if (isDragged())
            return getNodePalette().getGhostedStrokeColor();
        else if (isSelected())
            return getNodePalette().getSelectedStrokeColor();
        else
            return getNodePalette().getPlainStrokeColor();
    }

    //------------------------------------------------------------------------
    public Color getFillColor() {
        if (isSelected())
            return getNodePalette().getSelectedFillColor();
        else
            return getNodePalette().getPlainFillColor();
    }

    //------------------------------------------------------------------------
    public Color getTextColor() {
        if (isSelected())
            return getNodePalette().getSelectedTextColor();
        else
            return getNodePalette().getPlainTextColor();
    }

    //------------------------------------------------------------------------
    public Font getFont() {
        return getNodePalette().getFont();
    }

    //------------------------------------------------------------------------
    public Color getCornerColor() {
        return getNodePalette().getCornerColor();
    }

    //------------------------------------------------------------------------
    public boolean isStroked() {
        return getNodePalette().isStroked();
    }

    //------------------------------------------------------------------------
    public boolean isFilled() {
        return getNodePalette().isFilled();
    }

    //------------------------------------------------------------------------
    public int getStrokeWidth() {
        return getNodePalette().getStrokeWidth();
    }

    //------------------------------------------------------------------------
    public boolean isAnnotated() {
        return getNodePalette().isAnnotated();
    }

    //------------------------------------------------------------------------
    public void setLayer(Layer layer) {
        // Null clears the explicit layer, and getLayer then falls back to the owner's default
        // layer.
        this.layer = layer;
    }

    //------------------------------------------------------------------------
    public Layer getLayer() {
        // Order of lookup: explicit layer, then the owning graph's default layer when owned,
        // otherwise null, in which case the palette comes from the node alone.
        if (layer != null)
            return layer;

        if (isOwned())
            return getOwner().getDefaultLayer();

        return null;
    }

    //------------------------------------------------------------------------
    public double getIconLeft() {
        return iconBounds.getLeft();
    }

    //------------------------------------------------------------------------
    public double getIconRight() {
        return iconBounds.getRight();
    }

    //------------------------------------------------------------------------
    public double getIconBottom() {
        return iconBounds.getBottom();
    }

    //------------------------------------------------------------------------
    public double getIconTop() {
        return iconBounds.getTop();
    }


    //------------------------------------------------------------------------
    public Point2D getIconCenter() {
        return getIconCenter(null);
    }

    //------------------------------------------------------------------------
    public Point2D getIconCenter(Point2D result) {
        // Fills the caller's point when one is given, which avoids an allocation; otherwise it
        // allocates a new Point2D.Double.
        if (result == null)
            result = new Point2D.Double();

        result.setLocation(getIconCenterX(), getIconCenterY());

        return result;
    }

    //------------------------------------------------------------------------
    public double getIconCenterX() {
        return iconBounds.getCenterX();
    }

    //------------------------------------------------------------------------
    public double getIconCenterY() {
        return iconBounds.getCenterY();
    }

    //------------------------------------------------------------------------
    public double getIconWidth() {
        return iconBounds.getWidth();
    }

    //------------------------------------------------------------------------
    public double getIconHeight() {
        return iconBounds.getHeight();
    }

    //------------------------------------------------------------------------
    public Bounds getIconBounds() {
        return getIconBounds(null);
    }

    //------------------------------------------------------------------------
    public Bounds getIconBounds(Bounds result) {
        // Never hands out the internal rectangle: null yields an independent clone, and otherwise
        // the values are copied into the caller's object.
        if (result == null)
            result = (Bounds) iconBounds.clone();
        else
            result.setBounds(iconBounds);

        return result;
    }

    //------------------------------------------------------------------------
    protected Bounds getIconBoundsDirect() {
        // Returns the live rectangle; changing it directly skips the property events and the edge
        // and label notifications.
        return iconBounds;
    }

    //------------------------------------------------------------------------
    /**
     * Sets the size of the icon that represents this <code>Node</code>.
     *
     * @param size the new size of the icon
     */
    public void setIconSize(FixedSize size) {
        // setIconSize keeps the icon centre fixed.
        setIconSize(size.getWidth(), size.getHeight());
    }

    //------------------------------------------------------------------------
    /**
     * Sets the size of the icon that represents this <code>Node</code>.
     *
     * @param width  the new width of the icon
     * @param height the new height of the icon
     */
    public void setIconSize(double width, double height) {
        // l and t are twice the centre coordinates. For example, left 0 and right 20 give l = 20;
        // a new width of 40 then gives left (20-40)/2 = -10 and right 30, and the centre stays at
        // 10.
        double l = getIconLeft() + getIconRight();
        double t = getIconTop() + getIconBottom();
        setIconBounds((l - width) / 2, (t - height) / 2,
                      (l + width) / 2, (t + height) / 2);
    }


    //------------------------------------------------------------------------
    /**
     * Sets the bounds of the icon that represents this <code>Node</code>.
     *
     * @param bounds the new bounds of the icon
     */
    public void setIconBounds(FixedBounds bounds) {
        // Arguments are passed in left, bottom, right, top order to match the four-argument
        // overload.
        setIconBounds(bounds.getLeft(), bounds.getBottom(), bounds.getRight(), bounds.getTop());
    }

    //------------------------------------------------------------------------
    /**
     * Sets the bounds of the icon that represents this <code>Node</code>.
     *
     * @param left new left border
     * @param bottom new bottom border
     * @param right new right border
     * @param top new top border
     */
    public void setIconBounds(final double left, final double bottom,
                              final double right, final double top) {
        // Exact double comparison: identical values fire no events and notify nobody.
        if ((left != iconBounds.getLeft()) ||
            (right != iconBounds.getRight()) ||
            (top != iconBounds.getTop()) ||
            (bottom != iconBounds.getBottom())) {
            firePropertyChanging("iconBounds");

            // With no labels the node bounds are simply the icon bounds. With labels, each side of
            // the node bounds moves by the same amount as that side of the icon. For example, icon
            // left going from -10 to -15 gives dl = -5, which moves a node left of -30 to -35.
            if (labels().isEmpty()) {
                setBounds(left, bottom, right, top);
                iconBounds.setBounds(left, bottom, right, top);
            }
            else {
                double dl = left - iconBounds.getLeft();
                double dr = right - iconBounds.getRight();
                double db = bottom - iconBounds.getBottom();
                double dt = top - iconBounds.getTop();
                setBounds(getLeft() + dl, getBottom() + db, getRight() + dr, getTop() + dt);
                iconBounds.setBounds(left, bottom, right, top);
            }
            // Edges and labels are updated before the changed event, so listeners see consistent
            // geometry; true also asks edges to react to the centre move.
            notifyBoundsChanged(true);
            firePropertyChanged("iconBounds");
        }
    }

    //------------------------------------------------------------------------
    /**
     * Sets the center of the icon that represents this <code>Node</code>.
     *
     * @param x the new horizontal coordinate of the center
     * @param y the new vertical coordinate of the center
     */
    public void setIconCenter(double x, double y) {
        // Shifts all four sides by the same offset, so the size is kept. For example, a centre of
        // (0,0) moved to (5,2) turns left -10 into -5 and bottom -10 into -8.
        double dx = x - getIconCenterX();
        double dy = y - getIconCenterY();
        setIconBounds(getIconLeft() + dx, getIconBottom() + dy,
                      getIconRight() + dx, getIconTop() + dy);
    }

    /**
     * Unlike setIconBounds, this fires no property events. It translates the whole node by the
     * centre offset, then recentres the icon, and passes false to the edges.
     */
    protected void moveTo(double x, double y) {
        if ((x != getIconCenterX()) || (y != getIconCenterY())) {
            translate(x - getIconCenterX(), y - getIconCenterY());
            iconBounds.setCenter(x, y);

            notifyBoundsChanged(false);
        }
    }

    /**
     * Sets only the icon rectangle, with no equality check and no property events; the overall
     * node bounds are left unchanged.
     */
    protected void stretch(double left, double bottom, double right, double top) {
        iconBounds.setBounds(left, bottom, right, top);

        notifyBoundsChanged(false);
    }

    //------------------------------------------------------------------------
    /**
     * Sets the bounds to enclose the icon and all labels.
     */
    public void updateBounds() {
        // Starts from the icon extent and widens it by each label. Top is treated as the larger
        // vertical coordinate and bottom as the smaller.
        double l = getIconLeft();
        double r = getIconRight();
        double b = getIconBottom();
        double t = getIconTop();

        for (Iterator iter = labels().iterator(); iter.hasNext(); ) {
            NodeLabel label = (NodeLabel) iter.next();
            if (label.getLeft() < l)
                l = label.getLeft();
            if (label.getRight() > r)
                r = label.getRight();
            if (label.getBottom() < b)
                b = label.getBottom();
            if (label.getTop() > t)
                t = label.getTop();
        }

        setBounds(l, b, r, t);
    }

    //------------------------------------------------------------------------
    protected ConnectorList getConnectorList() {
        return conns;
    }

    //------------------------------------------------------------------------
    protected void setConnectorList(ConnectorList l) {
        // Moves every connector of the old list into the new one, after anything it already holds,
        // then detaches and empties the old list. The new list must not be null.
        if (conns != null) {
            for (Iterator iter = conns.iterator(); iter.hasNext(); )
                l.add((Connector) iter.next());

            conns.setOwner(null);
            conns.clear();
        }
        conns = l;
        conns.setOwner(this);
    }

    //------------------------------------------------------------------------
    public Connector insert(Connector connector) {
        // Null or already-owned connectors are rejected. The list is created on the first insert,
        // and connector.onInsert runs before the connector joins the list, inside the
        // inserting/inserted events.
        if (connector == null || connector.isOwned())
            EsperStrings.illegalArgument(18);

        if (conns == null)
            setConnectorList(new ConnectorList());

        fireChildInserting(connector);

        connector.onInsert(this);
        conns.add(connector);

        fireChildInserted(connector);

        return connector;
    }

    //------------------------------------------------------------------------
    public void remove(Connector connector) {
        // Only a connector owned by this node is accepted. The teardown runs in the reverse order
        // of insert: it leaves the list first, then onRemove.
        if ((connector == null) || !connector.isOwned() ||
            (connector.getOwner() != this))
            EsperStrings.illegalArgument(20);

        fireChildRemoving(connector);

        conns.remove(connector);
        connector.onRemove(this);

        fireChildRemoved(connector);
    }

    //------------------------------------------------------------------------
    public OwnedList connectors() {
        // Nodes without connectors share OwnedList.EMPTY instead of allocating a list.
        return (conns == null) ? OwnedList.EMPTY : conns;
    }

    //------------------------------------------------------------------------
    protected NodeLabelList getLabelList() {
        return labels;
    }

    //------------------------------------------------------------------------
    protected void setLabelList(NodeLabelList l) {
        if (labels != null) {
            for (Iterator iter = labels.iterator(); iter.hasNext(); )
                l.add((NodeLabel) iter.next());

            labels.setOwner(null);
            labels.clear();
        }
        labels = l;
        labels.setOwner(this);
    }

    //------------------------------------------------------------------------
    public NodeLabel insert(NodeLabel label) {
        // The label is positioned by correctBounds and counted into this node's child bounds
        // before it joins the list. When this node is in a graph, the graph's label count and
        // selection are updated as well.
        if (label == null || label.isOwned())
            EsperStrings.illegalArgument(19);

        if (labels == null) {
            setLabelList(new NodeLabelList());
        }

        fireChildInserting(label);

        label.onInsert(this);
        label.correctBounds();
        onChildBoundsGained(label);
        if (isOwned()) {
            getOwner().onNodeLabelCountChanged(1);
            if (label.isSelected())
              getOwner().getSelection().add(label);
        }
        labels.add(label);

        fireChildInserted(label);

        return label;
    }

    //------------------------------------------------------------------------
    public void remove(NodeLabel label) {
        // Rejects null or a label owned by something else; owner == this implies the label list
        // exists.
        if (label == null || label.getOwner() != this) {
            EsperStrings.illegalArgument(21);
        }

        fireChildRemoving(label);

        labels.remove(label);

        if (isOwned()) {
          getOwner().onNodeLabelCountChanged(-1);
          if (label.isSelected())
            getOwner().getSelection().remove(label);
        }
        // The bounds are given up only after the label has left the list and the graph's
        // bookkeeping is done; onRemove runs last, as the reverse of insert.
        onChildBoundsLost(label);
        label.onRemove(this);

        fireChildRemoved(label);
    }

    //------------------------------------------------------------------------
    public OwnedList labels() {
        return (labels == null) ? OwnedList.EMPTY : labels;
    }

    //------------------------------------------------------------------------
    //------------------------------------------------------------------------
    /**
     * notifies edges attached to this node and labels of the node
     * that some of node's bounds has changed.
     */
    protected void notifyBoundsChanged(boolean alsoCenter) {
        // Only bound edges are notified, because inedges() and outedges() use index 1; unbound
        // edges keep their stale endpoints. Every label is then repositioned against the new
        // bounds.
        for (Iterator iter = inedges(); iter.hasNext(); )
            ((Edge) iter.next()).onTargetPointMoved(alsoCenter);

        for (Iterator iter = outedges(); iter.hasNext(); )
            ((Edge) iter.next()).onSourcePointMoved(alsoCenter);

        for (Iterator i = labels().iterator(); i.hasNext(); )
            ((NodeLabel) i.next()).correctBounds();
    }

    /**
     * Edges that were filed as unbound, for example while the node was outside a graph, are told
     * their endpoint has been inserted. Those that become bound as a result move to the bound
     * list.
     */
    protected void onInsert(Graph owner) {
        super.onInsert(owner);

        for (Iterator iter = outgoing[0].iterator(); iter.hasNext(); ) {
            Edge e = (Edge) iter.next();
            e.onSourceInserted();
            if (e.isBound())
                outgoing[0].move(e, outgoing[1]);
        }
        for (Iterator iter = incoming[0].iterator(); iter.hasNext(); ) {
            Edge e = (Edge) iter.next();
            e.onTargetInserted();
            if (e.isBound())
                incoming[0].move(e, incoming[1]);
        }

        // The graph's label count rises by this node's whole label count at once, matching the
        // -labels().size() in onRemove.
        owner.onNodeLabelCountChanged(labels().size());
        owner.onChildBoundsGained(this);
        // add selected labels to the owner's selection
        for (Iterator iter = labels().iterator(); iter.hasNext(); ) {
            // Uses getOwner() rather than the owner parameter, so it depends on super.onInsert
            // having already run.
            NodeLabel label = (NodeLabel) iter.next();
            if (label.isSelected())
              getOwner().getSelection().add(label);
        }
    }

    /**
     * Runs in the reverse order of onInsert: selected labels leave the graph's selection while
     * getOwner() is still set, and super.onRemove runs last.
     */
    protected void onRemove(Graph owner) {
        for (Iterator iter = labels().iterator(); iter.hasNext(); ) {
            NodeLabel label = (NodeLabel) iter.next();
            if (label.isSelected())
              getOwner().getSelection().remove(label);
        }
        owner.onNodeLabelCountChanged(-labels().size());
        owner.onChildBoundsLost(this);

        // Every bound edge is moved to the unbound list whatever isBound() then reports, so the
        // node leaves the graph with an empty bound list.
        for (Iterator iter = outgoing[1].iterator(); iter.hasNext(); ) {
            Edge e = (Edge) iter.next();
            e.onSourceRemoved();
            outgoing[1].move(e, outgoing[0]);
        }
        for (Iterator iter = incoming[1].iterator(); iter.hasNext(); ) {
            Edge e = (Edge) iter.next();
            e.onTargetRemoved();
            incoming[1].move(e, incoming[0]);
        }

        super.onRemove(owner);
    }

    /**
     * The clone gets fresh empty edge lists, so it carries no edges, and an icon rectangle copied
     * by value.
     */
    public Object clone() {
        Node cloned = (Node) super.clone();

        cloned.incoming = new OwnedLinkedList[2];
        cloned.outgoing = new OwnedLinkedList[2];

        cloned.incoming[0] = new OwnedLinkedList();
        cloned.incoming[1] = new OwnedLinkedList();
        cloned.outgoing[0] = new OwnedLinkedList();
        cloned.outgoing[1] = new OwnedLinkedList();

        cloned.iconBounds = (Bounds) iconBounds.clone();

        // Do not copy refs to edges.


        // labels
        cloned.labels = null;

        if (labels != null) {
            // The list is cloned so the clone keeps the same list type, then emptied so that only
            // freshly cloned labels go in.
            NodeLabelList l = (NodeLabelList) labels.clone();
            l.clear();

            cloned.setLabelList(l);

            // Each copied label passes through insert, so it fires the insert events and gets the
            // same bounds and selection bookkeeping as any new label.
            for (Iterator i = labels().iterator(); i.hasNext(); )
                cloned.insert((NodeLabel) ((NodeLabel) i.next()).clone());
        }

        // connectors
        cloned.conns = null;

        if (conns != null) {
            // Connectors are copied the same way as labels: a cleared clone of the list, then each
            // connector cloned and inserted.
            ConnectorList l = (ConnectorList) conns.clone();
            l.clear();

            cloned.setConnectorList(l);

            for (Iterator i = connectors().iterator(); i.hasNext(); )
                cloned.insert((Connector) ((Connector) i.next()).clone());
        }

        return cloned;
    }

    public String toString() {
        // With no text, an EsperStrings string followed by the hashCode is returned.
        return (getText() != null) ? getText() : EsperStrings.string(56) + hashCode();
    }

    /**
     * The only valid values are 0 (unbound) and 1 (bound), which are the two indices of the
     * edge-list arrays.
     */
    private static void checkEdgeType(int bound) {
        if (bound != 0 && bound != 1)
            EsperStrings.illegalArgument(39, bound);
    }

    /**
     * Rejects null, and an edge whose matching endpoint (target for incoming, source for outgoing)
     * is not this node.
     */
    private void checkEdge(Edge e, boolean inEdge) {
        if (e == null)
            EsperStrings.illegalArgument(48);
        if (inEdge) {
            if (e.getTargetNode() != this)
                EsperStrings.illegalArgument(49);
        }
        else {
            if (e.getSourceNode() != this)
                EsperStrings.illegalArgument(50);
        }
    }

    /**
     * Just delegates to getHitCode with the same arguments.
     */
    public int getOnNodeLocation(int x, int y, Transform transform) {
        return getHitCode(x, y, transform);
    }

    public void setNodePainter(BaseObjectPainter painter) {
        setPainter(painter);
    }

} // END Node
