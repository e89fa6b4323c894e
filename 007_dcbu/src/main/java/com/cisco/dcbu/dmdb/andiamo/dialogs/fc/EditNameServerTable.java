/*
 * Lists name server entries in a table, and on newer system versions fills an alias column with a
 * second SNMP get. get picks the mode: it either creates _devAliasIndeces or removes the fabric
 * name column. buildRow records an alias index per row from the port WWN and puts decoded FC-4
 * features in column 4. For qualifying fabric ports it also appends an interface name.
 * postProcessing fetches cfdaDevIdToAliasMapDeviceAlias for all recorded indexes in one request
 * and writes each result into column 5 of the matching row.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.Fc4Decoder;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;

public class EditNameServerTable extends EditTable {

    private static final int PORT_NAME = 2;
    private static final int FABRIC_NAME = 6;
    private static final int FC4TYPE = 4;
    private static final int FC4FEATURE = 5;
    
    /**
     * Stays null on older versions; otherwise it holds one alias index per built row, in row
     * order.
     */
    private ArrayList _devAliasIndeces;

    public EditNameServerTable(String[] vars) {
        super(vars);
    }

    protected void get() {

        super.get();
        
        // versions after 3.0(2): collect device alias indexes; otherwise hide column 6
        if (Discover.getSysVersion().compareTo("3.0(2)") > 0 ) {  
            _devAliasIndeces = new ArrayList();
           }
        else {
            _table.removeColumn(_table.getColumnModel().getColumn(FABRIC_NAME));
           }
    }

    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
        VarBindList vbl = pdu.getVariables();
        byte[] pWwn = vbl.byteValue(1);

        if (_devAliasIndeces != null) {
            // The index is 1 followed by the eight port WWN bytes taken unsigned, so byte 0x9f
            // becomes 159, not -97.
            int[] devAliasIndex = new int[9];
            devAliasIndex[0] = 1;
            for (int i = 1; i < devAliasIndex.length; i++) {
                devAliasIndex[i] = pWwn[i-1] & 0xff;
            }
            _devAliasIndeces.add(devAliasIndex);
        }
        byte[] fWwn = vbl.byteValue(5);
        SnmpString typeString = ((SnmpString) pdu.getVar(3)); // fcNameServerType
        String fc4 = (String) Fc4Decoder.fcNameServerFC4Features(typeString,(SnmpString)pdu.getVar(4)); // fcNameServerType, fcNameServerTypeFeature
        Object[] row = super.buildRow(pdu, responseOid, rowNo);
        // Column 4 gets the decoded FC-4 type and feature text in place of the raw value.
        row[4] = fc4;

        int[] type = SnmpIntList.valueOf(typeString.getValue());
        // FC-4 type 227: SAN tuner
        boolean isSanTuner = Fc4Decoder.isFc4TypeSet(type, 227);

        // The interface name, derived from the fabric WWN's ifIndex, is appended in parentheses
        // only for non SAN-tuner entries. The fabric WWN must also be recognised by WwnDictionary,
        // and the FC-4 text must mark an FC interface.
        if (isSanTuner == false && WwnDictionary.isCiscoWwn(fWwn) && isFcInterface(fc4)) {
            String portName = Discover.getRoot().ifIndexToName(IfIndexUtil.ifWwn2IfIndex(fWwn));
            row[FABRIC_NAME] += " (" + portName + ")";
        }
        return row;
    }

    private boolean isFcInterface(String fc4) {
        // iscsi and virtual are rejected before scsi-fcp or FICON are tested, so text holding both
        // iscsi and scsi-fcp counts as not FC.
        if (fc4.indexOf("iscsi") != -1 ||
            fc4.indexOf("virtual") != -1)
            return false;
        if (fc4.indexOf("scsi-fcp") != -1 ||
            fc4.indexOf("FICON") != -1)
            return true;
        return false;
    }

    protected void postProcessing() throws SnmpException {
        if (_devAliasIndeces != null) {
            int[] cfdaDevIdToAliasMapDeviceAlias
                = MibNode.get("cfdaDevIdToAliasMapDeviceAlias").getOid();

            // A single get covers all rows, and response binding i is written to table row i.
            VarBindList vbl = new VarBindList(_devAliasIndeces.size());
            for (int i = 0; i < _devAliasIndeces.size(); i++) {
                vbl.add(cfdaDevIdToAliasMapDeviceAlias, (int[])(int[])_devAliasIndeces.get(i));
            }
            SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
            vbl = resp.getVariables();
            for (int i = 0; i < vbl.size(); i++) {
                String alias = vbl.stringValue(i);
                // An n/a alias becomes an empty cell.
                _tableModel.setValueAt(alias.equals("n/a") ? "" : alias, i, 5);
            }
        }
    }
}
