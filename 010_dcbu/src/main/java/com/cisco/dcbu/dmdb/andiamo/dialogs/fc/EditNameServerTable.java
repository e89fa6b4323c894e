package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.Fc4Decoder;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Name server table. Adds the fabric port interface, FC4 features and device aliases to the rows.
 */
public class EditNameServerTable extends EditTable {
    /**
     * The position of PortName column
     */
    private static final int PORT_NAME = 2;
    /**
     * The position of FC4TYPE column
     */
    private static final int FC4TYPE = 4;
    /**
     * Column positions. PDU varbind i holds column i + 1, so byteValue(1) is PORT_NAME, 5 is
     * FABRIC_NAME and 6 is IFINDEX.
     */
    private static final int FC4FEATURE = 5;
    /**
     * The position of Fabric Port Name column
     */
    private static final int FABRIC_NAME = 6;
    /**
     * The position of IFINDEX column
     */
    private static final int IFINDEX = 7;
    /**
     * The position of Fabric WWN column
     */
    private static final int FWWN = 8;

    /**
	 * Used to fetch device aliases.
	 */
	private ArrayList _devAliasIndeces;

    /**
     * Maps a fabric WWN to the final fabric name text of the NPV row. It is rebuilt in get() and
     * read in postProcessing.
     */
    HashMap<Wwn, String> npvHash = new HashMap<>();
    /**
     * The constructor.
     * @param varNames the variables names
     */
    public EditNameServerTable(String[] varNames) {
        super(varNames);
    }
    /**
     * Used to remove not necessary column.
     */
    protected void build() {
        super.build();
        // Hidden in the view only; the model slot remains and is reused to hold the fabric Wwn.
        _table.removeColumn(_table.getColumnModel().getColumn(IFINDEX));
    }
    protected void get() {
        super.get();
        npvHash = new HashMap<>();
        // The version test is a String compareTo. Newer versions collect alias indices; otherwise
        // _devAliasIndeces stays unset and the FABRIC_NAME column is hidden.
        if (Discover.getSysVersion().compareTo("3.0(2)") > 0)
    		_devAliasIndeces = new ArrayList();
    	else
    		_table.removeColumn(_table.getColumnModel().getColumn(FABRIC_NAME));
    }

    /**
     * Add ifIndex, fWwn, fc4 field to the row.
     * @param pdu a pdu with row values
     * @param responseOid the oids returned by agent
     * @param rowNo the row number
     * @return the row
     */
    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
        VarBindList vbl = pdu.getVariables();

        byte[] pWwn = vbl.byteValue(1);
        if (_devAliasIndeces != null) {
	        // Alias index is 1 followed by the eight port WWN bytes as unsigned values; for
	        // example, byte -1 becomes 255. pWwn needs at least eight bytes. There is one entry
	        // per row, in row order.
	        int[] devAliasIndex = new int[9];
	        devAliasIndex[0] = 1;
	        for (int i = 1; i < devAliasIndex.length; i++)
	        	devAliasIndex[i] = (pWwn[i-1] & 0xFF);
	        _devAliasIndeces.add(devAliasIndex);
        }

        byte[] fWwn = vbl.byteValue(5);

        int[] type = SnmpIntList.valueOf(pdu.getVariables().byteValue(FC4TYPE - 1));
        String fc4 = (String) Fc4Decoder.fcNameServerFC4Features(
                (SnmpString) pdu.getVar(FC4TYPE - 1), (SnmpString) pdu.getVar(FC4FEATURE - 1));
        byte[] ipa = vbl.byteValue(6);

        // The row is one slot longer than the base row. The Wwn goes to slot FWWN - 1 (7), the
        // same slot as the hidden IFINDEX, and postProcessing reads it back as the NPV key.
        Object[] r = super.buildRow(pdu, responseOid, rowNo);

        Object[] row = new Object[r.length + 1];
        System.arraycopy(r, 0, row, 0, r.length);

        row[FWWN - 1] = new Wwn(fWwn);
        row[FC4TYPE] = fc4;

        // Look for fc4 type 0xE3 - SAN Tuner
        boolean isSanTuner = Fc4Decoder.isFc4TypeSet(type, 0xE3);

        // If the IPA does not give the interface name, a Cisco fabric port on the local
        // switch is resolved from its fabric WWN.
        if (!isSanTuner && WwnDictionary.isCiscoWwn(fWwn) && isFcInterface(fc4)) {
            // A name from the IPA wins. The WWN lookup runs only when that gives null and the port
            // is local.
            String portName = ipaToIfName(ipa);
            if (portName == null) {
                // Local means the fabric WWN and switch WWN convert to the same MAC base.
                boolean isLocal = isEndPortLocalConnected(fWwn, Discover.getInstance().getSwitchWWN());
                if (isLocal) {
                    if (WwnDictionary.isMDSWwn(fWwn)) {
                        int ifIndex = Discover.getRoot().ifWwn2IfIndex(fWwn, IfIndexIf.FwwnInfo.EP);
                        // An ifIndex in the range that isFmIfIndex accepts yields no name; only a
                        // debug line is logged.
                        portName = IfIndexUtil.isFmIfIndex(ifIndex) ? null : Discover.getRoot().ifIndexToName(ifIndex);
                        if (IfIndexUtil.isFmIfIndex(ifIndex)) {
                            DefaultLogger._DefLogger.debug("fmInternal (VSAN, Fcid) " + row[0] +
                                "  (FabricPortName)" + SnmpString.toHexString(fWwn, 0, fWwn.length, true) +
                                "  (possible slot/port " + (IfIndexUtil.ifWwn2Card(fWwn) + 1) + "/" +
                                IfIndexUtil.ifWwn2Port(fWwn) + ")");
                        }
                    } else {
                        portName = null;
                    }
                    // Append the port name if one was found.
                    row[FABRIC_NAME] = row[FABRIC_NAME] + (portName == null ? "" : " (" + portName + ")");
                }
            }
            else
                row[FABRIC_NAME] = row[FABRIC_NAME] + " (" + portName + ")";
        }

