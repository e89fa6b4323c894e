/*
 * Shows a dialog for choosing a non-admin user and moving groups between an available table and
 * that user's assigned table. The constructor picks add or edit mode from the user name and builds
 * the form, and jbInit loads the user list. updateMemberLists syncs groups through the model
 * facade and refills both tables with rows of fabric name, group name and GroupPK. Picking another
 * user reloads both tables. On OK, the GroupPK from each assigned row goes to the owner through
 * EditViewScopeIf's addGroup or updateGroup, and that owner is set only when the Frame parent
 * implements the interface.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.TableAddRemovePanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.map.MapNode;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.UserDefinedGroup;
import com.cisco.dcbu.sm.client.model.UserDefinedGroupManager;
import com.cisco.dcbu.sm.common.model.FMUserBase;
import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.security.UserRoles;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.GroupPK;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * Acts as ActionListener for the OK and Cancel buttons and the delete-empty checkbox, and as
 * KeyListener so that a key release re-evaluates the checkbox and reloads both tables.
 */
public class EditViewScopeDialog extends JDialog implements ActionListener, KeyListener {
        private JPanel panel1 = new JPanel();
        private JLabel _status = null;
        private JButton[] _buttons;
        private JComboBox _name = null;
        private BorderLayout borderLayout1 = new BorderLayout();
        private JCheckBox _deleteEmptyGroup = new JCheckBox("Delete Group if Empty");
        private GroupAddRemovePanel _selectionPanel = null;
        private FabricPK _fabricPK = null;
        private String _userName = null;
        int _selectionStart = 0, _selectionEnd = 0;
        /**
         * Zero means the type is not known yet; 1 selects "Switches" and any other nonzero value
         * selects "End Devices".
         */
        private short _groupType = 0;
        /**
         * Looked up by a GroupPK built from the fabric key and user name; when it is non-null, its
         * type overrides the constructor's type, and enableButtons can enable the delete checkbox.
         */
        private UserDefinedGroup _group = null;
        private JComboBox _types = new JComboBox(new String[]{"Switches", "End Devices"});
        private Array _availableSwitches = null;   // rows of {fabric name, group name, GroupPK}
        private Array _selectedSwitches = null;    // rows of {fabric name, group name, GroupPK}
        /**
         * Edit mode disables the user combo box and makes OK call updateGroup instead of addGroup.
         */
        private boolean _isEditMode = false;
        private boolean _selectedLoaded = false;   // true when the assigned groups were last read in full

        private static final String[] _switchHeaders = {"Fabric", "Group"};
        /**
         * Copied by GroupAddRemovePanel.setHeaders while that panel is constructed, so it must
         * hold its value before jbInit creates the panel.
         */
        private String[] _headers = _switchHeaders;

        private EditViewScopeIf _adminDialog;
        private HashMap _users = null;  // users already configured, left out of the name list when adding

        private Logger _logger = Logger.getLogger(getClass());

        /**
         * Add or edit the groups assigned to a user
         *
         * @param parent
         * @param title
         * @param modal
         * @param fabricPK
         * @param userName
         * @param type
         * @param users
         */
        public EditViewScopeDialog(Frame parent, String title, boolean modal, FabricPK fabricPK, String userName, short type,
                                   HashMap users) {
            super(parent, title, modal);
            _users = users;
            _fabricPK = fabricPK;
            _userName = userName;
            _isEditMode = false;
            // A null or empty user name means add mode, which starts from the login user name, or
            // from the first listed user when jbInit finds that name unlisted. Any other name opens
            // the dialog in edit mode for that user.
            if (_userName == null || _userName.length() == 0) {
                _userName = ClientController.getInstance().getLoginDialogUserName();
                setTitle("Add User Defined Group");
            } else {
                _isEditMode = true;
                setTitle("Edit User Defined Group");
            }
            // The caller's type is kept only when no existing group is found below.
            _groupType = type;

            // Determine the group type
            if (userName != null) {
                _group = UserDefinedGroupManager.getGroup(new GroupPK(_fabricPK, _userName));
                if (_group != null)
                    _groupType = _group.getType();
            }

            // An exception from building, packing or placing the dialog is only logged, and
            // construction continues.
            try {
                jbInit(parent);
                pack();
                setLocationRelativeTo(parent);
            } catch (Exception ex) {
                _logger.warn(ex.getMessage(), ex);
            }

            // Set after jbInit, so the reply target for doneEditing exists only when the Frame
            // parent implements EditViewScopeIf.
            if (parent instanceof EditViewScopeIf)
                _adminDialog = (EditViewScopeIf) parent;
        }

