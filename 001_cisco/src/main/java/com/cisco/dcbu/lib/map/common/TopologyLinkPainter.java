/*
 * Draws topology links, tests them against a rectangle and reports their screen bounds. paint
 * passes an edge on to the base painter only when the edge and both end nodes are visible.
 * paintPath builds the device-space polyline in the shared _path, shortening each end that has an
 * arrow flag. It then draws, in order, an optional highlight underlay, an offset copy for dummy
 * links, the link itself, a fault cross at mid-length and a secured marker. paintLabels, paintPath
 * and getBounds cast the edge to TopologyLink, so they expect that type.
 */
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
 * Class painting topology links.
 * 
 */

public class TopologyLinkPainter extends AbstractEdgePainter
{
	
	/**
	 * Shared instance; _path is instance state, so every caller of INSTANCE works with the same
	 * path buffer.
	 */
	public static final TopologyLinkPainter INSTANCE=new TopologyLinkPainter();
	
	public static TopologyLinkPainter getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * Path buffer for paintPath, with even-odd winding and room for 6 segments at first. It is
	 * reset at the start of each paintPath call and holds the current link's trimmed polyline
	 * until the next call.
	 */
	private GeneralPath _path=new GeneralPath(GeneralPath.WIND_EVEN_ODD,6);

    @Override
	public void paint(Graphics graphics, Edge edge, Transform transform)
	{     
	    // An edge whose source or target node is hidden is skipped, even when the edge itself is
	    // visible.
	    if (edge.isVisible() &&
	            edge.getSourceNode().isVisible() &&
	            edge.getTargetNode().isVisible()) {
	        super.paint(graphics, edge, transform);
	    }     
	}

    @Override
	public void paintLabels(Graphics graphics, Edge edge, Transform transform)
	{
	    // Cast first, so a non-TopologyLink edge fails here before any colour is set.
	    TopologyLink link=(TopologyLink)edge;

	    if (!link.isVisible()) {
            return;
        }
	    // The label colour is set on the graphics before delegating: light gray for dimmed links,
	    // otherwise the link's stroke colour.
	    if (link.isDimmed()) {
            graphics.setColor(Color.lightGray);
        }else {
            graphics.setColor(edge.getStrokeColor());
        }
		super.paintLabels(graphics,edge,transform);
	}
	
    @Override
	public boolean intersects(Edge edge, Rectangle rect, Transform transform)
	{
	    // Walks consecutive point pairs in device coordinates and stops at the first segment that
	    // touches rect.
	    boolean isects=false;
		Line line=new Line();
		Iterator pointIter=edge.points();
		// Requires edge.points() to yield at least one point, because next() is called without a
		// hasNext() check.
		FixedPoint2D point=(FixedPoint2D)pointIter.next();
		line.setLastPoint(transform.xToDevice(point.getX()),
						  transform.yToDevice(point.getY()));
		// Hit width in device pixels: the scaled stroke width, at least 1, when the foreground is
		// scaled, otherwise the raw stroke width.
		int size=transform.isForegroundScaled()?Math.max(1,
			transform.widthToDevice(edge.getStrokeWidth())):
			edge.getStrokeWidth();

		// One-pixel links are tested as thin segments; wider links are tested as the rectangle
		// their stroke covers.
		if(size==1) {
			while(pointIter.hasNext()) {
				point=(FixedPoint2D)pointIter.next();
				// Slides the window so the previous end point becomes this segment's start.
				line.setFirstPoint(line.getX2(),line.getY2());
				line.setLastPoint(transform.xToDevice(point.getX()),
					transform.yToDevice(point.getY()));
				if(Geometry.intersects(line,rect)) {
                    isects=true;
                    break;
                }
			}
		} else {
			// One four-corner polygon is reused for every segment.
			Polygon polygon=new Polygon(new int[4],new int[4],4);		
			while(pointIter.hasNext()) {
				point=(FixedPoint2D)pointIter.next();
				line.setFirstPoint(line.getX2(),line.getY2());
				line.setLastPoint(transform.xToDevice(point.getX()),
					transform.yToDevice(point.getY()));
				// Zero-length segments are skipped, which keeps the square root below away from
				// zero.
				if(!line.isPoint()) {
					int dx=line.getX2()-line.getX1();
					int dy=line.getY2()-line.getY1();
					// theta is half the width divided by the segment length, so (offX, offY) is a
					// perpendicular of length size/2. Example: size 4, dx 30, dy 40 gives length
					// 50, theta 0.04, offX 2 (from 1.6) and offY 1 (from 1.2).
					double theta=((double)size)/2.0/
						Math.sqrt(dx*dx+dy*dy);
					int offX=(int)Math.round(theta*dy);
					int offY=(int)Math.round(theta*dx);
					// The corners go end+perp, end-perp, start-perp, start+perp, which traces the
					// stroke's outline around the segment.
					polygon.xpoints[0]=line.getX2()+offX;
					polygon.ypoints[0]=line.getY2()-offY;
					polygon.xpoints[1]=line.getX2()-offX;
					polygon.ypoints[1]=line.getY2()+offY;
					polygon.xpoints[2]=line.getX1()-offX;
					polygon.ypoints[2]=line.getY1()+offY;
					polygon.xpoints[3]=line.getX1()+offX;
					polygon.ypoints[3]=line.getY1()-offY;
					// Called after the corner arrays are rewritten in place and before the
					// intersection test.
					polygon.updateBounds();
					if(Geometry.intersects(rect,polygon)) {
                        isects=true;
                        break;
                    }
				}
			}
		}

		return(isects);
	}

