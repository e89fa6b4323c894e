/*
 * Models a CIM association whose only content is two object-path references, Antecedent and
 * Dependent. Both are keys of the association, so together they identify the link.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_LibraryPackage
        extends CIMBaseInterface {

    public abstract java.lang.String getClassVersion();

    public abstract java.lang.String[] getKeyPropertyNames();

    public abstract void setAntecedent( CIMObjectPath antecedent )
            throws IllegalArgumentException;

    public abstract CIMObjectPath getAntecedent();

    public abstract void setDependent( CIMObjectPath dependent )
            throws IllegalArgumentException;

    public abstract CIMObjectPath getDependent();

}
