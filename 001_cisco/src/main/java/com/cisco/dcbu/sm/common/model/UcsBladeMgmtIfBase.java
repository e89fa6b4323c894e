package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.sql.Timestamp;

/**
 * Model object for a blade management interface. switchId and bladeId are not constructor
 * arguments, so a fully built instance needs setSwitchId and setBladeId as well. Values such as
 * ip, mask and mac are kept as strings with no format check.
 */
public class UcsBladeMgmtIfBase extends BaseModelObject {
	protected long switchId;
	/**
	 * Holds a long id separate from the blade's own fields; nothing in this class checks it
	 * against a UcsBladeBase.
	 */
	protected long bladeId;
	/**
	 * Unlike UcsBladeBase, pkey has a public getter and setter here, so getPK returns whatever
	 * setPkey last stored.
	 */
	protected NameKey pkey;
	protected String access;
	protected String adminState;
	protected String discovery;
	protected String dn;
	protected String epDn;
	protected String extBroadcast;
	protected String extGw;
	protected String extIp;
	protected String extMask;
	protected int ifId;
	protected String ifRole;
	protected String ifType;
	protected String ip;
	protected String locale;
	protected String mac;
	protected String mask;
	protected String name;
	protected String peerChassisId;
	protected String peerDn;
	protected int peerPortId;
	protected int peerSlotId;
	protected int portId;
	protected int slotId;
	protected String stateQual;
	protected String subject;
	protected String transport;
	/**
	 * A String here, while TopoNode uses an int type.
	 */
	protected String type;
	protected int vnet;
	/**
	 * createdTime stays null and lastUpdateTime stays 0 until their setters are called; neither
	 * constructor touches them.
	 */
	protected Timestamp createdTime = null;
    protected long lastUpdateTime=0;

	
	/**
	 * @param access
	 * @param adminState
	 * @param discovery
	 * @param dn
	 * @param epDn
	 * @param extBroadcast
	 * @param extGw
	 * @param extIp
	 * @param extMask
	 * @param ifId
	 * @param ifRole
	 * @param ifType
	 * @param ip
	 * @param locale
	 * @param mac
	 * @param mask
	 * @param name
	 * @param peerChassisId
	 * @param peerDn
	 * @param peerPortId
	 * @param peerSlotId
	 * @param portId
	 * @param slotId
	 * @param stateQual
	 * @param subject
	 * @param transport
	 * @param type
	 * @param vnet
	 */
	public UcsBladeMgmtIfBase(String access, String adminState,
			String discovery, String dn, String epDn, String extBroadcast,
			String extGw, String extIp, String extMask, int ifId,
			String ifRole, String ifType, String ip, String locale, String mac,
			String mask, String name, String peerChassisId, String peerDn,
			int peerPortId, int peerSlotId, int portId, int slotId,
			String stateQual, String subject, String transport, String type,
			int vnet) {
		// Parameters are assigned in the declared order, with runs of Strings and ints side by
		// side. Reordering them at a call site still compiles, so match names to positions when
		// editing calls. switchId, bladeId, pkey, createdTime and lastUpdateTime keep their
		// defaults.
		super();
		this.access = access;
		this.adminState = adminState;
		this.discovery = discovery;
		this.dn = dn;
		this.epDn = epDn;
		this.extBroadcast = extBroadcast;
		this.extGw = extGw;
		this.extIp = extIp;
		this.extMask = extMask;
		this.ifId = ifId;
		this.ifRole = ifRole;
		this.ifType = ifType;
		this.ip = ip;
		this.locale = locale;
		this.mac = mac;
		this.mask = mask;
		this.name = name;
		this.peerChassisId = peerChassisId;
		this.peerDn = peerDn;
		this.peerPortId = peerPortId;
		this.peerSlotId = peerSlotId;
		this.portId = portId;
		this.slotId = slotId;
		this.stateQual = stateQual;
		this.subject = subject;
		this.transport = transport;
		this.type = type;
		this.vnet = vnet;
	}

