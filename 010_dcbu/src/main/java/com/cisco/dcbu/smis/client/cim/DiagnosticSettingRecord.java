/*
 * Wraps one CIM instance of a diagnostic setting record and exposes each of its properties through
 * a typed getter and setter. The constructor chooses how the instance is stored. For a WS-Man
 * client, typeConversion first parses properties that arrived as strings into their CIM types and
 * re-keys the object path on InstanceID; otherwise the instance is stored unchanged. Each setter
 * rejects null and then hands the property name, CIM data type and value to the inherited
 * setPropertyValue. Each getter reads the inherited mCimInstance and casts the result to the
 * declared type. The private get*Value helpers return a value that already has the right type,
 * parse a string otherwise, and yield null when the property is absent or parsing fails.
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
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Gets mCimInstance, setPropertyValue, setCIMInstance and getStringArrValue from CIMBase rather
 * than declaring them, so this class only maps property names to CIM types.
 */
public class DiagnosticSettingRecord extends CIMBase implements CIM_DiagnosticSettingRecord {
   
    /**
     * Fixed schema version string returned by getClassVersion; it is never read from the wrapped
     * instance.
     */
    private final static String mClassVersion = "2.11.0";

    /**
     * Property names are used both for lookups in the wrapped instance and as names of the
     * properties rebuilt in typeConversion, so each must match the CIM property spelling exactly
     * or the lookup finds nothing.
     */
    private static final String CPN_HALTONERROR = "HaltOnError";
    private static final String CPN_QUICKMODE = "QuickMode";
    private static final String CPN_PERCENTOFTESTCOVERAGE = "PercentOfTestCoverage";
    private static final String CPN_LOOPCONTROLPARAMETER = "LoopControlParameter";
    private static final String CPN_LOOPCONTROL = "LoopControl";
    private static final String CPN_OTHERLOOPCONTROLDESCRIPTIONS = "OtherLoopControlDescriptions";
    private static final String CPN_RESULTPERSISTENCE = "ResultPersistence";
    private static final String CPN_LOGOPTIONS = "LogOptions";
    private static final String CPN_OTHERLOGOPTIONSDESCRIPTIONS = "OtherLogOptionsDescriptions";
    private static final String CPN_LOGSTORAGE = "LogStorage";
    private static final String CPN_OTHERLOGSTORAGEDESCRIPTIONS = "OtherLogStorageDescriptions";
    private static final String CPN_VERBOSITYLEVEL = "VerbosityLevel";

    /**
     * InstanceID is the only key property: it is the single entry in mKeys and the only property
     * in the object path that typeConversion builds.
     */
    private static final String CPN_INSTANCEID = "InstanceID";

    private static final String CPN_SERVICENAME = "ServiceName";

    private static final String CPN_MANAGEDELEMENTNAME = "ManagedElementName";

    private static final String CPN_EXPIRATIONDATE = "ExpirationDate";

    private static final String CPN_RECORDTYPE = "RecordType";

    private static final String CPN_OTHERRECORDTYPEDESCRIPTION = "OtherRecordTypeDescription";

    private static final String CPN_CREATIONTIMESTAMP = "CreationTimeStamp";

    private static final String CPN_RECORDFORMAT = "RecordFormat";

    private static final String CPN_RECORDDATA = "RecordData";

    private static final String CPN_LOCALE = "Locale";

    private static final String CPN_CAPTION = "Caption";

    private static final String CPN_DESCRIPTION = "Description";

    private static final String CPN_ELEMENTNAME = "ElementName";

    
   /**
    * Must stay in step with keyProps in typeConversion, which builds the derived object path from
    * the same single key.
    */
   private static final String[] mKeys = {
       CPN_INSTANCEID
       };

    
    /**
     * pWBEMClient must be non-null, because its toString is inspected after the superclass
     * constructor runs.
     */
    public DiagnosticSettingRecord(WBEMClient pWBEMClient, CIMInstance pCIMInstance) 
    {
       // The superclass is initialised with the original instance first; either branch below then
       // replaces the stored instance through setCIMInstance.
       super( pWBEMClient,  pCIMInstance);
       // WS-Man clients deliver property values as strings, so convert them to their CIM types.
       if ( pWBEMClient.toString().contains("WSManClient")) {     
          typeConversion(pCIMInstance);
       } else {
          // Non-WS-Man clients are assumed to deliver correctly typed values, so no parsing is
          // done here; a mismatched type only shows up later as a ClassCastException in a getter.
          setCIMInstance(pCIMInstance);
       }
    }
     
   
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

