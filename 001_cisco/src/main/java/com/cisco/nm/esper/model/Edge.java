package com.cisco.nm.esper.model;

import com.cisco.nm.EsperStrings;
import com.cisco.nm.esper.lib.OwnedList;
import com.cisco.nm.esper.model.palette.EdgePalette;
import com.cisco.nm.esper.model.palette.Palette;
import com.cisco.nm.esper.shape.FixedPoint2D;
import com.cisco.nm.esper.shape.Point2D;

import java.awt.Color;
import java.awt.Graphics;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * <p>Represents a connection between two <b>Node</b>s.  If the Edge is <b>unbound</b> then
 * one or both of its <i>source</i> and <i>target</i> <b>Node</b>s are <b>null</b>.  If the
 * Edge is <b>bound</b> then both end-points are connected to <b>Node</b>s.  If both end-points
 * share the same <b>Graph</b> owner as the Edge, then the Edge is considered <b>Innergraph</b>,
 * otherwise the Edge is considered <b>Intergraph</b>.
 * </p>
 * <p>An Edge may be attached to <b>Connectors</b> on either <b>Node</b> that it attaches to; in
 * this case, it uses the <b>Connector</b>'s location as its end-point.
 * </p>
 * <p>An Edge may have <b>Bend</b>s; these are kept in an ordered collection according to
 * their position in the path formed by the <i>source point</i>, the list of points
 * contributed by <b>Bend</b>s, and the <i>target point</i>.
 * </p>
 */
public class Edge extends GraphObject {
  
  
  // Symbolic Constants
  
  /**
   * Indicates that the Edge is not <b>Bound</b>, and has zero, one or two unconnected
   * end-points.
   */
  public static final int LOOSE = 0x0000;
  
  /**
   * Indicates that the Edge is <b>Bound</b>, with affixed <b>Node</b> end-points
   * owned by the same <b>Graph</b>.
   */
  public static final int BOUND = 0x0001;
  
  /**
   * Indicates that the Edge is <b>Bound</b> and both end-points are owned by the same
   * <b>Graph</b>.
   */
  public static final int INNERGRAPH = 0x0001;
  
  /**
   * Indicates that the Edge is <b>Bound</b> and the end-points attach to <b>Node</b>s that
   * are owned by different <b>Graph</b>s.
   */
  public static final int INTERGRAPH = 0x0002;
  
  public static final int EXTERNAL = 0x0003;
  
  
  // Bit Constants

  private static final int BOUND_BIT = 32;
  /**
   * The bits are 32 and 64. HIGH_BIT exposes the highest bit used here to subclasses.
   */
  private static final int INTERGRAPH_BIT = BOUND_BIT << 0x0001;  
  protected static final int HIGH_BIT = INTERGRAPH_BIT;

  
  // Member Fields
  
  private double weight;      // Weight is associated to the path
  
  private Node srcNode;        // The source and target nodes
  private Node trgNode;        //
  
  private Connector srcCnn;    // The source and target connectors
  private Connector trgCnn;    //
  
  private Point2D srcPoint    // Source and target end-point coordinates
    = new Point2D.Double();   //
  private Point2D trgPoint    //
    = new Point2D.Double();   //
  
  private EdgeOwnedList labels; // List of edge labels
  private EdgeOwnedList bends;  // List of bends
  
  private EdgePalette palette;      // Styling objects
  private static Map resources; // Generally shared resources
 
  
  // Constructors
  
  /**
   * Constructs a loose Edge.
   */
  public Edge() {
    this(null, null, null);
  }
  
  /**
   * Constructs a loose Edge with the given text label.
   * @param text Label text
   */
  public Edge(String text) {
    this(null, null, text);
  }
  
  /**
   * Constructs an Edge connecting the given source and target.
   * @param src Source node
   * @param trg Target node
   */
  public Edge(Node src, Node trg) {
    this(src, trg, null);
  }
  
  /**
   * Constructs an Edge connecting the given source and target and
   * with the given text label.
   * @param src Source node
   * @param trg Target node
   * @param text Label text
   */
  public Edge(Node src, Node trg, String text) {
    super(text);
    
    // The bits are cleared before the end-points are set, so binding starts from LOOSE. A new Edge
    // has no owner, so isProperlyOwned is false and it stays LOOSE even with two nodes. Binding
    // happens on insertion.
    setBitOff(BOUND_BIT);
    setBitOff(INTERGRAPH_BIT);
    
    setSourceNode(src);
    setTargetNode( trg );
  }
  
  
  /**
   * <p>A shared resource mechanism.</p>
   */
  public static Object getClassResource(String key) {
    
    if (resources == null)
      return null;
    
    return resources.get(key);
  }
  
  /**
   * <p>A shared resource mechanism.  A null resource removes the key.</p>
   */
  public static Object putClassResource(String key, Object resource) {
    
    // A null resource removes the key. Nothing is created when the map does not exist yet.
    if (resource == null) {
      
      if (resources == null)
        return null;
      
      return resources.remove(key);
    }
    
    // The map is created lazily on the first non-null put.
    if (resources == null)
      resources = new HashMap(17, .85f);
    
    return resources.put(key, resource );
  }
  
  /**
   * <p>A shared resource mechanism.</p>
   */
  public static boolean hasClassResource(String key) {
    
    return (resources != null && resources.containsKey(key));
  }
  
  /**
   * <p>A shared resource mechanism.  A resource stored for this instance takes
   * precedence over the shared one.</p>
   */
  public Object getResource(String key) {
    
    // The per-instance key is the hash code followed by the key. For example, hash code 1234 and
    // key "color" give "1234color". This entry is checked before the shared key.
    String codeKey = hashCode() + key;
    
    if (hasClassResource(codeKey))
      return getClassResource(codeKey);
    
    return getClassResource( key );
  }
  
