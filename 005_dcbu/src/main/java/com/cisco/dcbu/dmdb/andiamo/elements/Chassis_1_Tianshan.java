/*
 * Over Chassis_1_Minishan, declares its own management-port, console-port and PCMCIA positions and
 * returns its own bitmap.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * Tianshan.
 */
public class Chassis_1_Tianshan extends Chassis_1_Minishan {
   // mgmt port position
   static final int[][] _mgmtPortPos = new int[][] { { 48, 139 }, };

   static final int[][] _ConsolePortPos = new int[][] { { 48, 111 }, };
   
   private static final int[][] _PcmciaPos = new int[][] { { 30, 104 }, };

   public String getBitmap() {
      return "Tianshan.gif";
   }
   
} // class Chassis_1_Tianshan
