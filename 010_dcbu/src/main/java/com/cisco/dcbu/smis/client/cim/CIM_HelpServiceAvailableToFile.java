/*
 * Declares two CIMObjectPath references, the service provided and its user, plus a single document
 * format code and a String description, all as getter and setter pairs on CIMBaseInterface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_HelpServiceAvailableToFile extends CIMBaseInterface {

    public String getClassVersion();

    public String [] getKeyPropertyNames();

    public void setServiceProvided(CIMObjectPath serviceProvided) throws IllegalArgumentException;

    public CIMObjectPath getServiceProvided();

    public void setUserOfService(CIMObjectPath userOfService) throws IllegalArgumentException;

    public CIMObjectPath getUserOfService();

    /**
     * Here DocumentFormat is one UnsignedInteger16, not the array used on the service interface.
     */
    public void setDocumentFormat(UnsignedInteger16 documentFormat) throws IllegalArgumentException;

    public UnsignedInteger16 getDocumentFormat();

    public void setOtherDocumentFormatDescription(String otherDocumentFormatDescription) throws IllegalArgumentException;

    public String getOtherDocumentFormatDescription();
}
