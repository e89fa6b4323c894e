/*
 * Makes the persist column editable only while the column just before it reads true, and asks for
 * a rediscovery after each apply.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmPortChannelProtocolTableModel extends SmTableModel
{
  static final int PERSIST_COL = 5;
  /**
   * The persist cell is only active when the column before it is true.
   */
  public boolean isCellActive(int row, int col)
  {
    // Column 4's value is turned to text, so only "true" in any letter case makes the cell active.
    if(col == PERSIST_COL)
      return Boolean.valueOf(getValueAt(row, col-1).toString()).booleanValue();
    else
      return super.isCellActive(row,col);
  }
  public boolean applyChanges() throws Exception
  {
    boolean set = super.applyChanges();
    // Rediscovery runs whatever super returned, and its exceptions are dropped so the apply result
    // still comes back.
    try
    {
      ClientController.getInstance().rediscover();
    }
    catch(Exception e)
    {
    };

    return set;
  }
}
