/*
 * Wraps a CIM instance of a preamble filter and exposes its key and descriptive properties through
 * typed getters and setters. The constructor takes one of two paths. For a client whose toString
 * contains WSManClient, it rebuilds the instance through typeConversion and the private
 * converters, giving it typed values and a key-only object path. For any other client, it passes
 * the instance as given to setCIMInstance. Getters read from the inherited mCimInstance and cast
 * to the type each setter writes, while setters reject null and hand name, CIM type and value to
 * the inherited setPropertyValue.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Uses the inherited mCimInstance, setCIMInstance, setPropertyValue and getStringArrValue, which
 * are called here but declared in the superclass chain.
 */
public class PreambleFilter extends CIMBase implements CIM_PreambleFilter {
	private static final String			mClassVersion			= "2.7.0";
	/**
	 * Key property names, in the same order as the key properties typeConversion puts into the
	 * object path; getKeyPropertyNames returns this array.
	 */
	private static final String			mKeys[]					= {"SystemCreationClassName","SystemName","CreationClassName","Name"};
	/**
	 * Each name is used both to read from mCimInstance and to write through setPropertyValue, so a
	 * getter and its setter always refer to the same property.
	 */
	private static final String			CPN_FILTERITEMLIST		= "FilterItemList";
	private static final String			CPN_SYSTEMCREATIONCLASSNAME		= "SystemCreationClassName";
	private static final String			CPN_SYSTEMNAME		= "SystemName";
	private static final String			CPN_CREATIONCLASSNAME		= "CreationClassName";
	private static final String			CPN_NAME		= "Name";
	private static final String			CPN_ISNEGATED		= "IsNegated";
	private static final String			CPN_INSTALLDATE		= "InstallDate";
	private static final String			CPN_OPERATIONALSTATUS		= "OperationalStatus";
	private static final String			CPN_STATUSDESCRIPTIONS		= "StatusDescriptions";
	private static final String			CPN_STATUS		= "Status";
	private static final String			CPN_HEALTHSTATE		= "HealthState";
	private static final String			CPN_INSTANCEID		= "InstanceID";
	private static final String			CPN_CAPTION		= "Caption";
	private static final String			CPN_DESCRIPTION		= "Description";
	private static final String			CPN_ELEMENTNAME		= "ElementName";	

	public PreambleFilter(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// WS-Management clients may deliver property values untyped, so convert them first
		if(pWBEMClient.toString().contains("WSManClient")){
			// The branch depends only on the client's toString text, so a client whose text lacks
			// WSManClient skips conversion even if it delivers values as strings.
			typeConversion(pCIMInstance);
		}
		else{
			// The instance is kept as delivered, so a getter works only if the client already
			// typed that value; otherwise its cast throws ClassCastException.
			setCIMInstance(pCIMInstance);
		}
	}
	
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	@Override
	public void setFilterItemList(String[] pFilterItemList) throws IllegalArgumentException {
	    // Null is rejected before any property is touched, so a rejected call leaves the instance
	    // unchanged. The CIMDataType passed matches the cast in the paired getter, here a string
	    // array.
	    if (pFilterItemList == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_FILTERITEMLIST, CIMDataType.STRING_ARRAY_T, pFilterItemList);
		
	}

	@Override
	public String[] getFilterItemList() {
		// Gives null when the instance holds no value for the name; a value of another type, such
		// as text left untyped by the client, makes the cast throw ClassCastException.
		return (String[])mCimInstance.getPropertyValue(CPN_FILTERITEMLIST);
	}
	
	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
	    if (pSystemCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
		
	}

