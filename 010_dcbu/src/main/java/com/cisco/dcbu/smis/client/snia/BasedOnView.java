/*
 * Wraps one CIM association instance that links a storage extent (Antecedent) to a managed element
 * (Dependent), with an order index and starting and ending addresses. The typed getters and
 * setters read and write the held CIMInstance through the base class. The constructor either
 * stores the incoming instance directly or first runs typeConversion, which rebuilds every
 * property with a typed value. It also rebuilds the object path with the two key properties. The
 * three private helpers do the per-property parsing for that conversion.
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

public class BasedOnView extends CIMBase implements SNIA_BasedOnView {

	private static final String		mClassVersion			= "2.13.0";
	
	private static final String		CPN_ANTECEDENT			= "Antecedent";
	private static final String		CPN_BOENDINGADDRESS		= "BOEndingAddress";
	private static final String		CPN_BOORDERINDEX		= "BOOrderIndex";
	private static final String		CPN_BOSTARTINGADDRESS	= "BOStartingAddress";
	private static final String		CPN_DEPENDENT			= "Dependent";

	/**
	 * Antecedent and Dependent are the key properties, and typeConversion puts exactly these two
	 * into the rebuilt object path, so a change here should be matched there.
	 */
	private static final String[]	mKeys					= { CPN_ANTECEDENT, CPN_DEPENDENT };

	public BasedOnView(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The choice rests on a substring of the client's toString. Instances from a client whose
		// text contains "WSManClient" go through conversion so that string-valued properties
		// become typed. All others are stored unchanged.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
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
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		// Null is rejected with an IllegalArgumentException that has no message, so none of these
		// setters can clear a property.
		if (pAntecedent == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_StorageExtent"), pAntecedent);
	}

	@Override
	public CIMObjectPath getAntecedent() {
		// The cast assumes the stored value is already a CIMObjectPath. For instances that went
		// through typeConversion this holds, or the value is null when parsing failed.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	@Override
	public void setBOEndingAddress(UnsignedInteger64 pBOEndingAddress) throws IllegalArgumentException {
		if (pBOEndingAddress == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_BOENDINGADDRESS, CIMDataType.UINT64_T, pBOEndingAddress);
	}

	@Override
	public UnsignedInteger64 getBOEndingAddress() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_BOENDINGADDRESS);
	}

	@Override
	public void setBOOrderIndex(UnsignedInteger16 pBOOrderIndex) throws IllegalArgumentException {
		if (pBOOrderIndex == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_BOORDERINDEX, CIMDataType.UINT16_T, pBOOrderIndex);
	}

	@Override
	public UnsignedInteger16 getBOOrderIndex() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_BOORDERINDEX);
	}

	@Override
	public void setBOStartingAddress(UnsignedInteger64 pBOStartingAddress) throws IllegalArgumentException {
		if (pBOStartingAddress == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_BOSTARTINGADDRESS, CIMDataType.UINT64_T, pBOStartingAddress);
	}

	@Override
	public UnsignedInteger64 getBOStartingAddress() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_BOSTARTINGADDRESS);
	}

	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), pDependent);
	}

	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	/**
	 * The body is empty, so calling this has no effect on the wrapped instance.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	  
	
	
	   /**
	    * Conversion happens in two derivations. First every property is replaced with its typed
	    * value, and then the result is re-derived with an object path keyed on the converted
	    * Antecedent and Dependent. A property that is absent or fails to parse ends up with a null
	    * value rather than stopping construction.
	    */
	   private void typeConversion(CIMInstance pInstance) {

	       // Build out a new instance with the converted to properties and then derive an instance off of it
	       CIMProperty<?>[] propList = new CIMProperty<?>[] {
	           new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
	           new CIMProperty<UnsignedInteger64>(CPN_BOENDINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_BOENDINGADDRESS)),
	           new CIMProperty<UnsignedInteger16>(CPN_BOORDERINDEX, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_BOORDERINDEX)),
	           new CIMProperty<UnsignedInteger64>(CPN_BOSTARTINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_BOSTARTINGADDRESS)),
	           new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
	       };

	       // Build out the new instance based off of the CIM instance.
	       CIMInstance tempInst = pInstance.deriveInstance(propList);

	       // Build out a new object path that contains the key properties.
	       CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
	           new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
	           new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
	       };

	  // Scheme, host, port, namespace, class name and XML schema name are carried over from the
	  // incoming path, so only the key set changes.
	  CIMObjectPath op = pInstance.getObjectPath();

	       // Build out the new object path based off of the instance and the new properties, and derive an instance using the object path.
	  CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[]) keyProps, op.getXmlSchemaName());
	       // Deriving from tempInst rather than pInstance keeps the converted property values
	       // together with the new path.
	       setCIMInstance(tempInst.deriveInstance(derivedOP));
	   }
	    

	   /**
	    * A value that is already a path is returned as-is. Any other value is cast to String and
	    * parsed. A missing property yields null. A failed cast or parse is caught, its stack trace
	    * printed, and null returned, so callers never see the exception.
	    */
	   private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
	    CIMObjectPath propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
	    if (null != property) {
	        if (property.getValue() instanceof CIMObjectPath) {
	            propertyValue = (CIMObjectPath) property.getValue();
	        }
	        else {
	            try {
	                String strValue = (String) property.getValue();
	                propertyValue = new CIMObjectPath(strValue);
	            }
	            catch (Throwable th) {
	            	th.printStackTrace();
	            }
	        }
	    }
	    return propertyValue;
	}
	/**
	 * Follows the same rules as the path helper. For example, a string value "4096" becomes an
	 * UnsignedInteger64 of 4096. A non-numeric string fails to parse, prints a trace and returns
	 * null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
	    UnsignedInteger64 propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
	    if (null != property) {
	        if (property.getValue() instanceof UnsignedInteger64) {
	            propertyValue = (UnsignedInteger64) property.getValue();
	        }
	        else {
	            try {
	                String strValue = (String) property.getValue();
	                propertyValue = new UnsignedInteger64(strValue);
	            }
	            catch (Throwable th) {
	            	th.printStackTrace();
	            }
	        }
	    }
	    return propertyValue;
	}
	/**
	 * Same pattern, but an UnsignedInteger16 only holds 0 to 65535. A string like "70000" makes
	 * the constructor throw, which is caught here, and the result is null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
	    UnsignedInteger16 propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
	    if (null != property) {
	        if (property.getValue() instanceof UnsignedInteger16) {
	            propertyValue = (UnsignedInteger16) property.getValue();
	        }
	        else {
	            try {
	                String strValue = (String) property.getValue();
	                propertyValue = new UnsignedInteger16(strValue);
	            }
	            catch (Throwable th) {
	            	th.printStackTrace();
	            }
	        }
	    }
	    return propertyValue;
	}
}
