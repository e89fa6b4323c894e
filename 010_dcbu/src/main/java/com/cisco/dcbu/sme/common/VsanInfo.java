package com.cisco.dcbu.sme.common;

import java.io.Serializable;

/**
 * Serializable VSAN record that adds display strings for select lists and labels. Instances sort
 * numerically by VSAN id.
 */
public class VsanInfo implements Serializable, Comparable<VsanInfo> {

	private static final long serialVersionUID = 1L;

	private String fabricName;
	private int vsanId;
	private String vsanName;
	private String vsanPK;

	public String getFabricName() {
		return fabricName;
	}

	public void setFabricName(String fabricName) {
		this.fabricName = fabricName;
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
	 * Name followed by the id in parentheses; for example, name prod with id 10 gives "prod (10)".
	 */
	public String getVsanSelectName() {
		return vsanName + " (" + Integer.valueOf(vsanId).toString() +")";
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

	/**
	 * For example, fabric fab1 and VSAN prod give "fab1 / prod". A null part shows as "null".
	 */
	public String getDisplayFabricVsan() {
		return new String(this.fabricName + " / " + this.vsanName);
	}

	/**
	 * Compares ids as numbers, so 9 sorts before 10. Equal ids compare as 0 even when their names
	 * differ.
	 */
	public int compareTo(VsanInfo otherVSAN) {
		return Integer.valueOf(this.vsanId).compareTo(Integer.valueOf(otherVSAN.getVsanId()));
	}

}
