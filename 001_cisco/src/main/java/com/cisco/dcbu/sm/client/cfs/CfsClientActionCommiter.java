/*
 * Reports a finished CFS action: on success it asks the client's fabric to rediscover itself, then
 * replaces the status text with a fixed success message before passing it to the inherited success
 * handling.
 */
package com.cisco.dcbu.sm.client.cfs;

import com.cisco.dcbu.lib.mds.CfsActionCommitter;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.sm.client.ClientController;

import java.util.ArrayList;

/**
 * Common CFS action processor
 */
public class CfsClientActionCommiter extends CfsActionCommitter
{

	/**
	 * Constructor
	 * 
	 * @param taskList
	 * @param statusIf
	 * @param cfsIndex
	 * @param action
	 * @param actionName
	 */
	public CfsClientActionCommiter(ArrayList taskList, StatusIf statusIf, int[] cfsIndex,
			int action, String actionName)
	{
		super(taskList, statusIf, cfsIndex, action, actionName);
	}

	@Override
	public void success(PollerManager manager, StringBuffer status)
	{
		try
		{
			// Any rediscovery error is swallowed, so the success report below still goes out.
			ClientController.getInstance().getFabric().rediscover();
		}
		catch (Exception ex)
		{
		}
		status.setLength(0);
		super.success(manager, status.append("CFS " + _actionName + " success."));
	}

}
