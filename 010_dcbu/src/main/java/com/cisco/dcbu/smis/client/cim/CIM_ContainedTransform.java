package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * Holds GroupComponent and PartComponent references plus an ordering SequenceNumber, each with a
 * setter and getter. Because the sequence number is an UnsignedInteger16, its values stay between
 * 0 and 65535.
 */
public interface CIM_ContainedTransform extends CIMBaseInterface {

    String getClassVersion();

    String[] getKeyPropertyNames();

	void setGroupComponent(CIMObjectPath value) throws IllegalArgumentException;

	CIMObjectPath getGroupComponent();

	void setPartComponent(CIMObjectPath value) throws IllegalArgumentException;

	CIMObjectPath getPartComponent();

	void setSequenceNumber(UnsignedInteger16 value) throws IllegalArgumentException;

	UnsignedInteger16 getSequenceNumber();

}
