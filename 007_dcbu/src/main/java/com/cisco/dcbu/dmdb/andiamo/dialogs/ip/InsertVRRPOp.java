/*
 * Extends the VRRP insert form so the key field starts disabled and is enabled only while the
 * selected authentication type button's label does not start with 'n'.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;

public class InsertVRRPOp extends InsertVRRP implements ItemListener
{
	// Form field indexes...
	static final int AUTHTYPE = 2;

	public InsertVRRPOp(InsertDialog parent, EditTable table)
	{
		super(parent, table);
	}

	protected void buildForm()
	{
		super.buildForm();
		((GroupButtonPanel) (Object) _values[AUTHTYPE]).addChangeListener(this);
		setEnabled(KEY, false);
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			// key field enabled unless the auth type is none
			boolean isNone = ((AbstractButton) e.getSource()).getText().charAt(0) == 'n';
			setEnabled(KEY, !isNone);
		}
	}
}
