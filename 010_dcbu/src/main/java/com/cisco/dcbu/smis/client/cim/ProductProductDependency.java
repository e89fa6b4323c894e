/*
 * Wraps one CIM association instance whose two key references, RequiredProduct and
 * DependentProduct, both point at CIM_Product objects, plus an unsigned 16-bit TypeOfDependency.
 * The constructor checks whether the client's toString contains "WSManClient". If it does,
 * typeConversion rebuilds the instance with typed properties and a typed object path; otherwise
 * the instance is stored as given. Setters reject null and write through the inherited
 * setPropertyValue. Getters read the inherited mCimInstance field and cast the stored value.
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

public class ProductProductDependency extends CIMBase implements CIM_ProductProductDependency {
	//************************************************************************
	// Member constants
	//************************************************************************
	private static final String mClassVersion = "2.6.0";

	/**
	 * The key-name constants are declared below this line, but they are compile-time constant
	 * strings, so the array holds their text rather than nulls. Its order is RequiredProduct, then
	 * DependentProduct.
	 */
	private static final String[] mKeys = {ProductProductDependency.CPN_REQUIREDPRODUCT, ProductProductDependency.CPN_DEPENDENTPRODUCT};

	private static final String CPN_REQUIREDPRODUCT = "RequiredProduct";
	private static final String CPN_DEPENDENTPRODUCT = "DependentProduct";
	private static final String CPN_TYPEOFDEPENDENCY = "TypeOfDependency";

	//************************************************************************
	// Constructors
	//************************************************************************
	public ProductProductDependency(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Values from a WSManClient can arrive as plain strings, so they are converted to typed
		// values before storing; any other client's instance is kept unchanged.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}else{
			setCIMInstance(pCIMInstance);
		}
	}

	//************************************************************************
	// Public methods
	//************************************************************************
	@Override
	public String getClassVersion()
			{ return mClassVersion; }
	
	/**
	 * Returns the same static array on every call, shared by all instances, not a copy.
	 */
	@Override
	public String[] getKeyPropertyNames()
			{ return mKeys; }

	/**
	 * Null is rejected before anything is written, so a reference property is never cleared
	 * through this setter. The data type names the referenced class, CIM_Product.
	 */
	@Override
	public void setRequiredProduct(CIMObjectPath pRequiredProduct) throws IllegalArgumentException {
		if (pRequiredProduct == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUIREDPRODUCT, new CIMDataType("CIM_Product"), pRequiredProduct);
	}

	/**
	 * The cast assumes the stored value is already a CIMObjectPath, which typeConversion ensures
	 * for the WSManClient path.
	 */
	@Override
	public CIMObjectPath getRequiredProduct()
			{ return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_REQUIREDPRODUCT); }

	@Override
	public void setDependentProduct(CIMObjectPath pDependentProduct) throws IllegalArgumentException {
		if (pDependentProduct == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENTPRODUCT, new CIMDataType("CIM_Product"), pDependentProduct);
	}

	@Override
	public CIMObjectPath getDependentProduct()
			{ return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENTPRODUCT); }


	/**
	 * Stored as UINT16_T to match the type that typeConversion gives this property.
	 */
	@Override
	public void setTypeOfDependency(UnsignedInteger16 pTypeOfDependency) throws IllegalArgumentException {
		if (pTypeOfDependency == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TYPEOFDEPENDENCY, CIMDataType.UINT16_T, pTypeOfDependency);
	}
	@Override
	public UnsignedInteger16 getTypeOfDependency()
			{ return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TYPEOFDEPENDENCY); }

	/**
	 * No-op; nothing needs setting up from the provider handle.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
			{ }
	
	//************************************************************************
	// Private methods
	//************************************************************************
	private void typeConversion(CIMInstance pInstance) {

		// Set CIM Types for Property List
		CIMProperty<?>[] propList = {
				new CIMProperty<CIMObjectPath>(
						CPN_REQUIREDPRODUCT,
						new CIMDataType("CIM_Product"),
						this.getCIMObjectPathValue(pInstance, CPN_REQUIREDPRODUCT)
				),
				new CIMProperty<CIMObjectPath>(
						CPN_DEPENDENTPRODUCT,
						new CIMDataType("CIM_Product"),
						this.getCIMObjectPathValue(pInstance, CPN_DEPENDENTPRODUCT)
				),
				new CIMProperty<UnsignedInteger16>(
						CPN_TYPEOFDEPENDENCY,
						CIMDataType.UINT16_T,
						this.getUnsignedInteger16Value(pInstance, CPN_TYPEOFDEPENDENCY)
				)
			};
		// First derives a copy of the instance carrying the typed versions of all three
		// properties. A value that could not be converted is carried as null.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Set CIM Types for Key Property List
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(
						CPN_REQUIREDPRODUCT,
						new CIMDataType("CIM_Product"),
						this.getCIMObjectPathValue(pInstance, CPN_REQUIREDPRODUCT)
				),
				new CIMProperty<CIMObjectPath>(
						CPN_DEPENDENTPRODUCT,
						new CIMDataType("CIM_Product"),
						this.getCIMObjectPathValue(pInstance, CPN_DEPENDENTPRODUCT)
				)
		};

		// The object path is rebuilt from the original scheme, host, port, namespace, class name
		// and XML schema name, with only the key properties replaced by the typed ones. This
		// happens after the property step, so the final instance carries both the typed properties
		// and a typed path.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), (CIMProperty[])(keyProps),
				op.getXmlSchemaName());
		// Only this derived instance is stored; the caller's instance is not replaced in place.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	/**
	 * Returns null if the property is absent. It returns the value unchanged if it is already a
	 * CIMObjectPath, and otherwise parses it as a string into a path.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
			String pPropName) {

		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {

			/* The property may already be typed as CIMObjectPath */
			if (property.getValue() instanceof CIMObjectPath) {

				propertyValue = (CIMObjectPath) property.getValue();

			}
			else {

				/* Type conversion */
				try {
					// A non-string value fails this cast with ClassCastException. That failure,
					// and any parse failure, is caught below, so the method returns null instead
					// of throwing.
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
	 * Works the same way for uint16 values: absent property gives null, a typed value passes
	 * through, and a string is parsed.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			
			// Sometimes the UnsignedInteger value from WSMANClient is of String Type
			if (property.getValue() instanceof UnsignedInteger16) {
				
				propertyValue = (UnsignedInteger16) property.getValue();
				
			} else {
				
				try {
					String strValue = (String) property.getValue();
					// The string is parsed as a decimal number that must fit 0 to 65535. For
					// example "3" gives 3, while "70000" throws; the failure is caught and null is
					// returned.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
				
			}
		}
		return propertyValue;
	}
	
}
