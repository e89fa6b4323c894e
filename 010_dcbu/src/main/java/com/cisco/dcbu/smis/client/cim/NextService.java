/*
 * Wraps a CIM_NextService instance whose two key properties, PrecedingService and
 * FollowingService, are references typed to CIM_ConditioningService. When the client's toString
 * contains "WSManClient", the constructor sends the instance through typeConversion, which turns
 * both values into CIMObjectPath objects and puts them into the instance and into the keys of its
 * object path; otherwise the instance is stored as received. The getters cast to CIMObjectPath and
 * the setters refuse null.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class NextService
    extends CIMBase
    implements CIM_NextService
{

// ---------------------------------------------------------------------------
// File:        NextService.java
//
// Summary:     Java client representation of CIM_NextService
//
// Description: Java client representation of CIM_NextService.
//              This file contains methods to get, set and modify instances of
//              CIM_NextService.
// ---------------------------------------------------------------------------

    //////////////////////////////////////////////////////////////////////
    // C O N S T A N T S
    //////////////////////////////////////////////////////////////////////
    private static final String mClassVersion = "2.7.0";
    /**
     * Same order as the key properties built in typeConversion; this static array is returned as
     * it is, shared by every instance.
     */
    private static final String[] mKeys = {"PrecedingService","FollowingService"};

    // Property names
    private static final String CPN_PRECEDINGSERVICE = "PrecedingService";
    private static final String CPN_FOLLOWINGSERVICE = "FollowingService";

    //////////////////////////////////////////////////////////////////////
    // C O N S T R U C T O R S
    //////////////////////////////////////////////////////////////////////
    public NextService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The check reads only the client's toString text, so the choice of branch depends on that
        // string and not on the client's class.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Get the class version
     */
    public String  getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Get the key property names
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * Set the property value of PrecedingService
     */
    public void  setPrecedingService(CIMObjectPath pPrecedingService ) throws IllegalArgumentException
    {
        if (pPrecedingService == null)
        {
            throw new IllegalArgumentException();
        }

        // The reference type names CIM_ConditioningService, matching the type given to this
        // property in typeConversion.
        setPropertyValue(CPN_PRECEDINGSERVICE, new CIMDataType("CIM_ConditioningService"), pPrecedingService);

    }

    /**
     * Get the property value of PrecedingService
     */
    public CIMObjectPath getPrecedingService()
    {
        // Relies on the stored value being a CIMObjectPath; on the WSMan route typeConversion
        // ensures this, and any other value type makes the cast throw.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PRECEDINGSERVICE);
    }

    /**
     * Set the property value of FollowingService
     */
    public void  setFollowingService(CIMObjectPath pFollowingService ) throws IllegalArgumentException
    {
        if (pFollowingService == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_FOLLOWINGSERVICE, new CIMDataType("CIM_ConditioningService"), pFollowingService);

    }

    /**
     * Get the property value of FollowingService
     */
    public CIMObjectPath getFollowingService()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_FOLLOWINGSERVICE);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    private void typeConversion(CIMInstance pInstance) {
        // A property whose value cannot be obtained as a path is still set, with a null value,
        // rather than left out.
        CIMProperty<?>[] propList = new CIMProperty[] {
                new CIMProperty<CIMObjectPath>(CPN_PRECEDINGSERVICE,new CIMDataType("CIM_ConditioningService"), getCIMObjectPathValue(pInstance, CPN_PRECEDINGSERVICE)),
                new CIMProperty<CIMObjectPath>(CPN_FOLLOWINGSERVICE,new CIMDataType("CIM_ConditioningService"), getCIMObjectPathValue(pInstance, CPN_FOLLOWINGSERVICE))};
    
        CIMInstance tempInst = pInstance.deriveInstance(propList);
    
        // A second, separate pair of helper calls builds the key list, so each source value is
        // converted twice; these keys take the place of op.getKeys() in the new path.
        CIMProperty<?>[] keyProps = new CIMProperty[] {
                new CIMProperty<CIMObjectPath>(CPN_PRECEDINGSERVICE,new CIMDataType("CIM_ConditioningService"), getCIMObjectPathValue(pInstance, CPN_PRECEDINGSERVICE)),
                new CIMProperty<CIMObjectPath>(CPN_FOLLOWINGSERVICE,new CIMDataType("CIM_ConditioningService"), getCIMObjectPathValue(pInstance, CPN_FOLLOWINGSERVICE))};
    
        CIMObjectPath op = pInstance.getObjectPath();
        // Everything except the keys, from scheme to schema name, is copied from the received
        // object path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),op.getObjectName(), keyProps, op.getXmlSchemaName());
    
        // Deriving with the new path happens after the properties are replaced, so the stored
        // instance carries both changes.
        tempInst = tempInst.deriveInstance(derivedOP);
        setCIMInstance(tempInst);
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
    
        CIMProperty<?> property = pInstance.getProperty(pPropName);
    
        if (null != property) {
            // A value already of type CIMObjectPath is passed back as it is.
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath)property.getValue();
            } else {
                //string
                try {
                    // Other values are cast to String and a path is built from the text; a failed
                    // cast or any error while building is printed and null is returned.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

}
