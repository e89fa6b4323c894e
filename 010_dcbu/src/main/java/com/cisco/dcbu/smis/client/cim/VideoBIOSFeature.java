/*
 * Wraps a CIM instance of a video BIOS feature and exposes its properties through typed getters
 * and setters, each tied to a property name constant. The constructor picks the path. For a WSMan
 * client, whose values arrive as strings, the instance goes through typeConversion, which uses the
 * four get...Value helpers to parse values and rebuild the object path. For any other client the
 * instance is stored as is. Setters reject null and pass the name, CIM type and value to the
 * inherited setPropertyValue, while getters read the inherited mCimInstance and cast the raw
 * value, so they depend on the instance carrying the expected Java types.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * VideoBIOSFeature class.
 */
public class VideoBIOSFeature extends CIMBase implements CIM_VideoBIOSFeature
{
   // Property names
   private static final String CPN_CHARACTERISTICS = "Characteristics";
   /**
    * Under WSMan only Characteristics, CharacteristicDescriptions, InstallDate, OperationalStatus,
    * StatusDescriptions and HealthState are retyped, and the five key names are placed into the
    * rebuilt path. Status, InstanceID, Caption, Description and ElementName are only read and
    * written by their own accessors.
    */
   private static final String CPN_CHARACTERISTICDESCRIPTIONS = "CharacteristicDescriptions";
   private static final String CPN_IDENTIFYINGNUMBER = "IdentifyingNumber";
   private static final String CPN_PRODUCTNAME = "ProductName";
   private static final String CPN_VENDOR = "Vendor";
   private static final String CPN_VERSION = "Version";
   private static final String CPN_NAME = "Name";
   private static final String CPN_INSTALLDATE = "InstallDate";
   private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
   private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
   private static final String CPN_STATUS = "Status";
   private static final String CPN_HEALTHSTATE = "HealthState";
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";
   private static final String CPN_ELEMENTNAME = "ElementName";
   
   // Key properties
   private static final String[] mKeys = new String[] {"IdentifyingNumber",
                                                 "ProductName",
                                                 "Vendor",
                                                 "Version",
                                                 "Name"};
   
   // Class version
   private static final String mClassVersion = "2.6.0";


   /**
    * The test for WSMan rests only on the client's toString text containing WSManClient. A client
    * whose text lacks it keeps the instance unconverted, so the getters' casts then need values
    * that are already typed.
    */
   public VideoBIOSFeature(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      // super receives the raw instance first; the branch below then hands either the converted or
      // the unchanged instance to setCIMInstance.
      super(pWBEMClient, pCIMInstance);
      // In case of WSMan : need a type conversion from all type String to specific CIMDataType
      if (pWBEMClient.toString().contains("WSManClient")) {
         typeConversion(pCIMInstance);
      }
      else {
         setCIMInstance(pCIMInstance);
      }
   }


   @Override
   public String getClassVersion()
   {
      return mClassVersion;
   }


