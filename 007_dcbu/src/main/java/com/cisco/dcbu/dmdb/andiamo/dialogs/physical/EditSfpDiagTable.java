package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.FRUConstants;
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

/**
 * Editor table for DOM/SFP Sensor information.
 * Reads up to 16 sensor entries per port from the Sensor table and
 * fills in the High/Low Alarm/Warning thresholds of each sensor.
 */
public class EditSfpDiagTable
        extends EditTable {
    /**
     * Sensor offset used when the switch runs 3.0(0) or later; otherwise the older offset applies.
     */
    int[] _Index = new int[]{FRUConstants.getSensorOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"))};

    final static int SENSOR_VAL_COL = 1;
    final static int HIGH_ALARM_COL = 2;
    final static int HIGH_WARNING_COL = 3;
    final static int LOW_ALARM_COL = 4;
    final static int LOW_WARNING_COL = 5;
    final static int RELATION_COL = 6;
    final static int TYPE_COL = 7;
    final static int SCALE_COL = 8;
    final static int ENT_INDEX_COL = 10;
    final static int MAJOR = 1;
    final static int MINOR = 2;
    final static int LESS_THAN = 1;
    final static int GREATER_THAN = 3;
    MibEnum[] _EntSensorScaleEnums = MibNode.get("entSensorScale").getEnums();
    /**
     * Indexed by the entSensorScale enum value, giving a power of ten. For example, value 7 gives
     * -3, so a raw 3300 becomes 3.3.
     */
    final static int[] Scale = new int[]{0, -24, -21, -18, -15, -12,
            -9, -6, -3, 0, 3, 6, 9, 12, 15, 18, 21, 24};

    /**
     * Labels are keyed by the sensor slot within a port (1 to 16); only slots 3, 5, 8, 14 and 15
     * have a label here.
     */
    static final MibEnum[] SensorType = new MibEnum[]{
            new MibEnum("Voltage", 3),
            new MibEnum("Current", 5),
            new MibEnum("Temperature", 8),
            new MibEnum("Rx Power", 14),
            new MibEnum("Tx Power", 15)};

    public EditSfpDiagTable(String[] vars) {
        super(vars);
    }

    /**
     * Converts standard ifIndex into a Physical Entity Index for the line card
     *
     * @param ifIndex the interface index of the port
     * @return the Physical Entity Index for this line card port
     */
    private int getSensorIndex(int ifIndex) {
        int slot = IfIndexUtil.ifIndex2Card(ifIndex);
        int port = IfIndexUtil.ifIndex2Port(ifIndex);
        //Change to SFP number for Entity ifIndex, but slot remains the same.
        port = IfIndexUtil.getPortIf2Entity(port, DmSystem.getCardTypes()[slot], IfIndexUtil.getType(ifIndex));

        //sensor index offset + (card index offset) + (entity index)
        int newIndex = 25813 + (slot * (256 * 16)) + (port) * 16;

        return newIndex;
    }

    protected int[] getIndex() {
        // The base table is indexed by ifIndex; the sensor table needs the entity sensor index
        // instead.
        return new int[]{getSensorIndex(super.getIndex()[0])};
    }

    protected int[] getMultipleIndex(int row) {
        return new int[]{getSensorIndex(super.getMultipleIndex(row)[0])};
    }

    protected void updateTable() {
        super.updateTable();
    }

    protected void build() {
        super.build();

        // Remove from the highest column index down so lower indexes stay valid
        _table.removeColumn(_table.getColumnModel().getColumn(SCALE_COL));
        _table.removeColumn(_table.getColumnModel().getColumn(TYPE_COL));
        _table.removeColumn(_table.getColumnModel().getColumn(RELATION_COL));
    }

    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
        Object[] row = super.buildRow(pdu, responseOid, rowNo);

        String type = (String) row[TYPE_COL];
        int exp = Scale[MibEnum.getValue(_EntSensorScaleEnums, (String) row[SCALE_COL])];
        int current = ((SnmpInt) row[SENSOR_VAL_COL]).getValue();
        // Decodes the sensor index back into card, port and sensor slot. For example, 29942 -
        // 25814 = 4128 gives slot 1, then 32 / 16 gives port 2, and 0 % 16 + 1 gives sensor 1.
        int slot = (((SnmpOID) row[0]).getValue()[0] - 25814) / (4096);
        int port = (((SnmpOID) row[0]).getValue()[0] - 25814 - (slot * (256 * 16))) / (16);
        int ifPort = IfIndexUtil.getPortEntity2If(port, DmSystem.getCardTypes()[slot]);
        // A port whose entity number differs from its interface number is named with type 2.
        int ifType = (port != ifPort ? 2 : 1);
        // Port + (sensor - 1)
        int sens_type = ((((SnmpOID) row[0]).getValue()[0] - 25814 - (slot * (256 * 16))) % (16)) + 1;

        String sens_string = MibEnum.getLabel(SensorType, sens_type);

        // Port without SFP should not have Rx or Tx Power on the GUI
        if ((current == 0) && (sens_string.startsWith("Rx") || sens_string.startsWith("Tx"))) {
            row[SENSOR_VAL_COL] = "n/a";
        } else if (exp >= 0) {
            row[SENSOR_VAL_COL] = Double.valueOf(current * Math.pow(10, exp));
        } else {
            row[SENSOR_VAL_COL] = (double) current / Math.pow(10, -exp) + " " + type;
        }
        //Add a cell for the OID so you may properly sort by Interface
        Object[] newRow = new Object[row.length + 1];
        System.arraycopy(row, 0, newRow, 0, row.length);
        // The row OID is kept in the extra last column because row[0] is overwritten with the
        // interface name below.
        newRow[newRow.length - 1] = row[0];

        //get appropriate interface name
        StringBuffer sb = new StringBuffer();
        int ifIndex;
        String ifName;
        ifIndex = IfIndexUtil.nameToIfIndex(slot + 1, ifPort + 1, ifType);
        ifName = Discover.getRoot().ifIndexToName(ifIndex);
        sb.append(ifName);
        sb.append(", ");
        sb.append(sens_string);
        newRow[0] = sb.toString();

        return newRow;
    }

    // We're getting multiple variables within the sensor OID
    protected boolean isEnd(int[] req, SnmpVarBind vb) {
        return isEnd(req, vb, getIndex());
    }

    // Return false to get next row on a table
    protected boolean isEnd(int[] req, SnmpVarBind vb, int[] index) {
        // Error code 21 ends the walk.
        if (vb.getError() == 21) {
            return true;
        }

        int[] oid = vb.getOid().getValue();
        // Compares every arc of the request except the last, which is the running sensor index.
        for (int i = 0; i < req.length - 1 && i < oid.length; i++) {
            if (req[i] != oid[i]) {
                return true;
            }
        }

        // A port owns 16 consecutive sensor indexes, index[0] through index[0] + 15.
        int sensorStopOffset = index[0] + 15;
        if (req.length != oid.length || oid[oid.length - 1] > sensorStopOffset) {
            return true;
        }

        return false;
    }

    protected void postProcessing()
            throws SnmpException {
        VarBindList vbl = new VarBindList();
        int[] _thresholdValueOid = MibNode.get("entSensorThresholdValue").getOid();
        int[] _entSensorThresholdRelationOid = MibNode.get("entSensorThresholdRelation").getOid();
        // Threshold indexes in the order of the columns: 1 fills high alarm, 3 high warning, 2 low
        // alarm, 4 low warning.
        int[] thresholdIndexOrder = new int[]{1, 3, 2, 4};

        // Each sensor has four thresholds, each with a value and a relation
        for (int i = 0; i < _data.size(); i++) {
            Object[] row = (Object[]) (Object[]) _data.elementAt(i);

            // Set Threshold Values
            for (int j = HIGH_ALARM_COL; j <= LOW_WARNING_COL; j++) {
                // Blanked first so a threshold the device does not return shows as empty.
                row[j] = "";
            }

            for (int k = 0; k < thresholdIndexOrder.length; k++) {
                final int[] index = new int[2];
                index[0] = ((SnmpOID) row[ENT_INDEX_COL]).getValue()[0];
                index[1] = thresholdIndexOrder[k];
                // Value and relation are added as adjacent varbinds. The parsing loop below reads
                // them in that pairing and order.
                vbl.add(new SnmpVarBind(new SnmpOID(_thresholdValueOid, index)));
                vbl.add(new SnmpVarBind(new SnmpOID(_entSensorThresholdRelationOid, index)));
            }
        }

        // One GET carries every threshold of every row.
        SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
        vbl = resp.getVariables();

        if (vbl.size() == 0) {
            return;
        }

        int i = 0;
        for (int rowNo = 0; rowNo < _data.size() && i < vbl.size(); rowNo++) {
            SnmpOID oid = vbl.get(i).getOid();
            // This assumes entSensorThresholdValueOid is before
            // entSensorThresholdRelationOid, so value varbind has already been seen
            if (!oid.startsWith(_thresholdValueOid)) {
                return;
            }

            Object[] row = (Object[]) (Object[]) _data.elementAt(rowNo);
            int id = ((SnmpOID) row[ENT_INDEX_COL]).getValue()[0];
            // The second-to-last arc is the sensor id. A row with no matching varbind is skipped
            // without consuming any varbinds.
            if (oid.getValue()[oid.getValue().length - 2] != id) {
                continue;
            }

            String type = (String) row[TYPE_COL];
            int scale = MibEnum.getValue(_EntSensorScaleEnums, (String) row[SCALE_COL]);

            for (int j = HIGH_ALARM_COL; j <= LOW_WARNING_COL; j++) {
                int[] index = vbl.get(i).getOid().getValue();
                int thresholdType = ((index[index.length - 1] == MAJOR || index[index.length - 1] == MINOR) ? 1 : 2);
                SnmpVar value = vbl.get(i++).getVar();
                // Skip thresholds the device does not report (no such instance)
                if (value.getType() == SnmpVar.NULL) {
                    i++;
                    continue;
                }

                int operator = ((SnmpInt) vbl.get(i++).getVar()).getValue();

                // real value = value * 10 ^ (scale)
                int exp = Scale[scale];
                int sensorValue = ((SnmpInt) value).getValue();
                // Converted with the same power-of-ten table as the sensor value.
                row[j] = (exp >= 0 ? sensorValue * Math.pow(10, exp) : sensorValue / Math.pow(10, -exp));
            }
        }

        setStatus(_data.size() + " row(s)");
    }
}
