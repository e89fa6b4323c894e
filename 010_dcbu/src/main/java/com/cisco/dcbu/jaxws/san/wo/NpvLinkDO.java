/*
 * Converts a link between a core switch's F port and an edge switch's NP port into an XML data
 * object, and holds it for web-service callers. The no-argument constructor leaves every field at
 * its default for setters to fill; the NpvLinkImpl constructor copies the switches, ports, speed,
 * status and VSAN list, and fills the parallel displayHdrs/displayValues arrays that toString
 * joins. The text fields scope, coreSwitchName, edgeSwitchName, fPortName, npPortName, speedStr
 * and vsans have no setters: beforeMarshal copies them from their getters just before marshalling,
 * so the XML reflects the object's state at that moment.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.server.model.NpvLinkImpl;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Transient;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Because access is by field and propOrder is not empty, JAXB needs every bound field named here,
 * and the XML elements come out in this order. A new field must be added to this list or marked
 * transient.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NpvLink", propOrder = { "fabricKey", "coreSwitch",
		"edgeSwitch", "fPort", "npPort", "vsanMembership", "speed", "status", "operStatusCause",
		"lastScanTime", "isPresent", "network", "scope", "coreSwitchName", "edgeSwitchName", "fPortName", "npPortName", "speedStr", "vsans", "index",
		"displayHdrs", "displayValues" , "fromInterfaceIndex", "toInterfaceIndex", "fromInterface", "toInterface",
		"coreSwWwn", "edgeSwWwn", "sw1Id", "sw2Id", "sp1Id", "sp2Id", "memberNpvLink"})

public class NpvLinkDO implements Serializable {


	protected FabricKeyDO fabricKey;
	protected SwitchDO coreSwitch;
	protected SwitchDO edgeSwitch;
	protected FcPortDO fPort;
	protected FcPortDO npPort;
	protected List<Short> vsanMembership;
	protected String status;
	protected long speed;
	protected boolean isPresent;
    protected long lastScanTime;
    protected int operStatusCause;
    protected int index; 
    // Has a setter but no getter; it still reaches the XML because binding is by field.
    protected NpvLinkDO[] memberNpvLink;  // member links of a port channel link

    // Must stay the same length and be read index by index: toString pairs header i with value i
    // and prints nothing if the lengths differ.
    protected String[] displayHdrs = null;
    protected String[] displayValues = null;

    protected String network;
    // Holds no value of its own until beforeMarshal stores getScope() here.
    protected String scope;

    // These are overwritten on every marshal from coreSwitch, edgeSwitch, fPort, npPort, speed and
    // vsanMembership, so any value put here by other means does not survive.
    protected String coreSwitchName;
    protected String edgeSwitchName;
    protected String fPortName;
    protected String npPortName;
    protected String speedStr;
    protected String vsans;
    protected int fromInterfaceIndex;
    protected int toInterfaceIndex;
    protected String fromInterface;
    protected String toInterface;
    
    protected WwnDO coreSwWwn;
    protected WwnDO edgeSwWwn;
    
    // The getters and setters for sp1Id and sp2Id are named getSwitchPort1Id/setSwitchPort1Id and
    // getSwitchPort2Id/setSwitchPort2Id, but the XML element names come from the field names.
    protected long sw1Id;
    protected long sw2Id;
    protected long sp1Id;
    protected long sp2Id;

	public NpvLinkDO() {
	}
	
	// Calls methods on npLink, its core and edge switches, its fabric and its VSAN list without
	// null checks. fabricKey, network, index and the WWN and id fields stay at their defaults.
	public NpvLinkDO(NpvLinkImpl npLink) {
		coreSwitch = new SwitchDO(npLink.getCoreSwitch());
		edgeSwitch = new SwitchDO(npLink.getEdgeSwitch());
		status = npLink.getStatus();
		// The F port is keyed by the core switch's WWN and the NP port by the edge switch's WWN,
		// each with its own ifIndex, port WWN and interface name.
		fPort = new FcPortDO(new WwnDO(npLink.getCoreSwitch().getWwn()), npLink.getFPortIfIndex(),
				new WwnDO(npLink.getFPortWwn()), npLink.getFPortIfname());;
		npPort = new FcPortDO(new WwnDO(npLink.getEdgeSwitch().getWwn()), npLink.getNpPortIfIndex(),
				new WwnDO(npLink.getNpPortWwn()), npLink.getNpPortIfname());;
		speed = npLink.getSpeed();
		vsanMembership =npLink.getVsanMembership();
		
        displayHdrs = new String[] {"Fabric", "Vsans", "From Switch", "From Interface", "To Switch", "To Interface", "Speed", "Status"};
        
        // Entries follow the header order above. Speed is the raw number turned into a string, not
        // DisplayUtil.formatSpeed, and the VSAN list uses List.toString, so [1, 20] shows as "[1,
        // 20]" here but as "1, 20" from getVsans.
        displayValues = new String[] {npLink.getFabric().getFabricName(), 
        				npLink.getVsanMembership().toString(),
        				npLink.getCoreSwitch().getName(),
        				npLink.getFPortIfname(),
        				npLink.getEdgeSwitch().getName(),
        				npLink.getNpPortIfname(),
        				npLink.getSpeed() + "",
        				npLink.getStatus()
        };
	}

	public FabricKeyDO getFabricKey() {
		return fabricKey;
	}

	public void setFabricKey(FabricKeyDO key) {
		fabricKey = key;
	}

	public SwitchDO getCoreSwitch() {
		return coreSwitch;
	}

	public void setCoreSwitch(SwitchDO core) {
		coreSwitch = core;
	}

	public SwitchDO getEdgeSwitch() {
		return edgeSwitch;
	}

	public void setEdgeSwitch(SwitchDO edge) {
		edgeSwitch = edge;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public FcPortDO getFPort() {
		return fPort;
	}

	public void setFPort(FcPortDO fPort) {
		this.fPort = fPort;
	}

	public FcPortDO getNpPort() {
		return npPort;
	}

	public void setNpPort(FcPortDO npPort) {
		this.npPort = npPort;
	}

	public long getSpeed() {
		return speed;
	}

	public void setSpeed(long speed) {
		this.speed = speed;
	}

	public List<Short> getVsanMembership() {
		return vsanMembership;
	}

	public void setVsanMembership(List<Short> vsanMembership) {
		this.vsanMembership = vsanMembership;
	}

	public void setMemberNpvLink(NpvLinkDO[] memberNpvLink) {
		this.memberNpvLink = memberNpvLink;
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
	
	public boolean isPresent() {
		return isPresent;
	}

	public void setPresent(boolean isPresent) {
		this.isPresent = isPresent;
	}

	public long getLastScanTime() {
		return lastScanTime;
	}

	public void setLastScanTime(long lastScanTime) {
		this.lastScanTime = lastScanTime;
	}

	public int getOperStatusCause() {
		return operStatusCause;
	}

	public void setOperStatusCause(int operStatusCause) {
		this.operStatusCause = operStatusCause;
	}

	@Override
	@Transient
	public String toString() {
		StringBuilder str = new StringBuilder();
		// If either array is null or the lengths differ, the result is an empty string. Example:
		// headers {"Fabric","Speed"} with values {"f1","4"} give "Fabric: f1; Speed: 4; ",
		// trailing separator included.
		if(displayHdrs != null && displayValues != null && (displayHdrs.length == displayValues.length)) {
			for(int i=0;i<displayHdrs.length;i++) {
				str.append(displayHdrs[i] +": " + displayValues[i] + "; ");
			}
		}
		return str.toString();
	}


	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public WwnDO getCoreSwWwn() {
		return coreSwWwn;
	}

	public void setCoreSwWwn(WwnDO coreSwWwn) {
		this.coreSwWwn = coreSwWwn;
	}

	public WwnDO getEdgeSwWwn() {
		return edgeSwWwn;
	}

	public void setEdgeSwWwn(WwnDO edgeSwWwn) {
		this.edgeSwWwn = edgeSwWwn;
	}

	public int getFromInterfaceIndex() {
		return fromInterfaceIndex;
	}

	public void setFromInterfaceIndex(int fromInterfaceIndex) {
		this.fromInterfaceIndex = fromInterfaceIndex;
	}

	public int getToInterfaceIndex() {
		return toInterfaceIndex;
	}

	public void setToInterfaceIndex(int toInterfaceIndex) {
		this.toInterfaceIndex = toInterfaceIndex;
	}

	public String getFromInterface() {
		return fromInterface;
	}

	public void setFromInterface(String fromInterface) {
		this.fromInterface = fromInterface;
	}

	public String getToInterface() {
		return toInterface;
	}

	public void setToInterface(String toInterface) {
		this.toInterface = toInterface;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	
	// When network equals "SAN" in any letter case, the scope is the fabric key's name, or null if
	// no key is set. Any other network, null included, is returned unchanged.
	public String getScope() {
		if(network!= null && network.equalsIgnoreCase("SAN")) 
			return fabricKey == null ? null: fabricKey.getName();
		return network;
	}
	
	// Gives "" rather than null when no switch is set, so the marshalled name is never missing for
	// that reason.
	public String getCoreSwitchName () {
		return coreSwitch == null ? "" : coreSwitch.getName(); 
	}

	public String getEdgeSwitchName () {
		return edgeSwitch == null ? "" : edgeSwitch.getName(); 		
	}
	
	public String getfPortName () {
		return fPort == null ? "" : fPort.getIfName();
	}
	
	public String getNpPortName() {
		return npPort == null ? "" : npPort.getIfName();
	}

	// speed is stored raw; formatting is left entirely to DisplayUtil.formatSpeed.
	public String getSpeedStr () {
		return DisplayUtil.formatSpeed(speed);
	}

	// Joins the VSAN numbers with ", ", so [10, 20, 30] gives "10, 20, 30". A null or empty list
	// gives null, not "".
	public String getVsans() {
		String vsans = null;
		if(vsanMembership != null) {
			for(int i=0; i<vsanMembership.size(); i++) {
				if(vsans == null)
					vsans = "" + vsanMembership.get(i);
				else
					vsans = vsans + ", " + vsanMembership.get(i);
			}
		}
		return vsans;
	}

	public long getSw1Id() {
		return sw1Id;
	}

	public void setSw1Id(long sw1Id) {
		this.sw1Id = sw1Id;
	}

	public long getSw2Id() {
		return sw2Id;
	}

	public void setSw2Id(long sw2Id) {
		this.sw2Id = sw2Id;
	}

	public long getSwitchPort1Id() {
		return sp1Id;
	}

	public void setSwitchPort1Id(long sp1Id) {
		this.sp1Id = sp1Id;
	}

	public long getSwitchPort2Id() {
		return sp2Id;
	}

	public void setSwitchPort2Id(long sp2Id) {
		this.sp2Id = sp2Id;
	}

	// JAXB callback: fills the derived fields from their getters so they are bound by field.
	private void beforeMarshal(Marshaller marshaller) {
		// Each getter reads only stored source fields and never another derived field, so these
		// assignments can run in any order.
		scope = getScope();
		coreSwitchName = getCoreSwitchName();
		edgeSwitchName = getEdgeSwitchName();
		fPortName = getfPortName();
		npPortName = getNpPortName();
		speedStr = getSpeedStr();
		vsans = getVsans();
	}

}