  /**
   * <p>A shared resource mechanism.  The resource is stored for this instance.</p>
   */
  public Object putResource(String key, Object resource) {
    
    return putClassResource(hashCode() + key, resource);
  }
  
  /**
   * <p>A shared resource mechanism.</p>
   */
  public boolean hasResource(String key) {
    
    // True when either the shared key or the per-instance key is present.
    return (hasClassResource(key) || hasClassResource(hashCode() + key));
  }
  
  
  
  
  /**
   * Returns <b>EDGE</b>.
   */
  public GraphMember.Type getType() {
    return GraphMember.EDGE;
  }
  
  /**
   * Returns the class code of an Edge.
   */
  public final int getClassCode() {
    return 2;
  }
  
  /**
   * <p>The weight associated with the Edge's path.</p>
   */
  public double getWeight() {
    return weight;
  }
  
  /**
   * <p>The weight associated with the Edge's path.</p>
   */
  public void setWeight(double weight) {
    // Events fire only on an actual change. A NaN weight never compares equal, so setting NaN
    // fires every time.
    if (weight != this.weight) {
      
      firePropertyChanging("weight");
      this.weight = weight;
      firePropertyChanged("weight");
    }
  }
  
  /**
   * Returns the node connectivity state (LOOSE, BOUND, INNERGRAPH, INTERGRAPH)
   * of the Edge.
   */
  public int getState() {
    // BOUND and INNERGRAPH share the value 1, so a bound edge that is not intergraph reports both.
    return (!isBound() ? LOOSE : (isIntergraph() ? INTERGRAPH : BOUND));
  }
  
  
  /**
   * Returns true if both ends of the Edge are connected to nodes.
   */
  public boolean isBound() {
    return isBitOn(BOUND_BIT);
  }
  
  /**
   * <p>Updates the bound bit, firing the "state" property change and
   * notifying the owner that the Edge's bounds were gained or lost.</p>
   */
  protected void setBound(boolean bound) {
    
    // The Edge must be owned whenever the bound state changes, because the owner is told directly.
    // The bit is set before the owner is called.
    if (bound != isBitOn(BOUND_BIT)) {
      
      firePropertyChanging("state");
      
      if (bound) {
        
        setBitOn(BOUND_BIT);
        getOwner().onChildBoundsGained(this);
      }
      else {
        
        setBitOff(BOUND_BIT);
        getOwner().onChildBoundsLost(this);
      }
      
      firePropertyChanged("state");
    }
  }
  
  /**
   * <p>Returns true if the Edge is <b>Bound</b> and innergraph.</p>
   * <p>An Innergraph Edge connects exactly two Nodes sharing the same owning
   * Graph.</p>
   */
  public boolean isInnergraph() {
    return (isBound() && !isIntergraph());
  }
  
  /**
   * <p>Returns true if the Edge is <b>Bound</b> and Intergraph.</p>
   * <p>An Intergraph connects exactly two Nodes that are owned
   * by different Graphs.  An Intergraph Edge must have two end-points
   * otherwise it is LOOSE.</p>
   */
  public boolean isIntergraph() {
    return isBitOn(INTERGRAPH_BIT);
  }
  
  /**
   * <p>Silent truth corrector... updates the bit, but does not notify the owner
   * or perform other updating.</p>
   */
  protected void setIntergraph(boolean intergraph) {
    
    // This fires no event. Callers pair it with setBound, which fires "state".
    if (intergraph != isBitOn(INTERGRAPH_BIT))
      setBit(INTERGRAPH_BIT, intergraph);
  }
  
  
  /**
   * Returns the source node the edge starts from (may be null).
   */
  public Node getSourceNode() {
    return srcNode;
  }
  
  /**
   * <p>Sets the source node for the edge.  Depending on the circumstances,
   * either the <b>onOutEdgeConnected</b> is called on the new node, or the
   * <b>onInEdgeDisconnected</b> method is called on the target node, and the
   * owner's <b>onConnectivityChanged</b> method is called.</p>
   */
  public void setSourceNode(Node source) {
    
    // The old node's external link is withdrawn before it detaches, while srcNode still refers to
    // it.
    if (!BaseObject.equal(srcNode, source)) {
      
      firePropertyChanging("sourceNode");
      
      if (srcNode != null) {
        
        if (source != null && isBound()) {
          
          loosen();
          srcNode.onOutEdgeDisconnected(this);
          trgNode.onInEdgeDisconnected(this);
        }
        
        updateExternal(srcNode, false);
        srcNode.onDetachOutEdge(this);
      }
      
      srcNode = source;
      
      if (srcNode == null) {
        
        if (isBound()) {
          
          // The previous state is captured before the bits are cleared, because afterwards
          // getState reports LOOSE. The owner receives the state the Edge had.
          int eState = (isIntergraph() ? INTERGRAPH : BOUND);
          
          setIntergraph(false);
          setBound(false);
          
          // trgNode is non-null here because a bound Edge always has both ends.
          trgNode.onInEdgeDisconnected(this);
          
          getOwner().onConnectivityChanged(this, eState);
        }
      }
      else {
        
        srcNode.onAttachOutEdge(this);
        
        updateExternal(srcNode, true);
        
        // Binding needs both ends owned and the Edge owned by their lowest common graph. The Edge
        // is intergraph when either node's graph is not the Edge's own graph.
        if (!isBound() && isProperlyOwned() && trgNode != null && trgNode.isOwned()) {
          
          setBound( true );
          setIntergraph(getOwner() != srcNode.getOwner() || getOwner() != trgNode.getOwner());
          
          srcNode.onOutEdgeConnected(this);
          trgNode.onInEdgeConnected(this);
          
          getOwner().onConnectivityChanged(this, LOOSE);
        }
      }
      
      // Correct the Source Point!
      onSourcePointMoved(true);
      
      // With a null node the end-point keeps its last coordinates, because onSourcePointMoved does
      // nothing without a node.
      firePropertyChanged("sourceNode");
    }
  }
  
