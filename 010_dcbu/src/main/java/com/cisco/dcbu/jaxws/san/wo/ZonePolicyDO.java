/*
 * Groups two EnclosurePairDO arrays and one String array as public fields.
 */
package com.cisco.dcbu.jaxws.san.wo;

public class ZonePolicyDO {

	public EnclosurePairDO encPair[];
	public EnclosurePairDO nonPolicyEncPair[];
	public String[] zoneCliCmds;
	
}
