/*
 * Represents one zone set for JAXB and Java serialization: its name, index, active flag, two long
 * timestamps, its list of ZoneDO zones and a separate byte-array field. Only the implicit
 * no-argument constructor exists, so every value arrives through setters. Zones are written inside
 * a zones wrapper element, each in ZoneDO's own XML form.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ZoneSet complex type.
 */
@XmlAccessorType (XmlAccessType.FIELD)
@XmlType(name = "ZoneSet")
public class ZoneSetDO implements Serializable, Comparator, Comparable
{

	protected int index;
    protected String name;
    protected boolean active;
    protected long zoneLastModtime;
    protected long enfZoneSetActivateTime;
    @XmlElementWrapper(name="zones")
    protected List<ZoneDO> zones;
    protected byte[] zonesAsByteArray;
  
	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public List<ZoneDO> getZones() {
		return zones;
	}
	
	public void setZones(List<ZoneDO> zones) {
		this.zones = zones;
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

	public long getZoneLastModtime() {
		return zoneLastModtime;
	}
	
	public void setZoneLastModtime(long lastModTime) {
		this.zoneLastModtime = lastModTime;
	}

	public long getEnfZoneSetActivateTime() {
		return enfZoneSetActivateTime;
	}
	
	public void setEnfZoneSetActivateTime(long enfZoneSetActivateTime) {
		this.enfZoneSetActivateTime = enfZoneSetActivateTime;
	}

	public byte[] getZonesAsByteArray() {
		return zonesAsByteArray;
	}

	public void setZonesAsByteArray(byte[] zonesAsByteArray) {
		this.zonesAsByteArray = zonesAsByteArray;
	}
	public int compareTo(Object arg0) {
		return this.compare(this, arg0);
	}

	// Identical references return 0. Otherwise both arguments must be ZoneSetDO instances with
	// non-null names, and order follows case-sensitive String.compareTo, just as ZoneDO orders
	// zones.
	public int compare(Object o1, Object o2){
		if(o1==o2)return 0;
		ZoneSetDO z1 = (ZoneSetDO)o1;
		ZoneSetDO z2 = (ZoneSetDO)o2;
		return z1.name.compareTo(z2.name);
	}
}
