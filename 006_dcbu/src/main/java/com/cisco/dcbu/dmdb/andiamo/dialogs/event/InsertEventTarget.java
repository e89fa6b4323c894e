/*
 * Provides a form that creates an SNMP notification target on the peer device, together with a
 * matching target-params row. The form shows an address field, a version combo and tag buttons
 * loaded from the device's notify table; a focus listener copies the address, with a default port
 * added, into a hidden name field. On insert, tableInsert first probes for a free params index
 * with GET requests and creates that row with a SET, then inserts the target row, whose PDU names
 * that params row and adds a transport domain. If the target insert fails, the params row is
 * rolled back. _securityParam and _isIpV6 carry state between these steps within one insert.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.TrapRegister;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.NetUtil;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.InetAddress;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class InsertEventTarget extends InsertForm implements ItemListener {
	/**
	 * Message-processing model numbers written by securityParamInsert; V3_MODEL is also written
	 * there as the v3 security model.
	 */
	public static final int V1_MODEL = 0;
	public static final int V2_MODEL = 1;
	public static final int V3_MODEL = 3;

	/**
	 * Security-level values: v3 params rows get AUTH_NO_PRIV, and v1/v2c rows write 1, equal to
	 * NO_AUTH_NO_PRIV.
	 */
	static final int NO_AUTH_NO_PRIV = 1;
	static final int AUTH_NO_PRIV = 2;

	/**
	 * _TDDomain is the column the target's transport domain is written to, indexed by the target
	 * index; one of the other two arrays becomes its value depending on _isIpV6 (see
	 * buildInsertPDU).
	 */
	int _TDDomain[] = { 1, 3, 6, 1, 6, 3, 12, 1, 2, 1, 2 };
	int _UDPDomain[] = { 1, 3, 6, 1, 6, 1, 1 };
	int _UDPIpV6Domain[] = { 1, 3, 6, 1, 2, 1, 100, 1, 2 };

	protected JComboBox _paramsList;
	protected RadioButtonPanel _tagList;
	/**
	 * Positions of the named columns in the form's _values and _labels arrays, resolved once in
	 * the constructor.
	 */
	int _nameIndex;
	int _TAddress;
	int _tagListIndex;
	int _paramsIndex;
	int _retry;
	int _timeout;

	/**
	 * Positions of the inform and trap buttons in the tag list, used by setTag and tableInsert.
	 */
	static final int INFORM = 0;
	static final int TRAP = 1;

	/**
	 * Row-status values sent in SETs; usmV3TrapUserInsert sends _NOTINSERVICE and then _ACTIVE
	 * around a column change.
	 */
	static final SnmpInt _CREATEANDGO = new SnmpInt(4);
	static final SnmpInt _NOTINSERVICE = new SnmpInt(2);
	static final SnmpInt _ACTIVE = new SnmpInt(1);

	/**
	 * Column OIDs resolved from the MIB tree when the class loads; row indexes are appended when
	 * SnmpOIDs are built.
	 */
	public static final int[] _usmUserCloneFromOid = MibNode.get("usmUserCloneFrom").getOid();
	public static final int[] _usmUserStatusOid = MibNode.get("usmUserStatus").getOid();
	static final int[] _usmUserSecurityNameOid = MibNode.get("usmUserSecurityName").getOid();
	static final int[] _snmpTargetParamsSecurityNameOid = MibNode.get("snmpTargetParamsSecurityName").getOid();
	public static final int[] _snmpTargetParamsRowStatusOid = MibNode.get("snmpTargetParamsRowStatus").getOid();

	/**
	 * True when v3 is chosen with the trap tag selected; recomputed by setTag on combo changes and
	 * by tableInsert after a successful insert.
	 */
	boolean isV3Trap = false;
	/**
	 * Row status per notify tag, parallel to the tag buttons; filled by getParams and read by
	 * build, where only status 1 enables a button.
	 */
	int[] _tagStatus;
	String _securityParam; // set by securityParamInsert

	/**
	 * Set by getVarFromString from the encoded address length and read by buildInsertPDU to pick
	 * the domain OID; insert resets it to false first.
	 */
	boolean _isIpV6 = false;

	/**
	 * Caches each column position by MIB name so later methods can index _values and _labels
	 * directly.
	 */
	public InsertEventTarget(InsertDialog parent, EditTable table) {
		super(parent, table);
		_nameIndex = getVarIndex("snmpTargetAddrName");
		_TAddress = getVarIndex("snmpTargetAddrTAddress");
		_tagListIndex = getVarIndex("snmpTargetAddrTagList");
		_paramsIndex = getVarIndex("snmpTargetAddrParams");
		_retry = getVarIndex("snmpTargetAddrTimeout");
		_timeout = getVarIndex("snmpTargetAddrRetryCount");

	}

	/**
	 * Hides the name field because TAddrNameListener fills it from the address. Prefills the
	 * address with the local address used to reach the peer; if detection fails, the field stays
	 * empty and only a debug line is logged.
	 */
	protected void build() {
		super.build();
		getComponentAt(_nameIndex).setVisible(false);
		_labels[_nameIndex].setVisible(false);
		FieldPanel f = (FieldPanel) getComponentAt(_TAddress);
		try {
			String localAddr = NetUtil
					.detectSourceAddress(Discover.getInstance().getPeer().getAddress())
					.getHostAddress();
			f.setText(localAddr);
		} catch (Exception ex) {
			DefaultLogger._DefLogger.debug("EventTargetInsert " + ex);
		}
		f.getField().addFocusListener(new TAddrNameListener());
		// Defaults the version combo to v2c and routes its changes to actionPerformed, which
		// updates the tag buttons.
		if (_values[_paramsIndex] instanceof JComboBox) {
			JComboBox param = (JComboBox) _values[_paramsIndex];
			for (int i = 0; i < param.getItemCount(); i++) {
				if (((String) param.getItemAt(i)).startsWith("v2c")) {
					param.setSelectedIndex(i);
					break;
				}
			}
			param.addActionListener(this);
		}
		// Skipped when the tag list is a "No tags" label. Buttons whose text starts with trap are
		// selected, and a button stays enabled only if its notify row status is 1; _tagStatus must
		// already hold one entry per button.
		if (_values[_tagListIndex] instanceof GroupButtonPanel) {
			GroupButtonPanel tag = (GroupButtonPanel) _values[_tagListIndex];
			for (int i = 0; i < tag.getComponentCount(); i++) {
				if (tag.getButton(i).getText().startsWith("trap")) {
					tag.setSelected(i);
				}
				tag.getButton(i).setEnabled(_tagStatus[i] == 1);
			}
			tag.addChangeListener(this);
		}
		// Both fields start disabled to match the default trap selection; itemStateChanged toggles
		// them when a tag button is selected.
		_values[_retry].setEnabled(false); // targetAddress timeout
		_values[_timeout].setEnabled(false); // targetAddress Retry count
		_labels[_retry].setEnabled(false);
		_labels[_timeout].setEnabled(false);

	}

	/**
	 * Supplies custom widgets for four columns; the params column becomes a fixed v1/v2c/v3 combo
	 * whose action command "params" is matched in actionPerformed.
	 */
	protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
		if (mibVar.equals("snmpTargetAddrParams")) {
			String v[] = { "snmpTargetParamsSecurityModel" };
			String[] params = { "v1", "v2c", "v3" };
			_paramsList = new JComboBox(params);
			_paramsList.setActionCommand("params");
			return _paramsList;
		} else if (mibVar.equals("snmpTargetAddrTagList")) {
			// Fetches tag and row status together so getParams can pair them; a null result (fetch
			// error or empty reply) yields a plain label, which getComponentValue later rejects.
			String v[] = { "snmpNotifyTag", "snmpNotifyRowStatus" };
			String tags[] = getParams(v, false);
			if (tags == null) {
				return new JLabel("No tags");
			}
			_tagList = new RadioButtonPanel(tags, 3);
			return _tagList;
		} else if (mibVar.equals("snmpTargetAddrTimeout")) {
			return new FieldPanel(mibNode.getMaxWidth(),
					new JLabel(" " + SnmpTableModel._Units.get(mibVar)));

		} else if (index == _TAddress) {
			String units = (String) SnmpTableModel._Units.get(mibVar);
			JLabel l = new JLabel(" " + units);
			l.setFont(ChangedCellRenderer.getNormalFont());
			return new FieldPanel(20, l);
		} else {
			return super.buildComponent(mibVar, mibNode, index);
		}
	}

	/**
	 * Converts the two custom widgets into SNMP values: the combo's chosen text and the chosen tag
	 * button's text. An empty tag list or no selection (-1) aborts with a message.
	 */
	protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
		if (index == _paramsIndex) {
			return new SnmpString((String) ((JComboBox) _values[index]).getSelectedItem());
		} else if (index == _tagListIndex) {
			if (_values[index] instanceof JLabel) {
				throw new Exception("No tag");
			}
			int selected = ((RadioButtonPanel) _values[index]).getSelected();
			if (selected == -1) {
				throw new Exception(_labels[index].getText() + " please make a selection");
			}
			String tag = ((RadioButtonPanel) _values[index]).getButton(selected).getText();
			return new SnmpString(tag);
		} else {
			return super.getComponentValue(index);
		}
	}

	/**
	 * The address text is encoded by TrapRegister.getTargetAddress; a 6-byte result keeps _isIpV6
	 * false, and any other length sets it. Errors are rethrown as SnmpException with the same
	 * message.
	 */
	protected SnmpVar getVarFromString(String text, int index) throws Exception {
		if (index == _TAddress) {
			try {
				byte[] b = TrapRegister.getTargetAddress(text);
				_isIpV6 = b.length != 6;
				return new SnmpString(b);
			} catch (Exception ex) {
				throw new SnmpException(ex.getMessage());
			}
		} else if (index == _nameIndex) {
			return new SnmpString(text, true);
		} else {
			return super.getVarFromString(text, index);
		}
	}

	protected String getComponentText(int index) {
		return super.getComponentText(index);
	}

	/**
	 * Rejects an empty address before the base insert runs, and clears _isIpV6 so a value from an
	 * earlier attempt is not reused.
	 */
	protected void insert() throws Exception {
		_isIpV6 = false;
		if (((FieldPanel) _values[_TAddress]).getText().equals("")) {
			throw new Exception("Warning! IpAddress cannot be empty");
		}
		super.insert();
	}

	// building security param and target tables
	protected void tableInsert(SnmpVar[] values, int[] index) throws Exception {
		// Cleared so the check below passes only if securityParamInsert set it during this call.
		_securityParam = null;
		// insert into the security param table to determine the value of
		// index into the security param table.
		int[] paramIndex = securityParamInsert(index, (String) _paramsList.getSelectedItem());
		// Either value being null means no free params index was found, so no row was created and
		// nothing needs rolling back.
		if ((_securityParam == null) || (paramIndex == null)) {
			throw new Exception("failed to allocate a security parameters");
		}
		// The params row already exists at this point; if the target insert fails it is rolled
		// back. A rollback failure is only reported in a dialog, and then the original message is
		// rethrown.
		try {
			super.tableInsert(values, index);
		} catch (Exception ex) {
			try {
				securityParamRollback(paramIndex);
			} catch (SnmpException rollbackEx) {
				Util.errorMessage(_parent, "failed to rollback security parameters");
			}
			throw new Exception(ex.getMessage());
		}
		// Evaluated only after the target row exists, because usmV3TrapUserInsert reads the new
		// params row.
		isV3Trap = ("v3".equals(_paramsList.getSelectedItem()) && _tagList.getButton(TRAP).isSelected());
		if (isV3Trap) {
			usmV3TrapUserInsert(index, paramIndex);
		}
	}

	// builds the target index from the "address/port" name field
	protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
		String addrPortString = getComponentText(_nameIndex);
		String addrString = addrPortString;
		int port = 0;
		if (addrPortString.indexOf('/') != -1) {
			String portString = addrPortString.substring(addrPortString.indexOf('/') + 1);
			try {
				port = Integer.parseInt(addrPortString.substring(addrPortString.indexOf('/') + 1));
			} catch (Exception ex) {
				throw new Exception("Port: please provide integer.");
			}
			addrString = addrPortString.substring(0, addrPortString.indexOf('/'));
		}
		InetAddress addr = InetAddress.getByName(addrString);
		// The full original text is passed to TrapRegister.getTargetIndex along with the parsed
		// address, the port and a '-' character.
		return TrapRegister.getTargetIndex(addr, port, '-', addrPortString);
	}

	/**
	 * Takes the base PDU and replaces the params varbind's combo text (e.g. v2c) with the
	 * allocated row name in _securityParam. It then appends the transport domain under the same
	 * target index, so _securityParam must already be set.
	 */
	protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values) {
		SnmpPDU pdu = super.buildInsertPDU(index, values);
		int[] paramIndex = new int[index.length - 1];
		System.arraycopy(index, 1, paramIndex, 0, paramIndex.length);
		pdu.getVariables().get(_paramsIndex).setVar(new SnmpString(_securityParam, true));

		pdu.addVar(new SnmpOID(_TDDomain, index), new SnmpOID((_isIpV6) ? _UDPIpV6Domain : _UDPDomain));

		return pdu;
	}

	/**
	 * Only selection events count, so the deselect event of the other button is ignored. Selecting
	 * the button labelled trap disables both fields and their labels; selecting any other tag
	 * enables them.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() != ItemEvent.SELECTED) {
			return;
		}
		boolean isTrap = ((JToggleButton) e.getSource()).getText().equals("trap");
		_values[_retry].setEnabled(!isTrap);
		_values[_timeout].setEnabled(!isTrap);
		_labels[_retry].setEnabled(!isTrap);
		_labels[_timeout].setEnabled(!isTrap);
	}

	/**
	 * Reserves a free index, stores its string form in _securityParam, and creates the row with a
	 * single SET: row status 4 plus version columns. The second character of securitySelection
	 * picks them. "v1" writes MP model 0 and security model 1, and "v2c" writes 1 and 2, both with
	 * name public and level 1. "v3" writes 3, 3, name admin and AUTH_NO_PRIV. Any other character
	 * sends only the row status.
	 */
	protected int[] securityParamInsert(int[] index, String securitySelection)
			throws SnmpException {
		index = findSecurityParam(index);
		if (index == null) {
			// indicate failure
			return null;
		}
		_securityParam = SnmpString.toString(index, 0, index.length);
		// SET request
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(6));
		pdu.addVar(new SnmpOID(MibNode.get("snmpTargetParamsRowStatus").getOid(), index), new SnmpInt(4));
		switch (securitySelection.charAt(1)) {
		case '1':
			pdu.addVar(new SnmpOID(MibNode.get("snmpTargetParamsMPModel").getOid(), index), new SnmpInt(V1_MODEL));
			pdu.addVar(new SnmpOID(MibNode.get("snmpTargetParamsSecurityModel").getOid(), index), new SnmpInt(1));
			pdu.addVar(new SnmpOID(MibNode.get("snmpTargetParamsSecurityName").getOid(), index), new SnmpString("public"));
			pdu.addVar(new SnmpOID(MibNode.get("snmpTargetParamsSecurityLevel").getOid(), index), new SnmpInt(1));
			break;

		case '2':
			pdu.addVar(new SnmpOID(MibNode.get("snmpTargetParamsMPModel").getOid(), index), new SnmpInt(V2_MODEL));
			pdu.addVar(new SnmpOID(MibNode.get("snmpTargetParamsSecurityModel").getOid(), index), new SnmpInt(
					2));
			pdu.addVar(new SnmpOID(MibNode.get("snmpTargetParamsSecurityName").getOid(), index), new SnmpString("public"));
			pdu.addVar(new SnmpOID(MibNode.get("snmpTargetParamsSecurityLevel").getOid(), index), new SnmpInt(1));
			break;

		case '3':
			pdu.addVar(new SnmpOID(MibNode.get("snmpTargetParamsMPModel").getOid(), index), new SnmpInt(V3_MODEL));
			pdu.addVar(new SnmpOID(MibNode.get("snmpTargetParamsSecurityModel").getOid(), index), new SnmpInt(
					V3_MODEL));
			pdu.addVar(new SnmpOID(MibNode.get("snmpTargetParamsSecurityName").getOid(), index), new SnmpString("admin"));
			pdu.addVar(new SnmpOID(MibNode.get("snmpTargetParamsSecurityLevel").getOid(), index), new SnmpInt(
					AUTH_NO_PRIV));
			break;

		default:
		}
		// A failed SET throws from here, so the exception leaves tableInsert before any target row
		// is created.
		getPeer().set(pdu);
		return index;
	}

	// find a suitable index for the security parameter table to
	// house this 1.3.6.1.6.3.12.1.3
	private int[] findSecurityParam(int[] index) {
		// Appends '/' and one character to the target index, then probes the params security-model
		// column with a GET. The first candidate whose reply holds a NULL value is returned as
		// free.
		SnmpPDU resp;
		// GET request
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
		int[] paramIndex = new int[index.length + 2];
		System.arraycopy(index, 0, paramIndex, 0, index.length);
		paramIndex[paramIndex.length - 2] = '/';
		for (int i = 0; i < 30; i++) {
			// The appended element is the first character code of the counter's decimal text: i=0
			// gives 48 ('0') and i=7 gives 55 ('7').
			paramIndex[paramIndex.length - 1] = Integer.toString(i).getBytes()[0] & 0xff;
			SnmpString.toString(paramIndex, 0, paramIndex.length);
			pdu.addNull(new SnmpOID(MibNode.get("snmpTargetParamsSecurityModel").getOid(), paramIndex));
			// A send error moves on to the next candidate; after 30 probes without a free index,
			// null is returned.
			try {
				// try to send
				resp = getPeer().send(pdu);
			} catch (SnmpException ex) {
				continue;
			}
			if (resp.getVariables().get(0).getVar().getType() == SnmpVar.NULL) {
				return paramIndex;
			}
			// try a new param by increment the last index digit
			pdu.reset();
			pdu.setCommand(SnmpPDU.GET_REQ_MSG);
		}

		return null;
	}

	// rollback the security parameter if something went wrong.
	private void securityParamRollback(int[] index) throws SnmpException {
		// Writes row status 6 to the params row created during this insert; send errors reach
		// tableInsert as SnmpException.
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(6));
		pdu.addVar(new SnmpOID(MibNode.get("snmpTargetParamsRowStatus").getOid(), index),
				new SnmpInt(6));
		getPeer().send(pdu);
	}

	/**
	 * Reads the security name of the new params row; if there is none, the insert fails. If the
	 * name is not admin, the params row indexed by the characters of "v3" (118, 51) is taken out
	 * of service, given the name admin and reactivated, as three separate SETs in that order.
	 * Errors are logged and rethrown with their message only.
	 */
	void usmV3TrapUserInsert(int userIndex[], int paramIndex[]) throws Exception {
		try {
			boolean isEventSecurityV3 = false;
			// we take the option to use the default security name
			String newUser = "admin";
			// find out the name of a default user for cloning.
			String cloneUser = getDefaultV3SecurityName(paramIndex);
			if (cloneUser == null) {
				throw new Exception("No v3 Security");
			} else if (cloneUser.equals(newUser)) {
				isEventSecurityV3 = true;
				cloneUser = getPeer().getUserName();
			}
			byte[] fabricId = getPeer().getEngineId();
			// Component 1 holds "address/port" text; only the part before the slash is parsed as
			// an IP address.
			String ip = getComponentText(1);
			int slash = ip.indexOf('/');
			byte[] engId = getPeer().getSession().formEngineId(
					(slash == -1) ? SnmpIpAddress.parse(ip) : SnmpIpAddress.parse(ip.substring(
							0, slash)));
			byte[] cloneEngId = getPeer().getSession().formEngineId(SnmpIpAddress.parse("0.0.0.0"));

			String cloneAuthPassword = "<clone-auth-password>";
			String newAuthPassword = "<new-auth-password>";

			if (!isEventSecurityV3) { // switch the v3 params to the new user
				String paramsName = "v3";
				SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG);
				int[] index = new int[paramsName.length()];
				for (int i = 0; i < index.length; i++) {
					index[i] = paramsName.charAt(i);
				}
				pdu.addVar(new SnmpOID(_snmpTargetParamsRowStatusOid, index), _NOTINSERVICE);
				getPeer().set(pdu);
				pdu.reset();
				pdu.setCommand(SnmpPDU.SET_REQ_MSG);
				pdu.addVar(new SnmpOID(_snmpTargetParamsSecurityNameOid, index), new SnmpString(
						newUser));
				getPeer().set(pdu);
				pdu.reset();
				pdu.setCommand(SnmpPDU.SET_REQ_MSG);
				pdu.addVar(new SnmpOID(_snmpTargetParamsRowStatusOid, index), _ACTIVE);
				getPeer().set(pdu);
			}
		} catch (Exception ex) {
			DefaultLogger._DefLogger.debug("usmV3TrapUserInsert error : " + ex.getMessage());
			throw new Exception(ex.getMessage());
		}
	}

	/**
	 * Returns the security name stored at paramIndex, or null when the agent answers with a NULL
	 * value; send errors propagate.
	 */
	String getDefaultV3SecurityName(int[] paramIndex) throws SnmpException {
		SnmpPDU resp;
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
		pdu.addNull(new SnmpOID(MibNode.get("snmpTargetParamsSecurityName").getOid(), paramIndex));
		resp = getPeer().send(pdu);
		SnmpVar v = resp.getVar(0);
		if (v.getType() == SnmpVar.NULL) {
			return null;
		}
		return v.toString();
	}

	/**
	 * Fetches the listed columns via SnmpFetch.getBulk. With returnIndex false, the reply is read
	 * in pairs of tag then status: four varbinds give tags[0] and _tagStatus[0] from entries 0–1,
	 * and tags[1] and _tagStatus[1] from entries 2–3. A fetch error shows a dialog and returns
	 * null, as does an empty reply.
	 */
	String[] getParams(final String[] mibVars, boolean returnIndex) {
		SnmpPDU resp;
		VarBindList vbl = new VarBindList(1);
		int[] snmpNotifyTag = null;
		for (int i = 0; i < mibVars.length; i++) {
			snmpNotifyTag = MibNode.get(mibVars[i]).getOid();
			vbl.add(new SnmpVarBind(new SnmpOID(snmpNotifyTag)));
		}
		try {
			resp = SnmpFetch.getBulk(getPeer(), vbl);
		} catch (SnmpException ex) {
			Util.errorMessage(getParent(), ex.getMessage());
			return null;
		}
		vbl = resp.getVariables();
		if (vbl.size() == 0) {
			return null;
		}
		// Each array gets one slot per row, the reply size divided by the number of columns;
		// _tagStatus is replaced on every call.
		String[] tags = new String[vbl.size() / mibVars.length];
		_tagStatus = new int[vbl.size() / mibVars.length];
		for (int i = 0; i < vbl.size(); i++) {
			SnmpVarBind status;
			SnmpVarBind vb = vbl.get(i);
			if (returnIndex) {
				int responseOid[] = vb.getOid().getValue();
				tags[i] = SnmpString.toString(responseOid, snmpNotifyTag.length, responseOid.length);
			} else {
				tags[i / 2] = ((SnmpString) vb.getVar()).toString();
				status = vbl.get(++i);
				_tagStatus[(i - 1) / 2] = ((SnmpInt) status.getVar()).getValue();
			}
		}
		return tags;
	}

	/**
	 * When the address loses focus, adds '/' and TrapRegister._Port if the text is non-empty and
	 * has no slash. The result is written back to component 1 and then copied into the hidden name
	 * field, component 0, which getInsertIndex parses.
	 */
	class TAddrNameListener extends FocusAdapter {
		public void focusLost(FocusEvent e) {
			String addr = getComponentText(1);
			int splash = addr.indexOf('/');
			if (!addr.equals("") && (splash == -1)) {
				addr = addr + '/' + TrapRegister._Port;

				setTargetField(1, addr);

			}
			setTargetField(0, addr);
		}

	}

	/**
	 * Component 0 is the plain name text field; any other index is treated as a FieldPanel.
	 */
	protected void setTargetField(int index, String name) {
		if (index == 0) {
			((JTextField) _values[index]).setText(name);
		} else {
			((FieldPanel) _values[index]).setText(name);
		}
	}

	/**
	 * Choosing v1 disables inform and moves an inform selection to trap; other versions re-enable
	 * inform. isV3Trap is recomputed from the version and the trap button.
	 */
	protected void setTag(String params) {
		boolean isV1 = params.equals("v1");
		GroupButtonPanel tag = (GroupButtonPanel) _values[_tagListIndex];
		JToggleButton informBtn = tag.getButton(INFORM);
		JToggleButton trapBtn = tag.getButton(TRAP);
		informBtn.setEnabled(!isV1);
		if (informBtn.isSelected() && (!informBtn.isEnabled())) {
			tag.setSelected(TRAP);
		}
		isV3Trap = (params.equals("v3") && trapBtn.isSelected());
	}

	/**
	 * Combo changes carry the "params" command set in buildComponent and go to setTag; all other
	 * actions go to the base form.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("params")) {
			setTag((String) ((JComboBox) e.getSource()).getSelectedItem());
		} else {
			super.actionPerformed(e);
		}
	}

} // class InsertEventTarget
