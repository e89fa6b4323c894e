/*
 * Shows and edits which interfaces belong to each VSAN, reading and writing the vsanIfVsan SNMP
 * column. preGet caches the FICON and IPS flags, then updateTable runs fetchPortMembership. That
 * method sets per-VSAN bitmaps for each interface kind and turns them into member lists and
 * labels. On save, sendPdu takes the vsanMediaType varbinds out of the PDU and diffs old and new
 * member lists into vsanIfVsan sets. It collects unmapped FICON ports, removed-but-unassigned
 * ports and moved ports in per-send Arrays, then blocks the save or asks for confirmation before
 * sending.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.mds.InterfacePortsCellEditor;
import com.cisco.dcbu.lib.mds.PortEditorCardAttribute;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.VsanUtil;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.mds.ficon.FiconPortList;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;

public class EditVsanTable extends EditTable {

	/**
	 * Column indexes into each row. FCIP, ISCSI and FICON are set up only when isOregon is false,
	 * and FC_VSIF only when it is true.
	 */
	static final int FCPORT = 1;
	static final int CHANNEL = 2;
	static final int FCIP = 3;
	static final int ISCSI = 4;
	static final int FICON = 5;
	static final int FC_VSIF = 6;

	/**
	 * Holds the raw FC port bitmap of the row, stored by fetchPortMembership before FCPORT is
	 * replaced with a member list; valueChanged tests its bits to highlight ports.
	 */
	static final int VSANUTIL_VALUE = 8;

	/**
	 * ifIndexes assigned to some VSAN during the current sendPdu; isInList checks it so a port
	 * dropped from one VSAN but added to another is not reported as an error.
	 */
	Array _portMemberShip;

	Array _errorMember; // all the ports removed from a vsan without being assigned elsewhere
	Array _warningMember; // all the ficon port are not assigned to an interface
	Array _changeMember; // all the ports get changed to a different vsan

	/**
	 * Resolved once when the class loads; the vsanIfVsan OID is indexed by ifIndex and carries the
	 * VSAN number as its value.
	 */
	static final int[] _vsanMediaTypeOid = MibNode.get("vsanMediaType").getOid();
	static final int[] _vsanIfVsanOid = MibNode.get("vsanIfVsan").getOid();

	public static final int _defaultVSAN = 1;
	/**
	 * Set in preGet; read by fetchPortMembership and by the table model's isCellActive.
	 */
	boolean _isFiconEnabled;
	boolean _hasIPS;

	/**
	 * Evaluated once per instance from the discovered sysObjectID; it chooses between the
	 * FCIP/iSCSI/FICON columns and the FC_VSIF column everywhere in this class.
	 */
	boolean isOregon = DmId.isOregon(Discover.getSysObjectID());

	/**
	 * Constructs an EditVsanTable instance.
	 * 
	 * @param vars variable-length array of String object ids.
	 */
	public EditVsanTable(final String[] vars) {
		super(vars);
	}

	protected void buildTable() {
		super.buildTable();

		// The FC port column uses the card-attribute constructor, so its chooser is built from the
		// card layout and the given filter.
		MyInterfacePortsCellEditor edtrRndr =
		    new MyInterfacePortsCellEditor(Discover.getDeviceName(), false, Discover.getRoot(),
		        DmSystem.getCardAttributes(), new PortEditorFilter(new int[] {1, 153, 152}));
		_table.getColumnModel().getColumn(FCPORT).setCellEditor(edtrRndr);

		// The port channel column uses the peer-backed constructor with a logical interface type
		// instead of card attributes.
		MyInterfacePortsCellEditor channelEdtrRndr =
		    new MyInterfacePortsCellEditor(Discover.getDeviceName(), false, getPeer(), Discover.getRoot(),
		        7);
		_table.getColumnModel().getColumn(CHANNEL).setCellEditor(channelEdtrRndr);

		if (!isOregon) {
			MyInterfacePortsCellEditor fcipEdtrRndr =
			    new MyInterfacePortsCellEditor(Discover.getDeviceName(), false, getPeer(), Discover.getRoot(),
			        1);
			_table.getColumnModel().getColumn(FCIP).setCellEditor(fcipEdtrRndr);

			MyInterfacePortsCellEditor iscsiEdtrRndr =
			    new MyInterfacePortsCellEditor(Discover.getDeviceName(), false, getPeer(), Discover.getRoot(),
			        9);
			_table.getColumnModel().getColumn(ISCSI).setCellEditor(iscsiEdtrRndr);

			// The FICON editor is the only one built with isFICON true, so its
			// setIsFiconPortDialog override turns the FICON port dialog on.
			MyInterfacePortsCellEditor ficonEdtrRndr =
			    new MyInterfacePortsCellEditor(Discover.getDeviceName(), 3, false, Discover.getRoot(),
			        DmSystem.getCardAttributes(), new PortEditorFilter(new int[] {1}),
			        getPeer(), 6, true);
			_table.getColumnModel().getColumn(FICON).setCellEditor(ficonEdtrRndr);

			_table.setFixedWidth(FICON, 200);
		} else {
			MyInterfacePortsCellEditor fcVSifEdtrRndr =
			    new MyInterfacePortsCellEditor(Discover.getDeviceName(), false, getPeer(), Discover.getRoot(),
			        15);
			_table.getColumnModel().getColumn(FC_VSIF).setCellEditor(fcVSifEdtrRndr);

			_table.setFixedWidth(FC_VSIF, 200);
		}

		_table.setFixedWidth(FCPORT, 200);
	}

	/**
	 * Copies the parent's row into an array one slot longer, leaving a trailing null; sendPdu
	 * later reads an array of prior cell values from the slot after the header columns.
	 */
	protected Object[] buildRow(final SnmpPDU pdu, final int[] responseOid, final int rowNo) {
		Object[] row = super.buildRow(pdu, responseOid, rowNo);
		Object[] newRow = new Object[row.length + 1];
		System.arraycopy(row, 0, newRow, 0, row.length);
		return newRow;
	}

	/**
	 * Runs before the fetch so fetchPortMembership and isCellActive see the current FICON and IPS
	 * state.
	 */
	protected void preGet() {
		_isFiconEnabled = FiconPortByIfIndexCache.getInstance(getPeer()).getIsFiconEnabled();
		_hasIPS = DmSystem.hasIPS();
	}

	protected void updateTable() {
		// On a timeout status the membership fetch is skipped and the table is just redrawn;
		// otherwise fetchPortMembership calls super.updateTable itself at its end.
		if (getStatus().startsWith("timeout")) {
			super.updateTable();
		} else {
			fetchPortMembership();
		}
	}

	/**
	 * Works in three passes over _data: reset every membership cell to an empty bitmap, walk each
	 * vsanIfVsan varbind and set its bit in the row of its VSAN, then turn each bitmap into a
	 * member list with a display label. An SnmpException only sets the status, and the table is
	 * redrawn either way.
	 */
	protected void fetchPortMembership() {
		try {
			VarBindList vbl = new VarBindList();
			vbl.add(new SnmpVarBind(new SnmpOID(_vsanIfVsanOid)));

			final SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl, 0);

			int max = _data.size();
			for (int i = 0; i < max; i++) {
				Object[] row = (Object[])_data.elementAt(i);
				// Fresh zeroed bitmaps on each fetch keep bits from the previous fetch from
				// lingering, and clearing noSuchInstance makes the cells show as present even for
				// a VSAN with no members.
				row[FCPORT] = new SnmpIntList(new byte[144], Discover.getRoot());
				row[CHANNEL] = new SnmpIntList(new byte[176],
				    Discover.getRoot());
				_tableModel.setNoSuchInstance(i, FCPORT, false);
				_tableModel.setNoSuchInstance(i, CHANNEL, false);
				if (!isOregon) {
					row[FCIP] =
					    new SnmpIntList(new byte[242], Discover.getRoot());
					row[ISCSI] =
					    new SnmpIntList(new byte[274], Discover.getRoot());
					row[FICON] =
					    new FiconPortList(new byte[274],
					        Discover.getRoot(), getPeer());

					_tableModel.setNoSuchInstance(i, FCIP, false);
					_tableModel.setNoSuchInstance(i, ISCSI, false);
					_tableModel.setNoSuchInstance(i, FICON, false);
				} else {
					row[FC_VSIF] = new SnmpIntList(new byte[VsanUtil.MAX_FC_VSIF_ARRAYSIZE], Discover.getRoot());
					_tableModel.setNoSuchInstance(i, FC_VSIF, false);
				}
			}

			vbl = resp.getVariables();
			for (int i = 0; i < vbl.size(); i++) {
				SnmpVarBind vb = (SnmpVarBind)vbl.get(i);
				int[] oid = vb.getOid().getValue();
				// The last sub-identifier of the response OID is the ifIndex and the value is the
				// VSAN, so each varbind means "interface ifIndex is in VSAN vsan".
				int ifIndex = oid[oid.length - 1];
				int vsan = ((SnmpInt)vb.getVar()).getValue();

				if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.FC_TYPE) {
					// Returns null when no row has this VSAN; such interfaces are skipped.
					SnmpString s = getPortMembership(vsan, FCPORT);
					if (s != null) {
						int card = Discover.getRoot().ifIndex2Card(ifIndex);
						int port = Discover.getRoot().ifIndex2Port(ifIndex);

						// On Chester, ports whose name starts with "bay" are stored 1024 above the
						// bit of the non-bay port with the same card and port number; valueChanged
						// applies the same offset.
						if (DmId.isChester(Discover.getSysObjectID())) { // special processing for chester
							String portName = Discover.getRoot().ifIndexToName(ifIndex);
							boolean isBay = portName.startsWith("bay");
							if (isBay) {
								VsanUtil.setBit(s.getValue(), card, port
								    + 1024);
							} else {
								VsanUtil.setBit(s.getValue(), card, port);
							}
						} else {
							VsanUtil.setBit(s.getValue(), card, port);
						}

						// With FICON enabled, every interface kind also sets the same bit in the
						// FICON bitmap, so that column shows all members of the VSAN.
						if (_isFiconEnabled) {
							s = getPortMembership(vsan, FICON);
							VsanUtil.setBit(s.getValue(), card, port);
						}
					}
				} else if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.PCHANNEL_TYPE) {
					SnmpString s = getPortMembership(vsan, CHANNEL);
					if (s != null) {
						int portChannel = IfIndexUtil.ifIndex2PortChannel(ifIndex);
						// Port channels, FCIP and iSCSI interfaces each use their own fixed offset
						// (1152, 1408, 1936) into the same bitmap layout as the FC ports.
						VsanUtil.setBit(s.getValue(), portChannel
						    + 1152);

						if (_isFiconEnabled) {
							s = getPortMembership(vsan, FICON);
							VsanUtil.setBit(s.getValue(), portChannel
							    + 1152);
						}
					}
				} else if (!isOregon && IfIndexUtil.getType(ifIndex) == IfIndexUtil.FCIP_TYPE) {
					SnmpString s = getPortMembership(vsan, FCIP);
					if (s != null) {
						int fcip = IfIndexUtil.ifIndex2Fcip(ifIndex);
						VsanUtil.setBit(s.getValue(), fcip
						    + 1408);

						if (_isFiconEnabled) {
							s = getPortMembership(vsan, FICON);
							VsanUtil.setBit(s.getValue(), fcip
							    + 1408);
						}
					}
				} else if (!isOregon && IfIndexUtil.getType(ifIndex) == IfIndexUtil.ISCSI_TYPE) {
					SnmpString s = getPortMembership(vsan, ISCSI);
					if (s != null) {
						int card = IfIndexUtil.ifIndex2Card(ifIndex);
						int port = IfIndexUtil.ifIndex2Port(ifIndex);
						VsanUtil.setBit(1936, s.getValue(), card, port);

						if (_isFiconEnabled) {
							s = getPortMembership(vsan, FICON);
							VsanUtil.setBit(1936, s.getValue(), card, port);
						}
					}
				} else if (isOregon && Discover.getRoot().getType(ifIndex) == 30) {
					SnmpString s = getPortMembership(vsan, FC_VSIF);
					if (s != null) {
						int vsifId = IfIndexUtil.ifIndex2VSIF(ifIndex) + 1;
						VsanUtil.setBitVsif(s.getValue(), vsifId);
					}
				}
			}

			// Third pass: each column value becomes an SnmpIntList of the decoded members, with
			// its _value replaced by the readable label that the editors show and parse.
			int max1 = _data.size();
			for (int i = 0; i < max1; i++) {
				Object[] row = (Object[])_data.elementAt(i);
				SnmpIntList p = (SnmpIntList)row[FCPORT];
				// The raw FC bitmap has to be saved here, before row[FCPORT] is overwritten, or
				// valueChanged loses the bits it tests.
				row[VSANUTIL_VALUE] = p;
				row[FCPORT] =
				    new SnmpIntList(SnmpIntList.valueOf(VsanUtil.getVSanMemberList(p.getValue(),
				        Discover.getRoot())), Discover.getRoot());
				((SnmpIntList)row[FCPORT])._value =
				    VsanUtil.getVSanLabel(p.getValue(), Discover.getRoot());

				p = (SnmpIntList)row[CHANNEL];
				row[CHANNEL] =
				    new SnmpIntList(SnmpIntList.valueOf(VsanUtil.getVSanMemberList(p.getValue(),
				        Discover.getRoot())), Discover.getRoot());
				((SnmpIntList)row[CHANNEL])._value =
				    VsanUtil.getVSanLabel(p.getValue(), Discover.getRoot());

				if (!isOregon) {
					p = (SnmpIntList)row[FCIP];
					row[FCIP] =
					    new SnmpIntList(SnmpIntList.valueOf(VsanUtil.getVSanMemberList(p.getValue(),
					        Discover.getRoot())), Discover.getRoot());
					((SnmpIntList)row[FCIP])._value =
					    VsanUtil.getVSanLabel(p.getValue(), Discover.getRoot());

					p = (SnmpIntList)row[ISCSI];
					row[ISCSI] =
					    new SnmpIntList(SnmpIntList.valueOf(VsanUtil.getVSanMemberList(p.getValue(),
					        Discover.getRoot())), Discover.getRoot());
					((SnmpIntList)row[ISCSI])._value =
					    VsanUtil.getVSanLabel(p.getValue(), Discover.getRoot());

					// When FICON is disabled, the empty bitmap object is kept and only its label
					// is blanked.
					p = (FiconPortList)row[FICON];
					if (_isFiconEnabled) {
						row[FICON] =
						    new FiconPortList(SnmpIntList.valueOf(VsanUtil.getVSanMemberList(p
						        .getValue(), Discover.getRoot())), Discover.getRoot(), getPeer());
						((SnmpIntList)row[FICON])._value =
						    VsanUtil.getVSanLabel(p.getValue(), true, getPeer(), Discover.getRoot());
					} else {
						((SnmpIntList)row[FICON])._value = "";
					}
				} else {
					p = (SnmpIntList)row[FC_VSIF];
					row[FC_VSIF] =
					    new SnmpIntList(SnmpIntList.valueOf(VsanUtil
					        .getVSanMemberList(p.getValue(), Discover.getRoot(),
					            2192)), Discover.getRoot());
					((SnmpIntList)row[FC_VSIF])._value =
					    VsanUtil.getVSanLabel(p.getValue(), Discover.getRoot(),
					        2192);

				}
			}
		} catch (SnmpException ex) {
			// The failure is shown as status text; super.updateTable below still runs, with the
			// rows as far as they were filled.
			setStatus(ex.toString());
		}

		super.updateTable();
	}

	/**
	 * Scans rows linearly and matches the first sub-identifier of the row's index OID against the
	 * VSAN. For example, VSAN 10 matches a row indexed [10] and returns that row's cell in the
	 * given column, or null if no row matches.
	 */
	SnmpString getPortMembership(final int vsan, final int column) {
		int max = _data.size();
		for (int i = 0; i < max; i++) {
			Object[] row = (Object[])_data.elementAt(i);
			int v = ((SnmpOID)row[0]).getValue()[0];
			if (v == vsan) {
				return (SnmpString)row[column];
			}
		}

		return null;
	}

	/** Select physical ports in the elements array of PhysicalView. */
	public void valueChanged(final ListSelectionEvent e) {
		super.valueChanged(e);

		// Ignores intermediate selection events and does nothing unless the physical view is
		// showing.
		if (e.getValueIsAdjusting()) {
			return;
		}
		if (!DeviceManager.getInstance().showingPhysicalView()) {
			return;
		}

		int[] rows = _table.getSelectedRows();
		if (rows.length == 0) {
			return;
		}

		// Only the first selected row drives the highlighting.
		SnmpString members = (SnmpString)_tableModel.getValueAt(rows[0], VSANUTIL_VALUE);

		final PhysicalView view = DeviceManager.getInstance().getView();
		// Clears the selection before testing, so old highlights go away even when the VSAN has no
		// members.
		view.clearSelection();
		if (members != null && members.toString().length() > 0) {
			Array elements = view.getElements();

			for (int i = elements.size() - 1; i >= 0; i--) {
				PhysicalElement el = (PhysicalElement)elements.elementAt(i);
				if (el instanceof Port) {
					// The bit tested is (card << 6) + port; for example card 2, port 5 gives 133,
					// and a Chester bay port adds 1024, giving 1157.
					int card = Discover.getRoot().ifIndex2Card(el.getIndex()[0]);
					int port = Discover.getRoot().ifIndex2Port(el.getIndex()[0]);
					if (DmId.isChester(Discover.getSysObjectID())) {
						String portName = Discover.getRoot().ifIndexToName(el.getIndex()[0]);
						boolean isBay = portName.startsWith("bay");
						if (isBay) {
							if (VsanUtil.getBit(members.getValue(), (card << 6)
							    + port + 1024)) {
								el.setSelected(true);
							}
						} else if (VsanUtil.getBit(members.getValue(), (card << 6) + port)) {
							el.setSelected(true);
						}
					} else {
						if (VsanUtil.getBit(members.getValue(), (card << 6) + port)) {
							el.setSelected(true);
						}
					}
				}
			}
		}

		view.repaint();
	}

	protected void addEnumCellEditorEMTable(final MibNode[] _mibNodes) {
		super.addEnumCellEditorEMTable(_mibNodes);
		// After the parent installs its enum editors, the FCPORT column is set to the table's
		// default editor.
		_table.getColumnModel().getColumn(FCPORT).setCellEditor(_table.getDefaultCellEditor());
	}

	/** Split vsanMediaType varbinds from rest of the PDU and handle them as membership changes. */
	protected void sendPdu(final SnmpPDU pdu) throws SnmpException {
		// changedCells is read with the same index i as the PDU varbinds, so the loop relies on
		// the changed cells matching the varbinds one to one by position.
		final Array changedCells = _tableModel.getChanged();

		// 0xA3 is the SNMP SetRequest PDU type
		SnmpPDU memberPDU = new SnmpPDU((byte) 0xA3, new VarBindList());

		// Resets the per-send lists so entries from an earlier send cannot block or confirm this
		// one.
		_portMemberShip = null;
		_errorMember = null;
		_warningMember = null;
		_changeMember = null;
		int vsan;
		SnmpVarBind vb;
		SnmpOID oid;

		// Walks backward so that remove(i) does not shift varbinds the loop has yet to visit.
		for (int i = pdu.getVariables().size() - 1; i >= 0; i--) {
			vb = (SnmpVarBind)pdu.getVariables().get(i);
			oid = vb.getOid();

			if (oid.startsWith(_vsanMediaTypeOid)) {
				pdu.getVariables().remove(i);

				// The sub-identifier right after the vsanMediaType prefix is the VSAN number of
				// the edited row.
				vsan = oid.getValue()[_vsanMediaTypeOid.length];

				Cell cell = (Cell)changedCells.elementAt(i);
				Object[] values = (Object[])_data.elementAt(cell._row);
				// The slot past the header columns holds an array of the row's earlier cell
				// values; its entry for the edited column is diffed as the old membership.
				Object[] changed = (Object[])values[_tableModel.getHeaders().length];
				if (cell._col == FICON) {
					getFiconMembershipPDU(memberPDU, vsan, (FiconPortList)vb.getVar(),
					    (FiconPortList)changed[FICON]);
				} else {
					// The default interface name comes from the column: "channel", "fcip", "iscsi"
					// or "vfc", and "fc" for the FC port column.
					getPortMembershipPDU(memberPDU, vsan, (SnmpIntList)vb.getVar(),
					    (SnmpIntList)changed[cell._col], cell._col == CHANNEL
					        ? "channel"
					        : (cell._col == FCIP
					            ? "fcip"
					            : (cell._col == ISCSI ? "iscsi" : (cell._col == FC_VSIF ? "vfc" : "fc"))));
				}
			}
		}
		// Unassigned FICON ports abort the send with an exception before any check that ports were
		// moved or removed.
		if (_warningMember != null && _warningMember.size() > 0) {
			StringBuffer sb = new StringBuffer();
			boolean first = true;
			for (int i = 0; i < _warningMember.size(); i++) {
				if (first) {
					first = false;
				} else {
					sb.append(", ");
				}
				int ficonPort = ((Integer)_warningMember.elementAt(i)).intValue();
				sb.append(SnmpFiconPort.toString(ficonPort));
			}
			throw new SnmpException("Please assign interface to the following ficon port(s) "
			    + SnmpIntList.toString(SnmpIntList.parse(sb.toString(), Discover.getRoot()),
			        Discover.getRoot()) + " first");

		}
		// Ports removed from a VSAN and not added to any other in this send abort the whole save,
		// so nothing is sent.
		if (_errorMember != null && _errorMember.size() > 0) {
			StringBuffer sb = new StringBuffer();
			boolean first = true;
			for (int i = 0; i < _errorMember.size(); i++) {
				if (first) {
					first = false;
				} else {
					sb.append(", ");
				}
				sb.append(Discover.getRoot().ifIndexToName(
				    ((Integer)_errorMember.elementAt(i)).intValue()));
			}
			throw new SnmpException("Please re-assign interface "
			    + SnmpIntList.toString(SnmpIntList.parse(sb.toString(), Discover.getRoot()),
			        Discover.getRoot(), false) + " to a new VSAN");
		}

		// Moved ports need confirmation; any answer other than Yes undoes the table edits and
		// returns without sending either PDU.
		if (_changeMember != null && _changeMember.size() > 0) {
			StringBuffer sb = new StringBuffer();
			boolean first = true;
			for (int i = 0; i < _changeMember.size(); i++) {
				if (first) {
					first = false;
				} else {
					sb.append(", ");
				}
				sb.append(Discover.getRoot().ifIndexToName(
				    ((Integer)_changeMember.elementAt(i)).intValue()));
			}
			String message =
			    "Vsan assignment for interface(s) "
			        + SnmpIntList.toString(SnmpIntList.parse(sb.toString(), Discover.getRoot()),
			            Discover.getRoot(), false)
			        + " is changed.\nIt may cause potential loss of connectivity/communication. Continue ?";
			if (JOptionPane.showOptionDialog(getParent(), message, _parent.getTitle(),
			    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, new String[] {"Yes", "No"},
			    "No") != JOptionPane.YES_OPTION) {
				_tableModel.undo();
				return;
			}
		}

		// Ordinary column changes go first, then the membership sets. The membership is fetched
		// again because moving a port also changes the row of the VSAN it left.
		if (pdu.getVariables().size() > 0) {
			super.sendPdu(pdu);
		}
		if (memberPDU.getVariables().size() > 0) {
			super.sendPdu(memberPDU);
			fetchPortMembership();
		}

	}

	/**
	 * Given an old list of vsan membership and new list, build a pdu of member vbl. It essentially
	 * does a merge sort.
	 * 
	 * @throws SnmpException
	 */
	void getPortMembershipPDU(final SnmpPDU memberPDU, final int vsan,
	    final SnmpIntList newMembership, final SnmpIntList oldMembership, final String defaultIfName)
	    throws SnmpException {
		// The merge walk compares values in ascending order, so it needs parse to return sorted
		// ifIndexes. For example, old [5,7] and new [5,9]: 5 matches; 9 > 7 marks 7 as removed;
		// the tail step below sets 9 to this VSAN.
		int[] newIfIndex =
		    SnmpIntList.parse(newMembership._value, Discover.getRoot(), defaultIfName,
		        DmSystem.getSlotMembers(), DmSystem.getIfNameTypes());
		int[] oldIfIndex =
		    SnmpIntList.parse(oldMembership._value, Discover.getRoot(), defaultIfName,
		        DmSystem.getSlotMembers(), DmSystem.getIfNameTypes());

		int startJ = 0;
		int j;
		int startI = 0;
		for (int i = 0; i < newIfIndex.length; i++) {
			for (j = startJ; j < oldIfIndex.length; j++) {
				if (newIfIndex[i] == oldIfIndex[j]) {
					startJ++;
					startI++;
					break;
				} else if (newIfIndex[i] > oldIfIndex[j]) { // this port is removed
					// The error is skipped if the port was already assigned elsewhere in this
					// send; if it is assigned later, addToList clears it, so the order in which
					// rows are processed does not matter.
					if (!isInList(oldIfIndex[j])) {
						addToErrList(oldIfIndex[j]);
					}
					startJ++; // move onto the next one
				} else {
					// A new entry below the current old one is a port joining this VSAN: it gets a
					// vsanIfVsan set and is listed as moved for the confirmation prompt.
					memberPDU.addVar(new SnmpOID(_vsanIfVsanOid, newIfIndex[i]), new SnmpInt(vsan));
					addToList(newIfIndex[i]);
					addToChangeList(newIfIndex[i]);

					startI++;
					break;
				}
			}
		}

		// New entries past the last old one were never reached by the inner loop; they are added
		// from startI, or all of them when the old list is empty.
		if (oldIfIndex.length == 0
		    || (newIfIndex.length > 0 && newIfIndex[newIfIndex.length - 1] > oldIfIndex[oldIfIndex.length - 1])) {
			// new ports added at the end of old list
			for (int i = startI; i < newIfIndex.length; i++) {
				memberPDU.addVar(new SnmpOID(_vsanIfVsanOid, newIfIndex[i]), new SnmpInt(vsan));
				addToList(newIfIndex[i]);
				addToChangeList(newIfIndex[i]);
			}
		}

		// The same for old entries past the last new one, or all of them when the new list is
		// empty; they count as removed unless assigned elsewhere.
		if (newIfIndex.length == 0
		    || (oldIfIndex.length > 0 && oldIfIndex[oldIfIndex.length - 1] > newIfIndex[newIfIndex.length - 1])) {
			// old port removed at the end of new list
			for (int i = startJ; i < oldIfIndex.length; i++) {
				if (!isInList(oldIfIndex[i])) {
					addToErrList(oldIfIndex[i]);
				}
			}
		}
	}

	void getFiconMembershipPDU(final SnmpPDU memberPDU, final int vsan,
	    final FiconPortList newMembership, final FiconPortList oldMembership) throws SnmpException {
		// Parses the new list twice, as ifIndexes and as raw FICON port numbers, and uses position
		// to pair them; an ifIndex of -1 means that FICON port has no interface.
		int[] newIfIndex =
		    FiconPortList.parse(newMembership._value, Discover.getRoot(),
		        getPeer());
		int[] oldIfIndex =
		    FiconPortList.parse(oldMembership._value, Discover.getRoot(),
		        getPeer());
		int[] newFiconPortList =
		    FiconPortList.parse(newMembership._value, Discover.getRoot(),
		        getPeer(), false);

		for (int i = 0; i < newIfIndex.length; i++) {
			if (newIfIndex[i] == -1) {
				addToWarningList(newFiconPortList[i]);
			}
		}
		// Any unmapped port stops the diff with no varbinds added; sendPdu then throws with the
		// collected port numbers.
		if (_warningMember != null && _warningMember.size() > 0) {
			return;
		}

		int startJ = 0;
		int j;
		int startI = 0;
		for (int i = 0; i < newIfIndex.length; i++) {
			for (j = startJ; j < oldIfIndex.length; j++) {
				if (newIfIndex[i] == oldIfIndex[j]) {
					startJ++;
					startI++;
					break;
				} else if (newIfIndex[i] <= oldIfIndex[j]) {
					memberPDU.addVar(new SnmpOID(_vsanIfVsanOid, newIfIndex[i]), new SnmpInt(vsan));
					addToList(newIfIndex[i]);
					startI++;
					break;
				} else {
					if (!isInList(oldIfIndex[j])) {
						addToErrList(oldIfIndex[j]);
					}
					startJ++; // move onto the next one
				}
			}
		}
		if (oldIfIndex.length == 0
		    || (newIfIndex.length > 0 && newIfIndex[newIfIndex.length - 1] > oldIfIndex[oldIfIndex.length - 1])) {
			// new ports added at the end of old list
			for (int i = startI; i < newIfIndex.length; i++) {
				memberPDU.addVar(new SnmpOID(_vsanIfVsanOid, newIfIndex[i]), new SnmpInt(vsan));
				addToList(newIfIndex[i]);
			}
		}
		if (newIfIndex.length == 0
		    || (oldIfIndex.length > 0 && oldIfIndex[oldIfIndex.length - 1] > newIfIndex[newIfIndex.length - 1])) {
			// old port removed at the end of new list
			for (int i = startJ; i < oldIfIndex.length; i++) {
				if (!isInList(oldIfIndex[i])) {
					addToErrList(oldIfIndex[i]);
				}
			}
		}

	}

	/**
	 * Duplicates are allowed here; removeFromErrList deletes every copy.
	 */
	void addToErrList(final int ifIndex) {
		if (_errorMember == null) {
			_errorMember = new Array();
		}
		_errorMember.addElement(new Integer(ifIndex));
	}

	void addToWarningList(final int ficonPort) {
		if (_warningMember == null) {
			_warningMember = new Array();
		}
		_warningMember.addElement(new Integer(ficonPort));
	}

	void addToChangeList(final int ifIndex) {
		if (_changeMember == null) {
			_changeMember = new Array();
		}

		// Keeps each ifIndex at most once, so the confirmation message names each port once even
		// if several columns add it.
		for (int i = _changeMember.size() - 1; i >= 0; i--) {
			if (ifIndex == ((Integer)_changeMember.elementAt(i)).intValue()) {
				return; // already in the list;
			}
		}
		_changeMember.addElement(new Integer(ifIndex));

	}

	void removeFromErrList(final int ifIndex) {
		if (_errorMember == null) {
			return;
		}

		for (int i = _errorMember.size() - 1; i >= 0; i--) {
			if (ifIndex == ((Integer)_errorMember.elementAt(i)).intValue()) {
				_errorMember.removeElementAt(i);
			}
		}
	}

	/**
	 * Recording a port as assigned also clears any earlier "removed" error for it.
	 */
	void addToList(final int ifIndex) {
		if (_portMemberShip == null) {
			_portMemberShip = new Array();
		}
		_portMemberShip.addElement(new Integer(ifIndex));
		removeFromErrList(ifIndex);
	}

	boolean isInList(final int ifIndex) {
		if (_portMemberShip == null) {
			return false;
		}
		for (int i = 0; i < _portMemberShip.size(); i++) {
			if (ifIndex == ((Integer)_portMemberShip.elementAt(i)).intValue()) {
				return true;
			}
		}
		return false;
	}

	protected DmTableModel buildTableModel() {
		return new SnmpVsanMemberTableModel();
	}

	/**
	 * FICON cells are editable only when FICON is enabled and FCIP/iSCSI cells only when the
	 * switch has IPS; other columns follow the parent model.
	 */
	class SnmpVsanMemberTableModel extends DmTableModel {
		public boolean isCellActive(final int row, final int col) {
			if (col == FICON) {
				return _isFiconEnabled;
			} else if (col == FCIP || col == ISCSI) {
				return _hasIPS;
			}

			return super.isCellActive(row, col);
		}

		public Object getSetValueAt(Object aValue, final int row, final int col) {
			if (row == -1 || col == -1) {
				return null;
			}

			// Only the logical interface columns are parsed here, with their interface name as the
			// default prefix; all other columns go to the parent.
			if (col != CHANNEL && col != FCIP && col != ISCSI && col != FC_VSIF) {
				return super.getSetValueAt(aValue, row, col);
			}

			Object[] data = (Object[])getData().elementAt(row);
			Object target = data[col];

			String name = "";
			switch (col) {
			case CHANNEL:
				name = "channel";
				break;
			case FCIP:
				name = "fcip";
				break;
			case ISCSI:
				name = "iscsi";
				break;
			case FC_VSIF:
				name = "vfc";
				break;
			default:
				throw new IllegalArgumentException("Column No " + col + " is not handled in the case");
			}

			// If parsing fails, the error is shown and the raw input value is returned unchanged.
			try {
				aValue = new SnmpIntList(aValue.toString(), getIfIndexIf(row), name,
				    getSlotMembers(row), getIfNameTypes(row));
			} catch (SnmpException ex) {
				Util.errorMessage(getErrorComponent(), ex);
			}

			return aValue;
		}
	}

	/**
	 * The three constructors pass 1, 2 or 3 to the parent as the editor kind. setShowIfPrefix
	 * ignores its argument and always hides the prefix, and setIsFiconPortDialog ignores its
	 * argument and uses _isFICON.
	 */
	static class MyInterfacePortsCellEditor extends InterfacePortsCellEditor {
		boolean _isFICON = false;

		public MyInterfacePortsCellEditor(final String title, final boolean exclusive,
		    final IfIndexIf ifIndexIf, final PortEditorCardAttribute[] slotmembers,
		    final PortEditorFilter filters) {
			super(title, 1, exclusive, ifIndexIf, slotmembers, filters, null, -1);
		}

		MyInterfacePortsCellEditor(final String title, final boolean exclusive, final SnmpPeer peer,
		    final IfIndexIf ifIndexIf, final int logical_Interface_type) {
			super(title, 2, exclusive, ifIndexIf, null, null, peer,
			    logical_Interface_type);
			_isFICON = false;
		}

		MyInterfacePortsCellEditor(final String title, final int type, final boolean exclusive,
		    final IfIndexIf ifIndexIf, final PortEditorCardAttribute[] slotmembers,
		    final PortEditorFilter filters, final SnmpPeer peer,
		    final int logical_Interface_type, final boolean isFICON) {
			super(title, 3, exclusive, ifIndexIf, slotmembers, filters, peer,
			    logical_Interface_type);
			_isFICON = isFICON;
		}

		protected void setShowIfPrefix(final boolean showIfPrefix) {
			_PortChooser.setShowIfPrefix(false);
		}

		protected void setIsFiconPortDialog(final boolean isFicon) {
			super.setIsFiconPortDialog(_isFICON);
		}
	}
}
