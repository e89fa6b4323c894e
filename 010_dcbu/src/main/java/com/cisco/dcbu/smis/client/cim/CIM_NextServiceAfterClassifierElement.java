/*
 * Describes an association whose ends are a preceding service and a following service, each
 * addressed by CIMObjectPath, and reports the class version and the key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_NextServiceAfterClassifierElement extends CIMBaseInterface{

	public  String getClassVersion();
    
    public  String[] getKeyPropertyNames();

    public  void setPrecedingService( final CIMObjectPath precedingService ) throws IllegalArgumentException;
    public  CIMObjectPath getPrecedingService();

    public  void setFollowingService( final CIMObjectPath followingService ) throws IllegalArgumentException;
    public  CIMObjectPath getFollowingService();

}
