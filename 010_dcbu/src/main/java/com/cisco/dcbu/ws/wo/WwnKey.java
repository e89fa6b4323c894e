/*
 * Holds one Wwn in a public field, also reachable through getWwn and setWwn.
 */
package com.cisco.dcbu.ws.wo;

public class WwnKey
{
   public Wwn wwn;

   public WwnKey() {
   }

   public WwnKey(Wwn wwn) {
   }

   public Wwn getWwn() {
      return wwn;
   }

   public void setWwn(Wwn value) {
      this.wwn = value;
   }
}
