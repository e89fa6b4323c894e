/*
 * Declares a pairing of two object paths, an extent and an error, each with a setter and a getter.
 * Class version and key names are read-only.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_StorageDefect  extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	public void setExtent(CIMObjectPath extent) throws IllegalArgumentException;
	public CIMObjectPath getExtent();
	
	public void setError(CIMObjectPath error) throws IllegalArgumentException;
	public CIMObjectPath getError();

}
