/*
 * Builds and runs a form that adds one virtual interface row. buildComponent swaps in custom
 * widgets for the id, bind-type, bound-interface and MAC fields, and bindTypeChanged keeps
 * interface and MAC binding exclusive. getComponentValue rejects a bound port that is connected to
 * a FEX or fails the table's speed check. insert writes the row, fetches it back by a derived
 * interface index and readies the form for the next id. On device software below 4.1(3), only
 * interface binding is offered.
 */
package com.cisco.dcbu.portland.dmdb.dialogs.vsif;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.vigvsif.VigVSifObj;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * class InsertVSif displays a form to insert a Virtual Interface.
 */
public class InsertVSif extends InsertForm implements ItemListener {
    /**
     * Positions of the four fields in the form's _labels, _values and _mibNodes arrays;
     * buildComponent and the text and value accessors pick a field by these numbers.
     */
    static final int VSIF_INDEX = 0;
    static final int BIND_TYPE_INDEX = 1;
    static final int BIND_IF_INDEX = 2;
    static final int BIND_MAC_INDEX = 3;

    protected int vsifType = 56;
    
    /**
     * Set only when the table is an EditVSifTable; used for the port filter in buildComponent and
     * for the fetched row's index in insert.
     */
    protected IfIndexIf ifIndexIf;

    /**
     * Assigned in buildComponent, and bindTypeChanged reads it, so bindTypeChanged must not run
     * before that component is built.
     */
    RadioButtonPanel bindTypePanel;
    MdsPortChooser bindIfChooser;
    JFormattedTextField bindMacTF;

    /**
     * Evaluated once, when the form is created; when true, the MAC radio choice and the MAC row
     * are disabled.
     */
    boolean isLessThan413 = Discover.isSysVersionlessThan("4.1(3)");

