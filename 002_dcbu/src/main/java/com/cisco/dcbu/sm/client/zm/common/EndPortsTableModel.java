/*
 * Fills a drag-source table of end ports for zoning, either for one VSAN with five columns or for
 * every VSAN of a fabric. In the all-VSAN layout a VSAN column at index 1 shifts the other columns
 * by _offset, and an AFID column can be added. updateModelData and updateData both gather end
 * ports per VSAN and pass them to populateData, which applies the presence, iSCSI, host/target,
 * unzoned, VSAN-list and text filters before it adds a row; they then store and sort the rows. The
 * setters change these filters, with setViewIvrIscsi and setShowAfid also refreshing the table,
 * while getDragObject and getRowObjectForEndPort turn rows back into model objects.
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
 * EndPorts Table for zone manager
 */
public class EndPortsTableModel extends DragTableModel {

    /**
     * Headings for the single-VSAN layout; the column constants below index it directly.
     */
    static final String[] LABELS = { "Type", "Switch Interface", "Name", "WWN",
            "FcId" };
    /**
     * Headings for the all-VSAN layout, where VSAN sits at index 1 and pushes later columns right
     * by one; the AFID column comes last.
     */
    static final String[] LABELS_VSAN = { "Type", "VSAN", "Switch Interface",
            "Name", "WWN", "FcId", "AFID" };
    static final String[] LABELS_VSAN_WO_AFID = { "Type", "VSAN", "Switch Interface",
            "Name", "WWN", "FcId" };
    
    /**
     * Type labels, indexed by WWN, ISCSI, HOST and STORAGE.
     */
    static final String[] PORT_TYPE = { "WWN", "iSCSI", "Host", "Storage" }; 
    static final int WWN = 0;
    static final int ISCSI = 1;
    static final int HOST = 2;
    static final int STORAGE = 3;

    /**
     * Column indices in the single-VSAN layout; add _offset to every one except TYPE and VSAN.
     * E.g. with _offset 1, Name is at 3, WWN at 4 and FcId at 5.
     */
    static final int TYPE = 0;
    static final int SWITCHPORT = 1;
    //offset May be 1 depending on if single vsan or show list of all vsans
    public static final int PWWN = 3;
    public static final int NAME = 2;
    public static final int FCID = 4;
    static final int AFID = 5;
    
    /**
     * 0 for the single-VSAN layout, 1 when the VSAN column is present.
     */
    private int _offset = 0;
    static final int VSAN = 1;
    
    //filter types
    public static final int SHOW_ALL = 0;
    public static final int SHOW_UNZONED_HOST = 1;
    public static final int SHOW_UNZONED_TARGET = 2;
    public static final int SHOW_UNZONED_ALL = 3;
    public static final int SHOW_HOSTS_ALL = 4;
    public static final int SHOW_TARGETS_ALL = 5;
    
    /**
     * The one VSAN shown; null selects the all-VSAN layout.
     */
    private Vsan _vsan;
    // vsan List to limit list of ports
    private Array _vsanList;
    private ArrayList _zonedPorts;
    /**
     * Set by setViewIscsiOnly; when true, every non-iSCSI port is hidden.
     */
    private boolean _showIscsiOnly;
    /**
     * Lets iSCSI ports show in the all-VSAN layout.
     */
    private boolean _showIscsiForIVR;
    /**
     * Maps a Vsan to a list whose first element, an afidVsanSwitches, supplies the AFID.
     */
    private HashMap _afidMap;
    private boolean _showAfid;
    private int _filterType;
    
    /**
     * A non-null v picks the five-column layout, and vsanList then no longer limits rows;
     * otherwise the columns follow showAfid and _offset becomes 1.
     */
    public EndPortsTableModel(Vsan v, Array vsanList, boolean showAfid) {
        super();

        _vsan = v;
        _vsanList = vsanList;
        _showAfid = showAfid;
        
        if (v != null) {
            setHeaders(LABELS);
        } else {
            setHeaders((showAfid) ? LABELS_VSAN : LABELS_VSAN_WO_AFID);
            _offset = 1;
        }
    }
    