    /**
     * Returns the shared static array itself rather than a copy, so callers must not write into
     * it.
     */
    @Override
   	public String[] getKeyPropertyNames() {
   		return mKeys;
   	}
   	
    /**
     * Every setter follows the same pattern: a null argument throws IllegalArgumentException
     * before anything is stored, so a property cannot be cleared to null through these methods.
     */
    @Override
    public void setHaltOnError(Boolean pHaltOnError)throws IllegalArgumentException{
        if (pHaltOnError==null) {
            throw new IllegalArgumentException();
        }
        // BOOLEAN_T is passed together with the value so that setPropertyValue records the CIM
        // type along with it.
        setPropertyValue(CPN_HALTONERROR,CIMDataType.BOOLEAN_T,pHaltOnError);
    }
	      
    /**
     * Every getter returns whatever mCimInstance holds under the name, cast to the declared type;
     * the cast fails with ClassCastException if the stored value has another type.
     */
    @Override
    public Boolean getHaltOnError() {
        return (Boolean)
           mCimInstance.getPropertyValue(CPN_HALTONERROR);
    }

    @Override
    public void setQuickMode(Boolean pQuickMode)throws IllegalArgumentException{
        if (pQuickMode==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_QUICKMODE,CIMDataType.BOOLEAN_T,pQuickMode);
    }
	      
    @Override
    public Boolean getQuickMode() {
        return (Boolean)
           mCimInstance.getPropertyValue(CPN_QUICKMODE);
    }

    /**
     * UINT8_T values range from 0 to 255; UnsignedInteger8 itself enforces that range, so this
     * method does no range check of its own.
     */
    @Override
    public void setPercentOfTestCoverage(UnsignedInteger8 pPercentOfTestCoverage)throws IllegalArgumentException{
        if (pPercentOfTestCoverage==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PERCENTOFTESTCOVERAGE,CIMDataType.UINT8_T,pPercentOfTestCoverage);
    }
	      
    /**
     * After WS-Man conversion, a string such as "75" arrives here as an UnsignedInteger8 of 75,
     * while an unparseable string leaves null.
     */
    @Override
    public UnsignedInteger8 getPercentOfTestCoverage() {
        return (UnsignedInteger8)
           mCimInstance.getPropertyValue(CPN_PERCENTOFTESTCOVERAGE);
    }

    /**
     * LoopControlParameter and the Other*Descriptions arrays are string arrays. typeConversion
     * turns a lone string received for one of them into a one-element array.
     */
    @Override
    public void setLoopControlParameter(String[] pLoopControlParameter)throws IllegalArgumentException{
        if (pLoopControlParameter==null) {
            throw new IllegalArgumentException();
        }
        // STRING_ARRAY_T tells setPropertyValue to store a String array; an empty array is
        // allowed, since only null is rejected.
        setPropertyValue(CPN_LOOPCONTROLPARAMETER,CIMDataType.STRING_ARRAY_T,pLoopControlParameter);
    }
	      
    @Override
    public String[] getLoopControlParameter() {
        return (String[])
           mCimInstance.getPropertyValue(CPN_LOOPCONTROLPARAMETER);
    }

    /**
     * The array is passed through without checking its elements, so null entries inside it are not
     * caught here.
     */
    @Override
    public void setLoopControl(UnsignedInteger16[] pLoopControl)throws IllegalArgumentException{
        if (pLoopControl==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_LOOPCONTROL,CIMDataType.UINT16_ARRAY_T,pLoopControl);
    }
	      
    @Override
    public UnsignedInteger16[] getLoopControl() {
        return (UnsignedInteger16[])
           mCimInstance.getPropertyValue(CPN_LOOPCONTROL);
    }

