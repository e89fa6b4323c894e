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
 * RoutingPolicy
 */
public class RoutingPolicy extends CIMBase implements CIM_RoutingPolicy{
	private static final String mClassVersion = "2.7.0";
	/**
	 * Key names and their order match keyProps in typeConversion. getKeyPropertyNames returns this
	 * array itself, so callers must not modify it.
	 */
	private static final String[] mKeys = new String[] {
		"SystemCreationClassName","SystemName","CreationClassName","Name"
	};

	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_ACTION = "Action";
	private static final String CPN_ATTRIBUTEACTION = "AttributeAction";
	private static final String CPN_BGPACTION = "BGPAction";
	private static final String CPN_BGPVALUE = "BGPValue";
	private static final String CPN_REMARKACTION = "RemarkAction";
	private static final String CPN_REMARKVALUE = "RemarkValue";
	private static final String CPN_CONDITIONINGACTION = "ConditioningAction";
	private static final String CPN_OTHERCONDITIONINGACTION = "OtherConditioningAction";
	private static final String CPN_CONDITIONINGVALUE = "ConditioningValue";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";//array
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";//array
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Constructs the object.
	 *
	 */
	public RoutingPolicy(WBEMClient wbemClient, CIMInstance cimInstance) {
		super(wbemClient,cimInstance);
		// Only clients whose toString contains "WSManClient" get their non-string properties
		// retyped. Any other client's instance is stored as received.
		if(wbemClient.toString().contains("WSManClient")) {
			typeConversion(cimInstance);
		} else {
			this.setCIMInstance(cimInstance);
		}
	}

  /**
  * Returns the version of the CIM Schema for this object.
  *
  */
	@Override
	public String getClassVersion() {
		return RoutingPolicy.mClassVersion;
	}

  /**
  * Returns the array of Key Property names for the object.
  *
  */
	@Override
	public String[] getKeyPropertyNames() {
		return RoutingPolicy.mKeys;
	}

