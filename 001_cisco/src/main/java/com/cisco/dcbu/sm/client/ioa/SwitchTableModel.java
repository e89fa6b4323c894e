/*
 * Shows switches with name, address, WWN, software version and license text, and keeps the source
 * Switch and a modified flag in each row.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.sm.common.model.ioa.Switch;

import java.util.ArrayList;

public class SwitchTableModel extends IOATableModel  {
    private static final long serialVersionUID = 1L;
	static final String[] LABELS = {"Name", "IP Address", "WWN", "Sw Version", "IOA License" };
	static final int NAME = 0;
	static final int IP = 1;
	static final int WWN = 2;
	static final int VERSION = 3;
	static final int LICENSE = 4;
	static final int THEOBJECT = 5;
	static final int MODIFIED = 6;
	
	SwitchTableModel() {
		super();
		setHeaders(LABELS);
	}

	@Override
	public int getObjectIndex() {
		return THEOBJECT;
	}
	
	@Override
	public void updateData(ArrayList memberList) {
		ArrayList<Object[]> theData = new ArrayList<Object[]>();
		if (memberList != null) {
			Object[] o;
			for (Object theMember : memberList) {
				Switch theSwitch = (Switch)theMember;
				// getObjectArraySize must give at least 7 slots, since MODIFIED is index 6.
				o = new Object[getObjectArraySize()];
				o[NAME] = theSwitch.getName();
				o[IP] = theSwitch.getIpAddress();
				o[WWN] = theSwitch.getWwn();
				o[VERSION] = theSwitch.getVersion();
				// A missing version is stored as "unknown" instead of null.
				if (theSwitch.getVersion() == null)
					o[VERSION] = "unknown";
				// License text comes from the static Switch.getLicenseString applied to the value
				// of getDiplayLicense.
				o[LICENSE] = Switch.getLicenseString(theSwitch.getDiplayLicense());
				o[THEOBJECT] = theSwitch;
				o[MODIFIED] = false;
				theData.add(o);
			}
		}
		setData(theData);
	}

}