    /**
     * constructor InsertVSif
     */
    public InsertVSif(InsertDialog pParent, EditTable pTable) {
        super(pParent, pTable);
        if (pTable instanceof EditVSifTable) {
            ifIndexIf = ((EditVSifTable) pTable).ifIndexIf;
        }
        if (pTable instanceof EditFCVSifTable) {
            vsifType = 56;
        }
        try {
            bindMacTF = new JFormattedTextField();
            // In the mask, each H takes one hex character, so typed text must be six hex pairs
            // separated by colons.
            bindMacTF.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("HH:HH:HH:HH:HH:HH")));
        } catch (ParseException pe) {
        }
    }

    @Override
    protected void buildForm() {
        super.buildForm();
        _labels[BIND_MAC_INDEX].setEnabled(!isLessThan413);
        _values[BIND_MAC_INDEX].setEnabled(!isLessThan413);
        // Applies the current radio selection so that only one of the chooser and the MAC field
        // starts out enabled.
        bindTypeChanged();
    }

    private void bindTypeChanged() {
        // Selection 0 is interface binding: the chooser is enabled and the MAC field is disabled
        // and overwritten with a fixed value. Any other selection enables the MAC field and blanks
        // the chosen interface, so only one binding value is entered.
        if (bindTypePanel.getSelected() == 0) {
            bindIfChooser.setEnabled(true);
            bindMacTF.setEnabled(false);
            bindMacTF.setValue(new SnmpString("00:00:00:00:00:00"));
        } else {
            bindIfChooser.setEnabled(false);
            bindMacTF.setEnabled(true);
            bindIfChooser.setText("");
        }
    }

    public void itemStateChanged(ItemEvent e) {
        bindTypeChanged();
    } 

    protected JComponent buildComponent(String pMibVar, MibNode pMibNode, int pIndex) {
        JComponent comp = super.buildComponent(pMibVar, pMibNode, pIndex);
        if (pIndex == VSIF_INDEX) {
            // The id field becomes a FieldPanel ranging from the MIB node's low bound to the
            // maximum that VigVSifObj gives for vsifType, not to the node's own high bound.
            int width = getWidth(pMibVar, pMibNode, pMibNode.getTCLabel());
            int maxValue = VigVSifObj.getMaxVSifId(vsifType);
            return new FieldPanel(width, pMibNode.getLo(), maxValue, (String) SnmpTableModel._Units.get(pMibVar));
        }
        else if (pIndex == BIND_TYPE_INDEX) {
            bindTypePanel = (RadioButtonPanel)comp;
            // Button 1 is the non-zero choice that bindTypeChanged treats as MAC binding; it is
            // greyed out on older software.
            bindTypePanel.getButton(1).setEnabled(!isLessThan413);
            bindTypePanel.addChangeListener(this);
        }
        else if (pIndex == BIND_IF_INDEX) {
            // The default widget is replaced by a port chooser whose filter lists two interface
            // types resolved through ifIndexIf.
            bindIfChooser = new MdsPortChooser(Discover
                .getDeviceName(), 3, true, 
                Discover.getRoot(), DmSystem.getCardAttributes(),
                new PortEditorFilter(new int[] { 
                        ifIndexIf.getActualType(26),
                        ifIndexIf.getActualType(31)}),
                Discover.getPeer(), 19);
            bindIfChooser.setCellCallBack((EditVSifTable)_table);
            // Lets the chooser stay blank, which happens when MAC binding clears it.
            bindIfChooser.setAllowNoSelectionWhenExclusive(true);
            return bindIfChooser;
        }
        else if (pIndex == BIND_MAC_INDEX) {
            return bindMacTF;
        }
        return comp;
    }

    @Override
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
        SnmpVar value = super.getComponentValue(index);
        // A null value skips both checks. The FEX check runs first, so a port that fails both
        // checks reports the FEX message.
        if (index == BIND_IF_INDEX && value != null) {
            int ifIndex = ((SnmpInt)value).getValue();
            if (((EditVSifTable)_table).isConnectedToFEX(ifIndex)) {
                throw new Exception("The Ethernet Interface : " 
                                + "<" + IfIndexUtil.ifIndexToName(ifIndex) + ">" 
                                + " is connected to a FEX.\n"
                                + "Please select another 10G+ Ethernet" 
                                + " Interface.");
            }
            if (!((EditVSifTable)_table).validateSpeed(ifIndex)) {
                throw new Exception("The Bound Ethernet Interface : " 
                                + "<" + IfIndexUtil.ifIndexToName(ifIndex) + ">" 
                                + " is not running at 10G+.\n"
                                + "Please select a 10G+ Ethernet Interface.");
            }
                
        }
        return value;
    }

    protected int[] getLastIndex() {
        int[] value = super.getLastIndex();
        // Maps the first inherited index to a VSIF id and adds one; if ifIndex2VSIF gives 5, the
        // result is {6}.
        return new int[] {IfIndexUtil.ifIndex2VSIF(value[0]) + 1};
    }

    protected MibEnum[] getApplicableEnums(MibNode mibNode) {
        // A nonzero comparison result between the two OIDs keeps the inherited enums; a zero
        // result takes the type list from VigVSifObj.
        if (MibNode.equals(VigVSifObj.VSIF_TYPE_MIB_NODE.getOid(), mibNode.getOid()) != 0) {
            return super.getApplicableEnums(mibNode);
        }
        return VigVSifObj.getApplicableVsifTypeEnums();
    }
    
    /**
     * Searches the same list the combo box uses and returns the position of the first enum equal
     * to pVSifType, or -1.
     */
    public int getMatchedMibEnumIndex(MibNode pMibNode, int pVSifType) {
        // Get the MibEnum combo box values first
        MibEnum[] enums = getApplicableEnums(pMibNode);
        for (int i = 0; i < enums.length; i++) {
            if (enums[i].getValue() == pVSifType) {
                return i;
            }
        }
        return -1;
    }

    protected void insert() throws Exception {
        SnmpVar[] values = getInsertValue();
        int[] index = getInsertIndex(values);
        tableInsert(values, index);
        // The row is fetched back by the interface index derived from the insert index and
        // ifIndexIf, not by the insert index itself.
        int vsifIfIndex = VigVSifObj.getVSIFIfIndex(index, ifIndexIf);
        tableInsertRowFetch(new int[] { vsifIfIndex });

        int id = Integer.parseInt(getComponentText(VSIF_INDEX));
        // Advances the id for the next entry: 3 becomes 4, but an id equal to the MIB node's high
        // bound leaves the field empty. Integer.parseInt throws on empty text.
        setComponentText(VSIF_INDEX, (id < _mibNodes[VSIF_INDEX].getHi()) ? Integer.toString(id + 1) : "");
        setComponentText(BIND_IF_INDEX, "");
        setComponentText(BIND_MAC_INDEX, "");
    }

    protected int[] getInsertIndex(SnmpVar[] pValues) {
        int vsifId = 0;
        // Any value other than an SnmpUnsignedInt leaves the id at 0 before it is mapped to the
        // table index.
        if (pValues[0] instanceof SnmpUnsignedInt) {
            vsifId = (int) ((SnmpUnsignedInt) pValues[0]).getValue();
        }
        return VigVSifObj.getVFCIndex(vsifId);
    }
    
    
    public void dispose() {
        // The null check makes a second dispose skip the dismiss call.
        if (bindIfChooser != null) {
            bindIfChooser.dismiss();
            bindIfChooser = null;
        }
        bindTypePanel = null;
        bindMacTF = null;
        ifIndexIf = null;
        super.dispose();
    }

}
