/*
 * Carries the data of an instance-modification indication. Alongside the usual source-instance,
 * identifier, time and severity properties, it keeps a separate previous-instance value, so before
 * and after states can be held side by side.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_InstModification extends CIMBaseInterface {
	String getClassVersion();
	/**
	 * The previous instance is a String, the same type as SourceInstance, so nothing in the types
	 * keeps the two apart; pass them to the matching setters.
	 */
	void setPreviousInstance(String previousInstance) throws IllegalArgumentException;
	String getPreviousInstance();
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
