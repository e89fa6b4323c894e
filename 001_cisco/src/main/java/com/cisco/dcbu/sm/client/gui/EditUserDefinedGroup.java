/*
 * Creates, edits or deletes a user-defined group in one fabric; the group holds either switches or
 * end devices. The constructor looks the group up by fabric and name, and jbInit builds the name
 * field, the type combo box, the two-table GroupAddRemovePanel and the "Delete Group if Empty"
 * checkbox. updateMemberLists fills the tables for the current type: getSelected merges the
 * group's existing members with the objects selected on the map, and getAvailable lists the
 * fabric's remaining switches or end ports. Each table row is an Object array whose first element
 * is the model object. On OK, doneEditing writes the members through ClientController.modifyGroup,
 * or the group is removed when the delete checkbox is enabled and ticked.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.TableAddRemovePanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.map.MapNode;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.UserDefinedGroup;
import com.cisco.dcbu.sm.client.model.UserDefinedGroupManager;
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

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * Dialog for editing a user defined group.
 *
 */
public class EditUserDefinedGroup extends JDialog implements ActionListener, KeyListener  {

    private JPanel panel1 = new JPanel();

    /**
     * Status line passed to DialogUtil.buildStatusPanel beside the buttons; it starts as a single
     * space.
     */
    private JLabel _status = null;
    private JButton [] _buttons;

    private FieldPanel _name = null;
    private BorderLayout borderLayout1 = new BorderLayout();
    /**
     * enableButtons enables this only for an existing group whose selected table is empty.
     */
    private JCheckBox _deleteEmptyGroup = new JCheckBox ( "Delete Group if Empty" );

    private GroupAddRemovePanel _selectionPanel = null;

    // The fabric 
    private FabricPK _fabricPK = null;

    // The  group name being edited
    private String _groupName = null;

    /**
     * Set by getSelected: _selectionStart is the number of existing group members and
     * _selectionEnd is the total after map-selected items are added. For example, 3 members plus 2
     * new map switches give 3 and 5.
     */
    int _selectionStart = 0;
    int _selectionEnd =0;

    /**
     * 0 means not yet known, 1 a switch group and 2 an end-device group; the values follow the
     * comments in doneEditing and getSelected.
     */
    private short _groupType = 0;
    private UserDefinedGroup _group = null;

    /**
     * Index 0 corresponds to group type 1 and index 1 to group type 2.
     */
    private JComboBox _types = new JComboBox ( new String [] { "Switches", "End Devices" } );

    /**
     * Row lists for each type, built the first time that type is shown and reused when the combo
     * box switches back.
     */
    private Array _availableSwitches = null;
    private Array _availableEndPorts = null;
    private Array _selectedSwitches = null;
    private Array _selectedEndPorts = null;

    private Logger _logger = Logger.getLogger(getClass());

    private static final String [] _endPortHeaders = {
        "End Device",
        "Switch Interface"
    };

    private static final String [] _switchHeaders = {
        "Switch Name"
    };

    /**
     * Starts as the switch headers; addEndPort switches it to the end-port headers, and
     * GroupAddRemovePanel.setHeaders reads it.
     */
    private String [] _headers = _switchHeaders;

    /**
     * Create a dialog for editing a user defined group
     * @param frame The frame
     * @param title The title
     * @param modal Whether the dialog is modal
     */
    public EditUserDefinedGroup (Frame frame, String title, boolean modal, FabricPK fabricPK, String groupName,
                                 short type) {
        super (frame, title, modal);
        _fabricPK  = fabricPK;
        _groupName = groupName;
        _groupType = type;
        // The title passed in is always replaced: an existing group gets "Edit..." with the fabric
        // postfix and the group, and an unknown name or no name gets "Create...".
        String newTitle = null;
        if (groupName != null) {
            _group = UserDefinedGroupManager.getGroup(new GroupPK (_fabricPK, _groupName));
            if (_group != null) {
            	// An existing group's own type overrides the type argument, which locks the type
            	// combo box in jbInit.
            	_groupType = _group.getType();
                newTitle = "Edit User Defined Group" + 
                		ClientController.getInstance().getDialogFabricTitlePostfix() + 
                		"/" +
                		_group;
                setTitle(newTitle);
            } else {
                newTitle = "Create User Defined Group";
                setTitle(newTitle);
            }
        } else {
            newTitle = "Create User Defined Group";
            setTitle(newTitle);
        }
        try {
            jbInit(frame);
            pack();
            setLocationRelativeTo(frame);
        } catch(Exception ex) {
            // A failure while building or packing the dialog is only logged, and the dialog is
            // left as far as it got.
            _logger.warn(ex.getMessage(),ex);
        }
    }

