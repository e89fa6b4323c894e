package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**

@version CIM 2.19
**/

public class ManagedElement extends CIMBase implements CIM_ManagedElement
{
	/**
		Constructor.
	@param pWBEMClient WBEM Client
	@param pCIMInstance CIM instance
	**/

	public ManagedElement(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The base class gets the raw instance; setCIMInstance is then called below with either
		// that same instance or a re-derived copy.
		super(pWBEMClient, pCIMInstance);

		// For supporting both SMIS Simulator and WSMAN/SMASH client
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			// Only clients whose toString() contains "WSManClient" take this path; for this class
			// it retypes nothing and only rebuilds the object path.
			typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}
	}

	/**
		Returns the version of the CIM class upon which this object is based.
	@return Version
	**/

	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
		(C/W/K) Subclass declares the same property as a key value.
	@param pInstanceID InstanceID
	@throws IllegalArgumentException if value is null.
	**/

	public void setInstanceID(String pInstanceID)
	throws IllegalArgumentException
	{
		if(pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}

		// Null is rejected before setPropertyValue is reached; an empty string passes the check.
		// The same check guards every setter in this class.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
		(C/W/K) Subclass declares the same property as a key value.
	@return InstanceID
	**/

	public String getInstanceID()
	{
		// Returns whatever the instance holds under InstanceID, cast to String; a non-string value
		// throws ClassCastException.
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
		Since ElementName is a free-form string defined by a client or system, it cannot be guaranteed
to be localizable into the language or dialect desired by the caller. Therefore, a Caption property is
defined for a ManagedElement. This gives the system a way to express a human readable explanation
or description of what the element is or does and deliver it in the appropriate language, through the use
of Message Registry MOFs.
	@param pCaption Caption
	@throws IllegalArgumentException if value is null.
	**/

	public void setCaption(String pCaption)
	throws IllegalArgumentException
	{
		if(pCaption == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
		Since ElementName is a free-form string defined by a client or system, it cannot be guaranteed
to be localizable into the language or dialect desired by the caller. Therefore, a Caption property is
defined for a ManagedElement. This gives the system a way to express a human readable explanation
or description of what the element is or does and deliver it in the appropriate language, through the use
of Message Registry MOFs.
	@return Caption
	**/

	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
		Provides a brief text description of a ManagedElement. This can be used both
to differentiate this instance of the ManagedElement from other instances of possibly
the same Element (in combination with the ElementName property), as well as a
user-friendly way to display this element.
	@param pDescription Description
	@throws IllegalArgumentException if value is null.
	**/

	public void setDescription(String pDescription)
	throws IllegalArgumentException
	{
		if(pDescription == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
		Provides a brief text description of a ManagedElement. This can be used both
to differentiate this instance of the ManagedElement from other instances of possibly
the same Element (in combination with the ElementName property), as well as a
user-friendly way to display this element.
	@return Description
	**/

	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
		According to CIM 2.5, this is the user-friendly name for the object. This property allows each
instance to define a user-friendly name in addition to its key properties, identity data, and description
information. Note that the name does not have to be unique within a namespace. In addition, the
name can be hard coded in the instance or be a derived or calculated value, based on any
number of things, such as other property values and the current state of the managed environment.
	@param pElementName ElementName
	@throws IllegalArgumentException if value is null.
	**/

	public void setElementName(String pElementName)
	throws IllegalArgumentException
	{
		if(pElementName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
		According to CIM 2.5, this is the user-friendly name for the object. This property allows each
instance to define a user-friendly name in addition to its key properties, identity data, and description
information. Note that the name does not have to be unique within a namespace. In addition, the
name can be hard coded in the instance or be a derived or calculated value, based on any
number of things, such as other property values and the current state of the managed environment.
	@return ElementName
	**/

	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Internal CIM callback method. Implementations may choose to perform initialization here
	 * or in the constructor.
	 * @param pProviderHandle Opaque handle to the provider; used by the framework.
	 */
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
		// Not supported
	}

	/**
		Version of the CIM class upon which this object is based.
	**/

	private static final String mClassVersion = "2.19.0";

	/**
		Property Names for the Managed Element.
	**/

	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";


	/** 
		Workaround for the SMIS API/WSMAN compatibilty issue due to data type mismatch.
	@param pInstance CIM Instance
	 */
	
	private void typeConversion(CIMInstance pInstance)
	{
		// Empty: all four properties are read as String, so none is converted.
		CIMProperty<?>[] propList =
		{
		};

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMObjectPath op = pInstance.getObjectPath();

		// Every part of the received path, keys included, is copied unchanged into the new one.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), op.getKeys(), op.getXmlSchemaName());

		// pInstance itself is not changed; the derived copy is what gets stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
}
