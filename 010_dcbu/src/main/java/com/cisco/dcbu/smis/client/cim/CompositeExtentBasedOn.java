/*
 * Holds one CIM instance that relates an Antecedent CIM_StorageExtent to a Dependent one, keyed by
 * both references, and exposes thirteen typed properties: the two references, a UInt16 OrderIndex,
 * two Booleans and eight UInt64 values. The constructor chooses between passing the instance on as
 * received and running typeConversion, which it does for a client whose string form contains
 * "WSManClient". typeConversion reads every property through a helper that accepts either the
 * typed value or a String to parse, builds a new instance from the results, and gives it an object
 * path keyed by the converted references. Getters cast values from the inherited mCimInstance, and
 * setters refuse null before handing typed values to the inherited setPropertyValue.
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

public class CompositeExtentBasedOn extends CIMBase implements CIM_CompositeExtentBasedOn {
	private static final String mClassVersion = "2.19.0";
    /**
     * Must name the same two properties as CPN_ANTECEDENT and CPN_DEPENDENT, because
     * typeConversion keys the derived object path from those constants while getKeyPropertyNames
     * reports this array.
     */
    private static final String[] mKeys = {"Antecedent","Dependent"};
	    
	/**
	 * These property-name constants are shared by the setters, the getters and typeConversion, and
	 * the two reference names must stay in step with mKeys.
	 */
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_ORDERINDEX = "OrderIndex";
	private static final String CPN_LBASMAPPEDBYDECREMENTING = "LBAsMappedByDecrementing";
	private static final String CPN_LBAMAPPINGINCLUDESCHECKDATA = "LBAMappingIncludesCheckData";
	private static final String CPN_NUMBEROFBLOCKS = "NumberOfBlocks";
	private static final String CPN_BLOCKSIZE = "BlockSize";
	private static final String CPN_USERDATASTRIPEDEPTH = "UserDataStripeDepth";
	private static final String CPN_UNITSBEFORECHECKDATAINTERLEAVE = "UnitsBeforeCheckDataInterleave";
	private static final String CPN_UNITSOFCHECKDATA = "UnitsOfCheckData";
	private static final String CPN_UNITSOFUSERDATA = "UnitsOfUserData";
	private static final String CPN_STARTINGADDRESS = "StartingAddress";
	private static final String CPN_ENDINGADDRESS = "EndingAddress";
	
	//==========================================================================
	// Constructor.
	//==========================================================================
	public CompositeExtentBasedOn(WBEMClient pWBEMClient
			                              ,CIMInstance pCIMInstance
			                              ) {
		// The superclass receives the raw instance before the branch below passes either the
		// converted or the original instance to setCIMInstance.
		super(pWBEMClient,pCIMInstance);
		
        // Only the client's toString text decides; any other client has the instance passed on
        // unconverted, so the getter casts then depend on the Java types the values arrived with.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
	}

	//==========================================================================
	// Implementation of [CIM_ManagedElement.getClassVersion].
	//==========================================================================
	public String getClassVersion() {
	    // Fixed per class and not read from the instance.
	    return mClassVersion;
	}
	
	//==========================================================================
    // Implementation of [CIMBase.getKeyPropertyNames].
    //==========================================================================
    public String[] getKeyPropertyNames() {
        // Returns the static array itself, shared by all instances, so callers must not modify its
        // elements.
        return mKeys;
    }
	//==========================================================================
	// Implementation of [CIM_CompositeExtentBasedOn member functions].
	//==========================================================================
 
	public void setAntecedent(CIMObjectPath pAntecedent)
			                          throws IllegalArgumentException {
		// Every setter here follows one pattern: null throws an IllegalArgumentException without a
		// message and writes nothing, and otherwise the value goes to setPropertyValue with the
		// CIM type that typeConversion also uses for that name.
		if (pAntecedent != null) {
			// A CIMDataType built from a class name gives a reference type to CIM_StorageExtent,
			// used for both Antecedent and Dependent.
			setPropertyValue(CPN_ANTECEDENT,new CIMDataType("CIM_StorageExtent"),pAntecedent);
		} else {
			  throw new IllegalArgumentException();
		}
	}
	public CIMObjectPath getAntecedent() {
		// Every getter casts the stored value; a value of another Java type throws
		// ClassCastException, while a null value, including one left by a failed conversion, is
		// returned as null.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent)
			                         throws IllegalArgumentException {
		if (pDependent != null) {
			setPropertyValue(CPN_DEPENDENT,new CIMDataType("CIM_StorageExtent"),pDependent);
		} else {
			  throw new IllegalArgumentException();
		}
	}
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void setOrderIndex(UnsignedInteger16 pOrderIndex)
			                          throws IllegalArgumentException {
		if (pOrderIndex != null) {
			// UnsignedInteger16 can only hold 0 to 65535, so no range check is needed here.
			setPropertyValue(CPN_ORDERINDEX,CIMDataType.UINT16_T,pOrderIndex);
		} else {
			  throw new IllegalArgumentException();
		}
	}
	public UnsignedInteger16 getOrderIndex() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ORDERINDEX);
	}

	public void setLBAsMappedByDecrementing(Boolean pLBAsMappedByDecrementing)
			                          throws IllegalArgumentException {
		if (pLBAsMappedByDecrementing != null) {
			// A primitive boolean argument is boxed, so only an explicit null Boolean reaches the
			// exception.
			setPropertyValue(CPN_LBASMAPPEDBYDECREMENTING,CIMDataType.BOOLEAN_T,pLBAsMappedByDecrementing);
		} else {
			  throw new IllegalArgumentException();
		}
	}
	public Boolean getLBAsMappedByDecrementing() {
		// On the unconverted branch, a value stored as the String "true" fails this cast.
		return (Boolean) mCimInstance.getPropertyValue(CPN_LBASMAPPEDBYDECREMENTING);
	}

	public void setLBAMappingIncludesCheckData(Boolean pLBAMappingIncludesCheckData)
			                          throws IllegalArgumentException {
		if (pLBAMappingIncludesCheckData != null) {
			setPropertyValue(CPN_LBAMAPPINGINCLUDESCHECKDATA,CIMDataType.BOOLEAN_T,pLBAMappingIncludesCheckData);
		} else {
			  throw new IllegalArgumentException();
		}
	}
	public Boolean getLBAMappingIncludesCheckData() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_LBAMAPPINGINCLUDESCHECKDATA);
	}

	public void setNumberOfBlocks(UnsignedInteger64 pNumberOfBlocks)
			                          throws IllegalArgumentException {
		if (pNumberOfBlocks != null) {
			// UnsignedInteger64 values span 0 to 2^64-1; zero is accepted, and no relation to
			// BlockSize or to the addresses is checked.
			setPropertyValue(CPN_NUMBEROFBLOCKS,CIMDataType.UINT64_T,pNumberOfBlocks);
		} else {
			  throw new IllegalArgumentException();
		}
	}
	public UnsignedInteger64 getNumberOfBlocks() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_NUMBEROFBLOCKS);
	}

	public void setBlockSize(UnsignedInteger64 pBlockSize)
			                          throws IllegalArgumentException {
		if (pBlockSize != null) {
			setPropertyValue(CPN_BLOCKSIZE,CIMDataType.UINT64_T,pBlockSize);
		} else {
			  throw new IllegalArgumentException();
		}
	}
	public UnsignedInteger64 getBlockSize() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_BLOCKSIZE);
	}

	public void setUserDataStripeDepth(UnsignedInteger64 pUserDataStripeDepth)
			                          throws IllegalArgumentException {
		if (pUserDataStripeDepth != null) {
			setPropertyValue(CPN_USERDATASTRIPEDEPTH,CIMDataType.UINT64_T,pUserDataStripeDepth);
		} else {
			  throw new IllegalArgumentException();
		}
	}
	public UnsignedInteger64 getUserDataStripeDepth() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_USERDATASTRIPEDEPTH);
	}

	public void setUnitsBeforeCheckDataInterleave(
			                                  UnsignedInteger64 pUnitsBeforeCheckDataInterleave)
			                                  throws IllegalArgumentException {
		if (pUnitsBeforeCheckDataInterleave != null) {
			// Same null rule and UINT64_T type as the other numeric setters; only the argument
			// layout differs.
			setPropertyValue(CPN_UNITSBEFORECHECKDATAINTERLEAVE
					                 ,CIMDataType.UINT64_T
					                 ,pUnitsBeforeCheckDataInterleave);
		} else {
			  throw new IllegalArgumentException();
		}
	}
	public UnsignedInteger64 getUnitsBeforeCheckDataInterleave() {
		return (UnsignedInteger64) mCimInstance
			                                 .getPropertyValue(CPN_UNITSBEFORECHECKDATAINTERLEAVE);
	}

	public void setUnitsOfCheckData(UnsignedInteger64 pUnitsOfCheckData)
			                          throws IllegalArgumentException {
		if (pUnitsOfCheckData != null) {
			setPropertyValue(CPN_UNITSOFCHECKDATA,CIMDataType.UINT64_T,pUnitsOfCheckData);
		} else {
			  throw new IllegalArgumentException();
		}
	}
	public UnsignedInteger64 getUnitsOfCheckData() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNITSOFCHECKDATA);
	}

	public void setUnitsOfUserData(UnsignedInteger64 pUnitsOfUserData)
			                          throws IllegalArgumentException {
		if (pUnitsOfUserData != null) {
			setPropertyValue(CPN_UNITSOFUSERDATA,CIMDataType.UINT64_T,pUnitsOfUserData);
		} else {
			  throw new IllegalArgumentException();
		}
	}
	public UnsignedInteger64 getUnitsOfUserData() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNITSOFUSERDATA);
	}

	public void setStartingAddress(UnsignedInteger64 pStartingAddress)
			                          throws IllegalArgumentException {
		if (pStartingAddress != null) {
			setPropertyValue(CPN_STARTINGADDRESS,CIMDataType.UINT64_T,pStartingAddress);
		} else {
			  throw new IllegalArgumentException();
		}
	}
	public UnsignedInteger64 getStartingAddress() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_STARTINGADDRESS);
	}

	public void setEndingAddress(UnsignedInteger64 pEndingAddress)
			                          throws IllegalArgumentException {
		if (pEndingAddress != null) {
			// Set independently of StartingAddress; nothing here requires the ending address to be
			// at or above the starting one.
			setPropertyValue(CPN_ENDINGADDRESS,CIMDataType.UINT64_T,pEndingAddress);
		} else {
			  throw new IllegalArgumentException();
		}
	}
	public UnsignedInteger64 getEndingAddress() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_ENDINGADDRESS);
	}
	
	//==========================================================================
	// Provider initialization; nothing to do.
	//==========================================================================
	public void initialize(ProviderHandle pHandle)
		                        throws WBEMException {

	}
	
    //==========================================================================
    // private function section.
    //==========================================================================
    private void typeConversion(CIMInstance pInstance) {
         
        
        // There is one entry per property, in the same order as the CPN constants. Each gets its
        // declared CIM type and a value converted by the matching helper, and an entry whose
        // helper returns null is kept with a null value rather than dropped.
        final CIMProperty<?>[] propList =  {
            // CIM_StorageExtent REF Antecedent; 
            new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, 
                                           new CIMDataType("CIM_StorageExtent"),
                                           getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),           
            // CIM_StorageExtent REF Dependent; 
            new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, 
                                           new CIMDataType("CIM_StorageExtent"),
                                           getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
            // UInt16 OrderIndex; 
            new CIMProperty<UnsignedInteger16>(CPN_ORDERINDEX, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_ORDERINDEX)),
            // Boolean LBAsMappedByDecrementing; 
            new CIMProperty<Boolean>(CPN_LBASMAPPEDBYDECREMENTING, CIMDataType.BOOLEAN_T,
                getBooleanValue(pInstance, CPN_LBASMAPPEDBYDECREMENTING)),
            // Boolean LBAMappingIncludesCheckData; 
            new CIMProperty<Boolean>(CPN_LBAMAPPINGINCLUDESCHECKDATA, CIMDataType.BOOLEAN_T,
                getBooleanValue(pInstance, CPN_LBAMAPPINGINCLUDESCHECKDATA)),
            // UInt64 NumberOfBlocks; 
            new CIMProperty<UnsignedInteger64>(CPN_NUMBEROFBLOCKS, CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance, CPN_NUMBEROFBLOCKS)),
            // UInt64 BlockSize; 
            new CIMProperty<UnsignedInteger64>(CPN_BLOCKSIZE, CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance, CPN_BLOCKSIZE)),
            // UInt64 UserDataStripeDepth; 
            new CIMProperty<UnsignedInteger64>(CPN_USERDATASTRIPEDEPTH, CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance, CPN_USERDATASTRIPEDEPTH)),
            // UInt64 UnitsBeforeCheckDataInterleave; 
            new CIMProperty<UnsignedInteger64>(CPN_UNITSBEFORECHECKDATAINTERLEAVE, CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance, CPN_UNITSBEFORECHECKDATAINTERLEAVE)),
            // UInt64 UnitsOfCheckData; 
            new CIMProperty<UnsignedInteger64>(CPN_UNITSOFCHECKDATA, CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance, CPN_UNITSOFCHECKDATA)),
            // UInt64 UnitsOfUserData; 
            new CIMProperty<UnsignedInteger64>(CPN_UNITSOFUSERDATA, CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance, CPN_UNITSOFUSERDATA)),
            // UInt64 StartingAddress; 
            new CIMProperty<UnsignedInteger64>(CPN_STARTINGADDRESS, CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
            // UInt64 EndingAddress; 
            new CIMProperty<UnsignedInteger64>(CPN_ENDINGADDRESS, CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance, CPN_ENDINGADDRESS))
        };
        
        // deriveInstance yields a new instance in which these thirteen properties replace the
        // same-named ones; pInstance is left as it was.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Key properties for the derived object path.
        final CIMProperty<?>[] keyProps =  {             
            // CIM_StorageExtent REF Antecedent; 
            new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, 
                                           new CIMDataType("CIM_StorageExtent"),
                                           getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),           
            // CIM_StorageExtent REF Dependent; 
            new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, 
                                           new CIMDataType("CIM_StorageExtent"),
                                           getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) 
        }; 
        
        // The object path is rebuilt so its keys are the Antecedent and Dependent references
        // parsed from the same source properties as in propList. Scheme, host, port, namespace,
        // class name and XML schema name are copied from the incoming path.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP =
                  new CIMObjectPath(op.getScheme(),
                                    op.getHost(),
                                    op.getPort(),
                                    op.getNamespace(),
                                    op.getObjectName(),
                                    keyProps,
                                    op.getXmlSchemaName());
        // The path is attached in a second deriveInstance step, and only this final instance
        // reaches setCIMInstance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * An existing CIMObjectPath is returned unchanged; any other value is cast to String and
     * parsed by CIMObjectPath(String). A missing property gives null without output, and a failed
     * cast or parse prints a stack trace and gives null too.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        // A null from getProperty means the property is absent, and the method skips straight to
        // returning null.
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch(Throwable th) {
                    // Throwable is caught, so a ClassCastException from a non-String value and a
                    // parse failure are handled alike.
                    th.printStackTrace();
                }
            }     
        }
        
        return propertyValue;        
    }
    
    /**
     * Accepts an UnsignedInteger16 or a numeric String. For example, "3" becomes 3, while "70000"
     * exceeds 65535, so the constructor throws NumberFormatException, which is caught, printed and
     * turned into null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // Only the exact wrapper type passes; an Integer or UnsignedInteger32 value fails the
            // String cast and also ends as null.
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }     
        }
        
        return propertyValue;        
    }
    
    /**
     * new Boolean(String) gives true only for "true" in any letter case. "yes", "1", any other
     * text give false rather than null, unlike the other helpers. A null value, or a
     * value that is neither Boolean nor String and fails the cast, yields null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // The null test keeps an absent value as null, since new Boolean(null) would
                    // give false.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }     
        }
        
        return propertyValue;        
    }
    
    /**
     * Works like the UInt16 helper over the range 0 to 18446744073709551615. For example, "4096"
     * becomes 4096, while "-1" is out of range, throws NumberFormatException inside the try, and
     * gives null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // A string with a decimal point, such as "1.5", also fails to parse and gives
                    // null.
                    propertyValue = new UnsignedInteger64(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }     
        }
        
        return propertyValue;        
    }

}
