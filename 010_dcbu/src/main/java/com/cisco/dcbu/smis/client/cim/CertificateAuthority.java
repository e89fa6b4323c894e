/*
 * Gives typed access to one CIM instance describing a certificate authority, and invokes three
 * service methods on it through the WBEM client. The constructor picks a path from the client's
 * string form. If it contains "WSManClient", typeConversion rebuilds the instance with typed
 * values and string keys before storing it; otherwise the instance is stored unchanged. Each
 * getter reads the stored instance by a CPN_ name and casts, so for string-valued input it relies
 * on that conversion having run. Each setter refuses null and hands the name, CIM type and value
 * to the inherited setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Holds no state of its own beyond constants. The client and the current instance (mWBEMClient,
 * mCimInstance) come from CIMBase. Every getter reads mCimInstance, and each service method uses
 * both.
 */
public class CertificateAuthority extends CIMBase implements CIM_CertificateAuthority
{
	//Version for this CIM class
	private static final	String		mClassVersion	= "2.8.0";
	//Array of key properties for this CIM class.
	private static final	String[]		mKeys	        = {"SystemCreationClassName", "SystemName", "CreationClassName", "Name"};
	//CIM Property names
	private static final String CPN_CAPOLICYSTATEMENT = "CAPolicyStatement";
	/**
	 * Each constant must match the property name exactly, because getters, setters and
	 * typeConversion all look values up by it. A misspelt name makes the getter return null
	 * instead of failing.
	 */
	private static final String CPN_CRL = "CRL";
	private static final String CPN_CRLDISTRIBUTIONPOINT = "CRLDistributionPoint";
	private static final String CPN_CADISTINGUISHEDNAME = "CADistinguishedName";
	private static final String CPN_CRLREFRESHFREQUENCY = "CRLRefreshFrequency";
	private static final String CPN_MAXCHAINLENGTH = "MaxChainLength";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
	private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
	private static final String CPN_STARTMODE = "StartMode";
	private static final String CPN_STARTED = "Started";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	//Constructor
	public CertificateAuthority(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// Both branches below end by calling setCIMInstance, so the stored instance is the one
		// chosen here, whatever the base constructor recorded.
		super(pWBEMClient,pCIMInstance);
		// The client is recognised by its toString text, not by instanceof. A client whose string
		// form lacks "WSManClient" skips conversion, and its getters then cast values exactly as
		// received.
		if( pWBEMClient.toString().contains("WSManClient") )
			typeConversion(pCIMInstance);
		else
			this.setCIMInstance(pCIMInstance);
	}

	
	/**
	 * Returns the fixed version constant; it does not depend on the wrapped instance.
	 */
	public  String  getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * Returns the static array itself rather than a copy, so a write into the result is seen by
	 * every instance of this class.
	 */
	public String[]  getKeyPropertyNames()
	{
		return mKeys;
	}

	/**
	 * All setters follow this pattern. Null is rejected with a message-less
	 * IllegalArgumentException before anything is written, and the value goes to setPropertyValue
	 * with the CIM type that the matching getter casts back to.
	 */
	public void setCAPolicyStatement (String pCAPolicyStatement) throws java.lang.IllegalArgumentException
	{
		if ( pCAPolicyStatement == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_CAPOLICYSTATEMENT , CIMDataType.STRING_T, pCAPolicyStatement); 
	}

	/**
	 * All getters follow this pattern. They return null when the stored instance has no property
	 * of this name, and they throw ClassCastException when the value has a different Java type.
	 */
	public String  getCAPolicyStatement ()
	{
		return (String)this.mCimInstance.getPropertyValue(CPN_CAPOLICYSTATEMENT);
	}


	/**
	 * Only a null reference is refused; an empty array is accepted and passed to setPropertyValue
	 * as given.
	 */
	public void setCRL (String[] pCRL) throws java.lang.IllegalArgumentException
	{
		if ( pCRL == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_CRL , CIMDataType.STRING_ARRAY_T, pCRL); 
	}

	/**
	 * After typeConversion this array comes from getStringArrValue; otherwise it is whatever the
	 * received instance held.
	 */
	public String  []getCRL ()
	{
		return (String [])this.mCimInstance.getPropertyValue(CPN_CRL);
	}


