package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Cell editor made of a text field and a menu button. The menu lists the ISLs between the row's
 * switch, found by its peer address, and the switch found by the row's VSAN and domain id.
 */
public class SmISLCellEditor extends DefaultCellEditor
{
	private JMenu _menu;
	private JTable _table;
	private SnmpPeer _peer;
	private JPanel _panel;
	private JTextField _data;
	private int _vsan;
	private int _destDomain;
	private HashMap _peerIslMap;	// Hashtable containing all the src-dest valid ISLs
	private Switch _srcSw;
	private Switch _destSw;
	private MyMenuButton _btn;

	// column positions in the table model
	final static int COL_SNMP_PEER 	= 0;
	final static int COL_VSAN_ID 	= 3;
	final static int COL_DOMAIN_ID	= 4;

	public SmISLCellEditor(JTable table) {
		// The combo box only satisfies the base constructor. The component returned for editing is
		// _panel.
		super(new JComboBox());

		// Editing starts on a single click.
		setClickCountToStart(1);

		_table = table;
		_panel = new JPanel(new BorderLayout());
		_data = new JTextField();
		_data.setBorder(BorderFactory.createLineBorder(Color.black));
		_data.setFont(ChangedCellRenderer.getChangeFont());

		_panel.add(_data, BorderLayout.CENTER);

		_menu = new JMenu();
		_btn = new MyMenuButton(_menu, _data);
		_panel.add(_btn, BorderLayout.EAST);
		_panel.setBorder(null); // remove panel border

		// Retrieve the Valid ISL data from the table model
		_peerIslMap = ((ISLCellIf) _table.getModel()).getPeerISLs();
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.DefaultCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
	 */
	@Override
    public Component getTableCellEditorComponent(
		JTable table,
		Object value,
		boolean isSelected,
		int row,
		int column) {

		_table = table;
		_menu = new JMenu();
		_btn.setEnabled(true);

		// Retrieve the Vsan value and the destination domain id from the table cells
        _vsan = ((Integer)_table.getValueAt(row, _table.convertColumnIndexToView(COL_VSAN_ID))).intValue();
        // The domain cell is parsed by convertDomainIdToInteger. A null or blank value throws
        // NumberFormatException out of this method.
        String domainString = (String)_table.getValueAt(row,  _table.convertColumnIndexToView(COL_DOMAIN_ID));

        // Parse the string to an index value
        _destDomain = convertDomainIdToInteger(domainString);

        // Get the peerIP address so we can get contact the correct switch.
        _peer = (SnmpPeer)_table.getValueAt(row, _table.convertColumnIndexToView(COL_SNMP_PEER));

        // Retrieve the pertinent Switch objects for the destination device in question.
        _srcSw = ClientController.findFabricSwitchByIpAddress(_peer.getAddress());
        _destSw = ClientController.findFabricSwitchByVsanDomainId(_vsan, _destDomain);

		// A null cell value starts the editor with empty text.
		_data.setText(((value == null) ? "" : value.toString()));
		return _panel;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.DefaultCellEditor#getCellEditorValue()
	 */
	@Override
    public Object getCellEditorValue() {
		// The value is the typed text. A menu choice reaches here only after it has been copied
		// into the text field.
		return _data.getText();
	}

    /**
     * Convert a domain id number to an integer.
     *
     * Domain Ids can be an integer or a hex string.
     *
     * @param idStr domain id string
     * @return the domain id as an integer
     */
    public int convertDomainIdToInteger(String idStr) throws NumberFormatException
    {
        // Accepted forms: "12" gives 12, "0x1f" or "0X1F" gives 31, and text holding "(12)" gives
        // 12.
        int value;

        // Null or whitespace-only input is rejected, not treated as zero.
        if(idStr == null || idStr.trim().length() == 0)
        {
            throw new NumberFormatException("Input string is null or empty.");
        }

        // domain, principal switch...
        if(idStr.indexOf('(') >= 0)
        {
            // Only the first '(' and the first ')' are used. If no ')' follows, substring throws
            // StringIndexOutOfBoundsException, not NumberFormatException.
            value = Integer.parseInt(idStr.substring(idStr.indexOf('(') + 1, idStr.indexOf(')')));
        }
        else if(idStr.toLowerCase().startsWith("0x"))
        {
            // This is in HEX and must be converted to an Integer.
            value = Integer.parseInt(idStr.substring(2), 16);
        }
        else
        {
            value = Integer.parseInt(idStr);
        }

        return value;
    }

    /**
     * Button that fills the menu from _peerIslMap on each click and writes the chosen ISL name
     * into the text field.
     */
    class MyMenuButton extends MenuButton
    {
        JTextField _parent;

        public MyMenuButton(JMenu menu, JTextField parent)
        {
        	super(menu);
        	_parent = parent;
        }

		/*
         * (non-Javadoc)
		 * @see com.cisco.dcbu.lib.ui.MenuButton#actionPerformed(java.awt.event.ActionEvent)
		 */
		@Override
        public void actionPerformed(ActionEvent e)
		{
			_menu = new JMenu();

			// Any exception in this block, such as a switch that was not found, is swallowed.
			// Control then goes on to the source check below.
			try {
				String[] names = null;

				// Get the sw and destSw
				String srcKey = String.valueOf(_srcSw.getWwn());
				String destKey = String.valueOf(_destSw.getWwn());
				// The key order is source then destination, so the reverse direction is a
				// different entry.
				String key = srcKey + "_" + destKey;

				ArrayList islList = (ArrayList) _peerIslMap.get(key);
				if(islList != null)
				{
					// Create a string array of IF
					names = new String[islList.size()];

					// Collect the short names of the ISLs between the two switches
					for(int i = 0; i < islList.size(); i++)
						names[i] = ((IslData) islList.get(i)).toStringShort();
				}

				if(names == null || names.length == 0)
				{
					// With no ISLs the button is disabled and no menu is shown.
					this.setEnabled(false);
					return;
				}

				buildMenu(names);
			} catch (Exception ex)  { }


			// Need this test because menu maybe used by table
			if(e.getSource() instanceof JMenuItem)
			{
				// do whatever you want with selected menu
				if(_parent != null) { // just in case
                    String ifName = ((JMenuItem)e.getSource()).getText();

                    // Strip the part starting at '('
                    int offset = ifName.indexOf('(');
                    // Text from the first '(' on is dropped, for example "abc(x)" becomes "abc".
                    ifName = ((offset == -1) ? ifName: ifName.substring(0, offset));

					_parent.setText(ifName);
				}
			} else {  // Must be a button... setup the Menu button...
				// A click on the button itself shows the menu built above.
				super.actionPerformed(e);
			}
		}
    }
}
