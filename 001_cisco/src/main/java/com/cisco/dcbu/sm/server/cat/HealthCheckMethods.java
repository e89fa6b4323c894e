/*
 * Turns SNMP poll results from switches into health-analysis report rows, with one check per
 * static addrow method. Each check takes the polled VarBindList, the SwitchImpl it came from, an
 * index OID and a param array. It scans the varbind values for failure codes or limits and returns
 * rows of three elements: a switch label, a problem title and a detail object. That object is an
 * SmHealthAnalysisDetail in every method except addrowNameServer; it holds the switch address and
 * base, usually the affected indices, a tab name, an optional subcommand and a description. All
 * but addrowTrunkStatus return null when nothing is wrong. addrowSensorMember hands its
 * sensor-name map to addrowSensorThresholdMember through param, addrowInterface groups failures
 * through processInterfaceFailureType, and addrowCfsFeatureStatus compares parallel arrays of
 * lists and switches across a fabric; no method keeps state between calls.
 */
package com.cisco.dcbu.sm.server.cat;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.dto.SmHealthAnalysisDetail;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Rows from every method except addrowCfsFeatureStatus put node.toString() in row[0]; that method
 * stores the SwitchImpl object itself.
 */
public class HealthCheckMethods {

	/**
	 * Title used as row[1] by addrowVsan for VSANs whose admin state reads 2.
	 */
	public final static String SHA_VSAN_SUSPENDED = "VSAN Suspended";
	/*
	 * cfsMergeStatusValue: CfS merge failure
	 */
	public static final int CFS_MERGE_STATUS_FAILURE         = 3;
	
	/**
	 * Per-feature values read from each switch's varbind in addrowCfsFeatureStatus; a switch with
	 * any other value joins none of its lists but still counts toward node.length in its mismatch
	 * test.
	 */
	public static final int FEATURE_ENABLED		= 2;
	public static final int FEATURE_DISABLED	= 3;
	public static final int FEATURE_NA			= 0;

	/**
	 * Value of the extra varbind after the feature list that marks global CFS as disabled on a
	 * switch.
	 */
	public static final int CFS_GLOBAL_DISABLED				  = 2;
	
	/**
	 * fcIfOperStatusCause values that addrowInterface sorts into their own row groups;
	 * addrowTrunkStatus also matches the zone-merge and VSAN-mismatch isolation values to split
	 * them from other trunk causes.
	 */
	public static final int FcIfOperStatusReason_linkFailure  = 7;
	public static final int FcIfOperStatusReason_zoneMergeFailureIsolation  = 24;
	public static final int FcIfOperStatusReason_vsanMismatchIsolation = 25;
	public static final int FcIfOperStatusReason_errorDisabled = 5;
	public static final int FcIfOperStatusReason_parentDown = 26;
	public static final int FcIfOperStatusReason_swFailure = 6;
	public static final int FcIfOperStatusReason_hwFailure = 3;
	public static final int FcIfOperStatusReason_initializing = 10;
	public static final int FcIfOperStatusReason_portBlocked = 63;

	/**
	 * Resolved once when the class loads; its length is the offset at which addrowCfsMergeFailure
	 * finds the length-prefixed feature name inside each returned OID.
	 */
	public static final int[] _cfsMergeStatusValueOid = MibNode.get("cfsMergeStatusValue").getOid();

	/**
	 * Scope sub-identifier value that marks a merge-status entry as per-VSAN (logical) in
	 * addrowCfsMergeFailure.
	 */
	public static final int CiscoCFSScopeType_VSAN = 2;
	
