package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dmdb.andiamo.dialogs.EditInetAddrTable;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;

/**
 * Call Home SMTP servers, indexed by address type and address. Call Home is distributed by CFS,
 * so every set, insert and delete is followed by marking CFS pending for the peer, as in the
 * Call Home destinations table.
 */
public class EditSmtpServersTable extends EditInetAddrTable
{
   public EditSmtpServersTable(String[] vars, String[] addrVar, String[] addrTypeVar)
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
