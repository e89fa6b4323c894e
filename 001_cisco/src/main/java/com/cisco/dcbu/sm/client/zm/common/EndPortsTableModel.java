/*
 * Table model that turns EndPort objects into rows of type, switch interface, name, WWN and FcId,
 * adding a leading VSAN column and an optional AFID column when no single VSAN is given.
 * updateModelData and updateData rebuild every row through populateData, which applies presence,
 * iSCSI, host/target, zoned-port and text filters, then sort by name. Filter setters only store
 * state, so they must be called before a rebuild; setViewIvrIscsi rebuilds by itself. In
 * fabric-wide mode each row's drag object wraps the end port together with that row's VSAN id.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EnforcedZoneMember;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Manages the table that displays the selectable end ports. Also manages
 * drag and drop of end ports.
 */
public class EndPortsTableModel extends DragTableModel {

    /**
     * Headers for the single-VSAN layout; the two arrays below add a VSAN column, with or without
     * AFID.
     */
    static final String[] LABELS = { "Type", "Switch Interface",
            "Name", "WWN", "FcId" };
    static final String[] LABELS_VSAN = { "Type", "VSAN",
        "Switch Interface", "Name", "WWN", "FcId", "AFID" };
    static final String[] LABELS_VSAN_WO_AFID = { "Type", "VSAN",
        "Switch Interface", "Name", "WWN", "FcId" };

    /**
     * Indexed by the WWN, ISCSI, HOST and STORAGE constants below.
     */
    static final String[] PORT_TYPE =
        { "WWN", "iSCSI", "Host", "Storage" };
    static final int WWN = 0;
    static final int ISCSI = 1;
    static final int HOST = 2;
    static final int STORAGE = 3;

    /**
     * Column indexes in the single-VSAN layout; in the fabric layout every index except TYPE is
     * shifted by _offset, so NAME 2 becomes column 3.
     */
    static final int TYPE = 0;
    static final int SWITCHPORT = 1;
    static public final int PWWN = 3;
    static public final int NAME = 2;
    static public final int FCID = 4;
    /**
     * Used only with _offset 1, giving column 6, the last entry of LABELS_VSAN.
     */
    static final int AFID = 5;


    /**
     * Used only in the fabric layout, where the VSAN column takes index 1 ahead of the shifted
     * columns.
     */
    static final int VSAN = 1;
    /**
     * 0 when a single VSAN is shown, 1 when the VSAN column is present.
     */
    private int _offset = 0;

    private Vsan _vsan;
    /**
     * When set, its first VSAN supplies the fabric to list, and rows are kept only for VSANs found
     * in it.
     */
    private Array _vsanList;
    /**
     * Ports already zoned; their rows are dropped under the SHOW_UNZONED_* filters.
     */
    private ArrayList _zonedPorts;
    private boolean _showIscsiOnly;
    private boolean _showIscsiForIVR;
    private HashMap _afidMap;

    private boolean _showAfid;

    /**
     * HOST filters drop targets and TARGET filters drop non-targets; the UNZONED filters,
     * including SHOW_UNZONED_ALL, also drop ports in _zonedPorts.
     */
    public static final int SHOW_ALL = 0;
    public static final int SHOW_UNZONED_HOST = 1;
    public static final int SHOW_UNZONED_TARGET = 2;
    public static final int SHOW_UNZONED_ALL = 3;
    public static final int SHOW_HOSTS_ALL = 4;
    public static final int SHOW_TARGETS_ALL = 5;

    private int _filterType;


    /**
     *
     * @param v
     * @param showAfid If true, displays an additional column showing
     *                  the AFID for the fabric
     */
    public EndPortsTableModel(Vsan v, Array vsanList, boolean showAfid) {
        // A null VSAN selects the fabric layout and sets the column offset to 1.
        _vsan = v;
        _vsanList = vsanList;
        _showAfid = showAfid;
        if (v != null) {
            setHeaders(LABELS);
        } else {
            setHeaders((showAfid ? LABELS_VSAN : LABELS_VSAN_WO_AFID));
            _offset = 1;
        }
    }


    public EndPortsTableModel( Vsan v, Array vsanList, boolean showAfid, boolean showIscsiForIVR) {
        this(v, vsanList, showAfid);
        _showIscsiForIVR = showIscsiForIVR;
    }



