/*
 * Lays out an available component and a selected component with add and remove buttons between
 * them, and turns button clicks into calls to addAction or removeAction, which subclasses override
 * to move items. buildPanel must run after construction: it creates the buttons, tags them with
 * the commands "A" and "R", puts them with two labels into a five-element array, and passes that
 * to the private layout method. VERT_MODE places the parts in three columns, while HORIZONTAL_MODE
 * stacks them in five rows. The button fields stay null until buildPanel runs, so getButtonPanel
 * and the enable methods depend on it.
 */
package com.cisco.dcbu.lib.ui;

import com.cisco.dcbu.lib.ui.table.HeaderListener;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

public class AddRemovePanel extends JPanel implements ActionListener {
    static final String[] _Icons = { "icons/WestArrow.gif", "icons/EastArrow.gif" };

    public static final int VERT_MODE = 1;
    public static final int HORIZONTAL_MODE = 2;

    /**
     * Appended after "Available " in the first label; when it is null the label reads just
     * "Available ".
     */
    String _availableDetailText;

    JButton _upBtn;
    JButton _downBtn;
    JPanel _btnPanel;

    public AddRemovePanel() {
        super(new GridBagLayout());
    }

    public AddRemovePanel(String availableDetailText) {
        super(new GridBagLayout());
        _availableDetailText = availableDetailText;
    }

    /**
     * Uses this panel as the button listener, so clicks reach actionPerformed and from there the
     * overridable hooks.
     */
    public void buildPanel(int mode, JComponent comp1, JComponent comp2) {
        buildPanel(mode, comp1, comp2, this);
    }

    // render a vertical or horizontal list layout.
    public void buildPanel(int mode, JComponent comp1, JComponent comp2,
                           ActionListener btnActnListener) {
        JPanel pBtn;

        // In VERT_MODE the east arrow is the add button and the west arrow is the remove button,
        // stacked north and south. The button column's minimum size is set to one arrow's
        // preferred size. Any other mode gets labelled Add and Remove buttons in a centered row.
        if (mode == VERT_MODE) {
            _downBtn = new BasicArrowButton(SwingConstants.EAST);
            _upBtn = new BasicArrowButton(SwingConstants.WEST);
            pBtn = new JPanel(new BorderLayout());
            pBtn.setMinimumSize(_downBtn.getPreferredSize());
            pBtn.add(_downBtn, BorderLayout.NORTH);
            pBtn.add(_upBtn, BorderLayout.SOUTH);
        } else {
            _upBtn = new JButton("Remove", HeaderListener.getUpImage());
            _downBtn = new JButton("Add", HeaderListener.getDownImage());
            pBtn = new JPanel(new FlowLayout(FlowLayout.CENTER));
            pBtn.add(_downBtn);
            pBtn.add(_upBtn);
        }
        _btnPanel = pBtn;

        // add listeners to btns
        _upBtn.addActionListener(btnActnListener);
        // actionPerformed switches on these commands, not on the button labels; a different
        // listener passed to buildPanel receives the same commands.
        _upBtn.setActionCommand("R");
        _downBtn.addActionListener(btnActnListener);
        _downBtn.setActionCommand("A");

        // build panel
        JComponent[] values = new JComponent[5];

        // The order matters: the private buildPanel reads indexes 0 and 3 as labels, 1 and 4 as
        // the two components, and 2 as the button panel.
        values[0] = new JLabel("Available " + (_availableDetailText != null
                                               ? _availableDetailText
                                               : ""));
        values[1] = comp1;
        values[2] = pBtn;
        values[3] = new JLabel("Selected");
        values[4] = comp2;
        buildPanel(values, mode);
    }

