/*
 * Fixes or unfixes the map positions of topology nodes in the selected map. For the fixAll and
 * unfixAll commands, actionPerformed applies the choice to the whole map. For any other command it
 * applies the check box state of the menu item that fired to each selected node. validate sets
 * that check box to match the current selection.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.sm.client.map.SmMap;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * It fixes/unfixes the location of the selected nodes of the topology graph.
 */
@SuppressWarnings("serial")
public class FixLocationMapAction extends MapActionAdapter {

	/***************************************************************************
	 * Singleton accessor.
	 **************************************************************************/
	public static FixLocationMapAction getInstance()
	{
		if(_Instance == null){
			_Instance = new FixLocationMapAction();
		}
		return _Instance;
	}

	/***************************************************************************
	 * Fixes or unfixes node locations according to the action command.
	 **************************************************************************/
	public void actionPerformed(ActionEvent e)
	{
		String cmd = e.getActionCommand();
		SmMap map = SmMap.getSelectedMap();
		try{ 
			// The layout name is refreshed before any change; a failure here is logged at trace
			// level and does not stop the action.
			map.updateLayoutName();
		}catch(Exception ex){ _Logger.trace("logEmptyCatch",ex); }
		//Fix or unfix all
		if(cmd.equals("fixAll")){
			map.setLocationFixed(true, true);
			return;
		}
		if(cmd.equals("unfixAll")){
			map.setLocationFixed(false, true);
			return;
		}

		ArrayList nodes = map.getSelectedNodes();
		if(nodes.size() == 0){
			return;
		}

		// Fixing is the default when the event source is not a JCheckBoxMenuItem; otherwise the
		// item's state after the click decides, so checking fixes the nodes and unchecking frees
		// them.
		boolean fix = true;
		try{
			fix = (((JCheckBoxMenuItem)e.getSource()).getState());
		}catch(Exception ex){ _Logger.trace("logEmptyCatch",ex); }

		for(int i=0; i<nodes.size(); i++){
			TopologyNode n = (TopologyNode)nodes.get(i);
			if(n == null)
				continue;

			n.setLocationFixed(fix);
		}
	}

	/***************************************************************************
	 * Validates the menu items.
	 **************************************************************************/
	public void validate(JMenuItem menuItem,TopologyGraph g)
	{
		if(g == null)
			g = SmMap.getSelectedMap();

		ArrayList nodes = g.getSelectedNodes();
		if(nodes.size() == 0){
			return;
		}

		boolean fix = true;
		// The item ends up checked only if every non-null selected node is already fixed; one free
		// node unchecks it, and an empty selection returns early and leaves the item untouched.
		for(int i=0; i<nodes.size(); i++){
			TopologyNode n = (TopologyNode)nodes.get(i);
			if(n == null){
				continue;
			}

			if(!n.isLocationFixed()){
				fix = false;
				break;
			}
		}

		try{
			if(menuItem instanceof JCheckBoxMenuItem){
				((JCheckBoxMenuItem)menuItem).setState(fix);
			}
		}catch(Exception ex){ _Logger.trace("logEmptyCatch",ex); }
	}

	private static FixLocationMapAction _Instance = null;

	public static Logger _Logger = Logger.getLogger(FixLocationMapAction.class);
}
