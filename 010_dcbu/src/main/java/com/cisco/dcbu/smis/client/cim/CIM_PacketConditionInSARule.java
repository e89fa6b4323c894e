/*
 * Declares accessors for an aggregation between GroupComponent and PartComponent object paths. It
 * carries an UnsignedInteger16 GroupNumber, in the range 0 to 65535, and a boxed Boolean
 * ConditionNegated that can also be null.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_PacketConditionInSARule extends CIMBaseInterface
	{
		void setGroupComponent(CIMObjectPath groupComponent) throws IllegalArgumentException;
		CIMObjectPath getGroupComponent();

		void setPartComponent(CIMObjectPath partComponent) throws IllegalArgumentException;
		CIMObjectPath getPartComponent();

		void setGroupNumber(UnsignedInteger16 groupNumber) throws IllegalArgumentException;
		UnsignedInteger16 getGroupNumber();

		void setConditionNegated(Boolean conditionNegated) throws IllegalArgumentException;
		Boolean getConditionNegated();

		String getClassVersion();

		String[] getKeyPropertyNames();
		
	}
