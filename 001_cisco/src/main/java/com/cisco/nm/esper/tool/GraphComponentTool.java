package com.cisco.nm.esper.tool;

import com.cisco.nm.EsperStrings;
import com.cisco.nm.esper.GraphComponent;
import com.cisco.nm.esper.HitTestWorker;
import com.cisco.nm.esper.SelectionWorker;
import com.cisco.nm.esper.model.Bend;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.EdgeLabel;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.GraphMember;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.NodeLabel;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.tool.event.ExtraMouseListener;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
	<p>Tool designed to work within the GraphComponent UI component. 
	Mouse and key events are routed to the tool's handlers, and the 
	active graph follows the mouse unless the graph is locked.</p>
	<p>The escape key aborts the current operation by default.</p>
***/
public abstract class GraphComponentTool extends MouseTool {
	/**
		Escape key leaves the current operation alone.
	***/
	public static final int DO_NOTHING = 0;
	/***
		Escape key aborts the current operation.
	***/
	public static final int ABORT = 1;
	
    private Cursor actionCursor, defaultCursor;
	private Graph graph;
	private boolean lockGraph, wasLocked;
	private int escCode = ABORT;
	
	public GraphComponentTool() { 
		setActionCursor(Cursor.getDefaultCursor());
		setDefaultCursor(Cursor.getDefaultCursor());
		lockGraph = false;
	}
	
	public GraphComponent getGraphComponent() {
		return (GraphComponent)getOwner();
	}
	
	public HitTestWorker getHitTestWorker() {
		if( getGraphComponent() == null ) return null;
		return getGraphComponent().getHitTestWorker();
	}
	
	public SelectionWorker getSelection() {
		return getGraphComponent().getSelectionWorker();
	}
	
	public Graph getActiveGraph() { 
		// A null active graph falls back to the root graph.
		return (graph == null ? getGraphComponent().getGraph() : graph);
	}
	
	public Graph getRootGraph() {
		return getGraphComponent().getGraph();
	}
	
	public Transform getTransform() { 
		return getGraphComponent().getTransform();
	}
	
	/**
		@return whether the active graph is kept instead of following the mouse.
	***/
	public boolean isGraphLocked() { return lockGraph; }
	/**
		Use lock to stay in current graph.
	***/
	public void setGraphLocked(boolean doLock) { 
		lockGraph = doLock;
	}
	
	protected void setActiveGraph(Graph graph) { this.graph = graph; }

	/**
		Turns the lock on, remembering its previous state, which is 
		restored when setTempLockOn(false) is called.
	***/
	protected void setTempLockOn(boolean doLock) {
		if( doLock ) {
			// Only one level is remembered: two calls with true in a row save true, and the
			// earlier state is lost.
			wasLocked = isGraphLocked();
			setGraphLocked(true);
		} else {
			setGraphLocked(wasLocked);
		}
	}
	
	public synchronized void deactivate() {
		// Only a top-level tool resets the cursor; a child tool leaves the cursor to its parent.
		if( getParentTool() == null )
			getOwner().asContainer().
				setCursor(Cursor.getDefaultCursor());
		super.deactivate();
	}

	/**
		@return the string form of the top object under the mouse cursor
	***/
	public String getToolTipText(MouseEvent mouse) {
		GraphMember hit = getHitTestWorker().getTopObjectAt(
			getActiveGraph(), mouse.getX(), mouse.getY());
		return (hit == null ? null : hit.toString());
	}

	/**
		Specify what the escape key does by default.
		@param escCode Either DO_NOTHING or ABORT
	***/
	public void setDefaultEscapeOperation(int escCode) {
		if( escCode != DO_NOTHING && escCode != ABORT ) 
			EsperStrings.illegalArgument(3, escCode);
		this.escCode = escCode;
	}
	/**
		@return what the escape key does by default.
	***/
	public int getDefaultEscapeOperation() { return escCode; }

	/**
		@return cursor reflected when valid drop targets are under the cursor.
	***/
	public Cursor getActionCursor() { return actionCursor; }
	/**
		@return cursor reflected when no valid drop targets are around.
	***/
	public Cursor getDefaultCursor() { return defaultCursor; }
	/**
		Set cursor reflected when valid drop targets are under the cursor.
	***/
	public void setActionCursor(Cursor cursor) { 
		actionCursor = cursor; 
	}
	/**
		Set cursor reflected when no valid drop targets are around.
	***/
	public void setDefaultCursor(Cursor cursor) {
		defaultCursor = cursor; 
	}

