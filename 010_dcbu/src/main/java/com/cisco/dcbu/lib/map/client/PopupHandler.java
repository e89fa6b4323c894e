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

/*
 * Shows the topology popup menu and keeps the graph locked while it is visible.
 */
public class PopupHandler extends ExtraMouseAdapter
{
  //-- onPopup --------------------------------------------------------
  public void onPopup(MouseEvent event)
  {
    // Only graph components are handled; other sources are ignored.
    if (!(event.getSource() instanceof GraphComponent)) return;

    GraphComponent esperComponent = (GraphComponent) event.getSource();

    // Only one popup is shown at a time; the old one is hidden even when this event is not a popup
    // trigger.
    if( ( _previousPopup != null) && _previousPopup.isVisible() )
    {
      _previousPopup.setVisible(false);
      esperComponent.asContainer().repaint();
      _previousPopup = null;
    }

    Graph graph = ((GraphComponentTool) esperComponent.getActiveTool()).getActiveGraph();

    if ((graph != null) && event.isPopupTrigger())
    {
      int x = event.getX();
      int y = event.getY();
      
      HitTestWorker hitter = esperComponent.getHitTestWorker();
      Object object = hitter.getTopObjectAt(graph, x, y);
      JPopupMenu popup = null;
      boolean repaint = true;
      if (object == null)
      {
        // A click on empty space gets the background menu, with no member.
        popup = TopologyWindow.getPopup(esperComponent, null);
      }
      else
      {
        BaseObject member = (BaseObject) object;
        // A click on a label acts on its owning node; a label with no owner is used as it is.
        if (member instanceof NodeLabel)
        {
          Node n = ((NodeLabel)member).getOwner();
          if (n != null)
            member = n;
        }
        // Clicking an object that is already selected keeps the whole selection, so the menu
        // applies to all of it.
        if (!member.isSelected())
        {
          if (event.isShiftDown() || event.isControlDown())
          {
            // handle the simple case: ctrl / shift is down so simply add the
            // newly shift-clicked object to the existing selected objects
            member.setSelected(true);
          }
          else
          {
            // ctrl/shift is not down so clear out all the selected objects,
            // then select only the object under the cursor
            esperComponent.getSelectionWorker().removeAllFromSelected(graph);
            member.setSelected(true);
          }
        }
        popup = TopologyWindow.getPopup(esperComponent, member);
      }
      // lock the graph while the popup is visible and restore the previous
      // lock state once it goes away
      if ((popup != null) && (esperComponent.getActiveTool() instanceof GraphComponentTool))
      {
        GraphComponentTool tool = ((GraphComponentTool)esperComponent.getActiveTool());

        // The unlocker records the lock state now, before the popup locks the graph.
        GraphUnlocker unlocker = new GraphUnlocker(tool);
        popup.addPopupMenuListener(unlocker);
      }
      if (popup != null)
      {
        popup.show((Component) esperComponent, x, y);
        popup.setVisible(true);
        _previousPopup = popup;
        // Consumed so other handlers do not also act on the popup trigger.
        event.consume();
      }

      if (repaint)
      {
        esperComponent.asContainer().repaint();
        if (popup != null)
          popup.repaint();
      }

    }
  }


  //-- hidePreviousPopup --------------------------------------------------------
  static void hidePreviousPopup()
  {
    // Unlike onPopup, this does not repaint the graph.
    if ((_previousPopup != null) && _previousPopup.isVisible())
    {
      _previousPopup.setVisible(false);
      _previousPopup = null;
    }
  }

  // locks the graph while the popup menu is visible and restores
  // the previous lock state when it is hidden or cancelled
  private static class GraphUnlocker implements PopupMenuListener
  {
    boolean lock;
    GraphComponentTool tool;
    public GraphUnlocker(GraphComponentTool tool)
    {
      this.tool = tool;
      lock = tool.isGraphLocked();
    }
    public void popupMenuWillBecomeVisible(PopupMenuEvent evt)
    {
      tool.setGraphLocked(true);
    }
    public void popupMenuWillBecomeInvisible(PopupMenuEvent evt)
    {
      tool.setGraphLocked(lock);
      return;
    }
    public void popupMenuCanceled(PopupMenuEvent evt)
    {
      tool.setGraphLocked(lock);
      return;
    }
  }

  /**
   * Static, so one popup is tracked across all graph components.
   */
  static JPopupMenu _previousPopup = null;

}
