/*
 * Holds one end port's inventory data as a flat object for JAXB, using field access and XML type
 * EndPort, built mostly by copying from an EndPortBase model. The EndPortBase constructor fills
 * the identity, naming, fabric and interface fields and expands the VSAN/FC ID and VSAN/F-port key
 * arrays into lists and into the fcIdStr text. It then snapshots seven values into displayValues
 * beside matching displayHdrs; the FcPortBase and EndPortImpl constructors delegate to it, and the
 * FcPortBase ones add port status fields. Since displayValues copies references at construction,
 * later setters leave it unchanged until setupMapping rebuilds both arrays. Static helpers convert
 * lists and search collections by device alias or port WWN text.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.common.type.VsanFportKey;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EndPort")
public class EndPortDO extends InventoryBaseDO implements Serializable {
	/**
	 * Port WWN key wrapped from the model's primary key; the constructor reads portWwn out of it,
	 * so the two agree unless a setter changes one of them.
	 */
	private WwnKeyDO key;
	
	protected WwnDO nWwn;
	protected boolean isLoop;

	protected int index;
	protected String symPortName;
	protected String symNodeName;
	protected String nodeIpAddress;
	protected NameKeyDO enclosurePK;
	protected String enclosure; // enclosure name
	protected String autoAlias;
	protected long enclDbId; // id of the enclosure this port is part of

	protected FabricKeyDO fabricKey;
	/**
	 * F-port key; its index also supplies the fallback interface name when the model has none.
	 */
	protected SwitchIndexDO fPortKey;

	protected int ifType;
	protected int fcIfAdminMode;
	protected int ifAdminStatus;
	protected int operMode;
	protected int ifOperStatus;
	protected String ifName;
	protected WwnDO fWwn;
	protected String portWwn;
	/**
	 * Starts empty so setFcIds can append to it; each entry is "0x", the lowercase hex of the FC
	 * ID and a trailing space, e.g. FC ID 66051 (0x010203) appends "0x10203 ".
	 */
	protected String fcIdStr = ""; //space separated list of FC IDs
	protected String portDesc="";

	protected String network;
	protected String scope;

	protected long speed;
	protected String speedStr;
	protected String operStatusCause;
	/**
	 * Both lists start empty so setFcIds and setVsanFports can add to them directly; the list
	 * setters replace them with whatever list is passed.
	 */
	protected List<VsanFcIDDO> vsanFcIds = new ArrayList<VsanFcIDDO>();
	protected List<VsanFportKeyDO> vsanFports = new ArrayList<VsanFportKeyDO>();
	protected InetAddress enclosureIp;
	
	protected String alias;
	protected String deviceAlias;
	protected String rawFcid;
	protected String switchInterface;
	protected String linkStatus;
	protected String displayName;
	protected String fabricName;
	protected String endDeviceType;
	protected String vsanId;
	
	
	
	public int getIfAdminStatus() {
		return ifAdminStatus;
	}

	public void setIfAdminStatus(int ifAdminStatus) {
		this.ifAdminStatus = ifAdminStatus;
	}

	public String getLinkStatus() {
		return linkStatus;
	}

	public void setLinkStatus(String linkStatus) {
		this.linkStatus = linkStatus;
	}

	public String getSwitchInterface() {
		return switchInterface;
	}

	public void setSwitchInterface(String switchInterface) {
		this.switchInterface = switchInterface;
	}

	public String getRawFcid() {
		return rawFcid;
	}

	public void setRawFcid(String rawFcid) {
		this.rawFcid = rawFcid;
	}

	public String getDeviceAlias() {
		return deviceAlias;
	}

	public void setDeviceAlias(String deviceAlias) {
		this.deviceAlias = deviceAlias;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
	
	
	/**
	 * Parallel arrays: displayValues[i] is shown under displayHdrs[i]; both stay null after the
	 * no-argument constructor until setupMapping runs.
	 */
	protected String[] displayHdrs = null;
	protected String[] displayValues = null;
	protected boolean host;
	protected boolean target;

	public EndPortDO() {

	}
	/**
	 * Copies from an EndPortBase, rewrapping each nested key and WWN in its DO type; ep must be
	 * non-null because its getters are called at once.
	 */
	public EndPortDO(EndPortBase ep) {
		key = new WwnKeyDO(ep.getEndPortPK());
		nWwn = new WwnDO(ep.getNodeWwn());
	
		// portWwn is filled from the port WWN of the key, and getDeviceByWwn matches against
		// exactly this string.
		portWwn=key.getWwn().value;
		symPortName = ep.getSymPortName();
		symNodeName = ep.getSymNodeName();
		nodeIpAddress = ep.getNodeIpAddress();
		enclosurePK = new NameKeyDO(ep.getEnclosurePK());
		
		// enclosure is taken from the wrapped key, so getEnclosure's fallback only matters if
		// enclosure is later set to null.
		enclosure = enclosurePK.getName();
		autoAlias = ep.getAutoAlias();
		fPortKey = new SwitchIndexDO(ep.getFPortPK());
		fabricKey = new FabricKeyDO(ep.getFabricPK());
		ifName = ep.getIfName();
		// A null model name is replaced by a name computed from the F-port key's interface index.
		if (ifName == null)
			ifName = IfIndexUtil.ifIndexToName(fPortKey.getIndex());
		fWwn = new WwnDO(ep.getfWwn());
		speed = ep.getSpeed();
		// The model's cause value is stored as text produced by MibVariableFormat.toCauseString.
		operStatusCause = MibVariableFormat.toCauseString(ep
				.getOperStatusCause());

		// Must run before displayValues is built, because it fills fcIdStr, which is read there.
		setFcIds(ep.getVsanFcIds());
		setVsanFports(ep.getVsanFports());

		displayName = ep.getName();
		lastScanTime = ep.getLastScanTime();

		// speedStr is not assigned in this constructor, so its display slot holds null unless
		// setSpeedStr is called and setupMapping runs afterwards.
		displayHdrs = new String[] { "Name", "Enclosure", "Port WWN", "FcId", "Switch Interface",
				 "If Speed", "Link Staus" };

		displayValues = new String[] { displayName, enclosure, portWwn, fcIdStr, ifName, speedStr,
				operStatusCause };
		
		// host and target are copied straight from the model's initiator and target flags.
		host=ep.isIntiator();
		target=ep.isTarget();
	}

	/**
	 * Adds interface status, admin and operational mode and type from the FC port; with a null fcp
	 * these ints keep their default of 0.
	 */
	public EndPortDO(EndPortBase ep, FcPortBase fcp) {
		this(ep);
		if(fcp != null){
    		ifOperStatus = fcp.getIfOPerStatus();
    		fcIfAdminMode = fcp.getFcifAdminMode();
    		ifAdminStatus=fcp.getIfAdminStatus();
    		operMode = fcp.getIfOperMode();
    		ifType = fcp.getIfType();
		}
	}

	/**
	 * Unwraps the base object of the EndPortImpl; the cast throws ClassCastException if that
	 * object is not an EndPortBase.
	 */
	public EndPortDO(EndPortImpl ep) {
		this((EndPortBase) ep.getBaseObject());
	}

	public EndPortDO(EndPortImpl ep, FcPortBase fcp) {
		this((EndPortBase) ep.getBaseObject(), fcp);
	}

	/**
	 * Rebuilds both display arrays from the current field values, so call it after setters that
	 * change any shown field.
	 */
	public void setupMapping() {

		displayHdrs = new String[] { "Name", "Enclosure", "Port WWN", "FcId", "Switch Interface",
				"I/F Speed", "Link Status" };

		displayValues = new String[] { displayName, enclosure, portWwn, fcIdStr, ifName, speedStr,
				operStatusCause };
	}

	/**
	 * Appends each key, in array order, to vsanFcIds and to fcIdStr; a null array leaves both
	 * unchanged.
	 */
	private void setFcIds(VsanFcIdKey[] keys) {
		if (keys == null)
			return;

		for (VsanFcIdKey key : keys) {
			VsanFcIDDO fcId = new VsanFcIDDO(key);
			fcIdStr += "0x" + Integer.toHexString(fcId.fcID) + " ";
			vsanFcIds.add(fcId);
		}
	}

	/**
	 * Wraps each VSAN/F-port key in array order and adds it to vsanFports; a null array adds
	 * nothing.
	 */
	private void setVsanFports(VsanFportKey[] keys) {
		if (keys == null)
			return;

		for (VsanFportKey key : keys) {
			VsanFportKeyDO fprKey = new VsanFportKeyDO(key);
			vsanFports.add(fprKey);
		}
	}

	public String getFcIdStr() {
		return fcIdStr;
	}


	
	public void setFcIdStr(String fcIdStr) {
		this.fcIdStr = fcIdStr;
	}

	


	public WwnKeyDO getKey() {
		return key;
	}

	public void setKey(WwnKeyDO key) {
		this.key = key;
	}

	public WwnDO getNWwn() {
		return nWwn;
	}

	public void setNWwn(WwnDO wwn) {
		this.nWwn = wwn;
	}

	public boolean isLoop() {
		return isLoop;
	}

	public void setLoop(boolean isLoop) {
		this.isLoop = isLoop;
	}

	
	public String getSymPortName() {
		return symPortName;
	}

	public void setSymPortName(String symPortName) {
		this.symPortName = symPortName;
	}

	public String getSymNodeName() {
		return symNodeName;
	}

	public void setSymNodeName(String symNodeName) {
		this.symNodeName = symNodeName;
	}

	public String getNodeIpAddress() {
		return nodeIpAddress;
	}

	public void setNodeIpAddress(String nodeIpAddress) {
		this.nodeIpAddress = nodeIpAddress;
	}

	public NameKeyDO getEnclosurePK() {
		return enclosurePK;
	}

	/**
	 * Prefers the enclosure name field and falls back to the key's name; throws
	 * NullPointerException if both enclosure and enclosurePK are null.
	 */
	public String getEnclosure() {

		if (enclosure != null)
			return enclosure;
		else
			return enclosurePK.getName();
	}
	
	/**
	 * Unlike the other setters, returns the value it stored.
	 */
	public String setEnclosure(String enc) {
		enclosure = enc;
		return enc;
	}

	public void setEnclosurePK(NameKeyDO enclosurePK) {
		this.enclosurePK = enclosurePK;
	}

	public String getAutoAlias() {
		return autoAlias;
	}

	public void setAutoAlias(String autoAlias) {
		this.autoAlias = autoAlias;
	}

	public FabricKeyDO getFabricKey() {
		return fabricKey;
	}

	public void setFabricKey(FabricKeyDO fabricKey) {
		this.fabricKey = fabricKey;
	}

	public String getIfName() {
		return ifName;
	}

	public void setIfName(String ifName) {
		this.ifName = ifName;
	}

	public WwnDO getFWwn() {
		return fWwn;
	}

	public void setFWwn(WwnDO wwn) {
		this.fWwn = wwn;
	}

	public long getSpeed() {
		return speed;
	}

	public void setSpeed(long speed) {
		this.speed = speed;
	}

	public String getOperStatusCause() {
		return operStatusCause;
	}

	public void setOperStatusCause(String operStatusCause) {
		this.operStatusCause = operStatusCause;
	}

	public List<VsanFcIDDO> getVsanFcIds() {
		return vsanFcIds;
	}

	public void setVsanFcIds(List<VsanFcIDDO> vsanFcIds) {
		this.vsanFcIds = vsanFcIds;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		this.displayName = name;
	}
	
	/**
	 * Converts each EndPortImpl in list order with the one-argument constructor, so results carry
	 * no FC port status fields; an empty list gives an empty array.
	 */
	public static EndPortDO[] clone(List<EndPortImpl> eps) {

		EndPortDO[] endports = new EndPortDO[eps.size()];
		int i = 0;
		for (EndPortImpl ep : eps) {
			endports[i] = new EndPortDO(ep);
			i++;
		}

		return endports;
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
	
	
	public String getPortWwn() {
		return portWwn;
	}
		public void setPortWwn(String portWwn) {
		this.portWwn = portWwn;
	}
	
		public String getEndDeviceType() {
			return endDeviceType;
		}
		public void setEndDeviceType(String endDeviceType) {
			this.endDeviceType = endDeviceType;
		}
		
	
		public String getPortDesc() {
			return portDesc;
		}
		public void setPortDesc(String portDesc) {
			this.portDesc = portDesc;
		}
	
		
		public String getSpeedStr() {
			return speedStr;
		}
		public void setSpeedStr(String speedStr) {
			this.speedStr = speedStr;
		}
		
		public int getIndex() {
			return index;
		}
		public void setIndex(int index) {
			this.index = index;
		}

		
		public WwnDO getnWwn() {
			return nWwn;
		}

		public void setnWwn(WwnDO nWwn) {
			this.nWwn = nWwn;
		}
		
		public SwitchIndexDO getfPortKey() {
			return fPortKey;
		}

		public void setfPortKey(SwitchIndexDO fPortKey) {
			this.fPortKey = fPortKey;
		}
		
		

		public WwnDO getfWwn() {
			return fWwn;
		}

		public void setfWwn(WwnDO fWwn) {
			this.fWwn = fWwn;
		}
		
		public List<VsanFportKeyDO> getVsanFports() {
			return vsanFports;
		}

		public void setVsanFports(List<VsanFportKeyDO> vsanFports) {
			this.vsanFports = vsanFports;
		}

		
		public InetAddress getEnclosureIp() {
			return enclosureIp;
		}

		public void setEnclosureIp(InetAddress enclosureIp) {
			this.enclosureIp = enclosureIp;
		}

		/**
		 * Returns the first non-null element whose deviceAlias equals aliases exactly, case
		 * included; elements with a null alias are skipped. A null or empty collection, a null
		 * aliases or no match gives null. Every element must be an EndPortDO or the cast throws.
		 */
		public static EndPortDO getDeviceByAlias(Collection in, String aliases){
			if(in != null && in.size()!= 0){
				EndPortDO device;
				for (Iterator iterator = in.iterator(); iterator.hasNext();) {
					device = (EndPortDO) iterator.next();
					if(device == null){
						continue;
					}else{
						String alias = device.getDeviceAlias();
						if(alias != null && alias.equals(aliases)){
							return device;
						}
					}
				}
			}
			return null;
		}
		
		
		/**
		 * Formats the raw WWN bytes with DisplayUtil.getWwn and returns the first element whose
		 * portWwn string equals that text, so a match needs both sides in the same format. A null
		 * or empty collection or WWN, or no match, gives null.
		 */
		public static EndPortDO getDeviceByWwn(Collection in, byte[] wwn){
			if(in != null && in.size()!= 0 && wwn != null && wwn.length != 0){
				String theWwn = DisplayUtil.getWwn(wwn).toString();
				EndPortDO device;
				for (Iterator iterator = in.iterator(); iterator.hasNext();) {
					device = (EndPortDO) iterator.next();
					if(device == null){
						continue;
					}else{
						String pWwn = device.getPortWwn();
						if(theWwn.equals(pWwn)){
							return device;
						}
					}
				}
			}
			return null;
		}
	public boolean isHost() {
		return host;
	}

	public void setHost(boolean host) {
		this.host = host;
	}

	public boolean isTarget() {
		return target;
	}

	public void setTarget(boolean target) {
		this.target = target;
	}
	public String getNetwork() {
		return network;
	}
	public void setNetwork(String network) {
		this.network = network;
	}
	public int getIfType() {
		return ifType;
	}
	public void setIfType(int ifType) {
		this.ifType = ifType;
	}
	public int getFcIfAdminMode() {
		return fcIfAdminMode;
	}
	public void setFcIfAdminMode(int fcIfAdminMode) {
		this.fcIfAdminMode = fcIfAdminMode;
	}
	public int getIfOperStatus() {
		return ifOperStatus;
	}
	public void setIfOperStatus(int ifOperStatus) {
		this.ifOperStatus = ifOperStatus;
	}
	public int getOperMode() {
		return operMode;
	}
	public void setOperMode(int operMode) {
		this.operMode = operMode;
	}
	
	/**
	 * When network is "SAN" in any letter case, the scope is the fabric name; otherwise it is the
	 * network value itself, which may be null.
	 */
	public String getScope(){
		if(network!=null && network.equalsIgnoreCase("SAN")){
			return fabricName;
		}
		
		return network;
    }
	
	public long getEnclDbId() {
		return enclDbId;
	}
	public void setEnclDbId(long id) {
		this.enclDbId = id;
	}

	
	
}
