/*
 * Pairs an AFID with a switch and a VSAN bitmap, orders such entries by AFID and then by switch,
 * and offers lookups over lists of them. Equality checks only AFID and switch, ignoring the VSAN
 * bytes.
 */
package com.cisco.dcbu.sm.client.zm.zonewizard;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.Comparator;

public class afidSwitchVsans implements Comparator, Comparable
{
   public int _afId;
   public Switch _sw;
   byte[] _vsans;

   public afidSwitchVsans(int afId, Switch sw, byte[] vsanLst)
   {
      _afId = afId;
      _vsans = vsanLst;
      _sw = sw;
   }

   /**
    * Orders by AFID first; for equal AFIDs, say 5 and 5, the switches' own compareTo decides.
    */
   public int compare(Object o1, Object o2)
   {
      if (o1 == o2)
         return 0;
      afidSwitchVsans a1 = (afidSwitchVsans)o1;
      afidSwitchVsans a2 = (afidSwitchVsans)o2;
      if (a1._afId == a2._afId)
         return a1._sw.compareTo(a2._sw);
      return a1._afId - a2._afId;
   }

   public int compareTo(Object o)
   {
      return this.compare(this, o);
   }

   public boolean equals(Object obj)
   {
      if (obj == null)
         return false;
      if (obj instanceof afidSwitchVsans)
      {
         return ((this._afId == ((afidSwitchVsans)obj)._afId) && (this._sw.equals(((afidSwitchVsans)obj)._sw)));
      }
      return false;
   }

   /**
    * Builds a one-line text with the switch, the VSANs rendered by SnmpBitmap, and the AFID.
    */
   String getDescription()
   {
      return "Set AFID on Switch " + _sw
               + " for VSAN(s) " + SnmpBitmap.toString(_vsans)
               + " to " + _afId + ".";
   }

   /**
    * Scans the list and returns the first entry matching both AFID and switch, or null if none
    * does.
    */
   static afidSwitchVsans findAfidSwitch(int afId, Switch sw, ArrayList list)
   {
      for (int i = 0; i < list.size(); i++)
      {
         afidSwitchVsans af = (afidSwitchVsans)list.get(i);
         if ((af._afId == afId) && (af._sw.equals(sw)))
         {
            return af;
         }
      }
      return null;
   }

   /**
    * Returns the switches of every entry with this AFID, in list order.
    */
   static ArrayList findAfidSwitchList(int afId, ArrayList list)
   {
      ArrayList swlist = new ArrayList();
      for (int i = 0; i < list.size(); i++)
      {
         afidSwitchVsans af = (afidSwitchVsans)list.get(i);
         if (af._afId == afId)
         {
            swlist.add(af._sw);
         }
      }
      return swlist;
   }
}
