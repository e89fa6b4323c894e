package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * The class representing the base association:
 * CIM_ElementSoftwareIdentity, CIM_ElementSettingData, etc
 */
public interface SNIA_BaseInstance extends CIMBaseInterface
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
     * Antecedent and Dependent are the two reference ends shared by every association this
     * interface covers. Both are held as object paths.
     */
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException;
    public CIMObjectPath getAntecedent();

    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException;
    public CIMObjectPath getDependent();
}
