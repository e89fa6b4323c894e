/*
 * Wraps a CIM instance that implements PRS_Revision as typed Java getters and setters over its
 * named properties, with PRSUniqueName as the key. The constructor decides how the instance is
 * stored: if the client's toString text contains "WSManClient", typeConversion rebuilds the
 * properties and object path from typed values produced by the three private converters. Any other
 * instance is stored as given. Getters read from mCimInstance, inherited from CIMBase, and setters
 * refuse null before passing the name, CIM type and value to setPropertyValue.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class Revision extends CIMBase implements PRS_Revision {
	
	private static final String mClassVersion = "2.6.0";
	/**
	 * The only key property; typeConversion builds the object path's key list from this same name,
	 * so the two must stay in step.
	 */
	private static final String [] mKeys = {"PRSUniqueName"};
	
	/**
	 * CIM property names; each get/set pair and typeConversion address the instance only through
	 * these strings, so changing one changes which property is read and written.
	 */
	private static final String CPN_REVISIONDATE = "RevisionDate";
	private static final String CPN_ACTIVITYNAME = "ActivityName";
	private static final String CPN_ACTIVITYTYPE = "ActivityType";
	private static final String CPN_TECHNICALSTATUS = "TechnicalStatus";
	private static final String CPN_EDITORIALSTATUS = "EditorialStatus";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_PRSUNIQUENAME = "PRSUniqueName";
	private static final String CPN_DIRTYFLAG = "DirtyFlag";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	public Revision(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The branch rests on the client's toString text alone; without the match the instance is
		// kept as received, and the getters then cast whatever value types it already holds.
		if (pWBEMClient.toString().contains("WSManClient")) typeConversion(pCIMInstance);
		else setCIMInstance(pCIMInstance);
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String [] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Every setter follows this pattern: null is refused with IllegalArgumentException before
	 * anything changes, so no property can be cleared through these methods.
	 */
	public void setRevisionDate(CIMDateTime pRevisionDate) throws IllegalArgumentException {
		if (pRevisionDate == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_REVISIONDATE, CIMDataType.DATETIME_T, pRevisionDate);
	}

	public CIMDateTime getRevisionDate() {
		// Each getter casts the stored value to the property's Java type, so a value of any other
		// type makes it throw ClassCastException.
		return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_REVISIONDATE));
	}

	public void setActivityName(UnsignedInteger8 pActivityName) throws IllegalArgumentException {
		if (pActivityName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ACTIVITYNAME, CIMDataType.UINT8_T, pActivityName);
	}

	public UnsignedInteger8 getActivityName() {
		return ((UnsignedInteger8)mCimInstance.getPropertyValue(CPN_ACTIVITYNAME));
	}

	public void setActivityType(UnsignedInteger8 pActivityType) throws IllegalArgumentException {
		if (pActivityType == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ACTIVITYTYPE, CIMDataType.UINT8_T, pActivityType);
	}

	public UnsignedInteger8 getActivityType() {
		return ((UnsignedInteger8)mCimInstance.getPropertyValue(CPN_ACTIVITYTYPE));
	}

	public void setTechnicalStatus(UnsignedInteger8 pTechnicalStatus) throws IllegalArgumentException {
		if (pTechnicalStatus == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_TECHNICALSTATUS, CIMDataType.UINT8_T, pTechnicalStatus);
	}

	public UnsignedInteger8 getTechnicalStatus() {
		return ((UnsignedInteger8)mCimInstance.getPropertyValue(CPN_TECHNICALSTATUS));
	}

	public void setEditorialStatus(UnsignedInteger8 pEditorialStatus) throws IllegalArgumentException {
		if (pEditorialStatus == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_EDITORIALSTATUS, CIMDataType.UINT8_T, pEditorialStatus);
	}

	public UnsignedInteger8 getEditorialStatus() {
		return ((UnsignedInteger8)mCimInstance.getPropertyValue(CPN_EDITORIALSTATUS));
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return ((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	public void setPRSUniqueName(String pPRSUniqueName) throws IllegalArgumentException {
		if (pPRSUniqueName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, pPRSUniqueName);
	}

	public String getPRSUniqueName() {
		return ((String)mCimInstance.getPropertyValue(CPN_PRSUNIQUENAME));
	}

	public void setDirtyFlag(UnsignedInteger8 pDirtyFlag) throws IllegalArgumentException {
		if (pDirtyFlag == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DIRTYFLAG, CIMDataType.UINT8_T, pDirtyFlag);
	}

	public UnsignedInteger8 getDirtyFlag() {
		return ((UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DIRTYFLAG));
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return ((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return ((String)mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return ((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	/**
	 * Left empty, so the handle is not kept and the wrapper's state comes only from the
	 * constructor.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	// Rebuilds the instance and its object path with typed values, since string values may arrive instead
        @SuppressWarnings("unchecked")
	private void typeConversion(CIMInstance pInstance) {
		// Only the six non-string properties are rebuilt; deriveInstance updates just these, so
		// string properties such as Description and Caption stay as they arrived, and a property
		// absent from the input is added with a null value.
		CIMProperty<?> [] propList = {
		        new CIMProperty(CPN_REVISIONDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_REVISIONDATE)),
		        new CIMProperty(CPN_ACTIVITYNAME, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_ACTIVITYNAME)),
		        new CIMProperty(CPN_ACTIVITYTYPE, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_ACTIVITYTYPE)),
		        new CIMProperty(CPN_TECHNICALSTATUS, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_TECHNICALSTATUS)),
		        new CIMProperty(CPN_EDITORIALSTATUS, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_EDITORIALSTATUS)),
		        new CIMProperty(CPN_DIRTYFLAG, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DIRTYFLAG))};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The key is read as a plain string and becomes the single key of the new path, matching
		// mKeys; any other keys the incoming path held are not carried over.
		CIMProperty<?> [] keyProps = {
		        new CIMProperty(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_PRSUNIQUENAME))};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// original path, so only the keys differ.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The path is attached last so the stored instance carries both the typed properties and
		// the rebuilt key.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * An already typed value is returned as it is; otherwise the value is parsed as a CIM datetime
	 * string, and null is returned when the property is missing or the conversion throws.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
		        if (property.getValue() instanceof CIMDateTimeAbsolute) {
		        	propertyValue = (CIMDateTimeAbsolute)property.getValue();
		        } else {
			        try {
				        // A value that is not a String fails this cast; the catch below prints the
				        // error and the method returns null.
				        final String strValue = (String)property.getValue();
				        propertyValue = new CIMDateTimeAbsolute(strValue);
			        }
			        catch (Throwable th) {th.printStackTrace();}
		        }
		}
		return propertyValue;
	}
	
	/**
	 * Same pattern for uint8: the string "3" becomes UnsignedInteger8 3, while "300" (outside
	 * 0..255) or "abc" makes the constructor throw, so the error is printed and null returned.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
		        if (property.getValue() instanceof UnsignedInteger8) {
		        	propertyValue = (UnsignedInteger8)property.getValue();
		        } else {
			        try {
				        final String strValue = (String)property.getValue();
				        propertyValue= new UnsignedInteger8(strValue);
			        }
			        catch (Throwable th) {th.printStackTrace();}
		        }
		}
		return propertyValue;
	}
	
	/**
	 * No parsing is done: a String value is returned, and anything else fails the cast, is printed
	 * and yields null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
		        try {propertyValue = (String)property.getValue();}
		        catch (Throwable th) {th.printStackTrace();}
		}
		return propertyValue;
	}	

}