    /**
     * Non-modal dialog for a named group; passing type 0 lets the stored group decide the type, or
     * leaves it to map selection when no such group exists.
     */
    public EditUserDefinedGroup (FabricPK fabricPK, String groupName) {
        this (BrowserFrame.getInstance(), "Edit User Defined Group" +
        		ClientController.getInstance().getDialogFabricTitlePostfix(), false, fabricPK, groupName, (short)0);
    }

    /**
     * Non-modal dialog for a new group; a non-zero type fixes switch or end-device membership from
     * the start.
     */
    public EditUserDefinedGroup (FabricPK fabricPK, short type) {
        this (BrowserFrame.getInstance(), "Edit User Defined Group" +
        		ClientController.getInstance().getDialogFabricTitlePostfix(), false, fabricPK, null, type);
    }

    /**
     * Redirects Component's name accessors to the group-name field.
     */
    public void setName (String name) {
        _name.setText(name);
    }

    public String getName () {
       return _name.getText();
    }

    /**
     * Button callback
     * @param e The action event
     */
    public void actionPerformed (ActionEvent e) {
        String s = e.getActionCommand();

        // A missing or empty command closes the dialog without saving.
        if (s == null || s.length() == 0) {
            dispose();
            return;
        }

        try {
            // The delete checkbox is also registered here; its command is its label, which starts
            // with 'D', so no case handles it.
            switch (s.charAt(0)) {
            case 'C':
                dispose();
                break;
            case 'O':
                String newName = _name.getText();
                if(newName != null &&
                   newName.length() != 0) {
                    // Deletion uses the original _groupName, not the text typed in the field.
                    if (_deleteEmptyGroup.isEnabled() && _deleteEmptyGroup.isSelected()) {
                        UserDefinedGroupManager.getInstance().removeGroup(new GroupPK (_fabricPK, _groupName));
                    } else {
                        doneEditing();
                    }
                    // Reached only when nothing above threw; an exception from doneEditing is
                    // shown below and leaves the dialog open.
                    dispose();
                } else {
                    JOptionPane.showMessageDialog (this,
                                                   "Group name cannot be null",
                                                   "Error",
                                                   JOptionPane.ERROR_MESSAGE);
                }
                break;
            }
        } catch (Exception ex) {
        	Util.errorMessage(BrowserFrame.getInstance(), ex);
			if (ClientController.isTrace())
				_logger.warn(ex.getMessage(), ex);
        }
    }

    public void keyPressed (KeyEvent e) {
    }

    /**
     *  Updates the delete check box after typing in the name field
     * @param e The key event
     */
    public void keyReleased (KeyEvent e) {
        // Re-evaluates the delete checkbox after each key press in the name field.
        enableButtons();
    }

    public void keyTyped (KeyEvent e) {
    }

    /**
     * Item event from switch/end device selection
     * @param e The item event
     */
    public void itemStateChanged (ItemEvent e) {
        // Rebuilds the member tables for the type currently selected in the combo box.
        updateMemberLists();
    }

    /*
     * Done editing
     */
    private void doneEditing () throws Exception
    {
        String groupName = _name.getText();
        // There cannot be two groups with the same name in the fabric.
        if (_groupName != null && GenUtil.equals(groupName,_groupName) ||
            UserDefinedGroupManager.getGroup(new GroupPK(_fabricPK, groupName)) == null) {

            Array ts   = _selectionPanel.getSelectedMembers();
            AbstractModelObject[] objs = new AbstractModelObject[ts.size()];

            for (int i = 0; i < ts.size(); i++) {
                // Each selected row is an Object array; element 0 is the switch or end port, and
                // element 1 is only a display string.
                objs[i] = (AbstractModelObject) ( (Object[]) ts.elementAt(i))[0];
            }

            // 1 = switch group, 2 = end device group
            short type = 0;
            if (_types.getSelectedIndex()== 0) {
                type = 1;
            } else {
                type = 2;
            }

            // The group is written under the new name before the old one is removed, so the old
            // group is left as it was if modifyGroup throws.
            ClientController.modifyGroup(new GroupPK(_fabricPK, groupName), type, objs);
            
            if (groupName != null &&
                groupName.length() > 0 && 
                _groupName != null && 
                _groupName.length() > 0 &&
                !GenUtil.equals(groupName,_groupName)) {
                UserDefinedGroupManager.getInstance().removeGroup(new GroupPK(_fabricPK, _groupName));
            }
            
        } else {
            throw new Exception ("Group with name \"" + groupName + "\" already exists!");
        }
    }