    @Override
    public void setOtherLoopControlDescriptions(String[] pOtherLoopControlDescriptions)throws IllegalArgumentException{
        if (pOtherLoopControlDescriptions==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERLOOPCONTROLDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pOtherLoopControlDescriptions);
    }
	      
    @Override
    public String[] getOtherLoopControlDescriptions() {
        return (String[])
           mCimInstance.getPropertyValue(CPN_OTHERLOOPCONTROLDESCRIPTIONS);
    }

    /**
     * UINT32_T holds 0 to 4294967295, which is why UnsignedInteger32 is used instead of a Java
     * int.
     */
    @Override
    public void setResultPersistence(UnsignedInteger32 pResultPersistence)throws IllegalArgumentException{
        if (pResultPersistence==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_RESULTPERSISTENCE,CIMDataType.UINT32_T,pResultPersistence);
    }
	      
    /**
     * Returns null when WS-Man conversion failed to parse the value, because
     * getUnsignedInteger32Value then supplies null.
     */
    @Override
    public UnsignedInteger32 getResultPersistence() {
        return (UnsignedInteger32)
           mCimInstance.getPropertyValue(CPN_RESULTPERSISTENCE);
    }

    /**
     * LogOptions, LogStorage and VerbosityLevel share the UINT16_ARRAY_T handling, including the
     * single-string-to-one-element rule in getUnsignedInteger16ArrValue.
     */
    @Override
    public void setLogOptions(UnsignedInteger16[] pLogOptions)throws IllegalArgumentException{
        if (pLogOptions==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_LOGOPTIONS,CIMDataType.UINT16_ARRAY_T,pLogOptions);
    }
	      
    @Override
    public UnsignedInteger16[] getLogOptions() {
        return (UnsignedInteger16[])
           mCimInstance.getPropertyValue(CPN_LOGOPTIONS);
    }

    @Override
    public void setOtherLogOptionsDescriptions(String[] pOtherLogOptionsDescriptions)throws IllegalArgumentException{
        if (pOtherLogOptionsDescriptions==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERLOGOPTIONSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pOtherLogOptionsDescriptions);
    }
	      
    @Override
    public String[] getOtherLogOptionsDescriptions() {
        return (String[])
           mCimInstance.getPropertyValue(CPN_OTHERLOGOPTIONSDESCRIPTIONS);
    }

    @Override
    public void setLogStorage(UnsignedInteger16[] pLogStorage)throws IllegalArgumentException{
        if (pLogStorage==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_LOGSTORAGE,CIMDataType.UINT16_ARRAY_T,pLogStorage);
    }
	      
    @Override
    public UnsignedInteger16[] getLogStorage() {
        return (UnsignedInteger16[])
           mCimInstance.getPropertyValue(CPN_LOGSTORAGE);
    }

    @Override
    public void setOtherLogStorageDescriptions(String[] pOtherLogStorageDescriptions)throws IllegalArgumentException{
        if (pOtherLogStorageDescriptions==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERLOGSTORAGEDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pOtherLogStorageDescriptions);
    }
	      
    @Override
    public String[] getOtherLogStorageDescriptions() {
        return (String[])
           mCimInstance.getPropertyValue(CPN_OTHERLOGSTORAGEDESCRIPTIONS);
    }

    /**
     * VerbosityLevel is stored as an array like the other uint16 list properties, even though a
     * single string is accepted during conversion.
     */
    @Override
    public void setVerbosityLevel(UnsignedInteger16[] pVerbosityLevel)throws IllegalArgumentException{
        if (pVerbosityLevel==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_VERBOSITYLEVEL,CIMDataType.UINT16_ARRAY_T,pVerbosityLevel);
    }
	      
    @Override
    public UnsignedInteger16[] getVerbosityLevel() {
        return (UnsignedInteger16[])
           mCimInstance.getPropertyValue(CPN_VERBOSITYLEVEL);
    }

