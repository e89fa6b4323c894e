package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;

/**
 * VSAN entry on a switch.
 */
public class ZoneVsan
{
  protected SnmpPeer switchPeer;
  protected ArrayList vsanData = new ArrayList();

  /**
   * Builds one entry per returned row as Object[] {name, int[] {vsanId}}, with the VSAN id taken
   * from the row's OID.
   */
  public static ZoneVsan discoverVsans(SnmpPeer thePeer) throws SnmpException
  {
      ZoneVsan zv = new ZoneVsan();
      zv.switchPeer = thePeer;
      // bulk-fetch the VSAN name table
      VarBindList vbl = new VarBindList();
      vbl.add(MibNode.get("vsanName").getOid());
      VarBindList resp = SnmpFetch.getBulk(thePeer, vbl).getVariables();

      for (int i = 0; i < resp.size(); i++)
      {
          final int[] oid = resp.getVb(i).getOid().getValue();
          // name plus the VSAN id taken from the last OID component
          zv.vsanData.add(new Object[] { resp.stringValue(i), new int[] {oid[oid.length - 1]}});
      }
      return zv;
  }

  public ArrayList getVsanData()
  {
      return vsanData;
  }
}
