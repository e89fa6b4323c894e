/*
 * Models containment between two collections, held as the Collection and CollectionInCollection
 * object paths. It declares paired accessors and class metadata, and no operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_GroupInDiskGroup extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/* Properties */
	public void setCollection(CIMObjectPath Collection)
			throws IllegalArgumentException;

	public CIMObjectPath getCollection();

	public void setCollectionInCollection(CIMObjectPath CollectionInCollection)
			throws IllegalArgumentException;

	public CIMObjectPath getCollectionInCollection();

}
