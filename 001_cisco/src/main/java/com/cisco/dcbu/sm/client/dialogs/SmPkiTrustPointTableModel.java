/*
 * Table model whose URL column is editable only while the row's check-method value contains
 * "ocsp"; every other cell defers to the base class.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmPkiTrustPointTableModel extends SmTableModel
{
    /**
     * Column positions relative to the MIB objects; add _offset to get table column indices.
     */
    static final int KEYPAIR_MIB = 0;
    static final int CHECKMETHOD_MIB = 1;
    static final int URL_MIB = 2;

    public boolean isCellActive(int row, int col)
    {
        // URL is only editable when the check method includes ocsp
        if (col == URL_MIB+_offset)
        {
            String strMethod = (String)getValueAt(row, CHECKMETHOD_MIB+_offset);
            return (strMethod.indexOf("ocsp") != -1);
        }

        return super.isCellActive(row, col);
    }
}
