/*
 * Describes one target by its Wwn key, a device type code, vendor, product and revision strings,
 * and a raw byte array. It also inherits the scan time, database ID and change flags of
 * InventoryComponent.
 */
package com.cisco.dcbu.ws.wo;

public class ScsiTarget extends InventoryComponent
{
   private Wwn pkey;
   private int devType;
   private String vendorId;
   private String productId;
   private String revLevel;
   private byte[] otherInfo;

   public ScsiTarget() {
   }

   /**
    * Sets every field declared here but none of the inherited ones, so lastScanTime, dbid and
    * changeFlags stay 0 until their setters run.
    */
   public ScsiTarget(Wwn scsiName, int devType, String vendorId, String productId, String revLevel, byte[] otherInfo) {
      this.pkey = scsiName;
      this.devType = devType;
      this.vendorId = vendorId;
      this.productId = productId;
      this.revLevel = revLevel;
      this.otherInfo = otherInfo;
   }

   public Wwn getPkey() {
      return pkey;
   }

   public int getDevType() {
      return devType;
   }

   public String getVendorId() {
      return vendorId;
   }

   public String getProductId() {
      return productId;
   }

   public String getRevLevel() {
      return revLevel;
   }

   public byte[] getOtherInfo() {
      return otherInfo;
   }

   public void setPkey(Wwn value) {
      this.pkey = value;
   }

   public void setDevType(int value) {
      this.devType = value;
   }

   public void setVendorId(String value) {
      this.vendorId = value;
   }

   public void setProductId(String value) {
      this.productId = value;
   }

   public void setRevLevel(String value) {
      this.revLevel = value;
   }

   /**
    * Keeps the caller's array without copying it, so later edits to that array show through
    * getOtherInfo.
    */
   public void setOtherInfo(byte[] value) {
      this.otherInfo = value;
   }
}
