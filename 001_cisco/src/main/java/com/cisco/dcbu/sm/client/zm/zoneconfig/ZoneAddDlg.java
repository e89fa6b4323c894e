/*
 * Modal dialog that shows the given items in a Filter panel and lets the user pick one or more to
 * add, with the default button relabelled "Add". The title-only constructor just sets a title. The
 * StringBuffer[] constructor puts a wrapped description above the filter and takes its title from
 * the second buffer. actionPerformed stores a copy of the selection on a command starting with 'A'
 * and closes on any other command. Callers read getSelectedZns, which stays null unless something
 * was added.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Filter;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

@SuppressWarnings("serial")
class ZoneAddDlg extends JDialog implements ActionListener {

    /**
     * Set only by a successful 'A' command, so it is null after a cancel.
     */
    private Object[] _selData;
    private Filter _filterPnl;

    ZoneAddDlg(JFrame frmparent, Object[] zs) {
        this(frmparent, "Select Zone", zs);
    }

    ZoneAddDlg(JFrame frmparent, String title, Object[] zs) {
        super(frmparent, true);

        _filterPnl = new Filter(zs, "Filter", true);

        DialogUtil.buildDialog(this, frmparent, _filterPnl);
        // The default button is relabelled after buildDialog creates it, which requires
        // buildDialog to have set a default button.
        getRootPane().getDefaultButton().setText("Add");

        setTitle(title);
        setResizable(true);
        setModal(true);
    }
    
    /**
     * titleDesc[0] supplies the description and titleDesc[1] the title; both must be present and
     * non-null.
     */
    ZoneAddDlg(JFrame frmparent, StringBuffer[] titleDesc, Object[] zs) {
        super(frmparent, true);
        
        JPanel topPanel = new JPanel(new BorderLayout());
        
        JTextArea explain = new JTextArea();
        explain.setWrapStyleWord(true);
        explain.setEditable(false);
        explain.setLineWrap(true);
        explain.setOpaque(false);
        explain.setFont((Font)UIManager.getDefaults().get("Table.font"));
        explain.setText(titleDesc[0].toString());
        topPanel.add(explain, BorderLayout.NORTH);
        
        
        _filterPnl = new Filter(zs, "Filter", true);
        topPanel.add(_filterPnl, BorderLayout.CENTER);
        
        DialogUtil.buildDialog(this, frmparent, topPanel);
        getRootPane().getDefaultButton().setText("Add");
        
        setTitle(titleDesc[1].toString());
        setResizable(true);
        setModal(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        char cmd = e.getActionCommand().charAt(0);

        switch (cmd) {
        case 'A':
            Object[] ob = _filterPnl.getSelectedValues();
            // An empty selection shows an error and returns without dispose, so the user can pick
            // again.
            if (ob == null || ob.length == 0) {
                Util.errorMessage(ZoneAddDlg.this, "Please select zones.");
                return;
            }
            _selData = new Object[ob.length];
            // The selection is copied into a new array held by the dialog.
            System.arraycopy(ob, 0, _selData, 0, ob.length);
        }
        dispose();
    }

    Object[] getSelectedZns() {
        return _selData;
    }
}
