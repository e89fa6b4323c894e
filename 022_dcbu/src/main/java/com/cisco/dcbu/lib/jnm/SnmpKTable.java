package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCounter64;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.ui.table.ChangedBooleanCellRenderer;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.table.ColumnGroup;
import com.cisco.dcbu.lib.ui.table.GroupableTableHeader;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.table.MultiLineHeaderRenderer;
import com.cisco.dcbu.lib.ui.table.PasswordCellRenderer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A KTable set up for SNMP data: right-aligned numeric renderers, a bold editor that enables
 * change listeners when editing starts, and helpers for enum, BITS and password editors, fixed
 * column widths and grouped headers.
 */
public class SnmpKTable extends KTable {

    /** client property key; if its value is a Refresher, refresh() is called on it before editing */
    public static String REFRESH = "***REFRESH***";

    /**
     * Added to the widest header line in setMultiLineColumn.
     */
    private static int INSETS = 6; // 2 * 3

    /**
     * Every component here is enabled each time a BoldEditor starts editing; null means there are
     * none.
     */
    Component[] _changeListeners;
    /** Those of _changeListeners that the running edit's start enabled. */
    private final List<Component> _enabledByEdit = new ArrayList<Component>();
    /**
     * Holds one width per column, with 0 meaning not fixed. It is created on the first
     * setFixedWidth call, sized to the column count at that moment, and dropped by
     * resetFixedWidths.
     */
    public int[] _fixedWidths;
    BoldEditor _defaultCellEditor;

    /**
     * These are static, so they are shared by every table; the field and editor are replaced for
     * each password-like column, so columns never share one editor instance.
     */
    private static PasswordCellRenderer _PasswordCellRenderer = new PasswordCellRenderer();
    private static JPasswordField _PasswordField = null;
    private static BoldEditor _PasswordCellEditor = null;

    /**
     * Constructs a <code>SnmpKTable</code>
     */
    public SnmpKTable(KTableModel model) {
        this(model, false);
    }

