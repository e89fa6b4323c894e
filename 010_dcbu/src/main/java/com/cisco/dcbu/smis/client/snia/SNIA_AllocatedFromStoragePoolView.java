package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger64;

/**
 * The interface for snia association: CIM_AllocatedFromStoragePoolView
 */
public interface SNIA_AllocatedFromStoragePoolView extends CIMBaseInterface
{
    /**
     * Get version of Class
     * @return string containing version, ie "2.14.0"
     */
    String getClassVersion();

    /**
     * Get Key Property names.  Note: key names begin with an upper case
     * character, per DMTF documentation.
     * @return array of keys defining this instance
     */
    String[] getKeyPropertyNames();

	/**
	 * set
	 * AFSPSpaceConsumed
	 * @param pAFSPSpaceConsumed Uint64
	 * @throws IllegalArgumentException
	 */
	public void setAFSPSpaceConsumed(UnsignedInteger64 pAFSPSpaceConsumed) throws IllegalArgumentException;
	/**
	 * get
	 * AFSPSpaceConsumed
	 * @return UnsignedInteger64
	 */
	public UnsignedInteger64 getAFSPSpaceConsumed();

	/**
	 * set
	 * Antecedent
	 * @param pAntecedent CIMObjectPath
	 * @throws IllegalArgumentException
	 */
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException;
	/**
	 * get
	 * Antecedent
	 * @return CIMObjectPath
	 */
	public CIMObjectPath getAntecedent();

	/**
	 * set
	 * Dependent
	 * @param pDependent CIMObjectPath
	 * @throws IllegalArgumentException
	 */
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException;
	/**
	 * get
	 * Dependent
	 * @return CIMObjectPath
	 */
	public CIMObjectPath getDependent();

}
