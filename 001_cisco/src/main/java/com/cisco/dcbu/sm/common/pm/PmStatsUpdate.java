package com.cisco.dcbu.sm.common.pm;

/**
* Interface implemented by classes that wish to get PM stats updates.
* 
*/
public interface PmStatsUpdate {

	// traffic direction: rx=terminate  tx=originate
	/* Tx count */
	short tx = 1;

	/* Rx count */
	short rx = 2;

	/**
	* Callback method for F-Port statistics.
	* 
	* @param switchName
	* The name of the switch
	* @param name
	* The name of the port
	* @param type
	* The type of the statistics
	* @param count
	* The counted value
	* @param rate
	* The rate of the value counted
	* @param parsed
	* The parsed value
	*/
	public abstract void updateFPortStats(String switchName, String name, String type, long count,
	double rate, double parsed);

	/**
	* Callback method for E-Port statistics.
	* 
	* @param switchName
	* The name of the switch
	* @param name
	* The name of the port
	* @param type
	* The type of the counter
	* @param count
	* The counted value
	* @param rate
	* The rate of the value counted
	* @param parsed
	* The parsed value
	*/
	public abstract void updateEPortStats(String switchName, String name, String type, long count,
	double rate, double parsed);
}
