/*
 * Declares an association between two CIMObjectPath references that carries per-link spanning-tree
 * properties. Priority is UnsignedInteger8 and the state, cost and port values are
 * UnsignedInteger16, while DesignatedRoot and DesignatedBridge are Strings.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;

public interface CIM_SwitchPortSpanningTree extends CIMBaseInterface {
	
	public String	getClassVersion();
	public String[]	getKeyPropertyNames();
	public void setAntecedent(CIMObjectPath antecedent_) throws IllegalArgumentException;
	public CIMObjectPath getAntecedent();
	public void setDependent(CIMObjectPath dependent_) throws IllegalArgumentException;
	public CIMObjectPath getDependent();
	/**
	 * Priority is UnsignedInteger8, the narrowest type here, limited to 0 to 255. new
	 * UnsignedInteger8((short) 300) throws NumberFormatException.
	 */
	public void setPriority(UnsignedInteger8 priority_) throws IllegalArgumentException;
	public UnsignedInteger8 getPriority();
	public void setState(UnsignedInteger16 state_) throws IllegalArgumentException;
	public UnsignedInteger16 getState();
	public void setEnable(UnsignedInteger16 enable_) throws IllegalArgumentException;
	public UnsignedInteger16 getEnable();
	/**
	 * PathCost and DesignatedCost are UnsignedInteger16, so neither can exceed 65535.
	 */
	public void setPathCost(UnsignedInteger16 pathCost_) throws IllegalArgumentException;
	public UnsignedInteger16 getPathCost();
	/**
	 * DesignatedRoot and DesignatedBridge are Strings rather than numeric types, so comparing them
	 * numerically requires parsing by the caller.
	 */
	public void setDesignatedRoot(String designatedRoot_) throws IllegalArgumentException;
	public String getDesignatedRoot();
	public void setDesignatedCost(UnsignedInteger16 designatedCost_) throws IllegalArgumentException;
	public UnsignedInteger16 getDesignatedCost();
	public void setDesignatedBridge(String designatedBridge_) throws IllegalArgumentException;
	public String getDesignatedBridge();
	public void setDesignatedPort(UnsignedInteger16 designatedPort_) throws IllegalArgumentException;
	public UnsignedInteger16 getDesignatedPort();

}
