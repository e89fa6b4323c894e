/*
 * Builds the insert form for RMON alarm rows. The variable field offers a menu of monitor variable
 * names, and a typed name with an interface suffix becomes a numeric OID; the interface name is
 * replaced by its ifIndex when Discover can resolve it. build() attaches one focus listener to the
 * variable field and both threshold fields. When focus leaves, an empty threshold is filled from
 * the other one, off by one, and the owner field is set to the variable plus the local host name.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.StringUtil;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

public class InsertRmonAlarm extends InsertForm {

	/**
	 * Shared by all instances: the first constructor call fills it and later forms reuse it.
	 */
	static String variableList32[] = null;

	/**
	 * Positions in the form's component list; VARIABLE is protected so the HC subclass can compare
	 * against it.
	 */
	protected int VARIABLE = 2;

	private int STARTUP_TYPE = 4;

	private int RISING_THRESHOLD = 5;

	private int RISING_EVENTID = 6;

	private int FALLING_THRESHOLD = 7;

	private int FALLING_EVENTID = 8;

	private int OWNER = 9;

	public InsertRmonAlarm(InsertDialog dialog, EditTable table) {
		super(dialog, table);
		table.setInsertValidate(1, true);
		if (variableList32 == null) {
			variableList32 = getVariableList(ThresholdManager._SummaryVars);
		}
	}

	protected void build() {
		super.build();
		((RadioButtonPanel) getComponentAt(STARTUP_TYPE)).setSelected(0);
		OwnerListener listener = new OwnerListener();
		((FieldPanel) getComponentAt(VARIABLE)).getField().addFocusListener(
				listener);
		((JTextField) getComponentAt(RISING_THRESHOLD))
				.addFocusListener(listener);
		((JTextField) getComponentAt(FALLING_THRESHOLD))
				.addFocusListener(listener);
	}

	protected JComponent buildComponent(String description, MibNode node,
			int i) {
		// The variable column gets a text field with a drop-down of variable names instead of the
		// default component.
		if (i == VARIABLE)
			return new FieldPanel(30, new oidMenuButton(
					variableList32));
		else
			return super.buildComponent(description, node, i);
	}

	protected SnmpVar getComponentValue(int i) throws NumberFormatException,
			Exception {
		if (i == VARIABLE) {
			String variable = getComponentText(i);
			if (variable.length() == 0)
				throw new Exception("Please enter a value");
			// The first dot must exist and must not be the last character, so "ifInOctets" and
			// "ifInOctets." are rejected while "ifInOctets.fc1/1" passes.
			if (variable.indexOf('.') == variable.length() - 1
					|| variable.indexOf('.') == -1)
				throw new Exception("Please provide interface");

			// A leading letter means a symbolic name. Everything after the first dot is taken as
			// the interface, so "name.fc1/1" becomes "name.<ifIndex>" before MibNode.parseName
			// turns it into arcs.
			if (Character.isLetter(variable.charAt(0))) {
				if (variable.indexOf('.') != -1) {
					int index = variable.indexOf('.') + 1;
					String ifname = variable.substring(index);
					try {
						Discover discover = Discover.getRoot();
						int ifindex = discover.nameToIfIndex(ifname);
						variable = variable.substring(0, index);
						variable += Integer.toString(ifindex);
					} catch (Exception ignored) {
						variable = variable.substring(0, index);
						variable += ifname;
					}
				}
				int oid[] = MibNode.parseName(variable);
				return new SnmpOID(oid);
			} else {

				// For a numeric form, each dot-separated part becomes one OID arc; a non-numeric
				// part makes Integer.valueOf throw, and the exception reaches the caller.
				String txtOid[] = StringUtil.tokenize(variable, ".");
				int oid[] = new int[txtOid.length];
				for (int j = 0; j < oid.length; ++j) {
					oid[j] = Integer.valueOf(txtOid[j]).intValue();
				}
				return new SnmpOID(oid);
			}
		}

		else if (i == RISING_THRESHOLD || i == FALLING_THRESHOLD) {
			String value = ((KTextField) _values[i]).getText();
			// Only one leading minus is stripped and the rest must be digits, so "-15" passes
			// while "1.5" and "" fail.
			if (value.startsWith("-"))
				value = value.substring(1);
			if (!value.matches("\\d+")) {
				throw new Exception("Please enter valid numeric value.");
			}
		}
		// Thresholds that pass the check are converted from their original text by the superclass.
		return super.getComponentValue(i);
	}

	protected void insert() throws Exception {
		super.insert();
		// Reached only when super.insert() returns without throwing.
		ThresholdManager._alarmIndex = -1;
	}

	/**
	 * Concatenates column 1 of the summary table, then of the physical, detail and services
	 * monitor tables, in that order. Before release 3.0(0) the passed table is replaced by
	 * _SummaryVars. Returns null when all four tables are empty.
	 */
	String[] getVariableList(String defaultSummary[][]  ) {
		// Releases before 3.0(0) always use the 32-bit summary list
		String summary[][] = Discover.isSysVersionGreaterThanEqual("3.0(0)")
				? defaultSummary
				: ThresholdManager._SummaryVars;
		
		String[] variableList = new String[summary.length
				+ ThresholdManager._PhysicalMonitor.length
				+ ThresholdManager._DetailMonitor.length
				+ ThresholdManager._ServicesMonitor.length];
		if (variableList.length == 0) {
			return null;
		}
		// i is the running write position shared by all four loops.
		int i = 0;

		for (int j = 0; j < summary.length; j++, i++)
			variableList[i] = summary[j][1];

		for (int j = 0; j < ThresholdManager._PhysicalMonitor.length; j++, i++)
			variableList[i] = ThresholdManager._PhysicalMonitor[j][1];

		for (int j = 0; j < ThresholdManager._DetailMonitor.length; j++, i++)
			variableList[i] = ThresholdManager._DetailMonitor[j][1];

		for (int j = 0; j < ThresholdManager._ServicesMonitor.length; j++, i++)
			variableList[i] = ThresholdManager._ServicesMonitor[j][1];

		return variableList;
	}

	/**
	 * Menu items write the chosen name plus a trailing dot into the enclosing FieldPanel, so the
	 * user then types only the interface; when _isSetText is false the field is cleared instead.
	 */
	class oidMenuButton extends MenuButton {

		public oidMenuButton(Object[] menuList) {
			super(null);
			_menu = buildMenu(menuList);
		}

		public void actionPerformed(ActionEvent event) {
			if (event.getSource() instanceof JMenuItem) {
				// build the dotted oid
				if (getParent() instanceof FieldPanel)
					((FieldPanel) getParent()).setText(_isSetText ? ((JMenuItem) event
							.getSource()).getText()
							+ "."
							: "");
			} else {
				super.actionPerformed(event);
			}
		}

	}

	class OwnerListener extends FocusAdapter {
		public void focusLost(FocusEvent e) {
			if (e.getSource() == _values[RISING_THRESHOLD]) {
				//Updating falling threshold
				if (((JTextField) _values[FALLING_THRESHOLD]).getText().equals(
						"")) {
					String risingStr = ((JTextField) _values[RISING_THRESHOLD])
							.getText();
					// Only plain digit strings are copied, so rising 100 with an empty falling
					// field gives falling 99; a digit string beyond int range makes parseInt
					// throw.
					if (risingStr != null && risingStr.matches("\\d+")) {
						int rising = Integer.parseInt(risingStr);
						((JTextField) _values[FALLING_THRESHOLD])
								.setText(Integer.toString(rising - 1));
					}
				}
			} else if (e.getSource() == _values[FALLING_THRESHOLD]) {
				if (((JTextField) _values[RISING_THRESHOLD]).getText().equals(
						"")) {
					String fallingStr = ((JTextField) _values[FALLING_THRESHOLD])
							.getText();
					if (fallingStr != null && fallingStr.matches("\\d+")) {
						// The mirror case: falling 99 with an empty rising field gives rising 100.
						int falling = Integer.parseInt(fallingStr);
						((JTextField) _values[RISING_THRESHOLD])
								.setText(Integer.toString(falling + 1));
					}
				}

			}
			//Updating OWNER field
			String variable = getComponentText(VARIABLE);
			// Runs for any of the three fields, so "ifInOctets.fc1/1" on host ws1 yields owner
			// "ifInOctets.fc1/1@ws1"; if the host cannot be resolved, the owner is left unchanged.
			try {
				setComponentText(OWNER, variable + "@"
						+ InetAddress.getLocalHost().getHostName());
			} catch (UnknownHostException ex) {
			}
		}
	}
}
