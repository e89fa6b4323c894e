/*
 * Picks the switch-specific FCoE command set for a selected switch. A single factory instance is
 * created lazily by the synchronized getInstance. getFCoEConfigurationCommands tests the switch
 * type and builds the matching implementation around the given frame and SNMP peer.
 */
package com.cisco.dcbu.lib.util.fcoe;

import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

public class FCoEConfigurationCommandsFactory {
	

	
	private static FCoEConfigurationCommandsFactory _instance;
	
	private FCoEConfigurationCommandsFactory() {
	}
	
	public static synchronized FCoEConfigurationCommandsFactory getInstance() {
		if( _instance == null )
		{
			_instance = new FCoEConfigurationCommandsFactory();
		}
		return _instance;
	}
	
	public FCoEConfigCommandsIf getFCoEConfigurationCommands(JFrame frame, SnmpPeer selectedPeer,SwitchAttrIf selectedSwitch)
	{
		 // The checks run in order and the first match wins; a switch that is none of N5K, N7K or
		 // MDS gets the N5K implementation.
		 if( selectedSwitch.isN5K() )
		        return new N5KFCoEConfigurationCommands(frame, selectedPeer);
		    else if( selectedSwitch.isN7K() )
		        return new N7KFCoEConfigurationCommands(frame, selectedPeer);
		    else if( selectedSwitch.isMDS() )
		        return new MDSFCoEConfigurationCommands(frame, selectedPeer);		    
		    else	
		    	return new N5KFCoEConfigurationCommands(frame, selectedPeer);
	}

}
