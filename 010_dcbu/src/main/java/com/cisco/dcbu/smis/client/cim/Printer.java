/*
 * Wraps one CIM printer instance that was obtained through a WBEM client. Each property is read
 * with a typed getter and written with a setter that rejects null, both looking the property up by
 * name on the instance held in mCimInstance. The device's extrinsic methods are invoked through
 * mWBEMClient against that instance's object path. When the client is a WS-Man one, the
 * constructor first rebuilds the instance so that numeric, boolean, datetime and string-array
 * properties hold typed values and the object path holds the four key properties. The private
 * conversion helpers print stack traces and fall back to null instead of throwing, so bad input
 * shows up as null property values rather than as exceptions.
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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Every accessor goes through mCimInstance by property name. A CPN_ name that matches no property
 * on the instance therefore gives null from its getter, not an error.
 */
public class Printer extends CIMBase implements CIM_Printer {
	/**
	 * Returned unchanged by getClassVersion. It is fixed for the class and does not come from the
	 * wrapped instance.
	 */
	private static final String mClassVersion = "2.18.1";
	/**
	 * Names of the four key properties, in the same order as keyProperties in typeConversion.
	 * getKeyPropertyNames returns this very array, so a caller that writes into the result changes
	 * the key list that every Printer reports.
	 */
	private static final String mKeys[] = {
		"SystemCreationClassName",
		"SystemName",
		"CreationClassName",
		"DeviceID",
	};
	/**
	 * Each CPN_ value is the exact CIM property name used by the getters, by the setters and by
	 * typeConversion when it rebuilds properties. Editing one value changes which property all
	 * three read or write.
	 */
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_PRINTERSTATUS = "PrinterStatus";
	private static final String CPN_DETECTEDERRORSTATE = "DetectedErrorState";
	private static final String CPN_ERRORINFORMATION = "ErrorInformation";
	private static final String CPN_PAPERSIZESSUPPORTED = "PaperSizesSupported";
	private static final String CPN_PAPERTYPESAVAILABLE = "PaperTypesAvailable";
	private static final String CPN_DEFAULTPAPERTYPE = "DefaultPaperType";
	private static final String CPN_CURRENTPAPERTYPE = "CurrentPaperType";
	private static final String CPN_LANGUAGESSUPPORTED = "LanguagesSupported";
	private static final String CPN_MIMETYPESSUPPORTED = "MimeTypesSupported";
	private static final String CPN_CURRENTLANGUAGE = "CurrentLanguage";
	private static final String CPN_CURRENTMIMETYPE = "CurrentMimeType";
	private static final String CPN_DEFAULTLANGUAGE = "DefaultLanguage";
	private static final String CPN_DEFAULTMIMETYPE = "DefaultMimeType";
	private static final String CPN_JOBCOUNTSINCELASTRESET = "JobCountSinceLastReset";
	private static final String CPN_TIMEOFLASTRESET = "TimeOfLastReset";
	private static final String CPN_CAPABILITIES = "Capabilities";
	private static final String CPN_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions";
	private static final String CPN_DEFAULTCAPABILITIES = "DefaultCapabilities";
	private static final String CPN_CURRENTCAPABILITIES = "CurrentCapabilities";
	private static final String CPN_MAXCOPIES = "MaxCopies";
	private static final String CPN_DEFAULTCOPIES = "DefaultCopies";
	private static final String CPN_MAXNUMBERUP = "MaxNumberUp";
	private static final String CPN_DEFAULTNUMBERUP = "DefaultNumberUp";
	private static final String CPN_HORIZONTALRESOLUTION = "HorizontalResolution";
	private static final String CPN_VERTICALRESOLUTION = "VerticalResolution";
	private static final String CPN_CHARSETSSUPPORTED = "CharSetsSupported";
	private static final String CPN_CURRENTCHARSET = "CurrentCharSet";
	private static final String CPN_NATURALLANGUAGESSUPPORTED = "NaturalLanguagesSupported";
	private static final String CPN_CURRENTNATURALLANGUAGE = "CurrentNaturalLanguage";
	private static final String CPN_MAXSIZESUPPORTED = "MaxSizeSupported";
	private static final String CPN_AVAILABLEJOBSHEETS = "AvailableJobSheets";
	private static final String CPN_MARKINGTECHNOLOGY = "MarkingTechnology";
	/**
	 * These four names repeat the entries of mKeys. typeConversion reads them as strings to build
	 * the object path, so they must stay equal to mKeys for the path keys and the reported key
	 * names to agree.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_DEVICEID = "DeviceID";
	private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
	private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
	private static final String CPN_AVAILABILITY = "Availability";
	private static final String CPN_STATUSINFO = "StatusInfo";
	private static final String CPN_LASTERRORCODE = "LastErrorCode";
	private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";
	private static final String CPN_ERRORCLEARED = "ErrorCleared";
	private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
	private static final String CPN_POWERONHOURS = "PowerOnHours";
	private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";
	private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
	private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
	private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_NAME = "Name";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";

	/**
	 * Both branches end in setCIMInstance: either directly with the given instance, or inside
	 * typeConversion with a rebuilt one. The accessors and method calls below see whichever
	 * instance was stored last.
	 */
	public Printer(WBEMClient wbemClient, CIMInstance instance) {
        	// The raw instance reaches the base constructor before any conversion happens. The
        	// branch below then decides what setCIMInstance receives.
        	super(wbemClient, instance);
        	// The WS-Man case is detected only from the text of the client's toString. Any client
        	// whose string form contains WSManClient takes the conversion path, and every other
        	// client keeps the instance as delivered. A null client throws NullPointerException
        	// here at the latest.
        	if(wbemClient.toString().contains("WSManClient"))
        		typeConversion(instance);
        	else
        		setCIMInstance(instance);
    	}
	/**
	 * Reports the fixed class version string and does not consult the instance.
	 */
	public String getClassVersion() {
		return(mClassVersion);
	}
	/**
	 * Returns the shared mKeys array itself. Callers should treat it as read-only.
	 */
	public String[] getKeyPropertyNames() {
		return(mKeys);
	}
	
	/* 
	 * string ElementName;
	 */
	public void setElementName(String value) throws IllegalArgumentException {
	//string ElementName;
		if(value == null) {
			// Every setter in this class rejects null with an IllegalArgumentException that
			// carries no message, so no property can be set to null through this class. The check
			// runs before setPropertyValue, so nothing is written when it fails.
			throw new IllegalArgumentException();
		} else {
			// Each setter passes setPropertyValue the property name together with the CIM type
			// that matches its Java parameter, for example String with STRING_T or
			// UnsignedInteger16 with UINT16_T. Changing one of the pair needs the same change to
			// the other.
			setPropertyValue(Printer.CPN_ELEMENTNAME, CIMDataType.STRING_T, value);
		}
	}
	/**
	 * Reads the value straight from mCimInstance. An absent property yields null, and a value of
	 * another Java type makes the cast throw ClassCastException.
	 */
	public String getElementName() {
	//string ElementName;
		return((String)mCimInstance.getPropertyValue(Printer.CPN_ELEMENTNAME));
	}
	
