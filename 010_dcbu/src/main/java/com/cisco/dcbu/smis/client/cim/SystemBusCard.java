/*
 * Wraps one CIM instance of a system bus card and exposes its properties as typed getters and
 * setters keyed by name constants, plus two extrinsic method calls sent through the WBEM client.
 * Each setter rejects null and passes the property name, a CIMDataType and the value to
 * setPropertyValue. Each getter reads the held instance and casts to a fixed Java type. When the
 * client's text form names a WS-Man client, the constructor first runs typeConversion, which
 * parses text-valued properties into the types those casts expect and rebuilds the object path
 * from the Tag and CreationClassName keys. Otherwise the instance is stored as given, and the
 * extrinsic calls target the object path of whatever instance is held at call time.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 *    This class represents the SMIS CIM_SystemBusCard. It provides
 * methods to get and set values of the properties. 
 */
public class SystemBusCard extends CIMBase implements CIM_SystemBusCard {

	/**
	 * Fixed text returned by getClassVersion; neither the constructor nor the conversion compares
	 * it with anything read from the server.
	 */
	private static final String mClassVersion = "2.8.0";

    public String getClassVersion() {
      return mClassVersion;
    }

    /**
     * Key property names in the same order typeConversion places the keys in the rebuilt object
     * path: Tag first, then CreationClassName. getKeyPropertyNames returns this array itself, so a
     * caller that writes into it changes the keys seen by every instance.
     */
    private static final String[] mKeys = new String[] {
      "Tag", 
      "CreationClassName"
    };

	/**
	 * Each text must match the server's property name exactly, since getPropertyValue looks
	 * properties up by name. typeConversion spells most of these names as literals, so renaming a
	 * constant here does not rename it there.
	 */
	private static final String CPN_BUSTYPE = "BusType",
		CPN_BUSWIDTH = "BusWidth",
		CPN_HOSTINGBOARD = "HostingBoard",
		CPN_SLOTLAYOUT = "SlotLayout",
		CPN_REQUIRESDAUGHTERBOARD = "RequiresDaughterBoard",
		CPN_SPECIALREQUIREMENTS = "SpecialRequirements",
		CPN_REQUIREMENTSDESCRIPTION = "RequirementsDescription",
		CPN_OPERATINGVOLTAGES = "OperatingVoltages",
		CPN_REMOVALCONDITIONS = "RemovalConditions",
		CPN_REMOVABLE = "Removable",
		CPN_REPLACEABLE = "Replaceable",
		CPN_HOTSWAPPABLE = "HotSwappable",
		CPN_HEIGHT = "Height",
		CPN_DEPTH = "Depth",
		CPN_WIDTH = "Width",
		CPN_WEIGHT = "Weight",
		CPN_PACKAGETYPE = "PackageType",
		CPN_OTHERPACKAGETYPE = "OtherPackageType",
		CPN_VENDORCOMPATIBILITYSTRINGS = "VendorCompatibilityStrings",
		CPN_TAG = "Tag",
		CPN_DESCRIPTION = "Description",
		CPN_CREATIONCLASSNAME = "CreationClassName",
		CPN_ELEMENTNAME = "ElementName",
		CPN_MANUFACTURER = "Manufacturer",
		CPN_MODEL = "Model",
		CPN_SKU = "SKU",
		CPN_SERIALNUMBER = "SerialNumber",
		CPN_VERSION = "Version",
		CPN_PARTNUMBER = "PartNumber",
		CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo",
		CPN_POWEREDON = "PoweredOn",
		CPN_MANUFACTUREDATE = "ManufactureDate",
		CPN_VENDOREQUIPMENTTYPE = "VendorEquipmentType",
		CPN_USERTRACKING = "UserTracking",
		CPN_CANBEFRUED = "CanBeFRUed",
		CPN_INSTALLDATE = "InstallDate",
		CPN_NAME = "Name",
		CPN_OPERATIONALSTATUS = "OperationalStatus",
		CPN_STATUSDESCRIPTIONS = "StatusDescriptions",
		CPN_STATUS = "Status",
		CPN_HEALTHSTATE = "HealthState",
		CPN_INSTANCEID = "InstanceID",
		CPN_CAPTION = "Caption";

