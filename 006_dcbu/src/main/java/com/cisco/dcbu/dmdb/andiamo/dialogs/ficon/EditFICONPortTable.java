package com.cisco.dcbu.dmdb.andiamo.dialogs.ficon;

import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DmTable;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.mds.ficon.FiconPortAddrList;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.mds.renderers.FiconPortIfIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.ToolBarSeparator;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableColumnModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.IntHashMap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableColumnModel;

/**
 * Table for editing FICON port block and prohibit settings.
 *
 */
public class EditFICONPortTable extends EditFiconPortAttrTable
{
	static final int[] _cficonVsanUserAlertModeOid = MibNode.get("cficonVsanUserAlertMode").getOid();
	static final int[] _cficonLogicReservedPNOid = MibNode.get("cficonLogicReservedPN").getOid();	

	static final int[] _fcIfActiveVsanUpList2kOID = MibNode.get("fcIfActiveVsanUpList2k").getOid();
	static final int[] _fcIfActiveVsanUpList4kOID = MibNode.get("fcIfActiveVsanUpList4k").getOid();
	static final int[] _portChannelIfIndexOID = MibNode.get("portChannelIfIndex").getOid();
	static final int[] _cfmFcipLinkIfIndexOID = MibNode.get("cfmFcipLinkIfIndex").getOid();
	// number of fixed table columns
	static final int FIXED_COLS = 1;

	// The columns of the main table (non fixed and fixed columns)
	private static final int PORT_NUM = 0;
	private static final int PORT_NAME = 1;
	private static final int BLOCK = 2;
	private static final int PROHIBIT = 3;
	private static final int FIRST_PROHIBIT = 4;

	// The columns of the main table (non fixed columns)
	private static final int PORT_ADDR = 2;
	private static final int PROHIBIT_LIST = 3;

	private static final int WIDTH = 35;

	private int _numAddr = 256;
	/**
	 * Row arrays from buildRow hold 265 slots. Slots 0 to 259 are data: port OID, name, block, raw
	 * prohibit list, then 256 address bits. getChanged reads slot 260 (_numCols) as the row's
	 * changed-cell array, and slot 261 holds the block backup.
	 */
	private int _numCols = _numAddr + 4; // 256 for prohibit matrix + 4 leading columns
	private int BLOCK_Backup ;
	boolean _finished;
	private boolean _installedPortsToggled;
	JLabel _formLabels[];
	KTextField _formComponents[];
	Array _portModeData;
	IntHashMap _trunkPortActiveVSANMap; // map from trunk portIfIndex to upvsanlist4k (an snmpstring)
	FiconPortAddrList _logicalPorts;

	DmTableModel _fixedTableModel;
	SnmpKTable _fixedTable;

	public EditFICONPortTable(String vars[], String formVars[], String prohibitportNode)
	{
		super(vars, formVars);
		// Slot 261 lies just past the changed-cell array at slot 260. It keeps the Block value
		// last fetched or sent, so BlockRenderer can show pending edits.
		this.BLOCK_Backup = (_numCols+1);
		_formLabels = new JLabel[formVars.length]; // we will never show Port Name and Block in formVars //TODO consider valid ports
		_formComponents = new KTextField[formVars.length]; // we will never show Port Name and Block in
														// formVars
	}

	protected void buildTable()
	{
		super.buildTable();
		// Slot 0 stands for the port number, which is the row index and has no node of its own. It
		// reuses the first real node so the slot is not left null.
		_mibNodes[0] = _mibNodes[1];
		_data = new Array(256);// TODO consider valid ports
		// Placeholder rows, one per port address, each holding only its index OID, so both tables
		// have rows before data arrives.
		for (int i = 0; i < 256; i++)
		{
			Object o[] = new Object[6];
			o[0] = new SnmpOID(new int[] { i });
			_data.addElement(o);
		}
		_tableModel.setData(_data);
		_fixedTableModel = new SnmpFICONPortFixedTableModel();
		_fixedTableModel.build("Port Address", _vars, getPrefix());
		_fixedTableModel.setData(_data);

		_fixedTable = new SnmpKTable(_fixedTableModel);
		ListSelectionModel tableListener = _fixedTable.getSelectionModel();
		tableListener.addListSelectionListener(this);
		_fixedTableModel.addTableModelListener(this);
		_table.addPopupMenu();
		((KTableColumnModel)_table.getColumnModel()).setMovingColumnsAllowed(false);
		tableSetup();
	}

