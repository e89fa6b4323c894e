/*
 * Resizes a graph by dragging one of its corners. initialize stores the graph and the press point.
 * activate reads the hit code at that point and uses it as the cursor type. It computes how far
 * each edge may move: the content bounds plus padding, widened to the minimum size. For a corner
 * cursor it also puts x1,y1 at the opposite corner and x2,y2 at the dragged corner. Dragging and
 * moving clamp x2,y2, show the size and repaint the ghost rectangle. Release dispatches a
 * ResizeGraphCommand with the normalized rectangle.
 */
package com.cisco.nm.esper.tool;

import com.cisco.nm.esper.command.ResizeGraphCommand;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.shape.BoundsDouble;
import com.cisco.nm.esper.shape.FixedBounds;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;

public class GraphSizeTool extends GestureTool {
	private double x1, y1, x2, y2, minX, minY, maxX, maxY;
	private Graph graph;
	private NumberFormat formatter;
	
	public GraphSizeTool() {
		formatter = NumberFormat.getNumberInstance();
	}
	
	public void initialize(Object target, int devX, int devY) {
		if( !(target instanceof Graph) )
			throw new IllegalArgumentException("Unexpected object type "+
				(target == null ? "null" : target.getClass().getName()));
		graph = (Graph)target;
		// Device pixels here; activate hit-tests with them, then the corner cases replace them
		// with world values.
		x1 = devX;
		y1 = devY;
		setPainted(true);	
	}
	
	public void onMouseDragged(MouseEvent mouse) {
		if( isActivated() ) {
			// Clamping keeps the dragged corner outside the content-plus-padding box, so the graph
			// cannot shrink over its members.
			x2 = Math.min(Math.max(xToWorld(mouse.getX()), minX), maxX);
			y2 = Math.min(Math.max(yToWorld(mouse.getY()), minY), maxY);
			// Width and height of the rectangle in world units, shown while dragging.
			setStatusText(Math.abs(x2 - x1) + " x " + Math.abs(y2 - y1));
			makeVisible(x2, y2, false);
			getGraphComponent().asContainer().repaint();	
		}		
	}
	
	/**
	 * Mouse movement without a button still resizes while the tool is active.
	 */
	public void onMouseMoved(MouseEvent mouse) {
		if( isActivated() ) {
			onMouseDragged(mouse);
		}
	}
			
	public void onMouseReleased(MouseEvent mouse) {
		if( isPainted() ) {
			setPainted(false);
			onMouseDragged(mouse);
			// x1,y1 and x2,y2 may be in any corner order, so min/max gives left, bottom, right,
			// top.
			commitChanges(new BoundsDouble(Math.min(x1,x2), Math.min(y1,y2), 
								 Math.max(x1,x2), Math.max(y1,y2)));
			setStatusText(null);
			deactivate();
		}
	}
			
	public void abort() {
		if( isPainted() ) {
			setPainted(false);
			getGraphComponent().asContainer().repaint();
			deactivate();
		}
	}
	
	public void paint(Graphics g) {
		if( isPainted() ) {
			// Draws the four sides between the fixed corner and the dragged corner.
			int x1Dev = getTransform().xToDevice(x1);
			int x2Dev = getTransform().xToDevice(x2);
			int y1Dev = getTransform().yToDevice(y1);
			int y2Dev = getTransform().yToDevice(y2);
			g.setColor(graph.getGraphPalette().getGhostedStrokeColor());
			g.drawLine(x1Dev, y1Dev, x2Dev, y1Dev);
			g.drawLine(x1Dev, y1Dev, x1Dev, y2Dev);
			g.drawLine(x1Dev, y2Dev, x2Dev, y2Dev);
			g.drawLine(x2Dev, y2Dev, x2Dev, y1Dev);
		}
	}

	protected synchronized void activate(ToolEquipped owner) throws Exception {
		super.activate(owner);
		// the hit code doubles as the resize cursor type
		int cursor = graph.getHitCode((int)x1,(int)y1, getTransform()); 
		setDefaultCursor(Cursor.getPredefinedCursor(cursor));
		setActionCursor(Cursor.getPredefinedCursor(cursor));
		owner.asContainer().setCursor(getActionCursor());		
		
		// World y grows upward here: top is the max-y side and bottom the min-y side.
		FixedBounds bounds = graph.getRawBounds();
		minX = bounds.getLeft() - graph.getPaddingLeft();
		maxX = bounds.getRight() + graph.getPaddingRight();
		minY = bounds.getBottom() - graph.getPaddingBottom();
		maxY = bounds.getTop() + graph.getPaddingTop();
		
		// Widening keeps the center. For minX=0, maxX=40 and minimum width 100:
		// minX=(0+40-100)/2=-30, maxX=70.
		if( maxX - minX < graph.getMinimumWidth() ) {
			minX = (minX + maxX - graph.getMinimumWidth()) / 2.0;
			maxX = minX + graph.getMinimumWidth();
		}

		if( maxY - minY < graph.getMinimumHeight() ) {
			minY = (minY + maxY - graph.getMinimumHeight()) / 2.0;
			maxY = minY + graph.getMinimumHeight();
		}

		// Each corner case keeps one bound per axis: the dragged corner may not cross back over
		// the content box, but may grow outward without limit.
		switch( cursor ) {
			case Cursor.SW_RESIZE_CURSOR:
				x1 = graph.getRight();
				x2 = graph.getLeft();
				y1 = graph.getTop();
				y2 = graph.getBottom();
				maxX = minX;
				maxY = minY;
				minY = Double.NEGATIVE_INFINITY;
				minX = Double.NEGATIVE_INFINITY;
				break;
			// With the SE corner, x2 must stay at or right of the old maxX, and y2 at or below the
			// old minY.
			case Cursor.SE_RESIZE_CURSOR:
				x1 = graph.getLeft();
				x2 = graph.getRight();
				y1 = graph.getTop();
				y2 = graph.getBottom();
				minX = maxX;
				maxX = Double.MAX_VALUE;
				maxY = minY;
				minY = Double.NEGATIVE_INFINITY;
				break;
			case Cursor.NW_RESIZE_CURSOR:
				x1 = graph.getRight();
				x2 = graph.getLeft();
				y1 = graph.getBottom();
				y2 = graph.getTop();
				maxX = minX;
				minX = Double.NEGATIVE_INFINITY;
				minY = maxY;
				maxY = Double.MAX_VALUE;
				break;
			case Cursor.NE_RESIZE_CURSOR:
				x1 = graph.getLeft();
				x2 = graph.getRight();
				y1 = graph.getBottom();
				y2 = graph.getTop();
				minX =  maxX;
				minY =  maxY;
				maxY =  Double.MAX_VALUE;
				maxX =  Double.MAX_VALUE;
				break;
		}	
	}

	public String getName() {
		return "Resize graph";
	}
	
	public void commitChanges(FixedBounds bounds) {
		getGraphComponent().getCommandDispatcher().
			dispatch(new ResizeGraphCommand(graph, bounds));
	}
}
