/*
 * Wraps a CIM instance of a controller-to-device association and exposes its properties through
 * typed getters and setters that work on the instance held by the base class. The constructor
 * picks one of two paths from the client's string form. For a WSMan client, values that may arrive
 * as strings are converted to their CIM Java types, and the object path is rebuilt from the two
 * reference keys. Any other client's instance is stored as given. Setters reject null and write
 * with an explicit CIM data type, while getters read mCimInstance and cast to the declared type.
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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Holds no state of its own: every property lives in the inherited mCimInstance, which the
 * constructor sets and the setters update.
 */
public class ControlledBy extends CIMBase implements CIM_ControlledBy
{
	/**
	 * Fixed schema version string, returned unchanged by getClassVersion.
	 */
	private static final String	mClassVersion	= "2.10.0";
	/**
	 * Names of the two key properties; they must match CPN_ANTECEDENT and CPN_DEPENDENT. The
	 * static array is shared by every instance, so callers of getKeyPropertyNames must treat it as
	 * read-only.
	 */
	private static final String[] mKeys = {"Antecedent","Dependent",} ;
	
	public ControlledBy(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
	  super(pWBEMClient, pCIMInstance);
	  // The branch tests the client's toString text, not its class, so a client whose string form
	  // lacks "WSManClient" keeps its property values exactly as delivered.
	  if(pWBEMClient.toString().contains("WSManClient")) {
	    typeConversion(pCIMInstance);
	  } else {
	    setCIMInstance(pCIMInstance) ;
	  }
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns an array of Strings with the key property names.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}	

