/*
 * Address-aware edit table that marks its peer's CFS state pending after each set, insert or
 * delete PDU the parent sends without throwing.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;

public class EditInetAddrCFSTable extends EditInetAddrTable
{
   public EditInetAddrCFSTable(String[] vars, String addrVar, String addrTypeVar)
   {
      // Passing -1 as the address position turns off the inet address conversion of changed
      // address cells.
      super(vars, addrVar, addrTypeVar, -1);
   }

   public EditInetAddrCFSTable(String[] vars, String addrVar, String addrTypeVar, int addrPos)
   {
      super(vars, addrVar, addrTypeVar, addrPos);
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