  /**
   * Gets the target node the edge leads to (may be null).
   */
  public Node getTargetNode() {
    return trgNode;
  }
  
  /**
   * <p>Sets the target node for the edge.  Depending on the circumstances,
   * either the <b>onInEdgeConnected</b> is called on the new node, or the
   * <b>onOutEdgeDisconnected</b> method is called on the source node, and the
   * owner's <b>onConnectivityChanged</b> method is called.</p>
   */
  public void setTargetNode(Node target) {
    
    if (!BaseObject.equal(trgNode, target)) {
      
      firePropertyChanging("targetNode");
      
      if (trgNode != null) {
        
        updateExternal(trgNode, false);
        trgNode.onDetachInEdge(this);
      }
      
      trgNode = target;
      
      if (trgNode == null) {
        
        if (isBound()) {
          
          int eState = (isIntergraph() ? INTERGRAPH : BOUND);
          
          setIntergraph(false);
          setBound(false);
          
          srcNode.onOutEdgeDisconnected(this);
          
          getOwner().onConnectivityChanged(this, eState);
        }
      }
      else {
        
        trgNode.onAttachInEdge(this);
        
        // Assign the external link!
        if (getOwner() != null && trgNode.getOwner() != null &&
            getOwner() != trgNode.getOwner() )
          trgNode.getOwner().onAttachExternal(this);
        
        // Same binding rule as in setSourceNode.
        if (!isBound() && isProperlyOwned() && srcNode != null && srcNode.isOwned()) {
          
          setBound(true);
          setIntergraph(getOwner() != srcNode.getOwner() || getOwner() != trgNode.getOwner());
          
          srcNode.onOutEdgeConnected(this);
          trgNode.onInEdgeConnected(this);
          
          getOwner().onConnectivityChanged(this, LOOSE);
        }
      }
      
      // Correct the Target Point!
      onTargetPointMoved(true);
      
      firePropertyChanged("targetNode");
    }
  }
  
  /**
   * <p>Disconnects the Edge from its source and target Nodes.</p>
   *
   * <p>The Edge, now unbound, is not removed from a Graph.</p>
   */
  public void detach() {
    
    // The first call does all the unbinding, and the second call only clears the remaining end.
    setSourceNode(null);
    setTargetNode(null);
  }
  
  
  // Implementation of Logical Attachment
  
  /**
   * <p>When an Edge is inserted, its external links, binding state, label and
   * bend counts and selections are brought up to date in the new Graph.</p>
   */
  protected void onInsert(Graph owner) {
    
    // Pre-Update
    super.onInsert(owner);
    
    // Update the external link
    updateExternal(srcNode, true);
    updateExternal(trgNode, true);
    
    // Bind the edge when both ends are owned and the edge sits in the proper graph
    if (isProperlyOwned() && srcNode != null && srcNode.isOwned() && trgNode != null && trgNode.isOwned()) {
      
      // getOwner() is already the new graph here, because super.onInsert ran first.
      setBound(true);
      setIntergraph(getOwner() != srcNode.getOwner() || getOwner() != trgNode.getOwner());
      
      
      srcNode.onOutEdgeConnected(this);
      trgNode.onInEdgeConnected(this);
    }
    
    // Update the edge's label and bend counts
    owner.onEdgeLabelCountChanged( labels().size() );
    owner.onEdgeBendCountChanged( bends().size() );
    
    // Update the selections
    Iterator i;
    
    i = labels().iterator();
    
    while (i.hasNext()) {
      
      EdgeLabel label = (EdgeLabel) i.next();
      
      if (label.isSelected())
        owner.getSelection().add(label);
    }
    
    i = bends().iterator();
    
    while (i.hasNext()) {
      
      Bend bend = (Bend) i.next();
      
      if (bend.isSelected())
        owner.getSelection().add(bend);
    }
  }
  
  /**
   * <p>When an Edge is removed, its selections, label and bend counts, external
   * links and binding state are withdrawn from the old Graph.</p>
   */
  protected void onRemove(Graph owner) {
    
    // Update the selections
    Iterator i;
    
    i = bends().iterator();
    
    while (i.hasNext()) {
      
      Bend bend = (Bend) i.next();
      
      if (bend.isSelected())
        owner.getSelection().remove( bend );
    }
    
    i = labels().iterator();
    
    while (i.hasNext()) {
      
      EdgeLabel label = (EdgeLabel) i.next();
      
      if (label.isSelected())
        owner.getSelection().remove( label );
    }

    // Update the edge's label and bend counts
    owner.onEdgeLabelCountChanged( -labels().size() );
    owner.onEdgeBendCountChanged( -bends().size() );
    
    updateExternal(srcNode, false);
    updateExternal(trgNode, false);
    
    if (isBound()) {
      
      setIntergraph(false);
      setBound(false);
      
      srcNode.onOutEdgeDisconnected(this);
      trgNode.onInEdgeDisconnected(this);
    }
    
    // The base removal runs last, so getOwner() is still the old graph for the external-link and
    // unbinding calls above.
    super.onRemove(owner);
  }
  
  /**
   * <p>The Source side of the Edge is inserted.</p>
   */
  protected void onSourceInserted() {
    
    // Called when the source node is inserted. Only the target node is told of the connection
    // here.
    updateExternal(srcNode, true);
    
    if (isProperlyOwned() && trgNode != null && trgNode.isOwned()) {
      
      // The binding condition guarantees that both nodes are non-null inside affix.
      affix();
      trgNode.onInEdgeConnected(this);
    }
  }
  
