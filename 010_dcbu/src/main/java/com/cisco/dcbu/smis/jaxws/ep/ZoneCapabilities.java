/*
 * Carries zone-related limits reported by the FM web services as an Axis bean filled by the
 * constructor or by setters. The seven int values cover name length and format and the maximum
 * counts of zone sets, zones, members and aliases. It holds the numbers only; nothing here applies
 * them to zone names or counts.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "ZoneCapabilities" of the FM web services (the server side is
 * ZoneCapabilitiesDO); Axis reads and writes it through its properties.
 */
public class ZoneCapabilities implements java.io.Serializable {
    private int zoneNameMaxLen;
    /**
     * A numeric format code whose values this class does not interpret.
     */
    private int zoneNameFormat;
    private int maxZoneSets;
    private int maxZones;
    private int maxZoneMembers;
    private int maxZonesinZoneSet;
    private int maxZoneAliases;

    /**
     * Lets Axis create the bean before calling the setters. Every limit reads 0 until set, which
     * cannot be told apart from a reported 0.
     */
    public ZoneCapabilities() {
    }

    /**
     * All seven arguments are int and bind by position. Swapping maxZones and maxZoneMembers, for
     * example, compiles and silently exchanges the two limits.
     */
    public ZoneCapabilities(int zoneNameMaxLen, int zoneNameFormat, int maxZoneSets, int maxZones, int maxZoneMembers, int maxZonesinZoneSet, int maxZoneAliases) {
        this.zoneNameMaxLen = zoneNameMaxLen;
        this.zoneNameFormat = zoneNameFormat;
        this.maxZoneSets = maxZoneSets;
        this.maxZones = maxZones;
        this.maxZoneMembers = maxZoneMembers;
        this.maxZonesinZoneSet = maxZonesinZoneSet;
        this.maxZoneAliases = maxZoneAliases;
    }

    public int getZoneNameMaxLen() {
        return zoneNameMaxLen;
    }

    public void setZoneNameMaxLen(int zoneNameMaxLen) {
        this.zoneNameMaxLen = zoneNameMaxLen;
    }

    public int getZoneNameFormat() {
        return zoneNameFormat;
    }

    public void setZoneNameFormat(int zoneNameFormat) {
        this.zoneNameFormat = zoneNameFormat;
    }

    public int getMaxZoneSets() {
        return maxZoneSets;
    }

    public void setMaxZoneSets(int maxZoneSets) {
        this.maxZoneSets = maxZoneSets;
    }

    public int getMaxZones() {
        return maxZones;
    }

    public void setMaxZones(int maxZones) {
        this.maxZones = maxZones;
    }

    public int getMaxZoneMembers() {
        return maxZoneMembers;
    }

    public void setMaxZoneMembers(int maxZoneMembers) {
        this.maxZoneMembers = maxZoneMembers;
    }

    public int getMaxZonesinZoneSet() {
        return maxZonesinZoneSet;
    }

    public void setMaxZonesinZoneSet(int maxZonesinZoneSet) {
        this.maxZonesinZoneSet = maxZonesinZoneSet;
    }

    public int getMaxZoneAliases() {
        return maxZoneAliases;
    }

    public void setMaxZoneAliases(int maxZoneAliases) {
        this.maxZoneAliases = maxZoneAliases;
    }

    /**
     * Shared by every caller of getTypeDesc, and given its XML type during class loading by the
     * static block that follows.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ZoneCapabilities.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "ZoneCapabilities"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
