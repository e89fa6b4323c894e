/*
 * Lists Ethernet ISLs with a checkbox for each. getSelectedSwitches gathers both end switches of
 * every checked ISL. As a side effect it rebuilds the map from each switch to its ISL interface
 * names, which getInterfacesList then returns; that map is null until the first call.
 */
package com.cisco.dcbu.sm.client.fcoe.model;

import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.EthIsl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;

public class VEFCoESwitchTableModel extends KTableModel {
    private static final long serialVersionUID = 1L;
    public final int SELECT_COLUMN = 0;
    public final int ETH_ISL_COLUMN = 1;
    public final int FCOE_COLUMN = 2;
    private LinkedHashMap<AbstractSwitch,ArrayList<String>> interfacesList;

    public VEFCoESwitchTableModel(){
        String[] headers = {"Select","Ethernet ISL","FCoE"};
        setHeaders(headers);
        setEditable(new boolean[]{true,false,false});
    }

    public AbstractSwitch[] getSelectedSwitches(){
        int rowCount = getRowCount();
        HashSet<AbstractSwitch> selectedSwitches = new HashSet<AbstractSwitch>();
        // Recreated on each call, so interfaces from rows unchecked since the last call do not
        // linger.
        interfacesList = new LinkedHashMap<AbstractSwitch,ArrayList<String>>();

        for(int i=0; i < rowCount; i++){
            Boolean selectVal = (Boolean)getValueAt(i,0);
            if(selectVal){
                EthIsl isl = (EthIsl)getValueAt(i,1);
                AbstractSwitch sw1 = isl.getSwitch1();
                AbstractSwitch sw2 = isl.getSwitch2();
                selectedSwitches.add(sw1);
                selectedSwitches.add(sw2);

                ArrayList<String> sw1Interfaces = interfacesList.get(sw1);
                ArrayList<String> sw2Interfaces = interfacesList.get(sw2);

                if(sw1Interfaces == null){
                    sw1Interfaces = new ArrayList<String>();
                    interfacesList.put(sw1, sw1Interfaces);
                }
                // Names are appended in row order. When every checked ISL joins the same two
                // switches, index i in both lists therefore comes from the same ISL, which matches
                // the positional pairing in VEFCoEConfigurationTableModel.
                sw1Interfaces.add(isl.getIfIndex1Name());

                if(sw2Interfaces == null){
                    sw2Interfaces = new ArrayList<String>();
                    interfacesList.put(sw2, sw2Interfaces);
                }
                sw2Interfaces.add(isl.getIfIndex2Name());
            }
        }
        // The set keeps a switch only once even when several ISLs share it, and its order does not
        // follow the rows.
        return selectedSwitches.toArray(new AbstractSwitch[selectedSwitches.size()]);
    }

    public LinkedHashMap<AbstractSwitch, ArrayList<String>> getInterfacesList(){
        return interfacesList;
    }
}
