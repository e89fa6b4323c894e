/*
 * Pairs a Fibre Channel port with the switch key, IP address and system name recorded for it, and
 * orders and hashes these pairs by the port. compareTo uses the port's own ordering, while compare
 * and hashCode use its ifIndex.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.io.Serializable;
import java.util.Comparator;

public class SMEPort implements Serializable, Comparable<SMEPort>, Comparator<SMEPort>
{
   static final long serialVersionUID = 1L;

   protected WwnKey _pkey;
   protected String _ipAddr;
   protected String _sysName;
   FcPortBase _fcPort;

   public SMEPort(FcPortBase fcPort)
   {
      _fcPort = fcPort;
   }

   public FcPortBase getFcPort()
   {
      return _fcPort;
   }

   public void setFcPort(FcPortBase port)
   {
      _fcPort = port;
   }

   public WwnKey getSwitchPK()
   {
      return _pkey;
   }

   public void setSwitchPK(WwnKey pkey)
   {
      _pkey = pkey;
   }

   public String getIpAddr()
   {
      return _ipAddr;
   }

   public void setIpAddr(String addr)
   {
      _ipAddr = addr;
   }

   public String getSysName()
   {
      return _sysName;
   }

   public void setSysName(String name)
   {
      _sysName = name;
   }

   @Override
   public String toString()
   {
      // A null _sysName prints as the text null in front of the port.
      return _sysName + _fcPort.toString();
   }

   @Override
   public int compareTo(SMEPort p)
   {
      return _fcPort.compareTo(p._fcPort);
   }

   @Override
   public int compare(SMEPort p1, SMEPort p2) {
      // Subtracts ifIndex values: 5 and 3 give 2, so p1 sorts after p2.
      return p1._fcPort.getIfIndex() - p2._fcPort.getIfIndex();
   }

   public boolean equals(SMEPort p)
   {
      return _fcPort.getIfIndex() == p._fcPort.getIfIndex();
   }

   /**
    * The hash is the ifIndex, matching equals(SMEPort), so ports with the same ifIndex share a
    * bucket.
    */
   @Override
   public int hashCode() {
      return _fcPort.getIfIndex();
   }
}