        /**
         * JDialog-specific constructor; the dialog is owned by the browser frame
         * @param parent
         * @param userName
         * @param title
         * @param users
         */
        public EditViewScopeDialog(JDialog parent, String userName, String title, HashMap users) {
            // Creates a non-modal dialog with no fabric key and group type 0, so the type comes
            // from the map selection instead.
            this(BrowserFrame.getInstance(), "User Defined Group - DCNM-SAN", false, null, userName, (short) 0, users);
        }

        /**
         * JFrame-specific constructor
         * @param parent
         * @param userName
         * @param title
         * @param users
         */
        public EditViewScopeDialog(JFrame parent, String userName, String title, HashMap users) {
            // Passes the given frame on as owner, so that frame receives addGroup or updateGroup
            // when it implements EditViewScopeIf.
            this(parent, "User Defined Group - DCNM-SAN", false, null, userName, (short) 0, users);
        }

        /**
         * Overrides Component's name accessors so the dialog's name is the user selected in the
         * combo box.
         */
        public void setName(String user) {
            _name.setSelectedItem(user);
        }

        public String getName() {
            return (String) _name.getSelectedItem();
        }

        /**
         * Dispatches on the first character of the action command: 'O' for OK and 'C' for Cancel.
         * A null or empty command closes the dialog, and other commands, such as the checkbox's
         * default text command starting with 'D', do nothing.
         */
        public void actionPerformed(ActionEvent e) {
            String s = e.getActionCommand();
            if (s == null || s.length() == 0) {
                dispose();
                return;
            }
            try {
                switch (s.charAt(0)) {

                    case 'O':  // OK
                        // Rejects an empty or unselected user before any group data is sent.
                        String newName = (String) _name.getSelectedItem();
                        if (newName == null || newName.length() == 0)
                            JOptionPane.showMessageDialog(this, "User name cannot be empty", "Error", JOptionPane.ERROR_MESSAGE);
                        else
                            doneEditing();
                        break;

                    case 'C':  // Cancel
                        dispose();
                        break;
                }
            } catch (Exception ex) {
                Util.errorMessage(BrowserFrame.getInstance(), ex);
                if (ClientController.isTrace())
                    _logger.warn(ex.getMessage(), ex);
            }
        }

        public void keyPressed(KeyEvent e) {
        }

        public void keyReleased(KeyEvent e) {
            enableButtons();
            updateMemberLists();
        }

        public void keyTyped(KeyEvent e) {
        }

        public void itemStateChanged(ItemEvent e) {
            updateMemberLists();
        }

        /**
         * Rereads the selected user, then refuses to save in edit mode when the last load of
         * assigned groups failed. This keeps an empty list read after a failure from replacing the
         * user's real assignment.
         */
        private void doneEditing() throws Exception {
            try {
                _userName = getName();
                if (_isEditMode && !_selectedLoaded)
                    throw new Exception("The groups assigned to " + _userName + " could not be loaded");

                // Column 2 of each assigned row holds the GroupPK; rows come from
                // getSelectedGroups, getAvailableGroups or moves between the tables.
                Array ts = _selectionPanel.getSelectedMembers();
                GroupPK[] groups = new GroupPK[ts.size()];
                for (int i = 0; i < ts.size(); i++) {
                	groups[i] = (GroupPK) ((Object[]) ts.elementAt(i))[2];
                }
                if (_isEditMode) {
                	_adminDialog.updateGroup(_userName, groups);
                } else {
                	_adminDialog.addGroup(_userName, groups);
                }
                // Any failure is reported against this dialog and skips dispose, so the user can
                // retry.
                this.dispose();
            } catch (Exception ex) {
                Util.errorMessage(this, ex);
                if (ClientController.isTrace())
                    _logger.warn(ex.getMessage(), ex);
            }
        }

