/*
 * Shows and edits a switch's FICON port map as a table, with one row per port that has an
 * interface. get requests six chunks of the port map, and callback joins them into one 1512-byte
 * buffer. buildMap and buildRow then turn each 6-byte entry into a row and record the
 * interface-to-port mapping in FiconPortByIfIndexCache. postProcessing fills the status, type,
 * speed, VSAN, credit, alert, WWN, FCID and name columns with further SNMP fetches for each row's
 * interface. Button commands are handled in doIt, and a Swing timer re-polls link-incident alerts
 * until the parent goes away or dispose stops it.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ficon;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalStatus;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;

/**
 * Keeps the parent's dialog plumbing and replaces its row source with entries decoded from the
 * port-map buffer.
 */
public class EditFiconPortMapTable extends EditFiconPortAttrTable
{
    /**
     * Column positions in each row array; rows have 15 slots but only the first twelve have
     * headers.
     */
    private static final int PORT_NO      = 0;
    private static final int PORT_ADDR    = 1;
    private static final int PORT_IF      = 2;
    private static final int NAME         = 3;
    private static final int OPER         = 4;
    private static final int TYPE         = 5;
    private static final int SPEED        = 6;
    private static final int VSAN         = 7;
    private static final int BBCREDIT     = 8;
    private static final int FCID         = 9;
    private static final int PWWN         = 10;
    private static final int ALERT        = 11;
    /**
     * Column 13 is beyond the twelve headers, so the installed flag travels with the row without
     * being shown.
     */
    private static final int INSTALLED    = 13;

    /**
     * Fires every status poll interval and is handled by actionPerformed; pollAlert stops it once
     * the parent is gone, and so does dispose.
     */
    protected Timer _statusTimer;
     
    /**
     * Enum tables that postProcessing, pollAlert and the swap action use to turn raw integers into
     * display labels.
     */
    MibEnum[] alertEnums  = MibNode.get("cficonLinkIncident").getEnums();
    MibEnum[] typeEnums   = MibNode.get("fcIfOperMode").getEnums();
    MibEnum[] operEnums   = MibNode.get("ifOperStatus").getEnums();

    /**
     * Last assembled map, six chunks of 252 bytes; the show-installed action rebuilds rows from it
     * without fetching again.
     */
    byte[] _portMap;
    static final int INSTALL   = 1;

    //{{{ EditFiconPortMapTable() -
    public EditFiconPortMapTable(final String[] vars, final String[] formVars)
    {
        super(vars, formVars);
    } //}}}

    //{{{ buildTable() -
    protected void buildTable()
    {
        super.buildTable();
        _table.getColumnModel().getColumn(PORT_NO).setCellRenderer(new PortNumRenderer());
        _table.getColumnModel().getColumn(PORT_ADDR).setCellRenderer(new PortAddrRenderer());
        _table.getColumnModel().getColumn(PORT_IF).setCellRenderer(new PortIfRenderer());
        _table.getColumnModel().getColumn(ALERT).setCellRenderer(new AlertRenderer());
        // The interval is in seconds, hence the factor 1000; this table is the listener, so ticks
        // arrive in actionPerformed.
        _statusTimer = new Timer(PhysicalStatus._StatusPollInterval * 1000, this);
	_statusTimer.start();
    } //}}}

    //{{{ buildModel() -
    protected void buildModel()
    {
        super.buildModel();
        // Only the VSAN slot gets a MIB node, so VSAN is the only column tied to a variable for
        // edits.
        final MibNode[] mibNodes = new MibNode[14];
        mibNodes[VSAN]         = MibNode.get("vsanIfVsan");
        _tableModel._mibNodes = mibNodes;
	_tableModel.setIsEditable(true);
    } //}}}

