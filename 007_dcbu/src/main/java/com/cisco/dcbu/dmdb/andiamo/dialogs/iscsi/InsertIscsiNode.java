package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.SharedUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Insert dialog for adding initiator access to Iscsi targets, and
 * serves as a base class for adding Advertised interfaces and
 * Alternate Port WWNs to iSCSI targets.
 */
public class InsertIscsiNode
   extends InsertForm
{
   /**
    * Row model read by getLastIndex and by tableInsert's first-entry check.
    */
   protected SnmpTableModel _tableModel = _table.getTableModel();
   
   /**
    * Index of the row being inserted, kept so entryRollback can destroy it.
    */
   protected int[] _insertIndex;
   
   /**
    * Form index of the initiator name field that gets IP short-form conversion.
    */
   static final int PORT_WWN = 2;
   
   /***
    * Constructor
    * @param parent  parent dialog
    * @param table   table object
    */
   public InsertIscsiNode(InsertDialog parent, EditTable table)
   {
      super(parent, table);
   }

   /**
    * Hides the value fields for index 0 and 1, and adds listener to the
    * Initiator Access input field to convert input IP address that is in
    * short form to long form.
    */
   protected void build()
   {
      super.build();

      // Hidden fields 0 and 1 are prefilled from the last row. For example, a last row of {7, 3}
      // gives 7 and 4. An empty table gives a new list index and 1.
      int[] index = getLastIndex();
      
      ((JTextField)_values[0]).setText(Integer.toString(index[0]));
      ((JTextField)_values[1]).setText(Integer.toString(index[1] + 1));
      
      setComponentVisibleAt(0, false);
      setComponentVisibleAt(1, false);
      
      // The listener is attached only when getInitiatorName is not -1. It always reads the
      // PORT_WWN field.
      if (getInitiatorName() != -1)
      {
         ((JTextField)_values[getInitiatorName()]).addFocusListener(new InitiatorNameListener());
      }
   }
   
   /**
    * Listens to Initiator Acess field during losting focus.
    */
   class InitiatorNameListener
      extends FocusAdapter
   {
      public InitiatorNameListener()
      {
      }
      
      /**
       * Converts input IP address that is in short form to long form.
       * @param e the focus event object of this invocation.
       */
      public void focusLost(FocusEvent e)
      {
         String nodeWWN = ((JTextField)_values[InsertIscsiNode.PORT_WWN]).getText();
         boolean isIP = SharedUtil.isIpAddress(nodeWWN, true);
         
         // Text that is not an IP address is left as typed.
         if (!isIP)
            return;
         
         // A conversion failure leaves the typed text unchanged.
         try
         {
            ((JTextField)_values[InsertIscsiNode.PORT_WWN]).setText(SharedUtil.maskPadding(nodeWWN));
         }
         catch (NumberFormatException ex)
         {
         }
      }
   }
   
   /**
    * Returns an array of the next available index.
    * @return an int array in the form of { "the Index column, the Node Index column" }.
    */
   protected int[] getLastIndex()
   {
      int[] index = new int[] { 0, 0 };
      
      // Returns the last row's own index array, which must hold at least two parts for build().
      if (_tableModel.getRowCount() > 0)
         return ((SnmpOID)_tableModel.getValueAt(_tableModel.getRowCount() - 1, 0)).getValue();
      
      index[0] = getNewListIndex();
      return index;
   }
   
   /**
    * Returns a value of the next available column value.
    */
   int getNewListIndex()
   {
      return InsertIscsi2FcNode.getLastIndex(getPeer(), 2, "iscsiNodeName");
   }
   
   /**
    * Overriden to handle Initiator name conversion from short form IP address to
    * long form.
    */
   protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
   {
      // An IP address in field 2 is expanded and padded before sending. Other text, and subclasses
      // returning -1, use the base conversion.
      if (index == 2)
      {
         String wwn = ((JTextField)_values[index]).getText();
            
         if (getInitiatorName() != -1)
         {
            if (!SharedUtil.isIpAddress(wwn, true))
               return super.getComponentValue(index);
            
            return new SnmpString(SharedUtil.ipAddressPadding(SharedUtil.maskPadding(wwn), true));
         }
      }
      
      return super.getComponentValue(index);
   }
   
   /**
    * Overriden to handle persistent.
    * @param values  an array of SNMP value objects for the corresponding PDU
    * @param index   the index for the set request
    * @throws Exception which include SnmpException and any general exception
    */
   protected void tableInsert(SnmpVar[] values, int[] index)
      throws Exception
   {
      // Checked before the insert, which adds a row.
      boolean isFirstEntry = _tableModel.getRowCount() == 0;

      _insertIndex = index;
   
      super.tableInsert(values, index);
      
      // Persistent is written first, then the list index. If the list index fails, the new row is
      // destroyed and persistent is set back to 2.
      if (isFirstEntry)  // set persistent and list index for the first entry
      {
         try
         {
            setPersistent(getPersistentOid(), 1);
         }
         catch (SnmpException ex)
         {
            entryRollback(_insertIndex);
            throw new SnmpException(ex.getMessage());
         }

         try
         {
            setListIndex(getListIndexOid(), Integer.parseInt(getComponentText(0)));
            updateCFSStatus();
         }
         catch (SnmpException ex)
         {
            entryRollback(_insertIndex);
            setPersistent(getPersistentOid(), 2);
            
            throw new SnmpException(ex.getMessage());
         }
      }
    
      // Advances the hidden node index so the next insert from the same dialog uses the following
      // row.
      int ind = Integer.parseInt(getComponentText(1)) + 1;
      
      setComponentText(1, Integer.toString(ind));  
}
   
   /**
    * Destroys the new row that causes error.
    * @param insertIndex the index of the new row
    */
   void entryRollback(int[] insertIndex)
   {
      // Null until an insert has started.
      if (insertIndex == null)
         return;
         
      try
      {
         // set request with row status destroy
         SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(_mibNodes.length + 1));
         pdu.addVar(new SnmpOID(getRowStatus(), insertIndex),
               new SnmpInt(6));
            
         sendPdu(pdu);
      }
      catch (SnmpException ex)
      {
         // A rollback failure is only logged, so the caller still gets the original error.
         DefaultLogger._DefLogger.debug("iscsi entry rollback failed : " + ex.getMessage());
      }
   }
   
   int[] getListIndexOid()
   {
      return MibNode.get("fc2IscsiNodePermitListIndex").getOid();
   }

   void setListIndex(int[] listIndexOid, int newListIndex)
      throws SnmpException
   {
      // Both setListIndex and setPersistent write to the parent target's row, not the new row.
      int[] iscsiIndex = ((EditIscsiNodeTable)_table)._iscsiIndex;
      SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(1));
      
      pdu.addVar(new SnmpOID(listIndexOid, iscsiIndex), new SnmpInt(newListIndex));
      
      sendPdu(pdu);
   }
   
   int[] getPersistentOid()
   {
      return null;
   }

   void setPersistent(int[] persistentOid, int value)
      throws SnmpException
   {
      // Null means the table has no persistent column.
      if (persistentOid == null)
         return;

      int[] iscsiIndex = ((EditIscsiNodeTable)_table)._iscsiIndex;
      SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(1));
      
      pdu.addVar(new SnmpOID(persistentOid, iscsiIndex), new SnmpInt(value));
      
      sendPdu(pdu);
   }

   MibNode getObjectMibNode()
   {
      return MibNode.get("iscsiNodeName");
   }

   String getObjectString()
   {
      return "Initiator Access";
   }
   
   int getInitiatorName()
   {
      return PORT_WWN;
   }
   
   protected void updateCFSStatus()
      throws SnmpException
   {
      // The CFS status check runs only when the parent table is an iSCSI load-balancing table.
      if (_table.getParentTable() != null &&
           ((_table.getParentTable() instanceof EditFc2IscsiTable &&
            ((EditFc2IscsiTable)_table.getParentTable()).isISLB())
         || (_table.getParentTable() instanceof EditIscsi2FcTable && 
            ((EditIscsi2FcTable)_table.getParentTable()).isISLB())))
         DmSystem.isCFSEnabled(DeviceManager.getInstance(), getPeer(), new int[][] { DmSystem.CFS_ISLB_INDEX }, null, false);
   }
}