  /**
  * Sets the property value(s) for the SystemCreationClassName. 
  *
  */
	@Override
	public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException {
		if(systemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("SystemCreationClassName",CIMDataType.STRING_T,systemCreationClassName);
	}

  /**
  * Gets the property value(s) for the SystemCreationClassName. 
  *
  */
	@Override
	public String getSystemCreationClassName() {
		return (String) this.mCimInstance.getPropertyValue("SystemCreationClassName");
	}

  /**
  * Sets the property value(s) for the SystemName. 
  *
  */
	@Override
	public void setSystemName(String systemName) throws IllegalArgumentException {
		if(systemName == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("SystemName",CIMDataType.STRING_T,systemName);
	}

  /**
  * Gets the property value(s) for the SystemName. 
  *
  */
	@Override
	public String getSystemName() {
		return (String) this.mCimInstance.getPropertyValue("SystemName");
	}

  /**
  * Sets the property value(s) for the CreationClassName. 
  *
  */
	@Override
	public void setCreationClassName(String creationClassName) throws IllegalArgumentException {
		if(creationClassName == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("CreationClassName",CIMDataType.STRING_T,creationClassName);
	}

  /**
  * Gets the property value(s) for the CreationClassName. 
  *
  */
	@Override
	public String getCreationClassName() {
		return (String) this.mCimInstance.getPropertyValue("CreationClassName");
	}

  /**
  * Sets the property value(s) for the Name. 
  *
  */
	@Override
	public void setName(String name) throws IllegalArgumentException {
		if(name == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("Name",CIMDataType.STRING_T,name);
	}

  /**
  * Gets the property value(s) for the Name. 
  *
  */
	@Override
	public String getName() {
		return (String) this.mCimInstance.getPropertyValue("Name");
	}

  /**
  * Sets the property value(s) for the Action. 
  * Description: This integer indicates what action is to be taken when the PolicyRule is executed.Ifthe action is "Permit", or "Allow", then the Boolean variable "Permission"SHOULD be set to "True".Else if the action is MakePassport,DontFragment, PadPacket, etc, then the Boolean value MUST be alignedwith the expected action.For example, if Permission = "True" then the Action valuecould not be = "10" (MakePassport) or "12" (PadPacket)If the Action is "LogPacket", depending on the specific Chainthat uses this 
  *
  */
	@Override
	public void setAction(UnsignedInteger16 action) throws IllegalArgumentException {
		if(action == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("Action",CIMDataType.UINT16_T,action);
	}

  /**
  * Gets the property value(s) for the Action. 
  * Description: This integer indicates what action is to be taken when the PolicyRule is executed.Ifthe action is "Permit", or "Allow", then the Boolean variable "Permission"SHOULD be set to "True".Else if the action is MakePassport,DontFragment, PadPacket, etc, then the Boolean value MUST be alignedwith the expected action.For example, if Permission = "True" then the Action valuecould not be = "10" (MakePassport) or "12" (PadPacket)If the Action is "LogPacket", depending on the specific Chainthat uses this 
  *
  */
	@Override
	public UnsignedInteger16 getAction() {
		// The cast expects an UnsignedInteger16. On the WS-Man path typeConversion supplies one;
		// otherwise the value is whatever the client delivered, and any other type raises
		// ClassCastException here.
		return (UnsignedInteger16) this.mCimInstance.getPropertyValue("Action");
	}

  /**
  * Sets the property value(s) for the AttributeAction. 
  *
  */
	@Override
	public void setAttributeAction(UnsignedInteger16 attributeAction) throws IllegalArgumentException {
		if(attributeAction == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("AttributeAction",CIMDataType.UINT16_T,attributeAction);
	}

  /**
  * Gets the property value(s) for the AttributeAction. 
  *
  */
	@Override
	public UnsignedInteger16 getAttributeAction() {
		return (UnsignedInteger16) this.mCimInstance.getPropertyValue("AttributeAction");
	}

  /**
  * Sets the property value(s) for the BGPAction. 
  *
  */
	@Override
	public void setBGPAction(UnsignedInteger16 bGPAction) throws IllegalArgumentException {
		if(bGPAction == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("BGPAction",CIMDataType.UINT16_T,bGPAction);
	}

  /**
  * Gets the property value(s) for the BGPAction. 
  *
  */
	@Override
	public UnsignedInteger16 getBGPAction() {
		return (UnsignedInteger16) this.mCimInstance.getPropertyValue("BGPAction");
	}

  /**
  * Sets the property value(s) for the BGPValue. 
  *
  */
	@Override
	public void setBGPValue(String bGPValue) throws IllegalArgumentException {
		if(bGPValue == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("BGPValue",CIMDataType.STRING_T,bGPValue);
	}

  /**
  * Gets the property value(s) for the BGPValue. 
  *
  */
	@Override
	public String getBGPValue() {
		return (String) this.mCimInstance.getPropertyValue("BGPValue");
	}

  /**
  * Sets the property value(s) for the RemarkAction. 
  *
  */
	@Override
	public void setRemarkAction(UnsignedInteger16 remarkAction) throws IllegalArgumentException {
		if(remarkAction == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("RemarkAction",CIMDataType.UINT16_T,remarkAction);
	}

  /**
  * Gets the property value(s) for the RemarkAction. 
  *
  */
	@Override
	public UnsignedInteger16 getRemarkAction() {
		return (UnsignedInteger16) this.mCimInstance.getPropertyValue("RemarkAction");
	}

  /**
  * Sets the property value(s) for the RemarkValue. 
  *
  */
	@Override
	public void setRemarkValue(String remarkValue) throws IllegalArgumentException {
		if(remarkValue == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("RemarkValue",CIMDataType.STRING_T,remarkValue);
	}

  /**
  * Gets the property value(s) for the RemarkValue. 
  *
  */
	@Override
	public String getRemarkValue() {
		return (String) this.mCimInstance.getPropertyValue("RemarkValue");
	}

  /**
  * Sets the property value(s) for the ConditioningAction. 
  *
  */
	@Override
	public void setConditioningAction(UnsignedInteger16 conditioningAction) throws IllegalArgumentException {
		if(conditioningAction == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("ConditioningAction",CIMDataType.UINT16_T,conditioningAction);
	}

  /**
  * Gets the property value(s) for the ConditioningAction. 
  *
  */
	@Override
	public UnsignedInteger16 getConditioningAction() {
		return (UnsignedInteger16) this.mCimInstance.getPropertyValue("ConditioningAction");
	}

  /**
  * Sets the property value(s) for the OtherConditioningAction. 
  *
  */
	@Override
	public void setOtherConditioningAction(String otherConditioningAction) throws IllegalArgumentException {
		if(otherConditioningAction == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("OtherConditioningAction",CIMDataType.STRING_T,otherConditioningAction);
	}

  /**
  * Gets the property value(s) for the OtherConditioningAction. 
  *
  */
	@Override
	public String getOtherConditioningAction() {
		return (String) this.mCimInstance.getPropertyValue("OtherConditioningAction");
	}

  /**
  * Sets the property value(s) for the ConditioningValue. 
  *
  */
	@Override
	public void setConditioningValue(String conditioningValue) throws IllegalArgumentException {
		if(conditioningValue == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("ConditioningValue",CIMDataType.STRING_T,conditioningValue);
	}

  /**
  * Gets the property value(s) for the ConditioningValue. 
  *
  */
	@Override
	public String getConditioningValue() {
		return (String) this.mCimInstance.getPropertyValue("ConditioningValue");
	}

  /**
  * Sets the property value(s) for the InstallDate. 
  *
  */
	@Override
	public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException {
		if(installDate == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("InstallDate",CIMDataType.DATETIME_T,installDate);
	}

  /**
  * Gets the property value(s) for the InstallDate. 
  *
  */
	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) this.mCimInstance.getPropertyValue("InstallDate");
	}

  /**
  * Sets the property value(s) for the OperationalStatus. 
  *
  */
	@Override
	public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException {
		if(operationalStatus == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("OperationalStatus",CIMDataType.UINT16_ARRAY_T,operationalStatus);
	}

  /**
  * Gets the property value(s) for the OperationalStatus. 
  *
  */
	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		// The cast applies to the whole array, so the stored value must be an UnsignedInteger16[],
		// not a single value or a String[].
		return (UnsignedInteger16[]) this.mCimInstance.getPropertyValue("OperationalStatus");
	}

  /**
  * Sets the property value(s) for the StatusDescriptions. 
  *
  */
	@Override
	public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException {
		if(statusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("StatusDescriptions",CIMDataType.STRING_ARRAY_T,statusDescriptions);
	}

  /**
  * Gets the property value(s) for the StatusDescriptions. 
  *
  */
	@Override
	public String[] getStatusDescriptions() {
		return (String[]) this.mCimInstance.getPropertyValue("StatusDescriptions");
	}

  /**
  * Sets the property value(s) for the Status. 
  *
  */
	@Override
	public void setStatus(String status) throws IllegalArgumentException {
		if(status == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("Status",CIMDataType.STRING_T,status);
	}

  /**
  * Gets the property value(s) for the Status. 
  *
  */
	@Override
	public String getStatus() {
		return (String) this.mCimInstance.getPropertyValue("Status");
	}

  /**
  * Sets the property value(s) for the HealthState. 
  *
  */
	@Override
	public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException {
		if(healthState == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("HealthState",CIMDataType.UINT16_T,healthState);
	}

  /**
  * Gets the property value(s) for the HealthState. 
  *
  */
	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) this.mCimInstance.getPropertyValue("HealthState");
	}

  /**
  * Sets the property value(s) for the InstanceID. 
  * Description: InstanceID is an opaque, unique id of an Instance. InstanceID SHOULD be internally generated by a Provider at the time the Instancecreated and then remain constant for an Instance. InstanceID isnot intended to be human readable or provide property "semantics"(like URIs). Please see the InstanceID definition in the CIM Schemafor additional requirements.
  *
  */
	@Override
	public void setInstanceID(String instanceID) throws IllegalArgumentException {
		if(instanceID == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("InstanceID",CIMDataType.STRING_T,instanceID);
	}

  /**
  * Gets the property value(s) for the InstanceID. 
  * Description: InstanceID is an opaque, unique id of an Instance. InstanceID SHOULD be internally generated by a Provider at the time the Instancecreated and then remain constant for an Instance. InstanceID isnot intended to be human readable or provide property "semantics"(like URIs). Please see the InstanceID definition in the CIM Schemafor additional requirements.
  *
  */
	@Override
	public String getInstanceID() {
		return (String) this.mCimInstance.getPropertyValue("InstanceID");
	}

  /**
  * Sets the property value(s) for the Caption. 
  * Description: The Caption property is a short textual description (one- line string) of the object.
  *
  */
	@Override
	public void setCaption(String caption) throws IllegalArgumentException {
		if(caption == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("Caption",CIMDataType.STRING_T,caption);
	}

  /**
  * Gets the property value(s) for the Caption. 
  * Description: The Caption property is a short textual description (one- line string) of the object.
  *
  */
	@Override
	public String getCaption() {
		return (String) this.mCimInstance.getPropertyValue("Caption");
	}

  /**
  * Sets the property value(s) for the Description. 
  * Description: The Description property provides a textual description of the object.
  *
  */
	@Override
	public void setDescription(String description) throws IllegalArgumentException {
		if(description == null) {
			throw new IllegalArgumentException();
		}
		// CPN_DESCRIPTION and the literal names in the other accessors must stay equal to the CPN
		// constants, because typeConversion looks properties up by the constants.
		this.setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,description);
	}

  /**
  * Gets the property value(s) for the Description. 
  * Description: The Description property provides a textual description of the object.
  *
  */
	@Override
	public String getDescription() {
		return (String) this.mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

  /**
  * Sets the property value(s) for the ElementName. 
  * Description: A user-friendly name for the object.This property allows each instance to define a user-friendlyname in addition to other key properties, such as a nameproperty inherited from ManagedElement (a REQUIRED property),and the inherited Name key property. CIM requires that allinstances of a class (and its subclasses) MUST have a uniqueNAME VALUE (for its key property or properties). However, thisunique value may not be very user-friendly, perhaps because itcould be an internal agent ID, etc. The intent ofElementName is to provide a user-friendly name in additionto the NAME VALUE property inherited from ManagedElement.It is suggested that clients and agents use this"user-friendly name" in their display/UI.Note that this requirement for a user-friendly nameis true for many objects, and not just ManagedSystemElement.Having a separate, inherited "Caption" property does not meetthe requirement since that Caption is not meant as a key anditself may not be unique (while the Name property would be,being the key). However, in some cases, this property MAY be(additional) key (property) - for instance, when two computersystems MUST have the same NAME VALUE Name. In this case, theinstance is identified by scoping/naming, as well as by thefact that both instances share a common "friendly" name butstill differ in at least one other key property.
  *
  */
	@Override
	public void setElementName(String elementName) throws IllegalArgumentException {
		if(elementName == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("ElementName",CIMDataType.STRING_T,elementName);
	}

  /**
  * Gets the property value(s) for the ElementName. 
  * Description: A user-friendly name for the object.This property allows each instance to define a user-friendlyname in addition to other key properties, such as a nameproperty inherited from ManagedElement (a REQUIRED property),and the inherited Name key property. CIM requires that allinstances of a class (and its subclasses) MUST have a uniqueNAME VALUE (for its key property or properties). However, thisunique value may not be very user-friendly, perhaps because itcould be an internal agent ID, etc. The intent ofElementName is to provide a user-friendly name in additionto the NAME VALUE property inherited from ManagedElement.It is suggested that clients and agents use this"user-friendly name" in their display/UI.Note that this requirement for a user-friendly nameis true for many objects, and not just ManagedSystemElement.Having a separate, inherited "Caption" property does not meetthe requirement since that Caption is not meant as a key anditself may not be unique (while the Name property would be,being the key). However, in some cases, this property MAY be(additional) key (property) - for instance, when two computersystems MUST have the same NAME VALUE Name. In this case, theinstance is identified by scoping/naming, as well as by thefact that both instances share a common "friendly" name butstill differ in at least one other key property.
  *
  */
	@Override
	public String getElementName() {
		return (String) this.mCimInstance.getPropertyValue("ElementName");
	}

	public void initialize(ProviderHandle handle) throws WBEMException {
	}




	/**
	 * Retypes only the uint16, datetime, uint16-array and String[] properties. Scalar String
	 * properties such as BGPValue and Status keep whatever values the source instance holds.
	 */
	private void typeConversion(CIMInstance pCIMInstance) {

		CIMProperty<?>[] propList = new CIMProperty<?>[] {
		new CIMProperty<UnsignedInteger16>(CPN_ACTION,CIMDataType.UINT16_T,getUnsignedInteger16Value(pCIMInstance,CPN_ACTION)),
		new CIMProperty<UnsignedInteger16>(CPN_ATTRIBUTEACTION,CIMDataType.UINT16_T,getUnsignedInteger16Value(pCIMInstance,CPN_ATTRIBUTEACTION)),
		new CIMProperty<UnsignedInteger16>(CPN_BGPACTION,CIMDataType.UINT16_T,getUnsignedInteger16Value(pCIMInstance,CPN_BGPACTION)),
		new CIMProperty<UnsignedInteger16>(CPN_REMARKACTION,CIMDataType.UINT16_T,getUnsignedInteger16Value(pCIMInstance,CPN_REMARKACTION)),
		new CIMProperty<UnsignedInteger16>(CPN_CONDITIONINGACTION,CIMDataType.UINT16_T,getUnsignedInteger16Value(pCIMInstance,CPN_CONDITIONINGACTION)),
		new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pCIMInstance,CPN_INSTALLDATE)),
		new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pCIMInstance,CPN_OPERATIONALSTATUS)),
		new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pCIMInstance,CPN_HEALTHSTATE)),
		new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pCIMInstance, CPN_STATUSDESCRIPTIONS)),
		};

		// Each listed property is set to the converted value. That value is null when the source
		// lacks the property or its value cannot be converted.
		CIMInstance tempInst = pCIMInstance.deriveInstance(propList);

		// Keys are read from the original instance as Strings with no conversion. A key whose
		// value is not a String goes into the path as null.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
		new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pCIMInstance,CPN_SYSTEMCREATIONCLASSNAME)),
		new CIMProperty<String>(CPN_SYSTEMNAME,CIMDataType.STRING_T,getStringValue(pCIMInstance,CPN_SYSTEMNAME)),
		new CIMProperty<String>(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pCIMInstance,CPN_CREATIONCLASSNAME)),
		new CIMProperty<String>(CPN_NAME,CIMDataType.STRING_T,getStringValue(pCIMInstance,CPN_NAME)),
		};

		CIMObjectPath op = pCIMInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// original path; only the keys are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),(CIMProperty[]) keyProps,op.getXmlSchemaName()); 

		// The path is derived after the properties, so the stored instance carries both the
		// retyped properties and the rebuilt keys.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}


	/**
	 * Returns the value only if it is a String. Returns null when the property is absent or when
	 * the cast throws; the failure is only printed.
	 */
	private String getStringValue(CIMInstance cimInstance, String propName) {
		String propertyValue = null;
		CIMProperty<?> property = cimInstance.getProperty(propName);
		if(null != property) {
			try {
				propertyValue = (String)property.getValue();
			}catch(Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Accepts either an UnsignedInteger16 or decimal text, e.g. "5" gives 5. It returns null when
	 * the property is absent, when the text is not a number in 0 to 65535 (e.g. "70000"), or when
	 * the value is neither type. Failures are only printed.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance cimInstance, String propName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = cimInstance.getProperty(propName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			}else {
				//Convert string to UnsignedInteger16
				try {
					// The cast throws for a value that is neither UnsignedInteger16 nor String,
					// and the catch below turns that into null.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Accepts either a CIMDateTimeAbsolute or text in CIM datetime form. It returns null when the
	 * property is absent, when the text does not parse, or when the value is of another type.
	 * Failures are only printed.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance cimInstance, String propName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = cimInstance.getProperty(propName);
		if(null != property) {
			if(property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}else {
				//Convert string to CIMDateTimeAbsolute
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}


	/**
	 * Accepts an UnsignedInteger16[] as is, or converts text element by element, e.g. {"2","5"}
	 * gives [2, 5]. Returns null when the property is absent.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance cimInstance, String propName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = cimInstance.getProperty(propName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			}else {
				//Convert string to UnsignedInteger16
				try {
					if(property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0;ndx<propertyValue.length;ndx++) {
								// Each element must be decimal text in 0 to 65535. A failing
								// element stops the loop, and the catch below makes the result
								// null.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}else {
						// A single String becomes a one-element array, e.g. "2" gives [2]. A value
						// that is neither a String nor an array of the expected types makes this
						// cast throw, and null is returned.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}catch(Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}


}
