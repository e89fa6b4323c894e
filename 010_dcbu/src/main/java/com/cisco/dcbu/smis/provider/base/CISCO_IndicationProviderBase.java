package com.cisco.dcbu.smis.provider.base;

import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.provider.common.SubscriptionTypeEnum;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * Base of the providers of one indication class. A client's subscription to the class subscribes the
 * provider to the FM server's SMI-S topic and registers the provider handle for the subscription type,
 * so that the event dispatcher hands the server's events of that type to their helper; removing the
 * subscription unregisters it.
 */
public class CISCO_IndicationProviderBase extends CISCO_ProviderBase {
	private final SubscriptionTypeEnum _type;

	protected CISCO_IndicationProviderBase(SubscriptionTypeEnum type) {
		_type = type;
	}

	@Override
	public void activateFilter(CIMInstance pFilter, CIMInstance pDestination,
			CIMInstance pSubscription, String[] pSubFilters,
			CIMObjectPath[] pClassPath, String[] pEventType)
			throws SMISException {
		setSubscriber((String) pFilter.getPropertyValue("Query"));
		setProviderHandle(_type, mProviderHandle);
	}

	@Override
	public void deActivateFilter(CIMInstance pFilter,
			CIMInstance pDestination, CIMInstance pSubscription,
			String[] pSubFilters, CIMObjectPath[] pClassPath, String[] pEventType)
			throws SMISException {
		removeProviderHandle(_type, mProviderHandle);
	}
}
