/*
 * Runs a CFS feature operation, such as enable, commit or abort, over SNMP on each switch and
 * polls until it finishes. createAction wraps a switch in a CfsAction and queues it on the
 * PollerManager. The action's set varbinds write the operation, plus scope when it is not
 * fabric-wide, and its poll varbinds read the last result and failure reason for the same feature
 * index until pollStatus reports completion or failure.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.mds.zm.AbstractMdsAction;
import com.cisco.dcbu.lib.mds.zm.ActionEnabler;
import com.cisco.dcbu.lib.mds.zm.PollerCallbackIf;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;

/**
 * This is an action enabler for a CFS action.
 */

public class CfsActionCommitter extends ActionEnabler
{
  public static final int[] CFS_ACTION               = MibNode.get("cfsFeatureOpAction").getOid();
  public static final int[] CFS_ACTION_RESULT        = MibNode.get("cfsFeatureOpLastActionResult").getOid();
  public static final int[] CFS_ACTION_REASON        = MibNode.get("cfsFeatureOpLastFailureReason").getOid();
  public static final int[] CFS_ACTION_SCOPE_VAL     = MibNode.get("cfsFeatureOpScopeVal").getOid();
  public static final int[] CFS_ACTION_SCOPE_TYPE    = MibNode.get("cfsFeatureOpScopeType").getOid();
  public static final MibEnum[] CFS_ENUM             = MibNode.get("cfsFeatureOpAction").getEnums();
  /**
   * Values of the last-action-result column that CfsAction.pollStatus checks; any other value
   * counts as failure.
   */
  public static final int SUCCESS                    = 2;
  public static final int IN_PROGRESS                = 4;
  public static final int DEFAULT_FABRIC_SCOPE       = 1;


  /**
   * Table indexes for specific features, each a length followed by that many values; the
   * constructor turns the values after the length into the feature name.
   */
  public static final int[] DPVM_INDEX               = {4, 100, 112, 118, 109};
  public static final int[] PSM_INDEX                = {13, 112, 111, 114, 116, 45, 115, 101, 99, 117, 114, 105, 116, 121};
  public static final int[] IVR_INDEX                = {3, 105, 118, 114};
  public static final int[] DEVICE_ALIAS_INDEX       = {12, 100, 101, 118, 105, 99, 101, 45, 97, 108, 105, 97, 115};

  /**
   * Values written to the action column to select the operation.
   */
  public static final int ENABLE_CFS = 2;
  public static final int COMMIT_CFS = 4;
  public static final int ABORT_CFS = 5;

  protected int[] _cfsIndex;
  protected String _featureName;

  protected int _action;
  protected String _actionName;

  /**
   * Two elements, scope type then scope value; the default {DEFAULT_FABRIC_SCOPE, -1} sends no
   * scope varbinds.
   */
  protected int[] _scope;

  /**
   * CfsAction Constructor for allowing specification of scope.
   *
   */
  public CfsActionCommitter( ArrayList taskList, StatusIf statusIf, int[] index, int[] scope, int action, String actionName)
  {
    super(taskList, statusIf);
    _taskList = taskList;
    _statusIf = statusIf;
    _cfsIndex = index;
    _action = action;
    _actionName = actionName;
    _scope = scope;

    // The index is a length-prefixed feature name; decode it past the length.
    char[] feature = new char[_cfsIndex.length-1];
    // For example, an index of length 4 yields a 3-character name built from elements 1 to 3.
    for (int i=0; i < feature.length; i++)
    {
        feature[i] = (char)_cfsIndex[i+1];
    }
    _featureName = String.valueOf(feature);

  }

  /**
   * CfsAction Constructor
   *
   */
  public CfsActionCommitter( ArrayList taskList, StatusIf statusIf, int[] index, int action, String actionName)
  {
    this(taskList, statusIf, index, new int[] {DEFAULT_FABRIC_SCOPE, -1}, action, actionName);
  }

  protected AbstractMdsAction createAction( Object sw, PollerManager manager )
    throws SnmpException
  {
    CfsAction act = new CfsAction( (SnmpPeer)sw, this );
    manager.addTask(act);
    return act;
  }

  // Performs the CFS action on one switch and polls its result.

  public class CfsAction extends AbstractMdsAction
  {
    private SnmpPeer _sw;

    private CfsAction( SnmpPeer sw, PollerCallbackIf pollerCallBack )
    {
      super(pollerCallBack);
      _sw = sw;
    }

    public VarBindList getPollVarBind()
    {
      VarBindList vb = new VarBindList();

      vb.add( CFS_ACTION_RESULT, _cfsIndex );
      vb.add( CFS_ACTION_REASON, _cfsIndex );

      return vb;
    }

    public VarBindList getActionVarBind() throws SnmpException
    {
      VarBindList vb = new VarBindList();

      vb.add( CFS_ACTION, _cfsIndex, new SnmpInt(_action) );
      // Scope varbinds are added only for a two-element scope whose type is not fabric-wide; the
      // value is packed as a one-element int list inside an octet string.
      if (_scope != null && _scope.length == 2 && _scope[0] != DEFAULT_FABRIC_SCOPE)
      {
          vb.add( CFS_ACTION_SCOPE_TYPE, _cfsIndex, new SnmpInt(_scope[0]) );
          vb.add( CFS_ACTION_SCOPE_VAL, _cfsIndex, new SnmpString(SnmpIntList.valueOf(new int[] {_scope[1]})) );
      }

      return vb;

    }

    public int pollStatus( PollerManager manager, VarBindList response, StringBuffer status )
    {
      // Index 0 is the result column and index 1 the failure reason, matching the order in which
      // getPollVarBind adds them.
      int commitResult = response.intValue(0);

      if ( commitResult == IN_PROGRESS)
      {
          if (_statusIf != null)
          {
              _statusIf.setStatus(_sw + ":checking CFS status for " +_actionName);
          }
          // Return 0 means keep polling, 1 means done after the response has gone to the callback,
          // and 2 means failed, with status holding the reason.
          return 0;
      }
      else if (commitResult == SUCCESS)
      {
          _pollerCallBack.pollStatus(manager, response, status);
          return 1;
      }
      else
      {
          // Status is cleared so it holds only this failure line and the switch's reason text.
          status.setLength(0);
          status.append("CFS " + _actionName+" failed.");
          status.append("\n" + response.stringValue(1));
          return 2;
      }
    }

   public void success( PollerManager manager, StringBuffer status )
   {
     status.setLength(0);
     super.success( manager, status.append("CFS " + _actionName + " success.") );
   }

   public String toString()
   {
     return "CFS action "+_actionName;
   }
 }


}
