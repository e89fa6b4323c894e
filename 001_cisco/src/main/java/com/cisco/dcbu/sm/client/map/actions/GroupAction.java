/*
 * Opens the user-defined group editor for the fabric of the selected map, either to create a
 * switch or end-device group or to edit an existing group by name. menuSelected fills a submenu
 * with one item per editable group of the kind that matches the map selection. Each item uses the
 * group name as its action command and this singleton as its listener, so a click comes back
 * through actionPerformed to editGroup(String). validate enables the Group menu items only when a
 * non-SAN map with a fabric is selected.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.EditUserDefinedGroup;
import com.cisco.dcbu.sm.client.map.MapNode;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.UserDefinedGroup;
import com.cisco.dcbu.sm.client.model.UserDefinedGroupManager;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.GroupPK;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import org.apache.log4j.Logger;

/**
 * This creates a group action.
 */
@SuppressWarnings("serial")
public class GroupAction extends MapActionAdapter implements MenuListener
{
	/***************************************************************************
   	 * Singleton accessor.
   	 **************************************************************************/
	public static GroupAction getSharedInstance() 
	 {
        return getInstance();
     }

	/***************************************************************************
   	 * Singleton accessor.
   	 **************************************************************************/
	public static GroupAction getInstance()
	{
		if (_Instance == null)
		{
			_Instance = new GroupAction();
		}
		return _Instance;
	}

	/***************************************************************************
   	 * Event handling for this action.
   	 *
   	 * @param e
     *              ActionEvent object for the Action
   	 **************************************************************************/
	public void actionPerformed(ActionEvent e)
	{
		if (e == null)
		{
			return;
		}

		String command = e.getActionCommand();
		// NEW_SWITCH_GROUP opens the editor for a new group of type 1 and NEW_NXPORT_GROUP for
		// type 2. Any other command is taken as the name of an existing group, as set on the items
		// built in menuSelected, and a null command opens the editor with type 0.
		if (command != null)
	   	{
	   		if (command.equals(NEW_SWITCH_GROUP)){
	   			editGroup((short) 1); 
	   		}else if (command.equals(NEW_NXPORT_GROUP)){
	   			editGroup((short) 2); 
	   		}else{
	   			editGroup(command); 
	   		}
	   	}else {
			editGroup((short) 0);
		}
	}

	/***************************************************************************
	 * Edit group for the passed name.
	 **************************************************************************/
	private void editGroup(String groupName)
	{
		// Falls back to SmMap.getInstance() when no map is selected; when the map has no fabric,
		// the editor is not opened and an error dialog is shown instead.
		SmMap map = SmMap.getSelectedMap();
		if (map == null) {
			map = SmMap.getInstance();
		}			
		Fabric fabric = map.getFabric(); 
		
		if (fabric != null) {
			EditUserDefinedGroup eudg = new EditUserDefinedGroup((FabricPK)fabric.getPK(), groupName);
			eudg.setVisible(true);
		} else {
			JOptionPane.showMessageDialog(BrowserFrame.getInstance(),
					"All group members must be from the same fabric.",
					"Error",
					JOptionPane.ERROR_MESSAGE
					);
		}
	}
	
	/***************************************************************************
	 * Edit group for the passed groupPK.
	 **************************************************************************/	
	public void editGroup(GroupPK groupPK){
		UserDefinedGroupManager.getInstance();

		// Unlike the other editGroup overloads, this one takes the fabric from the group key
		// itself, so no map selection is needed.
		EditUserDefinedGroup eudg = new EditUserDefinedGroup(groupPK.getFabricPK(), groupPK.getName());
		eudg.setVisible(true);
	}

