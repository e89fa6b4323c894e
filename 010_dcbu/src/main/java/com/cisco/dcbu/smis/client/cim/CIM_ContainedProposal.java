package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * Pairs two object paths with an UnsignedInteger16 SequenceNumber, each behind a getter and
 * setter. The sequence number holds 0 to 65535, so it cannot carry a negative order value or one
 * above that limit.
 */
public interface CIM_ContainedProposal extends CIMBaseInterface {

    String getClassVersion();

    String[] getKeyPropertyNames();

	void setGroupComponent(CIMObjectPath value) throws IllegalArgumentException;

	CIMObjectPath getGroupComponent();

	void setPartComponent(CIMObjectPath value) throws IllegalArgumentException;

	CIMObjectPath getPartComponent();

	void setSequenceNumber(UnsignedInteger16 value) throws IllegalArgumentException;

	UnsignedInteger16 getSequenceNumber();

}
