/*
 * Activates fabric binding on a set of switches by running one poller per switch task. Each task
 * is an array whose first element is the switch's SNMP peer. buildTask makes a PollerManager for
 * that peer, attaches a FabricBindingActivationAction built from the shared parameters, and then
 * starts the manager.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.mds.zm.AbstractMdsAction;
import com.cisco.dcbu.lib.mds.zm.ActionEnabler;
import com.cisco.dcbu.lib.mds.zm.CommandHandler;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import java.util.ArrayList;

public class FabricBindingActivator extends ActionEnabler 
{
  /**
   * Shared by every task. Element 0 must be a CommandHandler, element 1 an Integer and element 2 a
   * Boolean, matching the casts in createAction.
   */
  Object[] _parameters;
  
  public FabricBindingActivator(ArrayList taskList, Object[] parameters, StatusIf statusIf)
  {
    super(taskList, statusIf);
    _taskList = taskList;
    _statusIf = statusIf;  
    _parameters = parameters;
  }
    
  protected void buildTask(Object task, int taskIndex) throws SnmpException
  { 
    Object[] taskArray = (Object[]) task;
    SnmpPeer sw = (SnmpPeer)taskArray[0];
    
	// The manager is stored by task index and given its action before start() is called.
	_managers[taskIndex] = new PollerManager(this, sw);
	createAction(task, _managers[taskIndex], _parameters);
	_managers[taskIndex].start();
  }
  
  protected AbstractMdsAction createAction(Object task, PollerManager manager, Object[] parameters) throws SnmpException 
  {
    Object[] taskArray = (Object[]) task;
    SnmpPeer peer = (SnmpPeer)taskArray[0];
    
    try
    {
        FabricBindingActivationAction.createAction((CommandHandler)_parameters[0], (Integer)_parameters[1], (Boolean)_parameters[2], manager, this);
    }
    catch(Exception exc)
    {      
    }
    
    return null;  
  }

  protected AbstractMdsAction createAction(Object peer, PollerManager manager)
  {
    return null;
  }

}
