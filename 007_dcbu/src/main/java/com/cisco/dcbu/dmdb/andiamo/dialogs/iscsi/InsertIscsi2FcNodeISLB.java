package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;

import java.awt.event.ItemListener;

import javax.swing.JComponent;

/**
* The insert dialog for adding iscsi2fc entry with load balancing.
*/
public class InsertIscsi2FcNodeISLB
   extends InsertIscsi2FcNode
   implements ItemListener
{
   /**
    * Form field indices of the target port WWN and the target name. toGetComponentValue treats
    * every field above TARGET_NAME as the primary VSAN field.
    */
   static final int TARGET_PWWN = 17;
   static final int TARGET_NAME = 18;
   
   static final int PRIMARY_VSAN = 22;

   /**
    * Cleared when the target port WWN is blank. That skips the target name, the primary VSAN and
    * the second load-balancing row for this insert. insert() sets it again each time.
    */
   boolean    _isInsertIT = true;
   SnmpPDU    _itPDU;
   SnmpPDU    _iscsi2FcNodeRollbackPDU;
   String[]   _targetPWWN;
   
   /**
    * Address list index created for the target port WWN, or -1 when none was created. It is set in
    * tableInsert before buildInsertPDU reads it.
    */
   int        _targetAddrListIdx;

   /**
    * Constructor
    * @param parent  parent dialog
    * @param table   table object
    */
   public InsertIscsi2FcNodeISLB(InsertDialog parent, EditTable table)
   {
      super(parent, table);
   }
   
   /**
    * Overriden to handle the target fields specific to iscsi2fc node load balancing.
    */
   protected void build()
   {
      super.build();
      
      setComponentText(3, "");
   }
   
   /**
    * Overriden to create a Port WWN field panel with a menu button.
    */
   protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
   {
      if (index == TARGET_PWWN)
         return new FieldPanel(15, new InsertFc2Iscsi.PortWWNMenuButton(null, getPeer()));
      else
         return super.buildComponent(mibVar, mibNode, index);
   }
   
   /**
    * Overriden to enable Target name
    */
   protected void insert()
      throws Exception
   {
      // Set again before every insert, so a blank port WWN on an earlier attempt does not suppress
      // the target fields this time.
      _isInsertIT = true;
      super.insert();
   }
   
   /**
    * Overriden to exclude inactive targetPWWN/targetName/primaryVsan
    * from component value calculation.
    */
   protected boolean toGetComponentValue(int index)
   {
      if (index == TARGET_PWWN)
      {
         // A blank port WWN is left out and clears _isInsertIT. The checks for TARGET_NAME and
         // higher read that flag, so they only see it when this field is visited first.
         if (((FieldPanel)_values[index]).getText().equals(""))
         {
            _isInsertIT = false;

            return false;
         }
      }
      else if (index == TARGET_NAME)
      {
         return _isInsertIT && !(((KTextField)_values[index]).getText().equals(""));
      }
      else if (index > TARGET_NAME)  // PRIMARY_VSAN
         return _isInsertIT;
      
      return super.toGetComponentValue(index);
   }
   
   /**
    * Overriden to return fcAddrListIndex for target port WWN field and
    * handle primary Vsan field.
    */
   protected SnmpVar getComponentValue(int index) 
      throws NumberFormatException, Exception
   {
      if (index == TARGET_PWWN)
      {
         // The WWN is kept for tableInsert, which creates the address list entry. The 0 sent here
         // is a placeholder that buildInsertPDU replaces with the real list index.
         _targetPWWN = new String[1];
         _targetPWWN[0] = ((FieldPanel)_values[index]).getText();
         
         return new SnmpInt(0);
      }
      else if (index == PRIMARY_VSAN)
      {
         // A blank primary VSAN leaves that column out of the request.
         if (((FieldPanel)_values[index]).getText().equals(""))
            return null;    // no change
      }
      
      return super.getComponentValue(index);
   }
   
   /**
    * Overriden to build varbind list for two entries for load-balancing.
    */
   protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values)
   {
      SnmpPDU pdu = super.buildInsertPDU(index, values);
      int target_pos = -1;

      int[] FCAddrListIndexOid = MibNode.get("cigIscsiInitTgtFCAddrListIndex").getOid();
      int[] cigIscsiInitTgtNodeNameOid = MibNode.get("cigIscsiInitTgtNodeName").getOid();
      int[] cigIscsiInitTgtNoZoneOid = MibNode.get("cigIscsiInitTgtNoZone").getOid();

      // Walks backwards and stops before index 0, so the first varbind is never examined. A
      // binding moved to the end is not visited again.
      for (int i = pdu.getVariables().size() - 1; i > 0; i--)
      {
         SnmpVarBind vb = pdu.getVariables().get(i);
         int[] oid = vb.getOid().getValue();

         // Writes the real address list index into the placeholder and moves that binding to the
         // end of the list.
         if (SnmpOID.startsWith(oid, FCAddrListIndexOid))
         {
            if (_targetAddrListIdx != -1)
            {
               vb.setVar(new SnmpInt(_targetAddrListIdx));
               pdu.removeVarAt(i);
               pdu.addVar(vb);
            }
         }
      }
      
      // target_pos ends at the lowest node-name binding. If there is none, it ends at the
      // highest-placed NoZone binding. If neither is found it stays -1 and no second row is built.
      for (int i = pdu.getVariables().size() - 1; i > 0; i--)
      {
         if (SnmpOID.startsWith(pdu.getVariables().get(i).getOid().getValue(), cigIscsiInitTgtNodeNameOid))
            target_pos = i;
         else if (target_pos == -1 && SnmpOID.startsWith(pdu.getVariables().get(i).getOid().getValue(), cigIscsiInitTgtNoZoneOid))
            target_pos = i;
      }
      
      if (_isInsertIT && target_pos != -1)   // build one inactive iscsi2fc entry for load balancing
      {
         // The second row's index is the main index with 1 appended, e.g. {5, 2} becomes {5, 2,
         // 1}.
         int[] itIndex = new int[index.length+1];
         
         System.arraycopy(index, 0, itIndex, 0, index.length);
         itIndex[itIndex.length-1] = 1;
         
         // Create the inactive iscsi2fc entry PDU (set request, row status createAndWait).
         _itPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
         _itPDU.addVar(new SnmpOID(MibNode.get("cigIscsiInitTgtRowStatus").getOid(), itIndex),
                       new SnmpInt(4));
         
         for (int i = target_pos; i < pdu.getVariables().size(); i++)   // move MIB objects to iscsi2fc new row
         {
            int[] oid = pdu.getVariables().get(i).getOid().getValue();
            SnmpVar var = pdu.getVariables().get(i).getVar();
            
            // Each moved OID gets a trailing 1 in the same way, so its value lands in the second
            // row instead of the main one.
            int[] newOid = new int[oid.length+1];
            newOid[newOid.length-1] = 1;

            System.arraycopy(oid, 0, newOid, 0, oid.length);

            _itPDU.addVar(new SnmpOID(newOid), var);
         }
         
         // The moved bindings are dropped from the main request so they are sent only in _itPDU.
         pdu.getVariables().removeRange(target_pos, pdu.getVariables().size());
      }
      
      // enabled load balancing
      pdu.addVar(new SnmpOID(MibNode.get("iscsi2FcNodeLoadBalancing").getOid(), index), new SnmpInt(1));

      // RowStatus destroy for iscsi2FcNode entry
      _iscsi2FcNodeRollbackPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(1));
      // Built now so tableInsert can destroy the main row if creating the second row fails.
      _iscsi2FcNodeRollbackPDU.addVar(new SnmpOID(MibNode.get("iscsi2FcNodeRowStatus").getOid(), index), new SnmpInt(6));

      return pdu;
   }
   
   /**
    * Overriden to handle Iscsi2FcNode entry insert for load balancing
    * @param values  an array of SNMP value objects for the corresponding PDU
    * @param index   The index for the set request
    * @throws Exception which inlcude SnmpException and any general exception
    */
   protected void tableInsert(SnmpVar[] values, int[] index)
      throws Exception
   {
      // Reset on each insert so a list index from an earlier insert is never written into this
      // PDU.
      _targetAddrListIdx = -1;
      
      if (_targetPWWN != null && _targetPWWN.length > 0 && !_targetPWWN[0].equals(""))
         _targetAddrListIdx = InsertIscsi2FcNode.insertAddressList(getPeer(), null, _targetPWWN, null, null, null, -1);
      
      super.tableInsert(values, index);
      
      // The second row is sent only after the main row insert has returned.
      if (_isInsertIT && _itPDU != null && _itPDU.getVariables().size() > 0)
      {
         try
         {
            getPeer().set(_itPDU); // create load balance entry
         }
         catch (SnmpException ex)
         {
            // deleteAddressList is given the rollback PDU, so the address list cleanup goes out in
            // the same set that destroys the main row.
            if (_iscsi2FcNodeRollbackPDU != null)
            {
               if (_targetAddrListIdx != -1)  // remove address list entry
                  EditFc2IscsiTable.deleteAddressList(getPeer(), _iscsi2FcNodeRollbackPDU, _targetAddrListIdx, 1);
               
               getPeer().set(_iscsi2FcNodeRollbackPDU); // destroy iscsi2FcNode entry
            }
            
            // Only the original message is carried into the new exception.
            throw new SnmpException(ex.getMessage());
         }
      }
   }
}
