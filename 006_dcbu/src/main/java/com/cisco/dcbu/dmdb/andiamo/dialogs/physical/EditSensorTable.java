package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class EditSensorTable extends EditTable {

    int     _sensorOffset;
    int     _sensorStopOffset;
    final static int NONE = -127;
    final static int MAJOR = 20;
    final static int MAJORCOL = 2;
    final static int MINORCOL = 3;
    final static int CURRENT = 4;
    final static int STATUSCOL = 5;
    final static int NOT_AVAILALBE = 2;
    final static int[] SeverityOid = MibNode.get("entSensorThresholdSeverity").getOid();

    public EditSensorTable(String[] vars) {
        super(vars);
    }

    /**
     * Recomputes both _sensorOffset and _sensorStopOffset on every call, so isEnd only sees the
     * right stop value after getIndex or getMultipleIndex has run for the same switch. A nonzero
     * index moves start and stop by the same satellite offset. The returned value is one below the
     * first sensor, so a walk from it returns that sensor first.
     */
    private int[] getSensorStartingIndex(int index) {
        _sensorOffset = FRUConstants.getSensorOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
        _sensorStopOffset = FRUConstants.getSensorStopOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
        if (index != 0) {
            int satOffset = FRUConstants.getSatelliteSwitchComponentOffset(index);
            _sensorOffset += satOffset;
            _sensorStopOffset += satOffset;
        }
        // substract one to make it an starting index
        return new int[] { _sensorOffset - 1 };
    }

    protected int[] getIndex() {
        return getSensorStartingIndex(super.getIndex()[0]);
    }

    protected int[] getMultipleIndex(int row) {
        return getSensorStartingIndex(_parent._multipleIndeces[row][0]);
    }

    protected boolean isEnd(int[] req, SnmpVarBind vb) {
        // 21: end of MIB view
        if (vb.getError() == 21)
            return true;
        // Drops the last sub-id of req before the parent comparison. The walk also ends once the
        // last sub-id reaches _sensorStopOffset, which is exclusive.
        int[] firstOid = new int[req.length - 1];
        System.arraycopy(req, 0, firstOid, 0, firstOid.length);
        if (super.isEnd(firstOid, vb))
            return true;
        int[] oid = vb.getOid().getValue();
        return oid[oid.length - 1] >= _sensorStopOffset;
    }

    protected boolean isEnd(int[] req, SnmpVarBind vb, int[] index) {
        return isEnd(req, vb);
    }

    /*
     * We only include entries that are "present" status max :
     * entSensorStatus: ok entSensorStatus: not available entSensorStatus:
     * notFunctional
     */
    protected boolean isSkip(SnmpPDU pdu) {
        VarBindList vbl = pdu.getVariables();
        // entSensorValue is fourth obj in MibNode.get("entSensorEntry").getOid()
        int status = vbl.intValue(CURRENT);
        // A row is dropped when the value at position CURRENT equals NOT_AVAILALBE (2).
        return status == NOT_AVAILALBE;
    }

    protected void postProcessing() throws SnmpException {
        
        // column 2 and 3 is not applicable, zap them
        for (int i = 0; i < _data.size(); i++) {
            // Placeholders stay in place if the bulk reply is empty or stops early. The
            // no-such-instance flag on those cells is cleared.
            Object[] row = (Object[]) _data.elementAt(i);
            row[MAJORCOL] = "n/a";
            row[MINORCOL] = "n/a";
            _tableModel.setNoSuchInstance(i,2,false);
            _tableModel.setNoSuchInstance(i,3,false);
        }

        VarBindList queryVbl = new VarBindList();
        queryVbl.add(new SnmpVarBind(new SnmpOID(SeverityOid)));
        queryVbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("entSensorThresholdValue").getOid())));
        queryVbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("entSensorThresholdEvaluation").getOid())));


        VarBindList vbl = new VarBindList();

        if (isMultiple()) {
            for (int i = 0; i < _parent._multipleIndeces.length; i++) {
                // Max repetitions is six per row: two thresholds times three columns. For example,
                // 4 rows request 24.
                SnmpPDU resp = SnmpFetch.getBulkWithStartIndexFix(getPeer(), queryVbl, _data.size() * 3 * 2, getMultipleIndex(i), null);
                VarBindList subVbl = resp.getVariables();
                if (subVbl.size() == 0) {
                    if (SnmpSession.isTrace()) {
                        System.out.println("BULK for sensorThreshold vblList size 0!");
                    }
                    return;
                }
                // Each response is appended at the end, so results keep the same order as the
                // indices and the rows in vbl.
                vbl.addAll(vbl.size(), subVbl);
            }
        } else {
            SnmpPDU resp = SnmpFetch.getBulkWithStartIndexFix(getPeer(), queryVbl, _data.size() * 3 * 2, getIndex(), null);
            VarBindList subVbl = resp.getVariables();
            if (subVbl.size() == 0) {
                return;
            }
            vbl.addAll(0, subVbl);
        }
        int i = 0;
        int rowNo = 0;
        while (rowNo < _data.size() && i < vbl.size()) {
            SnmpOID oid = vbl.get(i).getOid();
            if (!oid.startsWith(SeverityOid)) {
                return;
            }

            Object[] row = (Object[]) _data.elementAt(rowNo);

            // The second-to-last sub-id of a threshold OID is the sensor index. A mismatch skips
            // one sensor's six varbinds without moving to the next row, unless they belong to a
            // later sensor: then this row has none and the next row is tried.
            int id = ((SnmpOID) row[0]).getValue()[0];
            // look for 6 rows : severity value evaluation severity value
            // evaluation.
            // if i is starting index, it should always work
            // if i is end index, it will be the same
            if (oid.getValue()[oid.getValue().length - 2] != id) {
                if (oid.getValue()[oid.getValue().length - 2] > id)
                    rowNo++;
                else
                    i += 6;
                continue;
            }

            int[] severity = new int[2];
            SnmpInt[] value = new SnmpInt[2];
            int[] evaluation = new int[2];

            for (int j = 0; j < 2; j++) {
                if (i < vbl.size()) {
                    vbl.get(i).getOid().getValue();
                    severity[j] = ((SnmpInt) vbl.get(i++).getVar()).getValue();
                    value[j] = (SnmpInt) vbl.get(i++).getVar();
                    evaluation[j] = ((SnmpInt) vbl.get(i++).getVar()).getValue();

                }
            }

            // The threshold whose severity is MAJOR (20) fills the major column and the other
            // fills minor. If neither is 20, the second threshold is treated as major.
            int major = severity[0] == MAJOR ? 0 : 1;
            int minor = major == 0 ? 1 : 0;

            // set current if applicable
            if (!((String) row[STATUSCOL]).equals("ok")) {
                row[CURRENT] = "n/a";
            } else {
                row[MAJORCOL] = value[major];
                row[MINORCOL] = value[minor];
                // An evaluation of 1 overrides "ok", and major takes precedence over minor.
                if (evaluation[major] == 1) {
                    row[STATUSCOL] = "major";
                } else if (evaluation[minor] == 1) {
                    row[STATUSCOL] = "minor";
                }

            }
            rowNo++;
        }// while

        setStatus(_data.size() + " row(s)");
    }
}
