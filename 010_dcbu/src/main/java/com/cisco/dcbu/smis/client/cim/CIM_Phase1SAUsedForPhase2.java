/*
 * Declares two CIMObjectPath references, Antecedent and Dependent, each with a getter and setter.
 * Class version and key property names are read-only.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_Phase1SAUsedForPhase2 extends CIMBaseInterface
{
    public String getClassVersion();
    /******************* START PROPERTIES *******************/
    public void setAntecedent(CIMObjectPath antecedent)
        throws IllegalArgumentException;
    public CIMObjectPath getAntecedent();

    public void setDependent(CIMObjectPath dependent)
        throws IllegalArgumentException;
    public CIMObjectPath getDependent();

    public String[] getKeyPropertyNames();
    /******************* END PROPERTIES *********************/

}