	protected void setScrollPane()
	{
		_scrollPane.setViewportView(_table);
		JViewport viewport = new JViewport();
		viewport.setView(_fixedTable);
		viewport.setPreferredSize(_fixedTable.getPreferredSize());
		// The fixed port column sits in the row header, so it stays visible while the prohibit
		// matrix scrolls sideways.
		_scrollPane.setRowHeaderView(viewport);
		_scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, _fixedTable.getTableHeader());
	}

	public void valueChanged(ListSelectionEvent e)
	{
		super.valueChanged(e);

		Object src = e.getSource();

		int fixedSelectedIndex = _fixedTable.getSelectedRow();
		int selectedIndex = _table.getSelectedRow();

		if (src == _fixedTable.getSelectionModel())
		{
			// Setting one table's selection fires this listener for the other table. The equality
			// check stops the two from echoing back and forth.
			if (fixedSelectedIndex != selectedIndex && fixedSelectedIndex != -1)
			{
				_table.setRowSelectionInterval(fixedSelectedIndex, fixedSelectedIndex);
			}
		}
		else
		{
			if (selectedIndex != -1)
			{
				_fixedTable.setRowSelectionInterval(selectedIndex, selectedIndex);
			}
		}
	}

	protected JComponent buildFormComponent(int index)
	{
		if (index == 2 || index == 3)
		{ // PORT or PROHIBIT
			if ( index == 2)
				_formPanel.add(new ToolBarSeparator()); 
			JPanel panel = new JPanel(new BorderLayout());
			_formLabels[index] = new JLabel(index == 2 ? "Port: " : " Prohibit: ");
			_formComponents[index] = new KTextField(index == 2 ? 3 : 20);
			_formComponents[index].addKeyListener(this.new ChangedFieldListener());
			_formComponents[index].setFont(ChangedCellRenderer.getNormalFont());
			_formLabels[index].setFont(ChangedCellRenderer.getNormalFont());
			panel.add(_formLabels[index], BorderLayout.WEST);
			panel.add(_formComponents[index], BorderLayout.EAST);
			return panel;
		}
		else
			return super.buildFormComponent(index);
	}

	protected void sendGetFormPdu(SnmpPDU pdu) throws SnmpException
	{
		// Port and Prohibit are not fetched with the form
		pdu.getVariables().remove(2);
		pdu.getVariables().remove(1);
		getPeer().send(pdu, this);
	}

	protected boolean isFormVariables(SnmpPDU pdu)
	{
		return pdu.getVariables().size() == _formVariables.length - 2; // after
																		// removing
																		// Port
																		// and
																		// Prohibit
																		// Address
	}

	protected void updateFormComponent(int index, SnmpVar v)
	{
		super.updateFormComponent(index, v);
		resetFormVariables();
	}

	protected void formSet() throws Exception
	{
		// There is nothing to send unless the Port or Prohibit field shows the change font.
		if (_formComponents[2].getFont() != ChangedCellRenderer.getChangeFont() &&
			_formComponents[3].getFont() != ChangedCellRenderer.getChangeFont())
		{
			return;
		}
		if (!isKeyCounterValid())
		{
			return;
		}
		if (_formComponents[2].getText().equals(""))
			throw new Exception("Please provide both Port and Prohibit list.");
		int idx[] = getIndex();
		// The prohibit OID index is the table index with the port address appended.
		int index[] = new int[idx.length + 1];
		System.arraycopy(idx, 0, index, 0, idx.length);
		int portAddr;
		String prohibitList;
		try
		{
			portAddr = SnmpFiconPort.parse(_formComponents[2].getText(), true);
			prohibitList = ficonPortListParse(_formComponents[3].getText());
		}
		catch (Exception ex)
		{
			// Hex parse errors are re-thrown with a message the user can act on; other errors pass
			// through.
			if (ex.getMessage().startsWith("bad Hex format"))
			{
				throw new NumberFormatException(
					"Invalid Value Entered for Port (or Prohibit).  Please enter Port Index in Hex.");
			}
			else
				throw ex;
		}
		index[idx.length] = portAddr;
		// SET_REQ_MSG is the SNMP SetRequest tag.
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		// If we are using a file table, we may have to set the file cmd to copy
		// if we have not already done so.
		if (isFileTable())
		{
			// For a file table, command 3 is set before the write and 4 after, as in
			// setChangedCells. If 3 fails, nothing else is written.
			pdu.addVar(new SnmpOID(MibNode.get("cficonCfgFileCmd").getOid(), idx), new SnmpInt(3));
			try
			{
				sendPdu(pdu);
			}
			catch (SnmpException ex)
			{
				DefaultLogger._DefLogger.debug("failed to open file before setting prohibit ports");
				return;// do NOT change anything if the file can not be touched
						// successfully
			}
			pdu.reset();
			pdu.setCommand(SnmpPDU.SET_REQ_MSG);
		}
		// The prohibitList is read in as an array of integers, but we want to
		// set it as an Octet String where each integer is represented as the
		// correct bit
		SnmpBitmap prohibited = new SnmpBitmap(prohibitList, 32);
		DmSystem.serReserveProhibitedBit(prohibited);// set reserved bits
		pdu.addVar(new SnmpOID(MibNode.get(isFileTable() ? "cficonProhibitPortNumbers"
			: "cficonRunCfgProhibitPrtNums").getOid(), index), prohibited);
		sendPdu(pdu);

		if (isFileTable())
		{
			pdu.reset();
			pdu.setCommand(SnmpPDU.SET_REQ_MSG);
			pdu.addVar(new SnmpOID(MibNode.get("cficonCfgFileCmd").getOid(), idx), new SnmpInt(4));
			sendPdu(pdu);
		}
		// Clear the form, then re-read the table and key counter so the view reflects what was
		// written.
		resetFormVariables();
		get();
		getKeyCounter();
	}

	private void resetFormVariables()
	{
		_formComponents[2].setText("");
		_formComponents[3].setText("");
		_formLabels[2].setFont(null);
		_formLabels[3].setFont(null);
		_formComponents[2].setFont(null);
		_formComponents[3].setFont(null);
	}

	// Sorting is off; a header click toggles the whole column instead
	protected void setSortable()
	{
		_table.setSortable(false);
		_table.getTableHeader().addMouseListener(new ColumnHeaderListener());
	}

	class ColumnHeaderListener extends MouseAdapter
	{
		public void mouseClicked(MouseEvent e)
		{
			if (_data.size() == 0)
				return;
			TableColumnModel columnModel = _table.getColumnModel();
			int col = columnModel.getColumnIndexAtX(e.getX()) + 1;
			// Only prohibit columns toggle. The new value is the inverse of row 0's cell.
			if (col >= 3)
			{
				Object o = _tableModel.getValueAt(0, col);
				boolean on = o != null && (Boolean) o;
				for (int i = 0; i < _tableModel.getRowCount(); i++)
				{
					if (_tableModel.isCellActive(i, col))
					{
						_tableModel.setValueAt(on ? Boolean.FALSE : Boolean.TRUE, i, col);
					}
				}
				_table.repaint(_table.getVisibleRect());
			}

		}
	}

	private void tableSetup()
	{
		_fixedTable.setFixedWidth(0, 100);
		_table.setFixedWidth(0, 100);
		_table.setFixedWidth(1, 40);
		// Widths are set before the raw prohibit list column is removed below, so these indices
		// still count that column. View columns 3 up to the last one get WIDTH.
		for (int i = FIRST_PROHIBIT; i <= _tableModel.getColumnCount(); i++)
		{ // prohibited
			_table.setFixedWidth(i - 1, WIDTH);
		}
		_table.setDefaultRenderer(Boolean.class, new ProhibitRenderer());
		_table.getColumnModel().getColumn(1).setCellRenderer(new BlockRenderer());
		_fixedTable.getColumnModel().getColumn(0).setCellRenderer(new PortNumRenderer(getPeer(), _members));

		// hide the raw prohibit list column
		_table.removeColumn(_table.getColumnModel().getColumn(2));
	}

	protected void displayPartial()
	{
		_tableModel.fireTableDataChanged();
		_fixedTableModel.fireTableDataChanged();
		Dimension d = _scrollPane.getPreferredSize();
		// This grows only once: after the first pass the height equals the maximum.
		if (d.height < KTable.getMaxHeight())
		{
			d.height = KTable.getMaxHeight();
			d.width += 33; // 33 is the width of vertical scrollbar
			_scrollPane.setPreferredSize(d);
			_parent.repack(this);
		}
	}

	protected void setInstalled(boolean isInstalled)
	{
		// Make a note of this so we can change the column model when the data
		// is in.
		_ShowInstalled = isInstalled;
		_installedPortsToggled = true;
	}

	private boolean isFileTable()
	{
		// An index of more than two sub-ids means a config file is being edited rather than the
		// running table.
		return getIndex().length > 2;
	}

	protected void preGet()
	{
		// read from live instance: cficonLogicReservedPN
		_logicalPorts = null;
		VarBindList vbl = new VarBindList(1);
		vbl.add(_cficonLogicReservedPNOid, 0);

		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
		try
		{
			// This sends a GetRequest (-96) through set. On any SnmpException _logicalPorts stays
			// null, so buildRow marks no port as logical.
			SnmpPDU resp = getPeer().set(pdu);
			SnmpString localPorts = (SnmpString) resp.getVariables().get(0).getVar();
			// save as allowed host ports
			_logicalPorts = new FiconPortAddrList(localPorts.getValue());
		}
		catch (SnmpException ex)
		{
		}
		
		getKeyCounter();
	}

	protected void get()
	{
		// With _finished false, getColumnCount reports the header count while rows arrive.
		// Clearing the map makes getUpVSANCache rebuild it for this fetch.
		_finished = false;
		_portModeData = new Array();
		_trunkPortActiveVSANMap=null;
		// Before we get the actual data, make sure the proxy file var is
		// refreshed from probe
		if (isFileTable())
		{
			try
			{
				// If the file cannot be prepared, the error is shown and the fetch is skipped
				// entirely.
				fileCmd(getPeer(), getIndex(), 3);
			}
			catch (SnmpException ex)
			{
				Util.errorMessage(getParent(), ex.getMessage());
				return;
			}
		}
		super.get();
	}

	class BlockRenderer extends BorderCellRenderer
	{
		BlockRenderer()
		{
			setHorizontalAlignment(CENTER);
		}

		protected void setValue(Object value)
		{
			setBackground((value != null && (Boolean) value) ? Color.red : Color.white);
			setText((value != null && (Boolean) value) ? "B" : "");
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
		{
			Component o = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			if (value != null)
			{ // Changed
				Object[] cols = (Object[]) _data.elementAt(row);
				// check for cell change
				boolean isNewDisabled = !((Boolean) value) && ((Boolean) cols[BLOCK_Backup]);
				boolean isNewEnabled = ((Boolean) value) && !((Boolean) cols[BLOCK_Backup]);
				if (isNewDisabled || isNewEnabled)
					setBackground(Color.yellow);
				o.setFont( isNewEnabled ? ChangedCellRenderer.getChangeFont() :ChangedCellRenderer.getNormalFont());
			}
			return o;
		}
	}

	class ProhibitRenderer extends BorderCellRenderer
	{
		ProhibitRenderer()
		{
			setHorizontalAlignment(CENTER);
		}

		protected void setValue(Object value)
		{
			setBackground((value != null && (Boolean) value) ? Color.red : Color.white);
			setText((value != null && (Boolean) value) ? _ProhibitChar : _AllowChar);
		}

		// set the port pair tooltip, blank inactive cells and mark changed cells
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
		{
			String hdrs[] = _tableModel.getHeaders();
			if (hdrs.length > (FIRST_PROHIBIT + row) && hdrs.length > (column + FIXED_COLS))
			{
				String columnName = _tableModel.getColumnName(column + FIXED_COLS);
				int rowIndex[] = _tableModel.getIndex(row);
				String rowName = SnmpFiconPort.toString(rowIndex[rowIndex.length - 1]);
				setToolTipText(rowName + "/" + columnName);
			}
			Component o = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Inactive cells, for E, TE or logical ports, show blank on the table background.
			if (!_tableModel.isCellActive(row, column + FIXED_COLS))
			{
				setBackground(table.getBackground());
				setText("");
			}
			if (value != null)
			{ // Changed
				Object[] cols = (Object[]) _data.elementAt(row);
				byte prohibited[] = ((SnmpString) cols[PROHIBIT]).getValue();
				// Maps the view column to the row of the port it stands for, then compares with
				// that port's bit in this row's fetched bitmap. Differences turn yellow.
				int col = column - FIRST_PROHIBIT + 2;
				if ( col < _data.size()) {
					int rowIndex[] = _tableModel.getIndex(col);
					
					// check for cell change
					boolean isNewDisabled = !((Boolean) value) && SnmpString.getBitBase0(prohibited, rowIndex[rowIndex.length - 1]);
					boolean isNewEnabled = ((Boolean) value) && !SnmpString.getBitBase0(prohibited, rowIndex[rowIndex.length - 1]);
					if ( isNewDisabled || isNewEnabled) {
						setBackground(Color.yellow);
						setForeground(Color.black);
					}
					o.setFont( isNewEnabled ? ChangedCellRenderer.getChangeFont() : ChangedCellRenderer.getNormalFont());
				}
			}
			return o;
		}
	}

	// Build a row: port, name, block, prohibit list and one column per
	// prohibited port
	protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo)
	{
		Object cols[] = new Object[_numCols + FIRST_PROHIBIT + 1];
		int i;

		cols[PORT_NUM] = new SnmpOID(responseOid, _prefixLen, responseOid.length - _prefixLen);
		VarBindList vbl = pdu.getVariables();
		cols[PORT_NAME] = MibVariableFormat.cficonPortName(vbl.getVb(0).getVar());
		// PORT_ADDR and BLOCK are both slot 2. The Block flag is stored there and also copied into
		// the backup slot.
		cols[PORT_ADDR] = cols[BLOCK_Backup] = ((vbl.intValue(1) == 1) ? Boolean.TRUE : Boolean.FALSE);
		cols[PROHIBIT_LIST] = vbl.getVb(2).getVar();
		byte prohibited[] = vbl.byteValue(2);
		for (i = 0; i < _numAddr; i++)
		{
			if ((i + FIRST_PROHIBIT) < cols.length)
			{
				// When installed ports are shown, columns map to fetched rows rather than to
				// addresses. They start false here, and postProcessing fills them once all rows
				// are in.
				cols[i + FIRST_PROHIBIT] = _ShowInstalled ? Boolean.FALSE : (SnmpString.getBitBase0(prohibited, i)
					? Boolean.TRUE : Boolean.FALSE);
			}
		}

		// for big prohibit list, this table could be very big,
		// so replace as many leaf vars as we can with null objects
		// this is done after the prohibit list has been turned into columns.
		for (i = 0; i < vbl.size(); i++)
		{
			vbl.getVb(i).setVar(null);
		}

		// Figure out what mode this port is in:
		// 0 normal, 1 E port, 2 TE port, 3 logical
		int mode = 0; // default the port to a normal state...no trunking
		int index = ((SnmpOID) cols[PORT_NUM]).getValue()[1];
		PhysicalView view = DeviceManager.getInstance().getView();

		Array list = FiconPortByIfIndexCache.getInstance(getPeer()).getFiconIfIndexByPortAddr(index);
		// When several interfaces share the address, the last one in the list sets the mode.
		if (list != null)
		{
			for (int j = 0; j < list.size(); j++)
			{
				int ifIndex = ((Integer) list.elementAt(j)).intValue();
				if(ifIndex != -1) {
					// Interfaces of type 4 or 10 take their mode from the up-VSAN cache alone.
					// Other interfaces must be E or TE ports in the view.
					if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.PCHANNEL_TYPE || IfIndexUtil.getType(ifIndex) == IfIndexUtil.FCIP_TYPE) {
						getUpVSANCache();
						mode = isTrunkingInThisVsan(ifIndex) ? 2 : 0;
					} else {
						Port e = (Port) view.find(Port.class, ifIndex);
						if (e != null)
						{
							if (e._isEPort || e._isTEPort)
							{
								getUpVSANCache(); // make sure vsan up cache has been initially built
								mode = isTrunkingInThisVsan(ifIndex) ? e._isEPort ? 1 : 2 : 0;
							}
						}
					}
				}
			}
		}

		// A port is marked logical only when it is not trunking in this VSAN.
		if (mode == 0 && _logicalPorts != null && _logicalPorts.isOn(index))
		{
			mode = 3;
		}

		
		// _portModeData gets one mode per row, in row order. isCellActive and PortNumRenderer
		// index it by row, so it must stay aligned with _data.
		_portModeData.addElement(new Integer(mode));

		return cols;
	}
	
	// return true if this trunk port is also trunking in this vsan
	private boolean isTrunkingInThisVsan(int trunkPort) {
		if (_trunkPortActiveVSANMap != null) {
			SnmpString upVsanList = 
				(SnmpString)_trunkPortActiveVSANMap.get(trunkPort);
			if (upVsanList != null) {
				// The first table index is the VSAN id, and its bit in the port's up list decides.
				// Any error reading the bit counts as not trunking.
				int thisVsan = getIndex()[0];
				try {
					return SnmpString.getBitBase0(upVsanList.getValue(),thisVsan);
				} catch (Exception ex) {
					return false;
				}
			} 
			else {
				//trunkPort has just come up in this vsan, do nothing so far.
				return false;
			}
		} else {
			return false; //do nothing when cache is not ready.
		}
	}
	
	// build a cache that tells for every trunk port which vsans are up in that port
	// build only once per EditFiconPortTable instance
	private void getUpVSANCache() {
		// get clears the map, so this runs at most once per fetch. All trunk ports are read in one
		// request.
		if (_trunkPortActiveVSANMap != null)
			return;
		_trunkPortActiveVSANMap = new IntHashMap();
		VarBindList trunkVbl = new VarBindList();
		PhysicalView view = DeviceManager.getInstance().getView();
		Array elements = view.getElements();
		for (int i = elements.size() - 1; i >= 0; i--)
		{
			PhysicalElement e = (PhysicalElement) elements.elementAt(i);
			if (e instanceof Port)
			{
				Port p = (Port) e;
				if (p._isEPort || p._isTEPort)
				{
					// The 2k and 4k variables are added as a pair per port, in that order. The
					// response loop reads two at a time and relies on this order.
					trunkVbl.add(_fcIfActiveVsanUpList2kOID,(e.getIndex())[0]);
					trunkVbl.add(_fcIfActiveVsanUpList4kOID,(e.getIndex())[0]);
				}
			}
		}
		
		//Consider FCIP and Port-channel
		//Port-channel first
		VarBindList vbl = new VarBindList();
		vbl.add(new SnmpVarBind(new SnmpOID(_portChannelIfIndexOID)));
		try {
			SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
			for ( int i=0;i<resp.getVariables().size();i++) {
				// Each returned value is used as an ifIndex. A failed bulk read just leaves those
				// ports out.
				trunkVbl.add(_fcIfActiveVsanUpList2kOID,((SnmpInt) resp.getVar(i)).getValue());
				trunkVbl.add(_fcIfActiveVsanUpList4kOID,((SnmpInt) resp.getVar(i)).getValue());
			}
		}
		catch (Exception ex) {}
		
		// Now FCIP
		vbl = new VarBindList();
		vbl.add(new SnmpVarBind(new SnmpOID(_cfmFcipLinkIfIndexOID)));
		try {
			SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
			for ( int i=0;i<resp.getVariables().size();i++) {
				trunkVbl.add(_fcIfActiveVsanUpList2kOID,((SnmpInt) resp.getVar(i)).getValue());
				trunkVbl.add(_fcIfActiveVsanUpList4kOID,((SnmpInt) resp.getVar(i)).getValue());
			}
		}
		catch (Exception ex) {}
		
		// now perform one snmp get to get all upvsanlist 
		// as SnmpStrings.
		try {
			// Ports not stored in the map, for instance after a failed get, count as not trunking.
			SnmpPDU resp = SnmpFetch.get(getPeer(), trunkVbl, 8);
			trunkVbl = resp.getVariables();
			// For each pair, get un-trunking vsanlist, store into hashmap
			for ( int i=0;i<resp.getVariables().size();i+=2) {
				int[] oid= resp.getVariables().get(i).getOid().getValue();
				// The port's ifIndex is the last sub-id of the returned OID.
				int trunkPort = oid[oid.length-1];
				
				SnmpString v2k = (SnmpString)(trunkVbl.get(i).getVar());//2k upvsanlist
				SnmpString v4k = (SnmpString)(trunkVbl.get(i+1).getVar());//4k upvsanlist
				//parse them in a PortInterfaceUtil, and get a un-trunking vsanlist out of it
				SnmpString upVsanList = PortInterfaceUtil.getInstance(1).getVsan(v2k,v4k,true);
				_trunkPortActiveVSANMap.put(trunkPort,upVsanList);//we only use un-trunking vsans
			}
		}
		catch (Exception ex) {}			
	}

	protected void postProcessing() throws SnmpException
	{
		int index[] = getIndex();
		if (index.length > 2) // this is a file edit, so we need to set the proxy data to live
		{
			fileCmd(getPeer(), getIndex(), 4);
		}
		if (_ShowInstalled)
		{ // Add prohibit bits to the columns.
			// These columns are filled only after every row is in, because findProhibitColumn
			// searches all rows.
			for (int row = 0; row < _data.size(); row++)
			{
				Object[] cols = (Object[]) _data.elementAt(row);
				byte prohibited[] = ((SnmpString) cols[PROHIBIT]).getValue();
				setProhibitColumns(cols, prohibited);
			}
		}
		// From here on, getColumnCount switches to the data-based count.
		_finished = true;
		if (_installedPortsToggled)
		{
			// Toggling installed ports changes the headers. The structure is therefore rebuilt,
			// and tableSetup reapplies widths, renderers and the hidden column.
			_tableModel.fireTableStructureChanged();
			_fixedTableModel.fireTableStructureChanged();
			tableSetup();
			_installedPortsToggled = false;
		}
	}

	public static void fileCmd(SnmpPeer peer, int[] index, int op) throws SnmpException
	{
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		pdu.addVar(new SnmpOID(MibNode.get("cficonCfgFileCmd").getOid(), index), new SnmpInt(op));
		pdu.setIgnoreSetCount(true);
		peer.set(pdu);
	}

	// build an array of int representing a list of emulator port addresses to
	// get.
	// since there is no fc row to emulator row index list, we have to
	// build such a list in order to be able to get selected emulator ports
	public static int[] getFetchFiconPortList(int portAddr, String prohibitList)
	{
		// Tokens are decimal. For portAddr 7 and "1-3,5" the result is [7, 1, 2, 3, 5]. A token
		// that fails to parse ends the loop silently, keeping the ports parsed before it.
		StringTokenizer st = new StringTokenizer(prohibitList, ",-", true);
		Array portList = new Array();
		boolean thru = false;
		int start = -1;
		int port;
		try
		{
			while (st.hasMoreTokens())
			{
				String t = st.nextToken();
				if (t.charAt(0) == ',' || t.charAt(0) == '-')
				{
					thru = t.charAt(0) == '-';
					continue;
				}
				port = Integer.parseInt(t);
				if (thru && start != -1)
				{ //   1-3,5
					for (int i = start; i < port; i++)
						portList.addElement(new Integer(i));
				}
				portList.addElement(new Integer(port));
				thru = false;
				start = port + 1;
			}
		}
		catch (Exception ex)
		{
		}
		int ports[] = new int[portList.size() + 1];
		ports[0] = portAddr;
		for (int i = 1; i < ports.length; i++)
		{
			ports[i] = ((Integer) portList.elementAt(i - 1)).intValue();
		}

		return ports;
	}

	// convert a list of hex port addresses and ranges into decimal,
	// keeping the separators.
	public static String ficonPortListParse(String prohibitList) throws Exception
	{
		// For example, "0A-0C,10" becomes "10-12,16". Separators are copied as they are, an empty
		// list gives an empty string, and a parse error is passed to the caller.
		StringTokenizer st = new StringTokenizer(prohibitList, ",-", true);
		StringBuffer sb = new StringBuffer();
		while (st.hasMoreTokens())
		{
			String t = st.nextToken();
			if (t.charAt(0) == ',' || t.charAt(0) == '-')
			{
				sb.append(t);
			}
			else
			{
				sb.append(Integer.toString(SnmpFiconPort.parse(t, true)));
			}
		}

		return sb.toString();
	}

	int findProhibitColumn(int portId)
	{
		// Returns the row whose port address (the last index sub-id) is portId, or -1. That row
		// number is also the port's offset among the prohibit columns. Each call scans every row.
		for (int i = 0; i < _data.size(); i++)
		{
			int[] rowIndex = _tableModel.getIndex(i);
			if (portId == rowIndex[rowIndex.length - 1])
			{
				return i;
			}
		}
		return -1;
	}

	void setProhibitColumns(Object[] cols, byte[] prohibited)
	{
		// This only ever sets TRUE, so the columns must already be FALSE; buildRow sees to that
		// when installed ports are shown.
		for (int i = 0; i < _numAddr; i++)
		{
			if ((i + FIRST_PROHIBIT) < cols.length)
			{
				if (SnmpString.getBitBase0(prohibited, i))
				{
					int prohibitPort = findProhibitColumn(i);
					if (prohibitPort != -1)
						cols[prohibitPort + FIRST_PROHIBIT] = Boolean.TRUE;
				}
			}
		}
	}

	void fetchSetProhibitList(int[] tableIndex, int[] portList) throws SnmpException
	{
		// GET_REQ_MSG is the SNMP GetRequest tag, with one null var per port. Responses are matched
		// to ports by position, and ports without a row are skipped.
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
		int[] index = new int[tableIndex.length + 1];
		System.arraycopy(tableIndex, 0, index, 0, tableIndex.length);
		for (int i = 0; i < portList.length; i++)
		{
			index[index.length - 1] = portList[i];
			pdu.addNull(new SnmpOID(_mibNodes[PROHIBIT_LIST].getOid(), index));
		}
		SnmpPDU resp = getPeer().send(pdu);
		VarBindList vbl = resp.getVariables();

		for (int i = 0; i < vbl.size(); i++)
		{ // get the Prohibit Lists
			int row = findProhibitColumn(portList[i]);
			if (row != -1)
			{
				Object[] cols = (Object[]) _data.elementAt(row); // Object[0] is
																	// the port
																	// address
				cols[PROHIBIT_LIST] = vbl.getVb(i).getVar(); // PROHIBIT_LIST is
																// what snmp will
																// interpret
				byte prohibited[] = vbl.byteValue(i);
				setProhibitColumns(cols, prohibited); // PROHIBIT is the column
														// data

			}
		}
	}

	protected void set() throws Exception
	{
		if ( !isKeyCounterValid())
		{
			return;
		}
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
		// fetch cficonVsanUserAlertMode
		int vsan = getIndex()[0];
		// Reads cficonVsanUserAlertMode for this VSAN before any write; index 0 is the VSAN id.
		pdu.addVar(new SnmpOID(_cficonVsanUserAlertModeOid, vsan));
		getPeer().set(pdu);

		SnmpPDU resp = getPeer().send(pdu);
		if (resp == null)
		{
			return;
		}
		boolean isUserModeEnabled = (resp.getVariables().intValue(0) == 1);
		if ( isUserModeEnabled)
		{
			// Any answer but Yes, including closing the dialog, cancels the write.
			if (0 != (JOptionPane.showConfirmDialog(getParent(),
				"User Alert Mode is enabled.\nContinue?", _parent.getTitle(), JOptionPane.YES_NO_OPTION))) 
			{
				return; //cancel if user don't want to
			}
		}
		
		super.set();
		getKeyCounter();
	}
	
	class SnmpFICONPortFixedTableModel extends DmTableModel
	{
		public int getColumnCount()
		{
			return FIXED_COLS;
		}
	}

	protected DmTableModel buildTableModel()
	{
		return new SnmpFICONPortTableModel(getIndex(), getPeer());
	}

	class SnmpFICONPortTableModel extends DmTableModel
	{
		private int _fileIndex[] = null;
		SnmpPeer _peer;

		SnmpFICONPortTableModel(int index[], SnmpPeer peer)
		{
			this._fileIndex = index;
			this._peer = peer;

		}

		public void setFileIndex(int[] index)
		{
			this._fileIndex = index;
		}

		public int getColumnCount()
		{
			if (_finished == false)
			{ // Before finished retrieving data, we return number of headers
				// minus one for oid columns
				return getHeaders().length - FIXED_COLS;
			}
			// Once data is in, there is one prohibit column per fetched row. With 256 rows this
			// gives 4 + 256 - 1 = 259, the same count as during the fetch.
			return FIRST_PROHIBIT + _data.size() - 1;
		}

		public String getColumnName(int col)
		{
			col = col + 1;// addition of 1 to skip the port number column

			if (_ShowInstalled && col >= FIRST_PROHIBIT)
			{
				int rowNo = col - FIRST_PROHIBIT;
				if (rowNo < _data.size())
				{
					int[] rowIndex = _tableModel.getIndex(rowNo);
					return SnmpFiconPort.toString(rowIndex[rowIndex.length - 1]);
				}
			}
			String hdrs[] = getHeaders();
			if (col < hdrs.length)
				return hdrs[col];
			else
				return "";
		}

		public int[] getIndex(int row)
		{
			// Column -1 becomes data slot 0, the row's index OID.
			return ((SnmpOID) getValueAt(row, -1)).getValue();
		}

		public Object getValueAt(int row, int col)
		{
			try
			{
				col++;
				return super.getValueAt(row, col);
			}
			catch (Exception ex)
			{
				// Any failed read, including an index out of range, yields a one-element OID
				// instead of null or an exception.
				return new SnmpOID(new int[] { 0 });
			}
		}

		public void setValueAt(Object aValue, int row, int col)
		{

			if (col >= PROHIBIT)
			{
				int column = 0;
				try{
					column = col + FIXED_COLS;
				}catch (Exception ex){
					DefaultLogger._DefLogger.debug("setValuAt...  " + row + "/" + col);
				}

				super.setValueAt(aValue, row, column);
				
				// set the mirrored cell as well
				int toSetRow = col - FIRST_PROHIBIT + FIXED_COLS;
				int toSetCol = row + FIRST_PROHIBIT - FIXED_COLS;
				super.setValueAt(aValue, toSetRow, toSetCol+FIXED_COLS);
			}
			else
			{
				col++;
				super.setValueAt(aValue, row, col);
			}
		}

		protected void assignCellValueSameClass(Object aValue, int row, int col, Object[] values)
		{
			super.assignCellValueSameClass(aValue, row, col, values);

		}

		public Class getColumnClass(int r, int c)
		{

			c--;// subtract 1 in order to get back correct column (one column
				// removed for fixed table in super class)
			Object o = getValueAt(r, c);
			if (o == null)
				return String.class;
			else
				return o.getClass();
		}

		/**
		 * Builds the headers and editable flags. Offset is used to skip the
		 * index part in each row.
		 */
		public void build(String[] mibVars, String prefix[], int offset)
		{
			_offset = offset;
			_mibVars = mibVars;

			// The FC addresses are arranged starting at 0x00
			// Fill in the headers and editable booleans
			String headers[] = new String[_numCols];
			boolean editable[] = new boolean[headers.length - 1];
			// headers[0] is left null. headers is indexed by data slot and editable by model
			// column, and the two differ by one.
			headers[1] = "Name";
			editable[PORT_NAME - FIXED_COLS] = true;// REMEMBER to count that decrement int
										// getColumnClass and getValueAt!
			headers[2] = "Block";
			editable[BLOCK - FIXED_COLS] = true;
			editable[PROHIBIT] = true;
			for (int i = FIRST_PROHIBIT; i < headers.length; i++)
			{
				// Address columns are labelled with the port address string. setChangedCells and
				// isCellActive parse the address back from this label.
				headers[i] = SnmpFiconPort.toString(i - FIRST_PROHIBIT);
				editable[i - FIXED_COLS] = true;
			}
			setHeaders(headers);
			setEditable(editable);
			_isEditable = true;
			// Port num is the index so we don't need an mib node for it
			_mibNodes = new MibNode[mibVars.length + 1];
			for (int i = 1; i < _mibNodes.length; i++)
			{
				_mibNodes[i] = MibNode.get(mibVars[i - 1]);
			}
			setData(new Array());
		}

		public SnmpPDU setChangedCells() throws Exception
		{
			Array cells = getChanged();
			if (cells == null)
			{
				return null; //no change, do nothing
			}
			// First translate changes to PROHIBIT_LIST
			for (int i = 0; i < cells.size(); i++)
			{
				Cell cell = (Cell) cells.elementAt(i);
				// A prohibited/allowed cell.
				if (cell._col >= FIRST_PROHIBIT)
				{
					SnmpString s = (SnmpString) getValueAt(cell._row, PROHIBIT_LIST - FIXED_COLS);
					byte[] prohibited = s.getValue();

					// translate change to a PROHIBIT_LIST element
					int Column = cell._col - FIXED_COLS;// for getValueAt
					boolean on = ((Boolean) getValueAt(cell._row, Column)).booleanValue();
					int addr = SnmpFiconPort.parse(_tableModel.getColumnName(Column), true);
					if (on)
					{ // Set One to Zero Based Bit
						SnmpString.setBitBase0(prohibited, addr);
					}
					else
						SnmpString.clearBitBase0(prohibited, addr);

					// Mark it changed so it changes again next time and they
					// fall to the next line
					markUndo(cell._row, PROHIBIT, prohibited);
				}
				if(cell._col == PORT_ADDR) {//block cases
					Object[] cols = (Object[]) _data.elementAt(cell._row);
					// Accepting a Block change moves the backup along, so BlockRenderer stops
					// marking the cell once it has been sent.
					cols[BLOCK_Backup] = cols[PORT_ADDR];
				}
			}
			cells = getChanged(); //Get changed Cells, now include prohibit list if it has been changed.
			SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
			if (isFileTable())
			{
				pdu.addVar(new SnmpOID(MibNode.get("cficonCfgFileCmd").getOid(), _fileIndex), new SnmpInt(3));
				try
				{
					_peer.set(pdu);
				}
				catch (SnmpException ex)
				{
					DefaultLogger._DefLogger.debug("failed to open file before setting prohibit ports");
				}
				pdu.reset();
				pdu.setCommand(SnmpPDU.SET_REQ_MSG);
			}
			if (cells == null)
			{
				return null;
			}
			for (int i = 0; i < cells.size(); i++)
			{
				Cell cell = (Cell) cells.elementAt(i);
				// Create a variable from the cell if still not prohibited/allowed cell
				// Other cells should be already sent out
				if (cell._col < FIRST_PROHIBIT)
				{
					SnmpOID oid = new SnmpOID(_mibNodes[cell._col].getOid(), getIndex(cell._row, FIXED_COLS - 1));
					int col = cell._col - FIXED_COLS;
					pdu.addVar(oid, getChangedCell(cell._row, col));
				}
			}
			_peer.set(pdu); // set changed vars to probe
			if (isFileTable())
			{
				pdu.reset();
				pdu.setCommand(SnmpPDU.SET_REQ_MSG);
				pdu.addVar(new SnmpOID(MibNode.get("cficonCfgFileCmd").getOid(), _fileIndex), new SnmpInt(4));
				_peer.set(pdu);
			}
			// Changes are written here directly, so the caller always gets null back.
			return null;
		}

		public boolean isCellActive(int row, int col)
		{
			// A prohibit cell is active only when both its row port and its column port are in
			// mode 0, that is, not E, TE or logical. When the column's port has no row, the row
			// alone decides.
			if (col >= PROHIBIT) {
				Object isRowCellActive = ((Integer)_portModeData.elementAt(row)).intValue() == 0 ? Boolean.TRUE : Boolean.FALSE;
				String portAddr = _tableModel.getColumnName(col);
				if(portAddr == null) return super.isCellActive(row, col);
				int addr = SnmpFiconPort.parse(_tableModel.getColumnName(col), true);
				int colRow = findProhibitColumn(addr);
				if (colRow == -1)
					return ((Boolean)isRowCellActive).booleanValue();
				
				Object isColCellActive = ((Integer)_portModeData.elementAt(colRow)).intValue() == 0 ? Boolean.TRUE : Boolean.FALSE;
				return ((Boolean)isRowCellActive).booleanValue() && ((Boolean)isColCellActive).booleanValue();
			}else
				return super.isCellActive(row, col);
		}
		public Array getChanged()
		{
			if (_data == null)
				return null;
			Array cells = null;
			for (int r = 0; r < _data.size(); r++)
			{
				// Slot _numCols holds the row's changed-cell array, or null when nothing in the
				// row changed. c - 1 turns a data slot into the model column that isCellActive
				// expects.
				Object[] changed = (Object[]) ((Object[]) _data.elementAt(r))[_numCols];
				if (changed != null)
				{
					if (cells == null)
						cells = new Array();
					for (int c = 0; c < _numCols; c++)
					{
						if (changed[c] != null && isCellActive(r, c - 1))
							cells.addElement(new Cell(r, c));
					}
				}
			}
			return cells;
		}
	}

	protected DmTable createTable(DmTableModel tableModel)
	{
		return new SnmpFICONPortTable(tableModel);
	}

	class SnmpFICONPortTable extends DmTable implements ActionListener
	{
		DmTableModel _model;
		String[][] _menuItems = { { "Select All", "A" }, { "Select None", "N" } };

		public SnmpFICONPortTable(DmTableModel model)
		{
			super(model);
			_model = model;
		}

		protected void buildPopupMenu()
		{
			_popup = new JPopupMenu();
			for (int i = 0; i < _menuItems.length; i++)
			{
				_popup.add(Util.createMenuItem(_menuItems[i][0], _menuItems[i][1], this));
			}
		}

		public void actionPerformed(ActionEvent e)
		{
			if (e.getActionCommand().charAt(0) == 'A' || e.getActionCommand().charAt(0) == 'N')
			{
				boolean none = e.getActionCommand().charAt(0) == 'N';
				setSelectionAll(none ? Boolean.FALSE : Boolean.TRUE);
			}
			else
				super.actionPerformed(e);
		}

		void setSelectionAll(Object value)
		{
			for (int r = 0; r < _model.getData().size(); r++)
			{
				for (int c = FIRST_PROHIBIT; c < _tableModel.getColumnCount(); c++)
				{
					// This goes through setValueAt, so mirrored cells change too.
					_model.setValueAt(value, r, c);
				}
			}
		}
	}

	class PortNumRenderer extends FiconPortIfIndexRenderer
	{
		PortNumRenderer(SnmpPeer peer, SnmpString members)
		{
			super(peer, members);
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column)
		{
			Component o = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			Object cols[] = (Object[]) _data.elementAt(row);
			if (cols[PROHIBIT_LIST] == null)
				return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			byte[] prohibited = ((SnmpString) cols[PROHIBIT_LIST]).getValue();

			boolean anyProhibited = false;
			boolean isISL = false;
			boolean misConfiged = false;
			
			for ( int i=0;i< 8*prohibited.length;i++) {
				// Only bits below 256 - 4 = 252 count toward the red marking, and only for ports
				// that have a row.
				int offSet = _numAddr-FIRST_PROHIBIT;
				if ( SnmpString.getBitBase0(prohibited,i) && i<offSet) {
					if ( findProhibitColumn(i) != -1) {
						anyProhibited = true;
						break;
					}
				}
			}
			
			String label = ((JLabel) o).getText();
			int mode = ((Integer) _portModeData.elementAt(row)).intValue();

			if ((mode == 2) || (mode == 1))
			{
				String modeString = (mode == 1 ? " E" : " TE");
				((JLabel) o).setText(label + modeString);
				// E and TE ports are never marked as having prohibited ports; they get the ISL
				// tooltip instead.
				anyProhibited = false;
				isISL = true;
			}

			if ( label.indexOf(',')!=-1) {
				//a comma in the label means several interfaces share this port address,
				//so we take it as misconfiguration
				//TODO update it to do a true search.
				misConfiged = true;
			}
			
			StringBuffer tooltip = new StringBuffer();
			if ( anyProhibited) {
				tooltip.append("Prohibited port configured");
			}
			if (misConfiged) {
				if ( anyProhibited)
					tooltip.append("; ");
				tooltip.append("Misconfiguration - two interfaces configured to the same port address in this VSAN");
			} else if (isISL) {
				if ( anyProhibited) 
					tooltip.append("; ");
				tooltip.append("Prohibit/Allow function not allowed to be performed against ISLs");
			}
			((JLabel) o).setToolTipText((anyProhibited || misConfiged || isISL) ? tooltip.toString() : null);
			setForeground(!anyProhibited && !misConfiged ? table.getForeground() : Color.red);
			
			return o;
		}
	}
}
