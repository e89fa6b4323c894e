package com.cisco.dcbu.tools;

import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.net.InetAddress;

/**
 * Example OidRegisterIf: a set on ifAdminStatus is mirrored to ifOperStatus, and a linkUp or
 * linkDown trap is sent.
 */
public class TestOidRegistration
implements OidRegisterIf
{
   static final int[] _IfIndex = { 1,3,6,1,2,1,2,2,1,1 };
   
   static final int[] _IfAdminStatus = { 1,3,6,1,2,1,2,2,1,7 };

   static final int[] _IfOperStatus = { 1,3,6,1,2,1,2,2,1,8 };

   public void init (Agent agent)
   {
      // Only ifAdminStatus triggers the callback.
      agent.oidRegister(_IfAdminStatus, this);
   }
   
   /**
    * Copies the new ifAdminStatus value to ifOperStatus and sends a
    * link up/down trap to the requester.
    * 
    * @param index is the index of the variable binding in vblist.
    */
   public void oidRegisterCallback (Agent agent, VarBindList vblist,
      int index, InetAddress sourceAddress)
   {
      SnmpVarBind vb = vblist.getVb(index);
      int[] oid = vb.getOid().getValue();
      // The last subidentifier is the ifIndex. Example: 1.3.6.1.2.1.2.2.1.7.5 gives ifIndex 5.
      // Replacing 7 with 8 addresses ifOperStatus.5.
      int ifIndex = oid[oid.length - 1];
      oid[oid.length - 2] = 8; // oid for ifOperStatus
      int k = agent.findKey(oid);
      // When findKey returns -1 the agent has no such instance, and only the trap is sent.
      if (k != -1)
      {
         agent.setValue(vb.getVar(), k); // ignore result
      }
      VarBindList vbl = new VarBindList();
      // 4: link up, 3: link down (trap number + 1)
      int type =
         (((SnmpInt) vb.getVar()).getValue() == 1)? 4 : 3;
      // The second element stays 0. Example: for an up value the OID is the trap prefix followed
      // by 3.0.
      int[] trapInstance = new int[2];
      trapInstance[0] = type - 1;
      vbl.add(new SnmpVarBind(new SnmpOID(SnmpPDU.getTrapPrefix(),
         trapInstance), new SnmpInt(1)));
      vbl.add(new SnmpVarBind(new SnmpOID(_IfIndex, 0), new SnmpInt(ifIndex)));
      // 1 (up) for link up and 2 (down) otherwise. Admin and oper status are reported with the
      // same value.
      int status = (type == 3) ? 2 : 1;
      vbl.add(new SnmpVarBind(new SnmpOID(_IfAdminStatus, 0),
         new SnmpInt(status)));
      vbl.add(new SnmpVarBind(new SnmpOID(_IfOperStatus, 0),
         new SnmpInt(status)));
      // The trap goes to the address that sent the set.
      agent.sendTrap(sourceAddress, vbl);
   }
}
