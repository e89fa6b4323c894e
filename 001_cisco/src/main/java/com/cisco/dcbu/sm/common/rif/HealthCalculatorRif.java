package com.cisco.dcbu.sm.common.rif;

/**
 * Unlike its neighbours, this interface does not extend Remote and declares no exceptions, so it
 * is called in-process.
 */
public interface HealthCalculatorRif {
	/**
	 * Calculate the health parameter based on the input parameters. 
	 * 
	 * @param crticalCount Number of critical conditions
	 * @param majorCount Number of major conditions
	 * @param minorCount Number of minor conditions
	 * @param warningCount Number of warning conditions
	 * @param infoCount Number of informational conditions
	 * @return Calculated health based on the input conditions
	 */
	public double calculate(int crticalCount, int majorCount, int minorCount, int warningCount, int infoCount);
}
