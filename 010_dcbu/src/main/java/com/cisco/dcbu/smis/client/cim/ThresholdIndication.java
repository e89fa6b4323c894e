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
 * This class wraps one CIMInstance and exposes its indication properties through typed getters and
 * setters. The setters reject null. The getters cast whatever value the wrapped instance holds for
 * that name.
 */
public class ThresholdIndication extends CIMBase implements CIM_ThresholdIndication {

	/**
	 * This value is returned as is by getClassVersion. Nothing in this class compares it or
	 * changes it.
	 */
	private static final String mClassVersion = "2.6.0";

	/**
	 * These names are the lookup keys into the wrapped CIMInstance and must match the CIM property
	 * names exactly. A misspelled name makes its getter return null, because no such property is
	 * found. The first three belong to CIM_ThresholdIndication. The rest are inherited, as each
	 * accessor's documentation states.
	 */
	private static final String CPN_THRESHOLDIDENTIFIER = "ThresholdIdentifier";
	private static final String CPN_THRESHOLDVALUE = "ThresholdValue";
	private static final String CPN_OBSERVEDVALUE = "ObservedValue";

	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ALERTINGMANAGEDELEMENT = "AlertingManagedElement";
	private static final String CPN_ALERTINGELEMENTFORMAT = "AlertingElementFormat";
	private static final String CPN_OTHERALERTINGELEMENTFORMAT = "OtherAlertingElementFormat";
	private static final String CPN_ALERTTYPE = "AlertType";
	private static final String CPN_OTHERALERTTYPE = "OtherAlertType";
	private static final String CPN_PERCEIVEDSEVERITY = "PerceivedSeverity";
	private static final String CPN_PROBABLECAUSE = "ProbableCause";
	private static final String CPN_PROBABLECAUSEDESCRIPTION = "ProbableCauseDescription";
	private static final String CPN_TRENDING = "Trending";
	private static final String CPN_RECOMMENDEDACTIONS = "RecommendedActions";
	private static final String CPN_EVENTID = "EventID";
	private static final String CPN_EVENTTIME = "EventTime";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_PROVIDERNAME = "ProviderName";
	private static final String CPN_INDICATIONIDENTIFIER = "IndicationIdentifier";
	private static final String CPN_CORRELATEDINDICATIONS = "CorrelatedIndications";
	private static final String CPN_INDICATIONTIME = "IndicationTime";
	private static final String CPN_OTHERSEVERITY = "OtherSeverity";

	/**
	 * Constructor.
	 * 
	 * Class naming is based on the CDM, however the package naming is not.
	 * <p>
	 * 
	 * @param cimClient
	 *            The CIMClient that is used to fetch instances of this CIM Object from the system.
	 * @param cimInstance
	 *            The CIMInstance that is wrapped by the Object. This instance must be a valid instance as returned by a CIMClient from the system.
	 */

	public ThresholdIndication(WBEMClient cimClient, CIMInstance cimInstance) {
		// The superclass constructor must run first. Because cimClient.toString() is called after
		// it, a null client throws NullPointerException only after super has run.
		super(cimClient, cimInstance);
		// The WS-Management branch is chosen only when the client's toString text contains
		// "WSManClient". A client whose toString lacks that text takes the plain branch, even if
		// its values arrive as strings. In that case the typed getters below can throw
		// ClassCastException.
		if (cimClient.toString().contains("WSManClient"))
			typeConversion(cimInstance);
		else
			setCIMInstance(cimInstance);
	}

