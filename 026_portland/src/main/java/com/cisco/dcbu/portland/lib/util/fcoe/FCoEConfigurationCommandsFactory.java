/*
 * Gives out the one factory instance and, for each request, hands back the shared switch-command
 * session for the chosen switch and peer. The session object comes from the N5K class's own
 * getInstance, so every caller shares it.
 */
package com.cisco.dcbu.portland.lib.util.fcoe;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

/**
 * This factory returns the appropriate implementation of {@link FCoEConfigCommandsIf} 
 * for the selected switch.
 */
public class FCoEConfigurationCommandsFactory 
{
	private static FCoEConfigurationCommandsFactory _instance = null;
	
	private FCoEConfigurationCommandsFactory()
	{		
	}
	
	public static synchronized FCoEConfigurationCommandsFactory getInstance()
	{
    	if(_instance == null)
    	{
    		_instance = new FCoEConfigurationCommandsFactory();
    	}
    	return _instance;
	}
	
	public FCoEConfigCommandsIf getFCoEConfigurationCommands(JFrame frame, SnmpPeer selectedPeer, IfIndexIf selectedSwitch)
	{
		FCoEConfigCommandsIf fcoeConfigCommands = null;
				
		// Both branches return the N5K implementation, so the isN5K result does not change the
		// returned type.
		if(selectedSwitch.isN5K())
		{
			fcoeConfigCommands = N5KFCoEConfigurationCommands.getInstance(frame, selectedPeer);
		}
		else
		{
			fcoeConfigCommands = N5KFCoEConfigurationCommands.getInstance(frame, selectedPeer);
		}
		return fcoeConfigCommands;
	}	
}
