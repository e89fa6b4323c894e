/*
 * Lists the optical receive and transmit power sensors of an interface's transceiver, or of each
 * of several interfaces, as an SNMP-walked table, then fills in their alarm and warning
 * thresholds. The index overrides turn an interface index into a sensor index moved to the Rx
 * Power slot. isEnd stops the walk one index later, so at most two consecutive sensors are read
 * per interface. buildRow rewrites each row into an interface/lane/sensor label with a scaled
 * value and keeps the sensor OID in an extra last column. postProcessing runs once the rows exist
 * and sends a single GET for every row's thresholds, matching replies back to rows by position.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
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
    /**
     * Sensor offset chosen by whether the switch software is at least 3.0(0).
     */
    int[] _Index = { FRUConstants.getSensorOffset(Discover
            .isSysVersionGreaterThanEqual("3.0(0)")) };

    /**
     * Positions in the row built by the parent class; columns 2 to 5 are filled by postProcessing,
     * and columns 6 to 8 are hidden by build but still read from the row data.
     */
    static final int LOW_ALARM_COL = 2, LOW_WARNING_COL = 3, SENSOR_VAL_COL = 1,
            HIGH_WARNING_COL = 4, HIGH_ALARM_COL = 5, RELATION_COL = 6,
            TYPE_COL = 7, SCALE_COL = 8, ENT_INDEX_COL = 10;

    static final int MAJOR = 1, MINOR = 2;

    static final int LESS_THAN = 1, GREATER_THAN = 3;

    /**
     * Passed to every SharedUtil sensor helper to select the sensor-index layout used from 6.1(0)
     * on.
     */
    protected boolean is6_1_0_above = Discover.getSysVersionWithMinor()
            .compareTo("6.1(0)") >= 0;

    MibEnum[] _EntSensorScaleEnums = MibNode.get("entSensorScale").getEnums();
    /**
     * Maps an entSensorScale enum value, used directly as the array index, to a power-of-ten
     * exponent; for example enum value 8 gives -3 and 9 gives 0.
     */
    static final int[] Scale = { 0, -24, -21, -18, -15, -12, -9, -6, -3, 0, 3,
            6, 9, 12, 15, 18, 21, 24 };
    /**
     * Sensor type codes used to label rows and to offset the sensor index; the Rx Power and Tx
     * Power codes are consecutive.
     */
    static final MibEnum[] SensorType = { //
    new MibEnum("Voltage", 3), //
            new MibEnum("Current", 5), //
            new MibEnum("Temperature", 8), //
            new MibEnum("Rx Power", 14), //
            new MibEnum("Tx Power", 15) //
    };

    public EditSfpDiagPowerOnlyTable(String[] vars) {
        super(vars);
    }

    /**
     * Adds Rx Power's code minus one to the card's base sensor index: with base B the result is B
     * + 13, the Rx Power sensor, and Tx Power at B + 14 is the only later index isEnd lets
     * through.
     */
    private int getSensorIndex(int ifIndex) {
        int newIndex = SharedUtil.getSensorIndex(is6_1_0_above, ifIndex,
                Discover.getRoot().getCardType4IfIndex(ifIndex));
        newIndex += MibEnum.getValue(SensorType, "Rx Power") - 1;
        return newIndex;
    }

    @Override
    protected int[] getIndex() {
        return new int[] { getSensorIndex(super.getIndex()[0]) };
    }

    @Override
    protected int[] getMultipleIndex(int row) {
        return new int[] { getSensorIndex(super.getMultipleIndex(row)[0]) };
    }

    @Override
    protected void updateTable() {
        super.updateTable();
    }

    @Override
    protected void buildTable() {
        super.buildTable();
        _table.getColumnModel().getColumn(1).setCellRenderer(
                new SensorValueRenderer(3, 4, 1));

    }

    @Override
    protected void build() {
        super.build();
        // remove unwanted columns
        _table.removeColumn(_table.getColumnModel().getColumn(SCALE_COL));
        _table.removeColumn(_table.getColumnModel().getColumn(TYPE_COL));
        _table.removeColumn(_table.getColumnModel().getColumn(RELATION_COL));

    }

    @Override
    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
        // call parent first to build standard row
        Object[] row = super.buildRow(pdu, responseOid, rowNo);

        // type is the unit text appended to negative-exponent values below, and exp converts the
        // raw integer, e.g. scale enum 8 gives exp -3.
        String type = (String) (row[TYPE_COL]);
        int exp = Scale[MibEnum.getValue(_EntSensorScaleEnums,
                (String) (row[SCALE_COL]))];
        // Column 0 is the response OID whose first component is the sensor index, decoded below
        // into slot, port, lane and sensor type.
        int current = ((SnmpInt) row[1]).getValue();

        int slot = SharedUtil.getSensorSlot(is6_1_0_above, ((SnmpOID) row[0])
                .getValue()[0]);
        int port = SharedUtil.getSensorPort(is6_1_0_above, ((SnmpOID) row[0])
                .getValue()[0], (slot));

        int interfaceIndex = 0;
        // The name lookup needs a real interface index, so this uses the parent's index rather
        // than the shifted sensor index from getIndex.
        if (isMultiple()) {
            interfaceIndex = super.getMultipleIndex(_multipleIndexNo)[0];
        } else {
            interfaceIndex = super.getIndex()[0];
        }

        int ifPort = IfIndexUtil.getPortEntity2If(port, Discover.getRoot()
                .getCardType4IfIndex(interfaceIndex));

        int lane = SharedUtil.getSensorLane(is6_1_0_above, ((SnmpOID) row[0])
                .getValue()[0], slot, port);
        int sens_type = SharedUtil.getSensorType(is6_1_0_above,
                ((SnmpOID) row[0]).getValue()[0], slot, port, lane);
        String sens_string = MibEnum.getLabel(SensorType, sens_type);

        if (current == 0
                && ((sens_string.startsWith("Rx") || sens_string
                        .startsWith("Tx")))) {
            row[SENSOR_VAL_COL] = "n/a";
        } else {
            // A non-negative exponent stores the scaled Double; a negative one divides and appends
            // the type text, e.g. current 1234 with exp -3 becomes "1.234 " followed by the type.
            row[SENSOR_VAL_COL] = exp >= 0 ? (Double) (Double.valueOf(current
                    * Math.pow(10.0, exp))) : current
                    / Math.pow(10.0, -exp)
                    + " " + type;
        }

        // add the original oid to the end
        Object[] newRow = new Object[row.length + 1];
        // The original OID is kept as the last element because column 0 is about to be overwritten
        // with a label.
        System.arraycopy(row, 0, newRow, 0, row.length);
        newRow[newRow.length - 1] = row[0];

        StringBuffer sb = new StringBuffer();

        int ifType = IfIndexUtil.getType(interfaceIndex);
        // Rebuilds an interface index from the sensor's slot and port, each shifted up by one,
        // using the interface type of the dialog's interface.
        int ifIndex = IfIndexUtil.nameToIfIndex(slot + 1, ifPort + 1, ifType);
        String ifName = Discover.getRoot().ifIndexToName(ifIndex);
        sb.append(ifName);

        // Lane 0 gets no suffix; any other lane n is printed as n + 1, e.g. lane 2 shows "lane 3".
        if (lane != 0) {
            sb.append(" lane ");
            sb.append(lane + 1);
        }

        sb.append(", ");
        sb.append(sens_string);

        newRow[0] = sb.toString();

        return newRow;
    }

    // ends the walk with the sensor index of the current card
    @Override
    protected boolean isEnd(int[] req, SnmpVarBind vb) {
        return isEnd(req, vb, getIndex());
    }

    // ends the walk on end of table, when the oid leaves the table, or past
    // the last sensor index of the card
    @Override
    protected boolean isEnd(int[] req, SnmpVarBind vb, int[] index) {
        // Only error code 21 ends the walk here; other errors fall through to the OID checks.
        if (vb.getError() == 21) {
            return true;
        }

        int[] oid = vb.getOid().getValue();

        // check if oid is part of the table
        for (int i = 0; i < req.length - 1 && i < oid.length; i++) {
            // The last component of req is left out because it is the sensor index that advances
            // during the walk.
            if (req[i] != oid[i]) {
                return true;
            }
        }

        // check if this is the last sensor index for the card
        int sensorStopOffset = index[0] + 1;

        // With base B the stop index is B + 14, so B + 13 and B + 14 are read and B + 15, or an
        // OID of another length, ends the walk.
        if ((req.length != oid.length) || (oid[oid.length - 1] > sensorStopOffset)) {
            return true;
        }

        return false;
    }

    @Override
    protected void postProcessing() throws SnmpException {

        // One request list for all rows, eight varbinds per row: a value and a relation for each
        // of four thresholds.
        VarBindList vbl = new VarBindList();

        //
        // Build thresholdValue and thresholdRelation get requests
        //

        int[] _thresholdValueOid = MibNode.get("entSensorThresholdValue")
                .getOid();
        int[] _entSensorThresholdRelationOid = MibNode.get(
                "entSensorThresholdRelation").getOid();

        // The k-th pair fills column k + 2, so threshold 3 goes to low alarm, 4 to low warning, 2
        // to high warning and 1 to high alarm.
        int[] thresholdIndexOrder = new int[] { 3, 4, 2, 1 };

        Object[] row;
        int k;
        for (int i = 0; i < _data.size(); i++) {
            row = (Object[]) (_data.elementAt(i));
            // Cleared first so a threshold the reply does not supply shows as empty.
            row[LOW_ALARM_COL] = "";
            row[LOW_WARNING_COL] = "";
            row[HIGH_WARNING_COL] = "";
            row[HIGH_ALARM_COL] = "";

            for (k = 0; k < thresholdIndexOrder.length; k++) {
                int[] index = new int[2];
                // Each threshold is addressed as (entity index, threshold index), the entity index
                // being the first component of the OID in ENT_INDEX_COL.
                index[0] = ((SnmpOID) row[ENT_INDEX_COL]).getValue()[0];
                index[1] = thresholdIndexOrder[k];

                vbl
                        .add(new SnmpVarBind(new SnmpOID(_thresholdValueOid,
                                index)));
                vbl.add(new SnmpVarBind(new SnmpOID(
                        _entSensorThresholdRelationOid, index)));

            }
        }

        //
        // Try and get the varbinds for thresholdValue and thresholdRelation
        // for all index's
        //

        SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
        vbl = resp.getVariables();

        // An empty response leaves every threshold cell empty and the status unchanged.
        if (vbl.size() == 0) {
            return;
        }

        //
        // Process the threshold values found
        //

        int id, scale;

        // A row whose entity index does not match the current varbind is skipped without consuming
        // varbinds, so the next row is compared with the same varbind.
        for (int i = 0, rowNo = 0; rowNo < _data.size() && i < vbl.size(); rowNo++) {
            SnmpVar value;
            SnmpOID oid = vbl.get(i).getOid();
            // A varbind other than a threshold value at a row start stops processing, leaving
            // later rows blank and the status unchanged.
            if (!oid.startsWith(_thresholdValueOid)) {
                return;
            }
            row = (Object[]) _data.elementAt(rowNo);
            id = ((SnmpOID) row[ENT_INDEX_COL]).getValue()[0];
            // The second-to-last OID component is the entity index the reply belongs to.
            if (oid.getValue()[oid.getValue().length - 2] == id) {
                String type = (String) row[TYPE_COL];
                scale = MibEnum.getValue(_EntSensorScaleEnums,
                        (String) row[SCALE_COL]);

                for (int j = 2; j <= 5; j++) {

                    // we can expect in the same order
                    int[] index = vbl.get(i).getOid().getValue();

                    int thresholdType = 2;
                    if (index[index.length - 1] == 1
                            || (index[index.length - 1] == 2)) {
                        thresholdType = 1;
                    }

                    value = vbl.get(i++).getVar();

                    // Make sure SNMP value is not SnmpNull. If it is, skip
                    // this threshold together with its relation
                    if (value.getType() == SnmpVar.NULL) {
                        // The column stays empty, and the extra increment keeps i on the next
                        // value varbind.
                        i++;
                        continue;
                    }
                    // Reading the relation advances i past it, so the next iteration starts on the
                    // next value.
                    int relation = ((SnmpInt) vbl.get(i++).getVar()).getValue();
                    int exp = Scale[scale];
                    int sensorValue = ((SnmpInt) value).getValue();
                    // Formats the raw threshold with the row's exponent, passing null as the third
                    // argument.
                    String sensorString = SharedUtil.getSensorString(exp,
                            sensorValue, null);
                    row[j] = sensorString;

                }
            }

        }

        // The status shows the row count whether or not any thresholds were filled.
        setStatus(_data.size() + " row(s)");
    }
}
