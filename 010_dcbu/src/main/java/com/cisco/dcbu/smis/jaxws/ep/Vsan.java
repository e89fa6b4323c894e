/*
 * Carries a VSAN's configuration and state between the client and the FM web services as an Axis
 * bean. It is filled either by the full constructor or, after the no-argument constructor,
 * property by property through the setters. It nests other beans (VsanKey, FabricKey and an array
 * of Zone), so one Vsan can bring its enforced zone set along with it. Accessors store and return
 * values directly with no validation, and a shared static TypeDesc names its XML type.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "Vsan" of the FM web services (the server side is
 * VsanDO); Axis reads and writes it through its properties.
 */
public class Vsan implements java.io.Serializable {
    private String[] displayHdrs;
    private String[] displayValues;
    /**
     * vsanId further down is a separate copy: setting it does not touch key.getVsanID(), and
     * nothing in this class keeps the two in agreement.
     */
    private VsanKey key;
    private FabricKey fkey;
    private String name;
    /**
     * The state, mode and load-balancing values are raw byte codes limited to -128..127. This
     * class does not map them to meanings and rejects no value.
     */
    private byte adminState;
    private byte operState;
    private byte interopMode;
    private boolean segmented;
    private byte loadBalancingType;
    /**
     * The enforced zone set is carried both by name here and as the Zone array below, and actZset
     * is a third text field. Each is set on its own, and none is derived from another.
     */
    private String enfZoneSetName;
    private Zone[] enfZoneSet;
    private String fabricName;
    private int vsanId;
    private String status;
    private String actZset;
    private String network;
    private int index;
    private String memSwitches;
    private String scope;

    /**
     * Required so Axis can create the bean before filling it through the setters. Unset byte and
     * int fields stay 0, segmented stays false and references stay null.
     */
    public Vsan() {
    }

    /**
     * The twenty arguments bind by position, and several adjacent ones share a type (the four byte
     * codes and the many Strings). A swapped pair therefore compiles and lands in the wrong
     * fields.
     */
    public Vsan(String[] displayHdrs, String[] displayValues, VsanKey key, FabricKey fkey, String name, byte adminState, byte operState, byte interopMode, boolean segmented, byte loadBalancingType, String enfZoneSetName, Zone[] enfZoneSet, String fabricName, int vsanId, String status, String actZset, String network, int index, String memSwitches, String scope) {
        this.displayHdrs = displayHdrs;
        this.displayValues = displayValues;
        this.key = key;
        this.fkey = fkey;
        this.name = name;
        this.adminState = adminState;
        this.operState = operState;
        this.interopMode = interopMode;
        this.segmented = segmented;
        this.loadBalancingType = loadBalancingType;
        this.enfZoneSetName = enfZoneSetName;
        this.enfZoneSet = enfZoneSet;
        this.fabricName = fabricName;
        this.vsanId = vsanId;
        this.status = status;
        this.actZset = actZset;
        this.network = network;
        this.index = index;
        this.memSwitches = memSwitches;
        this.scope = scope;
    }

    public String[] getDisplayHdrs() {
        return displayHdrs;
    }

    public void setDisplayHdrs(String[] displayHdrs) {
        this.displayHdrs = displayHdrs;
    }

    public String[] getDisplayValues() {
        return displayValues;
    }

    public void setDisplayValues(String[] displayValues) {
        this.displayValues = displayValues;
    }

    public VsanKey getKey() {
        return key;
    }

    public void setKey(VsanKey key) {
        this.key = key;
    }

    public FabricKey getFkey() {
        return fkey;
    }

    public void setFkey(FabricKey fkey) {
        this.fkey = fkey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte getAdminState() {
        return adminState;
    }

    public void setAdminState(byte adminState) {
        this.adminState = adminState;
    }

    public byte getOperState() {
        return operState;
    }

    public void setOperState(byte operState) {
        this.operState = operState;
    }

    public byte getInteropMode() {
        return interopMode;
    }

    public void setInteropMode(byte interopMode) {
        this.interopMode = interopMode;
    }

    public boolean isSegmented() {
        return segmented;
    }

    public void setSegmented(boolean segmented) {
        this.segmented = segmented;
    }

    public byte getLoadBalancingType() {
        return loadBalancingType;
    }

    public void setLoadBalancingType(byte loadBalancingType) {
        this.loadBalancingType = loadBalancingType;
    }

    public String getEnfZoneSetName() {
        return enfZoneSetName;
    }

    public void setEnfZoneSetName(String enfZoneSetName) {
        this.enfZoneSetName = enfZoneSetName;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that modifies its elements changes
     * this Vsan's contents.
     */
    public Zone[] getEnfZoneSet() {
        return enfZoneSet;
    }

    public void setEnfZoneSet(Zone[] enfZoneSet) {
        this.enfZoneSet = enfZoneSet;
    }

    public String getFabricName() {
        return fabricName;
    }

    public void setFabricName(String fabricName) {
        this.fabricName = fabricName;
    }

    public int getVsanId() {
        return vsanId;
    }

    public void setVsanId(int vsanId) {
        this.vsanId = vsanId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getActZset() {
        return actZset;
    }

    public void setActZset(String actZset) {
        this.actZset = actZset;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMemSwitches() {
        return memSwitches;
    }

    public void setMemSwitches(String memSwitches) {
        this.memSwitches = memSwitches;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * Built and then given its XML type during class initialization, in textual order. The static
     * block must stay after this initializer, or typeDesc would still be null when the block runs.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Vsan.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "Vsan"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
