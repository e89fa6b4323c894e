/*
 * Wraps a CIM instance for a weighted round robin scheduling element and gives typed get and set
 * access to seven properties stored on it. The constructor picks the path by the client's string
 * form. For a WS-Management client, typeConversion rebuilds the instance: it turns string-valued
 * properties into Boolean and unsigned integer values and remakes the object path with InstanceID
 * as its only key. Getters read the inherited mCimInstance directly, and setters reject null
 * before passing the value to setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * SMI-S 2.7.0
 * A WRR Scheduling Element is used to model Weighted Round Robin (WRR) 
 * scheduling.
 */
public class WRRSchedulingElement extends CIMBase implements CIM_WRRSchedulingElement {

     private static final String mClassVersion = "2.7.0";

     /**
      * The single key named here matches the only key property typeConversion puts into the
      * rebuilt object path.
      */
     private static final String[] mKeys = { "InstanceID" };

     /**
      * These names must match the server's property names exactly, because getters and the
      * conversion helpers look properties up by name.
      */
     private static final String CPN_WORKCONSERVING = "WorkConserving";
     private static final String CPN_WEIGHTINGFACTOR = "WeightingFactor";
     private static final String CPN_PRIORITY = "Priority";
     private static final String CPN_INSTANCEID = "InstanceID";
     private static final String CPN_CAPTION = "Caption";
     private static final String CPN_DESCRIPTION = "Description";
     private static final String CPN_ELEMENTNAME = "ElementName";

	public WRRSchedulingElement(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Detection relies only on the client's toString containing "WSManClient". Instances from
		// any other client are stored as received, with no type conversion.
		if( (pWBEMClient.toString()).contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}else {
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

	/**
	 * SMI-S 2.7.0
	 * <br>
	 * Sets the WorkConserving property.
	 */
	@Override
	public void setWorkConserving(final Boolean pWorkConserving) throws IllegalArgumentException {
		// Setters refuse null, so a null property value can only come from server data or from a
		// failed conversion.
		if(pWorkConserving == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_WORKCONSERVING, CIMDataType.BOOLEAN_T, pWorkConserving);
	}

	@Override
	public Boolean getWorkConserving() {
		// The cast assumes a Boolean. After typeConversion the value is Boolean or null; otherwise
		// it is whatever type the server sent.
		return (Boolean)mCimInstance.getPropertyValue(CPN_WORKCONSERVING);
	}

	/**
	 * SMI-S 2.7.0
	 * <br>
	 * Sets the WeightingFactor property.
	 */
	@Override
	public void setWeightingFactor(final UnsignedInteger32 pWeightingFactor) throws IllegalArgumentException {
		if(pWeightingFactor == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_WEIGHTINGFACTOR, CIMDataType.UINT32_T, pWeightingFactor);
	}

	@Override
	public UnsignedInteger32 getWeightingFactor() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_WEIGHTINGFACTOR);
	}

	/**
	 * SMI-S 2.7.0
	 * 
	 * Sets the Priority property.
	 */
	@Override
	public void setPriority(final UnsignedInteger16 pPriority) throws IllegalArgumentException {
		if(pPriority == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIORITY, CIMDataType.UINT16_T, pPriority);
	}

	@Override
	public UnsignedInteger16 getPriority() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PRIORITY);
	}

	/**
	 * SMI-S 2.7.0
	 * <br>
	 * [Key]
	 * <br>
	 * The address that identifies each instance of this object.
	 */
	@Override
	public void setInstanceID(final String pInstanceID) throws IllegalArgumentException {
		if(pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * SMI-S 2.7.0
	 * <br>
	 * The Caption property is a short textual description (one-line 
	 * string) of the object.
	 */
	@Override
	public void setCaption(final String pCaption) throws IllegalArgumentException {
		if(pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * SMI-S 2.7.0
	 * <br>
	 * The Description property provides a friendly description of the 
	 * object.
	 */
	@Override
	public void setDescription(final String pDescription) throws IllegalArgumentException {
		if(pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * SMI-S 2.7.0
	 * <br>
	 * The user-friendly name for this instance of Scheduling Element.
	 */
	@Override
	public void setElementName(final String pElementName) throws IllegalArgumentException {
		if(pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}


/**
 * The provider hook is empty and sets up no state.
 */
public void initialize(ProviderHandle providerHandle) throws WBEMException { 
 } 

// Hook method to map properties from wsman response to CIMInstance.
	private void typeConversion(final CIMInstance pInstance){

		// Only these three properties are converted to typed values; Caption, Description and
		// ElementName are not handled here.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty<Boolean>(CPN_WORKCONSERVING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_WORKCONSERVING)),
			new CIMProperty<UnsignedInteger32>(CPN_WEIGHTINGFACTOR, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_WEIGHTINGFACTOR)),
			new CIMProperty<UnsignedInteger16>(CPN_PRIORITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PRIORITY))
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// InstanceID is read as a string and becomes the sole key of the rebuilt path.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance,CPN_INSTANCEID))
		};

		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are copied from the original
		// path; only the key set changes.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(), op.getObjectName(),keyProps, op.getXmlSchemaName());

		// The path is applied to the instance that already holds the converted properties, so the
		// stored result carries both.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * If the property is absent, the result is null. A Boolean value passes through unchanged;
	 * anything else is cast to String and parsed, where "true" in any case gives true and other
	 * text such as "yes" gives false. A non-String value throws inside the try, its stack trace is
	 * printed, and null is returned.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance,String pPropName) {
		Boolean propertyValue= null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property ) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue() ;
			} else {
				try {
					String strValue = (String)property.getValue() ;
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	/**
	 * Same pattern for 32-bit unsigned values. For example, "4294967295" parses, while "-1" or
	 * non-numeric text fails, is printed, and leaves the result null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,String pPropName) {
		UnsignedInteger32 propertyValue= null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property ) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32)property.getValue() ;
			} else {
				try {
					String strValue = (String)property.getValue() ;
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	/**
	 * 16-bit variant. Text outside 0 to 65535, such as "70000", fails to parse, so the method
	 * returns null instead of a wrapped value.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,String pPropName) {
		UnsignedInteger16 propertyValue= null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property ) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue() ;
			} else {
				try {
					String strValue = (String)property.getValue() ;
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	/**
	 * The value is only cast, never converted. A non-String value is caught and printed, and the
	 * result stays null.
	 */
	private String getStringValue(CIMInstance pInstance,String pPropName) {
		String propertyValue= null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property ) {
			try {
				propertyValue = (String)property.getValue() ;
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}

		return propertyValue;
	}


}
