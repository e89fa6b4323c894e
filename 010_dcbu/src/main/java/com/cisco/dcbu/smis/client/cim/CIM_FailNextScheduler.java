/*
 * Relates two elements through CIMObjectPath references, PrecedingService and FollowingService,
 * each with a setter and a getter. The getters yield paths only, so a caller must look up each
 * path to read that service's own properties.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Interface for CIM_FailNextScheduler
 */
public interface CIM_FailNextScheduler extends CIMBaseInterface {

    public String getClassVersion();
    public String[] getKeyPropertyNames();

    //-------------------------------------------    
    // CIM_FailNextScheduler Property set/get methods
    //-------------------------------------------    
    // javaType=CIMObjectPath,cimType=reference
    public void setPrecedingService(
        CIMObjectPath precedingService
        ) throws IllegalArgumentException;

    public CIMObjectPath getPrecedingService();

    // javaType=CIMObjectPath,cimType=reference
    public void setFollowingService(
        CIMObjectPath followingService
        ) throws IllegalArgumentException;

    public CIMObjectPath getFollowingService();

}
