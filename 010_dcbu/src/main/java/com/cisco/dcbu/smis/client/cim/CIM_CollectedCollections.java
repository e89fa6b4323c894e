/*
 * Declares a contract that links two collections through CIMObjectPath references, one for the
 * containing collection and one for the collection it holds.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_CollectedCollections extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setCollection(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getCollection();

	public void setCollectionInCollection(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getCollectionInCollection();

}
