/*
 * Fixes the subscription type to SwitchRemoved, under which the base registers this provider's
 * handle on filter activation and removes it on deactivation.
 */
package com.cisco.dcbu.smis.provider.impl;

import com.cisco.dcbu.smis.provider.base.CISCO_IndicationProviderBase;
import com.cisco.dcbu.smis.provider.common.SubscriptionTypeEnum;

/**
 * Provider of the CISCO_SwitchRemoved indications (CISCO_SwitchRemovedHelper builds them).
 */
public class CISCO_SwitchRemovedProviderImpl extends CISCO_IndicationProviderBase {

	public CISCO_SwitchRemovedProviderImpl() {
		super(SubscriptionTypeEnum.SwitchRemoved);
	}
}
