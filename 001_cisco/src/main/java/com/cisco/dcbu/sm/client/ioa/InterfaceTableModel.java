/*
 * Builds rows of IOA interfaces for two views: candidate tables drop the admin status column,
 * while active tables show it and allow only that column to be edited. Each row has nine cells:
 * the visible columns, then the source IOAInterface, then a modified flag that starts false.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.sm.common.model.ioa.IOAInterface;

import java.util.ArrayList;

public class InterfaceTableModel extends IOATableModel  {
    private static final long serialVersionUID = 1L;
	static final String[] ACTIVE_LABELS = {"Site", "Switch", "IP Address", "Interface", "Status Oper", "Status Reason", "Status Admin"};
	static final String[] CANDIDATE_LABELS = {"Site", "Switch", "IP Address", "Interface", "Status Oper", "Status Reason"};
	static final int SITE = 0;
	static final int SWITCH = 1;
	static final int IP = 2;
	static final int INTERFACE = 3;
	static final int STATUS = 4;
	static final int REASON = 5;
	static final int ADMIN = 6;
	static final int THEOBJECT = 7;
	static final int MODIFIED = 8;
	/**
	 * False for the no-argument constructor, which selects the active headers.
	 */
	private boolean isCandidate;
	
	InterfaceTableModel() {
		super();
		setHeaders(ACTIVE_LABELS);
	}

	InterfaceTableModel(boolean candidate) {
		super();
		isCandidate = candidate;
		if (isCandidate)
			setHeaders(CANDIDATE_LABELS);
		else
			setHeaders(ACTIVE_LABELS);
	}

	@Override
	public int getObjectIndex() {
		return THEOBJECT;
	}
	
    /**
     * Only the admin status column, index 6, accepts edits.
     */
    @Override
    public boolean isCellEditable(int row, int col) {
        //Note that the data/cell address is constant,
        //no matter where the cell appears onscreen.
        if (col == ADMIN)
            return true;
        else
            return false;
    }

	@Override
	public void updateData(ArrayList memberList) {
		ArrayList<Object[]> theData = new ArrayList<Object[]>();
		if (memberList != null) {
			Object[] o;
			for (Object theMember : memberList) {
				IOAInterface theInterface = (IOAInterface)theMember;
				o = new Object[9];
				o[SITE] = theInterface.getSwitchInfo().getSiteName();
				o[SWITCH] = theInterface.getSwitchInfo().getName();
				o[IP] = theInterface.getSwitchInfo().getIpAddress();
				String intfName = "ioa " + theInterface.getSlot()+" / "+theInterface.getPort();
				// suppress ioa naming for status 0 and 1, which are shown as unconfigured
	        	if ((theInterface.getStatus() == 0) || (theInterface.getStatus() == 1)) {
	        		intfName=("unconfigured"+theInterface.getSlot()+" / "+theInterface.getPort());
	        	}
				o[INTERFACE] = intfName;
				o[STATUS] = theInterface.getStatusString();
				o[REASON] = theInterface.getStatusReason();
				// Candidate rows leave the admin cell null; active rows show up only for status 4
				// and down for any other status.
				if (!isCandidate)
					o[ADMIN] = theInterface.getStatus() == 4 ? "up" : "down";
				o[THEOBJECT] = theInterface;
				// The modified flag at index 8 starts false for every freshly loaded row.
				o[MODIFIED] = false;
				theData.add(o);
			}
		}
		setData(theData);
	}
}
