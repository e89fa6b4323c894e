/*
 * Lists sites in a one-column table of names, keeping each Site object in its row beside the name.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.sm.common.model.ioa.Site;

import java.util.ArrayList;

public class SiteTableModel extends IOATableModel  {
    private static final long serialVersionUID = 1L;
	static final String[] LABELS = {"Name" };
	static final int NAME = 0;
	static final int THEOBJECT = 1;
	
	SiteTableModel() {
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
				Site theSite = (Site)theMember;
				// Row length comes from getObjectArraySize, which must be at least 2 so the
				// THEOBJECT index fits.
				o = new Object[getObjectArraySize()];
				o[NAME] = theSite.getName();
				o[THEOBJECT] = theSite;
				theData.add(o);
			}
		}
		setData(theData);
	}

}
