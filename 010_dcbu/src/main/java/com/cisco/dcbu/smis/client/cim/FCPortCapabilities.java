/*
 * Wraps a CIM instance describing Fibre Channel port capabilities and exposes its properties
 * through typed getters and setters. The constructor chooses how the instance is stored. For a
 * client whose string form contains "WSManClient", typeConversion turns string-typed values into
 * UnsignedInteger16, UnsignedInteger64 and Boolean values and rebuilds the object path with
 * InstanceID as its key. Otherwise the instance is stored as received. Getters cast values read
 * from the inherited mCimInstance, and setters reject null before passing the name, CIM type and
 * value to setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Capabilities of Fibre Channel Ports.
 */
public class FCPortCapabilities extends CIMBase implements CIM_FCPortCapabilities
{
    private static final String mClassVersion = "2.11.0";
	/**
	 * InstanceID is the only key; typeConversion builds the object path with just this property,
	 * so the two must be kept in step.
	 */
	private static final String[] mKeys = new String[] { "InstanceID" };
	/**
	 * These names are used both by the accessors and by typeConversion. Only the first six are
	 * type-converted there, InstanceID only becomes a path key, and ElementName, Caption and
	 * Description are not converted.
	 */
	private static final String CPN_REQUESTEDTYPESSUPPORTED    = "RequestedTypesSupported";
    private static final String CPN_REQUESTEDSPEEDSSUPPORTED   = "RequestedSpeedsSupported";
    private static final String CPN_AUTOSENSESPEEDCONFIGURABLE = "AutoSenseSpeedConfigurable";
    private static final String CPN_ELEMENTNAMEEDITSUPPORTED   = "ElementNameEditSupported";
    private static final String CPN_MAXELEMENTNAMELEN	       = "MaxElementNameLen";
    private static final String CPN_REQUESTEDSTATESSUPPORTED   = "RequestedStatesSupported";
    private static final String CPN_INSTANCEID 			       = "InstanceID";
    private static final String CPN_ELEMENTNAME 			   = "ElementName";
    private static final String CPN_CAPTION 				   = "Caption";
    private static final String CPN_DESCRIPTION 			   = "Description";
	
	/**
	 * The instance goes to the superclass first and is then stored again through one of the two
	 * branches below, so the stored copy is either the converted one or the one received.
	 */
	public FCPortCapabilities( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
	{
		super(pWBEMClient, pCIMInstance);
		//For WS-Man the types of the attributes are coming differently. So need to add explicit attributes
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}
	}
	
	// Get the CIM Class Version
	public String getClassVersion()
	{
		return mClassVersion;
	}
	
