package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.topology.layout.ShortestPathNodeIf;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB annotated bean for a topology node.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopoNode")
public class TopoNodeDO
implements ShortestPathNodeIf, Cloneable, Serializable
{
    /**
     * JAXB uses FIELD access, so XML element names follow these field names and unmarshalling sets
     * fields without calling setters. Changing serialVersionUID breaks reading earlier serialized
     * instances.
     */
    private static final long serialVersionUID = 1L;
    // node label, e.g. fabric name, host/switch name or a filter node label
    protected String name = "";                 //node label
    protected String modelName = null;          //switch model name
    protected String ip = null;                 //switch ip address
    protected String version = null;            //switch version
    protected int type;                         //node type
    protected String fromLink = "";             //This node is connected to which node...
    protected String linkTip = "";              //describes the link connecting to other node...
    /**
     * Array fields start empty rather than null, so getters return a non-null array unless a
     * constructor or setter stored null.
     */
    protected String[] toLink = new String[0];  //String array indicating which node is connected in toLink.
    protected String[] toolTip = new String[0]; //tooltip string array
    protected String entityTip = "";            //descriptor of the entity
    protected boolean isHub = false;            //flag to indicate this node is a HUB.
    protected String vmInfo = "";               //VM info
    protected int x_cord = 0;                   //node's x-coordinate...
    protected int y_cord = 0;                   //node's y-coordinate...
    protected String[] encls = new String[0];    //enclosures
	protected String[] portAlias = new String[0];//Port alias names
    protected String[] hostVsan = new String[0]; //Host VSANs
    protected String[] swIfNames = new String[0];//switch interface names
    protected String npvTooltip = null;         //NPV tooltip
	protected boolean isCore = false;           //core node flag
    protected String[] zoneNameArr = new String[0]; //zones to which host/target is associated
    protected String[] zoneIdArr = new String[0];

	// service profile
	protected String svcProfile;

	/**
	 * When null, getWwn returns the node label instead.
	 */
	protected String wwn;
	protected long   dbID;

	/**
	 * Node status.
	 */
	protected String status = null;

    //flag to check whether the node is present or removed
    protected boolean present = true;
    //flag for managed devices
    protected boolean managable = true;

    /** Flag for a minor fault severity */
    protected boolean minorFault = false;
    /** Flag for LAN nodes */
    protected boolean isLan = false;
    /** Flag for a vdc node in the topology */
    protected boolean isVdc = false;

    /** Empty constructor required for JAXB */
    public TopoNodeDO() {}

    public TopoNodeDO (String nlbl, int type) {
        name = nlbl;
        this.type = type;
    }

    /**
     * Nodes built without an explicit type get type -1.
     */
    public TopoNodeDO (String nlbl, String fromLnk) {
        this(nlbl,-1, fromLnk);
    }

    public TopoNodeDO (String nlbl, int type, String lnk) {
        this(nlbl, type);
        fromLink = lnk;
    }

    /**
     * The tooltip array is kept by reference, not copied; a null argument replaces the empty
     * default.
     */
    public TopoNodeDO (String nlbl, int type, String lnk, String[] tltArr) {
        this(nlbl, type, lnk);
        toolTip = tltArr;
    }


    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy: the clone shares every array field with the original, so writing an
        // element through one shows in the other.
        return super.clone();
    }

    /*
     *  Port Alias Related Methods
     */
    public String [] getPortAlias () {
    	// Returns the stored array itself; writing into it changes this node.
    	return portAlias;
    }

    public void setPortAlias (String [] portAliasArr) {
    	this.portAlias = portAliasArr;
    }

    /*
     * Zone Name related methods
     */
    public String[] getZoneNameArr() {
        return zoneNameArr;
    }

    public void setZoneNameArr(String[] zoneNameArr) {
        this.zoneNameArr = zoneNameArr;
    }

    public String getEntityTip() {
        return this.entityTip;
    }

    public void setEntityTip(String tip) {
        this.entityTip = tip;
    }

    public String getNodeLabel() {
        return name;
    }

    public void setNodeLabel(String nodeLabel) {
        // The label takes part in equals and hashCode, so change it before, not after, putting the
        // node in a hash set or map.
        this.name = nodeLabel;
    }
    
    //return model name of the switch
    public String getModelName() {
        return modelName;
    }
    
    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
    
    //return ip address of the switch
    public String getIp() {
        return ip;
    }
    
    public void setIp(String ip) {
        // an empty ip is stored as null
        if (ip != null && ip.isEmpty()) {
            ip = null;
        }
        // Unmarshalled XML writes the field directly, so an empty ip can still be stored that way.
        this.ip = ip;
    }

    //return version of the switch
    public String getVersion() {
        return version;
    }
    
    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isCore () {
    	return isCore;
    }

    public void setCore (boolean core) {
    	isCore = core;
    }

    public String[] getHostVsan() {
        return hostVsan;
    }

    public void setHostVsan(String[] hostVsan) {
        this.hostVsan = hostVsan;
    }

    public String getSvcProfile() {
        return svcProfile;
    }

    public void setSvcProfile(String svcProfile) {
        this.svcProfile = svcProfile;
    }

    public String[] getToolTip() {
        return toolTip;
    }

    public void setToolTip(String[] toolTip) {
        this.toolTip = toolTip;
    }

    public boolean isHub() {
        return isHub;
    }

    public void setHub(boolean isHub) {
        this.isHub = isHub;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFromLink() {
        return fromLink;
    }

    public void setFromLink(String fromLink) {
        this.fromLink = fromLink;
    }

    public String getLinkTip() {
        return linkTip;
    }

    public void setLinkTip(String linkTip) {
        this.linkTip = linkTip;
    }

    public String getVmInfo() {
        return vmInfo;
    }

    public void setVmInfo(String vmInfo) {
        this.vmInfo = vmInfo;
    }

    public int getX_cord() {
        return x_cord;
    }

    public void setX_cord(int x_cord) {
        this.x_cord = x_cord;
    }

    public int getY_cord() {
        return y_cord;
    }

    public void setY_cord(int y_cord) {
        this.y_cord = y_cord;
    }

    public String[] getToLink() {
        return toLink;
    }
    public String[] getEncls() {
        return encls;
    }

    public void setEncls(String[] encls) {
        this.encls = encls;
    }

    public void setToLink(String[] toLink) {
        this.toLink = toLink;
    }

    public String[] getSwIfNames() {
        return swIfNames;
    }

    public void setSwIfNames(String[] swIfNameArr) {
        this.swIfNames = swIfNameArr;
    }

    public String getNpvTooltip() {
        return npvTooltip;
    }

    public void setNpvTooltip(String npvTooltip) {
        this.npvTooltip = npvTooltip;
    }

    public String[] getZoneIdArr() {
        return zoneIdArr;
    }

    public void setZoneIdArr(String[] zoneIdArr) {
        this.zoneIdArr = zoneIdArr;
    }

    @Override
    public boolean equals (Object obj) {
        // Two nodes are equal when both fromLink and the label match; type, coordinates and flags
        // are ignored. Both fields must be non-null here, and they start as empty strings.
        if (this.fromLink.equals(((TopoNodeDO)obj).fromLink) && this.name.equals(((TopoNodeDO)obj).name)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Identity of a node combines fromLink and the node label.
     */
    @Override
    public int hashCode () {
        // Hashes the joined string, so equal nodes always hash alike; e.g. fromLink "f1" with name
        // "sw" hashes "f1sw", the same as "f" with "1sw".
        return (fromLink+name).hashCode();
    }

    // Standard accessors below here
    // - - - - - - - - - - - - - - -

    public String getWwn() {
        if (wwn == null) {
            return name;
        }
        return wwn;
    }

    public void setWwn(String wwn) {
        this.wwn = wwn;
    }

    @Override
    public WwnKey getPK () {
        // Built from the wwn field itself, not getWwn, so the label fallback does not apply to the
        // key.
        return new WwnKey(new Wwn(wwn));
    }

    public long getDbID() {
        return dbID;
    }

    public void setDbID(long dbId) {
        this.dbID = dbId;
    }

	//getter-setter for 'present'
    public boolean isPresent() {
        return present;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    //getter-setter for 'managable'
    public boolean isManagable() {
        return managable;
    }

    public void setManagable(boolean managable) {
        this.managable = managable;
    }

    //getter-setter for 'minorFault'
    public boolean isMinorFault() {
        return minorFault;
    }

    public void setMinorFault(boolean minorFault) {
        this.minorFault = minorFault;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isLan() {
        return isLan;
    }

    public void setLan(boolean isLan) {
        this.isLan = isLan;
    }
    
    public boolean isVdc() {
        return isVdc;
    }

    public void setVdc(boolean isVdc) {
        this.isVdc = isVdc;
    }
    
}
