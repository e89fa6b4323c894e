/*
 * Groups the naming, placement and display data of one zone member into plain fields. The
 * twelve-argument constructor fills them all at once, or the setters fill them one at a time, and
 * the getters return them unchanged. No method checks, trims, copies or derives a value. The
 * static TypeDesc carries the qualified XML name used to match this class.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "ZoneMemUnit" of the FM web services (the server side is
 * ZoneMemUnitDO); Axis reads and writes it through its properties.
 */
public class ZoneMemUnit implements java.io.Serializable {
    /**
     * With the no-argument constructor every field starts null, and a setter never called leaves
     * its field null, so readers must expect null for each String and array here.
     */
    private String zoneMemName;
    private String zoneMemWwn;
    private String zoneSet;
    private String fabricName;
    private String vsanId;
    private String zoneName;
    private String zoneMemType;
    private String switchInterface;
    private String fcid;
    /**
     * The three arrays are held by reference: the constructor and setters store the caller's array
     * and the getters return it, so a later write into it changes this bean, and nothing ties the
     * lengths of displayHdrs and displayValues together.
     */
    private String[] members;
    private String[] displayHdrs;
    private String[] displayValues;

    public ZoneMemUnit() {
    }

    /**
     * Arguments map to fields in declaration order; the first nine are all Strings, so swapping
     * two of them compiles and stores values in the wrong fields.
     */
    public ZoneMemUnit(String zoneMemName, String zoneMemWwn, String zoneSet, String fabricName, String vsanId, String zoneName, String zoneMemType, String switchInterface, String fcid, String[] members, String[] displayHdrs, String[] displayValues) {
        this.zoneMemName = zoneMemName;
        this.zoneMemWwn = zoneMemWwn;
        this.zoneSet = zoneSet;
        this.fabricName = fabricName;
        this.vsanId = vsanId;
        this.zoneName = zoneName;
        this.zoneMemType = zoneMemType;
        this.switchInterface = switchInterface;
        this.fcid = fcid;
        this.members = members;
        this.displayHdrs = displayHdrs;
        this.displayValues = displayValues;
    }

    public String getZoneMemName() {
        return zoneMemName;
    }

    public void setZoneMemName(String zoneMemName) {
        this.zoneMemName = zoneMemName;
    }

    public String getZoneMemWwn() {
        return zoneMemWwn;
    }

    public void setZoneMemWwn(String zoneMemWwn) {
        this.zoneMemWwn = zoneMemWwn;
    }

    public String getZoneSet() {
        return zoneSet;
    }

    public void setZoneSet(String zoneSet) {
        this.zoneSet = zoneSet;
    }

    public String getFabricName() {
        return fabricName;
    }

    public void setFabricName(String fabricName) {
        this.fabricName = fabricName;
    }

    public String getVsanId() {
        return vsanId;
    }

    public void setVsanId(String vsanId) {
        this.vsanId = vsanId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getZoneMemType() {
        return zoneMemType;
    }

    public void setZoneMemType(String zoneMemType) {
        this.zoneMemType = zoneMemType;
    }

    public String getSwitchInterface() {
        return switchInterface;
    }

    public void setSwitchInterface(String switchInterface) {
        this.switchInterface = switchInterface;
    }

    public String getFcid() {
        return fcid;
    }

    public void setFcid(String fcid) {
        this.fcid = fcid;
    }

    public String[] getMembers() {
        return members;
    }

    public void setMembers(String[] members) {
        this.members = members;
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

    /**
     * Static initializers run in textual order, so this field already exists when the block below
     * calls setXmlType on it.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ZoneMemUnit.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "ZoneMemUnit"));
    }

    /**
     * Axis bean serializers look up a public static getTypeDesc method by reflection, so its name,
     * modifiers and return type must stay as they are.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