	/* 
	 * uint16 PrinterStatus;
	 */
	public void setPrinterStatus(UnsignedInteger16 value) throws IllegalArgumentException {
	//uint16 PrinterStatus;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			// An empty instance of UnsignedInteger16 cannot occur here. Any value from 0 to 65535
			// is accepted, and only null is refused.
			setPropertyValue(Printer.CPN_PRINTERSTATUS, CIMDataType.UINT16_T, value);
		}
	}
	/**
	 * PrinterStatus is retyped by typeConversion on the WS-Man path, so this cast holds there. For
	 * other clients it holds only if the client already delivered an UnsignedInteger16.
	 */
	public UnsignedInteger16 getPrinterStatus() {
	//uint16 PrinterStatus;
		return((javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(Printer.CPN_PRINTERSTATUS));
	}
	
	/* 
	 * uint16 DetectedErrorState;
	 */
	public void setDetectedErrorState(UnsignedInteger16 value) throws IllegalArgumentException {
	//uint16 DetectedErrorState;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_DETECTEDERRORSTATE, CIMDataType.UINT16_T, value);
		}
	}
	public UnsignedInteger16 getDetectedErrorState() {
	//uint16 DetectedErrorState;
		return((javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(Printer.CPN_DETECTEDERRORSTATE));
	}
	
	/* 
	 * string ErrorInformation [] ;
	 */
	public void setErrorInformation(String value[]) throws IllegalArgumentException {
	//string ErrorInformation [] ;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			// Only null is rejected, so a zero-length array is accepted and passed on as it is.
			setPropertyValue(Printer.CPN_ERRORINFORMATION, CIMDataType.STRING_ARRAY_T, value);
		}
	}
	/**
	 * An absent property yields null rather than an empty array, so callers must check for null
	 * before reading its length.
	 */
	public String[] getErrorInformation() {
	//string ErrorInformation [] ;
		return((String [])mCimInstance.getPropertyValue(Printer.CPN_ERRORINFORMATION));
	}
	
	/* 
	 * uint16 PaperSizesSupported [] ;
	 */
	public void setPaperSizesSupported(UnsignedInteger16 value[]) throws IllegalArgumentException {
	//uint16 PaperSizesSupported [] ;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_PAPERSIZESSUPPORTED, CIMDataType.UINT16_ARRAY_T, value);
		}
	}
	/**
	 * On the WS-Man path, a single string delivered for this property is wrapped into a
	 * one-element array by getUnsignedInteger16ArrValue. This getter can then return length 1
	 * where the source held a plain value.
	 */
	public UnsignedInteger16[] getPaperSizesSupported() {
	//uint16 PaperSizesSupported [] ;
		return((javax.cim.UnsignedInteger16 [])mCimInstance.getPropertyValue(Printer.CPN_PAPERSIZESSUPPORTED));
	}
	
	/* 
	 * string PaperTypesAvailable [] ;
	 */
	public void setPaperTypesAvailable(String value[]) throws IllegalArgumentException {
	//string PaperTypesAvailable [] ;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_PAPERTYPESAVAILABLE, CIMDataType.STRING_ARRAY_T, value);
		}
	}
	public String[] getPaperTypesAvailable() {
	//string PaperTypesAvailable [] ;
		return((String [])mCimInstance.getPropertyValue(Printer.CPN_PAPERTYPESAVAILABLE));
	}
	
	/* 
	 * string DefaultPaperType;
	 */
	public void setDefaultPaperType(String value) throws IllegalArgumentException {
	//string DefaultPaperType;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_DEFAULTPAPERTYPE, CIMDataType.STRING_T, value);
		}
	}
	/**
	 * DefaultPaperType is not in typeConversion's list, so on the WS-Man path it keeps the value
	 * as delivered. The String cast succeeds only if that value is a String.
	 */
	public String getDefaultPaperType() {
	//string DefaultPaperType;
		return((String)mCimInstance.getPropertyValue(Printer.CPN_DEFAULTPAPERTYPE));
	}
	
	/* 
	 * string CurrentPaperType;
	 */
	public void setCurrentPaperType(String value) throws IllegalArgumentException {
	//string CurrentPaperType;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_CURRENTPAPERTYPE, CIMDataType.STRING_T, value);
		}
	}
	public String getCurrentPaperType() {
	//string CurrentPaperType;
		return((String)mCimInstance.getPropertyValue(Printer.CPN_CURRENTPAPERTYPE));
	}
	
	/* 
	 * uint16 LanguagesSupported [] ;
	 */
	public void setLanguagesSupported(UnsignedInteger16 value[]) throws IllegalArgumentException {
	//uint16 LanguagesSupported [] ;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_LANGUAGESSUPPORTED, CIMDataType.UINT16_ARRAY_T, value);
		}
	}
	/**
	 * LanguagesSupported is retyped on the WS-Man path from either a String[] or a single String.
	 * On other clients a String[] stored here makes this cast throw ClassCastException.
	 */
	public UnsignedInteger16[] getLanguagesSupported() {
	//uint16 LanguagesSupported [] ;
		return((javax.cim.UnsignedInteger16 [])mCimInstance.getPropertyValue(Printer.CPN_LANGUAGESSUPPORTED));
	}
	
	/* 
	 * string MimeTypesSupported [] ;
	 */
	public void setMimeTypesSupported(String value[]) throws IllegalArgumentException {
	//string MimeTypesSupported [] ;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_MIMETYPESSUPPORTED, CIMDataType.STRING_ARRAY_T, value);
		}
	}
	public String[] getMimeTypesSupported() {
	//string MimeTypesSupported [] ;
		return((String [])mCimInstance.getPropertyValue(Printer.CPN_MIMETYPESSUPPORTED));
	}
	
	/* 
	 * uint16 CurrentLanguage;
	 */
	public void setCurrentLanguage(UnsignedInteger16 value) throws IllegalArgumentException {
	//uint16 CurrentLanguage;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_CURRENTLANGUAGE, CIMDataType.UINT16_T, value);
		}
	}
	/**
	 * Scalar uint16 like PrinterStatus; a value delivered as the string "3" on the WS-Man path
	 * reads back as UnsignedInteger16 3.
	 */
	public UnsignedInteger16 getCurrentLanguage() {
	//uint16 CurrentLanguage;
		return((javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(Printer.CPN_CURRENTLANGUAGE));
	}
	
	/* 
	 * string CurrentMimeType;
	 */
	public void setCurrentMimeType(String value) throws IllegalArgumentException {
	//string CurrentMimeType;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_CURRENTMIMETYPE, CIMDataType.STRING_T, value);
		}
	}
	public String getCurrentMimeType() {
	//string CurrentMimeType;
		return((String)mCimInstance.getPropertyValue(Printer.CPN_CURRENTMIMETYPE));
	}
	
	/* 
	 * uint16 DefaultLanguage;
	 */
	public void setDefaultLanguage(UnsignedInteger16 value) throws IllegalArgumentException {
	//uint16 DefaultLanguage;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_DEFAULTLANGUAGE, CIMDataType.UINT16_T, value);
		}
	}
	public UnsignedInteger16 getDefaultLanguage() {
	//uint16 DefaultLanguage;
		return((javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(Printer.CPN_DEFAULTLANGUAGE));
	}
	
	/* 
	 * string DefaultMimeType;
	 */
	public void setDefaultMimeType(String value) throws IllegalArgumentException {
	//string DefaultMimeType;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_DEFAULTMIMETYPE, CIMDataType.STRING_T, value);
		}
	}
	public String getDefaultMimeType() {
	//string DefaultMimeType;
		return((String)mCimInstance.getPropertyValue(Printer.CPN_DEFAULTMIMETYPE));
	}
	
	/* 
	 * uint32 JobCountSinceLastReset;
	 */
	public void setJobCountSinceLastReset(UnsignedInteger32 value) throws IllegalArgumentException {
	//uint32 JobCountSinceLastReset;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			// The range is 0 to 4294967295; values above the Java int range must be built as
			// UnsignedInteger32, not passed as an int.
			setPropertyValue(Printer.CPN_JOBCOUNTSINCELASTRESET, CIMDataType.UINT32_T, value);
		}
	}
	/**
	 * On the WS-Man path, a delivered string above 4294967295 fails to parse and this getter then
	 * returns null.
	 */
	public UnsignedInteger32 getJobCountSinceLastReset() {
	//uint32 JobCountSinceLastReset;
		return((javax.cim.UnsignedInteger32)mCimInstance.getPropertyValue(Printer.CPN_JOBCOUNTSINCELASTRESET));
	}
	
	/* 
	 * datetime TimeOfLastReset;
	 */
	public void setTimeOfLastReset(CIMDateTime value) throws IllegalArgumentException {
	//datetime TimeOfLastReset;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			// The parameter is the common base type, so both absolute and interval CIMDateTime
			// values are accepted here.
			setPropertyValue(Printer.CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, value);
		}
	}
	/**
	 * On the WS-Man path the stored value is a CIMDateTimeAbsolute produced by typeConversion. It
	 * is null when the delivered string did not parse.
	 */
	public CIMDateTime getTimeOfLastReset() {
	//datetime TimeOfLastReset;
		return((javax.cim.CIMDateTime)mCimInstance.getPropertyValue(Printer.CPN_TIMEOFLASTRESET));
	}
	
	/* 
	 * uint16 Capabilities [] ;
	 */
	public void setCapabilities(UnsignedInteger16 value[]) throws IllegalArgumentException {
	//uint16 Capabilities [] ;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, value);
		}
	}
	/**
	 * On the WS-Man path the delivered strings are parsed one by one, so {"2","3"} reads back as
	 * two UnsignedInteger16 values.
	 */
	public UnsignedInteger16[] getCapabilities() {
	//uint16 Capabilities [] ;
		return((javax.cim.UnsignedInteger16 [])mCimInstance.getPropertyValue(Printer.CPN_CAPABILITIES));
	}
	
	/* 
	 * string CapabilityDescriptions [] ;
	 */
	public void setCapabilityDescriptions(String value[]) throws IllegalArgumentException {
	//string CapabilityDescriptions [] ;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, value);
		}
	}
	public String[] getCapabilityDescriptions() {
	//string CapabilityDescriptions [] ;
		return((String [])mCimInstance.getPropertyValue(Printer.CPN_CAPABILITYDESCRIPTIONS));
	}
	
	/* 
	 * uint16 DefaultCapabilities [] ;
	 */
	public void setDefaultCapabilities(UnsignedInteger16 value[]) throws IllegalArgumentException {
	//uint16 DefaultCapabilities [] ;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_DEFAULTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, value);
		}
	}
	public UnsignedInteger16[] getDefaultCapabilities() {
	//uint16 DefaultCapabilities [] ;
		return((javax.cim.UnsignedInteger16 [])mCimInstance.getPropertyValue(Printer.CPN_DEFAULTCAPABILITIES));
	}
	
	/* 
	 * uint16 CurrentCapabilities [] ;
	 */
	public void setCurrentCapabilities(UnsignedInteger16 value[]) throws IllegalArgumentException {
	//uint16 CurrentCapabilities [] ;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_CURRENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, value);
		}
	}
	public UnsignedInteger16[] getCurrentCapabilities() {
	//uint16 CurrentCapabilities [] ;
		return((javax.cim.UnsignedInteger16 [])mCimInstance.getPropertyValue(Printer.CPN_CURRENTCAPABILITIES));
	}
	
	/* 
	 * uint32 MaxCopies;
	 */
	public void setMaxCopies(UnsignedInteger32 value) throws IllegalArgumentException {
	//uint32 MaxCopies;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			// MaxCopies and the other uint32 setters take UnsignedInteger32, which already
			// enforces the unsigned range when it is constructed.
			setPropertyValue(Printer.CPN_MAXCOPIES, CIMDataType.UINT32_T, value);
		}
	}
	/**
	 * Null is returned both when the property is absent and when the WS-Man string failed to
	 * parse; the two cases look the same to a caller.
	 */
	public UnsignedInteger32 getMaxCopies() {
	//uint32 MaxCopies;
		return((javax.cim.UnsignedInteger32)mCimInstance.getPropertyValue(Printer.CPN_MAXCOPIES));
	}
	
	/* 
	 * uint32 DefaultCopies;
	 */
	public void setDefaultCopies(UnsignedInteger32 value) throws IllegalArgumentException {
	//uint32 DefaultCopies;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_DEFAULTCOPIES, CIMDataType.UINT32_T, value);
		}
	}
	public UnsignedInteger32 getDefaultCopies() {
	//uint32 DefaultCopies;
		return((javax.cim.UnsignedInteger32)mCimInstance.getPropertyValue(Printer.CPN_DEFAULTCOPIES));
	}
	
	/* 
	 * uint32 MaxNumberUp;
	 */
	public void setMaxNumberUp(UnsignedInteger32 value) throws IllegalArgumentException {
	//uint32 MaxNumberUp;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_MAXNUMBERUP, CIMDataType.UINT32_T, value);
		}
	}
	public UnsignedInteger32 getMaxNumberUp() {
	//uint32 MaxNumberUp;
		return((javax.cim.UnsignedInteger32)mCimInstance.getPropertyValue(Printer.CPN_MAXNUMBERUP));
	}
	
	/* 
	 * uint32 DefaultNumberUp;
	 */
	public void setDefaultNumberUp(UnsignedInteger32 value) throws IllegalArgumentException {
	//uint32 DefaultNumberUp;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_DEFAULTNUMBERUP, CIMDataType.UINT32_T, value);
		}
	}
	public UnsignedInteger32 getDefaultNumberUp() {
	//uint32 DefaultNumberUp;
		return((javax.cim.UnsignedInteger32)mCimInstance.getPropertyValue(Printer.CPN_DEFAULTNUMBERUP));
	}
	
	/* 
	 * uint32 HorizontalResolution;
	 */
	public void setHorizontalResolution(UnsignedInteger32 value) throws IllegalArgumentException {
	//uint32 HorizontalResolution;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			// Same pattern as MaxCopies; HorizontalResolution and VerticalResolution are stored
			// independently, and nothing here keeps them consistent with each other.
			setPropertyValue(Printer.CPN_HORIZONTALRESOLUTION, CIMDataType.UINT32_T, value);
		}
	}
	public UnsignedInteger32 getHorizontalResolution() {
	//uint32 HorizontalResolution;
		return((javax.cim.UnsignedInteger32)mCimInstance.getPropertyValue(Printer.CPN_HORIZONTALRESOLUTION));
	}
	
	/* 
	 * uint32 VerticalResolution;
	 */
	public void setVerticalResolution(UnsignedInteger32 value) throws IllegalArgumentException {
	//uint32 VerticalResolution;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_VERTICALRESOLUTION, CIMDataType.UINT32_T, value);
		}
	}
	public UnsignedInteger32 getVerticalResolution() {
	//uint32 VerticalResolution;
		return((javax.cim.UnsignedInteger32)mCimInstance.getPropertyValue(Printer.CPN_VERTICALRESOLUTION));
	}
	
	/* 
	 * string CharSetsSupported [] ;
	 */
	public void setCharSetsSupported(String value[]) throws IllegalArgumentException {
	//string CharSetsSupported [] ;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_CHARSETSSUPPORTED, CIMDataType.STRING_ARRAY_T, value);
		}
	}
	/**
	 * CharSetsSupported is a string array; on the WS-Man path it is rebuilt through
	 * getStringArrValue along with the other string arrays.
	 */
	public String[] getCharSetsSupported() {
	//string CharSetsSupported [] ;
		return((String [])mCimInstance.getPropertyValue(Printer.CPN_CHARSETSSUPPORTED));
	}
	
	/* 
	 * string CurrentCharSet;
	 */
	public void setCurrentCharSet(String value) throws IllegalArgumentException {
	//string CurrentCharSet;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_CURRENTCHARSET, CIMDataType.STRING_T, value);
		}
	}
	/**
	 * CurrentCharSet is a scalar string outside typeConversion's list, so it is read exactly as
	 * the instance holds it.
	 */
	public String getCurrentCharSet() {
	//string CurrentCharSet;
		return((String)mCimInstance.getPropertyValue(Printer.CPN_CURRENTCHARSET));
	}
	
	/* 
	 * string NaturalLanguagesSupported [] ;
	 */
	public void setNaturalLanguagesSupported(String value[]) throws IllegalArgumentException {
	//string NaturalLanguagesSupported [] ;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_NATURALLANGUAGESSUPPORTED, CIMDataType.STRING_ARRAY_T, value);
		}
	}
	public String[] getNaturalLanguagesSupported() {
	//string NaturalLanguagesSupported [] ;
		return((String [])mCimInstance.getPropertyValue(Printer.CPN_NATURALLANGUAGESSUPPORTED));
	}
	
	/* 
	 * string CurrentNaturalLanguage;
	 */
	public void setCurrentNaturalLanguage(String value) throws IllegalArgumentException {
	//string CurrentNaturalLanguage;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_CURRENTNATURALLANGUAGE, CIMDataType.STRING_T, value);
		}
	}
	public String getCurrentNaturalLanguage() {
	//string CurrentNaturalLanguage;
		return((String)mCimInstance.getPropertyValue(Printer.CPN_CURRENTNATURALLANGUAGE));
	}
	
	/* 
	 * uint32 MaxSizeSupported;
	 */
	public void setMaxSizeSupported(UnsignedInteger32 value) throws IllegalArgumentException {
	//uint32 MaxSizeSupported;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_MAXSIZESUPPORTED, CIMDataType.UINT32_T, value);
		}
	}
	/**
	 * MaxSizeSupported is one of the uint32 properties retyped on the WS-Man path; "0" reads back
	 * as UnsignedInteger32 0, not null.
	 */
	public UnsignedInteger32 getMaxSizeSupported() {
	//uint32 MaxSizeSupported;
		return((javax.cim.UnsignedInteger32)mCimInstance.getPropertyValue(Printer.CPN_MAXSIZESUPPORTED));
	}
	
	/* 
	 * string AvailableJobSheets [] ;
	 */
	public void setAvailableJobSheets(String value[]) throws IllegalArgumentException {
	//string AvailableJobSheets [] ;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_AVAILABLEJOBSHEETS, CIMDataType.STRING_ARRAY_T, value);
		}
	}
	public String[] getAvailableJobSheets() {
	//string AvailableJobSheets [] ;
		return((String [])mCimInstance.getPropertyValue(Printer.CPN_AVAILABLEJOBSHEETS));
	}
	
	/* 
	 * uint16 MarkingTechnology;
	 */
	public void setMarkingTechnology(UnsignedInteger16 value) throws IllegalArgumentException {
	//uint16 MarkingTechnology;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			// MarkingTechnology is stored as a bare uint16 code; this class does no range check
			// beyond the type's 0 to 65535.
			setPropertyValue(Printer.CPN_MARKINGTECHNOLOGY, CIMDataType.UINT16_T, value);
		}
	}
	public UnsignedInteger16 getMarkingTechnology() {
	//uint16 MarkingTechnology;
		return((javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(Printer.CPN_MARKINGTECHNOLOGY));
	}
	
	/* 
	 * string SystemCreationClassName;
	 */
	public void setSystemCreationClassName(String value) throws IllegalArgumentException {
	//string SystemCreationClassName;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, value);
		}
	}
	/**
	 * On the WS-Man path this reads the instance property as delivered. The string form of this
	 * key produced by typeConversion goes only into the object path.
	 */
	public String getSystemCreationClassName() {
	//string SystemCreationClassName;
		return((String)mCimInstance.getPropertyValue(Printer.CPN_SYSTEMCREATIONCLASSNAME));
	}
	
	/* 
	 * string SystemName;
	 */
	public void setSystemName(String value) throws IllegalArgumentException {
	//string SystemName;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_SYSTEMNAME, CIMDataType.STRING_T, value);
		}
	}
	/**
	 * SystemName is one of the four keys in mKeys. Its value here is the instance property, which
	 * need not be the object that the invoke methods address.
	 */
	public String getSystemName() {
	//string SystemName;
		return((String)mCimInstance.getPropertyValue(Printer.CPN_SYSTEMNAME));
	}
	
	/* 
	 * string CreationClassName;
	 */
	public void setCreationClassName(String value) throws IllegalArgumentException {
	//string CreationClassName;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, value);
		}
	}
	public String getCreationClassName() {
	//string CreationClassName;
		return((String)mCimInstance.getPropertyValue(Printer.CPN_CREATIONCLASSNAME));
	}
	
	/* 
	 * string DeviceID;
	 */
	public void setDeviceID(String value) throws IllegalArgumentException {
	//string DeviceID;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_DEVICEID, CIMDataType.STRING_T, value);
		}
	}
	/**
	 * DeviceID is the last key in mKeys and the fourth key placed in the rebuilt object path.
	 */
	public String getDeviceID() {
	//string DeviceID;
		return((String)mCimInstance.getPropertyValue(Printer.CPN_DEVICEID));
	}
	
	/* 
	 * boolean PowerManagementSupported;
	 */
	public void setPowerManagementSupported(java.lang.Boolean value) throws IllegalArgumentException {
	//boolean PowerManagementSupported;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			// Boolean values go through the same null check as every other setter, so false is
			// allowed but null is not.
			setPropertyValue(Printer.CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, value);
		}
	}
	/**
	 * On the WS-Man path this value comes from getBooleanValue, so a delivered string other than
	 * true in any letter case reads back as false.
	 */
	public java.lang.Boolean getPowerManagementSupported() {
	//boolean PowerManagementSupported;
		return((Boolean)mCimInstance.getPropertyValue(Printer.CPN_POWERMANAGEMENTSUPPORTED));
	}
	
	/* 
	 * uint16 PowerManagementCapabilities [] ;
	 */
	public void setPowerManagementCapabilities(UnsignedInteger16 value[]) throws IllegalArgumentException {
	//uint16 PowerManagementCapabilities [] ;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, value);
		}
	}
	public UnsignedInteger16[] getPowerManagementCapabilities() {
	//uint16 PowerManagementCapabilities [] ;
		return((javax.cim.UnsignedInteger16 [])mCimInstance.getPropertyValue(Printer.CPN_POWERMANAGEMENTCAPABILITIES));
	}
	
	/* 
	 * uint16 Availability;
	 */
	public void setAvailability(UnsignedInteger16 value) throws IllegalArgumentException {
	//uint16 Availability;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_AVAILABILITY, CIMDataType.UINT16_T, value);
		}
	}
	/**
	 * Availability is retyped on the WS-Man path; a delivered value that is neither
	 * UnsignedInteger16 nor String reads back as null.
	 */
	public UnsignedInteger16 getAvailability() {
	//uint16 Availability;
		return((javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(Printer.CPN_AVAILABILITY));
	}
	
	/* 
	 * uint16 StatusInfo;
	 */
	public void setStatusInfo(UnsignedInteger16 value) throws IllegalArgumentException {
	//uint16 StatusInfo;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_STATUSINFO, CIMDataType.UINT16_T, value);
		}
	}
	public UnsignedInteger16 getStatusInfo() {
	//uint16 StatusInfo;
		return((javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(Printer.CPN_STATUSINFO));
	}
	
	/* 
	 * uint32 LastErrorCode;
	 */
	public void setLastErrorCode(UnsignedInteger32 value) throws IllegalArgumentException {
	//uint32 LastErrorCode;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_LASTERRORCODE, CIMDataType.UINT32_T, value);
		}
	}
	/**
	 * LastErrorCode is uint32 like MaxCopies; on the WS-Man path the same parse rules and null
	 * fallback apply.
	 */
	public UnsignedInteger32 getLastErrorCode() {
	//uint32 LastErrorCode;
		return((javax.cim.UnsignedInteger32)mCimInstance.getPropertyValue(Printer.CPN_LASTERRORCODE));
	}
	
	/* 
	 * string ErrorDescription;
	 */
	public void setErrorDescription(String value) throws IllegalArgumentException {
	//string ErrorDescription;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, value);
		}
	}
	public String getErrorDescription() {
	//string ErrorDescription;
		return((String)mCimInstance.getPropertyValue(Printer.CPN_ERRORDESCRIPTION));
	}
	
	/* 
	 * boolean ErrorCleared;
	 */
	public void setErrorCleared(java.lang.Boolean value) throws IllegalArgumentException {
	//boolean ErrorCleared;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			// ErrorCleared takes a Boolean object; passing a primitive boolean autoboxes, so the
			// null check only matters for callers that pass a Boolean variable.
			setPropertyValue(Printer.CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, value);
		}
	}
	public java.lang.Boolean getErrorCleared() {
	//boolean ErrorCleared;
		return((Boolean)mCimInstance.getPropertyValue(Printer.CPN_ERRORCLEARED));
	}
	
	/* 
	 * string OtherIdentifyingInfo [] ;
	 */
	public void setOtherIdentifyingInfo(String value[]) throws IllegalArgumentException {
	//string OtherIdentifyingInfo [] ;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, value);
		}
	}
	public String[] getOtherIdentifyingInfo() {
	//string OtherIdentifyingInfo [] ;
		return((String [])mCimInstance.getPropertyValue(Printer.CPN_OTHERIDENTIFYINGINFO));
	}
	
	/* 
	 * uint64 PowerOnHours;
	 */
	public void setPowerOnHours(UnsignedInteger64 value) throws IllegalArgumentException {
	//uint64 PowerOnHours;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			// The uint64 setters take UnsignedInteger64, whose range 0 to 18446744073709551615
			// goes beyond Java's long.
			setPropertyValue(Printer.CPN_POWERONHOURS, CIMDataType.UINT64_T, value);
		}
	}
	/**
	 * On the WS-Man path a delivered string is parsed by getUnsignedInteger64Value; a negative
	 * value gives null here.
	 */
	public UnsignedInteger64 getPowerOnHours() {
	//uint64 PowerOnHours;
		return((javax.cim.UnsignedInteger64)mCimInstance.getPropertyValue(Printer.CPN_POWERONHOURS));
	}
	
	/* 
	 * uint64 TotalPowerOnHours;
	 */
	public void setTotalPowerOnHours(UnsignedInteger64 value) throws IllegalArgumentException {
	//uint64 TotalPowerOnHours;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, value);
		}
	}
	public UnsignedInteger64 getTotalPowerOnHours() {
	//uint64 TotalPowerOnHours;
		return((javax.cim.UnsignedInteger64)mCimInstance.getPropertyValue(Printer.CPN_TOTALPOWERONHOURS));
	}
	
	/* 
	 * string IdentifyingDescriptions [] ;
	 */
	public void setIdentifyingDescriptions(String value[]) throws IllegalArgumentException {
	//string IdentifyingDescriptions [] ;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, value);
		}
	}
	public String[] getIdentifyingDescriptions() {
	//string IdentifyingDescriptions [] ;
		return((String [])mCimInstance.getPropertyValue(Printer.CPN_IDENTIFYINGDESCRIPTIONS));
	}
	
	/* 
	 * uint16 AdditionalAvailability [] ;
	 */
	public void setAdditionalAvailability(UnsignedInteger16 value[]) throws IllegalArgumentException {
	//uint16 AdditionalAvailability [] ;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, value);
		}
	}
	public UnsignedInteger16[] getAdditionalAvailability() {
	//uint16 AdditionalAvailability [] ;
		return((javax.cim.UnsignedInteger16 [])mCimInstance.getPropertyValue(Printer.CPN_ADDITIONALAVAILABILITY));
	}
	
	/* 
	 * uint64 MaxQuiesceTime;
	 */
	public void setMaxQuiesceTime(UnsignedInteger64 value) throws IllegalArgumentException {
	//uint64 MaxQuiesceTime;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, value);
		}
	}
	/**
	 * MaxQuiesceTime is stored as uint64 and retyped on the WS-Man path like PowerOnHours.
	 */
	public UnsignedInteger64 getMaxQuiesceTime() {
	//uint64 MaxQuiesceTime;
		return((javax.cim.UnsignedInteger64)mCimInstance.getPropertyValue(Printer.CPN_MAXQUIESCETIME));
	}
	
	/* 
	 * uint16 EnabledState;
	 */
	public void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException {
	//uint16 EnabledState;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_ENABLEDSTATE, CIMDataType.UINT16_T, value);
		}
	}
	/**
	 * EnabledState is retyped on the WS-Man path; RequestedState and EnabledDefault below follow
	 * the same rule.
	 */
	public UnsignedInteger16 getEnabledState() {
	//uint16 EnabledState;
		return((javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(Printer.CPN_ENABLEDSTATE));
	}
	
	/* 
	 * string OtherEnabledState;
	 */
	public void setOtherEnabledState(String value) throws IllegalArgumentException {
	//string OtherEnabledState;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, value);
		}
	}
	/**
	 * OtherEnabledState is a plain string outside the WS-Man retyping list, so it is read back as
	 * delivered.
	 */
	public String getOtherEnabledState() {
	//string OtherEnabledState;
		return((String)mCimInstance.getPropertyValue(Printer.CPN_OTHERENABLEDSTATE));
	}
	
	/* 
	 * uint16 RequestedState;
	 */
	public void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException {
	//uint16 RequestedState;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, value);
		}
	}
	public UnsignedInteger16 getRequestedState() {
	//uint16 RequestedState;
		return((javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(Printer.CPN_REQUESTEDSTATE));
	}
	
	/* 
	 * uint16 EnabledDefault;
	 */
	public void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException {
	//uint16 EnabledDefault;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, value);
		}
	}
	public UnsignedInteger16 getEnabledDefault() {
	//uint16 EnabledDefault;
		return((javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(Printer.CPN_ENABLEDDEFAULT));
	}
	
	/* 
	 * datetime TimeOfLastStateChange;
	 */
	public void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException {
	//datetime TimeOfLastStateChange;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, value);
		}
	}
	/**
	 * Like TimeOfLastReset, this property holds a CIMDateTimeAbsolute on the WS-Man path, or null
	 * when the delivered text was not a valid absolute datetime.
	 */
	public CIMDateTime getTimeOfLastStateChange() {
	//datetime TimeOfLastStateChange;
		return((javax.cim.CIMDateTime)mCimInstance.getPropertyValue(Printer.CPN_TIMEOFLASTSTATECHANGE));
	}
	
	/* 
	 * datetime InstallDate;
	 */
	public void setInstallDate(CIMDateTime value) throws IllegalArgumentException {
	//datetime InstallDate;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_INSTALLDATE, CIMDataType.DATETIME_T, value);
		}
	}
	/**
	 * InstallDate follows the same datetime conversion as the other two datetime properties.
	 */
	public CIMDateTime getInstallDate() {
	//datetime InstallDate;
		return((javax.cim.CIMDateTime)mCimInstance.getPropertyValue(Printer.CPN_INSTALLDATE));
	}
	
	/* 
	 * string Name;
	 */
	public void setName(String value) throws IllegalArgumentException {
	//string Name;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_NAME, CIMDataType.STRING_T, value);
		}
	}
	/**
	 * Name is a plain string property and is not one of the keys in mKeys, so changing it has no
	 * bearing on the object path.
	 */
	public String getName() {
	//string Name;
		return((String)mCimInstance.getPropertyValue(Printer.CPN_NAME));
	}
	
	/* 
	 * uint16 OperationalStatus [] ;
	 */
	public void setOperationalStatus(UnsignedInteger16 value[]) throws IllegalArgumentException {
	//uint16 OperationalStatus [] ;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, value);
		}
	}
	/**
	 * One of the array properties retyped by typeConversion. On other clients the cast holds only
	 * if the client delivered UnsignedInteger16[], and a String[] here throws ClassCastException.
	 */
	public UnsignedInteger16[] getOperationalStatus() {
	//uint16 OperationalStatus [] ;
		return((javax.cim.UnsignedInteger16 [])mCimInstance.getPropertyValue(Printer.CPN_OPERATIONALSTATUS));
	}
	
	/* 
	 * string StatusDescriptions [] ;
	 */
	public void setStatusDescriptions(String value[]) throws IllegalArgumentException {
	//string StatusDescriptions [] ;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, value);
		}
	}
	public String[] getStatusDescriptions() {
	//string StatusDescriptions [] ;
		return((String [])mCimInstance.getPropertyValue(Printer.CPN_STATUSDESCRIPTIONS));
	}
	
	/* 
	 * string Status;
	 */
	public void setStatus(String value) throws IllegalArgumentException {
	//string Status;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_STATUS, CIMDataType.STRING_T, value);
		}
	}
	/**
	 * Status is a single string, separate from OperationalStatus above; this class keeps no link
	 * between the two.
	 */
	public String getStatus() {
	//string Status;
		return((String)mCimInstance.getPropertyValue(Printer.CPN_STATUS));
	}
	
	/* 
	 * uint16 HealthState;
	 */
	public void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException {
	//uint16 HealthState;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_HEALTHSTATE, CIMDataType.UINT16_T, value);
		}
	}
	/**
	 * HealthState is the last uint16 scalar retyped in typeConversion's list.
	 */
	public UnsignedInteger16 getHealthState() {
	//uint16 HealthState;
		return((javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(Printer.CPN_HEALTHSTATE));
	}
	
	/* 
	 * string InstanceID;
	 */
	public void setInstanceID(String value) throws IllegalArgumentException {
	//string InstanceID;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_INSTANCEID, CIMDataType.STRING_T, value);
		}
	}
	/**
	 * InstanceID is read as a plain string and takes no part in the key set or the object path.
	 */
	public String getInstanceID() {
	//string InstanceID;
		return((String)mCimInstance.getPropertyValue(Printer.CPN_INSTANCEID));
	}
	
	/* 
	 * string Caption;
	 */
	public void setCaption(String value) throws IllegalArgumentException {
	//string Caption;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_CAPTION, CIMDataType.STRING_T, value);
		}
	}
	public String getCaption() {
	//string Caption;
		return((String)mCimInstance.getPropertyValue(Printer.CPN_CAPTION));
	}
	
	/* 
	 * string Description;
	 */
	public void setDescription(String value) throws IllegalArgumentException {
	//string Description;
		if(value == null) {
			throw new IllegalArgumentException();
		} else {
			setPropertyValue(Printer.CPN_DESCRIPTION, CIMDataType.STRING_T, value);
		}
	}
	/**
	 * The last scalar string accessor; like the others it returns null when the property is
	 * absent.
	 */
	public String getDescription() {
	//string Description;
		return((String)mCimInstance.getPropertyValue(Printer.CPN_DESCRIPTION));
	}
	
	/**
	 * Does no work. Nothing in this class reads the handle.
	 */
	public void initialize(ProviderHandle handle) throws WBEMException {
	}
	
	// WS-Man instances may carry values as strings; rebuild the instance with typed CIM values and key properties.
