/*
 * Wraps one CIM association instance that links a CIM_Product, the GroupComponent key, to a
 * CIM_Service, the PartComponent key. On construction, a client whose toString contains
 * "WSManClient" triggers typeConversion, which replaces string-valued references with
 * CIMObjectPath values typed by their referenced class. Any other client's instance is stored as
 * received. Setters reject null and store through the inherited setPropertyValue. Getters read the
 * inherited mCimInstance field and cast the value to CIMObjectPath.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class ProductServiceComponent extends CIMBase implements CIM_ProductServiceComponent {
	//************************************************************************
	// Member constants
	//************************************************************************
	private static final String mClassVersion = "2.7.0";
	
	/**
	 * Works because the names it refers to, though declared later, are constant strings inlined at
	 * compile time. The order is GroupComponent, then PartComponent.
	 */
	private static final String[] mKeys = {ProductServiceComponent.CPN_GROUPCOMPONENT, ProductServiceComponent.CPN_PARTCOMPONENT};

	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";

	//************************************************************************
	// Constructors
	//************************************************************************
	public ProductServiceComponent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Selects conversion only for a WSManClient, whose reference values may arrive as strings
		// rather than typed paths.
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
	 * Hands out the one shared static array, not a copy.
	 */
	@Override
	public String[] getKeyPropertyNames()
			{ return mKeys; }

	/**
	 * Null is refused before any write. The group side is typed as a reference to CIM_Product.
	 */
	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
		if (pGroupComponent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Product"), pGroupComponent);
	}

	@Override
	public CIMObjectPath getGroupComponent()
			{ return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT); }

	/**
	 * The part side is typed as a reference to CIM_Service, matching the type typeConversion
	 * assigns.
	 */
	@Override
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		if (pPartComponent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_Service"), pPartComponent);
	}

	@Override
	public CIMObjectPath getPartComponent()
			{ return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT); }

	/**
	 * No-op; no provider setup is needed.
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
						CPN_GROUPCOMPONENT,
						new CIMDataType("CIM_Product"),
						this.getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)
				),
				new CIMProperty<CIMObjectPath>(
						CPN_PARTCOMPONENT,
						new CIMDataType("CIM_Service"),
						this.getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)
				)
			};
		// Derives a copy holding both references with their declared reference types. A reference
		// that failed to convert is carried as null.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Set CIM Types for Key Property List
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(
						CPN_GROUPCOMPONENT,
						new CIMDataType("CIM_Product"),
						this.getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)
				),
				new CIMProperty<CIMObjectPath>(
						CPN_PARTCOMPONENT,
						new CIMDataType("CIM_Service"),
						this.getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)
				)
		};

		// Rebuilds the object path from the original's scheme, host, port, namespace, class name
		// and schema name, swapping in the typed keys. It is then attached to the already typed
		// copy.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), (CIMProperty[])(keyProps),
				op.getXmlSchemaName());
		// The fully derived instance replaces the stored one; the argument itself is left
		// unchanged.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	/**
	 * Gives null for a missing property. A value that is already a CIMObjectPath passes through;
	 * anything else is cast to String and parsed into a path.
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
					// A non-string value throws ClassCastException here. It is caught with any
					// parse error, the stack trace is printed, and null is returned.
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

	}
