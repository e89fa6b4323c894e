/*
 * Describes one device found by a shallow discovery. It holds state flags for reachable,
 * authenticated, known, valid and selectable, plus identity text: system name, IP address,
 * platform, version, last change and device index. It also has a hop count and a status reason.
 * AdminShallowDiscoverDO holds these in its nodes array, and every field is reached through a
 * plain getter and setter with no checks.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AdminShallowDiscoverNode")
@XmlAccessorType(XmlAccessType.FIELD)
public class AdminShallowDiscoverNodeDO  implements Serializable {
	private static final long serialVersionUID = 1L;
	
    /**
     * Every flag starts false, so a new node reads as unreachable, unauthenticated, unknown,
     * invalid and not selectable until a setter changes it.
     */
    private boolean reachable = false;
    private boolean auth = false;
    private boolean known = false;
    private boolean valid = false;
    private boolean selectable = false;
    /**
     * These are kept as strings with no format check; ipaddr in particular is never parsed or
     * validated.
     */
    private String sysName;
    private String ipaddr;
    private String platform;
    private String version;
    private String lastChange;
    /**
     * Starts at 0, and the setter accepts any int, negatives included.
     */
    private int hopCount = 0;
    private String deviceIndex;
    /**
     * This free text is set separately from the flags, and nothing here keeps the two consistent.
     */
    private String statusReason;
    
	public boolean isReachable() {
		return reachable;
	}
	public void setReachable(boolean reachable) {
		this.reachable = reachable;
	}
	public boolean isAuth() {
		return auth;
	}
	public void setAuth(boolean auth) {
		this.auth = auth;
	}
	public boolean isKnown() {
		return known;
	}
	public void setKnown(boolean known) {
		this.known = known;
	}
	public boolean isValid() {
		return valid;
	}
	public void setValid(boolean valid) {
		this.valid = valid;
	}
	public boolean isSelectable() {
		return selectable;
	}
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}
	public String getSysName() {
		return sysName;
	}
	public void setSysName(String sysName) {
		this.sysName = sysName;
	}
	public String getIpaddr() {
		return ipaddr;
	}
	public void setIpaddr(String ipaddr) {
		this.ipaddr = ipaddr;
	}
	public String getPlatform() {
		return platform;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getLastChange() {
		return lastChange;
	}
	public void setLastChange(String lastChange) {
		this.lastChange = lastChange;
	}
	public int getHopCount() {
		return hopCount;
	}
	public void setHopCount(int hopCount) {
		this.hopCount = hopCount;
	}
	public String getDeviceIndex() {
		return deviceIndex;
	}
	public void setDeviceIndex(String deviceIndex) {
		this.deviceIndex = deviceIndex;
	}
	public String getStatusReason() {
		return statusReason;
	}
	public void setStatusReason(String statusReason) {
		this.statusReason = statusReason;
	}
    
    
}
