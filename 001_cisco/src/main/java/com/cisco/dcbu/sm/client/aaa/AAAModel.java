package com.cisco.dcbu.sm.client.aaa;

import com.cisco.dcbu.sm.client.model.Switch;

/**
 * Simple model class for displaying information in the AAAWizard. Holds a
 * switch and its AAA state.
 */
class AAAModel {
	private Switch sw;

	AAAManager.CFSState cfs;

	AAAManager.FeatureState feature;

	AAAManager.ConfigState config;

	/**
	 * The states are stored as given; the switch supplies the display name.
	 */
	AAAModel(Switch s, AAAManager.CFSState cfsState,
			AAAManager.FeatureState featureState,
			AAAManager.ConfigState configuredProtocols) {
		sw = s;
		cfs = cfsState;
		feature = featureState;
		config = configuredProtocols;
	}

	Switch getSwitch() {
		return sw;
	}

	/**
	 * List displays show the switch name; a null switch throws here.
	 */
	public String toString() {
		return sw.getName();
	}
}
