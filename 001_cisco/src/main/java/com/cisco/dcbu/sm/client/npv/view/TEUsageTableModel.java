/*
 * Shows each switch's server-to-external interface usage as rows of switch, server interface name
 * and external interface name. updateUsageMap throws away all existing rows and rebuilds them from
 * the given map on every call, so the table always mirrors only the latest map.
 */
package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TEUsageTableModel extends SnmpTableModel {
    /**
     * Per switch, a map from server ifIndex to the external ifIndex in use; the values are read as
     * Integer keys and values.
     */
    Map<Switch, Map>                    usageMap;

    public static enum Column {
        NpvDevice(), ServerIf(), ExternalIf()
    }

    private Set<Switch> pNpvSws = new HashSet<Switch>();

    public TEUsageTableModel(Map<Switch, Map> usageMap) {
        setHeaders(new String[] { "NPV Device", "Server Interface", "External Interface" });
        this.usageMap = usageMap;
        updateUsageMap(usageMap);
    }
    
    public void updateUsageMap(Map<Switch, Map> usageMap) {
        if(null == usageMap) {
            throw new IllegalArgumentException("Traffic usage map cannot be null");
        }
        
        this.usageMap = usageMap;
        // A fresh Array replaces the old one, so rows from earlier calls are never merged in.
        Array data = new Array<Object[]>();
        setData(data);
        
        Iterator keyIter = usageMap.keySet().iterator();
        while(keyIter.hasNext()) {
            Switch nextSwitch = (Switch)keyIter.next();
            Map<Integer, Integer> serverToExtMap = usageMap.get(nextSwitch);
            
            Iterator serverToExtIter = serverToExtMap.keySet().iterator();
            
            while(serverToExtIter.hasNext()) {
                Integer serverIf = (Integer)serverToExtIter.next();
                // Null server keys are skipped so no row is built without a server interface.
                if(null == serverIf) continue;
                
                Integer externalIf = serverToExtMap.get(serverIf);
                // Rows carry one slot more than the column count; the extra slot stays null.
                Object[] row = new Object[Column.values().length + 1];

                row[Column.NpvDevice.ordinal()] = nextSwitch;
                row[Column.ServerIf.ordinal()] = nextSwitch.ifIndexToName(serverIf);
                row[Column.ExternalIf.ordinal()] = nextSwitch.ifIndexToName(externalIf);
                data.addElement(row);
            }
        }
        
        setData(data);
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

    public void removeAll() {
        Array data = getData();
        data.clear();
        fireTableDataChanged();
    }
}
