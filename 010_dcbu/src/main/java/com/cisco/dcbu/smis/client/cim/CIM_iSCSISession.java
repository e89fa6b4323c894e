/*
 * Declares the typed accessors a client uses to read and write one iSCSI session instance: a
 * getter and setter pair for each property named here, the version and key-name queries, and one
 * extrinsic method, requestStateChange. Setters take the JSR-48 wrapper types (UnsignedInteger16,
 * UnsignedInteger32, CIMDateTime) or boxed Boolean and String rather than Java primitives, so
 * values keep their CIM meaning and unsigned ranges. Every setter declares
 * IllegalArgumentException for input it rejects, while only requestStateChange declares
 * WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_iSCSISession extends CIMBaseInterface
{
	/**
	 * Reports the version string of the CIM class this wrapper models; the implementing class
	 * fixes the value.
	 */
	public String getClassVersion();
	/**
	 * Names of the key properties, which together identify an instance in its object path.
	 */
	public String[] getKeyPropertyNames();
	/**
	 * Unsigned 16-bit enumerations take UnsignedInteger16, which only holds 0 to 65535, so an
	 * out-of-range number fails when the wrapper is built, before the setter is reached.
	 */
	public void setDirectionality(UnsignedInteger16 pDirectionality) throws IllegalArgumentException;
	public UnsignedInteger16 getDirectionality();
	public void setSessionType(UnsignedInteger16 pSessionType) throws IllegalArgumentException;
	public UnsignedInteger16 getSessionType();
	/**
	 * UnsignedInteger32 covers 0 to 4294967295, wider than a Java int, which is why the 32-bit
	 * counts, lengths and times in this interface are not plain ints.
	 */
	public void setTSIH(UnsignedInteger32 pTSIH) throws IllegalArgumentException;
	public UnsignedInteger32 getTSIH();
	public void setEndPointName(String pEndPointName) throws IllegalArgumentException;
	public String getEndPointName();
	public void setCurrentConnections(UnsignedInteger32 pCurrentConnections) throws IllegalArgumentException;
	public UnsignedInteger32 getCurrentConnections();
	/**
	 * Boolean properties use the boxed type, so null is a possible argument and return value at
	 * the type level.
	 */
	public void setInitialR2T(Boolean pInitialR2T) throws IllegalArgumentException;
	public Boolean getInitialR2T();
	public void setImmediateData(Boolean pImmediateData) throws IllegalArgumentException;
	public Boolean getImmediateData();
	public void setMaxOutstandingR2T(UnsignedInteger32 pMaxOutstandingR2T) throws IllegalArgumentException;
	public UnsignedInteger32 getMaxOutstandingR2T();
	public void setMaxUnsolicitedFirstDataBurstLength(UnsignedInteger32 pMaxUnsolicitedFirstDataBurstLength) throws IllegalArgumentException;
	public UnsignedInteger32 getMaxUnsolicitedFirstDataBurstLength();
	public void setMaxDataBurstLength(UnsignedInteger32 pMaxDataBurstLength) throws IllegalArgumentException;
	public UnsignedInteger32 getMaxDataBurstLength();
	public void setDataSequenceInOrder(Boolean pDataSequenceInOrder) throws IllegalArgumentException;
	public Boolean getDataSequenceInOrder();
	public void setDataPDUInOrder(Boolean pDataPDUInOrder) throws IllegalArgumentException;
	public Boolean getDataPDUInOrder();
	public void setErrorRecoveryLevel(UnsignedInteger32 pErrorRecoveryLevel) throws IllegalArgumentException;
	public UnsignedInteger32 getErrorRecoveryLevel();
	public void setMaxConnectionsPerSession(UnsignedInteger32 pMaxConnectionsPerSession) throws IllegalArgumentException;
	public UnsignedInteger32 getMaxConnectionsPerSession();
	public void setDefaultTimeToWait(UnsignedInteger32 pDefaultTimeToWait) throws IllegalArgumentException;
	public UnsignedInteger32 getDefaultTimeToWait();
	public void setDefaultTimeToRetain(UnsignedInteger32 pDefaultTimeToRetain) throws IllegalArgumentException;
	public UnsignedInteger32 getDefaultTimeToRetain();
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException;
	public String getInstanceID();
	public void setAggregationBehavior(UnsignedInteger16 pAggregationBehavior) throws IllegalArgumentException;
	public UnsignedInteger16 getAggregationBehavior();
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledState();
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException;
	public UnsignedInteger16 getRequestedState();
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException;
	public String getOtherEnabledState();
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledDefault();
	/**
	 * Date-time properties use CIMDateTime, which can hold either an absolute timestamp or an
	 * interval.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException;
	public CIMDateTime getTimeOfLastStateChange();
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();
	public void setName(String pName) throws IllegalArgumentException;
	public String getName();
	/**
	 * OperationalStatus and StatusDescriptions are array-valued, so they are passed and returned
	 * as whole arrays rather than element by element.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException;
	public UnsignedInteger16[] getOperationalStatus();
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException;
	public String[] getStatusDescriptions();
	public void setStatus(String pStatus) throws IllegalArgumentException;
	public String getStatus();
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException;
	public UnsignedInteger16 getHealthState();
	public void setCaption(String pCaption) throws IllegalArgumentException;
	public String getCaption();
	public void setDescription(String pDescription) throws IllegalArgumentException;
	public String getDescription();
	public void setElementName(String pElementName) throws IllegalArgumentException;
	public String getElementName();

	/**
	 * Unlike the property accessors, this is a method invocation and so declares WBEMException; it
	 * takes the requested state, a job reference and a timeout, and returns the method's numeric
	 * result as UnsignedInteger32.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException;
}
