/*
 * Declares an association of two object paths, one to a diagnostic result and one to a diagnostic
 * test, each readable and settable; setters may throw IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_DiagnosticResultForTest extends CIMBaseInterface
{
    String getClassVersion();
    String[] getKeyPropertyNames();

    void        setDiagnosticResult(CIMObjectPath diagnosticResult) throws IllegalArgumentException;
    CIMObjectPath getDiagnosticResult();

    void        setDiagnosticTest(CIMObjectPath diagnosticTest) throws IllegalArgumentException;
    CIMObjectPath getDiagnosticTest();
}