    /**
     * Constructs a <code>SnmpKTable</code>
     */
    public SnmpKTable(KTableModel model, boolean multiRow) {
        super(model, multiRow);
        setAutoResizeMode(AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        setCellSelectionEnabled(true);

        ChangedCellRenderer strRenderer = new ChangedCellRenderer();
        ChangedCellRenderer numRenderer = new ChangedCellRenderer();
        ChangedBooleanCellRenderer boolRenderer = new ChangedBooleanCellRenderer();
        // SNMP integer, unsigned, counter and Number columns share this right-aligned renderer.
        numRenderer.setHorizontalAlignment(SwingConstants.RIGHT);

        // Fallback renderer for any column class that has no renderer of its own.
        setDefaultRenderer(Object.class, strRenderer);
        setDefaultRenderer(SnmpInt.class, numRenderer);
        setDefaultRenderer(SnmpUnsignedInt.class, numRenderer);
        setDefaultRenderer(SnmpCounter64.class, numRenderer);
        setDefaultRenderer(Number.class, numRenderer);
        setDefaultRenderer(Boolean.class, boolRenderer);
        boolRenderer.setHorizontalAlignment(SwingConstants.CENTER);

        // Used by every column without its own editor; the add*CellEditor methods only install
        // editors where a column has none, so an earlier column editor always wins.
        _defaultCellEditor = new BoldEditor(new JTextField()); // default on all
        setDefaultEditor(Object.class, _defaultCellEditor);
    }

    public BoldEditor getDefaultCellEditor() {
        return _defaultCellEditor;
    }

    /**
     * Gets the column from the mibNode column
     *
     * @param col an integer value
     * @return an integer value
     */
    protected int getColFrmMibNode(int col) {
        // Maps a MibNode array index to a table column; it is the identity here, and subclasses
        // override it when the two do not line up.
        return col;
    }

    /**
     * Add the Password Cell Editor for columns which have nodes that have Password as TC
     *
     * @param mibNodes a <code>MibNode[]</code> value
     */
    public void addCellEditor(MibNode[] mibNodes) {
        // Null nodes and nodes without a TC label are skipped; labels are matched by prefix.
        for (int i = 0; i < mibNodes.length; i++) {
            if (mibNodes[i] != null) {
                String tcLabel = mibNodes[i].getTCLabel();
                if (tcLabel == null) {
                    continue;
                }
                if ((tcLabel.startsWith("KeyChange")) || tcLabel.startsWith("Password") || tcLabel.startsWith("CiscoRadiusAuthKey")){

                    //cellEditor for KeyChange TC
                    if (_PasswordCellEditor != null) {
                        /*here two variables are assigned to null  - this is done so
                          that a new instance of PasswordCellEditor if intended to be
                          used there will be a new instance created Vs using the old one*/
                        _PasswordCellEditor = null;
                        _PasswordField = null;
                    }
                    // Each matching column gets a new field and editor.
                    _PasswordField = new JPasswordField();
                    _PasswordField.getInputMap().remove(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
                    _PasswordCellEditor = new BoldEditor(_PasswordField);

                    // A column that already has an editor keeps both its editor and its renderer.
                    if (getColumnModel().getColumn(getColFrmMibNode(i)).getCellEditor() == null){
                        getColumnModel().getColumn(getColFrmMibNode(i)).setCellEditor(_PasswordCellEditor);
                        getColumnModel().getColumn(getColFrmMibNode(i)).setCellRenderer(_PasswordCellRenderer);
                    }
                }
            }
        }
    }

    /**
     * Add Enum/Bits type cell editors for columns which have nodes that have either Enums or Bits
     *
     * @param mibNodes a <code>MibNode[]</code> value
     */
    public void addEnumCellEditor(MibNode[] mibNodes) {
        MibEnum[] enums;
        boolean hasEnums = false;
        // Normal font for header-only widths; the change font for combo widths, since the editor
        // draws its text in that font.
        FontMetrics fontMetrics = getFontMetrics(ChangedCellRenderer.getNormalFont());
        FontMetrics changeFontMetrics = getFontMetrics(ChangedCellRenderer.getChangeFont());

        for (int i = 0; i < mibNodes.length; i++) {
            if (mibNodes[i] == null) {
                continue;
            }
            // Nodes without enums are skipped here, so the KeyChange branch below is reached only
            // for nodes that have enums.
            if (mibNodes[i].getEnums() == null) {
                continue;
            }

            enums = getApplicableEnums(mibNodes[i]);
            // Non-editable nodes get neither an editor nor a width.
            if (!mibNodes[i].isEditable()) {
                continue;
            }

            // For TC specific type of Enums
            String tcLabel = mibNodes[i].getTCLabel();
            if (tcLabel != null) {
                // TC labels are matched by prefix, in this order: BitSet, KeyChange, then
                // TruthValue or Action.
                if (tcLabel.startsWith("BitSet")) {

                    //cellEditor for Bitset TC
                    if (getColumnModel().getColumn(getColFrmMibNode(i)).getCellEditor() == null) {
                        getColumnModel().getColumn(getColFrmMibNode(i)).setCellEditor(new BitSetCellEditor());
                    }
                    continue;
                }
                else if (tcLabel.startsWith("KeyChange")){

                    //cellEditor for KeyChange TC
                    if (_PasswordCellEditor != null) {
                        /*here two variables are assigned to null  - this is done so
                          that a new instance of KeyChangeCellEditor if intended to be
                          used there will be a new instance created Vs using the old one*/
                        _PasswordCellEditor = null;
                        _PasswordField = null;
                    }
                    _PasswordField = new JPasswordField();
                    _PasswordField.getInputMap().remove(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
                    _PasswordCellEditor = new BoldEditor(_PasswordField);

                    if (getColumnModel().getColumn(getColFrmMibNode(i)).getCellEditor() == null){
                        getColumnModel().getColumn(getColFrmMibNode(i)).setCellEditor(_PasswordCellEditor);
                        getColumnModel().getColumn(getColFrmMibNode(i)).setCellRenderer(_PasswordCellRenderer);
                    }
                    continue;
                }
                else if (tcLabel.startsWith("TruthValue") || tcLabel.startsWith("Action")) {
                    // Only the width is set, from the header alone, and no editor is installed for
                    // these TCs.
                    setEnumWidth(getColFrmMibNode(i),null, fontMetrics); //setting BooleanTable cell width
                    continue;
                }
            }
            else if (mibNodes[i].isBITS()) {
                if (getColumnModel().getColumn(getColFrmMibNode(i)).getCellEditor() == null){
                    getColumnModel().getColumn(getColFrmMibNode(i)).setCellEditor(new BitsCellEditor(enums));
                    continue;
                }
            }

            // For Enum type
            if (getColumnModel().getColumn(getColFrmMibNode(i)).getCellEditor() == null) {
                JComboBox combo = new JComboBox(new DefaultComboBoxModel(enums));
                combo.setEditable(false);
                getColumnModel().getColumn(getColFrmMibNode(i)).setCellEditor(new BoldEditor(combo));
                setEnumWidth(getColFrmMibNode(i), enums, changeFontMetrics);
                hasEnums = true;
            }
        }

    }

    /**
     * retrieves the applicable enums for the particular mibnode
     *
     * @param mibNode a <code>MibNode</code> value
     * @return a <code>MibEnum[]</code> value
     */
    protected MibEnum[] getApplicableEnums(MibNode mibNode) {
        return mibNode.getEnums();
    }

    /**
     * The width is the larger of the header width and the widest enum label, plus 4. For example,
     * a header of 40 px with labels of 35 and 52 px gives 56.
     */
    public void setEnumWidth(int col, MibEnum[] enums, FontMetrics fm) {
        KTableModel model = (KTableModel) getModel();
        int widest = getHeaderColumnWidth(fm, col);

        //if column is EnumType or TruthValue or BitSet or Action
        if (enums != null) {
            for (int j = 0; j < enums.length; j++) {
                int width = fm.stringWidth(enums[j].getLabel());
                if (width > widest) {
                    widest = width;
                }
            }
        }
        // add 4 to the widest label for the inset
        setFixedWidth(col, widest + 4);
    }

    /**
     * col must be below the column count that was current when _fixedWidths was allocated. Call
     * resetFixedWidths after columns change so the array is rebuilt.
     */
    public void setFixedWidth(int col, int width) {
        if (_fixedWidths == null) {
            _fixedWidths = new int[getColumnCount()]; // initialized w/ 0s
        }
        _fixedWidths[col] = width;
        getColumnModel().getColumn(col).setPreferredWidth(width); // JTable overrides the preferedWidth. So we need to set it!
    }

    /**
     * The width is the widest header line in the change font plus INSETS. For example, lines of 30
     * and 48 px give 54, and an empty header gives 6.
     */
    public void setMultiLineColumn(int col, String[] header) {
        FontMetrics fm = getFontMetrics(ChangedCellRenderer.getChangeFont());
        int widest = 0;

        for (int i = 0; i < header.length; i++) {
            int width = fm.stringWidth(header[i]);
            if (width > widest) {
                widest = width;
            }
        }
        getColumnModel().getColumn(col).setHeaderRenderer(new MultiLineHeaderRenderer(header));
        setFixedWidth(col, widest + INSETS); // widest header line & we add insets
    }

    public void resetFixedWidths() {
        _fixedWidths = null;
    }

    /**
     * A fixed width above 0 for the model column overrides the computed widest width.
     */
    public int colWidthToWidest(int viewColumn) {
        int col = convertColumnIndexToModel(viewColumn);
        if (_fixedWidths != null && col < _fixedWidths.length && _fixedWidths[col] > 0) {
            return _fixedWidths[col];
        }
        return super.colWidthToWidest(viewColumn);
    }

    /**
     * Overridden to include the labels computed from IndexCellRenderer.
     */
    protected String getCellString(TableModel model, int row, int col) {
        int viewCol = convertColumnIndexToView(col); // might not be the actual number if columns has been reordered
        if (viewCol >= 0 && viewCol <= 1) { // we are currently only interetsed in the first couple of columns
            TableCellRenderer r = getColumnModel().getColumn(viewCol).getCellRenderer();
            if (r instanceof IndexCellRenderer) {
                IndexCellRenderer icr = (IndexCellRenderer) r;
                // A column drawn by an IndexCellRenderer must hold an SnmpOID, or this cast
                // throws.
                int[] index = ((SnmpOID) model.getValueAt(row, col)).getValue();
                String label = icr.getLabel(index);
                if (label != null) {
                    return label;
                }
                else {
                    // Without a known label, the text the renderer would display is used instead.
                    Component labelComp = icr.getTableCellRendererComponent(this, (SnmpOID) model.getValueAt(row, col), false, false, row, col);
                    if (labelComp instanceof JLabel) {
                        return ((JLabel) labelComp).getText();
                    }
                }
                // label is null at this point.
                return label;
            }
        }
        return super.getCellString(model, row, col); // default
    }

    /**
     * This replaces any listeners set earlier with this single one.
     */
    public void setChangeListener(Component changeListener) {
        Component[] components = new Component[1];
        components[0] = changeListener;
        setChangeListener(components);
    }

    /**
     * sets the components to be added to the snmptable as onetime listener of change event
     *
     * @param changeListeners a <code>Component[]</code> value
     */
    public void setChangeListener(Component[] changeListeners) {
        // The array is kept as given; null clears the listeners. Listeners are enabled on every
        // edit start, not just once.
        _changeListeners = changeListeners;
    }

    /**
     * could get changeListener
     *
     * @return a <code>Component[]</code> value
     */
    public Component[] getChangeListener() {
        return _changeListeners;
    }

    /**
     * Use this method if you want to add column headers to existing ones
     * @param headers
     */
    public void buildColHeaders(int offset, String[] headers) {
        // headers[i] goes to model column i + offset; null entries keep the existing header.
        KTableModel model = (KTableModel) getModel();
        for (int i = 0; i < headers.length; i++) {
            if (headers[i] != null) {
                model.setHeader(i + offset, headers[i]);
            }
        }
    }

    /**
     * The grouping header is installed on first use and reused afterwards, so the sort listener is
     * added only once and only when the table is sortable.
     */
    private GroupableTableHeader getGroupableTableHeader() {
        JTableHeader header = getTableHeader();
        if (!(header instanceof GroupableTableHeader)) {
            GroupableTableHeader gth = new GroupableTableHeader(columnModel);
            setTableHeader(gth);
            if (_isSortable) {
                gth.addMouseListener(new HeaderListener());
            }
            return gth;
        }
        return (GroupableTableHeader) header;
    }

    /**
     * group and ranges are parallel; ranges[i] is an inclusive {first, last} pair of view column
     * indices. Every call replaces all earlier groups.
     */
    public void buildColGroups(String[] group, int[][] ranges) {
        TableColumnModel cm = getColumnModel();
        GroupableTableHeader header = getGroupableTableHeader();
        header.clearColumnGroups();
        for (int i = 0; i < group.length; i++) {
            ColumnGroup cg1 = new ColumnGroup(getTableHeader().getDefaultRenderer(), group[i]);
            for (int j = ranges[i][0]; j <= ranges[i][1]; j++) {
                cg1.add(cm.getColumn(j));
            }
            header.addColumnGroup(cg1);
        }
    }

    public void buildColGroups(String[] superGroup, int[][] superRange, String[] group, int[][] ranges) {
        TableColumnModel cm = getColumnModel();
        GroupableTableHeader header = getGroupableTableHeader();
        header.clearColumnGroups();

        // Super groups are added to the header before any sub-group.
        Array superColGrps = new Array();
        for (int i = 0; i < superGroup.length; i++) {
            ColumnGroup cg0 = new ColumnGroup(getTableHeader().getDefaultRenderer(), superGroup[i]);
            header.addColumnGroup(cg0);
            superColGrps.addElement(cg0);
        }

        for (int i = 0; i < group.length; i++) {
            ColumnGroup cg1 = new ColumnGroup(getTableHeader().getDefaultRenderer(), group[i]);

            // if it is not an individual column
            if (ranges[i][0] != ranges[i][1]) {
                for (int j = ranges[i][0]; j <= ranges[i][1]; j++) {
                    cg1.add(cm.getColumn(j));
                }
            }

            // test if sub Group lies inside a superGroup
            boolean added2SuperGrp = false;
            // The first super group whose range fully contains the sub-range takes it.
            for (int k = 0; k < superGroup.length; k++) {
                if (ranges[i][0] < superRange[k][0] || ranges[i][1] > superRange[k][1]) {
                    continue;
                }
                ColumnGroup cg0 = (ColumnGroup) superColGrps.elementAt(k);
                if (ranges[i][0] != ranges[i][1]) {
                    cg0.add(cg1);
                }
                else {
                    // add only one column to super group header
                    cg0.add(cm.getColumn(ranges[i][0]));
                }
                added2SuperGrp = true;
                break;
            }
            // A sub-group outside every super group becomes a top-level group.
            if (!added2SuperGrp) {
                header.addColumnGroup(cg1);
            }
        }
    }

    /**
     * Returns the column name prefixed with the header of its first column group, if any.
     */
    public String getFullColumnHeader(int column) {
        // column is a model index. For example, a first group "Traffic" over a column "In" gives
        // "Traffic In"; an empty group header gives just "In".
        JTableHeader header = getTableHeader();
        String columnHeader = getModel().getColumnName(column);
        if (header instanceof GroupableTableHeader) {
            Array groups = ((GroupableTableHeader) header).getColumnGroups(columnModel.getColumn(convertColumnIndexToView(column)));
            if (groups != null && !((ColumnGroup) groups.elementAt(0)).getHeaderValue().equals("")) {
                return ((ColumnGroup) groups.elementAt(0)).getHeaderValue() + " " + columnHeader;
            }
        }
        return columnHeader;
    }

    public void editingStopped(ChangeEvent e) {
        super.editingStopped(e);
        endEdit();
    }

    public void editingCanceled(ChangeEvent e) {
        super.editingCanceled(e);
        endEdit();
    }

    /** An edit that left the model unchanged disables again the change listeners that its start enabled. */
    private void endEdit() {
        if (!((KTableModel) getModel()).isChanged()) {
            for (Component c : _enabledByEdit) c.setEnabled(false);
        }
        _enabledByEdit.clear();
    }

    /**
     * Text and password editors draw in the change font with a black line border; the combo
     * variant keeps its default look.
     */
    public class BoldEditor extends DefaultCellEditor {
        public BoldEditor(JTextField f) {
            super(f);
            f.setBorder(BorderFactory.createLineBorder(Color.black)); // may have already been done
            f.setFont(ChangedCellRenderer.getChangeFont());
        }

        public BoldEditor(JComboBox f) {
            super(f);
        }

        public BoldEditor(JPasswordField f) {
            super(f);
            f.setBorder(BorderFactory.createLineBorder(Color.black)); // may have already been done
            f.setFont(ChangedCellRenderer.getChangeFont());
        }

        /**
         * Listeners are enabled and the refresher runs before super loads the value, so the
         * refresher can change the component, for example the combo items, before the value is
         * selected.
         */
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            if (_changeListeners != null) {
                for (int i = 0; i < _changeListeners.length ; i++) {
                    if (!_changeListeners[i].isEnabled()) _enabledByEdit.add(_changeListeners[i]);
                    _changeListeners[i].setEnabled(true);
                }
            }
            Object refresher = getClientProperty(REFRESH);
            // instanceof is false for null as well.
            if (refresher != null && refresher instanceof Refresher) {
                // let the refresher update the editor component before the value is edited
                ((Refresher) refresher).refresh(editorComponent, table, row, column);
            }
            return super.getTableCellEditorComponent(table, value, isSelected, row, column);
        }

        /**
         * Returns the value of the editorComponent's clientProperty specified by key
         * or null if the editorComponent is null or key isn't found.
         */
        public Object getClientProperty(Object key) {
            Object value = null;
            if (editorComponent != null) {
                value = editorComponent.getClientProperty(key);
            }
            return value;
        }

        /**
         * Adds the specified key/value pair to the editorComponent's clientProperty list,
         * if the editorComponent is not null .
         *
         * @param key       the new client property key
         * @param value     the new client property value; if this is null remove key
         *
         * @see #getClientProperty(Object)
         */
        public void putClientProperty(Object key, Object value) {
            if (editorComponent != null) {
                editorComponent.putClientProperty(key, value);
            }
        }

    }

    /**
     * Implement this to be able to send in a "refresh" behaviour object.
     */
    public interface Refresher {
        /**
         * component is the editor's component, which may be a text field, password field or combo
         * box.
         */
        void refresh(Object component, JTable table, int row, int column);
    }

    /**
     * Adds a down-arrow icon to the right of the text.
     */
    class EnumRenderer extends ChangedCellRenderer {
        public EnumRenderer() {
            super();
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            JLabel c = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
            c.setIcon(HeaderListener.getDownImage());
            c.setHorizontalTextPosition(SwingConstants.LEFT);
            return c;
        }
    }
}