  /**
   * <p>The Target side of the Edge is inserted.</p>
   */
  protected void onTargetInserted() {
    
    updateExternal(trgNode, true);
    
    if (isProperlyOwned() && srcNode != null && srcNode.isOwned()) {
      
      affix();
      srcNode.onOutEdgeConnected(this);
    }
  }
  
  /**
   * The owner is told that the Edge was LOOSE before.
   */
  private void affix() {
    
    setBound( true );
    setIntergraph(getOwner() != srcNode.getOwner() || getOwner() != trgNode.getOwner());
    getOwner().onConnectivityChanged(this, Edge.LOOSE);
  }
  
  /**
   * <p>Causes the Edge to become unbound from a single side.</p>
   */
  protected void onSourceRemoved() {
    
    updateExternal(srcNode, false);
    
    if (isBound()) {
      
      // Bound implies both ends are non-null, so the other node can be told.
      loosen();
      trgNode.onInEdgeDisconnected(this);
    }
  }
  
  /**
   * <p>Causes the Edge to become unbound from a single side.</p>
   */
  protected void onTargetRemoved() {

    updateExternal(trgNode, false);
    
    if (isBound()) {
      
      loosen();
      srcNode.onOutEdgeDisconnected(this);
    }
  }
  
  /**
   * The prior state is read before the bits clear, so the owner gets INTERGRAPH or BOUND.
   */
  private void loosen() {
    
    int eState = (isIntergraph() ? INTERGRAPH : BOUND);
    
    setIntergraph(false);
    setBound(false);
    
    getOwner().onConnectivityChanged(this, eState);
  }
  
  protected void onGraphRemoved( Graph oldOwner ) {
    
    // An intergraph edge owned above the removed graph becomes loose
    if (isIntergraph() && getOwner().getDepth() < oldOwner.getDepth()) {
      
      // The removed graph lay below the Edge's graph and held one end, so the Edge can no longer
      // be bound.
      setBound( false );
      setIntergraph(false);
      
      srcNode.onOutEdgeDisconnected(this);
      trgNode.onInEdgeDisconnected(this);
      
      getOwner().onConnectivityChanged(this, INTERGRAPH);
    }
  }

  protected void onGraphInserted( Graph graph ) {
    
    // The Edge binds only when it is properly owned and both ends are owned. The owner is told it
    // was LOOSE.
    if (srcNode != null && srcNode.isOwned() && trgNode != null && trgNode.isOwned() && isProperlyOwned()) {
      
      setBound(true);
      setIntergraph(true);
      
      srcNode.onOutEdgeConnected(this);
      trgNode.onInEdgeConnected(this);
      
      getOwner().onConnectivityChanged(this, LOOSE);
    }
  }
  
  
  /**
   * Called from the node side, which is why it never calls onDetachOutEdge back on the node. A
   * null or different node is reported through illegalArgument.
   */
  protected void onDetachSource(Node oldSrcNode) {
    
    if (oldSrcNode == null || oldSrcNode != srcNode)
      EsperStrings.illegalArgument(22);
    
    firePropertyChanging("sourceNode");

    updateExternal(srcNode, false);
    
    if (isBound()) {
      
      int eState = (isIntergraph() ? INTERGRAPH : BOUND);
      
      setIntergraph(false);
      setBound(false);
      
      trgNode.onInEdgeDisconnected(this);
      
      getOwner().onConnectivityChanged( this, eState );
    }
    
    // The reference is cleared after unbinding, because the unbinding calls above still use
    // getOwner() and trgNode.
    srcNode = null;
    firePropertyChanged("sourceNode");
  }

  protected void onDetachTarget(Node oldTrgNode) {
    
    if (oldTrgNode == null || oldTrgNode != trgNode)
      EsperStrings.illegalArgument(23);

    firePropertyChanging("targetNode");

    updateExternal(trgNode, false);

    if (isBound()) {
      
      int eState = (isIntergraph() ? INTERGRAPH : BOUND);
      
      setIntergraph(false);
      setBound(false);
      
      srcNode.onOutEdgeDisconnected(this);
      
      getOwner().onConnectivityChanged( this, eState );
    }
    
    trgNode = null;
    firePropertyChanged("targetNode");
  }

  // Computation of the edge length

  public double length() {
    
    // This sums straight segments from the source through each bend center to the target. For
    // example, source (0,0), bend (3,4) and target (3,10) give 5 + 6 = 11. With no bends, it is
    // the direct distance.
    double len = 0;
    
    double lastX;
    double lastY;
    lastX = getSourceX();
    lastY = getSourceY();
    
    double x_i;
    double y_i;
    
    // All bend points...
    Iterator i;
    
    i = bends().iterator();
    
    while (i.hasNext()) {
      
      Bend b = (Bend) i.next();
      
      x_i = b.getCenterX();
      y_i = b.getCenterY();
      len += Math.sqrt( (x_i-lastX)*(x_i-lastX) + (y_i-lastY)*(y_i-lastY) );
      
      lastX = x_i;
      lastY = y_i;
    }
    
    // Target point...
    
    x_i = getTargetX();
    y_i = getTargetY();
    
    len += Math.sqrt( (x_i-lastX)*(x_i-lastX) + (y_i-lastY)*(y_i-lastY) );
    return len;
  }

  public Iterator points() {
    return new PointIter(this);
  }
  
  /**
   * This yields the source point, then each Bend object itself, then the target point. Callers get
   * mixed element types.
   */
  private static class PointIter implements Iterator {
    
    private Iterator iter;
    /**
     * 0 means the source is next, 1 means bends are next, 2 means the target is next, and -1 means
     * done.
     */
    private int where = 0;
    
    private Edge edge;
    
    public PointIter(Edge edge) {
      this.edge = edge;
    }
    
    public boolean hasNext() {
      return (where != -1);
    }
    
