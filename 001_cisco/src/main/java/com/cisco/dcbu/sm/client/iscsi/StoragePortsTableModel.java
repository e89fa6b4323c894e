package com.cisco.dcbu.sm.client.iscsi;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EnforcedZoneMember;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.DragTableModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * This class manages the layout of the table for the storage target ports.
 * 
 * <P>
 */
public class StoragePortsTableModel extends DragTableModel {
	
	/***************************************************************************************************
	 * Constant
	 **************************************************************************************************/
	static final String[] LABELS = { "Name", "Switch Interface", "FcId", "iSCSI Name" };

	/**
	 * These column indexes must match the order of LABELS.
	 */
	static final int SWITCHPORT = 1;
	static final int NAME = 0;
	static final int FCID = 2;
	protected static final int ISCSI_NAME = 3;

	/***************************************************************************************************
	 * Data
	 **************************************************************************************************/
	private Vsan _vsan;
	private Array _vsanPortList;
	private ArrayList _zonedPorts; // list of already zoned ports
	private ArrayList _targets; // list of iscsi targets

	/***************************************************************************************************
	 * Constructor
	 **************************************************************************************************/
	/**
	 * @param v
	 *            vsan the end ports are part of
	 * @param vsanPortList
	 *            list of VSANs that each endport must be a part of. If set to null, then
	 *            all VSANs are tested.
	 */
	public StoragePortsTableModel(Vsan v, Array vsanPortList) {
		_vsan = v;
		_vsanPortList = vsanPortList;
		setHeaders(LABELS);
	}

	/**
	 * Set the list of targets of this Initiator
	 * 
	 * @param targets
	 *            list of iSCSI Targets for whom the iSCSI names need to be looked up
	 */
	public void setTargetPorts(ArrayList targets) {
		_targets = targets;
	}

	public void updateData() {
		// Each row has one slot more than there are labels. With four labels, that gives five
		// slots.
		final int headerCount = LABELS.length + 1;

		// _vsan must be non-null here.
		ArrayList memberList = _vsan.getEndPorts(null);

		Array responseData = new Array();
		if (memberList != null) {
			for (int i = 0; i < memberList.size(); i++) {
				EndPort zmem = (EndPort) memberList.get(i);

				// Keeps only present target ports. A null _zonedPorts excludes nothing.
				if (zmem.isPresent() && zmem.isTarget() && (_zonedPorts == null || !_zonedPorts.contains(zmem))) {

					if (_vsan == null && _vsanPortList != null) {
						// We have the list of VSANs to look in so see if the port has one of these VSANs defined.
						Vsan v = zmem.getFirstVsan();
						if (_vsanPortList.findEquals(v) == -1) continue;
					}

					Object[] row = new Object[headerCount];
					row[NAME] = zmem;
					row[FCID] = zmem.getFcIdAsString();
					row[SWITCHPORT] = EnforcedZoneMember.getSwitchPort(zmem, 1, null, _vsan);
					// Subclasses can override setDeviceId to fill the last columns differently.
					setDeviceId(row, zmem);
					responseData.addElement(row);
				}
			}
		}
		setData(responseData);
		// Rows are sorted by the Name column.
		sort(0, true);
	}

	/**
	 * Default behavior is to set the iscsi name for this target.
	 */
	protected void setDeviceId(Object[] row, EndPort ep) {
		setIscsiName(row, ep);
	}

	/**
	 * Set the list of iSCSI names that correspond with the end port that corresponds with this
	 * target
	 * 
	 * @param row
	 *            row to add the list of iSCSI Names to
	 * @param ep
	 *            target endport
	 */
	private void setIscsiName(Object[] row, EndPort ep) {
		ArrayList name = new ArrayList();
		// Before setTargetPorts is called, each row gets an empty name list.
		if (_targets != null) {
			for (int i = 0; i < _targets.size(); i++) {
				IscsiDevice dev = (IscsiDevice) _targets.get(i);
				// Collects the name of every target whose pWWN matches, skipping duplicates.
				if (SnmpString.equals(dev._pWWN, ep.getPortWwn().getValue()) && !name.contains(dev._name)) name.add(dev._name);
			}
		}
		// Sorted so that the cell shows the names in a stable order.
		Collections.sort(name);
		row[ISCSI_NAME] = name;
	}

	/***************************************************************************************************
	 * Instance Methods
	 **************************************************************************************************/
	/**
	 * Return the row object corresponding to the specified end port
	 */
	public Object getRowObjectForEndPort(EndPort port) {
		for (int i = 0; i < getRowCount(); i++) {
			// Matches with equals, not identity. The row array itself is returned, so callers can
			// move it between tables.
			if (port.equals(getEndPort(i))) return getData().elementAt(i);
		}
		// Null when the port is not in this table.
		return null;
	}

	/**
	 * Get the EndPort member of row i
	 * 
	 * @param row
	 *            row number
	 */
	public EndPort getEndPort(int row) {
		return (EndPort) getValueAt(row, NAME);
	}

	/**
	 * Get the EndPort member rows
	 * 
	 * @param rows
	 *            array of row numbers
	 */
	EndPort[] getEndPorts(int[] rows) {
		EndPort[] endPorts = new EndPort[rows.length];
		for (int i = 0; i < rows.length; i++) {
			endPorts[i] = getEndPort(rows[i]);
		}
		return endPorts;
	}

	/**
	 * Set the VSAN based on which the port list must be displayed
	 * 
	 * @param vsan
	 */
	public void setVsan(Vsan vsan) {
		_vsan = vsan;
	}

	/**
	 * Set the zonedPorts
	 */
	public void setZonedPorts(ArrayList ports) {
		_zonedPorts = ports;
	}

	/*************************************************************************************************
	 * Methods required by DragTable
	 **************************************************************************************************/
	/**
	 * Return Endport at row i
	 */
	public Object getDragObject(int row) {
		// Reads the stored row directly, giving the same EndPort as getEndPort.
		return ((Object[]) getData().elementAt(row))[NAME];
	}

}
