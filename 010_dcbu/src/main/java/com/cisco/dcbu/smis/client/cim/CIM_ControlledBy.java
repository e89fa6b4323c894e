package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;

/**
 * Connects two instances through the CIMObjectPath properties Antecedent and Dependent and adds
 * access, reset-count and negotiated-link properties, each with a setter and getter. The numeric
 * values use the unsigned javax.cim wrappers, and TimeOfDeviceReset is a CIMDateTime.
 */
public interface CIM_ControlledBy extends CIMBaseInterface {

    String getClassVersion();

    String[] getKeyPropertyNames();

	void setAntecedent(CIMObjectPath value) throws IllegalArgumentException;

	CIMObjectPath getAntecedent();

	void setDependent(CIMObjectPath value) throws IllegalArgumentException;

	CIMObjectPath getDependent();

	void setAccessState(UnsignedInteger16 value) throws IllegalArgumentException;

	UnsignedInteger16 getAccessState();

	void setTimeOfDeviceReset(CIMDateTime value) throws IllegalArgumentException;

	CIMDateTime getTimeOfDeviceReset();

	/**
	 * The reset counts are UnsignedInteger32, ranging from 0 to 4294967295, which is above
	 * Integer.MAX_VALUE. Calling intValue can therefore wrap a large count to a negative number,
	 * while longValue keeps it intact.
	 */
	void setNumberOfHardResets(UnsignedInteger32 value) throws IllegalArgumentException;

	UnsignedInteger32 getNumberOfHardResets();

	void setNumberOfSoftResets(UnsignedInteger32 value) throws IllegalArgumentException;

	UnsignedInteger32 getNumberOfSoftResets();

	void setDeviceNumber(String value) throws IllegalArgumentException;

	String getDeviceNumber();

	void setAccessMode(UnsignedInteger16 value) throws IllegalArgumentException;

	UnsignedInteger16 getAccessMode();

	void setAccessPriority(UnsignedInteger16 value) throws IllegalArgumentException;

	UnsignedInteger16 getAccessPriority();

	/**
	 * NegotiatedSpeed is an UnsignedInteger64, so it can exceed Long.MAX_VALUE; bigIntegerValue
	 * returns the full value without wrapping.
	 */
	void setNegotiatedSpeed(UnsignedInteger64 value) throws IllegalArgumentException;

	UnsignedInteger64 getNegotiatedSpeed();

	void setNegotiatedDataWidth(UnsignedInteger32 value) throws IllegalArgumentException;

	UnsignedInteger32 getNegotiatedDataWidth();

}
