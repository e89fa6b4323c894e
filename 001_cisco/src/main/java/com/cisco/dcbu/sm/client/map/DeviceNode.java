/*
 * Base map node for devices: it ties a model object to the node and chooses the node's icon.
 * getRenderer picks an icon key from the node's state, builds a painter once per key into a static
 * cache shared by all device nodes, and adds a grayscale variant for dimmed nodes. The static menu
 * builders fill the array they are given only when it is null and return the result, so callers
 * must keep what is returned.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.TopologyNodePainter;
import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.map.actions.AttributesAction;
import com.cisco.dcbu.sm.client.map.actions.CopyAction;
import com.cisco.dcbu.sm.client.map.actions.DMMapAction;
import com.cisco.dcbu.sm.client.map.actions.LoginMapAction;
import com.cisco.dcbu.sm.client.map.actions.MiscMapActions;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.EndPort;

import java.awt.Image;
import java.util.HashMap;

import javax.swing.GrayFilter;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public abstract class DeviceNode extends MapNode {
	private Logger _logger = Logger.getLogger(getClass());

	// Constructor
	public DeviceNode(AbstractModelObject obj)
	{
		// setModel must come before getRenderer, which reads the model through isManageable. The
		// node is then stored as the model's user object, where DataCenterMapFactory lookups find
		// it and reset clears it.
		super(obj.hashCode(), obj.getName());
		setModel(obj);

		TopologyNodePainter painter = getRenderer();
		setIconSize(painter.getImageWidth(), painter.getImageWidth());

		// Cache
		obj.setUserObject(this);
	}

	public DeviceNode(EndPort device)
	{
		// When the port has an enclosure, the node stands for the enclosure: its name, model and
		// user object are the enclosure's, while the id still comes from the port's hash.
		super(device.hashCode(), device.getEnclosure() == null ?
				device.getName() : device.getEnclosure().getName());

		AbstractModelObject obj = device.getEnclosure() == null ? device : device.getEnclosure();
		setModel(obj);

		TopologyNodePainter painter = getRenderer();
		setIconSize(painter.getImageWidth(), painter.getImageWidth());

		// Cache
		obj.setUserObject(this);
	}

	/** Return the icon name for this node */
	public abstract String getIconName();

	public abstract String getKubrickIconName();

	public boolean isManageable()
	{
		// A model that is not an AbstractSwitch fails the cast, is logged and counts as
		// manageable; a null model also counts as manageable.
		AbstractSwitch dev = null;
		try {
			dev = (AbstractSwitch) getModel();
		}
		catch (Exception e) {
			_logger.error(e.getMessage(), e);
			return true;
		}
		return dev == null ? true : dev.isManageable();
	}

	public void actionDoubleClick()
	{
		// Check to make sure Element manager is enabled
		PerspectiveIf view = PerspectiveManager.getInstance().getView();
		if(view != null && view.isVisible("menu", "Element Manager"))
			DMMapAction.getInstance().deviceManager();
	}


	/**
	 * Kubrick paths choose a state in this order: unreachable if absent or dimmed, then unmanaged,
	 * then minor fault, else default. For example, a present, manageable CATSwitchNode with no
	 * faults at size string s gives icons/Device_route_switch_processor_3037_default_s.png.
	 * Classic mode loads getIconName scaled to getDefaultIconHeight.
	 */
	public Image getKubricIconImage(String sizeAsString) {
		Image image = null;
		String path = null;

		if(SmMap.isClassUseKubrickIcons()) {
			String kubrickIconName = getKubrickIconName();

			if ( isPresent() && !isDimmed()) {
				if(!isManageable()) {
					path = "icons/"+ kubrickIconName + "unmanaged_" + sizeAsString + ".png";			  
				} else {
					if(this.hasMinorFault()){
						path = "icons/"+ kubrickIconName+ "minor_" + sizeAsString + ".png";
					} else {
						path = "icons/"+ kubrickIconName+ "default_"  + sizeAsString + ".png";
					}	   
				}
			} else {
				path = "icons/"+ kubrickIconName+ "unreachable_" + sizeAsString + ".png";
			}

			image = Util.getIconImage(path);
		} else {

			path = "icons/" + getIconName();
			image = Util.getIconImage(path, getDefaultIconHeight());    
		}

		return image;

	}

	public TopologyNodePainter getRenderer()
	{
		if(_painters == null) {
			_painters = new HashMap();
		}
		// In classic mode the cache key is just getIconName, so every state shares one painter; in
		// Kubrick mode the key is the state-specific file name.
		String iconName = getIconName();
		TopologyNodePainter painter;
		if ( SmMap.isClassUseKubrickIcons()) {
			String kubrickIconName = getKubrickIconName();

			if ( isPresent() && !isDimmed()) {
				if(!isManageable()) {
					iconName = kubrickIconName+ "unmanaged_" + MapNode.getKubrickSizeAsString() + ".png";
				} else {
					if (hasMinorFault()) {
						iconName = kubrickIconName+ "minor_" + MapNode.getKubrickSizeAsString() + ".png";
					} else {
						iconName = kubrickIconName+ "default_"  + MapNode.getKubrickSizeAsString() + ".png";
					}
				}    
			} else {
				iconName = kubrickIconName+ "unreachable_" + MapNode.getKubrickSizeAsString() + ".png";
			}

		}

		painter = (TopologyNodePainter)_painters.get(iconName);

		// A cache miss loads the image using the same state rules that built the key and caches
		// the new painter under that key.
		if(painter == null) {
			String path = null;
			Image image = null;
			if ( SmMap.isClassUseKubrickIcons()) {
				String kubrickIconName = getKubrickIconName();

				if ( isPresent() && !isDimmed()) {
					if(!isManageable()) {
						path = "icons/"+ kubrickIconName+ "unmanaged_" + MapNode.getKubrickSizeAsString() + ".png";			  
					} else {
						if(this.hasMinorFault()){
							path = "icons/"+ kubrickIconName+ "minor_" + MapNode.getKubrickSizeAsString() + ".png";
						} else {
							path = "icons/"+ kubrickIconName+ "default_"  + MapNode.getKubrickSizeAsString() + ".png";
						}	   
					}
				} else {
					path = "icons/"+ kubrickIconName+ "unreachable_" + MapNode.getKubrickSizeAsString() + ".png";
				}

				image = Util.getIconImage(path);
			} else {

				path = "icons/" + getIconName();
				image = Util.getIconImage(path, getDefaultIconHeight());    
			}
			painter = new TopologyNodePainter(image);
			_painters.put(iconName, painter);
		}

		// Dimmed nodes use a second entry keyed with .DIM, holding a grayscale copy of the base
		// painter's image; a null image is passed through unchanged.
		if(isDimmed())
		{	
			Image image = painter.getImage(this);
			painter = (TopologyNodePainter) _painters.get(iconName + ".DIM");
			if ( painter == null ) {
				if (image != null) {
					image = GrayFilter.createDisabledImage(image);
				} 
				painter = new TopologyNodePainter(image);
				_painters.put(iconName+ ".DIM", painter);
			}
			return painter;
		}
		return painter;
	}


	/**
	 * Static, so painters are shared across all DeviceNode subclasses and created on the first
	 * getRenderer call that needs each key.
	 */
	private static HashMap _painters = null;

	public static JMenuItem[] getMenuItems(JMenuItem[] _menuItems) {

		if(_menuItems != null) return _menuItems;

		
		// Eight slots come before the inherited items: six actions, a null separator added only
		// when Copy is non-null, and Purge. For example, with 10 inherited items the array has 18
		// entries, with the inherited ones at 8 through 17. If Copy is null, Purge lands at 6 and
		// the inherited items start at 7, leaving the last slot null.
		JMenuItem[] mi = MapNode.getMenuItems(_menuItems);
		_menuItems = new JMenuItem[mi.length + 8];
		int l = 0;
		_menuItems[l++] = Util.createMenuItem("Device Attributes",
				"attributes", 
				"Device Attributes",
				AttributesAction.getInstance());
		_menuItems[l++] = Util.createMenuItem("Interface Attributes",
				"interfaceAttributes", 
				"Interface Attributes",
				AttributesAction.getInstance());
		_menuItems[l++] = Util.createMenuItem("Element Manager",
				"deviceManager", 
				"Element Manager",
				DMMapAction.getInstance());
		_menuItems[l++] = Util.createMenuItem("Command &Line Interface",
				"login", 
				"Command &Line Interface",
				LoginMapAction.getInstance());
		_menuItems[l++] = Util.createMenuItem("UCS Manager",
				"ucsManager", 
				"ucsManager",
				DMMapAction.getInstance());
		
		
		_menuItems[l++] = Util.createMenuItem("Copy",
				"copy", 
				"Copy",
				CopyAction.getInstance());
		if(_menuItems[l-1] != null) _menuItems[l++] = null;
		
		   
		
		_menuItems[l++] = Util.createMenuItem("Purge",
				"purge", 
				"Purge",
				MiscMapActions.getInstance());
        
		try
		{
			System.arraycopy(mi, 0, _menuItems, l, mi.length);
		}
		catch(Exception ex)
		{
		    l = 0;
		}

		return _menuItems;

	}
	
	public static JMenuItem[] getMenuItemsForTable(JMenuItem[] _menuItems) {

		if(_menuItems != null) return _menuItems;

		
		JMenuItem[] mi = new JMenuItem[0];
		// Six slots: four actions, a null separator and Purge; the appended array is empty, so no
		// inherited items follow.
		_menuItems = new JMenuItem[mi.length + 8-2];
		int l = 0;
		_menuItems[l++] = Util.createMenuItem("Device Attributes",
				"attributes", 
				"Device Attributes",
				AttributesAction.getInstance());
		_menuItems[l++] = Util.createMenuItem("Interface Attributes",
				"interfaceAttributes", 
				"Interface Attributes",
				AttributesAction.getInstance());
		_menuItems[l++] = Util.createMenuItem("Element Manager",
				"deviceManager", 
				"Element Manager",
				DMMapAction.getInstance());
		_menuItems[l++] = Util.createMenuItem("Command &Line Interface",
				"login", 
				"Command &Line Interface",
				LoginMapAction.getInstance());
				
		if(_menuItems[l-1] != null) _menuItems[l++] = null;
		
		   
		
		_menuItems[l++] = Util.createMenuItem("Purge",
				"purge", 
				"Purge",
				MiscMapActions.getInstance());
        
		try
		{
			System.arraycopy(mi, 0, _menuItems, l, mi.length);
		}
		catch(Exception ex)
		{
		    l = 0;
		}

		return _menuItems;

	}
	
}