    //{{{ getButtons() -
    protected Array getButtons()
    {
        // VSAN is marked editable before the parent builds its buttons from this list.
        final boolean[] isEditable = _tableModel.getEditable();
	isEditable[VSAN] = true;
        _tableModel.setEditable(isEditable);

        final Array btns = super.getButtons();
        // Each insert goes to index 0, so the final order is Interface..., Swap Ports, Clear
        // Alert, Assign Interface, then the parent's buttons; buildButtons relies on these
        // positions.
        btns.insertElementAt("Assign Interface", 0);
        btns.insertElementAt("Clear Alert", 0);
        btns.insertElementAt("Swap Ports", 0);
        btns.insertElementAt("Interface...", 0);
        return btns;
    } //}}}

    //{{{ buildButtons() -
    protected void buildButtons()
    {
        super.buildButtons();
        // Maps the four new buttons, in the order built by getButtons, to the command characters
        // that doIt tests: Interface... to '3', Swap Ports to 'x', Clear Alert to '1', Assign
        // Interface to '2'.
        _buttons[0].setActionCommand("3");
        _buttons[1].setActionCommand("x");
        _buttons[2].setActionCommand("1");
        _buttons[3].setActionCommand("2");
    } //}}}

    
    //{{{ updateTable() -
    protected void updateTable()
    {
        super.updateTable();
        // Re-evaluates button state after a refresh even when the selection itself did not change.
        valueChanged(null);
    } //}}}


    //{{{ valueChanged() -
    public void valueChanged(final ListSelectionEvent e)
    {
        super.valueChanged(e);
	final int[] rows = _table.getSelectedRows();

        // Swapping needs exactly two selected rows.
        _buttons[1].setEnabled(rows.length == 2);

	if (rows.length > 0) {
	    // The other buttons depend only on the first selected row. Interface... needs an assigned
	    // interface, while Assign Interface is offered only for an unassigned one (ifIndex 0).
	    final boolean zeroIf = _tableModel.getValueAt(rows[0], PORT_IF).toString().equals("0");
	    _buttons[0].setEnabled(!zeroIf);
	    final Object alert = _tableModel.getValueAt(rows[0], ALERT);
	    // Clear Alert is enabled only when the alert cell has text, which postProcessing or
	    // pollAlert set for any incident code other than 1.
	    _buttons[2].setEnabled(alert != null && alert.toString().length() > 0);
	    _buttons[3].setEnabled(zeroIf);
	}
	else {
	    _buttons[0].setEnabled(false);
	    _buttons[2].setEnabled(false);
	    _buttons[3].setEnabled(false);
	}
    } //}}}


    //{{{ AlertRenderer class
    static class AlertRenderer extends BorderCellRenderer
    {
        //{{{ getTableCellRendererComponent() -
        public Component getTableCellRendererComponent(final JTable  table,
                                                       final Object  value,
                                                       final boolean isSelected,
                                                       final boolean hasFocus,
                                                       final int     row,
                                                       final int     column)
        {
	    // A non-empty alert is highlighted in yellow; otherwise the table's own background is
	    // restored, because the renderer instance is reused across cells.
	    if (value != null && value.toString().length() > 0)
		setBackground(Color.yellow);
	    else
		setBackground(table.getBackground());

	    return super.getTableCellRendererComponent(table, value, isSelected,
						       hasFocus, row, column);
        } //}}}
    } //}}}

    //{{{ PortNumRenderer class
    static class PortNumRenderer extends IndexCellRenderer
    {
        //{{{ getLabel() -
        public String getLabel(final int[] index)
        {
            // The port-number cell holds an SnmpOID whose first element is the entry's position in
            // the map.
            return SnmpFiconPort.toString(index[0]);
        } //}}}
    } //}}}

    //{{{ PortAddrRenderer class
    static class PortAddrRenderer extends BorderCellRenderer
    {
        //{{{ setValue() -
        protected void setValue(Object value)
        {
            // A null cell renders as blank; otherwise the stored address byte is formatted as a
            // FICON port.
            setText((value == null)
		    ? "" : SnmpFiconPort.toString(((SnmpInt)value).getValue()));
        } //}}}
    } //}}}


    //{{{ PortIfRenderer class
    static class PortIfRenderer extends BorderCellRenderer
    {
        //{{{ setValue() -
        protected void setValue(Object value)
        {
            // Shows the interface name for the stored ifIndex, resolved through the discovery
            // root.
            setText((value == null)
		    ? "" : Discover.getRoot().ifIndexToName(((SnmpInt)value).getValue()));
        } //}}}
    } //}}}

