/*
 * Reports card type 20000015 and reuses Card_20000009's Ethernet and uplink positions and
 * chassis-dependent bitmap.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Card_20000015 extends Card_20000009 {

   // -------------------------------------------------------
   // CiscoSnmpElement methods
   // -------------------------------------------------------
   @Override
   public int getCardType() {
      return 20000015;
   }

} // Card_20000015
