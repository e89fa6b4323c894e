/*
 * Declares an association of two object paths, linking a diagnostic result to a system element,
 * with a getter and a setter for each.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_DiagnosticResultForMSE extends CIMBaseInterface
{
    String getClassVersion();
    String[] getKeyPropertyNames();

    void        setResult(CIMObjectPath result) throws IllegalArgumentException;
    CIMObjectPath getResult();

    void        setSystemElement(CIMObjectPath systemElement) throws IllegalArgumentException;
    CIMObjectPath getSystemElement();
}
