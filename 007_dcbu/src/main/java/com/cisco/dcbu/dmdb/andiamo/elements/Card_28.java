/*
 * Card_1 with a tooltip that is built once and cached. It starts with "Active " when this card's
 * index equals _activeSup, then a supervisor label, the boot time formatted from the system
 * up-time, and the status.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalStatus;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;

public final class Card_28 extends Card_1
{
	public String getToolTipText()
	{
		if (_toolTipText == null)
		{
			StringBuffer sb = new StringBuffer(200);

			if (getIndex()[0] == _activeSup)
				sb.append("Active ");

			sb.append("Supervisor 2. BootTime: ");
			sb.append(SnmpTimeticks.formatTimeAsDate(PhysicalStatus.getInstance().getSysUpTime()));
			sb.append(". Status: ");
			sb.append(getStatus());
			_toolTipText = sb.toString();
		}

		return _toolTipText;
	}
}
