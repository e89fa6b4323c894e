/*
 * Paints a graph's members under the graph lock in a fixed stacking order: the border, nodes with
 * their labels, the edges from edges(1), each nested graph, and the edges from edges(2) last, on
 * top. Each collapsed nested graph's intergraph edges are drawn just before that graph. Every
 * member must pass the filter, which is this painter itself; nodes, labels and top-level edges
 * must also intersect the clip. Before its test, each label's text metrics are refreshed with a
 * font that may be scaled.
 */
package com.cisco.nm.esper.model.ui;

import com.cisco.nm.esper.lib.FontRepository;
import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.EdgeLabel;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.NodeLabel;
import com.cisco.nm.esper.model.Transform;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Iterator;

public class SilhuetteGraphPainter extends ExpandedGraphPainter {

  public static final SilhuetteGraphPainter INSTANCE = new SilhuetteGraphPainter();

  private static final Color frameFill = new Color(0xc0ccccff, true);

  private static final FontRepository FONT_REPOSITORY = FontRepository.INSTANCE;

  public SilhuetteGraphPainter() {
    super("silhuette");
    // Registers itself as the member filter, so accept decisions come from this class or its
    // superclass.
    setGraphMemberFilter(this);
  }

  protected void paintDetail(Graphics2D g, Graph graph, Transform t) {
    Rectangle clip = RectPool.INSTANCE.checkRectOut();
    getClipBounds(g, clip);
    // When the clip is empty there is nothing to paint, but the pooled rectangle is still
    // returned.
    if (clip == null || clip.isEmpty()) {
      RectPool.INSTANCE.checkRectIn(clip);
      return;
    }

    Rectangle r = RectPool.INSTANCE.checkRectOut();
    Font font;

    // r is used only to paint the border.
    getBounds(graph, t, r);
    
    synchronized (graph.getGraphLock()) {
      if (getBorder() != null) getBorder().paint(graph, g, r);
      
      double scale = t.getScaleX();
      for(Iterator it = graph.nodes().iterator(); it.hasNext(); ) {
        Node node = (Node)it.next();
        if (getGraphMemberFilter().accept(node) && node.intersects(clip, t)) node.paint(g, t);
        // Node labels are visited even when their node is filtered out or off the clip, and each
        // is tested on its own.
        for(Iterator it2 = node.labels().iterator(); it2.hasNext(); ) {
          NodeLabel label = (NodeLabel)it2.next();
          font = label.getFont();
          if (t.isForegroundScaled()) font = FONT_REPOSITORY.getScaleFont(font, scale);
          // A null font passes null metrics.
          label.updateTextMetrics((font == null) ? null : g.getFontMetrics(font), scale);
          if (getGraphMemberFilter().accept(label) && label.intersects(clip, t)) label.paint(g, t);
        }
      }
      for(Iterator it = graph.edges(1).iterator(); it.hasNext(); ) {
        Edge edge = (Edge)it.next();
        if (getGraphMemberFilter().accept(edge)) {
          if (edge.intersects(clip, t)) edge.paint(g, t);
          for(Iterator it2 = edge.labels().iterator(); it2.hasNext(); ) {
            EdgeLabel label = (EdgeLabel)it2.next();
            font = label.getFont();
            if (t.isForegroundScaled()) font = FONT_REPOSITORY.getScaleFont(font, scale);
            label.updateTextMetrics((font == null) ? null : g.getFontMetrics(font), scale);
            if (getGraphMemberFilter().accept(label) && label.intersects(clip, t)) label.paint(g, t);
          }
        }
      }
      // Intergraph
      for(Iterator it = graph.graphs().iterator(); it.hasNext(); ) {
        Graph nested = (Graph)it.next();
        // Intergraph edges are drawn at this level only for collapsed nested graphs, and with no
        // clip test.
        if (!nested.isExpanded()) {
          // Write intergraph edges to top
          for(Iterator it2 = nested.edges().iterator(); it2.hasNext(); ) {
            Edge edge = (Edge)it2.next();
            // Paint intergraph edges for this level
            if (edge.isIntergraph()) {
              if (getGraphMemberFilter().accept(edge)) edge.paint(g, t);
            }
          }
        }
        // Nested graphs skip the clip test and are drawn after the edges above, so they cover
        // those edges.
        if (getGraphMemberFilter().accept(nested)) nested.paint(g, t);
      }
      // These edges are painted last, so they appear above the nested graphs.
      for(Iterator it = graph.edges(2).iterator(); it.hasNext(); ) {
        Edge edge = (Edge)it.next();
        if (getGraphMemberFilter().accept(edge)) {
          if (edge.intersects(clip, t)) edge.paint(g, t);
          for(Iterator it2 = edge.labels().iterator(); it2.hasNext(); ) {
            EdgeLabel label = (EdgeLabel)it2.next();
            font = label.getFont();
            if (t.isForegroundScaled()) font = FONT_REPOSITORY.getScaleFont(font, scale);
            label.updateTextMetrics((font == null) ? null : g.getFontMetrics(font), scale);
            if (getGraphMemberFilter().accept(label) && label.intersects(clip, t)) label.paint(g, t);
          }
        }
      }
    }

    RectPool.INSTANCE.checkRectIn(r);
    RectPool.INSTANCE.checkRectIn(clip);    
  }

}
