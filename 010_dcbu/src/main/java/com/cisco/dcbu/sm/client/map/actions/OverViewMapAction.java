package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.nm.esper.GraphComponent;
import com.cisco.nm.esper.action.JOverviewAction;
import com.cisco.nm.lib.winkit.BasicContainer;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * Menu action that shows or hides the overview of the selected map, falling back to
 * SmMap.getInstance() when none is selected. One shared _detach flag decides the mode for
 * whichever map is toggled.
 */
public class OverViewMapAction extends MapActionAdapter
{	
  /**
   * Lazy, unsynchronized singleton: two threads calling this at once could each create an
   * instance.
   */
  public static OverViewMapAction getInstance()
  {
    if (_Instance == null)
    {
      _Instance = new OverViewMapAction();
    }
    return _Instance;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {	  
	  toggleOverView();
  }
  
  public void toggleOverView()
  {
	  SmMap map = SmMap.getSelectedMap();
	  if (map == null) {
		  map = SmMap.getInstance();
	  }
	  toggleOverView(map);
  }
  
  public boolean isDetached() {
	  return _detach;
  }
  
  public void setDetached(boolean detach) {
	  _detach= detach;
  }
  
  /**
   * Toggling twice leaves the pane shown only if it was shown on entry. _detach is the same on
   * return as on entry.
   */
  public void setDetached(SmMap map, boolean detach) {
	  boolean oldDetach = _detach;
	  _detach = !_detach;              // toggle the detach state
	  toggleOverView(map);              // close the overviewPane of the current map
	  _detach = detach;                // use the requested mode for reopening
	  toggleOverView(map);              // open the overview pane of this map
	  _detach = oldDetach;             // restore the original detach state of this class
  }
  
  public void toggleOverView(SmMap map)
  {
	  	JOverviewAction _overviewAction = map.getWindow().getOverviewAction();
        // The shared flag is pushed to the map's action before every toggle, overriding any mode
        // set on that action earlier.
        _overviewAction.setDetached(_detach);
        if (_detach) {
        	_overviewAction.setOverviewTitle("Overview - " + map.getText());
        }
        ActionEvent e = new ActionEvent(BrowserFrame.getInstance(), 0, "overview");
        _overviewAction.actionPerformed(e);
		
        map.repaint(false); //make map aware of overview toggle action
  }

  
  public static boolean isOverViewDisplayed() {
	  SmMap map = SmMap.getSelectedMap();
	  if (map == null) {
		  map = SmMap.getInstance();
	  }
	  return isOverViewDisplayed(map);
  }
  
  public static boolean isOverViewDisplayed(SmMap map) {
	  JOverviewAction overviewAction = map.getWindow().getOverviewAction();
	  if (overviewAction.getOverviewDialog() != null && overviewAction.getOverviewDialog().isVisible())
		  return true;   // for detached view in its own window
	  // otherwise, look for this map's overview among the children of the graph component's parent container
	  GraphComponent gc = map.getGraphComponent();
	  boolean displayed = false;
	  try {
		  Container con = gc.asContainer().getParent();
		  Component[] comps = con.getComponents();
		  if (comps == null)
			  return displayed;

		  // Only the first BasicContainer child counts. The loop stops there even when that child
		  // is hidden.
		  for (int j=0; j<comps.length; j++) {
			  if (comps[j] instanceof BasicContainer) {
		    	if (comps[j].isVisible()) {
		    	  displayed = true;
		    	}
		    	break;
		      }
		  } 
	  } catch (Exception ex) 
	  {
		// if the parent container can't be searched, assume overview is not there
		_Logger.trace("logEmptyCatch", ex);	
	  }
      return displayed;
  }
  
  @Override
  public void validate(JMenuItem menuitem, TopologyGraph g)
  {
    // The item is always enabled. A menu item that is not a JCheckBoxMenuItem fails the cast,
    // which is only logged at trace.
    menuitem.setEnabled(true);
    try {
      ((JCheckBoxMenuItem)menuitem).setState(isOverViewDisplayed());
    }
    catch (Exception e) {
    	_Logger.trace("logEmptyCatch", e);
    }
  }

  private static OverViewMapAction _Instance = null; 
  private boolean _detach = false;  

  public static Logger _Logger = Logger.getLogger(OverViewMapAction.class);
}