	/**
	 * Leaves every field at its default: null for objects, 0 for numbers.
	 */
	public UcsBladeMgmtIfBase() {

	}
	
	/**
	 * Returns pkey, null until setPkey is called.
	 */
	@Override
	public PKIf getPK() {
		return this.pkey;
	}
	
	/**
	 * @return the switchId
	 */
	public long getSwitchId() {
		return switchId;
	}

	/**
	 * @param switchId
	 *            the switchId to set
	 */
	public void setSwitchId(long switchId) {
		this.switchId = switchId;
	}
	
	/**
	 * @return the bladeId
	 */
	public long getBladeId() {
		return bladeId;
	}

	/**
	 * @param bladeId the bladeId to set
	 */
	public void setBladeId(long bladeId) {
		this.bladeId = bladeId;
	}

	/**
	 * @return the pkey
	 */
	public NameKey getPkey() {
		return pkey;
	}

	/**
	 * @param pkey
	 *            the pkey to set
	 */
	public void setPkey(NameKey pkey) {
		this.pkey = pkey;
	}

	/**
	 * @return the access
	 */
	public String getAccess() {
		return access;
	}

	/**
	 * @param access
	 *            the access to set
	 */
	public void setAccess(String access) {
		this.access = access;
	}

	/**
	 * @return the adminState
	 */
	public String getAdminState() {
		return adminState;
	}

	/**
	 * @param adminState
	 *            the adminState to set
	 */
	public void setAdminState(String adminState) {
		this.adminState = adminState;
	}

	/**
	 * @return the discovery
	 */
	public String getDiscovery() {
		return discovery;
	}

	/**
	 * @param discovery
	 *            the discovery to set
	 */
	public void setDiscovery(String discovery) {
		this.discovery = discovery;
	}

	/**
	 * @return the dn
	 */
	public String getDn() {
		return dn;
	}

	/**
	 * @param dn
	 *            the dn to set
	 */
	public void setDn(String dn) {
		this.dn = dn;
	}

	/**
	 * @return the epDn
	 */
	public String getEpDn() {
		return epDn;
	}

	/**
	 * @param epDn
	 *            the epDn to set
	 */
	public void setEpDn(String epDn) {
		this.epDn = epDn;
	}

	/**
	 * @return the extBroadcast
	 */
	public String getExtBroadcast() {
		return extBroadcast;
	}

	/**
	 * @param extBroadcast
	 *            the extBroadcast to set
	 */
	public void setExtBroadcast(String extBroadcast) {
		this.extBroadcast = extBroadcast;
	}

	/**
	 * @return the extGw
	 */
	public String getExtGw() {
		return extGw;
	}

	/**
	 * @param extGw
	 *            the extGw to set
	 */
	public void setExtGw(String extGw) {
		this.extGw = extGw;
	}

	/**
	 * @return the extIp
	 */
	public String getExtIp() {
		return extIp;
	}

	/**
	 * @param extIp
	 *            the extIp to set
	 */
	public void setExtIp(String extIp) {
		this.extIp = extIp;
	}

	/**
	 * @return the extMask
	 */
	public String getExtMask() {
		return extMask;
	}

	/**
	 * @param extMask
	 *            the extMask to set
	 */
	public void setExtMask(String extMask) {
		this.extMask = extMask;
	}

	/**
	 * @return the ifId
	 */
	public int getIfId() {
		return ifId;
	}

	/**
	 * @param ifId
	 *            the ifId to set
	 */
	public void setIfId(int ifId) {
		this.ifId = ifId;
	}

	/**
	 * @return the ifRole
	 */
	public String getIfRole() {
		return ifRole;
	}

	/**
	 * @param ifRole
	 *            the ifRole to set
	 */
	public void setIfRole(String ifRole) {
		this.ifRole = ifRole;
	}

	/**
	 * @return the ifType
	 */
	public String getIfType() {
		return ifType;
	}

