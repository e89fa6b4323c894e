/*
 * Enumerates model change event kinds, each with a one-byte code and a text name. Codes 0 to 10
 * are fabric events and codes 16 to 25 are LAN and CDP seed events. Because the codes have a gap,
 * lookups scan the array by code rather than by index, and isLanEvent tests the high nibble.
 */
package com.cisco.dcbu.sm.common.event;

import java.util.Comparator;

public enum ModelEventType implements Comparator
{
   FABRIC_OPENED(0,"fabric opened"),
   FABRIC_CLOSED(1,"fabric closed"),
   FABRIC_MERGED(2,"fabric merged"),
   FABRIC_SPLIT(3,"fabric split"),
   ADDED(4,"member added"),
   REMOVED(5,"member removed"),
   CHANGED(6,"property changed"),
   MOVED(7,"member moved"),
   PURGED(8,"member purged"),
   LICENSE_VIOLATION(9,"license violation"),
   FABRIC_EMPTIED(10,"fabric emptied"),
   
   LAN_OPENED(16, "lan opened"),
   LAN_CLOSED(17, "lan closed"),
   LAN_REMOVED(18,"lan removed"),
   LAN_MEMBER_ADDED(19,"lan member added"),
   LAN_MEMBER_REMOVED(20,"lan member removed"),
   LAN_MEMBER_CHANGED(21,"lan property changed"),
   LAN_MEMBER_MOVED(22,"lan member moved"),
   LAN_MEMBER_PURGED(23,"lan member purged"),
   
   CDP_SEED_ADDED(24,"CDP seed addd"),
   CDP_SEED_REMOVED(25,"CDP seed removed");
   
   /**
    * Constructor
    */    
   ModelEventType(int value, String name)  
   { 
      // Every code is below 128, so the byte cast keeps it unchanged.
      _type = (byte)value; 
      _name = name; 
   }

   public int compare(final Object o1, final Object o2)
   {
      return (o1.toString().compareTo(o2.toString()));
   }
   
   /**
    * @return byte
    */
   public byte value()
   {
      return _type;
   }
   
   public String toString()
   {
      return _name;
   }
   
   /**
    * Returns null for a code with no constant, such as 11 to 15.
    */
   public static ModelEventType getTypeByValue(int value)
   {
      ModelEventType type = null;
      
      // values are not contiguous, so match on the value instead of the index
      for (ModelEventType val : _types)
      {
         if (val._type == value)
         {
            type = val;
            break;
         }
      }

      return type;
   }
         
   public static ModelEventType getTypeByName(String name)
   {
      for (ModelEventType val : _types)
      {
         // Substring match that returns the first constant in declaration order: "member added"
         // hits ADDED before LAN_MEMBER_ADDED, even though "lan member added" also contains it.
         if (val._name.indexOf(name) >= 0)
         {
            return val;
         }
      }
      return null;
   }      
   
   public boolean isLanEvent()
   {
      // Codes 16 through 31 pass: 21 is 0x15, which masks to 0x10 and gives true, while 10 is
      // 0x0A, which masks to 0 and gives false. The CDP seed codes 24 and 25 therefore also count
      // as LAN events.
      return (_type&0xf0) == 0x10;
   }

   // data members
   public static final ModelEventType[] _types = values();
   private byte _type;
   private String _name;
}
