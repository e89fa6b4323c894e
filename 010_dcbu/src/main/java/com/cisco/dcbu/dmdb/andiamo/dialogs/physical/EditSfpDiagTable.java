/*
 * Shows a table of transceiver diagnostic sensors for one or several interfaces, fetched by SNMP
 * from entity sensor rows. The base class walks the table using the sensor index that getIndex and
 * getMultipleIndex derive from each interface index. isEnd ends the walk at the sensor stop
 * offset. buildRow turns each reading into a scaled string and a readable "interface lane, sensor
 * type" name, keeping the raw OID in an extra column. postProcessing then issues one GET for the
 * four thresholds of every row and writes them into the alarm and warning columns.
 */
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

public class EditSfpDiagTable extends EditTable {

    int _Index[] = {
	    FRUConstants.getSensorOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"))
    };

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

    /**
     * Passed to each SharedUtil sensor call in this class, together with the sensor or interface
     * index being decoded.
     */
    protected boolean is6_1_0_above = Discover.getSysVersionWithMinor()
	    .compareTo("6.1(0)") >= 0;

    MibEnum _EntSensorScaleEnums[] = MibNode.get("entSensorScale").getEnums();

    /**
     * Maps an entSensorScale enum value to an exponent by array position: value 8 gives -3, value
     * 9 gives 0 and value 10 gives 3.
     */
    static final int[] Scale = new int[] {
            0, -24, -21, -18, -15, -12, -9, -6, -3, 0, 3, 6, 9, 12, 15, 18, 21,
            24
    };

    /**
     * Labels for the sensor type codes returned by SharedUtil.getSensorType; they make up the end
     * of each row name, and the Rx and Tx labels also trigger the n/a case in buildRow.
     */
    final static MibEnum[] SensorType = new MibEnum[] {
            new MibEnum("Voltage", 3), new MibEnum("Current", 5),
            new MibEnum("Temperature", 8), new MibEnum("Rx Power", 14),
            new MibEnum("Tx Power", 15)
    };

    // Constructors -----------------------------------------------------------
    public EditSfpDiagTable(String[] vars) {
        super(vars);
    }

    // Methods ----------------------------------------------------------------
    private int getSensorIndex(int ifIndex) {
        // The card type of the interface's slot is needed to turn an interface index into the
        // sensor index the rows are keyed by.
        int slot = IfIndexUtil.ifIndex2Card(ifIndex);
        return SharedUtil.getSensorIndex(is6_1_0_above, ifIndex, DmSystem
                .getCardTypes()[slot]);
    }

    @Override
    protected int[] getIndex() {
        // The base class yields an interface index; it is replaced with the matching sensor index,
        // so the walk and isEnd both work on sensor rows.
        return new int[] {
                getSensorIndex(super.getIndex()[0])
        };
    }

    @Override
    protected int[] getMultipleIndex(int row) {
        // Same conversion as getIndex, for the interface at the given position of a multiple
        // selection.
        return new int[] {
                getSensorIndex(super.getMultipleIndex(row)[0])
        };
    }

    @Override
    protected void buildTable() {
        super.buildTable();
        _table.getColumnModel().getColumn(SENSOR_VAL_COL).setCellRenderer(
                new SensorValueRenderer(3, 4, SENSOR_VAL_COL));
    }

    @Override
    protected void updateTable() {
        super.updateTable();
    }

    @Override
    protected void build() {

        super.build();
        // Columns are removed from the view highest index first, so SCALE_COL, TYPE_COL and
        // RELATION_COL still point at the intended columns; the row data keeps those values, and
        // buildRow and postProcessing read them.
        _table.removeColumn(_table.getColumnModel().getColumn(SCALE_COL));
        _table.removeColumn(_table.getColumnModel().getColumn(TYPE_COL));
        _table.removeColumn(_table.getColumnModel().getColumn(RELATION_COL));

    }

    @Override
    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
        Object[] row = super.buildRow(pdu, responseOid, rowNo);

        String type = (String) row[TYPE_COL];
        // Worked case: if row[SCALE_COL] holds the label whose enum value is 8, exp is Scale[8] =
        // -3.
        int exp = Scale[MibEnum.getValue(_EntSensorScaleEnums,
                (String) row[SCALE_COL])];
        int current = ((SnmpInt) row[1]).getValue();

        // Slot, port, lane and sensor type are all decoded from the first element of the sensor
        // OID in row[0]; ifPort converts the port through the slot's card type.
        int slot = SharedUtil.getSensorSlot(is6_1_0_above,
                ((SnmpOID) row[0]).getValue()[0]);
        int port = SharedUtil.getSensorPort(is6_1_0_above,
                ((SnmpOID) row[0]).getValue()[0], slot);
        int ifPort = IfIndexUtil
                .getPortEntity2If(port, DmSystem.getCardTypes()[slot]);
        int lane = SharedUtil.getSensorLane(is6_1_0_above,
                ((SnmpOID) row[0]).getValue()[0], slot, port);

        int sens_type = SharedUtil.getSensorType(is6_1_0_above,
                ((SnmpOID) row[0]).getValue()[0], slot, port, lane);
        String sens_string = MibEnum.getLabel(SensorType, sens_type);

        // A zero reading on an Rx or Tx sensor is shown as n/a instead of a scaled number.
        if ((current == 0)
                && (sens_string.startsWith("Rx") || sens_string
                        .startsWith("Tx"))) {
            row[1] = "n/a";
        } else {
            row[1] = SharedUtil.getSensorString(exp, current, type);
        }

