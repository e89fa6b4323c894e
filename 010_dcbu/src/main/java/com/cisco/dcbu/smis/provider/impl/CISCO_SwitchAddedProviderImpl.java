/*
 * Fixes the subscription type to SwitchAdded, under which the base registers this provider's
 * handle when a filter activates.
 */
package com.cisco.dcbu.smis.provider.impl;

import com.cisco.dcbu.smis.provider.base.CISCO_IndicationProviderBase;
import com.cisco.dcbu.smis.provider.common.SubscriptionTypeEnum;

/**
 * Provider of the CISCO_SwitchAdded indications (CISCO_SwitchAddedHelper builds them).
 */
public class CISCO_SwitchAddedProviderImpl extends CISCO_IndicationProviderBase {

	public CISCO_SwitchAddedProviderImpl() {
		super(SubscriptionTypeEnum.SwitchAdded);
	}
}
