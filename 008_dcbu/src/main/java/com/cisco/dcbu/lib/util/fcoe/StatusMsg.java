/*
 * Pairs a status code with message text for display and maps the code to an icon. Each icon is
 * loaded from its classpath path on first request and cached in a public static field shared by
 * all instances. A STATUS_CLEAR message keeps empty text and has no icon. Any code other than
 * fail, alert, success or clear, including the 0 left by the no-argument constructor, gets the
 * info icon.
 */
package com.cisco.dcbu.lib.util.fcoe;

import com.cisco.dcbu.lib.ui.Util;

import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Wraps the basic message to be displayed on UI.
 * Also indicates the success or failure of an action.
 */
public class StatusMsg
    implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**Indicates a success*/
	public static final int STATUS_SUCCESS = 1;
	/**Indicates a failure*/
	public static final int STATUS_FAIL = 2;
	/**Indicates a warning*/
	public static final int STATUS_ALERT = 3;
	/**indicates an informational message*/
	public static final int STATUS_INFO = 4;
	/**indicates no actual message*/
	public static final int STATUS_CLEAR = 5;
	 
	
	private static final String SUCCESS_ICON_PATH = "com/cisco/dcbu/portland/icons/check.gif";
	private static final String FAIL_ICON_PATH = "com/cisco/dcbu/portland/icons/cross.gif";
	private static final String WARNING_ICON_PATH = "com/cisco/dcbu/portland/icons/alert.gif";
	private static final String INFO_ICON_PATH = "com/cisco/dcbu/portland/icons/info.gif";
	
	/**
	 * Lazy caches filled by getIcon, so each icon is loaded only while its field is null.
	 */
	public static ImageIcon SUCCESS_ICON = null;
	public static ImageIcon FAIL_ICON = null;
	public static ImageIcon WARNING_ICON = null;
	public static ImageIcon INFO_ICON = null;
	
	private int status;
	private String msg = "";
	
	public StatusMsg(){}
	
	public StatusMsg(int status,String msg)
	{
		this.status = status;
		// For STATUS_CLEAR the given text is ignored and msg stays the empty string.
		if(status != STATUS_CLEAR)
			this.msg = msg;
	}
	
	public int getStatus()
	{
		return status;
	}
	
	public Icon getIcon()
	{
		return getIcon(status);
	}
	
	public String getMsg()
	{
		return msg;
	}
	
	public void setMsg(String msg)
	{
		this.msg = msg;
	}
	
	/**
	 * Chooses the icon by status code. Only the clear branch returns null, and every unmatched
	 * code falls through to the info icon.
	 */
	private Icon getIcon(int status)
	{
		if(status == STATUS_FAIL)
		{
			if(FAIL_ICON == null)
			{
				FAIL_ICON = Util.loadIcon(FAIL_ICON_PATH);
			}
			
			return FAIL_ICON;
		}
		else if(status == STATUS_ALERT)
		{
			if(WARNING_ICON == null)
			{
				WARNING_ICON = Util.loadIcon(WARNING_ICON_PATH);
			}
			
			return WARNING_ICON;
		}
		else if(status == STATUS_SUCCESS)
		{
			if(SUCCESS_ICON == null)
			{
				SUCCESS_ICON = Util.loadIcon(SUCCESS_ICON_PATH);
			}
			
			return SUCCESS_ICON;
		}
		else if(status == STATUS_CLEAR)
		{
			return null;
		}
		else
		{
			if(INFO_ICON == null)
			{
				INFO_ICON = Util.loadIcon(INFO_ICON_PATH);
			}
			
			return INFO_ICON;
		}
	}
	
	/**
	 * Returns only the message text, without the status.
	 */
	@Override
	public String toString()
	{
		return getMsg();
	}
}
