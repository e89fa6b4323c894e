/*
 * Holds one named role feature rule and unpacks its operation and selected-operation bitmaps into
 * per-operation 0/1 arrays, sized by the commonRoleFeatureOperation enum list.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpString;

class CommonRoleFeatureRule
{
  String _name;
  int[] _ruleIndex;
  int[] _operations;
  int[] _operationSelected;
  int[] _permits;
  MibEnum[] _roleOperEnum;

  {
     // The instance initializer runs before the constructor body, so the enum count is ready when
     // the arrays are sized.
     _roleOperEnum = MibNode.get("commonRoleFeatureOperation").getEnums();
  }


  public CommonRoleFeatureRule(String name, int[] ruleIndex, SnmpString operations, SnmpString operSelected, int[] permits)
  {
    _name = name;
    byte[] operB = operations.getValue();
    byte[] selectedB = operSelected.getValue();
    // One extra slot lets operations index from 1, and slot 0 stays 0; for example, three enums
    // give arrays of length 4 filled at positions 1 to 3.
    _operations = new int[_roleOperEnum.length+1];
    _operationSelected = new int[_roleOperEnum.length+1];
    _permits = permits;

    _ruleIndex = ruleIndex;

    for (int i = 1; i <= _roleOperEnum.length; i++)
    {
      _operations[i] = SnmpString.getBit(operB, i) ? 1 : 0;
      _operationSelected[i] = SnmpString.getBit(selectedB, i) ? 1 : 0;
    }
  }

  public String getName()
  {
    return _name;
  }

  public int[] getRuleIndex()
  {
    return _ruleIndex;
  }

  public int[] getOperations()
  {
    return _operations;
  }

  public int[] getOperationSelected()
  {
    return _operationSelected;
  }

  public int[] getPermits()
  {
    return _permits;
  }

  /**
   * These setters mark or overwrite a single entry; the index must lie within the existing array's
   * bounds.
   */
  void setRuleIndex(int oper, int index)
  {
    _ruleIndex[oper] = index;
  }

  void setOperation(int oper)
  {
    _operations[oper] = 1;
  }

  void setOperationSelected(int selected)
  {
    _operationSelected[selected] = 1;
  }

  void setPermit(int oper, int permit)
  {
    _permits[oper] = permit;
  }
}
