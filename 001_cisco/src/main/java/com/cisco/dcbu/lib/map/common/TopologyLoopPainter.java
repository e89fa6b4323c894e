/*
 * Paints loop nodes as concentric circles inside a square half the size of the normal node bounds.
 * getBounds computes that square plus a 2-pixel highlight margin, and paintDetail draws the
 * highlight ring, status marks, fill, outline and, for collapsed nodes, inner rings.
 */
package com.cisco.dcbu.lib.map.common;

import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.Transform;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

/**
 * Class generating image representations of the loop node */
public class TopologyLoopPainter extends TopologyNodePainter
{
	/**
	 * Hidden nodes get no labels.
	 */
	public void paintLabels(Graphics graphics, Node n, Transform transform) 
	{
	    if (!n.isVisible()) return;
	    super.paintLabels(graphics,n,transform);
	}

	protected void paintDetail(Graphics2D graphics, Node n, Transform transform)
	{
	    if (!n.isVisible()) return;
	    TopologyNode node=(TopologyNode)n;
		// draw the nested loops
		Rectangle rect = getBounds(node, transform,
			RectPool.INSTANCE.checkRectOut());
		Arc2D loop = new Arc2D.Float();
		// A copy, so the insets below leave the pooled rectangle unchanged.
		Rectangle r = new Rectangle(rect);
		
		// The highlight ring is inset 2 pixels on each side with a 4-pixel stroke. r stays inset
		// afterwards, so the main circle is drawn at this smaller size too.
		if (node.isHighlighted()) 
		{
			r.x += 2;
			r.y += 2;
			r.width -= 4;
			r.height -= 4;
			loop.setArc(r, 0, 360, Arc2D.CHORD);
			
			BasicStroke bs = new BasicStroke(4, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f);
			graphics.setStroke(bs);
			graphics.setColor(node.getHighlightColor());
	    	graphics.draw(loop);
		}
		
		
		loop.setArc(r, 0, 360, Arc2D.CHORD);
		// Only the first matching status is marked: absent gives an X, unmanageable gives one
		// diagonal, and a minor fault gives an X in the minor-fault colour. Dimmed nodes get light
		// gray marks.
		if (!node.isPresent()) 
		{
		    if (node.isDimmed())
		    {
		        graphics.setColor(Color.lightGray);
		    }
		    else
		    {
			    graphics.setColor(Color.red);
		    }
			graphics.drawLine(r.x + 1, r.y + 1, r.x + r.width - 2, r.y + r.height - 2);
			graphics.drawLine(r.x + r.width - 2, r.y + 1, r.x + 1, r.y + r.height - 2);
		}
		else if(!node.isManageable()) 
		{
		    if (node.isDimmed())
		    {
		        graphics.setColor(Color.lightGray);
		    }
		    else
		    {
			    graphics.setColor(Color.red);
		    }
			graphics.drawLine(r.x + 1, r.y + 1, r.x + r.width - 2, r.y + r.height - 2);
		}
		else if(node.hasMinorFault()) 
		{
		    if (node.isDimmed())
		    {
		        graphics.setColor(Color.lightGray);
		    }
		    else
		    {
			    graphics.setColor(TopologyLink._MinorFaultColor);
		    }
			graphics.drawLine(r.x + 1, r.y + 1, r.x + r.width - 2, r.y + r.height - 2);
			graphics.drawLine(r.x + r.width - 2, r.y + 1, r.x + 1, r.y + r.height - 2);
		}

		if (node.isFilled()) 
		{
			graphics.setColor(node.getFillColor());
			graphics.fill(loop);
		}
		
		// Outline thickness is scaled with a minimum of 1 when the foreground is scaled.
		int thickness = transform.isForegroundScaled() ?
			Math.max(1, transform.widthToDevice(node.getStrokeWidth())):
			node.getStrokeWidth();
		BasicStroke bs=new BasicStroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f);
		
		if (node.isDimmed()) {
            graphics.setColor(Color.lightGray);
        } else {
    		Color backgroundColor=TopologyGraph.getBackgroundColor();
    
            if (node.isSelected() && backgroundColor!=null && backgroundColor.equals(Color.BLACK)) {
                graphics.setColor(Color.MAGENTA);
            } else {
                graphics.setColor(node.getStrokeColor());
            }
        }        
 	    graphics.setStroke(bs);			
		graphics.draw(loop);

		// Collapsed nodes get up to two inner rings, each 2 pixels further in, while the width is
		// at least 6. Example: width 14 gives rings at 10 and 6.
		if (!node.isExpanded() && r.width >= 6) 
		{
			r.x += 2;
			r.y += 2;
			r.width -= 4;
			r.height -= 4;
			loop.setArc(r, 0, 360, Arc2D.CHORD);
			graphics.draw(loop);
			
			if (r.width >= 6) 
			{
				r.x += 2;
				r.y += 2;
				r.width -= 4;
				r.height -= 4;
				loop.setArc(r, 0, 360, Arc2D.CHORD);
				graphics.draw(loop);
			}
		}
	}

	public Rectangle getBounds(Node n, Transform transform, 
		Rectangle rect) 
	{
	    TopologyNode node=(TopologyNode)n;
        int nHL = 1;
        if(rect==null) {
            rect=new Rectangle();
        }

        if(!n.isVisible()) {
            rect.height=0;
            rect.width=0;
            rect.y=0;
            rect.x=0;
            return(rect);
	    }

		// Uses the base bounds without an image; otherwise the image size, scaled if needed, is
		// centred on the icon centre.
		if (getImage(node) == null) 
		{
            super.getBounds(node,transform,rect);
		}
		else
		{
        	rect.width = getImageWidth();
        	rect.height = getImageHeight();
        	if (transform.isForegroundScaled()) 
        	{
        	    rect.width = transform.widthToDevice(rect.width);
        	    rect.height = transform.heightToDevice(rect.height);
        	}
        	rect.x = transform.xToDevice(node.getIconCenterX()) - rect.width / 2;
        	rect.y = transform.yToDevice(node.getIconCenterY()) - rect.height / 2;
		}
		
		// Keeps the centred middle half. Example: 40 by 40 at (100,100) becomes 20 by 20 at
		// (110,110), and the margin below makes it 24 by 24 at (108,108).
		rect.x += rect.width / 4;
		rect.y += rect.height / 4;
		rect.width /= 2;
		rect.height /= 2;
		
		if (nHL>0) 
		{
            // Grow the bounds to leave room for the highlight
            rect.x-=2*nHL;
            rect.y-=2*nHL;
            rect.width+=4*nHL;
            rect.height+=4*nHL;
		}
        return(rect);
	}
}
