/*
 * Crossbar card with a single status LED at one fixed spot, a fixed bitmap and a cached tooltip;
 * setStatus reads operational and power status from two consecutive replies.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;

public final class Card_40000014 extends XBar_Card
{
  private static final int[][] LED_POS = {{7, 6}};
  private static final Class[] CHILDREN = {XBarStatusLED.class};

  /**
   * Every child class gets LED_POS, whatever it is.
   */
  public int[][] getChildPos(Class child)
  {
    return LED_POS;
  }

  public Class[] getChildren()
  {
    return CHILDREN;
  }

  @Override
  public void setStatus(VarBindList varBindList,
      int offset,
      PhysicalView view)
  throws RediscoverException
  {
    SnmpVar v = (varBindList.get(offset)).getVar();
    // type 2 is an SNMP INTEGER
    if (v.getType() == SnmpVar.INTEGER)
    {
      int oper = ((SnmpInt)v).getValue();
      _status = oper;
      // Cleared so the next getToolTipText call rebuilds it with the new status.
      _toolTipText = null;
    }
    else
    {
      // A non-integer reply marks the status -1 but keeps the cached tooltip.
      _status = -1;
    }
    v = (varBindList.get(offset + 1)).getVar();
    // Power status changes only when offset+1 holds an integer; otherwise the previous value
    // stays.
    if (v.getType() == SnmpVar.INTEGER)
    {
      _powerStatus = ((SnmpInt)v).getValue();
    }
  }

  @Override
  public String getBitmap()
  {
    return "XBar_C7009.gif";
  }

  @Override
  public String getToolTipText()
  {
    if (_toolTipText == null)
    {
      _toolTipText = "N7K-C7009-FAB-2(XBar). Status: "
          + this.getStatus();
    }
    return _toolTipText;
  }
}
