/*
 * Carries one VSAN's state for XML web services and for table display. The VsanBase constructor
 * copies the source's keys, states and enforced zones into wire objects and then fills the
 * parallel display header and value arrays. The other path sets the web display fields through
 * setters and then calls setupMapping, which rebuilds those same arrays from them. getStatus
 * derives text from operState and segmented unless an explicit status has been set, and getScope
 * is computed from network and fabricName on each call.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/*
 * This is a VsanBase similar bean.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Vsan")
public class VsanDO implements Serializable
{

	/**
	 * displayHdrs and displayValues are parallel arrays, where the header at each index labels the
	 * value at the same index. Both builders use the same five-column order, so a change to one
	 * array's order must be made to the other and to the other builder.
	 */
	protected String[] displayHdrs   = null;
	protected String[] displayValues = null;

	protected VsanKeyDO   key;
	protected FabricKeyDO fkey;
	protected String      name;
	protected byte        adminState;
	protected byte        operState;
	protected byte        interopMode;
   protected boolean     segmented;
   protected byte        loadBalancingType;

   protected String       enfZoneSetName;

   /**
    * JAXB writes this list inside an enfZoneSet wrapper element rather than as bare repeated
    * elements.
    */
   @XmlElementWrapper(name="enfZoneSet")
	protected List<ZoneDO> enfZoneSet;

	// Below attributes are for web display purpose
	protected String fabricName;
	/**
	 * vsanId, fabricName, status and actZset feed setupMapping. The VsanBase constructor never
	 * sets them, so on that path status stays null and getStatus falls back to operState.
	 */
	protected int    vsanId;
	protected String status;
	protected String actZset;
	protected String network;
	protected int    index;
	protected String memSwitches;
	protected String scope;

  //------------------------------------------------------------
  // AdminState
  //------------------------------------------------------------

   public static enum AdminState implements Serializable {
      ADMIN_ACTIVE
   }

	/**
	 * JAXB creates instances through this constructor; every field starts null, zero or false
	 * until set.
	 */
	public VsanDO() {
	}

	public VsanDO(VsanBase vsan) {
		key             = new VsanKeyDO(vsan.getVsanPK());
		fkey            = new FabricKeyDO(vsan.getFabricPK());
		name            = vsan.getName();
		adminState      = vsan.getAdminState();
		operState       = vsan.getOperState();
		interopMode     = vsan.getInterOperMode();
		segmented       = vsan.isSegmented();
		loadBalancingType = vsan.getLoadBalancingType();
		enfZoneSetName	 = vsan.getEnforcedZoneSetName();
		// After this constructor enfZoneSet is always a non-null list, left empty when the source
		// returns no enforced zones.
		enfZoneSet = new ArrayList<ZoneDO>();
		ZoneBase zones[] = vsan.getEnforcedZones();
		if (zones != null)
			for ( ZoneBase zone : zones ) {
					enfZoneSet.add(new ZoneDO(zone));
			}
		
		this.displayHdrs = new String[] { "Name",
				"Vsan Id",
				"Fabric",
				"Status",
				"Activated Zoneset" };
		// Must run after the field copies above because it reads name, key and fkey. getStatus
		// always derives its text here since status is still unset, and a null zoneset name is
		// shown as none.
		this.displayValues = new String[] {
				this.name,
				this.key.getVsanID()+"",
				this.fkey.getName(),
				this.getStatus(),
				(enfZoneSetName == null)?"none": enfZoneSetName };

	}

	/**
	 * A non-empty explicit status wins. Otherwise operState 1 gives up, 2 gives down and any other
	 * value an empty string, and segmented appends a suffix. So operState 1 with segmented true
	 * yields up, segmented. while operState 0 with segmented true yields , segmented.
	 */
	public String getStatus() {
		if (this.status != null  && this.status.length() > 0)
			return this.status;
		
		String status = "";
		if (this.operState == 1)
			status = "up";
		else if (this.operState == 2)
			status = "down";
		
		if (this.segmented)
			return status + ", segmented.";
		else
			return status;
	}

	/**
	 * Returns the raw status field, possibly null, without the fallback that getStatus applies.
	 */
	public String getVsanStatus() {
		return status;
	}


	public byte getAdminState() {
		return adminState;
	}

	public void setAdminState(byte adminState) {
		this.adminState = adminState;
	}


	public List<ZoneDO> getEnfZoneSet() {
		return enfZoneSet;
	}

	public void setEnfZoneSet(List<ZoneDO> enfZones) {
		this.enfZoneSet = enfZones;
	}

	public String getEnfZoneSetName() {
		return enfZoneSetName;
	}

	public void setEnfZoneSetName(String enfZoneSetName) {
		this.enfZoneSetName = enfZoneSetName;
	}

	public FabricKeyDO getFkey() {
		return fkey;
	}

	public void setFkey(FabricKeyDO fkey) {
		this.fkey = fkey;
	}

	public byte getInteropMode() {
		return interopMode;
	}

	public void setInteropMode(byte interopMode) {
		this.interopMode = interopMode;
	}

	public VsanKeyDO getKey() {
		return key;
	}

	public void setKey(VsanKeyDO key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte getOperState() {
		return operState;
	}

	public void setOperState(byte operState) {
		this.operState = operState;
	}

	public boolean isSegmented() {
		return segmented;
	}

	public void setSegmented(boolean segmented) {
		this.segmented = segmented;
	}

	/**
	 * @return the displayHdrs
	 */
	public String[] getDisplayHdrs() {
		return displayHdrs;
	}

	/**
	 * @param displayHdrs the displayHdrs to set
	 */
	public void setDisplayHdrs(String[] displayHdrs) {
		this.displayHdrs = displayHdrs;
	}

	/**
	 * @return the displayValues
	 */
	public String[] getDisplayValues() {
		return displayValues;
	}

	/**
	 * @param displayValues the displayValues to set
	 */
	public void setDisplayValues(String[] displayValues) {
		this.displayValues = displayValues;
	}

	/**
	 * Call after the display setters, since it copies vsanId, fabricName, status and actZset as
	 * they stand. It uses the status field directly, so an unset status gives a null entry, and an
	 * unset vsanId shows as 0.
	 */
	public void setupMapping() {
		this.displayHdrs = new String[] { "Name",
				"Vsan Id",
				"Fabric",
				"Status",
				"Activated Zoneset" };
		this.displayValues = new String[] {
				this.name,
				this.vsanId+"",
				this.fabricName,
				this.status,
				this.actZset};
		 
	}

	/**
	 * @return the fabricName
	 */
	public String getFabricName() {
		return fabricName;
	}

	/**
	 * @param fabricName the fabricName to set
	 */
	public void setFabricName(String fabricName) {
		this.fabricName = fabricName;
	}

	/**
	 * @return the vsanId
	 */
	public int getVsanId() {
		return vsanId;
	}

	/**
	 * @param vsanId the vsanId to set
	 */
	public void setVsanId(int vsanId) {
		this.vsanId = vsanId;
	}

	/**
	 * @return the actZset
	 */
	public String getActZset() {
		return actZset;
	}

	/**
	 * @param actZset the actZset to set
	 */
	public void setActZset(String actZset) {
		this.actZset = actZset;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public String getMemSwitches() {
		return memSwitches;
	}

	public void setMemSwitches(String memSwitches) {
		this.memSwitches = memSwitches;
	}

	/**
	 * Computed on each call and never read from the scope field. A network of SAN, in any letter
	 * case, gives fabricName; any other network gives the network itself; a null network gives
	 * null.
	 */
	public String getScope() {
		
		String scope = "";
		if (network != null && network.equalsIgnoreCase("SAN") )
			scope = fabricName;
		else
			scope = network;
		return scope;
	}

   

}
