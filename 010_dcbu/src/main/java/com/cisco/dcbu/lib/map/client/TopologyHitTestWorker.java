/*
 * Hit testing for topology graph views. Each query builds a square of side getHitTolerance()
 * centred on the point and asks graph members whether they intersect it under the worker's current
 * transform. getTopObjectAt chains the single-kind lookups and keeps the first visible result. The
 * node and node label lookups wrap raw scans with visibility or label-display checks.
 * getTopObjectAt2 instead hands the point to a RealHitTestWorker through fields guarded by its
 * _syncObj and polls for a bounded time. Every scan returns null or false when the graph or the
 * transform is null.
 */
package com.cisco.dcbu.lib.map.client;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.nm.esper.HitTestWorker;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.GraphMember;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.NodeLabel;
import com.cisco.nm.esper.model.Transform;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.ListIterator;

import org.apache.log4j.Logger;

/**
 * HitTestWorker customized for topology graphs.
 */
public class TopologyHitTestWorker extends HitTestWorker {
  public static Logger _Logger = Logger.getLogger(TopologyHitTestWorker.class);

  /**
   * Hands the hit test over to RealHitTestWorker and polls it up to 20 times
   * every 100 ms. After that time out the calling thread is released and null
   * is returned.
   */
  public GraphMember getTopObjectAt2(Graph c, int x, int y) {
    // Any running job is interrupted first; the new graph and coordinates are then written while
    // holding _syncObj, the lock shared with the worker's fields.
    _realHitTestWorker.interrupt();

    synchronized (_realHitTestWorker._syncObj) {
      _realHitTestWorker._graph = c;
      _realHitTestWorker._x = x;
      _realHitTestWorker._y = y;
    }

    int i;
    // Waits at most 20 × 100 ms, about two seconds, and leaves early once isDoing() is false. An
    // interrupt during the sleep is only logged, and polling continues.
    for (i = 0; i < 20 && _realHitTestWorker.isDoing(); ++i) {
      try {
        Thread.sleep(100L);
      } catch (InterruptedException e) {
        _Logger.trace("logEmptyCatch - sleep 100", e);
      }
    }
    // i is 20 only when all twenty sleeps ran, so the job is interrupted and its graph cleared
    // before null is returned. A result that arrives during the last sleep is discarded.
    if (i == 20) {
      _realHitTestWorker.interrupt();
      synchronized (_realHitTestWorker._syncObj) {
        _realHitTestWorker._graph = null;
      }

      return null;
    }

    // _result is read without holding _syncObj.
    return _realHitTestWorker._result;
  }

  /**
   * Checks graphs, nodes, node labels, edge labels and edges in this order
   * and returns the first visible hit.
   */
  @Override
  public GraphMember getTopObjectAt(Graph c, int x, int y) {
    // Each later stage runs only if the earlier ones found nothing or found an invisible member.
    // An exception in a stage is swallowed and leaves obj at its previous value, so the next stage
    // still runs.
    GraphMember obj = null;

    // graph first
    try {
      obj = getTopGraphAt(c, x, y);
    } catch (Exception e) {
    }

    if (obj == null || !obj.isVisible()) {
      try {
        obj = getTopNodeAt(c, x, y);
      } catch (Exception e) {
        _Logger.trace("logEmptyCatch - getTopNodeAt", e);
      }

      if (obj == null || !obj.isVisible()) {
        try {
          obj = getTopNodeLabelAt(c, x, y);
        } catch (Exception e) {
          _Logger.trace("logEmptyCatch - getTopNodeLabelAt", e);
        }

        if (obj == null || !obj.isVisible()) {
          try {
            obj = getTopEdgeLabelAt(c, x, y);
          } catch (Exception e) {
          }

          if (obj == null || !obj.isVisible()) {
            try {
              obj = getTopEdgeAt(c, x, y);
            } catch (Exception e) {
              _Logger.trace("logEmptyCatch - getTopEdgeAt", e);
            }
          }
        }
      }
    }

    // The edge stage, or a failing stage, can still leave an invisible member in obj, so callers
    // get only visible members or null.
    if (obj != null && !obj.isVisible()) {
      obj = null;
    }

    return obj;
  }

