/*
 * Declares an association between two CIMObjectPath references that also carries five numeric
 * routing properties of its own. Every one of those is an UnsignedInteger16, so they share one
 * type and one range.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_SwitchPortSourceRouting extends CIMBaseInterface {
	
	public String	getClassVersion();
	public String[]	getKeyPropertyNames();
	public void setAntecedent(CIMObjectPath antecedent_) throws IllegalArgumentException;
	public CIMObjectPath getAntecedent();
	public void setDependent(CIMObjectPath dependent_) throws IllegalArgumentException;
	public CIMObjectPath getDependent();
	/**
	 * HopCount, LocalSegment, BridgeNum and TargetSegment each hold 0 to 65535. A value like 70000
	 * fails in the UnsignedInteger16 constructor before reaching a setter.
	 */
	public void setHopCount(UnsignedInteger16 hopCount_) throws IllegalArgumentException;
	public UnsignedInteger16 getHopCount();
	public void setLocalSegment(UnsignedInteger16 localSegment_) throws IllegalArgumentException;
	public UnsignedInteger16 getLocalSegment();
	public void setBridgeNum(UnsignedInteger16 bridgeNum_) throws IllegalArgumentException;
	public UnsignedInteger16 getBridgeNum();
	public void setTargetSegment(UnsignedInteger16 targetSegment_) throws IllegalArgumentException;
	public UnsignedInteger16 getTargetSegment();
	/**
	 * The capitalised STESpanMode keeps its leading upper-case letters in both the accessor names
	 * and the parameter.
	 */
	public void setSTESpanMode(UnsignedInteger16 STESpanMode_) throws IllegalArgumentException;
	public UnsignedInteger16 getSTESpanMode();

}
