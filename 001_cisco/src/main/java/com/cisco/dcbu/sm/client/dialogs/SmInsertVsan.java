/*
 * Builds the dialog form that creates a VSAN on a chosen set of switches over SNMP. It extends the
 * generic insert form with a static domain-id table, FICON options and an interop-4 WWN step.
 * build and layoutForm hide some generated fields, propose a free VSAN id and add the extra
 * controls, and item listeners keep those controls in step with the switch list and with each
 * other. On insert, validDmId checks the table, the base class sends the VSAN creation PDU
 * (reshaped per switch version by getInsertPDU), and then domain ids, FICON setup and interop WWNs
 * are set in SNMP batches before the fabric is rediscovered and the dialog closes. The domain-id
 * table model is the shared state: its rows, one per peer, are read by getDmId, validDmId and
 * fillTableDmId.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpAggregrateIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.dto.VsanDomain;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;

public class SmInsertVsan extends InsertForm implements ItemListener, SnmpAggregrateIf {
	/**
	 * Position of the vsanIndex variable in the form arrays, used to read and write the VSAN id
	 * field.
	 */
	int _indexIndex;
	int _nameIndex;
	/**
	 * Set by getComponentValue; getInsertPDU reads the interop type at varbind position 3 when a
	 * name is sent and at 2 when it is not.
	 */
	boolean _bSendVsanName;
	/**
	 * Created in layoutForm; fabric binding and all-port-prohibit are enabled only while FICON is
	 * checked.
	 */
	JCheckBox _ficonCB,_fabricBindingCB,_allPortProhibitCB;
	JCheckBox _useStaticDmId;
	/**
	 * Holds the free domain ids as bitmap text; Apply parses it into the table, and the user may
	 * edit it first.
	 */
	private FieldPanel _uniqueDmList = null;
	private JButton _applyDmIdBtn = null;
	/**
	 * Column headers of the domain-id table; each row array gets one slot more than these labels.
	 */
	static final String DMIDTableLabels[] = {
			"Switch", "DomainId"
	};
	/**
	 * Rows are Object[] with the SnmpPeer in column 0 and the domain id in column 1, either an
	 * empty or typed String or an SnmpInt.
	 */
	VsanCreateDmIdTableModel _dmIdmodel;
	SnmpKTable _dmIdtable;
	JPanel _pDmIdPanel;


    /**
     * Caches the form positions of the VSAN id and name, which build, buildComponent and
     * getComponentValue compare against.
     */
    public SmInsertVsan(SnmpPeer peers[], InsertDialog parent, SmTableModel table)
    {
    	super(peers, parent, table);
    	_indexIndex = getVarIndex("vsanIndex");
    	_nameIndex = getVarIndex("vsanName");
    	
    }

	@Override
	protected void build() throws Exception {
		super.build();
		// Positions 5 to 11 match the FICON, in-order delivery, timer, drop latency and interop
		// mode constants at the end of the class; these fields are hidden, and FICON gets its own
		// checkbox in layoutForm.
		_values[5].setVisible(false);
		_values[5].setEnabled(false);
		_values[6].setVisible(false);
		_values[6].setEnabled(false);
		_values[7].setVisible(false);
		_values[7].setEnabled(false);
		_labels[7].setVisible(false);
		_values[8].setVisible(false);
		_values[8].setEnabled(false);
		_labels[8].setVisible(false);
		_values[9].setVisible(false);
		_values[9].setEnabled(false);
		_labels[9].setVisible(false);
		_values[10].setVisible(false);
		_values[10].setEnabled(false);
		_labels[10].setVisible(false);
		_values[11].setVisible(false);
		
		Vsan vsans[] = ClientController.getInstance().getFabric().getVsans();
		// 512 bytes give 4096 bits, enough for every VSAN id; each existing VSAN of the fabric
		// sets its bit.
		byte vsanIds[] = new byte[512];
		for (int i = 0; i < vsans.length; i++) {
			int vsanId = vsans[i].getVsanId();
			SnmpString.setBit(vsanIds, vsanId);
		}
		// propose the first VSAN id not yet in use
		int newVsanId;
		// Stops at the first clear bit, so with VSANs 1 and 2 in use the field shows 3.
		for (newVsanId = 1; SnmpString.getBit(vsanIds, newVsanId) && newVsanId < 4094; newVsanId++)
			;
		// If every id below 4094 is taken, the field keeps whatever the base form put there.
		if (newVsanId < 4094) {
			setComponentText(_indexIndex, Integer.toString(newVsanId));
		}
		// Switch toggles from the list arrive in itemStateChanged's last branch; interop choices
		// drive the admin buttons through InteropItemListener.
		_list.addChangeListener(this);
		((GroupButtonPanel)_values[3]).addChangeListener(new InteropItemListener());
	}

	@Override
	protected void layoutForm() {
		// Six rows are appended after the generated ones; their label slots stay null.
		JComponent newLabels[] = new JComponent[_labels.length + 6];
		System.arraycopy(_labels, 0, newLabels, 0, _labels.length);
		JComponent newValues[] = new JComponent[_values.length + 6];
		System.arraycopy(_values, 0, newValues, 0, _values.length);
		
		// The appended order is separator, static-id checkbox with free-id field and Apply,
		// domain-id table, FICON, fabric binding, all-port-prohibit.
		newValues[newValues.length-6] = new DialogSeparator();
		newValues[newValues.length-5] = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		newValues[newValues.length-5].add(_useStaticDmId = new JCheckBox("Static Domain Ids:", false));
		_useStaticDmId.setToolTipText("<html>Find unused Domain Ids in Fabric: " 
				+ ClientController.getInstance().getFabric() + ".<br>(The Logical Domains VSAN tree should be up to date)");
		newValues[newValues.length-5].add(_uniqueDmList = new FieldPanel(20, _applyDmIdBtn = new JButton("Apply")));
		// The free-id field stays disabled until static domain ids are chosen.
		_uniqueDmList.setEnabled(false);
		_useStaticDmId.addItemListener(this);
		// The Apply command starts with 'A', which actionPerformed dispatches to fillTableDmId.
		_applyDmIdBtn.addActionListener(this);
		
		_pDmIdPanel = new JPanel(new BorderLayout());
		
		_dmIdmodel = new VsanCreateDmIdTableModel();
		_dmIdmodel.setHeaders(DMIDTableLabels);
	// make rw columns editable
		boolean editable[] = new boolean[2];
		// Only the domain id column is editable; its MIB node supplies the range limits that
		// validDmId checks.
		editable[1] = true;
		_dmIdmodel.setEditable(editable);
		_dmIdmodel._mibNodes = new MibNode[DMIDTableLabels.length];
		_dmIdmodel._mibNodes[1] = MibNode.get("dmConfigDomainId");
		
		_dmIdtable = new SnmpKTable(_dmIdmodel);
		_dmIdtable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_dmIdtable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		_dmIdtable.getTableHeader().addMouseListener(new HeaderListener());
		_dmIdtable.setSortable(true);
		_dmIdtable.addPopupMenu();
		
		((JLabel)_dmIdtable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment (JLabel.LEFT);
		JScrollPane sp = new JScrollPane(_dmIdtable);
		sp.setPreferredSize(new Dimension(100,100));
		_pDmIdPanel.add("Center", sp);
		
		newValues[newValues.length-4] = _pDmIdPanel;
		// One row is added per peer from getInsertPeerList, each starting with an empty domain id.
		Array data = new Array();
		_dmIdmodel.setData(data);
		SnmpPeer dmIdPeers[] = getInsertPeerList();
		for (int i = 0; i < dmIdPeers.length; i++) {
		    Switch sw = ClientController.findFabricSwitchByIpAddress(dmIdPeers[i].getAddress());
		    Object row[] = new Object[DMIDTableLabels.length+1];
		    row[0] = dmIdPeers[i];
		    row[1] = "";
		    data.addElement(row);
		}
		
		newValues[newValues.length-3] = _ficonCB = new JCheckBox("FICON");
		_ficonCB.addItemListener(this);
		newValues[newValues.length-2] = _fabricBindingCB = new JCheckBox("Enable Fabric Binding for Selected Switches");
		_fabricBindingCB.setEnabled(false);
		newValues[newValues.length-1] = _allPortProhibitCB = new JCheckBox("All Port Prohibited");
		_allPortProhibitCB.setEnabled(false);
		
		DialogUtil.buildPanel(_container, newLabels, newValues);
		// Hidden after buildPanel so it is laid out but shown only while static ids are on.
		_pDmIdPanel.setVisible(false);
	}
	
	/**
	 * When the base model cannot convert an edited cell and throws InvocationTargetException, the
	 * raw value is kept, so column 1 may hold a String that validDmId later parses.
	 */
	class VsanCreateDmIdTableModel extends SnmpTableModel {
			
			protected void assignCellValue(Object aValue, int row, int col, Object values[]) throws Exception {
				try {
					super.assignCellValue(aValue, row, col, values);
				}
				catch (InvocationTargetException ex) {
					// fall back to storing the edited value as is
					values[col] = aValue;
				}
			}
			
		}

	public void itemStateChanged(ItemEvent e) {
		// Three sources: the FICON checkbox, the static-id checkbox, and the toggle buttons of the
		// switch list.
		if (e.getSource() == _ficonCB) {
			boolean isSelected = e.getStateChange() == ItemEvent.SELECTED;
			_fabricBindingCB.setEnabled(isSelected);
			_allPortProhibitCB.setEnabled(isSelected);
			// FICON restricts the load balancing choice
			RadioButtonPanel lb = (RadioButtonPanel)_values[2];
			lb.getButton(1).setEnabled(!isSelected);
			lb.setSelected(isSelected ? 0 : 1);
			
			// FICON only allows the first interop type
			lb = (RadioButtonPanel)_values[3];
			lb.getButton(1).setEnabled(!isSelected);
			lb.getButton(2).setEnabled(!isSelected);
			lb.getButton(3).setEnabled(!isSelected);
			lb.getButton(4).setEnabled(!isSelected);
			if (isSelected)
				lb.setSelected(0);
			// Checking FICON turns static ids on and shows the field and table; unchecking FICON
			// leaves static ids as they are.
			if (isSelected) {
				_useStaticDmId.setSelected(isSelected);
				showDmIdSelection(isSelected);
				showDmTable(isSelected);
			}
		}
		else if (e.getSource() == _useStaticDmId) {
			boolean isStatic = _useStaticDmId.isSelected();
			// Static ids cannot be turned off while FICON is checked; the box is re-selected after
			// the error message.
			if (!isStatic && _ficonCB.isSelected()) {
				Util.errorMessage(BrowserFrame.getInstance(), "Static DomainIds is required for FICON");
				isStatic = true;
				_useStaticDmId.setSelected(true);
			}
			showDmIdSelection(isStatic);
			showDmTable(isStatic);
		}
		else {
			// select/deselect switch
			JToggleButton tb = (JToggleButton)e.getSource();
			// Rows are matched to the toggled switch by the peer's toString equalling the button
			// text.
			String swName = tb.getText();
			Array dmIdData = _dmIdmodel.getData();
			boolean findPeer = false;
			// Scanning backwards keeps indexes of rows not yet visited valid after a removal.
			for (int i = dmIdData.size() - 1; i >= 0; i--) {
				Object row[] = (Object[])dmIdData.elementAt(i);
				SnmpPeer peer = (SnmpPeer)row[0];
				if (peer.toString().equals(swName)) {
					findPeer = true;
					if (e.getStateChange() == ItemEvent.DESELECTED) {
						dmIdData.removeElementAt(i);
						break;
					}

				}
			}
			// A row is added only for a newly selected switch without one, for every peer whose
			// name matches.
			if (!findPeer && e.getStateChange() == ItemEvent.SELECTED) {
				for (int i = 0; i < _peers.length; i++) {
					if (_peers[i].toString().equals(swName)) {
					    Object row[] = new Object[DMIDTableLabels.length+1];
					    row[0] = _peers[i];
					    row[1] = "";
					    dmIdData.addElement(row);
					}
				}
			}
			_dmIdmodel.fireTableDataChanged();
		}
	}
	
	void showDmTable(boolean show) {
		// Packing the parent resizes the dialog to include or drop the table panel.
		_pDmIdPanel.setVisible(show);
		_parent.validate();
		_parent.invalidate();
		_parent.pack();
	}
	
	void showDmIdSelection(boolean show) {
		// The free-id list is computed only while the field is empty, so later user edits are
		// kept.
		if (show && _uniqueDmList.getText().equals(""))
			getUniqueDmIdList();
		_uniqueDmList.setEnabled(show);
	}
	
    public void actionPerformed(ActionEvent e)
    {
        String cmd = e.getActionCommand();
        // Dispatches on the first character of the command; 'A' is Apply, everything else goes to
        // the base form.
        switch (cmd.charAt(0)) 
        {
	        default:
	        	super.actionPerformed(e);
	        	break;
	        case 'A': 
	        	// On success the method returns without the base handler; on failure the cursor is
	        	// restored, the error shown and, when tracing, logged before the base handler
	        	// runs.
	        	try {
	        		fillTableDmId();
	        		return;
	        	}
           		catch (Exception ex) {

           			_parent.setCursor(Cursor.getDefaultCursor());
           			Util.errorMessage(_parent, ex);
           			if (SnmpSession.isTrace()) {
           				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
           			}
           		}
           		super.actionPerformed(e);
        		break;
        }
    }
	
	protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
		// The name field is a FieldPanel with a units label from SnmpTableModel._Units;
		// getComponentValue casts it back.
		if (index == _nameIndex) {
			String units = (String)SnmpTableModel._Units.get(mibVar);
			return new FieldPanel(20, new JLabel(" " + units));
		}
		else
			return super.buildComponent(mibVar, mibNode, index);
	}

	protected void insert() throws Exception {
		// Runs before super.insert so a bad table aborts before the VSAN exists; it also turns
		// String cells into the SnmpInt values getDmId casts.
		validDmId();
		super.insert();
		// Read after the base insert; the VSAN id is the OID index of every later set.
		int curIndex = Integer.parseInt(getComponentText(_indexIndex));
		boolean isFiconSelected = _ficonCB != null && _ficonCB.isSelected();
		boolean isDmIdStatic = _useStaticDmId != null && _useStaticDmId.isSelected();
		RadioButtonPanel interop = (RadioButtonPanel)_values[3];
		boolean isInterop4 = interop.getButton(4).isSelected();
		// Each switch gets the domain id type, its id from the table and a restart, indexed by
		// VSAN id; FICON switches newer than 1.3(3.0) are skipped here, and NPV switches are
		// skipped whether or not FICON is on.
		if (isDmIdStatic) {
			HashMap vblByPeer = new HashMap();
			for(int i = 0; i < _selPeerList.length; i++) {
				SnmpPeer peer = (SnmpPeer)_selPeerList[i];
				Switch sw = ClientController.findFabricSwitchByIpAddress(((SnmpPeer)_selPeerList[i]).getAddress());
				if (isFiconSelected && sw.isVersionGreaterThan("1.3(3.0)") || sw.isNpvEnabled())
					continue;
				// SNMP set request
				SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
				vblByPeer.put(_selPeerList[i], pdu);
				pdu.addVar(new SnmpOID(MibNode.get("dmConfigDomainIdType").getOid(), curIndex), new SnmpInt(1));
				SnmpInt dmId = getDmId((SnmpPeer)_selPeerList[i]);
				pdu.addVar(new SnmpOID(MibNode.get("dmConfigDomainId").getOid(), curIndex), dmId);
				pdu.addVar(new SnmpOID(MibNode.get("dmRestart").getOid(), curIndex), new SnmpInt(1));
			}
			SnmpAggregrate agg = new SnmpAggregrate();
			// All PDUs go out as one aggregate; if any peer fails, the error is shown and thrown,
			// skipping the later steps, rediscovery and dispose.
			int numSuccesses = agg.set(vblByPeer.keySet().iterator(), vblByPeer.values().iterator());
			if (numSuccesses < vblByPeer.size()) {
			    showInsertError();
	    		throw new SnmpException(agg.getErrors());
			}
		}
		// Switches at or below 1.3(3.0) or running NPV are nulled in _selPeerList itself and the
		// rest compacted, e.g. three selected with one old switch give an array of two.
		if (isFiconSelected) {
			int numSelected = _selPeerList.length;
			for (int i = 0; i < _selPeerList.length; i++) {
			    Switch sw = ClientController.findFabricSwitchByIpAddress(((SnmpPeer)_selPeerList[i]).getAddress());
			    if (sw.isVersionLessThanEqual("1.3(3.0)") || sw.isNpvEnabled()) {
			    	_selPeerList[i] = null;
			    	numSelected--;
			    }
			}
			SnmpPeer selectedPeers[] = new SnmpPeer[numSelected];
			for (int i = 0, j = 0; i < _selPeerList.length; i++) {
				if (_selPeerList[i] != null)
					selectedPeers[j++] = (SnmpPeer)_selPeerList[i];
			}
			addFiconVsan(selectedPeers, curIndex, _fabricBindingCB.isSelected(), _allPortProhibitCB.isSelected());
		}
		// Each non-NPV switch gets a VSAN WWN row created, its value derived from the switch WWN
		// and the VSAN id.
		if (isInterop4) {
			HashMap vblByPeer = new HashMap();
			for(int i = 0; i < _selPeerList.length; i++) {
				SnmpPeer peer = (SnmpPeer)_selPeerList[i];
				Switch sw = ClientController.findFabricSwitchByIpAddress(((SnmpPeer)_selPeerList[i]).getAddress());
				if (sw.isNpvEnabled())
					continue;
				SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
				vblByPeer.put(_selPeerList[i], pdu);
				// row status createAndGo
				pdu.addVar(new SnmpOID(MibNode.get("wwnmVsanWwnRowStatus").getOid(), curIndex), new SnmpInt(4));
				pdu.addVar(new SnmpOID(MibNode.get("wwnmVsanWwn").getOid(), curIndex), generateInterop4Wwn(sw, curIndex));
			}
			SnmpAggregrate agg = new SnmpAggregrate();
			int numSuccesses = agg.set(vblByPeer.keySet().iterator(), vblByPeer.values().iterator());
			if (numSuccesses < vblByPeer.size()) {
			    showInsertError();
	    		throw new SnmpException(agg.getErrors());
			}
		}

    	// A rediscovery failure is only reported; the dialog is still disposed.
    	try {
    		ClientController.getInstance().getFabric().rediscover();
    	}
    	catch (Exception ex)
    	{
    		Util.errorMessage(BrowserFrame.getInstance(), ex);
    	}

		_parent.dispose();
	}
	
	private SnmpString generateInterop4Wwn(Switch sw, int vsanId) {
		// Passes the switch's raw WWN bytes and the VSAN id to WwnDictionary and wraps the result
		// for SNMP.
		byte swWwn[] = sw.getWwn().getValue();
		return new SnmpString(WwnDictionary.generateInterop4Wwn(swWwn, vsanId));
	}
	
	void validDmId() throws Exception {
		if (_useStaticDmId != null && _useStaticDmId.isSelected()) {
			// Stopping the cell edit commits the typed value to the model before it is read.
			if (_dmIdtable.isEditing()) {
				_dmIdtable.editingStopped(null);
			}
			// Refreshes the selection that isPeerSelected checks, so only rows of selected
			// switches are validated.
			getSelectedPeers();
			Array dmIdData = _dmIdmodel.getData();
			// The availability bitmap excludes 8 and 240 to 256; each accepted id is cleared, so
			// two rows both set to 5 pass once and fail on the second.
			byte dmIdAvList[] = getDmIdAvList();
			for(int i = 0; i < dmIdData.size(); i++) {
				int value;
				Object row[] = (Object[])dmIdData.elementAt(i);
				SnmpPeer dmIdPeer = (SnmpPeer)row[0];
				if (!isPeerSelected(dmIdPeer))
					continue;
				boolean bErr = false;
				Object dmIdObj = row[1];
				if (dmIdObj instanceof String) {
					String dmIdStr = (String)dmIdObj;
					if (dmIdStr.equals(""))
						bErr = true;
					else {
						// The parsed value is stored back, so later readers see an SnmpInt.
						row[1] = dmIdObj = new SnmpInt(dmIdStr);
						value = ((SnmpInt)dmIdObj).getValue();
					}
				}
				if (dmIdObj instanceof SnmpInt) {
					value = ((SnmpInt)dmIdObj).getValue();
					if (!SnmpString.getBit(dmIdAvList, value)) {
						bErr = true;
					}
					else {
						SnmpString.clearBit(dmIdAvList, value);
					}
					// Range is the MIB low bound plus one up to the high bound, with 8 excluded
					// even when the bitmap allows it.
					if (value < _dmIdmodel._mibNodes[1].getLo() + 1 || value > _dmIdmodel._mibNodes[1].getHi() || value == 8) {
						bErr = true;
					}
				}
				if (bErr) {
					throw new Exception(dmIdPeer + ": DomainId" + " should be in range " + (_dmIdmodel._mibNodes[1].getLo() + 1) +  ".." + _dmIdmodel._mibNodes[1].getHi()  + ", excluding 8. It also has to be unique across selected switches.");
				}
			}
		}
	}
	
	void getUniqueDmIdList() {
		
		// Starts from every candidate id and clears each domain id that a known, non-NPV switch
		// already uses in any of its VSANs.
		byte dmIdAvList[] = getDmIdAvList();
		SnmpPeer dmIdPeers[] = getUsedDmIdPeerList();
        for (int i = 0; i < dmIdPeers.length; i++) {
		    Switch sw = ClientController.findFabricSwitchByIpAddress(dmIdPeers[i].getAddress());
		    if (sw != null && !sw.isNpvEnabled()) {
		    	VsanDomain vsanDomainIds[] = sw.getVsanDomainIds();
		    	if (vsanDomainIds != null)
			    	for (int j = 0; j < vsanDomainIds.length; j++) 
			    		SnmpString.clearBit(dmIdAvList, vsanDomainIds[j]._domainId);
		    }
		}
		
		// The remaining bits are written as bitmap text, which fillTableDmId parses back.
		_uniqueDmList.setText(SnmpBitmap.toString(dmIdAvList, true));
		
	}
	
	byte[] getDmIdAvList() {
		// 32 bytes of 0xff mark every id the bitmap holds as free, after which 8 and 240 to 256
		// are cleared.
		byte dmIdAvList[] = new byte[32];
		for (int i = 0; i < 32; i++)
			dmIdAvList[i] = (byte)0xff;
		SnmpString.clearBit(dmIdAvList, 8);
		for (int i = 240; i <= 256; i++)
			SnmpString.clearBit(dmIdAvList, i);
		return dmIdAvList;
	}
	
	void fillTableDmId() throws Exception {
		Array data = _dmIdmodel.getData();
		// Parses the free-id text with an upper bound of 239.
		byte unsedDmdIdList[] = SnmpBitmap.parse(_uniqueDmList.getText(), true, null, false, 239);
		int dmId = 1;
        int rowId = 0;
		// Rows get successive free ids in table order; dmId steps past each assigned id, so free
		// ids 3 to 5 and 7 give three rows 3, 4 and 5.
		for (; rowId < data.size(); rowId++, dmId++) {
		    Object row[] = (Object[])data.elementAt(rowId);
		    for (; !SnmpString.getBit(unsedDmdIdList, dmId); dmId++)
		    	;
		    row[1] = new SnmpInt(dmId);
		}
		if (rowId < data.size()) {
			for (int emptemptyDmIdRow = rowId; emptemptyDmIdRow < data.size(); emptemptyDmIdRow++) {
			    Object row[] = (Object[])data.elementAt(emptemptyDmIdRow);
			    row[1] = "";
			}
		}
		_dmIdmodel.fireTableDataChanged();
	}
	
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
		// An empty name returns null and clears _bSendVsanName so the name is left out; spaces
		// become underscores, e.g. "my vsan" becomes "my_vsan".
		if (index == _nameIndex) {
			FieldPanel fp = (FieldPanel)_values[index];
			String vsanName = fp.getText();
			if (vsanName.equals("")) {
				_bSendVsanName = false;
				return null;
			}
			else {
				_bSendVsanName = true;
				if (vsanName.indexOf(' ') != -1) {
					return new SnmpString(vsanName.replace(' ', '_'));
				}
			}
		}
		// Names without spaces, and every other field, use the base conversion.
		return super.getComponentValue(index);
    }

	protected SnmpPDU getInsertPDU(SnmpPeer peer, VarBindList vbl) throws Exception {
		// Builds the per-switch VSAN creation PDU from a copy, leaving the shared varbind list
		// unchanged for the other peers.
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
	    boolean isVer12Above = sw.isVersionGreaterThanEqual("1.2(0)");
	    boolean isVer2Above = sw.isVersionGreaterThanEqual("2.0(0)"); 
	    boolean isVer5Above = sw.isVersionGreaterThanEqual("5.2(0)"); 
	    
	    VarBindList newVbl = new VarBindList();
	    newVbl.copy(vbl, 0, vbl.size());
	    // From 1.2(0) on, the last varbind is dropped.
	    if (isVer12Above) {
	    	newVbl.remove(newVbl.size() - 1);
	    }
	    else {
	    	// Older switches lose the interop type varbind, and the last varbind is set to 1 when
	    	// that type was 1, otherwise 2.
	    	int type = newVbl.intValue(_bSendVsanName ? 3 : 2);
	    	newVbl.remove(_bSendVsanName ? 3 : 2);
	    	SnmpVarBind vbMode = newVbl.getVb(newVbl.size() - 1);
	    	vbMode.setVar(type == 1 ? new SnmpInt(1) : new SnmpInt(2));
	    }
        return new SnmpPDU(SnmpPDU.SET_REQ_MSG, newVbl);
	}
	
	/**
	 * Enables the FICON and fabric binding features where needed and configures
	 * the new VSAN for FICON on the given switches.
	 */
	public void addFiconVsan(SnmpPeer selectedPeers[], int vsanId, boolean needFabricBinding, boolean isAllPortProhibit) throws SnmpException {
		// Feature indexes are looked up by the enum names of cfcFeatureCtrlIndex.
		SnmpAggregrate agg = new SnmpAggregrate();
		MibEnum features[] = MibNode.get("cfcFeatureCtrlIndex").getEnums();
		int ficonFeatureIndex = MibEnum.getValue(features, "ficon");
		int fbFeatureIndex = MibEnum.getValue(features, "fabricBinding");
		VarBindList vbl = new VarBindList();
		vbl.add(MibNode.get("cfcFeatureCtrlOpStatus").getOid(), ficonFeatureIndex);
		vbl.add(MibNode.get("cfcFeatureCtrlOpStatus").getOid(), fbFeatureIndex);
		// Reads the operational status of both features from every peer; responses are matched
		// back by address and unknown ones are logged and skipped.
		SnmpPDU resp[] = agg.get(selectedPeers, vbl, false);
		ArrayList disabledPeers = new ArrayList();
		for (int i = 0; i < resp.length; i++) {
			SnmpPeer peer = SnmpPeer.findPeer(resp[i].getAddress());
			if (peer == null) {
				DefaultLogger._DefLogger.error("Unknown :" + resp[i].getAddress());
				continue;
			}
			// A peer is treated as needing both features enabled unless both statuses read 2.
			if (resp[i].getVariables().intValue(0) != 2 || resp[i].getVariables().intValue(1) != 2) {
				disabledPeers.add(peer);
				continue;
			}
		}
		// enable fabric binding and FICON on switches where they are not both enabled
		if (disabledPeers.size() > 0) {
			SnmpPeer peers[] = (SnmpPeer[])disabledPeers.toArray(new SnmpPeer[disabledPeers.size()]);
			vbl.clear();
			// Fabric binding is enabled before FICON, each step followed by a five-second pause
			// with interruption ignored; a failure throws before the VSAN is configured.
			vbl.add(MibNode.get("cfcFeatureCtrlAction").getOid(), fbFeatureIndex, new SnmpInt(2));
			int numSuccesses = agg.set(peers, vbl);
			if (numSuccesses < peers.length) {
	    		throw new SnmpException(agg.getErrors());
			}
			try {
				Thread.sleep(5000);
			}
			catch (InterruptedException ex) {
				
			}
			
			vbl.clear();
			vbl.add(MibNode.get("cfcFeatureCtrlAction").getOid(), ficonFeatureIndex, new SnmpInt(2));
			numSuccesses = agg.set(peers, vbl);
			if (numSuccesses < peers.length) {
	    		throw new SnmpException(agg.getErrors());
			}
			try {
				Thread.sleep(5000);
			}
			catch (InterruptedException ex) {
				
			}
		}

		HashMap vblByPeer = new HashMap();
		for(int i = 0; i < selectedPeers.length; i++) {
			// Each peer gets default zone behaviour, in-order delivery, static domain id type, its
			// domain id from getDmId and a restart, all indexed by VSAN id.
			SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
			vblByPeer.put(selectedPeers[i], pdu);
			pdu.addVar(new SnmpOID(MibNode.get("zoneDefaultZoneBehaviour").getOid(), vsanId), new SnmpInt(1));
			pdu.addVar(new SnmpOID(MibNode.get("vsanInorderDelivery").getOid(), vsanId), new SnmpInt(1));
			pdu.addVar(new SnmpOID(MibNode.get("dmConfigDomainIdType").getOid(), vsanId), new SnmpInt(1));
			SnmpInt dmId = getDmId(selectedPeers[i]);
			pdu.addVar(new SnmpOID(MibNode.get("dmConfigDomainId").getOid(), vsanId), dmId);
			pdu.addVar(new SnmpOID(MibNode.get("dmRestart").getOid(), vsanId), new SnmpInt(1));

		}
		int numSuccesses = agg.set(vblByPeer.keySet().iterator(), vblByPeer.values().iterator());
		if (numSuccesses < vblByPeer.size()) {
    		throw new SnmpException(agg.getErrors());
		}
		
		vblByPeer.clear();
		// Fabric binding rows are indexed by 1, VSAN id and a row number of j+2 for each other
		// switch j, so with three switches peer 0 writes rows 3 and 4 and peer 1 writes rows 2 and
		// 4.
		int fbIndex[] = {1, vsanId, 0};
		int fbActivateIndex[] = {1, vsanId};
		for(int i = 0; i < selectedPeers.length; i++) {
			SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
			vblByPeer.put(selectedPeers[i], pdu);
			Switch sw0 = ClientController.findFabricSwitchByIpAddress(selectedPeers[i].getAddress());
			if (needFabricBinding) {
				for (int j = 0; j < selectedPeers.length; j++) {
					if (selectedPeers[i] == selectedPeers[j])
						continue;
					fbIndex[2] = j + 2;
					Switch sw1 = ClientController.findFabricSwitchByIpAddress(selectedPeers[j].getAddress());

					pdu.addVar(new SnmpOID(MibNode.get("cpsmFabricBindRowStatus").getOid(), fbIndex), new SnmpInt(4));
					pdu.addVar(new SnmpOID(MibNode.get("cpsmFabricBindSwitchWwn").getOid(), fbIndex), new SnmpString(sw1.getWwn().getValue()));
					// The domain id column depends on the local switch's version, at least 3.0(0)
					// or older.
					boolean isSw0Ver30Above = sw0.isVersionGreaterThanEqual("3.0(0)");
					SnmpInt dmId = getDmId(selectedPeers[j]);
					if (isSw0Ver30Above)
						pdu.addVar(new SnmpOID(MibNode.get("cpsmFabricBindDomIdRev1").getOid(), fbIndex), dmId);
					else
						pdu.addVar(new SnmpOID(MibNode.get("cpsmFabricBindDomId").getOid(), fbIndex), dmId);
				}
			}
			// Activation and the FICON VSAN entry are set on every peer, and default port blocking
			// only from 3.0(2); the final set reports each peer through snmpAggregrate instead of
			// throwing.
			pdu.addVar(new SnmpOID(MibNode.get("cpsmFabricBindActivate").getOid(), fbActivateIndex), new SnmpInt(3));
			if (sw0.isVersionGreaterThanEqual("3.0(2)"))
				pdu.addVar(new SnmpOID(MibNode.get("cficonDefaultPortBlock").getOid(), 0), new SnmpInt(isAllPortProhibit ? 1 : 2));
			pdu.addVar(new SnmpOID(MibNode.get("cficonVsanEntryStatus").getOid(), vsanId), new SnmpInt(4));
		}

		// per-peer results are reported through snmpAggregrate
		numSuccesses = agg.set(vblByPeer.keySet().iterator(), vblByPeer.values().iterator(), this);
	}
	
	SnmpInt getDmId(SnmpPeer peer) throws SnmpException {
		// Looks up the peer's row by address; a row found is assumed to hold an SnmpInt already.
		Array dmIdData = _dmIdmodel.getData();
		InetAddress peerAdr = peer.getAddress();
		for (int i = 0; i < dmIdData.size(); i++) {
			Object row[] = (Object[])dmIdData.elementAt(i);
			SnmpPeer rowPeer = (SnmpPeer)row[0];
			if (rowPeer.getAddress().equals(peerAdr))
				return (SnmpInt)row[1];
		}
		// Without a row, the switch's domain id for VSAN 1 is used; an unknown switch throws.
		Switch sw = ClientController.findFabricSwitchByIpAddress(peerAdr);
		if (sw != null) {
			return new SnmpInt(sw.getVsanDomainId(1));
		}
		throw new SnmpException(peer + ":" + "unable to assign valid DomainId");
	}
	
    public void snmpAggregrate(SnmpPDU pdu, String err)
    {
    	// A non-empty error string is queued in _insertErrMsg; on success, column 8 of the parent
    	// table row mapped to this peer is set to TRUE.
    	SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
    	if (err.length() != 0) {
    		_insertErrMsg.addElement(err);
    	}
    	else {
    		int rowIndex = ((Integer)_peer2InsertRowIndex.get(peer)).intValue();
    		Object row[] = (Object[])_table.getData().elementAt(rowIndex);
    		row[8] = Boolean.TRUE;
    	}
    }
    
    /**
     * Peers that get rows in the domain-id table; this form returns every peer.
     */
    protected SnmpPeer[] getInsertPeerList() {
		return _peers;
	}
    
    /**
     * Peers whose existing domain ids are excluded from the free list; this form returns every
     * peer.
     */
    protected SnmpPeer[] getUsedDmIdPeerList() {
		return _peers;
	}
    
	private static final int SNMP_TRUE = 1;
	private static final int SNMP_FALSE = 2;


	/**
	 * Positions of the generated form fields, matching the indexes used in build and
	 * InteropItemListener.
	 */
	private static final int ID = 0;
	private static final int NAME = 1;
	private static final int LOAD_BALANCING = 2;
	private static final int INTEROPERTYPE = 3;
	private static final int ADMIN = 4;
	private static final int FICON = 5;
	private static final int INORDER_DELIVERY = 6;
	
	private static final int TIMER_RATOV = 7;
	private static final int TIMER_DSTOV = 8;
	private static final int TIMER_EDTOV = 9;

	private static final int DROP_LATENCY = 10;
	private static final int INTEROPERMODE = 11;
	/**
	 * Resolved once when the class loads.
	 */
	static final int _dmDomainIdOid[] = MibNode.get("dmDomainId").getOid();

	class InteropItemListener implements ItemListener {
		/**
		 * On selection only, an interop label ending in "4" selects admin button 1 and any other
		 * selects button 0.
		 */
		public void itemStateChanged(ItemEvent e) {
			Object source = e.getSource();
			if (source instanceof JToggleButton && e.getStateChange() == ItemEvent.SELECTED) {
				String label = ((JToggleButton)source).getText();
				GroupButtonPanel bp = (GroupButtonPanel)_values[ADMIN];
				if (label.endsWith("4"))
					bp.getButton(1).setSelected(true);
				else
					bp.getButton(0).setSelected(true);
			}
		}
		
	}

}