    /**
     * InstanceID is the key; this setter updates the property value through setPropertyValue only.
     */
    @Override
    public void setInstanceID(String pInstanceID)throws IllegalArgumentException{
        if (pInstanceID==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
    }
	      
    @Override
    public String getInstanceID() {
        return (String)
           mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    @Override
    public void setServiceName(String pServiceName)throws IllegalArgumentException{
        if (pServiceName==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SERVICENAME,CIMDataType.STRING_T,pServiceName);
    }
	      
    @Override
    public String getServiceName() {
        return (String)
           mCimInstance.getPropertyValue(CPN_SERVICENAME);
    }

    @Override
    public void setManagedElementName(String pManagedElementName)throws IllegalArgumentException{
        if (pManagedElementName==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MANAGEDELEMENTNAME,CIMDataType.STRING_T,pManagedElementName);
    }
	      
    @Override
    public String getManagedElementName() {
        return (String)
           mCimInstance.getPropertyValue(CPN_MANAGEDELEMENTNAME);
    }

    /**
     * Accepts any CIMDateTime, while the WS-Man conversion path always produces the
     * CIMDateTimeAbsolute subtype.
     */
    @Override
    public void setExpirationDate(CIMDateTime pExpirationDate)throws IllegalArgumentException{
        if (pExpirationDate==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_EXPIRATIONDATE,CIMDataType.DATETIME_T,pExpirationDate);
    }
	      
    /**
     * The cast to CIMDateTime also succeeds for the CIMDateTimeAbsolute values stored by
     * typeConversion, since that type is a subclass.
     */
    @Override
    public CIMDateTime getExpirationDate() {
        return(CIMDateTime)
           mCimInstance.getPropertyValue(CPN_EXPIRATIONDATE);
    }

    /**
     * RecordType is a single uint16, unlike the array-typed properties, so it goes through
     * getUnsignedInteger16Value during conversion.
     */
    @Override
    public void setRecordType(UnsignedInteger16 pRecordType)throws IllegalArgumentException{
        if (pRecordType==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_RECORDTYPE,CIMDataType.UINT16_T,pRecordType);
    }
	      
    @Override
    public UnsignedInteger16 getRecordType() {
        return (UnsignedInteger16)
           mCimInstance.getPropertyValue(CPN_RECORDTYPE);
    }

    @Override
    public void setOtherRecordTypeDescription(String pOtherRecordTypeDescription)throws IllegalArgumentException{
        if (pOtherRecordTypeDescription==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERRECORDTYPEDESCRIPTION,CIMDataType.STRING_T,pOtherRecordTypeDescription);
    }
	      
    @Override
    public String getOtherRecordTypeDescription() {
        return (String)
           mCimInstance.getPropertyValue(CPN_OTHERRECORDTYPEDESCRIPTION);
    }

    /**
     * Uses the same DATETIME_T handling as ExpirationDate.
     */
    @Override
    public void setCreationTimeStamp(CIMDateTime pCreationTimeStamp)throws IllegalArgumentException{
        if (pCreationTimeStamp==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONTIMESTAMP,CIMDataType.DATETIME_T,pCreationTimeStamp);
    }
	      
    @Override
    public CIMDateTime getCreationTimeStamp() {
        return (CIMDateTime)
           mCimInstance.getPropertyValue(CPN_CREATIONTIMESTAMP);
    }

    /**
     * RecordFormat and the other plain string properties below are not in typeConversion's list,
     * since they need no parsing.
     */
    @Override
    public void setRecordFormat(String pRecordFormat)throws IllegalArgumentException{
        if (pRecordFormat==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_RECORDFORMAT,CIMDataType.STRING_T,pRecordFormat);
    }
	      
    @Override
    public String getRecordFormat() {
        return (String)
           mCimInstance.getPropertyValue(CPN_RECORDFORMAT);
    }

    /**
     * RecordData is stored as a single STRING_T value with no length or format check.
     */
    @Override
    public void setRecordData(String pRecordData)throws IllegalArgumentException{
        if (pRecordData==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_RECORDDATA,CIMDataType.STRING_T,pRecordData);
    }
	      
    @Override
    public String getRecordData() {
        return (String)
           mCimInstance.getPropertyValue(CPN_RECORDDATA);
    }

    @Override
    public void setLocale(String pLocale)throws IllegalArgumentException{
        if (pLocale==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_LOCALE,CIMDataType.STRING_T,pLocale);
    }
	      
    @Override
    public String getLocale() {
        return (String)
           mCimInstance.getPropertyValue(CPN_LOCALE);
    }

    /**
     * Caption, Description and ElementName follow the same plain-string pattern as RecordFormat.
     */
    @Override
    public void setCaption(String pCaption)throws IllegalArgumentException{
        if (pCaption==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
    }
	      
    @Override
    public String getCaption() {
        return (String)
           mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    @Override
    public void setDescription(String pDescription)throws IllegalArgumentException{
        if (pDescription==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
    }
	      
    @Override
    public String getDescription() {
        return (String)
           mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    @Override
    public void setElementName(String pElementName)throws IllegalArgumentException{
        if (pElementName==null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
    }
	      
    /**
     * The last of the getters; it has the same cast-and-return behaviour as the others.
     */
    @Override
    public String getElementName() {
        return (String)
           mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

	/**
	 * Has an empty body, so calling it changes nothing in the wrapped instance.
	 */
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
	}
	
	/*
	 * Rebuilds the instance with properties that arrived as strings converted to their CIM types.
	 */
	private void typeConversion( CIMInstance pCIMInstance ) {
	   
	   // Each entry pairs a property name with its CIM type and a value read from the original
	   // instance by a helper; a failed or absent value becomes a property with a null value
	   // rather than a missing property.
	   CIMProperty<?>[] propList = { 
	       new CIMProperty<Boolean>( DiagnosticSettingRecord.CPN_HALTONERROR, CIMDataType.BOOLEAN_T, getBooleanValue( pCIMInstance, DiagnosticSettingRecord.CPN_HALTONERROR )),
	       new CIMProperty<Boolean>( DiagnosticSettingRecord.CPN_QUICKMODE, CIMDataType.BOOLEAN_T, getBooleanValue( pCIMInstance, DiagnosticSettingRecord.CPN_QUICKMODE )),
	       new CIMProperty<UnsignedInteger8>( DiagnosticSettingRecord.CPN_PERCENTOFTESTCOVERAGE, CIMDataType.UINT8_T,  getUnsignedInteger8Value( pCIMInstance, DiagnosticSettingRecord.CPN_PERCENTOFTESTCOVERAGE )),
	       new CIMProperty<UnsignedInteger16[]>( DiagnosticSettingRecord.CPN_LOOPCONTROL, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pCIMInstance, DiagnosticSettingRecord.CPN_LOOPCONTROL )),
	       new CIMProperty<UnsignedInteger32>( DiagnosticSettingRecord.CPN_RESULTPERSISTENCE, CIMDataType.UINT32_T, getUnsignedInteger32Value( pCIMInstance, DiagnosticSettingRecord.CPN_RESULTPERSISTENCE)),
	       new CIMProperty<UnsignedInteger16[]>( DiagnosticSettingRecord.CPN_LOGOPTIONS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pCIMInstance, DiagnosticSettingRecord.CPN_LOGOPTIONS )),
	       new CIMProperty<UnsignedInteger16[]>( DiagnosticSettingRecord.CPN_LOGSTORAGE, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pCIMInstance, DiagnosticSettingRecord.CPN_LOGSTORAGE )),
	       new CIMProperty<UnsignedInteger16[]>( DiagnosticSettingRecord.CPN_VERBOSITYLEVEL, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pCIMInstance, DiagnosticSettingRecord.CPN_VERBOSITYLEVEL )),
	       new CIMProperty<CIMDateTimeAbsolute>( DiagnosticSettingRecord.CPN_EXPIRATIONDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pCIMInstance, DiagnosticSettingRecord.CPN_EXPIRATIONDATE)),
	       new CIMProperty<UnsignedInteger16>( DiagnosticSettingRecord.CPN_RECORDTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pCIMInstance, DiagnosticSettingRecord.CPN_RECORDTYPE)),
	       new CIMProperty<CIMDateTimeAbsolute>( DiagnosticSettingRecord.CPN_CREATIONTIMESTAMP, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pCIMInstance, DiagnosticSettingRecord.CPN_CREATIONTIMESTAMP)),
	       new CIMProperty<String[]>(CPN_LOOPCONTROLPARAMETER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pCIMInstance, CPN_LOOPCONTROLPARAMETER)),
	       new CIMProperty<String[]>(CPN_OTHERLOOPCONTROLDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pCIMInstance, CPN_OTHERLOOPCONTROLDESCRIPTIONS)),
	       new CIMProperty<String[]>(CPN_OTHERLOGOPTIONSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pCIMInstance, CPN_OTHERLOGOPTIONSDESCRIPTIONS)),
	       new CIMProperty<String[]>(CPN_OTHERLOGSTORAGEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pCIMInstance, CPN_OTHERLOGSTORAGEDESCRIPTIONS)) };
	       
	                             
	  // Derives a new instance carrying the converted properties; the key and object path are
	  // handled separately below.
	  CIMInstance tempInst = pCIMInstance.deriveInstance( propList );
	  
      // The key value is read from the original instance as a string, so a missing InstanceID
      // yields a key property whose value is null.
      CIMProperty<?>[] keyProps = {
         new CIMProperty<String>( DiagnosticSettingRecord.CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue( pCIMInstance, DiagnosticSettingRecord.CPN_INSTANCEID))
         };
          
       // Set up the keys.
       CIMObjectPath op = pCIMInstance.getObjectPath();
        // Copies scheme, host, port, namespace, class name and XML schema name from the original
        // path and replaces only its keys with keyProps.
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), 
           op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        // The converted instance is given the rebuilt path last, so the stored instance carries
        // both the parsed values and the InstanceID-only key.
        setCIMInstance( tempInst.deriveInstance( derivedOP ));
	
	}

