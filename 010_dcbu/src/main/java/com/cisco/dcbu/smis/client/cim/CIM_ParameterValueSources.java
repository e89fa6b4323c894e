/*
 * Declares accessors for two references, Parameters and ValueSource, each set and read as a
 * javax.cim CIMObjectPath. A CIMObjectPath identifies another instance rather than holding it, so
 * following either one needs a further lookup.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ParameterValueSources extends CIMBaseInterface
{
    public String getClassVersion();
    /******************* START PROPERTIES *******************/
    public void setParameters(CIMObjectPath parameters)
        throws IllegalArgumentException;
    public CIMObjectPath getParameters();

    public void setValueSource(CIMObjectPath valueSource)
        throws IllegalArgumentException;
    public CIMObjectPath getValueSource();

    public String[] getKeyPropertyNames();
    /********************* END PROPERTIES *******************/

}