        // Add extra hidden column to store index
        Object[] newRow = new Object[row.length + 1];
        System.arraycopy(row, 0, newRow, 0, row.length);
        // The raw sensor OID is kept in the new last column because row[0] is overwritten with a
        // readable name below.
        newRow[newRow.length - 1] = row[0];

        StringBuffer sb = new StringBuffer();

        int interfaceIndex = 0;

        // The interface type comes from the dialog's own interface index: the current one of
        // several, or the single one.
        if (isMultiple()) {
            interfaceIndex = super.getMultipleIndex(_multipleIndexNo)[0];
        } else {
            interfaceIndex = super.getIndex()[0];
        }

        int ifType = IfIndexUtil.getType(interfaceIndex);

        // Slot and port are passed one higher than decoded. A lane is added only when lane > -1,
        // and it is shown one higher, so lane 0 gives "<name> lane 1, Rx Power".
        int ifIndex = IfIndexUtil.nameToIfIndex(slot + 1, ifPort + 1, ifType);
        String ifName = Discover.getRoot().ifIndexToName(ifIndex);

        sb.append(ifName);

        if (lane > -1) {
            sb.append(" lane ");
            sb.append(lane + 1);
        }

        sb.append(", ");
        sb.append(sens_string);

        newRow[0] = sb.toString();

        return newRow;
    }

    @Override
    protected boolean isEnd(int[] req, SnmpVarBind vb) {
        return isEnd(req, vb, getIndex());
    }

    @Override
    protected boolean isEnd(int[] req, SnmpVarBind vb, int index[]) {
        // A varbind error code of 21 ends the walk at once.
        if (vb.getError() == 21) {
            return true;
        }   // endif

        // Check if oid is matching
        int[] oid = vb.getOid().getValue();
        // Every element of the requested OID except the last must match; any difference means the
        // response has left the requested prefix.
        for (int i = 0; i < req.length - 1 && i < oid.length; i++) {
            if (req[i] != oid[i]) {
                return true;
            }   // endif
        }   // endfor

        // The walk continues only while the OID has the requested length and its last element is
        // at or below the stop offset derived from the sensor index.
        int sensorStopOffset = SharedUtil.getSensorStopOffset(is6_1_0_above,
                index[0]);

        // Check if we reach the end we want
        if (req.length == oid.length
                && oid[oid.length - 1] <= sensorStopOffset) {
            return false;
        }   // endif

        return true;
    }

    // set the threshold values of each row
    @Override
    protected void postProcessing() throws SnmpException {
        VarBindList vbl = new VarBindList();

        int[] _thresholdValueOid = MibNode.get("entSensorThresholdValue")
                .getOid();
        int[] _entSensorThresholdRelationOid = MibNode
                .get("entSensorThresholdRelation").getOid();
        // Threshold indexes in the order they fill the columns: 3 to LOW_ALARM_COL, 4 to
        // LOW_WARNING_COL, 2 to HIGH_WARNING_COL and 1 to HIGH_ALARM_COL. Each row asks for a
        // value and a relation per index, which makes eight varbinds per row.
        int[] thresholdIndexOrder = new int[] {
                3, 4, 2, 1
        };

        // create SnmpVarBind
        for (int i = 0; i < _data.size(); i++) {
            Object[] row = (Object[]) _data.elementAt(i);
            // Cleared first, so a threshold with no returned value shows as blank.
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
            }   // endfor
        }   // endfor

        // Get the PDU
        SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
        vbl = resp.getVariables();
        // One GET fetches the thresholds of all rows; an empty response leaves every threshold
        // blank.
        if (vbl.size() == 0) {
            return;
        }   // endif

        for (int rowNo = 0, i = 0; rowNo < _data.size()
                && i < vbl.size(); rowNo++) {
            // type 5: no value returned; the row is skipped together with its varbinds
            if (vbl.getVb(i).getVar().getType() == SnmpVar.NULL) {
                // A NULL first value skips the row's whole block of eight varbinds, keeping i
                // aligned with the next row.
                i += 2 * thresholdIndexOrder.length;
                continue;
            }   // endif

            SnmpOID oid = vbl.get(i).getOid();
            if (!oid.startsWith(_thresholdValueOid))
                return; // no more threshold rows

            Object[] row = (Object[]) _data.elementAt(rowNo);
            int id = ((SnmpOID) row[ENT_INDEX_COL]).getValue()[0];
            if (oid.getValue()[oid.getValue().length - 2] != id)
                continue;   // no more threshold rows for this table

            String type = (String) row[TYPE_COL];
            int scale = MibEnum.getValue(_EntSensorScaleEnums,
                    (String) row[SCALE_COL]);

            // Set threshold values
            for (int j = LOW_ALARM_COL; j <= HIGH_ALARM_COL; j++) {
                // Each of the four columns consumes a value varbind and then its relation varbind,
                // so i advances by two per column.
                int[] index = (vbl.get(i).getOid()).getValue();

                int thresholdType = (index[index.length - 1] == MINOR || index[index.length - 1] == MAJOR) ? LESS_THAN
                        : 2;
                SnmpVar value = (vbl.get(i++)).getVar();
                // Skip thresholds for which no value was returned, with their relation
                if (value.getType() == SnmpVar.NULL) {
                    // The relation that follows a NULL value is skipped too, and that column stays
                    // blank.
                    i++;
                    continue;
                }   // endif

                int relation = ((SnmpInt) (vbl.get(i++)).getVar()).getValue();
                int exp = Scale[scale];
                int sensorValue = ((SnmpInt) value).getValue();
                // The threshold is scaled with the same exponent as the row's reading.
                row[j] = SharedUtil.getSensorString(exp, sensorValue, null);
            }   // endfor
        }   // endfor
        setStatus(_data.size() + " row(s)");
    }
}
