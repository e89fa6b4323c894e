/*
 * A modal dialog that lists iSNS hosts next to the switch that reported each one, and lets the
 * user choose one or more. The static getIsnsData bulk-queries the given SNMP peers and returns
 * rows shaped as {host name, Switch}. The constructor displays such an Array unchanged. On Ok,
 * actionPerformed copies column 0 of the selected rows into a String array and disposes the
 * dialog. getSelectedIsnsHosts returns that array, or null when the dialog was cancelled or
 * closed.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.zm.common.ZoneDragTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Dialog listing iSNS hosts to select from.
 * 
 */
class IsnsPortSelector  extends JDialog  implements ActionListener  {
	
    /**
     * Column order matches the rows built by getIsnsData: the host name at index 0 and the Switch
     * at index 1.
     */
    private static String HEADER_ISNS[] = 
        { "iSNS Host", "Switch"};
        
    private ZoneDragTable _eTable;
	/**
	 * Assigned only by a successful Ok, so it stays null otherwise.
	 */
	private String[] _selectedIsns;
	
    IsnsPortSelector (JDialog parent, Array data)  {
        super (parent);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        
        // Must run before the scroll pane is built, because it assigns _eTable.
        setIsnsData(data);
        
        // setUp eTablePane
        JScrollPane scp = new JScrollPane(_eTable);
        scp.setPreferredSize(_eTable.calcPreferredSize());
    
        JPanel pnl = new JPanel(new BorderLayout());
        pnl.add(scp, BorderLayout.CENTER);

        DialogUtil.buildDialog(this, parent, pnl);

        // resize
        if (getHeight() > 600) {
            // Caps the height at 600 and adds the vertical scrollbar width plus 5 pixels to the
            // width. Short lists get at least 150 below.
            this.setSize(getWidth() + scp.getVerticalScrollBar().getWidth() + 5,
                      600);
        }
        if (getHeight() < 150) {
            this.setSize(getWidth() + 5, 150);
        }
        
		setLocationRelativeTo(parent);
        this.setResizable(true);
        this.setTitle("Select iSNS Host" + 
                ClientController.getInstance().getDialogFabricTitlePostfix()
                );
        this.setModal(true);
    }

    public void actionPerformed (ActionEvent e) {
        // Only the first character of the command is checked: 'O' means Ok and 'C' means Cancel.
        char cmd = e.getActionCommand().charAt(0);
        int[] selRows;

        switch (cmd) {
            case 'O': { // Ok
                selRows = _eTable.getSelectedRows();
                // An empty selection shows an error and keeps the dialog open.
                if (selRows == null || selRows.length == 0) {
                    Util.errorMessage(this, "Please select a row");
                    return;
                }

                _selectedIsns = new String[selRows.length];
                KTableModel theModel = (KTableModel)_eTable.getModel();
                // The String cast relies on column 0 holding the host name, as produced by
                // getIsnsData.
                for (int k = 0; k < selRows.length; k++)
                    _selectedIsns[k] = (String) theModel.getValueAt(selRows[k], 0);
                break;
            }

            // Cancel skips the copy and falls through to dispose.
            case 'C': break;
            default:
                // Unrecognised commands leave the dialog open.
                return;
        }
        dispose();
    }

    /**
     * Requests the node-name and node-type columns from all peers in a single bulk call. The loop
     * below reads each PDU's variables as name/type pairs at k and k+1.
     */
    static Array getIsnsData(SnmpPeer peers[]) throws SnmpException {
        Array data = new Array(); 

        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("cIsnsRegIscsiNodeName").getOid());
        vbl.add(MibNode.get("cIsnsRegIscsiNodeType").getOid());

        // One PDU comes back per response, and its address is used to look up the switch that
        // produced it.
        SnmpPDU[] pdus= new SnmpAggregrate().getBulk(peers, vbl);
              
        for (int i = 0; i < pdus.length; i++) {
            VarBindList vbRes = pdus[i].getVariables();
            // This switch becomes column 1 of every row taken from this PDU.
            Switch sw = ClientController.getInstance()
                .findFabricSwitchByIpAddress(pdus[i].getAddress());

            if (vbRes.size() > 0) {
                // Steps by 2 over the name/type pairs. For example, a type whose first byte is
                // 0xC0 is kept, while 0x80 is dropped.
                for (int k = 0; k < vbRes.size(); k += 2) {
                    // node type is an octet string; keep nodes with bit 0x40 of the first byte set
                    if (vbRes.getVb(k+1).getVar().getType() == SnmpVar.STRING &&
                        vbRes.byteValue(k+1).length > 0 &&
                        ((vbRes.byteValue(k+1)[0] & 0x40) != 0))
                        data.addElement(new Object[] { vbRes.stringValue(k), sw});
                }
            }
        } 
        // Rows from all peers are merged into one Array, which is empty when no node qualifies.
        return data;
    }

	public String[] getSelectedIsnsHosts()
	{
		return _selectedIsns;
	}

    /**
     * Uses the given Array as the table data without filtering or copying it.
     */
    private void setIsnsData(Array data) {

        KTableModel model = new KTableModel();
        model.setHeaders(HEADER_ISNS); 
        model.setData(data);
        _eTable = new ZoneDragTable(model, null);
        _eTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    }
}
