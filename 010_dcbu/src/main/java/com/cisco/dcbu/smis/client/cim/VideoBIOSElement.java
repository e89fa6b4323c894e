/*
 * Wraps one CIM instance of a video BIOS element so callers can read and write its properties as
 * typed Java values, with each accessor going through the inherited mCimInstance and
 * setPropertyValue. Construction decides what instance is kept. For a WS-Management client,
 * typeConversion rebuilds the instance: its helpers turn text into Boolean, date-time and unsigned
 * 16-bit values, and it rebuilds the object path's keys. For any other client, the instance is
 * stored unchanged. Accessors and the conversion share the CPN_ constants, while mKeys spells the
 * five key names as literals, so the two must be kept in agreement by hand.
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
 * Client-side wrapper for CIM_VideoBIOSElement instances.
 */
public class VideoBIOSElement extends CIMBase implements CIM_VideoBIOSElement {

	
	/**
	 * Returned unchanged by getClassVersion; nothing else in this class reads it.
	 */
	private static final String mClassVersion   = "2.6.0";

	/**
	 * Key property names, in the same order as the keyProps array built in typeConversion.
	 * getKeyPropertyNames hands out this array itself, not a copy, so a caller that writes into it
	 * changes the keys reported by every instance.
	 */
	private static final String mKeys[] = {
		"Version",
		"Name",
		"SoftwareElementState",
		"SoftwareElementID",
		"TargetOperatingSystem",
		};
	
	/**
	 * Each constant is the exact CIM property name used for lookups by the getters, for
	 * setPropertyValue and for the conversion helpers. A typo here is not caught by the compiler
	 * and silently targets a different property.
	 */
	private static final String CPN_VERSION = "Version";
	private static final String CPN_MANUFACTURER = "Manufacturer";
	private static final String CPN_ISSHADOWED = "IsShadowed";
	private static final String CPN_RELEASEDATE = "ReleaseDate";
	private static final String CPN_NAME = "Name";
	private static final String CPN_SOFTWAREELEMENTSTATE = "SoftwareElementState";
	private static final String CPN_SOFTWAREELEMENTID = "SoftwareElementID";
	private static final String CPN_TARGETOPERATINGSYSTEM = "TargetOperatingSystem";
	private static final String CPN_OTHERTARGETOS = "OtherTargetOS";
	private static final String CPN_BUILDNUMBER = "BuildNumber";
	private static final String CPN_SERIALNUMBER = "SerialNumber";
	private static final String CPN_CODESET = "CodeSet";
	private static final String CPN_IDENTIFICATIONCODE = "IdentificationCode";
	private static final String CPN_LANGUAGEEDITION = "LanguageEdition";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	/* Constructor */
	 public VideoBIOSElement(WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {
		// The base constructor is given the original instance, and the branch below then decides
		// which instance is stored through setCIMInstance.
		super(pWBEMClient,pCIMInstance);
		// The client is recognized only by its toString text containing WSManClient, so any client
		// whose toString lacks that text takes the plain path. A null client throws
		// NullPointerException at this check.
		if(pWBEMClient.toString().contains("WSManClient")) {
	    	typeConversion(pCIMInstance);
	    } else {
	    	// No conversion runs on this path, so the getters cast whatever types the instance
	    	// arrived with. A String held where a Boolean is declared would throw
	    	// ClassCastException in getIsShadowed.
	    	setCIMInstance(pCIMInstance);	    	
	    }
	 }
	
	
	/* Class related Methods */
	@Override
	public String getClassVersion() {		
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {		
		return mKeys;
	}
	
	
	/* Properties */ 
	 public void setVersion(String pVersion)
	    throws java.lang.IllegalArgumentException
	    {
	        // Every setter rejects null before touching the instance, so no property can be
	        // cleared to null through this class. The CIMDataType passed with each value is the
	        // same one typeConversion uses for that property, for example UINT16_T for
	        // SoftwareElementState.
	        if (pVersion == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_VERSION,CIMDataType.STRING_T,pVersion);
	    }

	    // Getter for Version
	    public String getVersion()
	    {
	        // Getters return the stored value with a plain cast and no conversion. They rely on
	        // the instance already holding the declared Java type, which typeConversion arranges
	        // for the properties it retypes on the WS-Management path.
	        return (String) mCimInstance.getPropertyValue(CPN_VERSION);
	    }



	    // Setter for Manufacturer
	    public void setManufacturer(String pManufacturer)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pManufacturer == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_MANUFACTURER,CIMDataType.STRING_T,pManufacturer);
	    }