    public void updateModelData(HashMap afidMap) {
        _afidMap = afidMap;
        Array responseData = new Array();
        // Row length: 5 + 1 = 6 for one VSAN, and 7 + 1 = 8 in fabric mode below, so the AFID slot
        // at index 6 always fits.
        int headerCount = LABELS.length + 1; //there's a type column
        if (_vsan != null) {
            populateData(responseData, _vsan.getEndPorts(null), _vsan, headerCount);
        } else {
            Vsan [] vsans = getFabricVsans();
            headerCount = LABELS_VSAN.length + 1; //there's a type column
            for (int i = 0; i < vsans.length; i++) {
                populateData(responseData, vsans[i].getEndPorts(null), vsans[i], headerCount);
            }
        }

        setData(responseData);
        // Sorts ascending on the name column, which holds the EndPort object itself.
        sort(NAME + _offset, true);
    }


    private Vsan [] getFabricVsans() {
        // The first listed VSAN's fabric is used, otherwise the controller's current fabric.
        if (_vsanList != null && _vsanList.size() > 0) {
            return ((Vsan) _vsanList.elementAt(0)).getFabric().getVsans();
        }
        return ClientController.getInstance().getFabric().getVsans();
    }

    /**
     * Shows only the given end ports. In fabric mode each VSAN gets the intersection of endPorts
     * with its own port list, so a port in two VSANs appears once per VSAN; a null list yields an
     * empty table in both modes.
     */
    public void updateData(ArrayList endPorts) {
        Array responseData = new Array();
        int headerCount = (_vsan != null ? LABELS.length + 1 : LABELS_VSAN.length + 1); //there's a type column
        if (_vsan != null) {
            populateData(responseData, endPorts, _vsan, headerCount);
        } else if (endPorts != null) {
            Vsan [] vsans = getFabricVsans();
            for (int i = 0; i < vsans.length; i++) {
                ArrayList vsanPorts = vsans[i].getEndPorts(null);
                if (vsanPorts == null) {
                    continue;
                }
                ArrayList members = new ArrayList(endPorts);
                // retainAll runs on a copy, so the caller's list is left intact.
                members.retainAll(vsanPorts);
                populateData(responseData, members, vsans[i], headerCount);
            }
        }
        setData(responseData);
        sort(NAME+_offset, true);
    }