	public void setCRLDistributionPoint (String[] pCRLDistributionPoint) throws java.lang.IllegalArgumentException
	{
		if ( pCRLDistributionPoint == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_CRLDISTRIBUTIONPOINT , CIMDataType.STRING_ARRAY_T, pCRLDistributionPoint); 
	}

	public String  [] getCRLDistributionPoint ()
	{
		return (String [])this.mCimInstance.getPropertyValue(CPN_CRLDISTRIBUTIONPOINT);
	}


	public void setCADistinguishedName (String pCADistinguishedName) throws java.lang.IllegalArgumentException
	{
		if ( pCADistinguishedName == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_CADISTINGUISHEDNAME , CIMDataType.STRING_T, pCADistinguishedName); 
	}

	public String  getCADistinguishedName ()
	{
		return (String)this.mCimInstance.getPropertyValue(CPN_CADISTINGUISHEDNAME);
	}


	/**
	 * The 0 to 255 range of UINT8 is enforced when the caller builds the UnsignedInteger8, not
	 * here.
	 */
	public void setCRLRefreshFrequency (UnsignedInteger8 pCRLRefreshFrequency) throws java.lang.IllegalArgumentException
	{
		if ( pCRLRefreshFrequency == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_CRLREFRESHFREQUENCY , CIMDataType.UINT8_T, pCRLRefreshFrequency); 
	}

	/**
	 * For a client whose string form contains "WSManClient", this value was parsed from a string
	 * at construction; for example, "24" gives 24. A string that failed to parse leaves null here.
	 * For any other client a String value would make this cast throw.
	 */
	public UnsignedInteger8  getCRLRefreshFrequency ()
	{
		return (UnsignedInteger8)this.mCimInstance.getPropertyValue(CPN_CRLREFRESHFREQUENCY);
	}


	public void setMaxChainLength (UnsignedInteger8 pMaxChainLength) throws java.lang.IllegalArgumentException
	{
		if ( pMaxChainLength == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_MAXCHAINLENGTH , CIMDataType.UINT8_T, pMaxChainLength); 
	}

	public UnsignedInteger8  getMaxChainLength ()
	{
		return (UnsignedInteger8)this.mCimInstance.getPropertyValue(CPN_MAXCHAINLENGTH);
	}


	/**
	 * This is one of the four key properties in mKeys. At construction, typeConversion copies its
	 * string value into the object path keys.
	 */
	public void setSystemCreationClassName (String pSystemCreationClassName) throws java.lang.IllegalArgumentException
	{
		if ( pSystemCreationClassName == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME , CIMDataType.STRING_T, pSystemCreationClassName); 
	}

	public String  getSystemCreationClassName ()
	{
		return (String)this.mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}


	public void setSystemName (String pSystemName) throws java.lang.IllegalArgumentException
	{
		if ( pSystemName == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_SYSTEMNAME , CIMDataType.STRING_T, pSystemName); 
	}

	public String  getSystemName ()
	{
		return (String)this.mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}


	public void setCreationClassName (String pCreationClassName) throws java.lang.IllegalArgumentException
	{
		if ( pCreationClassName == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_CREATIONCLASSNAME , CIMDataType.STRING_T, pCreationClassName); 
	}

	public String  getCreationClassName ()
	{
		return (String)this.mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}


	public void setName (String pName) throws java.lang.IllegalArgumentException
	{
		if ( pName == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_NAME , CIMDataType.STRING_T, pName); 
	}

	public String  getName ()
	{
		return (String)this.mCimInstance.getPropertyValue(CPN_NAME);
	}


	public void setPrimaryOwnerName (String pPrimaryOwnerName) throws java.lang.IllegalArgumentException
	{
		if ( pPrimaryOwnerName == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_PRIMARYOWNERNAME , CIMDataType.STRING_T, pPrimaryOwnerName); 
	}

	public String  getPrimaryOwnerName ()
	{
		return (String)this.mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}


	public void setPrimaryOwnerContact (String pPrimaryOwnerContact) throws java.lang.IllegalArgumentException
	{
		if ( pPrimaryOwnerContact == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_PRIMARYOWNERCONTACT , CIMDataType.STRING_T, pPrimaryOwnerContact); 
	}

