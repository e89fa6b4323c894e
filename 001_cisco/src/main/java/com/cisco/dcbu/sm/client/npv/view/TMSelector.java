/*
 * Builds a modal "NPV Setup" dialog: a selection panel with two empty combo boxes and a checkbox
 * list of five fixed labels, above a left-aligned row holding Add and Cancel. No action listeners
 * are attached in this class, and the combo boxes are given no items here.
 */
package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.lib.ui.CheckBoxListPanel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class TMSelector extends JDialog {
    static final String TITLE = "NPV Setup";

    JButton     addBtn;
    JButton     cancelBtn;

    JComboBox   devSwitches;
    JComboBox   serverIfs;
    JPanel      externalIfs;

    public TMSelector(Dialog owner) {
        super(owner, TITLE, true);
        addBtn = new JButton("Add");
        cancelBtn = new JButton("Cancel");
        devSwitches = new JComboBox();
        serverIfs = new JComboBox();
        externalIfs = new JPanel();

        init();
    }

    protected void init() {
        // With DO_NOTHING_ON_CLOSE and an empty windowClosing handler, clicking the window's close
        // box leaves the dialog open.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent we) {
            }
        });

        setLayout(new BorderLayout());
        
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        JPanel selectionPanel = new JPanel(layout);

        selectionPanel.add(devSwitches, gbc);
        selectionPanel.add(serverIfs);

        String[] choices = new String[5];
        // The labels run from i = 0 to 4, giving "fc1/0" through "fc1/4".
        for (int i=0; i<choices.length; i++) {
            choices[i] = new String("fc1/"+i);
        }
        
        // this is the panel with the checkboxes
        CheckBoxListPanel listPanel = new CheckBoxListPanel(choices, false);
        selectionPanel.add(listPanel);

        add(selectionPanel, BorderLayout.CENTER);

        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // The one-row, two-column grid gives both buttons equal width with a 5-pixel gap, while
        // the left FlowLayout keeps the pair at its preferred size.
        GridLayout gridLayout = new GridLayout(1, 2);
        gridLayout.setHgap(5);
        JPanel conPanel = new JPanel(gridLayout);
        conPanel.add(addBtn);
        conPanel.add(cancelBtn);
        btnPanel.add(conPanel);

        add(btnPanel, BorderLayout.SOUTH);
    }
}
