package com.cisco.dcbu.lib.map.common;

import com.cisco.nm.esper.lib.FontRepository;
import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.EdgeLabel;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.NodeLabel;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.model.ui.ExpandedGraphPainter;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class TopologyGraphPainter extends ExpandedGraphPainter {

  public static Logger _Logger = Logger.getLogger( TopologyGraphPainter.class );

  /**
   * This is an eagerly created shared painter. Because it is stateless per paint call, it can
   * serve several graphs.
   */
  final public static TopologyGraphPainter _Instance = new TopologyGraphPainter();

  /**
   * Our font repository
   */
  private static final FontRepository FONT_REPOSITORY = FontRepository.INSTANCE;

  public TopologyGraphPainter() {
    super( "TopologyGraphPainter" );
    // The painter acts as its own member filter, so every accept call in paintDetail goes through
    // this object.
    setGraphMemberFilter( this );
  }

  /* (non-Javadoc)
   * @see com.cisco.nm.esper.model.ui.ExpandedGraphPainter#paintDetail(java.awt.Graphics2D,
   * com.cisco.nm.esper.model.Graph, com.cisco.nm.esper.model.Transform)
   */
  @Override
  protected void paintDetail( Graphics2D g, Graph graph, Transform xform ) {
    // Both rectangles come from a shared pool and must be checked back in on every exit path. The
    // early return below does this for clip.
    Rectangle clip = RectPool.INSTANCE.checkRectOut();
    if ( clip == null )
      return;
    // The clip is written into the pooled rectangle. If it is empty, nothing is visible and
    // painting is skipped.
    g.getClipBounds( clip );
    if ( clip == null || clip.isEmpty() ) {
      RectPool.INSTANCE.checkRectIn( clip );
      return;
    }
    //
    // Area containing our graph
    //
    Rectangle r = RectPool.INSTANCE.checkRectOut();

    // getBounds may return a different rectangle than the one passed in. The returned one is what
    // goes back to the pool.
    r = getBounds( graph, xform, r );
    //
    // Lock out concurrent updates to graph
    //
    synchronized ( graph.getGraphLock() ) {
      //
      // Paint the border of the graph
      //
      if ( getBorder() != null ) {
        getBorder().paint( graph, g, r );
      }
      //
      // Draw in a certain order:
      // first edges + labels
      // then nodes + labels
      // then collapsed subnets
      // then inter-graph edges + labels
      //

      //
      // Scale factor used for the label fonts
      //
      double scale = xform.getScaleX();
      //
      // Draw edges
      //
      for ( Iterator iter = graph.edges( 1 ).iterator(); iter.hasNext(); ) {
        // Each element is wrapped separately, so one failing edge is only trace-logged and the
        // rest still paint.
        try {
          Edge edge = ( Edge )iter.next();
          if ( getGraphMemberFilter().accept( edge ) ) {
            //
            // Draw the edge
            //
            if ( edge.intersects( clip, xform ) ) {
              edge.paint( g, xform );
            }
            //
            // Now draw the labels on the edge
            //
            for ( Iterator lblIter = edge.labels().iterator(); lblIter.hasNext(); ) {
              EdgeLabel elabel = ( EdgeLabel )lblIter.next();
              //
              // Have to update the metrics since this is in theory the creation point.
              // For this to work, the font already needs to be set.
              //

              Font font = elabel.getFont();
              // When the foreground scales, labels use a font scaled by the X scale. Otherwise the
              // label's own font is measured unscaled.
              if ( xform.isForegroundScaled() ) {
                font = FONT_REPOSITORY.getScaleFont( font, scale );
              }
              // Metrics are refreshed before the filter and clip tests, so even labels that are
              // skipped carry metrics for the current font and scale.
              elabel.updateTextMetrics( font == null ? null : g.getFontMetrics( font ), scale );
              if ( getGraphMemberFilter().accept( elabel ) ) {
                if ( elabel.intersects( clip, xform ) ) {
                  elabel.paint( g, xform );
                }
              }
            }
          }
        } catch ( Exception ex ) {
          if ( _Logger.isTraceEnabled() )
            _Logger.trace( "logEmptyCatch - inner-graph edges", ex );
        }
      }
      //
      // Draw nodes and their labels
      //
      for ( Iterator iter = graph.nodes().iterator(); iter.hasNext(); ) {
        try {
          Node node = ( Node )iter.next();
          //
          // Draw the node
          //
          if ( getGraphMemberFilter().accept( node ) && node.intersects( clip, xform ) ) {
            node.paint( g, xform );
          }
          //
          // Now draw the labels
          //
          for ( Iterator lblIter = node.labels().iterator(); lblIter.hasNext(); ) {
            NodeLabel nlabel = ( NodeLabel )lblIter.next();
            //
            // Must update text metrics since this is in theory when the label was created
            //

            Font font = nlabel.getFont();
            if ( xform.isForegroundScaled() ) {
              font = FONT_REPOSITORY.getScaleFont( font, scale );
            }
            nlabel.updateTextMetrics( font == null ? null : g.getFontMetrics( font ), scale );
            if ( getGraphMemberFilter().accept( nlabel ) ) {
              if ( nlabel.intersects( clip, xform ) ) {
                nlabel.paint( g, xform );
              }
            }
          }
        } catch ( Exception ex ) {
          if ( _Logger.isTraceEnabled() )
            _Logger.trace( "logEmptyCatch - draw nodes & labels", ex );
        }
      }
      //
      // Draw all the collapsed graphs
      //
      for ( Iterator iter = graph.graphs().iterator(); iter.hasNext(); ) {
        try {
          Graph g_node = ( Graph )iter.next();
          // Only collapsed graphs draw their inter-graph edges here, and without a clip test.
          if ( !g_node.isExpanded() ) {
            //
            // Draw the inter-graph edges from the collapsed graph's perspective
            //
            for ( Iterator edgeIter = g_node.edges().iterator(); edgeIter.hasNext(); ) {
              Edge edge = ( Edge )edgeIter.next();
              if ( edge.isIntergraph() && getGraphMemberFilter().accept( edge ) ) {
                edge.paint( g, xform );
              }
            }
          }
          // The graph body is drawn after its edges, so it covers their ends.
          if ( getGraphMemberFilter().accept( g_node ) ) {
            g_node.paint( g, xform );
          }
        } catch ( Exception ex ) {
          if ( _Logger.isTraceEnabled() )
            _Logger.trace( "logEmptyCatch - collapsed graphs", ex );
        }
      }
      // These edges are drawn last, on top of nodes and collapsed graphs, with the same per-edge
      // and per-label handling as the first edge pass.
      for ( Iterator iter = graph.edges( 2 ).iterator(); iter.hasNext(); ) {
        try {
          Edge edge = ( Edge )iter.next();
          if ( getGraphMemberFilter().accept( edge ) ) {
            //
            // Draw the edge
            //
            if ( edge.intersects( clip, xform ) ) {
              edge.paint( g, xform );
            }
            //
            // Now draw the labels on the edge
            //
            for ( Iterator lblIter = edge.labels().iterator(); lblIter.hasNext(); ) {
              EdgeLabel elabel = ( EdgeLabel )lblIter.next();
              //
              // Have to update the metrics since this is in theory the creation point.
              // For this to work, the font already needs to be set.
              //

              Font font = elabel.getFont();
              if ( xform.isForegroundScaled() ) {
                font = FONT_REPOSITORY.getScaleFont( font, scale );
              }
              elabel.updateTextMetrics( font == null ? null : g.getFontMetrics( font ), scale );
              if ( getGraphMemberFilter().accept( elabel ) ) {
                if ( elabel.intersects( clip, xform ) ) {
                  elabel.paint( g, xform );
                }
              }
            }
          }
        } catch ( Exception ex ) {
          if ( _Logger.isTraceEnabled() )
            _Logger.trace( "logEmptyCatch - inter-graph edges", ex );
        }
      }
    } // Unlock graph lock
    // Both pooled rectangles are returned only after the lock is released.
    RectPool.INSTANCE.checkRectIn( r );
    RectPool.INSTANCE.checkRectIn( clip );
  }
}
