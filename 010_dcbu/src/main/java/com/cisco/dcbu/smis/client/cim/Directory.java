/*
 * Wraps one CIM directory instance and exposes its properties through typed getters and setters
 * over the inherited instance field. The constructor picks a path by client. For a client whose
 * string form contains "WSManClient", it rebuilds the instance so that the numeric, boolean, date
 * and status-array values, and the six key values, carry proper CIM types, converting from strings
 * where needed. For any other client, the instance is stored as given. Getters then read straight
 * from the stored instance and cast, while setters reject null and pass the name, CIM type and
 * value to the inherited setPropertyValue.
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

/**
 * Class representing a CIM Directory
 *
 */
public class Directory extends CIMBase implements CIM_Directory
{

    /** The CIM class version. */
    private static final String mClassVersion = "2.6.0"; //$NON-NLS-1$

    /** The names of the key properties for this class. */
    private static final String[] mKeys = new String[] { "CSCreationClassName", //$NON-NLS-1$
            "CSName", //$NON-NLS-1$
            "FSCreationClassName", //$NON-NLS-1$
            "FSName", //$NON-NLS-1$
            "CreationClassName", //$NON-NLS-1$
            "Name" //$NON-NLS-1$
    };

    /**
     * Property name constants shared by the accessors and by typeConversion. The first six repeat
     * the key names in mKeys in the same order, and each must match the CIM property name exactly
     * because every lookup is by string.
     */
    private static final String CPN_CSCREATIONCLASSNAME = "CSCreationClassName"; //$NON-NLS-1$
    private static final String CPN_CSNAME = "CSName"; //$NON-NLS-1$
    private static final String CPN_FSCREATIONCLASSNAME = "FSCreationClassName"; //$NON-NLS-1$
    private static final String CPN_FSNAME = "FSName"; //$NON-NLS-1$
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName"; //$NON-NLS-1$
    private static final String CPN_NAME = "Name"; //$NON-NLS-1$
    private static final String CPN_FILESIZE = "FileSize"; //$NON-NLS-1$
    private static final String CPN_CREATIONDATE = "CreationDate"; //$NON-NLS-1$
    private static final String CPN_LASTMODIFIED = "LastModified"; //$NON-NLS-1$
    private static final String CPN_LASTACCESSED = "LastAccessed"; //$NON-NLS-1$
    private static final String CPN_READABLE = "Readable"; //$NON-NLS-1$
    private static final String CPN_WRITEABLE = "Writeable"; //$NON-NLS-1$
    private static final String CPN_EXECUTABLE = "Executable"; //$NON-NLS-1$
    private static final String CPN_COMPRESSIONMETHOD = "CompressionMethod"; //$NON-NLS-1$
    private static final String CPN_ENCRYPTIONMETHOD = "EncryptionMethod"; //$NON-NLS-1$
    private static final String CPN_INUSECOUNT = "InUseCount"; //$NON-NLS-1$
    private static final String CPN_INSTALLDATE = "InstallDate"; //$NON-NLS-1$
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus"; //$NON-NLS-1$
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions"; //$NON-NLS-1$
    private static final String CPN_STATUS = "Status"; //$NON-NLS-1$
    private static final String CPN_HEALTHSTATE = "HealthState"; //$NON-NLS-1$
    private static final String CPN_INSTANCEID = "InstanceID"; //$NON-NLS-1$
    private static final String CPN_CAPTION = "Caption"; //$NON-NLS-1$
    private static final String CPN_DESCRIPTION = "Description"; //$NON-NLS-1$
    private static final String CPN_ELEMENTNAME = "ElementName"; //$NON-NLS-1$

    /**
     * Constructor.
     * @param pWBEMClient
     * @param pCimInstance
     */
    public Directory(WBEMClient pWBEMClient, CIMInstance pCimInstance)
    {
        // The base class is set up first. Both branches below then store an instance through
        // setCIMInstance, so the getters read whichever instance ends up stored.
        super(pWBEMClient, pCimInstance);
        // The client type is detected only by searching its toString text, so a client whose
        // string form lacks this text takes the else branch even if its values arrive as strings.
        if (pWBEMClient.toString().contains("WSManClient")) //$NON-NLS-1$
        {
            typeConversion(pCimInstance);
        }
        else
        {
            // No copy or conversion is made here, so the getters cast the values exactly as this
            // client delivered them.
            setCIMInstance(pCimInstance);
        }
    }

