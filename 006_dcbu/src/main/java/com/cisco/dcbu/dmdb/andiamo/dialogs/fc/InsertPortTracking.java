/*
 * Shows a form for inserting a port-tracking entry. The form has a source port chooser, a
 * destination port chooser, an All VSANs / Single VSAN radio choice and a VSAN id field. The
 * constructor registers enum rules that tie the VSAN id field to the radio choice, and build()
 * sets the starting selection. On submit, getComponentValue turns the radio selection into an
 * integer, and buildInsertPDU moves the value of the last inherited varbind onto
 * cptPortForceState. dispose() dismisses both choosers, so it expects buildComponent to have
 * created them.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.EnumRule;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

public class InsertPortTracking extends InsertForm {
    RadioButtonPanel _buttonPanel;
    /**
     * Positions into the form's _values and _labels arrays: 0 is the source port, 1 the
     * destination port, 2 the VSAN type radio choice and 3 the VSAN id.
     */
    static final int SRCINDEX = 0, DESTINDEX = 1, VSANENABLE = 2, VSANID = 3;
    static final String ALLVSAN_LABEL = "All VSANs",
            SINGLESAN_LABEL = "Single VSAN";
    /**
     * Resolved once, when the class loads. buildInsertPDU adds a one-element index to this OID.
     */
    static final int[] _cptPortForceStateOid = MibNode.get("cptPortForceState")
            .getOid();

    /**
     * Single VSAN carries 1 and All VSANs carries 2. getComponentValue sends the same numbers.
     */
    MibEnum[] _vsanEnums = { new MibEnum(SINGLESAN_LABEL, 1),
            new MibEnum(ALLVSAN_LABEL, 2) };

    MdsPortChooser _srcPorts;
    MdsPortChooser _destPorts;

    public InsertPortTracking(InsertDialog parent, EditTable table)
    {
        super(parent, table);

        // Each rule pairs a label of the VSANENABLE choice with the VSANID field and a flag: All
        // VSANs goes with false, Single VSAN with true.
        setEnumRules(new EnumRule[] {
                new EnumRule(VSANENABLE, ALLVSAN_LABEL, VSANID, false),
                new EnumRule(VSANENABLE, SINGLESAN_LABEL, VSANID, true) });
    }

    protected void build() {
        super.build();

        // Selects the button at position 1, then disables the VSAN id field and its label by hand,
        // so the first display already matches that selection.
        JToggleButton rb = ((RadioButtonPanel) _values[VSANENABLE])
                .getButton(1);
        rb.setSelected(true);
        _values[VSANID].setEnabled(false);
        _labels[VSANID].setEnabled(false);
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode,
            int index)
    {
        if (index == VSANENABLE) {
            // One button per enum, so the panel holds two buttons in _vsanEnums order.
            return new RadioButtonPanel(_vsanEnums, _vsanEnums.length);
        } else if (index == SRCINDEX) {
            // The source chooser filters ports on three values. The chooser is kept in a field so
            // dispose() can dismiss it.
            _srcPorts = new MdsPortChooser(Discover.getDeviceName(),
                    3, true, Discover.getRoot(),
                    DmSystem.getCardAttributes(), new PortEditorFilter(
                            new int[] { 1, 153, 152 }
                            ), getPeer(), 15);
            return _srcPorts;
        } else if (index == DESTINDEX) {
            PortEditorFilter filter = null;
            // The destination filter depends on the device: N5K systems get a one-value filter,
            // all others a three-value filter.
            if (DmId.isN5K(Discover.getSysObjectID())) {
                filter = new PortEditorFilter(new int[] { 1 });
            } else {
                filter = new PortEditorFilter(new int[] { 1, 2, 0xa });
            }
            _destPorts = new MdsPortChooser(Discover.getDeviceName(),
                    3, true, Discover.getRoot(),
                    DmSystem.getCardAttributes(), filter, getPeer(),
                    12);
            return _destPorts;
        } else {
            return super.buildComponent(mibVar, mibNode, index);
        }
    }

    protected JLabel createFormLabel(String mibVar, int index) {
        if (index == VSANID) {
            return new JLabel("VSAN Id:", SwingConstants.RIGHT);
        }
        return super.createFormLabel(mibVar, index);
    }

    protected String getErrMsgFieldName(String mibVar, int index) {
        if (index == VSANENABLE) {
            return "Type";
        }
        if (index == VSANID) {
            return "VSAN Id";
        }
        return super.getErrMsgFieldName(mibVar, index);
    }

    protected SnmpVar getComponentValue(int index)
            throws NumberFormatException, Exception {
        if (index == VSANENABLE) {
            // Selection 0 (the first button, Single VSAN) becomes 1, and any other selection
            // becomes 2, matching the numbers in _vsanEnums.
            return new SnmpInt(
                    (((RadioButtonPanel) _values[index]).getSelected() == 0 ? 1
                            : 2));
        }
        return super.getComponentValue(index);
    }

    public void dispose() {
        // Both choosers are set only in buildComponent, so this assumes the form has been built
        // for both port indices.
        _srcPorts.dismiss();
        _destPorts.dismiss();

        super.dispose();
    }

    /*
     * Override buildInsertPDU to fix up the VarBind list so the force state
     * is set on cptPortForceState
     */
    protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values) {

        // The inherited PDU's last varbind is taken to be the force-state value, and it is
        // re-addressed below.
        SnmpPDU pdu = super.buildInsertPDU(index, values);

        // remove forcestate varbind and put it in the value list so the force
        // state
        // is set correctly
        SnmpVarBind forceShutVB = (pdu.getVariables())
                .get(pdu.getVariables().size() - 1);
        SnmpVar forceShutV = forceShutVB.getVar();
        int[] oid = forceShutVB.getOid().getValue();
        // The second-to-last sub-identifier of that OID becomes the new one-element index. For
        // example, an OID ending in …,5,7 gives {5}, so the value is re-added as
        // cptPortForceState.5.
        int[] forceShutIndex = new int[] { oid[oid.length - 2] };

        // delete extra entry
        pdu.getVariables().remove(pdu.getVariables().size() - 1);

        // add index entry
        pdu.addVar(new SnmpOID(_cptPortForceStateOid, forceShutIndex),
                forceShutV);

        // The PDU keeps every other varbind in place; only the last one has moved to the
        // force-state OID.
        return pdu;
    }
}
