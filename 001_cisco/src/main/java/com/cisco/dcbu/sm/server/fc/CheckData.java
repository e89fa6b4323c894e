/*
 * Holds the attribute names a fabric check fetches, paired with an IndexCellRenderer.
 */
package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class CheckData {
	String[] _attrs;
	IndexCellRenderer _rndr;

	public CheckData(String[] att,IndexCellRenderer rndr){
		_attrs=att;
		_rndr=rndr;
	}

	public String toString(){ return null;}
}