	    // Getter for Manufacturer
	    public String getManufacturer()
	    {
	        return (String) mCimInstance.getPropertyValue(CPN_MANUFACTURER);
	    }



	    // Setter for IsShadowed
	    public void setIsShadowed(Boolean pIsShadowed)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pIsShadowed == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_ISSHADOWED,CIMDataType.BOOLEAN_T,pIsShadowed);
	    }

	    // Getter for IsShadowed
	    public Boolean getIsShadowed()
	    {
	        // Returns a Boolean object rather than a primitive, so callers that unbox it must
	        // handle null, which typeConversion stores for an absent or unreadable value.
	        return (Boolean) mCimInstance.getPropertyValue(CPN_ISSHADOWED);
	    }



	    // Setter for ReleaseDate
	    public void setReleaseDate(CIMDateTime pReleaseDate)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pReleaseDate == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_RELEASEDATE,CIMDataType.DATETIME_T,pReleaseDate);
	    }

	    // Getter for ReleaseDate
	    public CIMDateTime getReleaseDate()
	    {
	        // The declared type is CIMDateTime, while the WS-Management path stores a
	        // CIMDateTimeAbsolute; the cast accepts it because that class is a subtype of
	        // CIMDateTime.
	        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_RELEASEDATE);
	    }



	    // Setter for Name
	    public void setName(String pName)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pName == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_NAME,CIMDataType.STRING_T,pName);
	    }

	    // Getter for Name
	    public String getName()
	    {
	        return (String) mCimInstance.getPropertyValue(CPN_NAME);
	    }



	    // Setter for SoftwareElementState
	    public void setSoftwareElementState(UnsignedInteger16 pSoftwareElementState)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pSoftwareElementState == null) throw new IllegalArgumentException();
	        // SoftwareElementState is both one of the five keys in mKeys and one of the properties
	        // typeConversion retypes to UINT16_T, so its type here must stay consistent with both
	        // places.
	        setPropertyValue(CPN_SOFTWAREELEMENTSTATE,CIMDataType.UINT16_T,pSoftwareElementState);
	    }

	    // Getter for SoftwareElementState
	    public UnsignedInteger16 getSoftwareElementState()
	    {
	        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTSTATE);
	    }



	    // Setter for SoftwareElementID
	    public void setSoftwareElementID(String pSoftwareElementID)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pSoftwareElementID == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_SOFTWAREELEMENTID,CIMDataType.STRING_T,pSoftwareElementID);
	    }

	    // Getter for SoftwareElementID
	    public String getSoftwareElementID()
	    {
	        return (String) mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID);
	    }



	    // Setter for TargetOperatingSystem
	    public void setTargetOperatingSystem(UnsignedInteger16 pTargetOperatingSystem)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pTargetOperatingSystem == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_TARGETOPERATINGSYSTEM,CIMDataType.UINT16_T,pTargetOperatingSystem);
	    }

	    // Getter for TargetOperatingSystem
	    public UnsignedInteger16 getTargetOperatingSystem()
	    {
	        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TARGETOPERATINGSYSTEM);
	    }



	    // Setter for OtherTargetOS
	    public void setOtherTargetOS(String pOtherTargetOS)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pOtherTargetOS == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_OTHERTARGETOS,CIMDataType.STRING_T,pOtherTargetOS);
	    }

	    // Getter for OtherTargetOS
	    public String getOtherTargetOS()
	    {
	        // OtherTargetOS is not among the retyped properties, so on the WS-Management path its
	        // value reaches this getter exactly as the client returned it, and the String cast
	        // depends on that.
	        return (String) mCimInstance.getPropertyValue(CPN_OTHERTARGETOS);
	    }



	    // Setter for BuildNumber
	    public void setBuildNumber(String pBuildNumber)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pBuildNumber == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_BUILDNUMBER,CIMDataType.STRING_T,pBuildNumber);
	    }

	    // Getter for BuildNumber
	    public String getBuildNumber()
	    {
	        return (String) mCimInstance.getPropertyValue(CPN_BUILDNUMBER);
	    }



	    // Setter for SerialNumber
	    public void setSerialNumber(String pSerialNumber)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pSerialNumber == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_SERIALNUMBER,CIMDataType.STRING_T,pSerialNumber);
	    }

	    // Getter for SerialNumber
	    public String getSerialNumber()
	    {
	        return (String) mCimInstance.getPropertyValue(CPN_SERIALNUMBER);
	    }



	    // Setter for CodeSet
	    public void setCodeSet(String pCodeSet)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pCodeSet == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_CODESET,CIMDataType.STRING_T,pCodeSet);
	    }

	    // Getter for CodeSet
	    public String getCodeSet()
	    {
	        return (String) mCimInstance.getPropertyValue(CPN_CODESET);
	    }



	    // Setter for IdentificationCode
	    public void setIdentificationCode(String pIdentificationCode)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pIdentificationCode == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_IDENTIFICATIONCODE,CIMDataType.STRING_T,pIdentificationCode);
	    }

	    // Getter for IdentificationCode
	    public String getIdentificationCode()
	    {
	        return (String) mCimInstance.getPropertyValue(CPN_IDENTIFICATIONCODE);
	    }



	    // Setter for LanguageEdition
	    public void setLanguageEdition(String pLanguageEdition)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pLanguageEdition == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_LANGUAGEEDITION,CIMDataType.STRING_T,pLanguageEdition);
	    }

	    // Getter for LanguageEdition
	    public String getLanguageEdition()
	    {
	        return (String) mCimInstance.getPropertyValue(CPN_LANGUAGEEDITION);
	    }



	    // Setter for InstallDate
	    public void setInstallDate(CIMDateTime pInstallDate)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pInstallDate == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T,pInstallDate);
	    }

	    // Getter for InstallDate
	    public CIMDateTime getInstallDate()
	    {
	        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	    }



	    // Setter for OperationalStatus
	    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pOperationalStatus == null) throw new IllegalArgumentException();
	        // Only null is rejected, so an empty array is accepted and stored as given.
	        setPropertyValue(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,pOperationalStatus);
	    }

	    // Getter for OperationalStatus
	    public UnsignedInteger16[] getOperationalStatus()
	    {
	        // On the WS-Management path this may be a one-element array made from a single text
	        // value, so its length does not show whether the source sent a list.
	        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	    }



	    // Setter for StatusDescriptions
	    public void setStatusDescriptions(String[] pStatusDescriptions)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pStatusDescriptions == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pStatusDescriptions);
	    }

	    // Getter for StatusDescriptions
	    public String[] getStatusDescriptions()
	    {
	        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	    }



	    // Setter for Status
	    public void setStatus(String pStatus)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pStatus == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_STATUS,CIMDataType.STRING_T,pStatus);
	    }

	    // Getter for Status
	    public String getStatus()
	    {
	        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	    }



	    // Setter for HealthState
	    public void setHealthState(UnsignedInteger16 pHealthState)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pHealthState == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_HEALTHSTATE,CIMDataType.UINT16_T,pHealthState);
	    }

	    // Getter for HealthState
	    public UnsignedInteger16 getHealthState()
	    {
	        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	    }



	    // Setter for InstanceID
	    public void setInstanceID(String pInstanceID)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pInstanceID == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
	    }

	    // Getter for InstanceID
	    public String getInstanceID()
	    {
	        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	    }



	    // Setter for Caption
	    public void setCaption(String pCaption)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pCaption == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
	    }

	    // Getter for Caption
	    public String getCaption()
	    {
	        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	    }



	    // Setter for Description
	    public void setDescription(String pDescription)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pDescription == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
	    }

	    // Getter for Description
	    public String getDescription()
	    {
	        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	    }



	    // Setter for ElementName
	    public void setElementName(String pElementName)
	    throws java.lang.IllegalArgumentException
	    {
	        if (pElementName == null) throw new IllegalArgumentException();
	        setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
	    }

	    // Getter for ElementName
	    public String getElementName()
	    {
	        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	    }


	    public void initialize(ProviderHandle providerHandle) throws WBEMException {
	    }
	    
	    /**
	     * Runs in two stages. First it derives an instance in which eight non-text properties are
	     * replaced by typed values. Then, from that instance, it derives a second one whose object
	     * path carries the five keys typed the same way, and stores that result. A helper that
	     * finds nothing usable returns null, so the property is still created but holds null.
	     */
	    private void typeConversion(CIMInstance pInstance) {
	    	//create a new instance with the WSMan data structure
	        final CIMProperty<?>[] propList = {
	        		new CIMProperty<Boolean>(CPN_ISSHADOWED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISSHADOWED)),
	        		new CIMProperty<CIMDateTimeAbsolute>(CPN_RELEASEDATE,CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_RELEASEDATE)),
	        		new CIMProperty<UnsignedInteger16>(CPN_SOFTWAREELEMENTSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_SOFTWAREELEMENTSTATE)),
	        		new CIMProperty<UnsignedInteger16>(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_TARGETOPERATINGSYSTEM)),
	        		new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
	        		new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
	        		new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
	        		new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
	        	};
	        // deriveInstance returns a new instance and leaves pInstance as it was, which is why
	        // the key values below can still be read from pInstance.
	        CIMInstance tempInst = pInstance.deriveInstance(propList);
	        
	        // Mirrors mKeys in order, reading each value from the instance properties rather than
	        // from the original path. This gives the path's two numeric keys the same UINT16_T
	        // type as the properties.
	        final CIMProperty<?>[] keyProps = {
	        		new CIMProperty<String>(CPN_VERSION, CIMDataType.STRING_T, getStringValue(pInstance, CPN_VERSION)),
	        		new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
	        		new CIMProperty<UnsignedInteger16>(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),
	        		new CIMProperty<String>(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SOFTWAREELEMENTID)),
	        		new CIMProperty<UnsignedInteger16>(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),
	        	};
	        CIMObjectPath op = pInstance.getObjectPath();
	        // Scheme, host, port, namespace, class name and XML schema name are copied from the
	        // original path; only the keys are replaced.
	        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());   
	        // Deriving from tempInst rather than pInstance keeps the retyped properties and puts
	        // the new path in place in one step.
	        setCIMInstance(tempInst.deriveInstance(derivedOP));
	        	        
	    }
	    
	    /**
	     * Returns null when the property is absent or its value is not a String. In the second
	     * case the failed cast throws ClassCastException, which is caught and printed instead of
	     * propagating.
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
	    
	    /**
	     * Text goes through the Boolean(String) constructor, which yields true only for true in
	     * any letter case. Any other text, such as yes or 1, gives false, not null.
	     */
	    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
	    	Boolean propertyValue = null;
	        
	        CIMProperty<?> property = pInstance.getProperty(pPropName);
	        if (null != property) {
	        	if (property.getValue() instanceof Boolean) {
	        		propertyValue = (Boolean) property.getValue(); 
	        	} else {
	        		// A property that is present but holds null reaches this branch and yields
	        		// null.
	        		try {
		        		// A value that is neither Boolean nor String fails this cast. The
		        		// exception is caught and printed, and the result stays null.
		        		String strValue = (String) property.getValue();
		        		propertyValue = (null == strValue) ? null : new Boolean(strValue);
	                } catch (Throwable th) {
	                	th.printStackTrace();
	                }
	        	}
	        }
	        
	        return propertyValue;
	    }
	    
	    /**
	     * A value that is already a CIMDateTimeAbsolute is reused as is, and text is parsed by the
	     * CIMDateTimeAbsolute constructor. If the cast or the parse throws, the assignment never
	     * happens, so null is returned after the stack trace is printed.
	     */
	    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
	    	CIMDateTimeAbsolute propertyValue = null;
	        
	        CIMProperty<?> property = pInstance.getProperty(pPropName);
	        if (null != property) {
	        	if (property.getValue() instanceof CIMDateTimeAbsolute) {
	        		propertyValue = (CIMDateTimeAbsolute) property.getValue();	                
	        	} else {
	        		try {
		        		String strValue = (String) property.getValue();
		        		propertyValue = new CIMDateTimeAbsolute(strValue);		                
	                } catch (Throwable th) {
	                	th.printStackTrace();
	                }
	        	}
	        }
	        
	        return propertyValue;
	    }
	    
	    /**
	     * Text such as 42 becomes UnsignedInteger16 42. Text that is not a number, or lies outside
	     * 0 to 65535, such as 70000, throws in the constructor and leaves the result null.
	     */
	    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
	    	UnsignedInteger16 propertyValue = null;
	        
	        CIMProperty<?> property = pInstance.getProperty(pPropName);
	        if (null != property) {
	        	if (property.getValue() instanceof UnsignedInteger16) {
	        		propertyValue = (UnsignedInteger16) property.getValue();
	        	} else {
	        		try {
		        		String strValue = (String) property.getValue();
		        		propertyValue = new UnsignedInteger16(strValue);
	                } catch (Throwable th) {
	                	th.printStackTrace();
	                }
	        	}
	        }
	        
	        return propertyValue;
	    }
	    
	    /**
	     * Accepts three shapes. A ready UnsignedInteger16 array is returned as is, and a String
	     * array is parsed element by element. Any other value is treated as a single string and
	     * wrapped in a one-element array, so 3 becomes {3}.
	     */
	    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
	    	UnsignedInteger16[] propertyValue = null;
	        
	        CIMProperty<?> property = pInstance.getProperty(pPropName);
	        if (null != property) {
	        	if (property.getValue() instanceof UnsignedInteger16[]) {
	        		propertyValue = (UnsignedInteger16[]) property.getValue();
	        	} else {
	        		try {
	        			if(property.getValue() instanceof String[]) {
	        				String[] strValueArr = (String[]) property.getValue();
	        				if(strValueArr != null) {
	        					// If an element fails to parse, null is returned. For example,
	        					// {"2","x","5"} gives null.
	        					propertyValue = new UnsignedInteger16[strValueArr.length];
			        			// The output has the same length as the input, so an empty String
			        			// array yields an empty UnsignedInteger16 array, not null.
			        			for(int ndx = 0; ndx < propertyValue.length; ndx++) {
			        				propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
			        			}
	        				}
	        			} else {
			        		// Reached for a plain String and for any other non-array type. For the
			        		// latter the String cast throws, and the catch returns null.
			        		String strValue = (String) property.getValue();
			        		propertyValue = new UnsignedInteger16[1];
			        		propertyValue[0] = new UnsignedInteger16(strValue);
	        			}
	                } catch (Throwable th) {
	                	th.printStackTrace();
	                	// Resetting is needed because propertyValue may already point at the array
	                	// being filled by the loop. Without it, {"2","x","5"} would come back as
	                	// {2, null, null} instead of null.
	                	propertyValue = null;
	                }
	        	}
	        }
	        
	        return propertyValue;
	    }
}
