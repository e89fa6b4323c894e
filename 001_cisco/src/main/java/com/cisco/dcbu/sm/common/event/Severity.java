/*
 * Maps eight severity levels, 0 for EMERGENCY through 7 for DEBUG, to display labels and back.
 * Each value indexes two parallel tables, so the constants and both tables must stay in the same
 * order.
 */
package com.cisco.dcbu.sm.common.event;

public enum Severity
{
   EMERGENCY(0),
   ALERT(1),
   CRITICAL(2),
   ERROR(3),
   WARNING(4),
   NOTICE(5),
   INFO(6),
   DEBUG(7);

   static final long serialVersionUID = 1L;

   static final String[] _StringTable =
      {"Emergency", "Alert", "Critical", "Error", "Warning", "Notice", "Info", "Debug"};

   static final Severity[] _EnumValueTable =
      {EMERGENCY, ALERT, CRITICAL, ERROR, WARNING, NOTICE, INFO, DEBUG};

   Severity(int value)
   {
      _value = value;
   }

   public int getValue()
   {
      return _value;
   }

   public String toString()
   {
      // Value 4 indexes "Warning".
      return _StringTable[_value];
   }

   public static String[] stringValues()
   {
      // Returns the table itself, not a copy.
      return _StringTable;
   }

   public static Severity valueOf(int value)
   {
      if (value < Severity.EMERGENCY._value ||
          value > Severity.DEBUG._value)
      {
         throw new IllegalArgumentException("invalid severity value: " + value);
      }
      // Code 4 gives WARNING; anything outside 0 to 7 throws.
      return _EnumValueTable[value];
   }

   /**
    * Exact, case-sensitive label match; unlike the label lookups in the log event types, it throws
    * instead of returning null.
    */
   public static Severity stringOf(String name)
   {
      for (int i = Severity.EMERGENCY._value; i <= Severity.DEBUG._value; i++)
      {
         if (_StringTable[i].equals(name))
         {
            return _EnumValueTable[i];
         }
      }
      throw new IllegalArgumentException("invalid severity string: " + name);
   }

   private int _value;
}