	/**
	 * Property names used both for reads and writes on mCimInstance and for building the converted
	 * properties in typeConversion.
	 */
	private static final String	CPN_ANTECEDENT = "Antecedent";
	private static final String	CPN_DEPENDENT = "Dependent";
	private static final String	CPN_ACCESSSTATE = "AccessState";
	private static final String	CPN_TIMEOFDEVICERESET = "TimeOfDeviceReset";
	private static final String	CPN_NUMBEROFHARDRESETS = "NumberOfHardResets";
	private static final String	CPN_NUMBEROFSOFTRESETS = "NumberOfSoftResets";
	private static final String	CPN_DEVICENUMBER = "DeviceNumber";
	private static final String	CPN_ACCESSMODE = "AccessMode";
	private static final String	CPN_ACCESSPRIORITY = "AccessPriority";
	private static final String	CPN_NEGOTIATEDSPEED = "NegotiatedSpeed";
	private static final String	CPN_NEGOTIATEDDATAWIDTH = "NegotiatedDataWidth";

	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
	{
		// Each setter throws IllegalArgumentException on null, so none of them can clear a
		// property. Reference properties are typed by class name: CIM_Controller here and
		// CIM_LogicalDevice for Dependent.
		if(pAntecedent==null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_Controller"), pAntecedent);
	}

	@Override
	public CIMObjectPath getAntecedent()
	{
		// Each getter casts the stored value. If a value of another Java type is stored, such as
		// an unconverted string, the cast throws ClassCastException. Converting values on the
		// WSMan path in the constructor avoids that.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
	{
		if(pDependent==null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), pDependent);
	}

	@Override
	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	@Override
	public void setAccessState(UnsignedInteger16 pAccessState) throws IllegalArgumentException
	{
		if(pAccessState==null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_ACCESSSTATE, CIMDataType.UINT16_T, pAccessState);
	}

	@Override
	public UnsignedInteger16 getAccessState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESSSTATE);
	}

	@Override
	public void setTimeOfDeviceReset(CIMDateTime pTimeOfDeviceReset) throws IllegalArgumentException
	{
		// Accepts any CIMDateTime, while the WSMan conversion only yields the absolute form,
		// CIMDateTimeAbsolute.
		if(pTimeOfDeviceReset==null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_TIMEOFDEVICERESET, CIMDataType.DATETIME_T, pTimeOfDeviceReset);
	}

	@Override
	public CIMDateTime getTimeOfDeviceReset()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFDEVICERESET);
	}

	@Override
	public void setNumberOfHardResets(UnsignedInteger32 pNumberOfHardResets) throws IllegalArgumentException
	{
		if(pNumberOfHardResets==null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_NUMBEROFHARDRESETS, CIMDataType.UINT32_T, pNumberOfHardResets);
	}

	@Override
	public UnsignedInteger32 getNumberOfHardResets()
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NUMBEROFHARDRESETS);
	}

	@Override
	public void setNumberOfSoftResets(UnsignedInteger32 pNumberOfSoftResets) throws IllegalArgumentException
	{
		if(pNumberOfSoftResets==null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_NUMBEROFSOFTRESETS, CIMDataType.UINT32_T, pNumberOfSoftResets);
	}

	@Override
	public UnsignedInteger32 getNumberOfSoftResets()
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NUMBEROFSOFTRESETS);
	}

	@Override
	public void setDeviceNumber(String pDeviceNumber) throws IllegalArgumentException
	{
		if(pDeviceNumber==null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_DEVICENUMBER, CIMDataType.STRING_T, pDeviceNumber);
	}

	@Override
	public String getDeviceNumber()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DEVICENUMBER);
	}

	@Override
	public void setAccessMode(UnsignedInteger16 pAccessMode) throws IllegalArgumentException
	{
		if(pAccessMode==null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_ACCESSMODE, CIMDataType.UINT16_T, pAccessMode);
	}

	@Override
	public UnsignedInteger16 getAccessMode()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESSMODE);
	}

	@Override
	public void setAccessPriority(UnsignedInteger16 pAccessPriority) throws IllegalArgumentException
	{
		if(pAccessPriority==null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_ACCESSPRIORITY, CIMDataType.UINT16_T, pAccessPriority);
	}

	@Override
	public UnsignedInteger16 getAccessPriority()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESSPRIORITY);
	}

	@Override
	public void setNegotiatedSpeed(UnsignedInteger64 pNegotiatedSpeed) throws IllegalArgumentException
	{
		if(pNegotiatedSpeed==null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_NEGOTIATEDSPEED, CIMDataType.UINT64_T, pNegotiatedSpeed);
	}

	@Override
	public UnsignedInteger64 getNegotiatedSpeed()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_NEGOTIATEDSPEED);
	}

	@Override
	public void setNegotiatedDataWidth(UnsignedInteger32 pNegotiatedDataWidth) throws IllegalArgumentException
	{
		if(pNegotiatedDataWidth==null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_NEGOTIATEDDATAWIDTH, CIMDataType.UINT32_T, pNegotiatedDataWidth);
	}

	@Override
	public UnsignedInteger32 getNegotiatedDataWidth()
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NEGOTIATEDDATAWIDTH);
	}

	/**
	 * Has an empty body: it neither uses the handle nor throws.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}  

	// For WSMan clients, convert property values to their CIM types
	// and rebuild the object path from the converted key properties.
	private void typeConversion(CIMInstance pInstance){
	  
	  // Each entry pairs a property name and its CIM type with a value normalised by one of the
	  // converters below. A converter that returns null still yields a property here, just with a
	  // null value.
	  CIMProperty[] propList = new CIMProperty[]{
	      new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Controller"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
	      new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
	      new CIMProperty(CPN_ACCESSSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSSTATE)),
	      new CIMProperty(CPN_TIMEOFDEVICERESET, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFDEVICERESET)),
	      new CIMProperty(CPN_NUMBEROFHARDRESETS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_NUMBEROFHARDRESETS)),
	      new CIMProperty(CPN_NUMBEROFSOFTRESETS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_NUMBEROFSOFTRESETS)),
	      new CIMProperty(CPN_ACCESSMODE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSMODE)),
	      new CIMProperty(CPN_ACCESSPRIORITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSPRIORITY)),
	      new CIMProperty(CPN_NEGOTIATEDSPEED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_NEGOTIATEDSPEED)),
	      new CIMProperty(CPN_NEGOTIATEDDATAWIDTH, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_NEGOTIATEDDATAWIDTH)),
	    };
	  // The derived instance takes these converted properties but still carries the original
	  // object path, whose key values may be in string form. That path is replaced below.
	  CIMInstance tempInst = pInstance.deriveInstance(propList);
	  
	  // The key values are fetched again with a second call per key rather than reused from
	  // propList, so each reference string is parsed twice.
	  CIMProperty[] keyProps = new CIMProperty[]{
	      new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Controller"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
        new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
	  };
	  
	  // Only the keys change. Scheme, host, port, namespace, class name and XML schema name are
	  // copied from the incoming path.
	  CIMObjectPath op = pInstance.getObjectPath();
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
        op.getHost(), op.getPort(), op.getNamespace(),
        op.getObjectName(), keyProps, op.getXmlSchemaName());
    
    // Stores the instance with both the converted properties and the rebuilt path, through the
    // same setCIMInstance call the non-WSMan branch uses.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
  /**
   * Follows the same pattern as the other converters: a missing property gives null, and a value
   * already of the target type is returned as is. Any other value is cast to String and parsed. A
   * non-string value fails the cast, and a malformed string fails the parse. Both are caught as
   * Throwable, printed to standard error, and give null.
   */
  private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
    CIMObjectPath propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if(null!=property) {
      if(property.getValue() instanceof CIMObjectPath) {
        propertyValue = (CIMObjectPath) property.getValue();
      } else {
        // Catching Throwable keeps one bad property from aborting construction; the conversion
        // simply leaves that property null.
        try {
          String strValue = (String) property.getValue();
          propertyValue = new CIMObjectPath(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }

  /**
   * For example, the string "2" becomes an UnsignedInteger16 of 2, while "70000" lies outside 0 to
   * 65535, makes the constructor throw, and gives null.
   */
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    UnsignedInteger16 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if(null!=property) {
      if(property.getValue() instanceof UnsignedInteger16) {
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
   * Parses a DMTF datetime string into the absolute form only. A string that is not a valid
   * absolute datetime makes the constructor throw, so the result is null.
   */
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
    CIMDateTimeAbsolute propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if(null!=property) {
      if(property.getValue() instanceof CIMDateTimeAbsolute) {
        propertyValue = (CIMDateTimeAbsolute) property.getValue();
      } else {
        try {
          String strValue = (String) property.getValue();
          propertyValue = new CIMDateTimeAbsolute(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }

  /**
   * Same pattern for 32-bit values, which range from 0 to 4294967295. A negative or larger string
   * fails the parse and gives null.
   */
  private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
    UnsignedInteger32 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if(null!=property) {
      if(property.getValue() instanceof UnsignedInteger32) {
        propertyValue = (UnsignedInteger32) property.getValue();
      } else {
        try {
          String strValue = (String) property.getValue();
          propertyValue = new UnsignedInteger32(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }

  /**
   * Same pattern for 64-bit values, which range from 0 to 2^64 - 1. These hold numbers beyond the
   * range of a Java long, which the string constructor still accepts.
   */
  private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
    UnsignedInteger64 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if(null!=property) {
      if(property.getValue() instanceof UnsignedInteger64) {
        propertyValue = (UnsignedInteger64) property.getValue();
      } else {
        try {
          String strValue = (String) property.getValue();
          propertyValue = new UnsignedInteger64(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
}
