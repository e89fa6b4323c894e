/*
 * Declares accessors for a method-parameters object: an identifier, an instance ID and descriptive
 * text, plus resetValues, which takes a CIMObjectPath and returns an UnsignedInteger32 code.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Unlike the other interfaces in this package, this one declares no getKeyPropertyNames, so the
 * key names must come from somewhere else.
 */
public interface CIM_MethodParameters extends CIMBaseInterface {

    public String getClassVersion();

    public void setMethodParametersId(String value) throws IllegalArgumentException;
    public String getMethodParametersId();

    public void setInstanceID(String value) throws IllegalArgumentException;
    public String getInstanceID();

    public void setCaption(String value) throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String value) throws IllegalArgumentException;
    public String getDescription();

    public void setElementName(String value) throws IllegalArgumentException;
    public String getElementName();

    /**
     * resetValues declares the checked WBEMException, so callers must catch it or propagate it.
     */
    public UnsignedInteger32 resetValues(CIMObjectPath methodName) throws WBEMException;

}