/**
 * Returns null when the property is absent, when its value is null, or when the value is neither a
 * Boolean nor a String.
 */
private Boolean getBooleanValue( CIMInstance pCIMInstance, String pCIMPropertyName ) {
   Boolean propertyValue = null;
   CIMProperty<?> property = pCIMInstance.getProperty( pCIMPropertyName);
   if ( null != property ) {
      // Already-typed values are returned as they are, so instances that mix typed and string
      // values are handled.
      if ( property.getValue() instanceof Boolean ) {
         propertyValue = (Boolean)property.getValue();
      } else {
         try {
            // A value of any other type makes this cast throw; the catch prints the stack trace
            // and the method returns null.
            String strValue = (String)property.getValue();
            // new Boolean(String) yields true only for "true" in any letter case, so "TRUE" gives
            // true while "yes" or "1" gives false rather than failing.
            propertyValue = (null == strValue) ? null : new Boolean( strValue);
         }catch( Throwable th ) {
            th.printStackTrace();
          }
      }
   }
   return propertyValue;
}

/**
 * Uses the same three-way pattern as getBooleanValue: a typed value is returned as is, a string is
 * parsed, and any failure leaves null.
 */
private UnsignedInteger8 getUnsignedInteger8Value( CIMInstance pCIMInstance, String pCIMPropertyName ) {
   UnsignedInteger8 propertyValue = null;
   CIMProperty<?> property = pCIMInstance.getProperty( pCIMPropertyName);
   if ( null != property ) {
      if ( property.getValue() instanceof UnsignedInteger8 ) {
         propertyValue = (UnsignedInteger8)property.getValue();
      } else {
         try {
            String strValue = (String)property.getValue();
            // A string the constructor rejects, for example "300", which exceeds 255, throws
            // inside the try and leaves propertyValue null.
            propertyValue = new UnsignedInteger8( strValue);
         }catch( Throwable th ) {
            th.printStackTrace();
          }
      }
   }
   return propertyValue;
}