    @Override
	protected void paintPath(Graphics2D graphics, Edge edge,
		Transform transform, Point[] path, int size)
	{
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
			RenderingHints.VALUE_ANTIALIAS_ON);
		TopologyLink link=(TopologyLink)edge;

	  	float dash[]=null;

		// Only the first matching style applies, tested in the order dashed, dot-dashed,
		// dot-dot-dashed, dotted. At scale 1 the pattern lengths are fixed pixels. Otherwise each
		// length is scaled and held at a floor, so a dashed link whose widthToDevice(5.0) returns
		// 1 still gets dashes of 2.
		if(link.isDashed()) {
			dash=new float[2];
			if(transform.getScaleX()==1.0) {
				dash[0]=5.0f;
				dash[1]=5.0f;
			}else {
				float f=Math.max(2.0f,transform.widthToDevice(5.0));
                dash[0]=f;
                dash[1]=f;
			}
		}else if(link.isDotDashed()) {
			dash=new float[4];
			if(transform.getScaleX()==1.0) {
				dash[0]=6.0f;
				dash[1]=3.0f;
				dash[2]=1.0f;
				dash[3]=3.0f;
			}else {
				float f1=Math.max(2.0f,transform.widthToDevice(6.0));
				float f2=Math.max(3.0f,transform.widthToDevice(3.0));
				float f3=Math.max(1.0f,transform.widthToDevice(1.0));
				float f4=Math.max(3.0f,transform.widthToDevice(3.0));
				dash[0]=f1;
				dash[1]=f2;
				dash[2]=f3;
				dash[3]=f4;
			}
		}else if(link.isDotDotDashed()) {
			dash=new float[6];
			if(transform.getScaleX()==1.0) {
				dash[0]=6.0f;
				dash[1]=6.0f;
				dash[2]=1.0f;
				dash[3]=6.0f;
				dash[4]=1.0f;
				dash[5]=6.0f;
			}else {
                dash[0]=Math.max(2.0f,transform.widthToDevice(6.0));
                dash[1]=Math.max(3.0f,transform.widthToDevice(6.0));
                dash[2]=Math.max(1.0f,transform.widthToDevice(1.0));
                dash[3]=Math.max(3.0f,transform.widthToDevice(6.0));
                dash[4]=Math.max(1.0f,transform.widthToDevice(1.0));
                dash[5]=Math.max(3.0f,transform.widthToDevice(6.0));
			}
		}else if (link.isDotted()) {
			dash=new float[4];
			if(transform.getScaleX()==1.0) {
				dash[0]=1.0f;
				dash[1]=3.0f;
				dash[2]=1.0f;
				dash[3]=3.0f;
			}else {
				float f1=Math.max(2.0f,transform.widthToDevice(1.0));
				float f2=Math.max(3.0f,transform.widthToDevice(3.0));
				float f3=Math.max(1.0f,transform.widthToDevice(1.0));
				float f4=Math.max(3.0f,transform.widthToDevice(3.0));
				dash[0]=f1;
				dash[1]=f2;
				dash[2]=f3;
				dash[3]=f4;
			}
		}
	  
