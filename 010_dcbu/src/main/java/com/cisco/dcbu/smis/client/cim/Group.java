/*
 * Wraps a CIM_Group instance and gives typed get/set pairs for its string properties. The
 * constructor picks one of two paths. When the client's toString contains "WSManClient",
 * typeConversion rebuilds the instance with an object path whose two keys are string properties.
 * Otherwise the instance is stored as given. Each setter rejects null with
 * IllegalArgumentException and then passes the name, the CIM type and the value to the inherited
 * setPropertyValue. Each getter casts what mCimInstance holds to String, and getKeyPropertyNames
 * and getClassVersion return fixed constants.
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

/***********************************************************************
 * Validates parameters before setting values in the CIM_Group.
 */
public class Group extends CIMBase implements CIM_Group
{   
    private static final String mClassVersion = "2.6.0";
    /**
     * Key property names returned by getKeyPropertyNames. The static array itself is handed out,
     * so every Group and every caller share it, and a write to one element changes the result for
     * all. typeConversion builds its keys from the same two names.
     */
    private static final String [] mKeys = new String[]{
                                        "CreationClassName",
                                        "Name"
                                        };

    
    // Constant for accessing the CIMProperty directly
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_BUSINESSCATEGORY = "BusinessCategory";
    private static final String CPN_COMMONNAME = "CommonName";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    public Group( WBEMClient pWBEMClient, CIMInstance pCIMInstance  )
    {
        super( pWBEMClient, pCIMInstance );
        // The path is chosen from the client's toString text. Any client whose toString contains
        // WSManClient goes through typeConversion, and every other client has its instance stored
        // unchanged.
        if(((pWBEMClient.toString()).contains("WSManClient"))){
            typeConversion(pCIMInstance);
        }else{
        setCIMInstance(pCIMInstance);
        }
    }
    
    // Version accessors
    public String getClassVersion()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * Does nothing and throws nothing; the handle is ignored.
     */
    public void initialize( ProviderHandle pHandle )
        throws WBEMException
    {
    }

    public void setCreationClassName( String pCreationClassName ) throws IllegalArgumentException
    {
        // Only null is rejected; an empty string is passed on. Every setter here checks before it
        // sets, so a rejected call leaves the stored instance untouched.
        if (pCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,pCreationClassName);
    }
    
    public String getCreationClassName()
    {
        // Returns null when the instance has no such property. A value of another type throws
        // ClassCastException.
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    
    public void setName( String pName ) throws IllegalArgumentException
    {
        if (pName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME,CIMDataType.STRING_T,pName);
    }
    
    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    
    public void setBusinessCategory( String pBusinessCategory ) throws IllegalArgumentException
    {
        if (pBusinessCategory == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_BUSINESSCATEGORY,CIMDataType.STRING_T,pBusinessCategory);
    }
    
    public String getBusinessCategory()
    {
        return (String)mCimInstance.getPropertyValue(CPN_BUSINESSCATEGORY);
    }

    
    public void setCommonName( String pCommonName ) throws IllegalArgumentException
    {
        if (pCommonName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_COMMONNAME,CIMDataType.STRING_T,pCommonName);
    }
    
    public String getCommonName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_COMMONNAME);
    }

    
    public void setInstanceID( String pInstanceID ) throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
    }
    
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    
    public void setCaption( String pCaption ) throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
    }
    
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    
    public void setDescription( String pDescription ) throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
    }
    
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    
    public void setElementName( String pElementName ) throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
    }
    
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * The first deriveInstance gets an empty property list, so no property is added or replaced
     * and the values keep the types they arrived with. Only the object path is rebuilt: scheme,
     * host, port, namespace, class name and schema name are copied from the incoming path, and its
     * keys become CreationClassName and Name as string properties.
     */
    private void typeConversion(CIMInstance pInstance){
        
        CIMProperty<?>[] propList  = new CIMProperty[0];    
        CIMInstance tempInst =  pInstance.deriveInstance(propList);
        // Size 2 matches mKeys. A key whose value is absent or not a String gets a null value
        // instead of being left out.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
        keyProps[0] = new CIMProperty(CPN_CREATIONCLASSNAME,
                CIMDataType.STRING_T,
                getStringValue(pInstance, CPN_CREATIONCLASSNAME));
        keyProps[1] = new CIMProperty(CPN_NAME,
                CIMDataType.STRING_T,
                getStringValue(pInstance, CPN_NAME));
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    /**
     * Returns null for an absent property. A present value that is not a String fails the cast,
     * the stack trace is printed and null is returned, so the caller never sees the exception.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {

        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {

            try {

                propertyValue = (String) property.getValue();

            } catch (Throwable th) {

                th.printStackTrace();
            }
        }

        return propertyValue;
    }

}
