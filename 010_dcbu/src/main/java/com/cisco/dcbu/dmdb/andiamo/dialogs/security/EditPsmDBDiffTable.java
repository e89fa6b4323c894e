/*
 * Shows differences between port or fabric binding databases, chosen by the constructor's type. A
 * toolbar form holds an Active/Config radio panel and a read-only VSAN field that changes only
 * through a VSAN menu button. Changing either control calls get(). get() first writes the
 * comparison base and the VSAN to the switch with one SET, then lets the superclass reload the
 * rows. Form controls are created before the superclass build runs.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.ToolBarSeparator;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Diff table for the port and fabric binding databases.
 */
public class EditPsmDBDiffTable extends EditPsmDBTable implements ItemListener {

    /**
     * Values written to the diff config object: the active database or the config database as the
     * base.
     */
    static final int COMPARE_WITH_ACTIVE_AS_BASE = 1;
    static final int COMPARE_WITH_CFG_AS_BASE = 2;

    static final int[] _cpsmPortBindDiffConfigDbOid = 
        MibNode.get("cpsmPortBindDiffConfigDb").getOid();
    static final int[] _cpsmFabricBindDiffConfigDbOid = 
        MibNode.get("cpsmFabricBindDiffConfigDb").getOid();

    /**
     * Indexes into _formVars, also passed to buildFormComponent to pick which control to build.
     */
    static final int COMPARE_WITH = 0;

    static final int VSANID = 1;
    
    /**
     * Constructor type values; setDiffTypes compares with 1 directly, so any other value selects
     * the fabric OID.
     */
    public static final int PSM_TYPE_PORT = 1;
    public static final int PSM_TYPE_FABRIC = 2;
    
    protected JComponent[] _formVars;

    int _psmType;

    RadioButtonPanel _diffType;
    FieldPanel _vsanPanel;

    public EditPsmDBDiffTable(String[] vars, int type) 
    {
        super(vars);
        _psmType = type;
        _formVars = new JComponent[2];
        _isFormEditable = false;
    }
    
    protected void build() 
    {
        // The controls are added to _formPanel before super.build(), so _diffType and _vsanPanel
        // are already set when the base build runs.
        _formVars[COMPARE_WITH] = buildFormComponent(COMPARE_WITH);
        _formPanel.add(_formVars[COMPARE_WITH]);
        _formPanel.add(new ToolBarSeparator());
        _formVars[VSANID] = buildFormComponent(VSANID);
        _formPanel.add(_formVars[VSANID]);
        _formPanel.add(new ToolBarSeparator());

        super.build();
    }

    protected JComponent buildFormComponent(int index) 
    {
        JComponent field;
        JLabel label;
        switch (index) {
            case COMPARE_WITH:
                _diffType = new RadioButtonPanel(new String[] { "Active", "Config"});
                JLabel _diffLabel = new JLabel("Compare With: ");
                // Selection changes of the radio panel reach itemStateChanged.
                _diffType.addChangeListener(this);
                field = new FieldPanel(_diffLabel, _diffType, null);
                _diffType.setFont(ChangedCellRenderer.getNormalFont());
                _diffLabel.setFont(ChangedCellRenderer.getNormalFont());
                return field;
            case VSANID:
                label = new JLabel("VsanId: ");
                MenuButton vsanMenuButton = new MyVsanMenuButton(null, getPeer());
                _vsanPanel = new FieldPanel(4, vsanMenuButton);
                // The field starts at VSAN 1 and is limited to 1 through 4093; since it is
                // read-only, only the menu button changes it.
                _vsanPanel.setText("1");
                _vsanPanel.setRange(1, 4093);
                _vsanPanel.getField().setEditable(false);
                _vsanPanel.getField().setFont(ChangedCellRenderer.getNormalFont());
                label.setFont(ChangedCellRenderer.getNormalFont());
                field = new FieldPanel(label, _vsanPanel, null);
                return field;
            default:
                return null;
        }
    }    

    protected void get() 
    {
        try {
            int diffType = _diffType.getSelected();
            // Radio index 0 ("Active") maps to COMPARE_WITH_ACTIVE_AS_BASE and any other index
            // ("Config") to COMPARE_WITH_CFG_AS_BASE.
            setDiffTypes(
                diffType == 0 ?
                    COMPARE_WITH_ACTIVE_AS_BASE :
                    COMPARE_WITH_CFG_AS_BASE,
                Integer.parseInt(_vsanPanel.getField().getText()));
        } catch (Exception ex) {
            // A failed SET or an unparsable VSAN is only logged, and the table is still reloaded
            // below.
            DefaultLogger._DefLogger.debug("setDiffTypes: " + ex);
        }
        super.get();
    }

    public void itemStateChanged(ItemEvent e) 
    {
        // Ignores deselection events, so switching the radio selection, which also deselects the
        // other button, reloads only once.
        if (e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        get();
    }

    void setDiffTypes(int diffType, int vsanId) throws SnmpException 
    {
        VarBindList setVbl = new VarBindList();
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, setVbl);
        pdu.setIgnoreSetCount(true);

        int[] index = new int[2];

        // The index is 1 followed by the VSAN: choosing Config with VSAN 10 on a port table sets
        // cpsmPortBindDiffConfigDb.1.10 to 2.
        index[0] = 1;
        index[1] = vsanId;

        int[] oid = _psmType == 1 ? _cpsmPortBindDiffConfigDbOid : _cpsmFabricBindDiffConfigDbOid;

        setVbl.add(new SnmpVarBind(new SnmpOID(oid, index), new SnmpInt(diffType)));
        pdu.setIgnoreSetCount(true);

        // Any SnmpException goes up to get(), which logs it.
        sendPdu(pdu);
    }

    class MyVsanMenuButton extends VsanIdMenuButton 
    {
        public MyVsanMenuButton(JMenu m, SnmpPeer peer)
        {
            super(m, peer, Discover.getRoot());
        }
        public void actionPerformed(ActionEvent e) 
        {
            super.actionPerformed(e);
            // Only a chosen menu item reloads; other actions on the button do not.
            if (e.getSource() instanceof JMenuItem) {
                EditPsmDBDiffTable.this.get();
            }
        }
    }
}
