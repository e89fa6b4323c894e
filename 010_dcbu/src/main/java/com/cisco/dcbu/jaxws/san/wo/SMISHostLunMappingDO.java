/*
 * Records one path from a host port to a LUN on a storage target as a JAXB bean bound to the XML
 * type HostLunMapping. It joins the LUN's ids and access flags with the fabric, the interfaces,
 * the zoning state and the database ids of the enclosures, switches and switch interfaces on the
 * host and target sides. The same type appears in the hostLunMappingList arrays of SMISHostDO and
 * SMISLunDO. It only stores what callers set and computes no field from another.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "HostLunMapping")
@XmlAccessorType(XmlAccessType.FIELD)
public class SMISHostLunMappingDO implements Serializable 
{
    private static final long serialVersionUID = 1L;
	
    long dbId ;
	/**
	 * WWNs and names are plain Strings with no format check, and hostName and readableHostName are
	 * separate fields, neither filled from the other.
	 */
	String hostWwn;
	String hostName;
	String readableHostName;
	String targetWwn;
	String targetName;
	/**
	 * lunId and hostLunId are kept as Strings, so values such as "0" and "00" are not equal under
	 * String.equals.
	 */
	String lunId;
	String hostLunId;
	String lunAccess;
	/**
	 * accessPrivGranted is independent of the lunAccess text and defaults to false.
	 */
	boolean accessPrivGranted;

	String adapterName;
	String fabric;
	String hostInterface;
	String targetInterface;
	/**
	 * The explicit false matches Java's default for a boolean field. zoned and activeZone are set
	 * separately, so a mapping can be marked active without being marked zoned.
	 */
	boolean zoned = false;
	boolean activeZone = false;
	/**
	 * zones is a single String, so any set of zone names must be encoded in it by whoever sets it.
	 */
	String zones;
	
	/**
	 * These ids are primitive longs that default to 0 when never set, so a link that was never
	 * recorded and an id of 0 read the same.
	 */
	long hostEnclosureDbId;
	long hostSwitchInfDbId;
	long hostSwitchInfIfIdx ;
	long targetEnclosureDbId;
	long targetSwitchInfDbId;
	long targetSwitchInfIfIdx;
    long hostSwitchDbId;
	long targetSwitchDbId;

	
	String lastSeen;
	boolean present;
	
	public SMISHostLunMappingDO() {
		super();
	}

	public long getDbId() {
		return dbId;
	}
	
	public void setDbId(long dbId) {
		this.dbId = dbId;
	}
	
	
	public String getHostWwn() {
		return hostWwn;
	}
	
	public void setHostWwn(String hostWwn) {
		this.hostWwn = hostWwn;
	}

	public String getHostName() {
		return hostName;
	}
	
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getReadableHostName() {
		return readableHostName;
	}
	
	public void setReadableHostName(String readableHostName) {
		this.readableHostName = readableHostName;
	}
	
	public String getTargetWwn() {
		return targetWwn;
	}
	
	public void setTargetWwn(String targetWwn) {
		this.targetWwn = targetWwn;
	}

	public String getTargetName() {
		return targetName;
	}
	
	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	
	public String getLunId() {
		return lunId;
	}
	
	public void setLunId(String lunId) {
		this.lunId = lunId;
	}
	
	public String getHostLunId() {
		return hostLunId;
	}
	
	public void setHostLunId(String hostLunId) {
		this.hostLunId = hostLunId;
	}
	
	public String getLunAccess() {
		return lunAccess;
	}
	
	public void setLunAccess(String lunAccess) {
		this.lunAccess = lunAccess;
	}
	
	public boolean isAccessPrivGranted() {
		return accessPrivGranted;
	}
	
	public void setAccessPrivGranted(boolean accessPrivGranted) {
		this.accessPrivGranted = accessPrivGranted;
	}
	
	public String getAdapterName() {
		return adapterName;
	}
	
	public void setAdapterName(String adapterName) {
		this.adapterName = adapterName;
	}
	
	public String getFabric() {
		return fabric;
	}
	
	public void setFabric(String fabric) {
		this.fabric = fabric;
	}
	
	public String getHostInterface() {
		return hostInterface;
	}
	
	public void setHostInterface(String hostInterface) {
		this.hostInterface = hostInterface;
	}
	
	public String getTargetInterface() {
		return targetInterface;
	}
	
	public void setTargetInterface(String targetInterface) {
		this.targetInterface = targetInterface;
	}
	
	/**
	 * The accessors below follow a different order from the field declarations, and with FIELD
	 * access the XML element order is not taken from these methods.
	 */
	public long getHostSwitchInfDbId() {
		return hostSwitchInfDbId;
	}
	
	public void setHostSwitchInfDbId(long hostSwitchInfDbId) {
		this.hostSwitchInfDbId = hostSwitchInfDbId;
	}
	
	public long getHostSwitchInfIfIdx() {
		return hostSwitchInfIfIdx;
	}
	
	public void setHostSwitchInfIfIdx(long hostSwitchInfIfIdx) {
		this.hostSwitchInfIfIdx = hostSwitchInfIfIdx;
	}
	
	public long getTargetSwitchInfIfIdx() {
		return targetSwitchInfIfIdx;
	}
	
	public void setTargetSwitchInfIfIdx(long targetSwitchInfIfIdx) {
		this.targetSwitchInfIfIdx = targetSwitchInfIfIdx;
	}
	
	public long getTargetSwitchInfDbId() {
		return targetSwitchInfDbId;
	}
	
	public void setTargetSwitchInfDbId(long targetSwitchInfDbId) {
		this.targetSwitchInfDbId = targetSwitchInfDbId;
	}
	
	public boolean isZoned() {
		return zoned;
	}
	
	public void setZoned(boolean zoned) {
		this.zoned = zoned;
	}
	
	public boolean isActiveZone() {
		return activeZone;
	}
	
	public void setActiveZone(boolean activeZone) {
		this.activeZone = activeZone;
	}
	
	public String getZones() {
		return zones;
	}
	
	public void setZones(String zones) {
		this.zones = zones;
	}
	
	public long getHostEnclosureDbId() {
		return hostEnclosureDbId;
	}
	
	public void setHostEnclosureDbId(long hostEnclosureDbId) {
		this.hostEnclosureDbId = hostEnclosureDbId;
	}
	
	public long getTargetEnclosureDbId() {
		return targetEnclosureDbId;
	}
	
	public void setTargetEnclosureDbId(long targetEnclosureDbId) {
		this.targetEnclosureDbId = targetEnclosureDbId;
	}

	public long getHostSwitchDbId() {
		return hostSwitchDbId;
	}
	
	public void setHostSwitchDbId(long hostSwitchDbId) {
		this.hostSwitchDbId = hostSwitchDbId;
	}

	public long getTargetSwitchDbId() {
		return targetSwitchDbId;
	}
	
	public void setTargetSwitchDbId(long targetSwitchDbId) {
		this.targetSwitchDbId = targetSwitchDbId;
	}
	
	public String getLastSeen() {
		return lastSeen;
	}
	
	public void setLastSeen(String lastSeen) {
		this.lastSeen = lastSeen;
	}
	
	public boolean isPresent() {
		return present;
	}
	
	public void setPresent(boolean present) {
		this.present = present;
	}
	
	
}
