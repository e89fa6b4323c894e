/*
 * Reports card type 20000008 and keeps Card_20000001's inherited layout and behaviour.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Card_20000008 extends Card_20000001 {

   // -------------------------------------------------------
   // CiscoSnmpElement methods
   // -------------------------------------------------------
   @Override
   public int getCardType() {
      // The parent must be a Chassis or this cast throws.
      Chassis chas = (Chassis) getParent();

      chas.getCardTypes();

      return 20000008;
   }

} // Card_20000008