    /*
     * Enable Delete Empty Group button depending on whether the selected group has any members or not.
     * Existing UDGs can be deleted only if they have no members.
     */
    private void enableButtons() {
         // Only an existing group with zero rows in the selected table can be deleted through the
         // checkbox.
         if (_group != null && (_selectionPanel.getSelRows() == 0)) {
             _deleteEmptyGroup.setEnabled(true);
         } else {
             _deleteEmptyGroup.setEnabled(false);
         }
    }

    private void jbInit(Frame parent) throws Exception {
        panel1.setLayout(borderLayout1);

        _name = new FieldPanel(new JLabel ("Name: "), 15);

        // An existing name is prefilled; only a new group's field gets the key listener that
        // updates the checkbox.
        if (_groupName != null) {
           _name.setText(_groupName);
        } else {
           _name.getField().addKeyListener(this);
        }

        // A group holds either switches or end devices.
        // A known group type fixes the choice; otherwise it is preselected
        // from the first node selected in the map.
        if (_groupType != 0) {
            // A known type fixes the combo box and disables it, so the member lists stay on that
            // type.
            if (_groupType == 1) {
                _types.setSelectedIndex(0);
            } else {
                _types.setSelectedIndex(1);
            }
            _types.setEnabled(false);
            _types.setEditable(false);
        } else {
            SmMap map  = SmMap.getSelectedMap();
            ArrayList nodes = map != null ? map.getSelectedNodes() : null;
            if (nodes != null  && nodes.size() != 0) {
                // Only the first selected map node decides the type: a Switch picks switches, and
                // any other node, including one with no model, picks end devices.
                MapNode n = (MapNode) nodes.get(0);
                AbstractModelObject obj = (AbstractModelObject)n.getModel();
                if (obj != null && obj instanceof Switch) {
                    _types.setSelectedIndex(0);
                } else {
                    _types.setSelectedIndex(1);
                }
            } else{
                _types.setSelectedIndex(0);
            }
            // The listener is added only when the type can still change, after the preselection
            // above, so setting the initial index does not trigger it.
            _types.addActionListener(new ActionListener()
            {
                public void actionPerformed( ActionEvent e)
                {
                    updateMemberLists();
                }
            });
        }

        JPanel namePanel = new JPanel();
        namePanel.setLayout(new BoxLayout(namePanel,BoxLayout.X_AXIS));
        namePanel.add(_name);
        namePanel.add(Box.createHorizontalGlue());

        // One-row panel holding the checkbox; its label slot is left null.
        JComponent[] cmp = new JComponent[1];
        cmp[0] = _deleteEmptyGroup;
        JComponent[] lbl = new JComponent[1];
        JPanel inPnl = DialogUtil.buildPanel(lbl, cmp);

        // The panel is created with no data; updateMemberLists fills both tables immediately
        // afterwards.
        _selectionPanel = new GroupAddRemovePanel(null, this);
        updateMemberLists();

        panel1.add(namePanel, BorderLayout.NORTH);
        panel1.add(_selectionPanel, BorderLayout.CENTER);
        panel1.add(inPnl,BorderLayout.SOUTH);

        _buttons = DialogUtil.buildButtons(new String[] {"OK", "Cancel"}, this);
        getRootPane().setDefaultButton(_buttons[0]);

        _status = new JLabel(" ");
        _status.setFont((Font)(UIManager.getDefaults().get("Table.font")));
        _status.setBorder(null);

        setDefaultCloseOperation (JDialog.DISPOSE_ON_CLOSE);
        DialogUtil.buildDialog (this,
                                parent,
                                panel1,
                                DialogUtil.buildStatusPanel(_buttons, _status));

        setResizable(true);
        _deleteEmptyGroup.addActionListener(this);
        try  {
            JPanel comp = (JPanel) getContentPane();
            Dimension d =  comp.getPreferredSize();
            // Enlarges the content pane from its packed size; for example, 150x200 becomes
            // 620x480. Any exception here, including one from enableButtons, is ignored.
            comp.setPreferredSize(new Dimension((int)(d.getWidth() * 4 + 20), (int)(d.getHeight() * 2 + 80)));
            enableButtons();
        } catch (Exception ex) {
        }
    }

