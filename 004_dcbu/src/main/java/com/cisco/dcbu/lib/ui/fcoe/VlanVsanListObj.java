package com.cisco.dcbu.lib.ui.fcoe;

// Used for passing back the data to the cell editor after user selection
public class VlanVsanListObj {
	public Object[] vlanVsanObjs;
	
	VlanVsanListObj(Object[] data) {
		vlanVsanObjs = data;
	}
	
	@Override
	public boolean equals(Object o) {
		return vlanVsanObjs.equals(o);
	}
	
	public Object[] getVlanVsanObjArray() {	return vlanVsanObjs; }
	
	@Override
	public String toString() {
		StringBuilder sb = null;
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
