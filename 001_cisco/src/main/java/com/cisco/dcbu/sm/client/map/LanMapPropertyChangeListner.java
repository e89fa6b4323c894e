/*
 * Keeps an SmMap in step with Lan and switch property events. Lan events add or remove switch
 * nodes and ISL links, and switch events refresh the matching node. An endOfEvents event closes a
 * batch by relaying out or repainting. Adding a switch marks the map as needing layout, which the
 * next endOfEvents acts on.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.EthIsl;
import com.cisco.dcbu.sm.client.model.EthSwitch;
import com.cisco.dcbu.sm.client.model.Lan;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.apache.log4j.Logger;

class LanMapPropertyChangeListner implements PropertyChangeListener
{
	SmMap _map = null;
	public static Logger _Logger = Logger.getLogger(LanMapPropertyChangeListner.class);
    public LanMapPropertyChangeListner(SmMap map)
    {
        _map = map;    
    }
    
    public void propertyChange(PropertyChangeEvent event)
    {
    	String prop = event.getPropertyName();
        // Events without a name are dropped before the source is read.
        if (prop == null || prop.equals(""))
        {
            return;
        }   
        // Handled before the source check, so any source works; relayout needs both the map's flag
        // and the global setting, otherwise the map only repaints.
        if (prop.equals("endOfEvents"))
        {
            if (_map._needLayout && SmMap.isLayoutNewDevices())
            {
                _map.relayout(true);
            }
            else
            {
                _map.repaint(false);
            }
            return;
        }
        Object obj = event.getSource();
        if (obj == null)
        {
            return;
        }
        if (obj instanceof Lan)
        {
        	if (prop.equals("ethSwitchAdded"))
        	{
        		_map.setNeedLayout(true);
        		_map.addSwitch((EthSwitch)event.getNewValue());
        	}
            else if (prop.equals("ethIslAdded"))
            {
            	// Adding an ISL leaves the layout flag unchanged.
            	_map.addIsl((EthIsl)event.getNewValue());
            }
            else if (prop.equals("ethSwitchRemoved"))
            {
	       		MapNode n = null;
	       				
	       		// The node is found through the factory matching the map kind; for other maps n
	       		// stays null and nothing is removed.
	       		if(_map.isDataCenterMap())
	       			n = DataCenterMapFactory.getInstance().getNode((EthSwitch)(event.getOldValue()));
	       		else if(_map.isLanMap())
	       			n= LanMapFactory.getInstance().getNode((EthSwitch)(event.getOldValue()));

	       		if (n != null)
	       		{
	       			_map.removeNode(n);
	       		}
            }
            else if (prop.equals("ethIslRemoved"))
            {
       			MapLink l = _map.getLink((EthIsl)event.getOldValue());
       			if (l != null)
	       			_map.removeLink(l);
	       		
            }
        }
        else if (obj instanceof AbstractSwitch)
        {
            try
            {
				MapNode n = null;
				n = LanMapFactory.getInstance().getNode((AbstractSwitch)event.getSource());
				if (n != null)
				{
					n.update();
				}
			}
            catch (Exception ex)
            {
                if(_Logger.isTraceEnabled()) {
                	_Logger.trace("logEmptyCatch - switch update", ex);
                }
            }
        }
   }
}