    /*
     * Add end port(s) recursively
     * @param obj The model to checck for end point(s)
     * @param list The list to add to
     */
   void addEndPort(AbstractModelObject obj, Array list, Array selected) {
       // An Enclosure contributes each member as an EndPort; objects that are neither type add
       // nothing.
       if (obj instanceof EndPort) {
           addEndPort((EndPort)obj, list, selected);
       } else if (obj instanceof Enclosure) {
           Enclosure encl = (Enclosure)obj;
           if (encl.getMemberCount() > 0) {
               ArrayList members = encl.getMembers();
               for (int i = 0; i < members.size(); i++) {
                   addEndPort((EndPort)members.get(i), list, selected);
               }
           }
       }
   }

    /*
     * Add end port to a ports list
     * @param endPort The end port to add
     * @param selected Exception list
     * @param list The list to add to
     */
    void addEndPort(EndPort endPort, Array list, Array selected) {
        // Ports from other fabrics are skipped, so the lists hold only ports of _fabricPK.
        FabricPK fabricPK = (FabricPK) endPort.getFabric().getPK();
        if (!fabricPK.equals(_fabricPK)) return;

        _headers = _endPortHeaders;
        // The second column shows the port's switch and interface name separated by a space.
        String swInt = endPort.getSwitch() + " " + endPort.getIfIndexName();
        // An entry is added only if it is not already in selected and not already in list. When
        // list and selected are the same Array, the first lookup already prevents duplicates.
        if (selected.findEquals( new Object[] {endPort, swInt } ) == -1
            && (list == selected || list.findEquals(new Object[]{ endPort, swInt } ) == -1)) {
            list.addElement(new Object[] {endPort, swInt } );
        }
    }

    /*
     * Return elements selected in the maps AND the ones selected in the
     * group
     * @return The selected elements Array of Object arrays of 1 or 2 elements
     * Object arrays are of 1 element if the elements are switches;
     * otherwise are of 2 elements - end device and end port
     */
    private Array getSelected() {
        // Existing group members go first, then map-selected objects, so the map items fill the
        // range from _selectionStart to _selectionEnd.
        SmMap map = SmMap.getSelectedMap();

        Array selected = new Array();

        if (_group != null) {
            // type 2 = end device group
            if (_group.getType() == 2) {
               EndPort [] eps = _group.getEndPorts();
                if (eps != null && eps.length > 0) {
                    for (int i = 0; i < eps.length; i++) {
                       addEndPort(eps[i], selected, selected);
                    }
                }
            } else {
                Switch [] sws = _group.getSwitches();
                if (sws != null && sws.length > 0) {
                    for (int i = 0; i < sws.length; i++) {
                        AbstractModelObject obj = sws[i];
                        if (selected.findEquals( new Object[] {obj} ) == -1) {
                            selected.addElement( new Object[] {obj} );
                        }
                    }
                }
            }
        }

        _selectionStart = selected.size();
        if (map != null) {
            ArrayList nodes = map.getSelectedNodes();

            if (nodes != null && nodes.size() > 0) {
                for (int i = 0; i < nodes.size(); i++) {
                    MapNode n = (MapNode) nodes.get(i);
                    AbstractModelObject obj = (AbstractModelObject)n.getModel();
                    if (obj != null && obj instanceof Switch) {
                        FabricPK pk = (FabricPK)((Switch)obj).getFabric().getPK();
                        if (pk.equals(_fabricPK)) {
                            // For an existing group, map switches are added only to a switch
                            // group; for a new group, only when the combo box shows switches.
                            if (_group != null) {
                                // type 1 = switch group
                                if (_group.getType() == 1) {
                                    if (selected.findEquals( new Object[] {obj} ) == -1) {
                                        selected.addElement(new Object[] {obj});
                                    }
                                }
                            } else if (_types.getSelectedIndex() == 0) {
                                if (selected.findEquals( new Object[] {obj} ) == -1) {
                                    selected.addElement(new Object[] {obj});
                                }
                            }
                        }
                    } else if (obj!= null ){
                        if (_group != null) {
                            if (_group.getType() == 2) {
                                addEndPort(obj, selected, selected);
                            }
                        } else if (_types.getSelectedIndex() == 1) {
                            addEndPort(obj, selected,selected);
                        }
                    }
                }
            }
        }
        _selectionEnd = selected.size();
        return selected;
    }

