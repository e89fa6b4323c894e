/*
 * Mouse selection tool for topology views. The constructor installs gesture tools. eventDispatched
 * sends popup-trigger presses and releases to an ExtraMouseListener and passes all other events to
 * SelectorTool. onMousePressed picks what is under the pointer in the order graph, node, node
 * label, edge label, edge, then updates the selection, hit object and mode. It also stores in
 * _containerGraph the expanded subgraph under the point, which getOnGraphLocation consults.
 * Repaints are queued on the Swing event thread after both press and release.
 */
package com.cisco.dcbu.lib.map.client;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.nm.esper.SelectionWorker;
import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.EdgeLabel;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.GraphMember;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.NodeLabel;
import com.cisco.nm.esper.tool.SelectorTool;
import com.cisco.nm.esper.tool.event.ExtraMouseListener;

import java.awt.AWTEvent;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * TopologySelectorTool is a class extends standard SelectorTool in Esper.
 * 
 * It installs the topology drag tool and a drag selector tool as gesture
 * tools and customizes selection and hit handling.
 */
public class TopologySelectorTool extends SelectorTool {
  public TopologySelectorTool() {
    // Gestures 1 and 4 get no tool; 2 gets the shared TopologyDragTool and 0 a new
    // DragSelectorTool. onMousePressed casts gesture 2's tool to TopologyDragTool.
    this.setToolForGesture(null, 1);
    this.setToolForGesture(null, 4);
    this.setToolForGesture(TopologyDragTool.getInstance(), 2);
    this.setToolForGesture(new DragSelectorTool(), 0);
    this.setLabelOwnerSelected(true);
  }

  public Graph getContainerGraph() {
    return _containerGraph;
  }

  @Override
  public void eventDispatched(AWTEvent event) {
    if (this.isActivated()) {
      int type = event.getID();

      if (MouseEvent.MOUSE_FIRST <= type
          && type <= MouseEvent.MOUSE_LAST) {
        MouseEvent e = (MouseEvent) event;

        // The mouse position and active graph are updated for every mouse event, including popup
        // triggers that return before reaching super.
        this.setMousePosition(e.getX(), e.getY());
        this.updateActiveGraph(e);

        // Because this check already holds, a pressed popup trigger with a click count above 1
        // reaches both onMultiClick and onPopup.
        if (e.isPopupTrigger()) {
          ExtraMouseListener mouseInfo = this.getExtraMouseListener();

          if (mouseInfo == null) {
            mouseInfo = this.getGraphComponent().getExtraMouseListener();
          }

          if (mouseInfo != null) {
            switch (type) {
              case MouseEvent.MOUSE_PRESSED:
                if (e.getClickCount() > 1) {
                  this.abort();
                  mouseInfo.onMultiClick(e);
                }
                
                if (e.isPopupTrigger()) {
                  this.abort();
                  mouseInfo.onPopup(e);
                }

                // Returning keeps popup presses and releases away from super. Other popup-trigger
                // event types, or cases with no listener, still fall through to super.
                return;
              case MouseEvent.MOUSE_RELEASED:
                if (e.isPopupTrigger()) {
                  this.abort();
                  mouseInfo.onPopup(e);
                }   

                return;
            } // end switch
          }
        }
      }
    }

    super.eventDispatched(event);
  }

  @Override
  public int getOnGraphLocation(int x, int y) {
    // The super result is computed in every case. When the root graph is the container, the answer
    // is -1. Otherwise codes 4, 5, 6 and 7 become 12; for example, 5 inside an expanded subgraph
    // yields 12.
    int result = super.getOnGraphLocation(x, y);

    if (this.getRootGraph() == _containerGraph)
      return -1;

    if (result == 7 || 
        result == 5 || 
        result == 6 || 
        result == 4){
      result = 12;
    }

    return result;
  }

  void updateContainerGraph(int x, int y) {
    // r is borrowed from the shared RectPool and handed back after the scan.
    Rectangle r = RectPool.INSTANCE.checkRectOut();
    TopologyGraph g = null;

    // default to the root graph unless an expanded sub graph contains the point
    _containerGraph = this.getRootGraph();

    if (this.getRootGraph() != null && this.getRootGraph().graphs() != null) {
      Iterator itor1 = this.getRootGraph().graphs().iterator();

      // The first expanded child whose painted bounds, under the current transform, contain the
      // point becomes the container. Collapsed children are skipped, and each child is cast to
      // TopologyGraph.
      while (itor1.hasNext()) {
        g = (TopologyGraph) itor1.next();

        if (!g.isExpanded())
          continue;

        g.getPainter().getBounds(g, this.getTransform(), r);

        if (r.contains(x, y)) {
          _containerGraph = g;

          break;
        }
      }

      RectPool.INSTANCE.checkRectIn(r);
    }

    if (_containerGraph == null) {
      _containerGraph = this.getRootGraph();
    }
  }

  /**
   * Updates the selection for the hit object according to the modifiers:
   * ctrl toggles, shift adds, otherwise the selection is replaced.
   */
  protected void select(GraphMember object, int modifier) {

    SelectionWorker selector = this.getGraphComponent().getSelectionWorker();
    boolean needRepaint = false;

    // CTRL takes precedence over SHIFT: CTRL+SHIFT toggles. A null object with CTRL or SHIFT
    // changes nothing.
    if ((modifier & InputEvent.CTRL_MASK) != 0) {
      // Toggle selection
      if (object != null) {
        object.setSelected(!object.isSelected());
        needRepaint = true;
      }
    }
    else if ((modifier & InputEvent.SHIFT_MASK) != 0) {
      // Add selection
      if (object != null && !object.isSelected()) {
        object.setSelected(true);
        needRepaint = true;
      }
    }
    else {
      // Replace selection
      if (object == null) {
        // Clicking nothing clears every selection under the root graph, repainting only if
        // removeAllFromSelected reports a change.
        needRepaint = selector.removeAllFromSelected(this.getRootGraph());
      }
      else {
        selector.removeAllFromSelected(this.getRootGraph());
        object.setSelected(true);
        needRepaint = true;
      }
    }
    
    // A label's owner takes the label's new selected state. Null matches neither branch.
    if (isLabelOwnerSelected()) {
      if (object instanceof NodeLabel) {
        ((NodeLabel) object).getOwner().setSelected(object.isSelected());
      } else if (object instanceof EdgeLabel) {
        ((EdgeLabel) object).getOwner().setSelected(object.isSelected());
      }
    }
    
    if (needRepaint) {
      this.getGraphComponent().asContainer().repaint();
    }
  }

