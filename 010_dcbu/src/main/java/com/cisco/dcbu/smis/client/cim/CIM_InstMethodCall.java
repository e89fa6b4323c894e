/*
 * Carries the data of a method-call indication: the method name, its parameters and its return
 * value, plus the same source-instance, identifier, time and severity properties as the other
 * indication interfaces. Values are set and read only through setter and getter pairs.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_InstMethodCall extends CIMBaseInterface {
	String getClassVersion();
	void setMethodName(String methodName) throws IllegalArgumentException;
	String getMethodName();
	/**
	 * The method parameters are carried as one String rather than as typed arguments, so callers
	 * must build and read that text themselves.
	 */
	void setMethodParameters(String methodParameters) throws IllegalArgumentException;
	String getMethodParameters();
	/**
	 * The return value is also a String here, not the UnsignedInteger32 used by the device
	 * operations elsewhere in this package.
	 */
	void setReturnValue(String returnValue) throws IllegalArgumentException;
	String getReturnValue();
	/**
	 * PreCall is a boxed Boolean, so a reader must allow for null as well as true and false.
	 */
	void setPreCall(Boolean preCall) throws IllegalArgumentException;
	Boolean getPreCall();
	void setSourceInstance(String sourceInstance) throws IllegalArgumentException;
	String getSourceInstance();
	void setSourceInstanceModelPath(String sourceInstanceModelPath) throws IllegalArgumentException;
	String getSourceInstanceModelPath();
	void setSourceInstanceHost(String sourceInstanceHost) throws IllegalArgumentException;
	String getSourceInstanceHost();
	void setIndicationIdentifier(String indicationIdentifier) throws IllegalArgumentException;
	String getIndicationIdentifier();
	void setCorrelatedIndications(String[] correlatedIndications) throws IllegalArgumentException;
	String[] getCorrelatedIndications();
	void setIndicationTime(CIMDateTime indicationTime) throws IllegalArgumentException;
	CIMDateTime getIndicationTime();
	void setPerceivedSeverity(UnsignedInteger16 perceivedSeverity) throws IllegalArgumentException;
	UnsignedInteger16 getPerceivedSeverity();
	void setOtherSeverity(String otherSeverity) throws IllegalArgumentException;
	String getOtherSeverity();
}
