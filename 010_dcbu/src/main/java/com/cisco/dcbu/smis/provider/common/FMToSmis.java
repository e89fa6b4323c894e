package com.cisco.dcbu.smis.provider.common;

import com.cisco.dcbu.smis.exception.SMISException;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * Interface class. Every class in the system that needs to be presented
 * as a SMIS object should implement this interface. It provides
 * methods to convert the FM object into a SMIS instance and path.
 */
public interface FMToSmis<FMType> {
    /**
     * Builds the CIM object path that names the given FM object.
     */
    public CIMObjectPath getPath(FMType nameobj) throws SMISException;
    /**
     * Builds the full CIM instance, with properties, for the given FM object.
     */
    public CIMInstance getInstance(FMType nameobj) throws SMISException;
}
