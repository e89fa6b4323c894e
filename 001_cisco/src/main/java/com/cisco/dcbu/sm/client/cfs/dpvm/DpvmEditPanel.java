/*
 * Shows the DPVM login-device table of the CFS master switch as the last wizard step, lets the
 * user insert rows, delete rows and edit a row's VSAN, then writes the edits back over SNMP and
 * activates them. refresh loads rows with a GETBULK, and the Insert and Delete handlers record
 * pending work in _addedElements and _removedElements. Each table row also carries two hidden
 * cells: the switch row index and a flag marking rows added in this session. doFinish sends
 * deletions, VSAN edits and additions, then calls activate. activate starts a CFS commit, and
 * actionFinished acts on the shared _state once that commit reports back.
 */
package com.cisco.dcbu.sm.client.cfs.dpvm;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.cfs.CfsClientActionCommiter;
import com.cisco.dcbu.sm.client.cfs.CfsConfigWizard;
import com.cisco.dcbu.sm.client.cfs.SearchTable;
import com.cisco.dcbu.sm.client.model.DeviceAlias;
import com.cisco.dcbu.sm.client.model.EndPort;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Wizard panel for editing and activating the DPVM configuration
  * on the master switch.
  *
  */
public class DpvmEditPanel extends WizardPanel
                           implements ActionListener, ListSelectionListener {

    /**
     * Positions of the visible cells in a row array; column 0 holds the type label.
     */
    static int VSAN_COL = 2;
    static int WWN_COL = 1;
    static int NAME_COL = 4;
    static int SW_INT_COL = 3;
    /**
     * Login device type codes read from the switch: code 3 takes its name from the device-alias
     * column, and code 5 takes its address from the MAC column.
     */
    final static int DEV_ALIAS_TYPE = 3;
    final static int MAC_ADD_TYPE = 5;

    /**
     * Static, so the step value is shared by every instance of this panel; actionFinished switches
     * on it to choose what follows a finished CFS action.
     */
    private static int _state;
    private boolean _applyInProgress;
    private final static int  EDIT_COMMIT = 2,
                        ACTIVATE = 3,
                        ACTIVATE_COMMIT = 4;

    /**
     * Every row array is HEADERS.length + 3 = 8 long: 0-4 are these visible cells, 5 stays null, 6
     * holds the SNMP index and 7 holds the added flag.
     */
    final static String[] HEADERS = {"Type", "WWN/MAC", "Login VSAN Id", "Switch Interface", "Name"};
    /**
     * With five headers this is 6, one past the first slot after the visible cells.
     */
    final static int DPVM_COLUMN_INDEX = HEADERS.length+1;
    /**
     * Cell 7 holds Boolean.TRUE for rows inserted in this session and Boolean.FALSE for rows read
     * from the switch or already written.
     */
    final static int STATE = DPVM_COLUMN_INDEX + 1;
    /**
     * Turns numeric login device types into display labels, both for rows read from the switch and
     * for inserted rows (type 1).
     */
    final static MibEnum[] DEV_TYPE_ENUM = MibNode.get("cdpvmLoginDevType").getEnums();
    private SearchTable _portsTable;
    private KTableModel _portsTableModel;
    private JButton[] _buttons;
    private SnmpPeer _masterPeer;
    /**
     * Peers handed to the CFS committer; refresh fills it with the master switch alone.
     */
    private ArrayList _swList = new ArrayList();
    /**
     * Created by startCommit and stopped in dispose.
     */
    private CfsClientActionCommiter _cfsCommitter;

    private ArrayList _addedElements = new ArrayList(); //Contains row elements that are newly added to the database.
    private ArrayList _removedElements = new ArrayList(); //Contains row elements that are removed from the database.

    /** Construct a new <code>DpvmEditPanel</code> assigned to the
      * specified wizard.
      *
      * @param wizard The <code>JWizard</code> object of which this panel is part of.
      */
    public DpvmEditPanel(JWizard wizard) {
        super("3 of 3: Edit and Activate Configuration",
              "Add, remove or modify configuration.  Press Finish to make changes and activate configuration on Master Switch.", wizard, CfsConfigWizard._Image);
        _portsTableModel = new KTableModel();
        _portsTableModel.setHeaders(HEADERS);
        _portsTableModel.setData(new Array());
        // Only the Login VSAN Id cell can be edited, so the model's change record holds only VSAN
        // edits.
        _portsTableModel.setEditable(new boolean[]{false,false,true,false,false});
        _portsTable = new SearchTable(_portsTableModel, getWizard());
        _portsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        _portsTable.getSelectionModel().addListSelectionListener(this);
        final JPanel mainPnl = new JPanel(new BorderLayout());
        mainPnl.add(new JScrollPane(_portsTable), "Center");
        _buttons = DialogUtil.buildButtons(new String[]{"Insert...", "Delete"}, this);
        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
        for(int i = 0; i < _buttons.length; i++) {
            buttonPanel.add(_buttons[i]);
        }
        mainPnl.add(buttonPanel, "South");
        add(mainPnl, "Center");
        // Integer cells use the table's default editor, which is the one every action stops before
        // reading the model.
        _portsTable.setDefaultEditor(Integer.class, _portsTable.getDefaultCellEditor());
        // Edits in the table are reported to the wizard's Next button.
        _portsTable.setChangeListener(getWizard().getNavigator().getNextBtn());
        _portsTable.getTableHeader().addMouseListener(new HeaderListener());
        _portsTable.setSortable(true);
    }

    /** Reloads the DPVM entries from the master switch. */
    public boolean refresh() {
        // Clears all pending work, so a reload throws away any unsent inserts, deletes and edits.
        _state = 0;
        _addedElements.clear();
        _removedElements.clear();
        _swList.clear();
        // The master peer comes from the wizard model. Later SETs, GETs and the commit all target
        // this peer.
        _masterPeer = (SnmpPeer)getModelValue("CFS_MASTER_SWITCH");
        _swList.add(_masterPeer);
        try {
            _portsTableModel.setData(updateData());
            _portsTable.calcPreferredSize();
            _portsTableModel.fireTableDataChanged();
            // Delete stays disabled until valueChanged sees a selection.
            _buttons[1].setEnabled(false);
        }catch (SnmpException ex) {
            // On failure setData is skipped, so the table keeps whatever rows it held before.
            Util.errorMessage(getWizard(), ex.getMessage());
        }
        getWizard().setStatus(" ");
        return super.refresh();
    }

    public void setVisible(boolean b) {
        if (b) {
            //If it is AUTO Learnt mode, show just the Cancel button.
            final Boolean isAuto = (Boolean)getModelValue("AUTO_LEARNT");
            // Back is hidden only when AUTO_LEARNT is set to true; a missing value counts as
            // false.
            getWizard().getNavigator().getBackBtn().setVisible(isAuto == null || !isAuto.booleanValue());
        }
        super.setVisible(b);
    }


    /** Activate the changes and Cancel the wizard.
      */
    public void doFinish() {
        try {
            getWizard().getNavigator().getNextBtn().setEnabled(false);
            getWizard().getNavigator().getBackBtn().setEnabled(false);
            // Pushes any VSAN still being typed into the model so the changes read below include
            // it.
            _portsTable.getDefaultCellEditor().stopCellEditing();
            // Computed before processEditedEntries, which ends by calling resetChanges, so a pure
            // VSAN edit still leads to activation.
            boolean commit = (_removedElements.size() > 0 || _addedElements.size() > 0 || _portsTableModel.isChanged());
            processEditedEntries();
            //Remove all the deleted elements
            VarBindList vbl = new VarBindList();
            // Each deletion goes out as its own SET of row status 6 on the stored row index,
            // reusing one cleared bind list.
            for (Iterator itr=_removedElements.iterator(); itr.hasNext(); ) {
                KRowEl el = (KRowEl)itr.next();
                vbl.clear();
                vbl.add(MibNode.get("cdpvmRowStatus").getOid(), el._snmpIndex, new SnmpInt(6));
                // The entry leaves the list before its SET, so one that fails is not retried on a
                // later finish.
                itr.remove();
                SnmpFetch.set(_masterPeer, new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
            }
            //Add all the New Elements
            for (Iterator itr=_addedElements.iterator(); itr.hasNext(); ) {
                KRowEl el = (KRowEl)itr.next();
                vbl.clear();
                // Each addition is a single SET of row status 4, device type 1, the hex-decoded
                // WWN and the VSAN. The VSAN may have been updated by processEditedEntries.
                vbl.add(MibNode.get("cdpvmRowStatus").getOid(), el._snmpIndex, new SnmpInt(4));
                vbl.add(MibNode.get("cdpvmLoginDevType").getOid(), el._snmpIndex, new SnmpInt(1));
                vbl.add(MibNode.get("cdpvmLoginDev").getOid(), el._snmpIndex, new SnmpString(SnmpString.fromHexString(el._wwnString)));
                vbl.add(MibNode.get("cdpvmLoginDevVsan").getOid(), el._snmpIndex, new SnmpInt(el._vsan));
                SnmpFetch.set(_masterPeer, new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
                // Removed only after its SET succeeds, so a failing addition stays pending.
                itr.remove();
            }
            // Flags all inserted rows as existing now that their SETs went through.
            setOperationFinished();
            // With pending work the wizard stays open and activate drives the rest through
            // actionFinished; without any it closes below.
            if (commit) {
                activate();
                return;
            }
        }catch (SnmpException ex) {
            // After the error is shown, control falls through and the wizard is closed.
            Util.errorMessage(getWizard(), ex);
        }
        //Nothing to activate, just close the wizard.
        super.doCancel();
    }

    //Sends the VSAN changes of edited existing rows to the master switch.
    private void processEditedEntries() throws SnmpException {
        Array chagedCells = _portsTableModel.getChanged();
        if (chagedCells == null) {
            return;
        }
        VarBindList vbl = new VarBindList();
        for (int i = 0; i < chagedCells.size(); i++) {
            Cell cell = (Cell)chagedCells.elementAt(i);
            // A null flag skips the cell. Otherwise the flag tells whether the row exists only
            // locally or is already on the switch.
            Object ob = _portsTableModel.getValueAt(cell._row,STATE);
            if (ob != null) {
                // getChanged with row and column yields the value before editing; getValueAt
                // yields the current one.
                int oldVsan = ((Integer)_portsTableModel.getChanged(cell._row, VSAN_COL)).intValue();
                int newVsan = ((Integer)_portsTableModel.getValueAt(cell._row, VSAN_COL)).intValue();
                if (ob == Boolean.TRUE) { //Entry is found in the List of newly added elements
                    KRowEl ell = new KRowEl();
                    ell._wwnString = (String) _portsTableModel.getValueAt(cell._row,WWN_COL);
                    ell._vsan = oldVsan;
                    // Finds the pending addition by WWN and original VSAN, since KRowEl equality
                    // uses both. Example: a row inserted as WWN X in VSAN 10 and edited to 20
                    // matches (X,10), which becomes (X,20) for the creation SET.
                    int ind = _addedElements.indexOf(ell);
                    if (ind != -1){
                        KRowEl elNew = (KRowEl) _addedElements.get(ind);
                        elNew._vsan = newVsan;
                    }
                    ell._name = (String)_portsTableModel.getValueAt(cell._row,NAME_COL);
                } else if (oldVsan != newVsan) {
                    int index[] = (int[])_portsTableModel.getValueAt(cell._row,DPVM_COLUMN_INDEX);
                    vbl.add(MibNode.get("cdpvmLoginDevVsan").getOid(), index, new SnmpInt(newVsan));
                }
            }
        }
        // All VSAN edits of existing rows travel in one SET.
        if (vbl.size() > 0) {
            SnmpFetch.set(_masterPeer, new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
        }
        _portsTableModel.resetChanges(false);
    }

    /** <code>ActionListener</code> method */
    public void actionPerformed(ActionEvent e) {
        // Commits a pending VSAN edit before rows are added or removed.
        _portsTable.getDefaultCellEditor().stopCellEditing();
        // Dispatches on the first character of the action command: 'D' deletes and 'I' inserts;
        // any other command does nothing.
        char ch = e.getActionCommand().charAt(0);
        try {
            switch(ch) {
                case 'D':
                    removeSelectedRows();
                    break;
                case 'I':
                    addElement();
                    break;
                default:
                    break;
            }
        }catch (SnmpException ex) {
            Util.errorMessage(getWizard(), ex);
        }
    }

    //Contains Search function
    private boolean containsEntry(KRowEl el) {
        //Search in the Table
        KTableModel model = (KTableModel)_portsTable.getModel();
        // Matches on the WWN/MAC cell alone, whatever its VSAN, unlike KRowEl equality.
        for (int k = 0; k < model.getRowCount(); k++) {
            Object obRw = model.getValueAt(k, WWN_COL);
            String rowWWN = null;
            if (obRw != null) {
                // Rows read from the switch hold Wwn objects. These are turned into the same
                // toHexString(true) form that addElement stores, so both kinds compare as strings.
                rowWWN = obRw instanceof Wwn ? ((Wwn)obRw).toHexString(true) :
                                               obRw.toString();
            }
            //XXX:Handle MAC Address Comparison
            if ((el._wwnString != null )&&obRw!=null) {
                if (el._wwnString.toString().equals(rowWWN)) {
                    return true;
                }
            } else if (el._wwnString == obRw){
                // Reached when either side lacks a WWN; it matches only when both are null.
                return true;
            }
        }
        return false;
    }

    //Get the new Port WWN/MAC, vsan from user.
    private void addElement() {
        final SmInsertDpvm insertDpvm = new SmInsertDpvm(getWizard());
        insertDpvm.setVisible(true);
        // A null WWN from the insert dialog means nothing is inserted.
        if ((insertDpvm.getWWN()) != null) {
            KRowEl el = new KRowEl();
            el._vsan = insertDpvm.getVsan();
            Wwn wwnAdd = insertDpvm.getWWN();
            el._wwnString  = wwnAdd.toHexString(true);
            // The name is the fabric's device alias for the WWN, or null when the fabric has none.
            final DeviceAlias da = ClientController.getInstance().getFabric().findDeviceAliasByWwn(wwnAdd);
            el._name = da != null ? da.toString() : null;
            final KTableModel model = (KTableModel)_portsTable.getModel();
            // A WWN already in the table is refused in any VSAN, and an error is shown.
            if (containsEntry(el) ) {
                Util.errorMessage(getWizard(), "The pwwn "+el._wwnString +" is already configured.");
                return;
            }
            if (_addedElements.contains(el)) {
                return;
            } else {
                _addedElements.add(el);
                // The index is chosen from the table's current rows before the new row is
                // appended.
                el._snmpIndex = new int[]{getNextAvailableIndex()};
                final EndPort ep = ClientController.getInstance().getFabric().findEndPortByWwn(wwnAdd, true);
                // Builds an eight-cell row like those from updateData; cell 5 stays null, and the
                // TRUE flag marks it as not yet on the switch.
                model.getData().addElement(new Object[]{
                                           MibEnum.getLabel(DEV_TYPE_ENUM, 1), //Type
                                           el._wwnString , //WWN
                                           new Integer(el._vsan), //Login VSAN Id
                                           ep != null ? ep.getSwitch()+" "+ep.getIfIndexName() : "", //Switch,Interface
                                           el._name, //Name
                                           null,
                                           el._snmpIndex, //Snmp Index
                                           Boolean.TRUE //Added New
                                              });
                model.fireTableDataChanged();
                _portsTable.calcPreferredSize();
            }
        }
    }

    //Removes the selected rows and records the existing entries for deletion.
    private void removeSelectedRows() throws SnmpException{
        int[] rows = _portsTable.getSelectedRows();
        if (rows != null) {
            final KTableModel model = (KTableModel)_portsTable.getModel();
            // Row arrays are captured first because each removal shifts later row positions;
            // removal is then by object, not by position.
            Object[] removedObjects = new Object[rows.length];
            for (int i=0; i<rows.length; i++) {
                removedObjects[i] = model.getData().elementAt(rows[i]);
            }
            for (int i=0; i<rows.length; i++) {
                final KRowEl el = new KRowEl();
                Object[] rowObj = (Object[])removedObjects[i];
                // The original VSAN is used when the cell was edited, because pending additions
                // still hold their pre-edit VSAN. Example: inserted at 10, edited to 20, then
                // deleted builds (X,10) and cancels the addition.
                Object vsanVal = (model.isChanged(rows[i], VSAN_COL)) ? model.getChanged(rows[i], VSAN_COL) : rowObj[VSAN_COL];
                el._vsan = ((Integer)vsanVal).intValue();
                el._wwnString = rowObj[WWN_COL] != null ? rowObj[WWN_COL].toString() : null;
                el._name = rowObj[NAME_COL] != null ? rowObj[NAME_COL].toString() : null;
                // Deleting a row that was only inserted locally just cancels its addition, so no
                // SNMP request is ever sent for it.
                if (_addedElements.contains(el)) {
                    _addedElements.remove(el);
                } else if (!_removedElements.contains(el)) {
                    // Existing rows keep their switch index so doFinish can destroy them.
                    el._snmpIndex = (int[])rowObj[DPVM_COLUMN_INDEX];
                    _removedElements.add(el);
                }
                model.getData().removeElement(removedObjects[i]);
            }
            model.fireTableDataChanged();
            _portsTable.calcPreferredSize();
        }
    }

    //Read these values from the SNMP agent.
    private Array updateData() throws SnmpException {
        // Each fetched row gets the same eight-cell layout that addElement builds.
        final Array data = new Array();
        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("cdpvmLoginDevType").getOid());
        vbl.add(MibNode.get("cdpvmLoginDevVsan").getOid());
        vbl.add(MibNode.get("cdpvmLoginDev").getOid());
        vbl.add(MibNode.get("cdpvmDeviceAlias").getOid());
        vbl.add(MibNode.get("cdpvmLoginDevMac").getOid());
        // The five columns are requested together, so the response is read in groups of five in
        // request order. Example: 10 varbinds give two rows.
        final VarBindList response = SnmpFetch.getBulk(_masterPeer, vbl).getVariables();
        for (int i = 0; i < response.size(); i+=5) {
            Object[] ob = new Object[HEADERS.length + 3];
            final int devType = response.intValue(i);
            ob[0] = MibEnum.getLabel(DEV_TYPE_ENUM, devType); //Type
            ob[VSAN_COL] = new Integer(response.intValue(i+1)); //Login VSAN Id
            // cdpvmLoginDev bytes are wrapped as a Wwn for fabric lookups, whatever the device
            // type.
            final Wwn wwn = new Wwn(response.byteValue(i+2));
            final DeviceAlias da = ClientController.getInstance().getFabric().findDeviceAliasByWwn(wwn);
            // A known fabric alias wins. Failing that, alias-type rows use the raw bytes of
            // cdpvmDeviceAlias, and other types get no name.
            ob[NAME_COL] = da != null ? da.toString() : (devType == DEV_ALIAS_TYPE ? new String(response.byteValue(i+3)) : null); //Name
            // Alias-type rows with a known alias take the end port from the alias's cache; all
            // others are looked up by WWN.
            final EndPort ep = devType == DEV_ALIAS_TYPE && da != null ? da.getEndPortFromCache() :
                                 ClientController.getInstance().getFabric().findEndPortByWwn(wwn, true);
            ob[SW_INT_COL] = ep != null ? ep.getSwitch()+" "+ep.getIfIndexName() : ""; //Switch,Interface
            // MAC-type rows show the MAC bytes as hex. Alias-type rows show the end port's port
            // WWN, or null without one, and the rest show the Wwn object.
            ob[WWN_COL] = devType == MAC_ADD_TYPE ? SnmpString.toHexString(response.byteValue(i+4)) : (devType == DEV_ALIAS_TYPE ? (ep != null ? (Object)ep.getPortWwn() : null): (Object)wwn); //WWN
            //The last sub-identifier of the OID is the row index
            int[] oid = response.getVb(i).getOid().getValue();
            // Kept as a one-element array, the form used by the SET calls and
            // getNextAvailableIndex.
            ob[DPVM_COLUMN_INDEX] = new int[]{oid[oid.length-1]};
            ob[STATE] = Boolean.FALSE; //Added New
            data.addElement(ob);
        }
        return data;
    }

    /**
     * Action executed when a list selection event occurs.
     */
    public void valueChanged(ListSelectionEvent e) {
        // Events from a selection still in progress are ignored, so the buttons update once per
        // finished selection.
        if (e.getValueIsAdjusting()) {
            return;
        }
        // Delete needs at least one selected row and no apply in progress.
        _buttons[1].setEnabled(_portsTable.getSelectedRowCount() > 0 && !_applyInProgress);
        _portsTable.setEnabled(!_applyInProgress);
    }

    /**
     * Flips every TRUE added flag to FALSE, so after the SETs these rows count as switch entries
     * in later edit processing.
     */
    private void setOperationFinished() {
        final Array data = _portsTableModel.getData();
        for (int i = 0; i < data.size(); i++) {
            Object[] ob = (Object[])data.elementAt(i);
            if (ob[STATE] == Boolean.TRUE) {
                ob[STATE] = Boolean.FALSE;
            }
        }
    }

    //Continues with the next step once a CFS action has completed.
    public void actionFinished(boolean success) {
        // On failure Insert and the table are enabled again and the wizard stays open, so the user
        // can retry.
        if (!success) {
            _buttons[0].setEnabled(true);
            _portsTable.setEnabled(true);
            _applyInProgress = false;
            return;
        }
        try {
            // Any state other than the two commit steps does nothing.
            switch(_state) {
                case EDIT_COMMIT:
                    // Pending lists are cleared before activation, because activation follows a
                    // finished commit of these edits.
                    _addedElements.clear();
                    _removedElements.clear();
                    activate();
                    break;
                case ACTIVATE_COMMIT:
                    // After the activation commit, one more SET built by
                    // DPVMConfigWizard.appendReadFromVbl(vbl, true) goes out before the wizard
                    // closes.
                    final VarBindList vbl = new VarBindList();
                    DPVMConfigWizard.appendReadFromVbl(vbl, true);
                    SnmpFetch.set(_masterPeer, new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
                    _buttons[0].setEnabled(true);
                    _portsTable.setEnabled(true);
                    _applyInProgress = false;
                    super.doCancel();
                    break;
            }
        }catch (SnmpException ex) {
            Util.errorMessage(getWizard(), ex);
        }
    }

    /**
    * Disposes this panel and ensures that no threads are running
    * in its context.
    */
    public void dispose() {
        // Stops the committer's polling so its callbacks end with the panel.
        if (_cfsCommitter != null) {
            _cfsCommitter.stopPolling();
        }
        super.dispose();
    }

    private void activate() throws SnmpException {
        final VarBindList vbl = new VarBindList();
        // Writes value 3 to cdpvmActivate.0 in the same SET as the bind entries from
        // appendReadFromVbl(vbl, false).
        vbl.add(MibNode.get("cdpvmActivate").getOid(), 0, new SnmpInt(3));
        getWizard().setStatus(_masterPeer+":Activate local database.");
        DPVMConfigWizard.appendReadFromVbl(vbl, false);
        _state = ACTIVATE;
        SnmpFetch.set(_masterPeer, new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
        vbl.clear();
        vbl.add(MibNode.get("cdpvmActivateResult").getOid(), 0);
        // Reads cdpvmActivateResult.0 right after the SET, before any commit starts.
        final int resultVal = _masterPeer.send(new SnmpPDU (SnmpPDU.GET_REQ_MSG, vbl)).getVariables().intValue(0);
        // Results of 0 or 1 let the commit go ahead; any larger value stops here with its enum
        // label in the error.
        if (resultVal > 1) {
            throw new SnmpException("Activation failed on "+_masterPeer+"\n"+MibEnum.getLabel(DPVMConfigWizard.DPVM_ACTIVATE_RESULT_ENUM, resultVal));
        }
        startCommit(ACTIVATE_COMMIT, "Activate database");
    }

    /**
     * The committer works on _swList with the wizard cast to DPVMConfigWizard, so the wizard must
     * be of that type.
     */
    private void startCommit(int state, String name) throws SnmpException {
        _cfsCommitter = new CfsClientActionCommiter(_swList, (DPVMConfigWizard)getWizard(),
                            CfsClientActionCommiter.DPVM_INDEX , 4, name);
        // Set before startAction, so a completion that reports back to actionFinished finds the
        // right step.
        _state = state;
        _cfsCommitter.startAction();
    }

    /**
     * Returns one more than the end of the first run of used indices without a gap. Example: 1,2,5
     * gives 3; 1,2,3 gives 4; an empty table gives 1; a lowest index of 3 gives 1.
     */
    private int getNextAvailableIndex() {
        final ArrayList indices = new ArrayList();
        for(int i = 0; i < _portsTableModel.getRowCount(); i++) {
            Object ob = _portsTableModel.getValueAt(i, DPVM_COLUMN_INDEX);
            if (ob != null) {
                indices.add(new Integer(((int[])ob)[0]));
            }
        }
        Collections.sort(indices);
        int val, nextIndex = 0;
        // Stops at the first jump of more than one. Equal values give a difference of 0 and do not
        // stop it.
        for (int i = 0; i < indices.size(); i++) {
            val = ((Integer)indices.get(i)).intValue();
            if ((val-nextIndex) > 1) {
                break;
            }
            nextIndex = val;
        }
        return nextIndex + 1;
    }

    /**
     * Identifies a DPVM entry for the ArrayList contains, indexOf and remove calls above, which
     * rely on equals.
     */
    class KRowEl implements Comparator, Comparable{
         int _vsan;
         String _wwnString;
         int _type;
         int[] _snmpIndex;
         String _name;

        /**
         * Orders by WWN string when both have one, otherwise by name when both have one; ties, or
         * neither, fall back to the VSAN difference.
         */
        public int compare(Object ob1, Object ob2) {
            if (ob1 == ob2) {
                return 0;
            }
            final KRowEl z1 = (KRowEl)ob1;
            final KRowEl z2 = (KRowEl)ob2;
            int val = 0;
            if ((z1._wwnString!= null)&& (z2._wwnString!= null)) {
                val = z1._wwnString.compareTo(z2._wwnString);
            } else if ((z1._name != null) && (z2._name != null)) {
                val = z1._name.compareTo(z2._name);
            }
            if (val == 0) {
                return z1._vsan - z2._vsan;
            }
            return val;
        }

        /**
         * Two entries match on WWN and VSAN. When a WWN is missing on either side they match on
         * name and VSAN instead, and otherwise only when both WWNs are null and the VSANs agree.
         */
        public boolean  equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (this == obj) {
                return true;
            }
            final KRowEl z2 = (KRowEl)obj;
            if ((_wwnString != null) && (z2._wwnString != null)) {
                return (_wwnString.equals(z2._wwnString) && (_vsan - z2._vsan) == 0);
            } else if ((_name != null) && (z2._name != null)) {
                return (_name.equals(z2._name) &&  (_vsan - z2._vsan) == 0);
            }
            return ((_wwnString == z2._wwnString) && (_vsan  == z2._vsan));
        }

        /**
         * Delegates to compare with this entry as the first operand.
         */
        public int compareTo(Object o) {
          return compare(this, o);
        }
    }
}
