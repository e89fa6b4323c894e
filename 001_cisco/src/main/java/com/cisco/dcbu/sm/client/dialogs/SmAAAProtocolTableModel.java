/*
 * Table model that keeps only the protocol rows of one AAA server type, by matching the first
 * index component against the type code.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmAAAProtocolTableModel extends SmTableModel
{
   protected int _serverType;
   public SmAAAProtocolTableModel(int serverType)
   {
      super();
      _serverType = serverType;
   }

   @Override
   protected boolean isSkip(SnmpPeer peer, int[] req, SnmpVarBind firstVb,
                            int[] index, VarBindList vbl, int reqId)
   {
      // TACACS keeps index 1, RADIUS keeps index 2, and any other type, LDAP included, keeps index
      // 3.
      if (_serverType == SmAAAServerTableModel.AAA_SERVER_TACACS)
         return index[0] != 1;
      else if (_serverType == SmAAAServerTableModel.AAA_SERVER_RADIUS)
         return index[0] != 2;
      return index[0] != 3;
   }

   public int getServerType()
   {
      return _serverType;
   }
}
