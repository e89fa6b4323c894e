/*
 * Compares the syslog server rows of a reference table with a switch's rows and reports the
 * differences. compare first lists every target server whose address column holds a string. For
 * each reference row it then looks for a target row with the same address type and identical
 * address bytes. A match is struck from that list, and its severity and facility are checked.
 * Servers left in the list are reported as different, and any report carries a resolution from
 * buildVarBind that removes every target row and re-adds every reference row. Row variables are
 * read by position: 0 address type, 1 address, 2 severity, 3 facility.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.util.Array;

/**
 * Check for the SysLog server table: reports servers with mismatching
 * severity or facility and servers that differ from the reference.
 *
 */
class FabricCheckSysLogServerTable extends FabricCheckTable {

    static final int OFFSET = 2;

    /**
     * Compare reference data to target result.
     */
    protected void compare(SnmpPeer peer, String name, Array source,
            Array target) {
        // With mismatch checking off, nothing is reported at all, not even missing or extra
        // servers.
        if (_checkMismatch == false) {
            return;
        }
        StringBuffer mismatch = new StringBuffer();
        Array mismatchedServers = new Array(); // the Syslog Server

        // Kept parallel to mismatchedServers, so element i of each describes the same target
        // server; both lists must be added to and removed from together.
        Array mismatchedServersAddType = new Array(); // its' addtype
        int targetSize = target.size();
        for (int k = 0; k < targetSize; k++) {
            FabricCheckTable.SnmpRow row = (FabricCheckTable.SnmpRow) target
                    .elementAt(k);
            SnmpVarBind vb = row._vars[1];
            SnmpVarBind vbType = row._vars[0];
            // Rows whose address column is not a string are left out here and skipped again in the
            // inner loop below.
            if (vb.getVar() instanceof SnmpString) {
                mismatchedServers.addElement((SnmpString) vb.getVar());
                mismatchedServersAddType.addElement((SnmpInt) vbType.getVar());
            }
        }
        
        
        // addTrg stays null unless the inner loop reads at least one target address; that null is
        // later taken to mean the switch has no syslog server. An empty source also leaves it
        // null.
        byte[] addTrg = null;
        MibNode mibNdSev = null;
        MibNode mibNdFac = null;

        //  outer loop
        for (int i = 0; i < source.size(); i++) {
            FabricCheckTable.SnmpRow sRow = (FabricCheckTable.SnmpRow) source
                    .elementAt(i);
            FabricCheckTable.SnmpRow row = null;

            SnmpVarBind vb = sRow._vars[0];
            int addTypeSrc = ((SnmpInt) vb.getVar()).getValue();
            vb = sRow._vars[1];
            byte[] addSrc = ((SnmpString) vb.getVar()).getValue();
            vb = sRow._vars[2];

            // Severity MIB node, looked up once
            if (null == mibNdSev) {
                // The severity and facility nodes come from the first source row's OIDs and are
                // reused for every row, only to turn target values into enum labels.
                mibNdSev = MibNode.oidToNode(vb.getOid().getValue());
            }

            int addSevSrc = ((SnmpInt) vb.getVar()).getValue();
            vb = sRow._vars[3];

            // Facility MIB node, looked up once
            if (null == mibNdFac) {
                mibNdFac = MibNode.oidToNode(vb.getOid().getValue());
            }
            int addFacilitySrc = ((SnmpInt) vb.getVar()).getValue();
            boolean addMatch = false;

            //  Loop through target.
            int targetSize1 = target.size();
            for (int k = 0; k < targetSize1; k++) {
                row = (FabricCheckTable.SnmpRow) target.elementAt(k);
                if (!(row._vars[1].getVar() instanceof SnmpString)) {
                    continue;
                }
                vb = row._vars[0];
                int addTypeTrg = ((SnmpInt) vb.getVar()).getValue();
                vb = row._vars[1];
                addTrg = ((SnmpString) vb.getVar()).getValue();
                vb = row._vars[2];
                int addSevTrg = ((SnmpInt) vb.getVar()).getValue();
                vb = row._vars[3];
                int addFacilityTrg = ((SnmpInt) vb.getVar()).getValue();

                //  Compare address types and size.
                if (addTypeSrc == addTypeTrg && addSrc.length == addTrg.length) {

                    //
                    // See if there is a matching address in this row.
                    //
                    addMatch = true;
                    // Type and length are already equal, so the addresses are compared byte by
                    // byte; one differing byte clears addMatch, and the search moves on to the
                    // next target row.
                    int trgLen = addTrg.length;
                    for (int j = 0; j < trgLen; j++) {
                        if (addTrg[j] != addSrc[j]) {
                            addMatch = false;
                            break;
                        }
                    }
                    if (addMatch) {

                        // Matching server found, so remove it from the list of differing servers
                        mismatchedServers
                                .removeElement((SnmpString) row._vars[1]
                                        .getVar());
                        // Both lists drop the matched server, so that only target servers without
                        // a reference counterpart stay in them.
                        mismatchedServersAddType.removeElement((SnmpInt) row._vars[0]
                                .getVar());

                        //
                        // Matching server found, now check attributes.
                        //
                        if (addSevSrc != addSevTrg || addFacilitySrc != addFacilityTrg) {
                            // The "Mismatch: " prefix is written once; each differing server adds
                            // its address, then the target's differing values. For example, source
                            // severity 3 against target severity 5 with equal facilities yields "
                            // Server <address> Severity:<label of 5>".
                            if (mismatch.length() == 0) {
                                mismatch.append("Mismatch: ");
                            }
                            mismatch.append(" Server ");
                            mismatch.append(new SnmpIpAddress(addTrg));
                        }
                        if (addSevSrc != addSevTrg) {
                            mismatch.append(" Severity:");
                            mismatch.append(MibEnum.getLabel(mibNdSev.getEnums(),
                                    addSevTrg));
                        }
                        if (addFacilitySrc != addFacilityTrg) {
                            mismatch.append(" Facility:");
                            mismatch.append(MibEnum.getLabel(mibNdFac.getEnums(),
                                    addFacilityTrg));
                        }
                        // Setting the flag and breaking ends the search at the first matching
                        // target row, and the check after the inner loop then ends the target loop
                        // for this source row.
                        addMatch = true;
                        break;
                    }
                }
                if (addMatch) {
                    break;
                }
            }
        }

        boolean bShow = true;
        // This report is passed to addData with bShow false; the other reports pass true.
        if (null == addTrg) {
            mismatch.append("Mismatch: No Syslog Server ");
            bShow = false;
        } else {
        	int count = mismatchedServers.size();
        	for (int i=0; i<count; i++)        	
        	{
        		if (mismatch.length() == 0) 
        		{
        			mismatch.append("Mismatch ");
        		}
        		mismatch.append(" Different Server: ");

        		// Address type 0x10 entries are appended as their plain string value; any other
        		// type is formatted as an IP address from the raw bytes.
        		if (((SnmpInt) mismatchedServersAddType.elementAt(i)).getValue()== 0x10)
        		{
        			mismatch.append(((SnmpString) mismatchedServers
        					.elementAt(i)).toString());
        		}
        		else
        		{
        			mismatch.append(SnmpIpAddress.
        					toString(((SnmpString) mismatchedServers.elementAt(i))
        							.getValue()));
        		}
        	}
        }
 
        // One entry covers every mismatch and every different server, with a single resolution for
        // the whole table.
        if (mismatch.length() > 0) {
            Object[] vbs = buildVarBind(source, target);
            addData(peer, bShow, name, mismatch.toString(), new ResolveData(vbs,
                    _rndr, null));
        }
    }