   @Override
   public String[] getKeyPropertyNames()
   {
      // Returns the shared static array itself, not a copy, so a caller that writes into it
      // changes the key names seen by every instance of this class.
      return mKeys;
   }
   
   
   @Override
   public void setCharacteristics(UnsignedInteger16[] pCharacteristics) throws IllegalArgumentException
   {
      // Like every setter here, null is rejected with IllegalArgumentException before anything is
      // written, while an empty array or empty string passes this check.
      if (pCharacteristics == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_CHARACTERISTICS,
                       CIMDataType.UINT16_ARRAY_T,
                       pCharacteristics);
   }
   
   
   @Override
   public UnsignedInteger16[] getCharacteristics()
   {
      // Like every getter here, the raw value is cast to the declared Java type. A null value
      // returns null, and a value of another type throws ClassCastException.
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_CHARACTERISTICS);
   }
   
   
   @Override
   public void setCharacteristicDescriptions(String[] pCharacteristicDescriptions) throws IllegalArgumentException
   {
      if (pCharacteristicDescriptions == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_CHARACTERISTICDESCRIPTIONS,
                       CIMDataType.STRING_ARRAY_T,
                       pCharacteristicDescriptions);
   }
   
   
   @Override
   public String[] getCharacteristicDescriptions()
   {
      return (String[]) mCimInstance.getPropertyValue(CPN_CHARACTERISTICDESCRIPTIONS);
   }

   
   @Override
   public void setIdentifyingNumber(String pIdentifyingNumber) throws IllegalArgumentException
   {
      if (pIdentifyingNumber == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_IDENTIFYINGNUMBER,
                       CIMDataType.STRING_T,
                       pIdentifyingNumber);
   }
   
   
   @Override
   public String getIdentifyingNumber()
   {
      return (String) mCimInstance.getPropertyValue(CPN_IDENTIFYINGNUMBER);
   }


   @Override
   public void setProductName(String pProductName) throws IllegalArgumentException
   {
      if (pProductName == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_PRODUCTNAME,
                       CIMDataType.STRING_T,
                       pProductName);
   }
   
   
   @Override
   public String getProductName()
   {
      return (String) mCimInstance.getPropertyValue(CPN_PRODUCTNAME);
   }

   
   @Override
   public void setVendor(String pVendor) throws IllegalArgumentException
   {
      if (pVendor == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_VENDOR,
                       CIMDataType.STRING_T,
                       pVendor);
   }

   
   @Override
   public String getVendor()
   {
      return (String) mCimInstance.getPropertyValue(CPN_VENDOR);
   }

   
   @Override
   public void setVersion(String pVersion) throws IllegalArgumentException
   {
      if (pVersion == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_VERSION,
                       CIMDataType.STRING_T,
                       pVersion);
   }

   
   @Override
   public String getVersion()
   {
      return (String) mCimInstance.getPropertyValue(CPN_VERSION);
   }

   
   @Override
   public void setName(String pName) throws IllegalArgumentException
   {
      if (pName == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_NAME,
                       CIMDataType.STRING_T,
                       pName);
   }

   
   @Override
   public String getName()
   {
      return (String) mCimInstance.getPropertyValue(CPN_NAME);
   }


	/**
	 * Accepts any CIMDateTime, absolute or interval, while typeConversion only ever produces a
	 * CIMDateTimeAbsolute or null for this property.
	 */
	@Override
	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE,
					   CIMDataType.DATETIME_T,
					   pInstallDate);		
	}


	@Override
	public CIMDateTime getInstallDate() {
		// The result may be an interval or an absolute date depending on how it was set; after
		// WSMan conversion it is absolute or null.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}


	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
	throws IllegalArgumentException {
		
		if (pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS,
		               CIMDataType.UINT16_ARRAY_T,
		               pOperationalStatus);
	}


	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}


	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {

		if (pStatusDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS,
		               CIMDataType.STRING_ARRAY_T,
		               pStatusDescriptions);		
	}


	@Override
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}


	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException {

		if (pStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS,
		               CIMDataType.STRING_T,
		               pStatus);		
	}


	@Override
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}


	/**
	 * Stored as a single UINT16, unlike OperationalStatus, which holds an array of the same
	 * element type.
	 */
	@Override
	public void setHealthState(UnsignedInteger16 pHealthState)
	throws IllegalArgumentException {

		if (pHealthState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE,
		               CIMDataType.UINT16_T,
		               pHealthState);
	}


	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}


	/**
	 * InstanceID is not among the five key names, so it has no part in the object path that
	 * typeConversion builds.
	 */
	@Override
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {

		if (pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID,
		               CIMDataType.STRING_T,
		               pInstanceID);
	}


	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}


	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {

		if (pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION,
		               CIMDataType.STRING_T,
		               pCaption);		
	}


	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}


	@Override
	public void setDescription(String pDescription)
			throws IllegalArgumentException {

		if (pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION,
		               CIMDataType.STRING_T,
		               pDescription);		
	}


	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}


	@Override
	public void setElementName(String pElementName)
			throws IllegalArgumentException {

		if (pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME,
		               CIMDataType.STRING_T,
		               pElementName);		
	}


	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	
    // WBEMProvider method implementation
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
       // Nothing to do here
    }
    
    /**
     * Under WSMan every value arrives as a string, so this rebuilds the instance with typed
     * values. The four non-string properties and the two string arrays are retyped, then the
     * object path is rebuilt with the five keys typed as strings. A value that is absent or fails
     * to parse becomes null rather than stopping construction.
     */
    private void typeConversion (CIMInstance pInstance)
    {
    	   // The CIM types here match those the setters pass, so the getters' casts hold after
    	   // conversion. Each value comes from the helper for its target type, which returns null
    	   // when the property is absent or does not convert.
    	   final CIMProperty<?>[] propList = {new CIMProperty<UnsignedInteger16[]>(CPN_CHARACTERISTICS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CHARACTERISTICS)),
	                                          new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
	                                          new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
	                                          new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
	                                          new CIMProperty<String[]>(CPN_CHARACTERISTICDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CHARACTERISTICDESCRIPTIONS)),
	                                          new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};
	        // The retyped properties are applied first. The path is attached in a second
	        // derivation below, once the key set has been built.
	        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
	    // Conversion of KeyProperties
	    // Creation of new set	
        	final CIMProperty<?>[] keyProps = { new CIMProperty<String>(CPN_IDENTIFYINGNUMBER, CIMDataType.STRING_T, getStringValue(pInstance, CPN_IDENTIFYINGNUMBER)),
        			new CIMProperty<String>(CPN_PRODUCTNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_PRODUCTNAME)),
        		    new CIMProperty<String>(CPN_VENDOR, CIMDataType.STRING_T, getStringValue(pInstance, CPN_VENDOR)),
        		    new CIMProperty<String>(CPN_VERSION, CIMDataType.STRING_T, getStringValue(pInstance, CPN_VERSION)),
        		    new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
        		       };			
        			
	    // ObjectPath
	    final CIMObjectPath op = pInstance.getObjectPath();
        		
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // received path; only the key set is replaced. Key values are read from the original
        // pInstance, not from tempInst.
        final CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
           op.getPort(), op.getNamespace(), op.getObjectName(),
           keyProps, op.getXmlSchemaName());
	    // Derive new object with key
        tempInst = tempInst.deriveInstance(derivedOP);
        // This is the only point where the conversion result is stored; the instance carries both
        // the retyped properties and the rebuilt path.
        setCIMInstance(tempInst);
    }

    /**
     * Handles three raw shapes. An already typed array is returned unchanged, a string array is
     * parsed element by element, and any other value is treated as one string. An absent property
     * gives null without anything printed.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger16[] propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
    	{
    		if( property.getValue() instanceof UnsignedInteger16[])
    		{
    			propertyValue = (UnsignedInteger16[])property.getValue();
    		}
    		else
    		{
    			try
    			{
    				if( property.getValue() instanceof String[])
    				{
    					final String[] strValueArr = (String[])property.getValue();
    					if( strValueArr != null)
    					{
    		    			// If an element fails to parse, the error is printed and null is
    		    			// returned. For example "70000" is above the 0 to 65535 range and
    		    			// fails.
    		    			propertyValue = new UnsignedInteger16[strValueArr.length];
    		    			for(int ndx = 0; ndx < propertyValue.length; ndx++)
    		    			{
    		    				propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
    		    			}
    					}
    				}
    				else
    				{
    					// Reached for a lone string, so "2" yields the one-element array [2]. A
    					// value of any other type fails this cast and the catch turns it into
    					// null.
    					final String strValue = (String)property.getValue();
    	    			propertyValue = new UnsignedInteger16[1];
    					propertyValue[0] = new UnsignedInteger16(strValue);
    				}
    			}
    			catch (Throwable th)
    			{
    				// Catching Throwable means any failure, parse error or bad cast, is printed
    				// and gives null. An array that was partly filled before the failure is
    				// discarded.
    				th.printStackTrace();
    				propertyValue = null;
    			}
    			
    		}
    	}
    	return propertyValue;
    }

    /**
     * Only casts and never parses. A string is returned as is, while a value of any other type
     * fails the cast, is printed and gives null, as does an absent property.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
    	String propertyValue = null;
    	
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
    	{
    		try
    		{
    			propertyValue = (String)property.getValue();
    		}
    		catch (Throwable th)
    		{
    			th.printStackTrace();
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * An already absolute value is returned unchanged; otherwise the value is cast to a string and
     * parsed as a CIM datetime. A failed cast or parse is printed and gives null, so an interval
     * value also ends up null.
     */
    private  CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
    	CIMDateTimeAbsolute propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
    	{
    		if( property.getValue() instanceof CIMDateTimeAbsolute)
    		{
    			propertyValue = (CIMDateTimeAbsolute)property.getValue();
    		}
    		else
    		{
    			try
    			{
    				final String strValue = (String)property.getValue();
    				propertyValue = new CIMDateTimeAbsolute(strValue);
    			}
    			catch (Throwable th)
    			{
    				th.printStackTrace();
    			}
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * Works like the array helper for a single value. "5" gives 5, while "-1" or "65536" lies
     * outside 0 to 65535, fails, is printed and gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger16 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
    	{
    		if( property.getValue() instanceof UnsignedInteger16)
    		{
    			propertyValue = (UnsignedInteger16)property.getValue();
    		}
    		else
    		{
    			try
    			{
	    			final String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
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