	/**
	 * @param ifType
	 *            the ifType to set
	 */
	public void setIfType(String ifType) {
		this.ifType = ifType;
	}

	/**
	 * @return the ip
	 */
	public String getIp() {
		return ip;
	}

	/**
	 * @param ip
	 *            the ip to set
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * @return the locale
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * @param locale
	 *            the locale to set
	 */
	public void setLocale(String locale) {
		this.locale = locale;
	}

	/**
	 * @return the mac
	 */
	public String getMac() {
		return mac;
	}

	/**
	 * @param mac
	 *            the mac to set
	 */
	public void setMac(String mac) {
		this.mac = mac;
	}

	/**
	 * @return the mask
	 */
	public String getMask() {
		return mask;
	}

	/**
	 * @param mask
	 *            the mask to set
	 */
	public void setMask(String mask) {
		this.mask = mask;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the peerChassisId
	 */
	public String getPeerChassisId() {
		return peerChassisId;
	}

	/**
	 * @param peerChassisId
	 *            the peerChassisId to set
	 */
	public void setPeerChassisId(String peerChassisId) {
		this.peerChassisId = peerChassisId;
	}

	/**
	 * @return the peerDn
	 */
	public String getPeerDn() {
		return peerDn;
	}

	/**
	 * @param peerDn
	 *            the peerDn to set
	 */
	public void setPeerDn(String peerDn) {
		this.peerDn = peerDn;
	}

	/**
	 * @return the peerPortId
	 */
	public int getPeerPortId() {
		return peerPortId;
	}

	/**
	 * @param peerPortId
	 *            the peerPortId to set
	 */
	public void setPeerPortId(int peerPortId) {
		this.peerPortId = peerPortId;
	}

	/**
	 * @return the peerSlotId
	 */
	public int getPeerSlotId() {
		return peerSlotId;
	}

	/**
	 * @param peerSlotId
	 *            the peerSlotId to set
	 */
	public void setPeerSlotId(int peerSlotId) {
		this.peerSlotId = peerSlotId;
	}

	/**
	 * @return the portId
	 */
	public int getPortId() {
		return portId;
	}

	/**
	 * @param portId
	 *            the portId to set
	 */
	public void setPortId(int portId) {
		this.portId = portId;
	}

	/**
	 * @return the slotId
	 */
	public int getSlotId() {
		return slotId;
	}

	/**
	 * @param slotId
	 *            the slotId to set
	 */
	public void setSlotId(int slotId) {
		this.slotId = slotId;
	}

	/**
	 * @return the stateQual
	 */
	public String getStateQual() {
		return stateQual;
	}

	/**
	 * @param stateQual
	 *            the stateQual to set
	 */
	public void setStateQual(String stateQual) {
		this.stateQual = stateQual;
	}

	/**
	 * @return the subject
	 */
	public String getSubject() {
		return subject;
	}

	/**
	 * @param subject
	 *            the subject to set
	 */
	public void setSubject(String subject) {
		this.subject = subject;
	}

	/**
	 * @return the transport
	 */
	public String getTransport() {
		return transport;
	}

	/**
	 * @param transport
	 *            the transport to set
	 */
	public void setTransport(String transport) {
		this.transport = transport;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the vnet
	 */
	public int getVnet() {
		return vnet;
	}

	/**
	 * @param vnet
	 *            the vnet to set
	 */
	public void setVnet(int vnet) {
		this.vnet = vnet;
	}
	
	/**
	 * @return the createdTime
	 */
	public Timestamp getCreatedTime() {
		return createdTime;
	}

	/**
	 * @param createdTime the createdTime to set
	 */
	public void setCreatedTime(Timestamp createdTime) {
		this.createdTime = createdTime;
	}

	/**
	 * @return the lastUpdateTime
	 */
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	/**
	 * @param lastUpdateTime the lastUpdateTime to set
	 */
	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
}
