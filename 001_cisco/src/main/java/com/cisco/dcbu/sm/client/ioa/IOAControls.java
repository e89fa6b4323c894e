/*
 * Builds the toolbar, menu bar, status-and-apply bar, add/remove transfer panel and show-flows
 * checkbox of the IOA dialog, and hands itself to each as the action listener. actionPerformed
 * maps each action command to one call on the IOADialogAction it was built with. The enable,
 * disable and show helpers find buttons by their position in the panels. getButtonPanel,
 * getStatusAndApplyBar and addTransferButtonPanel must therefore run before the helpers that use
 * their panels. The row order of BUTTON_ATTR fixes the toolbar positions.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.lib.ui.Util;
import com.jidesoft.action.CommandMenuBar;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

class IOAControls implements ActionListener {

    /**
     * Each row holds an icon path, a label and an action command. A row's index is also the
     * position of its button in the toolbar panel, which INSERT_BTN, REMOVE_BTN and the enable
     * helpers depend on.
     */
    static final String[][] BUTTON_ATTR = {
            { "icons/IOA/apply.gif", "Apply", "Apply_Button" },
            { "icons/Refresh16.gif", "Refresh", "Refresh_Button" },
            { "icons/insert_list_16.gif", "Add", "Add_Button" },
            { "icons/remove_list_16.gif", "Remove", "Remove_Button" }, 
            { "icons/AreaGraph.gif", "Chart", "View_Chart" } };


    /**
     * Positions of the Add and Remove rows, used by handleKeyCode.
     */
    static final int INSERT_BTN = 2;
    static final int REMOVE_BTN = 3;

    private JMenuItem[] _standardMenuItems;
    private JPanel _buttonPanel;
    private JPanel _transferPanel;
    private JButton[] _buttons;
    private IOADialogAction _ioaAction;
    private CommandMenuBar _menuBar;
    private JButton _applyButton;
    private JCheckBox _showAllFlows;

    IOAControls(IOADialogAction action) {
        _ioaAction = action;
        buildStandardMenuItems();
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Commands with no match, including the null command of the disabled transfer button, are
        // ignored. The toolbar and status-bar Apply buttons both send Apply_Button, and the
        // toolbar and menu refreshes end in the same call.
        if ("Add_Site".equals(e.getActionCommand())) {
            _ioaAction.addSwitch();
        } else if ("Remove_Site".equals(e.getActionCommand())) {
            _ioaAction.removeSwitch();
        } else if ("Add_Flow".equals(e.getActionCommand())) {
            _ioaAction.addFlow();
        } else if ("Remove_Flow".equals(e.getActionCommand())) {
            _ioaAction.removeFlow();
        } else if ("Add_Interface".equals(e.getActionCommand())) {
            _ioaAction.addInterface();
        } else if ("Remove_Interface".equals(e.getActionCommand())) {
            _ioaAction.removeInterface();
        } else if ("Apply_Button".equals(e.getActionCommand())) {
            _ioaAction.askApply();
        } else if ("Refresh_Button".equals(e.getActionCommand())) {
            _ioaAction.refreshTreeAndTableWithStatus();
        } else if ("Add_Button".equals(e.getActionCommand())) {
            _ioaAction.insertCalled();
        } else if ("Remove_Button".equals(e.getActionCommand())) {
            _ioaAction.removeCalled();
        } else if ("Close_Window".equals(e.getActionCommand())) {
            _ioaAction.close();
        } else if ("Refresh_Menu".equals(e.getActionCommand())) {
            _ioaAction.refreshTreeAndTableWithStatus();
        } else if ("Switch_Fabric".equals(e.getActionCommand())) {
            _ioaAction.showWaitAndSwitchFabric();
        } else if ("View_Chart".equals(e.getActionCommand())) {
        	_ioaAction.viewChart();
        } else if ("Show_All_Flows".equals(e.getActionCommand())) {
            _ioaAction.showAllFlows();
        }
    }

    JPanel getButtonPanel() {
        // The panel is built lazily, once; _buttons is filled only here, so handleKeyCode and
        // getApplyButton need this called first.
        if (_buttonPanel == null) {
            _buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 3));
            _buttons = new JButton[BUTTON_ATTR.length];
            
            for (int i = 0; i < BUTTON_ATTR.length; i++) {
                _buttons[i] = Util.createButton(BUTTON_ATTR[i][0], BUTTON_ATTR[i][1],
                        BUTTON_ATTR[i][2], this);
                _buttonPanel.add(_buttons[i]);
            }
        }
        return _buttonPanel;
    }

    private void buildStandardMenuItems() {
        // Only rows 1 to 3 become items (Refresh..., Add..., Remove...), each firing its row's
        // command; the Apply and Chart rows get no item.
        _standardMenuItems = new JMenuItem[BUTTON_ATTR.length - 1];
        for (int i = 1; i < BUTTON_ATTR.length - 1; i++) {
            _standardMenuItems[i - 1] = new JMenuItem(BUTTON_ATTR[i][1] + "...");
            _standardMenuItems[i - 1].setActionCommand(BUTTON_ATTR[i][2]);
            _standardMenuItems[i - 1].addActionListener(this);
        }
    }

    void handleKeyCode(char keyCode) {
        // 'i' and 'd' act as Add and Remove shortcuts. doClick sends the button's action command
        // back through actionPerformed, and a disabled button is left alone.
        if (keyCode == 'i') {
            if (_buttons[INSERT_BTN].isEnabled()) {
                _buttons[INSERT_BTN].doClick();
            }
        } else if (keyCode == 'd') {
            if (_buttons[REMOVE_BTN].isEnabled()) {
                _buttons[REMOVE_BTN].doClick();
            }
        }
    }

    JButton getApplyButton() {
        // This is the toolbar Apply button, not the one created by getStatusAndApplyBar.
        return _buttons[0];
    }

    JMenuItem[] getStandardMenus() {
        return _standardMenuItems;
    }

    CommandMenuBar getMenuBar() {
        // The menu bar is built lazily, once; Close sends Close_Window and Refresh sends
        // Refresh_Menu.
        if (_menuBar == null) {
            _menuBar = new CommandMenuBar();

            JMenu fileMenu = Util.createMenu("File");
            fileMenu.add(Util.createMenuItem("Close", "Close_Window", this));
            _menuBar.add(fileMenu);
            JMenu editMenu = Util.createMenu("Edit");
            editMenu.add(Util.createMenuItem("Refresh...", "Refresh_Menu", this));

            _menuBar.add(editMenu);

        }
        return _menuBar;
    }

    JPanel getStatusAndApplyBar(JLabel theStatus) {
        JPanel superLowerPnl = new JPanel(new BorderLayout(5, 5));
        JPanel lowerPnl = new JPanel(new BorderLayout(10, 5));

        lowerPnl.add("West", theStatus);

        // Each call creates a new Apply button and keeps it in _applyButton. The button starts
        // disabled until enableApplyButton runs.
        _applyButton = new JButton("Apply", Util.loadIcon("icons/IOA/apply.gif"));
        _applyButton.setToolTipText("Apply Changes");
        _applyButton.addActionListener(this);
        _applyButton.setActionCommand("Apply_Button");
        lowerPnl.add("East", _applyButton);

        superLowerPnl.add("Center", lowerPnl);

        // The empty labels pad the bar's left and right edges.
        superLowerPnl.add("East", new JLabel("   "));
        superLowerPnl.add("West", new JLabel(" "));

        _applyButton.setVisible(true);
        _applyButton.setEnabled(false);

        return superLowerPnl;
    }

    void addTransferButtonPanel(JPanel thePanel, String addText, String addToolTipText, String addAction, String removeText, String removeToolTipText, String removeAction) {
        // Positions 0, 1 and 2 of this panel hold the add, remove and disabled placeholder buttons
        // in that order, which the show methods rely on. Only the placeholder is visible at first.
        _transferPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 2, 2));
        JButton _addButton = new JButton(addText, Util.loadIcon("icons/IOA/up_plus.png"));
        _addButton.setToolTipText(addToolTipText);
        _addButton.addActionListener(this);
        _addButton.setActionCommand(addAction);
        _transferPanel.add(_addButton);
        _addButton.setVisible(false);

        JButton _removeButton = new JButton(removeText, Util.loadIcon("icons/IOA/down_minus.png"));
        _removeButton.setToolTipText(removeToolTipText);
        _removeButton.addActionListener(this);
        _removeButton.setActionCommand(removeAction);
        _transferPanel.add(_removeButton);
        _removeButton.setVisible(false);

        JButton _disabledButton = new JButton("Add/Remove", Util.loadIcon("icons/IOA/up_down.png"));
        _disabledButton.setToolTipText("Select a row in a table to enable this button");
        _disabledButton.addActionListener(this);
        _disabledButton.setActionCommand(null);
        _transferPanel.add(_disabledButton);
        _disabledButton.setVisible(true);
        _disabledButton.setEnabled(false);

        thePanel.add("South", _transferPanel);
    }

    void addShowFlowsCheckbox(JPanel thePanel, boolean checked) {
        _showAllFlows = new JCheckBox("Show All Zoned Flow Candidates");
        _showAllFlows.setSelected(checked);
        _showAllFlows.setToolTipText("Show all possible zoned end device pairs");
        Font curFont = _showAllFlows.getFont();
        // Sets a fixed 11-point size while keeping the current font face and style.
        _showAllFlows.setFont(new Font(curFont.getFontName(), curFont.getStyle(), 11));
        _showAllFlows.addActionListener(this);
        _showAllFlows.setActionCommand("Show_All_Flows");
        thePanel.add("South", _showAllFlows);
    }

    boolean showAllFlows() {
        // Reports false when the checkbox was never added.
        if(_showAllFlows != null) {
            return _showAllFlows.isSelected();
        }
        return false;
    }

    void setShowFlowsCheckbox(boolean checked) {
        // Requires addShowFlowsCheckbox to have run.
        _showAllFlows.setSelected(checked);
    }

    public void showAddButton() {
        // Shows only the add button; the three show methods each leave exactly one of the three
        // transfer buttons visible.
        if (_transferPanel != null) {
            _transferPanel.getComponent(1).setVisible(false);
            _transferPanel.getComponent(2).setVisible(false);
            _transferPanel.getComponent(0).setVisible(true);
        }
    }

    public void showRemoveButton() {
        if (_transferPanel != null) {
            _transferPanel.getComponent(2).setVisible(false);
            _transferPanel.getComponent(0).setVisible(false);
            _transferPanel.getComponent(1).setVisible(true);
        }
    }

    public void showDisabledAddRemoveButton() {
        if (_transferPanel != null) {
            _transferPanel.getComponent(0).setVisible(false);
            _transferPanel.getComponent(1).setVisible(false);
            _transferPanel.getComponent(2).setVisible(true);
        }
    }

    public void enableApplyButton() {
        // Toggles both the toolbar Apply at position 0 and the status-bar Apply, so getButtonPanel
        // and getStatusAndApplyBar must both have run.
        _buttonPanel.getComponent(0).setEnabled(true);
        _applyButton.setEnabled(true);
    }

    public void disableApplyButton() {
        _buttonPanel.getComponent(0).setEnabled(false);
        _applyButton.setEnabled(false);
    }

    public void enableInsertButton() {
        // Position 2 is the Add toolbar button.
        _buttonPanel.getComponent(2).setEnabled(true);
    }

    public void disableInsertButton() {
        _buttonPanel.getComponent(2).setEnabled(false);
    }

    public void enableRemoveButton() {
        // Position 3 is the Remove toolbar button.
        _buttonPanel.getComponent(3).setEnabled(true);
    }

    public void disableRemoveButton() {
        _buttonPanel.getComponent(3).setEnabled(false);
    }
    
    public void disableChartButton() {
    	// Position 4 is the Chart toolbar button.
    	_buttonPanel.getComponent(4).setEnabled(false);
    }
   
    public void enableChartButton() {
    	_buttonPanel.getComponent(4).setEnabled(true);
    }
}
