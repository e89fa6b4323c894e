/*
 * Describes an event record with an identifier, a list of correlated identifiers, a timestamp and
 * a severity code with a free-text alternative. The record is built and read only through setters
 * and getters.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_Indication extends CIMBaseInterface {
   


    /**
     * Only the class version is declared here, with no getKeyPropertyNames, unlike the
     * neighbouring interfaces.
     */
    public String getClassVersion();

    // Methods for setting property values.
    public void setIndicationIdentifier(String p_value) throws IllegalArgumentException;
    public void setCorrelatedIndications(String[] p_value) throws IllegalArgumentException;
    public void setIndicationTime(CIMDateTime p_value) throws IllegalArgumentException;
    /**
     * Severity is an UnsignedInteger16 code from 0 to 65535, and setOtherSeverity holds free text
     * alongside it.
     */
    public void setPerceivedSeverity(UnsignedInteger16 p_value) throws IllegalArgumentException;
    public void setOtherSeverity(String p_value) throws IllegalArgumentException;

    // Methods for retrieving property values.
    public String getIndicationIdentifier();
    public String[] getCorrelatedIndications();
    public CIMDateTime getIndicationTime();
    public UnsignedInteger16 getPerceivedSeverity();
    public String getOtherSeverity();

}