        // Dummy links use double width, for example 2 becomes 4. The doubled value feeds the arrow
        // inset, the stroke and the highlight width.
        int width=edge.getStrokeWidth();
        if(link.isDummyLink()) {
            width<<=1;
        }

		// A selected link keeps its normal colour even when dimmed. On a black background a
		// selected link is drawn magenta, otherwise it uses its stroke colour.
		if(link.isSelected() || !link.isDimmed()) {
    		Color backgroundColor=TopologyGraph.getBackgroundColor();
    
            if (edge.isSelected() && backgroundColor!=null && backgroundColor.equals(Color.BLACK)) {
                graphics.setColor(Color.MAGENTA);
            }else {
                graphics.setColor(edge.getStrokeColor());
            }
		}else {
            graphics.setColor(Color.lightGray);
        }

		_path.reset();
		
		// Each arrowed end is pulled back by four stroke widths, for example 8 pixels at width 2.
		double ah = 4.0 * width;
		
		// bit 1: arrow at the source end
		if ((edge.getArrowType() & 1) == 0)
		{
			_path.moveTo(path[0].x, path[0].y);
		}
		else 
		{
			// Pulls the start point toward path[1] by ah along the first segment. Example: path[0]
			// (100,0), path[1] (0,0), width 2 gives hf 0.08 and lx 8, so the path starts at
			// (92,0). This needs at least two points.
			int x2 = path[0].x;
			int y2 = path[0].y;
			
			double dx = x2 - path[1].x;
			double dy = y2 - path[1].y;
			
			double lgth = Math.sqrt(dx * dx + dy * dy);
			double hf = ah / lgth;
			
			double lx = hf * dx;
			double ly = hf * dy;
			
            _path.moveTo(path[0].x - (int)lx, path[0].y - (int)ly);
		}
		
		// Adds only the interior points; the two arrow branches handle the ends.
		for(int index=1;index < size - 1;index++) 
		{
			_path.lineTo(path[index].x,path[index].y);
		}
		
    	// bit 2: arrow at the target end
    	if ((edge.getArrowType() & 2) == 0)
        {
    		_path.lineTo(path[size - 1].x,path[size - 1].y);
        }
    	else
    	{
        	// Same pull-back as at the source, along the last segment from path[size-2].
        	int x2 = path[size - 1].x;
        	int y2 = path[size - 1].y;
        	
        	double dx = x2 - path[size - 2].x;
        	double dy = y2 - path[size - 2].y;
        	
        	double lgth = Math.sqrt(dx * dx + dy * dy);
    		double hf = ah / lgth;
    		
        	double lx = hf * dx;
        	double ly = hf * dy;
        	
        	_path.lineTo(path[size - 1].x - (int)lx, path[size - 1].y - (int)ly);
    	}
        
		Stroke stroke=graphics.getStroke();
		// An undashed link uses the pooled stroke for its width. A dashed link gets a new
		// butt-capped stroke with the link's joins, miter limit 1 and dash phase 0.
		BasicStroke edgeStroke=dash==null?StrokePool.INSTANCE.
						getStroke(width):
						new BasicStroke(width,BasicStroke.CAP_BUTT,
						link.getLineJoins(),1.0f,dash,0.0f);

		// Check whether this link is Highlighted
		// If yes, Draw Link Thicker and in its Highlight Color
		int nHL = link.isHighlighted() ? 1 : 0;

		Color clr = null;
		float[] point = new float[6];
		float mx = 0;
		float my = 0;
		BasicStroke bs = null;

		// Saves the current colour so it can be restored after the highlight colour is used.
		if (nHL > 0)
		{
			clr = graphics.getColor();
		}

		if (link.isHighlighted())
		{
			graphics.setColor(link.getHighlightColor());
			// The highlight is 4 pixels wider than the link, or 6 for dummy links. Example: width
			// 2 gives a 6-pixel underlay; a dummy of width 4 gives 10.
			bs = new BasicStroke(width + ((nHL + 1) * (2 + (link.isDummyLink() ? 1 : 0))));
			graphics.setStroke(bs);
			

			// Draws the underlay one segment at a time: MOVETO records the pen position, and each
			// LINETO draws from the pen and moves it. _path only ever holds these two segment
			// types.
			PathIterator pi = _path.getPathIterator(null);
			int type;

			while (!pi.isDone())
			{
				type = pi.currentSegment(point);

				switch (type)
				{
				case PathIterator.SEG_MOVETO:
					mx = point[0]; my = point[1];
					break;
				case PathIterator.SEG_LINETO:
					graphics.drawLine((int) mx, (int) my, (int) point[0], (int) point[1]);
					mx = point[0]; my = point[1];
					break;
				}

				pi.next();
			}

		}

