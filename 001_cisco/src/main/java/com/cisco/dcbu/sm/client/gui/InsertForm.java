/*
 * Builds a Swing form that creates one row of an SNMP table on one or more switches and reports
 * how each switch answered. build() makes one input component per insert variable from its MibNode
 * metadata, lays the components out, and adds a switch selector and the Create/Close buttons.
 * Create runs insertAction, and insert then turns the components into SnmpVars, derives the row
 * index from the leading index columns, and sends a SET that carries the row status and the other
 * columns to every selected peer. Responses reach callback(), the validate callback,
 * insertRowCallback and error-detail threads, which all share the _pending counter, _insertErrMsg
 * and the _peers monitor that insertRow waits on. The version-bound setters must be called before
 * build(), and build() must be called before insert().
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.jnm.InterfaceIndex;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.SnmpDateAndTime;
import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.jnm.SnmpIdList;
import com.cisco.dcbu.lib.jnm.SnmpInetAddress;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpLongList;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpReportException;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.CheckBoxListPanel;
import com.cisco.dcbu.lib.ui.CheckBoxPanel;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * The form is its own button listener and the callback for the row-creating SET. Follow-up
 * requests go to the inner callback objects, so subclasses change a single step by overriding
 * protected hooks such as buildComponent, getInsertIndex, getInsertPDU and getTableIndex.
 */
public class InsertForm implements ActionListener, SnmpCallbackIf {
    /**
     * Supplies the status label, the title that insertRowCallback compares, the cursor, and
     * dispose for Close.
     */
    protected InsertDialog _parent;
    protected SmTableModel _table;
    protected JButton[] _buttons;
    protected JLabel[] _labels;
    /**
     * Parallel to _vars, _labels and _mibNodes, so position i names the same insert variable in
     * all four arrays. Separator rows have a null MibNode and a null label, and check-box rows
     * have a null label.
     */
    protected JComponent[] _values;
    /**
     * Values collected by the last insert. An entry is null where a field was skipped or left
     * blank.
     */
    protected SnmpVar[] _insertValues;
    
    protected String[] _vars;
    protected MibNode[] _mibNodes;
    protected SnmpPeer[] _peers;
    protected JPanel _container;
    protected JPanel _buttonPanel;

    /**
     * Counts outstanding requests and error-detail threads. It is raised before each send or
     * thread start and lowered in each completion path, and whoever brings it to zero or below
     * wakes the thread waiting on _peers.
     */
    protected int _pending;
    /**
     * Reset by insertRow and raised once per peer whose create SET succeeded, so insertRow can
     * count the failures.
     */
    protected int _successfulSets;
    protected InsertRowCallback _insertRowCallback;
    protected InsertValidateCallback _insertValidateCallback;
    /**
     * Set by buildInsertVarbind to the row-status column OID. The callbacks strip this prefix from
     * returned OIDs to recover the row's instance index.
     */
    protected int[] _firstOid; // table's first oid found in OID page
    /**
     * A value other than -1 makes callback() send a second SET that writes this value into the row
     * status after a successful create.
     */
    protected int _insertValidate = -1; // default: no validate

    /**
     * Maps each peer to the table row index of the first row added for it during one insert.
     * insertInit clears it.
     */
    protected HashMap _peer2InsertRowIndex;
    /**
     * Peers chosen for the current insert: the checked list entries in multi-switch mode, or the
     * single combo selection otherwise.
     */
    protected Object[] _selPeerList;
    
    protected CheckBoxListPanel _list;

    /**
     * Error lines for one insert, filled from several callback threads and joined by
     * showInsertError.
     */
    protected Array _insertErrMsg;
    protected HashMap _insertErrPeers;
    
    JScrollPane _spSwitchList;
    protected JLabel _switchLabel;
    protected JComboBox _choice;
    /**
     * True shows a check-box list of switches; false shows a single-choice combo box.
     */
    protected boolean _multipleSwitches = true;
    /**
     * Optional version bounds used by getValidPeers. A lower bound takes precedence over an upper
     * one, and only one bound is ever applied (see isVersionSupported).
     */
    protected String _swVersionSupportedGreater;
    protected String _swVersionSupportedGreaterEqual;
    protected String _swVersionSupportedLessThan;
    protected String _swVersionSupportedLessThanEqual;
    
    /**
     * Only stores state and creates the container and callbacks; no component exists until build()
     * runs. Entries of _vars that start with '-' become separators instead of fields.
     */
    public InsertForm(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
        _peers = peers;
        _parent = parent;
        _table = table;
        
        _vars = _table.getInsertVars();

        _container = new JPanel(new GridBagLayout());
        _insertRowCallback = new InsertRowCallback();
        _insertValidateCallback = new InsertValidateCallback();

        _peer2InsertRowIndex = new HashMap();

        _insertErrMsg = new Array();
        _insertErrPeers = new HashMap();
    }
    
    public InsertForm(SnmpPeer[] peers, InsertDialog parent, SmTableModel table
        , boolean multipleSwitches) {
        this(peers, parent, table);
        _multipleSwitches = multipleSwitches;
    }

    public void dispose() {
    }
    
    /**
     * Peers are filtered first, so a form with no supporting switch fails before any component is
     * made.
     */
    protected void build() throws Exception {
        getValidPeers();
        if (_peers == null || _peers.length == 0) {
            throw new Exception("No managable switch has this feature.");
        }
        _labels = new JLabel[_vars.length];
        _values = new JComponent[_vars.length];
        _mibNodes = new MibNode[_vars.length];
        for (int i=0; i < _values.length; i++) {
            // A lone "-" gives a plain separator, while "-Options" gives a separator titled
            // "Options".
            if (_vars[i].charAt(0) == '-') {
                // Separator
                if (_vars[i].length() <= 1) {
                    _values[i] = new DialogSeparator();
                } else {
                    _values[i] = new DialogSeparator(_vars[i].substring(1));
                }
            } else {
                // Components are built before labels because a check box carries its own text and
                // gets no separate label.
                _mibNodes[i] = MibNode.get(_vars[i]);
                _values[i] = buildComponent(_vars[i], _mibNodes[i], i);
                // JCheckBox has its own label
                if (!(_values[i] instanceof JCheckBox)) {
                    _labels[i] = createFormLabel(_vars[i], i);
                }
            }
        }

        // Set all text to be the default value
        for (int i=0; i < _mibNodes.length; i++) {
            if (_mibNodes[i] != null) {
                int defVal = _mibNodes[i].getDefVal();
                // -1 means the node has no default. A check box is ticked only when the default is
                // 1, so a default of 2 leaves it clear. A button panel selects the enum whose
                // value equals the default, and every other component receives the number as text.
                if (defVal != -1) {
                    if (_values[i] instanceof JCheckBox) {
                        ((JCheckBox)_values[i]).setSelected(defVal == 1);
                    } else if (_values[i] instanceof GroupButtonPanel) {
                        setGroupButtonPanel((GroupButtonPanel)_values[i]
                            , getApplicableEnums(_mibNodes[i]), new SnmpInt(defVal));
                    } else {
                        setComponentText(i, Integer.toString(defVal)); 
                    }
                } 
            }
        }
        // Layout needs every label and value in place, and the switch selector and buttons are
        // added afterwards.
        layoutForm();
        addPeers();
        buildButtons();
    }

