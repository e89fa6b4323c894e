/*
 * Modal dialog that collects a tag, "Copy" by default, and whether it is prepended or appended to
 * the names when a zone or zoneset is copied. Any button closes it, and only OK clears the
 * cancelled flag. After it closes, callers read isCancelled, shouldAppend and getExtraString.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.mds.zm.AbstractZone;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.sm.client.ClientController;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Dialog to copy zone or zoneset and collect tag options.
 */
class CopyAbstractZone extends JDialog implements ActionListener {

    private FieldPanel _name;
    private RadioButtonPanel _select;
    /**
     * Starts true, so closing the window or pressing Cancel both count as cancelled; only OK sets
     * it to false.
     */
    private boolean _cancelled = true;

    CopyAbstractZone(JFrame parent, AbstractZone zn) {
        super(parent);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Copy " + zn + ClientController.getInstance().getDialogFabricTitlePostfix());
        _name = new FieldPanel(20);
        _name.setText("Copy");
        // Selects the whole default text so typing replaces "Copy" instead of adding to it.
        _name.getField().setSelectionStart(0);
        _name.getField().setSelectionEnd(_name.getText().length());
        _select = new RadioButtonPanel(new String[] {"Prepend", "Append"});
        // Index 0 is Prepend, the default choice.
        _select.setSelected(0);
        JTextArea info = new JTextArea();
        info.setWrapStyleWord(true);
        info.setEditable(false);
        info.setLineWrap(true);
        info.setOpaque(false);
        info.setFont((Font)UIManager.getDefaults().get("Table.font"));
        // A zoneset gets "names." because its members are copied as well; anything else gets ".".
        info.append("Copy " + zn + " by prepending or appending Tag to name" + (zn.isZoneset() ? "s." : "."));
        JPanel mainPnl = new JPanel(new BorderLayout());
        mainPnl.add(info, BorderLayout.NORTH);
        mainPnl.add(DialogUtil.buildPanel(DialogUtil.buildLabels(new String[]{"Tag:", ""}), new JComponent[]{_name, _select}), BorderLayout.CENTER);
        DialogUtil.buildDialog(this, parent, mainPnl, DialogUtil.buildButtons(new String[] {"OK", "Cancel"}, this));
        setModal(true);
        setResizable(true);
        // Adds 30 pixels to the height the built dialog already has.
        setSize(this.getWidth(), this.getHeight()+30);
    }

    public void actionPerformed(ActionEvent e) {
        char cmd = e.getActionCommand().charAt(0);
        // Only the "OK" command starts with 'O'; Cancel keeps the dialog marked as cancelled.
        if(cmd == 'O') {
            _cancelled = false;
        }
        dispose();
    }


    boolean shouldAppend() {
        // Index 1 of the radio panel is Append.
        return (_select.getSelected() == 1);
    }

    String getExtraString() {
        // Returns the tag as typed, which may be empty.
        return _name.getText();
    }

    boolean isCancelled() {
        return _cancelled;
    }
}