	/**
		@return location code of where on the graph the cursor is at 
		devX x devY pixel, or -1 if not on graph. A code of 0 is 
		replaced by the action cursor's type.
	***/	
	public int getOnGraphLocation(int devX, int devY) {
		Graph context = getActiveGraph();
		int code = getHitTestWorker().getOnGraphLocation(context, devX, devY);
		// When the worker finds nothing, the root graph's own hit code is tried, and a code of 12
		// from it counts as off the graph.
		if( code  == -1 && context != null && context == getRootGraph() ) {
			code = context.getHitCode(devX, devY, getTransform());
			if( code == 12 )
				code = -1;
		}
		// Other codes pass through unchanged, as they double as cursor types.
		return (code == 0 ? getActionCursor().getType() : code);
	}
	
	/**
		@return location code of where on the node border the cursor is
		at devX x devY pixel. A code of 0 is replaced by the action 
		cursor's type.
	***/
	public int getOnNodeLocation(int devX, int devY) {
		int code = getHitTestWorker().getOnNodeLocation(getActiveGraph(), devX, devY);
		return (code == 0 ? getActionCursor().getType() : code);
	}

	public boolean isOverGraph(int devX, int devY) {
		return getHitTestWorker().isOverGraph(getActiveGraph(), devX, devY);
	}
	
	public boolean isOverEdge(int devX, int devY) {
		return getHitTestWorker().isOverEdge(getActiveGraph(), devX, devY);
	}
	
	public boolean isOverEdgeLabel(int devX, int devY) {
		return getHitTestWorker().isOverEdgeLabel(getActiveGraph(), devX, devY);	
	}
	
	public boolean isOverNodeLabel(int devX, int devY) {
		return getHitTestWorker().isOverNodeLabel(getActiveGraph(), devX, devY);	
	}

	public List getGraphsAt(int devX, int devY) {
		return getHitTestWorker().getGraphsAt(getActiveGraph(), devX, devY);
	}

	public Graph getTopGraphAt(int devX, int devY) {
		Graph context = getActiveGraph();
		Graph result = getHitTestWorker().
			getTopGraphAt(context, devX, devY);
		// Same fallback as getOnGraphLocation: the root graph itself counts as hit unless its code
		// is -1 or 12.
		if( result == null && context != null && context == getRootGraph() ) {
			int code = context.
				getHitCode(devX, devY, getTransform());
			if( code != -1 && code != 12 ) 
				result = context;
		}
		return result;
	}
		
	public List getNodesAt(int devX, int devY) {
		return getHitTestWorker().getNodesAt(getActiveGraph(), devX, devY);
	}
	
	public Node getTopNodeAt(int devX, int devY) {
		return getHitTestWorker().getTopNodeAt(getActiveGraph(), devX, devY);
	}
	
	public NodeLabel getTopNodeLabelAt(int devX, int devY) {
		return getHitTestWorker().getTopNodeLabelAt(getActiveGraph(), devX, devY);
	}
	
	public List getNodeLabesAt(int devX, int devY) {
		return getHitTestWorker().getNodeLabelsAt(getActiveGraph(), devX, devY);
	}
	
	public List getEdgesAt(int devX, int devY) {
		return getHitTestWorker().getEdgesAt(getActiveGraph(), devX, devY);
	}	
	
	public Edge getTopEdgeAt(int devX, int devY) {
		return getHitTestWorker().getTopEdgeAt(getActiveGraph(), devX, devY);
	}	
	
	public List getBendsAt(int devX, int devY) {
		return getHitTestWorker().getBendsAt(getActiveGraph(), devX, devY);
	}	
	
	public Bend getTopBendAt(int devX, int devY) {
		return getHitTestWorker().getTopBendAt(getActiveGraph(), devX, devY);
	}	
	
	public List getEdgeLabelsAt(int devX, int devY) {
		return getHitTestWorker().getEdgeLabelsAt(getActiveGraph(), devX, devY);
	}

	public EdgeLabel getTopEdgeLabelAt(int devX, int devY) {
		return getHitTestWorker().getTopEdgeLabelAt(getActiveGraph(), devX, devY);
	}	
		
	protected synchronized void activate(ToolEquipped owner) throws Exception {
		super.activate(owner);
		owner.asContainer().setCursor(getDefaultCursor());
	}
	
	protected synchronized void resume() {
		getOwner().asContainer().setCursor(getDefaultCursor());
        super.resume();
	}

	protected synchronized void terminate() {
		// Cleared so the next activation starts from the root graph.
		setActiveGraph(null);
        super.terminate();
	}

	public void setChildTool(Tool child) {
		// The child starts in this tool's active graph before it is installed.
		if( child instanceof GraphComponentTool )
			((GraphComponentTool)child).setActiveGraph(getActiveGraph());
		super.setChildTool(child);
	}

	public double xToWorld(int devX) { return getTransform().xToWorld(devX); }
	public double yToWorld(int devY) { return getTransform().yToWorld(devY); }
	
