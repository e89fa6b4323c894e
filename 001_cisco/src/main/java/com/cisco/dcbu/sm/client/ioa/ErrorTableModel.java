/*
 * Table model that turns OperationStatus objects into error rows. Each row has an empty icon cell,
 * the description, and the status object in the hidden slot returned by getObjectIndex.
 */
package com.cisco.dcbu.sm.client.ioa;

import java.util.ArrayList;

// Operation Status Table Model
public class ErrorTableModel extends IOATableModel {
    private static final long serialVersionUID = 1;
    final static String LABELS[] = { "", "Error Description" };
    final static int I = 0;
    final static int D = 1;
    final static int THEOBJECT = 2;

    ErrorTableModel() {
        setHeaders(LABELS);
    }

    @Override
    public int getObjectIndex() {
        return THEOBJECT;
    }

    /**
     * A null list yields an empty table.
     */
    public void updateData(ArrayList memberList) {
        /* Create the table data */
        ArrayList<Object[]> theData = new ArrayList<Object[]>();
        if (memberList != null) {
            for (Object theMember : memberList) {
                OperationStatus theOp = (OperationStatus) theMember;
                Object[] o = new Object[getObjectArraySize()];
                // Left empty because ErrorListDialog's icon renderer ignores the value and draws
                // the warning icon.
                o[I] = "";
                o[D] = theOp.getDescription();
                o[THEOBJECT] = theOp;
                theData.add(o);
            }
        }
        setData(theData);
    }
}
