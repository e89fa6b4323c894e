/*
 * Fetches each VSAN's principal and local switch WWN once the domain table has loaded, then
 * rewrites that table's WWN column. Each WWN is shown as its dictionary name, tagged " [Local]"
 * and/or " [Principal]" when it matches.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class EditDmDomainTable extends EditTable {
   

   public EditDmDomainTable(String[] vars) {
        super(vars);
    }
 

   // Add principal/local switch WWN indicators
   protected void postProcessing() throws SnmpException {
      VarBindList vbl = new VarBindList(2);
      vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("dmPrincipalSwitchWwn").getOid())));
      vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("dmLocalSwitchWwn").getOid())));
      // The parsing below assumes the response alternates a principal and a local binding per
      // VSAN. The VSAN number is the last OID sub-identifier. Six bindings give three VSANs.
      SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl, 0);
      vbl = resp.getVariables();
      // An empty response leaves every row unchanged.
      if (vbl.size() == 0)
         return;
      int[] vsans = new int[vbl.size() / 2];
      SnmpString[] principals = new SnmpString[vsans.length];
      SnmpString[] locals = new SnmpString[vsans.length];
      for (int i = 0, k = 0; i < vbl.size(); k++) {
         SnmpVarBind vb = vbl.get(i++);
         int[] oid = vb.getOid().getValue();
         vsans[k] = oid[oid.length - 1];
         principals[k] = (SnmpString)vb.getVar();
         locals[k] = (SnmpString)vbl.get(i++).getVar();
      }
      for (int row = 0; row < _data.size(); row++) {
         Object[] row2 = (Object[])_data.elementAt(row);
         // The first column's text begins with the VSAN number before a comma, so "10,..." gives
         // 10.
         int comma = row2[0].toString().indexOf(',');
         int vsan = Integer.parseInt(row2[0].toString().substring(0, comma));
         SnmpString wwn = (SnmpString)row2[1];
         int vsanNo;
         // This is a linear search over the fetched VSANs; a row whose VSAN is not found keeps its
         // raw WWN.
         for (vsanNo = 0; vsanNo < vsans.length && vsan != vsans[vsanNo]; vsanNo++);
         if (vsanNo != vsans.length) {
            boolean isPrincipal = wwn.equals(principals[vsanNo]);
            boolean isLocal = wwn.equals(locals[vsanNo]);
            // A WWN that is neither principal nor local is still replaced by its dictionary name,
            // without tags.
            if (!isPrincipal && !isLocal)
               row2[1] = WwnDictionary.get(wwn.getValue());
            else {
               StringBuffer sb = new StringBuffer(32);
               sb.append(WwnDictionary.get(wwn.getValue()));
               // A switch can be both local and principal, in which case both tags are appended
               // with Local first.
               if (isLocal)
                  sb.append(" [Local]");
               if (isPrincipal)
                  sb.append(" [Principal]");
               row2[1] = sb.toString();
            }
         }
      }
   }
}
