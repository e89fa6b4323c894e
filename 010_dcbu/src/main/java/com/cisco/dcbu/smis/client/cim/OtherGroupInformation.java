/*
 * Wraps a CIM instance of a group-information class so that its fourteen properties can be read
 * and written through typed getters and setters, with CreationClassName and Name as the key
 * properties. Every getter reads straight from the instance held in mCimInstance and casts the
 * value. Every setter rejects null and passes the property name, CIM data type and value to the
 * base class's setPropertyValue. When the client's string form names a WS-Management client, the
 * constructor first rebuilds the instance before storing it. The eight string-array properties are
 * redeclared as STRING_ARRAY_T from values fetched through getStringArrValue, and the object path
 * is re-keyed from the CreationClassName and Name properties; any other client's instance is
 * stored as given.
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

/**
 * The group information in an consolidate set.<br>
 * 
 * Version: 2.6.0
 */
public class OtherGroupInformation
    extends CIMBase
    implements CIM_OtherGroupInformation
{
    /** The class version. */
    private static final String mClassVersion = "2.6.0";
    
    /** The key property names. */
    private static final String[] mKeys = { "CreationClassName", "Name" };

    /**
     * Property names shared by the getters, the setters and typeConversion, so one spelling is
     * used for reading, writing and rebuilding.
     */
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_OBJECTCLASS = "ObjectClass";
    private static final String CPN_BUSINESSCATEGORY = "BusinessCategory";
    private static final String CPN_COMMONNAME = "CommonName";
    private static final String CPN_DESCRIPTIONS = "Descriptions";
    private static final String CPN_ORGANIZATIONNAME = "OrganizationName";
    private static final String CPN_OU = "OU";
    private static final String CPN_OWNER = "Owner";
    private static final String CPN_SEEALSO = "SeeAlso";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * Constructs one instance.
     * 
     * @param pWBEMClient the WBEM client.
     * @param pCIMInstance the CIM instance.
     */
    public OtherGroupInformation(WBEMClient pWBEMClient,CIMInstance pCIMInstance)
    {
        // The base constructor runs first, and one of the two branches below then stores the
        // instance this object reads from.
        super(pWBEMClient,pCIMInstance);
        // The client type is detected only by a substring of its toString result, so a null client
        // throws NullPointerException here before any instance is stored.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
        	// Non-WS-Management clients keep the instance, object path and property types exactly
        	// as received.
        	setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Gets the class version.
     * 
     * @return the class version.
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Gets the key property names.
     * 
     * @return the key property names.
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        // Returns the shared static array itself rather than a new one, so all instances hand out
        // the same two names.
        return mKeys;
    }

    /**
     * Sets the CreationClassName property value.
     * 
     * @param pCreationClassName the CreationClassName property value.
     * 
     * @throws IllegalArgumentException If the value is null.
     */
    @Override
    public void setCreationClassName(String pCreationClassName) 
        throws IllegalArgumentException
    {
        // The null check runs before setPropertyValue, so a rejected call leaves the stored
        // instance unchanged; the single-string setters below use the same pattern.
        if (pCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,pCreationClassName);
    }

    /**
     * Gets the CreationClassName property value.
     * 
     * @return the CreationClassName property value.
     */
    @Override
    public String getCreationClassName()
    {
        // A cast of null succeeds and yields null, while a value of any type other than String
        // throws ClassCastException here.
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }
    
    /**
     * Sets the Name property value.
     * 
     * @param pName the Name property value.
     * 
     * @throws IllegalArgumentException If the value is null.
     */
    @Override
    public void setName(String pName) 
        throws IllegalArgumentException
    {
        if (pName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME,CIMDataType.STRING_T,pName);
    }
    
    /**
     * Gets the Name property value.
     * 
     * @return the Name property value.
     */
    @Override    
    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }
    
    /**
     * The array-valued setters below all follow the same pattern with STRING_ARRAY_T as the
     * declared type: reject a null array, then store it.
     */
    @Override
    public void setObjectClass(String[] pObjectClass)
        throws IllegalArgumentException
    {
        if (pObjectClass == null)
        {
            throw new IllegalArgumentException();
        }
        // Only the array reference is checked, so an empty array or an array holding null elements
        // is passed through unchanged.
        setPropertyValue(CPN_OBJECTCLASS,CIMDataType.STRING_ARRAY_T,pObjectClass);
    }
    
    @Override
    public String[] getObjectClass()
    {
        // The array-valued getters cast to String[], so a property that holds a scalar String
        // throws ClassCastException instead of being wrapped.
        return (String[])mCimInstance.getPropertyValue(CPN_OBJECTCLASS);
    }

    @Override
    public void setBusinessCategory(String[] pBusinessCategory)
        throws IllegalArgumentException
    {
        if (pBusinessCategory == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_BUSINESSCATEGORY,CIMDataType.STRING_ARRAY_T,pBusinessCategory);
    }
    
    @Override    
    public String[] getBusinessCategory()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_BUSINESSCATEGORY);
    }
    
    @Override
    public void setCommonName(String[] pCommonName)
        throws IllegalArgumentException
    {
        if (pCommonName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_COMMONNAME,CIMDataType.STRING_ARRAY_T,pCommonName);
    }
    
    @Override    
    public String[] getCommonName()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_COMMONNAME);
    }
    
    @Override    
    public void setDescriptions(String[] pDescriptions)
        throws IllegalArgumentException
    {
        if (pDescriptions == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pDescriptions);
    }
    
    @Override    
    public String[] getDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_DESCRIPTIONS);
    }
    
    @Override    
    public void setOrganizationName(String[] pOrganizationName)
        throws IllegalArgumentException
    {
        if (pOrganizationName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ORGANIZATIONNAME,CIMDataType.STRING_ARRAY_T,pOrganizationName);
    }
    
    @Override    
    public String[] getOrganizationName()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_ORGANIZATIONNAME);
    }
    
    @Override    
    public void setOU(String[] pOU)
        throws IllegalArgumentException
    {
        if (pOU == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OU,CIMDataType.STRING_ARRAY_T,pOU);
    }
    
    @Override   
    public String[] getOU()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_OU);
    }
    
    @Override    
    public void setOwner(String[] pOwner)
        throws IllegalArgumentException
    {
        if (pOwner == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OWNER,CIMDataType.STRING_ARRAY_T,pOwner);
    }
    
    @Override    
    public String[] getOwner()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_OWNER);
    }
    
    @Override   
    public void setSeeAlso(String[] pSeeAlso)
        throws IllegalArgumentException
    {
        if (pSeeAlso == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SEEALSO,CIMDataType.STRING_ARRAY_T,pSeeAlso);
    }
    
    @Override    
    public String[] getSeeAlso()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_SEEALSO);
    }
    
    /**
     * Same null check and STRING_T storage as the other scalar setters; InstanceID is not one of
     * the keys in mKeys, so setting it leaves the object path's keys unchanged.
     */
    @Override    public void setInstanceID(String pInstanceID)
        throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
    }
    
    @Override    
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    
    @Override    
    public void setCaption(String pCaption)
        throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
    }
    
    @Override    
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    
    @Override    
    public void setDescription(String pDescription)
        throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
    }
    
    @Override    
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    
    @Override    
    public void setElementName(String pElementName)
        throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
    }
    
    @Override    
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    
	public void initialize(ProviderHandle pPH) 
        throws WBEMException 
    {
    }
    
    private void typeConversion(CIMInstance pInstance) {
    	// Exactly the eight array-typed properties are rebuilt here. The six scalar properties are
    	// not listed, and two of them, CreationClassName and Name, feed the rebuilt object path
    	// below.
    	CIMProperty<?>[] pl = {
    	        new CIMProperty(CPN_OBJECTCLASS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OBJECTCLASS)),
    	        new CIMProperty(CPN_BUSINESSCATEGORY, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_BUSINESSCATEGORY)),
    	        new CIMProperty(CPN_COMMONNAME, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_COMMONNAME)),
    	        new CIMProperty(CPN_DESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_DESCRIPTIONS)),
    	        new CIMProperty(CPN_ORGANIZATIONNAME, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ORGANIZATIONNAME)),
    	        new CIMProperty(CPN_OU, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OU)),
    	        new CIMProperty(CPN_OWNER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OWNER)),
    	        new CIMProperty(CPN_SEEALSO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_SEEALSO)),
    	    };
    	// An instance derived with the string arrays converted. The object path is replaced next.
    	CIMInstance tempInst = pInstance.deriveInstance(pl);

        // Key properties are read from the instance's own properties rather than from its existing
        // object path. The literal names must match CPN_CREATIONCLASSNAME and CPN_NAME for the new
        // path to agree with what getCreationClassName and getName return.
        CIMProperty<?>[] keys = new CIMProperty<?>[] {
    			new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "CreationClassName")), 
    			new CIMProperty<String>("Name", CIMDataType.STRING_T, getStringValue(pInstance, "Name"))
        	};	

    	CIMObjectPath op = pInstance.getObjectPath();
	    // Scheme, host, port, namespace, class name and XML schema name are copied from the
	    // received path, so only the key list differs from it.
	    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keys, op.getXmlSchemaName());
    	// The second derivation attaches the rebuilt path to the instance that already carries the
    	// converted arrays, and that result becomes the stored instance.
    	setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns the property's value as a String, or null in two cases: when the instance has no
     * property of that name, and when the value cannot be cast.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
    	String propertyValue=null;
    	CIMProperty<?> property=pInstance.getProperty(pPropName);
    	// A missing property skips the cast and leaves the result null, so a key built from it
    	// carries a null value.
    	if(null!=property) {
    		try {
    		// A non-String value throws ClassCastException, which is caught and printed. The
    		// method then returns null instead of propagating the error, so the constructor still
    		// completes.
    		propertyValue=(String)property.getValue();
    		} catch(Throwable th) {
    			th.printStackTrace();
    		}
    	}
    	return propertyValue;
    }
}
