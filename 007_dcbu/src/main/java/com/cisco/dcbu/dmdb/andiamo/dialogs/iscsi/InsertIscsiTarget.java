package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;

import javax.swing.JComponent;

/**
 * Insert dialog for adding iSCSI targets.
 */
public class InsertIscsiTarget
   extends InsertForm
{
   /**
    * Form field indices. INST, INIT and TARGET are the hidden row index parts.
    */
   static final int    INST_INDEX = 0;
   static final int    INIT_INDEX = 1;
   static final int    TARGET_INDEX = 2;
   static final int    PORT_WWN = 3;
   static final int    TARGET_NAME = 4;
   
   static final int    PRIMARY_VSAN = 8;
   
   String[]            _portWWN;
   
   int                 _addrListIdx;

   int[]               _tableIndex;

   /**
    * Constructor
    * @param parent  parent dialog
    * @param table   table object
    */
   public InsertIscsiTarget(InsertDialog parent, EditTable table)
   {
      super(parent, table);

      // Element 1 of the table index supplies the initiator index for new rows.
      _tableIndex = ((EditIscsiTargetTable)table).getTableIndex();
   }
   
   /**
    * Hides the value fields for index 0, 1 and 2.
    */
   protected void build()
   {
      super.build();

      // Target index is the last row's third index part plus 1, e.g. {1, 4, 9} gives 10. It is 1
      // when getLastIndex returns null.
      int nextValue = 1;
      
      int[] index = getLastIndex();
      if(index != null)
    	  nextValue += index[2];
     
      // The instance index is always 1.
      setComponentText(INST_INDEX, "1");
      setComponentText(INIT_INDEX, Integer.toString(_tableIndex[1]));
      setComponentText(TARGET_INDEX, Integer.toString(nextValue));
      
      setComponentVisibleAt(INST_INDEX, false);
      setComponentVisibleAt(INIT_INDEX, false);
      setComponentVisibleAt(TARGET_INDEX, false);
   }

   /**
    * Overriden to create a Port WWN field panel with a menu button.
    */
   protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
   {
      if (index == PORT_WWN)
         return new FieldPanel(15, new InsertFc2Iscsi.PortWWNMenuButton(null, getPeer()));
      else
         return super.buildComponent(mibVar, mibNode, index);
   }
   
   /**
    * Overriden to exclude non-defined Target name value from component value calculation.
    */
   protected boolean toGetComponentValue(int index)
   {
      if (index == TARGET_NAME)
         return !(((KTextField)_values[index]).getText().equals(""));
         
      return super.toGetComponentValue(index);
   }
   
   /**
    * Overriden to return fcAddrListIndex for target port WWN field and
    * handle primary Vsan field.
    */
   protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
   {
      if (index == PORT_WWN)
      {
         _portWWN = new String[1];
         _portWWN[0] = ((FieldPanel)_values[index]).getText();

         // A blank Port WWN stops the insert with this message.
         if (_portWWN[0].equals(""))
            throw new NumberFormatException("Port WWN cannot be blank.");
         
         // Placeholder; buildInsertPDU writes the real address list index over it.
         return new SnmpInt(0);
      }
      else if (index == PRIMARY_VSAN)
      {
         if (((FieldPanel)_values[index]).getText().equals(""))
            return null;    // no change
      }
      
      return super.getComponentValue(index);
   }

   /**
    * Overriden to create the address list entry for the port WWN and to
    * remove it again if the target entry insert fails.
    * @param values  an array of SNMP value objects for the corresponding PDU
    * @param index   the index for the set request
    * @throws Exception which include SnmpException and any general exception
    */
   protected void tableInsert(SnmpVar[] values, int[] index)
      throws Exception
   {
      // Reset on each insert so a stale list index is never written into the PDU.
      _addrListIdx = -1;

      if (_portWWN != null && _portWWN.length > 0 && !_portWWN[0].equals(""))
         _addrListIdx = InsertIscsi2FcNode.insertAddressList(getPeer(), null, _portWWN, null, null, null, -1);
      
      try
      {
         super.tableInsert(values, index);   // insert iscsi target entry.
         
      }
      catch (Exception ex)
      {
         // If the target insert fails, the address list entry created above is deleted. The error
         // is then rethrown as a plain Exception carrying only the message.
         if (_addrListIdx != -1)
         {
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());

            EditFc2IscsiTable.deleteAddressList(getPeer(), pdu, _addrListIdx, 1);
         
            getPeer().set(pdu);
         }
         
         throw new Exception(ex.getMessage());
      }
   }
   
   /**
    * Overriden to set the address list index of the port WWN in the new PDU.
    * @param index   The index for the set request
    * @param values  Array of SnmpVar objects
    * @return  the new build PDU
    */
   protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values)
   {
      SnmpPDU pdu = super.buildInsertPDU(index, values);

      int[] FCAddrListIndexOid = MibNode.get("cigIscsiInitTgtFCAddrListIndex").getOid();

      // Walks backwards and stops before index 0. A binding moved to the end is not visited again.
      for (int i = pdu.getVariables().size() - 1; i > 0; i--)
      {
         SnmpVarBind vb = pdu.getVariables().get(i);
         int[] oid = vb.getOid().getValue();

         if (SnmpOID.startsWith(oid, FCAddrListIndexOid))
         {
            if (_addrListIdx != -1)
            {
               vb.setVar(new SnmpInt(_addrListIdx));
               pdu.removeVarAt(i);
               pdu.addVar(vb);
            }
         }
      }
      
      return pdu;
   }
   
   protected void insert()
      throws Exception
   {
	   super.insert(); 

      // Once the current index reaches the column's upper bound, or the bound is 0, the field is
      // cleared instead of advanced. For example, a bound of 4 with a current value of 4 gives
      // blank.
      int max = MibNode.get("cigIscsiInitTgtNodeIndex").getHi();
      int current = Integer.parseInt(getComponentText(TARGET_INDEX));
      
      if (current >= max || max == 0)  
      {
   	   setComponentText(TARGET_INDEX, "");
      }
      else
      {
         int index = Integer.parseInt(getComponentText(TARGET_INDEX)) + 1;
         setComponentText(TARGET_INDEX, Integer.toString(index));   
      }
   }
}
