/*
 * Enumerates port log event categories with display labels and codes -1 to 4 in declaration order.
 * The code lookups index the constants array at code plus one, so order and codes must stay in
 * step.
 */
package com.cisco.dcbu.sm.common.event;

import java.util.Comparator;

public enum PortLogEventType implements Comparator
{
   ALL("All", -1),
   OTHER("Other", 0),
   STORAGE("Storage", 1),
   HOST("Host", 2),
   ISL("ISL", 3),
   NPLINK("NPV link", 4);

   private String _type;
   private int _intVal;

   PortLogEventType(String type, int val)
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
      // The six constants accept codes -1 through 4; a code of 5 or more, or below -1, gives
      // "Unknown".
      if ((value < (-1)) || (value >= _eventTypes.length-1))
      {
         return "Unknown";
      }
      return _eventTypes[value+1].toString();
   }

   public static PortLogEventType valueOf(int value)
   {
      if ((value < (-1)) || (value >= _eventTypes.length-1))
      {
         throw new IllegalArgumentException("invalid type: " + value);
      }
      // Code 3 maps to index 4, which is ISL; an out-of-range code throws instead of returning a
      // default.
      return _eventTypes[value+1];
   }

   /**
    * Exact, case-sensitive match on the display label, such as "NPV link"; returns null if none
    * matches.
    */
   public static PortLogEventType valueOfByString(String typeString)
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

   private static PortLogEventType[] _eventTypes = values();

   public static void main(String[] strArgs)
   {
      // Prints "All", then 4 for the "NPV link" label.
      System.out.println(PortLogEventType.valueOf(-1));
      System.out.println(PortLogEventType.valueOfByString("NPV link").value());
   }
}
