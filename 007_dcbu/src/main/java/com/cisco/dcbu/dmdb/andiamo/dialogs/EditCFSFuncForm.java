/*
 * Edit form that marks its peer's CFS state pending after each PDU the parent sends without
 * throwing an SnmpException.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;

public class EditCFSFuncForm extends EditForm
{
   public EditCFSFuncForm(String[] vars)
   {
      super(vars);
   }

   protected void sendPdu(SnmpPDU pdu) throws SnmpException
   {
      super.sendPdu(pdu);
      setCFSPending(getPeer());
   }
}
