package com.cisco.dcbu.sm.common.event;

public enum MessageSelector
{
   // no selector
   NON_MSG_SELECTOR(""),
   
   // to be received by client listening to regular events
   FABRIC_MSG_SELECTOR("(type <> 10)"),
   
   // to be received by client listening to LAN events
   LAN_MSG_SELECTOR("(type = 10)");

   private final String _value;

   MessageSelector(String v)  { _value = v; }

   public String value()   
   {
      return _value;
   }
}