  /**
   * Get node label, only nodeLabelDisplayed, and its owner graph
   * nodeLabelDisplayed
   */
  public NodeLabel getTopNodeLabelAt(Graph g, int x, int y) {
    // The label is kept only if its owning node and that node's owning graph both have node labels
    // displayed. The casts assume these owners are TopologyNode and TopologyGraph.
    NodeLabel result = getTopNodeLabelAt2(g, x, y);
    TopologyNode owner = (TopologyNode) (result == null ? null : result
        .getOwner());
    TopologyGraph g2 = (TopologyGraph) (owner == null ? null : owner
        .getOwner());

    if (owner == null || !owner.isNodeLabelDisplayed() || g2 == null
        || !g2.isNodeLabelDisplayed()) {
      result = null;
    }

    return result;
  }

  /**
   * Get top node label, no check on nodeLabelDisplayed
   * 
   * @see TopologyHitTestWorker#getTopNodeLabelAt
   */
  public NodeLabel getTopNodeLabelAt2(Graph g, int x, int y) {
    if (g == null || this.getTransform() == null)
      return null;

    NodeLabel result = null;
    int ht = getHitTolerance();
    // Example: with a tolerance of 6 at (100, 50), the square spans x 97..103 and y 47..53. With
    // an odd tolerance of 5, 5/2 = 2, so it spans 98..103 and sits slightly off-centre.
    Rectangle rect = new Rectangle(x - ht / 2, y - ht / 2, ht, ht);
    Transform transform = this.getTransform();

    // Scans nodes in list order and returns the first label hit. getTopNodeAt2, by contrast, walks
    // the nodes from the end.
    Iterator itor = g.nodes().iterator();
    while (itor.hasNext()) {
      Node node = (Node) itor.next();
      Iterator itor2 = node.labels().iterator();

      while (itor2.hasNext()) {
        NodeLabel label = (NodeLabel) itor2.next();

        if (label.intersects(rect, transform)) {
          result = label;
          return result;
        }
      }
    }

    return result;
  }

  /**
   * Get top node at graph g, iterate nodes from back to front, so we will get
   * those front ones first
   */
  public Node getTopNodeAt2(Graph g, int x, int y) {
    if (g == null || this.getTransform() == null)
      return null;

    Node result = null;
    Transform transform = this.getTransform();
    int ht = getHitTolerance();
    Rectangle rect = new Rectangle(x - ht / 2, y - ht / 2, ht, ht);
    // A list iterator started at size() sits after the last node, so previous() walks from the
    // last node to the first.
    ListIterator itor = g.nodes().listIterator(g.nodes().size());

    while (itor.hasPrevious()) {
      Node node = (Node) itor.previous();

      if (node.intersects(rect, transform)) {
        result = node;
        break;
      }
    }

    return result;
  }

  /**
   * Check visibility
   * 
   * @see TopologyHitTestWorker#getTopNodeAt2
   */
  public Node getTopNodeAt(Graph g, int x, int y) {
    // Null is returned when nothing is hit, when the hit node is invisible, or when it has no
    // owner. The cast assumes every node in the graph is a TopologyNode.
    TopologyNode result = (TopologyNode) getTopNodeAt2(g, x, y);
    TopologyGraph owner = (TopologyGraph) (result == null ? null : result.getOwner());

    if (result == null || !result.isVisible() || owner == null) {
      result = null;
    }

    return result;
  }

  /**
   * Same scan as getTopNodeAt2 but front to back and without a visibility check; for a yes/no
   * answer the order does not matter.
   */
  public boolean isOverNode(Graph g, int x, int y) {
    if (g == null || this.getTransform() == null)
      return false;

    boolean result = false;
    int ht = getHitTolerance();
    Rectangle rect = new Rectangle(x - ht / 2, y - ht / 2, ht, ht);
    Transform transform = this.getTransform();
    Iterator itor = g.nodes().iterator();

    while (itor.hasNext()) {
      Node node = (Node) itor.next();

      if (node.intersects(rect, transform)) {
        result = true;
        break;
      }
    }

    return result;
  }

