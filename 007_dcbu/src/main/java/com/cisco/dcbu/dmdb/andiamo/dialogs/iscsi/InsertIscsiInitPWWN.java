package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

/**
* Insert dialog for adding Alternate Port WWN to Iscsi targets.
*/
public class InsertIscsiInitPWWN
   extends InsertIscsiNode
{

   /**
    * Constructor
    * @param parent  parent dialog
    * @param table   table object
    */
   public InsertIscsiInitPWWN(InsertDialog parent, EditTable table)
   {
      super(parent, table);
      _tableModel = _table.getTableModel(); 
   }

   protected void insert()
      throws Exception
   {
      if (((EditIscsiPWWNTable)_table)._oldNumAuto != 0)
      {
         if (!isIgnoreWarning("<html>Are you sure you want to create Port WWN? Auto-generated Port WWN(s) will be removed before this new Port WWN is created"))
            return;
      }
      super.insert();
   }
   
   
   /**
    * Removes the auto-generated Port WWNs, if any, before inserting the new entry.
    * 
    * @param values  an array of SNMP value objects for the corresponding PDU
    * @param index   The index for the set request
    * @throws Exception which inlcude SnmpException and any general exception
    */
   protected void tableInsert(SnmpVar[] values, int[] index)
      throws Exception
   {
      // Remove all auto-genererated port WWNs for this iscsi target
      if (((EditIscsiPWWNTable)_table)._oldNumAuto != 0)
      {
         // A single set request writing 0 to iscsi2FcPortNumFCAddr on this target's row. It runs
         // before the new entry is inserted.
         SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(1));
         SnmpVarBind numAutoVb = new SnmpVarBind(new SnmpOID(MibNode.get("iscsi2FcPortNumFCAddr").getOid(), ((EditIscsiPWWNTable)_table)._iscsiIndex), new SnmpGauge(0L));
         pdu.addVar(numAutoVb);
         getPeer().set(pdu);
         updateCFSStatus();
      }
      
      // Inserting the manually created Port WWN
      super.tableInsert(values, index);
   }

   int getNewListIndex()
   {
      // Next list index, derived from the fcAddress column.
      return InsertIscsi2FcNode.getLastIndex(getPeer(), 2, "fcAddress");
   }

   int[] getListIndexOid()
   {
      return MibNode.get("iscsi2FcPortFCAddrListIndex").getOid();
   }

   int[] getPersistentOid()
   {
      // Persistent column; the base class writes 1 to it when the first entry is inserted.
      return MibNode.get("iscsi2FcPortPersistentFCAddr").getOid();
   }

   MibNode getObjectMibNode()
   {
      return MibNode.get("fcAddress");
   }

   String getObjectString()
   {
      return "Port WWN";
   }
   
   int getInitiatorName()
   {
      // -1 means no IP short-form conversion for the Port WWN field.
      return -1;
   }
}
