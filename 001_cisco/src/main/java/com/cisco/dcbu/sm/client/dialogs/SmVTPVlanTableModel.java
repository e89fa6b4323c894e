/*
 * Displays and edits trunk port VLAN lists on top of the IP interface table model. For the two
 * VLAN list column types, getCellDisplayString takes the related string parts from fixed positions
 * of the row's var bind list and hands them to PortInterfaceUtil before the superclass renders the
 * cell. When a changed cell's OID falls under vlanTrunkPortVlansEnabled, processChangedCell lets
 * PortInterfaceUtil add var binds to the outgoing PDU and turns on byte-based PDU fragmenting.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;

/**
 *  virtual port vlan table model contruction and manipulation.
 */
public class SmVTPVlanTableModel extends SmIpInterfaceTableModel {

    // Static MibNode Information
    static final int VLAN_TYPE = 0;
    /**
     * Positions within the row's var bind list: VLANS through VLAN4k are read together for the
     * enabled list, and VLANFirst2k and VLANSecond2k for the active list.
     */
    static final int VLAN_STATUS = 1;
    static final int VLAN_NATIVE = 2;
    static final int VLANS = 3;
    static final int VLAN2k = 4;
    static final int VLAN3k = 5;
    static final int VLAN4k = 6;
    static final int VLANFirst2k = 7;
    static final int VLANSecond2k = 8;

    /**
     *  Enumeration for the type of negotiations.
     */
    public static final int ONNONEGOTIATE = 5;

    /**
     * Resolved once when the class loads; processChangedCell compares changed OIDs against this
     * prefix.
     */
    static final int[] _vlanTrunkPortVlansEnabledOid = MibNode.get("vlanTrunkPortVlansEnabled").getOid();

    static final int[] _vlanTrunkPortVlansActiveFirst2kOid = MibNode.get("vlanTrunkPortVlansActiveFirst2k").getOid();

    public SmVTPVlanTableModel(final int ipIfType, final boolean getCiscoIpIf) {
        super(ipIfType, getCiscoIpIf);
    }

    /**
     * Concantenate the different parts of a port vlan
     */
    @Override
    public Object getCellDisplayString(final SnmpPeer peer, final MibNode mibNode, final VarBindList ecvl, final SnmpVarBind vb, final String type,
                                       final int row, final int col, final SnmpOID rowID, final int indexOfVbl) {
        if (type.equals("vlanTrunkPortVlansEnabled")) {
            SnmpVar sVar = ecvl.getVb(VLANS).getVar();
            // A NULL var means the agent returned no value, so the parts are not combined and the
            // superclass handles the cell alone.
            if (sVar.getType() != SnmpVar.NULL)
                try {
                    SnmpString vlans = (SnmpString)sVar;
                    SnmpString vl2k = (SnmpString)ecvl.getVb(VLAN2k).getVar();
                    SnmpString vl3k = (SnmpString)ecvl.getVb(VLAN3k).getVar();
                    SnmpString vl4k = (SnmpString)ecvl.getVb(VLAN4k).getVar();
                    PortInterfaceUtil.getInstance(3).getVlans(vlans, vl2k, vl3k, vl4k);
                } catch (ClassCastException ex) {
                    DefaultLogger._DefLogger.error("Agent does not return the proper number of VarBinds: vlans=" + ecvl.getVb(0).getVar() +
                                                   "vlan2k=" + ecvl.getVb(1).getVar());
                    DefaultLogger._DefLogger.error("Agent does not return the proper number of VarBinds: vlan3k=" + ecvl.getVb(2).getVar() +
                                                   "vlan4k=" + ecvl.getVb(3).getVar());
                }
        }
        if (type.equals("vlanTrunkPortVlansActiveFirst2k")) {
            SnmpVar sVar = ecvl.getVb(VLANFirst2k).getVar();
            // The same NULL check, here for the first 2k part of the active list; only two parts
            // are combined.
            if (sVar.getType() != SnmpVar.NULL)
                try {
                    SnmpString vlans = (SnmpString)sVar;
                    SnmpString vl2k = (SnmpString)ecvl.getVb(VLANSecond2k).getVar();
                    PortInterfaceUtil.getInstance(14).getVlans4Two(vlans, vl2k);

                } catch (ClassCastException ex) {
                    DefaultLogger._DefLogger.error("Agent does not return the proper number of VarBinds: vlans=" + ecvl.getVb(0).getVar() +
                                                   "vlan2k=" + ecvl.getVb(1).getVar());
                    DefaultLogger._DefLogger.error("Agent does not return the proper number of VarBinds: vlan3k=" + ecvl.getVb(2).getVar() +
                                                   "vlan4k=" + ecvl.getVb(3).getVar());
                }
        }
        // Both branches above only pass the parts along; the returned value always comes from the
        // superclass.
        return super.getCellDisplayString(peer, mibNode, ecvl, vb, type, row, col, rowID, indexOfVbl);
    }

    /**
     * @see com.cisco.dcbu.sm.client.gui.SmTableModel#processChangedCell
     *      <BR>
     */
    @Override
    protected SnmpVar processChangedCell(final Cell cp, final SnmpPDU pdu, final SnmpOID oid, final int[] vbIndex) throws Exception {
        // The superclass produces the var first; the VLAN handling below then works with that var
        // and the same PDU.
        SnmpVar sv = super.processChangedCell(cp, pdu, oid, vbIndex);
        // A prefix match, so any instance of the enabled VLAN column qualifies, with vbIndex[0]
        // passed along as its position.
        if (oid.startsWith(_vlanTrunkPortVlansEnabledOid)) {
            PortInterfaceUtil.getInstance(13).addVlan4k2Pdu(pdu, oid, sv, vbIndex[0]);
            // The flag stays set on this model after this call; nothing here clears it.
            _fragPduOnByte = true;
        }
        return sv;
    }
}
