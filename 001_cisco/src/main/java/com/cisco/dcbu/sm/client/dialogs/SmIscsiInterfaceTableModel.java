/*
 * Limits the interface table to rows whose ifIndex is of iSCSI type.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.SmFilter;

public class SmIscsiInterfaceTableModel extends SmTableModel {

    /**
     * Keeps only filter rows whose first index is an iSCSI ifIndex, in their original order, and
     * returns each as a one-element index; if nothing matches, the result is empty.
     */
    protected int[][] getTableVarsIndices(SmFilter iFilter) {
        int[][] indices = iFilter.getIndices();
        Array iscsiIndices = new Array();
        for (int i = 0; i < indices.length; i++) {
	        int ifIndex = indices[i][0];
	        if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.ISCSI_TYPE) {
		    iscsiIndices.addElement(new Integer(ifIndex));
	        }
        }
        
        indices = new int[iscsiIndices.size()][1];
        for (int i = 0; i < iscsiIndices.size(); i++) {
            indices[i][0] = ((Integer)iscsiIndices.elementAt(i)).intValue();
        }

        return indices;
    }
}