        /**
         * Runs after every add, remove and key release, because the assigned row count decides the
         * checkbox state.
         */
        private void enableButtons() {
            // "Delete Group if Empty" only applies to an existing group with no members
            if (_group != null && _selectionPanel.getSelRows() == 0) {
                _deleteEmptyGroup.setEnabled(true);

            } else {
                _deleteEmptyGroup.setEnabled(false);
            }
        }

        /**
         * Initialize dialog
         *
         * @throws Exception
         */
        private void jbInit(Frame parent) throws Exception {
            panel1.setLayout(borderLayout1);

            // User name
            _name = new JComboBox();
            // Admin-role users are never listed. In add mode, users already present as keys in
            // _users are left out too; in edit mode, every non-admin user is listed.
            ArrayList list = ClientController.getInstance().assertSession().getAllUsers();
            if(list != null)
            {
                Iterator it = list.iterator();
                while(it.hasNext())
                {
                    FMUserBase user = (FMUserBase)it.next();
                    if (user != null && !(UserRoles.INSTANCE.isAdminRole(user.getRole()))) {
                        if (_isEditMode || _users == null || _users.get(user.getUsername()) == null)
                            _name.addItem(user.getUsername());
                    }
                }
            }

            // In add mode the login name is preselected. For a non-editable combo box, selecting
            // an absent item keeps the current selection, and the first added item is already
            // selected. If the login user is an admin, so not listed, the first listed user
            // becomes _userName.
            if (!_isEditMode && _name.getItemCount() > 0) {
                _name.setSelectedItem(_userName);
                _userName = getName();
            }

            // Added after the first selection, so that selection does not reload the tables. Each
            // later change stores the new user and reloads both tables for it.
            _name.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    _userName = getName();
                    updateMemberLists();
                }
            });
            _name.setEnabled(!_isEditMode);

            // Known group type: the type combo box is read only
            if (_groupType != 0) {
                if (_groupType == 1)
                    _types.setSelectedIndex(0);
                else
                    _types.setSelectedIndex(1);

                // Set the combo box to read-only mode
                _types.setEnabled(false);
                _types.setEditable(false);
            } else {  // The first selected map node determines the type of objects in table
                SmMap map = SmMap.getSelectedMap();
                ArrayList nodes = map.getSelectedNodes();
                if (nodes == null || nodes.size() == 0) // Switches by default
                    _types.setSelectedIndex(0);
                else {
                    MapNode n = (MapNode) nodes.get(0);
                    AbstractModelObject obj = (AbstractModelObject) n.getModel();
                    if (obj instanceof Switch)
                        _types.setSelectedIndex(0);
                    else
                        _types.setSelectedIndex(1); // EndDevices
                }


                // Allow changing selections and update panel based on selected item
                _types.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        updateMemberLists();
                    }
                });
            }

            JPanel namePanel = new JPanel();
            namePanel.setLayout(new BoxLayout(namePanel, BoxLayout.X_AXIS));
            namePanel.add(new JLabel(" User Name: "));
            namePanel.add(_name);
            namePanel.add(Box.createHorizontalGlue());

            JComponent[] cmp = new JComponent[1];
            cmp[0] = _deleteEmptyGroup;

            JComponent[] lbl = new JComponent[1];

            // "Select Member(s)" panel
            _selectionPanel = new GroupAddRemovePanel(null, this);

            // Layout dialog layout
            updateMemberLists();
            panel1.add(namePanel, BorderLayout.NORTH);
            panel1.add(_selectionPanel, BorderLayout.CENTER);

            // Set bottom buttons, default to OK button
            _buttons = DialogUtil.buildButtons(new String[]{"OK", "Cancel"}, this);

            // Enter triggers OK.
            getRootPane().setDefaultButton(_buttons[0]);

            // Add status line
            _status = new JLabel(" ");
            _status.setFont((Font) UIManager.getDefaults().get("Table.font"));
            _status.setBorder(null);

            // Build main dialog
            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            DialogUtil.buildDialog(this, parent, panel1, DialogUtil.buildStatusPanel(_buttons, _status));
            this.setResizable(true);
            _deleteEmptyGroup.addActionListener(this);

            // Calculate optimal dialog size

            JPanel comp = null;
            try {
                comp = (JPanel) getContentPane();
                Dimension d = comp.getPreferredSize();
                // Widens the content to four times its packed width plus 20, and twice its height
                // plus 80; for example, 200x150 becomes 820x380. Any exception here, including the
                // cast of the content pane, skips both the resize and enableButtons.
                comp.setPreferredSize(new Dimension((int) d.getWidth() * 4 + 20, (int) d.getHeight() * 2 + 80));
                enableButtons();
            } catch (Exception ex) {
            }

            // Set to selected user
            if (_userName != null)
                _name.setSelectedItem(_userName);
        }

        /**
         * Groups currently assigned to the user, as table rows
         * @return
         */
        private Array getSelectedGroups(ModelFacadeRif modelFacadeRif) {
            Array selected = new Array();
            try {
                GroupBase[] groups = modelFacadeRif.getGroups(_userName);
                _selectedLoaded = true;
                if (groups != null) {
                    for (int i = 0; i < groups.length; i++) {
                        if (groups[i] != null) {
                            selected.addElement(new Object[]{
                                groups[i].getFabricPK().getName(),
                                groups[i].getGroupPK().getName(),
                                groups[i].getGroupPK(),
                            });
                        }
                    }
                }

            } catch (Exception e) {
                _selectedLoaded = false;
                e.printStackTrace();
            }
            return selected;
        }

        /**
         * Lists the GroupPKs not assigned to _userName. A failure gives an empty list and sets no
         * flag, so available rows may simply be missing.
         */
        private Array getAvailableGroups(ModelFacadeRif modelFacadeRif) {
            Array available = new Array();
            try {

                GroupPK[] groups = modelFacadeRif.getUnAssignedGroupPKs(_userName);
                if (groups != null) {
                    for (int i = 0; i < groups.length; i++) {
                        if (groups[i] != null) {
                            available.addElement(new Object[]{
                                groups[i].getFabricPK().getName(),
                                groups[i].getName(),
                                groups[i]
                            });
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return available;
        }

        
        /**
         * Reload the available and assigned group lists for the current user
         */
        private void updateMemberLists() {
            ModelFacadeRif modelFacadeRif = null;
            try {
                modelFacadeRif = ClientController.getInstance().assertModelFacade();
                modelFacadeRif.syncGroups();

                    _selectionPanel.setAvailableTableHeaders(_switchHeaders);
                    _selectionPanel.setResTableHeaders(_switchHeaders);

                    _selectedSwitches = getSelectedGroups(modelFacadeRif);
                    if (_selectedSwitches == null)
                        _selectedSwitches = new Array();

                    _availableSwitches = getAvailableGroups(modelFacadeRif);

                    _selectionPanel.setAvlModelData(_availableSwitches);
                    _selectionPanel.setResModelData(_selectedSwitches);
                

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // *********************************************************************
        // Private class for selecting the groups assigned to a user out of
        // all unassigned groups
        // *********************************************************************
        class GroupAddRemovePanel extends TableAddRemovePanel {
            EditViewScopeDialog _editGroup;

            public GroupAddRemovePanel(Array data, EditViewScopeDialog editGroup) {
                _editGroup = editGroup;
                setHeaders(editGroup);

                KTableModel mdl = (KTableModel) _eTable.getModel();
                mdl.setData(data);

                buildPanel(1);

                _eTable.calcPreferredSize();

                _eTable.setColumnSelectionAllowed(false);
                _resultTable.setColumnSelectionAllowed(false);
                // Only the available table is limited to single selection, so addAction normally
                // sees at most one selected row.
                _eTable.getSelectionModel().setSelectionMode(
                        ListSelectionModel.SINGLE_SELECTION);
            }

            /**
             * Applies one selection mode to both tables.
             */
            void setSelectionMode(int mode) {
                _eTable.setSelectionMode(mode);
                _resultTable.setSelectionMode(mode);
            }

            void setAvlSelected(int row) {
                _eTable.setRowSelectionInterval(row, row);
            }

            void setResSelected(int row) {
                _resultTable.setRowSelectionInterval(row, row);
            }

            void setSelectionInterval(int start, int end) {
                _resultTable.getSelectionModel().setSelectionInterval(start, end);
            }

            public void setHeaders(EditViewScopeDialog editGroup) {
                this._headers = editGroup._headers;
            }

            /**
             * Removing can bring the assigned count to zero, so the checkbox is checked again.
             */
            public void removeAction() {
                super.removeAction();
                EditViewScopeDialog.this.enableButtons();
            }

            /**
             * Maps each selected available group's fabric to that group, then scans the assigned
             * rows. Each row whose fabric is already in the map counts as a clash, and the last
             * clash index is kept. For example, with assigned rows F1/gA and F2/gB and F1/gC
             * selected, row 0 clashes. After the add, row 0 is selected and removed, leaving F2/gB
             * and F1/gC.
             */
            public void addAction() {
                HashMap<FabricPK, GroupPK> map = new HashMap<FabricPK, GroupPK>();

                // one group per fabric: a result row in the fabric of a selected group gets removed
                KTableModel avlMd = (KTableModel) _eTable.getModel();
                Array avlData = avlMd.getData();
                int[] selRows = _eTable.getSelectedRows();
                if (selRows != null) {
                    FabricPK fabricPK = null;
                    for (int i=0; i<selRows.length; i++) {
                        Object oo[] = (Object[]) avlData.elementAt(selRows[i]);
                        fabricPK = ((GroupPK) oo[2]).getFabricPK();
                        // Because put replaces the value, later rows of the same fabric still
                        // clash with earlier ones.
                        if (map.put(fabricPK, (GroupPK) oo[2]) != null) {
                            // more than one selected group in this fabric
                        }
                    }
                }
                int removeIndex = -1;
                _eTable.getSelectedRow();
                KTableModel selMd = (KTableModel) _resultTable.getModel();
                Array selData = selMd.getData();
                if (selData != null) {
                    FabricPK fabricPK = null;
                    for (int i=0; i<selData.size(); i++) {
                        Object oo[] = (Object[]) selData.elementAt(i);
                        fabricPK = ((GroupPK) oo[2]).getFabricPK();
                        if (map.put(fabricPK, (GroupPK) oo[2]) != null) {
                            removeIndex = i;
                        }
                    }
                }

                // The add runs first and the clashing row is removed after it; the removal uses
                // the index recorded before the add.
                super.addAction();
                EditViewScopeDialog.this.enableButtons();
                if (removeIndex != -1) {
                    _resultTable.getSelectionModel().setSelectionInterval(removeIndex, removeIndex);
                    // This is the overridden removeAction, so enableButtons runs again after the
                    // removal.
                    removeAction();
                }
            }

            public int getAvlRows() {
                return _eTable.getRowCount();
            }

            /**
             * Number of assigned rows, which enableButtons uses to decide whether an existing
             * group is empty.
             */
            public int getSelRows() {
                return _resultTable.getRowCount();
            }
        }
}
