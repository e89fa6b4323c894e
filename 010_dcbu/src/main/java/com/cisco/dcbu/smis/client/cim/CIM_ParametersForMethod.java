/*
 * Declares accessors for two CIMObjectPath references, Parameters and TheMethod, plus a plain
 * String MethodName. Both references identify other instances rather than containing them, and
 * getKeyPropertyNames is the only member without a setter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ParametersForMethod extends CIMBaseInterface
{
    public String getClassVersion();
    /******************* START PROPERTIES *******************/
    public void setParameters(CIMObjectPath parameters)
        throws IllegalArgumentException;
    public CIMObjectPath getParameters();

    public void setTheMethod(CIMObjectPath theMethod)
        throws IllegalArgumentException;
    public CIMObjectPath getTheMethod();

    public void setMethodName(String methodName)
        throws IllegalArgumentException;
    public String getMethodName();

    public String[] getKeyPropertyNames();
    /********************* END PROPERTIES *******************/

}