    /*
     * Return elements not selected in the maps AND not selected in the
     * group
     * @param selected The list of selected objects
     * @return The not selected elements
     */
    private Array getAvailable(Array selected) {
        Array available = new Array();

        // No rows are offered if the fabric is not found in San.
        Fabric fabric = San.getInstance().getFabric(_fabricPK);
        if (fabric != null) {
            if (_types.getSelectedIndex() == 0) {
                Switch[] sws = fabric.getSwitches();
                if (sws != null && sws.length > 0) {
                    for (int j = 0; j < sws.length; j++) {
                        // Switches already in selected are left out, so a switch appears in only
                        // one of the two tables.
                        if (selected== null || selected.findEquals( new Object[] {sws[j]} ) == -1) {
                            available.addElement(new Object[] {sws[j]});
                        }
                    }
                }
            } else {
                EndPort[] eps = fabric.getEndPorts();
                if (eps != null && eps.length > 0) {
                    for (int j = 0; j < eps.length; j++) {
                        // Passing selected as the exception list keeps ports already chosen out of
                        // the available table.
                        addEndPort(eps[j], available, selected);
                    }
                }
            }
        }
        return available;
    }

    /**
     * Update the available and selected lists for the current type
     */
    private void updateMemberLists() {
        // Headers are set before the data so each table's columns match the row width: one column
        // for switches, two for end ports.
        int index = _types.getSelectedIndex();
        if (index == 0) {
            _selectionPanel.setAvailableTableHeaders(_switchHeaders);
            _selectionPanel.setResTableHeaders(_switchHeaders);

            if (_selectedSwitches == null) {
                // The selected list is computed first because getAvailable needs it to exclude
                // those members.
                _selectedSwitches = getSelected();
                if (_selectedSwitches == null) _selectedSwitches = new Array();
            }
            if (_availableSwitches == null) {
                _availableSwitches = getAvailable(_selectedSwitches);
            }
           _selectionPanel.setAvlModelData(_availableSwitches);
           _selectionPanel.setResModelData(_selectedSwitches);
        } else {
            _selectionPanel.setAvailableTableHeaders (_endPortHeaders);
            _selectionPanel.setResTableHeaders(_endPortHeaders);

            if (_selectedEndPorts == null) {
                _selectedEndPorts = getSelected();
                if (_selectedEndPorts == null) _selectedEndPorts = new Array();
            }
    
            if (_availableEndPorts == null) {
                _availableEndPorts = getAvailable(_selectedEndPorts);
            }
            _selectionPanel.setAvlModelData(_availableEndPorts);
            _selectionPanel.setResModelData(_selectedEndPorts);
        }
    }

    /*
     * GroupAddRemovePanel is a JPanel designed for easy adding
     * and removing items from one table to another.
     */
    class GroupAddRemovePanel extends TableAddRemovePanel {

        /**
         * Back-reference used to refresh the delete checkbox after rows move between tables.
         */
        EditUserDefinedGroup _editGroup;    // editing user defined group

        public GroupAddRemovePanel(Array data1, EditUserDefinedGroup editGroup){
            _editGroup = editGroup;
            setHeaders(editGroup);
            ((KTableModel)_eTable.getModel()).setData(data1);

            // Column selection is turned off on both tables so that only whole rows can be
            // selected and moved.
            buildPanel(JTable.AUTO_RESIZE_NEXT_COLUMN);
            _eTable.calcPreferredSize();
            _eTable.setColumnSelectionAllowed(false);
            _resultTable.setColumnSelectionAllowed(false);
        }

        /**
         * setSelectionMode
         */
        void setSelectionMode(int mode) {
            _eTable.setSelectionMode(mode);
            _resultTable.setSelectionMode(mode);
        }

        /**
         * SelectAvailable
         * @param row
         */
        void setAvlSelected(int row) {
            _eTable.setRowSelectionInterval(row, row);
        }

        /**
         * SelectAvailable
         * @param row
         */
        void setResSelected(int row) {
            _resultTable.setRowSelectionInterval(row, row);
        }

        /**
         * setSelectionInterval
         * @param start
         * @param end
         */
        void setSelectionInterval (int start, int end) {
            _resultTable.getSelectionModel().setSelectionInterval (start, end);
        }

        public void setHeaders(EditUserDefinedGroup editGroup){
            _headers = editGroup._headers;
        }

        /**
         * removeAction
         */
        public void removeAction() {
            // After rows move, enableButtons runs again, so emptying an existing group enables the
            // delete checkbox.
            super.removeAction();
           _editGroup.enableButtons();
        }

        /**
         * addAction
         */
        public void addAction() {
            super.addAction();
            _editGroup.enableButtons();
        }

        /**
         *  Return the number of rows in the available table
         *  @return The number of rows
         */
        public int getAvlRows () {
            // _eTable holds the available items and _resultTable the group's selected members.
            return _eTable.getRowCount();
        }

        /**
         *  Return the number of rows in the selection table
         *  @return The number of rows
         */
        public int getSelRows () {
            return _resultTable.getRowCount();
        }
    }
}
