/*
 * Merges the VLAN–VSAN mappings read from two switches into one table row per distinct pair, with
 * a status that compares both ends. getTableVars also records each switch's existing pairs under
 * its system name. createMappings uses that record to skip pairs already present, so getTableVars
 * must run first for that switch. getVsans caches the sorted union of both switches' VSANs for
 * each ordered switch pair.
 */
package com.cisco.dcbu.sm.client.fcoe.model;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.fcoe.wizard.FCoEConfigurationWizard;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.common.rif.FCoEConfigurationRif;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Handles vlan vsan for virtual E model. Settings done per vsan - both switches.
 * 
 */
public class VEVLANVSANTableModel extends VLANVSANTableModel{

	private static final long serialVersionUID = -289807667550972764L;

	/**
	 * SNMP status value treated as an up mapping; any other value counts as down.
	 */
	private final static int MAPPING_UP_ENUM = 1;
	
	/**
	 * Maps a system name to that switch's existing mappings as "vlan-vsan" strings; getTableVars
	 * refills it.
	 */
	private HashMap<String, ArrayList<String>> mappingsMap = new HashMap<String, ArrayList<String>>();


	protected boolean isTrunkingSupported = true;
	
	public VEVLANVSANTableModel(String[] vars) {
		super(vars);
	}
	
	/** 
	 * Outputs vlan, vsan snmp var bindings display table model.
	 */
	public Array getTableVars(AbstractSwitch[] switches) throws SnmpException{
		if(DefaultLogger._DefLogger.isDebugEnabled()){
			DefaultLogger._DefLogger.debug("VEVLANVSANTableModel : getTableVars(), Trying to get the VLAN-VSAN mappings.");
		}
        
		Array returnData = new Array();
		Object[] switch1Data = null;
		Object[] switch2Data = null;
		
		try{
			// Any failure here is logged at debug level only, which leaves one or both results
			// null.
			FCoEConfigurationRif fcoeProxy = ClientController.getInstance().assertFCoEConfiguration();
			switch1Data = fcoeProxy.getVLANVSANMappings(switches[0].getPK());
			switch2Data = fcoeProxy.getVLANVSANMappings(switches[1].getPK());
		}catch(Exception e){
			if(DefaultLogger._DefLogger.isDebugEnabled()){
				DefaultLogger._DefLogger.debug("VEVLANVSANTableModel : getTableVars(), Failed to get the mappings data. Reason :" + e.getMessage());
			}
		}
		
		// Neither switch answered, so the table is cleared and an empty Array is returned.
		if(switch1Data == null && switch2Data == null){
			super.setData(returnData);
			return returnData;
		}
		// only one switch answered: treat the other one as having no mappings
		if(switch1Data == null) switch1Data = new Object[0];
		if(switch2Data == null) switch2Data = new Object[0];
		
		ArrayList<String> sw1Mappings = new ArrayList<String>();
		ArrayList<String> sw2Mappings = new ArrayList<String>();
		mappingsMap.put(switches[0].getSysName(), sw1Mappings);
		mappingsMap.put(switches[1].getSysName(), sw2Mappings);
		
		ArrayList<Object> sw2Vars = new ArrayList<Object>();
		for(Object var : switch2Data) sw2Vars.add(var);

		// Each switch 1 binding is searched for linearly among switch 2's remaining bindings; a
		// match records the pair for switch 2 and sets the status.
		for(int i=0; i<switch1Data.length; i++){
			SnmpVarBind sw1Var = (SnmpVarBind)switch1Data[i];
			int vlan1 = getVLANId(sw1Var.getOid());
			int vsan1 = getVSANId(sw1Var.getOid());
			sw1Mappings.add(vlan1+"-"+vsan1);
			int sw1MappingStatus = ((SnmpInt)(sw1Var.getVar())).getValue();
			String mappingStatus = "";
			int j = -1, count = 0;
			for(count=0; count<sw2Vars.size(); count++){
				SnmpVarBind sw2Var = (SnmpVarBind)sw2Vars.get(count);
				int vlan2 = getVLANId(sw2Var.getOid());
				int vsan2 = getVSANId(sw2Var.getOid());
				int sw2MappingStatus = ((SnmpInt)(sw2Var.getVar())).getValue();
				if(vsan1 == vsan2 && vlan1 == vlan2){
					sw2Mappings.add(vlan2+"-"+vsan2);
					// The same status on both switches gives "up" or "down". Otherwise the switch
					// whose status is not 1 is named: for example, switch 1 at 1 and switch 2 at 2
					// gives "down on " plus switch 2's name.
					if(sw1MappingStatus == sw2MappingStatus)
						mappingStatus = (sw1MappingStatus == MAPPING_UP_ENUM)?"up":"down";
					else if(sw1MappingStatus != MAPPING_UP_ENUM)
						mappingStatus = "down on "+switches[0].getSysName();
					else mappingStatus = "down on "+switches[1].getSysName();
					j = count;
					break;
				}
			}
			// Removing the matched binding after the inner loop keeps it from pairing twice and
			// leaves only unmatched bindings for the next loop.
			if(j != -1) sw2Vars.remove(j);
			returnData.addElement(createRow(vlan1, vsan1, mappingStatus));
		}

		// Pairs found only on switch 2 become rows with an empty status, as do unmatched switch 1
		// pairs.
		for(int count=0; count<sw2Vars.size(); count++){
			SnmpVarBind sw2Var = (SnmpVarBind)sw2Vars.get(count);
			int vlan2 = getVLANId(sw2Var.getOid());
			int vsan2 = getVSANId(sw2Var.getOid());
			sw2Mappings.add(vlan2+"-"+vsan2);
			String mappingStatus = "";
			returnData.addElement(createRow(vlan2, vsan2, mappingStatus));
		}
		
		super.setData(returnData);
		return returnData;
	}
	
