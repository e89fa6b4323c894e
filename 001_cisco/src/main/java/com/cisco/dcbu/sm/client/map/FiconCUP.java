package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.EndPort;

// **********************************************************************
//
// FiconCUP
//
// This class represents a FICON CUP host on the map.
//
// **********************************************************************

public class FiconCUP extends HostNode
{
	// ***************
	// -- Constructor

	public FiconCUP(EndPort model)
	{
		super(model);
	}

	public String getDeviceType()
	{
		return(DEVICE_TYPE);
	}

	/**
	 * Only the non-Kubrick icon differs, because the Kubrick icon name is inherited from HostNode.
	 */
	public String getIconName()
	{
		return(ICON_NAME);
	}

	// -------------
	// -- static data

	private static final String ICON_NAME = "FiconCUP.gif";
	private static final String DEVICE_TYPE = "FICON CUP";
}
