/*
 * Carries the data of an instance-read indication through setter and getter pairs with the same
 * property set as the other instance indications. It declares no getKeyPropertyNames.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_InstRead extends CIMBaseInterface {
	String getClassVersion();
	/**
	 * The read instance is held as a String only.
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
	void setPerceivedSeverity(UnsignedInteger16 perceivedSeverity) throws IllegalArgumentException;
	UnsignedInteger16 getPerceivedSeverity();
	void setOtherSeverity(String otherSeverity) throws IllegalArgumentException;
	String getOtherSeverity();
}