    /**
     * Hook that lets subclasses offer a subset of the enums. This version returns the node's enums
     * unchanged, and a null result makes buildComponent treat the column as non-enumerated.
     */
    protected MibEnum[] getApplicableEnums(MibNode mibNode) {
        return mibNode.getEnums(); // select all
    }

    // Get only the switches with the switch version requirement supported.
    public SnmpPeer[] getValidPeers() {
        if (_swVersionSupportedGreater != null || _swVersionSupportedGreaterEqual != null
            || _swVersionSupportedLessThan != null || _swVersionSupportedLessThanEqual != null) {
            ArrayList peersValid = new ArrayList();
            for (int i=0; i < _peers.length; i++) {
                Switch sw = ClientController.findFabricSwitchByIpAddress(_peers[i].getAddress());
                if (isVersionSupported(sw)) {
                    peersValid.add(_peers[i]);
                }
            }
            _peers = (SnmpPeer[])peersValid.toArray(new SnmpPeer[0]);
        }      
        return _peers;
    }    

    protected void addPeers() throws Exception {
        addPeers(_peers);
    }

    /**
     * The selector goes in column 1 of row 0 with a width of 2, and its label in column 0. The
     * list path sorts the passed array in place, so _peers itself ends up sorted.
     */
    protected void addPeers(SnmpPeer[] peers) throws Exception {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = DialogUtil.getInsets();

        // This is to enable to show both horizontal and vertical scroll bar
        if (_multipleSwitches) {
            Arrays.sort(peers);
            _list = new CheckBoxListPanel(peers);
            _spSwitchList = new JScrollPane(_list);
            _list.setUnitIncrement(_spSwitchList);
            _spSwitchList.setPreferredSize(new Dimension(160, 100));
            // just take any number so that both the label and list not be
            // too far apart i.e. vertical rooms ... any number should work
            // however. 
            _switchLabel = new JLabel("Switches:");
            DialogUtil.constrain(_container, _spSwitchList, gbc, 1, 0, 2,
                GridBagConstraints.WEST);
            // to check if CFSUtil has master switch information
            // then master switch will be hidden in the table
            String lookupIndex = _table.getCfsFeatureName();
            if (_table.getCfsVsan() != null) {
                lookupIndex = lookupIndex+Integer.toString(_table.getCfsVsan().getVsanId());
            }
            if (!toShowSwitchList(lookupIndex)) {
                _switchLabel.setVisible(false);
                _spSwitchList.setVisible(false);
            }
        } else {
            _choice = new JComboBox(peers);
            _switchLabel = new JLabel("Switch:");
            DialogUtil.constrain(_container, _choice, gbc, 1, 0, 2,
                GridBagConstraints.WEST);
            // to check if CFSUtil has master switch information
            // then master switch will be hidden in the table
            String lookupIndex = _table.getCfsFeatureName();
            if (_table.getCfsVsan() != null) {
                lookupIndex = lookupIndex+Integer.toString(_table.getCfsVsan().getVsanId());
            }
            if (!toShowSwitchList(lookupIndex)) {
                _switchLabel.setVisible(false);
                _choice.setVisible(false);
            }            
        }

        DialogUtil.constrain(_container, _switchLabel, gbc, 0, 0, 0, GridBagConstraints.EAST);
    }
    
    // depend on whether there is a master switch for CFS feature
    protected void showSwitchList(boolean bShow) {
        _switchLabel.setVisible(bShow);
        _spSwitchList.setVisible(bShow);
    }
    
    /**
     * Shows the switch choice only when no CFS master is recorded for the key.
     */
    protected boolean toShowSwitchList(String cfsfeature) {
        return SmCfsUtil.getInstance().getMaster(cfsfeature) == null;
    }

    protected void layoutForm() {
        DialogUtil.buildPanel(_container, _labels, _values);
    }

    /**
     * Returns its argument unchanged. Labels are trimmed through the table model's trim instead.
     */
    protected String trim(String c) {
        return c;
    }
    
    /**
     * Checks run in a fixed order. The TC label comes first (TruthValue or Action gives a check
     * box, Password a password field), then enums, then ranged numbers, and finally plain text, so
     * an enumerated TruthValue still becomes a check box.
     */
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        String tc = mibNode.getTCLabel();
        int width = getWidth(mibVar, mibNode, tc);
        
        if (tc != null) { 
            if (tc.equals("TruthValue") || tc.equals("Action")) {
                return new JCheckBox(_table.trim(mibVar)); // Check Box, not Label
            } else if (tc.equals("Password")) {
                return new JPasswordField(20);
            }
        }
        