	public String  getPrimaryOwnerContact ()
	{
		return (String)this.mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}


	public void setStartMode (String pStartMode) throws java.lang.IllegalArgumentException
	{
		if ( pStartMode == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_STARTMODE , CIMDataType.STRING_T, pStartMode); 
	}

	public String  getStartMode ()
	{
		return (String)this.mCimInstance.getPropertyValue(CPN_STARTMODE);
	}


	/**
	 * Takes the Boolean wrapper so that null can be refused. BOOLEAN_T matches the type that
	 * getBooleanValue produces during conversion.
	 */
	public void setStarted (Boolean pStarted) throws java.lang.IllegalArgumentException
	{
		if ( pStarted == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_STARTED , CIMDataType.BOOLEAN_T, pStarted); 
	}

	/**
	 * After conversion a received string such as "TRUE" reads back as true, and "yes" reads back
	 * as false.
	 */
	public Boolean  getStarted ()
	{
		return (Boolean)this.mCimInstance.getPropertyValue(CPN_STARTED);
	}


	/**
	 * EnabledState, RequestedState, EnabledDefault and HealthState are all UINT16, and each is
	 * converted by getUnsignedInteger16Value at construction.
	 */
	public void setEnabledState (UnsignedInteger16 pEnabledState) throws java.lang.IllegalArgumentException
	{
		if ( pEnabledState == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_ENABLEDSTATE , CIMDataType.UINT16_T, pEnabledState); 
	}

	public UnsignedInteger16  getEnabledState ()
	{
		return (UnsignedInteger16)this.mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}


	public void setOtherEnabledState (String pOtherEnabledState) throws java.lang.IllegalArgumentException
	{
		if ( pOtherEnabledState == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_OTHERENABLEDSTATE , CIMDataType.STRING_T, pOtherEnabledState); 
	}

	public String  getOtherEnabledState ()
	{
		return (String)this.mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}


	public void setRequestedState (UnsignedInteger16 pRequestedState) throws java.lang.IllegalArgumentException
	{
		if ( pRequestedState == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_REQUESTEDSTATE , CIMDataType.UINT16_T, pRequestedState); 
	}

	public UnsignedInteger16  getRequestedState ()
	{
		return (UnsignedInteger16)this.mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}


	public void setEnabledDefault (UnsignedInteger16 pEnabledDefault) throws java.lang.IllegalArgumentException
	{
		if ( pEnabledDefault == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_ENABLEDDEFAULT , CIMDataType.UINT16_T, pEnabledDefault); 
	}

	public UnsignedInteger16  getEnabledDefault ()
	{
		return (UnsignedInteger16)this.mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}


	/**
	 * Any CIMDateTime is accepted here, whereas conversion from strings yields only
	 * CIMDateTimeAbsolute or null.
	 */
	public void setTimeOfLastStateChange (CIMDateTime pTimeOfLastStateChange) throws java.lang.IllegalArgumentException
	{
		if ( pTimeOfLastStateChange == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_TIMEOFLASTSTATECHANGE , CIMDataType.DATETIME_T, pTimeOfLastStateChange); 
	}

	/**
	 * The declared type is CIMDateTime, so the CIMDateTimeAbsolute built by typeConversion casts
	 * without error.
	 */
	public CIMDateTime  getTimeOfLastStateChange ()
	{
		return (CIMDateTime)this.mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}


	public void setInstallDate (CIMDateTime pInstallDate) throws java.lang.IllegalArgumentException
	{
		if ( pInstallDate == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_INSTALLDATE , CIMDataType.DATETIME_T, pInstallDate); 
	}

	public CIMDateTime  getInstallDate ()
	{
		return (CIMDateTime)this.mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}


	/**
	 * Stored as UINT16_ARRAY_T, which is the same element type that getUnsignedInteger16ArrValue
	 * builds during conversion.
	 */
	public void setOperationalStatus (UnsignedInteger16[] pOperationalStatus) throws java.lang.IllegalArgumentException
	{
		if ( pOperationalStatus == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_OPERATIONALSTATUS , CIMDataType.UINT16_ARRAY_T, pOperationalStatus); 
	}