    @Override
    public String getClassVersion()
    {
        // The same fixed constant is returned for every instance.
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames()
    {
        // Returns the shared static array itself, not a copy, so a caller that changes an element
        // changes the key list seen by every Directory.
        return mKeys;
    }

    @Override
    public void setCSCreationClassName(String pCSCreationClassName) throws IllegalArgumentException
    {
        // Each setter rejects null before writing, so a property cannot be cleared through these
        // methods. The inherited setPropertyValue receives the CIM type that matches the Java
        // type, here STRING_T.
        if (pCSCreationClassName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, pCSCreationClassName);
    }

    @Override
    public String getCSCreationClassName()
    {
        // Key getters return the value held in the stored instance. After typeConversion these
        // values come from getStringValue, so a key whose source value was not a String reads as
        // null.
        return (String)this.mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME);
    }

    @Override
    public void setCSName(String pCSName) throws IllegalArgumentException
    {
        if (pCSName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CSNAME, CIMDataType.STRING_T, pCSName);
    }

    @Override
    public String getCSName()
    {
        return (String)this.mCimInstance.getPropertyValue(CPN_CSNAME);
    }

    @Override
    public void setFSCreationClassName(String pFSCreationClassName) throws IllegalArgumentException
    {
        if (pFSCreationClassName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_FSCREATIONCLASSNAME, CIMDataType.STRING_T, pFSCreationClassName);
    }

    @Override
    public String getFSCreationClassName()
    {
        return (String)this.mCimInstance.getPropertyValue(CPN_FSCREATIONCLASSNAME);
    }

    @Override
    public void setFSName(String pFSName) throws IllegalArgumentException
    {
        if (pFSName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_FSNAME, CIMDataType.STRING_T, pFSName);
    }

