/*
 * Builds the table for viewing and editing one role's rules on top of EditTable. build titles the
 * parent dialog with the role name taken from its index and passes that index to the insert form,
 * and buildTable puts a per-row element editor on the element-name column. doIt intercepts actions
 * to enforce a per-role rule limit and to open a feature/group dialog. The nested model greys out
 * cells based on the row's element type and clears the element name when the type changes.
 * RuleElementEditor forwards each editor call to one of three sub-editors chosen by element type,
 * and refreshes its combo models whenever CommonRoleExtUtil fires a change.
 */
package com.cisco.dcbu.portland.dmdb.dialogs.security;

import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.portland.lib.util.CommonRoleExtUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellEditor;

/**
 * The class <code>EditRoleRuleTable</code> handles the display and
 * editing of a role's rules.
 */
public class EditRoleRuleTable extends EditTable
{
    /**
     * Model column indexes, not view positions; wherever the JTable's columns are addressed the
     * code converts them with convertColumnIndexToView, so they stay correct if the view reorders
     * columns.
     */
    public static final int RULE_MDL_COL_IDX = 0;
    public static final int PERMIT_MDL_COL_IDX = 1;
    public static final int OPERATION_MDL_COL_IDX = 2;
    public static final int ELEMENT_TYPE_MDL_COL_IDX = 3;
    public static final int ELEMENT_NAME_MDL_COL_IDX = 4;

    /**
     * Created in buildTable and released in dispose; dispose calls it without a null check, so
     * buildTable must have run first.
     */
    private RuleElementEditor elementEditor;

    /**
     * Instantiates a new edit role rule table.
     *
     * @param cols
     *            the cols
     */
    public EditRoleRuleTable(String[] cols)
    {
        super(cols);
    }

    /**
     * @see com.cisco.dcbu.dm.EditTable#build()
     */
    @Override
    public void build()
    {
        super.build();

        // The index is read as a length-prefixed string: element 0 holds the name length and the
        // characters start at element 1, so for an index beginning with 4 the range passed is 1 to
        // 5.
        int[] lRoleNameIndex = _parent.getIndex();

        // set title
        _parent.setTitle(_parent.getTitle() + " " + SnmpString.toString(lRoleNameIndex, 1, lRoleNameIndex[0] + 1));

        // The same role index is handed to the insert form so that new rules are created under
        // this role.
        setInsertFormClass(InsertRoleRule.class, new Object[] { lRoleNameIndex });
    }

    /**
     * @see com.cisco.dcbu.dm.EditTable#buildTable()
     */
    @Override
    protected void buildTable()
    {
        super.buildTable();
        elementEditor = new RuleElementEditor();
        // The model column is converted to its view position before the lookup, so the editor
        // lands on the element-name column even when columns are moved.
        _table.getColumnModel().getColumn(_table.convertColumnIndexToView(ELEMENT_NAME_MDL_COL_IDX)).setCellEditor(elementEditor);
    }

    /**
     * @see com.cisco.dcbu.dm.EditTable#getButtons()
     */
    @Override
    protected Array getButtons()
    {
        Array lBtns = super.getButtons();
        // Inserting at position 0 makes this button _buttons[0], which buildButtons relies on when
        // setting its action command.
        lBtns.insertElementAt("Features/Groups...", 0);
        return lBtns;
    }

    /**
     * @see com.cisco.dcbu.dm.EditTable#dispose()
     */
    @Override
    public void dispose()
    {
        super.dispose();
        elementEditor.dispose();
        elementEditor = null;
    }

    /**
     * @see com.cisco.dcbu.dm.EditTable#buildButtons()
     */
    @Override
    protected void buildButtons()
    {
        super.buildButtons();
        // The "F" command makes this button reach the 'F' case in doIt.
        _buttons[0].setActionCommand("F");
    }

