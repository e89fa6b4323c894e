/*
 * Wraps one CIM instance that describes a disk drive view, whose property names start with DD, PP,
 * SE and SI, plus a few common ones such as Caption and InstanceID. Typed getters and setters read
 * and write that instance, which is held in the inherited mCimInstance field. The constructor
 * decides how that instance is first stored. If the client's string form contains "WSManClient",
 * typeConversion first parses the string-valued numeric properties into UnsignedInteger16,
 * UnsignedInteger16[] and UnsignedInteger64 values and rebuilds the object path from the four key
 * properties. Otherwise the instance is stored as given.
 */
package com.cisco.dcbu.smis.client.snia;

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
 * The getters cast whatever the instance holds straight to the declared Java type. A numeric
 * property still carried as a String would make its getter throw ClassCastException, so the
 * conversion in the constructor is what keeps the numeric getters usable for string-valued
 * instances.
 */
public class DiskDriveView extends CIMBase implements SNIA_DiskDriveView
{

    /**
     * Returned unchanged by getClassVersion; nothing else in this class reads it.
     */
    private final static String mClassVersion = "2.13.0";
    /**
     * These four names are the key properties; typeConversion builds the object path keys from
     * exactly these four, so a change here must be matched in the keyProps array there.
     */
    private final static String mKeys[] = { "DDCreationClassName", "DDDeviceID", "DDSystemCreationClassName", "DDSystemName"};
    /**
     * Each constant is the exact property name used in the CIM instance; a getter/setter pair and,
     * for keys and numeric values, typeConversion all look properties up by these strings, so a
     * misspelling silently yields null.
     */
    private static final String CPN_DDCREATIONCLASSNAME = "DDCreationClassName";
	private static final String CPN_DDDEVICEID = "DDDeviceID";
	private static final String CPN_DDLOCATIONINDICATOR = "DDLocationIndicator";
	private static final String CPN_DDNAME = "DDName";
	private static final String CPN_DDOPERATIONALSTATUS = "DDOperationalStatus";
	private static final String CPN_DDSYSTEMCREATIONCLASSNAME = "DDSystemCreationClassName";
	private static final String CPN_DDSYSTEMNAME = "DDSystemName";
	private static final String CPN_PPCREATIONCLASSNAME = "PPCreationClassName";
	private static final String CPN_PPMANUFACTURER = "PPManufacturer";
	private static final String CPN_PPMODEL = "PPModel";
	private static final String CPN_PPPARTNUMBER = "PPPartNumber";
	private static final String CPN_PPSERIALNUMBER = "PPSerialNumber";
	private static final String CPN_PPTAG = "PPTag";
	private static final String CPN_SEBLOCKSIZE = "SEBlockSize";
	private static final String CPN_SECONSUMABLEBLOCKS = "SEConsumableBlocks";
	private static final String CPN_SECREATIONCLASSNAME = "SECreationClassName";
	private static final String CPN_SEDEVICEID = "SEDeviceID";
	private static final String CPN_SEEXTENTSTATUS = "SEExtentStatus";
	private static final String CPN_SENUMBEROFBLOCKS = "SENumberOfBlocks";
	private static final String CPN_SEOPERATIONALSTATUS = "SEOperationalStatus";
	private static final String CPN_SESYSTEMCREATIONCLASSNAME = "SESystemCreationClassName";
	private static final String CPN_SESYSTEMNAME = "SESystemName";
	private static final String CPN_SIBUILDNUMBER = "SIBuildNumber";
	private static final String CPN_SIINSTANCEID = "SIInstanceID";
	private static final String CPN_SIMAJORVERSION = "SIMajorVersion";
	private static final String CPN_SIMANUFACTURER = "SIManufacturer";
	private static final String CPN_SIMINORVERSION = "SIMinorVersion";
	private static final String CPN_SIREVISIONNUMBER = "SIRevisionNumber";
	private static final String CPN_SIVERSIONSTRING = "SIVersionString";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_GENERATION = "Generation";
	private static final String CPN_INSTANCEID = "InstanceID";

	/**
	 * The instance passed in is handed to the superclass first; the branch below then decides
	 * which instance, original or rebuilt, the object finally holds.
	 */
	public DiskDriveView(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        
        // WS-Management clients deliver typed values as strings, so convert them first
        if(pWBEMClient.toString().contains("WSManClient")){
            typeConversion(pCIMInstance);
        }else{
            // On this path the numeric properties are assumed to arrive already typed, so no
            // parsing or object path rebuilding happens.
            setCIMInstance(pCIMInstance);
        }

    }

