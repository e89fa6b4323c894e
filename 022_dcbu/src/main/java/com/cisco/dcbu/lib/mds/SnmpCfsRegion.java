/*
 * Holds a gauge value as a region number whose text form is "(default)" when the number is zero,
 * otherwise the gauge's own text.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.snmp.SnmpGauge;

/**
 * This class is used for cfsDistribution region.
 */
public class SnmpCfsRegion extends SnmpGauge {

	// Instance variables:
	long _region;

	public SnmpCfsRegion(long value) throws NumberFormatException {
		super(value);
		_region = value;
	}

	public SnmpCfsRegion(String value) throws NumberFormatException {
		super(value);
		// Parsed as an int, so text outside the int range throws NumberFormatException here.
		_region = Integer.parseInt(value);
	}

	public String toString() {
		return (_region == 0) ? "(default)" : super.toString();
	}
}
