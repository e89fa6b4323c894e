/*
 * Declares an association of two object paths, a package result and a contained result, each with
 * a getter and a setter that may throw IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_DiagnosticResultInPackage extends CIMBaseInterface
{
    String getClassVersion();
    String[] getKeyPropertyNames();

    void          setPackageResult(CIMObjectPath packageResult) throws IllegalArgumentException;
    CIMObjectPath getPackageResult();

    void          setResult(CIMObjectPath result) throws IllegalArgumentException;
    CIMObjectPath getResult();
}
