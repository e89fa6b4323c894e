/*
 * Walks an SNMP agent's whole MIB with repeated GETNEXT requests and writes one line per returned
 * binding to a file. The first walk opens the shared session and registers a peer with the given
 * port, read community, timeout and retries. It then starts at OID 1. The second walk feeds each
 * response's OID back as the next request. dumpVb writes each binding as a MIB name, a numeric
 * type and a value.
 */
package com.cisco.dcbu.tools;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class SnmpWalk
{
   static void walk (String addr, int port, String outFile, String community,
      int timeout, int retries)
      throws SocketException, SnmpException, UnknownHostException,
         IOException
   {
      SnmpSession session = SnmpSession.getInstance();
      session.open();
      SnmpPeer peer = new SnmpPeer(InetAddress.getByName(addr));
      peer.setSession(session);
      // The peer is registered before sending, and its port, community, timeout and retries are
      // set before the walk starts.
      SnmpPeer.addPeer(peer);
      peer.setPort(port);
      peer.setReadCommunity(community);
      peer.setTimeout(timeout);
      peer.setRetries(retries);
      PrintStream os = new PrintStream(new FileOutputStream(outFile));
      os.println("# <OID> <TYPE> <VALUE>");
      os.println("# <TYPE>: integer(1), string(4), objectId(6), ipAddress(64), counter(65), gauge(66), unsigned32(66), timeTicks(67)");

      SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, new VarBindList(1));
      int[] index = { 1 };
      // Starting from OID 1 makes the first GETNEXT return the lowest object the agent has.
      pdu.addNull(new SnmpOID(index));
      try
      {
         // A failure during the walk is printed, and the partial output file is still closed.
         walk(peer, pdu, os);
      }
      catch (Exception ex)
      {
         System.out.println(ex);
         ex.printStackTrace();
      }
      System.out.println("#end");
      os.close();
   }

   static void walk (SnmpPeer peer, SnmpPDU pdu, PrintStream os)
      throws Exception
   {
      while (true)
      {
         SnmpPDU resp = peer.send(pdu);
         // A PDU-level error is only printed; the loop still reads the first binding of the
         // response.
         if (resp.getError() != 0)
         {
            System.out.println(resp);
         }
         SnmpVarBind vb = resp.getVariables().getVb(0);
         // 21: end of the MIB view reached
         if (vb.getError() == 21)
         {
            break;
         }
         dumpVb(vb, os);
         // The OID just returned becomes the next GETNEXT target, so each request moves one object
         // further through the MIB.
         VarBindList vbl = new VarBindList(1);
         vbl.add(new SnmpVarBind(vb.getOid()));
         pdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, vbl);
      }
   }

   static void dumpVb (SnmpVarBind vb, PrintStream os)
   {
      StringBuffer sb = new StringBuffer(80);
      // The OID is printed as a MIB name through MibNode, followed by the numeric type code.
      sb.append(MibNode.oidToName(vb.getOid().getValue()));
      sb.append(' ');
      sb.append(vb.getVar().getType());
      sb.append(' ');
      // 67: timeTicks
      if (vb.getVar().getType() == 67)
      {
         // For timeTicks the raw tick count is written instead of the variable's text form.
         sb.append(((SnmpTimeticks) vb.getVar()).getValue());
      }
      else
      {
         sb.append(vb.getVar());
      }
      os.println(sb.toString());
   }
}
