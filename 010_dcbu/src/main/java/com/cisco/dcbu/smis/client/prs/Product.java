/*
 * Wraps a PRS_Product CIM instance fetched through a WBEMClient and exposes its string properties
 * and its uint8 DirtyFlag through typed getters and setters. The constructor picks one of two
 * paths by the client's toString text. If that text contains "WSManClient", typeConversion turns a
 * DirtyFlag that may arrive as text into an UnsignedInteger8 and rebuilds the object path with
 * PRSUniqueName as its only key. For any other client the instance is stored as given. Setters
 * reject null and pass the name, CIM type and value to the inherited setPropertyValue, while
 * getters cast the raw value read from mCimInstance.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class Product extends CIMBase implements PRS_Product
{
    private static final String mClassVersion = "2.6.0";
    /**
     * Key property names reported by getKeyPropertyNames. typeConversion builds the object path
     * from the same single key, PRSUniqueName, so the two must keep naming the same property.
     */
    private static final String[] mKeys = { "PRSUniqueName" };
    
    /**
     * Each getter and setter pair reads and writes its CIM property through one shared constant,
     * so both sides always agree on the name.
     */
    private static final String CPN_VENDOR = "Vendor";
    private static final String CPN_PRODUCTNAME = "ProductName";
    private static final String CPN_VERSION = "Version";
    private static final String CPN_ORDER = "Order";
    private static final String CPN_PRSUNIQUENAME = "PRSUniqueName";
    private static final String CPN_DIRTYFLAG = "DirtyFlag";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";
    
    public Product(WBEMClient pWBEMClient, CIMInstance pCIMInstance) 
    { 
        super(pWBEMClient, pCIMInstance);
       
        // The choice rests only on the client's string form. Any client whose toString contains
        // "WSManClient" gets its instance converted, and every other client's instance is stored
        // unchanged.
        if(pWBEMClient.toString().contains("WSManClient"))
        {
        	typeConversion(pCIMInstance);
        }
        else
        {
        	setCIMInstance(pCIMInstance);
        }
          
    }
    
    public String getClassVersion()
    {
        return mClassVersion;
    }
    
    public String[] getKeyPropertyNames()
    {
        // The same static array is returned to every caller and every instance, not a copy.
        return mKeys;
    }
    
    
    //------------------------------------------------------------------------
    // Property setters/getters
    //------------------------------------------------------------------------
    /**
     * The Vendor (string) property.
     * Set the Vendor of this Product.
     */
    public void setVendor(String pVendor)
        throws IllegalArgumentException
    {
        // Each setter rejects null before touching the instance, so these methods can't set a
        // property to null. The exception carries no message.
        if (pVendor == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_VENDOR,
                         CIMDataType.STRING_T,
                         pVendor);
    }

    /**
     * The Vendor (string) property.
     * Get the Vendor of this Product.
     */
    public String getVendor()
    {
        // Getters cast the stored value directly. A null value yields null, and a value of another
        // Java type makes the cast throw ClassCastException.
        return (String)mCimInstance.getPropertyValue(CPN_VENDOR);
    }

    /**
     * The ProductName (string) property.
     * Set the ProductName of this Product.
     */
    public void setProductName(String pProductName)
        throws IllegalArgumentException
    {
        if (pProductName == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_PRODUCTNAME,
                         CIMDataType.STRING_T,
                         pProductName);
    }

    /**
     * The ProductName (string) property.
     * Get the ProductName of this Product.
     */
    public String getProductName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_PRODUCTNAME);
    }

    /**
     * The Version (string) property.
     * Set the Version of this Product.
     */
    public void setVersion(String pVersion)
        throws IllegalArgumentException
    {
        if (pVersion == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_VERSION,
                         CIMDataType.STRING_T,
                         pVersion);
    }

    /**
     * The Version (string) property.
     * Get the Version of this Product.
     */
    public String getVersion()
    {
        return (String)mCimInstance.getPropertyValue(CPN_VERSION);
    }

    /**
     * The Order (string) property.
     * Set the Order of this Product.
     */
    public void setOrder(String pOrder)
        throws IllegalArgumentException
    {
        if (pOrder == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_ORDER,
                         CIMDataType.STRING_T,
                         pOrder);
    }

    /**
     * The Order (string) property.
     * Get the Order of this Product.
     */
    public String getOrder()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ORDER);
    }

    /**
     * The PRSUniqueName (string) property.
     * Unique name of this Product.
     */
    public void setPRSUniqueName(String pPRSUniqueName)
        throws IllegalArgumentException
    {
        if (pPRSUniqueName == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_PRSUNIQUENAME,
                         CIMDataType.STRING_T,
                         pPRSUniqueName);
    }

    /**
     * The PRSUniqueName (string) property.
     * Unique name of this Product.
     */
    public String getPRSUniqueName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_PRSUNIQUENAME);
    }

    /**
     * The DirtyFlag (uint8) property.
     */
    public void setDirtyFlag(UnsignedInteger8 pDirtyFlag)
        throws IllegalArgumentException
    {
        if (pDirtyFlag == null)
            throw new IllegalArgumentException();
        
        // DirtyFlag is written as CIM uint8, so the value is an UnsignedInteger8 in the range 0 to
        // 255, not text. This is the same form typeConversion produces on the WS-Man path.
        setPropertyValue(CPN_DIRTYFLAG,
                         CIMDataType.UINT8_T,
                         pDirtyFlag);
    }

    /**
     * The DirtyFlag (uint8) property.
     */
    public UnsignedInteger8 getDirtyFlag()
    {
        // For instances from a WS-Man client the value is an UnsignedInteger8 or null after
        // typeConversion. For other clients it is whatever the instance already held, and a value
        // of another type makes this cast fail.
        return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DIRTYFLAG);
    }

    /**
     * The InstanceID (string) property.
     * Product instance id. 
     */
    public void setInstanceID(String pInstanceID)
        throws IllegalArgumentException
    {
        if (pInstanceID == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_INSTANCEID,
                         CIMDataType.STRING_T,
                         pInstanceID);
    }

    /**
     * The InstanceID (string) property.
     * Product instance id. 
     */
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * The Caption (string) property.
     * Product caption.
     */
    public void setCaption(String pCaption)
        throws IllegalArgumentException
    {
        if (pCaption == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_CAPTION,
                         CIMDataType.STRING_T,
                         pCaption);
    }

    /**
     * The Caption (string) property.
     * Product caption.
     */
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * The Description (string) property.
     * Product description.
     */
    public void setDescription(String pDescription)
        throws IllegalArgumentException
    {
        if (pDescription == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_DESCRIPTION,
                         CIMDataType.STRING_T,
                         pDescription);
    }

    /**
     * The Description (string) property.
     * Product description.
     */
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * The ElementName (string) property.
     * Product element name.
     */
    public void setElementName(String pElementName)
        throws IllegalArgumentException
    {
        if (pElementName == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_ELEMENTNAME,
                         CIMDataType.STRING_T,
                         pElementName);
    }

    /**
     * The ElementName (string) property.
     * Product element name.
     */
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    //----------------------------------------------------------------------
    // Other methods
    //----------------------------------------------------------------------
    /**
     * Nothing to initialize.
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
        
    }

	/**
	 * Rebuilds the instance and its object path with typed values,
	 * parsing properties that arrive as strings.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		// Only DirtyFlag is re-typed in the instance. The other properties, PRSUniqueName
		// included, keep the values and types they arrived with.
		CIMProperty<?> dirtyFlag = new CIMProperty<Object>(CPN_DIRTYFLAG,
				CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DIRTYFLAG));

		CIMProperty<?>[] propList = { dirtyFlag };

		// deriveInstance returns a new instance in which the given property replaces the one of
		// the same name, and pInstance itself is left as it was.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?> uniqueName = new CIMProperty<Object>(CPN_PRSUNIQUENAME,
				CIMDataType.STRING_T, getStringValue(pInstance, CPN_PRSUNIQUENAME));

		CIMProperty<?>[] keyProps = { uniqueName };

		// The original path supplies the scheme, host, port, namespace, class name and XML schema
		// name. Only its keys are replaced, by a single PRSUniqueName key read through
		// getStringValue.
		CIMObjectPath op = pInstance.getObjectPath();

		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The path is applied to tempInst, not pInstance, so the result carries both the converted
		// DirtyFlag and the rebuilt path. Deriving from pInstance here would drop the typed
		// property.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the named property's value as a String, or null when the property is missing. A
	 * value of any other type makes the cast throw ClassCastException, which is caught, printed,
	 * and turned into a null result, so the caller never sees the exception.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property)
		{
			try
			{
				propertyValue = (String) property.getValue();
			}
			catch (Throwable th)
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	/**
	 * Accepts DirtyFlag either already typed or as text. An UnsignedInteger8 is returned as is;
	 * any other value is cast to String and parsed, so "7" gives UnsignedInteger8 7. Text outside
	 * 0 to 255 such as "300", non-numeric text, or a non-String value throws inside the try, the
	 * stack trace is printed, and null is returned. A missing property also gives null.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property)
		{
			if(property.getValue() instanceof UnsignedInteger8)
			{
				propertyValue = (UnsignedInteger8) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
