/*
 * Keeps an SmMap in step with DataCenter and switch property events, after the parent listener has
 * handled each event. DataCenter add events put switches, ISLs and NPV links on the map. Remove
 * events take off whatever node or link the map still holds. Purge tears the map down and
 * rediscovers its fabric, and events from an AbstractSwitch refresh that switch's node.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.map.actions.LayoutAction;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.DataCenter;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.Switch;

import java.beans.PropertyChangeEvent;

class DataCenterMapPropertyChangeListner extends LanMapPropertyChangeListner {

	public DataCenterMapPropertyChangeListner(SmMap map) {
		super(map);
	}

	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);

		String prop = event.getPropertyName();
		if(prop == null || prop.equals("")) return;
		Object obj = event.getSource();
		if(obj == null) {
			return;
		}
		MapLink l = null;
		MapNode n = null;
		Fabric f = null;
		if(obj instanceof DataCenter)
		{
			if(prop.equals("switchAdded"))
			{
				_map.setNeedLayout(true);
				_map.addSwitch((Switch)event.getNewValue());
			}			
			else if(prop.equals("islAdded"))
			{
				_map.addIsl((Isl)event.getNewValue());
			}			
			else if(prop.equals("npvLinkAdded"))
			{
				_map.addNpvLink((NpvLink)event.getNewValue());
			}			
			else if(prop.equals("switchRemoved"))
			{
				n = DataCenterMapFactory.getInstance().getNode((Switch)event.getOldValue());
				if(n != null) _map.removeNode(n);
			}			
			else if(prop.equals("islRemoved"))
			{
				l = _map.getLink((Isl)event.getOldValue());
				if(l != null) _map.removeLink(l);
			}			
			else if(prop.equals("npvLinkRemoved"))
			{
				l = _map.getLink((NpvLink)event.getOldValue());
				if(l != null) _map.removeLink(l);
			}			
			else if(prop.equals("purge"))
			{
				// The fabric is read before the map is stored and reset, then handed to
				// fabricDiscovered once this listener has unregistered from the DataCenter.
				f = _map.getFabric();
				LayoutAction.getInstance().cancel();
				_map.store(null);
				_map.resetData();
				DataCenter.getInstance().removePropertyChangeListener(this);
				_map.fabricDiscovered(f);
			}
		}			
		else if(obj instanceof AbstractSwitch)
		{
			// Update failures are only traced, so a bad switch event never propagates out of the
			// listener.
			try {
				n = DataCenterMapFactory.getInstance().getNode((AbstractSwitch)event.getSource());
				if(n != null) n.update();
			} catch ( Exception ex ) {
				if (_Logger.isTraceEnabled()) {
					_Logger.trace("logEmptyCatch - switch update", ex);
				}
			}
		}			
	}

}