  public boolean isOverNodeLabel(Graph g, int x, int y) {
    if (g == null || this.getTransform() == null)
      return false;

    boolean result = false;
    int ht = getHitTolerance();
    Rectangle rect = new Rectangle(x - ht / 2, y - ht / 2, ht, ht);
    Transform transform = this.getTransform();

    Iterator itor = g.nodes().iterator();
    while (itor.hasNext()) {
      Node node = (Node) itor.next();
      Iterator itor2 = node.labels().iterator();

      while (itor2.hasNext()) {
        NodeLabel label = (NodeLabel) itor2.next();

        if (label.intersects(rect, transform)) {
          result = true;
          return result;
        }
      }
    }

    return result;
  }

  public boolean isOverEdge(Graph c, int x, int y) {
    if (c == null || this.getTransform() == null)
      return false;

    Transform transform = this.getTransform();
    int ht = getHitTolerance();
    Rectangle rect = new Rectangle(x - ht / 2, y - ht / 2, ht, ht);
    boolean result = false;

    // Edges from edges(2) are checked before edges(1). Edges hidden by edgeIsVisible are skipped,
    // and an intersects exception counts as a miss.
    Iterator itor = c.edges(2).iterator();
    while (itor.hasNext()) {
      Edge edge = (Edge) itor.next();

      if (!edgeIsVisible(edge))
        continue;

      try {
        if (edge.intersects(rect, transform)) {
          result = true;
          return result;
        }
      } catch (Exception e) {
        _Logger.trace("logEmptyCatch - intersects 1", e);
      }
    }

    itor = c.edges(1).iterator();
    while (itor.hasNext()) {
      Edge edge = (Edge) itor.next();

      if (!edgeIsVisible(edge))
        continue;

      try {
        if (edge.intersects(rect, transform)) {
          result = true;
          break;
        }
      } catch (Exception e) {
      }
    }

    return result;
  }

  /**
   * Scans edges(2) and then edges(1), each from last to first, skipping null and hidden edges.
   * Every exit after the square is built passes it to returnHitRect.
   */
  public Edge getTopEdgeAt(Graph c, int x, int y) {
    if (c == null || this.getTransform() == null)
      return null;

    Transform transform = this.getTransform();
    int ht = getHitTolerance();
    Rectangle rect = new Rectangle(x - ht / 2, y - ht / 2, ht, ht);
    Edge result = null;
    ListIterator itor = c.edges(2).listIterator(c.edges(2).size());

    while (itor.hasPrevious()) {
      Edge edge = (Edge) itor.previous();

      if (edge == null || !edgeIsVisible(edge))
        continue;

      try {
        if (edge.intersects(rect, transform)) {
          result = edge;

          returnHitRect(rect);
          return result;
        }
      } catch (Exception e) {
        _Logger.trace("logEmptyCatch - returnHitRect 1", e);
      }
    }

    ListIterator edgeIterator = c.edges(1).listIterator(c.edges(1).size());

    while (edgeIterator.hasPrevious()) {
      Edge edge = (Edge) edgeIterator.previous();

      if (edge == null || !edgeIsVisible(edge))
        continue;

      try {
        if (edge.intersects(rect, transform)) {
          result = edge;

          returnHitRect(rect);
          return result;
        }
      } catch (Exception e) {
      }
    }

    try {
      returnHitRect(rect);
    } catch (Exception e) {
      _Logger.trace("logEmptyCatch - returnHitRect 3", e);
    }
    return result;
  }

  /**
   * When both endpoints exist, the edge and both nodes must be visible. If either endpoint is
   * null, only the edge's own flag decides.
   */
  private boolean edgeIsVisible(Edge edge) {
    Node node1 = edge.getSourceNode();
    Node node2 = edge.getTargetNode();

    if (node1 != null && node2 != null) {
      if (!edge.isVisible() || !node1.isVisible() || !node2.isVisible()) {
        return false;
      }
    }

    return edge.isVisible();
  }

  /**
   * Not assigned within this class; getTopObjectAt2 needs it set before it is called.
   */
  RealHitTestWorker _realHitTestWorker;
}
