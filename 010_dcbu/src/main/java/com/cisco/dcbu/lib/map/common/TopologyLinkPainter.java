package com.cisco.dcbu.lib.map.common;

import com.cisco.nm.esper.lib.graphics.Geometry;
import com.cisco.nm.esper.lib.graphics.Line;
import com.cisco.nm.esper.lib.graphics.Polygon;
import com.cisco.nm.esper.lib.graphics.StrokePool;
import com.cisco.nm.esper.model.Bend;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.model.ui.AbstractEdgePainter;
import com.cisco.nm.esper.shape.FixedPoint2D;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.Iterator;

/**
 * This painter class paints TopologyLinks in a topology graph.  This is a singleton
 * class.
 */
public class TopologyLinkPainter extends AbstractEdgePainter {
  /**
   * Get singleton instance of TopologyLinkPainter
   * @return the TopologyLinkPainter
   * @see AbstractEdgePainter
   * @see Edge
   */
  public static TopologyLinkPainter getInstance() {
    return INSTANCE;
  }

  // singleton
  /**
   * Singleton instance of topologyLinkPainter
   * @see TopologyLinkPainter
   */
  public static final TopologyLinkPainter INSTANCE = new TopologyLinkPainter();

  /**
   * Reusable path to use on rendering.
   */
  private GeneralPath _path = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 6);
  
  /**
   * Paint the link and its labels onto the specified graphics if the link is visible. 
   * If the link is not visible and/or either source or target nodes are not visible, 
   * simply returns without drawing anything.
   * @param g the graphics to paint to
   * @param edge The link to paint
   * @param transform the Transform to use 
   */
  public void paint(Graphics g, Edge edge, Transform transform) {
    // Nothing is drawn unless the edge and both end nodes are visible.
    if ((edge.isVisible()) && (edge.getSourceNode().isVisible()) && (edge.getTargetNode().isVisible())) {
      super.paint(g, edge, transform);
    }
  }
  
  
  /**
   * Paint the link label onto the specified graphics if link is visible.
   * @param g the graphics to paint to
   * @param edge The edge to paint
   * @param transform the Transform to use
   * @see TopologyLink
   */
  public void paintLabels(Graphics g, Edge edge, Transform transform)
  {
	// Only TopologyLink edges are accepted, and any other Edge throws ClassCastException.
	TopologyLink firstLink = (TopologyLink)(edge);
    if (!firstLink.isVisible()) return;
    if (firstLink.isDimmed()){
    	g.setColor(Color.lightGray);
    } else {
    	g.setColor(edge.getStrokeColor());
    }
    super.paintLabels(g, edge, transform);
  }
  
  /**
   * Returns true if the rectangle intersects the composite edge (i.e. if any of 
   * the polyline segments intersect). This is used for determining if a mouse hit 
   * is over the edge.
   * @param rect the Rectangle in "foreground" coordinates
   * @param edge The edge to check against
   * @param transform the Transform 
   * @return true if the rectangle intersects the composite edge, false otherwise
   */
  public boolean intersects(Edge edge, Rectangle rect, Transform transform) 
  {
    boolean isects = false;
    Line line = new Line();
    Iterator iter;
    FixedPoint2D pt;
    iter = edge.points();
    // The edge must have at least one point, or next() throws.
    pt = (FixedPoint2D) iter.next();
    line.setLastPoint(transform.xToDevice(pt.getX()), transform.yToDevice(pt.getY()));
    
    // A scaled stroke width is clamped to at least 1 device unit. Width 1 uses a plain segment
    // test, and wider strokes test a rectangle per segment.
    int width = transform.isForegroundScaled() ? Math.max(1, transform.widthToDevice(edge.getStrokeWidth())) : edge.getStrokeWidth();
    if (width == 1) {
      while (iter.hasNext()) {
        pt = (FixedPoint2D) iter.next();
        // The previous segment end becomes this segment's start.
        line.setFirstPoint(line.getX2(), line.getY2());
        line.setLastPoint(transform.xToDevice(pt.getX()), transform.yToDevice(pt.getY()));
        if (Geometry.intersects(line, rect)) {
          isects = true;
          break;
        }
      }
    }
    else {
      Polygon poly = new Polygon(new int[4], new int[4], 4);
      while (iter.hasNext()) {
        pt = (FixedPoint2D) iter.next();
        line.setFirstPoint(line.getX2(), line.getY2());
        line.setLastPoint(transform.xToDevice(pt.getX()), transform.yToDevice(pt.getY()));
        // Zero-length segments are skipped because their length would be a zero divisor.
        if (! line.isPoint()) {
          int dx = line.getX2() - line.getX1();
          int dy = line.getY2() - line.getY1();
          double theta;
          // Each corner is offset perpendicular to the segment by half the stroke width. With
          // dx=3, dy=4 and width 2, theta=0.2, so offX=round(0.8)=1 and offY=round(0.6)=1.
          theta = (width / 2.0) / Math.sqrt(dx * dx + dy * dy);
          int offX = (int) Math.round(theta * dy);
          int offY = (int) Math.round(theta * dx);
          poly.xpoints[0] = line.getX2() + offX;
          poly.ypoints[0] = line.getY2() - offY;
          poly.xpoints[1] = line.getX2() - offX;
          poly.ypoints[1] = line.getY2() + offY;
          poly.xpoints[2] = line.getX1() - offX;
          poly.ypoints[2] = line.getY1() + offY;
          poly.xpoints[3] = line.getX1() + offX;
          poly.ypoints[3] = line.getY1() - offY;
          poly.updateBounds();
          if (Geometry.intersects(rect, poly)) {
            isects = true;
            break;
          }
        }
      }
    }    
    return isects;
  }
  
  /** 
   * Paints an actual path.
   * @param g the graphics to paint to
   * @param edge the edge to paint
   * @param transform the Transform to use
   * @param path the path to paint
   * @param lgth the path length (in points)
   * @see TopologyLink
   */
  protected void paintPath(Graphics2D g, Edge edge, Transform transform, Point[] path, int lgth)
  {
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    TopologyLink firstLink = (TopologyLink)(edge);
	float[] dash = null;
	if (firstLink.isDashed()){
    	dash = new float[2];
    	// At exactly unit scale the dash pattern is fixed in device units. Otherwise each dash and
    	// gap is scaled with a floor so it stays visible when zoomed out.
    	if (transform.getScaleX() == 1.0) {
    		dash[0] = 5;
    		dash[1] = 5;
    	} else {
    		float width = Math.max(2.0F, transform.widthToDevice(5.0));
    		dash[0] = width;
    		dash[1] = width;
    	}
    } else if(firstLink.isDotDashed()){
    	dash = new float[4];
    	if (transform.getScaleX() == 1.0) {
    		dash[0] = 6;
    		dash[1] = 3;
    		dash[2] = 1;
    		dash[3] = 3;
    	} else {
    		float dashh = Math.max(2.0F, transform.widthToDevice(6.0));
    		float dashs = Math.max(3.0F, transform.widthToDevice(3.0));
    		float doth = Math.max(1.0F, transform.widthToDevice(1.0));
    		float dots = Math.max(3.0F, transform.widthToDevice(3.0));
    		dash[0] = dashh;
    		dash[1] = dashs;
    		dash[2] = doth;
    		dash[3] = dots;
    	}
    } else if (firstLink.isDotDotDashed()) {
    	dash = new float[6];
    	if (transform.getScaleX() == 1.0) {
    		dash[0] = 6F;
    		dash[1] = 6F;
    		dash[2] = 1F;
    		dash[3] = 6F;
    		dash[4] = 1F;
    		dash[5] = 6F;
		} else {  
			dash[0] = Math.max(2.0F, transform.widthToDevice(6.0));
			dash[1] = Math.max(3.0F, transform.widthToDevice(6.0));
			dash[2] = Math.max(1.0F, transform.widthToDevice(1.0));
			dash[3] = Math.max(3.0F, transform.widthToDevice(6.0));
			dash[4] = Math.max(1.0F, transform.widthToDevice(1.0));
			dash[5] = Math.max(3.0F, transform.widthToDevice(6.0));
    	}
    } else if (firstLink.isDotted()){
    	dash = new float[4];
    	if (transform.getScaleX() == 1.0) {
			dash[0] = 1;
			dash[1] = 3;
			dash[2] = 1;
			dash[3] = 3;
    	} else {
			dash[0] = Math.max(2.0F, transform.widthToDevice(1.0));
			dash[1] = Math.max(3.0F, transform.widthToDevice(3.0));
    		dash[2] = Math.max(1.0F, transform.widthToDevice(1.0));
    		dash[3] = Math.max(3.0F, transform.widthToDevice(3.0));
    	}
    }
    int width = edge.getStrokeWidth(); 
    if (firstLink.isDummyLink()) {
      // The doubled width reserves room for the second, offset path.
      width = width << 1; // Dummy link draws two paths
    }
    
    // If link is not selected and dimmed, use lightgray color.
    if (edge.isSelected() == false && firstLink.isDimmed()) {
    	g.setColor(Color.lightGray);
    }else {
       Color bg = TopologyGraph.getBackgroundColor();
       if (edge.isSelected() && bg != null && bg.equals(Color.BLACK)){
    	   g.setColor(Color.MAGENTA);
       }else {  g.setColor(edge.getStrokeColor());
       }
    }
    // _path is shared by the single instance, so paints must not overlap.
    _path.reset();
    // The arrow head length is 4 times the stroke width, doubled for dummy links. Width 2 gives 8
    // device units.
    double ah = 4 * width;

    // adjust points for arrows
    if ((edge.getArrowType() & 1) == 0){
      _path.moveTo(path[0].x, path[0].y);
    }
    else {
      // The start is pulled back by ah along the first segment to make room for the arrow head.
      // With dx=16, dy=0 and ah=8, hf=0.5, so the start moves 8 units toward path[1].
      int x2 = path[0].x;
      int y2 = path[0].y;
      double dx = x2 - path[1].x;
      double dy = y2 - path[1].y;
      double lgth2 = Math.sqrt(dx * dx + dy * dy);
      double hf = ah / lgth2;   
      double lx = hf * dx;
      double ly = hf * dy ;
      
      	_path.moveTo(path[0].x - (int) lx, path[0].y - (int) ly);
    }
    
    // track the path
    for (int ix=1; ix < (lgth - 1); ix++) {
      _path.lineTo(path[ix].x, path[ix].y);
    }
    // adjust for end arrow
    if ((edge.getArrowType() & 2) == 0){
      _path.lineTo(path[lgth-1].x, path[lgth-1].y);
    }
    else {
      int x2 = path[lgth-1].x;
      int y2 = path[lgth-1].y;
      double dx = x2 - path[lgth-2].x;
      double dy = y2 - path[lgth-2].y;
      double lgth2 = Math.sqrt(dx * dx + dy * dy);
      double hf = ah / lgth2;   
      double lx = hf * dx;
      double ly = hf * dy ;
      
      	_path.lineTo(path[lgth-1].x - (int) lx, path[lgth-1].y - (int) ly);
    }
    Stroke previous = g.getStroke();
    BasicStroke lineStroke = null;
    if (dash == null) {
      // Solid strokes come from the shared pool, and dashed strokes are built per call.
      lineStroke = StrokePool.INSTANCE.getStroke(width);
    } else {
    	lineStroke = new BasicStroke((float) width, BasicStroke.CAP_BUTT, firstLink.getLineJoins(), 1.0f, dash, 0.0f);
    }
    
	int nHL = 0;
    Color _OldColor = null;
	float[] floats = new float[6];
	float oldX = 0;
	float oldY = 0;
	BasicStroke basic = null;
	// The highlight is drawn first, one segment at a time, so the normal stroke paints on top of
	// it. Its width is width+2*(2+dummy), so width 2 gives 6.
	if(firstLink.isHighlighted()){
		nHL = 1;
		_OldColor = g.getColor();
	}
	if(firstLink.isHighlighted()){
		 g.setColor(firstLink.getHighlightColor());
		 basic = new BasicStroke(width+(nHL+1)*(2+(firstLink.isDummyLink() ? 1 : 0)));
		 g.setStroke(basic);//highlight width
		 PathIterator iter = _path.getPathIterator(null);
		
		 while(!(iter.isDone())){
			 // _path holds only moveTo and lineTo segments, so other segment types are ignored.
			 int i = iter.currentSegment(floats);
			 switch(i){ 
		     case PathIterator.SEG_MOVETO:
		    	 oldX = floats[0];
		         oldY = floats[1];
				 break;
		     case PathIterator.SEG_LINETO:
		    	 g.drawLine((int)oldX, (int)oldY, (int)floats[0], (int)floats[1]);
		    	 oldX = floats[0];
		         oldY = floats[1];
				 break;
		     default:
		    	 break;
			}
		 	 iter.next();
		  }
	}
	// _OldColor is set only when highlighted, restoring the link color before the main stroke.
	if(_OldColor !=null){
		 g.setColor(_OldColor);
	}
    
    if (firstLink.isDummyLink()) {
    	// A dummy link draws both paths at width 3. The doubled width only affects arrow length
    	// and highlight width.
    	width = 3;
    	
    	if (dash != null) {
    		lineStroke = new BasicStroke((float) width, BasicStroke.CAP_BUTT, firstLink.getLineJoins(), 1.0f, dash, 0.0f);
    	} else {
    		lineStroke = new BasicStroke(width);
    	}
    	g.setStroke(lineStroke);
    	
      // draw a second path offset from the first one
    	int x2 = path[0].x;
      int y2 = path[0].y;
      double dx = x2 - path[1].x;
      double dy = y2 - path[1].y;
      double lgth2 = Math.sqrt(dx * dx + dy * dy);
      // The offset is always down and right, 4 units across the link. Vertical: dx=0, dy=100 gives
      // 4 and 0. Horizontal gives 0 and 4. For dx=30, dy=40, lgth2=50 it gives 3.2 and 2.4.
      double gh2 = Math.abs(dx) < 4 ? 4 : (Math.max( 0, (4* Math.abs(dy)/lgth2)));
      double gv2 = Math.abs(dy) < 4 ? 4 : (Math.max( 0, (4* Math.abs(dx)/lgth2)));
      dx = gh2;
      dy = gv2;
      GeneralPath tpath = new GeneralPath (GeneralPath.WIND_EVEN_ODD, 6);
      tpath.moveTo((int) (path[0].x + dx), (int) (path[0].y + dy));
      for (int ix=1; ix < lgth; ix++) {
        tpath.lineTo((int) (path[ix].x + dx), (int) (path[ix].y + dy));
      }
      g.draw(tpath);
    }
    else {
      g.setStroke(lineStroke);
    }
    g.draw(_path);

    // is there a fault or is there a minor fault to show w/ link
    if ((firstLink.hasMajorFault()) ||
        ((firstLink.hasMinorFault()) && (TopologyLink.showMinorFaultOnLinks()))) {

      // generate a faulted graphic in the middle of the link
      double toSkip = edge.length() * 0.5;
      double x2 = edge.getSourceX();
      double y2 = edge.getSourceY();
      double x1 = x2;
      double y1 = y2;
      double lgth2 = 0;

      Iterator iter = edge.bends().iterator();
      while (iter.hasNext() && (toSkip > 0))
      {
        x1 = x2;
        y1 = y2;
        Bend bend = (Bend) iter.next();
        x2 = bend.getCenterX();
        y2 = bend.getCenterY();

        lgth2 = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));

        toSkip -= lgth2;
      }

      // The walk overshot inside the last bend segment, so adding its length back gives the
      // distance into it. Segments 10 and 30 give toSkip 20, then 10, then -20, then 10 again, so
      // frac is 10/30.
      if (toSkip <= 0) {
        toSkip += lgth2;
      }
      else {
        x1 = x2;
        y1 = y2;
        x2 = edge.getTargetX();
        y2 = edge.getTargetY();
        lgth2 = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
      }

      // A zero-length segment gives frac 0, so the marker sits on its start point.
      double frac = ((lgth2 > 0) ? (toSkip / lgth2) : 0);

      double cX = ((frac <= 0) ?   x1 :
                   (frac >= 1) ?   x2 :
                                 ( x1 + frac * (x2 - x1)));
      cX = transform.xToDevice(cX);

      double cY = ((frac <= 0) ?   y1 :
                   (frac >= 1) ?   y2 :
                                 ( y1 + frac * (y2 - y1)));
      cY = transform.yToDevice(cY);

     
      // The value becomes the X half-size, 4 for hairlines and 6 otherwise. It is at least 3 once
      // scaled.
      width = (width == 1) ? 4 : 6;

      if (transform.isForegroundScaled()) {
        width = Math.max(3, transform.widthToDevice(width)); // need to avoid zero length because of scrolling
      }

      basic = null;
      // A dimmed link leaves basic null, so the X is drawn with the link's current stroke.
      if(firstLink.isDimmed()){
    	  g.setColor(Color.lightGray);
      }else {
          if (firstLink.hasMajorFault()) {
        	  g.setColor(Color.red);
        	  basic = new BasicStroke ((width == 1) ? 1 : 2);
          }else {
        	  g.setColor(TopologyLink._MinorFaultColor);
              dash = new float[2];
              dash [0] = 5;
              dash [1] = 3;
      	      basic = new BasicStroke ((width == 4) ? 1 : 2, BasicStroke.CAP_BUTT, firstLink.getLineJoins(), 1.0f, dash, 0.0f);
          }
      }
      if (basic != null){
    	  g.setStroke(basic); 
      }
      
      // draw an X there
      g.drawLine((int) cX - width, (int) cY - width, (int) cX + width, (int) cY + width);
      g.drawLine((int) cX + width, (int) cY - width, (int) cX - width, (int) cY + width);
    }
    
    if (firstLink.isSecuredEncrypted() && firstLink.showSecuredOnLinks())
    {
      // show the secured-link marker on the link
    	paintSecured(g, edge, transform, path, lgth, width, firstLink);
    	
    }
    
    // Only the stroke is restored, and the color is left as last set.
    g.setStroke(previous);
  }

  
  /** 
   * Paints secured link
   * @param g the graphics to paint to
   * @param edge the edge to paint
   * @param transform the Transform to use
   * @param path the path to paint
   * @param lgth the path length (in points)
   * @param widthRect the width of the rectangle to draw
   * @param firstLink the link to draw
   * @see TopologyLink
   */
  protected void paintSecured(Graphics2D g, Edge edge, Transform transform,
		  							Point[] path, int lgth, int widthRect, TopologyLink firstLink){
	  
	  if (firstLink.isSecuredEncrypted() && firstLink.showSecuredOnLinks())
	    {
	      // place the lock graphic along the link
	      double toSkip = edge.length() * .42;
	      double x2 = edge.getSourceX();
	      double y2 = edge.getSourceY();
	      double x1 = x2;
	      double y1 = y2;
	      double lgth2 = 0;

	      Iterator iter = edge.bends().iterator();
	      while (iter.hasNext() && (toSkip > 0))
	      {
	        x1 = x2;
	        y1 = y2;
	        Bend bend = (Bend) iter.next();
	        x2 = bend.getCenterX();
	        y2 = bend.getCenterY();

	        lgth2 = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));

	        toSkip -= lgth2;
	      }

	      if (toSkip <= 0) {
	        toSkip += lgth2;
	      }
	      else {
	        x1 = x2;
	        y1 = y2;
	        x2 = edge.getTargetX();
	        y2 = edge.getTargetY();
	        lgth2 = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	      }

	      double frac = ((lgth2 > 0) ? (toSkip / lgth2) : 0);

	      double cX = ((frac <= 0) ?   x1 :
	                   (frac >= 1) ?   x2 :
	                                 ( x1 + frac * (x2 - x1)));
	      cX = transform.xToDevice(cX);

	      double cY = ((frac <= 0) ?   y1 :
	                   (frac >= 1) ?   y2 :
	                                 ( y1 + frac * (y2 - y1)));
	      cY = transform.yToDevice(cY);

	     
	      // The lock size is fixed at 3 units, clamped to at least 3 once scaled.
	      widthRect = 3;

  	      if (transform.isForegroundScaled()) {
  	    	  widthRect = Math.max(3, transform.widthToDevice(widthRect)); // need to avoid zero length because of scrolling
  	      }
  	      // With widthRect 3, the body is 6x4 centered on the point. The shackle oval is 4x4, 2
  	      // left of center and 5 above it.
  	      int heightRect = Math.max(2, (widthRect*3)/4);
  	      int widthOval = (widthRect*3)/2;
  	      int heightOval = (widthRect*3)/2;

  	      double xOval = ((frac <= 0) ?   x1 :
              			(frac >= 1) ?   x2 :
              					( x1 + frac * (x2 - x1)));
  	      xOval = transform.xToDevice(xOval)-(widthOval/2);
  	      
  	      double yOval = ((frac <= 0) ?   y1 :
              			(frac >= 1) ?   y2 :
              					( y1 + frac * (y2 - y1)));
  	      yOval = (transform.yToDevice(yOval))-((heightRect*15)/6);

		  // The oval is filled white before its outline, and the body is drawn after it so it
		  // covers the oval's lower part.
		  if(firstLink.isDimmed()){
		      
		      	g.setStroke (new BasicStroke ());
		      	g.setColor (Color.white);
		     	g.fillOval ((int)xOval,(int)yOval,widthOval,heightOval);
		     	g.setColor(Color.lightGray);
		     	g.setStroke (new BasicStroke (2f));
		     
		     	g.drawOval ((int)xOval,(int)yOval,widthOval,heightOval);
		     	g.setStroke (new BasicStroke ());
			      
		      	g.setColor(Color.lightGray);
		     	g.fillRect ((int)(cX- widthRect), (int)(cY- heightRect), widthRect* 2, heightRect * 2);
		      
		     	g.setColor(Color.lightGray);
		     	g.drawRect ((int)(cX- widthRect), (int)(cY- heightRect), widthRect* 2, heightRect * 2);
		  }else{
			     
		      g.setStroke (new BasicStroke ());
		      g.setColor (Color.white);
		     	g.fillOval ((int)xOval,(int)yOval,widthOval,heightOval);
		     
		     	g.setColor(Color.darkGray);
		     	g.setStroke (new BasicStroke (2f));
		     
		     	g.drawOval ((int)xOval,(int)yOval,widthOval,heightOval);
		     	g.setStroke (new BasicStroke ());
		      	if(firstLink.isSecuredEncrypted()){
		      		g.setColor(Color.black);
		      	}else{
		      		g.setColor(Color.lightGray);
		      	}
		     	g.fillRect ((int)(cX- widthRect), (int)(cY- heightRect), widthRect* 2, heightRect * 2);
		      
		     	g.setColor(Color.black);
		     	g.drawRect ((int)(cX- widthRect), (int)(cY- heightRect), widthRect* 2, heightRect * 2);
		  }

		      
	    }
  }
  
  /**
   * return the bounds of the specified edge into rect
   * @param edge the link
   * @param transform the Transform to use
   * @param rect the bounds modified and returned, this is for efficiency  
   * @return the bounds (in device coordinates)
   */
  public Rectangle getBounds(Edge edge, Transform transform, Rectangle rect) {
	TopologyLink firstLink = (TopologyLink)(edge);
    // The passed rectangle is reused when given, and a new one is made only for null.
    if (rect == null) {
      rect = new Rectangle();
    }
    if(firstLink != null && !(firstLink.isDestroyed())){
	    if (firstLink.isVisible()) {
	      int nHL = (1);
	      int d = 0;
	      if (firstLink.isDummyLink()) {
	        d = 5;
	      }
	      
	      // Left and top get 2 units of padding and right and bottom get 4. Dummy links add 5
	      // model units on every side for the offset path.
	      rect.x = transform.xToDevice(edge.getLeft() - d) - (2 * nHL);
	      rect.y = transform.yToDevice(edge.getTop() - d) - (2 * nHL);
	      rect.width = transform.xToDevice(edge.getRight() + d) + (4 * nHL) - rect.x;
	      rect.height = transform.yToDevice(edge.getBottom() + d) + (4 * nHL)- rect.y;
	      // leave room for the arrow heads
	      int arrSpc = Math.max(edge.getArrowHeight(),edge.getArrowWidth());
	      arrSpc = transform.isForegroundScaled() ? (transform.widthToDevice(arrSpc)): arrSpc;
	      // Growing by the larger arrow dimension on each side keeps arrow heads inside the
	      // bounds. Device x 10..50 with arrow 5 gives x=3, width 56.
	      rect.grow(arrSpc, arrSpc);
	    }
	    else {
	      // Hidden or destroyed links report an empty rectangle at the origin.
	      rect.height = 0;
	      rect.width = 0;
	      rect.y = 0;
	      rect.x = 0;
	    }
    }else{
    	rect.height = 0;
        rect.width = 0;
        rect.y = 0;
        rect.x = 0;
    }
    return rect;
  }
}
