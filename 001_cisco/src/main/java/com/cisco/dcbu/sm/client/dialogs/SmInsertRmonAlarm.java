/*
 * Builds the insert form for an RMON alarm row. Focus listeners on the variable and the two
 * threshold fields fill in a missing threshold and rewrite the owner field each time one of these
 * fields loses focus. On insert, the variable text becomes an OID. The text is either a MIB name,
 * where an interface name after the first dot is translated to its ifIndex, or a dotted list of
 * numbers.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JTextField;

public class SmInsertRmonAlarm extends InsertForm
{
	/**
	 * Field positions in this form, matching the order of the components in _values.
	 */
	private final static int VARIABLE = 2;
	private final static int STARTUP_ALARM = 4;
	private final static int RISING_THRESHOLD = 5;
	private final static int RISING_EVENT = 6;	
	private final static int FALLING_THRESHOLD = 7;
	private final static int FALLING_EVENT = 8;
	private final static int OWNER = 9;

	public SmInsertRmonAlarm( final SnmpPeer[] peers, final InsertDialog parent, final SmTableModel table )
	{
		super( peers, parent, table, false );
		setInsertValidate(1);
	}
	
	public void build() throws Exception
	{
		super.build();
		((RadioButtonPanel) getComponentAt(STARTUP_ALARM)).setSelected(0);
		
		((JTextField)getComponentAt(VARIABLE)).addFocusListener(new OwnerListener());
		((JTextField)getComponentAt(RISING_THRESHOLD)).addFocusListener(new OwnerListener());
		((JTextField)getComponentAt(FALLING_THRESHOLD)).addFocusListener(new OwnerListener());
	}
	
	class OwnerListener extends FocusAdapter
	{
	     public void focusLost(FocusEvent e)
	     {
	    	// When rising loses focus and falling is blank, falling becomes rising minus one; for
	    	// example, 100 gives 99. Non-numeric text leaves falling blank.
	    	if (e.getSource() == _values[RISING_THRESHOLD])
	    	{
		    	if (((JTextField)_values[FALLING_THRESHOLD]).getText().equals(""))
		    	{
					String text = ((JTextField)_values[RISING_THRESHOLD]).getText();
					try {
						int rising = Integer.parseInt(text);
						((JTextField)_values[FALLING_THRESHOLD]).setText(Integer.toString(rising - 1));
					} catch (NumberFormatException ex) {}
		    	}	    		
	    	}
	    	else if (e.getSource() == _values[FALLING_THRESHOLD])
	    	{
		    	// The mirror case: a falling value of 50 fills a blank rising field with 51.
		    	if (((JTextField)_values[RISING_THRESHOLD]).getText().equals(""))
		    	{
					String text = ((JTextField)_values[FALLING_THRESHOLD]).getText();
					try {
						int rising = Integer.parseInt(text);
						((JTextField)_values[RISING_THRESHOLD]).setText(Integer.toString(rising + 1));
					} catch (NumberFormatException ex) {}
		    	}	    		
	    	}
	    	
			// The owner is overwritten on every focus loss, as the variable text plus "@" plus the
			// local host name. If the host name cannot be resolved, the owner is left unchanged.
			String mibVar = getComponentText(VARIABLE);
			try {
				setComponentText(OWNER, mibVar + "@" + InetAddress.getLocalHost().getHostName());
			} catch (UnknownHostException e1) {}
	     }
	}
	
	protected SnmpVar getComponentValue( final int index )
		throws NumberFormatException, Exception
	{
		if( index == VARIABLE)
			{
				String var = getComponentText(index);
				if(var.length() == 0)
					throw new Exception("Please enter a value for Variable");
				// A leading letter marks a MIB name; anything else is parsed as numeric
				// sub-identifiers.
				if (Character.isLetter(var.charAt(0)))
				{
					// translate an interface name after the dot into its ifIndex
					if( var.indexOf('.') != -1 )
					{
						// dot points just past the first '.', so the prefix kept below includes
						// the dot.
						final int dot = var.indexOf('.')+1;
						final String ifName = var.substring(dot);
						try
						{
							final int ifIndex = getSelectedIfIndexIf().nameToIfIndex( ifName );
							var = var.substring( 0, dot ) + Integer.toString( ifIndex );
						}
						catch( Exception ex )
						{
							// If the interface lookup fails, the typed name is kept and passed on
							// to MibNode.parseName.
							var = var.substring( 0, dot ) + ifName;
						}
					}
					
					final int[] oid = MibNode.parseName( var );
					return new SnmpOID(oid);
				}
				else
				{
		
					String[] oids = StringUtil.tokenize(var, ".");
					int[] oid = new int[oids.length];
					for(int i = 0; i < oid.length; i++)
						oid[i] = Integer.valueOf(oids[i]).intValue();
					return new SnmpOID(oid);
				}
			}
		else
			return super.getComponentValue( index );
	}
	
}
