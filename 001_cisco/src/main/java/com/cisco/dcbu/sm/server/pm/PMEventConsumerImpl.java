/*
 * Applies performance-monitoring configuration updates that arrive as PmEvent objects through the
 * PMEventConsumerRif interface. getInstance lazily creates the one instance, and consume switches
 * on the event type. Types 1 to 15 come in runs of three. The first two of each run add a config
 * PmCollect does not yet hold, through updatePM plus registration in _MetaData under a category
 * number, or else pass it to updateQuery with true. The third passes a known config to updateQuery
 * with false. Other types are ignored, and any failure is logged and rethrown as RemoteException.
 */
package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.sm.common.pm.PmEvent;
import com.cisco.dcbu.sm.common.rif.PMEventConsumerRif;

import java.rmi.RemoteException;

public class PMEventConsumerImpl implements PMEventConsumerRif
{
	static int								port			= 29199;
	private static PMEventConsumerImpl	_singleton		= null;

	/**
	 * Creates the instance on the first call without synchronisation; later calls return the same
	 * object.
	 */
	public static PMEventConsumerImpl getInstance()
	{
		if (_singleton == null)
			_singleton = new PMEventConsumerImpl();
		return _singleton;
	}
	private PMEventConsumerImpl()
	{
		
	}	
	@Override
	public void consume(PmEvent event) throws RemoteException
	{
		// Logged for every event before the switch, including types the switch ignores.
		PM._Logger.info("PM received update event for "
				+ event.getConfig()._rrdFile + " EventType: "
				+ event.getType());

		try
		{
			switch (event.getType())
			{
			// Types 1 and 2 behave alike. An unknown config is built with updatePM and recorded in
			// _MetaData under category 1; a known one goes to updateQuery with true.
			case 1:
				if (!PmCollect.isConfigExist(event.getConfig()))
				{
					PmCollect.updatePM(event.getConfig());
					PmCollect._MetaData.addConfig(event.getConfig(),
							1);
				}
				else
					PmCollect.updateQuery(event.getConfig(), true);
				break;
			case 2:
				if (!PmCollect.isConfigExist(event.getConfig()))
				{
					PmCollect.updatePM(event.getConfig());
					PmCollect._MetaData.addConfig(event.getConfig(),
							1);
				}
				else
					PmCollect.updateQuery(event.getConfig(), true);
				break;
			// Types 3, 6, 9, 12 and 15 act only on a config PmCollect already holds; an unknown
			// config is ignored rather than created.
			case 3:
				if (PmCollect.isConfigExist(event.getConfig()))
					PmCollect.updateQuery(event.getConfig(), false);
				break;
			// Types 4 and 5 take the same add-or-update path, recording new configs under category
			// 3.
			case 4:
				if (!PmCollect.isConfigExist(event.getConfig()))
				{
					PmCollect.updatePM(event.getConfig());
					PmCollect._MetaData.addConfig(event.getConfig(),
							3);
				}
				else
					PmCollect.updateQuery(event.getConfig(), true);
				break;
			case 5:
				if (!PmCollect.isConfigExist(event.getConfig()))
				{
					PmCollect.updatePM(event.getConfig());
					PmCollect._MetaData.addConfig(event.getConfig(),
							3);
				}
				else
					PmCollect.updateQuery(event.getConfig(), true);
				break;
			case 6:
				if (PmCollect.isConfigExist(event.getConfig()))
					PmCollect.updateQuery(event.getConfig(), false);
				break;
			// Types 7 and 8 record new configs under category 4.
			case 7:
				if (!PmCollect.isConfigExist(event.getConfig()))
				{
					PmCollect.updatePM(event.getConfig());
					PmCollect._MetaData.addConfig(event.getConfig(),
							4);
				}
				else
					PmCollect.updateQuery(event.getConfig(), true);
				break;
			case 8:
				if (!PmCollect.isConfigExist(event.getConfig()))
				{
					PmCollect.updatePM(event.getConfig());
					PmCollect._MetaData.addConfig(event.getConfig(),
							4);
				}
				else
					PmCollect.updateQuery(event.getConfig(), true);
				break;

			case 9:
				if (PmCollect.isConfigExist(event.getConfig()))
					PmCollect.updateQuery(event.getConfig(), false);
				break;

			// Types 10 and 11 record new configs under category 10, and types 13 and 14 below use
			// category 11, so the category passed to addConfig is not the event type.
			case 10:
				if (!PmCollect.isConfigExist(event.getConfig()))
				{
					PmCollect.updatePM(event.getConfig());
					PmCollect._MetaData.addConfig(event.getConfig(),
							10);
				}
				else
					PmCollect.updateQuery(event.getConfig(), true);
				break;

			case 11:
				if (!PmCollect.isConfigExist(event.getConfig()))
				{
					PmCollect.updatePM(event.getConfig());
					PmCollect._MetaData.addConfig(event.getConfig(),
							10);
				}
				else
					PmCollect.updateQuery(event.getConfig(), true);
				break;

			case 12:
				if (PmCollect.isConfigExist(event.getConfig()))
					PmCollect.updateQuery(event.getConfig(), false);
				break;
			case 13:
				if (!PmCollect.isConfigExist(event.getConfig()))
				{
					PmCollect.updatePM(event.getConfig());
					PmCollect._MetaData.addConfig(event.getConfig(),
							11);
				}
				else
					PmCollect.updateQuery(event.getConfig(), true);
				break;
			case 14:
				if (!PmCollect.isConfigExist(event.getConfig()))
				{
					PmCollect.updatePM(event.getConfig());
					PmCollect._MetaData.addConfig(event.getConfig(),
							11);
				}
				else
					PmCollect.updateQuery(event.getConfig(), true);
				break;
			case 15:
				if (PmCollect.isConfigExist(event.getConfig()))
					PmCollect.updateQuery(event.getConfig(), false);
				break;
            // Any other type, including zero or negative values, changes nothing and returns
            // normally.
            default:
				break;
			}

		}
		catch (Exception ex)
		{
			PM._Logger.warn("Process new pm update event error: ", ex);
			// The RemoteException carries only the message text; the original exception and its
			// stack trace appear only in the warning log above.
			throw new RemoteException("Process new pm update event error: "
					+ ex.getMessage());
		}

	}

}
