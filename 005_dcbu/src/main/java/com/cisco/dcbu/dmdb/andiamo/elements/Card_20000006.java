/*
 * Reports card type 20000006 and otherwise keeps all layout and behaviour inherited from
 * Card_20000002 unchanged.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Card_20000006 extends Card_20000002 {

   // -------------------------------------------------------
   // CiscoSnmpElement methods
   // -------------------------------------------------------
   @Override
   public int getCardType() {
      return 20000006;
   }
}
