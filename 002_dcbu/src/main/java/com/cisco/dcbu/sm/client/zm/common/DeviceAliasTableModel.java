/*
 * Builds the rows of a drag-source table of device aliases: one row per VSAN of each alias's
 * cached end port, or one bare row when no end port is cached. Call setZonedPorts before
 * updateData so that zoned aliases are hidden and the host/target filter applies. updateData then
 * filters, stores and sorts the rows, and the getDragObject methods read a row back by column
 * index.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.DeviceAlias;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.ArrayList;

public class DeviceAliasTableModel extends DragTableModel {
    //DeviceAlias 
    static final String[] LABELS_VSAN = { "Type", "Name", "WWN", "FcId",
            "Switch Interface", "<HTML>Logged In<BR>VSAN</HTML>" };
    
    /**
     * Row type labels, indexed by WWN, ISCSI, HOST and STORAGE; rows store these exact String
     * objects, which getDragObjectType relies on when it compares by reference.
     */
    static final String[] PORT_TYPE = { "WWN", "iSCSI", "Host", "Storage" }; 
    static final int WWN = 0;
    static final int ISCSI = 1;
    static final int HOST = 2;
    static final int STORAGE = 3;

    /**
     * Column indices into each row array, in LABELS_VSAN order: TYPE 0, NAME 1, PWWN 2, FCID 3,
     * SWITCHPORT 4, VSAN 5.
     */
    static final int TYPE = 0;
    static final int SWITCHPORT = 4;
    static final int PWWN = 2;
    static final int NAME = 1;
    static final int FCID = 3;
    static final int VSAN = 5;
    
    /**
     * Aliases to leave out of the table, matched with ArrayList.contains (equals); null hides
     * nothing.
     */
    private ArrayList zonedAlises;
    /**
     * One of the EndPortsTableModel SHOW_* values; only the host and target variants change which
     * rows appear here.
     */
    private int _filterType;
    
    public DeviceAliasTableModel() {
        super();
        setHeaders(LABELS_VSAN);
    }
    
    /**
     * Rebuilds all rows from scratch, so rows from an earlier call are dropped. An alias with a
     * cached end port gives one row per VSAN that port reports, and none if the port has no VSAN
     * array; an alias without one gives a row with only type, name and WWN. A null list yields an
     * empty table.
     */
    public void updateData(DeviceAlias[] deViceEndPortList, Vsan vsan) {
        Array data = new Array();
        if (deViceEndPortList != null) {
            for (int i = 0; i < deViceEndPortList.length; i++) {
                DeviceAlias devData = deViceEndPortList[i];
                //skip aliases that are already zoned
                if ((zonedAlises == null || !zonedAlises.contains(devData))) {
                    EndPort ep = devData.getEndPortFromCache();

                    {
                        // With no cached port or no VSAN argument, the membership check is skipped
                        // and the alias is kept.
                        if (ep != null && vsan != null) {
                            //if it has vsan info
                            if (!ep.isMemberOfVsan(vsan)) {
                                continue;
                            }
                        }

                        // Host is the default type, kept for aliases without a cached port.
                        String type = PORT_TYPE[HOST];
                        switch (_filterType) {
                        case EndPortsTableModel.SHOW_UNZONED_HOST:
                        case EndPortsTableModel.SHOW_HOSTS_ALL:
                            // Host views drop only known targets, so aliases without a cached port
                            // stay; the target views below need a cached port that is a target.
                            if (ep != null && ep.isTarget()) {
                                continue;
                            }
                            break;
                        case EndPortsTableModel.SHOW_UNZONED_TARGET:
                        case EndPortsTableModel.SHOW_TARGETS_ALL:
                            if (ep == null || !ep.isTarget()) {
                                continue;
                            }
                            break;
                        default:
                            break;
                        }
                        if (ep != null) {
                            Vsan[] vsans = ep.getVsans();
                            if (vsans != null) {
                                for (int v = 0; v < vsans.length; v++) {
                                    Object row[] = new Object[getHeaders().length + 1];
                                    row[PWWN] = SnmpString.toHexString(devData
                                            .getPWwn().getValue());
                                    row[NAME] = devData;

                                    if (ep != null) {

                                        // FcId is looked up by the id of the vsan argument, not of
                                        // vsans[v]; with no argument the port's own FcId string is
                                        // used.
                                        row[FCID] = (vsan != null) ? ep
                                                .getFcIdAsString(ep
                                                        .getFcIdNum(vsan
                                                                .getId())) : ep
                                                .getFcIdAsString();

                                        row[SWITCHPORT] = ep.getSwitch() + " "
                                                + ep.getIfIndexName();
                                        row[VSAN] = vsans[v];
                                        
                                        // type is declared outside this loop, but both branches
                                        // depend only on ep, so every row of one port gets the
                                        // same type.
                                        if (ep.isISCSI()) {
                                            type = PORT_TYPE[ISCSI];
                                        } else if (ep.isTarget()) {
                                            type = PORT_TYPE[STORAGE];
                                        }
                                    }// host type is default
                                    row[TYPE] = type;
                                    
                                    // filterRow returns true for rows to hide, so only rows
                                    // passing the text filter are added.
                                    if (!filterRow(row)) {
                                        data.addElement(row);
                                    }
                                }
                            }
                        } else { // if we do not have the port in cache,(is
                                    // iSCSI not presented enpPort)
                            Object row[] = new Object[getHeaders().length + 1];
                            row[PWWN] = SnmpString.toHexString(devData
                                    .getPWwn().getValue());
                            row[NAME] = devData;
                            row[TYPE] = type;
                            if (!filterRow(row)) {
                                data.addElement(row);
                            }
                        }
                    }
                }
            }
        }
        setData(data);
        // Re-applies the user's sort column, or the Name column when none is set (negative).
        int sortClmn = get_sortColumn() >= 0 ? get_sortColumn() : NAME; // sort by
                                                                        // name
                                                                        // by
                                                                        // default
        sort(sortClmn, isAscending());
    }

    /**
     * Returns true when the row should be hidden. filterStr and filterType come from the
     * superclass; filterType 1 tests Name, 2 WWN and 3 FcId, and any other value hides nothing.
     * String.matches needs the whole cell text to match, and a null cell in the tested column is
     * hidden; e.g. filter 20.* keeps WWN 20:00:... but filter 20 hides it.
     */
    private boolean filterRow(Object[] row) {
        boolean filter = false;
        
        if ((filterStr != null) && filterStr.length() > 0) {
            switch (filterType) {
            case 1:
                filter = row[NAME] == null || (row[NAME] != null && !row[NAME].toString()
                        .matches(filterStr));
                break;
            case 2:
                filter = row[PWWN] == null || (row[PWWN] != null && !row[PWWN].toString()
                        .matches(filterStr));
                break;
            case 3:
                filter = row[FCID] == null || (row[FCID] != null && !row[FCID].toString()
                        .matches(filterStr));
                break;
            }
        }
        return filter;
    }
    
    /**
     * Returns an IvrDeviceAlias pairing the DeviceAlias in the Name column with the id of the
     * row's Vsan, or -1 when that cell is null.
     */
    @Override
    public Object getDragObject(int row) {
        Object endP = ((Object[])getData().elementAt(row))[NAME];
        Object vsanOb = ((Object[])getData().elementAt(row))[VSAN];
        return new IvrDeviceAlias((DeviceAlias)endP, (vsanOb != null) ? ((Vsan)vsanOb).getVsanId() : -1);
    }
    
    /**
     * @return vsan of Port
     */
    public Vsan getDragObjectVsan(int row) {
        // Returns null for rows built without a cached end port.
        return (Vsan)((Object[])getData().elementAt(row))[VSAN];
    }
    
    /**
     * Returns 2 for Storage rows and 1 for any other type. The == test works because TYPE cells
     * always hold elements of PORT_TYPE itself.
     */
    public int getDragObjectType(int row) {
        String type = (String)((Object[])getData().elementAt(row))[TYPE];
        return (type == PORT_TYPE[STORAGE]) ? 2 : 1;
    }
    
    /**
     * Only stores the values; they take effect at the next updateData call.
     */
    public void setZonedPorts(ArrayList ports, int filterType) {
        zonedAlises = ports;
        _filterType = filterType;
    } 
}