	/**
	 * The instance is handed to the superclass first and then stored again, either unchanged or
	 * after conversion.
	 */
	public SystemBusCard(WBEMClient pWBEMClient, CIMInstance pCimInstance)
	{
		super(pWBEMClient, pCimInstance);  
		// The transport is chosen from the client's toString text: any text containing WSManClient
		// takes the conversion path, so the client must not be null. The conversion helpers treat
		// values of unexpected types as text and parse them into the types the getters cast to.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCimInstance);	
		}else{
			// Instances from other clients are stored unchanged, so their property values must
			// already have the Java types the getters cast to.
			setCIMInstance(pCimInstance);  
		}
	}

	  /**
	   * Returns the shared mKeys array, not a copy.
	   */
	  public String[] getKeyPropertyNames() {
	    return mKeys;
	  }



    /**
     * Every setter here has this shape. A null value throws IllegalArgumentException before
     * anything is stored, so no setter can clear a property to null. The CIMDataType passed must
     * agree with the Java type the matching getter casts to, here UINT16_T for UnsignedInteger16.
     */
    public void setBusType(UnsignedInteger16 pUnsignedInteger16) 
			    throws IllegalArgumentException{
	if (pUnsignedInteger16 == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_BUSTYPE, CIMDataType.UINT16_T, pUnsignedInteger16);
    } 

    /**
     * Every getter reads the held instance by name and casts. An absent property gives null, and a
     * value of another Java type throws ClassCastException. For example, a WS-Man value left as
     * the text "3" would fail this cast, which is why typeConversion lists BusType.
     */
    public UnsignedInteger16 getBusType(){
    	return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_BUSTYPE);
    } 

    public void setBusWidth(UnsignedInteger16 pUnsignedInteger16) 
			    throws IllegalArgumentException{
	if (pUnsignedInteger16 == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_BUSWIDTH, CIMDataType.UINT16_T, pUnsignedInteger16);
    } 

    public UnsignedInteger16 getBusWidth(){
    	return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_BUSWIDTH);
    } 

    /**
     * Boolean properties use BOOLEAN_T. On WS-Man instances the value comes from getBooleanValue,
     * so any text other than true, such as "1", reads back here as false.
     */
    public void setHostingBoard(Boolean pBoolean) 
			    throws IllegalArgumentException{
	if (pBoolean == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_HOSTINGBOARD, CIMDataType.BOOLEAN_T, pBoolean);
    } 

    public Boolean getHostingBoard(){
    	return (Boolean)mCimInstance.getPropertyValue(CPN_HOSTINGBOARD);
    } 

    public void setSlotLayout(String pString) 
			    throws IllegalArgumentException{
	if (pString == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_SLOTLAYOUT, CIMDataType.STRING_T, pString);
    } 

    public String getSlotLayout(){
    	return (String)mCimInstance.getPropertyValue(CPN_SLOTLAYOUT);
    } 

    public void setRequiresDaughterBoard(Boolean pBoolean) 
			    throws IllegalArgumentException{
	if (pBoolean == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_REQUIRESDAUGHTERBOARD, CIMDataType.BOOLEAN_T, pBoolean);
    } 

    public Boolean getRequiresDaughterBoard(){
    	return (Boolean)mCimInstance.getPropertyValue(CPN_REQUIRESDAUGHTERBOARD);
    } 

    public void setSpecialRequirements(Boolean pBoolean) 
			    throws IllegalArgumentException{
	if (pBoolean == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_SPECIALREQUIREMENTS, CIMDataType.BOOLEAN_T, pBoolean);
    } 

    public Boolean getSpecialRequirements(){
    	return (Boolean)mCimInstance.getPropertyValue(CPN_SPECIALREQUIREMENTS);
    } 

    public void setRequirementsDescription(String pString) 
			    throws IllegalArgumentException{
	if (pString == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_REQUIREMENTSDESCRIPTION, CIMDataType.STRING_T, pString);
    } 

    public String getRequirementsDescription(){
    	return (String)mCimInstance.getPropertyValue(CPN_REQUIREMENTSDESCRIPTION);
    } 

    /**
     * OperatingVoltages is a signed 16-bit array, SINT16_ARRAY_T, unlike the unsigned scalars.
     * Only the array reference is checked for null; its elements are passed on as given.
     */
    public void setOperatingVoltages(Short[] pShorts) 
			    throws IllegalArgumentException{
	if (pShorts == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_OPERATINGVOLTAGES, CIMDataType.SINT16_ARRAY_T, pShorts);
    } 

    /**
     * On WS-Man instances getShortArrValue supplies this value, so a single text value such as
     * "12" reads back as the one-element array {12}.
     */
    public Short[] getOperatingVoltages(){
    	return (Short[])mCimInstance.getPropertyValue(CPN_OPERATINGVOLTAGES);
    } 

    public void setRemovalConditions(UnsignedInteger16 pUnsignedInteger16) 
			    throws IllegalArgumentException{
	if (pUnsignedInteger16 == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_REMOVALCONDITIONS, CIMDataType.UINT16_T, pUnsignedInteger16);
    } 

    public UnsignedInteger16 getRemovalConditions(){
    	return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REMOVALCONDITIONS);
    } 

    public void setRemovable(Boolean pBoolean) 
			    throws IllegalArgumentException{
	if (pBoolean == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_REMOVABLE, CIMDataType.BOOLEAN_T, pBoolean);
    } 

    public Boolean getRemovable(){
    	return (Boolean)mCimInstance.getPropertyValue(CPN_REMOVABLE);
    } 

    public void setReplaceable(Boolean pBoolean) 
			    throws IllegalArgumentException{
	if (pBoolean == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_REPLACEABLE, CIMDataType.BOOLEAN_T, pBoolean);
    } 

    public Boolean getReplaceable(){
    	return (Boolean)mCimInstance.getPropertyValue(CPN_REPLACEABLE);
    } 

    public void setHotSwappable(Boolean pBoolean) 
			    throws IllegalArgumentException{
	if (pBoolean == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_HOTSWAPPABLE, CIMDataType.BOOLEAN_T, pBoolean);
    } 

    public Boolean getHotSwappable(){
    	return (Boolean)mCimInstance.getPropertyValue(CPN_HOTSWAPPABLE);
    } 

    /**
     * Dimensions use REAL32_T, which matches both the Float cast in getHeight and the Float that
     * getFloatValue parses from text such as "1.5".
     */
    public void setHeight(Float pReal32) 
			    throws IllegalArgumentException{
	if (pReal32 == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_HEIGHT, CIMDataType.REAL32_T, pReal32);
    } 

    public Float getHeight(){
    	return (Float)mCimInstance.getPropertyValue(CPN_HEIGHT);
    } 

    public void setDepth(Float pReal32) 
			    throws IllegalArgumentException{
	if (pReal32 == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_DEPTH, CIMDataType.REAL32_T, pReal32);
    } 

    public Float getDepth(){
    	return (Float)mCimInstance.getPropertyValue(CPN_DEPTH);
    } 

    public void setWidth(Float pReal32) 
			    throws IllegalArgumentException{
	if (pReal32 == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_WIDTH, CIMDataType.REAL32_T, pReal32);
    } 

    public Float getWidth(){
    	return (Float)mCimInstance.getPropertyValue(CPN_WIDTH);
    } 

    public void setWeight(Float pReal32) 
			    throws IllegalArgumentException{
	if (pReal32 == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_WEIGHT, CIMDataType.REAL32_T, pReal32);
    } 

    public Float getWeight(){
    	return (Float)mCimInstance.getPropertyValue(CPN_WEIGHT);
    } 

    public void setPackageType(UnsignedInteger16 pUnsignedInteger16) 
			    throws IllegalArgumentException{
	if (pUnsignedInteger16 == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_PACKAGETYPE, CIMDataType.UINT16_T, pUnsignedInteger16);
    } 

    public UnsignedInteger16 getPackageType(){
    	return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PACKAGETYPE);
    } 

    /**
     * Scalar strings such as OtherPackageType are not listed in typeConversion, so on WS-Man
     * instances the getter's String cast relies on the value already being text.
     */
    public void setOtherPackageType(String pString) 
			    throws IllegalArgumentException{
	if (pString == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_OTHERPACKAGETYPE, CIMDataType.STRING_T, pString);
    } 

    public String getOtherPackageType(){
    	return (String)mCimInstance.getPropertyValue(CPN_OTHERPACKAGETYPE);
    } 

    /**
     * String arrays use STRING_ARRAY_T. Unlike the scalar strings, this property is listed in
     * typeConversion, so the String[] cast in the getter applies to the converted value.
     */
    public void setVendorCompatibilityStrings(String[] pStrings) 
			    throws IllegalArgumentException{
	if (pStrings == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_VENDORCOMPATIBILITYSTRINGS, CIMDataType.STRING_ARRAY_T, pStrings);
    } 

    public String[] getVendorCompatibilityStrings(){
    	return (String[])mCimInstance.getPropertyValue(CPN_VENDORCOMPATIBILITYSTRINGS);
    } 

    /**
     * Tag is the first key in mKeys. This setter only updates the property through
     * setPropertyValue and does not itself rebuild the object path that typeConversion derives
     * from the keys.
     */
    public void setTag(String pString) 
			    throws IllegalArgumentException{
	if (pString == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_TAG, CIMDataType.STRING_T, pString);
    } 

    public String getTag(){
    	return (String)mCimInstance.getPropertyValue(CPN_TAG);
    } 

    public void setDescription(String pString) 
			    throws IllegalArgumentException{
	if (pString == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pString);
    } 

    public String getDescription(){
    	return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    } 

    /**
     * CreationClassName is the second key. As with setTag, changing it here does not touch the
     * object path built in typeConversion.
     */
    public void setCreationClassName(String pString) 
			    throws IllegalArgumentException{
	if (pString == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pString);
    } 

    public String getCreationClassName(){
    	return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    } 

    public void setElementName(String pString) 
			    throws IllegalArgumentException{
	if (pString == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pString);
    } 

    public String getElementName(){
    	return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    } 

    public void setManufacturer(String pString) 
			    throws IllegalArgumentException{
	if (pString == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_MANUFACTURER, CIMDataType.STRING_T, pString);
    } 

    public String getManufacturer(){
    	return (String)mCimInstance.getPropertyValue(CPN_MANUFACTURER);
    } 

    public void setModel(String pString) 
			    throws IllegalArgumentException{
	if (pString == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_MODEL, CIMDataType.STRING_T, pString);
    } 

    public String getModel(){
    	return (String)mCimInstance.getPropertyValue(CPN_MODEL);
    } 

    public void setSKU(String pString) 
			    throws IllegalArgumentException{
	if (pString == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_SKU, CIMDataType.STRING_T, pString);
    } 

    public String getSKU(){
    	return (String)mCimInstance.getPropertyValue(CPN_SKU);
    } 

    public void setSerialNumber(String pString) 
			    throws IllegalArgumentException{
	if (pString == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_SERIALNUMBER, CIMDataType.STRING_T, pString);
    } 

    public String getSerialNumber(){
    	return (String)mCimInstance.getPropertyValue(CPN_SERIALNUMBER);
    } 

    public void setVersion(String pString) 
			    throws IllegalArgumentException{
	if (pString == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pString);
    } 

    public String getVersion(){
    	return (String)mCimInstance.getPropertyValue(CPN_VERSION);
    } 

    public void setPartNumber(String pString) 
			    throws IllegalArgumentException{
	if (pString == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_PARTNUMBER, CIMDataType.STRING_T, pString);
    } 

    public String getPartNumber(){
    	return (String)mCimInstance.getPropertyValue(CPN_PARTNUMBER);
    } 

    public void setOtherIdentifyingInfo(String pString) 
			    throws IllegalArgumentException{
	if (pString == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_T, pString);
    } 

    public String getOtherIdentifyingInfo(){
    	return (String)mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    } 

    public void setPoweredOn(Boolean pBoolean) 
			    throws IllegalArgumentException{
	if (pBoolean == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_POWEREDON, CIMDataType.BOOLEAN_T, pBoolean);
    } 

    public Boolean getPoweredOn(){
    	return (Boolean)mCimInstance.getPropertyValue(CPN_POWEREDON);
    } 

    /**
     * Dates use DATETIME_T and accept any CIMDateTime. typeConversion supplies a
     * CIMDateTimeAbsolute, a subtype that the getter's CIMDateTime cast accepts.
     */
    public void setManufactureDate(CIMDateTime pCIMDateTime) 
			    throws IllegalArgumentException{
	if (pCIMDateTime == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, pCIMDateTime);
    } 

    public CIMDateTime getManufactureDate(){
    	return (CIMDateTime)mCimInstance.getPropertyValue(CPN_MANUFACTUREDATE);
    } 

    public void setVendorEquipmentType(String pString) 
			    throws IllegalArgumentException{
	if (pString == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_VENDOREQUIPMENTTYPE, CIMDataType.STRING_T, pString);
    } 

    public String getVendorEquipmentType(){
    	return (String)mCimInstance.getPropertyValue(CPN_VENDOREQUIPMENTTYPE);
    } 

    public void setUserTracking(String pString) 
			    throws IllegalArgumentException{
	if (pString == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_USERTRACKING, CIMDataType.STRING_T, pString);
    } 

    public String getUserTracking(){
    	return (String)mCimInstance.getPropertyValue(CPN_USERTRACKING);
    } 

    public void setCanBeFRUed(Boolean pBoolean) 
			    throws IllegalArgumentException{
	if (pBoolean == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, pBoolean);
    } 

    public Boolean getCanBeFRUed(){
    	return (Boolean)mCimInstance.getPropertyValue(CPN_CANBEFRUED);
    } 

    public void setInstallDate(CIMDateTime pCIMDateTime) 
			    throws IllegalArgumentException{
	if (pCIMDateTime == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pCIMDateTime);
    } 

    public CIMDateTime getInstallDate(){
    	return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    } 

    public void setName(String pString) 
			    throws IllegalArgumentException{
	if (pString == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pString);
    } 

    public String getName(){
    	return (String)mCimInstance.getPropertyValue(CPN_NAME);
    } 

    /**
     * OperationalStatus is an unsigned 16-bit array. On a WS-Man instance, a single text value
     * such as "2" reads back as {2} through getUnsignedInteger16ArrValue.
     */
    public void setOperationalStatus(UnsignedInteger16[] pUnsignedInteger16s) 
			    throws IllegalArgumentException{
	if (pUnsignedInteger16s == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pUnsignedInteger16s);
    } 

    public UnsignedInteger16[] getOperationalStatus(){
    	return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    } 

    public void setStatusDescriptions(String[] pStrings) 
			    throws IllegalArgumentException{
	if (pStrings == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStrings);
    } 

    public String[] getStatusDescriptions(){
    	return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    } 

    /**
     * Status is stored as STRING_T and is not re-typed on WS-Man instances. A non-text value from
     * the server would make getStatus throw ClassCastException.
     */
    public void setStatus(String pString) 
			    throws IllegalArgumentException{
	if (pString == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pString);
    } 

    public String getStatus(){
    	return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    } 

    /**
     * HealthState is one of the unsigned scalars that typeConversion parses through
     * getUnsignedInteger16Value. On WS-Man instances, text that fails to parse reads back here as
     * null.
     */
    public void setHealthState(UnsignedInteger16 pUnsignedInteger16) 
			    throws IllegalArgumentException{
	if (pUnsignedInteger16 == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pUnsignedInteger16);
    } 

    public UnsignedInteger16 getHealthState(){
    	return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    } 

    /**
     * InstanceID is stored as STRING_T but is not in mKeys. The object path built in
     * typeConversion uses only Tag and CreationClassName.
     */
    public void setInstanceID(String pString) 
			    throws IllegalArgumentException{
	if (pString == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pString);
    } 

    public String getInstanceID(){
    	return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    } 

    public void setCaption(String pString) 
			    throws IllegalArgumentException{
	if (pString == null)
	    throw new IllegalArgumentException();

	setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pString);
    } 

    public String getCaption(){
    	return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    } 


  /**
   * Performs no initialization.
   * @param handle the provider handle
   */
    public void initialize(ProviderHandle handle)
	    throws WBEMException {
    }

	/**
	 * Rebuilds a WS-Man instance in two derive steps. The first gives the listed properties
	 * parsed, correctly typed values. The second attaches an object path whose keys are the Tag
	 * and CreationClassName text. Each helper catches its own errors, so a property that fails to
	 * convert gets a null value instead of stopping the conversion.
	 */
	private void typeConversion(CIMInstance pTempInst) {
		
		// Each entry must use the same CIMDataType as the matching setter and a value of the Java
		// type the matching getter casts to. Otherwise the getter throws ClassCastException on
		// WS-Man instances. Scalar string properties are not listed here.
		CIMProperty<?>[] propList =  new CIMProperty<?>[]{
        		new CIMProperty<UnsignedInteger16>("BusType",CIMDataType.UINT16_T,this.getUnsignedInteger16Value(pTempInst,"BusType")),
        		new CIMProperty<UnsignedInteger16>("BusWidth",CIMDataType.UINT16_T,this.getUnsignedInteger16Value(pTempInst,"BusWidth")),
        		new CIMProperty<Boolean>("HostingBoard",CIMDataType.BOOLEAN_T,this.getBooleanValue(pTempInst,"HostingBoard")),
        		new CIMProperty<Boolean>("RequiresDaughterBoard",CIMDataType.BOOLEAN_T,this.getBooleanValue(pTempInst,"RequiresDaughterBoard")),
        		new CIMProperty<Boolean>("SpecialRequirements",CIMDataType.BOOLEAN_T,this.getBooleanValue(pTempInst,"SpecialRequirements")),
      		
        		new CIMProperty<Short[]>("OperatingVoltages",CIMDataType.SINT16_ARRAY_T,this.getShortArrValue(pTempInst,"OperatingVoltages")),
        		new CIMProperty<UnsignedInteger16>("RemovalConditions",CIMDataType.UINT16_T,this.getUnsignedInteger16Value(pTempInst,"RemovalConditions")),
        		new CIMProperty<Boolean>("Removable",CIMDataType.BOOLEAN_T,this.getBooleanValue(pTempInst,"Removable")),
        		new CIMProperty<Boolean>("Replaceable",CIMDataType.BOOLEAN_T,this.getBooleanValue(pTempInst,"Replaceable")),
        		new CIMProperty<Boolean>("HotSwappable",CIMDataType.BOOLEAN_T,this.getBooleanValue(pTempInst,"HotSwappable")),
				      
        		new CIMProperty<Float>("Height",CIMDataType.REAL32_T,this.getFloatValue(pTempInst,"Height")),
        		new CIMProperty<Float>("Depth",CIMDataType.REAL32_T,this.getFloatValue(pTempInst,"Depth")),
        		new CIMProperty<Float>("Width",CIMDataType.REAL32_T,this.getFloatValue(pTempInst,"Width")),
        		new CIMProperty<Float>("Weight",CIMDataType.REAL32_T,this.getFloatValue(pTempInst,"Weight")),
              
        		new CIMProperty<UnsignedInteger16>("PackageType",CIMDataType.UINT16_T,this.getUnsignedInteger16Value(pTempInst,"PackageType")),
				                      
        		new CIMProperty<Boolean>("PoweredOn",CIMDataType.BOOLEAN_T,this.getBooleanValue(pTempInst,"PoweredOn")),
        		new CIMProperty<CIMDateTimeAbsolute>("ManufactureDate",CIMDataType.DATETIME_T,this.getCIMDateTimeAbsoluteValue(pTempInst,"ManufactureDate")),
        
        		new CIMProperty<Boolean>("CanBeFRUed",CIMDataType.BOOLEAN_T,this.getBooleanValue(pTempInst,"CanBeFRUed")),
        		new CIMProperty<CIMDateTimeAbsolute>("InstallDate",CIMDataType.DATETIME_T,this.getCIMDateTimeAbsoluteValue(pTempInst,"InstallDate")),
        	
        		new CIMProperty<UnsignedInteger16[]>("OperationalStatus",CIMDataType.UINT16_ARRAY_T,this.getUnsignedInteger16ArrValue(pTempInst,"OperationalStatus")),       
        		new CIMProperty<UnsignedInteger16>("HealthState",CIMDataType.UINT16_T,this.getUnsignedInteger16Value(pTempInst,"HealthState")),
        		new CIMProperty<String[]>(CPN_VENDORCOMPATIBILITYSTRINGS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pTempInst, CPN_VENDORCOMPATIBILITYSTRINGS)),
        		new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pTempInst, CPN_STATUSDESCRIPTIONS))

        	} ;
		
		// Only the converted properties are handed to deriveInstance. Scalar string properties
		// are not re-read or re-typed here.
		CIMInstance tempInst = pTempInst.deriveInstance(propList);
		
		// derive the objectPath;
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			    new CIMProperty<String>("Tag",CIMDataType.STRING_T,this.getStringValue(pTempInst,"Tag")),
			    new CIMProperty<String>("CreationClassName",CIMDataType.STRING_T,this.getStringValue(pTempInst,"CreationClassName"))
			    };
		
			// The key values come from the incoming instance through getStringValue, so a missing
			// or non-text key yields a key property whose value is null.
			CIMObjectPath op = pTempInst.getObjectPath();
			
			// Scheme, host, port, namespace, class name and schema name are copied from the
			// incoming path; only the key set is replaced.
			CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
			                                              op.getHost(), op.getPort(),
			                                              op.getNamespace(),
			                                              op.getObjectName(),
			                                              keyProps,
			                                              op.getXmlSchemaName());
			
			// The held instance is replaced only here, once, after both the converted properties
			// and the new path are in place.
			this.setCIMInstance(tempInst.deriveInstance(derivedOP));
		
		
	}

	/**
	 * A value that is already an UnsignedInteger16 is returned unchanged; any other value is
	 * treated as text and parsed. An absent property gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pTempInst, String string) {
		UnsignedInteger16 propertyValue =  null;
		
		CIMProperty<?> property = pTempInst.getProperty(string);
		
		if( null != property ){
			
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16)property.getValue();
			}else{
				
				// A non-String value fails the cast, and unparseable text fails the constructor;
				// both are caught, the trace is printed, and null is returned. For example, "80"
				// gives 80, while "70000" exceeds the unsigned 16-bit range of 0 to 65535 and
				// gives null.
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Boolean(String) yields true only for "true" in any letter case. Every other text, including
	 * "1" and "yes", yields false rather than null. An absent property, a property whose value is
	 * null, or a non-String value gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pTempInst, String string) {
		Boolean propertyValue =  null;
		
		CIMProperty<?> property = pTempInst.getProperty(string);
		
		if( null != property ){
			
			if(property.getValue() instanceof java.lang.Boolean){
				propertyValue = (Boolean)property.getValue();
			}else{
				
				try {
					String strValue = (String)property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Accepts three shapes. A Short[] is returned unchanged, a String[] is parsed element by
	 * element, and any other value is cast to String and wrapped as a one-element array. An absent
	 * property gives null.
	 */
	private Short[] getShortArrValue(CIMInstance pTempInst, String string) {
		Short[] propertyValue =  null;
		
		CIMProperty<?> property = pTempInst.getProperty(string);
		
		if( null != property ){
			
			if(property.getValue() instanceof Short[]){
				propertyValue = (Short[])property.getValue();
			}else{
				
				try {
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null){
							propertyValue = new Short[strValueArr.length];
							// A failing element ends the loop, and the catch below makes the result
							// null. For example, {"5","x","7"} gives null.
							for(int ndx=0;ndx<propertyValue.length;ndx++){
								// new Short(String) parses decimal text from -32768 to 32767, so
								// an element such as "40000" fails and makes the whole result
								// null.
								propertyValue[ndx] = new Short(strValueArr[ndx]);
							}
						}
					}
					else {
						String strValue = (String)property.getValue();
						// Unparseable text, or a null value, returns null.
						propertyValue = new Short[1];
						propertyValue[0] = new Short(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// This reset is needed: without it, unparseable single text would come back as
					// {null} rather than null.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same pattern as getUnsignedInteger16Value with Float parsing. "1.5" gives 1.5f, while text
	 * such as "abc", a null value or a non-String value is caught and gives null.
	 */
	private Float getFloatValue(CIMInstance pTempInst, String string) {
		Float propertyValue =  null;
		
		CIMProperty<?> property = pTempInst.getProperty(string);
		
		if( null != property ){
			
			if(property.getValue() instanceof java.lang.Float){
				propertyValue = (Float)property.getValue();
			}else{
				
				try {
					String strValue = (String)property.getValue();
					propertyValue = new Float(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Used only for the two key properties. A value that is not a String fails the cast, is caught
	 * and gives null, as does an absent property.
	 */
	private String getStringValue(CIMInstance pTempInst, String string) {
		String propertyValue =  null;
		
		CIMProperty<?> property = pTempInst.getProperty(string);
		
		if( null != property ){
			
			try {
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
			
		}
		return propertyValue;
	}


	/**
	 * A value already of type CIMDateTimeAbsolute is kept. Otherwise the CIMDateTimeAbsolute
	 * constructor parses the text in CIM datetime string form. A CIMDateTimeInterval or other
	 * non-String value fails the cast and gives null, as does unparseable text.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pTempInst, String string) {
		CIMDateTimeAbsolute propertyValue =  null;
		
		CIMProperty<?> property = pTempInst.getProperty(string);
		
		if( null != property ){
			
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}else{
				
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Mirrors getShortArrValue with unsigned values: {"2","3"} gives {2, 3}, a single "2" gives
	 * {2}, and an empty String[] gives an empty array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pTempInst, String string) {
		UnsignedInteger16[] propertyValue =  null;
		
		CIMProperty<?> property = pTempInst.getProperty(string);
		
		if( null != property ){
			
			if(property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[])property.getValue();
			}else{
				
				try {
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null){
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// A failing element ends the loop, and the catch below makes the result
							// null. For example, {"2","x","3"} gives null.
							for(int ndx=0;ndx<propertyValue.length;ndx++){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else {
						String strValue = (String)property.getValue();
						// Text that cannot be parsed returns null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Clears the partly built array, so every caught failure, whether in the loop
					// or in the single-value branch, yields null.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Invokes the ConnectorPower method on this instance.
	 * The arguments are passed on to the server as Connector and PoweredOn.
	 * @param pConnector reference to the connector
	 * @param pPoweredOn whether the connector should be turned on
	 * @return ReturnCode
	 * @throws WBEMException
	 */
	public UnsignedInteger32 connectorPower(CIMObjectPath pConnector, Boolean pPoweredOn) throws WBEMException{

		
		// The Connector argument is typed as a reference to CIM_PhysicalConnector through the
		// CIMDataType(String) constructor. Both arguments are sent as given, so null values are
		// not rejected here.
		CIMArgument<?>[] inParams = new CIMArgument<?>[] {
			new CIMArgument<CIMObjectPath>("Connector", new CIMDataType("CIM_PhysicalConnector"), pConnector),
			new CIMArgument<Boolean>("PoweredOn", CIMDataType.BOOLEAN_T, pPoweredOn)
		};
		
		CIMArgument<?>[] outParams = null;
		UnsignedInteger32 obj = null;
		
		try {
			// The call runs against the held instance's object path. outParams is null, so only
			// the return value, cast to UnsignedInteger32, reaches the caller.
			obj =  (UnsignedInteger32) mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"ConnectorPower",inParams, outParams);
		} catch (Throwable t) {
			// Every failure, including the cast and a WBEMException raised by the call itself,
			// becomes a new WBEMException with CIM_ERR_FAILED. The original error and its code are
			// not carried over.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}

		return obj;

	}



	/**
	 * Invokes the IsCompatible method on this instance.
	 * The argument is passed on to the server as ElementToCheck.
	 * @param pElementToCheck The element to be checked for compatibility with this one.
	 * @return Return Code
	 * @throws WBEMException
	 */
	public UnsignedInteger32 isCompatible(CIMObjectPath pElementToCheck) throws WBEMException{

		
		// The single ElementToCheck argument is a reference typed as CIM_PhysicalElement. As in
		// connectorPower, the call uses the held instance's path and passes no output array.
		CIMArgument<?>[] inParams = new CIMArgument<?>[] {
			new CIMArgument<CIMObjectPath>("ElementToCheck", new CIMDataType("CIM_PhysicalElement"), pElementToCheck)
		};
		
		CIMArgument<?>[] outParams = null;
		UnsignedInteger32 obj = null;
		
		try {
			obj =  (UnsignedInteger32) mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"IsCompatible",inParams, outParams);
		} catch (Throwable t) {
			// Any failure, including the UnsignedInteger32 cast, becomes a WBEMException with
			// CIM_ERR_FAILED and loses its original cause and code.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}

		return obj;

	}

}