    /**
     * Same as the three-argument constructor, also setting whether iSCSI ports appear in the
     * all-VSAN layout.
     */
    public EndPortsTableModel(Vsan v, Array vsanList, boolean showAfid, boolean showIscsiForIVR) {
        this(v, vsanList, showAfid);
        
        _showIscsiForIVR = showIscsiForIVR;
    }
    
    /**
     * Rebuilds every row, either from the one VSAN's own end ports or from each VSAN of the
     * fabric. The fabric comes from the first vsanList entry, or else from the client's current
     * fabric. headerCount is the heading count plus one, and the all-VSAN size is used whether or
     * not AFID is shown.
     */
    public void updateModelData(HashMap afidMap) {
        _afidMap = afidMap;
        
        Array responseData = new Array();
        
        int headerCount = LABELS.length + 1;
        if (_vsan != null) {
            populateData(responseData, _vsan.getEndPorts(null), _vsan, headerCount);
        } else {
            //this load otherwise
            Vsan[] vsans = null;            
            if (_vsanList != null && _vsanList.size() > 0) {
                vsans = ((Vsan)_vsanList.elementAt(0)).getFabric().getVsans();
            } else {
                vsans = ClientController.getInstance().getFabric().getVsans();
            }
            headerCount = LABELS_VSAN.length + 1;
            // A port in several VSANs gives one row per VSAN.
            for (int i = 0; i < vsans.length; i++) {
                populateData(responseData, vsans[i].getEndPorts(null), vsans[i], headerCount);
            }
        }
        setData(responseData);
        // Default sort is the Name column, shifted by _offset.
        int sortClmn = get_sortColumn() >= 0 ? get_sortColumn() : NAME + _offset; // sort by name by default
        sort(sortClmn, isAscending());
    }
    
    /**
     * Like updateModelData but limited to the given ports. In the all-VSAN layout each port is
     * matched against every fabric VSAN's port list, keeping the given order, so a port gets a row
     * in each VSAN that holds it. A null list reaches populateData unchanged and leaves the table
     * empty.
     */
    @Override
    public void updateData(ArrayList endPorts) {
        Array responseData = new Array();
        int headerCount = (_vsan != null) ? (LABELS.length + 1) : (LABELS_VSAN.length + 1);
        if (_vsan != null || endPorts == null) {
            populateData(responseData, endPorts, _vsan, headerCount);
        } else {
            Vsan[] vsans = null;
            if (_vsanList != null && _vsanList.size() > 0) {
                vsans = ((Vsan)_vsanList.elementAt(0)).getFabric().getVsans();
            } else {
                vsans = ClientController.getInstance().getFabric().getVsans();
            }
            for (int i = 0; i < vsans.length; i++) {
                ArrayList vsanPorts = vsans[i].getEndPorts(null);
                ArrayList members = new ArrayList();
                // A VSAN with a null port list contributes no rows.
                for (int j = 0; vsanPorts != null && j < endPorts.size(); j++) {
                    if (vsanPorts.contains(endPorts.get(j))) {
                        members.add(endPorts.get(j));
                    }
                }
                populateData(responseData, members, vsans[i], headerCount);
            }
        }
        setData(responseData);
        int sortClmn = get_sortColumn() >= 0 ? get_sortColumn() : NAME + _offset; // sort by name by default
        sort(sortClmn, isAscending());
    }
    
