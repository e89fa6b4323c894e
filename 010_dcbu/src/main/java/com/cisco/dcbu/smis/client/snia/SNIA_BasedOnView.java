package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
 * The interface of snia association:  CIM_BasedOnView
 */
public interface SNIA_BasedOnView extends CIMBaseInterface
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
	 * BOEndingAddress
	 * @param pBOEndingAddress Uint64
	 * @throws IllegalArgumentException
	 */
	public void setBOEndingAddress(UnsignedInteger64 pBOEndingAddress) throws IllegalArgumentException;
	/**
	 * get
	 * BOEndingAddress
	 * @return UnsignedInteger64
	 */
	public UnsignedInteger64 getBOEndingAddress();

	/**
	 * set
	 * BOOrderIndex
	 * @param pBOOrderIndex Uint16
	 * @throws IllegalArgumentException
	 */
	public void setBOOrderIndex(UnsignedInteger16 pBOOrderIndex) throws IllegalArgumentException;
	/**
	 * get
	 * BOOrderIndex
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getBOOrderIndex();

	/**
	 * set
	 * BOStartingAddress
	 * @param pBOStartingAddress Uint64
	 * @throws IllegalArgumentException
	 */
	public void setBOStartingAddress(UnsignedInteger64 pBOStartingAddress) throws IllegalArgumentException;
	/**
	 * get
	 * BOStartingAddress
	 * @return UnsignedInteger64
	 */
	public UnsignedInteger64 getBOStartingAddress();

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