    public String getClassVersion()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * Every setter follows this pattern: a null argument is rejected with IllegalArgumentException
     * before anything is written, so no property can be cleared through these setters; the value
     * then goes to setPropertyValue with the CIM type tag matching its Java type.
     */
    public void setDDCreationClassName(String pDDCreationClassName) throws IllegalArgumentException
    {
        if( pDDCreationClassName == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_DDCREATIONCLASSNAME, CIMDataType.STRING_T, pDDCreationClassName );
    }

    public String getDDCreationClassName()
	{
		// A missing or null-valued property passes the cast as null, so callers of every getter
		// must allow for a null result.
		return (String)mCimInstance.getPropertyValue( CPN_DDCREATIONCLASSNAME );
	}

	public void setDDDeviceID(String pDDDeviceID) throws IllegalArgumentException
    {
        if( pDDDeviceID == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_DDDEVICEID, CIMDataType.STRING_T, pDDDeviceID );
    }

    public String getDDDeviceID()
	{
		return (String)mCimInstance.getPropertyValue( CPN_DDDEVICEID );
	}

	public void setDDLocationIndicator(UnsignedInteger16 pDDLocationIndicator) throws IllegalArgumentException
    {
        if( pDDLocationIndicator == null ) throw new IllegalArgumentException();
        
        // UINT16_T must agree with the UnsignedInteger16 argument; the numeric setters pair
        // UnsignedInteger16 with UINT16_T and UnsignedInteger64 with UINT64_T.
        setPropertyValue( CPN_DDLOCATIONINDICATOR, CIMDataType.UINT16_T, pDDLocationIndicator );
    }

