package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneAlias;
import com.cisco.dcbu.lib.ui.table.MultiRowTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.EnforcedZoneMember;
import com.cisco.dcbu.sm.client.zm.common.SmZoneMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Multi-line table of per-zone member differences. Each member is marked Add or Remove.
 */
@SuppressWarnings("serial")
class ZoneComparisonTableModel extends MultiRowTableModel {

    // end user named labels
    static final String[] LABELS = { "Zone",
                                     "Type",
                                     "Action",
                                     "Members",
                                     "Switch Interface" }; 
    static final String[] IVR_LABELS = { "Zone",
                                         "Type",
                                         "VSAN ID",
                                         "Action",
                                         "Members",
                                         "Switch Interface" };

    private static final String ADD = "Add";
    private static final String REMOVE = "Remove";
    private boolean _isIvr;

    /**
     * IVR headers insert "VSAN ID" at index 2, which shifts Action, Members and Switch Interface
     * one column right.
     */
    ZoneComparisonTableModel(boolean isIvr) {
        if (isIvr) {
            setHeaders(IVR_LABELS);
        } else {
            setHeaders(LABELS);
        }
        _isIvr = isIvr;
    }

    /**
     * Update the Object[] containing the Object[]s for each row of the Table.
     * 
     * @param source
     *            The HashMap of zones to the members that are to be added.
     * @param target
     *            The HashMap of zones to the members that are to be removed.
     */
    void updateData(HashMap source, HashMap target) {
        // All Add rows come before all Remove rows. Order within each group follows HashMap
        // iteration.
        Array responseData = new Array();
        addData(source, responseData, Boolean.TRUE);
        addData(target, responseData, Boolean.FALSE);
        setData(responseData);
   
    }

    /**
     * @param search If true, the members are listed with the "Add" action, otherwise with "Remove"
     */
    private void addData(HashMap source, Array responseData, Boolean search) {
        Map.Entry obEntry;
        ArrayList membersS;
        Iterator itr = source.entrySet().iterator() ;
        while(itr.hasNext()) {
            obEntry = (Map.Entry)itr.next();
            Zone sourceZn = (Zone)obEntry.getKey();
            // The default zone is never listed.
            if (sourceZn.getZoneName().equals("$default_zone$")){
                continue;
            }
            membersS =(ArrayList)obEntry.getValue();
            // The array has one slot more than there are headers. Only header positions are
            // filled, and the last slot stays null.
            Object[] o = new Object[getHeaders().length + 1];
            o[0] = sourceZn;
            ArrayList listType = new ArrayList();
            ArrayList listMembers = new ArrayList();
            ArrayList listVsan = new ArrayList();
            ArrayList listAction = new ArrayList();
            ArrayList listSwInterfaces = new ArrayList();
            updateMemberLists(listType, listMembers, listVsan, membersS, search, listAction, listSwInterfaces);
            o[1] = listType;
            // Cell positions must match the header arrays chosen in the constructor.
            if (_isIvr) {
                o[2] = listVsan;
                o[3] = listAction;
                o[4] = listMembers;
                o[5] = listSwInterfaces;
            } else {
                o[2] = listAction;
                o[3] = listMembers;
                o[4] = listSwInterfaces;
            }            
            responseData.addElement(o);
        }

    }

    /**
     * Every list gets one entry per member, so entries stay at matching positions. Member kinds
     * without a type, VSAN or switch interface get an empty entry there.
     */
    private void updateMemberLists(ArrayList listType, ArrayList listMembers, ArrayList listVsan, ArrayList membersS, Boolean missing, ArrayList listAction, ArrayList listSwInterfaces) {
        for (int i = 0; i < membersS.size(); i++) {
            Object memOb = membersS.get(i);
            
            if (memOb instanceof SmZoneMember) {
                SmZoneMember mem = (SmZoneMember) memOb;

                if (_isIvr) {
                    listVsan.add(new Integer(mem.getIvrVsanIndex()));
                }
                listType.add(EnforcedZoneMember.getConType(mem.getMemFormat()));
                listMembers.add(mem);
                // these member formats have no switch interface
                if (mem.getMemFormat() != 2 && 
                        mem.getMemFormat() != 7 &&
                        mem.getMemFormat() != 6 && 
                        mem.getMemFormat() != 4) {
                    String swPort = mem.getSwitchPort(mem.getEndPort());
                    // A null switch port is shown as an empty cell.
                    listSwInterfaces.add(swPort == null ? "" : swPort);
                } else {
                    listSwInterfaces.add("");
                }
            } else {
                listType.add(memOb instanceof ZoneAlias ? "Alias" : "");
                if (_isIvr) {
                    listVsan.add("");
                }
                listMembers.add(memOb);
                listSwInterfaces.add("");
            } 
            // true marks members to add, false marks members to remove.
            listAction.add(missing.booleanValue() ? ADD : REMOVE);
        }
    }
}