	/**
	 * Get the class's version string.
	 * <p>
	 * The title attribute of the CIM 'class' element in the CDM compiled in source code.
	 * <p>
	 * 
	 * @return String
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	// ThresholdIndication Specific Properties

	/**
	 * The formatted unique identifier of the CIM_Threshold instance (including ManagedElement and ElementName) for which an indication is generated.
	 * <p>
	 * The property is defined in CIM_ThresholdIndication.
	 * <p>
	 * 
	 * @param pThresholdIdentifier
	 *            String
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setThresholdIdentifier(String pThresholdIdentifier) throws IllegalArgumentException {
		// Every setter rejects only null. An empty string is accepted, so no setter can be used to
		// clear a property back to null.
		if (pThresholdIdentifier == null) throw new IllegalArgumentException();
		// The data type passed here must stay in step with the cast in the matching getter. This
		// STRING_T value is read back as a String.
		setPropertyValue(CPN_THRESHOLDIDENTIFIER, CIMDataType.STRING_T, pThresholdIdentifier);
	}

	/**
	 * Get the property ThresholdIdentifier.
	 * <p>
	 * The formatted unique identifier of the CIM_Threshold instance (including ManagedElement and ElementName) for which an indication is generated.
	 * <p>
	 * The property is defined in CIM_ThresholdIndication.
	 * <p>
	 * 
	 * @return String
	 */
	public String getThresholdIdentifier() {
		// Returns null when the wrapped instance has no property of this name. Throws
		// ClassCastException if the property holds something other than a String.
		return (String) mCimInstance.getPropertyValue(CPN_THRESHOLDIDENTIFIER);
	}

	/**
	 * The threshold property that is being monitored; for example, it could be a matching well known property of the instance indicated in the ThresholdID.
	 * <p>
	 * The property is defined in CIM_ThresholdIndication.
	 * <p>
	 * 
	 * @param pThresholdValue
	 *            String
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setThresholdValue(String pThresholdValue) throws IllegalArgumentException {
		if (pThresholdValue == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_THRESHOLDVALUE, CIMDataType.STRING_T, pThresholdValue);
	}

	/**
	 * Get the property ThresholdValue.
	 * <p>
	 * The threshold property that is being monitored; for example, it could be a matching well known property of the instance indicated in the ThresholdID.
	 * <p>
	 * The property is defined in CIM_ThresholdIndication.
	 * <p>
	 * 
	 * @return String
	 */
	public String getThresholdValue() {
		return (String) mCimInstance.getPropertyValue(CPN_THRESHOLDVALUE);
	}

	/**
	 * The value of the Threshold property at the time the indication was sent.
	 * <p>
	 * The property is defined in CIM_ThresholdIndication.
	 * <p>
	 * 
	 * @param pObservedValue
	 *            String
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setObservedValue(String pObservedValue) throws IllegalArgumentException {
		if (pObservedValue == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OBSERVEDVALUE, CIMDataType.STRING_T, pObservedValue);
	}

	/**
	 * Get the property ObservedValue.
	 * <p>
	 * The value of the Threshold property at the time the indication was sent.
	 * <p>
	 * The property is defined in CIM_ThresholdIndication.
	 * <p>
	 * 
	 * @return String
	 */
	public String getObservedValue() {
		return (String) mCimInstance.getPropertyValue(CPN_OBSERVEDVALUE);
	}

	/**
	 * A free form string that describes the Indication in more detail. This property should be populated with any additional or clarifying information that might help a client determine the cause or source of the alert. If this information is not defined, this property shall be set to NULL.
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @param pDescription
	 *            String
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Get the property Description.
	 * <p>
	 * A free form string that describes the Indication in more detail. This property should be populated with any additional or clarifying information that might help a client determine the cause or source of the alert. If this information is not defined, this property shall be set to NULL.
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @return String
	 */
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * This is the formatted unique identifier of the managed element (including ElementName) that originated or experienced the Alert. The value is a formatted string containing the path of the ManagedElement component, using a name=value property list format for its key properties. The format of the value complies with that of the PATH components specified in the WBEM URI Specification - DR0447.
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @param pAlertingManagedElement
	 *            String
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setAlertingManagedElement(String pAlertingManagedElement) throws IllegalArgumentException {
		if (pAlertingManagedElement == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ALERTINGMANAGEDELEMENT, CIMDataType.STRING_T, pAlertingManagedElement);
	}

	/**
	 * Get the property AlertingManagedElement.
	 * <p>
	 * This is the formatted unique identifier of the managed element (including ElementName) that originated or experienced the Alert. The value is a formatted string containing the path of the ManagedElement component, using a name=value property list format for its key properties. The format of the value complies with that of the PATH components specified in the WBEM URI Specification - DR0447.
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @return String
	 */
	public String getAlertingManagedElement() {
		return (String) mCimInstance.getPropertyValue(CPN_ALERTINGMANAGEDELEMENT);
	}

