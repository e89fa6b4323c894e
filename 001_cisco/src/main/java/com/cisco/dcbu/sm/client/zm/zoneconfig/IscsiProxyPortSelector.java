/*
 * A modal dialog that lists iSCSI proxy entries in a two-column table, with the proxy object and a
 * "switch interface" label, and records which rows the user picks. The constructor first builds
 * the table from the supplied list through setIscsiProxyData, then wraps it in a scroll pane and
 * sizes the dialog. actionPerformed copies the selected proxies on Ok and disposes the dialog. The
 * caller reads getSelectedIscsiProxy after the modal dialog returns, and gets null unless Ok was
 * pressed with at least one row selected.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.zm.common.IscsiProxy;
import com.cisco.dcbu.sm.client.zm.common.ZoneDragTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * list all iscsi proxyWWNs for IP/ZoneSet drops.  
 * 
 */

class IscsiProxyPortSelector  extends JDialog  implements ActionListener  {
	
    /**
     * Column 0 holds the IscsiProxy object itself rather than text, which is what actionPerformed
     * casts back on Ok.
     */
    private static String HEADER_PROXY[] = 
        { "WWN", "Interface"};
        
    /**
     * Assigned only by a successful Ok, so it stays null after Cancel or a window close.
     */
    private IscsiProxy[] _selectedProxy;
	
    private ZoneDragTable _eTable;
    private IfIndexIf    _ifIndexIf;
    
    /**
     * Create a Proxy selector
     * @param parent, parent dialog
     * @param data, a list of proxies
     * @param ifIndexIf, mapping of ifIndex to name. 
     */
    IscsiProxyPortSelector (JDialog parent, ArrayList data, IfIndexIf ifIndexIf)  {
        super (parent);
        _ifIndexIf = ifIndexIf;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        
        // Must run before the scroll pane is created, because it is what assigns _eTable.
        setIscsiProxyData(data);
        
        // setUp eTablePane
        JScrollPane scp = new JScrollPane(_eTable);
        scp.setPreferredSize(_eTable.calcPreferredSize());
    
        JPanel pnl = new JPanel(new BorderLayout());
        pnl.add(scp, BorderLayout.CENTER);

        DialogUtil.buildDialog(this, parent, pnl);

        // resize
        if (getHeight() > 600) {
            // Caps the height at 600, where the table will scroll vertically, and widens the
            // dialog by the scrollbar width plus 5 pixels.
            this.setSize(getWidth() + scp.getVerticalScrollBar().getWidth() + 5,
                      600);
        }
        // Gives short lists a minimum height of 150.
        if (getHeight() < 150) {
            this.setSize(getWidth() + 5, 150);
        }
        
		setLocationRelativeTo(parent);
        this.setResizable(true);
        this.setTitle("Select iSCSI Proxy" + 
                ClientController.getInstance().getDialogFabricTitlePostfix()
                );
        this.setModal(true);
    }

    public void actionPerformed (ActionEvent e) {
        // Dispatches on the first character of the command only: 'O' for Ok and 'C' for Cancel.
        char cmd = e.getActionCommand().charAt(0);
        int[] selRows;

        switch (cmd) {
            case 'O': { // Ok
                selRows = _eTable.getSelectedRows();
                // Returning here keeps the dialog open so the user can pick a row.
                if (selRows == null || selRows.length == 0) {
                    Util.errorMessage(this, "Please select a row");
                    return;
                }

                _selectedProxy = new IscsiProxy[selRows.length];
                KTableModel theModel = (KTableModel)_eTable.getModel();
                // Each row's column 0 is the IscsiProxy stored by setIscsiProxyData.
                for (int k = 0; k < selRows.length; k++)
                    _selectedProxy[k] = (IscsiProxy) theModel.getValueAt(selRows[k], 0);
                break;
            }

            // Cancel leaves _selectedProxy untouched and falls through to dispose.
            case 'C': break;
            default:
                // Any other command is ignored and the dialog stays open.
                return;
        }
        dispose();
    }

    public IscsiProxy[] getSelectedIscsiProxy () { return _selectedProxy;} 

    private void setIscsiProxyData(ArrayList data) {

        Array theData = new Array(); 

        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                IscsiProxy init = (IscsiProxy)data.get(i);
                // Entries whose port WWN is missing or not exactly 8 bytes are skipped, so the
                // table can have fewer rows than the input list.
                if (init._pWWN == null || init._pWWN.length != 8)
                    continue;
                Object[] ob = new Object[2];
                ob[0] = init;
                // The label joins the switch found by the proxy's switch address and the interface
                // name from the ifIndex mapping, with one space between them.
                ob[1] = ClientController.getInstance()
                            .findFabricSwitchByIpAddress(init._switchAdd) + " " +
                           _ifIndexIf.ifIndexToName(init._ifIndex);
                theData.addElement(ob);
            }
        }

        KTableModel model = new KTableModel();
        model.setHeaders(HEADER_PROXY); 
        model.setData(theData);
        _eTable = new ZoneDragTable(model, null);
        _eTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    }
}
