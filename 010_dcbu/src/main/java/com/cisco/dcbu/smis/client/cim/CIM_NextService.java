/*
 * Models a two-ended link between services, where each end is a CIMObjectPath set and read on its
 * own, along with the class version and the key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_NextService extends CIMBaseInterface{

	public  String getClassVersion();
    
    public  String[] getKeyPropertyNames();

    public  void setPrecedingService( final CIMObjectPath precedingService ) throws IllegalArgumentException;
    public  CIMObjectPath getPrecedingService();

    public  void setFollowingService( final CIMObjectPath followingService ) throws IllegalArgumentException;
    public  CIMObjectPath getFollowingService();

}
