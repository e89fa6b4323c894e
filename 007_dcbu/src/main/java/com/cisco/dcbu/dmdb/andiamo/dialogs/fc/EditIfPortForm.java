/*
 * Builds the form and table for editing Fibre Channel port interface settings over SNMP, extending
 * EditForm with a custom VSAN id field, card-type-dependent admin speed choices and a filtered
 * port mode list. For a single port, preGet, setComponentValue and the admin status listeners
 * enable or disable fields from the values just read; in table mode SnmpIfPortTableModel and
 * AdminComboRefresher apply the same rules per row. Field positions shift between versions below
 * and from 3.0(0). sendPdu may split a SET around rate mode variables, and static helpers add,
 * merge and split 2k and 4k VSAN list variables.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class EditIfPortForm extends EditForm implements ActionListener {
    /**
     * VSANID is a form component index served by the custom VSAN panel; PORTVSAN is the table
     * column the table model checks; both are held to 1..4094.
     */
    final static int VSANID= 1;
    final static int PORTVSAN= 2;
   
    // form components
    final static int AMDINDOWN = 2;
    /**
     * Table column positions; the form reaches the same fields at these values plus one or two
     * (ADMINSPEED + 1, AMDINSTATUS + 2), while the table model uses them directly.
     */
    int OPERATIONALVSAN = 3;// field
    int ADMIN                     = 4;
    int OPER                           = 5;
    int ADMINSPEED              = 6;
    int OPERSPEED                 = 7;
    /**
     * From 3.0(0) the later columns shift by two and a service state column appears at 9; before
     * it SERVICESTATE is -1, and each use of it first checks for -1 or a 3.0(0) version.
     */
    int FAILURECAUSE          = Discover.isSysVersionlessThan("3.0(0)")? 10: 12;
    int INITLINKSTATE         = Discover.isSysVersionlessThan("3.0(0)")? 11: 13;
    int SERVICESTATE       = Discover.isSysVersionlessThan("3.0(0)")? -1: 9;
    int AMDINSTATUS       = Discover.isSysVersionlessThan("3.0(0)")? 8: 10;
    int OPERSTATUS         = Discover.isSysVersionlessThan("3.0(0)")? 9: 11;
    
    /**
     * Oper mode values for which the trunk config hint label is shown; the table model tests the
     * same modes by their labels TE, TF and TNP.
     */
    private static final int TE_MODE = 12;
    private static final int TF_MODE = 17;
    private static final int TNP_MODE = 18;
    /**
     * Failure cause value that makes the init link state field editable.
     */
    private static final int LINKFAILURE = 7;

    
    /**
     * OIDs are resolved once at class load; the 2k and 4k VSAN list OIDs serve the static PDU
     * helpers.
     */
    static int [] _active2kOid =    MibNode.get("fcIfActiveVsanList2k").getOid();
    static int [] _up2kOid =        MibNode.get("fcIfActiveVsanUpList2k").getOid();
    static int [] _active4kOid =    MibNode.get("fcIfActiveVsanList4k").getOid();
    static int [] _up4kOid =        MibNode.get("fcIfActiveVsanUpList4k").getOid();
    public static final int [] _allowed2kOid  =   MibNode.get("fcIfAllowedVsanList2k").getOid();
    static final int [] _allowed4kOid  =   MibNode.get("fcIfAllowedVsanList4k").getOid();
    static final int [] _fcIfPortRateModeOid = MibNode.get("fcIfPortRateMode").getOid();
    static final int[] _fcIfAdminModeOid = MibNode.get("fcIfAdminMode").getOid();
    static final int [] _fcIfAdminSpeedOid = MibNode.get("fcIfAdminSpeed").getOid();
	static final MibEnum[] ifAdminStatusEnums= MibNode.get("ifAdminStatus").getEnums();
    
    static final int DEDICATED      = 1;
    static final int SHARED            = 2;
    /**
     * Admin speed enum values; the radio button for a value sits at position value minus one, and
     * AdminComboRefresher filters on the same values 5, 6 and 7.
     */
    static final int SPEED_AUTOMAX2G = 5;
    static final int SPEED_8G = 6;
    static final int SPEED_AUTOMAX4G = 7;

    int _fcIfAdminTrunkMode;
    JLabel _vsanTEPortLabel;
    FieldPanel _vsanIdPanel;
    
    /**
     * Set once per class load; picks the active VSAN list OIDs instead of the up VSAN list OIDs in
     * addVsan4kVar.
     */
    protected static boolean _isNDVersion = Discover.getSysVersionInterim().equals("1.0");
    /**
     * Gates the link failure handling in setComponentValue and in the table model.
     */
    protected boolean is1_3_3_above = Discover.getSysVersionWithMinor().compareTo("1.3(4)") >= 0;
    /**
     * Last failure cause read into the form, used to enable the init link state field that is set
     * after it.
     */
    boolean _isLinkFailure;
    
   
    public EditIfPortForm(String[] vars) {
        super(vars);
        _fcIfAdminTrunkMode = getVarIndex("fcIfAdminTrunkMode");
    }

    
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        // The VSAN id gets its own component: a VSAN menu button in a field limited to 1..4094
        // whose key listener marks edits, plus a trunk hint label to its right whose visibility
        // setComponentValue controls.
        if (index == VSANID) {
            VsanIdMenuButton vsanId= new VsanIdMenuButton(null, getPeer(), Discover.getRoot());
            vsanId.setParent(this);
            _vsanTEPortLabel = new JLabel(" (See Up VSANs in Trunk Config)");
            _vsanTEPortLabel.setFont(ChangedCellRenderer.getNormalFont());
            _vsanIdPanel= new FieldPanel(5, vsanId);
            _vsanIdPanel.getField().addKeyListener(this.new ChangedFieldListener());
            _vsanIdPanel.setRange(1, 4094);
            JPanel vsanPanel = new JPanel(new BorderLayout());
            vsanPanel.add(_vsanTEPortLabel, BorderLayout.EAST);
            vsanPanel.add(_vsanIdPanel, BorderLayout.WEST);
            return vsanPanel;
        }

        return super.buildComponent(mibVar, mibNode, index);
    }
    
    // This is to add listener after the visual buttons have been added.
    protected void build()
    {
        // Runs first so the admin status radio buttons exist before listeners are attached to
        // them.
        super.build();
        
        // Only single-port forms on 3.0(0) or later get the listeners; each button gets its own
        // ToggleListenerAdminMode, which toggles the service state field.
        if (!isMultiple() && Discover.isSysVersionGreaterThanEqual("3.0(0)"))
        {
        	for (int i = 0; i < ((RadioButtonPanel) _values[AMDINSTATUS + 2]).getComponentCount(); i++) {
        		ToggleListenerAdminMode adminListener = new ToggleListenerAdminMode();
        		JRadioButton btn = (JRadioButton) ((RadioButtonPanel) _values[AMDINSTATUS + 2]).getButton(i);
        		btn.addActionListener(adminListener);
        	}
        }
        
    }
    
    protected int getEnumGrid(int index) {
        // The admin speed field gets an enum grid value of 5; every other field keeps the
        // superclass value.
        if (index == ADMINSPEED + 1)
            return 5;
        else
            return super.getEnumGrid(index);
    }
    
    protected void preGet() throws SnmpException {
        // In multi-port edits the speed buttons stay as built, since no single card type applies.
        if (isMultiple())
            return;

        // The card slot comes from the first ifIndex, and the card type table is zero-based, so
        // slot 1 reads entry 0.
        int slot = IfIndexUtil.getIfIndexCard(getIndex()[0]);
        int type = DmSystem.getCardTypes()[slot-1];
        
        // Types 42, 43 and 46 allow all three speeds; 10000009 and 30000006 allow 8G only;
        // 10000001, 10000002, 30000002 and 30000003 allow none; any other type allows auto-max 2G
        // only. AdminComboRefresher applies the same split per row.
        boolean isAutoMax4G = (type == 42 || 
        				type == 43 || 
        				type == 46);
        
        boolean is8G = (type == 42 || 
        				type == 43 || 
        				type == 46 ||
        				type == 10000009 ||
        				type == 30000006);
        
        boolean isAutoMax2G = (type != 10000002 &&
			type != 10000001 &&
			type != 10000009 &&
			type != 30000003 &&
			type != 30000002 &&
			type != 30000006 );
        
        
        
        RadioButtonPanel adminSpeedPanel = (RadioButtonPanel) _values[ADMINSPEED + 1];
        
        
        // Button positions are enum value minus one, so SPEED_8G (6) toggles button 5.
        adminSpeedPanel.getButton(SPEED_AUTOMAX2G - 1).setEnabled(isAutoMax2G);
        adminSpeedPanel.getButton(SPEED_8G-1).setEnabled(is8G);
        adminSpeedPanel.getButton(SPEED_AUTOMAX4G-1).setEnabled(isAutoMax4G);
    }
    
    // on Oregon based systems only the port modes applicable to the NPV mode are offered
    protected MibEnum [] getApplicableEnums(MibNode mibNode) {
        MibEnum [] enums = mibNode.getEnums();
        // Filtering applies only to the fcIfAdminMode node; in NPV mode just NP, F and SD remain,
        // otherwise FX, FV, ST, FL, TL and NP are dropped, the rest keeping their order.
        if(DmId.isOregon(Discover.getSysObjectID()) && MibNode.equals(_fcIfAdminModeOid, mibNode.getOid()) == 0){
            ArrayList<MibEnum> al = new ArrayList<MibEnum>();
            for(int i=0; i<enums.length; i++){
                String label = enums[i].getLabel();
                if(DmSystem.getIsNPVMode() ? 
                 label.equals("NP") ||
                 label.equals("F")  ||
                 label.equals("SD") :                 
                 !label.equals("FX") &&
                 !label.equals("FV") &&
                 !label.equals("ST") &&
                 !label.equals("FL") &&
                 !label.equals("TL") &&
                 !label.equals("NP")
                )
                    al.add(enums[i]);
            }
            enums = al.toArray(new MibEnum[0]);
        }
        return enums;
    }
    
    protected SnmpVar getComponentValue(int index)
        throws NumberFormatException, Exception 
    {
        if (index == VSANID) {
            // The trimmed text is written back into the field before getInt parses it, so
            // surrounding spaces don't fail the parse; a non-number still throws.
            _vsanIdPanel.getField().setText(_vsanIdPanel.getText().trim());
            return new SnmpInt(_vsanIdPanel.getInt());
        } else
            return super.getComponentValue(index);
    }
    
    protected void showError(int index, boolean isError) {
        // The component at this index is a JLabel, so an error clears its text instead of marking
        // the field.
        if (index == OPERATIONALVSAN-1) { // label
            JLabel l = (JLabel) _values[index];
            l.setText("");
            return;
        }
        super.showError(index, isError);
    }
    
    protected void setComponentValue(int i, SnmpVar v) {
        // The VSAN id bypasses the superclass because its panel is built here.
        if (i == VSANID)
            _vsanIdPanel.setText(v.toString());
        else {
            if (i == OPER) {
                // The trunk hint shows only for oper mode values 12, 17 and 18 (TE_MODE, TF_MODE,
                // TNP_MODE).
                _vsanTEPortLabel.setVisible(((SnmpInt) v).getValue() == TE_MODE || ((SnmpInt) v).getValue() == TF_MODE || ((SnmpInt) v).getValue() == TNP_MODE);
            }
            super.setComponentValue(i, v);
	        if (is1_3_3_above) {
		        // The failure cause must be set before the init link state, whose enabled state
		        // comes from _isLinkFailure as last recorded; a failure cause of 7 enables label
		        // and field, any other value disables them.
		        if (i == FAILURECAUSE + 2)
			        _isLinkFailure = (((SnmpInt) v).getValue() == LINKFAILURE);
		        else if (i == INITLINKSTATE + 2) {
			        _labels[INITLINKSTATE + 2].setEnabled(_isLinkFailure);
			        _values[INITLINKSTATE + 2].setEnabled(_isLinkFailure);
		        }
	        }
            
	        // The matching radio button is clicked, not just selected, so ToggleListenerAdminMode
	        // runs and updates the service state field; a value with no matching enum, or an enum
	        // position beyond the buttons, clicks nothing.
	        if (Discover.isSysVersionGreaterThanEqual("3.0(0)") && i ==  AMDINSTATUS + 2) {
	        	int val = ((SnmpInt) v).getValue();
	        	RadioButtonPanel rbp = (RadioButtonPanel) _values[i];
	        	for (int j = 0; j < _mibNodes[i].getEnums().length; j++) {
	        		// check mibenum
					if (val == _mibNodes[i].getEnums()[j].getValue()) {
	        			if (j < rbp.getComponentCount()) {
	        				JToggleButton rb = rbp.getButton(j); 
	        				rb.doClick(); // click necessary to fire events
	        			}
	        			
	        			// Stops at the first enum with that value.
	        			return;
	        		}
	        	}
	        }
        }
    }
    
    protected boolean isChanged(int index) {
        // The VSAN field counts as changed only while its font is the very object returned by
        // getChangeFont.
        if (index == VSANID)
            return _vsanIdPanel.getField().getFont() == ChangedCellRenderer.getChangeFont();
        else
            return super.isChanged(index);
    }
    
    protected void resetChanges() {
        super.resetChanges();
        // The panel is null until buildComponent creates it for the VSAN id; clearing its font
        // ends its changed state for isChanged.
        if (_vsanIdPanel != null)
            _vsanIdPanel.setFont(null);
    }
    
    protected void buildTable() {
        super.buildTable();
        // Column 0 holds each row's index OID, which getComboBoxModel also reads to find the card.
        _table.getColumnModel().getColumn(0).setCellRenderer(new PortIndexRenderer(getPeer()));
        
        // Set our AdminComboRefresher to refresh the fcIfAdminSpeed table column
        // depending on the card type when editing it.
        if (_mibNodes != null) {
            for (int i = 0; i < _mibNodes.length; i++) {
                // Columns are matched by OID, so only the fcIfAdminSpeed column gets a refresher,
                // and only when its editor is a BoldEditor.
                if (_mibNodes[i] != null && Arrays.equals(_mibNodes[i].getOid(), _fcIfAdminSpeedOid)) {
                    TableColumn col = _table.getColumnModel().getColumn(i);
                    TableCellEditor cellEditor = col.getCellEditor();
                    if (cellEditor instanceof SnmpKTable.BoldEditor) {
                        ((SnmpKTable.BoldEditor) cellEditor).putClientProperty(SnmpKTable.REFRESH, new AdminComboRefresher());
                    }
                }
            }
        }
    }
    
    public static SnmpPDU addVsan4kVar(SnmpPDU pdu, int [] index, int active2kPos) {
        // The varbind at active2kPos is replaced in place by an empty one for the 2k active list
        // (ND versions) or 2k up list, and the allowed and active/up 4k lists are appended at the
        // end, growing the PDU by two; e.g. five varbinds become seven, the 4k lists at positions
        // 5 and 6.
        pdu.removeVarAt(active2kPos);
        pdu.getVariables().add(active2kPos, new SnmpVarBind(new SnmpOID(_isNDVersion ? _active2kOid : _up2kOid, index)));
        pdu.addNull(new SnmpOID(_allowed4kOid, index));
        pdu.addNull(new SnmpOID(_isNDVersion ? _active4kOid : _up4kOid, index));
        return pdu;
    }
    
    public static SnmpPDU appendVsan4kTo2kVar(SnmpPDU pdu, int type, int allow2k, int allow4k, int active2k, int active4k, boolean removeFromPDU) {
        VarBindList vbl = pdu.getVariables();
        SnmpVar v2k = vbl.get(allow2k).getVar();
        // Merging runs only when the allowed 2k value is not NULL; a value that is not an
        // SnmpString ends the merge through the ignored ClassCastException.
        if (v2k.getType() != SnmpVar.NULL)
            try {
                SnmpString allowed = (SnmpString) v2k;
                SnmpString allowed4kV = ((SnmpString) vbl.get(allow4k).getVar());
                allowed = PortInterfaceUtil.getInstance(type).getVsan(allowed, allowed4kV, type == 1);
                // An active2k of -1 means there is no active list to merge.
                if (active2k != -1) {
                    SnmpString active = ((SnmpString) vbl.get(active2k).getVar());
                    SnmpString active4kV = ((SnmpString) vbl.get(active4k).getVar()); 
                    active = PortInterfaceUtil.getInstance(type).getVsan(active, active4kV, false);
                }  
            } catch (ClassCastException ex) {
            }
        // Removing active4k before allow4k keeps allow4k's position valid when it lies earlier, as
        // addVsan4kVar places them; -1 marks an absent position.
        if (removeFromPDU && active4k != -1)
            vbl.removeRange(active4k, active4k+1);
        if (removeFromPDU && allow4k != -1)
            vbl.removeRange(allow4k, allow4k+1);
        return pdu;
    }
    
    public static SnmpPDU splitVar2k4k(SnmpPDU pdu, int type) {
        // The size is read on each pass, so varbinds that addVsan4k2Pdu adds are visited too; each
        // call gets the last OID sub-identifier.
        for (int i = 0; i < pdu.getVariables().size(); i++) {
            SnmpVarBind vb = pdu.getVariables().get(i);
            int [] oid = vb.getOid().getValue();
            PortInterfaceUtil.getInstance(type).addVsan4k2Pdu(pdu, vb.getOid(), vb.getVar(), oid[oid.length-1]);
        }
        return pdu;
    }
    
    class ToggleListenerAdminMode implements ActionListener {        
        public void actionPerformed(ActionEvent e) {            
            String action = e.getActionCommand();
            // The service state field is enabled only when the clicked button's command starts
            // with "down" and the admin status is not marked as changed.
            if (SERVICESTATE != -1)
            	setEnabled(SERVICESTATE + 2, e.getActionCommand().startsWith("down") && !isChanged(AMDINSTATUS + 2));
        }
    }
    
    protected void updateForm(SnmpPDU pdu) {
        super.updateForm(pdu);
        try {
        	// After an update the service state field is enabled exactly when admin status reads 2
        	// (AMDINDOWN); a failure to read or cast the value leaves it unchanged.
        	if (SERVICESTATE != -1)
        		setEnabled(SERVICESTATE + 2, ((SnmpInt) getComponentValue(AMDINSTATUS + 2)).getValue() == AMDINDOWN);
        } catch (Exception ex) {}
    }

    
    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        // A rate mode variable at count 3 or 4 of the current run splits the request: the first
        // count - 2 variables, or through an earlier rate mode variable if that lies later, go out
        // as their own SET. E.g. [a,b,c,R,d]: at R the count is 3, so [a] is sent alone, scanning
        // restarts at b, R now counts as 2, and [b,c,R,d] follows as the remainder.
        int [] rateModeIndex = null;
        Array pduList = new Array();
        int count = 0, varBindPos = 0, rateModePos = -1;
        int i = 0;
        while (i < pdu.getVariables().size()) {
        SnmpVarBind vb = pdu.getVariables().get(i);
            SnmpOID oid = vb.getOid();
            final int rangeLow = 3;
            final int rangeHigh = 4;
            // Other positions only record where the rate mode variable sits in the current run.
            if(oid.startsWith(_fcIfPortRateModeOid)) {
            	if (count >= rangeLow && count <= rangeHigh) {
            		int len = count-2;
            		if (rateModePos >= len)
            			len = rateModePos+1;
            		VarBindList vbl = new VarBindList(len);
            		for (int j = varBindPos; j < varBindPos + len; j++)
                        vbl.add(pdu.getVariables().get(j));
            		pduList.addElement(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
            		rateModePos = 0;
                    count = 0;
                    varBindPos += vbl.size();
                    // Restarting at varBindPos rescans the remaining variables with a fresh count.
                    i = varBindPos;
                    continue;
            	} else
            		rateModePos = count;
            }
            count++;
            i++;
        }
        // Without a split the original PDU is sent unchanged; otherwise the chunks go out in order
        // and an exception stops the rest.
        if (pduList.size() > 0) {
            if (pdu.getVariables().size() >= varBindPos) {
                int len = pdu.getVariables().size() - varBindPos;
                VarBindList vbl = new VarBindList(len);
                for (int j = varBindPos; j < varBindPos + len; j++)
                    vbl.add(pdu.getVariables().get(j));
                pduList.addElement(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
            }
            for (int k = 0; k < pduList.size(); k++)
                super.sendPdu((SnmpPDU) pduList.elementAt(k));
        } else
            super.sendPdu(pdu);
    }
    
    protected DmTableModel buildTableModel(){
        return new SnmpIfPortTableModel();
    }

    class SnmpIfPortTableModel extends DmTableModel {
        public boolean isCellActive(int row, int col) {
            // Port VSAN is editable unless the oper mode shows TE, TF or TNP; a missing oper mode
            // leaves it editable.
            if (col == PORTVSAN) {
                Object o = getValueAt(row, OPER);
                return o == null || !(o.toString().equals("TE") || o.toString().equals("TF") || o.toString().equals("TNP"));
            }
            else if (is1_3_3_above && col == INITLINKSTATE) {
            	// init link state is only applicable when the failure cause is linkFailure
            	Object o = getValueAt(row, FAILURECAUSE);
            	return o != null && o.toString().equals("linkFailure");
            	
            }
            else if (Discover.isSysVersionGreaterThanEqual("3.0(0)") && col == SERVICESTATE)
            {
            	// Service state is editable only when the admin status label starts with "down";
            	// the cell value must be a JnmMibEnum.
            	Object adminStatus = getValueAt(row, AMDINSTATUS);
            	return adminStatus != null && ((JnmMibEnum) adminStatus).getLabel().startsWith("down"); 
            }
            else
                return super.isCellActive(row, col);
        }
        
        protected SnmpVar checkCell(SnmpVar v, MibNode mibNode, String name, int row, int col) throws Exception {
            if (col == PORTVSAN) {
                // Port VSAN entries outside 1..4094 are rejected with a message, the same bounds
                // the form's VSAN field uses.
                int value = ((SnmpInt) v).getValue();
                if (value < 1 || value > 4094)
                    throw new Exception(name + " should be in range " + 1 + ".." + 4094);
                else 
                    return v;
            } else
                return super.checkCell(v, mibNode, name, row, col);
        }
        
        public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu, SnmpVarBind vb, String var, SnmpOID index,  int row, int col) {
            Object o = super.toCellEditTable( mibNode,  pdu,  vb,  var,  index,   row,  col);
            // Each converted row's operational VSAN cell is marked as present.
            if (OPERATIONALVSAN != -1)
                setNoSuchInstance(row, OPERATIONALVSAN, false);
            return o;
        }
    }
    
    /**
     * Swaps the admin speed combo's model for each edited row so only the speeds that row's card
     * type supports are offered.
     */
    class AdminComboRefresher implements SnmpKTable.Refresher {
        
        private DefaultComboBoxModel defaultModel;
        private DefaultComboBoxModel non8GModel;
        private DefaultComboBoxModel nonAutoMaxAndNon8GModel;
        private DefaultComboBoxModel nonAutoMaxWith8GModel;
        
        public void refresh(Object o, JTable table, int row, int column) {
            if (o instanceof JComboBox) {
                JComboBox adminModeCombo = (JComboBox) o;
                // The first model seen is kept as the full list and the filtered models are built
                // from it once; later refreshes reuse them, since the combo then holds a filtered
                // model.
                if (defaultModel == null) {
                    populateComboBoxModels(adminModeCombo);
                }
                DefaultComboBoxModel model = getComboBoxModel(table, row, column);
                adminModeCombo.setModel(model);
            }
        }

        private void populateComboBoxModels(JComboBox comboBox) {
            defaultModel = (DefaultComboBoxModel) comboBox.getModel();
            int count = defaultModel.getSize();
            ArrayList<MibEnum> speedEnumsForNon8G = new ArrayList<MibEnum>();
            ArrayList<MibEnum> speedEnumsForNonAutoMaxAndNon8G = new ArrayList<MibEnum>();
            ArrayList<MibEnum> speedEnumsForNonAutoMaxWith8G = new ArrayList<MibEnum>();
            for (int i = 0; i < count; i++) {
                MibEnum mibEnum = (MibEnum) defaultModel.getElementAt(i);
                int speed = mibEnum.getValue();
                // Speeds 5, 6 and 7 are SPEED_AUTOMAX2G, SPEED_8G and SPEED_AUTOMAX4G: non8G drops
                // 6 and 7, nonAutoMaxAndNon8G drops 5, 6 and 7, nonAutoMaxWith8G drops 5 and 7 but
                // keeps 6.
                if (speed != 6 && speed != 7) {
                    speedEnumsForNon8G.add(mibEnum);
                    if (speed != 5) {
                        speedEnumsForNonAutoMaxAndNon8G.add(mibEnum);
                        speedEnumsForNonAutoMaxWith8G.add(mibEnum);
                    }
                } else if (speed == 6) {
                    speedEnumsForNonAutoMaxWith8G.add(mibEnum);
                }
            }
            non8GModel = new DefaultComboBoxModel(speedEnumsForNon8G.toArray(new MibEnum[0]));
            nonAutoMaxAndNon8GModel = new DefaultComboBoxModel(speedEnumsForNonAutoMaxAndNon8G.toArray(new MibEnum[0]));
            nonAutoMaxWith8GModel = new DefaultComboBoxModel(speedEnumsForNonAutoMaxWith8G.toArray(new MibEnum[0]));
        }

        private DefaultComboBoxModel getComboBoxModel(JTable table, int row, int col) {
            
            // The first sub-identifier of the row's column 0 OID is the ifIndex, whose slot picks
            // the card type as in preGet.
            Object o = table.getModel().getValueAt(row, 0);
            if (o instanceof SnmpOID) {
                int ifIndex = ((SnmpOID) o).getValue()[0];
                int slot = IfIndexUtil.getIfIndexCard(ifIndex);
                int type = DmSystem.getCardTypes()[slot-1];
                if (type == 42 
                    || type == 43
                    || type == 46)
                {
                    return defaultModel;
                }
                // no 8G and no AutoMax
                else if( type == 10000001
                         || type == 10000002
                         || type == 30000002
                         || type == 30000003)
                 {
                     return nonAutoMaxAndNon8GModel;
                 }
                // 8G but no AutoMax
                else if( type == 10000009 
                         || type == 30000006) {
                 return nonAutoMaxWith8GModel;
                 }
            }
            
            // Unlisted card types, and rows whose column 0 is not an SnmpOID, get the list without
            // 8G and auto-max 4G.
            return non8GModel;
        }
    }
}
