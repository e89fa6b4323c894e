/*
 * Table model for AAA server groups that drops LDAP group rows when their switch cannot be found
 * in the fabric or runs a version older than 5.2(0); isSkip keeps rows of every other server type.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionListener;

public class SmAAAGroupsTableModel extends SmTableModel
{
   protected int _serverType;

   static final int NAME = 2;

   public static final int AAA_SERVER_TACACS = 1;
   public static final int AAA_SERVER_RADIUS = 2;
   public static final int AAA_SERVER_LDAP = 3;
   public SmAAAGroupsTableModel(String bitmap, String tooltip, int insertBefore,
                                String action, ActionListener listener)
   {
      super(bitmap, tooltip, insertBefore, action, listener);
   }

   @Override
   protected boolean isSkip(SnmpPeer peer, int[] req, SnmpVarBind firstVb,
                            int[] index, VarBindList vbl, int reqId)
   {
      // The server type is read from the second column of each row and stored, so _serverType
      // holds the type of the row checked last.
      _serverType = vbl.intValue(1);

      if (_serverType == AAA_SERVER_LDAP)
      {
         Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
         if (sw == null)
            return true;

         // Only add ldap groups to the table if version >= 5.2(0).
         if (!sw.isVersionGreaterThanEqual("5.2(0)"))
            return true;
      }
      return false;
   }
}