	/***************************************************************************
	 * Edit group.
	 **************************************************************************/
	public void editGroup(short type){ 
		SmMap map = SmMap.getSelectedMap();
		if (map == null) {
			map = SmMap.getInstance();
		}			
		
		Fabric fabric = map.getFabric();

		if (fabric != null) {
			// The short type goes to the editor unchanged; actionPerformed passes 1 for switch
			// groups, 2 for end-device groups and 0 when no command is given.
			EditUserDefinedGroup eudg = new EditUserDefinedGroup((FabricPK)fabric.getPK(),type);
			eudg.setVisible(true);
		} else {
			JOptionPane.showMessageDialog(	BrowserFrame.getInstance(),
											"All group members must be from the same fabric.",
											"Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/***************************************************************************
	 * Validates the menu items.
	 **************************************************************************/
	public void validate(JMenuItem mi, TopologyGraph g)
	{
		String tag1 = "Group";
		// Only items whose text begins with "Group" are changed; all others keep their enabled
		// state.
		if(mi.getText().startsWith(tag1)){
			SmMap map = SmMap.getSelectedMap();
			if(map == null || map.getFabric() == null || map.isSanMap()){
				mi.setEnabled(false);
			}else{
				mi.setEnabled(true);
			}
		}
	}

	/***************************************************************************
	 * MenuCanceled  
	 **************************************************************************/
	public void menuCanceled(MenuEvent e){}
	
	/***************************************************************************
	 * MenuDeselected
	 **************************************************************************/
	public void menuDeselected(MenuEvent e){}
	
	/***************************************************************************
	 * MenuSelected
	 **************************************************************************/
	@SuppressWarnings("deprecation")
	public void menuSelected(MenuEvent e)
	{
		ArrayList groups = null;		
		
		JMenu m = (JMenu)e.getSource();
		
		SmMap map = SmMap.getSelectedMap();
		// If the map has no fabric, pk stays null and is passed to getGroups as it is.
		Fabric fabric = map.getFabric();
		FabricPK pk = null;
		if (fabric != null) {
		    pk = (FabricPK)fabric.getPK();
		}
		
		// Groups of type 2 are listed when any selected node is an end device and groups of type 1
		// otherwise; an empty selection counts as switches.
		if(isEndDeviceTypeSelected()){
			groups = UserDefinedGroupManager.getInstance().getGroups(pk,(short) 2);
		}else{
			groups = UserDefinedGroupManager.getInstance().getGroups(pk,(short) 1);
		}
		String cmd = m.getText();		
		// The Group menu itself is not rebuilt. Its second item is enabled only when at least one
		// group exists, and if the menu has fewer items the exception is logged and ignored.
		if(cmd.startsWith("Group")){
			try{
				m.getItem(1).setEnabled(groups.size() != 0);
			}catch(Exception ex){ _Logger.trace("logEmptyCatch",ex); }
			return;
		}

		// Any other submenu is cleared and rebuilt on each selection, and groups that are not
		// editable are skipped, so an empty or all-read-only list leaves it empty.
		m.removeAll();
		if(groups.size() == 0){
			return;
		}

		for(int i=0; i<groups.size(); i++){
			UserDefinedGroup group = (UserDefinedGroup)groups.get(i);
			if(!group.isEditable()){
				continue;
			}
			m.add(Util.createMenuItem(group.getName(),group.getName(), GroupAction.getInstance()));
		}
	}

	/***************************************************************************
	 * Checks if any of the selected nodes are of an end device type.
	 **************************************************************************/
	private boolean isEndDeviceTypeSelected()
	{
		SmMap map = SmMap.getSelectedMap();
		ArrayList mapNodes = map.getSelectedNodes();
		// Returns true at the first selected node whose model is set and is not a Switch; nodes
		// with no model are skipped, so a selection of switches only, or no selection, gives
		// false.
		if(mapNodes == null || mapNodes.size() <= 0){ return false; }
		
		for(int i=0; i<mapNodes.size(); i++){
			MapNode n = (MapNode)mapNodes.get(i);
			if(n.getModel() != null && !(n.getModel() instanceof Switch)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Action commands that actionPerformed compares against to choose a new group's type.
	 */
	public static final String NEW_SWITCH_GROUP = "createSwitchGroup";
	public static final String NEW_NXPORT_GROUP = "createNxPortGroup";
	private static GroupAction _Instance = null;
	public static Logger _Logger = Logger.getLogger(GroupAction.class);
}