private void typeConversion(CIMInstance wsmanInstance){
		// Only the properties listed here are retyped. Scalar string non-key properties such as
		// ElementName and Caption keep whatever the WS-Man instance delivered.
		// Each entry carries its declared CIM type even when the helper returns null, so a
		// property that is absent from the source or fails to parse still appears in this array,
		// as a null value of the right type.
		CIMProperty<?> properties[] = {
			new CIMProperty(CPN_PRINTERSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(wsmanInstance, CPN_PRINTERSTATUS)),
			new CIMProperty(CPN_DETECTEDERRORSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(wsmanInstance, CPN_DETECTEDERRORSTATE)),
			new CIMProperty(CPN_PAPERSIZESSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(wsmanInstance, CPN_PAPERSIZESSUPPORTED)),
			new CIMProperty(CPN_LANGUAGESSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(wsmanInstance, CPN_LANGUAGESSUPPORTED)),	
			new CIMProperty(CPN_CURRENTLANGUAGE, CIMDataType.UINT16_T, getUnsignedInteger16Value(wsmanInstance, CPN_CURRENTLANGUAGE)),
			new CIMProperty(CPN_DEFAULTLANGUAGE, CIMDataType.UINT16_T, getUnsignedInteger16Value(wsmanInstance, CPN_DEFAULTLANGUAGE)),
			new CIMProperty(CPN_JOBCOUNTSINCELASTRESET, CIMDataType.UINT32_T, getUnsignedInteger32Value(wsmanInstance, CPN_JOBCOUNTSINCELASTRESET)),	
			new CIMProperty(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(wsmanInstance, CPN_TIMEOFLASTRESET)),	
			new CIMProperty(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(wsmanInstance, CPN_CAPABILITIES)),
			new CIMProperty(CPN_DEFAULTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(wsmanInstance, CPN_DEFAULTCAPABILITIES)),	
			new CIMProperty(CPN_CURRENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(wsmanInstance, CPN_CURRENTCAPABILITIES)),	
			new CIMProperty(CPN_MAXCOPIES, CIMDataType.UINT32_T, getUnsignedInteger32Value(wsmanInstance, CPN_MAXCOPIES)),
			new CIMProperty(CPN_DEFAULTCOPIES, CIMDataType.UINT32_T, getUnsignedInteger32Value(wsmanInstance, CPN_DEFAULTCOPIES)),
			new CIMProperty(CPN_MAXNUMBERUP, CIMDataType.UINT32_T, getUnsignedInteger32Value(wsmanInstance, CPN_MAXNUMBERUP)),
			new CIMProperty(CPN_DEFAULTNUMBERUP, CIMDataType.UINT32_T, getUnsignedInteger32Value(wsmanInstance, CPN_DEFAULTNUMBERUP)),
			new CIMProperty(CPN_HORIZONTALRESOLUTION, CIMDataType.UINT32_T, getUnsignedInteger32Value(wsmanInstance, CPN_HORIZONTALRESOLUTION)),
			new CIMProperty(CPN_VERTICALRESOLUTION, CIMDataType.UINT32_T, getUnsignedInteger32Value(wsmanInstance, CPN_VERTICALRESOLUTION)),	
			new CIMProperty(CPN_MAXSIZESUPPORTED, CIMDataType.UINT32_T, getUnsignedInteger32Value(wsmanInstance, CPN_MAXSIZESUPPORTED)),
			new CIMProperty(CPN_MARKINGTECHNOLOGY, CIMDataType.UINT16_T, getUnsignedInteger16Value(wsmanInstance, CPN_MARKINGTECHNOLOGY)),	
			new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(wsmanInstance, CPN_POWERMANAGEMENTSUPPORTED)),
			new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(wsmanInstance, CPN_POWERMANAGEMENTCAPABILITIES)),	
			new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(wsmanInstance, CPN_AVAILABILITY)),	
			new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(wsmanInstance, CPN_STATUSINFO)),	
			new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(wsmanInstance, CPN_LASTERRORCODE)),	
			new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(wsmanInstance, CPN_ERRORCLEARED)),		
			new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(wsmanInstance, CPN_POWERONHOURS)),	
			new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(wsmanInstance, CPN_TOTALPOWERONHOURS)),	
			new CIMProperty(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(wsmanInstance, CPN_ADDITIONALAVAILABILITY)),
			new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(wsmanInstance, CPN_MAXQUIESCETIME)),	
			new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(wsmanInstance, CPN_ENABLEDSTATE)),	
			new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(wsmanInstance, CPN_REQUESTEDSTATE)),
			new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(wsmanInstance, CPN_ENABLEDDEFAULT)),
			new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(wsmanInstance, CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(wsmanInstance, CPN_INSTALLDATE)),
			new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(wsmanInstance, CPN_OPERATIONALSTATUS)),
			new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(wsmanInstance, CPN_HEALTHSTATE)),
			new CIMProperty(CPN_ERRORINFORMATION, CIMDataType.STRING_ARRAY_T, getStringArrValue(wsmanInstance, CPN_ERRORINFORMATION)),
			new CIMProperty(CPN_PAPERTYPESAVAILABLE, CIMDataType.STRING_ARRAY_T, getStringArrValue(wsmanInstance, CPN_PAPERTYPESAVAILABLE)),
			new CIMProperty(CPN_MIMETYPESSUPPORTED, CIMDataType.STRING_ARRAY_T, getStringArrValue(wsmanInstance, CPN_MIMETYPESSUPPORTED)),
			new CIMProperty(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(wsmanInstance, CPN_CAPABILITYDESCRIPTIONS)),
			new CIMProperty(CPN_CHARSETSSUPPORTED, CIMDataType.STRING_ARRAY_T, getStringArrValue(wsmanInstance, CPN_CHARSETSSUPPORTED)),
			new CIMProperty(CPN_NATURALLANGUAGESSUPPORTED, CIMDataType.STRING_ARRAY_T, getStringArrValue(wsmanInstance, CPN_NATURALLANGUAGESSUPPORTED)),
			new CIMProperty(CPN_AVAILABLEJOBSHEETS, CIMDataType.STRING_ARRAY_T, getStringArrValue(wsmanInstance, CPN_AVAILABLEJOBSHEETS)),
			new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(wsmanInstance, CPN_OTHERIDENTIFYINGINFO)),
			new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(wsmanInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
			new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(wsmanInstance, CPN_STATUSDESCRIPTIONS)),
			};
		// deriveInstance returns a new instance built from wsmanInstance with the retyped
		// properties merged in. The four key properties are not in this array, so this step does
		// not retype them.
		CIMInstance tempInst = wsmanInstance.deriveInstance(properties);
		// Key values are read as plain strings and used below only to build the object path; they
		// are not merged into the instance properties.
		CIMProperty<?> keyProperties[] = {
			new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(wsmanInstance, CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(wsmanInstance, CPN_SYSTEMNAME)),
			new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(wsmanInstance, CPN_CREATIONCLASSNAME)),
			new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(wsmanInstance, CPN_DEVICEID)),
			};		
		// The source path supplies every part of the new path except its keys.
		CIMObjectPath op = wsmanInstance.getObjectPath();
		// The keys are replaced by the four properties in mKeys order. A key that getStringValue
		// could not read appears here with a null value.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),(CIMProperty[])keyProperties, op.getXmlSchemaName());
		// The path is applied to the merged instance last, so the stored instance carries both the
		// typed properties and the rebuilt path. The getters and every invokeMethod call below
		// read this result.
		setCIMInstance(tempInst.deriveInstance(derivedOP));	
	}
	
    /**
     * Returns the property as UnsignedInteger16 whether it is stored typed or as a decimal string.
     * An absent property, a value that is neither type, or a string outside 0 to 65535 gives null.
     * Example: "12" gives 12, while "70000" and "-1" are rejected by the constructor and give
     * null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance instance, String pName){
        UnsignedInteger16 value = null;
        // getProperty returns null for a name the instance lacks, which skips straight to the null
        // result.
        CIMProperty<?> prop = instance.getProperty(pName);
        if(null != prop){
            // A value already of the target type is reused as it is, so instances from clients
            // that deliver typed values pass through unchanged.
            if(prop.getValue() instanceof UnsignedInteger16){
                value = (UnsignedInteger16)prop.getValue();
            } else{
                try
                {
                    // A value that is neither UnsignedInteger16 nor String fails this cast with
                    // ClassCastException, which the handler below also absorbs.
                    String strValue = (String)prop.getValue();
                    value = new UnsignedInteger16(strValue);
                } catch(Throwable th){th.printStackTrace();}
            }
        }
        // Failures only print a stack trace, so the caller sees null and cannot tell a missing
        // property from a malformed one.
        return value;
    }
    
    /**
     * Accepts three shapes: a typed UnsignedInteger16[] kept as it is, a String[] parsed element
     * by element, or a lone String wrapped into a one-element array. Example: {"1","2"} gives
     * {1,2} and "7" gives {7}.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance instance, String pName){
        UnsignedInteger16[] value = null;
        CIMProperty<?> prop = instance.getProperty(pName);
        if(null != prop){
            if(prop.getValue() instanceof UnsignedInteger16[]){
                value = (UnsignedInteger16[])prop.getValue();
            } else{
                try
                {
                	// The String[] check has to come before the single String cast, because
                	// casting an array to String would throw and send every array to the null
                	// result.
                	if(prop.getValue() instanceof String[]) { 
                		String[] strValueArr = (String[])prop.getValue();
                		if(strValueArr != null) {
                			// If any element fails to parse, the whole result is null. Example:
                			// {"1","x","3"} returns null.
                			value = new UnsignedInteger16[strValueArr.length];
                			// An empty String[] produces an empty UnsignedInteger16 array, not
                			// null.
                			for(int ndx = 0; ndx < value.length; ndx++)
                				value[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                		}
                	} else {
                    	// Any other value type fails this cast and lands in the handler, which
                    	// sets the result to null.
                    	String strValue = (String)prop.getValue();
                    	value = new UnsignedInteger16[1];
                    	value[0] = new UnsignedInteger16(strValue);
                	}
                } catch(Throwable th){th.printStackTrace(); value = null;}
            }
        }
        // Unlike the scalar helpers, the handler sets value back to null explicitly. The array was
        // already allocated before a parse failure, so without that reset a partly filled array
        // would be returned.
        return value;
    }

    /**
     * Same pattern as the 16-bit helper with the range 0 to 4294967295, so "4294967296" gives
     * null. A value held as UnsignedInteger16 is not widened: it fails the String cast and gives
     * null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value( CIMInstance instance, String pName){
        UnsignedInteger32 value = null;
        CIMProperty<?> prop = instance.getProperty(pName);
        if(null != prop){
            if(prop.getValue() instanceof UnsignedInteger32){
                value = (UnsignedInteger32)prop.getValue();
            } else{
                try
                {
                    String strValue = (String)prop.getValue();
                    value = new UnsignedInteger32(strValue);
                } catch(Throwable th){th.printStackTrace();}
            }
        }
        return value;
    }
    /**
     * Keeps a stored CIMDateTimeAbsolute and otherwise parses the string with the
     * CIMDateTimeAbsolute constructor. A stored CIMDateTimeInterval is neither, so its String cast
     * fails and the result is null; a string the constructor rejects also gives null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance instance, String pName){
        CIMDateTimeAbsolute value = null;
        CIMProperty<?> prop = instance.getProperty(pName);
        if(null != prop){
            if(prop.getValue() instanceof CIMDateTimeAbsolute){
                value = (CIMDateTimeAbsolute)prop.getValue();
            } else{
                try
                {
                    String strValue = (String)prop.getValue();
                    value = new CIMDateTimeAbsolute(strValue);
                } catch(Throwable th){th.printStackTrace();}
            }
        }
        return value;
    }
    /**
     * Used only for the four key properties. A value that is not a String, such as a typed number,
     * fails the cast and gives null, which then becomes a null key value in the rebuilt object
     * path.
     */
    private String getStringValue( CIMInstance instance, String pName){
        String value = null;
        CIMProperty<?> prop = instance.getProperty(pName);
        if(null != prop){
            try
            {
                value = (String)prop.getValue();
            } catch(Throwable th){th.printStackTrace();}
            
        }
        return value;
    }
    
    /**
     * A value that is already Boolean is kept. A string goes through the Boolean(String) rule,
     * which gives true only for "true" in any letter case and false for every other string. So
     * "yes" or "1" becomes false, not null. Only a null value or a value that is neither Boolean
     * nor String gives null.
     */
    private Boolean getBooleanValue( CIMInstance instance, String pName){
        Boolean value = null;
        CIMProperty<?> prop = instance.getProperty(pName);
        if(null != prop){
            if(prop.getValue() instanceof Boolean){
                value = (Boolean)prop.getValue();
            }
            else{
                try
                {
                    String strValue = (String)prop.getValue();
                    value = (null == strValue) ? null : new java.lang.Boolean(strValue);
                } catch(Throwable th){th.printStackTrace();}
            }
        }
        return value;
    }
    
    /**
     * 64-bit variant. The accepted range is 0 to 18446744073709551615, beyond the range of long,
     * and a value above it or a negative one gives null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value( CIMInstance instance, String pName){
        UnsignedInteger64 value = null;
        CIMProperty<?> prop = instance.getProperty(pName);
        if(null != prop){
            if(prop.getValue() instanceof UnsignedInteger64){
                value = (UnsignedInteger64)prop.getValue();
            }
            else{
                try{
                   String strValue = (String)prop.getValue();
                   value = new UnsignedInteger64(strValue);
                } catch(Throwable th){th.printStackTrace();}
            }
        }
        return value;
    }
	
	/**
	 * Invokes SetPowerState on the object addressed by mCimInstance's object path and returns the
	 * result as UnsignedInteger32. On the WS-Man path that path is the one rebuilt with the four
	 * keys in typeConversion, so the call targets the same printer the properties came from.
	 */
	public javax.cim.UnsignedInteger32 setPowerState(UnsignedInteger16 aPowerState,CIMDateTime aTime) throws WBEMException {
		try {
			// The arguments are packed without null checks, unlike the setters, so a null power
			// state or time is sent as a null argument value.
			CIMArgument[] inputParams = {
				new CIMArgument("PowerState", CIMDataType.UINT16_T, aPowerState),
				new CIMArgument("Time", CIMDataType.DATETIME_T, aTime)
			};
			CIMArgument[] outputParams = null;
			Object methodReturn = null;
			// Only the method's return value is read from this call.
			methodReturn = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState" , inputParams, outputParams);
			// A null return casts to null. A return of any other type throws ClassCastException,
			// which the handler below turns into CIM_ERR_FAILED.
			return((javax.cim.UnsignedInteger32) methodReturn);
		} catch(Throwable t) {
			// Every failure, including a WBEMException from invokeMethod with its own status code,
			// is replaced by a new WBEMException with CIM_ERR_FAILED and no cause attached, so
			// callers cannot see the underlying error code.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * Invokes Reset with no input arguments; the return handling and error mapping are the same as
	 * in setPowerState.
	 */
	public javax.cim.UnsignedInteger32 reset() throws WBEMException {
		try {
			CIMArgument[] inputParams = null;
			CIMArgument[] outputParams = null;
			Object methodReturn = null;
			methodReturn = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset" , inputParams, outputParams);
			return((javax.cim.UnsignedInteger32) methodReturn);
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * Sends a single boolean argument named Enabled. Argument and method names are plain strings
	 * here, so a misspelling is not caught at compile time.
	 */
	public javax.cim.UnsignedInteger32 enableDevice(java.lang.Boolean aEnabled) throws WBEMException {
		try {
			CIMArgument[] inputParams = { new CIMArgument("Enabled", CIMDataType.BOOLEAN_T, aEnabled) };
			CIMArgument[] outputParams = null;
			Object methodReturn = null;
			methodReturn = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice" , inputParams, outputParams);
			return((javax.cim.UnsignedInteger32) methodReturn);
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * Same shape as enableDevice, with the argument named Online and the method OnlineDevice.
	 */
	public javax.cim.UnsignedInteger32 onlineDevice(java.lang.Boolean aOnline) throws WBEMException {
		try {
			CIMArgument[] inputParams = { new CIMArgument("Online", CIMDataType.BOOLEAN_T, aOnline) };
			CIMArgument[] outputParams = null;
			Object methodReturn = null;
			methodReturn = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice" , inputParams, outputParams);
			return((javax.cim.UnsignedInteger32) methodReturn);
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * Same shape again, with the argument named Quiesce and the method QuiesceDevice; a null flag
	 * is sent as it is.
	 */
	public javax.cim.UnsignedInteger32 quiesceDevice(java.lang.Boolean aQuiesce) throws WBEMException {
		try {
			CIMArgument[] inputParams = { new CIMArgument("Quiesce", CIMDataType.BOOLEAN_T, aQuiesce) };
			CIMArgument[] outputParams = null;
			Object methodReturn = null;
			methodReturn = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice" , inputParams, outputParams);
			return((javax.cim.UnsignedInteger32) methodReturn);
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * Invokes SaveProperties with no input arguments and returns its UnsignedInteger32 result, or
	 * null if the server returned none.
	 */
	public javax.cim.UnsignedInteger32 saveProperties() throws WBEMException {
		try {
			CIMArgument[] inputParams = null;
			CIMArgument[] outputParams = null;
			Object methodReturn = null;
			methodReturn = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties" , inputParams, outputParams);
			return((javax.cim.UnsignedInteger32) methodReturn);
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * Mirror of saveProperties for RestoreProperties, with the same error mapping.
	 */
	public javax.cim.UnsignedInteger32 restoreProperties() throws WBEMException {
		try {
			CIMArgument[] inputParams = null;
			CIMArgument[] outputParams = null;
			Object methodReturn = null;
			methodReturn = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties" , inputParams, outputParams);
			return((javax.cim.UnsignedInteger32) methodReturn);
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	/**
	 * Sends RequestedState and TimeoutPeriod as input arguments and returns the method's
	 * UnsignedInteger32 result, with the same CIM_ERR_FAILED mapping as the methods above.
	 */
	public javax.cim.UnsignedInteger32 requestStateChange(UnsignedInteger16 aRequestedState,CIMObjectPath aJob,CIMDateTime aTimeoutPeriod) throws WBEMException {
		try {
			CIMArgument[] inputParams = {
				new CIMArgument("RequestedState", CIMDataType.UINT16_T, aRequestedState),
				new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, aTimeoutPeriod)
			};
			CIMArgument[] outputParams = null;
			Object methodReturn = null;
			methodReturn = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange" , inputParams, outputParams);
			return((javax.cim.UnsignedInteger32) methodReturn);
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}	
}
