package com.cisco.dcbu.lib.ui.fcoe;

// The field shared in each row of the Fcoe table column is VLAN (<VSAN>)
// For the user's convenience, a combination of both the VLAN and VSAN is 
// stored.  It is also convenient to associate this back to
// the records after the user changes the values
public class VlanVsanObj {
	Integer vlan;
	Integer vsan;
	/**
	 * Both parts are expected non-null; equals and compareTo dereference them.
	 */
	VlanVsanObj (Integer v, Integer s) {
		vlan = v;
		vsan = s;
	}

	public Integer getVlan() { return vlan; }
	public Integer getVsan() { return vsan; }

	
	@Override
	public boolean equals(Object o) {
		if (o instanceof VlanVsanObj && ((VlanVsanObj)o).vlan.equals(vlan) && 
			((VlanVsanObj)o).vsan.equals(vsan)) 
			return true;
		return false;
	}	

	/**
	 * Orders by VLAN only, so two entries with the same VLAN but different VSANs compare as 0 yet
	 * are not equal.
	 */
	public int compareTo(Object o) {
		return vlan.compareTo(((VlanVsanObj)o).getVlan());
	}

	@Override
	public String toString() {
		return vlan + "(" + vsan + ")";
	}
}
