/*
 * Wraps the array of VLAN(VSAN) choices returned by the picker so it can be stored as one table
 * cell value. Equality and hash code come from the array contents. The text form joins each
 * element's string with commas, for example 10(1),20(2).
 */
package com.cisco.dcbu.lib.ui.fcoe;

import java.util.Arrays;

// Used for passing back the data to the cell editor after user selection
public class VlanVsanListObj {
	public Object[] vlanVsanObjs;
	
	VlanVsanListObj(Object[] data) {
		vlanVsanObjs = data;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof VlanVsanListObj)) {
			return false;
		}
		return Arrays.equals(vlanVsanObjs, ((VlanVsanListObj) o).vlanVsanObjs);
	}
	
	@Override
	public int hashCode() {
		return Arrays.hashCode(vlanVsanObjs);
	}
	
	public Object[] getVlanVsanObjArray() {	return vlanVsanObjs; }
	
	@Override
	public String toString() {
		StringBuilder sb = null;
		// The builder is created only on the first element, so an empty array gives an empty
		// string.
		for (int i = 0; i < vlanVsanObjs.length; i++) {
			if (sb == null) {
				sb = new StringBuilder();
			} else {
				sb.append(',');
			}
		
			sb.append(vlanVsanObjs[i].toString());
		}
		
		return sb != null ? sb.toString() : "";
	}
}
