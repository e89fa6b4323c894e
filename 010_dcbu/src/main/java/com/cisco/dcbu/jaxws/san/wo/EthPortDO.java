package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.FcPortBase;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields directly, and the no-arg constructor below is what it uses to create
 * instances.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EthPort")
public class EthPortDO implements Serializable {
	protected WwnDO fWwn;
	protected int ifIndex;
	protected String ifName;
	protected String ifDescr;
	protected long speed;
	protected long maxspeed;
	protected int ifType;
	protected long lastScanTime;
	protected int operMode;
	protected int operStatusCause;
	protected int status;
	protected WwnDO swWwn;
	protected String address;
	protected String ipAddress;
	protected int ifOperStatus;
	protected int fcIfAdminMode;
	protected String ifAlias;

	public EthPortDO() {

	}
	
	/**
	 * port must be non-null. fWwn, swWwn and address stay null when the source value is missing.
	 */
	public EthPortDO(FcPortBase port){
		if(port.getFWwn() != null)
		this.fWwn = new WwnDO(port.getFWwn().getValue());
		this.ifIndex = port.getIfIndex();
		this.ifName = port.getIfname();
		this.ifDescr = port.getIfDescr();
		this.speed = port.getIfSpeed();
		// maxspeed takes the same current interface speed as speed, not a separate maximum.
		this.maxspeed = port.getIfSpeed();
		this.ifType = port.getIfType();
		this.lastScanTime = port.getLastScanTime();
		this.operMode = port.getIfOperMode();
		this.operStatusCause = port.getOperStatusCause();
		//the sever model uses 2 to indicate the operation is down and 3 indicates the operation is up
		if(this.operStatusCause == 2){
			this.status = 2;
		}
		else
			this.status = 3;
		// Each link of the key chain is checked, so a port without a switch key leaves swWwn null
		// instead of throwing.
		if(port.getSwitchPortPK() != null && port.getSwitchPortPK().getSwitchKey() != null &&  port.getSwitchPortPK().getSwitchKey()._wwn != null){
			this.swWwn = new WwnDO(port.getSwitchPortPK().getSwitchKey()._wwn.getValue());
		}
		if(port.getIfPhysicalAddress() != null)
		this.address = port.getIfPhysicalAddress().toString();
		this.ipAddress = port.getIpAddress();
		this.ifOperStatus = port.getIfOPerStatus();
		this.fcIfAdminMode = port.getFcifAdminMode();
		this.ifAlias = port.getIfAlias();
	}

	/**
	 * @param fWwn
	 * @param ifIndex
	 * @param ifName
	 * @param ifDescr
	 * @param speed
	 * @param maxspeed
	 * @param ifType
	 * @param lastScanTime
	 * @param operMode
	 * @param operStatusCause
	 * @param status
	 * @param swWwn
	 * @param address
	 * @param ipAddress
	 */
	public EthPortDO(WwnDO fWwn, int ifIndex, String ifName, String ifDescr,
			long speed, long maxspeed, int ifType, long lastScanTime,
			int operMode, int operStatusCause, int status, WwnDO swWwn,
			String address, String ipAddress) {
		// This constructor does not set ifOperStatus, fcIfAdminMode or ifAlias, so they keep their
		// defaults of 0, 0 and null.
		super();
		this.fWwn = fWwn;
		this.ifIndex = ifIndex;
		this.ifName = ifName;
		this.ifDescr = ifDescr;
		this.speed = speed;
		this.maxspeed = maxspeed;
		this.ifType = ifType;
		this.lastScanTime = lastScanTime;
		this.operMode = operMode;
		this.operStatusCause = operStatusCause;
		this.status = status;
		this.swWwn = swWwn;
		this.address = address;
		this.ipAddress = ipAddress;
	}

	/**
	 * @return the ifIndex
	 */
	public int getIfIndex() {
		return ifIndex;
	}

	/**
	 * @param ifIndex
	 *            the ifIndex to set
	 */
	public void setIfIndex(int ifIndex) {
		this.ifIndex = ifIndex;
	}

	/**
	 * @return the ifName
	 */
	public String getIfName() {
		return ifName;
	}

	/**
	 * @param ifName
	 *            the ifName to set
	 */
	public void setIfName(String ifName) {
		this.ifName = ifName;
	}

	/**
	 * @return the ifDescr
	 */
	public String getIfDescr() {
		return ifDescr;
	}

	/**
	 * @param ifDescr
	 *            the ifDescr to set
	 */
	public void setIfDescr(String ifDescr) {
		this.ifDescr = ifDescr;
	}

	/**
	 * @return the speed
	 */
	public long getSpeed() {
		return speed;
	}

	/**
	 * @param speed
	 *            the speed to set
	 */
	public void setSpeed(long speed) {
		this.speed = speed;
	}

	/**
	 * @return the maxspeed
	 */
	public long getMaxspeed() {
		return maxspeed;
	}

	/**
	 * @param maxspeed
	 *            the maxspeed to set
	 */
	public void setMaxspeed(long maxspeed) {
		this.maxspeed = maxspeed;
	}

	/**
	 * @return the ifType
	 */
	public int getIfType() {
		return ifType;
	}

	/**
	 * @param ifType
	 *            the ifType to set
	 */
	public void setIfType(int ifType) {
		this.ifType = ifType;
	}

	/**
	 * @return the lastScanTime
	 */
	public long getLastScanTime() {
		return lastScanTime;
	}

	/**
	 * @param lastScanTime
	 *            the lastScanTime to set
	 */
	public void setLastScanTime(long lastScanTime) {
		this.lastScanTime = lastScanTime;
	}

	/**
	 * @return the operMode
	 */
	public int getOperMode() {
		return operMode;
	}

	/**
	 * @param operMode
	 *            the operMode to set
	 */
	public void setOperMode(int operMode) {
		this.operMode = operMode;
	}

	/**
	 * @return the operStatusCause
	 */
	public int getOperStatusCause() {
		return operStatusCause;
	}

	/**
	 * @param operStatusCause
	 *            the operStatusCause to set
	 */
	public void setOperStatusCause(int operStatusCause) {
		this.operStatusCause = operStatusCause;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return the swWwn
	 */
	public WwnDO getSwWwn() {
		return swWwn;
	}

	/**
	 * @param swWwn
	 *            the swWwn to set
	 */
	public void setSwWwn(WwnDO swWwn) {
		this.swWwn = swWwn;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the ipAddress
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * @param ipAddress
	 *            the ipAddress to set
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	
	public WwnDO getfWwn() {
		return fWwn;
	}

	public void setfWwn(WwnDO fWwn) {
		this.fWwn = fWwn;
	}

	/**
	 * @return the ifOperStatus
	 */
	public int getIfOperStatus() {
		return ifOperStatus;
	}

	/**
	 * @param ifOperStatus the ifOperStatus to set
	 */
	public void setIfOperStatus(int ifOperStatus) {
		this.ifOperStatus = ifOperStatus;
	}

	/**
	 * @return the ifAlias
	 */
	public String getIfAlias() {
		return ifAlias;
	}

	/**
	 * @param ifAlias the ifAlias to set
	 */
	public void setIfAlias(String ifAlias) {
		this.ifAlias = ifAlias;
	}
	
}
