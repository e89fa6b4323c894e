/*
 * Reports card type 20000012 and reuses Card_20000011's port positions and chassis-dependent
 * bitmap unchanged.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Card_20000012 extends Card_20000011 {

   // -------------------------------------------------------
   // CiscoSnmpElement methods
   // -------------------------------------------------------
   @Override
   public int getCardType() {
      return 20000012;
   }

} // Card_20000012
