/*
 * Builds rows for a read-only port-security violation table. Each response row is turned into the
 * reporting peer, the interface name, the end device or switch name, the violation time and a
 * count, with names resolved through the fabric model when they are known.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

public class SmPsmViolationTableModel extends SmPsmTableModel
{
   static final int IF_COL         = 2;
   static final int ENDDEVICE_COL  = 3;
   static final int SWITCH_COL     = 4;
   static final int TIME_COL       = 5;
   static final int COUNT_COL      = 6;
   
   //////////////////////////  SmPsmViolationTableModel  //////////////////////////
   public SmPsmViolationTableModel (int vsanId)
   {
      super (vsanId);
   }

   //////////////////////////  SmPsmViolationTableModel  //////////////////////////
   public SmPsmViolationTableModel(Vsan vsan)
   {
      super (vsan);
   }

   ///////////////////////////////  addElement  ///////////////////////////////
   public synchronized Object [] addElement (VarBindList vbl, SnmpPeer node, SnmpOID index)
   {
      // Two extra slots beyond the variable count hold the peer in column 0 and the derived
      // columns; the row is appended to _responseData before it is filled.
      Object[] row = new Object[vbl.size() + 2];
      _responseData.addElement(row);

      row[0] = node;
      Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());

      byte [] fWwn =vbl.byteValue (0);
      // Interface names are resolved only when the reporting switch is known and the value is an
      // 8-byte WWN; otherwise the raw variable is shown.
      if (fWwn.length == 8 && sw != null)
         row[IF_COL] = sw.ifIndexToName (sw.ifWwn2IfIndex (fWwn, IfIndexIf.FwwnInfo.Config));
      else
         row[IF_COL] = vbl.get (0);
         
      byte [] pWwn = vbl.byteValue (1);
      byte [] sWwn = vbl.byteValue (2);
      // A port WWN fills the end-device column; only when it is not 8 bytes does an 8-byte switch
      // WWN fill the switch column, and the other column stays null.
      if (pWwn.length == 8) {
          Wwn w = new Wwn(pWwn);
          EndPort ep = ClientController.findFabricEndPortByWwn (w);
          row[ENDDEVICE_COL] = ep != null ? ep.getName() : w.toString();
      }
      else if (sWwn.length == 8){
         Wwn w = new Wwn (sWwn);
         Switch sw1 = ClientController.findFabricSwitchByWwn (w);
         row[SWITCH_COL] = sw1 != null ? sw1.getName() : w.toString ();
      }

      // With a known switch the time shown is the switch's uptime minus the ticks value, for
      // example 1000 - 400 gives toString(600); otherwise the ticks are shown as returned.
      SnmpTimeticks tt = (SnmpTimeticks)vbl.getVb(3).getVar();
      if (sw != null)
         row[TIME_COL] = tt.toString (sw.getSysUpTime() - tt.getValue());
      else
         row[TIME_COL] = tt;

      row[COUNT_COL] = vbl.getVb(4).getVar();

      updateGetProgress();

      return row;
   }
}
