package com.cisco.dcbu.sm.common.model;

import java.io.Serializable;

/**
 * Serializable graph node. Equality and hashing use only fromLink and nodeLabel, so two nodes with
 * the same pair count as one in sets and map keys, whatever their other fields hold.
 */
public class TopoNode implements Serializable {private static final long serialVersionUID = 1L;
	/**
	 * Strings and arrays default to "" and empty arrays, so a default node can be compared and
	 * iterated without null checks.
	 */
	protected String nodeLabel = "";
	protected int type;
	/**
	 * Keep fromLink and nodeLabel non-null: equals calls equals on both fields of this node.
	 */
	protected String fromLink = "";
	/**
	 * Setters store the given array itself and getters return it, so changes made by a caller show
	 * up in this node.
	 */
	protected String[] toLink = new String[0];
	protected String[] toolTip = new String[0];
	protected String entityTip = "";
	protected boolean isHub = false;
	protected String vmInfo = "";
	protected int x_cord = 0;
	protected int y_cord = 0;
	protected String[] encls = new String[0]; // enclosure
	protected String[] portAlias = new String[0];
	protected String[] hostVsan = new String[0];
	protected String[] swIfNames = new String[0];
	/**
	 * Unlike the other strings, npvTooltip and svcProfile start as null.
	 */
	protected String npvTooltip = null;
	protected boolean isCore = false;
	protected String[] zoneNameArr = new String[0];
	protected String[] zoneIdArr = new String[0];
	protected String svcProfile;
	
	public TopoNode() {
		
	}
	
	/**
	 * fromLink stays "" here, so nodes built this way are equal whenever their labels match.
	 */
	public TopoNode(String nlbl, int type) {
		this.nodeLabel = nlbl;
		this.type = type;
	}
	
	/**
	 * Nodes built without a type get -1.
	 */
	public TopoNode(String nlbl, String fromLnk) {
		this(nlbl, -1, fromLnk);
	}
	
	public TopoNode(String nlbl, int type, String lnk) {
		this(nlbl, type);
		this.fromLink = lnk;
	}
	
	public TopoNode(String nlbl, int type, String lnk, String[] toolTip) {
		this(nlbl, type, lnk);
		// The array is kept as passed, and a null here replaces the empty default.
		this.toolTip = toolTip;
	}

	/**
	 * @return the portAlias
	 */
	public String[] getPortAlias() {
		return portAlias;
	}

	/**
	 * @param portAlias the portAlias to set
	 */
	public void setPortAlias(String[] portAlias) {
		this.portAlias = portAlias;
	}

	/**
	 * @return the zoneNameArr
	 */
	public String[] getZoneNameArr() {
		return zoneNameArr;
	}

	/**
	 * @param zoneNameArr the zoneNameArr to set
	 */
	public void setZoneNameArr(String[] zoneNameArr) {
		this.zoneNameArr = zoneNameArr;
	}

	/**
	 * @return the entityTip
	 */
	public String getEntityTip() {
		return entityTip;
	}

	/**
	 * @param entityTip the entityTip to set
	 */
	public void setEntityTip(String entityTip) {
		this.entityTip = entityTip;
	}

	/**
	 * @return the nodeLabel
	 */
	public String getNodeLabel() {
		return nodeLabel;
	}

	/**
	 * @param nodeLabel the nodeLabel to set
	 */
	public void setNodeLabel(String nodeLabel) {
		this.nodeLabel = nodeLabel;
	}
	
    /**
     * @return the isCore
     */
    public boolean isCore() {
        return isCore;
    }

    /**
     * @param isCore the isCore to set
     */
    public void setCore(boolean isCore) {
        this.isCore = isCore;
    }

	/**
	 * @return the hostVsan
	 */
	public String[] getHostVsan() {
		return hostVsan;
	}

	/**
	 * @param hostVsan the hostVsan to set
	 */
	public void setHostVsan(String[] hostVsan) {
		this.hostVsan = hostVsan;
	}

