/*
 * Carries one NPV link, from a core switch's F port to an edge switch's NP port, as a serializable
 * JAXB value that is bound by field and written in propOrder sequence. The NpvLinkImpl constructor
 * fills the switches, ports, speed, status, VSAN list and a pair of parallel header and value
 * arrays that toString joins. Setters fill the remaining fields. Several getters, those for scope,
 * switch and port names, speed text and VSAN text, compute their values from other fields instead
 * of returning the field of the same name.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.server.model.NpvLinkImpl;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Value Object class for NPV Links
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="NpvLink", 
		propOrder = { "fabricKey", "coreSwitch","edgeSwitch",
	            "fPort", "npPort", "vsanMembership","speed",
	            "status","operStatusCause","lastScanTime","isPresent",
	            "network","scope","coreSwitchName","edgeSwitchName",
	            "fPortName","npPortName","speedStr","vsans","index",
	            "displayHdrs","displayValues","fromInterfaceIndex","toInterfaceIndex",
	            "fromInterface","toInterface","coreSwWwn","edgeSwWwn","sw1Id","sw2Id","sp1Id","sp2Id","memberNpvLink"})
public class NpvLinkDO implements Serializable {
	
	// getScope reads this key's name when network is "SAN".
	protected FabricKeyDO		fabricKey;
	protected SwitchDO			coreSwitch;
	protected SwitchDO			edgeSwitch;
	protected FcPortDO 			fPort;
	protected FcPortDO 			npPort;
	protected List<Short> 		vsanMembership;
	protected String 			status;
	protected long 				speed;
	protected boolean 			isPresent;
	protected long 				lastScanTime; // last successful sample collection
	protected int               operStatusCause; // interface operStatus cause
    protected int               index;
	
	// Header information
	protected String 			displayHdrs[] = null;
	// Paired by position with displayHdrs; toString prints nothing unless both arrays are non-null
	// and the same length.
	protected String 			displayValues[] = null;
	
    // getScope compares this case-insensitively with "SAN" to choose between the fabric name and
    // the network text.
    protected String            network; 
    // With field access, JAXB writes these fields exactly as assigned, whereas their getters
    // derive values from fabricKey, coreSwitch, edgeSwitch, fPort, npPort, speed and
    // vsanMembership.
    protected String            scope;
    protected String            coreSwitchName;
    protected String            edgeSwitchName; 
    protected String            fPortName;
    protected String            npPortName;
    protected String            speedStr; 
    protected String            vsans; 
    protected int               fromInterfaceIndex;
    protected int               toInterfaceIndex;
    protected String            fromInterface;
    protected String            toInterface;
    protected WwnDO             coreSwWwn;
    protected WwnDO             edgeSwWwn;
    // The accessors for sp1Id and sp2Id are named getSwitchPort1Id and getSwitchPort2Id, so the
    // bean property names differ from the XML element names sp1Id and sp2Id.
    protected long				sw1Id;
    protected long				sw2Id;
    protected long				sp1Id;
    protected long				sp2Id;

    // NPV Link Members under this NPV Link
    protected NpvLinkDO[]       memberNpvLink = null;
    
	public NpvLinkDO() {
	}
	
	// Requires npLink's core switch, edge switch, fabric and VSAN list to be non-null, because
	// each is dereferenced. It leaves fabricKey, network, the interface fields, the WWN fields and
	// the id fields at their defaults.
	public NpvLinkDO(NpvLinkImpl npLink) {
	    this.coreSwitch = new SwitchDO(npLink.getCoreSwitch());
	    this.edgeSwitch = new SwitchDO(npLink.getEdgeSwitch());
	    this.status = npLink.getStatus();
	    // The F port is keyed by the core switch's WWN and the NP port by the edge switch's WWN,
	    // matching the from and to sides of the display arrays.
	    fPort = new FcPortDO(new WwnDO(npLink.getCoreSwitch().getWwn()), npLink.getFPortIfIndex(), 
	            new WwnDO(npLink.getFPortWwn()), npLink.getFPortIfname());
	    npPort = new FcPortDO(new WwnDO(npLink.getEdgeSwitch().getWwn()), npLink.getNpPortIfIndex(), 
                new WwnDO(npLink.getNpPortWwn()), npLink.getNpPortIfname());
	    this.speed = npLink.getSpeed();
	    // Keeps the list npLink returns as is; the VSAN text in displayValues is captured once,
	    // below, so later changes to this list do not alter it.
	    this.vsanMembership = npLink.getVsanMembership();
	    
	    // Eight labels whose positions match the eight display values; speed is shown as plain
	    // decimal text from string concatenation, not through DisplayUtil as getSpeedStr does.
	    displayHdrs = new String[]{"Fabric", "Vsans", "From Switch", "From Interface", "To Switch", "To Interface", "Speed", "Status"};
	    displayValues = new String[]{npLink.getFabric().getFabricName(), npLink.getVsanMembership().toString(),
	            npLink.getCoreSwitch().getName(), npLink.getFPortIfname(),
	            npLink.getEdgeSwitch().getName(), npLink.getNpPortIfname(), npLink.getSpeed() + "",
	            npLink.getStatus()};
	}
	
	public FabricKeyDO getFabricKey() {
		return fabricKey;
	}
	public void setFabricKey(FabricKeyDO key) {
		this.fabricKey = key;
	}

	public SwitchDO getCoreSwitch() {
		return coreSwitch;
	}
	public void setCoreSwitch(SwitchDO core) {
		this.coreSwitch = core;
	}

	public SwitchDO getEdgeSwitch() {
		return edgeSwitch;
	}
	public void setEdgeSwitch(SwitchDO edge) {
		this.edgeSwitch = edge;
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
	public String toString(){
	    // Builds "header: value; " for each pair. For example, headers {"Fabric","Status"} and
	    // values {"f1","up"} give "Fabric: f1; Status: up; ", keeping the trailing separator. A
	    // length mismatch or a null array yields "".
	    StringBuilder str = new StringBuilder();
	    if(displayHdrs != null && displayValues != null && displayHdrs.length == displayValues.length){
	        for(int i=0; i < displayHdrs.length; ++ i){
	            str.append(displayHdrs[i] + ": " + displayValues[i] + "; ");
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
    
    public String getScope() {
        // If network is "san" in any case, the result is the fabric key's name, or null when
        // fabricKey is unset. Any other network, including null, is returned unchanged.
        if(network != null &&
                network.equalsIgnoreCase("SAN"))
            return fabricKey == null ? null : fabricKey.getName();
        else
            return network;
    }

    public String getCoreSwitchName() {
        // Returns "" instead of null when no switch is set; the edge switch and both port names
        // follow the same rule.
        return coreSwitch == null ? "" : coreSwitch.getName();
    }

    public String getEdgeSwitchName() {
        return edgeSwitch == null ? "" : edgeSwitch.getName();
    }

    public String getfPortName() {
        return fPort == null ? "" : fPort.getIfName();
    }

    public String getNpPortName() {
        return npPort == null ? "" : npPort.getIfName();
    }
    
    public String getSpeedStr() {
        // Formats the numeric speed field on every call; the speedStr field is not read.
        return DisplayUtil.formatSpeed(speed);
    }
    
    public String getVsans(){
        // The local variable shadows the vsans field, so the text is rebuilt from vsanMembership
        // on each call. For example, [10, 20] gives "10, 20", while a null or empty list gives
        // null rather than "".
        String vsans = null;
        if(vsanMembership != null){
            for(int i=0; i < vsanMembership.size(); ++i){
                if(vsans == null)
                    vsans = "" + vsanMembership.get(i);
                else
                    vsans += ", " + vsanMembership.get(i);
            }
        }
        return vsans;
    }
    
    public long getSw1Id() {
		return sw1Id;
	}
	public void setSw1Id( long id) {
		sw1Id = id;
	}
	public long getSw2Id() {
		return sw2Id;
	}
	public void setSw2Id( long id) {
		sw2Id = id;
	}
	public long getSwitchPort1Id() {
		return sp1Id;
	}
	public void setSwitchPort1Id( long id) {
		sp1Id = id;
	}
	public long getSwitchPort2Id() {
		return sp2Id;
	}
	public void setSwitchPort2Id( long id) {
		sp2Id = id;
	}

	// Returns the stored array itself, and the setter stores the caller's array, so edits on
	// either side show through.
	public NpvLinkDO[] getMemberNpvLink() {
        return memberNpvLink;
    }

    public void setMemberNpvLink(NpvLinkDO[] memberNpvLink) {
        this.memberNpvLink = memberNpvLink;
    }
}
