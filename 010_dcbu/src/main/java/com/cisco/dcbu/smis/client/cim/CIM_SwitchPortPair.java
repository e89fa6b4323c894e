/*
 * Extends the two-reference association pattern with two UnsignedInteger16 properties, BridgeNum
 * and BridgeState, that belong to the link itself rather than to either end.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_SwitchPortPair extends CIMBaseInterface {
	
	public String	getClassVersion();
	public String[]	getKeyPropertyNames();
	public void setAntecedent(CIMObjectPath antecedent_) throws IllegalArgumentException;
	public CIMObjectPath getAntecedent();
	public void setDependent(CIMObjectPath dependent_) throws IllegalArgumentException;
	public CIMObjectPath getDependent();
	/**
	 * BridgeNum and BridgeState are UnsignedInteger16, each confined to 0 to 65535.
	 */
	public void setBridgeNum(UnsignedInteger16 bridgeNum_) throws IllegalArgumentException;
	public UnsignedInteger16 getBridgeNum();
	public void setBridgeState(UnsignedInteger16 bridgeState_) throws IllegalArgumentException;
	public UnsignedInteger16 getBridgeState();

}
