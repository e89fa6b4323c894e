/*
 * Answers which graph element lies under a screen point, for a graph's child graphs, nodes, node
 * labels, edges, edge labels and bends, as a single top element, a list, a yes/no answer or a hit
 * code. Each query borrows a small square from the shared RectPool, centred on the point and sized
 * by the hit tolerance, tests each element's own intersects against it under the current
 * Transform, and checks the square back in on every exit path. The transform must be set before
 * querying: with no transform, or a null graph, most queries return null, an empty list, false or
 * -1. Top-most queries walk lists from the end, so later entries win.
 */
package com.cisco.nm.esper;

import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.model.BaseObject;
import com.cisco.nm.esper.model.Bend;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.EdgeLabel;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.GraphMember;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.NodeLabel;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.lib.algs.EmptyList;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class HitTestWorker
{
  /**
   * Shared pool of Rectangles; every check-out here is paired with a check-in before the method
   * returns.
   */
  private static final RectPool RECT_POOL = RectPool.INSTANCE;

  private int _hitTolerance;
  private int _hitDepth;

  /**
   * Used to map model coordinates for every hit test; the null checks in the public queries depend
   * on it being set.
   */
  private Transform transform;

  public HitTestWorker()
  {
    setHitTestDepth(2);
    setHitTolerance(2);
  }

  public Transform getTransform()
  {
    return transform;
  }

  protected void setTransform(Transform transform)
  {
    this.transform = transform;
  }

  public int getHitTolerance()
  {
    return _hitTolerance;
  }

  /**
   * Negative values clamp to 0; the value is both the width and height of the hit square.
   */
  public void setHitTolerance(int tolerance)
  {
    _hitTolerance = Math.max(0, tolerance);
  }

  public int getHitTestDepth()
  {
    return _hitDepth;
  }

  public void setHitTestDepth(int testDepth)
  {
    _hitDepth = Math.max(1, testDepth);
  }

  /**
   * Returns the deepest graph containing the point, or the passed graph itself when no child
   * qualifies.
   */
  public Graph getActiveGraph(Graph graph, int x, int y)
  {
    if (graph == null) return null;

    return getActiveSubGraph(graph, x, y);
  }

  /**
   * Scans child graphs in order, and a later match replaces an earlier one. A collapsed child
   * matches when its painter bounds contain the point. An expanded child matches only when the
   * point is inside its bounds but the pick square misses the painted shape. If the square touches
   * that shape, the parent is returned at once. A final expanded match is then searched
   * recursively. This method uses the transform field directly, without the null check of the
   * public queries.
   */
  private Graph getActiveSubGraph(Graph graph, int x, int y)
  {
    Graph activeContainer = null;
    // bounds is refilled by each child's painter, so one pooled rectangle serves the whole loop.
    Rectangle bounds = RECT_POOL.checkRectOut(), pick;


    pick = borrowHitRect(x, y);

    for (Iterator iter = graph.graphs().iterator(); iter.hasNext(); )
    {
      Graph inner = (Graph)iter.next();
      inner.getPainter().getBounds(inner, transform, bounds);

      // Rectangle.contains excludes the right and bottom edges. For example, with x=10 and
      // width=20, x=30 fails here but passes the inclusive test used for expanded graphs.
      if (!inner.isExpanded())
      {
        if (bounds.contains(x, y))
          activeContainer = inner;
      } else
      {
        if (bounds.x <= x && x <= bounds.x + bounds.width &&
                bounds.y <= y && y <= bounds.y + bounds.height)
        {
          if (!inner.getPainter().intersects(inner, pick, transform))
            activeContainer = inner;  // we don't intersect, but we're in bounds
          else
          {
            // Both pooled rectangles must go back before this early return, or the pool loses
            // them.
            RECT_POOL.checkRectIn(bounds);
            returnHitRect(pick);

            return graph;
          }
        }
      }
    } // for iter

    RECT_POOL.checkRectIn(bounds);
    returnHitRect(pick);

    // A collapsed match is returned as is without descending; only expanded graphs are searched
    // further.
    if (activeContainer != null && activeContainer.isExpanded())
    {
      Graph nested = getActiveSubGraph(activeContainer, x, y);

      if (nested != null)
        return nested;
      else
        return activeContainer;
    }

    return graph;
  }

  /**
   *
   * @return the top (greater zorder) GraphMember at position x,y or null if
   * there is none here
   */
  public GraphMember getTopObjectAt(Graph graph, int x, int y)
  {
    // Priority order: child graphs, edge labels, node labels, nodes, edges, then bends; the first
    // category with a hit wins, even if an element of a later category is drawn above it.
    GraphMember ret = null;

    ret = getTopGraphAt(graph, x, y);
    if (ret != null) return ret;
    
    ret = getTopEdgeLabelAt(graph, x, y);
    if (ret != null) return ret;

    ret = getTopNodeLabelAt(graph, x, y);
    if (ret != null) return ret;

    ret = getTopNodeAt(graph, x, y);
    if (ret != null) return ret;

    ret = getTopEdgeAt(graph, x, y);
    if (ret != null) return ret;

    return getTopBendAt(graph, x, y);
  }


  /**
   *
   * @param graph is the graph to query. 
   * @param x x.
   * @param y y.
   * @return The top Graph at position x,y or null if there is none here. 
   */
  public Graph getTopGraphAt(Graph graph, int x, int y)
  {
    if (graph == null || getTransform() == null) return null;

    Transform t = getTransform();
    Rectangle box = borrowHitRect(x, y);

    // Starting the ListIterator at size() and stepping back tests the last, top-most graph first,
    // so the first hit is the answer.
    ListIterator iter = graph.graphs().listIterator(graph.graphs().size());
    while (iter.hasPrevious())
    {
      Graph g = (Graph)iter.previous();

      if (g.intersects(box, t))
      {
        returnHitRect(box);
        return g;
      }
    }

    returnHitRect(box);
    return null;
  }

  /**
   *
   * @return a list of all Graphs at position x,y or an empty list if
   * there are none there. In the Z-order bottom to top.
   * @param x x.
   * @param y y.
   * @param graph is the graph to query.
   */
  public List getGraphsAt(Graph graph, int x, int y)
  {
    if (graph == null || getTransform() == null) return EmptyList.INSTANCE;

    Transform t = getTransform();
    Rectangle box = borrowHitRect(x, y);
    // The list is created only on the first hit, so a miss allocates nothing and returns the
    // shared EmptyList.INSTANCE.
    List list = null;

    for (Iterator iter = graph.graphs().iterator(); iter.hasNext(); )
    {
      Graph g = (Graph)iter.next();

      if (g.intersects(box, t))
      {
        if (list == null)
          list = new ArrayList(5);

        list.add(g);
      }
    }

    returnHitRect(box);

    return list == null ? EmptyList.INSTANCE : list;
  }

  /**
   *
   * @return the top (greater zorder) Node at position x,y or null if
   * there is none here
   * @param x x.
   * @param y y.
   * @param graph is the Graph of Nodes to query.
   */
  public Node getTopNodeAt(Graph graph, int x, int y)
  {
    if (graph == null || getTransform() == null) return null;

    Transform t = getTransform();
    Rectangle box = borrowHitRect(x, y);

    // Nodes are scanned from the end so the top-most node wins.
    ListIterator iter = graph.nodes().listIterator(graph.nodes().size());
    while (iter.hasPrevious())
    {
      Node node = (Node)iter.previous();

      if (node.intersects(box, t))
      {
        returnHitRect(box);
        return node;
      }
    }

    returnHitRect(box);
    return null;
  }

  /**
   *
   * @return a list of all Nodes at position x,y or an empty list if
   * there are none there. In the Z-order bottom to top.
   * @param x x.
   * @param y y.
   * @param graph is the Graph of Nodes to query.
   */
  public List getNodesAt(Graph graph, int x, int y)
  {
    if (graph == null || getTransform() == null) return EmptyList.INSTANCE;

    Transform t = getTransform();
    Rectangle box = borrowHitRect(x, y);
    List list = null;

    for (Iterator iter = graph.nodes().iterator(); iter.hasNext(); )
    {
      Node obj = (Node)iter.next();

      if (obj.intersects(box, t))
      {
        if (list == null)
          list = new ArrayList(5);

        list.add(obj);
      }
    }

    returnHitRect(box);

    return list == null ? EmptyList.INSTANCE : list;
  }

  public NodeLabel getTopNodeLabelAt(Graph graph, int x, int y)
  {
    if (graph == null || getTransform() == null) return null;

    Rectangle box = borrowHitRect(x, y);
    Transform t = getTransform();
    NodeLabel hit = null;
    Node n;

    // Labels are scanned forward, and each hit replaces the previous one. The last intersecting
    // label in node-then-label order is returned, which costs a full scan with no early exit.
    for (Iterator iterator = graph.nodes().iterator(); iterator.hasNext(); )
    {
      n = (Node)iterator.next();


      for (Iterator it = n.labels().iterator(); it.hasNext(); )
      {
        NodeLabel nl = (NodeLabel)it.next();

        if (nl.intersects(box, t))
          hit = nl;
      }
    }

    returnHitRect(box);
    return hit;
  }

  public List getNodeLabelsAt(Graph graph, int x, int y)
  {
    if (graph == null || getTransform() == null) return EmptyList.INSTANCE;

    Rectangle box;
    Transform t;
    List hit = null;

    box = borrowHitRect(x, y);
    t = getTransform();

    for (Iterator niter = graph.nodes().iterator(); niter.hasNext(); )
    {
      Node n;
      n = (Node)niter.next();

      for (Iterator it = n.labels().iterator(); it.hasNext(); )
      {
        NodeLabel obj = (NodeLabel)it.next();

        if (obj.intersects(box, t))
        {
          if (hit == null)
            hit = new ArrayList(5);

          hit.add(obj);
        }
      }
    }

    returnHitRect(box);

    return hit == null ? EmptyList.INSTANCE : hit;
  }

  public Edge getTopEdgeAt(Graph graph, int x, int y)
  {
    if (graph == null || getTransform() == null) return null;

    Rectangle box = borrowHitRect(x, y);
    Transform t = getTransform();

    // edges(2) is checked before edges(1), each from its end, so any hit in the edges(2) list
    // takes precedence over edges(1).
    ListIterator iter = graph.edges(2).listIterator(graph.edges(2).size());
    while (iter.hasPrevious())
    {
      Edge e = (Edge)iter.previous();

      if (e.intersects(box, t))
      {
        returnHitRect(box);
        return e;
      }
    }

    iter = graph.edges(1).listIterator(graph.edges(1).size());
    while (iter.hasPrevious())
    {
      Edge e = (Edge)iter.previous();

      if (e.intersects(box, t))
      {
        returnHitRect(box);
        return e;
      }
    }

    returnHitRect(box);
    return null;
  }

  public List getEdgesAt(Graph graph, int x, int y)
  {

    if (graph == null || getTransform() == null) return EmptyList.INSTANCE;

    List hit = null;
    Rectangle box = borrowHitRect(x, y);
    Transform t = getTransform();

    // Collects edges(1) hits before edges(2) hits, matching the bottom-to-top order of the other
    // list queries.
    for (int i = 1; i <= 2; i++)
    {
      for (Iterator iter = graph.edges(i).iterator(); iter.hasNext(); )
      {
        Edge obj = (Edge)iter.next();

        if (obj.intersects(box, t))
        {
          if (hit == null)
            hit = new ArrayList(5);

          hit.add(obj);
        }
      }
    }


    returnHitRect(box);

    return hit == null ? (List)EmptyList.INSTANCE : hit;
  }

  public EdgeLabel getTopEdgeLabelAt(Graph graph, int x, int y)
  {
    if (graph == null || getTransform() == null) return null;

    Rectangle box = borrowHitRect(x, y);
    Transform t = getTransform();
    EdgeLabel topLabel = null;

    // Walks edges(1) then edges(2) forward, keeping the last hit; a label from edges(2) therefore
    // overrides any from edges(1).
    for (int i = 1; i <= 2; i++)
    {
      for (Iterator eiter = graph.edges(i).iterator(); eiter.hasNext(); )
      {
        Edge e = (Edge)eiter.next();

        for (Iterator iter = e.labels().iterator(); iter.hasNext(); )
        {
          EdgeLabel el = (EdgeLabel)iter.next();

          if (el.intersects(box, t))
          {
            topLabel = el;
          }

        }
      }

    }


    returnHitRect(box);
    return topLabel;
  }

  public List getEdgeLabelsAt(Graph graph, int x, int y)
  {
    if (graph == null || getTransform() == null) return EmptyList.INSTANCE;

    Rectangle box = borrowHitRect(x, y);

    List ret = null;
    Transform t = getTransform();
    EdgeLabel el;
    Edge e;

    for (int i = 1; i <= 2; i++)
    {
      for (Iterator eiter = graph.edges(i).iterator(); eiter.hasNext(); )
      {
        e = (Edge)eiter.next();

        for (Iterator iter = e.labels().iterator(); iter.hasNext(); )
        {
          el = (EdgeLabel)iter.next();

          if (el.intersects(box, t))
          {
            if (ret == null)
              ret = new ArrayList(5);

            ret.add(el);
          }

        }
      }

    }

    returnHitRect(box);

    return ret == null ? EmptyList.INSTANCE : ret;
  }

  public Bend getTopBendAt(Graph graph, int x, int y)
  {
    if (graph == null || getTransform() == null) return null;

    Bend topBend = null;
    Rectangle box = borrowHitRect(x, y);
    Transform t = getTransform();

    // Same last-hit-wins scan as the edge labels: bends of edges(2) override those of edges(1).
    for (int i = 1; i <= 2; i++)
    {
      for (Iterator eiter = graph.edges(i).iterator(); eiter.hasNext(); )
      {
        Edge e = (Edge)eiter.next();

        for (Iterator iter = e.bends().iterator(); iter.hasNext(); )
        {
          Bend b = (Bend)iter.next();

          if (b.intersects(box, t))
            topBend = b;
        }
      }

    }

    returnHitRect(box);
    return topBend;
  }

  public List getBendsAt(Graph graph, int x, int y)
  {
    if (graph == null || getTransform() == null) return EmptyList.INSTANCE;

    Rectangle box = borrowHitRect(x, y);
    List ret = null;
    Transform t = getTransform();
    Bend bend;
    Edge e;

    // Walks graph.edges() with no argument, unlike the edges(1)/edges(2) passes used by the other
    // edge queries.
    for (Iterator eiter = graph.edges().iterator(); eiter.hasNext(); )
    {
      e = (Edge)eiter.next();

      for (Iterator iter = e.bends().iterator(); iter.hasNext(); )
      {
        bend = (Bend)iter.next();

        if (bend.intersects(box, t))
        {
          if (ret == null)
            ret = new ArrayList(5);

          ret.add(bend);
        }

      }
    }

    returnHitRect(box);

    return ret == null ? EmptyList.INSTANCE : ret;

  }


  public boolean isOverNode(Graph graph, int x, int y)
  {
    if (graph == null || getTransform() == null) return false;

    Rectangle box = borrowHitRect(x, y);
    Transform t = getTransform();
    Node n;

    for (Iterator it = graph.nodes().iterator(); it.hasNext(); )
    {
      n = (Node)it.next();

      if (n.intersects(box, t))
      {
        returnHitRect(box);
        return true;
      }
    }

    returnHitRect(box);
    return false;
  }

  public boolean isOverGraph(Graph graph, int x, int y)
  {
    if (graph == null || getTransform() == null) return false;

    Rectangle box = borrowHitRect(x, y);
    Transform t = getTransform();
    Graph g;

    for (Iterator it = graph.graphs().iterator(); it.hasNext(); )
    {
      g = (Graph)it.next();

      if (g.intersects(box, t))
      {
        returnHitRect(box);
        return true;
      }
    }

    returnHitRect(box);
    return false;
  }

  public boolean isOverEdge(Graph graph, int x, int y)
  {
    if (graph == null || getTransform() == null) return false;

    Rectangle box = borrowHitRect(x, y);
    Transform t = getTransform();

    // Checks the same edges(2)-then-edges(1) order as getTopEdgeAt but stops at the first hit,
    // since only presence matters.
    for (Iterator it = graph.edges(2).iterator(); it.hasNext(); )
    {
      Edge e = (Edge)it.next();

      if (e.intersects(box, t))
      {
        returnHitRect(box);
        return true;
      }
    }

    for (Iterator it = graph.edges(1).iterator(); it.hasNext(); )
    {
      Edge e = (Edge)it.next();

      if (e.intersects(box, t))
      {
        returnHitRect(box);
        return true;
      }
    }

    returnHitRect(box);
    return false;
  }

  public boolean isOverEdgeLabel(Graph graph, int x, int y)
  {
    if (graph == null || getTransform() == null) return false;

    Rectangle box = borrowHitRect(x, y);
    Transform t = getTransform();

    for (int i = 1; i <= 2; i++)
    {
      for (Iterator eit = graph.edges(i).iterator(); eit.hasNext(); )
      {
        Edge e = (Edge)eit.next();

        for (Iterator it = e.labels().iterator(); it.hasNext(); )
        {
          EdgeLabel el = (EdgeLabel)it.next();

          if (el.intersects(box, t))
          {
            returnHitRect(box);
            return true;
          }
        }
      }
    }

    returnHitRect(box);
    return false;
  }

  public boolean isOverNodeLabel(Graph graph, int x, int y)
  {
    if (graph == null || getTransform() == null) return false;

    Rectangle box = borrowHitRect(x, y);
    Transform t = getTransform();

    for (Iterator eit = graph.nodes().iterator(); eit.hasNext(); )
    {
      Node n = (Node)eit.next();

      for (Iterator it = n.labels().iterator(); it.hasNext(); )
      {
        NodeLabel nl = (NodeLabel)it.next();

        if (nl.intersects(box, t))
        {
          returnHitRect(box);
          return true;
        }
      }
    }

    returnHitRect(box);
    return false;
  }

  /**
   * Returns the first hit code other than -1 from each node's getHitCode, in forward list order.
   * No pooled square is used because getHitCode takes the raw point. The result is -1 when nothing
   * is hit.
   */
  public int getOnNodeLocation(Graph graph, int x, int y)
  {
    if (graph == null || getTransform() == null) return -1;

    int loc = -1;
    Transform t = getTransform();

    for (Iterator nit = graph.nodes().iterator(); nit.hasNext(); )
    {
      Node n = (Node)nit.next();

      loc = n.getHitCode(x, y, t);
      if (loc != -1) return loc;
    }

    return loc;
  }

  public int getOnGraphLocation(Graph graph, int x, int y)
  {
    if (graph == null || getTransform() == null) return -1;

    int loc = -1;
    Transform t = getTransform();

    for (Iterator git = graph.graphs().iterator(); git.hasNext(); )
    {
      Graph g = (Graph)git.next();

      loc = g.getHitCode(x, y, t);
      if (loc != -1) return loc;
    }

    return loc;
  }

  /**
   * Tolerance 2 gives the square (x-1, y-1, 2, 2). Tolerance 3 gives (x-1, y-1, 3, 3) because of
   * integer division, so odd sizes extend one pixel more right and down. The caller must pass the
   * result to returnHitRect.
   */
  protected Rectangle borrowHitRect(int x, int y)
  {
    // we cache this rect to avoid allocations when possible
    Rectangle ret = RECT_POOL.checkRectOut();

    ret.setBounds(x - getHitTolerance() / 2, y - getHitTolerance() / 2,
            getHitTolerance(), getHitTolerance());

    return ret;
  }

  protected void returnHitRect(Rectangle r)
  {
    RECT_POOL.checkRectIn(r);
  }
}