    public UnsignedInteger16 getDDLocationIndicator()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_DDLOCATIONINDICATOR );
	}

	public void setDDName(String pDDName) throws IllegalArgumentException
    {
        if( pDDName == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_DDNAME, CIMDataType.STRING_T, pDDName );
    }

    public String getDDName()
	{
		return (String)mCimInstance.getPropertyValue( CPN_DDNAME );
	}

	public void setDDOperationalStatus(UnsignedInteger16[] pDDOperationalStatus) throws IllegalArgumentException
    {
        if( pDDOperationalStatus == null ) throw new IllegalArgumentException();
        
        // Only the array reference is checked, so an empty array is accepted and stored as an
        // empty status list.
        setPropertyValue( CPN_DDOPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pDDOperationalStatus );
    }

    public UnsignedInteger16[] getDDOperationalStatus()
	{
		// For an instance that went through typeConversion this is always an array, even when the
		// source supplied a single status value, because a lone string is wrapped into a
		// one-element array there.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_DDOPERATIONALSTATUS );
	}

	public void setDDSystemCreationClassName(String pDDSystemCreationClassName) throws IllegalArgumentException
    {
        if( pDDSystemCreationClassName == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_DDSYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pDDSystemCreationClassName );
    }

    public String getDDSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue( CPN_DDSYSTEMCREATIONCLASSNAME );
	}

	public void setDDSystemName(String pDDSystemName) throws IllegalArgumentException
    {
        if( pDDSystemName == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_DDSYSTEMNAME, CIMDataType.STRING_T, pDDSystemName );
    }

    public String getDDSystemName()
	{
		return (String)mCimInstance.getPropertyValue( CPN_DDSYSTEMNAME );
	}

	public void setPPCreationClassName(String pPPCreationClassName) throws IllegalArgumentException
    {
        if( pPPCreationClassName == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_PPCREATIONCLASSNAME, CIMDataType.STRING_T, pPPCreationClassName );
    }

    public String getPPCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue( CPN_PPCREATIONCLASSNAME );
	}

	public void setPPManufacturer(String pPPManufacturer) throws IllegalArgumentException
    {
        if( pPPManufacturer == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_PPMANUFACTURER, CIMDataType.STRING_T, pPPManufacturer );
    }

    public String getPPManufacturer()
	{
		return (String)mCimInstance.getPropertyValue( CPN_PPMANUFACTURER );
	}

	public void setPPModel(String pPPModel) throws IllegalArgumentException
    {
        if( pPPModel == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_PPMODEL, CIMDataType.STRING_T, pPPModel );
    }

    public String getPPModel()
	{
		return (String)mCimInstance.getPropertyValue( CPN_PPMODEL );
	}

	public void setPPPartNumber(String pPPPartNumber) throws IllegalArgumentException
    {
        if( pPPPartNumber == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_PPPARTNUMBER, CIMDataType.STRING_T, pPPPartNumber );
    }

    public String getPPPartNumber()
	{
		return (String)mCimInstance.getPropertyValue( CPN_PPPARTNUMBER );
	}

	public void setPPSerialNumber(String pPPSerialNumber) throws IllegalArgumentException
    {
        if( pPPSerialNumber == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_PPSERIALNUMBER, CIMDataType.STRING_T, pPPSerialNumber );
    }

    public String getPPSerialNumber()
	{
		return (String)mCimInstance.getPropertyValue( CPN_PPSERIALNUMBER );
	}

	public void setPPTag(String pPPTag) throws IllegalArgumentException
    {
        if( pPPTag == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_PPTAG, CIMDataType.STRING_T, pPPTag );
    }

    public String getPPTag()
	{
		return (String)mCimInstance.getPropertyValue( CPN_PPTAG );
	}

	public void setSEBlockSize(UnsignedInteger64 pSEBlockSize) throws IllegalArgumentException
    {
        if( pSEBlockSize == null ) throw new IllegalArgumentException();
        
        // Block size, consumable blocks, number of blocks and Generation are the four properties
        // stored as UINT64_T; the getters cast them back to UnsignedInteger64.
        setPropertyValue( CPN_SEBLOCKSIZE, CIMDataType.UINT64_T, pSEBlockSize );
    }

    public UnsignedInteger64 getSEBlockSize()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_SEBLOCKSIZE );
	}

	public void setSEConsumableBlocks(UnsignedInteger64 pSEConsumableBlocks) throws IllegalArgumentException
    {
        if( pSEConsumableBlocks == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_SECONSUMABLEBLOCKS, CIMDataType.UINT64_T, pSEConsumableBlocks );
    }

    public UnsignedInteger64 getSEConsumableBlocks()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_SECONSUMABLEBLOCKS );
	}

	public void setSECreationClassName(String pSECreationClassName) throws IllegalArgumentException
    {
        if( pSECreationClassName == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_SECREATIONCLASSNAME, CIMDataType.STRING_T, pSECreationClassName );
    }

    public String getSECreationClassName()
	{
		return (String)mCimInstance.getPropertyValue( CPN_SECREATIONCLASSNAME );
	}

	public void setSEDeviceID(String pSEDeviceID) throws IllegalArgumentException
    {
        if( pSEDeviceID == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_SEDEVICEID, CIMDataType.STRING_T, pSEDeviceID );
    }

    public String getSEDeviceID()
	{
		return (String)mCimInstance.getPropertyValue( CPN_SEDEVICEID );
	}

	public void setSEExtentStatus(UnsignedInteger16[] pSEExtentStatus) throws IllegalArgumentException
    {
        if( pSEExtentStatus == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_SEEXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, pSEExtentStatus );
    }

    public UnsignedInteger16[] getSEExtentStatus()
	{
		// Like the other status arrays, a value that failed to parse during conversion comes back
		// here as null rather than as a partial array.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_SEEXTENTSTATUS );
	}

	public void setSENumberOfBlocks(UnsignedInteger64 pSENumberOfBlocks) throws IllegalArgumentException
    {
        if( pSENumberOfBlocks == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_SENUMBEROFBLOCKS, CIMDataType.UINT64_T, pSENumberOfBlocks );
    }

    public UnsignedInteger64 getSENumberOfBlocks()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_SENUMBEROFBLOCKS );
	}

	public void setSEOperationalStatus(UnsignedInteger16[] pSEOperationalStatus) throws IllegalArgumentException
    {
        if( pSEOperationalStatus == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_SEOPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pSEOperationalStatus );
    }

    public UnsignedInteger16[] getSEOperationalStatus()
	{
		// Reads the same UINT16_ARRAY_T form that setSEOperationalStatus writes, so a value set
		// here can be read back with this cast.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_SEOPERATIONALSTATUS );
	}

	public void setSESystemCreationClassName(String pSESystemCreationClassName) throws IllegalArgumentException
    {
        if( pSESystemCreationClassName == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_SESYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSESystemCreationClassName );
    }

    public String getSESystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue( CPN_SESYSTEMCREATIONCLASSNAME );
	}

	public void setSESystemName(String pSESystemName) throws IllegalArgumentException
    {
        if( pSESystemName == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_SESYSTEMNAME, CIMDataType.STRING_T, pSESystemName );
    }

    public String getSESystemName()
	{
		return (String)mCimInstance.getPropertyValue( CPN_SESYSTEMNAME );
	}

	public void setSIBuildNumber(UnsignedInteger16 pSIBuildNumber) throws IllegalArgumentException
    {
        if( pSIBuildNumber == null ) throw new IllegalArgumentException();
        
        // The four SI version numbers (build, major, minor, revision) are each a single UINT16_T
        // value, limited to 0 through 65535 by UnsignedInteger16.
        setPropertyValue( CPN_SIBUILDNUMBER, CIMDataType.UINT16_T, pSIBuildNumber );
    }

    public UnsignedInteger16 getSIBuildNumber()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_SIBUILDNUMBER );
	}

	public void setSIInstanceID(String pSIInstanceID) throws IllegalArgumentException
    {
        if( pSIInstanceID == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_SIINSTANCEID, CIMDataType.STRING_T, pSIInstanceID );
    }

    public String getSIInstanceID()
	{
		return (String)mCimInstance.getPropertyValue( CPN_SIINSTANCEID );
	}

	public void setSIMajorVersion(UnsignedInteger16 pSIMajorVersion) throws IllegalArgumentException
    {
        if( pSIMajorVersion == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_SIMAJORVERSION, CIMDataType.UINT16_T, pSIMajorVersion );
    }

    public UnsignedInteger16 getSIMajorVersion()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_SIMAJORVERSION );
	}

	public void setSIManufacturer(String pSIManufacturer) throws IllegalArgumentException
    {
        if( pSIManufacturer == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_SIMANUFACTURER, CIMDataType.STRING_T, pSIManufacturer );
    }

    public String getSIManufacturer()
	{
		return (String)mCimInstance.getPropertyValue( CPN_SIMANUFACTURER );
	}

	public void setSIMinorVersion(UnsignedInteger16 pSIMinorVersion) throws IllegalArgumentException
    {
        if( pSIMinorVersion == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_SIMINORVERSION, CIMDataType.UINT16_T, pSIMinorVersion );
    }

    public UnsignedInteger16 getSIMinorVersion()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_SIMINORVERSION );
	}

	public void setSIRevisionNumber(UnsignedInteger16 pSIRevisionNumber) throws IllegalArgumentException
    {
        if( pSIRevisionNumber == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_SIREVISIONNUMBER, CIMDataType.UINT16_T, pSIRevisionNumber );
    }

    public UnsignedInteger16 getSIRevisionNumber()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_SIREVISIONNUMBER );
	}

	public void setSIVersionString(String pSIVersionString) throws IllegalArgumentException
    {
        if( pSIVersionString == null ) throw new IllegalArgumentException();
        
        // The version text is a separate string property; nothing in this class derives it from
        // the four numeric version fields or checks that they agree.
        setPropertyValue( CPN_SIVERSIONSTRING, CIMDataType.STRING_T, pSIVersionString );
    }

    public String getSIVersionString()
	{
		return (String)mCimInstance.getPropertyValue( CPN_SIVERSIONSTRING );
	}

	public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if( pCaption == null ) throw new IllegalArgumentException();
        
        // Caption, Description, ElementName and InstanceID are plain string properties and are not
        // touched by typeConversion, so they keep whatever the client delivered.
        setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
    }

    public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue( CPN_CAPTION );
	}

	public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if( pDescription == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
    }

    public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue( CPN_DESCRIPTION );
	}

	public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if( pElementName == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
    }

    public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
	}

	public void setGeneration(UnsignedInteger64 pGeneration) throws IllegalArgumentException
    {
        if( pGeneration == null ) throw new IllegalArgumentException();
        
        // Generation is one of the numeric properties typeConversion reparses, so after conversion
        // this value is an UnsignedInteger64 or null.
        setPropertyValue( CPN_GENERATION, CIMDataType.UINT64_T, pGeneration );
    }

    public UnsignedInteger64 getGeneration()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_GENERATION );
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if( pInstanceID == null ) throw new IllegalArgumentException();
        
        setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
    }

    public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue( CPN_INSTANCEID );
	}

	/**
	 * The body is empty, so the provider handle is ignored and calling this has no effect on the
	 * held instance.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
    
    // Rebuilds the instance with properly typed numeric properties and key properties in its object path
    private void typeConversion(CIMInstance pInstance){
    	
        // Each entry pairs a numeric property with its CIM type and the value parsed from the
        // source instance; a value is null when the property is missing or its text cannot be
        // parsed, and the typed property is still built with that null value.
        CIMProperty<?>[] propList = {
                new CIMProperty<UnsignedInteger16>(CPN_DDLOCATIONINDICATOR, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DDLOCATIONINDICATOR)),
                new CIMProperty<UnsignedInteger16[]>(CPN_DDOPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_DDOPERATIONALSTATUS)),
                new CIMProperty<UnsignedInteger64>(CPN_SEBLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SEBLOCKSIZE)),
                new CIMProperty<UnsignedInteger64>(CPN_SECONSUMABLEBLOCKS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SECONSUMABLEBLOCKS)),
                new CIMProperty<UnsignedInteger16[]>(CPN_SEEXTENTSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SEEXTENTSTATUS)),
                new CIMProperty<UnsignedInteger64>(CPN_SENUMBEROFBLOCKS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SENUMBEROFBLOCKS)),
                new CIMProperty<UnsignedInteger16[]>(CPN_SEOPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SEOPERATIONALSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_SIBUILDNUMBER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SIBUILDNUMBER)),
                new CIMProperty<UnsignedInteger16>(CPN_SIMAJORVERSION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SIMAJORVERSION)),
                new CIMProperty<UnsignedInteger16>(CPN_SIMINORVERSION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SIMINORVERSION)),
                new CIMProperty<UnsignedInteger16>(CPN_SIREVISIONNUMBER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SIREVISIONNUMBER)),
                new CIMProperty<UnsignedInteger64>(CPN_GENERATION, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_GENERATION)),
        };
        // deriveInstance returns a new instance carrying these typed values, while pInstance
        // itself is left unmodified; string properties outside this list keep their original
        // values.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The key values are read as strings; a missing key contributes a null-valued key property
        // rather than being left out of the path.
        CIMProperty<?>[] keyProps = {
                new CIMProperty<String>(CPN_DDCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DDCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_DDDEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DDDEVICEID)),
                new CIMProperty<String>(CPN_DDSYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DDSYSTEMCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_DDSYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DDSYSTEMNAME)),
        };

        // The old path supplies everything except the keys, so the rebuilt path keeps the same
        // scheme, host, port, namespace, class name and XML schema name.
        CIMObjectPath op = pInstance.getObjectPath();
        // The keys passed here replace whatever keys the original path carried, so the new path's
        // keys are exactly the four built above.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());        
        // Only this doubly derived instance is stored; the instance the constructor received is
        // not kept on this path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns null when the property is absent or its value is not a String; a failed cast is
     * caught, its stack trace printed, and the null result returned instead of an exception.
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
     * A value already typed as UnsignedInteger16 is returned as is; any other value is treated as
     * text and parsed. For example "70000" exceeds 65535, the constructor throws, the error is
     * printed, and null is returned.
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
     * Handles three shapes: an UnsignedInteger16[] is returned unchanged, a String[] is parsed
     * element by element, and any other value is cast to String and parsed as a single number.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    if(property.getValue() instanceof String[]){
                        String[] strValueArr = (String[])property.getValue();
                        if(strValueArr != null){
                            // If an element fails, the exception leaves the loop and the result is
                            // null. For example, {"2", "x", "3"} yields null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx = 0; ndx < propertyValue.length; ndx++){
                                // Each element is parsed independently, so {"2", "3"} becomes the
                                // array {2, 3} with the same length and order.
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else{
                        // a single value is wrapped into a one-element array
                        String strValue = (String)property.getValue();
                        // For example a lone "2" becomes {2}, which keeps the result type
                        // consistent for the array getters.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // Without this reset, an array the loop filled only partly, with null in the
                    // unparsed slots, would be returned; clearing it makes any parse failure yield
                    // null.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Same flow as the 16-bit version, but UnsignedInteger64 accepts 0 through 2^64-1; text such
     * as "-1" fails to parse, the error is printed, and the property ends up null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger64) {
                // An already typed value is kept as the same object, so instances that arrive
                // typed pass through conversion without being reparsed.
                propertyValue = (UnsignedInteger64) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // Text beyond the range of a signed long, but within 64 unsigned bits, is
                    // still valid here because UnsignedInteger64 parses the full unsigned range.
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } 
        return propertyValue;
    }
    
    
}
