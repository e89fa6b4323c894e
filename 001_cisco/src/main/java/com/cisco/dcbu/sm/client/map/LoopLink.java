/*
 * Map link joining a switch node to a loop node, backed by a Hub model whose state picks the line
 * style and whose menu adds a device attributes entry.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.map.actions.AttributesAction;
import com.cisco.dcbu.sm.client.model.Hub;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;

import javax.swing.JMenuItem;

public class LoopLink extends MapLink
{
    public LoopLink(MapNode switchNode, MapNode loop, Hub model)
    {
    	super(switchNode, loop, 0);
        setModel(model); 
    }   
   
    /**
     * Dashed exactly when the hub is a cloud; the model must be a Hub.
     */
    public boolean isDashed()
    {
    	Hub h = (Hub)getModel();
    	if (h.isCloud())
    		return true;
   	
    	return false;
    }

	/**
	 * Dot-dashed when the hub's switch has the NPV feature flag enabled; a missing hub or switch
	 * gives false.
	 */
	@Override
	public boolean isDotDashed()
	{
		Hub h = (Hub)getModel();
		if (h == null)
			return false;
		
		Switch s = h.getSwitch();
		if (s == null)
			return false;
		
		if (s.isFeatureEnabled(AbstractSwitchBase.Feature.NPV.flag()))
			return true;
		
		return false;
	}
    
    public boolean isVisible()
    {
        boolean b = super.isVisible();
        if (!b)
            return b;
        return true;
    }
    
    public String getClassName()
    {
    	return "Loop";
    }

    /**
     * A non-null array is returned unchanged. Otherwise a new one is built with the attributes
     * item first, followed by every item from MapLink.getMenuItems, so it is one entry longer.
     */
    public static JMenuItem[] getMenuItems(JMenuItem[] _menuItems)
    {
        if (_menuItems != null)
            return _menuItems;
 
        JMenuItem[] mi = MapLink.getMenuItems(_menuItems);
        _menuItems  = new JMenuItem[mi.length + 1];
        
        int l = 0;
        _menuItems[l++] = Util.createMenuItem("Device Attributes", "attributes", "Device Attributes", 
                                                 AttributesAction.getInstance());
        // Append the base link menu items after the attributes item.
        try 
        {
            System.arraycopy(mi, 0, _menuItems, l, mi.length);
        } 
        catch (Exception e) 
        {
        	_Logger.trace("logEmptyCatch", e);
        }
        return _menuItems;
    }
}
