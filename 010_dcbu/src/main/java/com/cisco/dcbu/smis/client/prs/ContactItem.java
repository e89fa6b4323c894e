/*
 * Wraps one CIM instance holding a contact item's six properties and exposes typed getters and
 * setters for them. Getters read from the inherited mCimInstance, and setters write through the
 * inherited setPropertyValue. The constructor decides how the instance is stored. For a client
 * whose string form contains WSManClient, it first rebuilds the instance so that DirtyFlag is an
 * UnsignedInteger8 and the object path is keyed by PRSUniqueName; any other client's instance is
 * kept as received. Getters cast values directly, so they rely on that conversion for clients that
 * deliver values as text.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class ContactItem 
	extends CIMBase
	implements PRS_ContactItem {

	/**
	 * Returned unchanged by getClassVersion.
	 */
	private static final String mClassVersion = "2.6.0";

	private static final String CPN_PRSUNIQUENAME = "PRSUniqueName";
	private static final String CPN_DIRTYFLAG = "DirtyFlag";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * The only key is PRSUniqueName, and typeConversion builds the object path from this same
	 * property, so the two must stay in step.
	 */
	private static final String[] mKeys = {
		CPN_PRSUNIQUENAME, 
	};
	
	/**
	 * Constructor
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */
	public ContactItem(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The branch is chosen only by the client's toString text; any other client's instance
		// passes through untouched.
		if (pWBEMClient.toString().contains("WSManClient")) {
			// Conversion replaces what is stored, so getters see the derived copy, not pInstance.
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.prs.PRS_ContactItem#setPRSUniqueName(java.lang.String)
	 */
	public void setPRSUniqueName(String pPRSUniqueName)
	throws IllegalArgumentException {
		// Null is rejected before anything is written; an empty string is not checked and is
		// passed on.
		if (pPRSUniqueName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, pPRSUniqueName);
		return;
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.prs.PRS_ContactItem#getPRSUniqueName()
	 */
	public String getPRSUniqueName() {
		return (String) mCimInstance.getPropertyValue(CPN_PRSUNIQUENAME);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.prs.PRS_ContactItem#setDirtyFlag(javax.cim.UnsignedInteger8)
	 */
	public void setDirtyFlag(UnsignedInteger8 pDirtyFlag)
	throws IllegalArgumentException {
		if (pDirtyFlag == null) {
			throw new IllegalArgumentException();
		}
		// The UINT8 type here matches the type typeConversion gives DirtyFlag, so set and
		// converted values are of the same class.
		setPropertyValue(CPN_DIRTYFLAG, CIMDataType.UINT8_T, pDirtyFlag);
		return;
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.prs.PRS_ContactItem#getDirtyFlag()
	 */
	public UnsignedInteger8 getDirtyFlag() {
		// The cast expects an UnsignedInteger8, which on the WSManClient path the constructor
		// produces from a text DirtyFlag.
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_DIRTYFLAG);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.prs.PRS_ContactItem#setInstanceID(java.lang.String)
	 */
	public void setInstanceID(String pInstanceID)
	throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
		return;
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.prs.PRS_ContactItem#getInstanceID()
	 */
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.prs.PRS_ContactItem#setCaption(java.lang.String)
	 */
	public void setCaption(String pCaption)
	throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
		return;
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.prs.PRS_ContactItem#getCaption()
	 */
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.prs.PRS_ContactItem#setDescription(java.lang.String)
	 */
	public void setDescription(String pDescription)
	throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
		return;
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.prs.PRS_ContactItem#getDescription()
	 */
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.prs.PRS_ContactItem#setElementName(java.lang.String)
	 */
	public void setElementName(String pElementName)
	throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
		return;
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.prs.PRS_ContactItem#getElementName()
	 */
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * No setup happens here; the constructor has already prepared the stored instance.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// nothing to initialize
	}

	/**
	 * Derive the instance with typed properties and key properties
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance) {
		
		// Only DirtyFlag is retyped, and the string properties keep their incoming values. A
		// DirtyFlag of "1" becomes UnsignedInteger8 1, while an unreadable one becomes a UINT8
		// property with a null value.
		CIMProperty[] propList = new CIMProperty[]{
			new CIMProperty(CPN_DIRTYFLAG, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DIRTYFLAG)),
		};
		
		// deriveInstance returns a new instance with DirtyFlag replaced by the typed property.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		 // The array is reused as the key list of the new path; it holds only PRSUniqueName read
		 // as a String, matching mKeys.
		 propList = new CIMProperty[]{
			new CIMProperty(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_PRSUNIQUENAME)),
		};
		
		CIMObjectPath op = pInstance.getObjectPath();

		// Every part of the original path except its keys is copied, so the new path names the
		// same namespace and class with a typed key.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), propList, op.getXmlSchemaName());
		
		// Deriving from tempInst rather than pInstance keeps the retyped DirtyFlag while attaching
		// the new path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Get String value from property
	 * @param pInstance
	 * @param pPropName
	 * @return String
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		
		// Stays null when the property is missing or its value cannot be cast to String; the
		// failure is caught and printed.
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			
			try {
				propertyValue = (String) property.getValue();
			}
			catch (Throwable t) {
				t.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Get UnsignedInteger8 value from property
	 * @param pInstance
	 * @param pPropName
	 * @return UnsignedInteger8
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
		
		// Null when the property is missing; an UnsignedInteger8 value is returned as it is, and
		// anything else is cast to String and parsed.
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger8) {
				propertyValue = (UnsignedInteger8)property.getValue();
			}
			else {
				try {
					// For example, "7" gives UnsignedInteger8 7. "300" is outside 0..255 and "x"
					// is not a number, so both end in the catch and null is returned.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				}
				catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
