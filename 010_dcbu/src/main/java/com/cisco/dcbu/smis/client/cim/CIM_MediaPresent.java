package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Both ends of this association are object paths. FixedMedia is a Boolean object, not a primitive,
 * so null is possible and is distinct from FALSE.
 */
public interface CIM_MediaPresent extends CIMBaseInterface {

	// Generic methods
	public String getClassVersion();
	public String[] getKeyPropertyNames();

	// Properties
	public void setAntecedent(CIMObjectPath in_value) throws IllegalArgumentException;
	public CIMObjectPath getAntecedent();

	public void setDependent(CIMObjectPath in_value) throws IllegalArgumentException;
	public CIMObjectPath getDependent();

	/**
	 * The fixedMedia property indicates whether the medium contained
	 * in the StorageMedia element is fixed in place (TRUE) or removable
	 * (FALSE).
	**/
	public void setFixedMedia(Boolean in_value) throws IllegalArgumentException;
	public Boolean getFixedMedia();

}
