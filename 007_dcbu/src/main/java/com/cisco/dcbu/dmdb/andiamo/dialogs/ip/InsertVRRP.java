/*
 * Insert form for VRRP rows. The interface field gets a fan-out lookup menu button, the key field
 * is a password field, and the preempt checkbox is set from the chosen interface's type. That
 * preempt update runs when the interface field loses focus and when a lookup menu item is picked,
 * so both edit paths give the same result.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

/*
 * Handle dm's add for vrrp
 */
public class InsertVRRP extends InsertForm
{
	// Form field indexes...
	static final int INTERFACE = 0;
	/**
	 * KEY and PREEMPT are positions in _values. PREEMPT is cast to JCheckBox, so the field at that
	 * position must be built as a checkbox.
	 */
	static final int KEY = 3;
	static final int PREEMPT = 6;

	public InsertVRRP(InsertDialog parent, EditTable table)
	{
		super(parent, table);
	}

	protected JLabel createFormLabel(String mibVar, int index)
	{
		// right-aligned label for the interface field
		if (index == INTERFACE)
			return new JLabel("Interface:", SwingConstants.RIGHT);

		return super.createFormLabel(mibVar, index);
	}

	protected void buildForm()
	{
		super.buildForm();
		FieldPanel f = ((FieldPanel) _values[INTERFACE]);
		// The listener is attached after super.buildForm() because _values[INTERFACE] only exists
		// once the form is built.
		f.getField().addFocusListener(new PreemptListener());
	}

	protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
	{
		if (index == KEY)
			return new JPasswordField();

		if (index == INTERFACE)
		{
			// interface fan out menu
			return new FieldPanel(mibNode.getMaxWidth(), 
				new MyInterfaceMenuButton(null, getPeer(), 2));
		}

		return super.buildComponent(mibVar, mibNode, index);
	}

	private void updatePreempt()
	{
		String ifIndex = getComponentText(INTERFACE);
		// An empty interface field leaves the preempt checkbox as it is.
		if (ifIndex.equals(""))
			return;
		// Lookup ifindex name to get type via nameToIfIndex
		// interface types 8 and 5 default preempt to true
		try
		{
			// The name is mapped to an ifIndex and then to a type. Any type other than 8 or 5
			// clears the checkbox.
			int type = IfIndexUtil.getType(Discover.getRoot().nameToIfIndex(ifIndex));
			((JCheckBox) _values[PREEMPT]).setSelected((type == 8 || type == 5));
		}
		catch (IllegalArgumentException ex)
		{
			// If the name cannot be resolved, an error is shown and preempt keeps its previous
			// state.
			Util.errorMessage(_parent, ex.getMessage());
		}
	}

	class PreemptListener extends FocusAdapter
	{
		public PreemptListener()
		{
		}

		public void focusLost(FocusEvent e)
		{
			updatePreempt();
		}
	}

	// Interface Fan-out Menu for lookup
	class MyInterfaceMenuButton extends VsanIdMenuButton
	{
		MyInterfaceMenuButton(JMenu menu, SnmpPeer peer, int type)
		{
			super(menu, peer, type, Discover.getRoot());
		}

		public void actionPerformed(ActionEvent e)
		{
			super.actionPerformed(e);

			// Only clicks on menu items trigger the update, and only when the button sits inside a
			// FieldPanel. Other events just run the superclass action.
			if (e.getSource() instanceof JMenuItem && getParent() instanceof FieldPanel)
			{
				updatePreempt(); // update preempt if button menu item clicked...
			}
		}
	}
}
