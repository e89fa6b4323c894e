/*
 * Wraps one association instance that links a service to an element it affects. Both ends are held
 * as object-path references, and the effects as UINT16 codes plus optional text. The constructor
 * stores the instance as given unless the client's toString contains "WSManClient". In that case
 * typeConversion rebuilds the instance with typed values and an object path keyed by the two
 * references. Setters reject null, and getters cast the stored value.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class ServiceAffectsElement extends CIMBase implements CIM_ServiceAffectsElement {
	private static final String mClassVersion = "2.14.0";

	/**
	 * Both keys are references; typeConversion puts their converted paths into the derived object
	 * path in this order.
	 */
	private static final String[] mKeys = {"AffectedElement","AffectingElement"};

	private static final String CPN_AFFECTEDELEMENT = "AffectedElement";
	private static final String CPN_AFFECTINGELEMENT = "AffectingElement";
	private static final String CPN_ELEMENTEFFECTS = "ElementEffects";
	private static final String CPN_OTHERELEMENTEFFECTSDESCRIPTIONS = "OtherElementEffectsDescriptions";

	public ServiceAffectsElement(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient,pCIMInstance);
		// Same client test as the constructor's conversion branch: substring match on the client's
		// toString text.
		if(pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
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
	public void setAffectedElement(CIMObjectPath pAffectedElement)
	throws IllegalArgumentException {
		if (pAffectedElement == null)
		{
			throw new IllegalArgumentException();
		}
		// Stored as a reference to CIM_ManagedElement, the same type typeConversion uses, so
		// either path leaves this property with one type.
		setPropertyValue (CPN_AFFECTEDELEMENT, new CIMDataType("CIM_ManagedElement"), pAffectedElement);
	}

	@Override
	public CIMObjectPath getAffectedElement() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_AFFECTEDELEMENT);
	}

	@Override
	public void setAffectingElement(CIMObjectPath pAffectingElement)
	throws IllegalArgumentException {
		if (pAffectingElement == null)
		{
			throw new IllegalArgumentException();
		}
		// Reference to CIM_Service, matching the type typeConversion gives this property.
		setPropertyValue (CPN_AFFECTINGELEMENT, new CIMDataType("CIM_Service"), pAffectingElement);
	}

	@Override
	public CIMObjectPath getAffectingElement() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_AFFECTINGELEMENT);
	}

	@Override
	public void setElementEffects(UnsignedInteger16[] pElementEffects)
	throws IllegalArgumentException {
		if (pElementEffects == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_ELEMENTEFFECTS, CIMDataType.UINT16_ARRAY_T, pElementEffects);
	}

	@Override
	public UnsignedInteger16[] getElementEffects() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ELEMENTEFFECTS);
	}

	@Override
	public void setOtherElementEffectsDescriptions(
			String[] pOtherElementEffectsDescriptions)
	throws IllegalArgumentException {
		if (pOtherElementEffectsDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_OTHERELEMENTEFFECTSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pOtherElementEffectsDescriptions);
	}

	@Override
	public String[] getOtherElementEffectsDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERELEMENTEFFECTSDESCRIPTIONS);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// Nothing to initialize.
	}

	/**
	 * Rebuilds the instance with typed property values and key properties,
	 * since WS-Man clients may deliver the values as strings.
	 */
	private void typeConversion(CIMInstance pInstance){
		// OtherElementEffectsDescriptions is listed so that its getter receives a String[]; a lone
		// string is wrapped as a one-element array.
		CIMProperty<?>[] propList =  new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(CPN_AFFECTEDELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_AFFECTEDELEMENT)),
				new CIMProperty<CIMObjectPath>(CPN_AFFECTINGELEMENT, new CIMDataType("CIM_Service"), getCIMObjectPathValue(pInstance, CPN_AFFECTINGELEMENT)),
				new CIMProperty<UnsignedInteger16[]>(CPN_ELEMENTEFFECTS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ELEMENTEFFECTS)),
				new CIMProperty<String[]>(CPN_OTHERELEMENTEFFECTSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERELEMENTEFFECTSDESCRIPTIONS)),
			};
		// The new instance carries the converted references and arrays; pInstance itself is not
		// modified.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Key values are computed again from the raw instance rather than read from tempInst, so a
		// path string is parsed twice; a failed parse leaves that key null.
		CIMProperty<?>[] keyProps =  new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(CPN_AFFECTEDELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_AFFECTEDELEMENT)),
				new CIMProperty<CIMObjectPath>(CPN_AFFECTINGELEMENT, new CIMDataType("CIM_Service"), getCIMObjectPathValue(pInstance, CPN_AFFECTINGELEMENT)),
			};

		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),(CIMProperty[])keyProps, op.getXmlSchemaName());

		// The derived path is attached to the instance that already holds the converted
		// properties.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * A CIMObjectPath value passes through; otherwise the value is cast to String and given to the
	 * CIMObjectPath(String) constructor. A non-String value, a constructor failure or a missing
	 * property returns null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property){
			if(property.getValue() instanceof CIMObjectPath){
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same three-shape parsing as the URI wrapper. A UINT16 array passes through, a String array
	 * is parsed per element, and a single string such as "4" becomes {4}. Any failure gives null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property){
			if(property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else{
				try{
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null){
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// A bad element ends the loop, and the catch below makes the result
							// null, so {"2","x"} yields null.
							for(int ndx=0; ndx < propertyValue.length; ndx++){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else{
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch (Throwable th){
					th.printStackTrace();
					// Needed because the array may be partly filled when an element fails to
					// parse.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
}
