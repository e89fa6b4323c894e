/*
 * Holds the settings and state of one vsan, keyed by a VsanPK and tied to its fabric through a
 * separate FabricPK. Small codes such as admin and operational state, interop mode, load balancing
 * type and ficon state are kept as bytes, so each must fit in -128..127. It also carries seed and
 * alias switch Wwn references and the enforced zone set name, its activation time and its zones.
 * There is no logic here; callers fill it through a constructor and the setters.
 */
package com.cisco.dcbu.ws.wo;

public class Vsan
{
    protected VsanPK pkey;
    protected String name;
    protected byte adminState;
    protected byte operState;
    protected byte interOperMode;
    protected int mtu;
    protected byte loadBalancingType;
    protected boolean inorderDelivery;
    protected int networkDropLatency;
    protected byte ficonState;
    protected boolean segmented;
    /**
     * Kept apart from pkey, so a vsan names its fabric while Fabric itself holds no link back to
     * its vsans.
     */
    protected FabricPK fabricPK;
    protected Wwn seedSwitchPK;
    protected Wwn fcAliasSeedPK;
    protected String enfZoneSetName;
    protected long enfZoneSetActivateTime;
    protected ZoneBase[] enfZones;

    public Vsan() {
    }

    /**
     * Sets only the two keys. Every other field keeps its default of null, 0 or false.
     */
    public Vsan(FabricPK fabricPK, VsanPK vsanPK) {
        this.fabricPK = fabricPK;
        this.pkey = vsanPK;
    }

    /**
     * Chains to the two-key constructor, then copies the eight settings. The parameter names
     * differ from the fields: interOper goes to interOperMode, ldType to loadBalancingType,
     * ioDelivery to inorderDelivery and latency to networkDropLatency. ficonState, segmented, both
     * Wwn references and the enforced zone set data are still left at their defaults.
     */
    public Vsan(FabricPK fabricPK, VsanPK vsanPK, String name, byte adminState, byte operState, byte interOper, int mtu, byte ldType, boolean ioDelivery, int latency) {
        this(fabricPK, vsanPK);
        this.name = name;
        this.adminState = adminState;
        this.operState = operState;
        this.interOperMode = interOper;
        this.mtu = mtu;
        this.loadBalancingType = ldType;
        this.inorderDelivery = ioDelivery;
        this.networkDropLatency = latency;
    }

    public VsanPK getPkey() {
        return pkey;
    }
    
    public String getName() {
        return name;
    }
    
    public byte getAdminState() {
        return adminState;
    }
    
    public byte getOperState() {
        return operState;
    }
    
    public byte getInterOperMode() {
        return interOperMode;
    }
    
    public int getMtu() {
        return mtu;
    }
    
    public byte getLoadBalancingType() {
        return loadBalancingType;
    }
    
    public boolean getInorderDelivery() {
        return inorderDelivery;
    }
    
    public int getNetworkDropLatency() {
        return networkDropLatency;
    }
    
    public byte getFiconState() {
        return ficonState;
    }
    
    public boolean getSegmented() {
        return segmented;
    }
    
    public FabricPK getFabricPK() {
        return fabricPK;
    }
    
    public Wwn getSeedSwitchPK() {
        return seedSwitchPK;
    }
    
    public Wwn getFcAliasSeedPK() {
        return fcAliasSeedPK;
    }
    
    public String getEnfZoneSetName() {
        return enfZoneSetName;
    }
    
    public long getEnfZoneSetActivateTime() {
        return enfZoneSetActivateTime;
    }
    
    public ZoneBase[] getEnfZones() {
        return enfZones;
    }

    public void setPkey(VsanPK value) {
        this.pkey = value;
    }
    
    public void setName(String value) {
        this.name = value;
    }
    
    public void setAdminState(byte value) {
        this.adminState = value;
    }
    
    public void setOperState(byte value) {
        this.operState = value;
    }
    
    public void setInterOperMode(byte value) {
        this.interOperMode = value;
    }
    
    public void setMtu(int value) {
        this.mtu = value;
    }
    
    public void setLoadBalancingType(byte value) {
        this.loadBalancingType = value;
    }
    
    public void setInorderDelivery(boolean value) {
        this.inorderDelivery = value;
    }
    
    public void setNetworkDropLatency(int value) {
        this.networkDropLatency = value;
    }
    
    public void setFiconState(byte value) {
        this.ficonState = value;
    }
    
    public void setSegmented(boolean value) {
        this.segmented = value;
    }
    
    public void setFabricPK(FabricPK value) {
        this.fabricPK = value;
    }
    
    public void setSeedSwitchPK(Wwn value) {
        this.seedSwitchPK = value;
    }
    
    public void setFcAliasSeedPK(Wwn value) {
        this.fcAliasSeedPK = value;
    }
    
    public void setEnfZoneSetName(String value) {
        this.enfZoneSetName = value;
    }
    
    public void setEnfZoneSetActivateTime(long value) {
        this.enfZoneSetActivateTime = value;
    }
    
    /**
     * Stores the caller's array as is, unlike ZoneBase.setMembers, which copies its input. Changes
     * made to the passed array therefore show through getEnfZones.
     */
    public void setEnfZones(ZoneBase[] value) {
        this.enfZones = value;
    }

    public String getKenny() {
       return "My name is kenny";
    }

}