		if (clr != null)
		{
			graphics.setColor(clr);
		}

		
		// Draw link itself
		if (link.isDummyLink())
		{
			// The offset copy uses a 3-pixel stroke. bs stays set, so _path below is drawn with it
			// too, because edgeStroke is applied only in the else branch.
			width = 3;
			if (dash!=null) {
				bs=new BasicStroke(width,BasicStroke.CAP_BUTT,
						   link.getLineJoins(),1.0f,dash,0.0f);
			}else {
                bs = new BasicStroke(width);
            }
			graphics.setStroke(bs);
			
			int x2 = path[0].x;
			int y2 = path[0].y;
			
			double dx = x2 - path[1].x;
			double dy = y2 - path[1].y;
			
			double lgth = Math.sqrt(dx * dx + dy * dy);
			
			double d;
			
			// The shift comes from the first segment's direction; both components are never
			// negative. A horizontal first segment (dx 100, dy 0) gives an x shift of 0 and a y
			// shift of 4, so the copy runs 4 pixels below. A vertical one shifts 4 pixels right.
			if (Math.abs(dx) < 4.0)
			{
				d = 4.0;
			}
			else
			{
				d = Math.max(0.0, 4.0 * Math.abs(dy) / lgth);
			}
			
			if (Math.abs(dy) < 4.0)
			{
				dy = 4.0;
			}
			else
			{
				dy = Math.max(0.0, 4.0 * Math.abs(dx) / lgth);
			}
			
			dx = d;
			
			// The copy runs through all size points without arrow trimming, each moved by (dx,
			// dy).
			GeneralPath pt = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 6);
			
			pt.moveTo(
				(int) (path[0].x + dx),
				(int) (path[0].y + dy));
			
			for(int index=1;index < size;index++) 
			{
				pt.lineTo(
					(int) (path[index].x + dx),
					(int) (path[index].y + dy));
			}
			