    /**
     * The bend iterator is taken on the first call, so bends added later are not seen.
     */
    public Object next() {
      
      if (where == 0) {
        
        if (edge.bends().size() > 0) {
          
          iter = edge.bends().iterator();
          where = 1;
        }
        else
          where = 2;
        
        return edge.getSourcePoint();
      }
      
      if (where == 1) {
        
        Bend b = (Bend) iter.next();
        
        if (!iter.hasNext())
          where = 2;
        
        return b;
      }
      
      if (where == 2) {
        
        where = -1;
        return edge.getTargetPoint();
      }
      
      // Reached only after the target has been returned.
      throw new NoSuchElementException( EsperStrings.string(16) );
    }
    
    public void remove() {
      throw new UnsupportedOperationException( EsperStrings.string(17) );
    }
  }
  
  public Connector getSourceConnector() {
    return srcCnn;
  }
  
  public Connector getTargetConnector() {
    return trgCnn;
  }
  
  /**
   * The connector must be owned by the current source node, so the node has to be set first.
   */
  public void setSourceConnector(Connector connector) {
    
    if (connector != null && (!connector.isOwned() || connector.getOwner() != getSourceNode()))
      EsperStrings.illegalArgument(24);
    
    if (!BaseObject.equal(srcCnn, connector)) {
      
      firePropertyChanging("sourceConnector");
        
      if (srcCnn != null)
        srcCnn.onDetach(this);
      
      srcCnn = connector;
      
      if (srcCnn != null)
        srcCnn.onAttach(this);
      
      // Correct the Source Point!
      onSourcePointMoved(true);
      
      firePropertyChanged("sourceConnector");
    }
  }
  
  public void setTargetConnector(Connector connector) {
    
    if (connector != null && (!connector.isOwned() || connector.getOwner() != getTargetNode()))
      EsperStrings.illegalArgument(25);
    
    if (!BaseObject.equal(this.trgCnn, connector)) {
      
      firePropertyChanging("targetConnector");
        
      if (trgCnn != null)
        trgCnn.onDetach(this);
      
      trgCnn = connector;
      
      if (trgCnn != null)
        trgCnn.onAttach(this);
      
      // Correct the Target Point!
      onTargetPointMoved(true);
      
      firePropertyChanged("targetConnector");
    }
  }
  
  public FixedPoint2D getSourcePoint() {
    return srcPoint;
  }
  
  public double getSourceX() {
    return srcPoint.getX();
  }
  
  public double getSourceY() {
    return srcPoint.getY();
  }
  
  public FixedPoint2D getTargetPoint() {
    return trgPoint;
  }
  
  public double getTargetX() {
    return trgPoint.getX();
  }

  public double getTargetY() {
    return trgPoint.getY();
  }
  
  /**
   * The end-point is the connector location if one is set, otherwise the node's icon center. A
   * null node leaves the point unchanged.
   */
  protected void onSourcePointMoved(boolean notify) {
    
    Node src = getSourceNode();
    
    if (src != null) {
      
      GraphPoint connector = getSourceConnector();
      
      double x;
      double y;
      
      if (connector == null) {
        
        x = src.getIconCenterX();
        y = src.getIconCenterY();
      }
      else {
        
        x = connector.getX();
        y = connector.getY();
      }
      
      // An intergraph end-point snaps to the center of the outermost collapsed graph
      if (isIntergraph()) {

        // The walk starts at the node's graph and goes up to the shallower of that graph and the
        // Edge's graph. Because it moves outward, the outermost collapsed graph wins. For example,
        // if depths 3 and 2 are both collapsed, the depth-2 center is used.
        int min = Integer.MAX_VALUE;

        if (isOwned())
          min = Math.min(min, getOwner().getDepth());
        
        if (src.isOwned()) {
          
          min = Math.min(min, src.getOwner().getDepth());
          
          // The loop stops at an unowned graph so that g never becomes null.
          for (Graph g = src.getOwner(); g.getDepth() >= min; g = g.getOwner()) {
            
            if (!g.isExpanded()) {
              
              x = g.getCenterX();
              y = g.getCenterY();
            }
            
            if (!g.isOwned())
              break;
          }
        }
      }
      
      if (isDragged()) {
      }
      
      if (x != srcPoint.getX() || y != srcPoint.getY()) {
        
        if (notify)
          firePropertyChanging("sourcePoint");
        
        boolean wasContained;
        
        // The comparisons treat bottom as less than top, so y grows upward. Only an old point
        // strictly inside the bounds can skip the update.
        if (srcPoint.getX() > getLeft() && srcPoint.getX() < getRight() &&
          srcPoint.getY() > getBottom() && srcPoint.getY() < getTop()) {
          
          wasContained = contains(x, y);
        }
        else
          wasContained = false;
        
        srcPoint.setLocation(x, y);
        
        if (notify)
          firePropertyChanged("sourcePoint");
        
        // The bounds need updating unless the old point lay strictly inside
        // them and the new point is still contained.
        boolean changed = !wasContained;
        
        Iterator i;
        
        i = labels().iterator();
        
        // Correct the label bounds.
        while (i.hasNext()) {
          
          EdgeLabel label = (EdgeLabel) i.next();
          
          if (label.correctBounds())
            changed = true;
        }
        
        if (changed)
          updateBounds(notify);
      }
    }
  }
  
