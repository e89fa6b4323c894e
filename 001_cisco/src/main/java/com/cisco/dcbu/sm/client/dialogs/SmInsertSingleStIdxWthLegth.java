package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

/**
 * This class is a variation of {@link InsertForm} but will generate index where colum is <code>(length, data...)</code> where in <code>InsertForm</code> generates 
 * <code>(data).</code> 
 */
public class SmInsertSingleStIdxWthLegth extends InsertForm
{
   /**
   * Construct an InsertForm object.
   * @param peers SnmpPeer[] switches to do action.
   * @param parent InsertDialog
   * @param table SmTableModel
   */
   public SmInsertSingleStIdxWthLegth(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
   {
      super(peers, parent, table);
   }
   /**
    * Construct an InsertForm object.
    * If true, fill in Switch chooser; otherwise, use how many switches are available.
    * @param peers SnmpPeer[] switches to do action.
    * @param parent InsertDialog
    * @param table SmTableModel
    * @param multipleSwitches boolean
    */
    public SmInsertSingleStIdxWthLegth(SnmpPeer[] peers, InsertDialog parent, SmTableModel table, boolean multipleSwitches)
    {
       super(peers, parent, table, multipleSwitches);
    }

   /**
    * @param values entered variables
    * @return int[] - the index to use for inserting a row
    */
    protected int[] getInsertIndex(SnmpVar[] values) throws Exception
    {        
        // Call parent
        int[] index = super.getInsertIndex(values);
        
        // Prefix the parent index with its own length. For example, {65,66,67} becomes
        // {3,65,66,67}, and an empty index becomes {0}.
        int[] newIndex = new int[index.length + 1];
        System.arraycopy(index, 0, newIndex, 1, index.length);
        newIndex[0] = index.length;
        return newIndex;
    }
}
