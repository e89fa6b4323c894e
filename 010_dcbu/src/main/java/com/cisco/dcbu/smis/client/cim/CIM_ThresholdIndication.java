/*
 * Declares the typed view of one threshold indication: a getter and setter pair for each property,
 * with each setter declared to throw IllegalArgumentException. Callers reach instances only
 * through this contract and through what CIMBaseInterface adds. Times use CIMDateTime, coded
 * values use UnsignedInteger16, and lists are plain arrays. Unlike the service interfaces beside
 * it, it declares no extrinsic methods, so nothing here can throw WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 * 
 * <p>
 * JAVA Interface generated for CIM_ThresholdIndication.
 * </p>
 * <p>
 * Jacket interface for the CIM_ThresholdIndication class specified in the MOF
 * file.
 * </p>
 * 
 */

public interface CIM_ThresholdIndication extends CIMBaseInterface
{
    public String getClassVersion();
    public void setThresholdIdentifier(String thresholdIdentifier) throws IllegalArgumentException;
    public String getThresholdIdentifier();
    /**
     * ThresholdValue and ObservedValue are both typed as String rather than as numbers, so a
     * caller comparing them must parse both values itself.
     */
    public void setThresholdValue(String thresholdValue) throws IllegalArgumentException;
    public String getThresholdValue();
    public void setObservedValue(String observedValue) throws IllegalArgumentException;
    public String getObservedValue();
    public void setDescription(String description) throws IllegalArgumentException;
    public String getDescription();
    public void setAlertingManagedElement(String alertingManagedElement) throws IllegalArgumentException;
    public String getAlertingManagedElement();
    /**
     * The element format is an UnsignedInteger16 code, while the OtherAlertingElementFormat pair
     * below holds free text beside it.
     */
    public void setAlertingElementFormat(UnsignedInteger16 alertingElementFormat) throws IllegalArgumentException;
    public UnsignedInteger16 getAlertingElementFormat();
    public void setOtherAlertingElementFormat(String otherAlertingElementFormat) throws IllegalArgumentException;
    public String getOtherAlertingElementFormat();
    public void setAlertType(UnsignedInteger16 alertType) throws IllegalArgumentException;
    public UnsignedInteger16 getAlertType();
    public void setOtherAlertType(String otherAlertType) throws IllegalArgumentException;
    public String getOtherAlertType();
    public void setPerceivedSeverity(UnsignedInteger16 perceivedSeverity) throws IllegalArgumentException;
    public UnsignedInteger16 getPerceivedSeverity();
    public void setProbableCause(UnsignedInteger16 probableCause) throws IllegalArgumentException;
    public UnsignedInteger16 getProbableCause();
    public void setProbableCauseDescription(String probableCauseDescription) throws IllegalArgumentException;
    public String getProbableCauseDescription();
    public void setTrending(UnsignedInteger16 trending) throws IllegalArgumentException;
    public UnsignedInteger16 getTrending();
    /**
     * Array properties are replaced whole, because this interface has no per-element add or remove
     * methods; to change one entry, get the array, edit it and set it back.
     */
    public void setRecommendedActions(String[] recommendedActions) throws IllegalArgumentException;
    public String[] getRecommendedActions();
    public void setEventID(String eventID) throws IllegalArgumentException;
    public String getEventID();
    /**
     * EventTime and IndicationTime are separate CIMDateTime properties, and setting one does
     * nothing to the other.
     */
    public void setEventTime(CIMDateTime eventTime) throws IllegalArgumentException;
    public CIMDateTime getEventTime();
    public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
    public String getSystemCreationClassName();
    public void setSystemName(String systemName) throws IllegalArgumentException;
    public String getSystemName();
    public void setProviderName(String providerName) throws IllegalArgumentException;
    public String getProviderName();
    public void setIndicationIdentifier(String indicationIdentifier) throws IllegalArgumentException;
    public String getIndicationIdentifier();
    public void setCorrelatedIndications(String[] correlatedIndications) throws IllegalArgumentException;
    public String[] getCorrelatedIndications();
    public void setIndicationTime(CIMDateTime indicationTime) throws IllegalArgumentException;
    public CIMDateTime getIndicationTime();
    /**
     * OtherSeverity is a String held apart from the UnsignedInteger16 PerceivedSeverity code.
     */
    public void setOtherSeverity(String otherSeverity) throws IllegalArgumentException;
    public String getOtherSeverity();
}