  protected void onTargetPointMoved(boolean notify) {
    
    Node trg = getTargetNode();
    
    if (trg != null) {
      
      GraphPoint connector = getTargetConnector();
      
      double x;
      double y;
      
      if (connector == null) {
        
        x = trg.getIconCenterX();
        y = trg.getIconCenterY();
      }
      else {
        
        x = connector.getX();
        y = connector.getY();
      }
      
      // An intergraph end-point snaps to the center of the outermost collapsed graph
      if (isIntergraph()) {
        
        int min = Integer.MAX_VALUE;
        
        if (isOwned())
          min = Math.min(min, getOwner().getDepth());
        if (trg.isOwned()) {
          
          min = Math.min(min, trg.getOwner().getDepth());
          
          for (Graph g = trg.getOwner(); g.getDepth() >= min; g = g.getOwner()) {
            
            if (!g.isExpanded()) {
              
              x = g.getCenterX();
              y = g.getCenterY();
            }
            
            if (!g.isOwned())
              break;
          }
        }
      }
      
      if (x != trgPoint.getX() || y != trgPoint.getY()) {
        
        if (notify)
          firePropertyChanging("targetPoint");
        
        boolean wasContained;
        
        if (trgPoint.getX() > getLeft() && trgPoint.getX() < getRight() &&
          trgPoint.getY() > getBottom() && trgPoint.getY() < getTop()) {
          
          wasContained = contains(x, y);
        }
        else
          wasContained = false;
        
        trgPoint.setLocation(x, y);
        
        if (notify)
          firePropertyChanged("targetPoint");
        
        // The bounds need updating unless the old point lay strictly inside
        // them and the new point is still contained.
        boolean changed = !wasContained;
        
        Iterator i;
        
        i = labels().iterator();
        
        // Correct the label bounds.
        while (i.hasNext()) {
          
          EdgeLabel label = (EdgeLabel) i.next();
          
          if (label.correctBounds())
            changed = true;
        }

        if (changed)
          updateBounds(notify);
      }
    }
  }
  
  /**
   * A bend can move anywhere, so the bounds are always recomputed here.
   */
  protected void onInnerPointMoved(boolean notify) {

    Iterator i = labels().iterator();
    
    // Correct the labels
    while (i.hasNext()) {
      
      EdgeLabel label = (EdgeLabel) i.next();
      
      label.correctBounds();
    }
    
    updateBounds(notify);
  }
  
  public void updateBounds() {
    updateBounds(true);
  }
  
  /**
   * The box covers both end-points, every bend's box and every label's box.
   */
  protected void updateBounds(boolean notify) {
    
    // Compute the new minX, minY, maxX, maxY
    
    double minX;
    double maxX;
    
    if (getSourceX() < getTargetX()) {
      
      minX = getSourceX();
      maxX = getTargetX();
    }
    else {
      
      minX = getTargetX();
      maxX = getSourceX();
    }
    
    double minY;
    double maxY;
    
    if (getSourceY() < getTargetY()) {
      
      minY = getSourceY();
      maxY = getTargetY();
    }
    else {
      
      minY = getTargetY();
      maxY = getSourceY();
    }
    
    Iterator i;
    
    i = bends().iterator();
    
    // Iterate the bend points to compute real min/max
    
    while (i.hasNext()) {
      
      Bend b = (Bend) i.next();
      
      if (b.getLeft() < minX) minX = b.getLeft();
      if (b.getRight() > maxX) maxX = b.getRight();
      if (b.getBottom() < minY) minY = b.getBottom();
      if (b.getTop() > maxY) maxY = b.getTop();
    }
    
    i = labels().iterator();
    
    // Iterate the label bounds to make sure everything is seen
    
    while (i.hasNext()) {
      
      EdgeLabel l = (EdgeLabel) i.next();
      
      if (l.getLeft() < minX) minX = l.getLeft();
      if (l.getRight() > maxX) maxX = l.getRight();
      if (l.getBottom() < minY) minY = l.getBottom();
      if (l.getTop() > maxY) maxY = l.getTop();
    }
    
    // Finally, set the bounds using the new left...right...top...bottom
    if (notify)
      setBounds( minX, minY, maxX, maxY );
    else
      reshape( minX, minY, maxX, maxY );
  }
  
  
  protected EdgeOwnedList getBendList() {
    return bends;
  }
  
  /**
   * The existing bends are appended to the new list, then the old list is released and emptied.
   * bendList must be non-null.
   */
  protected void setBendList(EdgeOwnedList bendList) {
    
    if (bends != null) {
      
      Iterator i = bends.iterator();
      
      while (i.hasNext())
        bendList.add( (Bend) i.next() );
      
      bends.setOwner(null);
      bends.clear();
    }
    
    bends = bendList;
    bends.setOwner(this);
  }
  
  public Bend insert(Bend bend) {
    return insert(bends().size(), bend);
  }

  public Bend insert(int i, Bend bend) {

    // The bend must be non-null and unowned. The list is created on the first insert.
    if (bend == null || bend.isOwned())
      EsperStrings.illegalArgument(11);
    
    if (bends == null)
      setBendList( new BendList() );
    
    fireChildInserting(bend);
      
    // Follow the change of ownership
    bend.onInsert(this);
    // The bend joins the list before onInnerPointMoved, so the new bounds include it.
    bends.add(i, bend);
    
    // Update the bounds
    onInnerPointMoved(true);
    
    if (isOwned()) {
      
      getOwner().onEdgeBendCountChanged(1);
      
      if (bend.isSelected())
        getOwner().getSelection().add(bend);
    }
    
    fireChildInserted(bend);
    return bend;
  }

  public void remove(Bend bend) {
    
    if (bend == null || !bend.isOwned() || bend.getOwner() != this)
      EsperStrings.illegalArgument(13);
    
    fireChildRemoving(bend);
    
    // The bend leaves the list before the bounds are recomputed
    bends.remove(bend);
    bend.onRemove(this);
    
    // Update the bounds
    onInnerPointMoved(true);
    
    if (isOwned()) {
      
      getOwner().onEdgeBendCountChanged(-1);
      
      if (bend.isSelected())
        getOwner().getSelection().remove(bend);
    }
    
    fireChildRemoved(bend);
  }
  
