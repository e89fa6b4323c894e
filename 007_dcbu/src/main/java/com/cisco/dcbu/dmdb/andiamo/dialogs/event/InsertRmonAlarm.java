/*
 * Builds the insert form for an RMON alarm row and turns the typed variable into an SNMP OID.
 * Typed text is handled in one of two ways: a name, where an interface name after the period is
 * swapped for its ifIndex, or dotted numbers. The variable menu list is static and shared by all
 * instances. Focus listeners fill an empty threshold from the other one and set the owner to the
 * variable plus the local host name. After a successful insert, ThresholdManager._alarmIndex is
 * reset.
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

public class InsertRmonAlarm extends InsertForm
{
	//
	// Data members
	//
	protected int VARIABLE = 2;
	/**
	 * Positions passed to getComponentAt, _values and setComponentText to reach particular fields
	 * of the form.
	 */
	private int STARTUP_TYPE = 4;
	private int RISING_THRESHOLD = 5;
	private int RISING_EVENTID = 6;
	private int FALLING_THRESHOLD = 7;
	private int FALLING_EVENTID = 8;
	private int OWNER = 9;

	/**
	 * Filled by the first constructor call and reused by later instances, so the menu is built
	 * once per class load.
	 */
	static String [] variableList32 = null;
	
	//
	// Constructors
	//
	public InsertRmonAlarm (InsertDialog parent, EditTable table)
	{
		super(parent, table);
		table.setInsertValidate(1, true); 
		if (variableList32==null)
			variableList32 = getVariableList(ThresholdManager._SummaryVars);
	}
	
	protected void build()
	{
		// The base build creates the components, so it must run before any getComponentAt lookup
		// below.
		super.build();
		((RadioButtonPanel)getComponentAt(STARTUP_TYPE)).setSelected(0);
		((FieldPanel)getComponentAt(VARIABLE)).addFocusListener(new OwnerListener());
		((JTextField)getComponentAt(RISING_THRESHOLD)).addFocusListener(new OwnerListener());
		((JTextField)getComponentAt(FALLING_THRESHOLD)).addFocusListener(new OwnerListener());
	}

	protected JComponent buildComponent (String mibVar, MibNode mibNode, int index)
	{
		// Only the variable column gets the menu panel; every other column keeps the default
		// component.
		if (index==VARIABLE)
			return new FieldPanel(30, new oidMenuButton(variableList32));
		else
			return super.buildComponent(mibVar, mibNode, index);
	}
	
	//get the oid of mib variable
	protected SnmpVar getComponentValue (int index) throws NumberFormatException, Exception
	{
		// Check
		if (index == VARIABLE)
		{
			String var = getComponentText(index);
			// The period checks look only at the first period, so text such as a.b. with a
			// trailing period still passes here.
			if (var.length()==0)
				throw new Exception("Please enter a value");
			// Without a period, or ending in one, the interface part is missing
			if (var.indexOf('.')==var.length()-1 || var.indexOf('.')==-1) 
				throw new Exception("Please provide interface");


			//if var starts with alpha char, then use regular parsing
			if ( Character.isLetter(var.charAt(0)))
			{
				// A slash marks an interface name: everything after the first period is looked up
				// and replaced by its ifIndex, so x.fc1/5 becomes x. followed by that number.
				if (var.indexOf('/')!=-1) {
					int dot = var.indexOf('.')+1;
					String ifName =var.substring(dot);
					int ifIndex = Discover.getRoot().nameToIfIndex(ifName);
					var = var.substring(0,  dot)+ Integer.toString(ifIndex);
				}

				int [] oid = MibNode.parseName(var);
				return new SnmpOID(oid);
			}

			//else the value contains the oid directly, use tokenize to create integers
			String oids[] = StringUtil.tokenize(var, ".");
			int []oid = new int[oids.length];
			for (int i = 0; i < oid.length; i++)
				oid[i] = Integer.valueOf(oids[i]).intValue();
			return new SnmpOID(oid);
		}
		else
			return super.getComponentValue(index);
	}

	
	protected void insert () throws Exception
	{
		super.insert();
		// Reached only when the base insert returns without throwing.
		ThresholdManager._alarmIndex = -1;
	}
	
	/**
	 * For system version 3.0(0) or later the given summary table is used, otherwise
	 * ThresholdManager._SummaryVars. Column 1 of the summary, physical, detail and services tables
	 * is joined in that order. Lengths 2, 1, 0 and 3 give six names, and null is returned when all
	 * four are empty.
	 */
	String[] getVariableList(String[][] defaultSummaryVars){
		String _summaryVars[][] = Discover.isSysVersionGreaterThanEqual("3.0(0)") ? 
				defaultSummaryVars:ThresholdManager._SummaryVars; 	
		
		String [] variableList = new String [ 
		                        _summaryVars.length +
		                        ThresholdManager._PhysicalMonitor.length +
		                        ThresholdManager._DetailMonitor.length +
		                        ThresholdManager._ServicesMonitor.length];
		if (variableList.length==0)
			return null;
		else
		{
			// ct keeps counting across all four loops, so each table's names start where the
			// previous table's ended.
			int ct=0;
			for (int i = 0; i<_summaryVars.length; i++, ct++)
				variableList[ct] = _summaryVars[i][1];
			for (int i = 0; i<ThresholdManager._PhysicalMonitor.length; i++, ct++)
				variableList[ct] = ThresholdManager._PhysicalMonitor[i][1];
			for (int i = 0; i<ThresholdManager._DetailMonitor.length; i++, ct++)
				variableList[ct] = ThresholdManager._DetailMonitor[i][1];
			for (int i = 0; i<ThresholdManager._ServicesMonitor.length; i++, ct++)
				variableList[ct] = ThresholdManager._ServicesMonitor[i][1];
			return variableList;
		}
	}

	/**
	 * Choosing a menu item writes its text plus a trailing period into the parent panel when
	 * _isSetText is set, or clears it otherwise. The user then types the interface part that
	 * getComponentValue requires after the period.
	 */
	class oidMenuButton extends MenuButton
	{
		public oidMenuButton(Object [] items)
		{
			super(null);
			_menu = buildMenu (items);
		}
		public void actionPerformed(ActionEvent e)
		{
			if (e.getSource() instanceof JMenuItem)
			{
				if (getParent() instanceof FieldPanel) 
				{ 
                                        ((FieldPanel)getParent()).setText((_isSetText ? ((JMenuItem)e.getSource()).getText() +".": "")); 
				} 
			}
			else
				super.actionPerformed(e);
		}
	}
	
	/**
	 * When the rising field loses focus with falling empty, falling becomes rising minus one (100
	 * gives 99). The reverse case adds one. Non-integer text makes parseInt throw out of the
	 * listener.
	 */
	class OwnerListener extends FocusAdapter {

		public void focusLost(FocusEvent e) {
			if (e.getSource()==_values[RISING_THRESHOLD]) {
				if (((JTextField)_values[FALLING_THRESHOLD]).getText().equals("")) {
					String text = ((JTextField)_values[RISING_THRESHOLD]).getText();
					if (!text.equals("")) {
						int rising = Integer.parseInt(text);
						((JTextField)_values[FALLING_THRESHOLD]).setText(Integer.toString(rising-1));
					}
			}
				
			}
			else if (e.getSource()==_values[FALLING_THRESHOLD]) {
				if (((JTextField)_values[RISING_THRESHOLD]).getText().equals("")) {
					String text = ((JTextField)_values[FALLING_THRESHOLD]).getText();
					if (!text.equals("")) {
						int rising = Integer.parseInt(text);
						((JTextField)_values[RISING_THRESHOLD]).setText(Integer.toString(rising+1));
					}
			}
			}
			// Runs on every focus loss from any of the three watched fields, so a manually typed
			// owner is replaced each time.
			String mibVar = getComponentText(VARIABLE);
			try {
				setComponentText(OWNER,  mibVar+"@"+InetAddress.getLocalHost().getHostName());
			} catch (UnknownHostException ex){
				// owner is left unchanged when the local host name is unknown
			}
		}
	}
}
