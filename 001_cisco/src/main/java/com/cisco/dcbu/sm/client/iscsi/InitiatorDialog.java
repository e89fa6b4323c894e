/*
 * Shows a modal, resizable table of iSCSI initiators (name, IP address, VSAN list, WWN) built from
 * a list of IscsiDevice objects, and remembers the one picked when the user confirms. The
 * constructor fills the table, then sizes the scroll pane from the filled table before building
 * the dialog. actionPerformed stores the chosen row's device and closes the dialog.
 * getSelectedInitiator then returns that device, or null if the user cancelled or selected
 * nothing.
 */
package com.cisco.dcbu.sm.client.iscsi;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

class InitiatorDialog extends JDialog implements ActionListener{
    private static String[] HEADER = {"Name", "IP Address", "VSAN List", "WWN"};
    private KTable _table;
    private IscsiDevice _initiator;

    public InitiatorDialog(JDialog parent, ArrayList data){
    	super(parent);
        KTableModel model = new KTableModel();
        model.setHeaders(HEADER);
        _table = new KTable(model);
        _table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setIscsiData(data);
        _table.calcPreferredSize();

        setTitle("Select ISCSI Initiator"+
        ClientController.getInstance().getDialogFabricTitlePostfix());
        JPanel pnl = new JPanel(new BorderLayout());
        JScrollPane scp = new JScrollPane(_table);
        pnl.add(scp, BorderLayout.CENTER);
        Dimension dm = _table.getPreferredSize();
        // A vertical scrollbar only appears past 400 pixels, so its width is added only then and
        // the height is capped at 400. Otherwise one extra row height is added: a 300x250 table
        // gives 305 by 250+rowHeight+5.
        scp.setPreferredSize(new Dimension(dm.height > 400 ? dm.width + scp.getVerticalScrollBar().getWidth() + 5 : dm.width + 5, dm.height >400 ? 400 : dm.height +_table.getRowHeight() + 5));

        DialogUtil.buildDialog(this, parent, pnl);
        pack();
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(true);
        setModal(true);
    }

    public void actionPerformed(ActionEvent e){
        // Only a command starting with 'O' counts as confirmation. Any other command just closes
        // the dialog and leaves _initiator unchanged.
        if(e.getActionCommand().charAt(0) == 'O'){
            int selRow = _table.getSelectedRow();
            if(selRow >= 0 && selRow < _table.getRowCount())
                _initiator = (IscsiDevice)_table.getValueAt(selRow, 0);
        }
        dispose();
    }

    private void setIscsiData(ArrayList data){
        Array theData = new Array();

        for(int i = 0; i<data.size(); i++){
            Object[] ob = new Object[4];
            IscsiDevice init = (IscsiDevice)data.get(i);
            // Column 0 holds the device object itself so actionPerformed can cast the selected
            // cell straight back to IscsiDevice.
            ob[0] = init;
            ob[1] = init._address;
            ob[2] = SnmpBitmap.toString(init._vsanList);
            // Uses the endpoint's text when one exists, else the dictionary's entry for the port
            // WWN.
            ob[3] = (init._ep != null) ? init._ep.toString() : WwnDictionary.get(init._pWWN);
            theData.addElement(ob);
        }

        ((KTableModel)_table.getModel()).setData(theData);
    }

    IscsiDevice getSelectedInitiator(){
        return _initiator;
    }
}
