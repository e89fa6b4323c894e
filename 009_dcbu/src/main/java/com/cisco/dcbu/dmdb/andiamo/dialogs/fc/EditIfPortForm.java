/*
 * Edits Fibre Channel port interface settings over SNMP, both as a single-port form and as a
 * multi-row table. The constructor maps MIB var names to positions in the form's var array. build,
 * setComponentValue and updateForm then use admin status, failure cause and card type to decide
 * which fields are enabled or shown, and the VSAN id field is built here instead of by the parent.
 * The table model and the admin speed combo refresher apply the same rules row by row, choosing
 * the speed list from the card type in the slot of the row's ifIndex. Static helpers rewrite PDUs
 * to carry the 4k VSAN list vars beside the 2k ones, and sendPdu splits a set request around port
 * rate mode vars before passing each piece to the parent.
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
import com.cisco.dcbu.lib.mds.FRUConstants;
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
     * VSANID is the form var position handled by the custom VSAN field. PORTVSAN is the table
     * column checked by the table model for the same value.
     */
    static final int VSANID = 1;
    static final int PORTVSAN = 2;
    static final int AMDINDOWN = 2;
    /**
     * Unlike the static positions above, these are instance fields. showError compares against
     * OPERATIONALVSAN - 1, and the table model reads OPER and marks OPERATIONALVSAN cells.
     */
    int OPERATIONALVSAN              = 3;
    int ADMIN                        = 4;
    int OPER                         = 5;
    /**
     * fcIfAdminMode operational values for which the VSAN label pointing to the trunk config is
     * shown, in both the form and the table.
     */
    private static final int TE_MODE = 12;
    private static final int TF_MODE = 17;
    private static final int TNP_MODE = 18;

    // fcIfOperStatusCause value
    private static final int LINKFAILURE  = 7;      // link failure

    /**
     * DEDICATED is the fcIfPortRateMode value that isWarnVar turns into a warning.
     */
    static final int DEDICATED = 1;
    static final int SHARED = 2;

    // fcIfAdminSpeed values
    static final int SPEED_AUTOMAX2G = 5;
    /**
     * populateComboBoxModels uses SPEED_8G, SPEED_AUTOMAX4G and SPEED_AUTOMAX2G to split the speed
     * choices. SPEED_10G is never filtered out.
     */
    static final int SPEED_8G = 6;
    static final int SPEED_AUTOMAX4G = 7;
    static final int SPEED_10G = 8;

    /**
     * Each of these fields holds a position in the form's var arrays (_values, _labels,
     * _mibNodes), looked up by name in the constructor, and not a MIB value.
     */
    int _fcIfAdminTrunkMode;
    int _adminSpeed;
    int _operSpeed;
    int _failureCause;      // fcIfOperStatusCause
    int _initLinkState;     // fcIfPortInitStatus
    int _serviceState;      // fcIfServiceState
    int _adminStatus;       // ifAdminStatus
    int _operStatus;        // ifOperStatus
    int _cieIfSpeedGroupConfig; // cieIfSpeedGroupConfig


    JLabel _vsanTEPortLabel;
    FieldPanel _vsanIdPanel;

    // true for 1.0 switch versions
    protected static boolean _isNDVersion =
        Discover.getSysVersionInterim().equals("1.0");

    // true for switch versions 1.3(4) and later
    protected boolean is1_3_3_above =
        Discover.getSysVersionWithMinor().compareTo("1.3(4)")>=0;

    /**
     * Holds the most recent failure cause value that setComponentValue has seen. It decides
     * whether the init link status field is enabled.
     */
    boolean _isLinkFailure;
    
    /**
     * Resolves each var name to its position once. Later checks against -1 treat that value as a
     * var missing from this form.
     */
    public EditIfPortForm(String[] vars) {
        super(vars);

        _fcIfAdminTrunkMode     = getVarIndex("fcIfAdminTrunkMode");

        _adminSpeed             = getVarIndex("fcIfAdminSpeed");
        _operSpeed              = getVarIndex("ifHighSpeed");

        _failureCause           = getVarIndex("fcIfOperStatusCause");
        _initLinkState          = getVarIndex("fcIfPortInitStatus");

        _serviceState           = getVarIndex("fcIfServiceState");
        
        _adminStatus           = getVarIndex("ifAdminStatus");
        _operStatus           = getVarIndex("ifOperStatus");
        
        _cieIfSpeedGroupConfig = getVarIndex("cieIfSpeedGroupConfig");
    }

    /**
     * Only the VSANID position gets a custom widget: a VSAN menu button inside a numeric field,
     * plus a label that setComponentValue hides or shows from the port mode. Every other var gets
     * the parent's default component.
     */
    protected JComponent buildComponent(
        String mibVar,
        MibNode mibNode,
        int index
    ) {
        if (index == VSANID) {
            VsanIdMenuButton vsanId = new VsanIdMenuButton(null,
                                                  getPeer(),
            Discover.getRoot());
            vsanId.setParent(this);
            _vsanTEPortLabel = new JLabel(" (See Up VSANs in Trunk Config)");
            _vsanTEPortLabel.setFont(ChangedCellRenderer.getNormalFont());

            // The key listener marks the field as changed while the user types. isChanged detects
            // this through the field's font.
            _vsanIdPanel = new FieldPanel(5, vsanId);
            _vsanIdPanel.getField().addKeyListener(new
                                                   DMPanel.ChangedFieldListener());
            // Limits the field to VSAN ids 1 through 4094, the same bounds that checkCell enforces
            // in table mode.
            _vsanIdPanel.setRange(1, 4094);
            JPanel vsanPanel = new JPanel(new BorderLayout());
            vsanPanel.add(_vsanTEPortLabel, BorderLayout.EAST);
            vsanPanel.add(_vsanIdPanel, BorderLayout.WEST);
            return vsanPanel;
        }
        return super.buildComponent(mibVar, mibNode, index);
    }

    /**
     * The admin status listeners are added only for single-port editing on switches at 3.0(0) or
     * later, and only after super.build has created the RadioButtonPanel.
     */
    protected void build() {
        super.build();

        // register listeners on the admin status radio buttons
        if (
            !isMultiple() &&
                Discover.isSysVersionGreaterThanEqual("3.0(0)")
        ) {
            {
                // Adding Listeners for UI behavior
                for (int i = 0; i < ((RadioButtonPanel)_values[_adminStatus]).getComponentCount(); i++){
                    // Each button gets its own listener instance. Clicking one re-evaluates
                    // whether the service state field can be edited.
                    ToggleListenerAdminMode adminListener = new ToggleListenerAdminMode();
                    JRadioButton btn = (JRadioButton) ((RadioButtonPanel)_values[_adminStatus]).getButton(i);
                    btn.addActionListener(adminListener);
                }
            }
        }
    }

    /**
     * Returns 5 for the admin speed var and defers to the parent for every other var.
     */
    protected int getEnumGrid(int index) {
        if (index == _adminSpeed ) return 5;
        return super.getEnumGrid(index);
    }

    /**
     * On N5K systems the admin mode choices are narrowed. Every other MIB node, and every other
     * platform, keeps the full enum list.
     */
    protected MibEnum[] getApplicableEnums(MibNode mibNode) {
        MibEnum [] enums = mibNode.getEnums();

        // remove some modes
        if (DmId.isN5K(Discover.getSysObjectID()) &&
            MibNode.equals(_fcIfAdminModeOid, mibNode.getOid()) == 0) {
            // MibNode.equals returns 0 when the OIDs match, so this branch runs only for
            // fcIfAdminMode.
            ArrayList<MibEnum> al = new ArrayList<MibEnum>();
            for (int i=0; i<enums.length; i++) {
                String label =enums[i].getLabel();
                // NPV mode keeps only NP, F and SD. Otherwise FX, FV, ST, FL, TL and NP are
                // dropped and every other label stays.
                if (DmSystem.getIsNPVMode()) {
                    if (label.equals("NP") ||
                        label.equals("F") ||
                        label.equals("SD")) {
                        al.add(enums[i]);
                    }
                } else {
                    if (!label.equals("FX") &&
                        !label.equals("FV") &&
                        !label.equals("ST") &&
                        !label.equals("FL") &&
                        !label.equals("TL") &&
                        !label.equals("NP")) {
                        al.add(enums[i]);
                    }
                }
            }
            enums = al.toArray(new MibEnum[0]);
        }
        return enums;
    }

    /**
     * Trims the typed text and writes it back to the field before parsing. Text that is not a
     * number surfaces as the declared NumberFormatException.
     */
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
        if (index == VSANID) {
            _vsanIdPanel.getField().setText(_vsanIdPanel.getText().trim());
            return new SnmpInt(_vsanIdPanel.getInt());
        }
        return super.getComponentValue(index);
    }

    /**
     * The operational VSAN position is shown as a plain label, so instead of flagging an error its
     * text is cleared.
     */
    protected void showError(int index, boolean isError) {
        if (index == OPERATIONALVSAN - 1) {
            JLabel l = (JLabel) _values[index];
            l.setText("");
            return;
        }
        super.showError(index, isError);
    }

    /**
     * Position 1 is the VSAN field. Every other position first goes to the parent, then through
     * the extra enable and selection rules below.
     */
    protected void setComponentValue(int index, SnmpVar value) {
        if (index == 1) {
            _vsanIdPanel.setText(value.toString());
        } else {
            if (index == OPER) {
                // Shows the trunk config hint only for TE, TF or TNP modes (12, 17, 18). For
                // example, an OPER value of 17 makes the label visible.
                _vsanTEPortLabel.setVisible(((SnmpInt)value).getValue() == TE_MODE ||
                   ((SnmpInt)value).getValue() == TF_MODE ||
                   ((SnmpInt)value).getValue() == TNP_MODE);
            }
            super.setComponentValue(index, value);

        // disable ifInitStatus unless failureCause is link failure
            if (is1_3_3_above) {
                // Order matters: the init status enable state uses the failure cause seen last, so
                // the cause must be set before the init status for the two to agree.
                if (index == _failureCause) {
                    _isLinkFailure = ((SnmpInt)value).getValue() == LINKFAILURE;
                }
                else
                    if (index == _initLinkState) {
                        _labels[_initLinkState].setEnabled(_isLinkFailure);
                        _values[_initLinkState].setEnabled(_isLinkFailure);
                   
                    }
            }
            
            // select the radio button matching the admin status
            if (Discover.isSysVersionGreaterThanEqual("3.0(0)") && index == _adminStatus){
                // Finds the enum position j whose value equals the admin status and clicks button
                // j, provided the panel has that many components.
                int val = ((SnmpInt)value).getValue();
                RadioButtonPanel rbp = (RadioButtonPanel)_values[_adminStatus];
                for (int j=0; j<_mibNodes[_adminStatus].getEnums().length; j++){
                    if (val == _mibNodes[_adminStatus].getEnums()[j].getValue()){
                        if (j<rbp.getComponentCount()){
                            JToggleButton rb = rbp.getButton(j);
                            // doClick fires the button's action listeners, so the service state
                            // enable rule from ToggleListenerAdminMode runs on load as well as on
                            // user clicks.
                            rb.doClick();
                        }
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * The VSAN field counts as changed when its field font is the same object as the renderer's
     * change font. An identity comparison is used here, not equals.
     */
    protected boolean isChanged(int index) {
        if (index == VSANID) {
            return _vsanIdPanel.getField().getFont() == ChangedCellRenderer.
                getChangeFont();
        }
        return super.isChanged(index);
    }

    /**
     * The panel is null when the form has no VSANID component, so the font reset is guarded.
     */
    protected void resetChanges() {
        super.resetChanges();
        if (_vsanIdPanel != null) {
            _vsanIdPanel.setFont(null);
        }
    }

    /**
     * Column 0 shows the port's index, so it gets a port index renderer.
     */
    protected void buildTable() {
        super.buildTable();

        // put a valid renderer for the 1st column
        _table.getColumnModel().getColumn(0).setCellRenderer(
            new PortIndexRenderer(getPeer()));

        // add Refresher for fcIfAdminSpeed
        if(_mibNodes != null) {
            // Assumes that column i of the table matches var i of _mibNodes. The refresher is
            // attached only to the admin speed column, and only when its editor is a BoldEditor.
            for(int i=0; i<_mibNodes.length; i++) {
                if (_mibNodes[i] != null && Arrays.equals(_mibNodes[i].getOid() , _fcIfAdminSpeedOid)) {
                    TableColumn col =_table.getColumnModel().getColumn(i);
                    TableCellEditor cellEditor = col.getCellEditor();
                    if (cellEditor instanceof SnmpKTable.BoldEditor) {
                        ((SnmpKTable.BoldEditor)cellEditor).putClientProperty(SnmpKTable.REFRESH, new AdminComboRefresher());
                    }
                }
            }
        }
    }

    /**
     * Replaces the var at active2kPos with the 2k active VSAN list var and
     * appends the 4k allowed and active VSAN list vars.
     * @return pdu
     */
    public static SnmpPDU addVsan4kVar(SnmpPDU pdu, int[] index, int active2kPos) {
        // remove ifActiveVsanList before adding Vsan4k2Pdu
        pdu.removeVarAt(active2kPos);
        // Inserts at the same position so the caller's other var offsets stay valid. Version 1.0
        // switches get the active list OID, all later ones the up list OID.
        pdu.getVariables().add(active2kPos,
                               new SnmpVarBind(new SnmpOID(_isNDVersion ?
                _active2kOid : _up2kOid, index)));
        // Both 4k vars are appended as NULL bindings. The pdu therefore grows by two, with the
        // allowed 4k var placed before the active or up 4k var.
        pdu.addNull(new SnmpOID(_allowed4kOid, index));   // allowed4k
        pdu.addNull(new SnmpOID(_isNDVersion ? _active4kOid : _up4kOid, index));
        return pdu;
    }


    /**
     * Append the list of allowed 4k VSANs to the end of allowed 2k VSANs.
     */
    public static SnmpPDU appendVsan4kTo2kVar(SnmpPDU pdu, int type,
                                            int allow2k, int allow4k, int active2k, int active4k, boolean removeFromPDU) {
        // allow2k, allow4k, active2k and active4k are positions in the pdu's var list. A position
        // of -1 marks a var that is not present.
        VarBindList vbl = pdu.getVariables();
        SnmpVar v2k = vbl.get(allow2k).getVar();        // allow2k
        // A NULL 2k allowed var, meaning no value came back, skips the merge. A var that is not an
        // SnmpString ends it through the caught ClassCastException.
        if (v2k.getType() != SnmpVar.NULL) {
            try {
                SnmpString allowed = (SnmpString)v2k;
                SnmpString allowed4kV = (SnmpString)(SnmpString)vbl.get(allow4k).getVar();
                allowed = PortInterfaceUtil.getInstance(type).getVsan(allowed, allowed4kV, type == 1);
                if (active2k != -1) {
                    SnmpString active = (SnmpString)(SnmpString)vbl.get(active2k).getVar();
                    SnmpString active4kV = (SnmpString)(SnmpString)vbl.get(active4k).getVar();
                    active = PortInterfaceUtil.getInstance(type).
                        getVsan(active, active4kV, false);
                }
            } catch (ClassCastException ex) {
            }

        }

        // active4k is removed before allow4k. When it lies after allow4k, as addVsan4kVar places
        // them, removing it first keeps allow4k's position valid.
        if (removeFromPDU && active4k != -1) {
            vbl.removeRange(active4k, active4k + 1);
        }
        if (removeFromPDU && allow4k != -1) {
            vbl.removeRange(allow4k, allow4k + 1);
        }
        return pdu;
    }

    /**
     * Adds the 4k VSAN vars for each var binding of the pdu.
     */
    public static SnmpPDU splitVar2k4k(SnmpPDU pdu, int type){
           // The size is read again on every pass, so any bindings added to the pdu during the
           // loop are visited as well.
           for (int i = 0; i < pdu.getVariables().size(); i++) {
               SnmpVarBind vb = pdu.getVariables().get(i);
               int[] oid = vb.getOid().getValue();

               // The last sub-identifier of each binding's OID is passed along with the OID and
               // its value.
               PortInterfaceUtil.getInstance(type).addVsan4k2Pdu(pdu, vb.getOid(), vb.getVar(), oid[oid.length - 1]);
           }
           return pdu;
       }

    // Admin mode toggle listener
    class ToggleListenerAdminMode implements ActionListener{
        /**
         * Service state may be edited only when the clicked choice is a down state and the admin
         * status itself is not marked as changed.
         */
        public void actionPerformed(ActionEvent e){
            e.getActionCommand();            
            if (_serviceState != -1) {               
                // enable service state only for a down admin state that is not changed
                setEnabled(_serviceState, e.getActionCommand().startsWith("down") && !isChanged(_adminStatus));               
            }   
        }
    }

    /**
     * Runs after the parent has loaded the pdu into the form. It then applies rules that depend on
     * the values just loaded.
     */
    protected void updateForm(SnmpPDU pdu){
        super.updateForm(pdu);
        // enable service state only when admin status is down
        try {
            // Value 2 of ifAdminStatus is the down state. If the value cannot be read or is not an
            // SnmpInt, the service state field keeps its current enable state.
            setEnabled(_serviceState,((SnmpInt)getComponentValue(_adminStatus)).getValue() == 2);
        }
        catch (Exception ex){
            // leave service state as is
        }

        // show speed group config only for cards that support it
        if (!isMultiple() && _cieIfSpeedGroupConfig != -1 &&
            _cieIfSpeedGroupConfig < _values.length && 
            _cieIfSpeedGroupConfig < _labels.length) {
            // Uses the first index's ifIndex to find the card slot. Slot numbers start at 1, so
            // slot 1 reads element 0 of the card type array.
            int slot = IfIndexUtil.getIfIndexCard(getIndex()[0]);
            int type = DmSystem.getCardTypes()[slot - 1];
            
            boolean isVisible = FRUConstants.isSupportSpeedGroup(type);
            _values[_cieIfSpeedGroupConfig].setVisible(isVisible);
            _labels[_cieIfSpeedGroupConfig].setVisible(isVisible);
        }
    }
   /**
    * When a rate mode var shows up as the 4th or 5th var since the last cut, the vars before it
    * are sent as a separate SET. For example, [a, b, c, R] is sent as [a] and then [b, c, R].
    */
   protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        // split the pdu into several pdus at fcIfPortRateMode vars
        int[] rateModeIndex = null;
        Array pduList = new Array();
        int count = 0;
        // SnmpVarBind position in pdu variable list
        int varBindPos = 0;
        // position of rateMode VLB
        int rateModePos = -1;
        
        int i = 0;
        while (i <pdu.getVariables().size()){
            SnmpVarBind vb = pdu.getVariables().get(i);
            SnmpOID oid = vb.getOid();
            // count holds the number of vars seen since the last cut. rateModePos holds the
            // position of the last rate mode var within that stretch, and -1 means none yet.
            int rangeLow = 3;
            int rangeHigh = 4;
            if (oid.startsWith(_fcIfPortRateModeOid)){
                // if the rate mode var comes within the range, chop and move the varbind position
                if (count >= rangeLow && count <= rangeHigh){
                    
                    // The cut is 2 shorter than count. If that would drop an earlier rate mode
                    // var, it is stretched to include it. Because rateModePos is always below
                    // count, the triggering var is never part of the cut.
                    int len = count - 2; 
                    if (rateModePos >= len){ len = rateModePos + 1;}
                    
                    VarBindList vbl = new VarBindList(len);
                    for (int j = varBindPos; j<varBindPos + len; j++){
                        vbl.add(pdu.getVariables().get(j));
                    }
                    pduList.addElement(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
                    // After a cut, counting restarts at the new start. The rate mode var is read
                    // again from there, so it cannot trigger a second cut at the same count.
                    rateModePos = 0;
                    count = 0;
                    varBindPos += vbl.size();
                    i = varBindPos;
                    continue;
                }
                rateModePos = count;
            }
            count++;
            i++;
        }
        //append the rest of vars
        if (pduList.size() >0){
            // The remainder always holds at least the rate mode var that caused the last cut. The
            // pieces are then sent in order.
            if (pdu.getVariables().size() >= varBindPos){
                int len = pdu.getVariables().size() - varBindPos;
                VarBindList vbl = new VarBindList(len);
                for (int j = varBindPos; j<(varBindPos + len); j++){
                    vbl.add(pdu.getVariables().get(j));
                }
                pduList.addElement(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
            }
            for (int k = 0;k < pduList.size(); k++){
                super.sendPdu((SnmpPDU)pduList.elementAt(k));
            }
        }
        else{
            // If no cut happened, the original pdu is sent unchanged in one request.
            super.sendPdu(pdu);
        }
    }
    

    /**
     * Adds rules only when the parent has already flagged the var. Service state warns for any
     * value other than integer 1, and rate mode warns only for a DEDICATED enum.
     */
    protected boolean isWarnVar(String mibVar, Object value, String[] warningVars, Object position){
        boolean isWarnVar = super.isWarnVar(mibVar, value, warningVars, position);
        if (isWarnVar && mibVar.equals("fcIfServiceState"))
            return !((value instanceof SnmpInt) &&
                      ((SnmpInt)value).getValue() == 1);
        else if(isWarnVar && mibVar.equals("fcIfPortRateMode"))
            return (value instanceof MibEnum && ((MibEnum)value).getValue() == DEDICATED);
        return isWarnVar;
    }


    /**
     * These OIDs are resolved from the MIB once, when the class loads. The static VSAN helpers and
     * the rate mode split rely on them.
     */
    static int[] _active2kOid = MibNode.get("fcIfActiveVsanList2k").getOid();
    static int[] _up2kOid = MibNode.get("fcIfActiveVsanUpList2k").getOid();
    static int[] _active4kOid = MibNode.get("fcIfActiveVsanList4k").getOid();
    static int[] _up4kOid = MibNode.get("fcIfActiveVsanUpList4k").getOid();
    public static final int[] _allowed2kOid = MibNode.get("fcIfAllowedVsanList2k").getOid();
    static final int[] _allowed4kOid = MibNode.get("fcIfAllowedVsanList4k").getOid();

    final static int[] _fcIfPortRateModeOid = MibNode.get("fcIfPortRateMode").getOid();

    static final int[] _fcIfAdminModeOid = MibNode.get("fcIfAdminMode").getOid();

    static final int[] _fcIfAdminSpeedOid = MibNode.get("fcIfAdminSpeed").getOid();
    static final int[] _cieIfSpeedGroupConfigOid = MibNode.get("cieIfSpeedGroupConfig").getOid();
        
    static final MibEnum[] ifAdminStatusEnums = MibNode.get("ifAdminStatus").getEnums();
    
    /**
     * The column checks subtract 2 from form var positions, except the speed group check, which
     * subtracts 1. Changing the var list shifts all of these mappings.
     */
    class SnmpIfPortTableModel extends DmTableModel {
        public boolean isCellActive(int row, int col) {
            // check vsan list
            if (col == PORTVSAN) {
                // The port VSAN column is editable unless the row's mode shows TE, TF or TNP. A
                // null mode leaves it editable.
                Object o = getValueAt(row, OPER);
                return o == null ||
                    (!o.toString().equals("TE") && !o.toString().equals("TF") && !o.toString().equals("TNP"));
            }
            // The init link status cell is editable only when the row's failure cause reads
            // linkFailure, which matches the single-port form's rule.
            if (is1_3_3_above && col == _initLinkState - 2) {
                Object o = getValueAt(row, _failureCause - 2);
                return o != null &&
                    o.toString().equals("linkFailure");
            }

            // The service state cell is editable only when the row's admin status label starts
            // with "down". A null value locks it.
            if (Discover.isSysVersionGreaterThanEqual("3.0(0)") && col == _serviceState - 2) {
                // fcIfServiceState, enable if adminStatus == down
                Object adminStatus = getValueAt(row, _adminStatus - 2);
                return (adminStatus != null) && 
                    ((JnmMibEnum)adminStatus).getLabel().startsWith("down");
            }


            if (_cieIfSpeedGroupConfig != -1) {
                if (col == _cieIfSpeedGroupConfig - 1) {
                    // active only if the card supports speed groups
                    Object o = getValueAt(row, 0);
                    if (o instanceof SnmpOID) {
                        // The first sub-identifier of the row's index OID is taken as the ifIndex.
                        // Rows whose column 0 is not an SnmpOID fall through to the parent.
                        int ifIndex = ((SnmpOID)o).getValue()[0];
                        int slot = IfIndexUtil.getIfIndexCard(ifIndex);
                        int type = DmSystem.getCardTypes()[slot - 1];

                        return FRUConstants.isSupportSpeedGroup(type);
                    }
                }             
            }            
            
            return super.isCellActive(row, col);
        }

        /**
         * Port VSAN cells must fall within 1 through 4094. For example, 4095 throws with the
         * message "... should be in range 1..4094". Other columns use the parent's check.
         */
        protected SnmpVar checkCell(SnmpVar v, MibNode mibNode,
                                    String name, int row, int col) throws Exception {
            if (col == PORTVSAN) {
                int value = ((SnmpInt)v).getValue();
                if (value >= 1 && value <= 4094) {
                    return v;
                }
                throw new Exception(name + " should be in range " + 1 + ".." +
                    4094);
            }
            return super.checkCell(v, mibNode, name, row, col);
        }

        public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu, SnmpVarBind
                                    vb, String var, SnmpOID index, int row, int col) {
                    Object o = super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);
                    if (
                        (OPERATIONALVSAN != -1)
                    ) {
                        // After each cell is converted, the operational VSAN column of that row is
                        // marked as not missing.
                        setNoSuchInstance(row, OPERATIONALVSAN, false);
                    }
                    return o;

        }

    }

    /**
     * Plugs the port-specific cell rules into the table built by the parent.
     */
    protected DmTableModel buildTableModel() {
        return new SnmpIfPortTableModel();
    }
    
    /**
     * Swaps the admin speed combo's item list for each edited row, based on the card type of the
     * row's port.
     */
    class AdminComboRefresher implements SnmpKTable.Refresher {
            private DefaultComboBoxModel defaultModel;          // model for all enums
            private DefaultComboBoxModel non8GModel;             // model excluding 8G
            private DefaultComboBoxModel nonAutoMaxAndNon8GModel;// excluding AutoMax and 8G
            private DefaultComboBoxModel nonAutoMaxWith8GModel; // excluding AutoMax but with 8G
            
            /**
             * The models are built lazily from the first combo seen and then reused for every row.
             * Objects that are not combo boxes are ignored.
             */
            public void refresh(Object o, JTable table, int row, int column) {
                if (o instanceof JComboBox) {
                    JComboBox adminModeCombo = (JComboBox)o;
                    if (defaultModel == null) {
                        populateComboBoxModels(adminModeCombo);
                    }
                    DefaultComboBoxModel model = 
                        getComboBoxModel(table, row, column);
                    adminModeCombo.setModel(model);
                }
            }

            /**
             * defaultModel is the combo's own original model, not a copy. The three filtered
             * models are built from its items.
             */
            private void populateComboBoxModels(JComboBox comboBox) {
                // build the models once from the combo box's model
                defaultModel = (DefaultComboBoxModel)comboBox.getModel();
                int count = defaultModel.getSize();
                ArrayList<MibEnum> speedEnumsForNon8G = new ArrayList<MibEnum>();
                ArrayList<MibEnum> speedEnumsForNonAutoMaxAndNon8G = new ArrayList<MibEnum>();
                ArrayList<MibEnum> speedEnumsForNonAutoMaxWith8G = new ArrayList<MibEnum>();
                
                // For speed values 1 to 8: non8GModel drops 6 and 7, nonAutoMaxAndNon8GModel drops
                // 5, 6 and 7, and nonAutoMaxWith8GModel drops 5 and 7.
                for (int i = 0; i < count; ++i) {
                    MibEnum mibEnum = (MibEnum)defaultModel.getElementAt(i);
                    int speed = mibEnum.getValue();
                    
                    // if non-8G and non-auto-max 4G just add to non8GModel
                    if (speed != SPEED_8G && speed != SPEED_AUTOMAX4G) {
                        speedEnumsForNon8G.add(mibEnum);
                        
                     // if non-auto-max and non-8G add to nonAutoMaxAndNon8GModel
                        if (speed != SPEED_AUTOMAX2G) {
                            speedEnumsForNonAutoMaxAndNon8G.add(mibEnum);
                            
                            // and also add same to nonAutoMaxWith8G Model
                            speedEnumsForNonAutoMaxWith8G.add(mibEnum);
                        }
                        
                    } else { // must be 8G and not 4G auto max, add to nonAutoMaxWith8G Model
                        if (speed == SPEED_8G) {
                            speedEnumsForNonAutoMaxWith8G.add(mibEnum);
                        }
                    }
                }
                non8GModel = new DefaultComboBoxModel(speedEnumsForNon8G.toArray(new MibEnum[0]));
                nonAutoMaxAndNon8GModel = new DefaultComboBoxModel(speedEnumsForNonAutoMaxAndNon8G.toArray(new MibEnum[0]));
                nonAutoMaxWith8GModel = new DefaultComboBoxModel(speedEnumsForNonAutoMaxWith8G.toArray(new MibEnum[0]));
            }
            
            private DefaultComboBoxModel getComboBoxModel(JTable table, int row, int col) {
                // pick the speed model by the card type of the port

                Object o = table.getModel().getValueAt(row, 0);
                // The slot is found from the first sub-identifier of the row's index OID, the same
                // way as in isCellActive, and each card type list then picks one of the models.
                if (o instanceof SnmpOID) {
                    int ifIndex = ((SnmpOID)o).getValue()[0];
                    int slot = IfIndexUtil.getIfIndexCard(ifIndex);
                    int type = DmSystem.getCardTypes()[slot - 1];

                    if (type == 42 ||
                        type == 43 ||
                        type == 46 ||
                        type == 51 ||
                        type == 49 ||
                        type == 53 ||
                        type == 54 ||
                        type == 61 ||
                        type == 68) {
                        return defaultModel;
                    } else if (type == 10000001 ||
                               type == 10000002 ||
                               type == 30000002 ||
                               type == 30000003) {
                        return nonAutoMaxAndNon8GModel;
                    } else if (type == 10000009 ||
                               type == 10000018 ||
                               type == 10000013 ||
                               type == 10000012 ||
                               type == 10000017 ||
                               type == 10000019 ||
                               type == 30000006 ||
                               type == 51 ||
                               type == 49) {
                        return nonAutoMaxWith8GModel;
                    }
                }
                // Card types in none of the lists, and rows without an SnmpOID index, get the
                // model without 8G and without automatic max 4G.
                return non8GModel;
            }
    }
}
