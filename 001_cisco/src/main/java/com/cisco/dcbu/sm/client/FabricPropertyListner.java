/*
 * Keeps the shared MIB variable format state in step with fabric changes. When a fabric is added,
 * ClientController initializes the format once. When the fabric that owns the switch held in
 * MibVariableFormat._IfIndexIf is removed, that switch is cleared from the four static holders and
 * the format is built again. On an snmpPeer change it retries initialization and unregisters
 * itself from the switch's fabric once ClientController._MibVariableFormatInited is true.
 */
package com.cisco.dcbu.sm.client;

import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.MibVariableSet;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * PropertyListener of fabric property.
 */
class FabricPropertyListner implements PropertyChangeListener
{

	
	public void propertyChange(PropertyChangeEvent event)
	{
		Object obj = event.getSource();
		if(obj == null)
			return;
		String prop = event.getPropertyName();
		if(prop == null || prop.equals(""))
			return;
		ClientController._Logger.debug("FabricPropertyListner.propertyChange() prop="+prop);
		if (prop.equals ("fabricAdded") ||
			prop.equals("fabricAddedForResync") )
		{
			if (ClientController._MibVariableFormatInited == false)
				ClientController.getInstance().initMibVariableFormat();
		} else if(prop.equals("fabricRemoved") ||
				prop.equals("fabricRemovedForResync")) {
			if (ClientController._MibVariableFormatInited == false)
				return;
			try{
				// A failed cast here lands in the catch below, which clears the inited flag so
				// that a later event retries initialization.
				Switch sw = (Switch) MibVariableFormat._IfIndexIf;
				if ((sw != null) &&
					(sw.getFabric() != null) &&
					(sw.getFabric().equals ((Fabric) event.getOldValue ())))
				{
					ClientController._MibVariableFormatInited=false;
					MibVariableFormat._IfIndexIf = null;
					MibVariableSet._IfIndexIf = null;
					SnmpTableModel._SysUpTimeIf = null;
					SnmpTableModel._IfIndexIf = null;
					ClientController.getInstance().initMibVariableFormat();
					ClientController._Logger.debug("FabricPropertyListner.propertyChange() fabricRemoved -> IMibVariableFormat._IfIndexIf = null");
				}
			} catch(Exception ex) {
				ClientController._Logger.error("Error in handling propertyChange event", ex);
				ClientController._MibVariableFormatInited=false;
			}
		}else if(prop.equals("snmpPeer")){
			SnmpPeer newSwPeer=(SnmpPeer) event.getNewValue();
			if(newSwPeer!=null){
				// The event source is cast to Switch, so snmpPeer events are expected only from
				// switches.
				Switch curSw=(Switch)obj;
				ClientController.getInstance().initMibVariableFormat();
				//okay, we have a valid snmpPeer set, remove ourself from listening now
				if(ClientController._MibVariableFormatInited){
					curSw.getFabric().removePropertyChangeListener(this);
				}
			}
		}
	}
}