	/**
	 * @return the svcProfile
	 */
	public String getSvcProfile() {
		return svcProfile;
	}

	/**
	 * @param svcProfile the svcProfile to set
	 */
	public void setSvcProfile(String svcProfile) {
		this.svcProfile = svcProfile;
	}

	/**
	 * @return the toolTip
	 */
	public String[] getToolTip() {
		return toolTip;
	}

	/**
	 * @param toolTip the toolTip to set
	 */
	public void setToolTip(String[] toolTip) {
		this.toolTip = toolTip;
	}

	/**
	 * @return the isHub
	 */
	public boolean isHub() {
		return isHub;
	}

	/**
	 * @param isHub the isHub to set
	 */
	public void setHub(boolean isHub) {
		this.isHub = isHub;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return the fromLink
	 */
	public String getFromLink() {
		return fromLink;
	}

	/**
	 * @param fromLink the fromLink to set
	 */
	public void setFromLink(String fromLink) {
		this.fromLink = fromLink;
	}

	/**
	 * @return the vmInfo
	 */
	public String getVmInfo() {
		return vmInfo;
	}

	/**
	 * @param vmInfo the vmInfo to set
	 */
	public void setVmInfo(String vmInfo) {
		this.vmInfo = vmInfo;
	}

	/**
	 * @return the x_cord
	 */
	public int getX_cord() {
		return x_cord;
	}

	/**
	 * @param x_cord the x_cord to set
	 */
	public void setX_cord(int x_cord) {
		this.x_cord = x_cord;
	}

	/**
	 * @return the y_cord
	 */
	public int getY_cord() {
		return y_cord;
	}

	/**
	 * @param y_cord the y_cord to set
	 */
	public void setY_cord(int y_cord) {
		this.y_cord = y_cord;
	}

	/**
	 * @return the toLink
	 */
	public String[] getToLink() {
		return toLink;
	}
	
	/**
	 * @return the encls
	 */
	public String[] getEncls() {
		return encls;
	}

	/**
	 * @param encls the encls to set
	 */
	public void setEncls(String[] encls) {
		this.encls = encls;
	}

	/**
	 * @param tl the to Link strings to set
	 */
	public void setToLink(String[] tl) {
		this.toLink = tl;
	}

	/**
	 * @return the swIfNames
	 */
	public String[] getSwIfNames() {
		return swIfNames;
	}

	/**
	 * @param swIfNameArr the swIfNames to set
	 */
	public void setSwIfNames(String[] swIfNameArr) {
		this.swIfNames = swIfNameArr;
	}

	/**
	 * @return the npvTooltip
	 */
	public String getNpvTooltip() {
		return npvTooltip;
	}

	/**
	 * @param npvTooltip the npvTooltip to set
	 */
	public void setNpvTooltip(String npvTooltip) {
		this.npvTooltip = npvTooltip;
	}

	/**
	 * @return the zoneIdArr
	 */
	public String[] getZoneIdArr() {
		return zoneIdArr;
	}

	/**
	 * @param zoneIdArr the zoneIdArr to set
	 */
	public void setZoneIdArr(String[] zoneIdArr) {
		this.zoneIdArr = zoneIdArr;
	}

	/**
	 * Only fromLink and nodeLabel are compared; type, coordinates, tooltips and zones are ignored.
	 * The instanceof test also lets subclass instances match.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TopoNode)) {
			return false;
		}
		if(this.fromLink.equals(((TopoNode)o).fromLink) && this.nodeLabel.equals(((TopoNode)o).nodeLabel) ){
			return true;
		}
		return false;
	}
	
	/**
	 * Equal nodes give equal concatenations, so this agrees with equals. ("ab","c") and ("a","bc")
	 * share a hash but are unequal, which is allowed. Changing either field while the node sits in
	 * a hash set or map strands it there.
	 */
	@Override
	public int hashCode() {
		return (this.fromLink + this.nodeLabel).hashCode();
	}
}