  /**
   * Returns a shared empty list when there are no bends. Bends are added only through insert.
   */
  public OwnedList bends() {
    return bends == null ? OwnedList.EMPTY : bends;
  }
  
  protected EdgeOwnedList getLabelList() {
    return labels;
  }
  
  protected void setLabelList(EdgeOwnedList labelList) {
    
    if (labels != null) {
      
      Iterator i = labels.iterator();
      
      while (i.hasNext())
        labelList.add( (EdgeLabel) i.next() );
      
      labels.setOwner(null);
      labels.clear();
    }
    
    labels = labelList;
    labels.setOwner(this);
  }
  
  public EdgeLabel insert(EdgeLabel label) {
    
    if (label == null || label.isOwned())
      EsperStrings.illegalArgument(12);
    
    if (labels == null)
      setLabelList( new EdgeLabelList() );
    
    fireChildInserting(label);
      
    // Follow the change of ownership
    label.onInsert(this);
    // Unlike a bend, inserting a label does not recompute the bounds here.
    labels.add(label);
    
    if (isOwned()) {
      
      getOwner().onEdgeLabelCountChanged(1);
      
      if (label.isSelected())
        getOwner().getSelection().add(label);
    }
    
    fireChildInserted(label);
    return label;
  }
  
  public void remove(EdgeLabel label) {
    
    if (label == null || !label.isOwned() || label.getOwner() != this)
      EsperStrings.illegalArgument(14);
    
    fireChildRemoving(label);
    
    labels.remove(label);
    label.onRemove(this);
    
    if (isOwned()) {
      
      getOwner().onEdgeLabelCountChanged(-1);
      
      if (label.isSelected())
        getOwner().getSelection().remove(label);
    }
    
    fireChildRemoved(label);
  }
  
  public OwnedList labels() {
    return labels == null ? OwnedList.EMPTY : labels;
  }
  
  /**
   * Attaches this clone to the clones of the given original Edge's nodes and connectors.
   */
  protected void attachToClones(Edge clone) {
    
    // Quickly check the state of the model.
    
    if (clone == null || clone.getUtilityObject() != this)
      throw new InternalError( EsperStrings.string(15) );
    
    // The argument is the Edge this one was copied from, and its utility object must be this Edge.
    // Each of its nodes' utility objects is the matching copied node.
    BaseObject oldRef;
    BaseObject newRef;
    
    // Assign the clone's source/target references to the cloned model's.
    //
    // ONLY LOOK AT THE SOURCE/TARGET REFERENCES, WHICH ARE LOGICAL REFERENCES,
    // NOT THE SOURCE/TARGET POINT!
    
    if ((oldRef = clone.getSourceNode()) != null) {
      
      newRef = (BaseObject) oldRef.getUtilityObject();
      
      setSourceNode((Node) newRef);
    }
    if ((oldRef = clone.getTargetNode()) != null) {
      
      newRef = (BaseObject) oldRef.getUtilityObject();
      setTargetNode((Node) newRef);
    }
    
    // Assign the clone's source/target connectors to those of the cloned model,
    // matched by their position in the node's connector list.
    
    Connector oldCnn;
    Node oldNode;
    
    // Connectors are matched by their index in the node's connector list, so the copied nodes must
    // keep the same connector order. The nodes are set above first, because setSourceConnector
    // requires the connector to belong to the current source node.
    if ((oldCnn = clone.getSourceConnector()) != null) {
      
      oldNode = clone.getSourceNode();
      
      setSourceConnector((Connector) getSourceNode().connectors().get(
              oldNode.connectors().indexOf(oldCnn)));
    }
    
    if ((oldCnn = clone.getTargetConnector()) != null) {
      
      oldNode = clone.getTargetNode();
      
      setTargetConnector((Connector) getTargetNode().connectors().get(
              oldNode.connectors().indexOf(oldCnn)));
    }
  }
  
  
  public EdgePalette getEdgePalette() {
    return (palette == null ? EdgePalette.INSTANCE : palette);
  }
  
  public void setEdgePalette(EdgePalette palette) {
    if (!BaseObject.equal(this.palette, palette)) {
      
      firePropertyChanging("palette");
      this.palette = palette;
      firePropertyChanged("palette");
    }
  }
  
  /**
   * Returns true if a palette has been set on this Edge.
   */
  public boolean isPaletteSet() {
    return palette != null;
  }
  
  public Palette getPalette() {
    return getEdgePalette();
  }
  
  public void setPalette(Palette styler) {
    setEdgePalette( (EdgePalette) styler );
  }
  
  /**
   * <p>The instantaneous color of the Edge which may vary if it
   * is dragged or selected. The color is computed
   * using the <b>EdgePalette</b> as well as the value of the Edge's
   * <b>State</b> and the <i>Dragged</i> and <i>Selected</i> flags.</p>
   */
  public Color getStrokeColor() {
    
    // Dragged takes precedence over selected, and selected takes precedence over plain.
    int state = getState();
    
    if (isDragged())
      return getEdgePalette().getDraggedStrokeColor(state);
    
    if (isSelected())
      return getEdgePalette().getSelectedStrokeColor(state);
    
    return getEdgePalette().getPlainStrokeColor(state);
  }
  
  public int getStrokeWidth() {
    return getEdgePalette().getStrokeWidth(getState());
  }
  
  public int getArrowWidth() {
    return getEdgePalette().getArrowWidth(getState());
  }
  
  public int getArrowHeight() {
    return getEdgePalette().getArrowHeight(getState());
  }
  
  public int getArrowType() {
    return getEdgePalette().getArrowType(getState());
  }
  
  public float[] getPattern() {
    return getEdgePalette().getPattern(getState());
  }
  
  public int getLineJoins() {
    return getEdgePalette().getLineJoins();
  }
  
