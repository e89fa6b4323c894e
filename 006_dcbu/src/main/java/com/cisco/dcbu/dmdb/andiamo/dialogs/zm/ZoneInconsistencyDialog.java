/*
 * A modal dialog that warns about traffic disruption and lists, for each VSAN, the text held in a
 * map of VSAN number to StringBuffer, then records whether the user pressed OK. The constructor
 * fills a read-only text area from the map and builds the OK and Cancel buttons through
 * DialogUtil, with this dialog as their listener. actionPerformed closes the dialog on any button
 * and clears the cancelled flag only for an OK-style command. isCancelled reports that choice once
 * the dialog has closed.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class ZoneInconsistencyDialog extends JDialog implements
        ActionListener {
    private JTextArea cmdInformation;

    /**
     * Starts true, so closing the window any way other than an OK command leaves the dialog
     * reported as cancelled.
     */
    private boolean cancelled = true;

    static ImageIcon IMG_WARN = Util
            .loadIcon("icons/Warn.gif");

    public ZoneInconsistencyDialog(JFrame parent, HashMap inconsitencyMap)
            throws SnmpException {
        super(parent);
        setTitle(Discover.getDeviceName() + " - Discrepancies");
        cmdInformation = new JTextArea();
        cmdInformation.setOpaque(true);
        cmdInformation.setEditable(false);
        cmdInformation.setWrapStyleWord(true);
        JLabel explain = new JLabel(IMG_WARN, SwingConstants.LEFT);
        explain
                .setText("<HTML>Caution: Traffic disruption may occur after pressing OK. Zone configurations on VSANs using <br>unsupported features are cleared. Please review before proceeding. <br><br> </HTML> ");
        // HashMap iteration order is unspecified, so VSANs need not appear in numeric order.
        for (Iterator itr = inconsitencyMap.entrySet().iterator(); itr.hasNext();) {
			Map.Entry obEntry = (Map.Entry)itr.next();
			// Keys must be Integer and values StringBuffer, or these casts fail; a null key fails
			// on unboxing.
			int vsan = (Integer)obEntry.getKey();
			StringBuffer info = (StringBuffer)obEntry.getValue();
			cmdInformation.append("VSAN:"+vsan+"\n");
			// Only the VSAN header gets a newline here, so each info buffer must end with its own
			// line break to keep entries apart.
			cmdInformation.append(info.toString());
		}
        JScrollPane pane = new JScrollPane(cmdInformation);
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(explain, BorderLayout.NORTH);
        mainPanel.add(pane, BorderLayout.CENTER);
        DialogUtil.buildDialog(this, parent, mainPanel, DialogUtil
                .buildButtons(new String[] { "OK", "Cancel" }, this));
        setSize(600, 500);
        setModal(true);
        setResizable(true);
        setLocationRelativeTo(parent);
    }

    public void actionPerformed(ActionEvent e) {

        // Only the first character is checked: "OK" gives 'O' and clears the flag, while "Cancel"
        // gives 'C', matches no case and just disposes.
        switch (e.getActionCommand().charAt(0)) {

        case 'O':
            cancelled = false;
            break;
        }
        dispose();
    }

    boolean isCancelled() {
        return cancelled;
    }
}
