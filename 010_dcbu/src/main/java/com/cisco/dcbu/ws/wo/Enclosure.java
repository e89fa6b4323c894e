/*
 * Holds the descriptive record of one enclosure: a key, a type code, an address, vendor, model,
 * version, OS text, dmPath, a virtual flag and one linked ScsiTarget. It has no logic of its own.
 * Callers build it with a constructor and fill the rest through setters, and each getter returns
 * the field as last set.
 */
package com.cisco.dcbu.ws.wo;

public class Enclosure
{
   protected String pkey;
   protected int type;
   protected String ipAddress;
   protected String vendor;
   protected String model;
   protected String version;
   protected String osInfo;
   protected String dmPath;
   protected boolean isVirtual;
   protected ScsiTarget target;

   public Enclosure() {
   }

   /**
    * Sets only pkey, ipAddress and isVirtual. type stays 0, and the other strings and target stay
    * null until their setters run.
    */
   public Enclosure(String pkey, String inetAddress, boolean isVirtual) {
      this.pkey = pkey;
      this.ipAddress = inetAddress;
      this.isVirtual = isVirtual;
   }

    public String getPkey() {
       return pkey;
    }
    
    public int getType() {
       return type;
    }
    
    public String getIpAddress() {
       return ipAddress;
    }
    
    public String getVendor() {
       return vendor;
    }
    
    public String getModel() {
       return model;
    }
    
    public String getVersion() {
       return version;
    }
    
    public String getOsInfo() {
       return osInfo;
    }
    
    public String getDmPath() {
       return dmPath;
    }
    
    public boolean getIsVirtual() {
       return isVirtual;
    }
    
    public ScsiTarget getTarget() {
       return target;
    }

    public void setPkey(String value) {
       this.pkey = value;
    }
    
    public void setType(int value) {
       this.type = value;
    }
    
    public void setIpAddress(String value) {
       this.ipAddress = value;
    }
    
    public void setVendor(String value) {
       this.vendor = value;
    }
    
    public void setModel(String value) {
       this.model = value;
    }
    
    public void setVersion(String value) {
       this.version = value;
    }
    
    public void setOsInfo(String value) {
       this.osInfo = value;
    }
    
    public void setDmPath(String value) {
       this.dmPath = value;
    }
    
    public void setIsVirtual(boolean value) {
       this.isVirtual = value;
    }
    
    /**
     * Stores the ScsiTarget reference itself, so later changes to that object show through
     * getTarget.
     */
    public void setTarget(ScsiTarget value) {
       this.target = value;
    }
}