	public UnsignedInteger16  []getOperationalStatus ()
	{
		return (UnsignedInteger16 [])this.mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}


	public void setStatusDescriptions (String[] pStatusDescriptions) throws java.lang.IllegalArgumentException
	{
		if ( pStatusDescriptions == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_STATUSDESCRIPTIONS , CIMDataType.STRING_ARRAY_T, pStatusDescriptions); 
	}

	public String[]	getStatusDescriptions ()
	{
		return (String[])this.mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}


	public void setStatus (String pStatus) throws java.lang.IllegalArgumentException
	{
		if ( pStatus == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_STATUS , CIMDataType.STRING_T, pStatus); 
	}

	public String  getStatus ()
	{
		return (String)this.mCimInstance.getPropertyValue(CPN_STATUS);
	}


	public void setHealthState (UnsignedInteger16 pHealthState) throws java.lang.IllegalArgumentException
	{
		if ( pHealthState == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_HEALTHSTATE , CIMDataType.UINT16_T, pHealthState); 
	}

	public UnsignedInteger16  getHealthState ()
	{
		return (UnsignedInteger16)this.mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}


	public void setInstanceID (String pInstanceID) throws java.lang.IllegalArgumentException
	{
		if ( pInstanceID == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_INSTANCEID , CIMDataType.STRING_T, pInstanceID); 
	}

	public String  getInstanceID ()
	{
		return (String)this.mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}


	public void setCaption (String pCaption) throws java.lang.IllegalArgumentException
	{
		if ( pCaption == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_CAPTION , CIMDataType.STRING_T, pCaption); 
	}

	public String  getCaption ()
	{
		return (String)this.mCimInstance.getPropertyValue(CPN_CAPTION);
	}


	public void setDescription (String pDescription) throws java.lang.IllegalArgumentException
	{
		if ( pDescription == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_DESCRIPTION , CIMDataType.STRING_T, pDescription); 
	}

	public String  getDescription ()
	{
		return (String)this.mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}


	public void setElementName (String pElementName) throws java.lang.IllegalArgumentException
	{
		if ( pElementName == null )
			throw new java.lang.IllegalArgumentException();
		this.setPropertyValue(CPN_ELEMENTNAME , CIMDataType.STRING_T, pElementName); 
	}

	public String  getElementName ()
	{
		return (String)this.mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}



	/**
	 * Does nothing: the handle is ignored and no WBEMException is raised.
	 */
	public void initialize( ProviderHandle pHandle ) throws WBEMException 
	{
	}