    /**
     * Appends one row per end port that passes every filter; rows are built before the text filter
     * because that filter matches the rendered cell strings.
     */
    private void populateData(Array responseData, ArrayList memberList, Vsan v, int headerCount) {
        if (memberList == null) {
            return;
        }
        for (int i = 0; i < memberList.size(); i++) {
            EndPort zmem = (EndPort) memberList.get(i);

            // Make sure it's initialized and present.
            if (!zmem.isPresent()) {
                // Ports that are not present are never shown.
                continue;
            }

            // In fabric mode iSCSI ports are hidden unless _showIscsiForIVR is set.
            if (_vsan == null
                    && (zmem.isISCSI() && !_showIscsiForIVR)) {
                continue;
            }

            if (_showIscsiOnly && !zmem.isISCSI()) {
                continue;
            }

            // Filter types not listed here pass this switch unchanged.
            switch (_filterType) {
            case SHOW_HOSTS_ALL:
            case SHOW_UNZONED_HOST:
                if (zmem.isTarget()) {
                    continue;
                }
                break;
            case SHOW_TARGETS_ALL:
            case SHOW_UNZONED_TARGET:
                if (!zmem.isTarget()) {
                    continue;
                }
                break;
            }

            // Zoned ports are dropped only when _zonedPorts is non-null.
            if ((_filterType == SHOW_UNZONED_ALL
                    || _filterType == SHOW_UNZONED_HOST
                    || _filterType == SHOW_UNZONED_TARGET)
                    && _zonedPorts != null && _zonedPorts.contains(zmem)) {
                continue;
            }

             // Drop end ports that don't exist in v.
            if (_vsan != null || _vsanList == null || _vsanList.findEquals(v) != -1) {
                // The guard above keeps the row when a single VSAN is shown, when no VSAN list is
                // set, or when v is in the list.
                Object [] row = new Object[headerCount];

                // A columnType
                String type = PORT_TYPE[WWN];
                // iSCSI takes precedence over target, so an iSCSI target is labelled iSCSI.
                if (zmem.isISCSI()) {
                    type = PORT_TYPE[ISCSI];
                } else if (zmem.isTarget()) {
                    type = PORT_TYPE[STORAGE];
                } else {
                    type = PORT_TYPE[HOST];
                }
                row[TYPE] = type;

                // PWWN column
                row[PWWN+_offset] = SnmpString.toHexString(zmem.getPortWwn().getValue());

                // Name Column

                row[NAME+_offset] = zmem;

                // FclId column
                row[FCID+_offset] = v != null ? zmem.getFcIdAsString(zmem.getFcIdNum(v.getId())) : zmem.getFcIdAsString();

                // SwitchPort
                row[SWITCHPORT+_offset] = new SwitchPort(EnforcedZoneMember.getSwitchPort(zmem, 1, null, v), zmem.getIfIndex());

                if (_vsan == null) {
                    row[VSAN] = new Integer((int) v.getId());
                    if (_showAfid) {
                        // AFID defaults to 1 when there is no map or no entry for v; otherwise the
                        // first entry's _afId is shown.
                        int afid = 1;
                        if (_afidMap != null) {
                            ArrayList obLs = (ArrayList) _afidMap.get(v);
                            if (obLs != null && obLs.size() > 0) {
                                afid = ((afidVsanSwitches) obLs.get(0))._afId;
                            }
                        }
                        row[AFID + _offset] = Integer.toString(afid);
                    }
                }


                // filterStr is a regular expression that String.matches must match against the
                // whole cell text of the column chosen by filterType.
                if (filterStr != null && filterStr.length() > 0) {
                    switch (filterType) {
                    case NAME:
                        if (row[NAME+_offset] != null && !row[NAME+_offset].toString().matches(filterStr)) {
                            continue;
                        }
                        break;
                    case PWWN:
                        // A filter without a colon is matched against the WWN text with its colons
                        // removed, so "2100.*" matches a WWN starting "21:00".
                        boolean filterHasColon = filterStr.indexOf(":") != -1;
                        if (row[PWWN+_offset] != null && (filterHasColon ? !row[PWWN+_offset].toString().matches(filterStr)
                                : !row[PWWN+_offset].toString().replaceAll(":","").matches(filterStr)))  {
                            continue;
                        }
                        break;
                    case FCID:
                        if (row[FCID+_offset] != null && !row[FCID+_offset].toString().matches(filterStr)) {
                            continue;
                        }
                        break;
                    }
                }
                    // add to new data
                    responseData.addElement(row);
            }
        }

    }
    // Return the row-object given an end port.
    public Object getRowObjectForEndPort(EndPort port) {
        // Linear scan; in fabric mode a row matches only when the port equals the row's port and
        // is a member of that row's VSAN.
        for (int i = 0; i < getRowCount(); i++) {
            if (_vsan == null) {
                IvrEndPort ivrEp =(IvrEndPort) getDragObject(i);
                if (port.equals(ivrEp.getEndPort()) && port.isMemberOfVsan(ivrEp.getIvrVsan())) {
                    return getData().elementAt(i);
                }
            } else if (port.equals((AbstractModelObject) getDragObject(i))) {
                return getData().elementAt(i);
            }
        }
        return null;
    }


    /**
     * Reads the name column, which holds the EndPort, so it works in both layouts.
     */
    public EndPort getEndPort(int row) {
        return (EndPort) getValueAt(row, NAME+_offset);
    }

    public EndPort[] getEndPorts(int[] rows) {
        EndPort[] endPorts = new EndPort[rows.length];
        for (int i = 0; i < rows.length; i++) {
            endPorts[i]= getEndPort(rows[i]);
        }
        return endPorts;
    }

    /**
     * Fabric mode builds a new IvrEndPort on each call from the row's port and its VSAN cell, so
     * callers get equal objects but never the same instance.
     */
    public Object getDragObject(int row) {
        Object endP = ((Object[])getData().elementAt(row))[NAME+_offset];
        if (_vsan == null) {
            return new IvrEndPort((EndPort)endP, (Integer)((Object[])getData().elementAt(row))[VSAN]);
        }
        return endP;
    }

    public void setVsan(Vsan vsan) {
        _vsan = vsan;
    }

    public void setZonedPorts(ArrayList ports, int filterType) {
        _zonedPorts = ports;
        _filterType = filterType;
    }

    public void setViewIscsiOnly(boolean b) {
        _showIscsiOnly = b;
    }

    /**
     * A rebuild and table refresh happen only when the setting actually changes.
     */
    public void setViewIvrIscsi(boolean b, HashMap afidMap) {
        if (b != _showIscsiForIVR) {
            _showIscsiForIVR = b;
            updateModelData(afidMap);
            fireTableDataChanged();
        }
    }

    /**
     * Only the fabric layout is affected; the headers switch, the offset stays 1, and the
     * structure event lets views rebuild their columns.
     */
    public void setShowAfid(boolean b) {
        if (_vsan == null && _showAfid != b) {
            _showAfid = b;
            setHeaders((_showAfid ? LABELS_VSAN : LABELS_VSAN_WO_AFID));
            _offset = 1;
            fireTableStructureChanged();

        }
    }

}
