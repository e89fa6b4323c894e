/*
 * Builds rows that pair interfaces of two switches for vFC setup. The constructor hands the
 * VLAN/VSAN choices to the superclass and takes the first two map keys as switch 1 and switch 2.
 * It titles the interface columns with those switches' names, then adds one row per interface
 * pair. Each row holds an interface object for each side, empty vFC IDs for the user to fill in,
 * the selected VLAN/VSAN mappings and a status.
 */
package com.cisco.dcbu.sm.client.fcoe.model;

import com.cisco.dcbu.lib.ui.fcoe.FCoEConfigurationTableModel;
import com.cisco.dcbu.lib.ui.fcoe.InterfaceObj;
import com.cisco.dcbu.lib.ui.fcoe.VlanVsanListObj;
import com.cisco.dcbu.lib.ui.fcoe.VlanVsanObj;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.fcoe.StatusMsg;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class VEFCoEConfigurationTableModel extends FCoEConfigurationTableModel {
	private static final long serialVersionUID = 3378007352692063976L;
	
	public final int SWITCH_1_INTERFACE_COLUMN = 0;
	public final int SWITCH_1_VFC_ID_COLUMN = 1;
	public final int SWITCH_2_INTERFACE_COLUMN = 2;
	public final int SWITCH_2_VFC_ID_COLUMN = 3;
	public final int VLAN_COLUMN = 4;
	public final int STATUS_COLUMN = 5;
	
	private AbstractSwitch selectedSwitch1;
	
	private AbstractSwitch selectedSwitch2;

	private Array<Object[]> allData = new Array<Object[]>();
		

	public VEFCoEConfigurationTableModel(TreeMap<Integer,Integer> activeVlanVsans, 
			TreeMap<Integer,Integer> selectedVlanVsan, 
			LinkedHashMap<AbstractSwitch, ArrayList<String>> interfaceList){
		
		setActiveVlanVsans(activeVlanVsans);
		setSelectedVlanVsan(selectedVlanVsan);
		// Must run before the headers and rows are built, since both read selectedSwitch1 and
		// selectedSwitch2.
		setSelectedSwitches(interfaceList);
		
		String columns[] = {"<html>"+ selectedSwitch1.getName() +"<br> Interface",
                "vFC ID",
                "<html>"+selectedSwitch2.getName()+"<br> Interface",
                "vFC ID",
                "VLAN(VSAN) Mapping",
                "Configure Action Status"
        };		
		setHeaders(columns);
		setTableData(interfaceList);
		setHeaders(columns);		
		setData(allData);
		setEditable(new boolean[] {false, true, false, true, true, false});		
	}		
		
	private void setSelectedSwitches(HashMap<AbstractSwitch,ArrayList<String>> interfaceList){
		Set<AbstractSwitch> keys = interfaceList.keySet();
		Iterator<AbstractSwitch> switchIt = keys.iterator();
		// Key order decides which switch is first; with the LinkedHashMap the constructor
		// receives, that is insertion order. A map with fewer than two keys makes next() throw
		// NoSuchElementException.
		selectedSwitch1 = switchIt.next();
		selectedSwitch2 = switchIt.next();		
	}
	
	private void setTableData(HashMap<AbstractSwitch, ArrayList<String>> interfaceList) {	
		
		String status = "";
		Set<AbstractSwitch> keys = interfaceList.keySet();
		Iterator<AbstractSwitch> switchIt = keys.iterator();

		ArrayList<String> sw1InterfaceList = interfaceList.get(switchIt.next());
		ArrayList<String> sw2InterfaceList = interfaceList.get(switchIt.next());

		// Rows pair interfaces by position: lists [a, b] and [c, d] give rows (a, c) and (b, d).
		// The number of rows follows switch 2's list.
		for(int i=0; i<sw2InterfaceList.size(); i++){

			String sw1Port = sw1InterfaceList.get(i);
			String sw2Port = sw2InterfaceList.get(i);

			addRow(sw1Port,"",sw2Port,"","",status);

		}
	}

	@Override
	public Class getColumnClass(int r, int c) {
		// The status and VLAN columns report a fixed class whatever the cell holds, so renderers
		// and editors can be picked by type. Other columns use the cell's runtime class, or String
		// when the cell is empty.
		if (c == STATUS_COLUMN)
			return StatusMsg.class;
        if (c == VLAN_COLUMN) {
            return VlanVsanListObj.class;
        }
		Object o = getValueAt(r, c);

		if (o == null)
			return String.class;
		else
			return o.getClass();
	}

	// return a List of vlans in the row, ie 10,20,30
	@Override
	public List<String> getVlanValueAt(int row) {
		List<String> vlans = new ArrayList<String>();

		// A VlanVsanListObj gives one VLAN per pair; any other cell value is cast to String and
		// returned as the single entry.
		Object o = getValueAt(row, VLAN_COLUMN);

		if (o instanceof VlanVsanListObj) {
			Object[] vlanVsanList = ((VlanVsanListObj) o).vlanVsanObjs;

			for(Object next: vlanVsanList){
				vlans.add(((VlanVsanObj) next).getVlan().toString());
			}
		}
		else {
			vlans.add((String) o);
		}

		return vlans;
	}

	// return a List of vsans in the row, ie 1,2,3
	@Override
	public List<String> getVsanValueAt(int row) {
		List<String> vsans = new ArrayList<String>();

		Object o = getValueAt(row, VLAN_COLUMN);

		if (o instanceof VlanVsanListObj) {
			Object[] vlanVsanList = ((VlanVsanListObj) o).vlanVsanObjs;

			for(Object next: vlanVsanList){
				vsans.add(((VlanVsanObj) next).getVsan().toString());
			}
		}
		else {
			vsans.add((String) o);
		}

		return vsans;
	}
	
	@Override
	public boolean isVfcTrunkingSupported() {
		return true;
	}
	

	private void addRow(String sw1Port, String vfcId1, 
			String sw2Port, String vfcId2, String vlan, String status) {
		// The array has seven slots for six headers; the last slot, null, is the updated marker.
		Object obj[] = new Object[]{
				new InterfaceObj(selectedSwitch1, sw1Port),
				vfcId1,
				new InterfaceObj(selectedSwitch2, sw2Port),
				vfcId2,
				getSelectedVlanVsans(),
				status,
				null //updated column               
		};
		allData.addElement(obj);				
	}
}