	public void makeVisible(double worldX, double worldY, boolean relaxBounds) {
		getGraphComponent().makeVisible(worldX, worldY, relaxBounds);
	}
	
	protected void updateActiveGraph(MouseEvent mouse) {
		if( isActivated() && !isGraphLocked() ) {
			Graph root = getRootGraph();
			// Clicks leave the active graph as set by the press and release before them.
			if( mouse.getID() != MouseEvent.MOUSE_CLICKED )
				setActiveGraph(getHitTestWorker().getActiveGraph(root,
					mouse.getX(), mouse.getY()));
		}
	}
			
	public void eventDispatched(AWTEvent event) {
		if( isActivated() ) {
			int eventCode = event.getID();
			if( MouseEvent.MOUSE_FIRST <= eventCode &&
				eventCode <= MouseEvent.MOUSE_DRAGGED ) {
				MouseEvent mouse = (MouseEvent)event;
				setMousePosition(mouse.getX(), mouse.getY());
				updateActiveGraph(mouse);
				// Right-button events never reach the tool's own mouse handlers. Only press and
				// release go to the extra listener, and the tool's listener takes precedence over
				// the component's.
				if( (mouse.getModifiers() & InputEvent.BUTTON3_MASK) != 0 ) {
					ExtraMouseListener l = getExtraMouseListener();
					if( l == null ) l = getGraphComponent().getExtraMouseListener();
					if( l != null ) {
						switch( eventCode ) {
							case MouseEvent.MOUSE_PRESSED:
								// One press can match both checks, so abort may run twice.
								if( mouse.getClickCount() > 1 ) {
									abort();
									l.onMultiClick(mouse);
								}
								// The popup trigger is checked on both press and release because
								// AWT platforms differ on which event carries it.
								if( mouse.isPopupTrigger() ) {
									abort();	
									l.onPopup(mouse);
								}
								break;
							case MouseEvent.MOUSE_RELEASED:
								if( mouse.isPopupTrigger() ) {
									abort();	
									l.onPopup(mouse);
								}
								break;
						}
					}
				} else {
					switch( eventCode ) {
						case MouseEvent.MOUSE_CLICKED:
							onMouseClicked(mouse);
							break;
						case MouseEvent.MOUSE_PRESSED:
							onMousePressed(mouse);
							break;
						case MouseEvent.MOUSE_RELEASED:
							onMouseReleased(mouse);
							break;
						case MouseEvent.MOUSE_DRAGGED:
							onMouseDragged(mouse);
							break;
						case MouseEvent.MOUSE_MOVED:
							onMouseMoved(mouse);
							break;
						case MouseEvent.MOUSE_ENTERED:
							onMouseEntered(mouse);
							break;
						case MouseEvent.MOUSE_EXITED:
							onMouseExited(mouse);
							break;
					}
						
				}
			} else if( KeyEvent.KEY_FIRST <= eventCode && 
					   eventCode <= KeyEvent.KEY_LAST ) {
				KeyEvent keyevt = (KeyEvent)event;
				switch( eventCode ) {
					case KeyEvent.KEY_TYPED:
						onKeyTyped(keyevt);
						break;
					case KeyEvent.KEY_PRESSED:
						onKeyPressed(keyevt);
						break;
					case KeyEvent.KEY_RELEASED:
						onKeyReleased(keyevt);
						break;
				}
				// The escape check runs after the tool's key handlers, so a handler that consumes
				// the event keeps the operation running. isActivated is checked again because a
				// handler may have deactivated the tool.
				if( escCode == ABORT && !keyevt.isConsumed() &&
					keyevt.getKeyCode() == KeyEvent.VK_ESCAPE &&
					isActivated() ) {
					abort();
					keyevt.consume();
				}
			} else {
				onOtherEvent(event);
			}
		}
	}
		
	/**
	 * Reads the image resource fully before creating the cursor. If the resource is missing or
	 * cannot be read, the predefined cursor alt is returned.
	 */
	public Cursor newCursor(String imageFile, Point hotSpot, int alt) {
		try {
			byte[] buffer = new byte[512];
			BufferedInputStream in = new BufferedInputStream(getClass().
				getResourceAsStream(imageFile));
			ByteArrayOutputStream out = new ByteArrayOutputStream(2048);
			int read;
			while( (read = in.read(buffer)) != -1 ) 
				out.write(buffer, 0, read);
			in.close();
			Toolkit toolKit = Toolkit.getDefaultToolkit();
			Image image = toolKit.createImage(out.toByteArray());
			if( image != null )
				return toolKit.createCustomCursor(image, hotSpot, imageFile);
		} catch(IOException err) {}
		return Cursor.getPredefinedCursor(alt);
	}
}
