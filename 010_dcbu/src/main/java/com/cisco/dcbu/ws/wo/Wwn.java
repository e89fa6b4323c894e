/*
 * Wraps a raw byte array with an optional label. The one-argument constructor leaves label null,
 * and the array is kept and returned without copying.
 */
package com.cisco.dcbu.ws.wo;

public class Wwn
{
   byte[] value;
   String label;

   public Wwn() {
   }

   public Wwn(byte[] value) {
      this.value = value;
   }

   public Wwn(byte[] value, String label) {
      this.value = value;
      this.label = label;
   }

   public byte[] getValue() {
      return value;
   }

   public String getLabel() {
      return label;
   }

   public void setValue(byte[] value) {
      this.value = value;
   }

   public void setLabel(String value) {
      this.label = value;
   }
}