	/**
	 * This property specifies the format of the AlertingManagedElement property. The following ValueMap/Values are specified: The value of 2 (MOF Text) indicates that the value of AlertingManagedElement shall be a formatted name=value list of key properties of the ManagedElement that originated or experienced the Alert, where the key and property names, delimited by a '=', are separated by a comma without spaces. The MOF text shall be in the format Key1=Value1, Key2=Value2, ..., where Key1 and Key2 are the names of the ManagedElement's key properties, and Value1 and Value2 are the values of the respective key properties. The ',' is used to separate the key properties. The value of 3 (CIMObjectPath) shall indicate that the value of the AlertingManagedElement property shall be a CIM Object Path, in string form. A CIM Object Path must adhere to the format specified in the MOF Spec and the CIM Specification. The value of 4 (URI) shall indicate that the value of the AlertingManagedElement property shall contain a URI that represents the ManagedElement instance, as specified in the WBEM URI Specification - DR0447. The values, 0 (Unknown) and 1 (Other) shall not be set. Either OtherAlertingElementFormat or AlertingElementFormat shall be specified.
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @param pAlertingElementFormat
	 *            UnsignedInteger16
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setAlertingElementFormat(UnsignedInteger16 pAlertingElementFormat) throws IllegalArgumentException {
		// Only null is rejected. Any value from 0 to 65535 is passed on, and nothing checks it
		// against the value map described above.
		if (pAlertingElementFormat == null) throw new IllegalArgumentException();
		// Stored as UINT16_T, so that getAlertingElementFormat's UnsignedInteger16 cast matches
		// what was set.
		setPropertyValue(CPN_ALERTINGELEMENTFORMAT, CIMDataType.UINT16_T, pAlertingElementFormat);
	}

	/**
	 * Get the property AlertingElementFormat.
	 * <p>
	 * This property specifies the format of the AlertingManagedElement property. The following ValueMap/Values are specified: The value of 2 (MOF Text) indicates that the value of AlertingManagedElement shall be a formatted name=value list of key properties of the ManagedElement that originated or experienced the Alert, where the key and property names, delimited by a '=', are separated by a comma without spaces. The MOF text shall be in the format Key1=Value1, Key2=Value2, ..., where Key1 and Key2 are the names of the ManagedElement's key properties, and Value1 and Value2 are the values of the respective key properties. The ',' is used to separate the key properties. The value of 3 (CIMObjectPath) shall indicate that the value of the AlertingManagedElement property shall be a CIM Object Path, in string form. A CIM Object Path must adhere to the format specified in the MOF Spec and the CIM Specification. The value of 4 (URI) shall indicate that the value of the AlertingManagedElement property shall contain a URI that represents the ManagedElement instance, as specified in the WBEM URI Specification - DR0447. The values, 0 (Unknown) and 1 (Other) shall not be set. Either OtherAlertingElementFormat or AlertingElementFormat shall be specified.
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getAlertingElementFormat() {
		// On a WS-Management instance, this holds null if the incoming value could not be parsed
		// as an unsigned 16-bit number.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ALERTINGELEMENTFORMAT);
	}

	/**
	 * If the format used for the AlertingManagedElement property is not one of the formats specified in the ValueMap qualifier, then any free form string identifying that format can be supplied in this property. Refer to the description of the AlertingManagedElement for more information about the semantics and syntax of this value. This property shall be NULL if the value of AlertingElementFormat is not 1 (\"Other\").
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @param pOtherAlertingElementFormat
	 *            String
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setOtherAlertingElementFormat(String pOtherAlertingElementFormat) throws IllegalArgumentException {
		if (pOtherAlertingElementFormat == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERALERTINGELEMENTFORMAT, CIMDataType.STRING_T, pOtherAlertingElementFormat);
	}

	/**
	 * Get the property OtherAlertingElementFormat.
	 * <p>
	 * If the format used for the AlertingManagedElement property is not one of the formats specified in the ValueMap qualifier, then any free form string identifying that format can be supplied in this property. Refer to the description of the AlertingManagedElement for more information about the semantics and syntax of this value. This property shall be NULL if the value of AlertingElementFormat is not 1 (\"Other\").
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @return String
	 */
	public String getOtherAlertingElementFormat() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERALERTINGELEMENTFORMAT);
	}

	/**
	 * The type of Alert from a set of pre-defined types. This property is filled in by the provider or indication source at the time the indication is created. This could be set to \"communications alert\", \"quality of service alert\", \"processing error\", etc.
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @param pAlertType
	 *            UnsignedInteger16
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setAlertType(UnsignedInteger16 pAlertType) throws IllegalArgumentException {
		// As with the other UINT16 setters, range and value map are not checked here.
		// UnsignedInteger16 itself bounds the value to 0 to 65535.
		if (pAlertType == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ALERTTYPE, CIMDataType.UINT16_T, pAlertType);
	}

	/**
	 * Get the property AlertType.
	 * <p>
	 * The type of Alert from a set of pre-defined types. This property is filled in by the provider or indication source at the time the indication is created. This could be set to \"communications alert\", \"quality of service alert\", \"processing error\", etc.
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getAlertType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ALERTTYPE);
	}

	/**
	 * If the AlertType property's value is 1/Other, this property must be populated with a free form string providing further information that could be used to interpret the type of alert.
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @param pOtherAlertType
	 *            String
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setOtherAlertType(String pOtherAlertType) throws IllegalArgumentException {
		if (pOtherAlertType == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERALERTTYPE, CIMDataType.STRING_T, pOtherAlertType);
	}

	/**
	 * Get the property OtherAlertType.
	 * <p>
	 * If the AlertType property's value is 1/Other, this property must be populated with a free form string providing further information that could be used to interpret the type of alert.
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @return String
	 */
	public String getOtherAlertType() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERALERTTYPE);
	}

	/**
	 * Property defines the current severity of an existing alert. For example, this might be set to \"Fatal/NonRecoverableError\".
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @param pPerceivedSeverity
	 *            UnsignedInteger16
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setPerceivedSeverity(UnsignedInteger16 pPerceivedSeverity) throws IllegalArgumentException {
		if (pPerceivedSeverity == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T, pPerceivedSeverity);
	}

	/**
	 * Get the property PerceivedSeverity.
	 * <p>
	 * Property defines the current severity of an existing alert. For example, this might be set to \"Fatal/NonRecoverableError\".
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getPerceivedSeverity() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PERCEIVEDSEVERITY);
	}

	/**
	 * Property defines the probable cause of an existing alert. For example, this might be set to \"ConfigurationAdjustment/AddressVerificationFailure\".
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @param pProbableCause
	 *            UnsignedInteger16
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setProbableCause(UnsignedInteger16 pProbableCause) throws IllegalArgumentException {
		if (pProbableCause == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PROBABLECAUSE, CIMDataType.UINT16_T, pProbableCause);
	}

	/**
	 * Get the property ProbableCause.
	 * <p>
	 * Property defines the probable cause of an existing alert. For example, this might be set to \"ConfigurationAdjustment/AddressVerificationFailure\".
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getProbableCause() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROBABLECAUSE);
	}

	/**
	 * Free form string that further describes the error causing an Alert. This property could be left NULL when an entry from the enumeration ProbableCause contains adequate information.
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @param pProbableCauseDescription
	 *            String
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setProbableCauseDescription(String pProbableCauseDescription) throws IllegalArgumentException {
		if (pProbableCauseDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PROBABLECAUSEDESCRIPTION, CIMDataType.STRING_T, pProbableCauseDescription);
	}

	/**
	 * Get the property ProbableCauseDescription.
	 * <p>
	 * Free form string that further describes the error causing an Alert. This property could be left NULL when an entry from the enumeration ProbableCause contains adequate information.
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @return String
	 */
	public String getProbableCauseDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_PROBABLECAUSEDESCRIPTION);
	}

	/**
	 * Trending describes the trend of OM_ObservedValue when this AlertIndication was created relative to its historical state (i.e., it shows whether the observed value was Rising, Falling, Stable, or has Not Changed). If Trending is unknown at the time this Indication was created, then its value shall be set to Unknown.
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @param pTrending
	 *            UnsignedInteger16
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setTrending(UnsignedInteger16 pTrending) throws IllegalArgumentException {
		if (pTrending == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_TRENDING, CIMDataType.UINT16_T, pTrending);
	}

	/**
	 * Get the property Trending.
	 * <p>
	 * Trending describes the trend of OM_ObservedValue when this AlertIndication was created relative to its historical state (i.e., it shows whether the observed value was Rising, Falling, Stable, or has Not Changed). If Trending is unknown at the time this Indication was created, then its value shall be set to Unknown.
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getTrending() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TRENDING);
	}

	/**
	 * Free form strings that describe the various actions to be taken by administrator that are described in CIM_RecommendedAction instances that are related to this Alert. This property could be left NULL when no further information on this Alert can be identified programmatically.
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @param pRecommendedActions
	 *            String[]
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setRecommendedActions(String[] pRecommendedActions) throws IllegalArgumentException {
		// Only a null array is rejected. An empty array, or one containing null elements, is
		// passed on as given.
		if (pRecommendedActions == null) throw new IllegalArgumentException();
		// STRING_ARRAY_T here must match the String[] cast in getRecommendedActions.
		setPropertyValue(CPN_RECOMMENDEDACTIONS, CIMDataType.STRING_ARRAY_T, pRecommendedActions);
	}

	/**
	 * Get the property RecommendedActions.
	 * <p>
	 * Free form strings that describe the various actions to be taken by administrator that are described in CIM_RecommendedAction instances that are related to this Alert. This property could be left NULL when no further information on this Alert can be identified programmatically.
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @return String[]
	 */
	public String[] getRecommendedActions() {
		// Returns null when the property is absent.
		return (String[]) mCimInstance.getPropertyValue(CPN_RECOMMENDEDACTIONS);
	}

	/**
	 * The CIM-defined ID for the event that this record represents. DMTF-defined events are provided in the \"DMTF Defined Events\" document as TechnicalNote4 from the CIMOM page.
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @param pEventID
	 *            String
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setEventID(String pEventID) throws IllegalArgumentException {
		if (pEventID == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_EVENTID, CIMDataType.STRING_T, pEventID);
	}

	/**
	 * Get the property EventID.
	 * <p>
	 * The CIM-defined ID for the event that this record represents. DMTF-defined events are provided in the \"DMTF Defined Events\" document as TechnicalNote4 from the CIMOM page.
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @return String
	 */
	public String getEventID() {
		return (String) mCimInstance.getPropertyValue(CPN_EVENTID);
	}

	/**
	 * Time when the Alert Indication occurred.
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @param pEventTime
	 *            CIMDateTime
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setEventTime(CIMDateTime pEventTime) throws IllegalArgumentException {
		// Any CIMDateTime is accepted, including an interval. Only null is rejected.
		if (pEventTime == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_EVENTTIME, CIMDataType.DATETIME_T, pEventTime);
	}

	/**
	 * Get the property EventTime.
	 * <p>
	 * Time when the Alert Indication occurred.
	 * <p>
	 * The property is defined in CIM_AlertIndication.
	 * <p>
	 * 
	 * @return CIMDateTime
	 */
	public CIMDateTime getEventTime() {
		// Cast to CIMDateTime, which covers both absolute and interval values. On a WS-Management
		// instance, this is null if the incoming string was not an absolute datetime.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_EVENTTIME);
	}

	/**
	 * The System's creation class name.
	 * <p>
	 * The property is defined in CIM_Indication.
	 * <p>
	 * 
	 * @param pSystemCreationClassName
	 *            String
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if (pSystemCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	/**
	 * Get the property SystemCreationClassName.
	 * <p>
	 * The System's creation class name.
	 * <p>
	 * The property is defined in CIM_Indication.
	 * <p>
	 * 
	 * @return String
	 */
	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * The System's name.
	 * <p>
	 * The property is defined in CIM_Indication.
	 * <p>
	 * 
	 * @param pSystemName
	 *            String
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 * Get the property SystemName.
	 * <p>
	 * The System's name.
	 * <p>
	 * The property is defined in CIM_Indication.
	 * <p>
	 * 
	 * @return String
	 */
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * This property contains the name of the indication provider, if any.
	 * <p>
	 * The property is defined in CIM_Indication.
	 * <p>
	 * 
	 * @param pProviderName
	 *            String
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setProviderName(String pProviderName) throws IllegalArgumentException {
		if (pProviderName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PROVIDERNAME, CIMDataType.STRING_T, pProviderName);
	}

	/**
	 * Get the property ProviderName.
	 * <p>
	 * This property contains the name of the indication provider, if any.
	 * <p>
	 * The property is defined in CIM_Indication.
	 * <p>
	 * 
	 * @return String
	 */
	public String getProviderName() {
		return (String) mCimInstance.getPropertyValue(CPN_PROVIDERNAME);
	}

	/**
	 * This property contains an identifier assigned to the Event by the indication provider.
	 * <p>
	 * The property is defined in CIM_Indication.
	 * <p>
	 * 
	 * @param pIndicationIdentifier
	 *            String
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setIndicationIdentifier(String pIndicationIdentifier) throws IllegalArgumentException {
		if (pIndicationIdentifier == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INDICATIONIDENTIFIER, CIMDataType.STRING_T, pIndicationIdentifier);
	}

	/**
	 * Get the property IndicationIdentifier.
	 * <p>
	 * This property contains an identifier assigned to the Event by the indication provider.
	 * <p>
	 * The property is defined in CIM_Indication.
	 * <p>
	 * 
	 * @return String
	 */
	public String getIndicationIdentifier() {
		return (String) mCimInstance.getPropertyValue(CPN_INDICATIONIDENTIFIER);
	}

	/**
	 * This property contains identifiers for previously reported Events that are related to this Event. These related Events include Indications that contain values of the CorrelatedIndications property being reported. The format of the string should include the object path of the Indication instance reported.
	 * <p>
	 * The property is defined in CIM_Indication.
	 * <p>
	 * 
	 * @param pCorrelatedIndications
	 *            String[]
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setCorrelatedIndications(String[] pCorrelatedIndications) throws IllegalArgumentException {
		// Only a null array is rejected. Empty arrays and null elements are passed on as given.
		if (pCorrelatedIndications == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, pCorrelatedIndications);
	}

	/**
	 * Get the property CorrelatedIndications.
	 * <p>
	 * This property contains identifiers for previously reported Events that are related to this Event. These related Events include Indications that contain values of the CorrelatedIndications property being reported. The format of the string should include the object path of the Indication instance reported.
	 * <p>
	 * The property is defined in CIM_Indication.
	 * <p>
	 * 
	 * @return String[]
	 */
	public String[] getCorrelatedIndications() {
		// Returns null when the property is absent.
		return (String[]) mCimInstance.getPropertyValue(CPN_CORRELATEDINDICATIONS);
	}

	/**
	 * This property describes the generation time of this indication instance.
	 * <p>
	 * The property is defined in CIM_Indication.
	 * <p>
	 * 
	 * @param pIndicationTime
	 *            CIMDateTime
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setIndicationTime(CIMDateTime pIndicationTime) throws IllegalArgumentException {
		// Any CIMDateTime is accepted, interval or absolute. Only null is rejected.
		if (pIndicationTime == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INDICATIONTIME, CIMDataType.DATETIME_T, pIndicationTime);
	}

	/**
	 * Get the property IndicationTime.
	 * <p>
	 * This property describes the generation time of this indication instance.
	 * <p>
	 * The property is defined in CIM_Indication.
	 * <p>
	 * 
	 * @return CIMDateTime
	 */
	public CIMDateTime getIndicationTime() {
		// On a WS-Management instance, this is null when the incoming string was not in CIM
		// absolute datetime form.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INDICATIONTIME);
	}

	/**
	 * Indicates the string to be use for the Severity value, if the qualitative PerceivedSeverity Severity property is \"Other\".
	 * <p>
	 * The property is defined in CIM_Indication.
	 * <p>
	 * 
	 * @param pOtherSeverity
	 *            String
	 * @return void.
	 * @exception IllegalArgumentException
	 *                Thrown if a passed argument is invalid.
	 */

	public void setOtherSeverity(String pOtherSeverity) throws IllegalArgumentException {
		if (pOtherSeverity == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERSEVERITY, CIMDataType.STRING_T, pOtherSeverity);
	}

	/**
	 * Get the property OtherSeverity.
	 * <p>
	 * Indicates the string to be use for the Severity value, if the qualitative PerceivedSeverity Severity property is \"Other\".
	 * <p>
	 * The property is defined in CIM_Indication.
	 * <p>
	 * 
	 * @return String
	 */
	public String getOtherSeverity() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERSEVERITY);
	}

	/**
	 * Does nothing with the handle and never throws, so calling it has no effect on the wrapped
	 * instance.
	 */
	public void initialize(ProviderHandle cimometh) throws WBEMException {
	}

	/**
	 * Rebuilds the wrapped instance for clients detected as WS-Management. Every UINT16 and
	 * DATETIME property this class reads back is converted to its CIM type, because the getters
	 * cast AlertingElementFormat, AlertType, PerceivedSeverity, ProbableCause and Trending to
	 * UnsignedInteger16, and EventTime and IndicationTime to CIMDateTime. Without this step, a
	 * value arriving as a String would make those casts throw ClassCastException.
	 */
	private void typeConversion(CIMInstance inst) {
		// Only these nine properties are converted. The scalar string properties are left as the
		// source delivered them. A property that is absent or cannot be converted enters this list
		// with a null value, so its getter later returns null instead of failing.
		CIMProperty<?>[] propList = new CIMProperty[] {
				new CIMProperty(CPN_ALERTINGELEMENTFORMAT, CIMDataType.UINT16_T, getUnsignedInteger16Value(inst, CPN_ALERTINGELEMENTFORMAT)),
				new CIMProperty(CPN_ALERTTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(inst, CPN_ALERTTYPE)),
				new CIMProperty(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(inst, CPN_PERCEIVEDSEVERITY)),
				new CIMProperty(CPN_PROBABLECAUSE, CIMDataType.UINT16_T, getUnsignedInteger16Value(inst, CPN_PROBABLECAUSE)),
				new CIMProperty(CPN_TRENDING, CIMDataType.UINT16_T, getUnsignedInteger16Value(inst, CPN_TRENDING)),
				new CIMProperty(CPN_EVENTTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(inst, CPN_EVENTTIME)),
				new CIMProperty(CPN_INDICATIONTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(inst, CPN_INDICATIONTIME)),
				new CIMProperty(CPN_RECOMMENDEDACTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(inst, CPN_RECOMMENDEDACTIONS)),
				new CIMProperty(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(inst, CPN_CORRELATEDINDICATIONS)) };
		// The derived instance takes the typed values for the nine listed properties. The
		// original inst is not changed.
		CIMInstance tempInst = inst.deriveInstance(propList);

		// An empty key array means the rebuilt object path carries no key properties at all.
		// Whatever keys the incoming path had do not survive into the wrapped instance.
		CIMProperty<?>[] keyProps = new CIMProperty[0];
		CIMObjectPath op = inst.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied unchanged from
		// the incoming path. Only the keys are dropped.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The path is applied as a second derivation on the already converted instance. The stored
		// instance therefore has both the typed values and the keyless path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the property as an UnsignedInteger16, or null. It returns null when the property is
	 * absent, when its value is neither an UnsignedInteger16 nor a String, or when the text does
	 * not parse as an unsigned 16-bit number. For example, "7" gives 7, while "70000" and "-1"
	 * fall outside 0 to 65535 and give null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance inst, String propName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> p = inst.getProperty(propName);
		if (null != p) {
			// A value that is already typed is passed through unchanged. Only other values go
			// through the parse below.
			if (p.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) p.getValue();
			} else {
				try {
					// A non-String value fails this cast with ClassCastException. The catch below
					// turns that into a null result.
					String strValue = (String) p.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable e) {
					// Every failure, including a null or malformed string, is printed here and
					// swallowed. The caller always gets a value or null, never an exception.
					e.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Returns the property as a CIMDateTimeAbsolute, or null. It returns null when the property is
	 * absent, when its value is neither a CIMDateTimeAbsolute nor a String, or when the string is
	 * not in the CIM absolute datetime form. An interval-form datetime string is rejected here and
	 * gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance inst, String propName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> p = inst.getProperty(propName);
		if (null != p) {
			// A value that is already typed is passed through unchanged. A CIMDateTime that is an
			// interval rather than an absolute value is not an instance of CIMDateTimeAbsolute, so
			// it reaches the String cast below, fails, and yields null.
			if (p.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) p.getValue();
			} else {
				try {
					String strValue = (String) p.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable e) {
					// All failures are printed and swallowed, so the caller sees null and never an
					// exception.
					e.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
