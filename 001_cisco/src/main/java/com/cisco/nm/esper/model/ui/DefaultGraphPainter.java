/*
 * Picks an expanded or a collapsed painter for a graph according to graph.isExpanded() and
 * forwards painting, bounds, intersection and hit queries to it. The delegate is resolved on every
 * call, so setting a painter to null restores the shared default.
 */
package com.cisco.nm.esper.model.ui;

import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.Transform;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class DefaultGraphPainter extends AbstractGraphPainter {

  public static final DefaultGraphPainter INSTANCE = new DefaultGraphPainter();

  private ExpandedGraphPainter expanded;
  private CollapsedGraphPainter collapsed;

  public DefaultGraphPainter() {
    this(null, null);
  }

  public DefaultGraphPainter(ExpandedGraphPainter expanded) {
    this(expanded, null);
  }

  public DefaultGraphPainter(CollapsedGraphPainter collapsed) {
    this(null, collapsed);
  }

  public DefaultGraphPainter(ExpandedGraphPainter expanded, CollapsedGraphPainter collapsed) {
    this.expanded = expanded;
    this.collapsed = collapsed;
  }

  protected void paintDetail(Graphics2D g, Graph graph, Transform transform) {
    // Painting follows the same expanded/collapsed switch as the geometry queries below, so hit
    // tests match what was drawn.
    if (graph.isExpanded()) {
      getExpandedPainter().paintDetail(g, graph, transform);
    } else {
      getCollapsedPainter().paintDetail(g, graph, transform);
    }
  }

  public ExpandedGraphPainter getExpandedPainter() {
    // With no expanded painter set, the shared SilhuetteGraphPainter instance is used.
    return (expanded == null ? SilhuetteGraphPainter.INSTANCE : expanded);
  }

  public CollapsedGraphPainter getCollapsedPainter() {
    // With no collapsed painter set, the shared IconGraphPainter instance is used.
    return collapsed == null ? IconGraphPainter.INSTANCE : collapsed;
  }

  public void setExpandedPainter(ExpandedGraphPainter expanded) {
    this.expanded = expanded;
  }

  public void setCollapsedPainter(CollapsedGraphPainter collapsed) {
    this.collapsed = collapsed;
  }

  public Rectangle getBounds(Graph graph, Transform transform, Rectangle rect) {
    return (graph.isExpanded()) ? getExpandedPainter().getBounds(graph, transform, rect)
                                : getCollapsedPainter().getBounds(graph, transform, rect);
  }

  public boolean intersects(Graph graph, Rectangle r, Transform transform) {
    return (graph.isExpanded()) ? getExpandedPainter().intersects(graph, r, transform)
                                : getCollapsedPainter().intersects(graph, r, transform);
  }

  public int getHitCode(Graph graph, int x, int y, Transform transform) {
    // Delegates to getOnGraphLocation, whose arguments come in a different order from this
    // method's.
    return (graph.isExpanded()) ? getExpandedPainter().getOnGraphLocation(x, y, graph, transform)
                                : getCollapsedPainter().getOnGraphLocation(x, y, graph, transform);
  }
}