    //{{{ actionPerformed() -
    public void actionPerformed(final ActionEvent e)
    {
	// Timer ticks only poll alerts and never reach the parent; any exception is dropped, so the
	// timer keeps firing.
	if (e.getSource() == _statusTimer) {
            try {pollAlert();} catch (Exception ex) {}
	    return;
	}
        super.actionPerformed(e);
    } //}}}

    /**
     * Runs a button command identified by its character; characters not handled here go to the
     * parent.
     */
    protected void doIt(final char ch, final ActionEvent e) throws Exception
    {
        final int[] rows = _table.getSelectedRows();

        if (ch == 'x')
	{
	    // Swap Ports: the selection needs exactly two rows, or only an error is shown.
	    if (rows.length != 2) {
                Util.errorMessage(_parent, "Please select two rows");
                return;
	    }
	    
	    // get the port numbers

	    final int port1 =
		((SnmpOID)_tableModel.getValueAt(rows[0], PORT_NO)).getValue()[0];
	    final int port2 =
		((SnmpOID)_tableModel.getValueAt(rows[1], PORT_NO)).getValue()[0];
	    // If the switch-side swap reports failure, the table is left untouched.
	    if (!DmSystem.swapFiconPorts(getPeer(), port1, port2))
		return;

	    // update the table: swap the port addresses

	    final Object temp = _tableModel.getValueAt(rows[0], PORT_ADDR);
	    // Only the address cells are exchanged locally; the interfaces stay with their port
	    // numbers.
	    _tableModel.setValueAt(_tableModel.getValueAt(rows[1], PORT_ADDR), rows[0], PORT_ADDR);
	    _tableModel.setValueAt(temp, rows[1], PORT_ADDR);

	    // poll the status of both interfaces

	    VarBindList vbl = new VarBindList();
	    final VarBindList adminVbl = new VarBindList();
	    final int[] oid = MibNode.get("ifOperStatus").getOid();
	    final int[] adminOid = MibNode.get("ifAdminStatus").getOid();
            // Rows without an interface are skipped, so both lists can hold zero, one or two
            // entries.
            for (int i = 0; i < 2; i++)
	    {
		final SnmpInt ifName = (SnmpInt)_tableModel.getValueAt(rows[i], PORT_IF);
		if (ifName.getValue() == 0)
		    continue;
		vbl.add(oid, ifName.getValue());
		// Each queued set writes 1 to ifAdminStatus for that interface.
		adminVbl.add(adminOid, ifName.getValue(), new SnmpInt(1));
	    }
	    String[] options = {"Yes", "No"};
	    // The preselected answer is "No", and only "Yes" (option 0) sends the admin-status set.
	    if (adminVbl.size() > 0 &&
		JOptionPane.showOptionDialog(
		    getParent(),
		    "Do you want to enable the swap ports ?",
		    getParent().getTitle(),
		    JOptionPane.DEFAULT_OPTION,
		    JOptionPane.QUESTION_MESSAGE,
		    null,
		    options,
		    options[1]) == 0)
	    {
		// 0xA3: SetRequest
		getPeer().set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, adminVbl));
	    }
	    if (vbl.size() == 0)
		return;
	    // Fetches the oper status of the swapped interfaces to refresh the Oper cells.
	    final SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
	    vbl = resp.getVariables();
	    final Array data = _tableModel.getData();
	    // loop over results
	    for (int i = 0, row = 0; i < vbl.size(); i++, row++)
	    {
		// i walks the responses and row walks the two selected rows. An unassigned row steps i
		// back so the same response goes to the next row; for example, with rows[0] unassigned and
		// rows[1] at ifIndex 5, response 0 lands on rows[1].
		final Object cols[] = (Object[])data.elementAt(rows[row]);
		if (cols[PORT_IF].toString().equals("0"))
		    {i--; continue;}
		cols[OPER] = MibEnum.getEnum(operEnums, vbl.intValue(i));
	    }
	}
	else if (ch == '1')
	{
	    // Clear Alert: writes 1 to the incident-clear variable for the first row's interface, then
	    // blanks the alert cell without waiting for the next poll.
	    final int ifIndex = ((SnmpInt)_tableModel.getValueAt(rows[0], PORT_IF)).getValue();
	    final SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
	    pdu.addVar(
                new SnmpOID(MibNode.get("cficonLinkIncidentClear").getOid(), ifIndex),
                new SnmpInt(1));
	    getPeer().set(pdu);
            _tableModel.setValueAt("", rows[0], ALERT);
	    return;
	}
	else if (ch == '2')
	{
	    // Assign Interface: port numbers come from the first element of the row's SnmpOID.
	    final int portNo =
		((SnmpOID)_tableModel.getValueAt(rows[0], 0)).getValue()[0];

            // The logical interface list fills the choice dialog, with its first entry
            // preselected.
            final String[] portList =
		FiconLogicalMenuButton.getLogicalInterfaces(getPeer(), false);

	    final String target =
		(String)JOptionPane.showInputDialog(
		    getParent(),       // parent
		    "New Interface:",  // message
		    "Port # " + SnmpFiconPort.toString(portNo), // title
		    JOptionPane.QUESTION_MESSAGE, // message type
		    null,              // icon
		    portList,          // selection values
		    portList[0]);      // initial selection
	    if (target != null) {
		try {
		    // nameToIfIndex throws IllegalArgumentException for a name it cannot resolve, which
		    // leads to the "bad interface" message below.
		    final SnmpInt ifIndex =
			new SnmpInt(Discover.getRoot().nameToIfIndex(target));
		    final SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		    // Sets the port's interface in the map by port number, then updates the cell and the
		    // cache so the address lookups match.
		    pdu.addVar(
			new SnmpOID(MibNode.get("cficonPortIfIndex").getOid(), portNo),
			ifIndex);
		    getPeer().set(pdu);
		    // set the new value in the display
		    _tableModel.setValueAt(ifIndex, rows[0], PORT_IF);
		    // update the ifIndex <-> port mapping
		    FiconPortByIfIndexCache.getInstance(getPeer()).setFiconPort(
			ifIndex.getValue(),
			((SnmpInt)_tableModel.getValueAt(rows[0], PORT_ADDR)).getValue());
		}
		catch (IllegalArgumentException ex) {
		    Util.errorMessage(_parent, "bad interface: " + target);
		}
	    }
	}
	else if (ch == '3')
	{
            // Interface...: the type taken from the ifIndex picks which dialog opens; types 4 and
            // 10 open their own dialogs, and every other type opens the FC interface view.
            final int ifIndex = ((SnmpInt)_tableModel.getValueAt(rows[0], PORT_IF)).getValue();

	    final int type = IfIndexUtil.getType(ifIndex);
	    if (type == 4) {
		DialogListener.getInstance().dialogAction("Port_Channels");
	    }
	    else if (type == 10) {
		DialogListener.getInstance().dialogAction("FCIP_Interfaces");
	    }
	    else {
		// Collects the ifIndex of every selected row, not just the first one.
		final int[] ifIndeces = new int[rows.length];
                for (int i = 0; i < rows.length; i++) {
                    ifIndeces[i] =
                        ((SnmpInt)_tableModel.getValueAt(rows[i], PORT_IF)).getValue();
                }

		// select the appropriate ports icons before sending the FC
		final PhysicalView view = DeviceManager.getInstance().getView();
		final Array elements = view.getElements();
		// Each Port element is first deselected and then reselected if its index matches a chosen
		// ifIndex, so only the table's selection stays selected in the view.
		for (int i = elements.size() - 1; i >= 0; i--)
		{
		    final PhysicalElement element = (PhysicalElement)elements.elementAt(i);
                    if (element instanceof Port) {
			element.setSelected(false);
			for (int j = 0; j < ifIndeces.length; j++)
			{
			    if (element.getIndex()[0] == ifIndeces[j]) {
				element.setSelected(true);
				break;
			    }
			}
		    }
		}
		// Repaints so the icon selection is visible before the FC dialog opens for
		// view.getSelected().
		view.repaint();

		// launch FC view
		view.dialogAction("FC_Interfaces", view.getSelected());
	    }
	}
	else if (ch == '4') {
	    // Show-installed toggle: a checked box sends 2 and an unchecked box sends 1 to the
	    // show-ports scalar at instance 0.
	    final boolean isInstalled = ((JCheckBox)_formVars[0]).isSelected();
	    final SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
	    pdu.addVar(new SnmpOID(MibNode.get("cficonShowPorts").getOid(), 0),
		       new SnmpInt(isInstalled ? 2 : 1));
            sendPdu(pdu);
	    // re-build our internal state
	    setInstalled(isInstalled);
	    // Clears the rows first because buildMap only appends, then rebuilds from the map kept by
	    // the last callback.
	    _data.clear();
	    buildMap(_portMap, _ShowInstalled);
	    // update table
	    _tableModel.fireTableDataChanged();
	    // adjust height up if short table
	    Dimension d = _scrollPane.getPreferredSize();
	    // Grows a short table to the maximum height and adds 33 to the width before repacking the
	    // dialog.
	    if (d.height < KTable.getMaxHeight())
	    {
		d.height = KTable.getMaxHeight();
		d.width += 33;
		_scrollPane.setPreferredSize(d);
		_parent.repack(this);
	    }
	    setStatus(_data.size() + " row(s)");
	    // Clearing the flag lets the scheduled table update run its normal refresh.
	    _refreshing = false;
	    updateTableLater();
	}
	else {
	    super.doIt(ch, e);
	}
    }
    

    //{{{ get() -
    protected void get(final SnmpPDU pdu, final int[] index)
    {
        // The incoming pdu is not used; a fresh GET asks for the six map chunks at the given
        // index.
        enableButton('R', false);
	VarBindList vbl = new VarBindList(6);
	// 0xA0: GetRequest
	SnmpPDU pdu2 = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
        pdu2.addVar(new SnmpOID(MibNode.get("cficonPortMap1").getOid(), index)); 
        pdu2.addVar(new SnmpOID(MibNode.get("cficonPortMap2").getOid(), index)); 
        pdu2.addVar(new SnmpOID(MibNode.get("cficonPortMap3").getOid(), index)); 
        pdu2.addVar(new SnmpOID(MibNode.get("cficonPortMap4").getOid(), index)); 
        pdu2.addVar(new SnmpOID(MibNode.get("cficonPortMap5").getOid(), index)); 
        pdu2.addVar(new SnmpOID(MibNode.get("cficonPortMap6").getOid(), index)); 
	try {
	    // The wait cursor is set only if sending succeeds. A send failure is only logged, and the
	    // reply path resets the cursor.
	    sendGetPdu(pdu2);
	    _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}
	catch (SnmpException ex) { 
            DefaultLogger._DefLogger.debug(pdu2.getHostAddress() + ": " + ex);
	}
    }//}}}


    //{{{ callback() -
    public void callback(final SnmpSession session,
                         final int         reqid,
                         final SnmpPDU     pdu,
                         final boolean     timedOut)
    {
	// A null parent means the dialog was disposed, so late replies are dropped.
	if (_parent == null)
	    return;

        // On a timeout or error, the status shows how many rows were loaded before it; a dialog
        // appears only for an agent error.
        if (timedOut || pdu.getError() != 0)
	{
	    if (!timedOut)
		Util.errorMessage(_parent, SnmpException.toError(pdu.getError()));

	    final String errMsg = (timedOut) ? "timeout at " : "error at ";
            setErrorStatus(errMsg + _data.size() + " rows");
            _parent.setCursor(Cursor.getDefaultCursor());
            updateTableLater();
	    return;
        }

	// Replies whose first OID falls under the form variable belong to the form, not the port map.
	if (_formVariables != null &&
	    !_formVariables[0].equals("") &&
            SnmpOID.startsWith(pdu.getVariables().get(0).getOid().getValue(),
			   MibNode.get(_formVariables[0]).getOid()))
	{
	    callbackForm(pdu);                 // for form table
	    return;
	}

	// get the 6 variables and assemble into buffer
	_portMap = new byte[1512];
	for (int i = 0; i < 6; i++)
	{
	    final byte[] b = pdu.getVariables().byteValue(i);
	    final int len = b.length > 252 ? 252 : b.length;
	    System.arraycopy(b, 0, _portMap, i * 252, len);
	}
	buildMap(_portMap, _ShowInstalled);

	// Zero rows also satisfies the modulo test. At exactly 35 rows the table is refreshed and
	// enlarged as in the show-installed action.
	if ((_data.size() % 50) == 0) {
	    setStatus(_data.size() + " rows...");
	}
	else if (_data.size() == 35) {
	    _tableModel.fireTableDataChanged();
	    // adjust height up if short table
	    Dimension d = _scrollPane.getPreferredSize();
	    if (d.height < KTable.getMaxHeight())
	    {
		d.height = KTable.getMaxHeight();
		d.width += 33;
		_scrollPane.setPreferredSize(d);
		_parent.repack(this);
	    }
	}
	_parent.setCursor(Cursor.getDefaultCursor());
	setStatus(_data.size() + " row(s)");
	updateTableLater();
	return;
    }//}}}

    /**
     * Decodes 6-byte entries and appends rows to _data without clearing it; the caller must clear
     * when rebuilding.
     */
    void buildMap(final byte[] portMap, boolean showInstalled)
    {
	for (int i = 0; i < portMap.length; i += 6)
	{
            byte[] port = new byte[6];
	    System.arraycopy(portMap, i, port, 0, 6);
	    // Bytes 2 to 5 hold the ifIndex, low byte first. For example, bytes 01 10 00 00 give
	    // 0x00001001, which is 4097.
	    final int ifIndex = ((port[5] & 0xff) << 24) +
                                ((port[4] & 0xff) << 16) +
                                ((port[3] & 0xff) <<  8) +
                                 (port[2] & 0xff);
	    // Byte 0 equal to 1 marks an installed port; any other value counts as not installed.
	    final boolean isInstalled = ((port[0] & 0xff) == 1);
	    // Entries without an interface are always dropped, and uninstalled ones are dropped only
	    // while showInstalled is set.
	    if (ifIndex == 0 || (showInstalled && !isInstalled))
		continue;
	    // The entry's position is its port number, so the 1512-byte map covers ports 0 to 251.
	    Object row[] = buildRow(port, i/6);
	    _data.addElement(row);
	}
    }

    Object[] buildRow(byte[] b, int portNo)
    {
	// Holds 15 slots; columns not set here stay null until postProcessing fills them.
	final Object[] row = new Object[15];

	row[INSTALLED] = new SnmpInt(b[0] & 0xff);
        row[PORT_NO] = new SnmpOID(new int[]{portNo});
	final int portAddr = (b[1] & 0xff);
        row[PORT_ADDR] = new SnmpInt(portAddr);
        row[PORT_IF] = new SnmpInt(((b[5] & 0xff) << 24) +
                          ((b[4] & 0xff) << 16) +
                          ((b[3] & 0xff) << 8) +
                           (b[2] & 0xff));

	// Registers ifIndex to address and address to port number in the per-peer cache while rows are
	// built.
	FiconPortByIfIndexCache.getInstance(getPeer()).setFiconPort(
	    ((SnmpInt)row[PORT_IF]).getValue(), portAddr);
	FiconPortByIfIndexCache.getInstance(getPeer()).setFiconPortNumAddr(
	    portAddr, portNo);

	return row;
    }

    //{{{ postProcessing() -
    protected void postProcessing() throws SnmpException
    {
        // Queries seven variables per assigned interface, in the order of vars, so each row's
        // results sit in a block of seven.
        VarBindList vbl = new VarBindList();
	final String[] vars = {"ifOperStatus",
			       "fcIfOperMode",
			       "ifHighSpeed",
			       "vsanIfVsan",
			       "fcIfOperRxBbCredit",
			       "cficonLinkIncident",
			       "cficonLinkIncidentTime"};
	final int[][] oids = new int[vars.length][];
	for (int i = 0; i < vars.length; i++)
	    oids[i] = MibNode.get(vars[i]).getOid();

        for (int i = 0; i < _tableModel.getRowCount(); i++)
        {
            final SnmpInt ifName = (SnmpInt)_tableModel.getValueAt(i, PORT_IF);
            if (ifName.getValue() == 0)
                continue;
	    for (int j = 0; j < oids.length; j++)
		vbl.add(oids[j], ifName.getValue());
        }
        if (vbl.size() == 0)
            return;
        SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
        vbl = resp.getVariables();
        final Array data = _tableModel.getData();

	// for retrieving port WWN and fcid
	VarBindList flogiVbl = new VarBindList();

	// for retrieving FICON port names
	VarBindList nameVbl = new VarBindList();

	final int[] fcIfNxPortName = MibNode.get("fcIfNxPortName").getOid();
	final int[] cficonPortRunCfgName =
	    MibNode.get("cficonPortRunCfgName").getOid();

        // loop over results
        for (int i = 0, row = 0; i < vbl.size(); i += vars.length, row++)
        {
            // As in the swap action, i steps back by one block when a row has no interface,
            // keeping blocks aligned with rows.
            Object cols[] = (Object[])data.elementAt(row);
            if (cols[PORT_IF].toString().equals("0"))
                {i -= vars.length; continue;}
            cols[OPER] =
		MibEnum.getEnum(operEnums, vbl.intValue(i));
            cols[TYPE] =
		MibEnum.getEnum(typeEnums, vbl.intValue(i + 1));
	    cols[VSAN] = vbl.getVb(i + 3).getVar();
            cols[BBCREDIT] = vbl.getVb(i + 4).getVar();

	    // The VSAN read here indexes the login and name lookups below.
	    final int vsanId = ((SnmpInt)cols[VSAN]).getValue();
	    // A down or unknown port gets speed 0. Otherwise ifHighSpeed is divided by 1000, so 4000
	    // shows as 4 in the "Speed Gb" column.
	    if (cols[OPER] == null || cols[OPER].equals("down"))
                cols[SPEED] = new Integer(0);
            else
	    {	
                cols[SPEED] = new Integer(vbl.intValue(i + 2) / 1000);
                if (cols[TYPE].toString().equals("F")) {
		    // F-mode ports queue a GETNEXT on the port-name table under ifIndex, VSAN and 1; the
		    // returned row supplies the WWN and FCID.
		    final int ifIndex = vbl.getVb(i).getIndex();
		    final int[] flogiIndex = new int[]{ifIndex,
				                       vsanId,
                                                       1};
		    flogiVbl.add(fcIfNxPortName, flogiIndex);
		}
            }

	    // add the index
	    nameVbl.add(cficonPortRunCfgName,
		        new int[]{vsanId,
				  ((SnmpInt)cols[PORT_ADDR]).getValue()});

	    // An incident code of 1 leaves the alert empty; any other code shows its label, " @ " and
	    // the incident time.
	    final int alert = vbl.intValue(i + 5);
	    if (alert == 1)
		cols[ALERT] = null;
	    else {
		cols[ALERT] =
		    MibEnum.getEnum(alertEnums, alert) + " @ " + vbl.stringValue(i + 6);
	    }
        }

	if (flogiVbl.size() > 0)
	{
            resp = SnmpFetch.next(getPeer(), flogiVbl);
            vbl = resp.getVariables();
            // Rows not in F mode are passed over with i held back, matching the order in which
            // login queries were queued.
            for (int i = 0, row = 0; i < vbl.size(); i++, row++)
	    {
		Object cols[] = (Object[])data.elementAt(row);
		if (!cols[TYPE].toString().equals("F"))
		    {i--; continue;}
		cols[PWWN] = new Wwn(((SnmpString)vbl.getVb(i).getVar()).getValue());
		// The index of the returned entry is printed as hex; for example, 66051 becomes "0x10203".
		cols[FCID] = "0x" +
		    Integer.toString(vbl.getVb(i).getIndex(), 16);
	    }
	}

	if (nameVbl.size() > 0)
	{
            resp = SnmpFetch.get(getPeer(), nameVbl);
            vbl = resp.getVariables();
            for (int i = 0, row = 0; i < vbl.size(); i++, row++)
	    {
		Object cols[] = (Object[])data.elementAt(row);
		cols[NAME] = vbl.getVb(i).getVar();
	    }
	}
    } //}}}

    /**
     * Re-reads only the incident code and time for each assigned interface, using the same block
     * pairing as postProcessing.
     */
    void  pollAlert() throws Exception
    {
	// The timer stops itself once the dialog is gone.
	if (_parent == null)
	{
            _statusTimer.stop();
	    return;
	}

	final String[] vars = {"cficonLinkIncident",
			       "cficonLinkIncidentTime"};
        VarBindList vbl = new VarBindList();
	final int[][] oids = new int[vars.length][];
	for (int i = 0; i < vars.length; i++)
	    oids[i] = MibNode.get(vars[i]).getOid();

        for (int i = 0; i < _tableModel.getRowCount(); i++)
        {
            final SnmpInt ifName = (SnmpInt)_tableModel.getValueAt(i, PORT_IF);
            if (ifName.getValue() == 0)
                continue;
	    for (int j = 0; j < oids.length; j++)
		vbl.add(oids[j], ifName.getValue());
        }
        if (vbl.size() == 0)
            return;
        SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
        vbl = resp.getVariables();
        final Array data = _tableModel.getData();

        // loop over results
        for (int i = 0, row = 0; i < vbl.size(); i += vars.length, row++)
        {
            Object cols[] = (Object[])data.elementAt(row);
            if (cols[PORT_IF].toString().equals("0"))
                {i -= vars.length; continue;}
	    final int alert = vbl.intValue(i);
	    if (alert == 1)
		cols[ALERT] = null;
	    else {
		cols[ALERT] =
		    MibEnum.getEnum(alertEnums, alert) + " @ " + vbl.stringValue(i + 1);
	    }
        }
        // All rows are redrawn and the buttons re-evaluated, since a new or cleared alert changes
        // the Clear Alert state.
        _tableModel.fireTableRowsUpdated(0, _tableModel.getRowCount() - 1);
        valueChanged(null);
    } //}}}

    //{{{ dispose() -
    public void dispose()
    {
	// The timer is stopped before the parent's teardown so no poll runs during disposal.
	_statusTimer.stop();
        super.dispose();
    } //}}}
	
    /**
     * Get the DmTableModel.
     * @return the DmTableModel for the port map
     */
    protected DmTableModel buildTableModel()
    {
        // Supplies the model with the port-map headers and the interface-based row index.
        return new EditPortMapModel();
    } //}}}

    //{{{ EditPortMapModel class
    static class EditPortMapModel extends DmTableModel
    {
	/**
	 * Column i maps to mibVars[i - offset]; the first offset columns have no node.
	 */
	public void build(final String[] mibVars, final String[] prefixes, int offset)
	{
	    // set offset came from
	    _offset = offset;

	    // set the MIB variables
	    _mibVars = mibVars;

	    // set the nodes
	    _mibNodes = new MibNode[mibVars.length + offset];
	    _prefixes = prefixes;
	    for (int i = offset; i < _mibNodes.length; i++)
		 _mibNodes[i] = MibNode.get(mibVars[i - offset]);

	    // build the column names
	    final String[] headers = new String[] {
		"#",
		"Address",
		"Interface",
		"Name",
		"Oper",
		"Type",
		"Speed Gb",
		"Vsan",
		"BbCredit",
		"FcId",
		"Port WWN", 
		"Alert",
	    };
	    setHeaders(headers);

	    // All columns start read-only; getButtons later makes VSAN editable.
	    setEditable(new boolean[headers.length]);
	    setData(new Array());
	}

	public int[] getIndex(final int row)
	{
	    // A row's index is its ifIndex from column 2, wrapped as a one-element array.
	    return new int[] {((SnmpInt)getValueAt(row, 2)).getValue()};
	}
    }	
}

// EditFiconPortMapTable