	@Override
	public String getSystemCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}
	
	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
	    if (pSystemName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
		
	}

	@Override
	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}
	
	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
	    if (pCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
		
	}

	@Override
	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	
	@Override
	public void setName(String pName) throws IllegalArgumentException {
	    if (pName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
		
	}

	@Override
	public String getName() {
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	@Override
	public void setIsNegated(Boolean pIsNegated) throws IllegalArgumentException {
	    if (pIsNegated == null) throw new IllegalArgumentException();
		// Because of the null check, this setter cannot clear IsNegated; it always stores a CIM
		// boolean.
		setPropertyValue(CPN_ISNEGATED, CIMDataType.BOOLEAN_T, pIsNegated);
		
	}

	@Override
	public Boolean getIsNegated() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_ISNEGATED);
	}

	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
	    if (pInstallDate == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
		
	}

	@Override
	public CIMDateTime getInstallDate() {
		// After conversion of a WS-Management instance, the stored value is a CIMDateTimeAbsolute
		// or null; otherwise it is whatever CIMDateTime the client delivered.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
	    if (pOperationalStatus == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
		
	}

	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		// For a WS-Management instance this is the array built by getUnsignedInteger16ArrValue,
		// which is null if any element failed to parse.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
	    if (pStatusDescriptions == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
		
	}

	@Override
	public String[] getStatusDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException {
	    if (pStatus == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
		
	}

	@Override
	public String getStatus() {
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
	    if (pHealthState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
		
	}

	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
	    if (pInstanceID == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
		
	}

	@Override
	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
	    if (pCaption == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
		
	}

	@Override
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
	    if (pDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
		
	}

	@Override
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
	    if (pElementName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
		
	}

	@Override
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

    /**
     * Does nothing with the handle and throws nothing, despite declaring WBEMException.
     */
    public void initialize(ProviderHandle pH) throws WBEMException {
    }
	
	 // Rebuilds the instance with typed non-string properties and a key-based object path
	 private void typeConversion(final CIMInstance pInstance){
	    	// Each entry pairs a name with its CIM type and a value read from the original
	    	// pInstance, not from a partly rebuilt copy, so the order of entries does not change
	    	// the result.
	    	CIMProperty<?>[] propList = new CIMProperty[]{
					new CIMProperty<Boolean>(
							CPN_ISNEGATED, 
							CIMDataType.BOOLEAN_T, getBooleanValue (pInstance,CPN_ISNEGATED)),
					new CIMProperty<CIMDateTimeAbsolute>(
							CPN_INSTALLDATE, 
							CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue (pInstance,CPN_INSTALLDATE)),
					new CIMProperty<UnsignedInteger16[]>(
								CPN_OPERATIONALSTATUS, 
								CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue (pInstance,CPN_OPERATIONALSTATUS)),
					 new CIMProperty<UnsignedInteger16>(
										CPN_HEALTHSTATE, 
										CIMDataType.UINT16_T, getUnsignedInteger16Value (pInstance,CPN_HEALTHSTATE)),
					 new CIMProperty<String[]>(CPN_FILTERITEMLIST, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_FILTERITEMLIST)),
					 new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
			  };
			  // Only these four non-string and two string-array properties are rebuilt; every other
			  // property keeps the value and type the client delivered. Each converter returns null
			  // when the value is missing or cannot be parsed, so the derived property holds null
			  // and the constructor does not fail.
			  CIMInstance tempInst = pInstance.deriveInstance(propList);
			  
			  // Key values are read as strings. A key whose value is not a String comes back null
			  // from getStringValue and is still placed in the path with a null value.
			  CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty<String>(
							CPN_SYSTEMCREATIONCLASSNAME, 
							CIMDataType.STRING_T, getStringValue (pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(
								CPN_SYSTEMNAME, 
								CIMDataType.STRING_T, getStringValue (pInstance,CPN_SYSTEMNAME)),
				new CIMProperty<String>(
									CPN_CREATIONCLASSNAME, 
									CIMDataType.STRING_T, getStringValue (pInstance,CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(
										CPN_NAME, 
										CIMDataType.STRING_T, getStringValue (pInstance,CPN_NAME)),
		  };
			
			  // pInstance must carry an object path here, because a null one makes the next line
			  // throw NullPointerException. The new path copies scheme, host, port, namespace,
			  // class name and XML schema name, and replaces only the key list.
			  CIMObjectPath op = pInstance.getObjectPath();
			  CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(), op.getNamespace(),op.getObjectName(),keyProps, op.getXmlSchemaName());
			  // Deriving from tempInst rather than pInstance keeps the converted properties from
			  // the first step while swapping in the new path.
			  setCIMInstance(tempInst.deriveInstance(derivedOP));	
	    }
	    
	 private String getStringValue (final CIMInstance pInstance, final String pPropName) {
			String propertyValue = null;
			// A missing property gives null. Any Throwable from the cast is caught and printed, so
			// a non-String value such as a String[] also gives null rather than failing the
			// constructor.
			final CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property)
			{ 
				try {
					propertyValue = (String)property.getValue();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			return propertyValue;
		}

	    private Boolean getBooleanValue (final CIMInstance pInstance, final String pPropName) {
			Boolean propertyValue = null;
			final CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property)
			{ 
				// A value already typed as Boolean is kept. Anything else is treated as text, and
				// a value of some other type fails the String cast and gives null.
				if (property.getValue() instanceof Boolean) {
					propertyValue = (Boolean)property.getValue();
				} else {
					try {
						String strValue = (String)property.getValue();
						// new Boolean(String) is true only for "true" in any letter case. Any other
						// text gives false rather than null; a present property whose value is null
						// gives null.
						propertyValue = (null == strValue) ? null : new Boolean(strValue);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			}
			return propertyValue;
		}

	    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue (final CIMInstance pInstance, final String pPropName) {
			CIMDateTimeAbsolute propertyValue = null;
			final CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property)
			{ 
				// A CIMDateTimeAbsolute is kept as is. Any other value goes through the String
				// cast and then the CIM datetime parser, so an interval value, or text the parser
				// rejects, ends in the catch and gives null.
				if (property.getValue() instanceof CIMDateTimeAbsolute) {
					propertyValue = (CIMDateTimeAbsolute)property.getValue();
				} else {
					try {
						String strValue = (String)property.getValue(); 
						propertyValue = new CIMDateTimeAbsolute(strValue);
						
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			}
			return propertyValue;
		}

	    private UnsignedInteger16[] getUnsignedInteger16ArrValue (final CIMInstance pInstance, final String pPropName) {
			UnsignedInteger16[] propertyValue = null;
			final CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property)
			{ 
				if (property.getValue() instanceof UnsignedInteger16[]) {
					propertyValue = (UnsignedInteger16[])property.getValue();
				} else {
					try {
						// A string array is parsed element by element into a new array of the same
						// length; for example, {"2","3"} becomes {2, 3}.
						if(property.getValue() instanceof String[]){
					    	String[] strValueArr = (String[])property.getValue();
					    	if(strValueArr!=null){
					    		propertyValue = new UnsignedInteger16[strValueArr.length];
					    		for (int ndx = 0; ndx < propertyValue.length; ++ndx) {
					    			// If one element fails to parse, the exception is caught and
					    			// the result is null. For example, {"2","x","3"} gives null.
					    			propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
					    		}  					    	
					    	}
					    }else{
						    // A single string is wrapped as a one-element array, so "2" gives {2};
						    // a value that is neither a String nor a String[] fails this cast and
						    // gives null.
						    String strValue = (String)property.getValue();
							propertyValue = new UnsignedInteger16[1];
							propertyValue[0] = new UnsignedInteger16(strValue);
					    }
					} catch (Throwable e) {
						e.printStackTrace();
						// The array may already be allocated and partly filled when a later
						// element throws, so this reset keeps a caller from receiving an array
						// with null slots.
						propertyValue = null;
					}
				}
			}
			return propertyValue;
		}

	    private UnsignedInteger16 getUnsignedInteger16Value (final CIMInstance pInstance, final String pPropName) {
			UnsignedInteger16 propertyValue = null;
			final CIMProperty<?> property = pInstance.getProperty(pPropName);
			if(null != property)
			{ 
				// A typed value passes through. A string is parsed, and text outside 0 to 65535,
				// non-numeric text or a non-String value throws and leaves null; for example, "5"
				// gives 5 but "70000" gives null.
				if (property.getValue() instanceof UnsignedInteger16) {
					propertyValue = (UnsignedInteger16)property.getValue();
				} else {
					try {
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16(strValue);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			}
			return propertyValue;
		}

}
