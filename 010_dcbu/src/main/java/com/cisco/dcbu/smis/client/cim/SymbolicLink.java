/*
 * Wraps one CIM instance of a symbolic-link file element and exposes each of its properties as a
 * typed get and set pair keyed by the CPN_ name constants. Getters read the value held in the
 * inherited mCimInstance and cast it. Setters reject null, then pass the name, a CIM data type and
 * the value to the inherited setPropertyValue. The constructor picks a path by client: for a
 * client whose toString mentions WSManClient, typeConversion rebuilds the instance with typed
 * values and a fresh object path before handing it to setCIMInstance; otherwise the instance is
 * passed on as received. Private helpers accept either an already typed value or its string form
 * and return the Java type the getters cast to.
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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class SymbolicLink extends CIMBase implements CIM_SymbolicLink
{
    /**
     * Returned unchanged by getClassVersion.
     */
    private static final String mClassVersion = "2.6.0";

    /**
     * These property names serve both to read values from the wrapped instance and to build typed
     * properties in typeConversion. Lookups go by name, so each must match the property name on
     * incoming instances exactly.
     */
    private static final String CPN_TARGETFILE = "TargetFile";
    private static final String CPN_CSCREATIONCLASSNAME = "CSCreationClassName";
    private static final String CPN_CSNAME = "CSName";
    private static final String CPN_FSCREATIONCLASSNAME = "FSCreationClassName";
    private static final String CPN_FSNAME = "FSName";
    /**
     * CreationClassName and Name, together with the CS and FS pairs above, are the six names
     * listed in mKeys.
     */
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_FILESIZE = "FileSize";
    private static final String CPN_CREATIONDATE = "CreationDate";
    private static final String CPN_LASTMODIFIED = "LastModified";
    private static final String CPN_LASTACCESSED = "LastAccessed";
    private static final String CPN_READABLE = "Readable";
    private static final String CPN_WRITEABLE = "Writeable";
    private static final String CPN_EXECUTABLE = "Executable";
    private static final String CPN_COMPRESSIONMETHOD = "CompressionMethod";
    private static final String CPN_ENCRYPTIONMETHOD = "EncryptionMethod";
    private static final String CPN_INUSECOUNT = "InUseCount";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * Key names reported by getKeyPropertyNames. typeConversion builds keyProps from these same
     * six names in the same order, so adding or removing a key means changing both places.
     */
    private static final String[] mKeys = new String[] {
        CPN_CSCREATIONCLASSNAME,
        CPN_CSNAME,
        CPN_FSCREATIONCLASSNAME,
        CPN_FSNAME,
        CPN_CREATIONCLASSNAME,
        CPN_NAME,
    };

    public SymbolicLink( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
    {
        // The superclass receives the instance first. The branch below then decides which form of
        // it reaches setCIMInstance.
        super(pWBEMClient, pCIMInstance);
        // The client kind is detected only from the text of its toString result. A WS-Man client
        // whose toString lacks the substring WSManClient takes the else branch and keeps its
        // untyped string values.
        if (pWBEMClient.toString().contains("WSManClient")) {
        	// WS-Man instances may carry scalar and array values as strings, which the typed casts
        	// in the getters below would reject, so they are converted first.
        	typeConversion(pCIMInstance);
        } else {
        	// Instances from other clients are stored as received, with no parsing and no rebuild
        	// of the object path.
        	setCIMInstance( pCIMInstance);
        }
    }

    @Override
    public String getClassVersion() {
        return( mClassVersion);
    }

    @Override
    public String[] getKeyPropertyNames() {
        // Returns the static array itself, not a copy, on every call.
        return( mKeys);
    }

    @Override
    public void setTargetFile( String pTargetFile) throws IllegalArgumentException {
        // Every setter follows this pattern: null is rejected with IllegalArgumentException before
        // anything is written, so no property can be cleared through these setters. The
        // CIMDataType passed always matches the cast in the paired getter.
        if( null == pTargetFile) throw new IllegalArgumentException();
        setPropertyValue( CPN_TARGETFILE, CIMDataType.STRING_T, pTargetFile);
    }

    @Override
    public String getTargetFile() {
        // Every getter reads mCimInstance on each call and casts the result. A value held under a
        // different Java type throws ClassCastException at the cast.
        return( (String)mCimInstance.getPropertyValue( CPN_TARGETFILE));
    }

    @Override
    public void setCSCreationClassName( String pCSCreationClassName) throws IllegalArgumentException {
        if( null == pCSCreationClassName) throw new IllegalArgumentException();
        setPropertyValue( CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, pCSCreationClassName);
    }

    @Override
    public String getCSCreationClassName() {
        return( (String)mCimInstance.getPropertyValue( CPN_CSCREATIONCLASSNAME));
    }

    @Override
    public void setCSName( String pCSName) throws IllegalArgumentException {
        if( null == pCSName) throw new IllegalArgumentException();
        setPropertyValue( CPN_CSNAME, CIMDataType.STRING_T, pCSName);
    }

    @Override
    public String getCSName() {
        return( (String)mCimInstance.getPropertyValue( CPN_CSNAME));
    }

    @Override
    public void setFSCreationClassName( String pFSCreationClassName) throws IllegalArgumentException {
        if( null == pFSCreationClassName) throw new IllegalArgumentException();
        setPropertyValue( CPN_FSCREATIONCLASSNAME, CIMDataType.STRING_T, pFSCreationClassName);
    }

    @Override
    public String getFSCreationClassName() {
        return( (String)mCimInstance.getPropertyValue( CPN_FSCREATIONCLASSNAME));
    }

    @Override
    public void setFSName( String pFSName) throws IllegalArgumentException {
        if( null == pFSName) throw new IllegalArgumentException();
        setPropertyValue( CPN_FSNAME, CIMDataType.STRING_T, pFSName);
    }

    @Override
    public String getFSName() {
        return( (String)mCimInstance.getPropertyValue( CPN_FSNAME));
    }

    @Override
    public void setCreationClassName( String pCreationClassName) throws IllegalArgumentException {
        if( null == pCreationClassName) throw new IllegalArgumentException();
        setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    @Override
    public String getCreationClassName() {
        return( (String)mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME));
    }

    @Override
    public void setName( String pName) throws IllegalArgumentException {
        if( null == pName) throw new IllegalArgumentException();
        setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName);
    }

    @Override
    public String getName() {
        return( (String)mCimInstance.getPropertyValue( CPN_NAME));
    }

    @Override
    public void setFileSize( UnsignedInteger64 pFileSize) throws IllegalArgumentException {
        if( null == pFileSize) throw new IllegalArgumentException();
        // UINT64_T pairs with the UnsignedInteger64 cast in getFileSize and with the type
        // typeConversion builds for FileSize.
        setPropertyValue( CPN_FILESIZE, CIMDataType.UINT64_T, pFileSize);
    }

    @Override
    public UnsignedInteger64 getFileSize() {
        return( (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_FILESIZE));
    }

    @Override
    public void setCreationDate( CIMDateTime pCreationDate) throws IllegalArgumentException {
        if( null == pCreationDate) throw new IllegalArgumentException();
        // Any CIMDateTime is accepted here, while typeConversion produces only
        // CIMDateTimeAbsolute. Both satisfy the CIMDateTime cast in the getters.
        setPropertyValue( CPN_CREATIONDATE, CIMDataType.DATETIME_T, pCreationDate);
    }

    @Override
    public CIMDateTime getCreationDate() {
        // CIMDateTimeAbsolute values from the WS-Man path pass this cast because that class is a
        // CIMDateTime.
        return( (CIMDateTime)mCimInstance.getPropertyValue( CPN_CREATIONDATE));
    }

    @Override
    public void setLastModified( CIMDateTime pLastModified) throws IllegalArgumentException {
        if( null == pLastModified) throw new IllegalArgumentException();
        setPropertyValue( CPN_LASTMODIFIED, CIMDataType.DATETIME_T, pLastModified);
    }

    @Override
    public CIMDateTime getLastModified() {
        return( (CIMDateTime)mCimInstance.getPropertyValue( CPN_LASTMODIFIED));
    }

    @Override
    public void setLastAccessed( CIMDateTime pLastAccessed) throws IllegalArgumentException {
        if( null == pLastAccessed) throw new IllegalArgumentException();
        setPropertyValue( CPN_LASTACCESSED, CIMDataType.DATETIME_T, pLastAccessed);
    }

    @Override
    public CIMDateTime getLastAccessed() {
        return( (CIMDateTime)mCimInstance.getPropertyValue( CPN_LASTACCESSED));
    }

    @Override
    public void setReadable( Boolean pReadable) throws IllegalArgumentException {
        if( null == pReadable) throw new IllegalArgumentException();
        setPropertyValue( CPN_READABLE, CIMDataType.BOOLEAN_T, pReadable);
    }

    @Override
    public Boolean getReadable() {
        // After WS-Man conversion, a stored string other than true in some letter case reads back
        // here as FALSE, not as null.
        return( (Boolean)mCimInstance.getPropertyValue( CPN_READABLE));
    }

    @Override
    public void setWriteable( Boolean pWriteable) throws IllegalArgumentException {
        if( null == pWriteable) throw new IllegalArgumentException();
        setPropertyValue( CPN_WRITEABLE, CIMDataType.BOOLEAN_T, pWriteable);
    }

    @Override
    public Boolean getWriteable() {
        return( (Boolean)mCimInstance.getPropertyValue( CPN_WRITEABLE));
    }

    @Override
    public void setExecutable( Boolean pExecutable) throws IllegalArgumentException {
        if( null == pExecutable) throw new IllegalArgumentException();
        setPropertyValue( CPN_EXECUTABLE, CIMDataType.BOOLEAN_T, pExecutable);
    }

    @Override
    public Boolean getExecutable() {
        return( (Boolean)mCimInstance.getPropertyValue( CPN_EXECUTABLE));
    }

    @Override
    public void setCompressionMethod( String pCompressionMethod) throws IllegalArgumentException {
        if( null == pCompressionMethod) throw new IllegalArgumentException();
        setPropertyValue( CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod);
    }

    @Override
    public String getCompressionMethod() {
        return( (String)mCimInstance.getPropertyValue( CPN_COMPRESSIONMETHOD));
    }

    @Override
    public void setEncryptionMethod( String pEncryptionMethod) throws IllegalArgumentException {
        if( null == pEncryptionMethod) throw new IllegalArgumentException();
        setPropertyValue( CPN_ENCRYPTIONMETHOD, CIMDataType.STRING_T, pEncryptionMethod);
    }

    @Override
    public String getEncryptionMethod() {
        return( (String)mCimInstance.getPropertyValue( CPN_ENCRYPTIONMETHOD));
    }

    @Override
    public void setInUseCount( UnsignedInteger64 pInUseCount) throws IllegalArgumentException {
        if( null == pInUseCount) throw new IllegalArgumentException();
        // InUseCount uses the same unsigned 64-bit type and conversion helper as FileSize.
        setPropertyValue( CPN_INUSECOUNT, CIMDataType.UINT64_T, pInUseCount);
    }

    @Override
    public UnsignedInteger64 getInUseCount() {
        return( (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_INUSECOUNT));
    }

    @Override
    public void setInstallDate( CIMDateTime pInstallDate) throws IllegalArgumentException {
        if( null == pInstallDate) throw new IllegalArgumentException();
        setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    @Override
    public CIMDateTime getInstallDate() {
        return( (CIMDateTime)mCimInstance.getPropertyValue( CPN_INSTALLDATE));
    }

    @Override
    public void setOperationalStatus( UnsignedInteger16 [] pOperationalStatus) throws IllegalArgumentException {
        if( null == pOperationalStatus) throw new IllegalArgumentException();
        // The whole array is stored as one property value. An empty array is not null, so it is
        // accepted.
        setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    @Override
    public UnsignedInteger16 [] getOperationalStatus() {
        // After WS-Man conversion, an OperationalStatus that arrived as a single string reads back
        // as a one-element array.
        return( (UnsignedInteger16 [])mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS));
    }

    @Override
    public void setStatusDescriptions( String [] pStatusDescriptions) throws IllegalArgumentException {
        if( null == pStatusDescriptions) throw new IllegalArgumentException();
        // On the WS-Man path this value comes from getStringArrValue, the only array helper
        // typeConversion calls that is not defined in this class.
        setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    @Override
    public String [] getStatusDescriptions() {
        return( (String [])mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS));
    }

    @Override
    public void setStatus( String pStatus) throws IllegalArgumentException {
        if( null == pStatus) throw new IllegalArgumentException();
        setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    @Override
    public String getStatus() {
        return( (String)mCimInstance.getPropertyValue( CPN_STATUS));
    }

    @Override
    public void setHealthState( UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if( null == pHealthState) throw new IllegalArgumentException();
        // Scalar UINT16_T, unlike the UINT16 array type used for OperationalStatus.
        setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    @Override
    public UnsignedInteger16 getHealthState() {
        return( (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_HEALTHSTATE));
    }

    @Override
    public void setInstanceID( String pInstanceID) throws IllegalArgumentException {
        if( null == pInstanceID) throw new IllegalArgumentException();
        setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID() {
        return( (String)mCimInstance.getPropertyValue( CPN_INSTANCEID));
    }

    @Override
    public void setCaption( String pCaption) throws IllegalArgumentException {
        if( null == pCaption) throw new IllegalArgumentException();
        setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption() {
        return( (String)mCimInstance.getPropertyValue( CPN_CAPTION));
    }

    @Override
    public void setDescription( String pDescription) throws IllegalArgumentException {
        if( null == pDescription) throw new IllegalArgumentException();
        setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription() {
        return( (String)mCimInstance.getPropertyValue( CPN_DESCRIPTION));
    }

    @Override
    public void setElementName( String pElementName) throws IllegalArgumentException {
        if( null == pElementName) throw new IllegalArgumentException();
        setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName() {
        return( (String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME));
    }

    /**
     * Does nothing and ignores pHandle; all setup happens in the constructor.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
    
	/**
	 * Rebuilds the instance in two steps. First the non-key properties are swapped for typed
	 * values, then the object path is rebuilt with the six key properties as string keys. Each
	 * helper returns null for a missing or unparsable value, so a bad field leaves that property
	 * null instead of failing construction. TargetFile, CompressionMethod, EncryptionMethod and
	 * the other scalar string properties are not touched.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// convert string-valued properties from a WS-Man client into typed CIM values
		CIMProperty<?>[] propList = {new CIMProperty<Object>(CPN_FILESIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_FILESIZE)),
				new CIMProperty<Object>(CPN_CREATIONDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_CREATIONDATE)),
				new CIMProperty<Object>(CPN_LASTMODIFIED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTMODIFIED)),
				new CIMProperty<Object>(CPN_LASTACCESSED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTACCESSED)),
				new CIMProperty<Object>(CPN_READABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_READABLE)),
				new CIMProperty<Object>(CPN_WRITEABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_WRITEABLE)),
				new CIMProperty<Object>(CPN_EXECUTABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_EXECUTABLE)),
				new CIMProperty<Object>(CPN_INUSECOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_INUSECOUNT)),
				new CIMProperty<Object>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<Object>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<Object>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
				};
		
		// CIMInstance values are immutable, so this returns a new instance and pInstance stays as
		// given. Its object path still carries whatever keys it arrived with.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Key values come from pInstance's properties, not from the keys of its object path. A key
		// property that is missing or not a String yields a key whose value is null.
		CIMProperty<?>[] keyProps = {new CIMProperty<Object>(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CSCREATIONCLASSNAME)),
									new CIMProperty<Object>(CPN_CSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CSNAME)),
									new CIMProperty<Object>(CPN_FSCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_FSCREATIONCLASSNAME)),
									new CIMProperty<Object>(CPN_FSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_FSNAME)),
									new CIMProperty<Object>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
									new CIMProperty<Object>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
									};
		
		// create CIMObjectPath
		CIMObjectPath op = pInstance.getObjectPath();
		// Copies scheme, host, port, namespace, class name and XML schema name from the original
		// path and replaces only the key list.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// The new path is applied to tempInst rather than pInstance so the typed values from the
		// first step survive; deriving from pInstance would bring back the string values.
		CIMInstance derivedInst = tempInst.deriveInstance(derivedOP);
		
		// The converted instance is what gets stored, not pInstance.
		setCIMInstance(derivedInst);
	}

	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property) {
			try {
				// A non-String value makes this cast throw ClassCastException, which is caught and
				// printed, leaving null. A null value casts to null without error.
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property) {
			// Typed values pass straight through. instanceof is false for a null value, so that
			// case falls into the string branch.
			if ( property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64)property.getValue();
			} else {
				try {
					// The cast fails for any value that is neither UnsignedInteger64 nor String.
					// For example "1024" parses to 1024, while "-1" or "abc" cannot form an
					// unsigned 64-bit value, and the caught throwable leaves null.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					// The stack trace goes to standard error. propertyValue was never assigned, so
					// null is returned.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property) {
			// An already typed absolute date passes through. Any other CIMDateTime, and any value
			// that is not a String, fails the cast below and gives null.
			if ( property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// The string must be in a form the CIMDateTimeAbsolute constructor can parse.
					// Text it cannot parse throws, and the catch leaves null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Unlike the other helpers, a string value never fails here. Only "true" in any letter case
	 * gives TRUE, so "yes" or "1" give FALSE. Null comes back when the property is absent, holds a
	 * null value, or is neither Boolean nor String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property) {
			if ( property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			} else {
				try {
					// A value of some other type, such as an Integer, fails this cast and is
					// caught, giving null.
					String strValue = (String)property.getValue();
					// The guard keeps a null value as null instead of letting the Boolean
					// constructor turn it into FALSE.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property) {
			// Arrays that are already typed pass through unchanged, without copying.
			if ( property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try {
					if ( property.getValue() instanceof String[]) {
						// array
						String[] strValueArr = (String[])property.getValue();
						if (null != strValueArr) {
							// Each string is parsed in order into a result of the same length. For
							// example {"2","5"} becomes [2, 5], and an empty array gives an empty
							// result, not null.
							UnsignedInteger16[] parsedArr = new UnsignedInteger16[strValueArr.length];
							
							for (int ndx=0; ndx < parsedArr.length; ndx++){
								// One element that is not numeric or lies outside 0 to 65535, such
								// as "x" or "70000", throws here and discards the whole array.
								parsedArr[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
							propertyValue = parsedArr;
						}
					} else {
						String strValue = (String)property.getValue();
						// A lone string is wrapped into a one-element array, so "2" becomes [2]. A
						// value of any other type fails the cast and is caught.
						propertyValue = new UnsignedInteger16[] { new UnsignedInteger16(strValue) };
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Any failure yields null for the whole property, never a partly filled array.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property) {
			if ( property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// For example "5" gives 5, while "65536" is above the unsigned 16-bit limit of
					// 65535 and the caught throwable leaves null.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