        // Any " (name)" suffix is replaced with " (sup)"; for example, "X (fc1/3)" becomes "X
        // (sup)". offset - 1 drops the blank before '('. The cast requires the cell to be a
        // String.
        if (row[FC4TYPE] instanceof String && row[FC4TYPE].equals("FICON:CUP")) {
            int offset = ((String) row[FABRIC_NAME]).indexOf('('); // blank space before (
            if (offset != -1)
                row[FABRIC_NAME] = ((String) row[FABRIC_NAME]).substring(0, offset - 1);
            row[FABRIC_NAME] = row[FABRIC_NAME] + " (sup)";
        }

        // If this is the NPV fc4 type, remember its fabric port name
        if  (Fc4Decoder.isFc4TypeSet(type, 0xE5)) {
            // Keyed by fabric WWN; a later NPV row with the same WWN overwrites an earlier one.
            npvHash.put(new Wwn(fWwn), (String) row[FABRIC_NAME]);
        }

        return row;
    }

    /**
     * Checks whether the fabric WWN and the switch WWN share the same MAC base.
     * @param fWwn the fabric WWN
     * @param swWwn the switch WWN
     */
    private boolean isEndPortLocalConnected(byte[] fWwn, byte[] swWwn) {
        // Convert the fabric and switch wwn to the mac and compare
        byte[] swWwnBase = WwnDictionary.convertWwnBytes2MacBytes(swWwn);
        byte[] fWwnBase  = WwnDictionary.convertWwnBytes2MacBytes(fWwn);

        if (swWwnBase!= null && fWwnBase != null) {
            // If either conversion gives null, the port counts as not local.
            return Arrays.equals(fWwnBase, swWwnBase);
        }
        return false;
    }

    /**
     * Converts the interface index in the IPA to an interface name.
     * @param ipa the IPA; all bytes 0xFF means unknown
     */
    private String ipaToIfName(byte[] ipa) {
        // All eight bytes 0xFF means no name. The IPA needs at least eight bytes.
        if (ipa[0] == -1 && ipa[1] == -1 && ipa[2] == -1 && ipa[3] == -1 && ipa[4] == -1 && ipa[5] == -1 && ipa[6] == -1 && ipa[7] == -1)
            return null;

        // Bytes 4..7 are read big-endian, and the masks stop sign extension: 00 01 02 80 gives
        // 66176, not a negative value. Bytes 0..3 only matter for the all-0xFF test.
        int ifIndex = ((((int) ipa[4] & 0xFF) << 24) + (((int) ipa[5] & 0xFF) << 16) +
            (((int) ipa[6] & 0xFF) << 8) + ((int) ipa[7] & 0xFF));

        return Discover.getRoot().ifIndexToName(ifIndex);
    }

    // iSCSI and virtual interfaces are skipped; only FC and FICON interfaces are resolved.
    private boolean isFcInterface(String fc4) {
        // Exclusions are checked first, so a string containing "iscsi" is rejected even if it also
        // has "scsi-fcp". Matching is case-sensitive.
        if (fc4.indexOf("iscsi") != -1 || fc4.indexOf("virtual") != -1)
            return false;

        if (fc4.indexOf("scsi-fcp") != -1 || fc4.indexOf("FICON") != -1)
            return true;

        return false;
    }

    /**
     * Fill up the __Dev Name__ column from cfdaDevIdToAliasMapDeviceAlias.
     */
    protected void postProcessing() throws SnmpException {
        if (_devAliasIndeces != null) {
            // Create the PDU
	        int[] cfdaDevIdToAliasMapDeviceAlias = MibNode.get("cfdaDevIdToAliasMapDeviceAlias").getOid();
	        // One alias request per collected row. The response is read back by position, so
	        // varbind i goes to row i in model column 5, and "n/a" is shown blank.
	        VarBindList vbl = new VarBindList(_devAliasIndeces.size());
	        for (int i = 0; i < _devAliasIndeces.size(); i++) {
	            vbl.add(cfdaDevIdToAliasMapDeviceAlias, (int[]) _devAliasIndeces.get(i));
	        }

	        SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
	        vbl = resp.getVariables();
	        for (int i = 0; i < vbl.size(); i++) {
	            String alias = vbl.stringValue(i);
	            _tableModel.setValueAt(alias.equals("n/a") ? "" : alias, i, 5);
	        }
        }
        // Process NPV fabrically logged in
        for (int i = 0; i < _data.size(); i++) {
            Object[] row = (Object[]) _data.elementAt(i);
            // Rows whose fabric WWN matches an NPV row take that row's fabric name text, including
            // the NPV row itself.
            if (row[FWWN - 1] != null) {
	            String matchedNpvFabricName = npvHash.get(row[FWWN - 1]);
	            if (matchedNpvFabricName != null)
	                row[FABRIC_NAME] = matchedNpvFabricName;
            }
        }
    }

}
