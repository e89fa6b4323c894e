/*
 * TCP edit dialog whose form holds only a fixed hint label and a separator; updateFormComponent is
 * empty, so no form value is shown.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.EditFormTable;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.ToolBarSeparator;

import javax.swing.JLabel;

/*
    TCP Modify Dialog
*/
class EditTCP extends EditFormTable
{
	public EditTCP(String[] vars, String[] formVars)
	{
		super(vars, formVars);
	}

	protected void buildForm()
	{
		_formPanel.add(new JLabel(
			"Retransmission Algorithm: vanj  Timeout: 1..64s"));

		_formPanel.add(new ToolBarSeparator());
	}

	protected void updateFormComponent(int index, SnmpVar v)
	{
	}
}
