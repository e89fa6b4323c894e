/*
 * Modal dialog that lets the user pick which of two end devices is the initiator when both could
 * take either role. The arrow button between the two site labels toggles between a right arrow
 * (initiator to target, as passed in) and a left arrow, and its tooltip follows. A check box
 * records whether the choice should apply to the rest of the flow group. Pressing OK swaps
 * initiator and target when the arrow points left, so getInitiator and getTarget reflect the
 * chosen direction only after the dialog is dismissed with OK.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.common.model.ioa.EndDevice;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class FlowDirectionConfigDialog extends JDialog implements ActionListener {
    static final long serialVersionUID = 1;
    private JButton[] _buttons;

    private EndDevice initiator;
    private EndDevice target;
    /**
     * Shared icon instances: actionPerformed reads the direction by comparing the button's icon
     * with pointLeft, so the left icon must always be set from this field.
     */
    private ImageIcon pointLeft;
    private ImageIcon pointRight;
    private JButton direction;
    private JCheckBox _saveDirection;
    /**
     * Starts as the caller's saveDir value and is kept in step with the check box by the Save
     * command.
     */
    private boolean _saveFlag;
    private boolean _isCancelled = false;

    public FlowDirectionConfigDialog(JFrame parent, EndDevice initiatorDevice, EndDevice targetDevice, boolean saveDir) {
        super(parent);
        initiator = initiatorDevice;
        target = targetDevice;
        _saveFlag = saveDir;

        pointLeft = Util.loadIcon("icons/IOA/arrow_left.png");
        pointRight = Util.loadIcon("icons/IOA/arrow_right.png");

        buildSaveConfigDialog(parent);
    }

    private void buildSaveConfigDialog(JFrame parent) {
        // Initialize variables
        setTitle("Configure Flow");
        final JComponent[] east = new JComponent[2];
        final JComponent[] west = new JComponent[2];
        final JComponent[] center = new JComponent[2];

        // Each side uses HTML in the label to show the site name in bold above the device WWN.
        west[0] = new JLabel("<html>Site: <b>" + initiator.getSiteName() + "</b><P>" + initiator.getWwn() + "</html>");
        east[0] = new JLabel("<html>Site: <b>" + target.getSiteName() + "</b><P>" + target.getWwn() + "</html>");
        center[0] = new JLabel("Direction", SwingConstants.CENTER);
        // The initial icon is a separate load, not pointRight. ImageIcon compares by identity, so
        // this icon never equals pointLeft and counts as pointing right.
        direction = new JButton(Util.loadIcon("icons/IOA/arrow_right.png"));
        direction.setToolTipText("Traffic flows from " + initiator.getSiteName() + " to " + target.getSiteName());
        direction.addActionListener(this);
        direction.setActionCommand("Direction");
        // Drawn without border or fill so that only the arrow image shows and acts as the
        // clickable control.
        direction.setBorderPainted(false);
        direction.setContentAreaFilled(false);
        center[1] = direction;

        // OK button
        final String[] btnLbl = { "Ok" };
        _buttons = DialogUtil.buildButtons(btnLbl, this);
        _buttons[0].setActionCommand("OK");

        // Button panel
        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
        for (int i = 0; i < _buttons.length; i++) {
            buttonPanel.add(_buttons[i]);
        }

        // Create the rest of the UI components and layout
        final JPanel mainPnl = new JPanel(new BorderLayout());
        JLabel instructions = new JLabel(
                "<html>Both devices in this flow may act as either an Initiator or Target.<P>Please select the primary flow direction by clicking on the arrow.<P><P> </html>",
                SwingConstants.CENTER);
        mainPnl.add(instructions, BorderLayout.NORTH);
        final JPanel middlePnl = new JPanel(new BorderLayout());
        final JPanel leftPnl = new JPanel(new BorderLayout());
        final JPanel dirPnl = new JPanel(new BorderLayout());
        final JPanel rightPnl = new JPanel(new BorderLayout());
        leftPnl.add(west[0], BorderLayout.CENTER);
        dirPnl.add(center[1], BorderLayout.CENTER);
        rightPnl.add(east[0], BorderLayout.CENTER);
        middlePnl.add(leftPnl, BorderLayout.WEST);
        middlePnl.add(dirPnl, BorderLayout.CENTER);
        middlePnl.add(rightPnl, BorderLayout.EAST);
        JPanel savePanel = new JPanel();
        savePanel.setLayout(new BoxLayout(savePanel, BoxLayout.Y_AXIS));
        savePanel.add(new Box.Filler(new Dimension(0, 20), new Dimension(0, 20), new Dimension(0, 20)));
        _saveDirection = new JCheckBox("Use this direction for the rest of the Flow Group");
        _saveDirection.setSelected(_saveFlag);
        Font curFont = _saveDirection.getFont();
        // Keeps the font family and style but sets the size to 11 points.
        _saveDirection.setFont(new Font(curFont.getFontName(), curFont.getStyle(), 11));
        _saveDirection.addActionListener(this);
        _saveDirection.setActionCommand("Save");
        savePanel.add(_saveDirection);
        mainPnl.add(middlePnl, BorderLayout.CENTER);

        JPanel main = new JPanel(new BorderLayout());
        Insets marginInsets = new Insets(8, 8, 8, 8);
        Border margin = new EmptyBorder(marginInsets);
        main.setBorder(margin);
        // The string constraints are BorderLayout region names: instructions and devices on top,
        // the save option in the middle, buttons at the bottom.
        main.add("North", mainPnl);
        main.add("Center", savePanel);
        main.add("South", buttonPanel);

        // Finish it off
        getContentPane().add(main);
        pack();
        setLocationRelativeTo(parent);
        getRootPane().setDefaultButton(_buttons[0]);
        setResizable(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setModal(true);
    }

    /**
     * Handles three commands: Direction flips the arrow, Save copies the check box state, and OK
     * commits and disposes. Each Direction click toggles the arrow, so an even number of clicks
     * restores the original orientation.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Direction")) {
            // switch direction
            if (direction.getIcon().equals(pointLeft)) {
                direction.setIcon(pointRight);
                direction.setToolTipText("Traffic flows from " + initiator.getSiteName() + " to " + target.getSiteName());
            } else {
                direction.setIcon(pointLeft);
                direction.setToolTipText("Traffic flows from " + target.getSiteName() + " to " + initiator.getSiteName());
            }
            direction.repaint();
        } else if (e.getActionCommand().equals("Save")) {
            // switch save flag
            _saveFlag = _saveDirection.isSelected();
        } else if (e.getActionCommand().equals("OK")) {
            // Example: initiator at site A, target at site B. One click shows the left arrow with
            // the tooltip "Traffic flows from B to A", so OK makes B the initiator and A the
            // target.
            if (direction.getIcon().equals(pointLeft)) {
                EndDevice x = initiator;
                initiator = target;
                target = x;
            }
            _isCancelled = false;
            dispose();
        }
    }

    public boolean isCancelled() {
        return _isCancelled;
    }

    public EndDevice getInitiator() {
        return initiator;
    }

    /**
     * The setters replace the devices directly, and if they are called before OK, the swap at OK
     * still applies to the new values.
     */
    public void setInitiator(EndDevice initiator) {
        this.initiator = initiator;
    }

    public EndDevice getTarget() {
        return target;
    }

    public void setTarget(EndDevice target) {
        this.target = target;
    }

    /**
     * Reflects the check box after any toggle.
     */
    public boolean is_saveFlag() {
        return _saveFlag;
    }

    public void set_saveFlag(boolean flag) {
        _saveFlag = flag;
    }
}
