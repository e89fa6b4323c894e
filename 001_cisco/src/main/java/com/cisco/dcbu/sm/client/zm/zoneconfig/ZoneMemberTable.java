/*
 * Shows the members of whatever parent is selected in the zone dialog (a zone, alias, zoneset or
 * the zones list) as a drag-and-drop table with a right-click menu. updateMembers swaps in the
 * model and parent and then rebuilds or refreshes the table. Drops and the "Add To" menu push
 * changes through the shared ZoneDialogAction, which can throw SnmpException. Per-row "Show/Hide
 * Details" and alias-detail state live in the model's row state as the menu text to show next.
 * checkPopup records the right-clicked row and column, and actionPerformed later acts on that
 * cell.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.zm.AbstractZone;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneAlias;
import com.cisco.dcbu.lib.mds.zm.ZoneMemberAttrType;
import com.cisco.dcbu.lib.mds.zm.ZoneQosPriority;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.UITransferHandler;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.tree.DndTreeNode;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.DeviceAlias;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.zm.common.DragTableModel;
import com.cisco.dcbu.sm.client.zm.common.IvrDeviceAlias;
import com.cisco.dcbu.sm.client.zm.common.IvrEndPort;
import com.cisco.dcbu.sm.client.zm.common.SmZoneMember;
import com.cisco.dcbu.sm.client.zm.common.TimestampRenderer;
import com.cisco.dcbu.sm.client.zm.common.ZoneDragTable;

import java.awt.Component;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

class ZoneMemberTable extends ZoneDragTable implements DropTargetListener
{
    /**
     * Dialog action that supplies the switch, the member lists and the insert and add operations.
     * It is used from updateMembers onward, so it must be non-null.
     */
    private ZoneDialogAction _action = null;
    /**
     * Parent whose members are shown. The code checks it against Zone, ZoneAlias and ZoneSet, and
     * against the string "Zones".
     */
    protected Object         _parentZone;
    private ZoneControls     _controls;
    /**
     * Popup size right after the base menu is built; setPopupContext compares against it so the
     * extra items are appended only once per popup.
     */
    private int              _baseMenuitemCount;

    /**
     * Model column index of the last right-click, used later by the details menu and key actions.
     */
    private int              _rtClickColumn;
    /**
     * View row of the last right-click; it is -1 when the click missed every row.
     */
    private int              _rtClickRow;

    private JMenuItem        _detailsMenuItem, _detailsAliasMenuItem, _addToZnsMenu;

    /**
     * Kept so updateMembers can reset its switch start time on every refresh.
     */
    TimestampRenderer        _tmStampRenderer;

    // menu items
    final static String      ADD_TO_ZONES          = "Add To Zones...";
    final static String      ADD_TO_ZONESETS       = "Add To Zonesets...";

    final static String      SHOW_DETAILS          = "Show Details";
    final static String      HIDE_DETAILS          = "Hide Details";

    final static String      SHOW_ALIAS_DETAILS    = "Show Alias Details";
    final static String      HIDE_ALIAS_DETAILS    = "Hide Alias Details";

    /**
     * Row-state slot holding the alias-details menu text for a row.
     */
    final static int         ALIAS_MODE_INDEX      = 0;
    /**
     * Row-state slot holding the details menu text for a row.
     */
    final static int         DETAILS_MODE_INDEX    = 1;

    ZoneMemberTable(KTableModel dataModel, UITransferHandler dndTransferData,
                    ZonesetTableCellRenderer renderer, ZoneDialogAction zoneDialogAction,
                    ZoneControls controls)
    {
        super(dataModel, dndTransferData);
        setColumnModel(createDefaultColumnModel());
        _controls = controls;
        _action = zoneDialogAction;

        // The label is a placeholder; setPopupContext replaces it with ADD_TO_ZONES or
        // ADD_TO_ZONESETS before showing it.
        _addToZnsMenu = Util.createMenuItem("...", "A", this);

        _detailsMenuItem = Util.createMenu(SHOW_DETAILS);

        JMenuItem men1 = Util.createMenuItem("Current Row", "Current Row", this);

        _detailsMenuItem.add(men1);
        // The action command, not the label, drives actionPerformed, so each submenu item gets a
        // one-letter command.
        men1.setActionCommand("R");

        // Pressing R while the table has focus runs the current-row details action on the last
        // right-clicked cell.
        this.registerKeyboardAction(this, "R", KeyStroke.getKeyStroke(KeyEvent.VK_R, 0), JComponent.WHEN_FOCUSED);

        JMenuItem men2 = Util.createMenuItem("All Rows", "All Rows", this);
        _detailsMenuItem.add(men2);
        men2.setActionCommand("L");

        _detailsAliasMenuItem = Util.createMenu(SHOW_ALIAS_DETAILS);

        JMenuItem men1A = Util.createMenuItem("Current Row", "Current Row", this);
        _detailsAliasMenuItem.add(men1A);
        men1A.setActionCommand("S");

        this.registerKeyboardAction(this, "S", KeyStroke.getKeyStroke(KeyEvent.VK_R, 0), JComponent.WHEN_FOCUSED);

        JMenuItem men2A = Util.createMenuItem("All Rows", "All Rows", this);
        _detailsAliasMenuItem.add(men2A);
        men2A.setActionCommand("M");

        if (renderer != null)
        {
            this.setDefaultRenderer(ZoneSet.class, renderer);
        }

        // Starts at 0 and is set from the switch uptime in updateMembers.
        _tmStampRenderer = new TimestampRenderer(0L);

        this.setDefaultRenderer(Long.class, _tmStampRenderer);
        this.setDefaultRenderer(SmZoneMember.class, new ZoneMemberRenderer());

        JComboBox edtrComboBox = new JComboBox();

        // The priority editor offers one combo entry per PRIORITY_ENUM value.
        for (int i = 0; i < ZoneQosPriority.PRIORITY_ENUM.length; i++)
        {
            edtrComboBox.addItem(new ZoneQosPriority(ZoneQosPriority.PRIORITY_ENUM[i].getValue()));
        }

        DefaultCellEditor dfEdtr = new DefaultCellEditor(edtrComboBox);

        // A click count of 0 lets any mouse event start editing, so the combo opens at once.
        dfEdtr.setClickCountToStart(0);
        setDefaultEditor(ZoneQosPriority.class, dfEdtr);

        setDefaultRenderer(ZoneMemberAttrType.class, new ChangedCellRenderer());

        JComboBox attrComboBox = new JComboBox();

        for (int i = 0; i < ZoneMemberAttrType.TYPE_ENUM.length; i++)
        {
            attrComboBox.addItem(new ZoneMemberAttrType(ZoneMemberAttrType.TYPE_ENUM[i].getValue()));
        }

        DefaultCellEditor dfAttrEdtr = new DefaultCellEditor(attrComboBox);

        dfAttrEdtr.setClickCountToStart(0);
        setDefaultEditor(ZoneMemberAttrType.class, dfAttrEdtr);

        // The shared default editor gets the same immediate-start behaviour.
        DefaultCellEditor defCellEdtr = getDefaultCellEditor();

        if (defCellEdtr != null)
        {
            defCellEdtr.setClickCountToStart(0);
        }

        // The table and its header each get a drop target with this object as listener, so drops
        // on the header also reach drop().
        new java.awt.dnd.DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
        new java.awt.dnd.DropTarget(this.getTableHeader(), DnDConstants.ACTION_COPY_OR_MOVE, this);
    }

    /**
     * Returns the selection only when exactly one row is selected and it is a zoneset; otherwise
     * it returns null.
     */
    ZoneSet getSelectedZoneset()
    {
        AbstractZone[] zs = getSelectedMembers();

        if ((zs == null) || (zs.length != 1) || (!zs[0].isZoneset()))
        {
            return null;
        }

        return (ZoneSet) zs[0];
    }

    /**
     * Maps each selected row to its model drag object, in selection order, and returns null when
     * nothing is selected.
     */
    AbstractZone[] getSelectedMembers()
    {
        int[] rows = getSelectedRows();

        if ((rows == null) || (rows.length <= 0))
        {
            return null;
        }

        AbstractZone[] zs = new AbstractZone[rows.length];

        DragTableModel model = (DragTableModel) getModel();

        for (int i = 0; i < rows.length; i++)
        {
            zs[i] = (AbstractZone) model.getDragObject(rows[i]);
        }

        return zs;
    }

    /**
     * Replaces the shown members with those of parent. The table structure is rebuilt only when
     * the model object changes or the parent switches between alias and zone; otherwise only the
     * data is refreshed. Detail menu labels and column sizes are reset afterwards.
     */
    void updateMembers(boolean drag, DragTableModel tableModel, ArrayList members, Object parent)
    {
        // tm stamp renderer
        _tmStampRenderer.setSwitchStartTime(new Date().getTime() - 10L * _action.getSwitch().getSwitchUpTime());

        // The old parent is kept to detect an alias/zone switch below.
        Object curParent = _parentZone;

        _parentZone = parent;
        tableModel.setUserObject(parent);
        tableModel.updateData(members);

        // enable/disable table drag
        enableDrag(drag);

        TableModel curModel = getModel();

        setModel(tableModel);

        if ((curModel != tableModel) || (curParent instanceof ZoneAlias && parent instanceof Zone)
            || (curParent instanceof Zone && parent instanceof ZoneAlias))
        {
            // A new structure drops the old header state before columns are recreated.
            _headerListener.clear();
            tableModel.fireTableStructureChanged();

            // alias members don't show the last column
            if (parent instanceof ZoneAlias && tableModel instanceof ZoneMembersTableModel)
            {
                // Alias rows of a ZoneMembersTableModel hide the model's last column.
                removeColumn(getColumnModel().getColumn(tableModel.getColumnCount() - 1));
            }

            int tmStmpClmn = tableModel.getTimeStampColumn();

            if ((tmStmpClmn != -1) && (_headerListener != null))
            {
                // JTable.getColumn throws IllegalArgumentException when no column has that
                // identifier. The empty catch then skips hiding a timestamp column that is already
                // absent.
                try
                {
                    getColumn(_headerListener.getCheckBoxMenuItemName(tmStmpClmn, this));
                    _headerListener.showColumn(false, this, tmStmpClmn);
                }
                catch (Exception ex)
                {}
            }
        }
        else
        {
            tableModel.fireTableDataChanged();
        }

        // Any editor that is active after the swap is also set to start on any click.
        TableCellEditor edtr = getCellEditor();

        if (edtr != null)
        {
            ((DefaultCellEditor) edtr).setClickCountToStart(0);
        }

        // Labels go back to "Show", since the new rows start with no details expanded.
        _detailsMenuItem.setText(SHOW_DETAILS);
        _detailsAliasMenuItem.setText(SHOW_ALIAS_DETAILS);
        resetFixedWidths();
        calcPreferredSize();
    }

    /**
     * Empties the current model with an empty Array and repaints.
     */
    public void cleanMemberTable()
    {
        ((KTableModel) getModel()).setData(new Array());
        ((KTableModel) getModel()).fireTableDataChanged();
    }

    /**
     * Renders SmZoneMember cells with the base changed-cell look. Member formats 2, 4, 6 and 7
     * always show blank text. Formats 3 and 12 show blank text only when the member has no end
     * port.
     */
    public class ZoneMemberRenderer extends ChangedCellRenderer implements TableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column)
        {
            Component cmp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            if ((null != value) && (value instanceof SmZoneMember))
            {
                int format = ((SmZoneMember) value).getMemFormat();

                if ((format == 2) || (format == 7) || (format == 6) || (format == 4))
                {
                    this.setText("");
                }
                else if (((format == 3) || (format == 12)) && (((SmZoneMember) value).getEndPort() == null))
                {
                    this.setText("");
                }
            }

            return cmp;
        }
    }

    // java.awt.dnd.DropTargetListener

    public void dragEnter(DropTargetDragEvent dtde)
    {}

    public void dragExit(DropTargetEvent dte)
    {}

    public void dragOver(DropTargetDragEvent dtde)
    {}

    /**
     * Accepts the drop, then checks every dragged item. End ports, device aliases, IVR device
     * aliases and IVR end ports pass, and so do fcAliases when the parent is a Zone. If any item
     * fails, the drop ends with nothing inserted. Valid items are inserted under the parent zone
     * or alias, and the table and tree view are refreshed.
     */
    public void drop(DropTargetDropEvent dtde)
    {
        try
        {
            dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);

            Object[] azDrag = this.getDataTransferObject();

            // Check if end devies or fcAliases are dropped
            for (int i = 0; i < azDrag.length; i++)
            {
                if (!(azDrag[i] instanceof EndPort) &&
                    // not an end device
                    !(azDrag[i] instanceof DeviceAlias) &&
                    // not a device alias
                    !(azDrag[i] instanceof IvrDeviceAlias) &&
                    // not an Ivr Device Alias
                    (!(azDrag[i] instanceof ZoneAlias) || ((azDrag[i] instanceof ZoneAlias) &&
                                                            // not an FcAlias or
                                                          !(getParentZone() instanceof Zone)))
                    && // FcAlias to non zone member
                    !(azDrag[i] instanceof IvrEndPort))
                {
                    // not an IvrEndPort
                    // not correct property
                    dtde.dropComplete(true);

                    return;
                }
            }

            // With no parent selected, the drop is quietly finished.
            Object parent = getParentZone();

            if (parent == null)
            {
                dtde.dropComplete(true);

                return;
            }
            else if (!(parent instanceof AbstractZone))
            {
                Util.errorMessage(this, "End devices/FcAliases can be added to only zone members table.");

                return;
            }

            AbstractZone context = (AbstractZone) parent;

            if (!(context.isZone() || context.isAlias()))
            {
                Util.errorMessage(this, "End devices/FcAliases can be added to only zone members table.");

                return;
            }

            // The DndTreeNode carries the parent's last-modified time. Afterwards the table
            // reports the last azDrag.length rows as inserted; for 3 items in a 10-row model, that
            // is rows 7 through 10.
            _action.insertMembers(new DndTreeNode(context, false, false, context.getLastModifiedAsLong()), azDrag, true);
            ((KTableModel) getModel()).fireTableRowsInserted(getModel().getRowCount() - azDrag.length, getModel().getRowCount());
            ((KTableModel) getModel()).fireTableDataChanged();
            // The parent is re-read so the table shows its updated members; the selection is then
            // cleared.
            _action.showTreeNodeMembers(context);
            this.clearSelection();
        }
        catch (SnmpException ex)
        {
            Util.errorMessage(this, ex.getMessage());

            if (SnmpSession.isTrace())
            {
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            }
        }
    }

    public void dropActionChanged(DropTargetDragEvent dtde)
    {}
    public Object getParentZone()
    {
        return _parentZone;
    }

    /**
     * The superclass builds the base menu and its size is stored; setPopupContext appends the
     * table-specific items after the separator.
     */
    protected void buildPopupMenu()
    {
        super.buildPopupMenu();
        _baseMenuitemCount = _popup.getSubElements().length;
        _popup.addSeparator();
    }

    /**
     * Appends the standard control menus, the Add To item and both details menus, but only when
     * the popup still has just its base items, so a shown popup never gets them twice.
     */
    protected void setPopupContext()
    {
        if (_popup.getSubElements().length == _baseMenuitemCount)
        {
            JMenuItem[] items = _controls.getStandardMenus();

            for (int i = 0; i < items.length; i++)
            {
                _popup.add(items[i]);
            }

            _popup.add(_addToZnsMenu);

            // The Add To item is shown for a Zone parent (labelled "Add To Zones..."), and for the
            // "Zones" string or a ZoneSet parent (labelled "Add To Zonesets..."). It is hidden for
            // any other parent.
            boolean znPrnt = _parentZone instanceof Zone;

            if (!znPrnt && (_parentZone != "Zones") && !(_parentZone instanceof ZoneSet))
            {
                _addToZnsMenu.setVisible(false);
            }
            else
            {
                _addToZnsMenu.setText(znPrnt ? ADD_TO_ZONES : ADD_TO_ZONESETS);
                _addToZnsMenu.setVisible(true);
            }

            _popup.addSeparator();
            _popup.add(_detailsMenuItem);
            _popup.add(_detailsAliasMenuItem);
            _controls.showMenuItems(false, false, false, false, false);
        }
    }

    // popup trigger
    protected void checkPopup(MouseEvent e)
    {
        if (e.isPopupTrigger())
        {
            if (_popup != null)
            {
                // The old popup is emptied and dropped before the superclass handles the trigger.
                _popup.removeAll();
                _popup = null;
            }

            super.checkPopup(e);

            DragTableModel model = (DragTableModel) getModel();
            Point          pt = new Point(e.getX(), e.getY());

            _rtClickRow = rowAtPoint(pt);
            // The column is converted to a model index, because isInfoColumn, getRowState and
            // getValueAt all take model columns.
            _rtClickColumn = convertColumnIndexToModel(columnAtPoint(pt));

            // A click outside any row disables the details menu items.
            if (_rtClickRow == -1)
            {
                _detailsMenuItem.setEnabled(false);
                _detailsAliasMenuItem.setEnabled(false);
            }
            else
            {
                Object ob = null;

                // On an info column only Details is offered, with the text stored for that row
                // ("Show" or "Hide"). On an alias cell only Alias Details is offered. Otherwise
                // both are disabled.
                if (model.isInfoColumn(_rtClickColumn))
                {
                    _detailsMenuItem.setEnabled(true);

                    ob = model.getRowState(_rtClickRow, DETAILS_MODE_INDEX);
                    _detailsAliasMenuItem.setEnabled(false);

                    if (ob != null)
                    {
                        _detailsMenuItem.setText(ob.toString());
                    }
                    else
                    {
                        _detailsMenuItem.setText(SHOW_DETAILS);
                    }
                }
                else
                {
                    _detailsMenuItem.setEnabled(false);

                    Object value = model.getValueAt(_rtClickRow, _rtClickColumn);

                    if (value instanceof ZoneAlias)
                    {
                        ob = model.getRowState(_rtClickRow, ALIAS_MODE_INDEX);
                        _detailsAliasMenuItem.setEnabled(true);

                        if (ob != null)
                        {
                            _detailsAliasMenuItem.setText(ob.toString());
                        }
                        else
                        {
                            _detailsAliasMenuItem.setText(SHOW_ALIAS_DETAILS);
                        }
                    }
                    else
                    {
                        _detailsAliasMenuItem.setEnabled(false);
                    }
                }
            }
        }
    }

    // drag gesture
    public synchronized void dragGestureRecognized(DragGestureEvent e)
    {
        super.dragGestureRecognized(e);
        _controls.enableControls(true, getSelectedRowCount() > 0, false, false, false, false, false, false, _action
                                 .getZoneCapability().isDistributeSupported(), false);
    }

    /**
     * Dispatches on the first character of the action command. R and L toggle details for the
     * right-clicked row or for all rows. S and M do the same for alias details. A adds the
     * selected members to chosen zones or zonesets. Any other command goes to the superclass.
     */
    public void actionPerformed(ActionEvent e)
    {
        char actCmd = e.getActionCommand().charAt(0);

        switch (actCmd)
        {
        case 'R':
            DragTableModel model;
            char           curMode;

            // The first letter of the menu text, 'S' for Show or 'H' for Hide, tells showDetails
            // which way to toggle.
            curMode = _detailsMenuItem.getText().charAt(0);
            showDetails(_rtClickRow, _rtClickColumn, curMode);
            calcRowColSize();

            break;

        case 'L':
            model = (DragTableModel) getModel();

            int rows = model.getRowCount();

            curMode = _detailsMenuItem.getText().charAt(0);

            // Every row gets the same mode, taken from the menu text of the right-clicked row, so
            // all rows end up in one state.
            for (int i = 0; i < rows; i++)
            {
                showDetails(i, _rtClickColumn, curMode);
            }

            calcRowColSize();

            break;

        case 'A':
            ArrayList availableZs1;

            // For "Zones" or zoneset parents, the targets are zonesets; otherwise they are zones.
            boolean addToZs = (_parentZone == "Zones") || (_parentZone instanceof ZoneSet);

            if (addToZs)
            {
                availableZs1 = _action.getAvailableZoneSets();
            }
            else
            {
                availableZs1 = _action.getAvailableZones();
            }

            if (availableZs1.size() == 0)
            {
                Util.errorMessage(_action.getDialog(), "No " + ((addToZs) ? "zoneset" : "zones") + " available.");

                break;
            }

            ArrayList availableZs = new ArrayList();

            // The list is copied before sorting so the action's own list keeps its order. Its
            // elements must be Comparable.
            availableZs.addAll(availableZs1);
            Collections.sort(availableZs);

            StringBuffer buf1 = new StringBuffer("If selected member is already a member, then it will be ignored");
            StringBuffer buf2 = new StringBuffer(addToZs ? "Select Zoneset" : "Selct Zone");

            ZoneAddDlg selectZns = new ZoneAddDlg((JFrame) SwingUtilities.windowForComponent(_action.getDialog()),
                                                  new StringBuffer[]
                {
                    buf1, buf2
                }, availableZs.toArray());

            selectZns.setVisible(true);

            // The selected choices are copied into an AbstractZone array; an element of any other
            // type would make arraycopy throw ArrayStoreException.
            Object[] dstO = selectZns.getSelectedZns();

            if ((dstO != null) && (dstO.length > 0))
            {
                AbstractZone[] dst = new AbstractZone[dstO.length];

                System.arraycopy(dstO, 0, dst, 0, dstO.length);

                AbstractZone[] src = getSelectedMembers();

                if ((src == null) || (src.length == 0))
                {
                    Util.errorMessage(_action.getDialog(), "Please select members");

                    break;
                }

                if ((dst == null) || (dst.length == 0))
                {
                    Util.errorMessage(_action.getDialog(), "Please select destination members");
                }

                try
                {
                    // Adds every selected member to every chosen parent, and shows any SNMP
                    // failure as an error message.
                    _action.addMultipleMembersToMultipleParents(dst, src);
                }
                catch (SnmpException exx)
                {
                    Util.errorMessage(_action.getDialog(), exx.getMessage());
                }
            }

            break;

        case 'M':

            DragTableModel tableModel = (DragTableModel) getModel();
            int            count = tableModel.getRowCount();
            char           mode = _detailsAliasMenuItem.getText().charAt(0);

            // Only rows whose right-clicked column holds a ZoneAlias are toggled; other rows keep
            // their state.
            for (int i = 0; i < count; i++)
            {
                Object clmnOb = tableModel.getValueAt(i, _rtClickColumn);

                if ((clmnOb != null) && (clmnOb instanceof ZoneAlias))
                {
                    showAliasDetails(i, _rtClickColumn, mode);
                }
            }

            calcRowColSize();

            break;

        case 'S':
            tableModel = (DragTableModel) getModel();
            mode = _detailsAliasMenuItem.getText().charAt(0);

            Object clmnOb = tableModel.getValueAt(_rtClickRow, _rtClickColumn);

            if ((clmnOb != null) && (clmnOb instanceof ZoneAlias))
            {
                showAliasDetails(_rtClickRow, _rtClickColumn, mode);
            }

            calcRowColSize();

            break;

        default:
            super.actionPerformed(e);
        }

        // After a details action, the right-clicked row is selected again.
        if ((actCmd == 'L') || (actCmd == 'R') || (actCmd == 'M') || (actCmd == 'S'))
        {
            setRowSelectionInterval(_rtClickRow, _rtClickRow);
        }
    }

    /**
     * Returns the first letter of the row's stored details text. It falls back to 'S' for an
     * out-of-range row, when row 0 has no details state, or when the row's state is not a String.
     */
    public char getDetailsMode(int row)
    {
        DragTableModel model = (DragTableModel) getModel();
        char           mode = 'S';

        if ((row < 0) || (row >= model.getRowCount()) || (model.getRowState(0, DETAILS_MODE_INDEX) == null)
            || !(model.getRowState(row, DETAILS_MODE_INDEX) instanceof String))
        {
            return mode;
        }

        String tmp = (String) (model.getRowState(row, DETAILS_MODE_INDEX));

        return tmp.charAt(0);
    }

    /**
     * For mode 'H', this puts the model's default details list back into the cell and stores "Show
     * Details" as the next label. For any other mode, it fetches the detailed members of that row
     * under the current parent and stores "Hide Details". An out-of-range column leaves the cell
     * unchanged.
     */
    public void showDetails(int row, int col, char curMode)
    {
        DragTableModel model = (DragTableModel) getModel();

        if ((col >= 0) && (col < model.getColumnCount()))
        {
            ArrayList list = (curMode == 'H') ? model.getDefaultDetailsList() : _action.getDetailedMembers(_parentZone,
                    (AbstractZone) model.getDragObject(row));

            model.setValueAt(list, row, col);
            model.setRowState(row, DETAILS_MODE_INDEX, (curMode == 'H') ? SHOW_DETAILS : HIDE_DETAILS);
        }
        else
        {
            return;
        }
    }

    /**
     * Expands or collapses an alias row. When expanding, three parallel lists get one entry per
     * detailed member: port WWN, FCID and interface. Missing values become empty strings. The
     * model then receives the lists, the next label and a header title, and the table structure is
     * rebuilt.
     */
    public void showAliasDetails(int row, int col, char curMode)
    {
        ZoneMembersTableModel model = (ZoneMembersTableModel) getModel();

        if ((col >= 0) && (col < model.getColumnCount()))
        {
            ArrayList list = (curMode == 'H') ? model.getDefaultList() : _action.getDetailedAliasdMembers(
                                 _parentZone, (AbstractZone) model.getDragObject(row));
            ArrayList wwnList = new ArrayList();
            ArrayList fcidList = new ArrayList();
            ArrayList interfaceList = new ArrayList();

            if ((curMode != 'H') && (list != null))
            {
                for (int i = 0; i < list.size(); i++)
                {
                    SmZoneMember mem = (SmZoneMember) list.get(i);
                    EndPort      ep = mem.getEndPort();
                    String       dataFcid = mem.getFcid(ep);

                    fcidList.add((dataFcid != null) ? dataFcid
                                                    : "");

                    String dataIntf = mem.getSwitchPort(ep);
                    interfaceList.add((dataIntf != null) ? dataIntf
                                                         : "");

                    Wwn    dataWwn = mem.getPortWwn(ep);
                    // If WWN, FCID and interface are all missing, the entry falls back to the
                    // member's own text. Otherwise it is the WWN in hex, or empty, with the format
                    // name in brackets in front, as in "[" + formatName + "]" + hex.
                    String strWwn = ((dataIntf == null) && (dataFcid == null) && (dataWwn == null)) ? mem
                                                                                                       .toString()
                                                                                                   : ((dataWwn != null)
                            ? SnmpString.toHexString(
                                    dataWwn.getValue())
                            : "");

                    wwnList.add("[" + mem.getFormatName() + "]" + strWwn);
                }
            }

            // When hiding, all three lists stay empty, which clears the expanded data for that
            // row.
            model.setWWN(row, wwnList);
            model.setFCID(row, fcidList);
            model.setInterface(row, interfaceList);
            model.setRowState(row, ALIAS_MODE_INDEX, (curMode == 'H') ? SHOW_ALIAS_DETAILS : HIDE_ALIAS_DETAILS);

            // The header reads "WWN" only when hiding and this row's WWN column is not partly
            // expanded; otherwise it reads "WWN/fcAlias Members".
            if ((curMode == 'H') && model.isWWnColumnPartExpanded(row) == false)
            {
                model.setWwnHeaderString("WWN");
            }
            else
            {
                model.setWwnHeaderString("WWN/fcAlias Members");
            }

            model.fireTableStructureChanged();
        }
        else
        {
            return;
        }
    }

    /**
     * Returns the first model column whose declared class is exactly java.util.ArrayList, or -1 if
     * there is none. The check compares class names, so subclasses do not match.
     */
    public int getDetailsSupportedColumn()
    {
        DragTableModel model = (DragTableModel) getModel();
        int            cols = model.getColumnCount();

        for (int i = 0; i < cols; i++)
        {
            Class cc = model.getColumnClass(i);

            if (cc.getName().equals("java.util.ArrayList"))
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * Fixed widths are reset before the data event so that preferred sizes and multi-row heights
     * are computed from the new cell contents.
     */
    public void calcRowColSize()
    {
        resetFixedWidths();
        ((DragTableModel) getModel()).fireTableDataChanged();
        calcPreferredSize();
        calcMultiRowHeight();
    }
}
