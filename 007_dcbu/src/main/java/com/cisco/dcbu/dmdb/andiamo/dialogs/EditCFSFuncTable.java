/*
 * Edit table that marks its peer's CFS state pending after each set, insert or delete PDU the
 * parent sends. If the send throws an SnmpException, the pending mark is skipped.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;

public class EditCFSFuncTable extends EditTable
{
   public EditCFSFuncTable(String[] vars)
   {
      super(vars);
   }

   protected void sendPdu(SnmpPDU pdu) throws SnmpException
   {
      super.sendPdu(pdu);
      setCFSPending(getPeer());
   }

   protected void sendInsertPdu(SnmpPDU pdu) throws SnmpException
   {
      super.sendInsertPdu(pdu);
      setCFSPending(getPeer());
   }

   protected void sendDeletePdu(SnmpPDU pdu) throws SnmpException
   {
      super.sendDeletePdu(pdu);
      setCFSPending(getPeer());
   }
}
