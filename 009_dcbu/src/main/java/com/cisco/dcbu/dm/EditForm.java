/*
 * Builds a Swing editor for a list of SNMP MIB variables. Normally it shows a form of labels and
 * widgets. In multiple-row mode it shows instead a sortable table with one row per index held by
 * the parent. build chooses the layout, hides removed variables and adds the buttons; get sends a
 * GET request, and callback either fills the form widgets or, in table mode, requests one row at a
 * time, advancing _multipleRow until every row is filled and the table is refreshed on the event
 * thread. Apply turns changed widgets or cells back into SNMP values, asks for confirmation on
 * warning variables, sends a SET and clears the change markers. In form mode _values, _labels and
 * _mibNodes are parallel arrays indexed like _vars, and button action commands are dispatched by
 * their first character.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.IpUtil;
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
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.CheckBoxPanel;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Filter;
import com.cisco.dcbu.lib.ui.FindDialog;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Generic customizable snmp panel for naive editing.
 * Display mib variables in the vars parameter,
 * using the label in each TEXTUAL-CONVENTION for displaying each value.
 * Does simple validation and displays errors locally on the panel.
 */
public class EditForm extends DMPanel
    implements ActionListener, SnmpCallbackIf, TableModelListener, ListSelectionListener
{
    /**
     * Default label colour from the look and feel; showError puts it back on a label once its
     * variable reads without error.
     */
    public static final Color _FgColor = (Color) UIManager.getDefaults().get("Label.foreground");

    /** widgets */
    protected JComponent[] _values;

    /**
     * updateTable turns off the table's automatic column resizing when the computed preferred
     * width is larger than this value, so wide tables scroll sideways instead of squeezing their
     * columns.
     */
    public static final int AUTO_RESIZE_OFF_WIDTH = 1008;

    /** labels of the widgets */
    protected JLabel[] _labels;
    /**
     * Rules set through setEnumRules. buildForm casts the widget at each rule's source index to
     * RadioButtonPanel, so each source variable must be built as a radio panel.
     */
    protected EnumRule[] _enumRule;
    /**
     * Created on first use by addChangeListener and shared by every editable widget; dispose drops
     * the reference.
     */
    protected ChangedFieldListener _changeListener;
    protected JScrollPane _scrollPane;
    protected DmTable _table;
    protected DmTableModel _tableModel;
    /**
     * Table rows, one Object[] per parent index, with the index OID in column 0. callbackMulti may
     * remove rows whose reply is skipped, so the size can shrink during a fetch.
     */
    protected Array _data;
    /**
     * Row whose GET reply is awaited; get resets it to 0 and callbackMulti advances it after each
     * row is stored.
     */
    int _multipleRow;
    /**
     * Column counts per variable for enum button panels, allocated by the first setEnumGrid call;
     * zero entries fall back to the default in getEnumGrid.
     */
    int[] _enumGrid;
    /**
     * Set by the Refresh action so that updateTable skips repacking the parent window; cleared
     * once the fetch ends.
     */
    protected boolean _isRefresh;
    /**
     * Preferred size of the form container, recorded at the end of buildForm.
     */
    protected Dimension _size;
    protected MenuButton _cfsButton;
    /**
     * Created on the first Find action and reused afterwards; dispose closes it.
     */
    FindDialog _findDialog;

    /**
     * Starts with a grid-bag container for the form layout; build swaps it for a BorderLayout in
     * table mode.
     */
    public EditForm(String[] vars)
    {
        super(vars);
        _container = new JPanel(new GridBagLayout());
    }




    /**
     * Drops the shared change listener and closes the find dialog if one was ever opened.
     */
    public void dispose()
    {
        _changeListener = null;

        if (_findDialog != null) {
            _findDialog.dispose();
        }
    }




    protected void setParentPanel(DMPanel parent)
    {
        _parentPanel = parent;
    }




    /**
     * _mibNodes is assigned only by buildForm or buildModel, so a non-null value means build has
     * run.
     */
    protected boolean isBuilt()
    {
        return _mibNodes != null;
    }




    /**
     * The model must exist before the table, which wraps it, and the widgets or columns must exist
     * before removeMibVars can hide them. Buttons come last because getButtons reads _isEditable,
     * which is set while the form or model is built.
     */
    protected void build()
    {
        if (isMultiple()) {
            buildModel();
            buildTable();

            _container.setLayout(new BorderLayout());
            // Empty flow panel above the table where extra controls can be placed.
            _formPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 2));
            _container.add(BorderLayout.NORTH, _formPanel);

            _scrollPane = new JScrollPane();
            _scrollPane.setBorder(BorderFactory.createEmptyBorder());
            _container.add(BorderLayout.CENTER, _scrollPane);
            _scrollPane.setViewportView(_table);
            // Sizes the scroll area to the table's computed size so the window opens large enough
            // for the initial columns.
            _scrollPane.setPreferredSize(_table.calcPreferredSize());
        } else {
            buildForm();
        }

        // Hides columns or form rows for variables marked for removal.
        removeMibVars();

        if (_tableModel != null) {
            _tableModel.setTable(_table);
        }
        buildButtons();

        if (_table != null) {
            // Copy and paste stay disabled until a row is selected; valueChanged turns them on.
            enableButton('c', false);
            enableButton('P', false);
            // The table enables these two buttons, Apply and Undo, when a cell is edited.
            _table.setChangeListener(new Component[]{getButton('A'), getButton('u')});
        }

        // Find is shown only in table mode with find mode on, because doIt searches the table.
        AbstractButton b = getButton("find");
        if (b != null) {
            b.setVisible(getFindMode() && _table != null);
        }
    }



    protected void removeMibVars()
    {
        if (isMultiple()) {
            removeColumnsUsingMibVars(_table);
        } else {
            removeMibVarsFromForm();
        }
    }




    /**
     * Hides the label and widget of every form variable whose name is in the removal set. Indices
     * in _removeMibVarIndicesSet are first turned into names, so a variable can be removed by
     * either position or name, and every entry with a matching name is hidden.
     */
    public void removeMibVarsFromForm()
    {
        addRemoveColumnUsingPerspective();

        for (int mibVarIndex : _removeMibVarIndicesSet) {
            _removeMibVarsSet.add(_vars[mibVarIndex]);
        }

        // Both lengths bound the loop so a _vars array and a widget array of different sizes
        // cannot overrun either.
        for (int i = 0; i < _values.length && i < _vars.length; i++) {
            if (_removeMibVarsSet.contains(_vars[i])) {
                if (_labels[i] != null) {
                    _labels[i].setVisible(false);
                }

                if (_values[i] != null) {
                    _values[i].setVisible(false);
                }
            }
        }
    }





    /**
     * Builds one widget per entry of _vars. Entries beginning with '-' become separators, titled
     * with the text after the dash or untitled if the entry is just "-"; their _mibNodes slot
     * stays null, which later loops use to skip them. Editable nodes get an input widget with a
     * change listener and make the whole panel editable; other nodes get a read-only widget in the
     * plain font.
     */
    protected void buildForm()
    { 
        _labels = new JLabel[_vars.length];
        _values = new JComponent[_vars.length];
        _mibNodes = new MibNode[_vars.length];

        for (int i = 0; i < _values.length; i++) {
            if (_vars[i].charAt(0) == '-') {
                if (_vars[i].length() <= 1) {
                    _values[i] = new DialogSeparator();
                } else {
                    _values[i] = new DialogSeparator(_vars[i].substring(1));
                }
            } else {
                _mibNodes[i] = MibNode.get(_vars[i]);
                if (isEditable(_mibNodes[i])) {
                    _values[i] = buildComponent(_vars[i], _mibNodes[i], i);
                    addChangeListener(i);
                    _isEditable = true;
                } else {
                    _values[i] = buildNonEditableComponent(_vars[i], _mibNodes[i], i);
                    _values[i].setFont(ChangedCellRenderer.getNormalFont());
                    _values[i].setForeground(Color.black);
                }

                // A check box carries its own text, so it gets no separate label and _labels[i]
                // stays null; code using labels must allow for that.
                if (!(_values[i] instanceof JCheckBox)) {
                    _labels[i] = createFormLabel(_vars[i], i);
                }
            }
        }

        // Each rule's source radio button runs the rule when clicked, enabling or disabling its
        // target widget.
        if (_enumRule != null) {
            EnumRuleListener erl = new EnumRuleListener();

            for (int i = 0; i < _enumRule.length; i++) {
                JToggleButton rb = ((RadioButtonPanel) _values[_enumRule[i]._srcIndex]).getButton(_enumRule[i]._enum);
                rb.addActionListener(erl);
            }
        }

        // The size is taken after layout and border so it includes both.
        layoutForm();
        ((JPanel) _container).setBorder(DialogUtil._Margin);
        _size = _container.getPreferredSize();
    }




    /**
     * Right-aligned label made of the cleaned field name followed by a colon.
     */
    protected JLabel createFormLabel(String mibVar, int index)
    {
        return new JLabel(getFormLabel(mibVar, index) + ":", SwingConstants.RIGHT);
    }




    /**
     * Trims the variable name and removes simple HTML so the label fits on one line; for example a
     * trimmed name "<html>Max<br>Rate" becomes "Max Rate". Error messages reuse this text through
     * getErrMsgFieldName.
     */
    protected String getFormLabel(String mibVar, int index)
    {
        String v = trim(mibVar);

        v = v.replace("<html>", "");
        v = v.replace("<br>", " ");

        return v;
    }




    protected void layoutForm()
    {
        DialogUtil.buildPanel(_container, _labels, _values);
    }




    /**
     * Builds the table model and its rows.
     */
    protected void buildModel()
    {
        // Separator entries have no column, so they are counted and dropped from _vars. After
        // this, _vars holds only real variables, and table indices refer to that shorter list.
        int numMibVars = 0;

        for (int i = 0; i < _vars.length; i++) {
            if (_vars[i].charAt(0) != '-') {
                numMibVars++;
            }
        }

        if (numMibVars != _vars.length) {
            String[] vars = new String[numMibVars];
            int j = 0;

            for (int i = 0; i < _vars.length; i++) {
                if (_vars[i].charAt(0) != '-') {
                    vars[j++] = _vars[i];
                }
            }

            _vars = vars;
        }

        if (_tableModel == null) {
            _tableModel = buildTableModel();
        }

        _tableModel.build(_indexTitle, _vars, _prefixes);

        // The model's header 0 is a single index column; it is replaced by one header per index
        // title. For example headers [Index, A, B] with titles [Slot, Port] become [Slot, Port, A,
        // B], of length 3 + 2 - 1 = 4.
        if (_indexTitles != null && _indexTitles.length > 0) {
            _tableModel.setIndexTitles(_indexTitles);

            String[] headers = _tableModel.getHeaders();
            String[] newHeaders = new String[headers.length + _indexTitles.length - 1];
            System.arraycopy(_indexTitles, 0, newHeaders, 0, _indexTitles.length);
            System.arraycopy(headers, 1, newHeaders, _indexTitles.length, newHeaders.length - _indexTitles.length);
            _tableModel.setHeaders(newHeaders);

            boolean[] editable = _tableModel.getEditable();
            boolean[] newEditable = new boolean[editable.length + _indexTitles.length - 1];
            // The editable flags of the data columns are shifted right by the same amount; the
            // index columns are read-only.
            System.arraycopy(editable, 1, newEditable, _indexTitles.length, editable.length - 1);

            for (int i = 0; i < _indexTitles.length; i++) {
                newEditable[i] = false;
            }

            _tableModel.setEditable(newEditable);
        }

        _tableModel.setErrorComponent(_parent);
        // One row per parent index. At first a row holds only its index in column 0; GET replies
        // fill the rest.
        _data = new Array(_parent._multipleIndeces.length); 
        _mibNodes = _tableModel._mibNodes;
        _isEditable = _tableModel.isEditable();

        for (int i = 0; i < _parent._multipleIndeces.length; i++) {
            Object[] row = buildTableRow(getMultipleIndex(i));
            _data.addElement(row);
        }

        _tableModel.setData(_data);
        _tableModel.addTableModelListener(this);

        // Custom column headers override generated ones starting at _colHeadersOffset; null
        // entries keep the generated text.
        if (_colHeaders != null) {
            for (int i = 0; i < _colHeaders.length; i++) {
                if (_colHeaders[i] != null) {
                    _tableModel.setHeader(i+_colHeadersOffset, _colHeaders[i]);
                }
            }
        }
    }




    /**
     * Factory for the table model; subclasses can return their own DmTableModel.
     */
    protected DmTableModel buildTableModel()
    {
        return new DmTableModel();
    }




    /**
     * Wraps the model in a DmTable and attaches enum cell editors built from the MIB nodes.
     */
    protected void buildTable()
    {
        _table = new DmTable(_tableModel);

        if (_indexTitles != null && _indexTitles.length > 0) {
            _table.setIndexTitles(_indexTitles);
        }

        _table.setDMPanel(this);
        _table.addEnumCellEditor(_mibNodes);

        // A custom renderer keeps column 0 in view. Otherwise a hidden index is removed from the
        // column model only, so the model still holds the index for building OIDs.
        if (_indexColumnRenderer != null) {
            _table.getColumnModel().getColumn(0).setCellRenderer(_indexColumnRenderer);
        } else if (!_indexVisible) {
            _table.removeColumn(_table.getColumnModel().getColumn(0));
        }

        ListSelectionModel tableListener = _table.getSelectionModel();
        tableListener.addListSelectionListener(this);
        // Selection is limited to one contiguous block of rows, the block that copy and paste act
        // on.
        tableListener.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        _headerListener = new HeaderListener();
        _table.getTableHeader().addMouseListener(_headerListener);
        _table.setSortable(true);

        _tableModel.addTableModelListener(this);

        if (_colGroup != null) {
            _table.buildColGroups(_colGroup, _colGroupRanges);
        }
    }




    /**
     * Apply is enabled only for an UPDATE event while the model still reports changes; inserts,
     * deletes and a null event disable it.
     */
    public void tableChanged(TableModelEvent e)
    {
        boolean enable = e != null && e.getType() == TableModelEvent.UPDATE 
            && _tableModel.isChanged();
        enableButton('A', enable);
    }




    /**
     * Read-only variables are shown in a plain label by default; subclasses can return another
     * widget.
     */
    protected JComponent buildNonEditableComponent(String mibVar, MibNode mibNode, int index)
    {
        return new JLabel();
    }




    /**
     * Builds the editing component from the TC, the enums and the type of the mib node.
     */
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
    {
        // TruthValue and Action variables become a check box showing the trimmed variable name,
        // and Password variables become a password field.
        String tc = mibNode.getTCLabel();

        if (tc != null) {
            if (tc.equals("TruthValue") || tc.equals("Action")) {
                return new JCheckBox(trim(mibVar));
            } else if (tc.equals("Password")) {
                return new JPasswordField();
            }
        }

        // Enumerated variables become button panels. If there are fewer than twice the grid's
        // columns, all buttons go on one row: with a grid of 3, five values give 5 < 6 and a
        // single row of five, while seven values keep 3 columns. A STRING node with enums is a bit
        // set and gets check boxes allowing several choices; other types get radio buttons
        // allowing one.
        if (getApplicableEnums(mibNode) != null) {
            MibEnum[] enums = getApplicableEnums(mibNode);
            int grid = getEnumGrid(index);

            if (enums.length < grid * 2) {
                grid = enums.length;
            }

            if (mibNode.getType() == SnmpVar.STRING) {
                return new CheckBoxPanel(enums, grid);
            } else {
                return new RadioButtonPanel(enums, grid);
            }
        }

        int width = getWidth(mibVar, mibNode, tc);

        // Text that is not an integer, and integers with no upper bound (hi of 0), get a plain
        // text field. A units label follows the field when units are registered for the variable.
        if ((mibNode.getType() != SnmpVar.INTEGER && mibNode.getType() != SnmpVar.UINTEGER32) || mibNode.getHi() == 0) {
            String units = (String) SnmpTableModel._Units.get(mibVar);

            if (units == null) {
                return new KTextField(width);
            } else {
                JLabel l = new JLabel(" " + units);
                l.setFont(ChangedCellRenderer.getNormalFont());
                return new FieldPanel(width, l);
            }
        }

        // Integers with a bound get a field panel that knows the low and high limits and the
        // units.
        return new FieldPanel(width, mibNode.getLo(), mibNode.getHi(), (String) SnmpTableModel._Units.get(mibVar));
    }




    /**
     * Returns the field width in columns. Strings and widths over 31 give 0, and a few TCs get
     * fixed widths. For example an integer node of maximum width 10 gives 10, a string of maximum
     * width 64 gives 0, and FcNameId gives 25 whatever the node says.
     */
    protected int getWidth(String mibVar, MibNode mibNode, String tc)
    {
        int width = mibNode.getMaxWidth();

        if (mibNode.getType() == SnmpVar.STRING || width > 31) {
            width = 0;
        }

        if (tc != null && tc.equals("FcNameId")) {
            width = 25;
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
     * # of columns in RadioButtonPanel
     */
    public void setEnumGrid(int index, int grid)
    {
        // The array is sized by _vars on first use, so this must be called before the form is
        // built for buildComponent to see the value.
        if (_enumGrid == null) {
            _enumGrid = new int[_vars.length];
        }

        _enumGrid[index] = grid;
    }




    /**
     * grid (3) if not set
     */
    protected int getEnumGrid(int index)
    { 
        // Unset or zero entries give three columns.
        if (_enumGrid != null && _enumGrid[index] > 0) {
            return _enumGrid[index];
        }

        return 3;
    }




    /**
     * overridable
     */
    protected Array getButtons()
    {
        // Apply is added only for editable panels. The Find button's command "find" starts with
        // 'f', which doIt handles, and build looks the button up by that command to set its
        // visibility. In table mode entries 3 to 7 of _ButtonAttr are added, with entries 4 and 5
        // only when editable. The CFS button is placed first.
        Array b = new Array();

        if (_isEditable) {
            b.addElement("Apply");
        }

        JButton findButton = new JButton("Find...");
        findButton.addActionListener(this);
        findButton.setActionCommand("find");
        b.addElement(findButton);
        b.addElement("Refresh");

        if (isMultiple()) {
            b.addElement(_ButtonAttr[3]);
            if (_isEditable) {
                b.addElement(_ButtonAttr[4]);
                b.addElement(_ButtonAttr[5]);
            }
            b.addElement(_ButtonAttr[6]);
            b.addElement(_ButtonAttr[7]);
        }

        _cfsButton = getCFSButton();
        _cfsButton.setActionCommand("FabricWide");
        b.insertElementAt(_cfsButton, 0);
        return b;
    }




    /**
     * The CFS button starts without a menu; it builds one the first time it is used.
     */
    protected MenuButton getCFSButton()
    {
        return new CFSApplyButton(null, "CFS");
    }




    class CFSApplyButton extends MenuButton
    {
        /**
         * Menu entries; a choice other than Commit is sent as abort.
         */
        String[] _cfsActionMenu = {"Commit", "Abort"};

        public CFSApplyButton(JMenu menu, String name)
        {
            super(menu, name);
        }




        public void actionPerformed(ActionEvent e)
        {
            // The menu is built lazily on the first action event.
            if (_menu == null) {
                _menu = new JMenu();
                buildMenu(_cfsActionMenu);
            }

            // Menu item text decides the action: text starting with "Apply" runs the normal set,
            // "Commit" sends CFS action 4, and any other item sends 5.
            if (e.getSource() instanceof JMenuItem) {
                try {
                    if (((JMenuItem) e.getSource()).getText().startsWith("Apply")) {
                        EditForm.this.set();
                    } else {
                        // 4 = commit, 5 = abort
                        int action = ((JMenuItem) e.getSource()).getText().startsWith("Commit")
                            ? 4 : 5;
                        EditForm.this.cfsAction(action);
                    }
                } catch (SnmpException ex) {
                    // SNMP errors and other exceptions go to the main window, with a stack trace
                    // for exceptions when tracing is on; Errors are reported over the panel's own
                    // dialog.
                    Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
                } catch (Exception ex) {
                    if (SnmpSession.isTrace()) {
                        ex.printStackTrace();
                    }

                    Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
                } catch (Error ex) {
                    Util.errorMessage(EditForm.this._parent, ex.getMessage());
                }
            } else {
                // Events from the button itself, not from a menu item, are handled by MenuButton.
                super.actionPerformed(e);
            }
        }
    }




    /**
     * Turns the widget at index into an SNMP value, choosing by widget type. Text fields first try
     * a converter registered for the variable and use its result only if it is an SnmpVar;
     * otherwise the text is parsed by getVarFromString. Check boxes use the TruthValue encoding, 1
     * for checked and 2 for unchecked. Other widget types return null.
     */
    protected SnmpVar getComponentValue(int index)
        throws java.lang.NumberFormatException, Exception
    {
        if (_values[index] instanceof JTextField) {
            Object value = SnmpTableModel.getMibVariableSet(_vars[index],
                    ((JTextField) _values[index]).getText(),
                    _MibVariableSetMethods, _MibVariableSetClass);

            if (value != null && value instanceof SnmpVar) {
                return (SnmpVar) value;
            }

            return getVarFromString(((JTextField) _values[index]).getText(), index);
        } else if (_values[index] instanceof JCheckBox) {
            Object value = SnmpTableModel.getMibVariableSet(_vars[index],
                    ((JCheckBox) _values[index]).isSelected() ? Boolean.TRUE : Boolean.FALSE,
                    _MibVariableSetMethods, _MibVariableSetClass);

            if (value != null && value instanceof SnmpVar) {
                return (SnmpVar) value;
            }

            return new SnmpInt(((JCheckBox) _values[index]).isSelected() ? 1 : 2);
        } else if (_values[index] instanceof RadioButtonPanel) {
            // A radio panel with nothing selected returns -1, which is reported with the field's
            // label instead of being sent.
            int selected = ((RadioButtonPanel) _values[index]).getSelected();

            if (selected == -1) {
                throw new Exception(_labels[index].getText() + " please make a selection");
            }

            MibEnum[] enums = getApplicableEnums(_mibNodes[index]);
            return new SnmpInt(enums[selected].getValue());
        } else if (_values[index] instanceof CheckBoxPanel) {
            // Room for one bit per check box plus one: for 10 boxes, (10 + 1) / 8 + 1 gives 2
            // bytes. Each chosen enum value v sets bit v + 1, the same offset setCheckBoxPanel
            // reads with getBit.
            int byteSize = ((CheckBoxPanel) _values[index]).getComponentCount() + 1;
            byteSize = byteSize / 8 + 1;
            byte[] b = new byte[byteSize];
            Object[] selected = ((CheckBoxPanel) _values[index]).getSelectedValues();

            for (int i = 0; i < selected.length; i++) {
                SnmpString.setBit(b, ((MibEnum) selected[i]).getValue() + (1));
            }

            return new SnmpString(b);
        } else if (_values[index] instanceof MdsPortChooser) {
            String ifName = ((MdsPortChooser) _values[index]).getText();

            // A blank port is an error when the node has an upper bound; otherwise null is
            // returned and no value is set.
            if (ifName.equals("")) {
                if (_mibNodes[index].getHi() != 0) {
                    throw new Exception("Can not be blank.");
                }

                return null;
            } else {
                MdsPortChooser pc = (MdsPortChooser) _values[index];

                // An exclusive chooser gives one interface index; otherwise the text is turned
                // into a list of indices using the slot members and interface name types.
                if (pc.getExclusive()) {
                    return new SnmpInt(Discover._IfIndexIf.nameToIfIndex(ifName));
                } else {
                    return new SnmpIntList(ifName, Discover._IfIndexIf, DmSystem.getSlotMembers(), DmSystem.getIfNameTypes());
                }
            }
        } else if (_values[index] instanceof FieldPanel) {
            try {
                return getVarFromString(((FieldPanel) _values[index]).getText(), index);
            } catch (java.lang.NumberFormatException ex) {
                // Parse errors are rethrown as NumberFormatException with the trimmed variable
                // name in front, so the user sees which field failed.
                throw new java.lang.NumberFormatException(trim(_vars[index]) + ' ' + ex.getMessage());
            } catch (SnmpException ex) {
                throw new java.lang.NumberFormatException(trim(_vars[index]) + ' ' + ex.getMessage());
            }
        }

        return null;
    }




    /**
     * Parses text by the node's SNMP type first, then by its TC, and falls back to an octet string
     * checked against the node's minimum and maximum width. Only NumberFormatException is turned
     * into a field message here, through postComponentErrMsg; other exceptions pass to the caller.
     */
    protected SnmpVar getVarFromString(String text, int index)
        throws Exception
    {
        try {
            String tcLabel = _mibNodes[index].getTCLabel();

            if (_mibNodes[index].getType() == SnmpVar.INTEGER) {
                // Ranged integers are read from the field panel itself, after its text is trimmed
                // in place, so the panel can check the value against its limits.
                if (_mibNodes[index].getHi() != 0
                        && _values[index] instanceof FieldPanel) {
                    ((FieldPanel) _values[index]).getField().setText(((FieldPanel) _values[index]).getText().trim());
                    return new SnmpInt(((FieldPanel) _values[index]).getInt()); 
                }

                // InterfaceIndex TCs accept an interface name, which is mapped to its ifIndex
                // through Discover's root.
                if (tcLabel != null && tcLabel.startsWith("InterfaceIndex")) {
                    return new SnmpInt(Discover.getRoot().nameToIfIndex(text));
                }

                return new SnmpInt(Integer.parseInt(text));
            } else if (_mibNodes[index].getType() == SnmpVar.UINTEGER32) {
                if (_mibNodes[index].getHi() != 0
                        && _values[index] instanceof FieldPanel) {
                    ((FieldPanel) _values[index]).getField().setText(((FieldPanel) _values[index]).getText().trim());
                    return new SnmpUnsignedInt(((FieldPanel) _values[index]).getLong32()); 
                }

                return new SnmpUnsignedInt(FieldPanel.getLongNumber32(text));
            } else if (_mibNodes[index].getType() == SnmpVar.IPADDRESS) {
                return new SnmpIpAddress(text);
            } else if (_mibNodes[index].getType() == SnmpVar.OBJID) {
                return new SnmpOID(text);
            }

            // Text conventions with their own syntax are parsed by matching value classes; for
            // example FcNameIdOrZero builds an SnmpWWN that accepts zero, while FcNameId does not.
            if (tcLabel != null) {
                if (tcLabel.equals("IdList")) {
                    return new SnmpIdList(text);
                } else if (tcLabel.equals("FcAddressId")) {
                    return new SnmpFcAddressId(text);
                } else if (tcLabel.equals("FcNameId")) {
                    return new SnmpWWN(text, false);
                } else if (tcLabel.equals("FcNameIdOrZero")) {
                    return new SnmpWWN(text, true);
                } else if (tcLabel.equals("BitmapBase0")) {
                    return new SnmpBitmap(text, true);
                } else if (tcLabel.equals("Bitmap")) {
                    return new SnmpBitmap(text);
                } else if (tcLabel.equals("InetAddress")) {
                    return new SnmpInetAddress(text);
                } else if (tcLabel.equals("LongList")) {
                    return new SnmpLongList(text);
                } else if (tcLabel.equals("DateAndTime")) {
                    return new SnmpDateAndTime(text);
                }
            }

            SnmpString s = new SnmpString(text);

            // Limits are checked on the encoded byte length. With a maximum width of 8, the
            // 10-byte text "abcdefghij" raises " maximum length is 8", which becomes a
            // field-prefixed message.
            if (_mibNodes[index].getMaxWidth() < s.getValue().length) {
                throw new java.lang.NumberFormatException(" maximum length is "
                        + _mibNodes[index].getMaxWidth());
            }

            if (_mibNodes[index].getMinWidth() > s.getValue().length) {
                throw new java.lang.NumberFormatException(" minimum length is "
                        + _mibNodes[index].getMinWidth());
            }

            return s;
        } catch (java.lang.NumberFormatException ex) {
            return postComponentErrMsg(index, ex);
        }
    }




    /**
     * Always throws; the SnmpVar return type lets callers write "return postComponentErrMsg(...)".
     * The message gets a "Field: " prefix unless it already has one. A leading '!' means send the
     * rest as is, and Java's parse message for an empty string becomes "cannot be blank". For
     * example, field Timeout with the message For input string: "abc" gives Timeout: For input
     * string: "abc".
     */
    protected SnmpVar postComponentErrMsg(int index, Exception ex)
        throws Exception
    {
        String var = getErrMsgFieldName(_vars[index], index) + ": ";

        if (ex.getMessage().startsWith(var)) {
            var = "";
        }

        if (ex.getMessage().startsWith("!")) {
            throw new Exception(ex.getMessage().substring(1));
        } else if (ex.getMessage() != null && ex.getMessage().length() > 0) {
            if (ex.getMessage().startsWith("For input string: \"\"")) {
                throw new Exception("cannot be blank");
            }

            throw new Exception(var + ex.getMessage());
        } else {
            throw new Exception(var + "expected integer");
        }
    }




    /**
     * Field name used in error prefixes; by default the same text as the form label.
     */
    protected String getErrMsgFieldName(String mibVar, int index)
    {
        return getFormLabel(mibVar, index); 
    }




    /**
     * Shows a fetched value in the widget at index, choosing by widget type. Text fields use a
     * registered format converter if there is one, otherwise an interface name for InterfaceIndex
     * integers, otherwise the value's own text. The CheckBoxPanel test must come before
     * GroupButtonPanel because a CheckBoxPanel is also handled as a GroupButtonPanel.
     */
    protected void setComponentValue(int i, SnmpVar v)
    {
        String tcLabel = _mibNodes[i].getTCLabel();

        if (_values[i] instanceof JLabel) {
            JLabel l = (JLabel) _values[i];
            setComponentLabel(l, v, _vars[i], _mibNodes[i]);
        } else if (_values[i] instanceof JTextField) {
            Object value = SnmpTableModel.getMibVariableFormat(_vars[i], v, _MibVariableFormatMethods, _MibVariableFormatClass);

            if (value == null) {
                if (tcLabel != null && tcLabel.startsWith("InterfaceIndex") && v instanceof SnmpInt) {
                    value = Discover.getRoot().ifIndexToName(((SnmpInt) v).getValue());
                } else {
                    value = v.toString();
                }
            }

            ((JTextField) _values[i]).setText(value.toString());
        } else if (_values[i] instanceof JCheckBox) {
            ((JCheckBox) _values[i]).setSelected(((SnmpInt) v).getValue() == 1);
        } else if (_values[i] instanceof CheckBoxPanel) {
            setCheckBoxPanel((GroupButtonPanel) _values[i], getApplicableEnums(_mibNodes[i]), v);
        } else if (_values[i] instanceof GroupButtonPanel) {
            setGroupButtonPanel((GroupButtonPanel) _values[i], getApplicableEnums(_mibNodes[i]), v);
        } else if (_values[i] instanceof FieldPanel) {
            ((FieldPanel) _values[i]).setText(v.toString());
        } 
    }




    /**
     * Hook for how read-only labels show values; by default the shared static formatter.
     */
    protected void setComponentLabel(JLabel l, SnmpVar v, String var, MibNode mibNode)
    {
        setComponentValueLabel(l, v, var, mibNode);
    }




    /**
     * Shows the value in the label, using enum labels, formats and units.
     */
    public static void setComponentValueLabel(JLabel l, SnmpVar v, String var, MibNode mibNode)
    {
        // Enumerated values show their enum label, and bit strings the names of their set bits.
        // Other values use a registered format converter, then units, then TimeStamp handling,
        // then plain text.
        MibEnum[] enums = mibNode.getEnums();

        if (enums != null) {
            if (v.getType() == SnmpVar.INTEGER) {
                l.setText(MibEnum.getLabel(enums, ((SnmpInt) v).getValue()));
            } else if (v.getType() == SnmpVar.STRING) {
                l.setText(SnmpString.bitsToString(((SnmpString) v).getValue(), enums));
            }
        } else {
            Object value = SnmpTableModel.getMibVariableFormat(var, v, _MibVariableFormatMethods, _MibVariableFormatClass);

            if (value != null) {
                String units = (String) SnmpTableModel._Units.get(var);

                if (units != null) {
                    l.setText(value.toString() + " " + units);
                } else {
                    l.setText(value.toString());
                }
            } else {
                String units = (String) SnmpTableModel._Units.get(var);

                if (units != null) {
                    l.setText(v + " " + units);
                } else if (v.getType() == SnmpVar.TIMETICKS
                        && mibNode.getTCLabel() != null
                        && mibNode.getTCLabel().equals("TimeStamp")) {
                    // A TimeStamp is a sysUpTime reading, so the label shows the ticks since then.
                    // With uptime 100000 and a stamp of 40000, 60000 ticks are formatted. A zero
                    // stamp, or a stamp later than the current uptime, shows "n/a".
                    SnmpTimeticks tt = (SnmpTimeticks) v;

                    if (tt.getValue() == 0) {
                        l.setText("n/a");
                    } else {
                        long sysUptime = PhysicalStatus.getInstance().getSysUpTime();

                        if (sysUptime < tt.getValue()) {
                            l.setText("n/a");
                        } else {
                            l.setText(tt.toString(sysUptime - tt.getValue()));
                        }
                    }
                } else {
                    l.setText(v.toString());
                }
            }
        }
    }




    /**
     * set changed field values with SNMP.
     */
    protected void set()
        throws Exception
    {
        // In table mode a cell still being edited is committed first, so its value reaches the
        // model before the changed cells are validated and sent.
        if (isMultiple()) {
            if (_table.isEditing()) {
                _table.editingStopped(null);
            }

            // If the user declines the warning, nothing is sent and changes stay marked.
            if (!validateChanges(_tableModel.getChanged(), _tableModel, _warningVars, _warningMsg, -1)) {
                return;
            }

            SnmpPDU pdu = getSetPDUMulti();

            if (pdu != null) {
                sendPdu(pdu);
            }

            // Action columns are cleared to unchecked after the SET, so the table does not keep
            // showing an action as pending.
            for (int i = 0; i < _mibNodes.length; i++) {
                if (_mibNodes[i] != null) {
                    String tcLabel = _mibNodes[i].getTCLabel();

                    if (tcLabel != null && tcLabel.startsWith("Action")) {
                        for (int j = 0; j < _tableModel.getRowCount(); j++) {
                            _tableModel.setValueAt(Boolean.FALSE, j, i);
                        }
                    }
                }
            }

            enableButton('A', false);
            enableButton('u', false);

            // The rows that were set are read back, so the table shows the values the device now
            // holds.
            fetchAllSetRows(_tableModel.getChanged(), _tableModel);
        } else {
            // In form mode only changed, editable variables are sent; if none changed, getSetPDU
            // returns null and nothing is sent, though changes are still cleared below.
            boolean ok = validateFormChanges(_warningVars, _warningMsg);

            if (!ok) {
                return;
            }

            SnmpPDU pdu = getSetPDU();

            if (pdu != null) {
                sendPdu(pdu);

                // Action check boxes are unchecked after a successful send.
                for (int i = 0; i < _values.length; i++) {
                    if (_mibNodes[i] != null) {
                        String tc = _mibNodes[i].getTCLabel();

                        if (tc != null && tc.equals("Action")) {
                            ((JCheckBox) _values[i]).setSelected(false);
                        }
                    }
                }

                _parent.evaluateUse();
            }
        }

        // Clearing happens only after a send that did not throw; any exception leaves the changes
        // marked for another try.
        resetChanges();
        setStatus("ok");
    }




    /**
     * check for _warningVars
     */
    protected boolean validateFormChanges(String[][] warnVars, String[] message)
        throws Exception
    {
        // Returns true straight away when no warning variables are configured. Otherwise each
        // changed, editable variable is tested against every warning entry with isWarnVar, and the
        // matching messages are joined into one confirmation dialog.
        if (_warningVars == null || _warningVars.length == 0) {
            return true;
        }

        boolean needWarning = false;
        StringBuffer warnMsg = new StringBuffer();

        for (int i = 0; i < _vars.length; i++) {
            if (_mibNodes[i] != null && isEditable(_mibNodes[i])
                && isChanged(i)) {
                for (int j = 0; j < warnVars.length; j++) {
                    if (isWarnVar(_vars[i], getComponentValue(i), warnVars[j], new Integer(i))) {
                        needWarning = true;

                        if (warnMsg.toString().length() > 0) {
                            // Joining keeps a single trailing question: with "A Continue?" already
                            // present, the buffer is cut back to "A " before "B Continue?" is
                            // added, giving "A B Continue?". Messages without "Continue?" are
                            // separated by newlines.
                            int trimOffset = warnMsg.indexOf("Continue?");

                            if (trimOffset != -1) {
                                warnMsg = new StringBuffer(warnMsg.substring(0, trimOffset));
                            } else {
                                warnMsg.append('\n');
                            }
                        }

                        warnMsg.append(message[j]);
                    }
                }
            }
        }

        if (needWarning) {
            // Only a Yes answer lets the SET go ahead.
            return JOptionPane.showConfirmDialog(getParent(), warnMsg.toString(), _parent.getTitle(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
        }

        return true;
    }




    /**
     * overridable
     */
    protected SnmpPDU getSetPDUMulti()
        throws Exception
    {
        // The table model builds the SET request from its changed cells.
        return _tableModel.setChangedCells();
    }




    /**
     * Builds a SET request for every changed, editable form variable, each OID being the node OID
     * plus that variable's index. The request is created only when the first change is found, so
     * null means nothing changed.
     */
    protected SnmpPDU getSetPDU()
        throws Exception
    {
        SnmpPDU pdu = null;

        for (int i = 0; i < _mibNodes.length; i++) {
            if (_mibNodes[i] != null && isEditable(_mibNodes[i]) && isChanged(i)) {
                if (pdu == null) {
                    pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                }

                try {
                    pdu.addVar(new SnmpOID(_mibNodes[i].getOid(), getIndex(i)),
                            getComponentValue(i));
                } catch (SnmpException ex) {
                    // Focus moves to the widget that failed conversion before the error is
                    // reported.
                    _values[i].requestFocus();
                    throw ex;
                }
            }
        }

        return pdu;
    }




    /**
     * overridable
     */
    protected void sendPdu(SnmpPDU pdu)
        throws SnmpException
    {
        // Sends the SET through the panel's peer session; subclasses may send it another way.
        getPeer().set(pdu);
    }




    /**
     * Hook run before the GET variables are added; the form and table paths both call it.
     */
    protected void preGet()
        throws SnmpException
    {
    }




    /**
     * Starts an asynchronous GET. Refresh stays disabled until the reply arrives, and the wait
     * cursor is restored by the callback.
     */
    protected void get()
    {
        setCFSButton(isCFSEnabled(true));

        enableButton('R', false);
        setStatus(" ");

        try {
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(_mibNodes.length));

            if (isMultiple()) {
                _multipleRow = 0;

                // When the table needs refreshing, its rows are rebuilt from the parent's current
                // indices. If there are no rows at all, no request is sent: the empty table is
                // shown and the method returns early.
                if (_needRefreshTable && _parent._multipleIndeces.length > 0) {
                    _data = new Array(_parent._multipleIndeces.length); 

                    for (int i = 0; i < _parent._multipleIndeces.length; i++) {
                        Object[] row = buildTableRow(getMultipleIndex(i));
                        _data.addElement(row);
                    }

                    _tableModel.setData(_data);
                    _isRefresh = false;
                } else if (_data.size() == 0) {
                    _needsRefresh = false;
                    _timeStamp = System.currentTimeMillis();
                    SwingUtilities.invokeLater(new UpdateTable());
                    enableButton('R', true);
                    _isRefresh = false;

                    return;
                }

                preGet();

                // Only row 0 is requested here; callbackMulti requests each later row after the
                // previous reply. Column 0 is the index, so column variables start at 1.
                for (int c = 1; c < _mibNodes.length; c++) {
                    pdu.addNull(new SnmpOID(_mibNodes[c].getOid(), _tableModel.getIndex(0, c)));
                }
            } else {
                preGet();

                for (int i = 0; i < _mibNodes.length; i++) {
                    // Separators have no MIB node and get no variable binding; updateForm relies
                    // on this when matching replies to widgets.
                    if (_vars[i].charAt(0) != '-') {
                        pdu.addNull(new SnmpOID(_mibNodes[i].getOid(), getIndex(i)));
                    }
                }
            }

            sendGetPdu(pdu);

            _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        } catch (SnmpException ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
        }

        // The fetch time is recorded even when sending failed.
        _needsRefresh = false;
        _timeStamp = System.currentTimeMillis();
    }




    /**
     * overridable
     */
    protected void sendGetPdu(SnmpPDU pdu)
        throws SnmpException
    {
        // Sends asynchronously, with this panel as the callback that receives the reply.
        getPeer().send(pdu, this);
    }




    /**
     * Ignores replies once the panel has no parent. Table replies go to callbackMulti. For the
     * form, a timeout or SNMP error sets a timestamped status, shows a message for errors but not
     * timeouts, and re-enables Refresh.
     */
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
    {
        if (_parent == null) {
            return;
        }

        if (isMultiple()) {
            callbackMulti(session, pdu, timedOut);
        } else if (timedOut || pdu.getError() != 0) {
            if (!timedOut) {
                Util.errorMessage(_parent, SnmpException.toError(pdu.getError()));
            }

            String errMsg = timedOut ? "timeout " : "error ";
            setErrorStatus(errMsg + SnmpTimeticks.getDateFormat().format(new Date()));
            _parent.setCursor(Cursor.getDefaultCursor());
            enableButton('R', true);
        } else {
            updateForm(pdu);
            enableButton('R', true);
        }
    }




    /**
     * Walks the reply's bindings alongside the form indices. Separator slots have no binding, so
     * pduIndex is stepped back to stay on the same binding while i moves on. For vars [A, -sep, B]
     * the bindings are [A, B]: i=0 reads binding 0, i=1 is skipped, and i=2 reads binding 1.
     */
    protected void updateForm(SnmpPDU pdu)
    {
        int i = 0;

        for (int pduIndex = 0; pduIndex < pdu.getVariables().size(); pduIndex++, i++) {
            if (_mibNodes[i] == null) {
                pduIndex--;
            } else {
                SnmpVar v = pdu.getVar(pduIndex);

                // A NULL value, such as a missing instance, marks the field as an error and clears
                // it.
                if (v.getType() == SnmpVar.NULL) {
                    showError(i, true);
                } else {
                    showError(i, false);
                    String tcLabel = _mibNodes[i].getTCLabel();

                    if (tcLabel != null) {
                        if (tcLabel.equals("IdList")) {
                            // IdList strings are converted to their list form, and other strings
                            // are told through cacheString whether their TC is one of the text
                            // types listed.
                            v = new SnmpIdList((SnmpString) v);
                        } else if (v.getType() == SnmpVar.STRING) {
                            ((SnmpString) v).cacheString(tcLabel.equals("DisplayString")
                                    || tcLabel.equals("SnmpAdminString") || tcLabel.equals("Password")
                                    || tcLabel.equals("InetAddress"));
                        }
                    }

                    setComponentValue(i, v); 
                }
            }
        }

        if (!getStatus().startsWith("timeout")) {
            try {
                // Post-processing errors are swallowed and shown only as a stack trace when
                // tracing is on.
                postProcessing();
            } catch (Exception ex) {
                if (SnmpSession.isTrace()) {
                    ex.printStackTrace();
                }
            }
        }

        _parent.setCursor(Cursor.getDefaultCursor());
        // Clearing changes after loading keeps the values just fetched from counting as user
        // edits.
        resetChanges();
        setCFSButton();
    }




    /**
     * Handles the reply for row _multipleRow and, if rows remain, asks for the next one. On a
     * timeout or error the status names the row reached and the rows already filled are still
     * shown.
     */
    protected void callbackMulti(SnmpSession session, SnmpPDU pdu, boolean timedOut)
    {
        if (timedOut || pdu.getError() != 0) {
            if (!timedOut) {
                Util.errorMessage(_parent, SnmpException.toError(pdu.getError()));
            }

            String errMsg = timedOut ? "timeout " : "error ";
            setStatus(errMsg + " at " + _multipleRow + " row(s) :" + SnmpTimeticks.getDateFormat().format(new Date())); 
            _parent.setCursor(Cursor.getDefaultCursor());
            _table.colWidthToWidest();
            _tableModel.fireTableDataChanged();
            _isRefresh = false;
            enableButton('R', true);
        } else {
            //store info from pdu
            SnmpVar v = pdu.getVar(0);

            // A skipped row is removed and _multipleRow is not advanced, so the next row moves
            // into the same slot. With three rows and a NULL reply for row 1, the size drops to 2
            // and the next request is for the former row 2.
            if (isSkip(v, _multipleRow)) {
                _data.removeElementAt(_multipleRow);
            } else {
                Object[] row = (Object[]) _data.elementAt(_multipleRow);
                buildRow(row, pdu, _multipleRow);
                _multipleRow++;
            }

            // Once every remaining row is filled, the table is updated later on the event thread
            // and updateTable re-enables Refresh.
            if (_multipleRow == _data.size()) {
                _parent.setCursor(Cursor.getDefaultCursor());
                SwingUtilities.invokeLater(new UpdateTable());
            } else {
                // The reply object is reused as the next GET request, with its variables cleared
                // and its command reset.
                pdu.reset();
                pdu.setCommand(SnmpPDU.GET_REQ_MSG);

                for (int c = 1; c < _mibNodes.length; c++) {
                    pdu.addNull(new SnmpOID(_mibNodes[c].getOid(), _tableModel.getIndex(_multipleRow, c)));
                }

                try {
                    sendGetMultiPdu(pdu, _multipleRow);
                } catch (SnmpException ex) {
                    Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
                    enableButton('R', true);
                }
            }
        }
    }




    /**
     * override to determine
     */
    protected boolean isSkip(SnmpVar v, int rowNo)
    {
        // By default a row is dropped when its first column reads back NULL, meaning the instance
        // is absent.
        return v.getType() == SnmpVar.NULL;
    }




    /**
     * overridable
     */
    protected Object[] buildTableRow(int[] index)
    {
        // New rows hold only the index OID in column 0; buildRow fills the data columns from the
        // reply.
        Object[] row = new Object[_vars.length + 2];
        row[0] = new SnmpOID(index);

        return row;
    }




    /**
     * rowNo is the unsorted row index
     */
    protected void buildRow(Object[] row, SnmpPDU pdu, int rowNo)
    {
        // Binding i - 1 fills column i because column 0 is the index. _mibNodes from the model has
        // a slot for that column, while _vars does not. The loop stops at whichever of the columns
        // or bindings runs out first.
        for (int i = 1; i < _mibNodes.length && i <= pdu.getVariables().size(); i++) {
            SnmpVarBind vb = pdu.getVariables().get(i - 1); 
            row[i] = _tableModel.toCellEditTable(_mibNodes[i], pdu, vb, _vars[i - 1], null, rowNo, i);
        }

        // With index titles the single index column is split into one column per title. For a row
        // of length 5 (3 vars + 2) and 2 titles the new row has 6 slots; separateIndexCol fills
        // the index columns, and row[1..3] moves to newRow[2..4]. The new row replaces the old one
        // in _data at rowNo.
        if (_indexTitles != null && _indexTitles.length > 0) {
            Object[] newRow = new Object[row.length + _indexTitles.length - 1];
            newRow[0] = row[0];

            int[] oid = ((SnmpOID) row[0]).getValue();
            separateIndexCol(newRow, oid);

            if (_indexColsRenderers != null) {
                // Renderers for the extra index columns are set from column 1 on.
                for (int j = 1; j < _indexColsRenderers.length; j++) {
                    if (_indexColsRenderers[j] != null) {
                        _table.getColumnModel().getColumn(j).setCellRenderer(_indexColsRenderers[j]);
                    }
                }
            }

            System.arraycopy(row, 1, newRow, _indexTitles.length, row.length - 2);
            _data.setElementAt(newRow, rowNo);
        }
    }




    /**
     * overridable
     */
    protected void sendGetMultiPdu(SnmpPDU pdu, int rowNo)
        throws SnmpException
    {
        // Sends the next row's request asynchronously to this callback; rowNo lets subclasses act
        // per row.
        getPeer().send(pdu, this);
    }




    /**
     * postprocess after Get
     */
    protected void postProcessing()
        throws SnmpException
    {
    }




    /**
     * Schedules updateTable on the event dispatch thread.
     */
    protected void updateTableLater()
    {
         SwingUtilities.invokeLater(new UpdateTable());
    }




    /**
     * Runs updateTable; used with invokeLater so table changes happen on the event thread.
     */
    class UpdateTable implements Runnable
    {
        public void run()
        {
            updateTable();
        }
    }




    /**
     * Finishes a table fetch. It runs post-processing unless the fetch timed out or left no rows,
     * shows the row count, resizes the panel, and enables export and print only when rows exist.
     */
    protected void updateTable()
    {
        if (!getStatus().startsWith("timeout") && _data.size() > 0) {
            try {
                postProcessing();
            } catch (Exception ex) {
                if (SnmpSession.isTrace()) {
                    ex.printStackTrace();
                }
            }
        } 

        setStatus(_data.size() + " row(s)");

        Dimension d = _table.calcPreferredSize();

        try {
            // The panel's preferred size is the table size plus the insets on both sides, with the
            // button panel's height added. For example a 800x300 table with metal insets of 3 and
            // a 40-high button panel gives 806x346. Sizing errors are ignored.
            int insets = Filter._IsMetal ? 3 : 5;
            Dimension bd = (_buttonPanel == null) ? new Dimension(insets, insets) : _buttonPanel.getPreferredSize();

            ((JPanel) _container).setPreferredSize(new Dimension(d.width + 2 * insets,
                        d.height + 2 * insets + bd.height));
        } catch (Exception ex2) { }

        if (d.width > AUTO_RESIZE_OFF_WIDTH) {
            _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        }

        _table.getTableHeader().resizeAndRepaint();

        resetChanges();

        enableButton('c', false);
        enableButton('E', _data.size() > 0);
        enableButton('p', _data.size() > 0);
        setCFSButton();

        // The parent window is repacked only on the first fetch, not on a Refresh, so a user-sized
        // window keeps its size.
        if (!_isRefresh) {
            _parent.repack(this);
        }

        _isRefresh = false;
        enableButton('R', true);
    }




    /**
     * set label to red if isError
     */
    protected void showError(int i, boolean isError)
    {
        // Colours the label red on error, or back to the default otherwise. On error the widget's
        // content is also cleared, so a stale value is not shown.
        if (_labels[i] != null) {
            _labels[i].setForeground(isError ? Color.red : _FgColor);
        }

        if (isError) {
            if (_values[i] instanceof JTextField || _values[i] instanceof FieldPanel) {
                setComponentText(i, "");
            } else if (_values[i] instanceof JLabel) {
                ((JLabel) _values[i]).setText("");
            } else if (_values[i] instanceof GroupButtonPanel) {
                ((GroupButtonPanel) _values[i]).clearSelection();
            } else if (_values[i] instanceof JCheckBox) {
                ((JCheckBox) _values[i]).setSelected(false);
            }
        }
    }




    /**
     * For an INTEGER value, bit i counting from the least significant sets button i; a value of 5
     * (binary 101) checks buttons 0 and 2. For a bit string, button i follows bit i + 1, the same
     * offset getComponentValue writes.
     */
    protected void setCheckBoxPanel(GroupButtonPanel rbp, MibEnum[] enums, SnmpVar val)
    {
        if (val.getType() == SnmpVar.INTEGER) {
            int bits = ((SnmpInt) val).getValue();
            int numComponents = rbp.getComponentCount();

            for (int i = 0; i < enums.length; i++) {
                if (i < numComponents) {
                    rbp.getButton(i).setSelected((bits & (1 << i)) > 0);
                }
            }
        } else if (val.getType() == SnmpVar.STRING) {
            byte[] bits = ((SnmpString) val).getValue();
            int max = bits.length * 8;

            for (int i = 0; i <= max && i < enums.length; i++) {
                rbp.getButton(i).setSelected(SnmpString.getBit(bits, i + 1));
            }
        }
    }




    /**
     * Selects the radio button whose enum value matches an INTEGER value and applies any enum
     * rules for it. Buttons are matched by the position of their enum, the search stops at the
     * first match, and an unmatched value leaves no button selected. Bit strings are only logged
     * here.
     */
    protected void setGroupButtonPanel(GroupButtonPanel rbp, MibEnum[] enums, SnmpVar val)
    {
        if (val.getType() == SnmpVar.STRING) {
            DefaultLogger._DefLogger.debug("BITS tbd");
        } else if (val.getType() == SnmpVar.INTEGER) {
            int v = ((SnmpInt) val).getValue();
            rbp.clearSelection();

            for (int j = 0; j < enums.length; j++) {
                if (v == enums[j].getValue()) {
                    if (j < rbp.getComponentCount()) {
                        JToggleButton rb = rbp.getButton(j);
                        rb.setSelected(true);

                        invokeEnumRule(rb);
                    }

                    return;
                }
            }
        }
    }




    /**
     * Rules must be set before buildForm so their buttons get listeners.
     */
    public void setEnumRules(EnumRule[] rule)
    { 
        _enumRule = rule;
    }




    /**
     * enable/disable specified variable cells per rule
     */
    class EnumRuleListener implements ActionListener
    {
        /**
         * The event source is cast to JRadioButton, which the radio panels are expected to
         * contain.
         */
        public void actionPerformed(ActionEvent e)
        {
            invokeEnumRule((JRadioButton) e.getSource());
        }
    }




    /**
     * Applies every rule whose source panel contains this button and whose enum text equals the
     * button's text, setting its target widget enabled or disabled. Several rules can fire for one
     * button.
     */
    protected void invokeEnumRule(JToggleButton rb)
    {
        if (_enumRule != null) {
            Component parent = rb.getParent(); //selected

            for (int i = 0; i < _enumRule.length; i++) {
                if (parent == _values[_enumRule[i]._srcIndex]) {
                    if (rb.getText().equals(_enumRule[i]._enum)) {
                        setEnabled(_enumRule[i]._dstIndex, _enumRule[i]._enabled);
                    }
                }
            }
        }
    }




    /**
     * Listen to form values
     */
    protected void addChangeListener(int index)
    {
        // Connects the shared change listener to the widget by type: key presses for text fields
        // and field panels, item changes for toggle buttons, and change events for button panels.
        if (_changeListener == null) {
            _changeListener = new ChangedFieldListener();
        }

        if (_values[index] instanceof JTextField) {
            ((JTextField) _values[index]).addKeyListener(_changeListener);

            // A NetMask field is filled, when focused, from the field just before it, so the
            // network address variable must come immediately before the mask in _vars.
            if (_mibNodes != null && _mibNodes[index].getTCLabel() != null
                    && _mibNodes[index].getTCLabel().equals("NetMask")) {
                _values[index].addFocusListener(new NetMaskListener(index - 1));
            }
        } else if (_values[index] instanceof FieldPanel) {
            ((FieldPanel) _values[index]).getField().addKeyListener(_changeListener); 
        } else if (_values[index] instanceof JToggleButton) {
            ((JToggleButton) _values[index]).addItemListener(_changeListener);
        } else if (_values[index] instanceof GroupButtonPanel) {
            ((GroupButtonPanel) _values[index]).addChangeListener(_changeListener);
        }
    }




    /**
     * resets changes form and table models
     */
    protected void resetChanges()
    {
        // In form mode only editable widgets carry change markers. Apply, Undo and Paste are
        // disabled afterwards when the panel is editable.
        if (isMultiple()) {
            _tableModel.resetChanges(false);
        } else {
            for (int i = 0; i < _values.length; i++) {
                if (_mibNodes[i] != null && isEditable(_mibNodes[i])) {
                    clearChanged(_values[i]);
                }
            }
        }

        if (_isEditable) {
            enableButton('A', false);
            enableButton('u', false);
            enableButton('P', false);
        }
    }




    /**
     * A widget counts as changed when its font is the change font from ChangedCellRenderer; button
     * panels keep their own changed flag, and field panels are tested on their inner text field.
     */
    protected boolean isChanged(int index)
    {
        if (_values[index] instanceof GroupButtonPanel) {
            return ((GroupButtonPanel) _values[index]).isChanged();
        } else if (_values[index] instanceof FieldPanel) {
            return ((FieldPanel) _values[index]).getField().getFont() == ChangedCellRenderer.getChangeFont();
        }

        return _values[index].getFont() == ChangedCellRenderer.getChangeFont();
    }




    /**
     * Fills a net mask field from the preceding network field on focus.
     */
    class NetMaskListener extends FocusAdapter
    {
        /**
         * Index of the network address field whose text gives the mask.
         */
        int _netIndex;

        public NetMaskListener(int netIndex)
        {
            _netIndex = netIndex;
        }




        /**
         * On focus the mask field is overwritten with the mask IpUtil gives for the network
         * field's text.
         */
        public void focusGained(FocusEvent e)
        {
            ((JTextField) e.getSource()).setText(IpUtil.getMask(((JTextField) _values[_netIndex]).getText()));
        }
    }




    /**
     * Null for check boxes and separators, which have no separate label.
     */
    protected final JLabel getLabel(int index)
    {
        return _labels[index];
    }




    protected final JComponent getComponentAt(int index)
    {
        return _values[index];
    }




    /**
     * Returns null for widgets other than text fields and field panels.
     */
    protected String getComponentText(int index)
    {
        if (_values[index] instanceof FieldPanel) {
            return ((FieldPanel) _values[index]).getText();
        } else if (_values[index] instanceof JTextField) {
            return ((JTextField) _values[index]).getText();
        } 

        return null;
    }




    /**
     * Any widget that is not a FieldPanel is cast to JTextField, so this only suits text-entry
     * widgets.
     */
    protected void setComponentText(int index, String text)
    {
        if (_values[index] instanceof FieldPanel) {
            ((FieldPanel) _values[index]).setText(text);
        } else {
            ((JTextField) _values[index]).setText(text);
        }
    }




    /**
     * Places the widget in grid column 1 on row index, spanning the rest of the row and aligned
     * left.
     */
    protected void setComponentAt(int index, JComponent value)
    {
        _values[index] = value;
        DialogUtil.constrain(_container, value, new GridBagConstraints(), 1, index, GridBagConstraints.REMAINDER, GridBagConstraints.WEST);
    }




    /**
     * Removes the label and widget from the container; the arrays still hold them.
     */
    protected void removeComponentAt(int index)
    {
        if (_labels[index] != null) {
            _container.remove(_labels[index]); 
        }

        _container.remove(_values[index]);
    }




    /**
     * Shows or hides a form row, including its label if it has one.
     */
    protected void setComponentVisibleAt(int index, boolean visible)
    {
        if (_labels[index] != null) {
            _labels[index].setVisible(visible);
        }

        _values[index].setVisible(visible);
    }




    /**
     * Does nothing in table mode. A disabled password field gets the label background, and an
     * enabled one the text field background.
     */
    protected void setEnabled(int index, boolean enabled)
    {
        if (isMultiple()) {
            return;
        }

        if (_labels[index] != null) {
            _labels[index].setEnabled(enabled);
        }

        _values[index].setEnabled(enabled);

        if (_values[index] instanceof JPasswordField) {
            if (!enabled) {
                _values[index].setBackground(UIManager.getColor("Label.background"));
            } else {
                _values[index].setBackground(UIManager.getColor("TextField.background"));
            }
        }
    }




    /**
     * Copy and paste follow the table selection.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        enableButton('c', _table.getSelectedRowCount() > 0);
        enableButton('P', _table.getSelectedRowCount() > 0);
    }




    /**
     * of form/table cells
     */
    public JComponent[] getComponents()
    {
        // Holds the form widgets; only buildForm fills this array.
        return _values;
    }




    /**
     * Commits any cell being edited so its value is not lost, then dispatches on the first
     * character of the button's action command. Events not from a button pass ' ', which matches
     * no case. Errors are reported to the user rather than thrown.
     */
    public void actionPerformed(ActionEvent e)
    {
        try {
            if (_table != null) {
                _table.editingStopped(null);
            }

            if (e.getSource() instanceof AbstractButton) {
                doIt(((AbstractButton) e.getSource()).getActionCommand().charAt(0), e);
            } else {
                doIt(' ', e);
            }
        } catch (SnmpException ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
        } catch (Exception ex) {
            if (SnmpSession.isTrace()) {
                ex.printStackTrace();
            }

            Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
        } catch (Error ex) {
            Util.errorMessage(_parent, ex.getMessage());
        }
    }




    /**
     * overridable
     */
    protected void fetchSetForm()
    {
        get();
    }




    /**
     * Runs the button command named by ch. After Apply the form is read back; table mode already
     * re-fetches inside set.
     */
    protected void doIt(char ch, ActionEvent e)
        throws Exception
    {
        String fName;

        switch (ch) {
            case 'A':
                set();

                if (!isMultiple()) {
                    fetchSetForm();
                }

                break;

            case 'C': // Close dialog
                closeAction();
                break;

            case 'E': // export
                // Exports the table to a text file chosen in a save dialog; cancelling does
                // nothing.
                fName = Util.getFileName((JFrame) _parent.getParent(), "*.txt", JFileChooser.SAVE_DIALOG);

                if (fName != null) {
                    _table.export(fName);
                }

                break;

            case 'H':
                helpAction();
                break;

            case 'P':
                _table.paste();
                break;

            case 'R':
                if (_table != null && _table.isEditing()) {
                    _table.editingStopped(null);
                }

                setStatus(" ");
                // Marking this as a refresh keeps updateTable from repacking the window.
                _isRefresh = true;
                get();
                break;

            case 'c':
                _table.copy();
                break;

            case 'f':
                if (_findDialog == null) {
                    _findDialog = new FindDialog(_parent, null, _table);

                    // The dialog title uses the text after the last '-' of the parent title:
                    // "Switch1 - Ports" gives " Ports Find", and a title without a dash is used
                    // whole.
                    int dash = _parent.getTitle().lastIndexOf("-");

                    _findDialog.setTitle(_parent.getTitle().substring(dash + 1) + " Find");
                }

                _findDialog.setVisible(true);
                break;

            case 'p':
                try {
                    // Print failures are shown to the user, with a stack trace when tracing is on.
                    _table.print(DeviceManager._AppName);
                } catch (Exception ex) {
                    if (SnmpSession.isTrace()) {
                        ex.printStackTrace();
                    }

                    Util.errorMessage(DeviceManager.getInstance(), ex);
                }

                break;

            case 'u':
                if (_table.isEditing()) {
                    _table.editingStopped(null);
                }

                // Undo restores the model's changed cells, so Apply and Undo are turned off.
                _tableModel.undo();
                enableButton('A', false);
                enableButton('u', false);
                break;
        }
    }

}