/**
 * Builds the uint16 array from an existing typed array, a String array, or a single string, in
 * that order of checks.
 */
private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pCIMInstance, String pCIMPropertyName ) {
   UnsignedInteger16[] propertyValue = null;
   CIMProperty<?> property = pCIMInstance.getProperty( pCIMPropertyName);
   if ( null != property ) {
      if ( property.getValue() instanceof UnsignedInteger16[] ) {
         propertyValue = (UnsignedInteger16[])property.getValue();
      } else {
         try {
            // The check runs inside the try, so a null value, which matches neither array type,
            // falls to the single-string branch.
            if ( property.getValue() instanceof String[]) {
               String[] strValueArr = (String[])property.getValue();
               if ( null != strValueArr ) {
                  // The array length matches the input, so an empty String array yields an empty
                  // UnsignedInteger16 array, not null.
                  propertyValue =  new UnsignedInteger16[strValueArr.length];
                  // Each element is parsed in turn; {"1","2"} becomes an array holding 1 and 2.
                  for ( int ndx = 0; ndx < propertyValue.length; ndx++) {
                     propertyValue[ndx] = new UnsignedInteger16( strValueArr[ndx]);
                  }
               }
            } else {
               // A single string value becomes a one-element array.
               String strValue = (String)property.getValue();
               propertyValue =  new UnsignedInteger16[1];
               propertyValue[0] = new UnsignedInteger16( strValue);
            }
         }catch( Throwable th ) {
            th.printStackTrace();
            // The reset is needed because the array may already be partly filled when an element
            // fails; with {"1","x"} the whole result becomes null, not an array with a missing
            // entry.
            propertyValue = null;
          }
      }
   }
   return propertyValue;
}

