/*
 * Carries the data of an instance-creation indication through plain setter and getter pairs.
 * Unlike the device and association interfaces, it declares no getKeyPropertyNames.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_InstCreation extends CIMBaseInterface {
	String getClassVersion();
	/**
	 * The source instance is a plain String rather than a structured CIM type, so the signature
	 * does nothing to check its content.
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
	 * Severity is an UnsignedInteger16 code, and OtherSeverity is a separate free-text String
	 * beside it.
	 */
	void setPerceivedSeverity(UnsignedInteger16 perceivedSeverity) throws IllegalArgumentException;
	UnsignedInteger16 getPerceivedSeverity();
	void setOtherSeverity(String otherSeverity) throws IllegalArgumentException;
	String getOtherSeverity();
}