  /**
   * This draws one black line between the end-points. Bends and the palette are not used, and a
   * non-Edge object draws nothing.
   */
  public void paint(BaseObject object, Graphics g, Transform view) {
    
    if (!object.isVisible())
      return;
    
    if (object instanceof Edge) {
      
      Edge edge = (Edge) object;
      g.setColor(Color.black);
      
      // Straight line from source to target
      g.drawLine(view.xToDevice( edge.getSourceX() ),
                 view.yToDevice( edge.getSourceY() ),
                 view.xToDevice( edge.getTargetX() ),
                 view.yToDevice( edge.getTargetY() ));
    }
  }
  
  /**
   * {@inheritDoc}
   */
  public Object clone() {
    
    // super.clone shares every field, so the node and connector references and the binding bits
    // are reset. This leaves the copy LOOSE and detached from the original's nodes.
    Edge clone = (Edge) super.clone();
    
    clone.srcNode = null;
    clone.trgNode = null;
    
    clone.setBitOff(BOUND_BIT);
    clone.setBitOff(INTERGRAPH_BIT);
    
    // The end-points are copied so that moving one Edge never moves the other.
    clone.srcPoint = (Point2D) srcPoint.clone();
    clone.trgPoint = (Point2D) trgPoint.clone();
    
    clone.srcCnn = null;
    clone.trgCnn = null;
    
    // Null out the bend/label lists... use the setXXX() calls to do it
    
    clone.bends = null;
    // The list fields are nulled before setBendList and setLabelList run. Otherwise those setters
    // would move the original's bends and labels into the new list and clear the original's list.
    clone.labels = null;
    
    // Clone the bend list
    
    Bend b;
    
    if (bends != null) {
      
      BendList cloned = (BendList) bends.clone();
      // Cloning the list keeps its type, and clearing it drops the shared members before copies
      // are added.
      cloned.clear();
      clone.setBendList( cloned );
      
      Iterator i = bends().iterator();
      
      while (i.hasNext()) {
        
        b = (Bend) i.next();
        // Each copy goes through insert, so its ownership and the Edge's bounds are set up. The
        // copy has no owner yet, so no graph counts change.
        clone.insert((Bend) b.clone());
      }
    }
    
    if (labels != null) {
      
      EdgeLabelList labelCpy = (EdgeLabelList) labels.clone();
      labelCpy.clear();
      
      clone.setLabelList( labelCpy );
      
      Iterator i = labels().iterator();
      
      while (i.hasNext()) {
        
        EdgeLabel l = (EdgeLabel) i.next();
        clone.insert((EdgeLabel) l.clone());
      }
    }
    
    return clone;
  }
  
  public String toString() {
    
    // Falls back to "source : target", then to a string followed by the hash code.
    if (getText() != null)
      return getText();
    
    if (getSourceNode() != null && getTargetNode() != null)
      return "" + getSourceNode() + " : " + getTargetNode();
    
    return EsperStrings.string(53) + hashCode();
  }
  
  
  // Proper ownership depends upon the fact that the Edge is connected
  //
  public static Graph getProperOwner(Node src, Node trg) {
    
    // A null or unowned end-point has no proper owner, so the result is null.
    if (src == null || !src.isOwned() || trg == null || !trg.isOwned())
      return null;
    
    // Find the owning graphs of the nodes
    
    Graph nSrc = src.getOwner();
    Graph nTrg = trg.getOwner();
    
    // Both nodes are in the same graph, so that graph is the lowest common owner.
    if (nSrc == nTrg)
      return nSrc;
    
    // The deeper side climbs to the depth of the shallower one. For example, with depths 3 and 1,
    // the source climbs two levels.
    int iDepth = Math.min(nSrc.getDepth(), nTrg.getDepth());
    
    // Mustn't climb past an unowned graph...
    
    while (nSrc.getDepth() > iDepth && nSrc.isOwned())
      nSrc = nSrc.getOwner();
    
    while (nTrg.getDepth() > iDepth && nTrg.isOwned())
      nTrg = nTrg.getOwner();
    
    // A climb can stop early at an unowned graph. If the depths still differ, the two trees never
    // meet.
    if (nTrg.getDepth() != nSrc.getDepth())
      return null;
    
    // The two sides climb in step until they share a graph. For example, sibling graphs A and B
    // under R meet at R after one step. They do not meet if either side reaches an unowned root
    // first.
    while (nTrg != nSrc && nTrg.isOwned() && nSrc.isOwned()) {
      
      nTrg = nTrg.getOwner();
      nSrc = nSrc.getOwner();
    }
    
    // We have an answer!
    
    return nSrc == nTrg ? nSrc : null;
  }
  
  
  // Authority to own Edge requires that the Edge form a consistent entity!
  // That it is owned by a Graph that is the lowest common owner of both
  // end-points, and that both ends are non-null.
  
  private boolean isProperlyOwned() {
    
    // When this returns true, both end-points are non-null and owned, because getProperOwner
    // returns null otherwise. Callers rely on this before using srcNode and trgNode.
    if (!isOwned())
      return false;
    
    return getProperOwner( srcNode, trgNode ) == getOwner();
  }
  
  /**
   * Notifies the node's graph only when it differs from the Edge's graph, which is what makes the
   * Edge an external link there. Both owners must be non-null, and a null node is ignored.
   */
  private void updateExternal(Node child, boolean onEdgeAttachment) {
    
    if (child != null && child.getOwner() != null && getOwner() != null && getOwner() != child.getOwner()) {
      
      if (onEdgeAttachment)
        child.getOwner().onAttachExternal(this);
      else
        child.getOwner().onDetachExternal(this);
    }
  }

  public void setEdgePainter(BaseObjectPainter painter) {
  	setPainter(painter);
  }
}