	public TreeSet<Integer> getVsans(AbstractSwitch[] switches) {
		if(DefaultLogger._DefLogger.isDebugEnabled()){
			DefaultLogger._DefLogger.debug("VEVLANVSANTableModel : getVsans(), Trying to get the available VSANs for new bindings.");
		}
		
		// Names are concatenated in argument order, so swapping the switches uses a separate cache
		// entry.
		String key = switches[0].getSysName() + switches[1].getSysName();
		TreeSet<Integer> vsanIds 
			= vsanList.get(key);

		if (vsanIds == null) {
			ArrayList<Integer> sw1Vsans = null;
			ArrayList<Integer> sw2Vsans = null;
			try{
				FCoEConfigurationRif fcoeProxy = ClientController.getInstance().assertFCoEConfiguration();
				sw1Vsans = fcoeProxy.getVsans(switches[0].getPK());
				sw2Vsans = fcoeProxy.getVsans(switches[1].getPK());
			}catch(Exception e){
				if(DefaultLogger._DefLogger.isDebugEnabled()){
					DefaultLogger._DefLogger.debug("VEVLANVSANTableModel : getVsans(), Failed to get the available VSANs for new bindings. Reason : " + e.getMessage());
				}
			}
			
			// When either list is missing, null is returned and nothing is cached, so the next
			// call tries again.
			if(sw1Vsans == null || sw2Vsans == null) return null;
			
			// The TreeSet collapses VSANs present on both switches and keeps them in ascending
			// order.
			vsanIds = new TreeSet<Integer>();
			for(int i=0; i<sw1Vsans.size(); i++) vsanIds.add(sw1Vsans.get(i));
			for(int i=0; i<sw2Vsans.size(); i++) vsanIds.add(sw2Vsans.get(i));
			vsanList.put(key, vsanIds);
		}
		return vsanIds;
	}
	
	public void createMappings(AbstractSwitch selectedSwitch, HashMap<Integer,Integer> newMappings)
																				throws SnmpException {
		if(DefaultLogger._DefLogger.isDebugEnabled()){
			DefaultLogger._DefLogger.debug("VEVLANVSANTableModel : createMappings(), Trying to create the new VLAN-VSAN mappings on switch "+selectedSwitch.getSysName());
		}
		
		try{
			// To avoid the unncessary exceptions from switch, filter those VSANs which 
			// r already mapped.
			ArrayList<String> mappings = mappingsMap.get(selectedSwitch.getSysName());
			// Pairs already mapped on the switch are removed from the caller's newMappings map
			// itself; for example, 100→5 is dropped when "100-5" was read. If no pairs remain, no
			// request is sent.
			if(mappings.size() > 0){
				Iterator keyIter = newMappings.keySet().iterator();
				while(keyIter.hasNext()){
					int vlan = ((Integer)keyIter.next()).intValue();
					int vsan = newMappings.get(new Integer(vlan)).intValue();
					if(mappings.contains(""+vlan+"-"+vsan)) keyIter.remove();
				}
			}
			
			if(newMappings.size() > 0){
				FCoEConfigurationRif fcoeProxy = ClientController.getInstance().assertFCoEConfiguration();
				fcoeProxy.createVLANVSANMappings(selectedSwitch.getPK(), newMappings);
			}
		}catch(Exception ex){
			// An authorization failure clears the stored credentials for this switch. Every caught
			// exception is then rethrown as an SnmpException that carries only the message.
			if(FCoEConfigurationWizard.isAuthorizationError(ex)){
				FCoEConfigurationWizard.clearSwitchCredentials(selectedSwitch);
			}
			throw new SnmpException(ex.getMessage());
		}
	}
	
	private Object[] createRow(int vlanId, int vsanId, String mappingStatus){
		Object[] row = super.createRow();
		row[VLAN_COL] = new Integer(vlanId);	
		row[VSAN_COL] = new Integer(vsanId);	
		row[OPER_COL] = mappingStatus;
		// Up and empty statuses tick the default mapping box; any other status leaves it unticked.
		row[DEFAULT_MAPPING_COL] = (mappingStatus.equals("up") || mappingStatus.equals("")) ? Boolean.TRUE : Boolean.FALSE;
		return row;
	}
	
	/**
	 * The VLAN is the second-to-last OID sub-identifier and the VSAN is the last, so an OID ending
	 * in 100.5 gives VLAN 100 and VSAN 5.
	 */
	private Integer getVLANId(SnmpOID oid){
		int[] index = oid.getValue();
		return new Integer(index[index.length - 2]);
	}
	
	private Integer getVSANId(SnmpOID oid){
		int[] index = oid.getValue();
		return new Integer(index[index.length-1]);
	}
}
