/*
 * Builds table rows from device aliases for a drag-and-drop table, one row for each VSAN that an
 * alias's end port belongs to. Aliases that are already zoned, aliases without a cached end port,
 * and end ports outside the chosen VSAN are left out. A host-or-target filter set by setZonedPorts
 * and a regex filter from DragTableModel narrow the rows further. Each row dragged out becomes an
 * IvrDeviceAlias carrying the row's VSAN ID.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.DeviceAlias;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.ArrayList;

public class DeviceAliasTableModel extends DragTableModel {
    //  Get the zoned aliases (already zoned), mostly so can filter them out!
    private ArrayList zonedAlises;
    
    static final String LABELS_VSAN[] = { "Type", "Name", "WWN", "FcId", "Switch Interface", "<HTML>Logged In<BR>VSAN</HTML>" };
    /**
     * updateData stores these exact array elements in the type column, which lets
     * getDragObjectType compare by identity.
     */
    static final String PORT_TYPE[] = { "WWN", "iSCSI", "Host", "Storage" };

    static final int WWN = 0;
    static final int ISCSI = 1;
    static final int HOST = 2;
    static final int STORAGE = 3;
    
    /**
     * Column positions follow LABELS_VSAN: Type, Name, WWN, FcId, Switch Interface and VSAN.
     */
    static final int TYPE = 0;
    static final int SWITCHPORT = 4;
    static final int PWWN = 2;
    static final int NAME = 1;
    static final int FCID = 3;
    static final int VSAN = 5;
    
    /**
     * Set by setZonedPorts: 1 and 4 leave out targets, 2 and 5 keep only targets, and any other
     * value keeps both.
     */
    private int _filterType;
    
    public DeviceAliasTableModel() {
        setHeaders(LABELS_VSAN);
    }
    
    //  Make a row per vsan in which end points are logged in.
    public void updateData(DeviceAlias[] deViceEndPortList, Vsan vsan) {
        Array  dataArr = new Array();
        
        if (deViceEndPortList != null) {
            for (int i = 0; i < deViceEndPortList.length; i++) {
                DeviceAlias devData = deViceEndPortList[i];
                if (zonedAlises != null && zonedAlises.contains(devData))
                    continue;

                EndPort ep = devData.getEndPortFromCache();
                // When a VSAN is given, only end ports that are members of it remain.
                if (ep == null || (ep != null && vsan != null && !ep.isMemberOfVsan(vsan)))
                    continue;

                //  Filter by host or target type.
                String type = PORT_TYPE[HOST];
                switch (_filterType) { 
                case 1:
                case 4:
                    if (ep != null && ep.isTarget())
                        continue;
                    break;
                case 2:
                case 5: 
                    if (ep == null || !ep.isTarget())
                        continue;
                    break;
                }
                
                if (ep != null) {
                    Vsan[] vsans = ep.getVsans();
                    if (vsans != null) {
                        for (int v = 0; v < vsans.length; v++) {
                            // The extra last slot is the row-state cell that
                            // DragTableModel.setRowState fills in later.
                            Object[] row = new Object[getHeaders().length + 1];
                            row[PWWN]  = SnmpString.toHexString(devData.getPWwn().getValue());
                            row[NAME] = devData;
                    
                            if (ep != null) {
                                // With a VSAN chosen, the FC ID shown is the one in that VSAN;
                                // otherwise it is the end port's default FC ID.
                                row[FCID] = vsan != null ? ep.getFcIdAsString(ep.getFcIdNum(vsan.getId())) : ep.getFcIdAsString();
                                row[SWITCHPORT] = ep.getSwitch() + " " + ep.getIfIndexName();
                                row[VSAN] = vsans[v];
                                // iSCSI takes precedence over storage, and anything else keeps the
                                // Host label.
                                if (ep.isISCSI())
                                    type = PORT_TYPE[ISCSI];
                                else if (ep.isTarget()) 
                                    type = PORT_TYPE[STORAGE];
                            }
                                                                                    
                            row[TYPE]= type;
    
                            //  Now test if this row should be filtered out (according to filter Id of 1, 2 or 3)
                            if (!filterRow(row))
                                dataArr.addElement(row);
                        }
                    }
                } 
                else {
                    Object[] row = new Object[getHeaders().length + 1];
                    row[PWWN] = SnmpString.toHexString(devData.getPWwn().getValue());
                    row[NAME] = devData;
                    row[TYPE]= type;

                    //  Now test if this row should be filtered out (according to which column input a filter).
                    if (!filterRow(row))
                        dataArr.addElement(row);
                }
            }
        }
        setData(dataArr);
    }

    /**
     * Uses the inherited filterType and filterStr: types 1, 2 and 3 test the Name, WWN and FcId
     * columns. A null cell filters the row out, and String.matches must match the whole text, so
     * "abc" keeps "abc" but not "abcd". An invalid pattern throws PatternSyntaxException.
     */
    private boolean filterRow(Object[] row) {
        boolean filter = false;
        
        if (filterStr != null && filterStr.length() > 0) {
            switch (filterType) { 
            case  1:
                filter = (row[1] == null || (row[1] != null && !row[1].toString().matches(filterStr)));
                break;
            case  2:
                filter = (row[2] == null || (row[2] != null && !row[2].toString().matches(filterStr)));
                break;
            case  3:
                filter = (row[3] == null || (row[3] != null && !row[3].toString().matches(filterStr)));
                break;
             }
        }
        return filter;
    }
    
    @Override
    public Object getDragObject(int row) {
        Object endP = ((Object[]) getData().elementAt(row))[NAME];
        Object vsanOb = ((Object[]) getData().elementAt(row))[VSAN];

        // A row without a VSAN gives VSAN ID -1.
        return new IvrDeviceAlias((DeviceAlias)endP, vsanOb != null ? ((Vsan)vsanOb).getVsanId() : -1);
    }
    
    //  Returns the Vsan object associated with the drag object of the row.
    public Vsan getDragObjectVsan(int row) {
        return (Vsan)((Object[]) getData().elementAt(row))[VSAN];
    }
    
    public int getDragObjectType(int row) {
        // Targets are labeled with the STORAGE element in updateData, so they return 2 and every
        // other row returns 1.
        String type = (String)((Object[]) getData().elementAt(row))[0];
        
        //  Storage endpoints (targets) get type 2, all others type 1.
        return (type == PORT_TYPE[STORAGE] ? 2 : 1);
    }
    
    //  Set the already zoned aliases, which are left out of the table, and the type filter.
    public void setZonedPorts(ArrayList ports, int filterType) {
        zonedAlises = ports;
        _filterType = filterType;
    }
}