        MibEnum[] enums = getApplicableEnums(mibNode);
        if (enums != null) {
            // With fewer than 6 enums the grid value equals the enum count, for example 4 enums
            // give 4; with 6 or more it stays at 3.
            int grid = 3; // approx 3/2 or squareroot columns
            if (enums.length < grid*2) {
                grid = enums.length;
            }
            // Type-4 enumerations allow several choices and become check boxes, while the others
            // allow one choice and become radio buttons. getComponentValue reads the two kinds
            // differently.
            if (mibNode.getType() == 4) {
                return new CheckBoxPanel(enums, grid);
            } else {
                return new RadioButtonPanel(enums, grid);
            }
        } else if ((mibNode.getType() == 2
            || mibNode.getType() == 66) 
            && mibNode.getHi() != 0) {
            // ranged numeric field
            return new FieldPanel(width, mibNode.getLo(), mibNode.getHi()
                , (String)SnmpTableModel._Units.get(mibVar));
        } else {
            String units = (String)SnmpTableModel._Units.get(mibVar);
            if (units == null) {
                return new KTextField(width);
            } else {
                return new FieldPanel(width, new JLabel(" " + units));
            }
        }
    }
    
    /**
     * Any width above 31, and any type-4 node, is set to 32. TC-specific widths are applied
     * afterwards and win. For example, a maximum width of 64 gives 32, and an FcNameId node of any
     * size gives 30.
     */
    protected int getWidth(String mibVar, MibNode mibNode, String tc) {
        int width = mibNode.getMaxWidth();
        if (mibNode.getType() == 4
            || width > 31) {
            width = 32;
        }
        if (tc != null && tc.startsWith("FcNameId")) {
            width = 30;
        }
        if (tc != null && tc.equals("IscsiName")) {
            width = 40;
        }
        if (tc != null && tc.equals("DateAndTime")) {
            width = 25;
        }
        return width;
    }
    
    /**
     * For an integer value it finds the position j of the enum holding that value and selects the
     * j-th button. This assumes buttons follow enum order, and it does nothing when the panel has
     * fewer buttons than j+1. String (BITS) values are only logged.
     */
    protected void setGroupButtonPanel(GroupButtonPanel rbp, MibEnum[] enums, SnmpVar val) {
        if (val.getType() == SnmpVar.STRING) {
            DefaultLogger._DefLogger.error("BITS tbd"); // Not in yet. 
        } else if (val.getType() == SnmpVar.INTEGER) {
            int v = ((SnmpInt)val).getValue();
            for(int j=0; j < enums.length; j++) {
                if (v == enums[j].getValue()) {
                    if (j < rbp.getComponentCount()) {
                        JToggleButton rb = rbp.getButton(j);
                        rb.setSelected(true);
                    } 
                    break;
                }
            }
        }
    }
    
    /**
     * FieldPanel is tested before JTextField. Check boxes and button panels are left untouched.
     */
    protected void setComponentText(int index, String text) {
        if (_values[index] instanceof FieldPanel) {
            ((FieldPanel)_values[index]).setText(text);
        } else if (_values[index] instanceof JTextField) {
            ((JTextField)_values[index]).setText(text);
        }
    }
    
    /**
     * Returns null for components without free text. getInsertValue relies on that null to keep
     * such fields out of the blank-field rule.
     */
    protected String getComponentText(int index) {
        if (_values[index] instanceof FieldPanel) {
            return ((FieldPanel)_values[index]).getText();
        } else if (_values[index] instanceof JTextField) {
            return ((JTextField)_values[index]).getText();
        } else {
            return null;
        }
    }

    protected JLabel createFormLabel(final String mibVar, int index) {
        return new JLabel(getFormLabel(mibVar, index) + ":", SwingConstants.RIGHT);
    }
    
    /**
     * Removes the HTML used in column headers, so "<html>Port<br>Mode" becomes "Port Mode".
     */
    protected String getFormLabel(String mibVar, int index) {
        String v = _table.trim(mibVar);
        v = v.replace("<html>", "");
        v = v.replace("<br>", " ");
        return v; 
    }

    /**
     * Hook that names a field in error messages; postComponentErrMsg puts this name in front of
     * the message.
     */
    protected String getErrMsgFieldName(String mibVar, int index) {
        return getFormLabel(mibVar, index);
    }

    /**
     * Check-box rows have no label, hence the null check.
     */
    protected void setComponentVisibleAt(int index, boolean visible) {
        if (_labels[index] != null) {
            _labels[index].setVisible(visible);
        }
        _values[index].setVisible(visible);
    }

    /**
     * Disabling a non-index field also drops it from the SET, because toGetComponentValue skips
     * disabled fields. A password field's background is switched to match, since its look does not
     * follow the enabled state here.
     */
    protected void setEnabled(int index, boolean enabled) {
        if (_labels[index] != null) {
            _labels[index].setEnabled(enabled);
        }
        _values[index].setEnabled(enabled);
        if (_values[index] instanceof JPasswordField) {
            ((JPasswordField)_values[index]).setBackground(
                UIManager.getColor(enabled ? "TextField.background" : "Table.background"));
        }
    }

    protected void setStatus(String message) {
        _parent._status.setText(message);
    }

    /**
     * actionPerformed tells the buttons apart by the second letter of their text ('r' in "Create",
     * 'l' in "Close"), so renamed labels must keep those letters distinct.
     */
    protected void buildButtons() {
        _buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
        String[] labels = {"Create", "Close"};
        _buttons = DialogUtil.buildButtons(labels, this);
        for(int i=0; i<_buttons.length; i++) {
            _buttonPanel.add(_buttons[i]);
        }
    }
    
    /**
     * The order matters. insertInit fills _selPeerList, which interface parsing may need. The
     * index is built from the collected values. buildInsertVarbind sets _firstOid before any
     * response can arrive.
     */
    protected void insert() throws Exception {
        insertInit();
        _insertValues = getInsertValue();   // SnmpVars
        int[] index = getInsertIndex(_insertValues);
        VarBindList vbl = buildInsertVarbind(index, _insertValues);
        insertRow(vbl);
    }

    /**
     * Throws when nothing is selected in list mode; otherwise it clears everything left from the
     * previous insert.
     */
    public void insertInit() throws Exception {
        getSelectedPeers();
        _peer2InsertRowIndex.clear();
        
        _insertErrMsg.clear();
        _insertErrPeers.clear();
    }
    
    protected void getSelectedPeers() throws Exception {
        if (_multipleSwitches) {
            if (_list.getNumSelections() == 0) {
                throw new Exception("Please select a switch");
            }
            _selPeerList  = _list.getSelectedValues();
        } else {
            _selPeerList = new Object[] { _choice.getSelectedItem() };
        }
    }

    /**
     * Compares peers by address, not by identity, and returns false before any selection has been
     * made.
     */
    public boolean isPeerSelected(SnmpPeer peer) {
        if (_selPeerList != null) {
            for (int i = 0; i < _selPeerList.length; i++) {
                SnmpPeer selPeer = (SnmpPeer)_selPeerList[i];
                if (selPeer.getAddress().equals(peer.getAddress())) {
                    return true;
                }
            }
        }
        return false;
    }
    
    // supposedly always called after getSelectedPeers()
    public SnmpPeer[] getSwVersionSupportedGreaterThan(String swVersionSupportedGreater) {
        ArrayList peers = new ArrayList();
        for (int i=0; i < _selPeerList.length; i++) {
            Switch sw = ClientController.findFabricSwitchByIpAddress(((SnmpPeer)_selPeerList[i]).getAddress());
            if (sw.isVersionGreaterThan(swVersionSupportedGreater)) {
                 peers.add((SnmpPeer)_selPeerList[i]);
            }
        }
        return (SnmpPeer[]) peers.toArray(new SnmpPeer[peers.size()]) ;
    }
    
    // supposedly always called after getSelectedPeers()
    public SnmpPeer[] getSwVersionSupportedGreaterThanEqual(String swVersionSupportedGreaterEqual) {
        ArrayList peers = new ArrayList();
        for (int i=0; i < _selPeerList.length; i++) {
            Switch sw = ClientController.findFabricSwitchByIpAddress(((SnmpPeer)_selPeerList[i]).getAddress());
            if (sw.isVersionGreaterThanEqual(swVersionSupportedGreaterEqual)) {
                 peers.add((SnmpPeer)_selPeerList[i]);
            }
        }
        return (SnmpPeer[]) peers.toArray(new SnmpPeer[peers.size()]) ;
    }
    
    // supposedly always called after getSelectedPeers()
    public SnmpPeer[] getSwVersionSupportedLessThan(String swVersionSupportedLessThan) {
        ArrayList peers = new ArrayList();
        for (int i=0; i < _selPeerList.length; i++) {
            Switch sw = ClientController.findFabricSwitchByIpAddress(((SnmpPeer)_selPeerList[i]).getAddress());
            if (sw.isVersionLessThan(swVersionSupportedLessThan)) {
                 peers.add((SnmpPeer)_selPeerList[i]);
            }
        }
        return (SnmpPeer[]) peers.toArray(new SnmpPeer[peers.size()]) ;
    }
    
    // supposedly always called after getSelectedPeers()
    public SnmpPeer[] getSwVersionSupportedLessThanEqual(String swVersionSupportedLessThanEqual) {
        ArrayList peers = new ArrayList();
        for (int i=0; i < _selPeerList.length; i++) {
            Switch sw = ClientController.findFabricSwitchByIpAddress(((SnmpPeer)_selPeerList[i]).getAddress());
            if (sw.isVersionLessThanEqual(swVersionSupportedLessThanEqual)) {
                 peers.add((SnmpPeer)_selPeerList[i]);
            }
        }
        return (SnmpPeer[]) peers.toArray(new SnmpPeer[peers.size()]) ;
    }
    
    /**
     * Reads each included field. An SnmpException on a non-index field whose text is empty leaves
     * that column out. Any other SnmpException focuses the field and is rethrown. Other exceptions
     * go to postComponentErrMsg, which always throws, so the first bad field stops the whole
     * insert.
     */
    protected SnmpVar[] getInsertValue() throws Exception {
        SnmpVar[] values = new SnmpVar[_mibNodes.length];
        for (int i=0; i < _mibNodes.length; i++) {
            if (_mibNodes[i] != null 
               && toGetComponentValue(i)) {
                try {
                    values[i] = getComponentValue(i);
                } catch (SnmpException ex) {
                    String text = getComponentText(i);
                    if (text != null && text.equals("") && !_mibNodes[i].isIndex()) {
                        values[i] = null;
                    } else {
                        _values[i].requestFocus();
                        // without fillInStackTrace() it just return the callee's exception and leaving out the caller's exception
                        throw (SnmpException)ex.fillInStackTrace(); 
                    }
                } catch (Exception ex) {
                    postComponentErrMsg(i, ex);
                }
            }
        }
        return values;
    }
    
    /**
     * Index columns are always read because they form the row OID. A disabled non-index column
     * stays null and is not sent.
     */
    protected boolean toGetComponentValue(int index) {
        // we DONT care if value is NULL for table index;
        // or if not enabled, depend on the Value entered.
        return _mibNodes[index].isIndex() || _values[index].isEnabled();
    }

    /**
     * Only the leading run of index columns is used, so index variables must come first in _vars.
     * Strings add one element per byte, OIDs one per sub-identifier, and other values one each.
     * With more than one index column, each string column that passes isAddStringLength adds one
     * more element for its length.
     */
    protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
        int varNo = 0;
        int indexSize = 0;
        // for strings, index sizes will be added an extra element
        // if there are more than ONE variable
        // and more than one string
        // This will be only for FcAddressId and FcNameId datatype that
        // the length of this vaiable is NOT added into the front of the INDEX
        int StringVarNo = 0;
        for (; varNo < _mibNodes.length && _mibNodes[varNo] != null && _mibNodes[varNo].isIndex(); varNo++) {
            SnmpVar v = values[varNo];
            if (v instanceof SnmpString) {
                indexSize += ((SnmpString)v).getValue().length;
                if (isAddStringLength(_mibNodes[varNo])) {
                    StringVarNo++;
                }
            } else if (v instanceof SnmpOID) {
                indexSize += ((SnmpOID)v).getValue().length;
            } else {
                indexSize ++;
            }
        }
        // Example: an integer 5 followed by the string "ab" with a length-prefixed TC gives 4
        // elements, [5, 2, 97, 98]. A lone "ab" index gives [97, 98], with no prefix.
        if (varNo > 1) {
            indexSize += StringVarNo;
        }
        int[] index = new int[indexSize];
        indexSize = 0;
        for (int i=0; i < varNo; i++) {
            SnmpVar v = values[i];
            if (v instanceof SnmpInt) {
                index[indexSize++] = ((SnmpInt)v).getValue();
            } else if (v instanceof SnmpUnsignedInt) {
                // Unsigned values above Integer.MAX_VALUE become negative through this cast.
                index[indexSize++] = (int)(((SnmpUnsignedInt)v).getValue());
            } else if (v instanceof SnmpString) {
                byte[] b = ((SnmpString)v).getValue();
                if (isAddStringLength(_mibNodes[i]) && varNo > 1) {
                    index[indexSize++] = b.length;
                }
                for (int j=0; j < b.length; j++) {
                    // Masking turns signed bytes into 0..255.
                    index[indexSize++] = (b[j] & 0xFF);
                }
            } else if (v instanceof SnmpOID) {
                int[] oidVal = ((SnmpOID)v).getValue();
                System.arraycopy(oidVal, 0, index, indexSize, oidVal.length);
                indexSize += oidVal.length;
            }
        }
        return index;
    }

    /**
     * Only type-4 nodes with a TC label other than FcAddressId or FcNameId get a length element. A
     * type-4 node without a TC label gets none.
     */
    protected boolean isAddStringLength(MibNode mibNode) {
        return mibNode.getType() == 4
            && mibNode.getTCLabel() != null 
            && !mibNode.getTCLabel().equals("FcAddressId")
            && !mibNode.getTCLabel().equals("FcNameId");
    }
    
    /**
     * Every selected peer that did not succeed counts as a failure, including peers whose answer
     * never came before the wait ended. For example, 3 selected with 2 successes gives "Failed on
     * 1 of 3 device(s).".
     */
    protected void insertRow(VarBindList vbl) throws Exception {
        _successfulSets = 0;
        int pduSent = setInsertRow(vbl);
        // Wait for pdu(s) to finish
        if (pduSent != 0) {
            wait(_peers);
        }
        int failedSets = _selPeerList.length - _successfulSets;
        if (failedSets > 0) {
            _insertErrMsg.addElement("Failed on " + failedSets + " of " + _selPeerList.length +  " device(s).");
        }
    }
    
    /**
     * Waits on the given monitor for one full SNMP retry cycle plus 5 seconds. If
     * SnmpPeer._Timeout were 5000 with 1 retry, the wait would be 15000 ms. The callbacks'
     * notifyAll ends it early, and an interrupt simply returns.
     */
    public void wait(Object o) {
        try {
            synchronized(o) {
                o.wait(SnmpPeer._Timeout * (SnmpPeer._Retries+1) + 5000);
            }
        } catch (InterruptedException ex) {}
    }
    
    /**
     * Every peer gets the same varbind list. A peer whose getInsertPDU returns null is skipped and
     * not counted, and _pending is raised before each send.
     */
    protected int setInsertRow(VarBindList vbl) throws Exception {
        int pduSent = 0;
        for (int i=0; i < _selPeerList.length; i++) {
            SnmpPDU pdu = getInsertPDU((SnmpPeer)_selPeerList[i], vbl);
            if (pdu != null) {
                _pending++;
                pduSent++;
                ((SnmpPeer)_selPeerList[i]).send(pdu, this);
            }
        }
        return pduSent;
    }
     
    /**
     * The row-status varbind goes first. The callbacks read varbind 0 and strip _firstOid from its
     * OID, so reordering would break index recovery. Index columns are not sent as values because
     * they are already in every OID.
     */
    protected VarBindList buildInsertVarbind(int[] index, SnmpVar[] values) {
        VarBindList vbl = new VarBindList();
        vbl.add(new SnmpVarBind(new SnmpOID(_table._rowStatus, index), new SnmpInt(_table._insertValue)));

        _firstOid = _table._rowStatus;
        for (int i=0; i < _mibNodes.length; i++) {
            if (_mibNodes[i] != null && !_mibNodes[i].isIndex() && values[i] != null) {
                int[] mibOid = _mibNodes[i].getOid();
                vbl.add(new SnmpVarBind(new SnmpOID(mibOid, index), values[i]));
            }
        }
        return vbl;
    }

    // used by insert callback to verify get pdu that got by override method of getInsertIndex(), for example,
    // FcNameId or FcDomainList sub-class tables which have their own work to do.
    protected int[] getTableIndex(int[] index) {
        return index;
    }   

    /**
     * The peer is ignored here. An override may return null to skip a peer, which setInsertRow
     * handles.
     */
    protected SnmpPDU getInsertPDU(SnmpPeer peer, VarBindList vbl) throws Exception {
        // SET request
        return new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl);
    }
    
    // Once we insert a row, we can Validate, i.e. to set the row status for some table.
    // Set the value to -1 i.e. the default during the creation of the class not to have validate.
    public void setInsertValidate(int insertValidate) {
        _insertValidate = insertValidate;
    } 

    /** 
     * Handles the response to the row creation set request.
     */
    @Override
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
        SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
        if (!timedOut && pdu.getError() == 0) {
            _successfulSets++;
            
            processInsertCfs();

            SnmpVarBind vb = pdu.getVariables().getVb(0);
            
            int[] oid = vb.getOid().getValue();
            if (oid.length >= _firstOid.length) {
                // separate the INSTANCE oid from the table's oid
                int[] index = new int[oid.length-_firstOid.length];
                System.arraycopy(oid, _firstOid.length, index, 0, oid.length-_firstOid.length);

                // if there is required validation
                if (_insertValidate != -1) {
                    // The response PDU is reused: its row-status varbind gets the validate value,
                    // and the PDU is cleared, made a SET, and refilled with that single varbind.
                    SnmpVarBind rowStatus = pdu.getVariables().getVb(0);
                    rowStatus.setVar(new SnmpInt(_insertValidate));
                    pdu.reset();
                    pdu.setCommand(SnmpPDU.SET_REQ_MSG);
                    pdu.getVariables().add(rowStatus);
                    try {
                        _pending++;
                        node.send(pdu, _insertValidateCallback);
                    } catch (SnmpException ex) {
                    } 
                    
                    // the validate callback completes the pending count
                    return;
                } else if (_insertRowCallback != null) {
                    // fetch the column data of the new row
                    SnmpPDU qPdu = _table.buildGetPdu(node, getTableIndex(index));
                    _pending++;
                    try {
                        node.send(qPdu, _insertRowCallback);
                    } catch (SnmpException ex) {
                    }
                }
            }
        } else {
            processInsertError(node, pdu, timedOut);
        }
        _pending--;
        if (_pending <= 0) {
            try {
                synchronized(_peers) {
                    _peers.notifyAll();
                }
            } catch (IllegalMonitorStateException ex) {
                DefaultLogger._DefLogger.error(ex);
            }
        }
    }

    /**
     * The numeric argument is passed through unchanged. SNMP errors are ignored, so CFS trouble
     * never changes the insert's outcome.
     */
    protected void processInsertCfs() {
        // to issue a command if this is a cfs enabled table insert, just to service either 
        // an explicit commit operation or distribution operation, to commit the
        // change that is currently been edited by the GUI
        try {
            SmCfsUtil.getInstance().processCfs(_table, 
                _table.getCfsFeatureName(), _table.getCfsVsan(), 2);
        } catch (SnmpException ex) {
        }
    }
    
    /**
     * The peer is marked as failed. A timeout is recorded at once, while any other error is
     * described by a separate thread that counts in _pending, so the waiting thread waits for that
     * message too.
     */
    protected void processInsertError(SnmpPeer peer, SnmpPDU pdu, boolean timedOut) {
        _insertErrPeers.put(peer, peer);
        if (timedOut) {
            // do not need to get error detail
            _insertErrMsg.addElement(peer + ": timeout");
        } else {
            // get error detail in a separate thread
            _pending++;
            Thread t = new Thread(new SnmpErrorDetailRunnable(peer, pdu), "SnmpErrorDetailRunnable");
            t.start();
        }
    }
    
    class SnmpErrorDetailRunnable implements Runnable {
        SnmpPDU _errorPdu;
        SnmpPeer _peer;

        // used to retrieve error detail when error pdu back from switch
        SnmpErrorDetailRunnable(SnmpPeer peer, SnmpPDU pdu) {
            _peer = peer;
            _errorPdu = pdu;
        }
    
        @Override
        public void run() {
            // Turns the error PDU into text and asks the peer for details, then does the same
            // decrement and wake-up as the callbacks.
            String strErr = SnmpReportException.getError(_errorPdu);
            String strErrorDetail = _peer.getSnmpErrorDetail(strErr, _errorPdu);
            _insertErrMsg.addElement(_peer + ": " + strErrorDetail);

            _pending--;
            if (_pending <= 0) {
                try {
                    synchronized(_peers) {
                        _peers.notifyAll();
                    }
                } catch (IllegalMonitorStateException ex) {
                    DefaultLogger._DefLogger.error(ex);
                }
            }
        }
        
    }

    /**
     * Routes GET responses for new rows to insertRowCallback, which subclasses may override.
     */
    class InsertRowCallback implements SnmpCallbackIf {

        public InsertRowCallback() {
        }
        
        @Override
        public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
            insertRowCallback(pdu, timedOut);
        }
    }

    /**
     * Adds the fetched row to the table model. If the data view now shows another model that
     * belongs to this same insert dialog (same title), that model takes over; otherwise the row is
     * dropped. The row must also pass validateInsertRowVbl.
     */
    protected void insertRowCallback(SnmpPDU pdu, boolean timedOut) {
        SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
        if (!timedOut && pdu.getError() == 0) {
            SnmpVarBind vb = pdu.getVariables().getVb(0);
            // get just the instance oids
            int[] oid = vb.getOid().getValue();
            int[] firstOid = getTableFirstOid();
            // Builds the index from the sub-identifiers after the table prefix, using
            // getTableFirstOid so subclasses can supply a different prefix.
            SnmpOID index = new SnmpOID(oid, firstOid.length, oid.length-firstOid.length);
            // the pdu may timeout and the current table model is a different one.
            boolean bAddRow2Table = true;
            SmTableModel curActiveTableModel = BrowserFrame.getDataView()._tableModel;
            if (curActiveTableModel != _table) {
                // If its the same guy that inserted the row and model changed, then update the model with new one.
                String insertTitle = _parent.getTitle();
                String ownerModelInsertTitle = BrowserFrame.getDataView().getInsertDlgTitle();
                if (insertTitle.equals(ownerModelInsertTitle)) {
                    _table = curActiveTableModel;
                } else {
                    bAddRow2Table = false;
                }
            }
            // first to validate the row content, if bad, do nothing here.
            if (bAddRow2Table && _table.validateInsertRowVbl(node, pdu.getVariables(), 1)) {
                _table.addElement(pdu.getVariables(), node, index);
                if (!_peer2InsertRowIndex.containsKey(node)) {
                    // Assumes addElement appends, so the new row is the last one. Only the first
                    // row per peer is recorded.
                    int rowIndex = _table.getData().size()-1;
                    _peer2InsertRowIndex.put(node, new Integer(rowIndex));
                }
            }
        } else if (timedOut) {
            // do not need to get error detail
            _insertErrMsg.addElement(node + ": timeout");
        } else {
            String strErr = SnmpReportException.getError(pdu);
            _insertErrMsg.addElement(node + ": " + strErr);
        }
        _pending--;
        if (_pending <= 0) {
            try {
                synchronized(_peers) {
                    _peers.notifyAll();
                }
            } catch (IllegalMonitorStateException ex) {
                DefaultLogger._DefLogger.error(ex);
            }
        }
    }

    /**
     * Handles the answer to the validating SET. On success it sends the same follow-up GET that
     * callback() sends when no validation is set; on failure it records the error through
     * processInsertError.
     */
    class InsertValidateCallback implements SnmpCallbackIf {

        public InsertValidateCallback() {
        }

        @Override
        public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
            SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
            if (!timedOut && pdu.getError() == 0) {
                SnmpVarBind vb = pdu.getVariables().getVb(0);
                int[] oid = vb.getOid().getValue();
                if (oid.length >= _firstOid.length) {
                    // separate the INSTANCE oid from the table's oid
                    int[] index = new int[oid.length-_firstOid.length];
                    System.arraycopy(oid, _firstOid.length, index, 0, oid.length-_firstOid.length);

                    if (_insertRowCallback != null) {
                        // construct a get pdu from the current rowStatus vb
                        SnmpPDU qPdu = _table.buildGetPdu(node, getTableIndex(index));
                        _pending++;
                        try {
                            node.send(qPdu, _insertRowCallback);
                        } catch (SnmpException ex) {
                        }
                    }
                }

                _pending--;
                if (_pending <= 0) {
                    try {
                        synchronized(_peers) {
                            _peers.notifyAll();
                        }
                    } catch (IllegalMonitorStateException ex) {
                        DefaultLogger._DefLogger.error(ex);
                    }
                }
            } else {
                processInsertError(node, pdu, timedOut);
            }
        } 
    }

    protected int[] getTableFirstOid() {
        return _firstOid;
    }

    /**
     * Converts by component type. A JTextField and a FieldPanel go through getVarFromString, a
     * combo box through its selected item's text. Any other component gives null.
     */
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
        if (_values[index] instanceof JTextField) {
            return getVarFromString(((JTextField)_values[index]).getText(), index);
        } else if (_values[index] instanceof JComboBox) {
            return getVarFromString(((JComboBox)_values[index]).getSelectedItem().toString(), index);
        } else if (_values[index] instanceof JCheckBox) {
            Boolean val = new Boolean(((JCheckBox)_values[index]).isSelected());
            // A check box first tries the table's registered set-method mapping for this variable.
            // Only when that yields no SnmpVar does it fall back to 1 when ticked and 2 when
            // clear.
            Object value = SnmpTableModel.getMibVariableSet(_vars[index], val
                   , SmCommandDispatcher._MibVariableSetMethods
                   , SmCommandDispatcher._MibVariableSetClass);
            if (value != null && value instanceof SnmpVar) {
                return (SnmpVar)value;
            } else {
                return new SnmpInt(((JCheckBox)_values[index]).isSelected() ? 1 : 2);
            }
        } else if (_values[index] instanceof RadioButtonPanel) {
            int selected = ((RadioButtonPanel)_values[index]).getSelected();
            if (selected == -1) {
                // A radio panel with nothing selected raises SnmpException. getInsertValue then
                // rethrows it unless the field's text is empty, and a radio panel has no text, so
                // it is always rethrown.
                throw new SnmpException(_labels[index].getText() + " please make a selection");
            }
            MibEnum[] enums = getApplicableEnums(_mibNodes[index]);
            return new SnmpInt(enums[selected].getValue());
        } else if (_values[index] instanceof CheckBoxPanel) {
            // The byte count comes from the number of check boxes plus one; 10 boxes give 11,
            // which needs 2 bytes. Each chosen enum sets the bit at its value plus one, so value 3
            // sets bit 4.
            int nOfComp = ((CheckBoxPanel)_values[index]).getComponentCount()+1;
            int byteSize = (nOfComp+7)/8;
            byte[] b = new byte[byteSize];
            Object[] selected = ((CheckBoxPanel)_values[index]).getSelectedValues();
            for(int i=0; i < selected.length; i++) {
                MibEnum bit = (MibEnum)selected[i];
                SnmpString.setBit(b, bit.getValue()+1);
            }
            return new SnmpString(b);
        } else if (_values[index] instanceof FieldPanel) { 
            return getVarFromString(((FieldPanel)_values[index]).getText(), index);
        } else {
            return null;
        }
    }
    
    protected final JComponent getComponentAt(int index) {
        return _values[index];
    }

    /**
     * The MIB type is checked before the TC label. Type 2 gives an int, type 66 an unsigned, and
     * type 64 an IP address. Other nodes use TC-specific parsers, and anything left becomes an
     * SnmpString checked against the node's byte-length limits.
     */
    protected SnmpVar getVarFromString(final String text, int index) throws Exception {
            try {
                // This might be based on the Max and Min value sent and values entered from form
                String tcLabel = _mibNodes[index].getTCLabel();
                if (_mibNodes[index].getType() == 2) {
                    // A ranged FieldPanel parses its own number. Interface-index TCs need the
                    // single selected switch, and the OrZero form passes true to the parser.
                    if (_mibNodes[index].getHi() != 0 && _values[index] instanceof FieldPanel) {
                        return new SnmpInt(((FieldPanel)_values[index]).getInt());
                    } else if (tcLabel != null && 
                        (tcLabel.equals("InterfaceIndex") || tcLabel.equals("InterfaceIndexOrZero"))) {
                       Switch sw = getSelectedIfIndexIf();
                       if (tcLabel.equals("InterfaceIndex")) {
                           return new SnmpInt(InterfaceIndex.parse(text, false, sw));
                       } else if (tcLabel.equals("InterfaceIndexOrZero")) {
                           return new SnmpInt(InterfaceIndex.parse(text, true, sw));
                       }
                    } else { 
                        return new SnmpInt(Integer.parseInt(text));
                    }
                } else if (_mibNodes[index].getType() == 66) {
                    if (_mibNodes[index].getHi() != 0 && _values[index] instanceof FieldPanel) {
                        return new SnmpUnsignedInt(((FieldPanel)_values[index]).getLong32());
                    } else {
                        return new SnmpUnsignedInt(FieldPanel.getLongNumber32(text));
                    }
                } else if (_mibNodes[index].getType() == 64) {
                    return new SnmpIpAddress(text);
                } 

                // MUST check the MibNode.getType() before proceeding to below 
                
                if (tcLabel != null) {
                    if (tcLabel.equals("IdList")) {
                        return new SnmpIdList(text);
                    } else if (tcLabel.equals("FcAddressId")) {
                        return new SnmpFcAddressId(text);
                    } else if (tcLabel.equals("FcNameId")) {
                        return new SnmpWWN(text, false);
                    } else if (tcLabel.equals("FcNameIdOrZero")) {
                        return new SnmpWWN(text, true);
                    } else if (tcLabel.equals("Bitmap")) {
                        return new SnmpBitmap(text);
                    } else if (tcLabel.equals("InetAddress")) {
                        return new SnmpInetAddress(text);
                    } else if (tcLabel.equals("PortMemberList")) {
                       Switch sw = getSelectedIfIndexIf();
                       return new SnmpIntList(text, sw);
                    } else if (tcLabel.equals("LongList")) {
                        return new SnmpLongList(text);
                    } else if (tcLabel.equals("DateAndTime")) {
                        return new SnmpDateAndTime(text);
                    }
                }

                SnmpString s = new SnmpString(text);
                // The limits apply to the encoded byte length, not to the character count. With a
                // maximum of 8, a 10-byte value fails with " maximum length is 8".
                if (_mibNodes[index].getMaxWidth() < s.getValue().length) {
                    // throw two different exceptions.
                    throw new NumberFormatException(" maximum length is " + _mibNodes[index].getMaxWidth()); 
                } else if (_mibNodes[index].getMinWidth() > s.getValue().length) {
                    throw new NumberFormatException(" minimum length is " + _mibNodes[index].getMinWidth());
                }
                return s;
            } catch (NumberFormatException ex) {
                // postComponentErrMsg always throws, so this return never hands back a value.
                return postComponentErrMsg(index, ex);
            }
    }
    
    /**
     * Selects peers on demand when no insert has done so yet. Interface parsing needs exactly one
     * switch, and the first selected peer is the one used.
     */
    public Switch getSelectedIfIndexIf() throws Exception {
        if (_selPeerList == null) {
            getSelectedPeers();
        }
        if (_multipleSwitches && _selPeerList.length > 1) {
            throw new Exception("Please select only one switch at a time due to Interface related configuration.");
        }
        
        Switch sw = ClientController.findFabricSwitchByIpAddress(((SnmpPeer)_selPeerList[0]).getAddress());
        if (sw == null) {
            throw new Exception("Unable to find Switch from the model for " + (SnmpPeer)_selPeerList[0]);
        }
        return sw;
    }
    
    /**
     * Always throws. The field name and ": " go in front unless the message already starts with
     * them. An "ownMsg:" message loses those 7 characters and gets no field name, so "ownMsg:bad
     * range" becomes "bad range". An empty parse input gives "cannot be blank", and an empty
     * message gives "expected integer".
     */
    protected SnmpVar postComponentErrMsg(int index, Exception ex) throws Exception {
        String var = getErrMsgFieldName(_vars[index], index) + ": ";
        if (ex.getMessage().startsWith(var)) {
            var = "";
        } else if (ex.getMessage().startsWith("ownMsg:")) {
            var = "";
            String err = ex.getMessage();
            ex = new Exception(err.substring(7));
        }
        if (ex.getMessage() != null && ex.getMessage().length() > 0) {
            if (ex.getMessage().startsWith("For input string: \"\"")) {
                throw new Exception("cannot be blank");
            } else {
                throw new Exception(var + ex.getMessage());
            }
        } else {
            throw new Exception(var + "expected integer");
        }
    }

    /**
     * Builds a SET with only the enabled non-index columns and no row-status varbind. The list
     * capacity allows one more entry than the number of columns.
     */
    protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values) {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(_mibNodes.length+1));
        for (int i=0; i < _mibNodes.length; i++) {
            if (_mibNodes[i] != null && !_mibNodes[i].isIndex() && values[i] != null) {
                if (_values[i].isEnabled()) {
                    pdu.addVar(new SnmpOID(_mibNodes[i].getOid(), index), values[i]);
                }
            }
        }
        return pdu;    
    }
    
    /**
     * When insert throws, the cursor is restored in actionPerformed instead. The table is
     * redisplayed even after partial failure, because some switches may have added rows.
     */
    protected void insertAction() throws Exception {
        _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        insert();
        _parent.setCursor(Cursor.getDefaultCursor());
        // update the display anyway
        updateTableDisplay();
        if (_insertErrMsg.size() == 0) {
            setStatus("Success.");
        } else {
            showInsertError();
        }
    }

    /**
     * Joins the error lines with newlines, drops the last newline, and throws so actionPerformed
     * shows everything in a single dialog.
     */
    protected void showInsertError() throws Exception {
        if (_insertErrMsg.size() == 0) {
            return;
        }
        setStatus("Failed.");
        
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < _insertErrMsg.size(); i++) {
            sb.append(_insertErrMsg.elementAt(i));
            sb.append('\n');
        }
        sb.setLength(sb.length() - 1);
        throw new Exception(sb.toString());
    }
    
    protected void updateTableDisplay() {
        // display anyway!!
        BrowserFrame.getDataView().displayTable();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            // "Close" has 'l' as its second letter and "Create" has 'r'; any other button text is
            // ignored.
            switch (((AbstractButton)e.getSource()).getText().charAt(1)) {
            case 'l':
                _parent.dispose();
                break;
            case 'r':
                insertAction();
                break;
            }
        } catch (Exception ex) {
            _parent.setCursor(Cursor.getDefaultCursor());
            Util.errorMessage(_parent, ex);
            if (SnmpSession.isTrace()) {
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            }
        } catch (Error ex) {
            _parent.setCursor(Cursor.getDefaultCursor());
            Util.errorMessage(_parent, ex.getMessage());
            if (SnmpSession.isTrace()) {
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Returns the first position of the variable in _vars, or -1 when it is absent.
     */
    protected int getVarIndex(String var) {
        for (int i=0; i < _vars.length; i++) {
            if (_vars[i].equals(var)) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * With no bound set every switch passes. GreaterThan wins over GreaterThanEqual, and any lower
     * bound wins over any upper bound, so setting both a greater and a less-than bound tests only
     * the greater one.
     */
    protected boolean isVersionSupported(Switch sw) {

        boolean isVersionSupported = true;
        if (_swVersionSupportedGreater != null || _swVersionSupportedGreaterEqual   != null) {
            isVersionSupported = _swVersionSupportedGreater != null 
            ? sw.isVersionGreaterThan(_swVersionSupportedGreater)
            : sw.isVersionGreaterThanEqual(_swVersionSupportedGreaterEqual); 
        } else if (_swVersionSupportedLessThan != null || _swVersionSupportedLessThanEqual != null) {
            isVersionSupported = _swVersionSupportedLessThan != null ? sw.isVersionLessThan(_swVersionSupportedLessThan)
                : sw.isVersionLessThanEqual(_swVersionSupportedLessThanEqual);
            }
        return isVersionSupported;
    }
    
    /**
     * These setters take effect only if called before build(), because getValidPeers runs inside
     * build().
     */
    public void setSwVersionSupportedGreaterThan(String swVersionSupportedGreater) {
        _swVersionSupportedGreater = swVersionSupportedGreater;
    }
    
    public void setSwVersionSupportedGreaterThanEqual(String swVersionSupportedGreaterEqual) {
        _swVersionSupportedGreaterEqual = swVersionSupportedGreaterEqual;
    }
    
    public void setSwVersionSupportedLessThan(String swVersionSupportedLessThan) {
        _swVersionSupportedLessThan = swVersionSupportedLessThan;
    }
    
    public void setSwVersionSupportedLessThanEqual(String swVersionSupportedLessThanEqual) {
        _swVersionSupportedLessThanEqual = swVersionSupportedLessThanEqual;
    }
}
