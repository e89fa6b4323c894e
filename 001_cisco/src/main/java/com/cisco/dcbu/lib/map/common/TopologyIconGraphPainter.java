/*
 * Paints a collapsed TopologyGraph as one icon centered on the graph's center point, with a page
 * border around its bounds and the graph's text beneath. The icon is loaded once, at construction;
 * when it cannot be loaded, a red box crossed by both diagonals is drawn instead. getBounds adds
 * 20 pixels of height to the parent's bounds so the text below the icon falls inside them. The
 * painter is also the ImageObserver for its own drawImage call.
 */
package com.cisco.dcbu.lib.map.common;

import com.cisco.dcbu.lib.ui.IconManager;
import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.model.palette.NodeLabelPalette;
import com.cisco.nm.esper.model.ui.CollapsedGraphPainter;
import com.cisco.nm.esper.model.ui.PageGraphBorder;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;

public class TopologyIconGraphPainter extends CollapsedGraphPainter implements ImageObserver {

  public final static String ICON_NAME = "Cloud.gif";

  /**
   * Size in device pixels of the box drawn when no icon could be loaded.
   */
  private static final int NULL_WIDTH = 32;
  private static final int NULL_HEIGHT = 32;

  public TopologyIconGraphPainter() {
    load();
  }

  public ImageIcon getIcon() {
    return _image;
  }

  /* (non-Javadoc)
   * @see com.cisco.nm.esper.model.ui.CollapsedGraphPainter#paintDetail(java.awt.Graphics2D, com.cisco.nm.esper.model.Graph,
   * com.cisco.nm.esper.model.Transform)
   */
  @Override
  protected void paintDetail( Graphics2D g, Graph graph, Transform xform ) {
    ImageIcon img = getIcon();
    // The cast requires every graph given to this painter to be a TopologyGraph; any other Graph
    // throws ClassCastException.
    TopologyGraph tGraph = ( TopologyGraph )graph;

    //
    // Draw the icon first
    //
    int x = xform.xToDevice( tGraph.getCenterX() );
    int y = xform.yToDevice( tGraph.getCenterY() );

    // Box of NULL_WIDTH by NULL_HEIGHT centered on (x, y): for a center of (100, 50) the corners
    // are (84, 34) and (116, 66), and both diagonals are drawn.
    if ( img == null ) {
      g.setColor( Color.red );
      g.drawRect( x - NULL_WIDTH / 2, y - NULL_HEIGHT / 2, NULL_WIDTH, NULL_HEIGHT );
      g.drawLine( x - NULL_WIDTH / 2, y - NULL_HEIGHT / 2, x + NULL_WIDTH / 2, y + NULL_HEIGHT / 2 );
      g.drawLine( x - NULL_WIDTH / 2, y + NULL_HEIGHT / 2, x + NULL_WIDTH / 2, y - NULL_HEIGHT / 2 );
    } else {
      int iconWidth = img.getIconWidth();
      int iconHeight = img.getIconHeight();
      // When the transform scales the foreground, the icon grows and shrinks with the zoom;
      // otherwise it keeps its natural pixel size.
      if ( xform.isForegroundScaled() ) {
        iconWidth = xform.widthToDevice( iconWidth );
        iconHeight = xform.heightToDevice( iconHeight );
      }

      // Rectangle borrowed from the shared pool and handed back as soon as the border is painted.
      Rectangle r = RectPool.INSTANCE.checkRectOut();
      getBounds( tGraph, xform, r );
      //
      // Explicitly draw the page border
      //
      PageGraphBorder.INSTANCE.paint( tGraph, g, r );
      RectPool.INSTANCE.checkRectIn( r );
      g.drawImage( img.getImage(), x - ( iconWidth / 2 ), y - ( iconHeight / 2 ), iconWidth, iconHeight, this );
      //
      // And draw the text
      //
      String text = tGraph.getText();
      // No label is drawn for null or empty text.
      if ( text == null || text.equals( "" ) )
        return;
      g.setColor( NodeLabelPalette.INSTANCE.getPlainStrokeColor() );
      FontMetrics metrics = g.getFontMetrics();
      if ( metrics != null ) {
        // Centers the text under the icon, with its baseline the font's max ascent plus 2 pixels
        // below the icon's bottom edge.
        g.drawString( text, x - ( metrics.stringWidth( text ) / 2 ), y + ( iconHeight / 2 ) + metrics.getMaxAscent() + 2 );
      } else {
        g.drawString( text, x - 20, y + ( iconHeight / 2 ) + 10 );
      }
    }
  }

  private void load() {
    _image = IconManager.getIcon( ICON_NAME );
  }

  /*
   * (non-Javadoc)
   *
   * @see java.awt.image.ImageObserver#imageUpdate(java.awt.Image, int, int, int, int, int)
   */
  public boolean imageUpdate( Image img, int flags, int x, int y, int w, int h ) {
    // Returns true, asking for further updates, until the ALLBITS flag reports that the image is
    // complete.
    return ( flags & ImageObserver.ALLBITS ) == 0;
  }

  /* (non-Javadoc)
   * @see com.cisco.nm.esper.model.ui.GraphPainter#getBounds(com.cisco.nm.esper.model.Graph, com.cisco.nm.esper.model.Transform,
   * java.awt.Rectangle)
   */
  @Override
  public Rectangle getBounds( Graph graph, Transform xform, Rectangle r ) {
    r = super.getBounds( graph, xform, r );
    //
    // Expand to allow plenty of room for the label 
    //
    r.height += 20;
    return r;
  }

  private ImageIcon _image;
}