/**
 * Parses through UnsignedInteger32, whose range check rejects negative strings such as "-1",
 * leaving null.
 */
private UnsignedInteger32 getUnsignedInteger32Value( CIMInstance pCIMInstance, String pCIMPropertyName ) {
   UnsignedInteger32 propertyValue = null;
   CIMProperty<?> property = pCIMInstance.getProperty( pCIMPropertyName);
   if ( null != property ) {
      if ( property.getValue() instanceof UnsignedInteger32 ) {
         propertyValue = (UnsignedInteger32)property.getValue();
      } else {
         try {
            String strValue = (String)property.getValue();
            propertyValue =  new UnsignedInteger32( strValue);
         }catch( Throwable th ) {
            th.printStackTrace();
          }
      }
   }
   return propertyValue;
}

/**
 * Performs no parsing, only a cast; a non-String value is caught and returns null.
 */
private String getStringValue( CIMInstance pCIMInstance, String pCIMPropertyName ) {
   String propertyValue = null;
   CIMProperty<?> property = pCIMInstance.getProperty( pCIMPropertyName);
   if ( null != property ) {
      try {
         propertyValue =  (String)property.getValue();
      }catch( Throwable th ) {
         th.printStackTrace();
       }
   }
   return propertyValue;
}

/**
 * Parses the CIM datetime string format through the CIMDateTimeAbsolute constructor; a string it
 * rejects leaves null.
 */
private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pCIMInstance, String pCIMPropertyName ) {
   CIMDateTimeAbsolute propertyValue = null;
   CIMProperty<?> property = pCIMInstance.getProperty( pCIMPropertyName);
   if ( null != property ) {
      if ( property.getValue() instanceof CIMDateTimeAbsolute ) {
         propertyValue = (CIMDateTimeAbsolute)property.getValue();
      } else {
         try {
            String strValue = (String)property.getValue();
            propertyValue =  new CIMDateTimeAbsolute( strValue);
         }catch( Throwable th ) {
            th.printStackTrace();
          }
      }
   }
   return propertyValue;
}  

/**
 * The single-value counterpart of getUnsignedInteger16ArrValue, used for RecordType; it never
 * wraps the value in an array.
 */
private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pCIMInstance, String pCIMPropertyName ) {
   UnsignedInteger16 propertyValue = null;
   CIMProperty<?> property = pCIMInstance.getProperty( pCIMPropertyName);
   if ( null != property ) {
      if ( property.getValue() instanceof UnsignedInteger16 ) {
         propertyValue = (UnsignedInteger16)property.getValue();
      } else {
         try {
            String strValue = (String)property.getValue();
            // A value outside 0 to 65535, for example "70000", is rejected by the constructor and
            // yields null.
            propertyValue =  new UnsignedInteger16( strValue);
         }catch( Throwable th ) {
            th.printStackTrace();
          }
      }
   }
   // Null here becomes the value of the RecordType property that typeConversion builds, not an
   // absent property.
   return propertyValue;
}
}
