/*
 * Wraps one CIM instance of a file-system setting class and exposes each of its properties through
 * a typed getter and a setter that rejects null and writes through the base class. The constructor
 * decides which instance the base class holds. When the client's toString text contains
 * WSManClient, typeConversion rebuilds the instance, parsing numeric properties that arrived as
 * strings, and gives it an object path keyed by InstanceID; otherwise the received instance is
 * kept as is. Getters cast straight from the held instance, so they rely on values already having
 * their declared Java types. The private helpers defined below serve only typeConversion, and each
 * turns a read or parse failure into a null property value.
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
 * Each getter here reads the inherited mCimInstance directly, while every setter passes its value
 * to the base class setPropertyValue together with the CIM type that matches the property's Java
 * type.
 */
public class FileSystemSetting extends CIMBase implements SNIA_FileSystemSetting
{
	/**
	 * Returned unchanged by getClassVersion.
	 */
	private static final String mClassVersion = "2.23.0";
	/**
	 * InstanceID is the only key property, and typeConversion likewise builds the derived object
	 * path from that one key.
	 */
	private static final String mKeys[]   = {"InstanceID"};
	
    /**
     * Property names used by the accessors; typeConversion spells the same names as literals
     * instead of using these constants, so renaming a property means changing both places.
     */
    private final static String CPN_CAPTION                               = "Caption";
    private final static String CPN_DESCRIPTION                           = "Description";
    private final static String CPN_GENERATION                            = "Generation";
    private final static String CPN_INSTANCEID                            = "InstanceID";
    private final static String CPN_ELEMENTNAME                           = "ElementName";             
    private final static String CPN_CONFIGURATIONNAME                     = "ConfigurationName";
    private final static String CPN_CHANGEABLETYPE                        = "ChangeableType";
    
    private final static String CPN_PERSISTENCETYPES                      = "PersistenceTypes";        
    private final static String CPN_OTHERPERSISTENCETYPES                 = "OtherPersistenceTypes";
    private final static String CPN_ACTUALFILESYSTEMTYPE                  = "ActualFileSystemType";
    private final static String CPN_DATAEXTENTSSHARING                    = "DataExtentsSharing";
    private final static String CPN_COPYTARGET                            = "CopyTarget";              
    private final static String CPN_FILENAMECASEATTRIBUTES                = "FilenameCaseAttributes";
    private final static String CPN_OBJECTTYPES                           = "ObjectTypes";
    private final static String CPN_NUMBEROFOBJECTSMIN                    = "NumberOfObjectsMin";
    private final static String CPN_NUMBEROFOBJECTSMAX                    = "NumberOfObjectsMax";
    private final static String CPN_NUMBEROFOBJECTS                       = "NumberOfObjects";
    private final static String CPN_OBJECTSIZE                            = "ObjectSize";              
    private final static String CPN_OBJECTSIZEMIN                         = "ObjectSizeMin";              
    private final static String CPN_OBJECTSIZEMAX                         = "ObjectSizeMax";              
    private final static String CPN_FILENAMESTREAMFORMATS                 = "FilenameStreamFormats";
    private final static String CPN_FILENAMEFORMATS                       = "FilenameFormats";
    private final static String CPN_FILENAMELENGTHMAX                     = "FilenameLengthMax";
    private final static String CPN_FILENAMERESERVEDCHARACTERSET          = "FilenameReservedCharacterSet";
    private final static String CPN_SUPPORTEDLOCKINGSEMANTICS             = "SupportedLockingSemantics"; 
    private final static String CPN_SUPPORTEDAUTHORIZATIONPROTOCOLS       = "SupportedAuthorizationProtocols";
    private final static String CPN_SUPPORTEDAUTHENTICATIONPROTOCOLS      = "SupportedAuthenticationProtocols";