	// Get the Key Properties Names
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}
	
	/**
	* Set 'RequestedTypesSupported' per specification of uint16 []
	*/
	public void setRequestedTypesSupported(UnsignedInteger16[] pRequestedTypesSupported)  throws IllegalArgumentException
	{
		// Each setter in this class throws IllegalArgumentException without a message on null, so
		// a property cannot be cleared through these methods.
		if (null == pRequestedTypesSupported)
		{
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_REQUESTEDTYPESSUPPORTED, CIMDataType.UINT16_ARRAY_T, pRequestedTypesSupported);
	}
	
	public UnsignedInteger16[] getRequestedTypesSupported()
	{
		// The cast expects a typed array; if the stored instance still holds String values, it
		// throws ClassCastException instead of converting.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_REQUESTEDTYPESSUPPORTED);
	}
	  
	
	/**
	* Set 'RequestedSpeedsSupported' per specification of uint64 []
	*/
	public void setRequestedSpeedsSupported(UnsignedInteger64[] pRequestedSpeedsSupported)  throws IllegalArgumentException
	{
		if (null == pRequestedSpeedsSupported)
		{
			throw new IllegalArgumentException();
		}
		
		// Speeds are stored as uint64 values, so amounts above the uint16 or uint32 ranges fit,
		// for example 8500000000.
		setPropertyValue(CPN_REQUESTEDSPEEDSSUPPORTED, CIMDataType.UINT64_ARRAY_T, pRequestedSpeedsSupported);
	}
	
	public UnsignedInteger64[] getRequestedSpeedsSupported()
	{
		return (UnsignedInteger64[]) mCimInstance.getPropertyValue(CPN_REQUESTEDSPEEDSSUPPORTED);
	}	
	
	/**
	* Set 'AutoSenseSpeedConfigurable' per specification of boolean
	*/
	public void setAutoSenseSpeedConfigurable(Boolean pAutoSenseSpeedConfigurable)  throws IllegalArgumentException
	{
		if (null == pAutoSenseSpeedConfigurable)
		{
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_AUTOSENSESPEEDCONFIGURABLE, CIMDataType.BOOLEAN_T, pAutoSenseSpeedConfigurable);
	}
	
	public Boolean getAutoSenseSpeedConfigurable()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_AUTOSENSESPEEDCONFIGURABLE);
	}
	
	/**
	* Set 'ElementNameEditSupported' per specification of boolean
	*/
	public void setElementNameEditSupported(Boolean pElementNameEditSupported)  throws IllegalArgumentException
	{
		if (null == pElementNameEditSupported)
		{
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ELEMENTNAMEEDITSUPPORTED, CIMDataType.BOOLEAN_T, pElementNameEditSupported);
	}
	
	public Boolean getElementNameEditSupported()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_ELEMENTNAMEEDITSUPPORTED);
	}	

	/**
	* Set 'MaxElementNameLen' per specification of unsignedint16
	*/
	public void setMaxElementNameLen(UnsignedInteger16 pMaxElementNameLen)  throws IllegalArgumentException
	{
		if (null == pMaxElementNameLen)
		{
			throw new IllegalArgumentException();
		}
		
		// UnsignedInteger16 itself limits the value to 0..65535, so no range check is needed here.
		setPropertyValue(CPN_MAXELEMENTNAMELEN, CIMDataType.UINT16_T, pMaxElementNameLen);
	}
	
	public UnsignedInteger16 getMaxElementNameLen()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MAXELEMENTNAMELEN);
	}	
	
	/**
	* Set 'RequestedStatesSupported' per specification
	*/
	public void setRequestedStatesSupported(UnsignedInteger16[] pRequestedStatesSupported) throws IllegalArgumentException
	{
		if (null == pRequestedStatesSupported)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATESSUPPORTED, CIMDataType.UINT16_ARRAY_T, pRequestedStatesSupported);
	}
	
	public UnsignedInteger16[] getRequestedStatesSupported()
	{
	   return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATESSUPPORTED);
	}	
   
	/**
	 * Set 'InstanceID' property per specification
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (null == pInstanceID)
		{
			throw new IllegalArgumentException();
		}
		// InstanceID is the key property named by getKeyPropertyNames, but it is set the same way
		// as any other property.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}	
	/**
	 * Set 'ElementName' property per specification
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (null == pElementName)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}	
	/**
	 * Set 'Caption' property per specification
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (null == pCaption)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}	
	
       /**
	 * Set 'Description' property per specification
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (null == pDescription)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}	

	
	/**
	 * Nothing is set up here and the handle is ignored, so calls to this method have no effect.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException 
	{
		//nothing to initialize
	}
	
	/*
	 * This is added to support WS-MAN protocol which passes all the types as String
	 * Creating the corresponding objects and using the CIMinstance super class
	 */
	private void typeConversion(CIMInstance pInstance) 
	{
		// Builds replacement properties with the declared CIM types, each value coming from the
		// matching helper below. A helper that cannot convert a value gives null, so that property
		// is still created but holds a null value.
		CIMProperty<?> propList[] = {
				new CIMProperty(CPN_REQUESTEDTYPESSUPPORTED, CIMDataType.UINT16_ARRAY_T, this.getUnsignedInteger16ArrValue(pInstance, CPN_REQUESTEDTYPESSUPPORTED)),
				new CIMProperty(CPN_REQUESTEDSPEEDSSUPPORTED, CIMDataType.UINT64_ARRAY_T, this.getUnsignedInteger64ArrValue(pInstance, CPN_REQUESTEDSPEEDSSUPPORTED)),
				new CIMProperty(CPN_AUTOSENSESPEEDCONFIGURABLE, CIMDataType.BOOLEAN_T, this.getBooleanValue(pInstance, CPN_AUTOSENSESPEEDCONFIGURABLE)),
				new CIMProperty(CPN_ELEMENTNAMEEDITSUPPORTED, CIMDataType.BOOLEAN_T, this.getBooleanValue(pInstance, CPN_ELEMENTNAMEEDITSUPPORTED)),
				new CIMProperty(CPN_MAXELEMENTNAMELEN, CIMDataType.UINT16_T, this.getUnsignedInteger16Value(pInstance, CPN_MAXELEMENTNAMELEN)),
				new CIMProperty(CPN_REQUESTEDSTATESSUPPORTED, CIMDataType.UINT16_ARRAY_T, this.getUnsignedInteger16ArrValue(pInstance, CPN_REQUESTEDSTATESSUPPORTED))

			};

		// The typed properties are merged into an instance derived from the original, so they take
		// the place of the string-typed values under the same names.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The key value is read as a plain String because InstanceID is string-typed in both
		// protocols.
		CIMProperty<?> keyProps[] = {
				new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, this.getStringValue(pInstance, CPN_INSTANCEID))
			};

		CIMObjectPath op = pInstance.getObjectPath();
		// Every part of the original path is copied except its keys, which become InstanceID
		// alone.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
													op.getHost(),
													op.getPort(),
													op.getNamespace(),
													op.getObjectName(), 
													(CIMProperty[])keyProps, 
													op.getXmlSchemaName());

		// The derived instance gets the rebuilt path and becomes the stored instance, which the
		// getters then read.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the property as a uint16 array, or null when the property is absent or cannot be
	 * converted. A String[] is parsed element by element, and a single String becomes a
	 * one-element array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// An instance already carrying typed arrays is passed through without copying.
			if (property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else
			{
				// Parse and cast failures are printed and not rethrown. A value outside 0..65535,
				// such as "70000", makes the constructor throw, so the result is null.
				try
				{
					if (property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null)
						{
							// The values ["1","4"] become [1,4]. If any element fails to parse,
							// the whole array is dropped instead of being partly filled.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						// A lone string such as "4" becomes [4]. A value of any other type fails
						// this cast, and the catch below turns that into null.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch(Throwable th)
				{
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Works like the uint16 array helper but parses into UnsignedInteger64, which accepts
	 * 0..18446744073709551615. A negative string such as "-1" throws, so the result is null.
	 */
	private UnsignedInteger64[] getUnsignedInteger64ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger64[] propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if (property.getValue() instanceof UnsignedInteger64[])
			{
				propertyValue = (UnsignedInteger64[])property.getValue();
			}
			else
			{
				try
				{
					if (property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null)
						{
							propertyValue = new UnsignedInteger64[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger64(strValueArr[ndx]);
							}
						}
					}
					else
					{
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger64[1];
						propertyValue[0] = new UnsignedInteger64(strValue);
					}
				}
				catch(Throwable th)
				{
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Returns the value unchanged when it is already a Boolean and parses it when it is a String.
	 * An absent property gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if (property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean)property.getValue();
			}
			else
			{
				try
				{
					// Boolean(String) yields true only for "true" in any letter case. "TRUE" gives
					// true, while "yes" or "1" give false. A null string gives null, and a value
					// that is neither Boolean nor String fails the cast and leaves null.
					String strValue = (String)property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch(Throwable th)
				{
					// propertyValue is still null at this point, because the assignment happens
					// only after a successful cast.
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Converts a single value to uint16. "255" gives 255, while "70000" or non-numeric text
	 * throws, the exception is printed and the result stays null. Unlike the Boolean helper, a
	 * null string is not checked before parsing.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if (property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * No parsing happens here; the value is returned only when it is already a String. Any other
	 * type fails the cast and gives null after the exception is printed.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			try
			{
				propertyValue = (String)property.getValue();
			}
			catch(Throwable th)
			{
				th.printStackTrace();
			}
		}

		return propertyValue;
	}
}