    private void buildPanel(JComponent[] values, int mode) {
        // Each list goes into its own sub-panel with its label above it. The outer panel puts the
        // available side in column 0, the buttons in column 1 and the selected side in column 2.
        if (mode == VERT_MODE) {
            JPanel pnl1 = new JPanel(new GridBagLayout());
            JPanel pnl2 = new JPanel(new GridBagLayout());
            JPanel pnl3 = new JPanel(new GridBagLayout());
            GridBagConstraints gbc1 = new GridBagConstraints();
            gbc1.insets = DialogUtil.getInsets();
            gbc1.anchor = GridBagConstraints.WEST;
            DialogUtil.extend(gbc1, pnl1, values[0], GridBagConstraints.HORIZONTAL, 1.0, 0.0);
            gbc1.gridy = 1;
            DialogUtil.extend(gbc1, pnl1, values[1], GridBagConstraints.BOTH, 1.0, 1.0);
            GridBagConstraints gbc2 = new GridBagConstraints();
            gbc2.insets = DialogUtil.getInsets();
            gbc2.anchor = GridBagConstraints.WEST;
            DialogUtil.extend(gbc2, pnl2, values[3], GridBagConstraints.HORIZONTAL, 1.0, 0.0);
            gbc2.gridy = 1;
            DialogUtil.extend(gbc2, pnl2, values[4], GridBagConstraints.BOTH, 1.0, 1.0);

            GridBagConstraints gbc3 = new GridBagConstraints();
            gbc3.insets = DialogUtil.getInsets();
            gbc3.anchor = GridBagConstraints.WEST;
            DialogUtil.extend(gbc3, pnl3, values[2], GridBagConstraints.NONE, 1.0, 0.0);

            GridBagConstraints gbc = new GridBagConstraints();

            gbc.insets = DialogUtil.getInsets();
            gbc.anchor = GridBagConstraints.WEST;
            gbc.weighty = 1.0;
            gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.BOTH;

            add(pnl1, gbc);
            // The button column gets zero weight, so on resize all extra space is split equally
            // between the two list columns, which both have weight 1.0.
            gbc.weighty = 0.0;
            gbc.weightx = 0.0;
            gbc.gridx = 1;
            add(pnl3, gbc);
            gbc.weighty = 1.0;
            gbc.weightx = 1.0;
            gbc.gridx = 2;
            add(pnl2, gbc);
        } else if (mode == HORIZONTAL_MODE) {
            GridBagConstraints gbc = new GridBagConstraints();

            gbc.insets = DialogUtil.getInsets();
            gbc.anchor = GridBagConstraints.WEST;
            DialogUtil.extend(gbc, this, values[0], GridBagConstraints.HORIZONTAL, 1.0, 0.0);
            gbc.gridy = 1;
            DialogUtil.extend(gbc, this, values[1], GridBagConstraints.BOTH, 1.0, 1.0);
            gbc.gridy = 2;
            DialogUtil.extend(gbc, this, values[2], GridBagConstraints.BOTH, 1.0, 0.0);
            gbc.gridy = 3;
            DialogUtil.extend(gbc, this, values[3], GridBagConstraints.HORIZONTAL, 1.0, 0.0);
            gbc.gridy = 4;
            DialogUtil.extend(gbc, this, values[4], GridBagConstraints.BOTH, 1.0, 1.0);
        }
    }

    public JPanel getButtonPanel() {
        return _btnPanel;
    }

    //implement action listener of add, remove buttons
    public void actionPerformed(ActionEvent e) {
        // get the command of the clicked button
        char cmd = ((AbstractButton)e.getSource()).getActionCommand().charAt(0);

        // Only the first character of the command is checked; any other command is ignored.
        switch (cmd) {
            case 'R':
                removeAction();
                break;
            case 'A':
                addAction();
                break;
        }
    }

    /**
     * User clicked on the 'add' button.
     * Override this method in your implementation to add logic.
     */
    protected void addAction() {}

    /**
     * User clicked on the 'remove' button.
     * Override this method in your implementation and add logic.
     */
    protected void removeAction() {}

    /**
     * Throws NullPointerException if buildPanel has not run yet, since the buttons are created
     * there.
     */
    public void enableUpBtn(boolean enable) {
        _upBtn.setEnabled(enable);
    }

    public void enableDownBtn(boolean enable) {
        _downBtn.setEnabled(enable);
    }
}
