/*
 * Serializable holder for one zone's fabric, zone and VSAN attributes. Values are set through
 * plain setters and read back either raw or as display strings, which are built on demand from the
 * current fields, so a null field shows up as the text "null".
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class ZoneInfo implements Serializable,   Comparable<VsanInfo>{
	
	private static final long serialVersionUID = 1L;

	private String fabricName;
	private String zoneName;
	private String vsanName;
	private int vsanId;
	private String vsanPK;
	private boolean IVR;
	
	public String getFabricName() {
		return fabricName;
	}
    
	
	public void setFabricName(String fabricName) {
		this.fabricName = fabricName;
	}
	
	public String getZoneName() {
		return zoneName;
	}
	
	public void setZoneName(String zoneName) {
	    this.zoneName = zoneName;
	}


	public int getVsanId() {
		return vsanId;
	}


	public void setVsanId(int vsanId) {
		this.vsanId = vsanId;
	}


	public String getVsanName() {
		return vsanName;
	}

	
	/**
	 * Combines the VSAN name and id for a selection list: name "prod" with id 10 gives "prod
	 * (10)".
	 */
	public String getVsanSelectName() {
		return vsanName + " (" + Integer.valueOf(vsanId).toString() + ")";		
	}
	
	
	public void setVsanName(String vsanName) {
		this.vsanName = vsanName;
	}


	public String getVsanPK() {
		return vsanPK;
	}


	public void setVsanPK(String vsanPK) {
		this.vsanPK = vsanPK;
	}
	
	public boolean isIVR() {
		return IVR;
	}


	public void setIVR(boolean iVR) {
		IVR = iVR;
	}


	public String getDisplayFabricVsan() {
		return new String(fabricName + " / " + vsanName);
	}


	public String getZoneLabel() {
		return new String(zoneName + " (" + fabricName + "/" + vsanName + ")");
	}

	
	public String getZoneValue() {
		// Joins zone, fabric and VSAN names with '^': zone z1, fabric f1 and VSAN v1 give
		// "z1^f1^v1".
		return new String(zoneName + "^" + fabricName + "^" + vsanName);
	}
	
	/**
	 * Orders numerically by VSAN id against a VsanInfo, so id 5 sorts before id 20.
	 */
	public int compareTo(VsanInfo otherVSAN) {
		   return Integer.valueOf(vsanId).compareTo(Integer.valueOf(otherVSAN.getVsanId()));
	}
}
