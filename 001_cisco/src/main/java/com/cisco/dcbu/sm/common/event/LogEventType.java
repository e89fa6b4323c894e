/*
 * Enumerates log event categories with display labels and integer codes that run from -1 upward by
 * one in declaration order. The code lookups index the constants array at code plus one, so
 * constant order and codes must stay in step.
 */
package com.cisco.dcbu.sm.common.event;

import java.util.Comparator;

public enum LogEventType implements Comparator
{
   SYSLOG("All Syslog", -1),
   ALL("All Events", 0),
   OTHER("Other", 1),
   FABRIC("Fabric", 2),
   FICON("Ficon", 3),
   IVR("IVR", 4),
   LICENSE("License", 5),
   PORT_ALARM("Port Alarm", 6),
   PORT_DOWN("Port Down", 7),
   PORT_UP("Port Up", 8),
   SECURITY("Security", 9),
   SWITCH_HARDWARE("Switch Hardware", 10),
   SWITCH_MANAGEABILITY("Switch Manageability", 11),
   THRESHOLD("Threshold", 12),
   VSAN("VSAN", 13),
   ZONE("Zone", 14),
   LAN("LAN", 15),
   VC("Virtual Center", 16);

   private String _type;
   private int _intVal;

   LogEventType(String type, int val)
   {
      _type = type;
      _intVal = val;
   }

   public String toString()
   {
      return _type;
   }

   public int value()
   {
      return _intVal;
   }

   public static String toString(int value)
   {
      // Codes -1 to 16 are valid; with 18 constants, a code of 17 or more gives "Unknown".
      if ((value < (-1)) || (value >= _eventTypes.length-1))
      {
         return "Unknown";
      }   
      // Code 2 maps to index 3, which is FABRIC, shown as "Fabric".
      return _eventTypes[value+1].toString();
   }

   public static LogEventType valueOf(int value)
   {
      if ((value < (-1)) || (value >= _eventTypes.length-1))
      {
         throw new IllegalArgumentException("invalid type: " + value);
      }
      return _eventTypes[value+1];
   }

   /**
    * Matches the display label exactly, not the constant name; returns null if nothing matches.
    */
   public static LogEventType valueOfByString(String typeString)
   {
      for (int i = 0; i < _eventTypes.length; i++)
      {
         if (_eventTypes[i].toString().equals(typeString))
         {
            return _eventTypes[i];
         }
      }
      return null;
   }

   public static String[] getStringTable()
   {
      String [] st = new String[_eventTypes.length];
      for (int i = 0; i < _eventTypes.length; i++)
      {
         st[i] = _eventTypes[i].toString();
      }
      return st;
   }

   public int compare(final Object o1, final Object o2)
   {
      return (o1.toString().compareTo(o2.toString()));
   }

   /**
    * Filled once all constants are built, so it is ready before any static method runs.
    */
   private static LogEventType[] _eventTypes = values();

   public static void main(String[] strArgs)
   {
      // Prints "All Syslog", then 2.
      System.out.println(LogEventType.valueOf(-1));
      System.out.println(LogEventType.valueOfByString("Fabric").value());
   }
}
