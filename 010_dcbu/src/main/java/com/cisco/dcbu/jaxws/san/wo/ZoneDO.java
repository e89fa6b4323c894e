/*
 * Represents one zone as an object that JAXB and Java serialization can both handle. The ZoneBase
 * constructor copies the zone's scalar settings and wraps each of its members in a ZoneMemberDO
 * that points back to this zone. The alias list, the byte-array form, the location fields (fabric,
 * zone set, VSAN) and the per-member strings are filled in later through setters. Because JAXB
 * uses field access, it reads and writes the fields directly, so getter logic such as the
 * empty-array default never reaches the XML. Instances sort by name through both compareTo and
 * compare.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Zone complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Zone")
public class ZoneDO implements Serializable, Comparator, Comparable
{
	protected int index;
    protected String name;
    protected boolean readonly;
    protected boolean qos;
    protected int qosPriority;
    protected boolean broadcast;

    /**
     * JAXB writes the list entries inside one wrapping members element, and a null list writes no
     * wrapper at all.
     */
    @XmlElementWrapper(name="members")
    protected List<ZoneMemberDO> members;
    
    protected boolean active;
    
    @XmlElementWrapper(name="fcAliases")
    protected List<AliasDO> fcAliases;
    protected byte[] fcAliasesAsByteArray;
    protected long zoneLastModtime;
    protected long zoneMemberDbId;
    protected String zoneSet;
    protected String fabricName;
    protected int vsanId;
    
    /**
     * string format of the VSAN id, for display
     */
    protected String vsanIdStr;
    protected String memberName;
    protected String fcIdstr;
    protected String memberWwn;
    protected String switchInterface;
    protected String network;
    /**
     * <code>true</code> for an IVR zone
     */
    protected boolean isIvr;
    
    /**
     * zone member type (pWWN, LUN, etc.)
     */
    protected int memberType;
    /**
     * string value for the member type
     */
    protected String memberTypeStr;
    protected byte[] memberId;
    
    protected ArrayList lunId;

    
    public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getFcIdstr() {
		return fcIdstr;
	}

	public void setFcIdstr(String fcIdstr) {
		this.fcIdstr = fcIdstr;
	}

	public String getMemberWwn() {
		return memberWwn;
	}

	public void setMemberWwn(String memberWwn) {
		this.memberWwn = memberWwn;
	}

	public String getSwitchInterface() {
		return switchInterface;
	}

	public void setSwitchInterface(String switchInterface) {
		this.switchInterface = switchInterface;
	}

	public String getVsanIdStr() {
		return vsanIdStr;
	}

	public void setVsanIdStr(String vsanIdStr) {
		this.vsanIdStr = vsanIdStr;
	}

	public String getMemberTypeStr() {
		return memberTypeStr;
	}

	public void setMemberTypeStr(String memberTypeStr) {
		this.memberTypeStr = memberTypeStr;
	}

	public ArrayList getLunId() {
		return lunId;
	}

	public void setLunId(ArrayList lunId) {
		this.lunId = lunId;
	}

	public ZoneDO(){
    	
    }
    
    /**
     * Runs the single-argument constructor first, then stores the given alias list by reference,
     * so later changes to that list show through this object; a null list leaves fcAliases null.
     */
    public ZoneDO(ZoneBase zone, List<AliasDO> aliases){
    	this(zone);
    	this.fcAliases = aliases;
    }

    /**
     * zone must not be null. Fields that are not copied here (aliases, fabric, zone set, VSAN,
     * member strings) keep Java defaults of null, 0 or false until their setters run.
     */
    public ZoneDO(ZoneBase zone){
    	this.index = zone.getIndex();
    	this.name=zone.getName();
    	this.readonly = zone.isReadOnly();
    	this.qos = zone.isQosSupported();
    	this.qosPriority = zone.getQosPriority();
    	this.broadcast = zone.isBrodcastSupported();
    	// Always makes a fresh list, so an absent member Array yields an empty list rather than
    	// null. Each element must be a ZoneMemberBase or the cast throws ClassCastException.
    	members = new ArrayList<ZoneMemberDO>();
    	Array zms = zone.getMembers();
    	if(zms!=null){
    		for(int i=0;i<zms.size();i++){
    			// Passing this gives each ZoneMemberDO a back-reference to its zone. That link is
    			// XmlTransient in ZoneMemberDO and is restored after unmarshalling by its
    			// afterUnmarshal callback.
    			members.add(new ZoneMemberDO(this, (ZoneMemberBase)zms.elementAt(i)));
    		}
    	}
    	// A zone built from a ZoneBase starts inactive, and only setActive changes that.
    	this.active  = false;
    }
    
	public boolean isBroadcast() {
		return broadcast;
	}

	public void setBroadcast(boolean broadcast) {
		this.broadcast = broadcast;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public List<ZoneMemberDO> getMembers(){
		return members;
	}
	
	public void setMembers(List<ZoneMemberDO> members) {
		this.members = members;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isQos() {
		return qos;
	}

	public void setQos(boolean qos) {
		this.qos = qos;
	}

	public int getQosPriority() {
		return qosPriority;
	}

	public void setQosPriority(int qosPriority) {
		this.qosPriority = qosPriority;
	}

	public boolean isReadonly() {
		return readonly;
	}

	public void setReadonly(boolean readonly) {
		this.readonly = readonly;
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

	public List<AliasDO> getFcAliases() {
		return fcAliases;
	}

	public void setFcAliases(List<AliasDO> fcAliases) {
		this.fcAliases = fcAliases;
	}

	/**
	 * Returns a new empty array on each call while the field is null, so callers never get null,
	 * but the field itself stays null.
	 */
	public byte[] getFcAliasesAsByteArray() {
		return (fcAliasesAsByteArray==null?new byte[0]:fcAliasesAsByteArray);
	}
	
	public void setFcAliasesAsByteArray(byte[] val) {
		fcAliasesAsByteArray = val;
	}
	
	public long getZoneMemberDbId() {
		return zoneMemberDbId;
	}

	public void setZoneMemberDbId(long zoneMemberDbId) {
		this.zoneMemberDbId = zoneMemberDbId;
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

	public void setFabricName(String fabric) {
		this.fabricName = fabric;
	}

	public int getVsanId() {
		return vsanId;
	}

	public void setVsanId(int vsanId) {
		this.vsanId = vsanId;
	}

	public boolean isIvr() {
		return isIvr;
	}

	public void setIvr(boolean isIvr) {
		this.isIvr = isIvr;
	}

	public int getMemberType() {
		return memberType;
	}

	public void setMemberType(int memberType) {
		this.memberType = memberType;
	}

	public byte[] getMemberId() {
		return memberId;
	}

	public void setMemberId(byte[] memberId) {
		this.memberId = memberId;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	/**
	 * Delegates to compare with this as the first argument, so natural order is by name. arg0 must
	 * be a ZoneDO or the cast throws ClassCastException.
	 */
	public int compareTo(Object arg0) {
		return this.compare(this, arg0);
	}

	/**
	 * Identical references return 0 without reading the names. Otherwise both objects must be
	 * ZoneDO instances with non-null names, and order follows String.compareTo, which is
	 * case-sensitive by character code. For example, "Zone_B" sorts before "zone_a" because 'Z'
	 * (90) is below 'z' (122).
	 */
	public int compare(Object o1, Object o2){
		if(o1==o2)return 0;
		ZoneDO z1 = (ZoneDO)o1;
		ZoneDO z2 = (ZoneDO)o2;
		return z1.name.compareTo(z2.name);
	}
}
