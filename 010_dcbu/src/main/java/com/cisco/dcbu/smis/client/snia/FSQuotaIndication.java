/*
 * Wraps a CIM instance describing a filesystem quota indication and exposes its fifteen properties
 * through typed getters and setters that reject null. The constructor decides what gets stored.
 * When the client's toString mentions WSManClient, typeConversion uses the private helpers to read
 * each non-string property. A helper accepts a value that is already typed or parses it from text.
 * The result is a derived instance with those properties carrying CIM types. Any other client's
 * instance is stored as given, and every getter later casts whatever value is stored.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class FSQuotaIndication extends CIMBase implements
		SNIA_FSQuotaIndication {

	// Class Version Information
	private static final String mClassVersion = "2.14.0";

	// Constant declarations for CIM Properties
	private static final String CPN_INDICATIONIDENTIFIER = "IndicationIdentifier";
	/**
	 * Each CPN_ name is shared by a setter/getter pair and, for the non-string properties and
	 * CorrelatedIndications, by typeConversion, so changing one string changes which CIM property
	 * both paths read and write.
	 */
	private static final String CPN_CORRELATEDINDICATIONS = "CorrelatedIndications";
	private static final String CPN_INDICATIONTIME = "IndicationTime";
	private static final String CPN_PERCEIVEDSEVERITY = "PerceivedSeverity";
	private static final String CPN_OTHERSEVERITY = "OtherSeverity";
	private static final String CPN_INDICATIONFILTERNAME = "IndicationFilterName";
	private static final String CPN_IDENTITYID = "IdentityID";
	private static final String CPN_ENTRYID = "EntryID";
	private static final String CPN_PATH = "Path";
	private static final String CPN_WHICHLIMIT = "WhichLimit";
	private static final String CPN_RESOURCETYPE = "ResourceType";
	private static final String CPN_QUOTATYPE = "QuotaType";
	private static final String CPN_LIMIT = "Limit";
	private static final String CPN_AMOUNTUSED = "AmountUsed";
	private static final String CPN_FILESYSTEM = "FileSystem";

	/**
	 * Constructor that receives the WBEMClient and the underlying CIMInstance.
	 */
	public FSQuotaIndication(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The raw instance goes to super first; the branch below then stores either a converted
		// copy or the same instance through setCIMInstance.
		super(pWBEMClient, pCIMInstance);
                // The choice rests only on the text of the client's toString. A client without
                // that text takes the else branch unchanged, so if its instance held
                // PerceivedSeverity as the string "5", getPerceivedSeverity would throw
                // ClassCastException.
                if (pWBEMClient.toString().contains("WSManClient")) {
			// When the WSManClient is found, Convert the UINT16, UINT32, UINT64, and DateTime
			// property values to the respective CIM type objects.
			typeConversion(pCIMInstance);                    
                }
                else {
                        setCIMInstance(pCIMInstance);
                }
	}

	// Get the class version information.
	@Override
	public String getClassVersion() {
		// Fixed string that does not depend on the wrapped instance.
		return mClassVersion;
	};

	/**
	 * Methods for the CIM Property: IndicationIdentifier
	 */
	@Override
	public void setIndicationIdentifier(String pIndicationIdentifier)
			throws IllegalArgumentException {
		// Every setter follows this pattern: null is rejected with IllegalArgumentException before
		// setPropertyValue is called, and the CIM type passed matches the cast in the paired
		// getter. Here STRING_T pairs with the String cast.
		if (pIndicationIdentifier == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INDICATIONIDENTIFIER, CIMDataType.STRING_T,
				pIndicationIdentifier);
	};

	@Override
	public String getIndicationIdentifier() {
		// Getters cast the raw stored value, so a missing property comes back as null, while a
		// stored value of another Java type throws ClassCastException.
		return (String) mCimInstance.getPropertyValue(CPN_INDICATIONIDENTIFIER);
	}

	/**
	 * Methods for the CIM Property: CorrelatedIndications
	 */
	@Override
	public void setCorrelatedIndications(String[] pCorrelatedIndications)
			throws IllegalArgumentException {
		if (pCorrelatedIndications == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T,
				pCorrelatedIndications);
	};

	@Override
	public String[] getCorrelatedIndications() {
		// The cast is to String[], so a single String stored under this name would fail here
		// rather than being wrapped into an array.
		return ((String[]) mCimInstance
				.getPropertyValue(CPN_CORRELATEDINDICATIONS));
	}

	/**
	 * Methods for the CIM Property: IndicationTime
	 */
	@Override
	public void setIndicationTime(CIMDateTime pIndicationTime)
			throws IllegalArgumentException {
		if (pIndicationTime == null)
			throw new IllegalArgumentException();
		// DATETIME_T accepts any CIMDateTime, absolute or interval, whereas typeConversion only
		// ever stores the CIMDateTimeAbsolute subclass for this property.
		setPropertyValue(CPN_INDICATIONTIME, CIMDataType.DATETIME_T,
				pIndicationTime);
	};

	@Override
	public CIMDateTime getIndicationTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INDICATIONTIME);
	};

	/**
	 * Methods for the CIM Property: PerceivedSeverity
	 */
	@Override
	public void setPerceivedSeverity(UnsignedInteger16 pPerceivedSeverity)
			throws IllegalArgumentException {
		if (pPerceivedSeverity == null)
			throw new IllegalArgumentException();
		// UINT16_T holds values from 0 to 65535; the UnsignedInteger16 argument already carries
		// that range.
		setPropertyValue(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T,
				pPerceivedSeverity);
	};

	@Override
	public UnsignedInteger16 getPerceivedSeverity() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_PERCEIVEDSEVERITY);
	};

	/**
	 * Methods for the CIM Property: OtherSeverity
	 */
	@Override
	public void setOtherSeverity(String pOtherSeverity)
			throws IllegalArgumentException {
		if (pOtherSeverity == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERSEVERITY, CIMDataType.STRING_T, pOtherSeverity);
	};

	@Override
	public String getOtherSeverity() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERSEVERITY);
	}

	/**
	 * Methods for the CIM Property: IndicationFilterName
	 */
	@Override
	public void setIndicationFilterName(String pIndicationFilterName)
			throws IllegalArgumentException {
		if (pIndicationFilterName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INDICATIONFILTERNAME, CIMDataType.STRING_T,
				pIndicationFilterName);
	};

	@Override
	public String getIndicationFilterName() {
		return (String) mCimInstance.getPropertyValue(CPN_INDICATIONFILTERNAME);
	}

	/**
	 * Methods for the CIM Property: IdentityID
	 */
	@Override
	public void setIdentityID(String pIdentityID) throws IllegalArgumentException {
		if (pIdentityID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_IDENTITYID, CIMDataType.STRING_T, pIdentityID);
	};

	@Override
	public String getIdentityID() {
		return (String) mCimInstance.getPropertyValue(CPN_IDENTITYID);
	}

	/**
	 * Methods for the CIM Property: EntryID
	 */
	@Override
	public void setEntryID(String pEntryID) throws IllegalArgumentException {
		if (pEntryID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENTRYID, CIMDataType.STRING_T, pEntryID);
	};

	@Override
	public String getEntryID() {
		return (String) mCimInstance.getPropertyValue(CPN_ENTRYID);
	}

	/**
	 * Methods for the CIM Property: Path
	 */
	@Override
	public void setPath(String pPath) throws IllegalArgumentException {
		if (pPath == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PATH, CIMDataType.STRING_T, pPath);
	};

	@Override
	public String getPath() {
		return (String) mCimInstance.getPropertyValue(CPN_PATH);
	}

	/**
	 * Methods for the CIM Property: WhichLimit
	 */
	@Override
	public void setWhichLimit(UnsignedInteger32 pWhichLimit)
			throws IllegalArgumentException {
		if (pWhichLimit == null)
			throw new IllegalArgumentException();
		// WhichLimit, ResourceType and QuotaType all use UINT32_T, matching the UnsignedInteger32
		// casts in their getters and the types typeConversion assigns to them.
		setPropertyValue(CPN_WHICHLIMIT, CIMDataType.UINT32_T, pWhichLimit);
	};

	@Override
	public UnsignedInteger32 getWhichLimit() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_WHICHLIMIT);
	}

	/**
	 * Methods for the CIM Property: ResourceType
	 */
	@Override
	public void setResourceType(UnsignedInteger32 pResourceType)
			throws IllegalArgumentException {
		if (pResourceType == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_RESOURCETYPE, CIMDataType.UINT32_T, pResourceType);
	};

	@Override
	public UnsignedInteger32 getResourceType() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RESOURCETYPE);
	}

	/**
	 * Methods for the CIM Property: QuotaType
	 */
	@Override
	public void setQuotaType(UnsignedInteger32 pQuotaType)
			throws IllegalArgumentException {
		if (pQuotaType == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_QUOTATYPE, CIMDataType.UINT32_T, pQuotaType);
	}

	@Override
	public UnsignedInteger32 getQuotaType() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_QUOTATYPE);
	}

	/**
	 * Methods for the CIM Property: Limit
	 */
	@Override
	public void setLimit(UnsignedInteger64 pLimit) throws IllegalArgumentException {
		if (pLimit == null)
			throw new IllegalArgumentException();
		// Limit and AmountUsed use UINT64_T, so values up to 18446744073709551615 fit without
		// loss.
		setPropertyValue(CPN_LIMIT, CIMDataType.UINT64_T, pLimit);
	};

	@Override
	public UnsignedInteger64 getLimit() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_LIMIT);
	}

	/**
	 * Methods for the CIM Property: AmountUsed
	 */
	@Override
	public void setAmountUsed(UnsignedInteger64 pAmountUsed)
			throws IllegalArgumentException {
		if (pAmountUsed == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_AMOUNTUSED, CIMDataType.UINT64_T, pAmountUsed);
	};

	@Override
	public UnsignedInteger64 getAmountUsed() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_AMOUNTUSED);
	}

	/**
	 * Methods for the CIM Property: FileSystem
	 */
	@Override
	public void setFileSystem(String pFileSystem) throws IllegalArgumentException {
		if (pFileSystem == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_FILESYSTEM, CIMDataType.STRING_T, pFileSystem);
	}

	@Override
	public String getFileSystem() {
		return (String) mCimInstance.getPropertyValue(CPN_FILESYSTEM);
	}

	// Provider Initializer Method - does nothing for Java clients
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
	}
        
        /**
         * Replaces only the seven non-string properties and CorrelatedIndications with typed
         * values. Scalar string properties pass through untouched. A property that is absent or
         * fails to convert is still listed here, with a null value, so its getter returns null
         * instead of failing on a cast.
         */
        private void typeConversion(CIMInstance pInstance) {
                // Each entry's CIM type must match the cast in its getter. A non-string property
                // added to this class needs an entry here; otherwise instances built through this
                // branch keep it in whatever form the client delivered.
                CIMProperty[] propList = new CIMProperty[] {
                        new CIMProperty<CIMDateTimeAbsolute>(CPN_INDICATIONTIME,CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INDICATIONTIME)),
                        new CIMProperty<UnsignedInteger16>(CPN_PERCEIVEDSEVERITY,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PERCEIVEDSEVERITY)),
                        new CIMProperty<UnsignedInteger32>(CPN_WHICHLIMIT,CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_WHICHLIMIT)),
                        new CIMProperty<UnsignedInteger32>(CPN_RESOURCETYPE,CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_RESOURCETYPE)),
                        new CIMProperty<UnsignedInteger32>(CPN_QUOTATYPE,CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_QUOTATYPE)),
                        new CIMProperty<UnsignedInteger64>(CPN_LIMIT,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_LIMIT)),
                        new CIMProperty<UnsignedInteger64>(CPN_AMOUNTUSED,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_AMOUNTUSED)),
                        new CIMProperty<String[]>(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CORRELATEDINDICATIONS))
        };
        // deriveInstance returns a new instance built from pInstance with the listed properties
        // applied; pInstance itself is not changed.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Rebuild the object path of the instance without key properties and
				// attach it to the derived instance.
                CIMProperty[] keyProps = new CIMProperty[0];
                CIMObjectPath op = pInstance.getObjectPath();                
                // Because keyProps is a zero-length array, the new path keeps op's scheme, host,
                // port, namespace, class name and XML schema name but lists no keys. Code that
                // reads keys from this wrapper's object path therefore finds none.
                CIMObjectPath derivedOP = new CIMObjectPath(
                        op.getScheme(), op.getHost(), op.getPort(), 
                        op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());       
                
                // The path is attached in a second deriveInstance, after the properties have been
                // applied. Only this final instance is stored, so storing tempInst instead would
                // keep the original keyed path.
                setCIMInstance(tempInst.deriveInstance(derivedOP));
        }

        // Returns the property value as a typed object, parsing it from a string if needed;
        // null if the property is missing or cannot be converted.
        private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
                // Starting at null means any route that neither finds a typed value nor parses one
                // ends up returning null.
                CIMDateTimeAbsolute propertyValue = null;
        	CIMProperty property = pInstance.getProperty(pPropName);
        	if (null != property) {
                        // A value that is already typed is returned as is, with no parsing.
                        if (property.getValue() instanceof CIMDateTimeAbsolute) {
        			propertyValue = (CIMDateTimeAbsolute)property.getValue();
                        }
        		else {
        			try {
        				// A value that is neither CIMDateTimeAbsolute nor String makes this cast
        				// throw ClassCastException, which the catch below absorbs.
        				String strValue = (String)property.getValue();
        				propertyValue =  new CIMDateTimeAbsolute(strValue);
        			}
        			catch(Throwable th){
        				th.printStackTrace();
        			}                                
        		}
        	}
        	return propertyValue;        	
        }        
        
        /**
         * Follows the same pattern for 16-bit values. For example, the string "42" becomes an
         * UnsignedInteger16 of 42, while "70000" exceeds 65535, so the constructor throws and the
         * caller receives null.
         */
        private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
                UnsignedInteger16 propertyValue = null;
        	CIMProperty property = pInstance.getProperty(pPropName);
        	if (null != property) {
                        // This test runs before the String cast so that already typed values from
                        // other clients skip the cast and the parse.
                        if (property.getValue() instanceof UnsignedInteger16) {
        			propertyValue = (UnsignedInteger16)property.getValue();
                        }
        		else {
        			try {
        				String strValue = (String)property.getValue();
        				propertyValue =  new UnsignedInteger16(strValue);
        			}
        			catch(Throwable th){
        				th.printStackTrace();
        			}                                
        		}
        	}
        	return propertyValue;        	
        }   
        
        /**
         * Follows the same pattern for 32-bit values. For example, "4294967295" is the largest
         * value accepted, and "4294967296" makes the constructor throw, giving null.
         */
        private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
                UnsignedInteger32 propertyValue = null;
        	CIMProperty property = pInstance.getProperty(pPropName);
        	if (null != property) {
                        if (property.getValue() instanceof UnsignedInteger32) {
        			propertyValue = (UnsignedInteger32)property.getValue();
                        }
        		else {
        			try {
        				String strValue = (String)property.getValue();
        				propertyValue =  new UnsignedInteger32(strValue);
        			}
        			catch(Throwable th){
        				th.printStackTrace();
        			}                                
        		}
        	}
        	return propertyValue;        	
        } 
        
        /**
         * Follows the same pattern for 64-bit values, as used for Limit and AmountUsed. For
         * example, "-1" is below zero and is rejected, so the property is stored as null rather
         * than as a wrapped negative.
         */
        private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
                UnsignedInteger64 propertyValue = null;
        	CIMProperty property = pInstance.getProperty(pPropName);
        	if (null != property) {
                        if (property.getValue() instanceof UnsignedInteger64) {
        			propertyValue = (UnsignedInteger64)property.getValue();
                        }
        		else {
        			try {
        				String strValue = (String)property.getValue();
        				propertyValue =  new UnsignedInteger64(strValue);
        			}
        			catch(Throwable th){
        				th.printStackTrace();
        			}                                
        		}
        	}
        	// The caller passes this straight into a CIMProperty, so a null here becomes a
        	// property whose value is null.
        	return propertyValue;        	
        } 

}