    @Override
    public String getFSName()
    {
        return (String)this.mCimInstance.getPropertyValue(CPN_FSNAME);
    }

    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if (pCreationClassName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    @Override
    public String getCreationClassName()
    {
        return (String)this.mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    @Override
    public void setName(String pName) throws IllegalArgumentException
    {
        if (pName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    @Override
    public String getName()
    {
        return (String)this.mCimInstance.getPropertyValue(CPN_NAME);
    }

    @Override
    public void setFileSize(UnsignedInteger64 pFileSize) throws IllegalArgumentException
    {
        if (pFileSize == null) throw new IllegalArgumentException();
        // UINT64_T matches UnsignedInteger64, whose range is 0 to 2^64-1. The value and this type
        // tag go to the inherited setter together.
        setPropertyValue(CPN_FILESIZE, CIMDataType.UINT64_T, pFileSize);
    }

    @Override
    public UnsignedInteger64 getFileSize()
    {
        // Getters cast whatever the stored instance holds. A value of another Java type, such as
        // an untyped string left in a numeric property, raises ClassCastException here, which is
        // what the constructor's retyping for WS-Management clients prevents.
        return (UnsignedInteger64)this.mCimInstance.getPropertyValue(CPN_FILESIZE);
    }

    @Override
    public void setCreationDate(CIMDateTime pCreationDate) throws IllegalArgumentException
    {
        if (pCreationDate == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONDATE, CIMDataType.DATETIME_T, pCreationDate);
    }

    @Override
    public CIMDateTime getCreationDate()
    {
        // After typeConversion the stored value is a CIMDateTimeAbsolute, a subclass of
        // CIMDateTime, so this cast holds.
        return (CIMDateTime)this.mCimInstance.getPropertyValue(CPN_CREATIONDATE);
    }

    @Override
    public void setLastModified(CIMDateTime pLastModified) throws IllegalArgumentException
    {
        if (pLastModified == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_LASTMODIFIED, CIMDataType.DATETIME_T, pLastModified);
    }

    @Override
    public CIMDateTime getLastModified()
    {
        return (CIMDateTime)this.mCimInstance.getPropertyValue(CPN_LASTMODIFIED);
    }

    @Override
    public void setLastAccessed(CIMDateTime pLastAccessed) throws IllegalArgumentException
    {
        if (pLastAccessed == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_LASTACCESSED, CIMDataType.DATETIME_T, pLastAccessed);
    }

    @Override
    public CIMDateTime getLastAccessed()
    {
        return (CIMDateTime)this.mCimInstance.getPropertyValue(CPN_LASTACCESSED);
    }

    @Override
    public void setReadable(Boolean pReadable) throws IllegalArgumentException
    {
        if (pReadable == null) throw new IllegalArgumentException();
        // Readable, Writeable and Executable use BOOLEAN_T. After conversion, a source string
        // other than "true" reads back as false through the getter rather than null.
        setPropertyValue(CPN_READABLE, CIMDataType.BOOLEAN_T, pReadable);
    }

    @Override
    public Boolean getReadable()
    {
        return (Boolean)this.mCimInstance.getPropertyValue(CPN_READABLE);
    }

    @Override
    public void setWriteable(Boolean pWriteable) throws IllegalArgumentException
    {
        if (pWriteable == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_WRITEABLE, CIMDataType.BOOLEAN_T, pWriteable);
    }

    @Override
    public Boolean getWriteable()
    {
        return (Boolean)this.mCimInstance.getPropertyValue(CPN_WRITEABLE);
    }

    @Override
    public void setExecutable(Boolean pExecutable) throws IllegalArgumentException
    {
        if (pExecutable == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_EXECUTABLE, CIMDataType.BOOLEAN_T, pExecutable);
    }

    @Override
    public Boolean getExecutable()
    {
        return (Boolean)this.mCimInstance.getPropertyValue(CPN_EXECUTABLE);
    }

    @Override
    public void setCompressionMethod(String pCompressionMethod) throws IllegalArgumentException
    {
        if (pCompressionMethod == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod);
    }

    @Override
    public String getCompressionMethod()
    {
        // Like the other plain string properties, this value passes through conversion untouched,
        // so the cast assumes the source already sent a String.
        return (String)this.mCimInstance.getPropertyValue(CPN_COMPRESSIONMETHOD);
    }

    @Override
    public void setEncryptionMethod(String pEncryptionMethod) throws IllegalArgumentException
    {
        if (pEncryptionMethod == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ENCRYPTIONMETHOD, CIMDataType.STRING_T, pEncryptionMethod);
    }

    @Override
    public String getEncryptionMethod()
    {
        return (String)this.mCimInstance.getPropertyValue(CPN_ENCRYPTIONMETHOD);
    }

    @Override
    public void setInUseCount(UnsignedInteger64 pInUseCount) throws IllegalArgumentException
    {
        if (pInUseCount == null) throw new IllegalArgumentException();
        // InUseCount is another unsigned 64-bit value, and conversion parses it with the same
        // helper as FileSize.
        setPropertyValue(CPN_INUSECOUNT, CIMDataType.UINT64_T, pInUseCount);
    }

    @Override
    public UnsignedInteger64 getInUseCount()
    {
        return (UnsignedInteger64)this.mCimInstance.getPropertyValue(CPN_INUSECOUNT);
    }

    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if (pInstallDate == null) throw new IllegalArgumentException();
        // InstallDate, like the other dates, is filled by getCIMDateTimeAbsoluteValue during
        // conversion, so it reads as null when the source text could not be parsed.
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    @Override
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime)this.mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if (pOperationalStatus == null) throw new IllegalArgumentException();
        // The whole array is stored as one UINT16_ARRAY_T value. An empty array passes the null
        // check and is written as is.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                pOperationalStatus);
    }

    @Override
    public UnsignedInteger16[] getOperationalStatus()
    {
        // Returns the stored array object itself. After conversion, a single string status such as
        // "2" reads as the one-element array [2].
        return (UnsignedInteger16[])this.mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if (pStatusDescriptions == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
                pStatusDescriptions);
    }

    @Override
    public String[] getStatusDescriptions()
    {
        // StatusDescriptions is one of the properties retyped during conversion, so the cast here
        // expects a String array even for WS-Management sources.
        return (String[])this.mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if (pStatus == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    @Override
    public String getStatus()
    {
        return (String)this.mCimInstance.getPropertyValue(CPN_STATUS);
    }

    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if (pHealthState == null) throw new IllegalArgumentException();
        // UINT16_T covers 0 to 65535, the range UnsignedInteger16 itself enforces on construction.
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    @Override
    public UnsignedInteger16 getHealthState()
    {
        // After conversion, an unparsable or out-of-range health state reads as null here rather
        // than raising an error.
        return (UnsignedInteger16)this.mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID()
    {
        return (String)this.mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption()
    {
        return (String)this.mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription()
    {
        return (String)this.mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName()
    {
        // Like the other string getters, this returns null when the property is missing from the
        // stored instance.
        return (String)this.mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Has an empty body, so calling it with any handle leaves this wrapper unchanged.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    /**
     * Rebuilds the instance with typed property and key values, converting
     * values that arrive as strings.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Only the non-string properties and StatusDescriptions are retyped here. String properties
        // such as Caption keep their values from the source instance. Each entry holds null when
        // the source property is missing or cannot be converted, so a bad value shows up as an
        // absent value rather than an exception.
        CIMProperty<?>[] propList = new CIMProperty<?>[] {
                new CIMProperty<UnsignedInteger64>(CPN_FILESIZE, CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance, CPN_FILESIZE)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_CREATIONDATE, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_CREATIONDATE)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_LASTMODIFIED, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTMODIFIED)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_LASTACCESSED, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTACCESSED)),
                new CIMProperty<Boolean>(CPN_READABLE, CIMDataType.BOOLEAN_T,
                        getBooleanValue(pInstance, CPN_READABLE)),
                new CIMProperty<Boolean>(CPN_WRITEABLE, CIMDataType.BOOLEAN_T,
                        getBooleanValue(pInstance, CPN_WRITEABLE)),
                new CIMProperty<Boolean>(CPN_EXECUTABLE, CIMDataType.BOOLEAN_T,
                        getBooleanValue(pInstance, CPN_EXECUTABLE)),
                new CIMProperty<UnsignedInteger64>(CPN_INUSECOUNT, CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance, CPN_INUSECOUNT)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };

        // Derives a new instance from the source that carries the twelve retyped properties above.
        // It is held in tempInst so that the key path can be applied on top of it.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The six key values are re-read as Strings in the same order as mKeys. A key whose source
        // value is missing or not a String becomes a key property with a null value rather than an
        // error.
        CIMProperty<?>[] keyProps = new CIMProperty[] {
                new CIMProperty<String>(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_CSCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_CSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CSNAME)),
                new CIMProperty<String>(CPN_FSCREATIONCLASSNAME, CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_FSCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_FSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_FSNAME)),
                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_CREATIONCLASSNAME)),

                new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)) };

       // Everything but the keys is copied from the source path, so the scheme, host, port,
       // namespace, class name and XML schema name stay the same.
       CIMObjectPath op = pInstance.getObjectPath();
       CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());
        // Order matters here. The path is applied to tempInst, which already holds the converted
        // properties; deriving from pInstance instead would drop those conversions.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns the property's value if it is a String, and null otherwise. A missing property skips
     * the cast, and a value of another type fails the cast, is printed, and leaves null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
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
                // Failures are printed to standard error rather than rethrown, so a bad value
                // never aborts construction through this helper; the caller only sees null.
                th.printStackTrace();
            }
        }
        return propertyValue;

    }

    /**
     * Keeps a value that is already an UnsignedInteger64; otherwise it treats the value as text
     * and parses it, so "4096" becomes 4096. A non-numeric string, or a negative one such as "-1",
     * is rejected by the constructor, printed, and leaves null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger64)
            {
                propertyValue = (UnsignedInteger64)property.getValue();
            }
            else
            {
                try
                {
                    // A value that is neither the target type nor a String throws
                    // ClassCastException here, and the catch turns that into a null result.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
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
     * Follows the same pattern for dates. An existing CIMDateTimeAbsolute is kept, and a string is
     * parsed as CIM datetime text. Any text the constructor rejects gives null, so the property is
     * stored without a value.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // An interval value fails this test and then the String cast, so it also yields null.
            if (property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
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
     * Returns the property as a Boolean. It returns null only when the property is absent or its
     * value is null or neither a Boolean nor a String.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof Boolean)
            {
                propertyValue = (Boolean)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // new Boolean(String) yields true only for "true" in any letter case. Every
                    // other string gives false, not null, e.g. "yes" or "1". A present property
                    // whose value is null gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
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
     * Returns an UnsignedInteger16 array built from a typed array, a string array or a single
     * string. Any other type, or any element that fails to parse, gives null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else
            {
                try
                {
                	// A string array is converted element by element, e.g. {"2","5"} becomes [2,
                	// 5]. If one element fails, the result is null, so {"2","x","3"} yields null.
                	if (property.getValue() instanceof  String[])
                	{
                		String[] strValueArr = (String[])property.getValue();
                		if (strValueArr != null) {
                			// propertyValue is set here, before any element is parsed; a later
                			// failure resets it to null.
                			propertyValue = new UnsignedInteger16[strValueArr.length];
                			for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                				// Each element is parsed separately. A value above 65535, such as
                				// "70000", is out of range for UnsignedInteger16 and throws, which
                				// drops the whole array.
                				propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                			}
                		}
                		
                	}
                	else
                	{
                		// A single string is wrapped as a one-element array, e.g. "2" becomes [2].
                		// A failed parse gives null.
                		String strValue = (String)property.getValue();
                		propertyValue = new UnsignedInteger16[1];
                		propertyValue[0] = new UnsignedInteger16(strValue);
                	}
               }
                catch (Throwable th)
                {
                    th.printStackTrace();
                    propertyValue = null;
                }

            }
        }
        return propertyValue;
    }

    /**
     * The single-value counterpart of the array helper. An UnsignedInteger16 is kept and a string
     * such as "5" becomes 5; anything non-numeric or outside 0 to 65535 gives null after the error
     * is printed.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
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
                catch (Throwable th)
                {
                    th.printStackTrace();
                }

            }
        }
        return propertyValue;
    }

}
