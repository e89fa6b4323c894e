package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.SharedUtil;
import com.cisco.dcbu.lib.mds.renderers.SensorValueRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class EditSfpDiagPowerOnlyTable extends EditTable {

	int _Index[] = { FRUConstants.getSensorOffset(Discover
			.isSysVersionGreaterThanEqual("3.0(0)")) };

	static final int LOW_ALARM_COL = 2;
	static final int LOW_WARNING_COL = 3;
	static final int SENSOR_VAL_COL = 1;
	static final int HIGH_WARNING_COL = 4;
	static final int HIGH_ALARM_COL = 5;
	static final int RELATION_COL = 6;
	static final int TYPE_COL = 7;
	static final int SCALE_COL = 8;
	static final int ENT_INDEX_COL = 10;
	static final int MAJOR = 1;
	static final int MINOR = 2;
	static final int LESS_THAN = 1;
	static final int GREATER_THAN = 3;

	protected boolean is6_1_0_above = Discover.getSysVersionWithMinor()
			.compareTo("6.1(0)") >= 0;

	MibEnum[] _EntSensorScaleEnums = MibNode.get("entSensorScale").getEnums();

	/**
	 * Indexed by the entSensorScale enum value: 1 (yocto) gives -24, 9 (units) gives 0, 17 (yotta)
	 * gives 24. Slot 0 is only filler. For example, milli (8) gives -3.
	 */
	final static int[] Scale = { 0, -24, -21, -18, -15, -12, -9, -6, -3, 0, 3,
			6, 9, 12, 15, 18, 21, 24 };
	final static MibEnum[] SensorType = { new MibEnum("Voltage", 3),
			new MibEnum("Current", 5), new MibEnum("Temperature", 8),
			new MibEnum("Rx Power", 14), new MibEnum("Tx Power", 15) };

	public EditSfpDiagPowerOnlyTable(String[] vars) {
		super(vars);
	}

	private int getSensorIndex(int ifIndex) {

		final int slot = IfIndexUtil.ifIndex2Card(ifIndex);
		int newIndex = SharedUtil.getSensorIndex(is6_1_0_above, ifIndex,
				DmSystem.getCardTypes()[slot]);
		// Shifts the base sensor index to the Rx Power sensor minus one, a shift of 13. For
		// example, base 1000 gives 1013.
		newIndex += MibEnum.getValue(SensorType, "Rx Power") - 1;
		return newIndex;

	}

	protected int[] getIndex() {
		return new int[] { getSensorIndex(super.getIndex()[0]) };
	}

	protected int[] getMultipleIndex(int row) {
		return new int[] { getSensorIndex(super.getMultipleIndex(row)[0]) };
	}

	protected void updateTable() {
		super.updateTable();
	}

	protected void buildTable() {
		super.buildTable();
		_table.getColumnModel().getColumn(1).setCellRenderer(
				new SensorValueRenderer(LOW_WARNING_COL,
						HIGH_WARNING_COL,
						SENSOR_VAL_COL // sensor value col.
				));
	}

	protected void build() {
		super.build();
		// Removed from the view from the highest index down, so earlier removals don't shift the
		// later view positions. The values remain in each row for buildRow and postProcessing.
		_table.removeColumn(_table.getColumnModel().getColumn(SCALE_COL));
		_table.removeColumn(_table.getColumnModel().getColumn(TYPE_COL));
		_table.removeColumn(_table.getColumnModel().getColumn(RELATION_COL));
	}

	/**
	 * build one row entry in addition to super's job (skip given string for Oid)
	 */
	protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
		Object[] row = super.buildRow(pdu, responseOid, rowNo);

		// Type and scale are read before SENSOR_VAL_COL is overwritten below.
		String type = (String) row[TYPE_COL];

		int exp = Scale[MibEnum
				.getValue(_EntSensorScaleEnums, (String) row[SCALE_COL])];

		int current = ((SnmpInt) row[SENSOR_VAL_COL]).getValue();

		final int slot = SharedUtil.getSensorSlot(is6_1_0_above,
				((SnmpOID) row[0]).getValue()[0]);
		final int port = SharedUtil.getSensorPort(is6_1_0_above,
				((SnmpOID) row[0]).getValue()[0], slot);
		final int ifPort = IfIndexUtil.getPortEntity2If(port,
				DmSystem.getCardTypes()[slot]);
		final int lane = SharedUtil.getSensorLane(is6_1_0_above,
				((SnmpOID) row[0]).getValue()[0], slot, port);
		final int sens_type = SharedUtil.getSensorType(is6_1_0_above,
				((SnmpOID) row[0]).getValue()[0], slot, port, lane);
		final String sens_string = MibEnum.getLabel(SensorType, sens_type);

		// A zero reading on an Rx or Tx sensor is shown as "n/a".
		if (current == 0
				&& (sens_string.startsWith("Rx") || sens_string
						.startsWith("Tx"))) {
			row[SENSOR_VAL_COL] = "n/a";
		} else {
			// Negative exponents divide instead. For example, current 1234 with exp -3 gives
			// 1.234.
			row[SENSOR_VAL_COL] = exp >= 0 ? new Double((double) current
					* Math.pow(10, exp)) : (double) current
					/ Math.pow(10, -exp)
					+ " " + type;
		}

		// add the sensor entity index col. for reference only, we will be
		// using as hidden column
		Object[] newRow = new Object[row.length + 1];
		System.arraycopy(row, 0, newRow, 0, row.length);
		// postProcessing reads this back at ENT_INDEX_COL (10), which holds only when the super
		// row has 10 entries.
		newRow[newRow.length - 1] = row[0]; // sensor entity index

		// figure out what to display in interface column
		// ifindex will be in interface index format
		StringBuffer sb = new StringBuffer();
		int interfaceIndex = 0;
		if (isMultiple()) {
			interfaceIndex = super.getMultipleIndex(_multipleIndexNo)[0];
		} else {
			interfaceIndex = super.getIndex()[0];
		}
		int ifType = IfIndexUtil.getType(interfaceIndex);
		// Slot and port are 0-based here, so both get +1 to build the interface name. Lane 0 adds
		// no suffix, and other lanes are shown 1-based.
		int ifIndex = IfIndexUtil.nameToIfIndex(slot + 1, ifPort + 1, ifType);
		String ifName = Discover.getRoot().ifIndexToName(ifIndex);
		sb.append(ifName); // display slot, port as if name

		if (lane != 0) {
			sb.append(" lane ");
			sb.append(lane + 1);
		}

		sb.append(", ");
		sb.append(sens_string);

		newRow[0] = sb.toString(); // interface name, e.g. fc2/1 lane 2, Rx
		// Power
		return newRow;
	}

	protected boolean isEnd(int[] req, SnmpVarBind vb) {
		return isEnd(req, vb, getIndex());
	}

	protected boolean isEnd(int[] req, SnmpVarBind vb, int[] index) {
		// 21: end of MIB view
		if (vb.getError() == 21)
			return true;

		int[] oid = vb.getOid().getValue();

		// now check if we are still in the right trunk of the tree
		for (int i = 0; i < req.length - 1 && i < oid.length; i++) {
			if (req[i] != oid[i]) {
				return true;
			}
		}
		// Continues only while the last sub-id is at most start + 2. With a start of base + 13,
		// the walk keeps base + 14 and base + 15 and stops after that.
		int sensorStopOffset = index[0] + 2;

		// OIDs deeper or shallower than the request also end the walk.
		if (req.length == oid.length
				&& oid[oid.length - 1] <= sensorStopOffset) {
			return false;
		}

		return true;
	}

	/**
	 * PostProcess the thresholds related fields
	 * 
	 * @throws SnmpException
	 */
	protected void postProcessing() throws SnmpException {
		VarBindList vbl = new VarBindList();
		final int[] _thresholdValueOid = MibNode.get("entSensorThresholdValue")
				.getOid();
		final int[] _entSensorThresholdRelationOid = MibNode.get(
				"entSensorThresholdRelation").getOid();

		// Threshold indices 3, 4, 2, 1 fill columns 2 to 5 in order: low alarm, low warning, high
		// warning, high alarm. Each row asks for 8 varbinds, a value and a relation for each
		// threshold, in one GET.
		int[] thresholdIndexOrder = new int[] { 3, 4, 2, 1 };
		for (int i = 0; i < _data.size(); i++) {
			Object[] row = (Object[]) _data.elementAt(i);
			// Reset first so that missing thresholds display blank.
			row[LOW_WARNING_COL] = "";
			row[LOW_ALARM_COL] = "";
			row[HIGH_WARNING_COL] = "";
			row[HIGH_ALARM_COL] = "";

			for (int k = 0; k < thresholdIndexOrder.length; k++) {
				int[] index = new int[2];
				index[0] = ((SnmpOID) row[ENT_INDEX_COL]).getValue()[0];
				index[1] = thresholdIndexOrder[k];
				vbl.add(new SnmpVarBind(new SnmpOID(_thresholdValueOid, index)));
				vbl.add(new SnmpVarBind(new SnmpOID(
						_entSensorThresholdRelationOid, index)));
			}
		}

		SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
		vbl = resp.getVariables();

		if (vbl.size() == 0) { // if threshold related values not supported,
								// still want to keep the data we got
			return;
		}

		int i = 0;
		int rowNo = 0;

		while (rowNo < _data.size() && i < vbl.size()) {
			SnmpOID oid = vbl.get(i).getOid();
			if (!oid.startsWith(_thresholdValueOid)) {
				return;
			}

			Object[] row = (Object[]) _data.elementAt(rowNo);
			int id = ((SnmpOID) row[ENT_INDEX_COL]).getValue()[0];

			// if i is starting index, it should always work
			// if i is end index, it will be the same
			if (oid.getValue()[oid.getValue().length - 2] != id) {
				rowNo++;
				continue;
			}

			String type = (String) row[TYPE_COL];
			int scale = MibEnum.getValue(_EntSensorScaleEnums,
					(String) row[SCALE_COL]);
			// Each column consumes exactly two varbinds, a value and its relation, whether or not
			// the value exists, so the pairs stay aligned with the request order.
			for (int j = 2; j <= 5; j++) {
				int[] index = vbl.get(i).getOid().getValue();
				int thresholdType = index[index.length - 1] != 1
						&& index[index.length - 1] != 2 ? 2 : 1; // High/Low
																	// Threshold

                SnmpVar value = vbl.get(i++).getVar();
                // 5: no such instance
                if (value.getType() != SnmpVar.NULL) {
                    ((SnmpInt) vbl.get(i++).getVar()).getValue();
                    final int exp = Scale[scale];
                    final int sensorValue = ((SnmpInt) value).getValue();
                    row[j] = SharedUtil.getSensorString(exp, sensorValue, null);
                } else {
                    // skip the relation paired with the missing value
                    i++;
                }
			}
			rowNo++;
		}

		setStatus(_data.size() + " row(s)");
	}
}
