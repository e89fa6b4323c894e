/*
 * Server-address table model, built on the cAAAServerAddr and cAAAServerAddrType columns, that
 * shows only the servers of the one AAA type given at construction.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class SmAAAServerTableModel extends SmIpAddressInTableModel
{
   protected int _serverType;
   public static final int AAA_SERVER_TACACS = 1;
   public static final int AAA_SERVER_RADIUS = 2;
   public static final int AAA_SERVER_LDAP = 3;
   public SmAAAServerTableModel(int serverType)
   {
      super("cAAAServerAddr", "cAAAServerAddrType");
      _serverType = serverType;
   }

   @Override
   protected boolean isSkip(SnmpPeer peer, int[] req, SnmpVarBind firstVb,
                            int[] index, VarBindList vbl, int reqId)
   {
      // A row is skipped unless its first index component equals the type code: 1 for TACACS, 2
      // for RADIUS, and 3 for any other value.
      if (_serverType == AAA_SERVER_TACACS)
         return index[0] != 1;
      else if (_serverType == AAA_SERVER_RADIUS)
         return index[0] != 2;
      return index[0] != 3;
   }

   public int getServerType()
   {
      return _serverType;
   }
}
