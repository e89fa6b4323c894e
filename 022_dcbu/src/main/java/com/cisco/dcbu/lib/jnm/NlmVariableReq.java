/*
 * Holds one notification log variable entry, keyed by log index and variable index, together with
 * the variable's OID, a value type code and the text shown for its value. getTypeVar maps the type
 * code to the OID of the matching value column. setValueText turns a fetched SnmpVar into readable
 * text using the MIB node for the variable OID, or accepts ready-made text.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;

class NlmVariableReq
  {

  /**
   * Ordered so that type code n maps to entry n-1. For example, code 1 gives the Counter32 column
   * and code 9 the Opaque column.
   */
  static final String[] _VarVals =
    {
    "nlmLogVariableCounter32Val",
    "nlmLogVariableUnsigned32Val",
    "nlmLogVariableTimeTicksVal",
    "nlmLogVariableInteger32Val",
    "nlmLogVariableIpAddressVal",
    "nlmLogVariableOctetStringVal",
    "nlmLogVariableOidVal",
    "nlmLogVariableCounter64Val",
    "nlmLogVariableOpaqueVal"
    };

  int _logIndex;
  int _logVariableIndex;
  int[] _varId;
  int _type;
  String _valueText;

  public NlmVariableReq( int logIndex
                       , int logVariableIndex
                       , int[] varId
                       , int type )
    {
    _logIndex = logIndex;
    _logVariableIndex = logVariableIndex;
    _varId = varId;
    _type = type;
    }

  public int getLogIndex()
    {
    return _logIndex;
    }

  public int getLogVariableIndex()
    {
    return _logVariableIndex;
    }
  
  public int[] getVarId()
    {
    return _varId;
    }
  
  public int getType()
    {
    return _type;
    }
  
  public int[] getTypeVar()
    {
    // Codes outside 1 to 9 are reported on System.err and return null, so callers must handle a
    // null OID.
    if (_type < 1 || _type > 9)
      {
      System.err.println("Notification Log "+_logIndex+"  "+_logVariableIndex+" : wrong type "+_type);
      return null;
      }
    return MibNode.get(_VarVals[_type-1]).getOid();
    }

  public String getValueText()
    {
    return _valueText;
    }
 
  public void setValueText(String varText)
    {
    _valueText = varText;
    }
  
  public void setValueText(SnmpVar var)
    {
    // A variable OID with no known MIB node falls back to the dotted text of _varId.
    MibNode n = MibNode.oidToNode(_varId);
    if (n != null)
      {
      MibEnum[] enums = n.getEnums();
      if (enums != null)
        {
        // With enums, an INTEGER becomes its enum label and a STRING is decoded as a bit set
        // against the enums. Any other type leaves _valueText unchanged.
        if (var.getType() == SnmpVar.INTEGER)
          _valueText = MibEnum.getLabel(enums, ((SnmpInt) var).getValue());
        else if (var.getType() == SnmpVar.STRING)
          _valueText = Bits.bitsToStringBase0(((SnmpString) var).getValue(), enums);
        }
      else
        {
        // Without enums, an OID value is shown by its MIB name and every other type by its
        // toString.
        if (var.getType() == SnmpVar.OBJID) // OBJECT IDENTIFIER
          _valueText = MibNode.oidToName(((SnmpOID) var).getValue());
        else _valueText = var.toString();
        }
      }
    else _valueText = SnmpOID.toString(_varId);
    }

  }
