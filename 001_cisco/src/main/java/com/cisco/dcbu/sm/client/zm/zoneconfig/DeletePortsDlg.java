/*
 * Modal dialog that shows a caller-supplied message in a wrapped, read-only text area and records
 * whether the user confirmed with OK.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.sm.client.ClientController;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

class DeletePortsDlg extends JDialog implements ActionListener {
    
    /**
     * Stays false for any other action, and when the window is closed without one.
     */
    boolean okPressed = false;
    
    public DeletePortsDlg(JDialog parent, String msg) {
        super(parent);
        setTitle("Delete Members " + ClientController.getInstance().getDialogFabricTitlePostfix());
        JPanel main = new JPanel(new BorderLayout());
        JTextArea explain = new JTextArea();
        explain.setWrapStyleWord(true);
        explain.setEditable(false);
        explain.setLineWrap(true);
        explain.setOpaque(false);
        explain.setFont((Font)UIManager.getDefaults().get("Table.font"));
        explain.setText(msg);
        JScrollPane scrPane = new JScrollPane(explain);
        main.setBorder(DialogUtil._Margin);
        main.add("Center", scrPane);
        setLocationRelativeTo(parent);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        DialogUtil.buildDialog(this, parent, main);
        setResizable(true);
        setModal(true);
        // The fixed 300 by 400 size is set last, so it replaces whatever size buildDialog chose.
        setSize(300,400);
    }
    
    public void actionPerformed(ActionEvent e) {
        // Any command starting with 'O' confirms, and every command then closes the dialog.
        switch (e.getActionCommand().charAt(0)) {
             case 'O':
                okPressed = true;
         }
        dispose();
    }
    
    public boolean isOkPressed() {
        return okPressed;
    }
        
}