	/**
	 * Reads varbind 0 as CPU and varbind 1 as memory utilization and reports a row only when
	 * either reaches 90. Example: CPU 95 and memory 40 give the description "CPU > 90%"; both at
	 * 90 or above give "CPU > 90%,Memory > 90%". The detail index is the first sub-identifier of
	 * the given index OID.
	 */
	static Object[][] addrowChassis(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		long cpuUtil = vbl.longValue(0);
		long MemUtil = vbl.longValue(1);
		
		//healthy
		if(cpuUtil < 90 && MemUtil < 90) {
			return null;
		}
		
		Object[] row = new Object[3];

		row[0] = node.toString();
		row[1] = "Processor";

		StringBuffer sb = new StringBuffer();

		if(cpuUtil >= 90) {
			sb.append("CPU > 90%");
		}

		if(MemUtil >= 90) {
			if (sb.length() > 0) sb.append(",");
			sb.append("Memory > 90%");
		}

		int[] indices = new int[1];
		indices[0] = index.getValue()[0];
		row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), indices, "utilization", null, sb.toString());
		return new Object[][] {row};
	}

	/**
	 * Treats every varbind as a module oper status in which any value other than 2 is a failure.
	 * It also adds a row for a director without hot standby, so it can return up to two rows.
	 */
	static Object[][] addrowCardMember(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		ArrayList outData = new ArrayList();
		// Keyed only by node, so this map holds at most one list, the OIDs of the failing modules,
		// created on the first failure.
		HashMap _peers2CardInfo = new HashMap();
		SwitchBase swBase = (SwitchBase)node.getBaseObject();

		for(int v = 0; v < vbl.size(); v++) {
			int operStatus = vbl.intValue(v);

			if (operStatus != 2) {
				Array cardInfo = null;
				if(!_peers2CardInfo.containsKey(node)) {
					cardInfo = new Array();
					_peers2CardInfo.put(node, cardInfo);
				} else {
					cardInfo = (Array) _peers2CardInfo.get(node);
				}

				SnmpOID oid = vbl.getVb(v).getOid();
				cardInfo.addElement(oid);
			}
		}

		// Null here means no module failed, so no module row is built.
		Array cardInfo = (Array) _peers2CardInfo.get(node);
		if(cardInfo != null) {
			int[] indices = new int[cardInfo.size()];
			int[] iList = new int[cardInfo.size()];

			for(int i = 0; i < cardInfo.size(); i++) {
				int[] indexOid = ((SnmpOID)cardInfo.elementAt(i)).getValue();
				// The last OID sub-identifier is kept as the detail index, while 21 is subtracted
				// from it for the slot text. Example: a last sub-identifier of 22 gives index 22,
				// and the value 1 is passed to SnmpIntList for the description.
				indices[i] = indexOid[indexOid.length-1];
				iList[i] = indexOid[indexOid.length-1] - 21;
			}

			StringBuffer sb = new StringBuffer();
			sb.append("Slot(s) ");
			sb.append(SnmpIntList.toString(iList, swBase));

			Object[] row = new Object[3];

			row[0] = node.toString();
			row[1] = "Module Failures";

			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), indices, "moduleTab", "cardStatus", sb.toString());

			outData.add(row);
		}

		//check if dual supervisor - if so, check for standby
		if (node.isMdsDirector() && node.isHotStandby()==false){
			Object[] row = null;
			row = new Object[3];
			row[0] = node.toString();
			row[1] = "No Hot Standby";
			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), "moduleTab", "cardStatus");
			outData.add(row);
		}

		// Returns null rather than an empty array when neither row was produced.
		if(outData.size() > 0) {
			return (Object[][]) outData.toArray(new Object[outData.size()][]);
		} else {
			return null;
		}
	}

	/**
	 * Walks the varbinds in groups of three: name, status, and a third value left for
	 * addrowSensorThresholdMember. A status of 3 marks the sensor as failed. Every sensor's name,
	 * failed or not, goes into a node-keyed index-to-name map that is then passed on, so the
	 * threshold pass can name alarmed sensors.
	 */
	static Object[][] addrowSensorMember(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		ArrayList resultRows = new ArrayList();
		Object[][] rowTh = null;
		HashMap _peers2SensorIndexName = new HashMap();
		HashMap _peers2SensorInfo = new HashMap();
		
		// v+1 is read with no bound check, so the list must hold whole groups of three.
		for(int v = 0; v < vbl.size(); v+=3) {
			SnmpString name = (SnmpString) vbl.getVb(v).getVar();
			int status = vbl.intValue(v+1);
			int[] oid = vbl.getVb(v).getOid().getValue();
			// The sensor index is the last sub-identifier of the name varbind's OID.
			int ifIndex = oid[oid.length - 1];
			HashMap sensorIndex2Name;
			
			if(!_peers2SensorIndexName.containsKey(node)) {
				sensorIndex2Name = new HashMap();
				_peers2SensorIndexName.put(node, sensorIndex2Name);
			} else {
				sensorIndex2Name = (HashMap) _peers2SensorIndexName.get(node);
			}
			sensorIndex2Name.put(new Integer(ifIndex), name);
			
			if (status==3){
				Array sensorInfo = null;
				if(!_peers2SensorInfo.containsKey(node)) {
					sensorInfo = new Array();
					_peers2SensorInfo.put(node, sensorInfo);
				} else {
					sensorInfo = (Array) _peers2SensorInfo.get(node);
				}

				// Each failure is stored as {name, index} so the later loop can build the name
				// list and the index array in the same order.
				sensorInfo.addElement(new Object[] {name.toString(), new Integer(ifIndex)});
			}
		}
			
		Array sensorInfo = (Array) _peers2SensorInfo.get(node);
		if(sensorInfo != null){
			StringBuffer sensorCol = new StringBuffer();
			int[] indices = new int[sensorInfo.size()];
			
			for(int i = 0; i < sensorInfo.size(); i++) {
				if(sensorCol.length() != 0) sensorCol.append(",");
				Object[] attri = (Object[])sensorInfo.elementAt(i);
				sensorCol.append(attri[0]);
				indices[i] = ((Integer)attri[1]).intValue();
			}
			
			Object[] row = null;
			row = new Object[3];

			row[0] = node.toString();
			row[1] = "Temperature Sensor Failures";

			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), indices, "moduleTab", "sensors", sensorCol.toString());
			resultRows.add(row);
			
		}
		
		// Va bind list has atleast information regarding one sensor.
		if ( vbl.size() > 0 )
		{
			// The name map is wrapped as param[0], which is where the threshold method reads it;
			// any alarm row is appended after the failure row.
			rowTh = addrowSensorThresholdMember(vbl, node, index, new Object[] {_peers2SensorIndexName});
			if (rowTh!=null && rowTh.length > 0)
				for (Object[] thRow : rowTh)
					resultRows.add(thRow);
		}
		
		if ( resultRows.size() > 0) {
			return (Object[][]) resultRows.toArray(new Object[resultRows.size()][]);
		} else {
			return null;
		}
		
	}

	/**
	 * Reads the third varbind of each group of three: a value of 1 flags an alarm. The sensor index
	 * is its second-to-last sub-identifier, and it is looked up in the name map passed in param[0].
	 */
	static Object[][] addrowSensorThresholdMember(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		// The cast assumes the caller passes the node-keyed map built by addrowSensorMember.
		HashMap _peers2SensorIndexName = (HashMap)param[0];
		HashMap _peers2SensorThreshold = new HashMap();
		
		// The test v + 2 < size stops before a trailing incomplete group, unlike the loop in
		// addrowSensorMember.
		for(int v = 0; v + 2 < vbl.size(); v+=3) {
		int thresholdEval = vbl.intValue(v+2);
		int[] oid = vbl.getVb(v+2).getOid().getValue();
		int ifIndex = oid[oid.length - 2];
			
		if (thresholdEval==1){
			Array sensorThreshold = null;
			if ( !_peers2SensorThreshold.containsKey(node) ){
				sensorThreshold = new Array();
				_peers2SensorThreshold.put(node, sensorThreshold);
			}
			else {
				sensorThreshold = (Array) _peers2SensorThreshold.get(node);
			}
			
			// An alarm whose index has no recorded name adds nothing to the list, but the list for
			// the node was already created above, so such alarms still yield a row whose
			// description is empty and whose index array has length 0.
			if ( _peers2SensorIndexName.containsKey(node) ){
				HashMap sensorIndex2Name = (HashMap)_peers2SensorIndexName.get(node);
				
				Integer ifIndexKey = new Integer(ifIndex);
				if ( sensorIndex2Name.containsKey(ifIndexKey) ){
					SnmpString name = (SnmpString) sensorIndex2Name.get(ifIndexKey);
					sensorThreshold.addElement(new Object[] {name.toString(), new Integer(ifIndex)});
				}
			}
		}
		}
		Array sensorThreshold = (Array) _peers2SensorThreshold.get(node);
		
		if(sensorThreshold != null) {
			StringBuffer sensorThresholdCol = new StringBuffer();
			int[] indices = new int[sensorThreshold.size()];
			
			for(int i = 0; i < sensorThreshold.size(); i++) {
				if(sensorThresholdCol.length() != 0) sensorThresholdCol.append(",");
				Object[] attri = (Object[])sensorThreshold.elementAt(i);
				sensorThresholdCol.append(attri[0]);
				indices[i] = ((Integer)attri[1]).intValue();
			}
			
			Object[] row = null;
			row = new Object[3];

			row[0] = node.toString();
			row[1] = "Temperature Alarms";

			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), indices, "moduleTab", "sensors", sensorThresholdCol.toString());
			return new Object[][] {row};
		} else {
			return null;
		}
	}

	/**
	 * Reads varbinds in pairs: oper status, then a name string. Any status other than 2 adds the
	 * name and the last sub-identifier of the status OID to the failure list. Example: pairs (2,
	 * "A") and (4, "B") with the second at index 7 yield one row with description "B" and indices
	 * {7}.
	 */
	static Object[][] addrowPowerSupplyMember(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		HashMap _peers2PowerSupplyInfo = new HashMap();

		for(int v = 0; v < vbl.size(); v+=2) {
			int operStatus = vbl.intValue(v);
			int[] oid = vbl.getVb(v).getOid().getValue();
			int ifIndex = oid[oid.length - 1];

			if (operStatus!=2) {
				Array powersupplyInfo = null;
				if(!_peers2PowerSupplyInfo.containsKey(node)) {
					powersupplyInfo = new Array();
					_peers2PowerSupplyInfo.put(node, powersupplyInfo);
				} else {
					powersupplyInfo = (Array) _peers2PowerSupplyInfo.get(node);
				}

				// The name is read only for failing entries, from the second varbind of the pair.
				String name = vbl.stringValue(v+1);
				powersupplyInfo.addElement(new Object[] {name, new Integer(ifIndex)});
			}
		}

		Array powersupplyInfo = (Array) _peers2PowerSupplyInfo.get(node);
		if (powersupplyInfo != null) {
			StringBuffer col = new StringBuffer();
			int[] indices = new int[powersupplyInfo.size()];

			// Names are comma-joined while the indices are filled in the same order.
			for (int i = 0; i < powersupplyInfo.size(); i++) {
				if (col.length() != 0)
					col.append(",");
				Object[] attri = (Object[]) powersupplyInfo .elementAt(i);
				col.append(attri[0]);
				indices[i] = ((Integer) attri[1]).intValue();
			}

			Object[] row = null;
			row = new Object[3];

			row[0] = node.toString();
			row[1] = "PowerSupply Failures";

			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(),
					node.getBase(), indices, "moduleTab",
					"powerSupply", col.toString());
			return new Object[][] { row };
		} else {
			return null;
		}
	}

	/**
	 * Same pairwise status/name scan as addrowPowerSupplyMember; only the title, the tab name
	 * "fan" and the null subcommand differ.
	 */
	static Object[][] addrowFanMember(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		HashMap _peers2FanInfo = new HashMap();

		for(int v = 0; v < vbl.size(); v+=2) {
			int operStatus = vbl.intValue(v);
			int[] oid = vbl.getVb(v).getOid().getValue();
			int ifIndex = oid[oid.length - 1];

			if (operStatus!=2) {
				Array fanInfo = null;
				if(!_peers2FanInfo.containsKey(node)) {
					fanInfo = new Array();
					_peers2FanInfo.put(node, fanInfo);
				} else {
					fanInfo = (Array) _peers2FanInfo.get(node);
				}

				String name = vbl.stringValue(v+1);
				fanInfo.addElement(new Object[] {name, new Integer(ifIndex)});
			}
		}

		Array fanInfo = (Array) _peers2FanInfo.get(node);
		if (fanInfo != null) {
			StringBuffer col = new StringBuffer();
			int[] indices = new int[fanInfo.size()];

			for (int i = 0; i < fanInfo.size(); i++) {
				if (col.length() != 0)
					col.append(",");
				Object[] attri = (Object[]) fanInfo .elementAt(i);
				col.append(attri[0]);
				indices[i] = ((Integer) attri[1]).intValue();
			}

			Object[] row = null;
			row = new Object[3];

			row[0] = node.toString();
			row[1] = "Fan Failures";

			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(),
					node.getBase(), indices, "fan", null, col.toString());
			return new Object[][] { row };
		} else {
			return null;
		}
	}

	/**
	 * param[0] must be an Integer port type and param[1] a Boolean that enables link-failure
	 * reporting. Each varbind is an fcIfOperStatusCause value. Causes 0, 2, 12 and 29 are skipped,
	 * each named cause gets its own bucket, and anything else goes to the catch-all bucket. Rows
	 * are added in a fixed order: link, zone merge, error disabled, parent down, switch, hardware,
	 * initializing, port blocked, then other.
	 */
	static Object[][] addrowInterface(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		int portType = ((Integer)param[0]).intValue();
		boolean checkIfLink = ((Boolean)param[1]).booleanValue();
		
		ArrayList responseData = new ArrayList();
		// A single MIB column, so mibLen is 1 and the loop advances one varbind at a time; the
		// stride follows this array's length.
		String[] _InterfaceMibs = { "fcIfOperStatusCause" };
		int[] _firstOid = MibNode.get(_InterfaceMibs[0]).getOid();
		int mibLen = _InterfaceMibs.length; 
		Array<SnmpOID> errIndices = new Array<SnmpOID>();
		Array<SnmpOID> errLinkFailtureIndices = new Array<SnmpOID>();
		Array<SnmpOID> zoneMergeFailtureIndices = new Array<SnmpOID>();
		Array<SnmpOID> errorDisabledFailureIndices = new Array<SnmpOID>();
		Array<SnmpOID> parentDownFailureIndices = new Array<SnmpOID>();
		Array<SnmpOID> swFailFailureIndices = new Array<SnmpOID>();
		Array<SnmpOID> hwFailFailureIndices = new Array<SnmpOID>();
		Array<SnmpOID> portBlockedFailureIndices = new Array<SnmpOID>();
		
		Array<SnmpOID> initializingFailureIndices = new Array<SnmpOID>();
		
		for(int i = 0; i < vbl.size();) {
			int operCause = vbl.intValue(i);
			// skip causes that are not failures
			if (operCause != 0 && operCause != 2 && operCause != 12 && operCause != 29) {
				SnmpVarBind vb = vbl.getVb(i);
				int[] oid = vb.getOid().getValue();
				// An OID shorter than the column prefix yields no index, and the entry is dropped.
				if(oid.length >= _firstOid.length)
				{
					// The index is the OID suffix after the fcIfOperStatusCause prefix; later
					// steps use only its first sub-identifier. Example: a prefix of length 11 and
					// an OID of 12 sub-identifiers give a one-element suffix.
					SnmpOID indexErr = new SnmpOID(oid, _firstOid.length, oid.length- _firstOid.length);
					if (operCause == FcIfOperStatusReason_linkFailure){
						errLinkFailtureIndices.addElement(indexErr);
					}
					else if (operCause == FcIfOperStatusReason_zoneMergeFailureIsolation){
						zoneMergeFailtureIndices.addElement(indexErr);
					}
					else if (operCause == FcIfOperStatusReason_errorDisabled){
						errorDisabledFailureIndices.addElement(indexErr);
					}
					else if (operCause == FcIfOperStatusReason_parentDown){
						parentDownFailureIndices.addElement(indexErr);
					}
					else if (operCause == FcIfOperStatusReason_swFailure){
						swFailFailureIndices.addElement(indexErr);
					}
					else if (operCause == FcIfOperStatusReason_hwFailure){
						hwFailFailureIndices.addElement(indexErr);
					}	
					else if (operCause == FcIfOperStatusReason_initializing){
						initializingFailureIndices.addElement(indexErr);
					}	
					else if (operCause == FcIfOperStatusReason_portBlocked){
						portBlockedFailureIndices.addElement(indexErr);
					}
					else {
						errIndices.addElement(indexErr);
					}
				}
			}
			i += mibLen;
		}

	//Execute Link Failure
		if (errLinkFailtureIndices.size()!=0 && checkIfLink){
		processInterfaceFailureType(errLinkFailtureIndices, node, portType, "Link Failures", responseData);
		}
		//Execute Zone Merge Isolation Failure
		if (zoneMergeFailtureIndices.size()!=0){
			int[] indices = new int[zoneMergeFailtureIndices.size()];
			int[] iList = new int[zoneMergeFailtureIndices.size()];
			for (int i=0; i<zoneMergeFailtureIndices.size(); i++){
				SnmpOID indexOid = zoneMergeFailtureIndices.elementAt(i);
				indices[i] = indexOid.getValue()[0];
				iList[i] = indexOid.getValue()[0];
			}		
			
			String strErrs = SnmpIntList.toString(iList, (SwitchBase)node.getBaseObject(), false);
			Object[] row = null;
			row = new Object[3];
			row[0] = node.toString();
			// Port type 8 selects PortChannel wording and the InterfacePC tab; every other value
			// is treated as an ISL interface.
			switch (portType)
			{
				case 8:					
					row[1] = "PortChannel Link Zone Merge Failure";
					row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), indices, "InterfacePC", null, strErrs);
					break;
				default:
					row[1] = "Interface Link zoneMergeFailureIsolation Failure";
					row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), indices, "InterfaceISL", null, strErrs);
					break;
			}
			responseData.add(row);
		}
		//Execute Error Disable Failure
		processInterfaceFailureType(errorDisabledFailureIndices, node, portType, "Error Disabled Failure", responseData);
		
		//Execute Parent Down Failure
		processInterfaceFailureType(parentDownFailureIndices, node, portType, "Parent Down Failure", responseData);
		
		//Execute Switch Failure
		processInterfaceFailureType(swFailFailureIndices, node, portType, "Switch Failure", responseData);
		
		//Execute Hardware Failure 
		processInterfaceFailureType(hwFailFailureIndices, node, portType, "Hardware Failure", responseData);

		//Initializing Failure 
		processInterfaceFailureType(initializingFailureIndices, node, portType, "Initializing Failure", responseData);
					
		//Execute Port Blocked Failure
		processInterfaceFailureType(portBlockedFailureIndices, node, portType, "Port Blocked Failure", responseData);

		//Execute Other Cases Failure
		if (errIndices.size()!=0){
			int[] indices = new int[errIndices.size()];
			int[] iList = new int[errIndices.size()];
			for (int i=0; i<errIndices.size(); i++){
				SnmpOID indexOid = errIndices.elementAt(i);
				indices[i] = indexOid.getValue()[0];
				iList[i] = indexOid.getValue()[0];
			}		
			
			String strErrs = SnmpIntList.toString(iList, (SwitchBase)node.getBaseObject(), false);
			Object[] row = null;
			row = new Object[3];
			row[0] = node.toString();
			switch (portType)
			{
				case 8:					
					row[1] = "Other PortChannel Failures";
					row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), indices, "InterfacePC", null, strErrs);
					break;
				default:
					row[1] = "Other Interface Failures";
					row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), indices, "InterfaceISL", null, strErrs);
					break;
			}
			responseData.add(row);
		}
		
		// Null when no bucket produced a row, including when link failures were the only ones
		// found and param[1] is false.
		if (responseData.size() > 0) {
			return (Object[][]) responseData.toArray(new Object[responseData.size()][]);
		} else {
			return null;
		}
	}


	/**
	 * Emits one row for a non-empty bucket, titled by prefixing rowString with "PortChannel " when
	 * portType is 8 or "Interface " otherwise. An empty bucket adds nothing, so callers may pass
	 * every bucket unconditionally. Example: hardware-failure indices 5 and 9 on a non-PortChannel
	 * port give "Interface Hardware Failure" with indices {5, 9}.
	 */
	private static void processInterfaceFailureType( Array<SnmpOID> failureIndices, SwitchImpl node, int portType, String rowString, ArrayList responseData) {
		if (failureIndices.size()!=0){
			int[] indices = new int[failureIndices.size()];
			int[] iList = new int[failureIndices.size()];
			for (int i=0; i< failureIndices.size(); i++){
				SnmpOID indexOid = failureIndices.elementAt(i);
				// indices and iList carry the same values; iList is only handed to
				// SnmpIntList.toString to build the description.
				indices[i] = indexOid.getValue()[0];
				iList[i] = indexOid.getValue()[0];
			}		
			String strErrs = SnmpIntList.toString(iList, (SwitchBase)node.getBaseObject(), false);
			Object[] row = null;
			row = new Object[3];
			row[0] = node.toString();
			switch (portType)
			{
				case 8:
					row[1] = "PortChannel " + rowString;
					row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), indices, "InterfacePC", null, strErrs);
					break;
				default:
					row[1] = "Interface " + rowString;
					row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), indices, "InterfaceISL", null, strErrs);
					break;
			}					
			responseData.add(row);
		}
		
	}

	/**
	 * param[0] is an Integer type, where 1 selects physical/ISL wording and tab and anything else
	 * logical/PortChannel, and param[2] is a Boolean gating VSAN-mismatch rows; param[1] is not
	 * read. Each varbind OID ends in an interface index followed by a VSAN. Matching entries are
	 * sorted into general, VSAN-mismatch and zone-merge groups, and each group produces at most
	 * one row. This method returns an empty array, not null, when nothing matched.
	 */
	static Object[][] addrowTrunkStatus(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		ArrayList reportList = new ArrayList();
		StringBuffer sb = new StringBuffer();
		Array arrayindices = new Array();
		Array arrayVsanIndices = new Array();
		Array arrayZoneIndices = new Array();
		StringBuffer sbVsan = new StringBuffer();
		StringBuffer sbZone = new StringBuffer();
		int type = ((Integer) param[0]).intValue();
		boolean checkTrunkVsanMatchIsolation = ((Boolean) param[2]).booleanValue();

		for(int i = 0; i < vbl.size(); i++) {
			int OperStatusCause = vbl.intValue(i);
			SnmpVarBind vb = vbl.getVb(i);

			// Causes 2, 12 and 29 are skipped; unlike addrowInterface, cause 0 is not.
			if(OperStatusCause != 2 && OperStatusCause != 12 && OperStatusCause != 29) {
				int[] oid = vb.getOid().getValue();
				// Despite its name this holds the last sub-identifier, the VSAN; entries for VSAN
				// 4094 are ignored.
				int ifIndex = oid[oid.length -1];
				if(ifIndex != 4094){
					if (OperStatusCause == FcIfOperStatusReason_vsanMismatchIsolation){
						// With the flag off, mismatch entries are dropped rather than falling into
						// the general group.
						if (checkTrunkVsanMatchIsolation){
							if(sbVsan.length() != 0) sbVsan.append(",");
							// Description entries read "<interface name>.VSAN<n>". Example: an OID
							// ending in X, 10 adds the name of interface X followed by ".VSAN10",
							// together with the index pair {X, 10}.
							sbVsan.append(node.ifIndexToName(oid[oid.length-2]));
							sbVsan.append(".VSAN");
							sbVsan.append(oid[oid.length-1]);
							int indices[] = new int[2];
							indices[0] = oid[oid.length-2];
							indices[1] = oid[oid.length-1];
							arrayVsanIndices.addElement(indices);
						}
					}
					else if (OperStatusCause == FcIfOperStatusReason_zoneMergeFailureIsolation){
						if(sbZone.length() != 0) sbZone.append(",");
						sbZone.append(node.ifIndexToName(oid[oid.length-2]));
						sbZone.append(".VSAN");
						sbZone.append(oid[oid.length-1]);
						int indices[] = new int[2];
						indices[0] = oid[oid.length-2];
						indices[1] = oid[oid.length-1];
						arrayZoneIndices.addElement(indices);
					}
					else {
						if(sb.length() != 0) sb.append(",");
						sb.append(node.ifIndexToName(oid[oid.length-2]));
						sb.append(".VSAN");
						sb.append(oid[oid.length-1]);
						int indices[] = new int[2];
						indices[0] = oid[oid.length-2];
						indices[1] = oid[oid.length-1];
						arrayindices.addElement(indices);
					}
				}
			}
		}

		if(arrayindices.size() != 0) {
			Object[] row = new Object[3];

			row[0] = node.toString();
			row[1] = (type == 1 ? "Physical Trunk Failure" : "Logical Trunk Failure");

			// The collected int[] pairs are copied into an int[][], so each row carries one
			// {ifIndex, vsan} pair per entry.
			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(),
					(int[][])arrayindices.toArray(new int[arrayindices.size()][]),
					(type == 1 ? "InterfaceISLTrunkStatus" : "InterfacePCTrunkStatus"),
							null, sb.toString());

			reportList.add(row);
		}
		
		if(arrayVsanIndices.size() != 0) {
			Object[] row = new Object[3];

			row[0] = node.toString();
			row[1] = (type == 1 ? "Physical vsanMatchIsolation Trunk Failure" : "Logical vsanMatchIsolation Trunk Failure");

			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(),
					(int[][])arrayVsanIndices.toArray(new int[arrayVsanIndices.size()][]),
					(type == 1 ? "InterfaceISLTrunkStatus" : "InterfacePCTrunkStatus"),
							null, sbVsan.toString());

			reportList.add(row);
		}
		
		if(arrayZoneIndices.size() != 0) {
			Object[] row = new Object[3];

			row[0] = node.toString();
			row[1] = (type == 1 ? "Physical Zone Merge Trunk Failure" : "Logical Zone Merge Trunk Failure");

			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(),
					(int[][])arrayZoneIndices.toArray(new int[arrayZoneIndices.size()][]),
					(type == 1 ? "InterfaceISLTrunkStatus" : "InterfacePCTrunkStatus"),
							null, sbZone.toString());

			reportList.add(row);
		}

		return (Object[][]) reportList.toArray(new Object[reportList.size()][]);
	}

	/**
	 * A varbind value of 2 marks a suspended VSAN. The VSAN number is the last OID sub-identifier,
	 * and 4094 is skipped. The detail carries one single-element index per VSAN and a null
	 * description; sb is used here only to test whether anything matched.
	 */
	static Object[][] addrowVsan(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		StringBuffer sb = new StringBuffer();
		Array vsanIndices = new Array();

		for(int i = 0; i < vbl.size(); i++) {
			SnmpVarBind vb = vbl.getVb(i);
			int adminState = vbl.intValue(i);

			if(adminState == 2) {
				int[] oid = vb.getOid().getValue();
				int ifIndex = oid[oid.length -1];
				if(ifIndex != 4094){
					if(sb.length() != 0) sb.append(",");
					sb.append(ifIndex);
					vsanIndices.addElement( new Integer(ifIndex));
				}
			}
		}

		if(sb.length() != 0) {
			Object[] row = new Object[3];
			row[0] = node.toString();
			row[1] = SHA_VSAN_SUSPENDED;

			int[][] theIndices = new int[vsanIndices.size()][1];
			for (int i = 0; i < vsanIndices.size(); i++)
				theIndices[i][0] = ((Integer)vsanIndices.elementAt(i)).intValue();
			
			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), theIndices, "physicalVsanTab", "vsan", null);

			return new Object[][] {row};
		} else {
			return null;
		}
	}

	/**
	 * States 11 and 12 count as down; each matching VSAN other than 4094 becomes "VSAN<n>" in the
	 * comma list and a one-element index.
	 */
	static Object[][] addrowDmState(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		StringBuffer sb = new StringBuffer();
		Array arrayindices = new Array();

		for(int i = 0; i < vbl.size(); i++) {
			SnmpVarBind vb = vbl.getVb(i);
			int state = vbl.intValue(i);

			if(state == 11 || state == 12) {
				int[] oid = vb.getOid().getValue();
				int vsan = oid[oid.length -1];
				if (vsan!=4094){
					if(sb.length() != 0) sb.append(",");
					sb.append("VSAN"+vsan);
					arrayindices.addElement(new Integer(vsan));
				}
			}
		}

		if(sb.length() != 0) {
			Object[] row = new Object[3];
			row[0] = node.toString();
			row[1] = "Domain Mgr Down";
			int[][] theIndices = new int[arrayindices.size()][1];
			for (int i = 0; i < arrayindices.size(); i++)
			{
				// The stored Integer is auto-unboxed into the int slot.
				theIndices[i][0] = (Integer)(arrayindices.elementAt(i));
			}
			
			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), theIndices, "dmTab", "dmRunning", sb.toString());

			return new Object[][] {row};
		} else {
			return null;
		}
	}

	/**
	 * Roles 4 and 5 are reported. The OID ends in a VSAN followed by an interface index, the
	 * reverse of addrowTrunkStatus, and the interface is named through the switch's SwitchBase.
	 * Example: an OID ending in 10, X gives "VSAN10.<name of X>" and index {10, X}.
	 */
	static Object[][] addrowDmRole(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		StringBuffer sb = new StringBuffer();
		Array arrayindices = new Array();

		for(int i = 0; i < vbl.size(); i++) {
			SnmpVarBind vb = vbl.getVb(i);
			int role = vbl.intValue(i);

			if(role == 4 || role == 5) {
				int[] oid = vb.getOid().getValue();
				int vsan = oid[oid.length - 2];
				int ifIndex = oid[oid.length - 1];

				if(sb.length() != 0) sb.append(",");
				sb.append("VSAN" + vsan + ".");
				sb.append(((SwitchBase)node.getBaseObject()).ifIndexToName(ifIndex));

				int indices[] = new int[2];
				indices[0] = oid[oid.length-2];
				indices[1] = oid[oid.length-1];
				arrayindices.addElement(indices);
			}
		}

		if(sb.length() != 0) {
			Object[] row = new Object[3];
			row[0] = node.toString();
			row[1] = "Domain Mgr I/f down or isolated";

			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(),
					(int[][])arrayindices.toArray(new int[arrayindices.size()][]),
					"InterfaceISLDmIf",
					null, sb.toString());

			return new Object[][] {row};
		} else {
			return null;
		}
	}

	/**
	 * Any positive reject count reports the VSAN taken from the last OID sub-identifier. Unlike
	 * every other method here, row[2] is the StringBuffer itself rather than an
	 * SmHealthAnalysisDetail, so consumers of this row must not cast it to the detail type.
	 */
	static Object[][] addrowNameServer(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		StringBuffer sb = new StringBuffer();

		for(int i = 0; i < vbl.size(); i++) {
			SnmpVarBind vb = vbl.getVb(i);
			long rejs = vbl.longValue(i);

			if(rejs > 0) {
				int[] oid = vb.getOid().getValue();
				int vsan = oid[oid.length -1];
				if(sb.length() != 0) sb.append(",");
				sb.append("VSAN"+vsan);
			}
		}

		if(sb.length() != 0) {
			Object[] row = new Object[3];
			row[0] = node.toString();
			row[1] = "Name Server Rejects > 0";
			row[2] = sb;
			return new Object[][] {row};
		} else {
			return null;
		}
	}

	/**
	 * Reads the varbinds in groups of three reject counters per VSAN. A VSAN is listed if any of
	 * the three is positive, and its number is taken from the OID of the first varbind in the
	 * group.
	 */
	static Object[][] addrowRSCN(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		StringBuffer sb = new StringBuffer();
		Array arrayIndices = new Array();

		// i+1 and i+2 are read with no bound check, so the list must hold whole groups of three.
		for(int i = 0; i < vbl.size(); i+=3) {
			long rscnReqRej = vbl.longValue(i);
			long swRscnReqRej = vbl.longValue(i+1);
			long scrRej = vbl.longValue(i+2);

			if(rscnReqRej > 0 || swRscnReqRej > 0 || scrRej > 0) {
				SnmpVarBind vb = vbl.getVb(i);
				int[] oid = vb.getOid().getValue();
				int vsan = oid[oid.length -1];
				if(sb.length() != 0) sb.append(",");
				sb.append("VSAN"+vsan);
				arrayIndices.addElement(new Integer(vsan));
			}
		}

		if(sb.length() != 0) {
			Object[] row = new Object[3];
			row[0] = node.toString();
			row[1] = "RSCN Rejects > 0";
			
			int[][] theIndices = new int[arrayIndices.size()][1];
			for (int i = 0; i < arrayIndices.size(); i++)
				theIndices[i][0] = (Integer)arrayIndices.elementAt(i);
			
			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), theIndices, "fcAdvTab", "rscn", sb.toString());

			return new Object[][] {row};
		} else {
			return null;
		}
	}

	/**
	 * Varbinds 0 and 1 are available-WWN counts, and a row is produced when either is zero.
	 * Example: both zero gives "Type1,Type2&5". The index is the first sub-identifier of the given
	 * index OID, wrapped as a one-row int[][].
	 */
	static Object[][] addrowWwn(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		long availWwnsType1 = vbl.longValue(0);
		long availWwnsTypeOther = vbl.longValue(1);

		if(availWwnsType1 == 0 || availWwnsTypeOther == 0) {
			Object[] row = new Object[3];
			row[0] = node.toString();
			row[1] = "WWN Mgr Empty";

			StringBuffer sb = new StringBuffer();

			if(availWwnsType1 == 0) {
				sb.append("Type1,");
			}

			if(availWwnsTypeOther == 0) {
				sb.append("Type2&5");
			}

			int[] indices = new int[1];
			indices[0] = index.getValue()[0];
			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), new int[][] {indices}, "wwnMgr", null, sb.toString());
			return new Object[][] {row};
		} else {
			return null;
		}
	}
	/**
	 * A positive reject counter per VSAN, the same test as addrowNameServer, but this row carries
	 * a full detail object with one index per VSAN.
	 */
	static Object[][] addrowZoneRej(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		StringBuffer sb = new StringBuffer();
		Array arrayIndices = new Array();

		for(int i = 0; i < vbl.size(); i++) {
			SnmpVarBind vb = vbl.getVb(i);
			long rejs = vbl.longValue(i);

			if (rejs > 0) {
				int[] oid = vb.getOid().getValue();
				int vsan = oid[oid.length - 1];
				if (sb.length() != 0) sb.append(",");
				sb.append("VSAN" + vsan);
				arrayIndices.addElement(new Integer(vsan));
			}
		}

		if(sb.length() != 0) {
			Object[] row = new Object[3];
			row[0] = node.toString();
			row[1] = "Zone Server Rejects > 0";

			int[][] theIndices = new int[arrayIndices.size()][1];
			for (int i = 0; i < arrayIndices.size(); i++)
				theIndices[i][0] = (Integer)arrayIndices.elementAt(i);

			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), theIndices, "zoneStats", null, sb.toString());

			return new Object[][] {row};
		} 
		else {
			return null;
		}
	}
	
	/**
	 * Varbind 0 is the flash size and varbind 1 the free space; the percentage is computed in
	 * double and truncated. Example: size 1000 with 95 free gives 9 and a row, while 100 free
	 * gives 10 and no row. A size of 0 makes the division non-finite: with 0 free, NaN casts to 0
	 * and a row is reported; with more than 0 free, it casts to Integer.MAX_VALUE and no row is
	 * reported.
	 */
	static Object[][] addrowFlashFreeSpace(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		long flashsize = vbl.longValue(0);
		long freeSpace = vbl.longValue(1);
		int freePercent = (int) ((freeSpace * 100.0)/(flashsize));
		
		if ( freePercent < 10 ){
			Object[] row = new Object[3];
			row[0] = node.toString();
			row[1] = "BootFlash Free Space";
			String err = "< 10%";
			// The detail index is the fixed pair {1,1}, independent of the given index OID.
			int flashIndex[][]= {{1,1}};
			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), flashIndex, "utilization", null, err);
			return new Object[][] {row};
		} else {
			return null;
		}
	}

	/**
	 * Only the first varbind is read; a value of 1 produces the warning, and any other value
	 * produces nothing.
	 */
	static Object[][] addrowLicenseViolate(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		if (vbl.intValue(0)==1){
			Object[] row = new Object[3];
			row[0] = node.toString();
			row[1] = "License Warning";
			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), "licenseMgrTab", "lmFeatureUsage", "Violation or Grace Period < 30 days");
			return new Object[][] {row};
		} else {
			return null;
		}
	}

	/**
	 * Any congestion state other than 1 adds the interface index, the last OID sub-identifier. The
	 * indices go both to SnmpIntList.toString, with the switch base cast to IfIndexIf, for the
	 * text, and into one-element index rows.
	 */
	static Object[][] addrowFccViolation(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		Array ifIndices = new Array();

		for(int i = 0; i < vbl.size(); i++) {
			SnmpVarBind vb = vbl.getVb(i);
			int congStates = vbl.intValue(i);

			if(congStates != 1) 
			{
				int[] oid = vb.getOid().getValue();
				int ifIndex = oid[oid.length - 1];
				ifIndices.addElement(new Integer(ifIndex));
			}
		}

		if(ifIndices.size() != 0) {
			Object[] row = new Object[3];
			row[0] = node.toString();
			row[1] = "FCC Congestion";

			int[] iList = new int[ifIndices.size()];
			for (int i=0; i<ifIndices.size(); i++)
				iList[i] = ((Integer)ifIndices.elementAt(i)).intValue();

			String strErrs = SnmpIntList.toString(iList, (IfIndexIf) node.getBaseObject(), true);

			int[][] theIndices = new int[ifIndices.size()][1];
			for (int i=0; i<ifIndices.size(); i++)
				theIndices[i][0] = ((Integer)ifIndices.elementAt(i)).intValue();
			
			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), theIndices, "fccTab", "fccStats", strErrs);
			return new Object[][] {row};
		} else {
			return null;
		}
	}

	/**
	 * Any non-zero denial count records the last three OID sub-identifiers as the index, and the
	 * middle one is treated as the VSAN.
	 */
	static Object[][] addrowPsmPort(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		Array arrayIndices = new Array();
		StringBuffer vsans = new StringBuffer();
		int curVsan = 0;

		for(int i = 0; i < vbl.size(); i++) {
			SnmpVarBind vb = vbl.getVb(i);
			int denialCnt = vbl.intValue(i);

			if (denialCnt != 0) 
			{
				int[] oid = vb.getOid().getValue();
				int[] indices = new int[3];
				indices[0] = oid[oid.length-3];
				indices[1] = oid[oid.length-2];
				indices[2] = oid[oid.length-1];
				
				SmHAIndex haindex = new SmHAIndex(indices);
				arrayIndices.addElement(haindex);

				// list a VSAN once per run of consecutive entries for it,
				// rather than once per violating port
				if ( curVsan != indices[1] ){
					curVsan = indices[1];
					if(vsans.length() != 0) 
						vsans.append(",");
					vsans.append("VSAN"+indices[1]);
				}
			}
		}
		
		if(arrayIndices.size() != 0) 
		{
			Object[] row = new Object[3];
			row[0] = node.toString();
			row[1] = "Port Security Violation Count > 0";
			
			// The index width is taken from the first entry; every entry built above has three
			// sub-identifiers, so all rows have the same width.
			SmHAIndex haindex = (SmHAIndex)arrayIndices.elementAt(0);
			int indexLen = haindex._index.length;
			int[][] theIndices = new int[arrayIndices.size()][indexLen];
			for (int i = 0; i < arrayIndices.size(); i++)
			{
				haindex = (SmHAIndex) arrayIndices.elementAt(i);
				for (int j=0; j<indexLen; j++)
					theIndices[i][j] = haindex._index[j];
			}

			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), theIndices, "portSecurityManagerTab", "psmPortViolations", vsans.toString());
			return new Object[][] {row};
		} else {
			return null;
		}
	}

	/**
	 * Same scan as addrowPsmPort, producing a row with the same title, tab, subcommand and VSAN
	 * text rules.
	 */
	static Object[][] addrowPsmFabric(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		Array arrayIndices = new Array();
		StringBuffer vsans = new StringBuffer();
		int curVsan = 0;

		for(int i = 0; i < vbl.size(); i++) {
			SnmpVarBind vb = vbl.getVb(i);
			int denialCnt = vbl.intValue(i);

			if (denialCnt != 0) 
			{
				int[] oid = vb.getOid().getValue();
				int[] indices = new int[3];
				indices[0] = oid[oid.length-3];
				indices[1] = oid[oid.length-2];
				indices[2] = oid[oid.length-1];
				
				SmHAIndex haindex = new SmHAIndex(indices);
				arrayIndices.addElement(haindex);

				// list a VSAN once per run of consecutive entries for it,
				// rather than once per violating entry
				if ( curVsan != indices[1] ){
					curVsan = indices[1];
					if(vsans.length() != 0) vsans.append(",");
					vsans.append("VSAN"+indices[1]);
				}
			}
		}
		if(arrayIndices.size() != 0) 
		{
			Object[] row = new Object[3];
			row[0] = node.toString();
			row[1] = "Port Security Violation Count > 0";
			
			SmHAIndex haindex = (SmHAIndex)arrayIndices.elementAt(0);
			int indexLen = haindex._index.length;
			int[][] theIndices = new int[arrayIndices.size()][indexLen];
			for (int i = 0; i < arrayIndices.size(); i++)
			{
				haindex = (SmHAIndex) arrayIndices.elementAt(i);
				for (int j=0; j<indexLen; j++)
					theIndices[i][j] = haindex._index[j];
			}

			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), theIndices, "portSecurityManagerTab", "psmPortViolations", vsans.toString());
			return new Object[][] {row};
		} else {
			return null;
		}
	}

	/**
	 * Any non-zero auth-failure count adds the interface index from the last OID sub-identifier,
	 * formatted like addrowFccViolation.
	 */
	static Object[][] addrowFcspAuthFailure(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		Array ifIndices = new Array();

		for(int i = 0; i < vbl.size(); i++) {
			SnmpVarBind vb = vbl.getVb(i);
			int authFailCnt = vbl.intValue(i);

			if(authFailCnt != 0) 
			{
				int[] oid = vb.getOid().getValue();
				int ifIndex = oid[oid.length - 1];
				ifIndices.addElement(new Integer(ifIndex));
			}
		}

		if(ifIndices.size() != 0) {
			Object[] row = new Object[3];
			row[0] = node.toString();
			row[1] = "FC-SP AuthFailed Count > 0";

			int[] iList = new int[ifIndices.size()];
			for (int i=0; i<ifIndices.size(); i++)
				iList[i] = ((Integer)ifIndices.elementAt(i)).intValue();

			String strErrs = SnmpIntList.toString(iList, (IfIndexIf) node.getBaseObject(), true);

			int[][] theIndices = new int[ifIndices.size()][1];
			for (int i=0; i<ifIndices.size(); i++)
				theIndices[i][0] = ((Integer)ifIndices.elementAt(i)).intValue();
			
			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), theIndices, "InterfaceFcsp", null, strErrs);
			return new Object[][] {row};
		} else {
			return null;
		}
	}

	/**
	 * Each entry with merge status 3 is decoded from its OID. After the cfsMergeStatusValue prefix
	 * of length L, position L holds a length n, the n sub-identifiers after it are the feature
	 * name, and position L+1+n holds the scope. Physical-scope features produce one row per
	 * distinct name. VSAN-scope features produce one row per name, listing all of its failing
	 * VSANs.
	 */
	static Object[][] addrowCfsMergeFailure(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		ArrayList responseData = new ArrayList();
		HashMap physicalFeatureNames = new HashMap();
		HashMap logicalFeatureNames2VsanIds = new HashMap();

		for(int i = 0; i < vbl.size(); i++) {
			SnmpVarBind vb = vbl.getVb(i);
			int mergeStatus = vbl.intValue(i);
			if (mergeStatus == CFS_MERGE_STATUS_FAILURE) {
				int[] oid = vb.getOid().getValue();
				// Default name decoding, kept as-is for the physical scope.
				String featureName = SnmpString.toString(oid, _cfsMergeStatusValueOid.length+1, oid.length-1);
				// Example: if oid[L] is 3, the name occupies positions L+1 to L+3 and the scope is
				// read at L+4.
				int cfsScope = oid[_cfsMergeStatusValueOid.length + 1 + oid[_cfsMergeStatusValueOid.length]];
				if (cfsScope == CiscoCFSScopeType_VSAN) {
					// logical scope
					featureName = SnmpString.toString(oid, _cfsMergeStatusValueOid.length+1, _cfsMergeStatusValueOid.length+1+oid[_cfsMergeStatusValueOid.length]);
					StringBuffer vsanIds = null;
					if(logicalFeatureNames2VsanIds.get(featureName) == null) {
						vsanIds = new StringBuffer();
						logicalFeatureNames2VsanIds.put(featureName, vsanIds);
					} else {
						vsanIds = (StringBuffer) logicalFeatureNames2VsanIds.get(featureName);
					}
					
					// add vsan id to logical features vsan list
					if(vsanIds != null) {
						// The last four sub-identifiers form the VSAN id; each is masked to a byte
						// and combined most significant first. Example: 0, 0, 1, 2 gives 258.
						int vsanId = ((oid[oid.length-4] & 0xFF) << 24 ) + ((oid[oid.length-3] & 0xFF) << 16) + ((oid[oid.length-2] & 0xFF) << 8) + (oid[oid.length-1] & 0xFF);
						if(vsanIds.length() != 0) vsanIds.append(",");
						vsanIds.append("VSAN"+vsanId);
					}
				} else {
					// physical scope
					if(physicalFeatureNames.get(featureName) == null)
						physicalFeatureNames.put(featureName, featureName);
				}
			}
		}
		
		// HashMap key order is unspecified, so the order of these rows across features is not
		// fixed.
		if (physicalFeatureNames.size() != 0) {
			Iterator it = physicalFeatureNames.keySet().iterator();
			while(it.hasNext()) {
				String physicalFeatureName = (String)it.next();
				Object[] row = new Object[3];
				row[0] = node.toString();
				row[1] = "CFS Merge Failure";
				row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), "deviceAliasTab", null, physicalFeatureName);
				responseData.add(row);
			}
		}
		
		if (logicalFeatureNames2VsanIds.size() != 0) {
			Iterator it = logicalFeatureNames2VsanIds.keySet().iterator();
			while(it.hasNext()) {
				String logicalFeatureName = (String)it.next();
				StringBuffer vsanIds = (StringBuffer)logicalFeatureNames2VsanIds.get(logicalFeatureName);
				Object[] row = new Object[3];
				row[0] = node.toString();
				row[1] = "CFS Merge Failure";
				// The description is the feature name, a colon, then the comma-joined "VSAN<n>"
				// list gathered for that name.
				String descr = logicalFeatureName + ":" + vsanIds.toString();
				row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), "deviceAliasTab", null, descr);
				responseData.add(row);
			}
		}

		if (responseData.size() > 0) {
			return (Object[][]) responseData.toArray(new Object[responseData.size()][]);
		} else {
			return null;
		}		
	}

	static Object[][] addrowZoneSetStatus(VarBindList vbl, SwitchImpl node, SnmpOID index, Object[] param) {
		Array arrayIndices = new Array();
		StringBuffer vsans = new StringBuffer();

		for(int i = 0; i < vbl.size(); i++) {
			SnmpVarBind vb = vbl.getVb(i);
			int zonesetActivateStatus = vbl.intValue(i);

			if(zonesetActivateStatus == 2 || zonesetActivateStatus == 4) 
			{
				int[] oid = vb.getOid().getValue();
				int[] indices = new int[1];
				indices[0] = oid[oid.length-1];
				arrayIndices.addElement(indices);
				if (vsans.length() != 0) 
					vsans.append(",");
				vsans.append("VSAN"+indices[0]);
			}
		}

		if(arrayIndices.size() != 0) {
			Object[] row = new Object[3];
			row[0] = node.toString();
			row[1] = "ZoneSet Activate Failure";
			
			int[][] theIndices = new int[arrayIndices.size()][1];
			for (int i = 0; i < arrayIndices.size(); i++)
				theIndices[i][0] = ((int[])arrayIndices.elementAt(i))[0];

			row[2] = new SmHealthAnalysisDetail(node.getInetAddress(), node.getBase(), theIndices, "zonesetMemberReport",
												"zoneActStatus", vsans.toString());
			return new Object[][] {row};
		} else {
			return null;
		}
	}

    /**
     * vbl and node are parallel arrays with one entry per fabric switch. vbl[i] holds one varbind
     * per entry of SwitchHealthCheckLogic.CfsFeatureList, in the same order, followed by the
     * global CFS flag at index CfsFeatureList.length.
     */
    static Object[][] addrowCfsFeatureStatus(VarBindList[] vbl, SwitchImpl[] node, SnmpOID index, Object[] param) {
    	ArrayList responseData = new ArrayList();
		int[] globalCfsOid = SwitchHealthCheckLogic.CFS_GLOBAL_OID;
		Object[][] cfsFeatureListQueried = SwitchHealthCheckLogic.CfsFeatureList;
		HashMap globalCfsDisabled = new HashMap();
		// Makes the global CFS rows appear at most once, at the first feature that shows a
		// mismatch.
		Boolean hasGlobalFlagBeenChecked = false;
    	
		// A feature is reported only on the switches where it is disabled, and only when at least one
		// other switch in the fabric has it enabled.
		// NPV switches where the feature is not available are skipped when the feature does not support NPV.
    	for (int featureIndex=0; featureIndex<cfsFeatureListQueried.length; featureIndex++)
    	{
    		// For each feature, switches are sorted by value: 3 into the CFS-disabled list, 2 into
    		// the enabled list, and 0 into either the NPV-skipped list or the feature-disabled
    		// list.
    		ArrayList<SwitchImpl> switchesWithCFSDisabledFeature = new ArrayList<SwitchImpl>();
    		ArrayList<SwitchImpl> switchesFeatureDisabled = new ArrayList<SwitchImpl>();
    		ArrayList<SwitchImpl> switchesWithCFSEnabledFeature = new ArrayList<SwitchImpl>();
    		ArrayList<SwitchImpl> npvSwitchesSkippedAsFeatureNotSupported = new ArrayList<SwitchImpl>();
    		
    		// iterate through all switches and find who has cfs as enabling and who doesn't
			for(int i = 0; i < node.length; i++) {
				SwitchImpl nextNode = node[i];
				SnmpVarBind vb = vbl[i].getVb(featureIndex);
				int value = vb.intValue();
				if (value==FEATURE_DISABLED)
					switchesWithCFSDisabledFeature.add(nextNode);
				else if (value==FEATURE_NA)
				{
					// An NPV switch with value 0 is skipped only when the feature's NPV-supported
					// column is false; otherwise it is treated as having the feature disabled.
					if (nextNode.isNpvEnabled() && !((Boolean)cfsFeatureListQueried[featureIndex][SwitchHealthCheckLogic.CFS_FEATURE_NPV_SUPPORTED]).booleanValue())
						npvSwitchesSkippedAsFeatureNotSupported.add(nextNode);
					else
						switchesFeatureDisabled.add(nextNode);
				}
				else if (value==FEATURE_ENABLED)
					switchesWithCFSEnabledFeature.add(nextNode);
			}
				

			// go through and list all cases as a problem if some switch in the list shows feature as disabled,
			//    and another switch shows feature enabled
			if (switchesWithCFSEnabledFeature.size()!=0 &&
					switchesWithCFSEnabledFeature.size() + npvSwitchesSkippedAsFeatureNotSupported.size() < node.length)
			{
				// The mismatch test above needs at least one enabled switch, and enabled plus
				// skipped switches must be fewer than node.length. Example: three switches with
				// values 2, 3, 0 (non-NPV) give 1 + 0 < 3, so the second gets a CFS row and the
				// third a feature row; all three at 2 give 3 < 3 and no rows.
				for (SwitchImpl nextNode : switchesWithCFSDisabledFeature)
				{
					Object[] row = new Object[3];
					row[0] = nextNode;
					row[1] = cfsFeatureListQueried[featureIndex][SwitchHealthCheckLogic.CFS_FEATURE_LIST_NAME] + " CFS";
					String descr = "Disabled, but at least one other switch in the fabric has this enabled.";
					String tabName = (String)cfsFeatureListQueried[featureIndex][SwitchHealthCheckLogic.CFS_FEATURE_LIST_DETAIL_TAB];
					String subCommand = (String)cfsFeatureListQueried[featureIndex][SwitchHealthCheckLogic.CFS_FEATURE_LIST_CFS_COMMAND];
					row[2] = new SmHealthAnalysisDetail(nextNode.getInetAddress(), nextNode.getBase(), tabName, subCommand, descr);
					responseData.add(row);
				}
				
				for (SwitchImpl nextNode : switchesFeatureDisabled)
				{
					Object[] row = new Object[3];
					row[0] = nextNode;
					// The feature row uses the control-command column, where the CFS row above
					// uses the CFS-command column.
					row[1] = cfsFeatureListQueried[featureIndex][SwitchHealthCheckLogic.CFS_FEATURE_LIST_NAME];
					String tabName = (String)cfsFeatureListQueried[featureIndex][SwitchHealthCheckLogic.CFS_FEATURE_LIST_DETAIL_TAB];
					String subCommand = (String)cfsFeatureListQueried[featureIndex][SwitchHealthCheckLogic.CFS_FEATURE_LIST_CTRL_COMMAND];
					String descr = "Feature disabled, but at least one other switch in the fabric has the CFS enabled.";
					
					row[2] = new SmHealthAnalysisDetail(nextNode.getInetAddress(), nextNode.getBase(), tabName, subCommand, descr);
					responseData.add(row);
				}
			

				// global CFS is not feature specific, so it is checked across the switches only once
				if (!hasGlobalFlagBeenChecked)
				{
					for(int i = 0; i < node.length; i++)
					{
						SwitchImpl nextNode = node[i];
						// The global flag sits directly after the per-feature varbinds in each
						// switch's list.
						SnmpVarBind vb = vbl[i].getVb(cfsFeatureListQueried.length);
						int value = vb.intValue();
						if (value==CFS_GLOBAL_DISABLED)
						{
							Object[] row = new Object[3];
							row[0] = nextNode;
							row[1] = "Global CFS";
							String descr = "Disabled, but at least one switch in the fabric is using CFS for a feature.";
							String tabName = (String)cfsFeatureListQueried[featureIndex][SwitchHealthCheckLogic.CFS_FEATURE_LIST_DETAIL_TAB];
							row[2] = new SmHealthAnalysisDetail(nextNode.getInetAddress(), nextNode.getBase(), "CFSTab", null, descr);
							responseData.add(row);
						}
						
					}
					hasGlobalFlagBeenChecked = true;
				}
			}
		}
		if (responseData.size() > 0) {
			return (Object[][]) responseData.toArray(new Object[responseData.size()][]);
		} else {
			return null;
		}		
	}


}
