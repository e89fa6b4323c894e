/*
 * Declares a typed link between two instances, held as Antecedent and Dependent CIMObjectPath
 * values, which also carries its own properties: a numeric Use code, NonRepudiation and BackedUp
 * flags and a Repository string.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_PublicPrivateKeyPair extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setAntecedent(CIMObjectPath aAntecedent) throws IllegalArgumentException;
	CIMObjectPath getAntecedent();
	void setDependent(CIMObjectPath aDependent) throws IllegalArgumentException;
	CIMObjectPath getDependent();
	/**
	 * These extra properties belong to the link itself, not to either instance it points at.
	 */
	void setUse(UnsignedInteger16 aUse) throws IllegalArgumentException;
	UnsignedInteger16 getUse();
	void setNonRepudiation(Boolean aNonRepudiation) throws IllegalArgumentException;
	Boolean getNonRepudiation();
	void setBackedUp(Boolean aBackedUp) throws IllegalArgumentException;
	Boolean getBackedUp();
	void setRepository(String aRepository) throws IllegalArgumentException;
	String getRepository();
}
