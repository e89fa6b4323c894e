/*
 * Wizard page that collects an IP filter name, an IPv4/IPv6 choice and an ordered list of source
 * IP, mask, application and action rows, then checks them before the wizard moves on. The
 * constructor builds the name field, a table backed by a KTableModel whose rows are Object[]
 * arrays, and Add/Remove/Up/Down buttons. valueChanged enables the last three buttons only while
 * rows are selected. actionPerformed edits the shared row Array in place and refreshes the model.
 * doNext stops any open edit, then checks the name, a non-empty list, parsable addresses whose
 * byte length agrees with the IPv6 box, and whether any row permits, before calling
 * super.doNext().
 */
package com.cisco.dcbu.sm.client.gui.tools;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class CreateAcl extends WizardPanel implements ActionListener,ListSelectionListener {

    // columns of interest
    public static final int SOURCE_COL = 0;
    public static final int MASK_COL   = 1;
    public static final int APP_COL    = 2;
    public static final int ACTION_COL = 3;

    public static final int IPV4_Selection = 0;

    // table model
    static final  String[]  HEADERS  = {"Source IP","Source Mask","Application","Action"};
    static final int ANY = -1;
    /**
     * Choices for the Application column's combo editor; entry 0 is the value given to every newly
     * added row.
     */
    static final String[]  TCP_UDP   =
	{"All IP","All TCP","All UDP",
	 "ssh - TCP 22", "telnet - TCP 23", "www - TCP 80", 
	 "wbem-http - TCP 5988", "wbem-https - TCP 5989",
         "snmp - UDP 161",
	 "FCIP - TCP 3225", "iSCSI - TCP 3260"};

    // action
    MibEnum _permit;

    // components
    KTextField _name;
    /**
     * Decides both the wildcard text written into new rows and the address length doNext accepts.
     */
    JCheckBox  _ipV6;
    SnmpKTable _table;
    KTableModel _tableModel;
    /**
     * Built in label order Add, Remove, Up, Down, so index 0 is Add and indexes 1 to 3 follow the
     * table selection.
     */
    JButton[]     _buttons;     

    /**
     * Constructor.
     * 
     * @param wizard the wizard.
     */
    public CreateAcl(JWizard wizard) {
	super("1 of 2: Create IP ACL List",
	      "Enter the host IP address and the application pairs to"
	      +" be filtered on the MDS(s).  If a host and application pair"
	      +" don't match, they will be denied access.  IP addresses can"
	      +" be wildcarded.  The match order is significant.",
	      wizard,
	      IpFilterWizard._Image);

	// create panel
	JPanel center = new JPanel(new BorderLayout());

	// name
	_name = new KTextField(31);
	// Accepts up to 64 characters although the field is sized for 31 columns.
	_name.setMaxLength(64);

	// ipv6
	_ipV6 = new JCheckBox("IPv6");

	// name panel
	JPanel namePanel = DialogUtil.buildPanel(DialogUtil.buildLabels(new String[] {"Name:", null}),
					 new JComponent[] {_name, _ipV6});
	center.add(BorderLayout.NORTH, namePanel);

	// setup table
	_tableModel = new KTableModel();
	// The table starts empty; Add appends each row as an Object[].
	_tableModel.setData(new Array<Object>());
	_tableModel.setHeaders(HEADERS);
	_tableModel.setEditable(new boolean[] {true, true, true, true});

	// table
	_table = new SnmpKTable(_tableModel);
	_table.getSelectionModel().addListSelectionListener(this);

	// set action col to enum column
	MibNode n = MibNode.get("cippfIpFilterAction");
	// Enum index 1 becomes the action of new rows, and doNext compares column 3 against this exact
	// object with ==, not equals.
	_permit = n.getEnums()[1]; // assume permit default
	// Only column 3 gets an enum editor; the null entries leave columns 0 to 2 unchanged.
	_table.addEnumCellEditor(new MibNode[] {null, null, null, n});

	// set default filter stuff
	JComboBox combo = new JComboBox(TCP_UDP);
	combo.setEditable(false);
	// Column 2 is the application column, so its cells are picked from TCP_UDP instead of typed.
	_table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(combo));
	
	// create scroll pane
	JScrollPane sp = new JScrollPane(_table);
	sp.setPreferredSize(new Dimension(200, 120));

	// create buttons
	JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 4));
	_buttons = 
	    DialogUtil.buildButtons(new String[] {"Add", "Remove", "Up", "Down"}, this);
	// Nothing is selected at start, so only Add is enabled here.
	for(int i=0; i<_buttons.length; i++) {
	    buttonPanel.add(_buttons[i]);

	    // disable initial state
	    if(i > 0) {
		_buttons[i].setEnabled(false);
	    }
	}

	// create table panel
	JPanel tp = new JPanel(new BorderLayout());
	tp.add(BorderLayout.CENTER, sp);
	tp.add(BorderLayout.SOUTH, buttonPanel);
	center.add(BorderLayout.CENTER, tp);
	add("Center", center);
    }

    /**
     * List selection listener.
     * 
     * @param e the list selection event.
     */
    public void valueChanged(ListSelectionEvent e) {
	// update the buttons
	boolean isSelected = _table.getSelectedRowCount() > 0;

	// update buttons
	for(int i=1; i<_buttons.length; i++) {
	    // The loop starts at 1 so Add stays enabled whatever the selection.
	    _buttons[i].setEnabled(isSelected);
	}
    }
    
    /**
     * Action handler.
     * 
     * @param e the action event.
     */
    public void actionPerformed(ActionEvent e) {
	Array data = _tableModel.getData();
	
	// stop edit mode
	if(_table.isEditing()) {
	    // Commits a half-typed cell into the model first, so moves and removals act on current
	    // data.
	    _table.editingStopped(null);
	}

	int row;

	 // which button
	switch(((AbstractButton)e.getSource()).getActionCommand().charAt(0)) {
	 case 'A':
	     // add a wildcard entry
	     String wildcardString = (_ipV6.isSelected()) ? "*:*:*:*:*:*:*:*" : "*.*.*.*";
	     // Row holds source and mask (both the same wildcard), "All IP", the default action and a
	     // trailing null beyond the four headers.
	     data.addElement(new Object[]{wildcardString, wildcardString, TCP_UDP[0], _permit, null});
	     _tableModel.fireTableDataChanged();
	     break;

	 case 'R':
	     // remove selecteds - for loop takes care of index change per row
	     int[] selectedRows = _table.getSelectedRows();
	     // Removes from the highest index down; with rows 1 and 3 selected, deleting 3 then 1
	     // keeps index 1 valid, whereas deleting 1 first would shift old row 3 to index 2.
	     for (int i = selectedRows.length - 1; i >= 0; i--) {
		 data.removeElementAt(selectedRows[i]);
	     }
	     
	     // update data
	     _tableModel.fireTableDataChanged();
	     break;
	     
	 case 'D':
	     // move row down
	     row = _table.getSelectedRow();
	     // The last row cannot move down; with 4 rows, row 3 is skipped.
	     if(row != -1 && row < data.size() - 1) {
		 Object tmp = data.elementAt(row+1);
		 data.setElementAt(data.elementAt(row), row+1);
		 data.setElementAt(tmp, row);
		 _tableModel.fireTableDataChanged();
		 // A full data change clears the JTable selection, so the moved row is reselected to allow
		 // repeated clicks.
		 _table.getSelectionModel().setSelectionInterval(row+1, row+1);
	     }
	     break;
	     
	 case 'U':
	     // move row up
	     row = _table.getSelectedRow();
	     // Row 0 cannot move up.
	     if(row != -1 && row > 0) {
		 Object tmp = data.elementAt(row-1);
		 data.setElementAt(data.elementAt(row), row-1);
		 data.setElementAt(tmp, row);
		 _tableModel.fireTableDataChanged();
		 _table.getSelectionModel().setSelectionInterval(row-1, row-1);
	     }
	     break;
	}	
    }

    /**
     * Do next.
     */
    public void doNext() {
	// stop edit mode
	if(_table.isEditing()) {
	    // Validation reads the model, so any open cell edit must be committed first.
	    _table.editingStopped(null);
	}

	// ensure name
	if(_name.getText().trim().length() == 0) {
	    // A name of only spaces counts as empty because of trim().
	    Util.errorMessage(this, "Please enter a filter name");
	}
	else if(_tableModel.getData().size() == 0) {
	    // ensure valid list
	    Util.errorMessage(this, "Please add a rule");
	}
	else {
	    // 2 = IPv6, 1 = IPv4
	    int type = _ipV6.isSelected() ? 2 : 1;
	    // Once false it stays false, but the loop keeps going so a later unparsable row is still
	    // reported first.
	    boolean typeMatched = true;
	    boolean hasPermit = false;
	    for(int i=0; i<_tableModel.getData().size(); i++) {
		Object[] cols = (Object[])_tableModel.getData().elementAt(i);
		if(cols[3] == _permit) {
		    hasPermit = true;
		}

		byte[] b;
		try {
		    String ipAddr = cols[0].toString();
		    b = SnmpIpAddress.parse(ipAddr.replaceAll("\\*", (type == 2) ? "0000" : "0"));
		    // A mismatch is a 16-byte address while IPv4 is chosen, or a 4-byte one while IPv6 is
		    // chosen.
		    if((typeMatched == true) && (((type == 1) && b.length == 16) || ((type == 2) && (b.length == 4)))) {
			typeMatched = false;
		    }

		    ipAddr = cols[1].toString();
		    b = SnmpIpAddress.parse(ipAddr.replaceAll("\\*", (type == 2) ? "ffff" : "255"));
		    if((typeMatched == true) && (((type == 1) && b.length == 16) || ((type == 2) && (b.length == 4)))) {
			typeMatched = false;
		    }
		} catch (Exception e) {
		    DefaultLogger._DefLogger.error(e.getMessage(), e);
		    // Stops at the first bad row and reports it numbered from 1, so index 0 shows as row
		    // 1.
		    Util.errorMessage(this, "Invalid Source IP/Mask in row " + (i+1) + ".");
		    return;
		}
	    }
	    
	    // The type error is raised only after every row parsed without an exception.
	    if(typeMatched == false) {
		Util.errorMessage(this, "Source IP/Mask type does not match.");
		return;
	    }

	    if(hasPermit == false) {
		// "No" is the default choice, and closing the dialog also returns something other than
		// YES_OPTION, so both keep the user on this page.
		if(JOptionPane.showOptionDialog(this,
                                                "This filter has no permits.  Generally your first rule should be a permit followed by denies.\nContinue?",
                                                getWizard().getTitle(),
                                                JOptionPane.YES_NO_OPTION,
                                                JOptionPane.WARNING_MESSAGE,
                                                null,
                                                new String[] {"Yes", "No"},
                                                "No")
                != JOptionPane.YES_OPTION) {
		    return;
		}
	    }
	    
	    // Reached only when the name, rows, address types and permit check have all passed or been
	    // confirmed.
	    super.doNext();
	}
    }
}
