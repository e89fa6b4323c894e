/*
 * Provides the insert form for FCIP link rows, whose field positions shift with the switch
 * software version read when the form is built. The link id field is prefilled from the table's
 * last index and advanced after each insert. The tape accelerator checkbox gates the field after
 * it, IP compression offers a filtered subset of the MIB enums, and buffer size accepts 0 for
 * auto. When FICON is enabled, an optional FICON port is captured during value collection rather
 * than sent as a column. It is then appended to the PDU as its own varbind and recorded in the
 * FICON port cache.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.FiconLogicalMenuButton;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/*
 | ============================================================================
 | Module: Device Manager
 | File: InsertFCIPTunnel.java
 | Description: Input form for FCIPTunnels.
 | ============================================================================
 */

public class InsertFCIPTunnel extends InsertForm implements ItemListener {
	
	boolean is_6_2_5  = Discover.isSysVersionGreaterThanEqual("6.2(5)");
	int LINK_ID = 1;
	/**
	 * Field positions depend on version, for example IP_COMP is 11 from 6.2(5) and 10 before;
	 * FICON_PORT is 12 below 2.0(0), 15 from 6.2(5) and 14 otherwise.
	 */
	int IP_COMP = is_6_2_5 ? 11 : 10;
	int TAPE_ACCELERATOR_ENABLE = is_6_2_5 ? 13 : 12;
	int BUFFER_SIZE = is_6_2_5 ? 14 : 13;
	int FICON_PORT = Discover.isSysVersionlessThan("2.0(0)") ? 12: is_6_2_5 ? 15:14;
	/**
	 * True from 5.0(0) on, and it selects which IP compression enums are offered.
	 */
	boolean is5_0_1a = Discover.isSysVersionGreaterThanEqual("5.0(0)");
	boolean _isFiconEnabled = FiconPortByIfIndexCache.getInstance(getPeer()).getIsFiconEnabled();
	/**
	 * -1 means no FICON association; it is reset in insert and set while values are collected.
	 */
	int _ficonPort;
	MibEnum[] _enumsIpComp_2_0;
	static final MibNode cfmFcipLinkIndex = MibNode.get("cfmFcipLinkIndex");


	public InsertFCIPTunnel(InsertDialog dialog, EditTable table) {
		super(dialog, table);
	}

	protected void build() {
		super.build();

		// create the next link id
		int [] index = getLastIndex();
		// The field shows the last row's link index plus 2, and getInsertIndex subtracts 1; for
		// example, last index 3 shows 5 and inserts index 4.
		int nextValue = (index == null) ? 1 :  index[1] + 2; 
		setComponentText(LINK_ID,Integer.toString(nextValue));
		
		// set tape accel enable listener
		((JCheckBox) _values[TAPE_ACCELERATOR_ENABLE]).addItemListener(this);
		// The dependent field starts disabled to match the initially unchecked checkbox.
		setEnabled(TAPE_ACCELERATOR_ENABLE + 1, false);
		((FieldPanel) _values[BUFFER_SIZE]).setText("0");

		// make ficon port name visible only if its enabled
		_labels[FICON_PORT].setVisible(_isFiconEnabled);
		_values[FICON_PORT].setVisible(_isFiconEnabled);
	}