    /**
     * Appends a row for each present EndPort in memberList that passes every filter, in this
     * order: iSCSI rules, host/target type, zoned status, VSAN list, then the text filter. v is
     * the VSAN the rows describe, and it also keys the FcId and AFID lookups.
     */
    private void populateData(
             Array responseData,
             ArrayList memberList,
             Vsan v,
             int headerCount) {
        if (memberList != null) {
            for (int i = 0; i < memberList.size(); i++) {
                EndPort zmem = (EndPort) memberList.get(i);
                if (zmem.isPresent()) {
                    //iSCSI ports are shown for a single vsan, or for all vsans only when IVR iSCSI view is on
                    if ((_vsan != null || !zmem.isISCSI() || _showIscsiForIVR)
            		&& (! (_showIscsiOnly && !zmem.isISCSI()))) {
                        //show based on filter type
                        switch (_filterType) {
                        case SHOW_UNZONED_HOST:
                        case SHOW_HOSTS_ALL:
                            // A continue inside the switch moves on to the next port, not just out
                            // of the switch.
                            if (zmem.isTarget()) {
                                continue;
                            }
                            break;
                        case SHOW_UNZONED_TARGET:
                        case SHOW_TARGETS_ALL:
                            if (!zmem.isTarget()) {
                                continue;
                            }
                            break;
                        default:
                            break;
                        }
                        //show only unzoned
                        if (((_filterType != SHOW_UNZONED_HOST)
                                && (_filterType != SHOW_UNZONED_TARGET) && (_filterType != SHOW_UNZONED_ALL))
                                || (_zonedPorts == null)
                                || !_zonedPorts.contains(zmem)) {
                            
                            //if vsan is not null then vsanList doesn't apply.
                            if (_vsan != null || _vsanList == null || (_vsanList.findEquals(v) != -1)) {
                                // headerCount can exceed the heading count; in the all-VSAN layout
                                // it leaves room for the AFID column at index 6.
                                Object row[] = new Object[headerCount];
                                // The WWN label is always overwritten below; every row ends up
                                // iSCSI, Storage or Host, checked in that order.
                                String type = PORT_TYPE[WWN];
                                if (zmem.isISCSI()) {
                                    type = PORT_TYPE[ISCSI];
                                } else if (zmem.isTarget()) {
                                    type = PORT_TYPE[STORAGE];
                                } else {
                                    type = PORT_TYPE[HOST];
                                }
                                row[TYPE] = type;
                                row[PWWN + _offset] = SnmpString.toHexString(zmem
                                        .getPortWwn().getValue());
                                row[NAME + _offset] = zmem;
                                // FcId is looked up by the id of v; the port's own FcId string is
                                // used only when v is null.
                                row[FCID + _offset] = (v != null) ? zmem
                                        .getFcIdAsString(zmem.getFcIdNum(v
                                                .getId())) : zmem
                                        .getFcIdAsString();

                                // SwitchPort wraps the switch port value from EnforcedZoneMember
                                // together with the port's ifIndex.
                                row[SWITCHPORT + _offset] = 
                                	new SwitchPort(EnforcedZoneMember.getSwitchPort(zmem, 
                                													1, null, v),
                                							zmem.getIfIndex());

                                
                                // Only the all-VSAN layout has a VSAN column; it holds the id as
                                // an Integer, which getDragObject casts back.
                                if (_vsan == null) {
                                    row[VSAN] = new Integer(v.getId());
                                    if (_showAfid) {
                                        // AFID defaults to 1 when there is no map, no entry for v,
                                        // or an empty list; it is written at 5 + _offset, which is
                                        // 6.
                                        int afid = 1;
                                        if (_afidMap != null) {
                                            ArrayList obLs = (ArrayList)_afidMap.get(v);
                                            if (obLs != null && obLs.size() > 0) {
                                                afid = ((afidVsanSwitches)obLs.get(0))._afId;
                                            }
                                        }
                                        row[5 + _offset] = Integer.toString(afid);
                                    }
                                }
                                // Text filter, with filterStr and filterType from the superclass:
                                // 2 tests Name, 3 WWN and 4 FcId by whole-string regular
                                // expression match, and a null cell is kept.
                                if ((filterStr != null) && filterStr.length() > 0) {
                                    boolean filter = false;
                                    switch (filterType) {
                                    case 2:
                                        filter = (row[NAME
                                                + _offset] != null && !row[NAME
                                                + _offset].toString().matches(
                                                filterStr));
                                        break;
                                    case 3:
                                        // Without a colon in the filter, colons are stripped from
                                        // the WWN first, so 210000.* matches 21:00:00:e0:...
                                        boolean filterHasColon = (filterStr
                                                .indexOf(":") != -1);
                                        filter = ((row[PWWN
                                                + _offset] != null) && (filterHasColon ? !row[PWWN
                                                + _offset].toString().matches(
                                                filterStr)
                                                : !row[PWWN + _offset]
                                                        .toString().replaceAll(
                                                                ":", "")
                                                        .matches(filterStr)));
                                        break;
                                    case 4:
                                        filter = (row[FCID
                                                + _offset] != null && !row[FCID
                                                + _offset].toString().matches(
                                                filterStr));
                                        break;
                                    }
                                    if (filter) {
                                        continue;
                                    }
                                }
                                responseData.addElement(row);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear search for a row holding port, returning the row array or null. In the all-VSAN
     * layout the first row for that port whose VSAN the port is a member of is returned.
     */
    public Object getRowObjectForEndPort(EndPort port) {
        for (int i = 0; i < getRowCount(); i++) {
        	if (_vsan == null) {
        	    IvrEndPort ivrEp = (IvrEndPort) getDragObject(i);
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
     * Reads the Name column of the current layout.
     */
    public EndPort getEndPort(int row) {
        return (EndPort) getValueAt(row, NAME + _offset);
    }

    /**
     * The result keeps the order of rows, and each entry must be a valid row index.
     */
    public EndPort[] getEndPorts(int[] rows) {
        EndPort[] endPorts = new EndPort[rows.length];
        for (int i = 0; i < rows.length; i++) {
            endPorts[i] = getEndPort(rows[i]);
        }
        return endPorts;
    }

    /**
     * The single-VSAN layout returns the EndPort itself; the all-VSAN layout wraps it with the
     * row's VSAN id in an IvrEndPort.
     */
    @Override
    public Object getDragObject(int row) {
        Object endP = ((Object[])getData().elementAt(row))[NAME + _offset];
        if (_vsan == null) {
	        //Doesn't need offset since vsan column at index 1
	        return new IvrEndPort((EndPort)endP, (Integer)((Object[])getData().elementAt(row))[VSAN]);
	    } else {
	        return endP;
	    }
    }
    
    /**
     * Only replaces the field; the column layout chosen in the constructor stays, and the new VSAN
     * applies from the next updateModelData or updateData call.
     */
    public void setVsan(Vsan vsan) {
        _vsan = vsan;
    }
    
    /**
     * Stores the zoned list and the SHOW_* value; neither affects the rows until the next update
     * call.
     */
    public void setZonedPorts(ArrayList ports, int filterType) {
        _zonedPorts = ports;
        _filterType = filterType;
    }

    /**
     * Takes effect at the next update, since no refresh happens here.
     */
    public void setViewIscsiOnly(boolean b) {
        _showIscsiOnly = b;
    }

    /**
     * Only a change rebuilds the rows with afidMap and notifies listeners; setting the same value
     * does nothing.
     */
    public void setViewIvrIscsi(boolean b, HashMap afidMap) {
    	if (b != _showIscsiForIVR) {
    		_showIscsiForIVR = b;
    		updateModelData(afidMap);
	        fireTableDataChanged();            
    	}
    }   

    /**
     * Ignored in the single-VSAN layout and when the value is unchanged. Swapping headings and
     * firing a structure change leaves the row data as it is, so AFID cells are filled only when
     * rows are next rebuilt.
     */
    public void setShowAfid(boolean b) {
        if (_vsan == null) {
            if (_showAfid != b) {
        		_showAfid = b;
                setHeaders((_showAfid) ? LABELS_VSAN : LABELS_VSAN_WO_AFID);
                _offset = 1;
                fireTableStructureChanged();
            }
        }
    }
}
