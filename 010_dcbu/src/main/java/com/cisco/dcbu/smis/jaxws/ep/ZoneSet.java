/*
 * Holds one zone set's data: index, name, active flag, two long time values, a zone array and a
 * separate byte array, each read and written through plain getters and setters. Nothing keeps the
 * zone array and the byte array in step. At class load, a static type description ties the class
 * to its XML type name, and it is shared through getTypeDesc.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "ZoneSet" of the FM web services (the server side is
 * ZoneSetDO); Axis reads and writes it through its properties.
 */
public class ZoneSet implements java.io.Serializable {
    private int index;
    private String name;
    private boolean active;
    private long zoneLastModtime;
    private long enfZoneSetActivateTime;
    private Zone[] zones;
    private byte[] zonesAsByteArray;

    /**
     * Leaves every field at its default (0, null or false), so callers fill it through the
     * setters.
     */
    public ZoneSet() {
    }

    /**
     * Both arrays are stored by reference, not copied.
     */
    public ZoneSet(int index, String name, boolean active, long zoneLastModtime, long enfZoneSetActivateTime, Zone[] zones, byte[] zonesAsByteArray) {
        this.index = index;
        this.name = name;
        this.active = active;
        this.zoneLastModtime = zoneLastModtime;
        this.enfZoneSetActivateTime = enfZoneSetActivateTime;
        this.zones = zones;
        this.zonesAsByteArray = zonesAsByteArray;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getZoneLastModtime() {
        return zoneLastModtime;
    }

    public void setZoneLastModtime(long zoneLastModtime) {
        this.zoneLastModtime = zoneLastModtime;
    }

    public long getEnfZoneSetActivateTime() {
        return enfZoneSetActivateTime;
    }

    public void setEnfZoneSetActivateTime(long enfZoneSetActivateTime) {
        this.enfZoneSetActivateTime = enfZoneSetActivateTime;
    }

    /**
     * Returns the stored array itself, so a caller's changes to it show up in this object.
     */
    public Zone[] getZones() {
        return zones;
    }

    public void setZones(Zone[] zones) {
        this.zones = zones;
    }

    public byte[] getZonesAsByteArray() {
        return zonesAsByteArray;
    }

    public void setZonesAsByteArray(byte[] zonesAsByteArray) {
        this.zonesAsByteArray = zonesAsByteArray;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ZoneSet.class);
    static {
        // Runs once at class load, before any call to getTypeDesc can see the descriptor.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "ZoneSet"));
    }

    /**
     * Every caller gets the same shared descriptor instance.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