    /**
     * @see com.cisco.dcbu.dm.EditTable#doIt(char, java.awt.event.ActionEvent)
     */
    @Override
    protected void doIt(char ch, ActionEvent e) throws Exception
    {
        switch (ch)
        {
            case 'C':
                // Only a 'C' command whose second character is 'r' is checked; when the row count
                // already equals or exceeds the limit (for example 256 rows with a limit of 256)
                // an error is shown and the method returns without calling super, so nothing is
                // created. Other 'C' commands break out and go to the base class.
                if (e.getActionCommand().charAt(1) == 'r' && _table.getRowCount() >= CommonRoleExtUtil.getInstance().getMaxRulesPerRole())
                {
                    Util.errorMessage(_parent,
                            "Max rules per role limit <" + CommonRoleExtUtil.getInstance().getMaxRulesPerRole() + " has been reached.");
                    return;
                }
                break;
            case 'F':
                // Returns before super.doIt, so the base class never handles 'F'.
                DialogListener.getInstance().dialogAction("Feature_Group_Manager");
                return;

        }
        // Every other character, and a 'C' under the limit, falls through to the base class.
        super.doIt(ch, e);
    }

    /**
     *
     * @see com.cisco.dcbu.dm.EditTable#buildTableModel()
     */
    @Override
    protected DmTableModel buildTableModel()
    {
        return new RoleRuleTableModel();
    }

    /**
     * The Class RoleRuleTableModel.
     */
    class RoleRuleTableModel extends DmTableModel
    {
        /**
         * Specifies whether a cell is active or greyed out.
         *
         * @param row
         *            the row
         * @param col
         *            the col
         *
         * @return true, if cell is active
         */
        @Override
        public boolean isCellActive(int row, int col)
        {
            // The element-name cell is inactive when the row's element-type value is 4, and the
            // operation cell when it is 1; other columns follow the base class. Both casts require
            // the element-type column to hold a JnmMibEnum.
            if (col == ELEMENT_NAME_MDL_COL_IDX)
            {
                JnmMibEnum en = (JnmMibEnum) getValueAt(row, ELEMENT_TYPE_MDL_COL_IDX);
                return en.getValue() != 4;

            }
            else if (col == OPERATION_MDL_COL_IDX)
            {
                JnmMibEnum en = (JnmMibEnum) getValueAt(row, ELEMENT_TYPE_MDL_COL_IDX);
                return en.getValue() != 1;
            }
            return super.isCellActive(row, col);
        }

        /**
         * @see com.cisco.dcbu.dm.DmTableModel#setValueAt(java.lang.Object, int, int)
         */
        @Override
        public void setValueAt(Object aValue, int row, int col)
        {
            if (col == EditRoleRuleTable.ELEMENT_TYPE_MDL_COL_IDX)
            {
                // Reads the row directly from the outer table's _data, so lVals[col] is still the
                // old type before super.setValueAt stores the new one.
                Object[] lVals = (Object[]) EditRoleRuleTable.this._data.elementAt(row);
                // The name is cleared only when both the old and new types are non-null and their
                // strings differ; choosing the same type again keeps the name. The nested call
                // targets the name column, so it does not re-enter this branch.
                if (aValue != null && lVals[col] != null && !aValue.toString().equals(lVals[col].toString()))
                {
                    setValueAt("", row, ELEMENT_NAME_MDL_COL_IDX);
                }
            }
            super.setValueAt(aValue, row, col);
        }
    }

    /**
     * The Class RuleElementEditor.
     */
    class RuleElementEditor implements TableCellEditor, ChangeListener
    {
        /** The current editor. */
        SnmpKTable.BoldEditor currentEditor;

        /** The sub editors. */
        SnmpKTable.BoldEditor[] subEditors;
        /** The features cb. */
        JComboBox featuresCB = new JComboBox();

        /** The feature groups cb. */
        JComboBox featureGroupsCB = new JComboBox();

        /**
         * Instantiates a new rule element editor.
         */
        RuleElementEditor()
        {
            // Order matters: isCellEditable picks subEditors[value - 1], so type 1 uses the text
            // field, 2 the features combo and 3 the feature-groups combo, matching the model ids 2
            // and 3 requested in stateChanged.
            subEditors = new SnmpKTable.BoldEditor[] {
                    _table.new BoldEditor(new JTextField()), // text entry
                    _table.new BoldEditor(featuresCB), // feature
                    _table.new BoldEditor(featureGroupsCB) }; // featureGroup
            // The event argument is not used, so passing null just loads the current models before
            // the first edit.
            stateChanged(null); // initialize combo boxes

            // Stays the text editor until a mouse-started edit selects another.
            currentEditor = subEditors[0]; // set default to text editor
            // The registration must be undone in dispose, otherwise the shared instance keeps
            // notifying this editor.
            CommonRoleExtUtil.getInstance().addChangeListener(this);
        }

