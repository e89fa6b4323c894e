/*
 * Links two services as an association: a preceding end and a following end, each a CIMObjectPath
 * reference, beside the class version and the key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_NextScheduler extends CIMBaseInterface{
	public  String getClassVersion();
    
    public  String[] getKeyPropertyNames();

    public  void setPrecedingService( final CIMObjectPath precedingService ) throws IllegalArgumentException;
    public  CIMObjectPath getPrecedingService();

    public  void setFollowingService( final CIMObjectPath followingService ) throws IllegalArgumentException;
    public  CIMObjectPath getFollowingService();

    
}