	protected JComponent buildComponent(String mibVar, MibNode node, int index) {
		// swap in logical port menu in place of physical port menu
		if (index == FICON_PORT) {
			return new FieldPanel(node.getMaxWidth(), new FiconLogicalMenuButton(null, getPeer()));
		}
		if (mibVar.equals("cfmFcipLinkExtFlowCtrlBufSize")) {
			String tc = node.getTCLabel();
			int width = getWidth(mibVar, node, tc);
			StringBuffer sb = new StringBuffer();
			if (SnmpTableModel._Units.get(mibVar) != null)
				sb.append((String)SnmpTableModel._Units.get(mibVar));
			sb.append(" (0=Auto)");

			// Range comes from the MIB lo and hi values, and the units text gets the "(0=Auto)"
			// suffix.
			return new FieldPanel(width, node.getLo(), node.getHi(), sb.toString());
		}
		if (mibVar.equals("cfmFcipLinkExtIPComp")) {
			MibEnum[] enums = node.getEnums();
			// From 5.0(0) the choices are enums 0, 1 and 3; before that it is enum 0 plus every
			// enum from 3 on, so 6 enums become [0, 3, 4, 5].
			if (is5_0_1a) {
				_enumsIpComp_2_0 = new MibEnum[3];
				_enumsIpComp_2_0[0] = enums[0];
				_enumsIpComp_2_0[1] = enums[1];
				_enumsIpComp_2_0[2] = enums[3];
			} else {
				_enumsIpComp_2_0 = new MibEnum[enums.length-2];
				_enumsIpComp_2_0[0] = enums[0];
				System.arraycopy(enums, 3, _enumsIpComp_2_0, 1, _enumsIpComp_2_0.length - 1);
			}
			int grid = getEnumGrid(index);
			// The grid shrinks when there are fewer than twice as many choices, for example 3
			// choices with grid 2 gives grid 3.
			if (_enumsIpComp_2_0.length < grid * 2)
				grid = _enumsIpComp_2_0.length;
			return new RadioButtonPanel(_enumsIpComp_2_0, grid);
		}
		return super.buildComponent(mibVar, node, index);
	}

	protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
		int[] index = super.getInsertIndex(values);
		// Converts the displayed link id to the stored index, which is one less.
		index[LINK_ID]--;
		return index;
	}

	public void itemStateChanged(ItemEvent e) {
		boolean isSelected = e.getStateChange() == ItemEvent.SELECTED;
		if (e.getSource() == _values[TAPE_ACCELERATOR_ENABLE]) {
			setEnabled(TAPE_ACCELERATOR_ENABLE + 1, isSelected);
		}
	}

	protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
		if (index == FICON_PORT) {
			// Records the port instead of returning a value; an empty field or disabled FICON
			// gives -1.
			_ficonPort = (((FieldPanel)_values[FICON_PORT]).getText().equals("") || !_isFiconEnabled) ? -1 : SnmpFiconPort.parse(((FieldPanel)_values[FICON_PORT]).getText(), true);
			return null;
		}
		if (index == BUFFER_SIZE) {
			// A raw "0" is returned directly as gauge 0, the auto value.
			if(((FieldPanel)_values[index]).getRawText().equals("0"))
				return new SnmpGauge(0L);
		}
		if (index == IP_COMP) {
			int selected = ((RadioButtonPanel) _values[index]).getSelected();
			if (selected == -1)
				throw new Exception(_labels[index].getText() + " please make a selection");
			// The selected position indexes the filtered array, so it maps back to the real MIB
			// enum value.
			return new SnmpInt(_enumsIpComp_2_0[selected].getValue());
		}
		return super.getComponentValue(index);
	}

	/**
	 * Add the ficonPort association to the insert pdu.
	 */
	protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values) {
		SnmpPDU pdu = super.buildInsertPDU(index, values);
		if (_ficonPort != -1) {
			int[] fcipId = new int[1];
			// The value sent is 0xa000000 plus the link index, for example 0xa000004 for index 4.
			fcipId[0] = 0xa000000 + index[1];
			pdu.getVariables().add(pdu.getVariables().size(), new SnmpVarBind(new SnmpOID(FiconPortByIfIndexCache._cficonPortIfIndexOid, _ficonPort), new SnmpInt(fcipId[0])));
		}
		return pdu;
	}

	protected void tableInsert(SnmpVar[] values, int[] index) throws Exception {
		super.tableInsert(values, index);
		if (_ficonPort != -1) {
			// The cache is updated with the same value only after the table insert returns.
			FiconPortByIfIndexCache.getInstance(getPeer()).setFiconPort(0xa000000 + index[1], _ficonPort);
		}
	}

	protected void insert() throws Exception {
		// Reset before each insert so a port from an earlier insert is not reused unless value
		// collection sets it again.
		_ficonPort = -1;
		super.insert();
		int max = cfmFcipLinkIndex.getHi();
		int linkId = Integer.parseInt(getComponentText(LINK_ID));
		// Same bound rule as the entity form: the field advances while below a nonzero bound and
		// is otherwise cleared.
		if (linkId < max && max != 0) {
			int index = Integer.parseInt(getComponentText(LINK_ID))+1;
			setComponentText(LINK_ID,Integer.toString(index));
		} else {
			setComponentText(LINK_ID,"");
		}
	}
}
