/*
 * Builds a two-list picker: an available list and a selected list side by side, with ">" and "<"
 * buttons between them that move the highlighted items from one list to the other. Both lists are
 * backed by DefaultListModel instances, which the getters hand out so callers can fill or read
 * them; actionPerformed and the getters rely on those casts holding.
 */
package com.cisco.dcbu.lib.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AddRemoveJListPanel extends JPanel implements ActionListener {
    private JList _available;
    private JList _selected;

    public AddRemoveJListPanel(String availableLabel, String selectedLabel) {
        setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = DialogUtil.getInsets();

        // Column 0 holds the available label and list, column 1 the buttons, and column 2 the
        // selected label and list. Only the list cells get weight, so any extra space goes to the
        // two lists.
        DialogUtil.constrain(this, new JLabel(availableLabel), gbc, 0, 0, 0, GridBagConstraints.WEST);
        gbc.weighty = 1.0;
        gbc.weightx = 1.0;

        DialogUtil.constrain(this, new JScrollPane(_available = new JList(new DefaultListModel())), gbc, 0, 1,
                  1, GridBagConstraints.WEST);
        gbc.weighty = 0.0;
        gbc.weightx = 0.0;

        Box addRemoveButtonPanel = new Box(BoxLayout.Y_AXIS);
        JButton remove = new JButton("<");
        remove.addActionListener(this);
        JButton add = new JButton(">");
        add.addActionListener(this);
        addRemoveButtonPanel.add(add);
        addRemoveButtonPanel.add(remove);
        DialogUtil.constrain(this, addRemoveButtonPanel, gbc, 1, 1, 0, GridBagConstraints.CENTER);

        DialogUtil.constrain(this, new JLabel(selectedLabel), gbc, 2, 0, 0, GridBagConstraints.WEST);
        gbc.weighty = 1.0;
        gbc.weightx = 1.0;
        DialogUtil.constrain(this, new JScrollPane(_selected = new JList(new DefaultListModel())), gbc, 2, 1,
                  1, GridBagConstraints.WEST);
    }

    /**
     * The buttons have no action command set, so JButton reports its label text, and the first
     * character, "<" or ">", picks the direction of the move.
     */
    public void actionPerformed(ActionEvent e) {
        // get the command of the clicked button
        char cmd = ((AbstractButton)e.getSource()).getActionCommand().charAt(0);

        if (cmd == '<') {
            // remove
            copyList(_selected.getSelectedValues(), (DefaultListModel)_selected.getModel(),
                     (DefaultListModel)_available.getModel());
        } else if (cmd == '>') {
            // add
            copyList(_available.getSelectedValues(), (DefaultListModel)_available.getModel(),
                     (DefaultListModel)_selected.getModel());
        }
    }

    /**
     * All selected values are first removed from the source model, then appended to the end of the
     * target in the order getSelectedValues returned them.
     */
    private void copyList(Object[] obj, DefaultListModel from, DefaultListModel to) {
        if (obj == null && obj.length == 0)
            return;

        for (int i = 0; i < obj.length; i++)
            from.removeElement(obj[i]);

        for (int i = 0; i < obj.length; i++)
            to.addElement(obj[i]);
    }

    /**
     * The cast holds only while the list keeps the DefaultListModel the constructor gave it;
     * setting a model of another type breaks this getter and actionPerformed.
     */
    public DefaultListModel getAvailableModel() {
        return (DefaultListModel)_available.getModel();
    }

    public DefaultListModel getSelectedModel() {
        return (DefaultListModel)_selected.getModel();
    }
}
