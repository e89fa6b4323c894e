package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ZoneCapabilities complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ZoneCapabilities")
public class ZoneCapabilitiesDO implements Serializable 
{
	/**
	 * With field access, JAXB writes each of these protected fields as an XML element, so renaming
	 * a field renames its element.
	 */
	protected int zoneNameMaxLen;
    protected int zoneNameFormat;
    protected int maxZoneSets;
    protected int maxZones;
    protected int maxZoneMembers;
    protected int maxZonesinZoneSet;
    protected int maxZoneAliases;

    /**
     * JAXB needs this no-argument constructor. When unmarshalling, an element missing from the XML
     * leaves the default set here in place.
     */
    public ZoneCapabilitiesDO() {
        this.zoneNameMaxLen = 64;
        this.zoneNameFormat = 3;
        this.maxZoneSets = 1000;
        this.maxZones = 8000;
        this.maxZoneMembers = 20000;
        this.maxZonesinZoneSet = 8000;
        this.maxZoneAliases = 2048;
    }

    /**
     * Each default below is overwritten by the matching argument. Callers must pass all seven
     * values, and passing 0 gives 0, not the default.
     */
    public ZoneCapabilitiesDO(final int zoneNameMaxLen, final int zoneNameFormat, final int maxZoneSets, final int maxZones, final int maxZoneMembers, final int maxZonesinZoneSet, final int maxZoneAliases) {
        this.zoneNameMaxLen = 64;
        this.zoneNameFormat = 3;
        this.maxZoneSets = 1000;
        this.maxZones = 8000;
        this.maxZoneMembers = 20000;
        this.maxZonesinZoneSet = 8000;
        this.maxZoneAliases = 2048;
        this.zoneNameMaxLen = zoneNameMaxLen;
        this.zoneNameFormat = zoneNameFormat;
        this.maxZoneSets = maxZoneSets;
        this.maxZones = maxZones;
        this.maxZoneMembers = maxZoneMembers;
        this.maxZonesinZoneSet = maxZonesinZoneSet;
        this.maxZoneAliases = maxZoneAliases;
    }

    /**
     * Gets the value of the zoneNameMaxLen property.
     * 
     */
    public int getZoneNameMaxLen() {
        return this.zoneNameMaxLen;
    }

    /**
     * Sets the value of the zoneNameMaxLen property.
     * 
     */
    public void setZoneNameMaxLen(final int value) {
        this.zoneNameMaxLen = value;
    }

    /**
     * Gets the value of the zoneNameFormat property.
     * 
     */
    public int getZoneNameFormat() {
        return this.zoneNameFormat;
    }

    /**
     * Sets the value of the zoneNameFormat property.
     * 
     */
    public void setZoneNameFormat(final int value) {
        this.zoneNameFormat = value;
    }

    /**
     * Gets the value of the maxZoneSets property.
     * 
     */
    public int getMaxZoneSets() {
        return this.maxZoneSets;
    }

    /**
     * Sets the value of the maxZoneSets property.
     * 
     */
    public void setMaxZoneSets(final int value) {
        this.maxZoneSets = value;
    }

    /**
     * Gets the value of the maxZones property.
     * 
     */
    public int getMaxZones() {
        return this.maxZones;
    }

    /**
     * Sets the value of the maxZones property.
     * 
     */
    public void setMaxZones(final int value) {
        this.maxZones = value;
    }

    /**
     * Gets the value of the maxZoneMembers property.
     * 
     */
    public int getMaxZoneMembers() {
        return this.maxZoneMembers;
    }

    /**
     * Sets the value of the maxZoneMembers property.
     * 
     */
    public void setMaxZoneMembers(final int value) {
        this.maxZoneMembers = value;
    }

    /**
     * Gets the value of the maxZonesinZoneSet property.
     * 
     */
    public int getMaxZonesinZoneSet() {
        return this.maxZonesinZoneSet;
    }

    /**
     * Sets the value of the maxZonesinZoneSet property.
     * 
     */
    public void setMaxZonesinZoneSet(final int value) {
        this.maxZonesinZoneSet = value;
    }

    /**
     * Gets the value of the maxZoneAliases property.
     * 
     */
    public int getMaxZoneAliases() {
        return this.maxZoneAliases;
    }

    /**
     * Sets the value of the maxZoneAliases property.
     * 
     */
    public void setMaxZoneAliases(final int value) {
        this.maxZoneAliases = value;
    }
}
