/*
 * Table model listing zonesets by name, members and creation or modification time, with only the
 * name column editable. updateData filters the list, builds one row per zoneset with addRow and
 * sorts the rows by name. Each row keeps the ZoneSet itself in a hidden slot, which getDragObject
 * and getChangedZoneProperties read back.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.zm.common.DragTableModel;

import java.util.ArrayList;

class ZoneSetTableModel extends DragTableModel
{
    static final String[] LABELS = { "Name", 
                                     "Members",
                                     "Creation/Mod Time" };

    static final int NAME = 0;
    static final int MEMBERS = 1;
    static final int ZONESET_TIMESTAMP = 2;

    ZoneSetTableModel (boolean editable)
    {
        setHeaders (LABELS);
        setEditMode (editable);
    }

    /**
     * A null list gives an empty table. A null or empty filterStr keeps every zoneset; otherwise
     * the whole name must match filterStr as a regular expression.
     */
    public void updateData(ArrayList memberList) 
    {
        Array responseData = new Array();
        if (memberList != null) 
        {
            for(int i=0; i < memberList.size(); i++) 
            {
                ZoneSet zs = (ZoneSet)memberList.get(i);
                if ((filterStr == null) || (filterStr.length() <= 0) ||
                    (zs.getZoneName().matches(filterStr)))
                {
                    responseData.addElement(addRow(zs));
                }
            }
        }
        setData(responseData);
        sort (NAME, true);
    }

    void setEditMode (boolean editable)
    {
        setEditable(new boolean[]{editable, false, false});
    }

    /**
     * Rows have six slots: 0 holds the display name, 1 the shared details placeholder, 2 the
     * timestamp as a long and 4 the ZoneSet; slots 3 and 5 stay null.
     */
    Object[] addRow(Object listNode) 
    {
        ZoneSet zs = (ZoneSet) listNode;
        
        Object[] row = new Object[LABELS.length+3];
        row[1] = _defaultDetailsList; // put a listNode there to invoke renderer
        row[0] = zs.toString();
        row[2] = zs.getLastModifiedAsLong();
        row[4] = zs;
        return row;
    }

    public int getTimeStampColumn ()
    {
        return ZONESET_TIMESTAMP;
    }

    public Object getDragObject (int row)
    {
        Object[] columns = (Object[]) getData().elementAt (row);
        return columns[4];
    }

    /**
     * Returns a [ZoneSet, current name] pair for every row whose name column was changed, in row
     * order.
     */
    public ArrayList getChangedZoneProperties ()
    {
        ArrayList list = new ArrayList ();
        for (int i = 0; i < getRowCount(); i++)
        {
            if (isChanged (i, 0))
            {
                Object[] row = (Object[]) getData().elementAt (i);
                list.add (new Object[] { row[4], row[0] });
            }
        }
        return list;
    }

    /**
     * Column 1 (Members) is the one that holds the details placeholder.
     */
    public boolean isInfoColumn (int colum)
    {
        return colum == 1;
    }
}
