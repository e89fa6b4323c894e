/*
 * Lets the user add a bend to an edge by pressing on it and dragging. initialize records the edge
 * and the device press point. activate inserts a temporary bend at the edge position found by
 * hit-testing, and a DragHelper moves that bend while the mouse is dragged. On release the
 * temporary bend is taken out and a new bend from the member factory is added at the release point
 * through an InsertBendCommand. abort does the same cleanup without adding anything.
 */
package com.cisco.nm.esper.tool;

import com.cisco.nm.esper.command.InsertBendCommand;
import com.cisco.nm.esper.lib.OwnedArrayList;
import com.cisco.nm.esper.lib.OwnedList;
import com.cisco.nm.esper.model.Bend;
import com.cisco.nm.esper.model.DragHelper;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.EdgeLabel;
import com.cisco.nm.esper.model.GraphSubset;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Iterator;

public class BendTool extends GestureTool {
	private Edge edge;
	private Bend bend;
	/**
	 * Press location in device pixels; activate converts it to world coordinates.
	 */
	private Point point;
	/**
	 * Insertion position in the edge, taken from the edge's hit code; reused by commitChanges.
	 */
	private int index;
	private DragHelper mover;
	
	public void initialize(Object target, int devX, int devY) {
		if( !(target instanceof Edge) )
			throw new IllegalArgumentException("Expecting an edge, but got "+
				(target == null ? "null" : target.getClass().getName()));
		edge = (Edge)target;
		point = new Point(devX, devY);
		setPainted(true);
	}
		
	public void onMouseDragged(MouseEvent mouse) {
		if( isPainted() ) {
			double worldX = xToWorld(mouse.getX());
			double worldY = yToWorld(mouse.getY());
			mover.onDragTo(worldX, worldY);
			makeVisible(worldX, worldY, false);
			getGraphComponent().asContainer().repaint();
		}
	}

	public void onMouseReleased(MouseEvent mouse) {
		if( isPainted() ) {
			setPainted(false);
			setObjectsDragged(false);
			
			// The virtual bend must leave the edge before the command inserts the real bend at the
			// same index, or the edge would hold both.
			getEdge().remove(getVirtualBend());
			mover.onCancel();
            mover.clear();
            mover = null;
            
			commitChanges(xToWorld(mouse.getX()),
						  yToWorld(mouse.getY()),
						  getBendIndex());

			deactivate();
		}
	}
	
	public void paint(Graphics g) {
		// While the drag runs, the tool draws the edge and its labels itself, since they are
		// flagged as dragged.
		if( isActivated() && isPainted() ) {
			getEdge().paint(g, getTransform());
			Iterator labels = getEdge().labels().iterator();
			while( labels.hasNext() ) {
				EdgeLabel next = (EdgeLabel)labels.next();
				next.paint(g, getTransform());
			}
		}
	}
	
	protected synchronized void activate(ToolEquipped owner) throws Exception {
		super.activate(owner);
		// A negative hit code means the press did not land on the edge, so the tool deactivates
		// without inserting anything.
		index = edge.getHitCode(point.x, point.y, getTransform());
		if( index < 0 ) {
			deactivate();
		} else {		
			double initialX = xToWorld(getHitPoint().x);
			double initialY = yToWorld(getHitPoint().y);
		    bend = new Bend(initialX, initialY);
			// Temporary bend that follows the mouse; it is only in the edge until release or
			// abort.
			edge.insert(index, bend);
			mover = new DragHelper(getActiveGraph());
			// The subset holds only the new bend, so the drag moves nothing else.
			mover.init(new BendSelection(bend)); 
	       	mover.onStartAt(initialX, initialY);
			setObjectsDragged(true);
			owner.asContainer().repaint();
		}
	}

	public void abort() {
		if( isPainted() ) {
			setPainted(false);
			setObjectsDragged(false);
			
			getEdge().remove(getVirtualBend());
            mover.onCancel();
            mover.clear();
            mover = null;
            
			getGraphComponent().asContainer().repaint();
			deactivate();
		}
	}

	protected void setObjectsDragged(boolean dragged) {
		// Sets the same flag on the edge and each of its labels, so they are always flagged
		// together.
		getEdge().setDragged(dragged);
		Iterator labels = getEdge().labels().iterator();
		while( labels.hasNext() ) {
			EdgeLabel next = (EdgeLabel)labels.next();
			next.setDragged(dragged);
		}
	}

	public void commitChanges(double x, double y, int index) {
		// The committed bend is a fresh factory bend, not the dragged one, and it is added only
		// through the command dispatcher.
		Bend bend = getGraphComponent().getMemberFactory().nextBend();
		bend.setCenter(x, y);
		getGraphComponent().getCommandDispatcher().dispatch(
			new InsertBendCommand(getEdge(), bend, index));
	}
	
	public Bend getVirtualBend() { return bend; }
	public Edge getEdge() { return edge; }
	public Point getHitPoint() { return point; }
	public int getBendIndex() { return index; }
	
	private static class BendSelection implements GraphSubset {
		
		private OwnedArrayList bends; 
		
		public BendSelection(Bend bend) {
			bends = new OwnedArrayList(1); 
			bends.add(bend);
		}
		public OwnedList nodes() { return OwnedList.EMPTY; }
		public OwnedList edges() { return OwnedList.EMPTY; }
		public OwnedList graphs() { return OwnedList.EMPTY; }
		public OwnedList edgeLabels() { return OwnedList.EMPTY; }
		public OwnedList nodeLabels() { return OwnedList.EMPTY; }
		public OwnedList bends() { return bends; }
	}
}
