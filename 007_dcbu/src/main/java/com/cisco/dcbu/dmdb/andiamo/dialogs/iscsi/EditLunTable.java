/*
 * Shows the LUN table with each row's first cell replaced by a "vsan, wwn" label for its target.
 * Unless the status starts with "timeout", updateTable fetches the target name and VSAN id for
 * every row in one SNMP get. It then rewrites row[0] and lets the base class refresh. Fetch errors
 * are only logged at debug level.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class EditLunTable extends EditTable 
{
    public EditLunTable(String[] vars) {
	super(vars);
    }

    //overwrite to set the scsi port wwn first
    protected void updateTable() {
	if (!getStatus().startsWith("timeout")){
	    try {
		fetchPortWwn();
	    } catch (Exception ex) {
		DefaultLogger._DefLogger.debug(ex);
	    }
	}

	super.updateTable();
    }

    void fetchPortWwn() throws SnmpException {
	// With no rows there is nothing to label, so no request is sent.
	if (_data.size() == 0) {
	    return;
	}

	int[] andiamoScsiIntrDscTgtName =
	    MibNode.get("ciscoScsiDscTgtName").getOid();

	int[] ciscoExtScsiIntrDiscTgtVsanId =
	    MibNode.get("ciscoExtScsiIntrDiscTgtVsanId").getOid();

	VarBindList vbl = new VarBindList();
	for (int i = 0; i < _data.size(); ++i) {
	    Object[] row = (Object[])_data.elementAt(i);
	    // row[0] still holds the row index OID at this point; this method overwrites it with text
	    // further down.
	    int[] index = ((SnmpOID)row[0]).getValue();

	    //the target instance is the first 4 sub ids of the row index
	    int[] wwnInst = new int[4];
	    // Copies the first four sub ids, e.g. index {a,b,c,d,e} gives instance {a,b,c,d}.
	    System.arraycopy(index, 0, wwnInst, 0, wwnInst.length);
	    vbl.add(new SnmpVarBind
		    (new SnmpOID(andiamoScsiIntrDscTgtName, wwnInst)));
	    vbl.add(new SnmpVarBind
		    (new SnmpOID(ciscoExtScsiIntrDiscTgtVsanId, wwnInst)));
	}

	SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
	vbl = resp.getVariables();
	// Replies are read in request order, two per row: j is the target name and j+1 the VSAN, so
	// row i uses varbinds 2i and 2i+1.
	for (int i = 0, j = 0; j < vbl.size() && i < _data.size(); ++i, j+=2) {
	    Object[] row = (Object[])_data.elementAt(i);
	    // The raw name bytes are passed to WwnDictionary.get to get the displayed text.
	    String wwn = 
		WwnDictionary.get(((SnmpString)vbl.get(j).getVar()).getValue());
	    String vsan = vbl.get(j+1).getVar().toString();
	    row[0] = vsan + ", " + wwn;
	}
    }
}
