/*
 * Warns before global virtual-WWN changes are committed when any port is still up. It builds one
 * GET request for ifOperStatus of every Port element in the current device view and sends it to
 * the peer. It then collects the names of ports that report up. If any are found, it hands a
 * continue prompt listing them to the inherited validation. Otherwise it accepts the changes
 * without calling the inherited validation.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.dialogs.EditCFSFuncForm;
import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

public class EditFlexAttachGlobalForm extends EditCFSFuncForm {
   static final int GLOBAL_VIRTUALWWN = 1;

   static final int[] ifOperStatusOid = MibNode.get("ifOperStatus").getOid();
   public EditFlexAttachGlobalForm(String[] vars) {
      super(vars);
   }

   protected boolean validateFormChanges(String[][] warnVars, String[] message) throws Exception {
      PhysicalView view = DeviceManager.getInstance().getView();
      Array elements = view.getElements();
      SnmpPDU getPDU = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
      for (int i=0; i<elements.size(); i++) {
         PhysicalElement e = (PhysicalElement)elements.elementAt(i);
         if (e instanceof Port) {
            // Each port's element index is appended as the OID instance, so the last
            // sub-identifier of each response maps back to an interface name.
            getPDU.addVar(new SnmpVarBind(new SnmpOID(ifOperStatusOid, e.getIndex())));
         }
      }
      // With no ports in the view, no request is sent and the changes are accepted.
      if (getPDU.getVariables().size() > 0) {
         SnmpPDU respPDU = getPeer().send(getPDU);
         StringBuffer sb = new StringBuffer();
         // A null or empty response lists no ports, so validation falls through to true.
         if (respPDU != null && respPDU.getVariables().size() > 0) {
            for (int i=0; i<respPDU.getVariables().size(); i++) {
               // ifOperStatus 1 = up
               if (respPDU.getVariables().intValue(i) == 1) {
                  int[] oid = respPDU.getVariables().get(i).getOid().getValue();
                  if (sb.toString().length() > 0) sb.append(", ");
                  sb.append(Discover.getRoot().ifIndexToName(oid[oid.length-1]));
               }
            }
         }
         if (sb.toString().length() > 0) {
            StringBuffer msg = new StringBuffer("The following port(s) is not down: ");
            msg.append(sb.toString());msg.append("\nDo you want to continue ?");
            // Only the message is replaced; warnVars is passed through unchanged, and the result
            // of the inherited check is returned.
            return super.validateFormChanges(warnVars, new String[] {msg.toString()});
         } 
      }
      return true;
   }

}
