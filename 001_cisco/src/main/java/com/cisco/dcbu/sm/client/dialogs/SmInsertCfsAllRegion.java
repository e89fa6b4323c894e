package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

/**
 * Insert form for CFS regions.
 */
public class SmInsertCfsAllRegion extends InsertForm {
  
  /**
   * Constructs an instance of this insert form.
   * @param peers The list of peers for which this form applies.
   * @param parent The parent dialog containing this form.
   * @param table The parent table containing this form. 
   */
  public SmInsertCfsAllRegion(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
    super(peers, parent, table, false);
  }
 
  protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
    // retrieve the original index
    int[] index = super.getInsertIndex(values);
    // a fixed first sub-id followed by the first original sub-id
    int[] newIndex = new int[2];
    
    // The result is always two sub-ids: 1 and the first original sub-id. For example, {7,8}
    // becomes {1,7}. An empty original index throws.
    newIndex[0] = 1;
    newIndex[1] = index[0];
    return newIndex;
  }

}
