package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * The ClusterServiceAccessBySAP association relates a clustered service to a service access
 * point.
 **/
public interface CIM_ClusterServiceAccessBySAP extends CIMBaseInterface {

    String getClassVersion();

    /**
     * Names of the key properties. Both ends of this association are held as object paths.
     */
    String[] getKeyPropertyNames();

    /**
     * The clustered service.
     **/
    void setAntecedent(CIMObjectPath val) throws IllegalArgumentException;
    /**
     * The clustered service, referenced by object path rather than held as an instance.
     */
    CIMObjectPath getAntecedent();

    /**
     * The service access point.
     **/
    void setDependent(CIMObjectPath val) throws IllegalArgumentException;
    CIMObjectPath getDependent();

}