        /**
         * Dispose.
         */
        public void dispose()
        {
            CommonRoleExtUtil.getInstance().removeChangeListener(this);
            subEditors = null;
            currentEditor = null;
        }

        /**
         * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
         */
        @Override
        public void stateChanged(ChangeEvent e)
        {
            // Update combo boxes
            DefaultComboBoxModel lFeaturesModel = CommonRoleExtUtil.getInstance().getRuleElementModel(2);
            DefaultComboBoxModel lFeatureGroupsModel = CommonRoleExtUtil.getInstance().getRuleElementModel(3);

            // Replaces the whole model, so any selection the combo held in the old model is not
            // carried over.
            featuresCB.setModel(lFeaturesModel);
            featureGroupsCB.setModel(lFeatureGroupsModel);
        }

        /**
         * @see javax.swing.table.TableCellEditor#isCellEditable(java.util.EventObject)
         */
        @Override
        public boolean isCellEditable(EventObject anEvent)
        {
            // Only mouse events switch the sub-editor; edits started by keyboard or code reuse
            // whichever editor was chosen last. The row comes from the click point, and the type
            // column is converted to its view index before reading.
            if (anEvent instanceof MouseEvent)
            {
                JTable lTable = (JTable) anEvent.getSource();
                int lRow = lTable.rowAtPoint(((MouseEvent) anEvent).getPoint());
                JnmMibEnum lEn = (JnmMibEnum) lTable.getValueAt(lRow, lTable.convertColumnIndexToView(ELEMENT_TYPE_MDL_COL_IDX));
                this.currentEditor = subEditors[lEn.getValue() - 1];
            }
            return true;
        }

        /**
         * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
         */
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
        {
            // This and the following methods forward to currentEditor as it stands at the moment
            // of the call.
            return currentEditor.getTableCellEditorComponent(table, value, isSelected, row, column);
        }

        /**
         * @see javax.swing.CellEditor#addCellEditorListener(javax.swing.event.CellEditorListener)
         */
        @Override
        public void addCellEditorListener(CellEditorListener l)
        {
            // The listener is registered on the sub-editor that is current at call time.
            currentEditor.addCellEditorListener(l);
        }

        /**
         * @see javax.swing.CellEditor#removeCellEditorListener(javax.swing.event.CellEditorListener)
         */
        @Override
        public void removeCellEditorListener(CellEditorListener l)
        {
            currentEditor.removeCellEditorListener(l);
        }

        /**
         * @see javax.swing.CellEditor#getCellEditorValue()
         */
        @Override
        public Object getCellEditorValue()
        {
            return currentEditor.getCellEditorValue();
        }

        /**
         * Sets the click count to start editing on the current editor.
         */
        public void setClickCountToStart(int count)
        {
            currentEditor.setClickCountToStart(count);
        }

        /**
         * Returns the click count to start editing of the current editor.
         */
        public int getClickCountToStart()
        {
            return currentEditor.getClickCountToStart();
        }

        /**
         * @see javax.swing.CellEditor#shouldSelectCell(java.util.EventObject)
         */
        @Override
        public boolean shouldSelectCell(EventObject anEvent)
        {
            return currentEditor.shouldSelectCell(anEvent);
        }

        /**
         * @see javax.swing.CellEditor#stopCellEditing()
         */
        @Override
        public boolean stopCellEditing()
        {
            return currentEditor.stopCellEditing();
        }

        /**
         * @see javax.swing.CellEditor#cancelCellEditing()
         */
        @Override
        public void cancelCellEditing()
        {
            currentEditor.cancelCellEditing();
        }
    }

    /**
     * The Class RoleRuleIndexRenderer.
     */
    public static class RoleRuleIndexRenderer extends IndexCellRenderer
    {
        @Override
        public String getLabel(int[] index)
        {
            // Shows only the last component of the row index, so an index ending in 7 is labelled
            // "7".
            return String.valueOf(index[index.length - 1]);
        }
    }
}