    /**
     * pWBEMClient must be non-null because its toString is read below; pCIMInstance goes to the
     * base constructor first and is then set again, either as received or in rebuilt form.
     */
    public FileSystemSetting(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
    	super(pWBEMClient, pCIMInstance);
        // Property types are converted only for WSMan clients.
        String strClient = pWBEMClient.toString();
        // The client kind is judged only from its toString text, so a client whose text lacks
        // WSManClient keeps the received values as they are, even if some of them are strings.
        if(strClient.contains("WSManClient"))
        {
           // typeConversion ends by calling setCIMInstance itself, so each branch sets the held
           // instance exactly once.
           typeConversion(pCIMInstance);
        }
        else
            this.setCIMInstance(pCIMInstance);
    }

    @Override
	public String getClassVersion()
    {
    	return mClassVersion;
    }

    @Override
	public String[] getKeyPropertyNames()
    {
        return mKeys;
    }
    
    //getter/setters for defined properties:
    @Override
    public void setCaption(String aCaption) throws IllegalArgumentException
    {      
        // Every setter follows this pattern: a null argument throws IllegalArgumentException with
        // no message before the instance is touched, so no property can be cleared to null through
        // these methods.
        if (aCaption == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, aCaption);
    }       
    
    @Override
    public String getCaption() 
    {
        // Every getter follows this pattern: a null value comes back as null, while a value of
        // another Java type, such as a String that a client not recognised as WSManClient left
        // unparsed, makes the cast throw ClassCastException.
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION); 
    }       

    @Override
    public void setDescription(String aDescription) throws IllegalArgumentException
    {        
        if (aDescription == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, aDescription);
    }       
    
    @Override
    public String getDescription() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION); 
    }       
    
    @Override
    public void setGeneration(UnsignedInteger64 aGeneration) throws IllegalArgumentException
    {            
        if (aGeneration == null) throw new IllegalArgumentException();
        // Generation is written as a CIM uint64, which matches the UnsignedInteger64 that the
        // getter casts to.
        setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, aGeneration);
    }       
    
    @Override
    public UnsignedInteger64 getGeneration() 
    {
        // On the WSMan path this value has already been parsed from text by
        // getUnsignedInteger64Value, or is null if parsing failed.
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_GENERATION); 
    }       
    
    @Override
    public void setInstanceID(String aInstanceID) throws IllegalArgumentException
    {           
        // InstanceID is the sole entry in mKeys and is also the key that typeConversion copies
        // into the object path.
        if (aInstanceID == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, aInstanceID);
    }   
    
    @Override
    public String getInstanceID() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID); 
    }       
    
    @Override
    public void setElementName(String aElementName) throws IllegalArgumentException
    {          
        if (aElementName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, aElementName);
    }   
    
    @Override
    public String getElementName() 
    {        
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME); 
    }       
    
    @Override
    public void setConfigurationName(String aConfigurationName) throws IllegalArgumentException
    {       
        if (aConfigurationName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CONFIGURATIONNAME, CIMDataType.STRING_T, aConfigurationName);
    }   
    
    @Override
    public String getConfigurationName() 
    {
        return (String)mCimInstance.getPropertyValue(CPN_CONFIGURATIONNAME); 
    }       
    
    @Override
    public void setChangeableType(UnsignedInteger16 aChangeableType) throws IllegalArgumentException
    {        
        if (aChangeableType == null) throw new IllegalArgumentException();
        // ChangeableType is a scalar uint16; a value outside 0 to 65535 cannot reach this call,
        // because UnsignedInteger16 enforces that range when it is constructed.
        setPropertyValue(CPN_CHANGEABLETYPE, CIMDataType.UINT16_T, aChangeableType);
    }       
    
    @Override
    public UnsignedInteger16 getChangeableType() 
    {        
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CHANGEABLETYPE); 
    }       
    
    @Override
    public void setPersistenceTypes(UnsignedInteger16[] aPersistenceTypes) throws IllegalArgumentException
    {            
        if (aPersistenceTypes == null) throw new IllegalArgumentException();
        // Only the array itself must be non-null; its elements are not checked here, and an empty
        // array is passed on like any other.
        setPropertyValue(CPN_PERSISTENCETYPES, CIMDataType.UINT16_ARRAY_T, aPersistenceTypes);
    }       
    
    @Override
    public UnsignedInteger16[] getPersistenceTypes() 
    {
        // The cast needs an UnsignedInteger16[]; on the WSMan path a single string value was
        // wrapped into a one-element array by getUnsignedInteger16ArrValue, so the cast still
        // holds.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_PERSISTENCETYPES); 
    }       
    
    @Override
    public void setOtherPersistenceTypes(String[] aOtherPersistenceTypes) throws IllegalArgumentException
    {          
        if (aOtherPersistenceTypes == null) throw new IllegalArgumentException();
        // String arrays are passed on without any check of their elements.
        setPropertyValue(CPN_OTHERPERSISTENCETYPES, CIMDataType.STRING_ARRAY_T, aOtherPersistenceTypes);
    }   
    
    @Override
    public String[] getOtherPersistenceTypes() 
    {
        // On the WSMan path this array is rebuilt by the inherited helper getStringArrValue rather
        // than by a helper in this class.
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERPERSISTENCETYPES); 
    }       
    
    @Override
    public void setActualFileSystemType(UnsignedInteger16 aActualFileSystemType) throws IllegalArgumentException
    {          
        if (aActualFileSystemType == null) throw new IllegalArgumentException();
        // A scalar uint16 like ChangeableType; on the WSMan path it is rebuilt by
        // getUnsignedInteger16Value.
        setPropertyValue(CPN_ACTUALFILESYSTEMTYPE, CIMDataType.UINT16_T, aActualFileSystemType);
    }   
    
    @Override
    public UnsignedInteger16 getActualFileSystemType() 
    {    
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ACTUALFILESYSTEMTYPE); 
    }       
    
    @Override
    public void setDataExtentsSharing(UnsignedInteger16 aDataExtentsSharing) throws IllegalArgumentException
    {       
        if (aDataExtentsSharing == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DATAEXTENTSSHARING, CIMDataType.UINT16_T, aDataExtentsSharing);
    }   
    
    @Override
    public UnsignedInteger16 getDataExtentsSharing() 
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAEXTENTSSHARING); 
    }       
    
    @Override
    public void setCopyTarget(UnsignedInteger16 aCopyTarget) throws IllegalArgumentException
    {        
        if (aCopyTarget == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_COPYTARGET, CIMDataType.UINT16_T, aCopyTarget);
    }       
    
    @Override
    public UnsignedInteger16 getCopyTarget() 
    {        
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_COPYTARGET); 
    }       
    
    @Override
    public void setFilenameCaseAttributes(UnsignedInteger16 aFilenameCaseAttributes) throws IllegalArgumentException
    {  
        if (aFilenameCaseAttributes == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_FILENAMECASEATTRIBUTES, CIMDataType.UINT16_T, aFilenameCaseAttributes);
    }       
    
    @Override
    public UnsignedInteger16 getFilenameCaseAttributes() 
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_FILENAMECASEATTRIBUTES); 
    }       
    
    @Override
    public void setObjectTypes(UnsignedInteger16[] aObjectTypes) throws IllegalArgumentException
    {           
        if (aObjectTypes == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OBJECTTYPES, CIMDataType.UINT16_ARRAY_T, aObjectTypes);
    }   
    
    @Override
    public UnsignedInteger16[] getObjectTypes() 
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OBJECTTYPES); 
    }       
    
    @Override
    public void setNumberOfObjectsMin(UnsignedInteger64[] aNumberOfObjectsMin) throws IllegalArgumentException
    {        
        if (aNumberOfObjectsMin == null) throw new IllegalArgumentException();
        // NumberOfObjectsMin, NumberOfObjectsMax and NumberOfObjects are each uint64 arrays rather
        // than scalars, so a single count must be passed as a one-element array.
        setPropertyValue(CPN_NUMBEROFOBJECTSMIN, CIMDataType.UINT64_ARRAY_T, aNumberOfObjectsMin);
    }       
    
    @Override
    public UnsignedInteger64[] getNumberOfObjectsMin() 
    {
        // A one-element result is what typeConversion produces when the client sent a single
        // string such as "10" instead of a string array.
        return (UnsignedInteger64[])mCimInstance.getPropertyValue(CPN_NUMBEROFOBJECTSMIN); 
    }       
    
    @Override
    public void setNumberOfObjectsMax(UnsignedInteger64[] aNumberOfObjectsMax) throws IllegalArgumentException
    {           
        if (aNumberOfObjectsMax == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_NUMBEROFOBJECTSMAX, CIMDataType.UINT64_ARRAY_T, aNumberOfObjectsMax);
    }   
    
    @Override
    public UnsignedInteger64[] getNumberOfObjectsMax() 
    {      
        return (UnsignedInteger64[])mCimInstance.getPropertyValue(CPN_NUMBEROFOBJECTSMAX); 
    }       
    
    @Override
    public void setNumberOfObjects(UnsignedInteger64[] aNumberOfObjects) throws IllegalArgumentException
    {         
        if (aNumberOfObjects == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_NUMBEROFOBJECTS, CIMDataType.UINT64_ARRAY_T, aNumberOfObjects);
    }   
    
    @Override
    public UnsignedInteger64[] getNumberOfObjects() 
    {
        return (UnsignedInteger64[])mCimInstance.getPropertyValue(CPN_NUMBEROFOBJECTS); 
    }       
    
    @Override
    public void setObjectSize(UnsignedInteger64[] aObjectSize) throws IllegalArgumentException
    {            
        if (aObjectSize == null) throw new IllegalArgumentException();
        // ObjectSize, ObjectSizeMin and ObjectSizeMax have the same uint64-array shape as the
        // NumberOfObjects properties.
        setPropertyValue(CPN_OBJECTSIZE, CIMDataType.UINT64_ARRAY_T, aObjectSize);
    }       
    
    @Override
    public UnsignedInteger64[] getObjectSize() 
    {
        return (UnsignedInteger64[])mCimInstance.getPropertyValue(CPN_OBJECTSIZE); 
    }       
    
    @Override
    public void setObjectSizeMin(UnsignedInteger64[] aObjectSizeMin) throws IllegalArgumentException
    {        
        if (aObjectSizeMin == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OBJECTSIZEMIN, CIMDataType.UINT64_ARRAY_T, aObjectSizeMin);
    }
    
    @Override
    public UnsignedInteger64[] getObjectSizeMin() 
    {
        return (UnsignedInteger64[])mCimInstance.getPropertyValue(CPN_OBJECTSIZEMIN); 
    }       
    
    @Override
    public void setObjectSizeMax(UnsignedInteger64[] aObjectSizeMax) throws IllegalArgumentException
    {            
        if (aObjectSizeMax == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OBJECTSIZEMAX, CIMDataType.UINT64_ARRAY_T, aObjectSizeMax);
    }       
    
    @Override
    public UnsignedInteger64[] getObjectSizeMax() 
    {
        return (UnsignedInteger64[])mCimInstance.getPropertyValue(CPN_OBJECTSIZEMAX); 
    }       
    
    @Override
    public void setFilenameStreamFormats(UnsignedInteger16[] aFilenameStreamFormats) throws IllegalArgumentException
    {  
        if (aFilenameStreamFormats == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_FILENAMESTREAMFORMATS, CIMDataType.UINT16_ARRAY_T, aFilenameStreamFormats);
    }       
    
    @Override
    public UnsignedInteger16[] getFilenameStreamFormats() 
    { 
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_FILENAMESTREAMFORMATS); 
    }       
    
    @Override
    public void setFilenameFormats(UnsignedInteger16[] aFilenameFormats) throws IllegalArgumentException
    {  
        if (aFilenameFormats == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_FILENAMEFORMATS, CIMDataType.UINT16_ARRAY_T, aFilenameFormats);
    }       
    
    @Override
    public UnsignedInteger16[] getFilenameFormats() 
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_FILENAMEFORMATS); 
    }       
    
    @Override
    public void setFilenameLengthMax(UnsignedInteger16[] aFilenameLengthMax) throws IllegalArgumentException
    {        
        if (aFilenameLengthMax == null) throw new IllegalArgumentException();
        // FilenameLengthMax is declared here as a uint16 array, not a single number, so callers
        // pass and receive an array even for one limit.
        setPropertyValue(CPN_FILENAMELENGTHMAX, CIMDataType.UINT16_ARRAY_T, aFilenameLengthMax);
    }       
    
    @Override
    public UnsignedInteger16[] getFilenameLengthMax() 
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_FILENAMELENGTHMAX); 
    }       
    
    @Override
    public void setFilenameReservedCharacterSet(String[] aFilenameReservedCharacterSet) throws IllegalArgumentException
    {            
        if (aFilenameReservedCharacterSet == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_FILENAMERESERVEDCHARACTERSET, CIMDataType.STRING_ARRAY_T, aFilenameReservedCharacterSet);
    }   
    
    @Override
    public String[] getFilenameReservedCharacterSet() 
    {
        return (String[])mCimInstance.getPropertyValue(CPN_FILENAMERESERVEDCHARACTERSET); 
    }       
    
    @Override
    public void setSupportedLockingSemantics(UnsignedInteger16[] aSupportedLockingSemantics) throws IllegalArgumentException
    {      
        if (aSupportedLockingSemantics == null) throw new IllegalArgumentException();
        // SupportedLockingSemantics and the two Supported...Protocols properties below all take
        // uint16 arrays and follow the same null rule.
        setPropertyValue(CPN_SUPPORTEDLOCKINGSEMANTICS, CIMDataType.UINT16_ARRAY_T, aSupportedLockingSemantics);
    }       
    
    @Override
    public UnsignedInteger16[] getSupportedLockingSemantics() 
    {      
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDLOCKINGSEMANTICS); 
    }       
    
    @Override
    public void setSupportedAuthorizationProtocols(UnsignedInteger16[] aSupportedAuthorizationProtocols) throws IllegalArgumentException
    {      
        if (aSupportedAuthorizationProtocols == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_SUPPORTEDAUTHORIZATIONPROTOCOLS, CIMDataType.UINT16_ARRAY_T, aSupportedAuthorizationProtocols);
    }       
    
    @Override
    public UnsignedInteger16[] getSupportedAuthorizationProtocols() 
    {       
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDAUTHORIZATIONPROTOCOLS); 
    }       
    
    @Override
    public void setSupportedAuthenticationProtocols(UnsignedInteger16[] aSupportedAuthenticationProtocols) throws IllegalArgumentException
    {       
        if (aSupportedAuthenticationProtocols == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_SUPPORTEDAUTHENTICATIONPROTOCOLS, CIMDataType.UINT16_ARRAY_T, aSupportedAuthenticationProtocols);
    }   
    
    @Override
    public UnsignedInteger16[] getSupportedAuthenticationProtocols() 
    {        
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDAUTHENTICATIONPROTOCOLS); 
    }       
    
    public void initialize(ProviderHandle aReservedProviderHandle) throws WBEMException
    {
    }

    /**
     * Rebuilds the instance with its properties converted to their declared CIM types.
     * Example: UnsignedInteger64[0-x] values received as String[0-x] are parsed.
     * 
     * @param pInstance the instance as received from the client
     */
    private void typeConversion(CIMInstance pInstance)
    {
		 // Only numeric properties and the string arrays are rebuilt here; Caption,
		 // Description, ElementName and ConfigurationName keep whatever values the client sent.
		 // A property that is missing or cannot be parsed still appears in this list, with a
		 // null value.
		 CIMProperty<?>[] propList = { 
			 new CIMProperty<UnsignedInteger64>  ("Generation", CIMDataType.UINT64_T,  getUnsignedInteger64Value (pInstance,"Generation") ),
		      new CIMProperty<UnsignedInteger16> ("ChangeableType", CIMDataType.UINT16_T,  getUnsignedInteger16Value (pInstance,"ChangeableType") ),
		      new CIMProperty<UnsignedInteger16[]> ("PersistenceTypes", CIMDataType.UINT16_ARRAY_T,  getUnsignedInteger16ArrValue (pInstance,"PersistenceTypes") ),
		      new CIMProperty<UnsignedInteger16> ("ActualFileSystemType", CIMDataType.UINT16_T,  getUnsignedInteger16Value (pInstance,"ActualFileSystemType") ),
		      new CIMProperty<UnsignedInteger16> ("DataExtentsSharing", CIMDataType.UINT16_T,  getUnsignedInteger16Value (pInstance,"DataExtentsSharing") ),
		      new CIMProperty<UnsignedInteger16> ("CopyTarget", CIMDataType.UINT16_T,  getUnsignedInteger16Value (pInstance,"CopyTarget") ),
		      new CIMProperty<UnsignedInteger16> ("FilenameCaseAttributes", CIMDataType.UINT16_T,  getUnsignedInteger16Value (pInstance,"FilenameCaseAttributes") ),
		      new CIMProperty<UnsignedInteger16[]> ("ObjectTypes", CIMDataType.UINT16_ARRAY_T,  getUnsignedInteger16ArrValue (pInstance,"ObjectTypes") ),
		      new CIMProperty<UnsignedInteger64[]> ("NumberOfObjectsMin", CIMDataType.UINT64_ARRAY_T,  getUnsignedInteger64ArrValue (pInstance,"NumberOfObjectsMin") ),
		      new CIMProperty<UnsignedInteger64[]> ("NumberOfObjectsMax", CIMDataType.UINT64_ARRAY_T,  getUnsignedInteger64ArrValue (pInstance,"NumberOfObjectsMax") ),
		      new CIMProperty<UnsignedInteger64[]> ("NumberOfObjects", CIMDataType.UINT64_ARRAY_T,  getUnsignedInteger64ArrValue (pInstance,"NumberOfObjects") ),
		      new CIMProperty<UnsignedInteger64[]> ("ObjectSize", CIMDataType.UINT64_ARRAY_T,  getUnsignedInteger64ArrValue (pInstance,"ObjectSize") ),
		      new CIMProperty<UnsignedInteger64[]> ("ObjectSizeMin", CIMDataType.UINT64_ARRAY_T,  getUnsignedInteger64ArrValue (pInstance,"ObjectSizeMin") ),
		      new CIMProperty<UnsignedInteger64[]> ("ObjectSizeMax", CIMDataType.UINT64_ARRAY_T,  getUnsignedInteger64ArrValue (pInstance,"ObjectSizeMax") ),
		      new CIMProperty<UnsignedInteger16[]> ("FilenameStreamFormats", CIMDataType.UINT16_ARRAY_T,  getUnsignedInteger16ArrValue (pInstance,"FilenameStreamFormats") ),
		      new CIMProperty<UnsignedInteger16[]> ("FilenameFormats", CIMDataType.UINT16_ARRAY_T,  getUnsignedInteger16ArrValue (pInstance,"FilenameFormats") ),
		      new CIMProperty<UnsignedInteger16[]> ("FilenameLengthMax", CIMDataType.UINT16_ARRAY_T,  getUnsignedInteger16ArrValue (pInstance,"FilenameLengthMax") ),
		      new CIMProperty<UnsignedInteger16[]> ("SupportedLockingSemantics", CIMDataType.UINT16_ARRAY_T,  getUnsignedInteger16ArrValue (pInstance,"SupportedLockingSemantics") ),
		      new CIMProperty<UnsignedInteger16[]> ("SupportedAuthorizationProtocols", CIMDataType.UINT16_ARRAY_T,  getUnsignedInteger16ArrValue (pInstance,"SupportedAuthorizationProtocols") ),
		      new CIMProperty<UnsignedInteger16[]> ("SupportedAuthenticationProtocols", CIMDataType.UINT16_ARRAY_T,  getUnsignedInteger16ArrValue (pInstance,"SupportedAuthenticationProtocols") ),
		      new CIMProperty<String[]> ("OtherPersistenceTypes", CIMDataType.STRING_ARRAY_T,  getStringArrValue (pInstance,"OtherPersistenceTypes") ),
		      new CIMProperty<String[]> ("FilenameReservedCharacterSet", CIMDataType.STRING_ARRAY_T,  getStringArrValue (pInstance,"FilenameReservedCharacterSet") ),
		    };
		 
	    //Temporary instance with correct properties
	    CIMInstance tempInst = pInstance.deriveInstance((CIMProperty[])propList);
		
	    //Key properties for the derived object path
	    CIMProperty<?>[] propList1 = {new CIMProperty<String> ("InstanceID", CIMDataType.STRING_T,  getStringValue (pInstance,"InstanceID") )
        };
	    // The original path supplies the scheme, host, port, namespace, class name and XML schema
	    // name unchanged; only its key set is replaced by the single InstanceID property built
	    // above.
	    CIMObjectPath op = pInstance.getObjectPath();
	    // If InstanceID was missing or not a String, getStringValue returned null, and the derived
	    // path still carries an InstanceID key whose value is null.
	    CIMObjectPath derivedOP = new CIMObjectPath (op.getScheme(), op.getHost(),  op.getPort(),  op.getNamespace(), op.
	    getObjectName(), (CIMProperty[])propList1,  op.getXmlSchemaName());
        //Finally setting CIMInstance with proper type
        this.setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Accepts the value in either form a client may send: a ready UnsignedInteger64 is returned as
     * is, and anything else is cast to String and parsed. For example "4096" gives 4096, while
     * "-1", "abc" or a non-String value fail and give null. A missing property gives null without
     * printing anything.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,String pPropName)
    {
    	UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property =  pInstance.getProperty(pPropName);
        if(null != property)
        {
        	// The instanceof test is false for a null value, so a null value goes down the parse
        	// path below.
        	if(property.getValue() instanceof UnsignedInteger64)
        	{
        		propertyValue = (UnsignedInteger64)property.getValue();
        	}
        	else
        	{
        		try
        		{
        			String strValue = (String)property.getValue();
            		propertyValue = new UnsignedInteger64(strValue);
        		}
        		catch(Throwable th)
        		{
        			// The failure is only printed to standard error; the caller sees nothing but a
        			// null result, which typeConversion then stores as the property's value.
        			th.printStackTrace();
        		}
        	}
        }
        return propertyValue;
    }
    
    /**
     * Used only for the InstanceID key. A String value is returned as is, any other type fails the
     * cast and gives null after a printed trace, and a missing property gives null directly.
     */
    private String getStringValue(CIMInstance pInstance,String pPropName)
    {
    	String propertyValue = null;
        CIMProperty<?> property =  pInstance.getProperty(pPropName);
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
     * Same two-way handling as getUnsignedInteger64Value, but with the uint16 range 0 to 65535:
     * "512" gives 512, while "70000" is out of range and gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,String pPropName)
    {
    	UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property =  pInstance.getProperty(pPropName);
        if(null != property)
        {
        	if(property.getValue() instanceof UnsignedInteger16)
        	{
        		propertyValue = (UnsignedInteger16)property.getValue();
        	}
        	else
        	{
        		try
        		{
        			String strValue = (String)property.getValue();
            		// UnsignedInteger16 throws NumberFormatException for text that is not a number
            		// or lies outside 0 to 65535, and the catch below turns that into null.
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
     * Accepts three input shapes and returns either an UnsignedInteger16[] or null. A native array
     * is returned as is, a String[] is parsed element by element, and any other value is treated
     * as one String and wrapped, so "7" becomes [7] and {"1","3"} becomes [1, 3].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,String pPropName)
    {
    	UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property =  pInstance.getProperty(pPropName);
        if(null != property)
        {
        	if(property.getValue() instanceof UnsignedInteger16[])
        	{
        		propertyValue = (UnsignedInteger16[])property.getValue();
        	}
        	else
        	{
        		try
        		{
        			// A null value is not a String[], so it goes to the single-string branch
        			// below.
        			if(property.getValue() instanceof String[])
        			{
        				String[] strValueArr = (String[])property.getValue();
        				if(strValueArr != null)
        				{
	        				propertyValue = new UnsignedInteger16[strValueArr.length];
	                		for(int ndx=0;ndx<propertyValue.length;ndx++)
	                		{
	                			// One unparsable element, such as "x" in {"1","x"}, ends the loop
	                			// with an exception, and the catch then discards the partly filled
	                			// array.
	                			propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
	                		}
        				}
        			}
        			else
        			{
        				// A value of some other type, for instance an Integer, fails this cast and
        				// ends as null through the catch.
        				String strValue = (String)property.getValue();
        				propertyValue = new UnsignedInteger16[1];
                		propertyValue[0] = new UnsignedInteger16(strValue);
        			}
        		}
        		catch(Throwable th)
        		{
        			th.printStackTrace();
        			// The reset is needed because the array was assigned before parsing began;
        			// without it, a failure part way through would hand the caller an array with
        			// trailing null elements.
        			propertyValue = null;
        		}
        	}
        }
        return propertyValue;
    }
    
    /**
     * Same input shapes and failure rules as getUnsignedInteger16ArrValue, but each element is
     * parsed as a uint64 in the range 0 to 18446744073709551615; one element such as
     * "18446744073709551616" fails, and the whole property then becomes null.
     */
    private UnsignedInteger64[] getUnsignedInteger64ArrValue(CIMInstance pInstance,String pPropName)
    {
    	UnsignedInteger64[] propertyValue = null;
        CIMProperty<?> property =  pInstance.getProperty(pPropName);
        if(null != property)
        {
        	if(property.getValue() instanceof UnsignedInteger64[])
        	{
        		propertyValue = (UnsignedInteger64[])property.getValue();
        	}
        	else
        	{
        		try
        		{
        			if(property.getValue() instanceof String[])
        			{
        				String[] strValueArr = (String[])property.getValue();
        				if(strValueArr != null)
        				{
	        				// The result array is assigned before the elements are parsed; if all
	        				// parse, its length equals the input length.
	        				propertyValue = new UnsignedInteger64[strValueArr.length];
	                		for(int ndx=0;ndx<propertyValue.length;ndx++)
	                		{
	                			propertyValue[ndx] = new UnsignedInteger64(strValueArr[ndx]);
	                		}
        				}
        			}
        			else
        			{
        				String strValue = (String)property.getValue();
        				propertyValue = new UnsignedInteger64[1];
                		// A single string such as "100" becomes the one-element array [100].
                		propertyValue[0] = new UnsignedInteger64(strValue);
        			}
        		}
        		catch(Throwable th)
        		{
        			th.printStackTrace();
        			// Resetting drops the partly filled array, so a String[] like {"5","-2"} gives
        			// null rather than [5, null].
        			propertyValue = null;
        		}
        	}
        }
        return propertyValue;
    }
}
