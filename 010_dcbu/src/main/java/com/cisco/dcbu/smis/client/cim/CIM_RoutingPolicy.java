/*
 * Declares set/get pairs over a CIM routing policy instance: its four naming keys, action codes
 * with their string companion values, status and health fields, and descriptive strings. Every
 * property setter declares IllegalArgumentException. Unlike the service and domain types above,
 * this type declares no extrinsic operation and no WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_RoutingPolicy extends com.cisco.dcbu.smis.client.CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setSystemCreationClassName(String inst) throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String inst) throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String inst) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String inst) throws IllegalArgumentException;

    public String getName();

    /**
     * Action, AttributeAction, BGPAction, RemarkAction and ConditioningAction are each a single
     * unsigned 16-bit code from 0 to 65535.
     */
    public void setAction(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getAction();

    public void setAttributeAction(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getAttributeAction();

    public void setBGPAction(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getBGPAction();

    /**
     * BGPValue, RemarkValue and ConditioningValue are plain strings set independently of the
     * action codes, and nothing in the types ties a value to its action.
     */
    public void setBGPValue(String inst) throws IllegalArgumentException;

    public String getBGPValue();

    public void setRemarkAction(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getRemarkAction();

    public void setRemarkValue(String inst) throws IllegalArgumentException;

    public String getRemarkValue();

    public void setConditioningAction(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getConditioningAction();

    /**
     * OtherConditioningAction is a separate free-text string kept beside the ConditioningAction
     * code.
     */
    public void setOtherConditioningAction(String inst) throws IllegalArgumentException;

    public String getOtherConditioningAction();

    public void setConditioningValue(String inst) throws IllegalArgumentException;

    public String getConditioningValue();

    /**
     * InstallDate is a CIMDateTime, which javax.cim models as either an absolute time or an
     * interval.
     */
    public void setInstallDate(CIMDateTime inst) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    /**
     * OperationalStatus is an array of codes, while Status and HealthState are single values.
     */
    public void setOperationalStatus(UnsignedInteger16[] inst) throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] inst) throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    public void setStatus(String inst) throws IllegalArgumentException;

    public String getStatus();

    public void setHealthState(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String inst) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String inst) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String inst) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String inst) throws IllegalArgumentException;

    public String getElementName();

}