	/**
	 * Rebuilds the instance so the getters' casts hold when values arrive as strings. The listed
	 * non-string and string-array properties are replaced by typed copies, and the object path keys
	 * are rebuilt as string properties. A property that is missing or fails to parse ends up with a
	 * null value instead of raising an exception.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		// Thirteen properties are rebuilt, each with the CIM type its getter casts to. For
		// example, a received MaxChainLength of "7" becomes UnsignedInteger8 7.
		CIMProperty<?>[] propList 
			= new CIMProperty[]
			                  {
			    	 new CIMProperty<UnsignedInteger8>(CPN_CRLREFRESHFREQUENCY, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_CRLREFRESHFREQUENCY)),
			    	 new CIMProperty<UnsignedInteger8>(CPN_MAXCHAINLENGTH, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_MAXCHAINLENGTH)),
			    	 new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
			    	 new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
			    	 new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
			    	 new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
			    	 new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
			    	 new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			    	 new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			    	 new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			    	 new CIMProperty<String[]>(CPN_CRL, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CRL)),
			    	 new CIMProperty<String[]>(CPN_CRLDISTRIBUTIONPOINT, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CRLDISTRIBUTIONPOINT)),
			    	 new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
			                  };

		
		// Scalar string properties are not in this list and keep whatever the input instance held.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

	    // Key values are read from the instance's properties, not from the keys of the incoming
	    // path, and each becomes a STRING_T key. A key property absent from the instance gives a
	    // key with a null value.
	    CIMProperty<?>[] keyProps
	        = new CIMProperty[] {
	    		new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
	    		new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
	    		new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
	    		new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
	        };

	    // Everything except the keys is copied from the incoming path, so the rebuilt path keeps
	    // the same scheme, host, port, namespace, class name and schema name.
	    CIMObjectPath op = pInstance.getObjectPath();
	    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
	    		op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
	    
		// The new path is applied to the converted instance, not to pInstance, so the result
		// carries both the typed properties and the string keys. That result becomes the instance
		// every getter and service call reads.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));

	}

	/**
	 * Returns the value unchanged when it is already an UnsignedInteger8; otherwise it treats the
	 * value as a string and parses it. For example, "12" gives 12. "300" is out of range and "abc"
	 * is not a number, so in both cases the constructor throws, the trace is printed and null is
	 * returned.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger8 propertyValue = null;
		@SuppressWarnings("rawtypes")
		CIMProperty property = pInstance.getProperty(pPropName);
		// A missing property yields null without printing anything.
		if(null != property)
		{
			if(property.getValue() instanceof UnsignedInteger8)
				propertyValue = (UnsignedInteger8)property.getValue();
			else
			{
				try
				{
					// A value of any type other than String fails this cast. That failure is
					// caught below like a parse error, so one bad property never aborts
					// typeConversion.
					String strValue =  (String)property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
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
	 * Called only for the four key properties. A String value is returned unchanged; any other
	 * type fails the cast, prints the trace and gives null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		@SuppressWarnings("rawtypes")
		CIMProperty property = pInstance.getProperty(pPropName);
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

	/**
	 * Parsing follows Boolean(String): "true" in any case gives true, and every other string,
	 * gives false. A null value, a missing property or a non-string, non-Boolean value
	 * yields null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		@SuppressWarnings("rawtypes")
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof Boolean)
				propertyValue = (Boolean)property.getValue();
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// The explicit null check is needed because Boolean(String) turns null into
					// false, which would report a value the instance never had.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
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
	 * Follows the same steps as the 8-bit reader, with a range of 0 to 65535. For example, "5"
	 * gives 5, while "70000" throws inside the constructor and null is returned.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		@SuppressWarnings("rawtypes")
		CIMProperty property = pInstance.getProperty(pPropName);		
		if(null != property)
		{
			if(property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16)property.getValue();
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
	 * A string is parsed by CIMDateTimeAbsolute(String), which expects the CIM datetime text form;
	 * text in another form throws and gives null. A CIMDateTimeInterval is neither this type nor a
	 * String, so it also ends as null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		@SuppressWarnings("rawtypes")
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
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
	 * Accepts three forms: an UnsignedInteger16[], which is returned as is, a String[], and a
	 * single String.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		@SuppressWarnings("rawtypes")
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof UnsignedInteger16[])
				propertyValue = (UnsignedInteger16[])property.getValue();
			else
			{
				try
				{
					// String values are converted element by element; a single string becomes a one-element array
					if(property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[])property.getValue();
						if(null != strValueArr)
						{
							// The array is stored in propertyValue before it is filled, which is
							// why the catch below must reset it.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch(Throwable th)
				{
					th.printStackTrace();
					// Without this reset a partly filled array would be returned. For {"2", "x"},
					// element 0 is already 2 when element 1 throws, so the caller would receive
					// {2, null}.
					propertyValue = null;
				}
			}
		}
		return propertyValue;		
		
	}


	/**
	 * Invokes StartService on the stored instance's path. After typeConversion that path carries
	 * the rebuilt string keys, so those values decide which instance the server acts on.
	 */
	public UnsignedInteger32 startService() throws WBEMException {
		try {

			// Null argument arrays mean that no in parameters are sent and no out parameters are
			// collected.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
			// The result is cast to UnsignedInteger32; a result of any other type throws
			// ClassCastException, which the catch handles.
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			// Every throwable, including a WBEMException from the server, is replaced by a new
			// WBEMException with CIM_ERR_FAILED, so callers see that one code whatever the cause.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Follows the same steps as startService but invokes StopService, with the same single failure
	 * code.
	 */
	public UnsignedInteger32 stopService() throws WBEMException {
		try {

			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends RequestedState and TimeoutPeriod as typed in parameters. Neither is checked for null
	 * here, so a null is placed into its CIMArgument as given.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {

			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			// The same cast as in startService; a result of another type ends in CIM_ERR_FAILED
			// through the catch.
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}



}
