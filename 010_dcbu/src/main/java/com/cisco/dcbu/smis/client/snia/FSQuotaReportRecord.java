/*
 * Wraps one CIM instance of a file-system quota report record and gives typed get and set access
 * to eleven of its properties. Each getter reads the current value from the inherited mCimInstance
 * and casts it; each setter rejects null and passes the value with its CIM type to the inherited
 * setPropertyValue. The constructor chooses the instance to hold. For a WS-Man client it first
 * runs typeConversion, which parses string values into CIM types and rebuilds the object path. For
 * any other client it keeps the instance as delivered, so its values must already carry the types
 * the getters cast to.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * All property state lives in the inherited CIM instance, so a getter sees whatever the most
 * recent setter or constructor step put there.
 */
public class FSQuotaReportRecord extends CIMBase implements SNIA_FSQuotaReportRecord {
	/*-- METHODOLOGY
		1. setX throws IllegalArgumentException if the pX is null
		2. getX() returns the property value from mCimInstance, or null if the property is not set
	*/
	
	// ==___---===:::Section - Variables:::===---___==
	private static final String mClassVersion = "2.14.0";
    /**
     * CIM property names used by both getters and setters; typeConversion retypes only the first
     * eight, so TreeName, PrincipalID and FileSystem keep whatever value and type they arrived
     * with.
     */
    private static final String CPN_HARDLIMIT = "HardLimit";
    private static final String CPN_SOFTLIMIT = "SoftLimit";
    private static final String CPN_SOFTLIMITGRACEPERIOD = "SoftLimitGracePeriod";
    private static final String CPN_ACTIVE = "Active";
    private static final String CPN_MONITORED = "Monitored";
    private static final String CPN_RESOURCETYPE = "ResourceType";
    private static final String CPN_QUOTATYPE = "QuotaType";
    private static final String CPN_AMOUNTUSED = "AmountUsed";
	private static final String CPN_TREENAME = "TreeName";
	private static final String CPN_PRINCIPALID = "PrincipalID";
	private static final String CPN_FILESYSTEM = "FileSystem";

	
	// ==___---===:::Section - Methods:::===---___==
	// constructor
	public FSQuotaReportRecord(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The superclass receives the raw instance, but both branches below call setCIMInstance
		// again, so the instance held afterwards is the one chosen here.
		super(pWBEMClient, pCIMInstance);
		// WS-Man clients deliver property values as strings, so convert them to their CIM types
		if(((Object) pWBEMClient).toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}// constructor

	// get class version
	@Override
	public String getClassVersion() {
		return(mClassVersion);
	}// getClassVersion

	// ---===SETters/GETters===---
	@Override
	public void setHardLimit(UnsignedInteger64[] pHardLimit) throws IllegalArgumentException {
		// Every setter in this class follows this rule: a null argument throws before any change,
		// so the previous value stays in the instance.
		if (pHardLimit == null) {
			throw (new IllegalArgumentException());
		}// if pHardLimit is upspecified or is null
		setPropertyValue(CPN_HARDLIMIT, CIMDataType.UINT64_ARRAY_T, pHardLimit);
	}// setHardLimit (for array)

	@Override
	public UnsignedInteger64[] getHardLimit() {
	    // getPropertyValue yields null when the property is absent; a value of another type, such
	    // as an unconverted string array, throws ClassCastException at this cast.
	    return((UnsignedInteger64[])mCimInstance.getPropertyValue(CPN_HARDLIMIT)  ); 

	}// getHardLimit

    @Override
    public void setSoftLimit(UnsignedInteger64[] pSoftLimit) throws IllegalArgumentException {
        if (pSoftLimit == null) {
            throw (new IllegalArgumentException());
        }// if pSoftLimit is upspecified or is null
        setPropertyValue(CPN_SOFTLIMIT, CIMDataType.UINT64_ARRAY_T, pSoftLimit);
    }// setSoftLimit (for array)

    @Override
    public UnsignedInteger64[] getSoftLimit() {
        return((UnsignedInteger64[])mCimInstance.getPropertyValue(CPN_SOFTLIMIT)  ); 

    }// getSoftLimit

    @Override
    public void setSoftLimitGracePeriod(CIMDateTime pSoftLimitGracePeriod) throws IllegalArgumentException {
        if (pSoftLimitGracePeriod == null) {
            throw (new IllegalArgumentException());
        }// if pSoftLimitGracePeriod is upspecified or is null
        // Both absolute and interval date-time values are accepted here, since each is a
        // CIMDateTime.
        setPropertyValue(CPN_SOFTLIMITGRACEPERIOD, CIMDataType.DATETIME_T, pSoftLimitGracePeriod);
    }// setSoftLimitGracePeriod

	@Override
	public CIMDateTime getSoftLimitGracePeriod() {
		// After WS-Man conversion the stored value is a CIMDateTimeInterval, which this cast still
		// accepts.
		return((CIMDateTime)mCimInstance.getPropertyValue(CPN_SOFTLIMITGRACEPERIOD)  ); 
	}// getSoftLimitGracePeriod

	@Override
	public void setActive(Boolean pActive) throws IllegalArgumentException {
		if (pActive == null) {
			throw (new IllegalArgumentException());
		}// if pActive is upspecified or is null
		setPropertyValue(CPN_ACTIVE, CIMDataType.BOOLEAN_T, pActive);
	}// setActive

	@Override
	public Boolean getActive() {
		return((Boolean)mCimInstance.getPropertyValue(CPN_ACTIVE)  ); 
	}// getActive

	@Override
	public void setMonitored(Boolean pMonitored) throws IllegalArgumentException {
		if (pMonitored == null) {
			throw (new IllegalArgumentException());
		}// if pMonitored is upspecified or is null
		setPropertyValue(CPN_MONITORED, CIMDataType.BOOLEAN_T, pMonitored);
	}// setMonitored

	@Override
	public Boolean getMonitored() {
		return((Boolean)mCimInstance.getPropertyValue(CPN_MONITORED)  ); 
	}// getMonitored

    @Override
    public void setResourceType(UnsignedInteger16[] pResourceType) throws IllegalArgumentException {
        if (pResourceType == null) {
            throw (new IllegalArgumentException());
        }// if pResourceType is upspecified or is null
        setPropertyValue(CPN_RESOURCETYPE, CIMDataType.UINT16_ARRAY_T, pResourceType);
    }// setResourceType

   @Override
    public UnsignedInteger16[] getResourceType() {
       return((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_RESOURCETYPE)  ); 

    }// getResourceType

    @Override
    public void setQuotaType(UnsignedInteger16 pQuotaType) throws IllegalArgumentException {
        if (pQuotaType == null) {
            throw (new IllegalArgumentException());
        }// if pQuotaType is upspecified or is null
        setPropertyValue(CPN_QUOTATYPE, CIMDataType.UINT16_T, pQuotaType);
    }// setQuotaType

    @Override
    public UnsignedInteger16 getQuotaType() {
        return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_QUOTATYPE)  ); 

    }// getQuotaType

    @Override
    public void setAmountUsed(UnsignedInteger64[] pAmountUsed) throws IllegalArgumentException {
        if (pAmountUsed == null) {
            throw (new IllegalArgumentException());
        }// if pAmountUsed is upspecified or is null
        setPropertyValue(CPN_AMOUNTUSED, CIMDataType.UINT64_ARRAY_T, pAmountUsed);
    }// setAmountUsed (array)

   @Override
    public UnsignedInteger64[] getAmountUsed() {
        return((UnsignedInteger64[])mCimInstance.getPropertyValue(CPN_AMOUNTUSED)  ); 

    }// getAmountUsed


	@Override
	public void setTreeName(String pTreeName) throws IllegalArgumentException {
		if (pTreeName == null) {
			throw (new IllegalArgumentException());
		}// if pTreeName is upspecified or is null
		setPropertyValue(CPN_TREENAME, CIMDataType.STRING_T, pTreeName);
	}// setTreeName

	@Override
	public String getTreeName() {
		return((String)mCimInstance.getPropertyValue(CPN_TREENAME)  ); 
	}// getTreeName

	@Override
	public void setPrincipalID(String pPrincipalID) throws IllegalArgumentException {
		if (pPrincipalID == null) {
			throw (new IllegalArgumentException());
		}// if pPrincipalID is upspecified or is null
		setPropertyValue(CPN_PRINCIPALID, CIMDataType.STRING_T, pPrincipalID);
	}// setPrincipalID

	@Override
	public String getPrincipalID() {
		return((String)mCimInstance.getPropertyValue(CPN_PRINCIPALID)  ); 
	}// getPrincipalID

	@Override
	public void setFileSystem(String pFileSystem) throws IllegalArgumentException {
		if (pFileSystem == null) {
			throw (new IllegalArgumentException());
		}// if pFileSystem is unspecified or is null
		setPropertyValue(CPN_FILESYSTEM, CIMDataType.STRING_T, pFileSystem);
	}// setFileSystem

	@Override
	public String getFileSystem() {
		return((String)mCimInstance.getPropertyValue(CPN_FILESYSTEM)  ); 
	}// getFileSystem

	/**
	 * The body is empty, so calling this has no effect on the held instance.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}// initialize
	
	/**
	 * A conversion that fails puts a property with a null value into the list rather than dropping
	 * it, so the derived instance holds null for that name.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				new CIMProperty<UnsignedInteger64[]>(CPN_HARDLIMIT, CIMDataType.UINT64_ARRAY_T, 
						getUnsignedInteger64ArrValue(pInstance, CPN_HARDLIMIT)),
				new CIMProperty<UnsignedInteger64[]>(CPN_SOFTLIMIT, CIMDataType.UINT64_ARRAY_T, 
				        getUnsignedInteger64ArrValue(pInstance, CPN_SOFTLIMIT)),
				new CIMProperty<CIMDateTimeInterval>(CPN_SOFTLIMITGRACEPERIOD, CIMDataType.DATETIME_T, 
						getCIMDateTimeIntervalValue(pInstance, CPN_SOFTLIMITGRACEPERIOD)),
				new CIMProperty<Boolean>(CPN_ACTIVE, CIMDataType.BOOLEAN_T, 
						getBooleanValue(pInstance, CPN_ACTIVE)),                
				new CIMProperty<Boolean>(CPN_MONITORED, CIMDataType.BOOLEAN_T, 
						getBooleanValue(pInstance, CPN_MONITORED)),
                new CIMProperty<UnsignedInteger16[]>(CPN_RESOURCETYPE, CIMDataType.UINT16_ARRAY_T, 
                        getUnsignedInteger16ArrValue(pInstance, CPN_RESOURCETYPE)),
                new CIMProperty<UnsignedInteger16>(CPN_QUOTATYPE, CIMDataType.UINT16_T, 
                        getUnsignedInteger16Value(pInstance, CPN_QUOTATYPE)),
                new CIMProperty<UnsignedInteger64[]>(CPN_AMOUNTUSED, CIMDataType.UINT64_ARRAY_T, 
                        getUnsignedInteger64ArrValue(pInstance, CPN_AMOUNTUSED)),				
		};
		// Derives a copy of the delivered instance carrying the converted typed values in place of
		// the raw ones.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The rebuilt path carries no key properties; only scheme, host, port, namespace, class
		// name and schema name are copied from the original path.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {};
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(),
				op.getPort(),
				op.getNamespace(),
				op.getObjectName(),
				keyProps,
				op.getXmlSchemaName());
		// The path is applied to the already converted copy, so the held instance has both the
		// typed values and the key-less path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));		
	}
	
	/**
	 * Returns null when the property is missing; otherwise it parses string forms, for example
	 * {"5","7"} becomes {5,7}.
	 */
	private UnsignedInteger64[] getUnsignedInteger64ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64[] propertyValue = null;
		String[]       strValueArr = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// A value already typed as a 64-bit unsigned array is returned as the same array
			// object, with no parsing.
			if(property.getValue() instanceof UnsignedInteger64 []) {
			    propertyValue = (UnsignedInteger64[])property.getValue();
			}
			else {
				// Any parse or cast failure is printed and swallowed, and null is returned. For
				// example, {"5","x","7"} gives null.
				try {
				    if (property.getValue() instanceof String []) {
				        strValueArr = (String[])property.getValue();
				        if (strValueArr != null) {
				            propertyValue = new UnsignedInteger64[strValueArr.length];
				            for(int ndx=0; ndx< propertyValue.length; ndx++) {
				                propertyValue[ndx] = new UnsignedInteger64(strValueArr[ndx]);
				            }
				        }
			        }
			        else {
			            // A single string is wrapped as a one-element array, so "42" becomes {42};
			            // a value of any other type fails this cast and, through the catch, yields
			            // null.
			            String strValue = (String)property.getValue();
			            propertyValue  = new UnsignedInteger64[1];
	                    propertyValue[0] = new UnsignedInteger64(strValue);
	                }
				} 
				catch(Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}				
			}
		}
		return(propertyValue);
	}
	
	private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeInterval propertyValue = null;
		String strValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// An interval value passes through unchanged; any other non-String value, such as an
			// absolute date-time, fails the String cast and ends in null.
			if(property.getValue() instanceof CIMDateTimeInterval) {
				propertyValue = (CIMDateTimeInterval)property.getValue();
			}
			else {
				try {
					strValue = (String)property.getValue();
					// The string must be in CIM interval format for the constructor to accept it;
					// any other text ends in null.
					propertyValue  = new CIMDateTimeInterval(strValue);
				} 
				catch(Throwable th) {
					th.printStackTrace();
				}				
			}
		}
		return(propertyValue);
	}
	
	/**
	 * A missing property gives null, and a value that is neither Boolean nor String fails the cast
	 * and is caught, also giving null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		String strValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			}
			else {
				try {
					strValue = (String)property.getValue();
					// Boolean(String) gives true only for "true" in any letter case. Anything else
					// gives false, and a null value gives null. For example, "TRUE" gives true and
					// "1" gives false.
					propertyValue  = (null == strValue) ? null : new Boolean(strValue);
				} 
				catch(Throwable th) {
					th.printStackTrace();
				}				
			}
		}
		return(propertyValue);
	}
	
    /**
     * Same steps as the 64-bit array helper: typed arrays pass through, string arrays are parsed
     * element by element, and a lone string becomes a one-element array.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        String[]       strValueArr = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger16 []) {
                propertyValue = (UnsignedInteger16 [])property.getValue();
            }
            else {
                try {
                    if (property.getValue() instanceof String []) {
                        strValueArr = (String[])property.getValue();
                        if (strValueArr != null) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx=0; ndx< propertyValue.length; ndx++) {
                                // UnsignedInteger16 accepts only 0 to 65535. A value such as
                                // "70000" throws and is handled like any other parse failure,
                                // making the result null.
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else {
                        // A single string such as "3" becomes {3}; a non-String value throws here
                        // and the catch sets the result to null.
                        String strValue = (String)property.getValue();
                        propertyValue  = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } 
                catch(Throwable th) {
                    th.printStackTrace();
                    propertyValue = null;
                }               
            }
        }
        return(propertyValue);
    }
	
    /**
     * On a parse failure the assignment below never completes, so the null from initialisation is
     * returned; for example "65536" is out of range and gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        String strValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else {
                try {
                    strValue = (String)property.getValue();
                    propertyValue  = new UnsignedInteger16(strValue);
                } 
                catch(Throwable th) {
                    th.printStackTrace();
                }               
            }
        }
        return(propertyValue);
    }
} // class FSQuotaReportRecord
