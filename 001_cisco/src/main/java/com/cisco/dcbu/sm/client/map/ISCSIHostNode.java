package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.EndPort;

// **********************************************************************
//
// ISCSIHostNode
//
// This class represents a ISCSI Host icon on the map.
//
// **********************************************************************

public class ISCSIHostNode extends HostNode
{
	// ***************
	// -- Constructor

	public ISCSIHostNode(EndPort model)
	{
		super(model);
	}

	// *************************
	// -- Public Methods

	public String getDeviceType()
	{
		return(DEVICE_TYPE);
	}

	/**
	 * This returns the iSCSI icon whether or not the port is virtualized, since HostNode's virtual
	 * check is bypassed. The Kubrick icon name still comes from HostNode.
	 */
	public String getIconName()
	{
		return(ICON_NAME);
	}

	// -------------
	// -- static data

	private static final String ICON_NAME = "16x16-end_station-iscsi.gif";
	private static final String DEVICE_TYPE = "ISCSI Host";
}
