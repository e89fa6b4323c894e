package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * The interface of snia association:  CIM_ConcreteComponentView
 */
public interface SNIA_ConcreteComponentView extends CIMBaseInterface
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
	 * GroupComponent
	 * @param pGroupComponent CIMObjectPath
	 * @throws IllegalArgumentException
	 */
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException;
	/**
	 * get
	 * GroupComponent
	 * @return CIMObjectPath
	 */
	public CIMObjectPath getGroupComponent();

	/**
	 * set
	 * PartComponent
	 * @param pPartComponent CIMObjectPath
	 * @throws IllegalArgumentException
	 */
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException;
	/**
	 * get
	 * PartComponent
	 * @return CIMObjectPath
	 */
	public CIMObjectPath getPartComponent();

}
