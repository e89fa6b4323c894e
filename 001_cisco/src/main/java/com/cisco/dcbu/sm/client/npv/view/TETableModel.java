/*
 * Builds an editable table with one row per server interface per NPV switch from a list of
 * TrafficMap objects, and turns the edited rows back into TrafficMap change sets. updateTEMap
 * drops rows whose switch left the selected set and appends rows only for switches it did not see
 * on its previous call, remembering that set in pSelection. getTrafficMap resolves interface names
 * to ifIndexes through NpvClientHelper and the ifs map, so setIfs must be called before it or
 * getInvalidServerIf runs on a non-empty table. It compares rows against the accumulated map
 * field, marking new or changed entries with type 1 and removed ones with type 3.
 */
package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.PortEditorCardAttribute;
import com.cisco.dcbu.lib.mds.PortSet;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.npv.util.NpvClientHelper;
import com.cisco.dcbu.sm.common.dto.TrafficMap;
import com.cisco.dcbu.sm.common.dto.TrafficMapElement;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class TETableModel extends SnmpTableModel {
    public static enum Column {
        NpvDevice(), ServerIf(), ExternalIf(), ExternalInUse()
    }

    /**
     * Switches whose map entries were already turned into rows; updateTEMap skips their entries on
     * the next call and then refills this list.
     */
    private ArrayList<SwitchBase>   pSelection = new ArrayList<SwitchBase>();
    private Set<Switch>             pNpvSws = new HashSet<Switch>();
    /**
     * Per switch, a map from server ifIndex to the external ifIndex currently in use; it feeds the
     * ExternalInUse column.
     */
    private Map<Switch, Map>        serverIfToExternalIfUsageMap;
    /**
     * Every list passed to updateTEMap is appended here, so it grows across calls; isNewOrUpdated
     * and the deletion pass in getTrafficMap compare against it.
     */
    List<TrafficMap>                map;
    /**
     * Only the list from the latest updateTEMap call; isLoadBalancingEnabled reads the
     * load-balance flag from it.
     */
    List<TrafficMap>                origMap;
    /**
     * Per switch, the interface indexes handed to NpvClientHelper when row text is turned back
     * into ifIndexes.
     */
    Map<Switch, List<Integer>>      ifs;
    
    Set<Switch>                     serverIfs;
    /**
     * Switches for which a missing row counts as a deletion in isDeleted; it is only set through
     * setChoices.
     */
    Set<Switch>                     choices;

    public TETableModel(List<TrafficMap> map, Set<Switch> serverIfs, 
        Map<Switch, Map> serverIfToExternalIfUsageMap) {
        setHeaders(new String[] { "NPV Device", "Server Interface", "External Interface", "External Interface In Use" });
        // The list starts empty here because updateTEMap appends to it rather than replacing it.
        this.map = new ArrayList<TrafficMap>();
        this.serverIfs = serverIfs;
        this.serverIfToExternalIfUsageMap = serverIfToExternalIfUsageMap;
        updateTEMap(map, serverIfs, serverIfToExternalIfUsageMap);
    }
    
    public void setIfs(Map<Switch, List<Integer>> interfaces) {
        ifs = interfaces;
    }
    
    public void updateTEMap(List<TrafficMap> map, Set<Switch> serverIfs, 
            Map<Switch, Map> serverIfToExternalIfUsageMap) {
        if(null == map) {
            throw new IllegalArgumentException("Traffic map cannot be null");
        }        
       
        this.origMap = map;
        this.map.addAll(map);
        this.serverIfs = serverIfs;
        this.serverIfToExternalIfUsageMap = serverIfToExternalIfUsageMap;
        
        HashMap<SwitchBase, Switch> switchCache = new HashMap<SwitchBase, Switch>();
        // Switches are keyed by their SwitchBase, so the TrafficMap entries, which carry a
        // SwitchBase, can be matched to the Switch shown in the table.
        for(Switch sw : serverIfs) {
            switchCache.put(sw.getSwitchBase(), sw);
        }
        Array data = getData();
        if (data != null) {
            int dataSize = data.size();
            Vector<Integer> removeList = new Vector<Integer>(); 
            // Rows whose switch no longer resolves through the cache are collected for removal. A
            // row added by addNewRow holds "" in the device column, so the cast throws, the
            // exception is swallowed and the row is kept.
            for (int i=0; i<dataSize; i++) {
                Object[] obj = (Object[])data.elementAt(i);
                try {
                    Switch sw = (Switch)obj[Column.NpvDevice.ordinal()];
                    Switch base = switchCache.get(sw.getBaseModelObject());
                    if(null == base) {
                        removeList.add(i); 
                    }
                } catch (Exception ex) {}
            }
            Integer[] remove = removeList.toArray(new Integer[0]);
            // Removing from the highest index down keeps the remaining indexes valid: for {1, 3},
            // dropping 1 first would shift the old row 3 to index 2.
            Arrays.sort(remove, Collections.reverseOrder());
            for (Integer idx : remove) {
                data.removeElementAt(idx);
            }
        } else {
            data = new Array();
            setData(data);
        }
        
        int size = map.size();
        
        for (int i=0; i<size; i++) {
            TrafficMap item = map.get(i);
           // Entries for switches outside serverIfs produce no rows.
           if (null != switchCache.get(item.getSw())) {
                Map<Integer, TrafficMapElement> element = item.getMap();
                Iterator keyItr = element.keySet().iterator();
                while (keyItr.hasNext()) {
                    Integer key = (Integer) keyItr.next();
                    if (key == null) continue;
                    TrafficMapElement tm = element.get(key);
                    // The row array is one slot longer than the column count; the extra slot stays
                    // null here.
                    Object[] row = new Object[Column.values().length + 1];
    
                    // Switches already shown from a previous call are skipped, so their existing
                    // rows, possibly edited, are not duplicated.
                    if(!pSelection.contains(item.getSw())) {
                        SwitchBase swBase = item.getSw();
                        Switch sw = switchCache.get(swBase);
                        
                        Integer serverIf = tm.getServerPort();
                        row[Column.NpvDevice.ordinal()] = switchCache.get(swBase);
                        row[Column.ServerIf.ordinal()] = swBase.ifIndexToName(serverIf);
                        
                        StringBuffer xternalIfs = new StringBuffer();
                        StringBuffer xternalChannels = new StringBuffer();
                        Iterator<Integer> xItr = tm.getExternalPorts().iterator();
                        while (xItr.hasNext()) {
                            Integer xIf = xItr.next();
                            if (xIf == null) continue;
                            String portName = swBase.ifIndexToName(xIf);
                            // Port-channel names are kept apart because only plain interface names
                            // go through PortSet compression below; channels are appended
                            // afterwards.
                            if(portName.contains("channel")){
                                if(xternalChannels.length() > 0){
                                    xternalChannels.append(", ");    
                                }
                                xternalChannels.append(portName);
                            }else{                            
                                if (xternalIfs.length() > 0) xternalIfs.append(", ");
                                xternalIfs.append(portName);
                            }
                        }
                        try {
                            Card[] cards = sw.getCards();                                                
                            // slotMembers is indexed by card position and sized by slot count;
                            // null cards and FEX cards leave their entry null.
                            PortEditorCardAttribute[] slotMembers = new PortEditorCardAttribute[sw.getNumSlots()];
                            for (int s=0; s<cards.length; s++) {
                                if ((cards[s] != null) && !cards[s].isFex()) {
                                    int nOfPortonCard = cards[s].getNumPorts();
                                    int[] ifTypes = new int[nOfPortonCard];

                                    for (int j = 0; j < nOfPortonCard; j++) {
                                        // Card ports are numbered from 1, so the type for array
                                        // index j is read from port j+1.
                                        ifTypes[j] = cards[s].getIfType(j+1);
                                    }

                                    slotMembers[s] = new PortEditorCardAttribute(
                                                cards[s].getType(),
                                                nOfPortonCard,
                                                ifTypes,
                                                0,
                                                Integer.toString(cards[s].getSlotId()),
                                                cards[s].getSlotId());
                                }
                            }   
                            // PortSet rewrites the comma list into its own range form using the
                            // card layout, and channels follow after ", ". For plain "fc1/1,
                            // fc1/2" and "port-channel 5" the cell becomes the PortSet text for
                            // the first two, then ", port-channel 5".
                            StringBuilder portString = 
                                new StringBuilder(PortSet.parse(xternalIfs.toString(), slotMembers).toString(slotMembers));
                            if(xternalChannels.length() > 0 && portString.length() > 0){
                                portString.append(", ");
                            }
                            portString.append(xternalChannels.toString());
                            row[Column.ExternalIf.ordinal()] = portString.toString(); 
                        } catch(Exception ex) {
                            StringBuilder portString = new StringBuilder(xternalIfs.toString());
                            if(xternalChannels.length() > 0 && portString.length() > 0){
                                portString.append(", ");
                            }
                            portString.append(xternalChannels.toString());
                            row[Column.ExternalIf.ordinal()] = portString.toString();
                        }
                        
                        // Show the external interface in use, if usage info exists.
                        Map usageMap = serverIfToExternalIfUsageMap.get(sw);
                        // "N/A" is used when the switch has no usage map, the map is empty, or it
                        // has no entry for this server interface.
                        if(null == usageMap || usageMap.isEmpty()) {
                            row[Column.ExternalInUse.ordinal()] = "N/A";
                        } else {
                            Integer inUseExIf = (Integer) usageMap.get(serverIf);
                            if(null == inUseExIf) {
                                row[Column.ExternalInUse.ordinal()] = "N/A";
                            } else {
                                row[Column.ExternalInUse.ordinal()] = swBase.ifIndexToName(inUseExIf);
                            }
                        }
                        data.addElement(row);
                    }
                }            
           }
        }
        
        // After this, pSelection holds every switch in serverIfs, not only those that had map
        // entries, so later calls add no rows for any of them.
        pSelection.clear();        
        Iterator<SwitchBase> itr = switchCache.keySet().iterator();
        while (itr.hasNext()) {
            pSelection.add(itr.next());
        }
        
        fireTableDataChanged();
    }
    
    /**
     * Writes an edited cell straight into the row's backing array once the change has been
     * recorded for undo.
     */
    @Override
    protected void assignCellValue(Object aValue, int row, int col, Object[] values)
    throws Exception {
        getColumnClass(row, col);

        // Set undo/redo
        markUndo(row, col, aValue);

        // Set the value
        values[col] = aValue;
    }
    
    /**
     * Returns a fixed two-entry array that does not depend on the table contents.
     */
    public String[] getValidNPVs() {
        return new String[] {
            "npv1", "npv2"
        };
    }
    
    public String[] getValidServerIfs() {
        return new String[] {
            "npv1", "npv2"
        };
    }
    
    /**
     * Appends a blank row whose empty strings are what hasEmptyCell and deleteEmptyCell detect;
     * the device column holds "" rather than a Switch.
     */
    public void addNewRow() {
        Object[] row = new Object[Column.values().length + 1];
        Object npv = null;
        if(serverIfs.size() > 0)
            npv = serverIfs.iterator().next();
        row[Column.NpvDevice.ordinal()] = "";
        row[Column.ServerIf.ordinal()] = "";
        row[Column.ExternalIf.ordinal()] = "";
        row[Column.ExternalInUse.ordinal()] = "N/A";
        getData().addElement(row);
        fireTableDataChanged();
    }
    
    public boolean isTableEmpty() {
        Array data = getData();
        int length = data.size();
        if (length == 0) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Returns true at the first row whose server or external interface text is null or only
     * whitespace; the device column is not checked.
     */
    public boolean hasEmptyCell() {
        Array data = getData();
        int length = data.size();
        
        for(int i = 0; i < length; i++) {
            Object[] elmt = (Object[]) data.elementAt(i);
            String serverIf = (String) elmt[Column.ServerIf.ordinal()];
            String externalIf = (String) elmt[Column.ExternalIf.ordinal()];
                        
            if(serverIf == null || "".equals(serverIf.trim())) {
                return true;
            }
            if(externalIf == null || "".equals(externalIf.trim())) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Uses the same emptiness test as hasEmptyCell, then removes the matches from the highest
     * index down so earlier indexes stay valid.
     */
    public void deleteEmptyCell() {
        ArrayList<Integer> removeList = new ArrayList<Integer>();
        Array data = getData();
        int length = data.size();
        
        for(int i = 0; i < length; i++) {
            Object[] element = (Object[]) data.elementAt(i);
            String serverIf = (String) element[Column.ServerIf.ordinal()];
            String externalIf = (String) element[Column.ExternalIf.ordinal()];
                        
            if(serverIf == null || "".equals(serverIf.trim())) {
                removeList.add(i);
            } else if (externalIf == null || "".equals(externalIf.trim())) {
                removeList.add(i);
            }
        }
        
        Integer[] remove = removeList.toArray(new Integer[0]);
        Arrays.sort(remove, Collections.reverseOrder());
        for (Integer rm : remove) {
            data.removeElementAt(rm);
        }
        fireTableDataChanged();
    }
    
    /**
     * Finds the first TrafficMap in the latest update list whose switch has the same primary key
     * and returns its disruptive load-balance flag; returns false when there is no list or no
     * match.
     */
    private boolean isLoadBalancingEnabled(SwitchBase base) {
        if(null != origMap) {
            for(TrafficMap map : origMap) {
                if(map.getSw().getPK().equals(base.getPK())) {
                    return map.isEnableDisruptiveLoadBalance();
                }
            }
        }
            
        return false;
    }
    
    /**
     * Returns a newline-separated list of server interface names that do not resolve to exactly
     * one ifIndex, or that resolve to 0; an empty string means every row resolved. A name that
     * resolves to two indexes is listed.
     */
    public String getInvalidServerIf() throws Exception{
        Array tableData = getData();
        StringBuilder invalidSIfs = new StringBuilder();
        for (int i=0; i<tableData.size(); i++) {
            Object[] data = (Object[])tableData.elementAt(i);
            Switch npv = (Switch)data[Column.NpvDevice.ordinal()];
            String ifName = (String)data[Column.ServerIf.ordinal()];
            
            Integer[] serverFc = 
                NpvClientHelper.findPortIfIndexes(ifs.get(npv), npv, ifName, false);
            
            if (serverFc == null || serverFc.length != 1) {
                invalidSIfs.append(ifName+"\n");
                continue;
            }

            for (int sIdx=0; sIdx<serverFc.length; sIdx++) {
                if (serverFc[sIdx] == 0) {
                    invalidSIfs.append(ifName+"\n");
                    break;
                }
            }
        }
        return invalidSIfs.toString();
    }

    /**
     * Converts the table into one TrafficMap per switch holding only changes: additions and edits
     * typed 1, deletions typed 3. Switches with no changes are left out, and the result order
     * follows the HashMap keys, so it is unspecified.
     */
    public List<TrafficMap> getTrafficMap() throws Exception {
        Array tableData = getData();
        HashMap<SwitchBase, TrafficMap> hashMap = 
            new HashMap<SwitchBase, TrafficMap>();
        List<TrafficMap> trafficMap = new ArrayList<TrafficMap>();
        
        for (int i=0; i<tableData.size(); i++) {
            Object[] data = (Object[])tableData.elementAt(i);
            Switch npv = (Switch)data[Column.NpvDevice.ordinal()];
            String ifName = (String)data[Column.ServerIf.ordinal()];
            Integer[] serverFc = NpvClientHelper.findPortIfIndexes(ifs.get(npv), npv, ifName, false); 

            // Rows whose server interface does not resolve to a single ifIndex are skipped here,
            // unlike getInvalidServerIf, which reports them.
            if (serverFc == null || serverFc.length != 1) {
                continue;
            }

            ifName = (String)data[Column.ExternalIf.ordinal()];
            Integer[] extFc = NpvClientHelper.findPortIfIndexes(ifs.get(npv), npv, ifName, true);
            ArrayList<Integer> ports = new ArrayList<Integer>();
            for (int port : extFc) {
                ports.add(port);
            }

            TrafficMap map = hashMap.get(npv.getSwitchBase());
            // For a switch's first row, a TrafficMap is created only if the element differs from
            // the accumulated map. An unchanged first row creates nothing, so a later changed row
            // for the same switch starts the map instead.
            if(null == map) {
                TrafficMapElement el = 
                    new TrafficMapElement(serverFc[0], ports, 0L);
                
                if(isNewOrUpdated(npv.getSwitchBase(), el)) {
                    el.setType(1);
                    Map<Integer, TrafficMapElement> mapEl = 
                        new HashMap<Integer, TrafficMapElement>();
                    mapEl.put(serverFc[0], el);
                    map = new TrafficMap(npv.getSwitchBase(), mapEl, false);
                    map.setEnableDisruptiveLoadBalance(isLoadBalancingEnabled(npv.getSwitchBase()));
                }
            } else {
                Map<Integer, TrafficMapElement> tMap = map.getMap();
                TrafficMapElement element = tMap.get(serverFc[0]);
                if(null == element) {
                    element = new TrafficMapElement(serverFc[0], 
                                                    ports, 0L);
                }
                // External ports from the current row overwrite any element already collected for
                // this server port, so when two rows share a server interface the later one wins.
                element.setExternalPorts(ports);
                if(isNewOrUpdated(npv.getSwitchBase(), element)) {
                    element.setType(1);
                    tMap.put(serverFc[0], element);
                }
            }
            if(map != null)
                hashMap.put(npv.getSwitchBase(), map);
        }
        
                // This loop uses the accumulated map field, not the per-row local. Elements of
                // selected switches that isDeleted reports gone are added as clones typed 3, or
                // the element already collected for that server port is retyped 3.
                for(TrafficMap tm : map) {
                    
                    SwitchBase sw = tm.getSw();
                    Map<Integer, TrafficMapElement> origElements = tm.getMap();
                    boolean found = false;
                    Set<Switch> serverIfs = this.serverIfs; 
                    for(Switch validSw : serverIfs) {
                        if(validSw.getSwitchBase().equals(sw)) {
                            found = true;
                            break;
                        }
                    }
                    
                    if(found) {
                        for(TrafficMapElement element : origElements.values()) {
                            if(isDeleted(sw, element, hashMap.get(sw))) {
                                TrafficMap setMap = hashMap.get(sw);
                                Map<Integer, TrafficMapElement> deletedElementHash = null;
                                if(null == setMap) {
                                    deletedElementHash = new HashMap<Integer, TrafficMapElement>();
                                    setMap = new TrafficMap(sw, deletedElementHash, false);
                                    setMap.setEnableDisruptiveLoadBalance(isLoadBalancingEnabled(sw));
                                } else {
                                    deletedElementHash = setMap.getMap();
                                }
                                TrafficMapElement deletedElement  = setMap.getMap().get(element.getServerPort());
                                
                                if(deletedElement == null) {
                                    TrafficMapElement copyElem = element.clone();
                                    copyElem.setType(3);
                                    deletedElementHash.put(copyElem.getServerPort(), copyElem);
                                } else {
                                    deletedElement.setType(3);
                                }
                                
                                hashMap.put(sw, setMap);
                            }
                        }
                    }
                }
         
        for(SwitchBase key : hashMap.keySet()) {
            trafficMap.add(hashMap.get(key));
        }
        
        return trafficMap;
    }
    
    /**
     * Decides whether an original element vanished from the table. When the switch has no change
     * set, the element survives only if a row for the same primary key parses to exactly this
     * server port; otherwise it counts as deleted only if the switch is in choices.
     */
    private boolean isDeleted(SwitchBase npv, TrafficMapElement element, TrafficMap switchTrafficMap) {
        
        // Check if this npv itself has been deleted
        if(switchTrafficMap == null) {
            // The switch was not found, that means we have to check in the tabledata
            Array tableData = getData();
            for (int i=0; i<tableData.size(); i++) {
                Object[] data = (Object[])tableData.elementAt(i);
                SwitchBase base = ((Switch)data[Column.NpvDevice.ordinal()]).getSwitchBase();
                if (base.getPK().equals(npv.getPK())) {
                    //In here we have found the correct switch, now check the Serverinterface column
                    String fc = (String)data[Column.ServerIf.ordinal()];
                    try {
                        int[] serverFc = SnmpIntList.parse(fc, base);
                
                        if (serverFc == null || serverFc.length != 1) {
                            continue;
                        } else if(serverFc[0] == element.getServerPort()) {
                            return false;
                        }
                    } catch (SnmpException se){
                        continue;
                    }
                }
            }
            // If it was not here, then it has been deleted in the GUI
            for(Switch sw : choices) {
                if (sw.getSwitchBase().equals(npv))
                    return true;
            }
                 
            return false;
        }
        // The element is not found in the new map, that means someone has 
        // probably deleted in the GUI, but this can also be a npv which was not chosen
        // first sign, check if the npv is in the switchlist
        TrafficMapElement elementInNewMap = switchTrafficMap.getMap().get(element.getServerPort());
            
        // When the change set exists but lacks this server port, the same row scan applies, and if
        // nothing matches this branch returns true whether or not the switch is in choices.
        if(elementInNewMap == null) {
            // if it can not find it, we have to search in the table data.
            // if it is found there, it is not deleted.
            Array tableData = getData();
            for (int i=0; i<tableData.size(); i++) {
                Object[] data = (Object[])tableData.elementAt(i);
                SwitchBase base = ((Switch)data[Column.NpvDevice.ordinal()]).getSwitchBase();
                if (base.getPK().equals(npv.getPK())) {
                    //In here we have found the correct switch, now check the Serverinterface column
                    String fc = (String)data[Column.ServerIf.ordinal()];
                    try {
                        int[] serverFc = SnmpIntList.parse(fc, base);
                
                        if (serverFc == null || serverFc.length != 1) {
                            continue;
                        } else if(serverFc[0] == element.getServerPort()) {
                            return false;
                        }
                    } catch (SnmpException se){
                        continue;
                    }
                }
            }
            // It was not found in the GUI
            for(Switch sw : choices) {
                if (sw.getSwitchBase().equals(npv))
                    return true;
            }
            return true;
        } else {
            return false;
        }
        
    }
   
    
    /**
     * Looks up the first TrafficMap in the accumulated list for this switch and returns true if it
     * has no element for the server port or the stored element is not equal to this one; later
     * entries for the same switch are never consulted.
     */
    private boolean isNewOrUpdated(SwitchBase npv, TrafficMapElement element) {
        Iterator<TrafficMap> itr = map.iterator();
        TrafficMapElement existElement = null;
        
        while(itr.hasNext()) {
            TrafficMap tm = itr.next();
            if(tm.getSw().equals(npv)) {
                existElement = tm.getMap().get(element.getServerPort());
                break;
            }
        }
        
        if(existElement == null) {
            return true;
        } else {
            return !existElement.equals(element);
        }
        
    }
    
    public void remove(int[] rows) {
        if(null == rows) return;
        
        Array data = getData();
        
        // The caller's array is sorted in place; removing from the end, {4, 1} becomes {1, 4} and
        // row 4 goes before row 1.
        Arrays.sort(rows);
        
        for(int i = rows.length - 1; i >= 0; i--) {
            data.removeElementAt(rows[i]);
        }
        
        fireTableDataChanged();
    }

    public void removeAll() {
        Array data = getData();
        
        data.clear();
        
        fireTableDataChanged();
    }
    
    public void setChoices(Set<Switch> sws) {
        choices = sws;
    }
    
    /**
     * Replaces the stored previous-switch set with a copy of the given set's contents.
     */
    public void setPreviousNpv(Set<Switch> sws) {
        pNpvSws.clear();
        pNpvSws.addAll(sws);
    }
    
    public Switch getFirstSwitch() {
        // Throws NoSuchElementException when serverIfs is empty.
        return serverIfs.iterator().next();
    }
    
    /**
     * Matches the trimmed name against each switch's name or system name and returns the first
     * hit, or null.
     */
    public Switch getSwitch(String name) {
        for(Switch sw : serverIfs) {
            if(sw.getName().equals(name.trim()) || sw.getSysName().equals(name.trim())) {
                return sw;
            }
        }
        return null;
    }
}
