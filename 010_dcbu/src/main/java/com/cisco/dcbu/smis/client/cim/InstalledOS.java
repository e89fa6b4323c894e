package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * <b>Description:</b><br>
 * The InstalledOS class represents the linkage between a ComputerSystem 
 * and the OperatingSystem that is installed on it.
 */
public class InstalledOS extends CIMBase implements CIM_InstalledOS {

    private static final String mClassVersion = "2.7.0";
    
    ////////////////////////////////////////////////////////////////
    //                       CIM Key Property Name Array          //
    ////////////////////////////////////////////////////////////////

    private static final String [ ] mKeys = {
        InstalledOS.CPN_GROUPCOMPONENT,
        InstalledOS.CPN_PARTCOMPONENT,
    };
    
    ////////////////////////////////////////////////////////////////
    //                       CIM Class Properties                 //
    ////////////////////////////////////////////////////////////////

    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";
    private static final String CPN_PRIMARYOS = "PrimaryOS";

    ////////////////////////////////////////////////////////////////
    //                       Method Declarations                  //
    ////////////////////////////////////////////////////////////////

    /**
     * Constructs a new InstalledOS instance.
     * @param pWBEMClient    Underlying WBEMClient to use for the CIMObject connection.
     * @param pCIMInstance   CIMInstance to use for the initial contents of this CIMObject.
     */
    public InstalledOS(
        WBEMClient pWBEMClient, 
        CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // Only a client whose toString contains "WSManClient" has its string values converted and
        // its path rebuilt; any other instance is stored as received.
        if (pWBEMClient.toString().contains("WSManClient")) {
        	typeConversion(pCIMInstance);
        } else {
        	setCIMInstance(pCIMInstance);
        }
    }
    
    /**
     *  Revision version of the Class.
     * 
     * @return  Version of this Class as a String
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }
    
    /**
     * @return The list of key property names for this CIMObject.
     */
    @Override
    public String[ ] getKeyPropertyNames()
    {
        // Returns the class-wide array itself. Callers must treat it as read-only, or every
        // instance sees the change.
        return(mKeys);
    }

    /**
     * <b>Description:</b><br>
     * The ComputerSystem on which the OperatingSystem is installed.
     * 
     * @param  pGroupComponent  The new value of the <b>GroupComponent</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException
    {
        if((pGroupComponent == null))
        {
            throw new IllegalArgumentException();
        }
        // The data type names CIM_ComputerSystem as the reference class, the same type
        // typeConversion uses, so both routes store this property alike.
        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ComputerSystem"), pGroupComponent);
    }
    
    
    /**
     * <b>Description:</b><br>
     * The ComputerSystem on which the OperatingSystem is installed.
     * 
     * @return  The current value of the <b>GroupComponent</b> property.
     */
    @Override
    public CIMObjectPath getGroupComponent()
    {
        return(CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }
    
    
    /**
     * <b>Description:</b><br>
     * The OperatingSystem installed on the ComputerSystem.
     * 
     * @param  pPartComponent  The new value of the <b>PartComponent</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException
    {
        if((pPartComponent == null))
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_OperatingSystem"), pPartComponent);
    }
    
    
    /**
     * <b>Description:</b><br>
     * The OperatingSystem installed on the ComputerSystem.
     * 
     * @return  The current value of the <b>PartComponent</b> property.
     */
    @Override
    public CIMObjectPath getPartComponent()
    {
        return(CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }
    
    
    /**
     * @param  pPrimaryOS  The new value of the <b>PrimaryOS</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setPrimaryOS(Boolean pPrimaryOS) throws IllegalArgumentException
    {
        if((pPrimaryOS == null))
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOS, CIMDataType.BOOLEAN_T, pPrimaryOS);
    }
    
    
    /**
     * @return  The current value of the <b>PrimaryOS</b> property.
     */
    @Override
    public Boolean getPrimaryOS()
    {
        return(Boolean)mCimInstance.getPropertyValue(CPN_PRIMARYOS);
    }
    
    /**
     * Initializes this instance of CIMObject to the local provider handle.
     * Does nothing for this class.
     * @param   handle     ProviderHandle used to initialize this instance.
     * @throws  WBEMException
     */
    public void initialize(ProviderHandle handle) throws WBEMException {
    }

    /**
     * Converts both references to CIMObjectPath and PrimaryOS to Boolean. It then rebuilds the
     * object path with GroupComponent and PartComponent as its keys, the same two names as in
     * mKeys.
     */
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty[]	propList;					// list of CIMProperties
        CIMInstance 		tempInst;
        CIMObjectPath               op;
        CIMObjectPath               derivedOP;
        
        propList = new CIMProperty[3];

        propList[0] = new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ComputerSystem"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT));
        propList[1] = new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_OperatingSystem"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT));
        propList[2] = new CIMProperty(CPN_PRIMARYOS, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_PRIMARYOS));
                	
        // derive new CIMInstance with changed attributes
        tempInst = pInstance.deriveInstance(propList);

        // set the instance key properties if any on the copied/derived CIMInstance
        CIMProperty keyProps[] = { 
                new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ComputerSystem"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
                new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_OperatingSystem"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) 
                };
        op = pInstance.getObjectPath();
        // derive a CIMObjectPath from the original CIMObjectPath only replace the key properties
        derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        //Copy the new instance into the instance for this class
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns the value when it is already a CIMObjectPath and otherwise parses the string form.
     * An absent property gives null. A failed cast or parse also gives null, after a printed stack
     * trace.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
            
        CIMProperty property = pInstance.getProperty(pPropName);
            if (null != property)
            {
                if (property.getValue() instanceof CIMObjectPath)
                {
                    propertyValue = (CIMObjectPath) property.getValue();
                }
                else
                { // Must be a xsd-string type???
                    try
                    {
                        String strValue = (String) property.getValue();
                        propertyValue = new CIMObjectPath(strValue);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
            return propertyValue;
    }
    
    /**
     * A Boolean is returned as is. A string is passed to new Boolean, which yields true only for
     * "true" in any letter case: "TRUE" gives true, while "yes" or "1" gives false, not null. A
     * present property whose value is null gives null, as does a value of some other type, which
     * fails the cast.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
            
        CIMProperty property = pInstance.getProperty(pPropName);
            if (null != property)
            {
                if (property.getValue() instanceof Boolean)
                {
                    propertyValue = (Boolean) property.getValue();
                }
                else
                { // Must be a xsd-string type???
                    try
                    {
                        String strValue = (String) property.getValue();
                        propertyValue = (null == strValue) ? null : new Boolean(strValue);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
            return propertyValue;
    }
}
