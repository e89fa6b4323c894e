/*
 * Declares the properties of a CIM_SNMPTrapIndication as getter and setter pairs over javax.cim
 * value types. It has no operations and no WBEMException, so using it needs no remote call at this
 * level.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

public interface CIM_SNMPTrapIndication extends CIMBaseInterface {
    /**
     * Unlike the other interfaces here, it declares no getKeyPropertyNames, only the class
     * version.
     */
    public String getClassVersion();
    public void setEnterprise(String v) throws IllegalArgumentException;
    public String getEnterprise();
    public void setAgentAddress(String v) throws IllegalArgumentException;
    public String getAgentAddress();
    public void setGenericTrap(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getGenericTrap();
    /**
     * GenericTrap is 16-bit but SpecificTrap is 32-bit, so a value such as 100000 fits only the
     * specific trap field.
     */
    public void setSpecificTrap(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getSpecificTrap();
    public void setTimeStamp(CIMDateTime v) throws IllegalArgumentException;
    public CIMDateTime getTimeStamp();
    /**
     * Names, syntaxes and values are set through three separate array setters, and nothing in the
     * signatures ties their lengths together.
     */
    public void setVarBindNames(String[] v) throws IllegalArgumentException;
    public String[] getVarBindNames();
    public void setVarBindSyntaxes(UnsignedInteger16[] v) throws IllegalArgumentException;
    public UnsignedInteger16[] getVarBindSyntaxes();
    public void setVarBindValues(String[] v) throws IllegalArgumentException;
    public String[] getVarBindValues();
    public void setIndicationIdentifier(String v) throws IllegalArgumentException;
    public String getIndicationIdentifier();
    public void setCorrelatedIndications(String[] v) throws IllegalArgumentException;
    public String[] getCorrelatedIndications();
    public void setIndicationTime(CIMDateTime v) throws IllegalArgumentException;
    public CIMDateTime getIndicationTime();
    public void setPerceivedSeverity(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getPerceivedSeverity();
    public void setOtherSeverity(String v) throws IllegalArgumentException;
    public String getOtherSeverity();
}
