/*
 * Picks the map icon for a host node from its model. The plain end-station icon is the default,
 * and the virtual variant is used when the end port is virtualized, or, for an enclosure, when any
 * qualifying member is. Device type and Kubrick icon name are fixed strings.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;

import java.util.ArrayList;

// **********************************************************************
//
// HostNode
//
// This class represents a host on the map.
//
// **********************************************************************

public class HostNode extends PlatformNode
{
	// ***************
	// -- Constructor

	public HostNode(EndPort model)
	{
		super(model);
	}

	// *************************
	// -- HostNode Public Methods

	public String getDeviceType()
	{
		return(DEVICE_TYPE);
	}

	public String getIconName()
	{
		AbstractModelObject model = (AbstractModelObject) this.getModel();

		if (model != null)
		{
			try
			{
				// An enclosure is shown as virtual when any of its members is virtualized.
				if (model instanceof Enclosure)
				{
					ArrayList members = ((Enclosure) model).getMembers();

					if (members != null)
					{
						for (int i = 0; i < members.size(); i++)
						{
							EndPort member = (EndPort) members.get(i);

							// Members that are null or have no base model object are skipped, so
							// they never make an enclosure virtual. The first qualifying
							// virtualized member ends the scan.
							if (member != null && member.getBaseModelObject() != null && member.isVirtualized())
							{
								return (VIRTUAL_ICON_NAME);
							}
						}
					}

					return (ICON_NAME);
				}

				// Any model that is not an Enclosure is cast to EndPort. A model of another type
				// throws ClassCastException here, which the catch below turns into the plain icon.
				boolean virtual = ((EndPort) model).isVirtualized();

				if (virtual == false)
				{
					return (ICON_NAME);
				}
				else
				{
					return (VIRTUAL_ICON_NAME);
				}
			}
			catch (Exception e)
			{
				// Failures are only traced, so an exception during the check falls through to the
				// plain icon instead of propagating.
				_Logger.trace("logEmptyCatch", e);
			}
		}

		// Reached when the model is null or the check threw.
		return(ICON_NAME);
	}
	
	public String getKubrickIconName()
	{
		return(KUBRICK_ICON_NAME);
	}

	// -------------
	// -- static data

	private static final String ICON_NAME = "16x16-end_station.gif";
	private static final String KUBRICK_ICON_NAME = "Device_pc_3045_";
	private static final String VIRTUAL_ICON_NAME = "16x16-end_station-virtual.gif";
	private static final String DEVICE_TYPE = "Host";
}