			graphics.draw(pt);
		}
		else
		{
	        graphics.setStroke(edgeStroke);
		}
		
		graphics.draw(_path);

        if(link.hasMajorFault() ||
                (link.hasMinorFault() && TopologyLink.showMinorFaultOnLinks())) {
            // Finds the point at half the edge length by walking model coordinates from the source
            // through each bend centre and subtracting each segment's length.
            double toSkip = edge.length() * 0.5; // 50%
            
            double x2 = edge.getSourceX();
            double y2 = edge.getSourceY();
    
            double x1 = x2;
            double y1 = y2;
            
            double lgth = 0;
    
            for (Iterator iter = edge.bends().iterator(); iter.hasNext() && toSkip > 0; )
            {
                x1 = x2;
                y1 = y2;
    
                Bend bend = (Bend) iter.next();
    
                x2 = bend.getCenterX();
                y2 = bend.getCenterY();
    
                lgth = Math.sqrt( (x2-x1)*(x2-x1)+(y2-y1)*(y2-y1) );
                toSkip -= lgth;
            }
    
            // On overshoot, adding back the last segment's length gives the distance into that
            // segment. Otherwise the rest lies on the final bend-to-target segment. Example, if
            // edge.length() is 70: source (0,0), bend (30,0), target (30,40) leave 5 after the
            // bend, so frac is 5/40 and the point is (30,5).
            if (toSkip <= 0)
            {
                toSkip += lgth;
            }
            else
            {
                x1 = x2;
                y1 = y2;
    
                x2 = edge.getTargetX();
                y2 = edge.getTargetY();
    
                lgth = Math.sqrt( (x2-x1)*(x2-x1)+(y2-y1)*(y2-y1) );
            }

             
            // frac is clamped to the segment's ends; a zero-length segment yields its start point.
            double frac = lgth > 0 ? toSkip / lgth: 0.0;
    
            double cX = frac <= 0 ? x1 : (
                        frac >= 1 ? x2 : x1 + frac*(x2-x1));
            double cY = frac <= 0 ? y1 : (
                        frac >= 1 ? y2 : y1 + frac*(y2-y1));
    
            cX = transform.xToDevice(cX);
            cY = transform.yToDevice(cY);
    
            // The cross has a half-size of 4 when the width is 1 and 6 otherwise (a dummy link's
            // width is 3 here). When the foreground is scaled it is at least 3.
            width = (width==1)?4:6;
            
            if(transform.isForegroundScaled()) {
                width=Math.max(3,transform.widthToDevice(width));
            }
           
           bs = null;
            
           
           // A dimmed link leaves bs null and keeps the current stroke. A major fault draws a
           // solid red cross; a minor fault draws a 5/3 dashed cross in the minor-fault colour.
           if(link.isDimmed()) {
               graphics.setColor(Color.lightGray);
           }else if(link.hasMajorFault()) {
               graphics.setColor(Color.red);
               bs=new BasicStroke((width==1)?1.0f:2.0f);
           }else {
               graphics.setColor(TopologyLink._MinorFaultColor);
               dash=new float[2];
               dash[0]=5.0f;
               dash[1]=3.0f;
               bs=new BasicStroke((width==4)?1.0f:2.0f,
                            BasicStroke.CAP_BUTT,link.getLineJoins(),1.0f,dash,0.0f);
           }
                
           if(bs!=null) {
               graphics.setStroke(bs);
           }
           // Two diagonals make an X centred on (cX, cY), reaching width pixels out in each
           // direction.
           graphics.drawLine((int)cX-width,(int)cY- width,(int) cX+width,(int) cY+ width);
           graphics.drawLine((int)cX+width,(int)cY- width,(int) cX-width,(int) cY+ width);
        }
        
        if (link.isSecuredEncrypted() && link.showSecuredOnLinks()) {
            paintSecured(graphics, edge, transform, path, size, width, link);
        }

        // Restores the stroke saved before drawing; the colour is left as last set.
        graphics.setStroke(stroke);
	}

    protected void paintSecured(Graphics2D graphics, Edge edge, Transform transform, Point[] path, int size, int width,
            TopologyLink link) {
        if(link.isSecuredEncrypted() && link.showSecuredOnLinks()) {
            // Uses the same walk as the fault marker, but stops at 42% of the length.
            double toSkip = edge.length() * 0.42; // 42%
            
            double x2 = edge.getSourceX();
            double y2 = edge.getSourceY();
    
            double x1 = x2;
            double y1 = y2;
            
            double lgth = 0;
    
            // The subtraction runs in the update clause, so the break check sees toSkip after the
            // last segment walked.
            for (Iterator iter = edge.bends().iterator(); iter.hasNext(); toSkip -= lgth)
            {
                if (toSkip <= 0.0) break;
                x1 = x2;
                y1 = y2;
    
                Bend bend = (Bend) iter.next();
    
                x2 = bend.getCenterX();
                y2 = bend.getCenterY();
    
                lgth = Math.sqrt( (x2-x1)*(x2-x1)+(y2-y1)*(y2-y1) );
            }
    
            if (toSkip <= 0.0)
            {
                toSkip += lgth;
            }
            else
            {
                x1 = x2;
                y1 = y2;
    
                x2 = edge.getTargetX();
                y2 = edge.getTargetY();
    
                lgth = Math.sqrt( (x2-x1)*(x2-x1)+(y2-y1)*(y2-y1) );
            }

             
            double frac = lgth > 0 ? toSkip / lgth: 0.0;
    
            double cX = frac <= 0 ? x1 : (
                        frac >= 1 ? x2 : x1 + frac*(x2-x1));
            double cY = frac <= 0 ? y1 : (
                        frac >= 1 ? y2 : y1 + frac*(y2-y1));
    
            cX = transform.xToDevice(cX);
            cY = transform.yToDevice(cY);
    
            // The incoming width is ignored; the marker size starts at 3 and is at least 3 when
            // scaled.
            width = 3;
            
            if(transform.isForegroundScaled()) {
                width=Math.max(3,transform.widthToDevice(width));
            }
           
            // draw rectangle 
            int heightRect = Math.max(2,width * 3 / 4);
            // With width 3: the rectangle is 6 wide and 4 tall (heightRect 2), centred on the
            // point, and the oval is 4 by 4.
            int widthRect = width;
            
            // oval
            int widthOval = width * 3/2;
            int heightOval = width * 3/2;
            // Same point as cX and cY before conversion.
            double xOval = frac <= 0 ? x1 : (
                        frac >= 1 ? x2 : x1 + frac*(x2-x1));
            double yOval = frac <= 0 ? y1 : (
                        frac >= 1 ? y2 : y1 + frac*(y2-y1));
    
            xOval = transform.xToDevice(xOval) - widthOval/2;
            // The oval's top sits heightRect*15/6 above the point. For heightRect 2 that is 5
            // pixels, so the oval overlaps the rectangle's top edge by 1 pixel.
            yOval = (transform.yToDevice(yOval) - heightRect*15/6);
           
            // Dimmed: a white oval with a light gray outline above a light gray box. Otherwise the
            // outline is dark gray and the box has a black border.
            if(link.isDimmed()) {
                graphics.setStroke(new BasicStroke());
                graphics.setColor(Color.white);
                graphics.fillOval((int)xOval, (int)yOval, widthOval, heightOval);
                graphics.setColor(Color.lightGray);
                graphics.setStroke(new BasicStroke(2.0f));
                graphics.drawOval((int)xOval, (int)yOval, widthOval, heightOval);

                graphics.setStroke(new BasicStroke());
                graphics.setColor(Color.lightGray);
                graphics.fillRect((int)(cX-widthRect), (int)(cY-heightRect), widthRect*2, heightRect*2);
                graphics.setColor(Color.lightGray);
                graphics.drawRect((int)(cX-widthRect), (int)(cY-heightRect), widthRect*2, heightRect*2);
                
            }else {
                graphics.setStroke(new BasicStroke());
                graphics.setColor(Color.white);
                graphics.fillOval((int)xOval, (int)yOval, widthOval, heightOval);
                graphics.setColor(Color.darkGray);
                graphics.setStroke(new BasicStroke(2.0f));
                graphics.drawOval((int)xOval, (int)yOval, widthOval, heightOval);

                graphics.setStroke(new BasicStroke());
                if(link.isSecuredEncrypted())
                    graphics.setColor(Color.black);
                else
                    graphics.setColor(Color.lightGray);
                graphics.fillRect((int)(cX-widthRect), (int)(cY-heightRect), widthRect*2, heightRect*2);
                graphics.setColor(Color.black);
                graphics.drawRect((int)(cX-widthRect), (int)(cY-heightRect), widthRect*2, heightRect*2);
            }
        }
    }

    @Override
	public Rectangle getBounds(Edge edge, Transform transform, Rectangle rect) 
	{
		// Fills the caller's rectangle, or a new one when null.
		if(rect==null) {
            rect=new Rectangle();
        }
		TopologyLink link=(TopologyLink)edge;
		// Destroyed or hidden links report an empty rectangle at the origin.
		if (link == null || link.isDestroyed() || !link.isVisible())
		{
			rect.height=0;
			rect.width=0;
			rect.y=0;
			rect.x=0;
			return(rect);
		}

		// Bring up and to the left in case we have a big default highlight
		int nHL = 1;
		// Dummy links pad their model bounds by 5 to cover the offset copy.
		int d = 0;

		if (link.isDummyLink())
		{
			d = 5;
		}

		// The bounds get a margin of 2 on the left and top and reach 4 past the right and bottom.
		// Example: device left 100, right 200 gives x 98 and width 106. The rectangle is then
		// grown on every side by the larger arrow dimension.
		rect.x=transform.xToDevice(edge.getLeft() - d) - 2 * nHL;
		rect.y=transform.yToDevice(edge.getTop() - d) - 2 * nHL;
    	rect.width=transform.xToDevice(edge.getRight() + d) + 4 * nHL - rect.x;
		rect.height=transform.yToDevice(edge.getBottom() + d) + 4 * nHL - rect.y;

			int arrSpc = Math.max(edge.getArrowHeight(), edge.getArrowWidth());
			int arrowWidth=transform.isForegroundScaled()?transform.
				widthToDevice(arrSpc):arrSpc;
			rect.grow(arrowWidth,arrowWidth);

		return(rect);
	}

}
