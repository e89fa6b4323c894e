/*
 * Models a CIM association that links two instances by object path, Antecedent and Dependent. It
 * has one extra UnsignedInteger16 property, CurrentlyAccessingPort, carried on the link itself.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_LibraryExchange
        extends CIMBaseInterface {

    public abstract java.lang.String getClassVersion();

    public abstract java.lang.String[] getKeyPropertyNames();

    public abstract void setAntecedent( CIMObjectPath antecedent )
            throws IllegalArgumentException;

    public abstract CIMObjectPath getAntecedent();

    public abstract void setDependent( CIMObjectPath dependent )
            throws IllegalArgumentException;

    public abstract CIMObjectPath getDependent();

    /**
     * Unlike the two references, this value belongs to the association, not to either endpoint; it
     * lies in 0 to 65535.
     */
    public abstract void setCurrentlyAccessingPort( UnsignedInteger16 currentlyAccessingPort )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16 getCurrentlyAccessingPort();

}
