/*
 * Describes one fabric, keyed by a FabricPK. It holds Wwn references for its seed switch, its ivr
 * seed switch and its alias seed switch, an enforced zone set name with its activation time, and
 * two flags. It is a plain holder: fields change only through the constructor and setters, and
 * nothing here checks their values.
 */
package com.cisco.dcbu.ws.wo;

public class Fabric
{
    protected FabricPK pkey;
    protected Wwn seedSwPK;
    protected Wwn ivrSeedSwPK;
    protected String ivrEnfZoneSetName;
    protected long ivrEnfZoneSetActivateTime;
    protected boolean useGlobalAlias;
    protected Wwn aliasSeedSwPK;
    protected boolean isPersistent;

    public Fabric() {
    }

    /**
     * Sets only the key. The three Wwn references and the zone set name stay null, the time stays
     * 0 and both flags stay false.
     */
    public Fabric(FabricPK pkey) {
        this.pkey = pkey;
    }

    public FabricPK getPkey() {
        return pkey;
    }
    
    public Wwn getSeedSwPK() {
        return seedSwPK;
    }
    
    public Wwn getIvrSeedSwPK() {
        return ivrSeedSwPK;
    }
    
    public String getIvrEnfZoneSetName() {
        return ivrEnfZoneSetName;
    }
    
    public long getIvrEnfZoneSetActivateTime() {
        return ivrEnfZoneSetActivateTime;
    }
    
    public boolean getUseGlobalAlias() {
        return useGlobalAlias;
    }
    
    public Wwn getAliasSeedSwPK() {
        return aliasSeedSwPK;
    }
    
    public boolean getIsPersistent() {
        return isPersistent;
    }

    public void setPkey(FabricPK value) {
        this.pkey = value;
    }
    
    public void setSeedSwPK(Wwn value) {
        this.seedSwPK = value;
    }
    
    public void setIvrSeedSwPK(Wwn value) {
        this.ivrSeedSwPK = value;
    }
    
    public void setIvrEnfZoneSetName(String value) {
        this.ivrEnfZoneSetName = value;
    }
    
    public void setIvrEnfZoneSetActivateTime(long value) {
        this.ivrEnfZoneSetActivateTime = value;
    }
    
    public void setUseGlobalAlias(boolean value) {
        this.useGlobalAlias = value;
    }
    
    public void setAliasSeedSwPK(Wwn value) {
        this.aliasSeedSwPK = value;
    }
    
    public void setIsPersistent(boolean value) {
        this.isPersistent = value;
    }
}
