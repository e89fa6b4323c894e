/*
 * Modal dialog that lists, in a sortable table, the end ports of the VSAN's fabric that belong to
 * the VSAN. updateData builds one row per port in _headers column order. When OK is pressed, each
 * selected row is mapped back to an EndPort through the port WWN in column 1, the result is
 * stored, and the dialog closes. getSelRow then gives the chosen ports.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class PortSelector extends JDialog implements ActionListener
{
	/**
	 * Column order that every row built in updateData follows; column 1 must stay the port WWN
	 * because actionPerformed reads it.
	 */
	static final String[] _headers = {"Name", "Port Wwn", "Node Wwn", "Switch Interface"};

	KTable _eTable;
	JScrollPane _eTablePane;
	Vsan _vsan;
	/**
	 * Stays null unless OK is pressed with at least one row selected.
	 */
	EndPort[] _selPorts;
	
	public PortSelector(JFrame parent, Vsan vsan)
	{
		super (parent);
		
		_vsan = vsan;
		
		JPanel tblpanel = new JPanel(new BorderLayout());
		
		// Setup end port table
		KTableModel eModel = new KTableModel();
		// updateData reads _vsan, so the field must be assigned before this line, and the VSAN
		// must not be null.
		eModel.setData(updateData());
		eModel.setHeaders(_headers);
		_eTable = new KTable(eModel);
		_eTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		_eTable.getTableHeader().addMouseListener(new HeaderListener());
		_eTable.setSortable(true);
		_eTablePane = new JScrollPane(_eTable);
		tblpanel.add("Center", _eTablePane);
		
		eModel.fireTableDataChanged();
		_eTablePane.setPreferredSize(_eTable.calcPreferredSize());
		
		this.setLocationRelativeTo(parent);
		
		DialogUtil.buildDialog(this, parent, tblpanel);
		setResizable(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle(_vsan == null ? "" : "Select port in "	+ " /" + _vsan + 
				ClientController.getInstance().getDialogFabricTitlePostfix());
		// Once the dialog is shown, the caller is blocked until dispose() is called, so getSelRow
		// can be read after that.
		setModal(true);
		pack();
	}

	@SuppressWarnings("unchecked")
	Array updateData()
	{
		// Setup initial data
		Array eData = new Array();
		
		// Now publish into it
		EndPort[] ePorts = _vsan.getFabric().getEndPorts();
		int maxp = ePorts.length;
		for (int p=0; p<maxp; p++)
		{
			// Ports outside this VSAN are left out.
			if (ePorts[p].isMemberOfVsan(_vsan))
			{
				// Create element - then add it
				Object[] o = new Object[PortSelector._headers.length];
		
				// Add symbolic name of iscsi or fc port
				if (ePorts[p].isISCSI())
					o[0] = ePorts[p].getSymNodeName();
				else
					o[0] = ePorts[p].getEnclosure();
				
				// Add port info
				o[1] = ePorts[p].getPortWwn();
				
				// Add node wwn
				o[2] = ePorts[p].getNodeWwn();
				
				// get switch peer name
				Switch sw = ePorts[p].getSwitch();
				// With a peer name such as "sw1" and interface "fc1/2", the cell reads "sw1
				// fc1/2"; without a peer it is just the interface name.
				if (null != sw.getPeer())
					o[3] = sw.getPeer() + " " + ePorts[p].getIfIndexName();
				else
					o[3] = ePorts[p].getIfIndexName();
				
				eData.addElement(o);
			}
		}
		return eData;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// Dispatches on the first character of the command: 'C' closes, 'O' confirms, anything
		// else is ignored.
		char cmd = e.getActionCommand().charAt(0);
		
		switch (cmd)
		{
			case 'C':
					dispose();
					break;
			case 'O':
					KTableModel theModel = (KTableModel)_eTable.getModel();
					
					int[] nSelRow = this._eTable.getSelectedRows();
					if ((null == nSelRow) || (nSelRow.length <= 0))
					{
						// With an empty table, nothing is selectable, so it returns without a
						// prompt; in both cases the dialog stays open.
						if (theModel.getData().size() != 0)
						{
							JOptionPane.showMessageDialog(null, "Please select a row");
						}
						return;
					}
					_selPorts = new EndPort[nSelRow.length];
					for (int i = 0; i < nSelRow.length; i++)
					{
						// Column 1 holds the port Wwn, which is the key used to find the EndPort
						// in the fabric.
						Wwn pWwn = (Wwn) theModel.getValueAt(nSelRow[i], 1);
						_selPorts[i] = _vsan.getFabric().findEndPortByWwn(pWwn);
					}
					dispose();
			default:
		}
	}
	
	/**
	 * Returns null when the dialog was cancelled or closed without confirming.
	 */
	public EndPort[] getSelRow()
	{
		return _selPorts;
	}

}
