/*
 * Shows a modal, resizable dialog with a short note above a table of differences between a
 * selected database and the active zoneset. Its only button is Close, which disposes the dialog.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.MultiRowTable;
import com.cisco.dcbu.sm.client.ClientController;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class DifferenceDialog extends JDialog implements ActionListener {
    private MultiRowTable _diffTable;
    private JFrame _parent;

    public DifferenceDialog(JDialog parent, MultiRowTable differenceTable) {
        super(parent);
        // The frame ancestor of the parent dialog, not the dialog itself, is what buildDialog
        // receives as its parent.
        JFrame frame = Util.getFrameAncestor(parent);
        buildDifferenceDialog(frame, differenceTable);
    }

    private void buildDifferenceDialog(JFrame parent, MultiRowTable differenceTable) {
        _parent = parent;
        _diffTable = differenceTable;
        setTitle("Local vs Active Differences " + ClientController.getInstance().getDialogTitlePostfix());
        buildProposedChanges();
        
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setResizable(true);
        setModal(true);
    }

    void buildProposedChanges() {
        JTextArea notes = new JTextArea();
        notes.setWrapStyleWord(true);
        notes.setEditable(false);
        notes.setLineWrap(true);
        notes.setOpaque(false);
        notes.setFont((Font)UIManager.getDefaults().get("Table.font"));
        notes.append("Differences between the selected database and the currently active zoneset.");

        JPanel mainPnl = new JPanel(new BorderLayout());
        mainPnl.add(BorderLayout.NORTH, notes);
        // Without a table, the dialog shows only the note.
        if (_diffTable != null) {
            JScrollPane pane = new JScrollPane(_diffTable);
            // The scroll pane is sized to the table's own preferred size, so the dialog grows with
            // the table.
            pane.setPreferredSize(_diffTable.calcPreferredSize());
            mainPnl.add(BorderLayout.CENTER, pane);
        }

        DialogUtil.buildDialog(this, _parent, mainPnl, DialogUtil.buildButtons(new String[] { "Close" }, this));
        // The height is increased by 25 after the dialog is built, on top of the size buildDialog
        // set.
        setSize(getWidth(), getHeight() + 25);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Close is the only button, so any command that starts with 'C' closes and disposes the
        // dialog.
        if (e.getActionCommand().charAt(0) == 'C') {
            dispose();
        }
    }
}
