package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.mds.zm.AbstractZone;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneAlias;
import com.cisco.dcbu.lib.mds.zm.ZoneData;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EnforcedZoneMember;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.SmZoneMember;

import java.util.ArrayList;

/**
 * Table model that builds the conversion rows for the members
 * of the given zones and aliases.
 */
class ConversionTableModel extends KTableModel {
	private ArrayList _zones = null;
	private ZoneData _pool = null;
	private Array _data = null;
	private String[] _headers = {"Zone/Alias", "Type", "Member ID", "End Ports", "Action"};

	/**
	 * Constructs the model from the members of the given zones.
	 * @param vsan Vsan the VSAN of the zones.
	 * @param zones ArrayList the zones and aliases whose members are listed.
	 * @param pool ZoneData the zone data used to look up members.
	 */
	public ConversionTableModel(Vsan vsan, ArrayList zones, ZoneData pool) {
		this._zones = zones;
		this._pool = pool;
		_data = getConversionData();
		setData(_data);
		setHeaders(_headers);
	}

	/**
	 * One row per zone member; alias members are expanded into their own members, with the alias
	 * as the row context.
	 */
	private Array getConversionData() {
		Array array = new Array(_zones.size());
		for (int i = 0; i < _zones.size(); i++) {
			AbstractZone context = (AbstractZone)_zones.get(i);
			ArrayList members = null;
			if (context.isZone()) {
				members = _pool.getZoneMembers((Zone)context);
			} else if (context.isAlias()){
				members = _pool.getAliasMembers((ZoneAlias)context);
			} else {
				// A context that is neither a zone nor an alias adds no rows.
				members = new ArrayList();
			}
			// Build row data. View Members can be device alias, pWWN.
			for (int j = 0; j < members.size(); j++) {
				AbstractZone az = (AbstractZone)members.get(j);
				ArrayList alMem = null;
				if (az.isAlias()) {
					alMem = _pool.getAliasMembers((ZoneAlias)az);
					for (int k = 0; k < alMem.size(); k++){
						// Duplicate checks for alias members run against the alias's member list,
						// not the zone's.
						Object[] row = buidZoneMemberDataRow((SmZoneMember)alMem.get(k), az, alMem);
						if (row != null) {
							array.addElement(row);
						}
					}
				} else if (az.isZoneMember()) {
					Object[] row = buidZoneMemberDataRow((SmZoneMember)members.get(j), context, members);
					if (row != null) {
						array.addElement(row);
					}
				}
			}
		}

		// Drop rows whose member appears again in a later row.
		Array modArray = new Array();
		// The last occurrence is kept: rows for members A, B, A become B, A. The check is
		// quadratic in the row count.
		for (int i = 0; i < array.size(); i++) {
			boolean matched = false;
			Object[] srcRow = (Object[])array.elementAt(i);
			// Slot 6 holds the member itself, outside the five visible columns.
			SmZoneMember srcMem = (SmZoneMember)srcRow[6];
			for (int j = i + 1; j < array.size(); j++) {
				Object[] dstRow = (Object[])array.elementAt(j);
				SmZoneMember dstMem = (SmZoneMember)dstRow[6];
				if (srcMem.equalsSnmpIndex(dstMem)) {
					matched = true;
					break;
				}
			}
			if (!matched) {
				modArray.addElement(srcRow);
			}
		}			
		return modArray;
	}

	private Object[] buidZoneMemberDataRow(SmZoneMember mem, AbstractZone context, ArrayList members) {
		int format = mem.getMemFormat();
		ArrayList ports =  null;
		
    	// Formats 2, 4, 6 and 7 use the attached end ports and format 3 uses the member's own end
    	// port. Any other format leaves ports null, so no row is built.
    	if(format == 2 || format == 7 || format == 4 || format == 6) {
    		ports = mem.getAttachedEndPorts();
    		if (ports == null)
    			ports = new ArrayList();
    	} else if (format == 3){
    		ports = new ArrayList();
			EndPort ep = mem.getEndPort();
			if (ep != null) {
				ports.add(mem.getEndPort());
			}
        }
    	
    	if (ports != null) {
			// Slots 0 to 4 match the headers, slot 5 stays null and slot 6 holds the member.
			Object[] row = new Object[7];
			row[0] = context;
			row[1] = EnforcedZoneMember.getConType(format);
			row[2] = (mem.getMemFormat() == 3) ? mem.getFcid(mem.getEndPort()) : mem.toString();
			// Computed before "N/A" is added, so there is one action for each real port.
			ArrayList whatToDo = getDuplicateInfo(context, members, ports);
			// If ports = null, add N/A.
			if (ports == null || ports.size() == 0) {
				if (ports == null) {
					ports = new ArrayList();
				}
				// ConvertWorker treats a list whose first entry is "N/A" as unattached.
				ports.add("N/A");
			}
			if (whatToDo == null || whatToDo.size() == 0) {
				if (whatToDo == null) {
					whatToDo = new ArrayList();
				}
				whatToDo.add("N/A");
			}
			
			// Which EndPort the WWN is attached to.
			row[3] = ports;
			// Action for each end port.
			row[4] = whatToDo;
			row[6] = mem;
			return row;
    	}
    	
    	return null;
	}
	
	/**
	 * One action per port in the same order: "N/A" when the port is already in members, otherwise
	 * "Add". Null or empty ports give an empty list.
	 */
	private ArrayList getDuplicateInfo(AbstractZone zone, ArrayList members, ArrayList ports) {
		ArrayList whatToDo = new ArrayList();
		
		if (ports != null && ports.size() != 0) {
			for (int i = 0; i < ports.size(); i++) {
				EndPort port = (EndPort)ports.get(i);
				if (exists(members, port)) {
					whatToDo.add("N/A");
				} else {
					whatToDo.add("Add");
				}
			}
		}
		return whatToDo;
	}	

	
	
	/**
	 * True only when some SmZoneMember in the list sits on the port and isMemberEndPort confirms
	 * it. A null list or port, or entries that are not SmZoneMember, never match.
	 */
	public static boolean exists(ArrayList existingMembers, EndPort port) {
		boolean exists = false;
		if (existingMembers != null && port != null) {
			for (int i = 0; i < existingMembers.size(); i++) {
				SmZoneMember member = null;
				if (existingMembers.get(i) instanceof SmZoneMember) {
					member = (SmZoneMember)existingMembers.get(i);
				}
				if (member != null && member.getEndPort() != null &&
					member.getEndPort().equals(port)) {
					// PWWNs sitting on that port exists in the zone.
					if (SmZoneMember.isMemberEndPort(port, existingMembers, 1)) {
						exists = true;
						break;						
					}
				}
			}
		}
		return exists;
	}
}
