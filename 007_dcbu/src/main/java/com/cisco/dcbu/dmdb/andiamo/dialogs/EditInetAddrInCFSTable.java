/*
 * Edit table for rows holding several address and address type columns. It marks its peer's CFS
 * state pending after each set, insert or delete PDU the parent sends. A send that throws skips
 * the mark.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;

public class EditInetAddrInCFSTable extends EditInetAddrInTable
{
   public EditInetAddrInCFSTable(String[] vars, String[] addrVar, String[] addrTypeVar)
   {
      super(vars, addrVar, addrTypeVar);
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
