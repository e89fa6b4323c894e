/*
 * Declares the indication properties shared by the instance-event interfaces in this package:
 * source instance text, its host and model path, an identifier, correlated identifiers, a time and
 * a severity. None of these are declared as keys.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_InstIndication extends CIMBaseInterface {
	String getClassVersion();
	/**
	 * The source instance is typed as a String, not as a CIM instance object.
	 */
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
	/**
	 * PerceivedSeverity is a 16-bit unsigned code, and OtherSeverity carries the text form beside
	 * it.
	 */
	void setPerceivedSeverity(UnsignedInteger16 perceivedSeverity) throws IllegalArgumentException;
	UnsignedInteger16 getPerceivedSeverity();
	void setOtherSeverity(String otherSeverity) throws IllegalArgumentException;
	String getOtherSeverity();
}
