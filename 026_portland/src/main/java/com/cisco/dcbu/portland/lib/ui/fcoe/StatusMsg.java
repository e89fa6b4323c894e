package com.cisco.dcbu.portland.lib.ui.fcoe;

import javax.swing.Icon;

/**
 * Status cell value of the FCoE configuration table: the icon and the message
 * shown for a row after a configure action.
 */
public class StatusMsg
{
	private Icon icon;

	private String msg;

	public StatusMsg(Icon icon, String msg)
	{
		this.icon = icon;
		this.msg = msg;
	}

	public Icon getIcon()
	{
		return icon;
	}

	public String getMsg()
	{
		return msg;
	}

	@Override
	public String toString()
	{
		return msg;
	}
}
