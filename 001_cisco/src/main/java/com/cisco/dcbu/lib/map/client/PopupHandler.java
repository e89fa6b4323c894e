/*
 * Shows a context menu when a popup event comes from a GraphComponent whose active tool has a
 * graph. It first hides any menu still open, then hit-tests the graph at the cursor and adjusts
 * the selection. It then asks TopologyWindow for a menu for the hit member, or for the graph when
 * nothing is hit. The static _previousPopup field holds the last menu shown and is shared with
 * hidePreviousPopup. GraphUnlocker ties the tool's graph lock to that menu's visibility.
 */
package com.cisco.dcbu.lib.map.client;

import com.cisco.nm.esper.GraphComponent;
import com.cisco.nm.esper.HitTestWorker;
import com.cisco.nm.esper.model.BaseObject;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.NodeLabel;
import com.cisco.nm.esper.tool.GraphComponentTool;
import com.cisco.nm.esper.tool.event.ExtraMouseAdapter;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * This class is the popup handler for Topology View.
 * <p>
 * The handler captures the mouse event to popup a context menu for the object
 * under the cursor, or for the graph itself when nothing is hit. While the
 * menu is visible, the graph of the active tool is kept locked.
 * </p>
 */
public class PopupHandler extends ExtraMouseAdapter {
	public PopupHandler() {
	}

	@Override
	public void onPopup(MouseEvent event) {
		if (event.getSource() instanceof GraphComponent) {
			GraphComponent comp = (GraphComponent) event.getSource();
			// An earlier menu is hidden before the trigger check, so even an event that shows no
			// new menu still closes the old one.
			if (_previousPopup != null && _previousPopup.isVisible()) {
				_previousPopup.setVisible(false);
				comp.asContainer().repaint();
				_previousPopup = null;
			}
			GraphComponentTool tool = (GraphComponentTool) comp.getActiveTool();
			Graph graph = tool.getActiveGraph();
			boolean bRepaint = true;

			if (graph != null) {
				// Only the event the platform reports as the popup trigger goes on; other press or
				// release events return here.
				if (!event.isPopupTrigger())
					return;

				int x = event.getX();
				int y = event.getY();
				HitTestWorker worker = comp.getHitTestWorker();
				Object hit = worker.getTopObjectAt(graph, x, y);
				JPopupMenu popup = null;
				if (hit == null) {
					popup = TopologyWindow.getPopup(comp, null);
				} else {
					BaseObject member = (BaseObject) hit;
					// a node label acts on behalf of its owning node
					if (member instanceof NodeLabel) {
						Node n = ((NodeLabel) member).getOwner();
						if (n != null)
							member = n;
					}

					// An already selected member keeps the current selection, so a menu over a
					// multi-selection acts on all of it. Otherwise Shift or Ctrl adds the member
					// to the selection, and a plain click clears the selection first.
					if (!member.isSelected()) {
						if (event.isShiftDown() || event.isControlDown()) {
							member.setSelected(true);
						} else {
							comp.getSelectionWorker()
									.removeAllFromSelected(graph);
							member.setSelected(true);
						}
					}
					popup = TopologyWindow.getPopup(comp, member);
				}

				if (popup != null) {
					// The active tool is read again, and a listener is attached only when it is a
					// GraphComponentTool.
					if (comp.getActiveTool() instanceof GraphComponentTool) {
						GraphComponentTool tool1 = (GraphComponentTool) comp
								.getActiveTool();
						PopupMenuListener listener = new GraphUnlocker(tool1);
						popup.addPopupMenuListener(listener);
					}
					popup.show((Component) comp, x, y);
					popup.setVisible(true);
					_previousPopup = popup;

					// The event is consumed only when a menu was actually shown.
					event.consume();
				}

				if (bRepaint) {
					comp.asContainer().repaint();
					if (popup != null) {
						popup.repaint();
					}
				}

			}
		}
	}

	/**
	 * Unlike onPopup, this does not repaint the component after hiding the menu.
	 */
	static void hidePreviousPopup() {
		if (_previousPopup != null && _previousPopup.isVisible()) {
			_previousPopup.setVisible(false);
			_previousPopup = null;
		}
	}

    private static class GraphUnlocker implements PopupMenuListener {
		/**
		 * The lock state is captured when the listener is built, before the menu appears; hiding
		 * or cancelling the menu restores that captured value rather than unlocking outright.
		 */
		public GraphUnlocker(GraphComponentTool tool) {
			this.tool = tool;
			this.lock = tool.isGraphLocked();
		}

		public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
			tool.setGraphLocked(true);
		}

		public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
			tool.setGraphLocked(lock);
		}

		public void popupMenuCanceled(PopupMenuEvent event) {
			tool.setGraphLocked(lock);
		}

		boolean lock;

		GraphComponentTool tool;
	}

	/**
	 * Static, so every PopupHandler instance and hidePreviousPopup see the same last menu.
	 */
	static JPopupMenu _previousPopup = null;

}