    /**
     * Build Object array that defines the rows to add an remove.
     * 
     * @param source
     *            missing row(s).
     * @param target
     *            extra row(s).
     * @return varbind lists removing each target row and adding each source row.
     */
    Object[] buildVarBind(Array source, Array target) {
        // Target rows fill the first slots and source rows follow. For example, 2 target rows and
        // 1 source row give slots 0 and 1 for removals and slot 2 for the add.
        Object[] result = new Object[target.size() + source.size()];
        int targetSize = target.size();
        for (int i = 0; i < targetSize; i++) {
            Array varbinds = new Array();
            FabricCheckTable.SnmpRow row = (FabricCheckTable.SnmpRow) target
                    .elementAt(i);
            // A removal is a single varbind: the row add/remove column at the target row's index,
            // set to 6.
            varbinds.addElement(new SnmpVarBind(new SnmpOID(_rowAddRm
                    .getValue(), row._index), new SnmpInt(6)));
            result[i] = varbinds;
        }
        int sourceSize = source.size();
        for (int i = 0; i < sourceSize; i++) {
            Array varbinds = new Array();
            FabricCheckTable.SnmpRow row = (FabricCheckTable.SnmpRow) source
                    .elementAt(i);
            // An add sets the same column at the source row's index to 4, followed by all of that
            // row's own varbinds, reusing their OIDs as read.
            varbinds.addElement(new SnmpVarBind(new SnmpOID(_rowAddRm
                    .getValue(), row._index), new SnmpInt(4)));
            int varCount = row._vars.length;
            for (int j = 0; j < varCount; j++) {
                varbinds.addElement(row._vars[j]);
            }
            result[i + target.size()] = varbinds;
        }
        return result;
    }
}
