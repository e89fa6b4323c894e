/*
 * Declares two CIMObjectPath references, Antecedent and Dependent, together with two
 * UnsignedInteger16 values, StateOfNode and RoleOfNode. The references point at other instances
 * rather than holding them; the two numeric properties are stored alongside the references.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_ParticipatingCS extends CIMBaseInterface
{
    public String getClassVersion();
    /******************* START PROPERTIES *******************/
    public void setAntecedent(CIMObjectPath antecedent)
        throws IllegalArgumentException;
    public CIMObjectPath getAntecedent();

    public void setDependent(CIMObjectPath dependent)
        throws IllegalArgumentException;
    public CIMObjectPath getDependent();

    public void setStateOfNode(UnsignedInteger16 stateOfNode)
        throws IllegalArgumentException;
    /**
     * Both StateOfNode and RoleOfNode are UnsignedInteger16, so each lies in 0 to 65535. The
     * javax.cim type rejects values outside that range when it is constructed.
     */
    public UnsignedInteger16 getStateOfNode();

    public void setRoleOfNode(UnsignedInteger16 roleOfNode)
        throws IllegalArgumentException;
    public UnsignedInteger16 getRoleOfNode();

    public String[] getKeyPropertyNames();
    /***************(********* END PROPERTIES *******************/

}
