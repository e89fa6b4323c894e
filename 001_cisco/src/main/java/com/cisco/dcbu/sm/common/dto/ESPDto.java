package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.io.Serializable;

/**
 * ESPDto is the POJO way to return specific attributes of a SwitchBase instance.
 * 
*/

public class ESPDto implements Serializable {
	
	public static final long serialVersionUID=1L;
	
    /**
     * Intended values for _espMode; nothing here enforces them.
     */
    public static final int NONE = 1;
    public static final int GCM = 2;
    public static final int GMAC = 3;

	/**
	 * Only the interface index can change after construction.
	 */
	SwitchBase	_sw;	/**< the switch, required */
	Integer	_espMode;	/**< NONE, GCM or GMAC */
	/**
	 * Boxed fields may be null; unboxing one into an int throws NullPointerException.
	 */
	Integer _ingress1;
	Integer _ingress2;
	Integer _egress;
	Integer _ifIndex;
	Integer _keyGenMethod;
	
	public ESPDto(SwitchBase sw, Integer espMode, Integer ingress1, Integer ingress2, Integer egress, Integer ifIndex, Integer keyGenMethod) {
		_sw			= sw;
		_espMode	= espMode;
		_ingress1	= ingress1;
		_ingress2	= ingress2;
		_egress		= egress;
		_ifIndex	= ifIndex;
		_keyGenMethod = keyGenMethod;
	}
	
	/**
	 * Return the instance of switch
	 * @return SwitchBase
	 */
	public SwitchBase getSw() {
		return _sw;
	}

	/**
	 * Return the egress
	 * @return Integer
	 */
	public Integer getEgress() {
		return _egress;
	}

	/**
	 * Return the espMode
	 * @return Integer
	 */
	public Integer getEspMode() {
		return _espMode;
	}

	/**
	 * Return the ingress1
	 * @return Integer
	 */
	public Integer getIngress1() {
		return _ingress1;
	}
	/**
	 * Return the ingress2
	 * @return Integer
	 */
	public Integer getIngress2() {
		return _ingress2;
	}
	/**
	 * Return the interface index
	 * @return Integer
	 */
	public Integer getIfIndex() {
		return _ifIndex;
	}
	/**
	 * Set the interface index
	 * @param nIfIndex the nIfIndex to set
	 */
	public void setIfIndex(Integer nIfIndex) {
		_ifIndex = nIfIndex;
	}
	/**
	 * return the keyGenMethod
	 * @return Integer
	 */
	public Integer getKeyGenMethod() {
		return _keyGenMethod;
	}
}