  /**
   * Releases the drag tool first, with exceptions logged, so a pending drag is ended before the
   * new hit is resolved. Mode numbers are passed through unchanged to SelectorTool.
   */
  public void onMousePressed(MouseEvent e) {
    // let the drag tool finish any previous drag
    try {
      ((TopologyDragTool) this.getToolForGesture(2))
          .onMouseReleased(e);
    } catch (Exception e2) {
      _Logger.trace("logEmptyCatch - getToolForGesture", e2);
    }

    int x = e.getX(), y = e.getY();

    PopupHandler.hidePreviousPopup();

    this.setMouseX(x);
    this.setMouseY(y);

    // The graph hit is taken before updateContainerGraph runs, but both use the same point.
    Graph g = this.getTopGraphAt(x, y);
    updateContainerGraph(x, y);

    if (g != null) {
      this.setHitObject(g);
      this.select(g, e.getModifiers());

      this.setMode(2);
    }
    else {
      Node n = this.getTopNodeAt(x, y);

      if (n != null) {
        // For a node, its label is what gets selected while the node itself becomes the hit
        // object, so with label-owner selection on the node follows the label.
        NodeLabel label = ((TopologyNode) n).getNodeLabel();

        this.select(label, e.getModifiers());
        this.setHitObject(n);

        // A CTRL click that just deselected the label gets an immediate repaint as well as the
        // queued one.
        if (!label.isSelected() &&
            (e.getModifiers() & InputEvent.CTRL_MASK) != 0) {
          this.getGraphComponent().asContainer().repaint();
        }

        // hit codes 4..11 are the node's handles
        int handle = ((TopologyNode) n).getHitCode(x, y, this.getTransform());

        // Hit codes 4 to 11 select mode 1; any other code selects mode 2 and shows the action
        // cursor.
        if (handle >= 4 && handle <= 11) {
          this.setMode(1);
        }
        else {
          this.setMode(2);
          this.getGraphComponent().asContainer().setCursor(this.getActionCursor());
        }
      }
      else {
        NodeLabel label = this.getTopNodeLabelAt(x, y);

        if (label != null) {
          this.setHitObject(label.getOwner());
          this.select(label, e.getModifiers());

          if (!label.isSelected() &&
              (e.getModifiers() & InputEvent.CTRL_MASK) != 0) {
            this.getGraphComponent().asContainer().repaint();
          }

          // The hit object is the label's owner; mode 2 if that owner is selected after select,
          // otherwise mode 6.
          if (label.getOwner().isSelected()) {
            this.setMode(2);
          }
          else {
            this.setMode(6);
          }
        }
        else {
          EdgeLabel edgeLabel = this.getTopEdgeLabelAt(x, y);

          if (edgeLabel != null) {
            this.setHitObject(edgeLabel);
            this.select(edgeLabel, e.getModifiers());

            this.setMode(2);
          }
          else {
            Edge ee = this.getTopEdgeAt(x, y);

            // Empty space clears the selection, releases the drag tool again, marks the whole
            // component dirty and enters mode 5 with no hit object.
            if (ee == null) {
              // need unselect items when drawing a rect selector
              try {
                this.getGraphComponent().getSelectionWorker().removeAllFromSelected(this.getRootGraph());
                ((TopologyDragTool) this.getToolForGesture(2))
                .onMouseReleased(e);
                this.getGraphComponent().markCompletelyDirty();
              } catch (Exception e3) {
                _Logger.trace("logEmptyCatch - markCompletelyDirty", e3);
              }

              this.setMode(5);
              this.setHitObject(null);
            }
            else {
              this.setHitObject(ee);
              this.select(ee, e.getModifiers());

              // A hit edge is selected and the tool enters mode 4.
              this.setMode(4);
            }
          }
        }
      }
    }

    // repaint once the pending events have been handled
    SwingUtilities.invokeLater(new Runnable() {

      // Runs after the events already queued, so the repaint reflects the selection and mode set
      // above.
      public void run() {
        try {
          TopologySelectorTool.this.getGraphComponent().asContainer().repaint();
        } catch (Exception e) {
          _Logger.trace("logEmptyCatch - repaint", e);
        }
      }
    });
  }

  @Override
  public void onMouseReleased(MouseEvent e) {
    super.onMouseReleased(e);

    SwingUtilities.invokeLater(new Runnable() {

      public void run() {
        try {
          // The whole component is marked dirty before the queued repaint, after super has
          // finished its release handling.
          TopologySelectorTool.this.getGraphComponent().markCompletelyDirty();
          TopologySelectorTool.this.getGraphComponent().asContainer().repaint();
        } catch (Exception e) {
          _Logger.trace("logEmptyCatch - TopologySelectorTool.onMouseReleased() repaint", e);
        }
      }
    });
  }

  /**
   * Reset by updateContainerGraph on each press; null until the first press.
   */
  Graph _containerGraph = null;

  public static Logger _Logger = Logger.getLogger(TopologySelectorTool.class);
}
