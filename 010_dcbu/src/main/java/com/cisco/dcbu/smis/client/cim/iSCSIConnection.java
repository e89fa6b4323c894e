/*
 * Wraps a CIM instance of an iSCSI connection behind typed getters and setters; getters read
 * straight from the inherited mCimInstance and setters write through the inherited
 * setPropertyValue with the CIM data type each property needs. The constructor picks one of two
 * paths: when the client's toString text contains "WSManClient", typeConversion rebuilds the
 * instance so that values received as text become the unsigned integer, boolean, datetime and
 * array types the getters cast to; otherwise the instance is stored as given. requestStateChange
 * invokes the server-side RequestStateChange method through the held client, on the object path of
 * the held instance. The getters cast without checking, so for WS-Man data they rely on the
 * conversion having run first.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Holds no instance fields of its own: every getter reads the inherited mCimInstance, every setter
 * goes through setPropertyValue, and requestStateChange uses the held instance's object path and
 * the inherited mWBEMClient.
 */
public class iSCSIConnection extends CIMBase implements CIM_iSCSIConnection {

	/**
	 * A fixed string returned as is by getClassVersion; it is not read from the instance or from
	 * the server.
	 */
	private final static String mClassVersion = "2.11.0";
	/**
	 * InstanceID is the only key property; typeConversion builds the object path key from this
	 * same property, so the two must be changed together if a key is ever added.
	 */
	private final static String[] mKeys = {"InstanceID"};

	/* CIM property names */
	private static final String CPN_CONNECTIONID = "ConnectionID";
	/**
	 * Every name here must match the server's property name exactly, because lookups by
	 * getPropertyValue and getProperty use this text; a name the instance lacks makes the matching
	 * getter return null rather than fail.
	 */
	private static final String CPN_MAXRECEIVEDATASEGMENTLENGTH = "MaxReceiveDataSegmentLength";
	private static final String CPN_MAXTRANSMITDATASEGMENTLENGTH = "MaxTransmitDataSegmentLength";
	private static final String CPN_HEADERDIGESTMETHOD = "HeaderDigestMethod";
	private static final String CPN_OTHERHEADERDIGESTMETHOD = "OtherHeaderDigestMethod";
	private static final String CPN_DATADIGESTMETHOD = "DataDigestMethod";
	private static final String CPN_OTHERDATADIGESTMETHOD = "OtherDataDigestMethod";
	private static final String CPN_RECEIVINGMARKERS = "ReceivingMarkers";
	private static final String CPN_SENDINGMARKERS = "SendingMarkers";
	private static final String CPN_ACTIVEISCSIVERSION = "ActiveiSCSIVersion";
	private static final String CPN_AUTHENTICATIONMETHODUSED = "AuthenticationMethodUsed";
	private static final String CPN_MUTUALAUTHENTICATION = "MutualAuthentication";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_DIRECTIONALITY = "Directionality";
	private static final String CPN_AGGREGATIONBEHAVIOR = "AggregationBehavior";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_NAME = "Name";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Constructor
	 * 
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */
	public iSCSIConnection(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// Runs before the branch below, which then installs the instance through setCIMInstance,
		// either as received or after conversion.
		super(pWBEMClient, pCIMInstance);
		
		// The client kind is found by a substring test on its toString text, so the branch depends
		// on that text form; for example, a client printing as "...WSManClient@1a2b" takes the
		// conversion path.
		if(pWBEMClient.toString().contains("WSManClient")) {
			// typeConversion calls setCIMInstance itself, so nothing more is stored here on this
			// path.
			typeConversion(pCIMInstance);
		} else {
			// For any other client the instance is stored without conversion, so the getters'
			// casts need its values to arrive already typed.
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
	public void setConnectionID(UnsignedInteger32 pConnectionID) throws IllegalArgumentException {
		// Every setter in this class refuses null, so a property cannot be cleared through these
		// methods; the check comes before setPropertyValue, so a refused call leaves the instance
		// as it was.
		if (pConnectionID == null) {
			throw new IllegalArgumentException ();
		}
		// The CIMDataType must agree with the Java type passed: UINT32_T with UnsignedInteger32,
		// UINT16_T with UnsignedInteger16, BOOLEAN_T with Boolean, and so on through the setters
		// below, and each getter casts back to that same type.
		setPropertyValue(CPN_CONNECTIONID, CIMDataType.UINT32_T, pConnectionID);
	}

	@Override
	public UnsignedInteger32 getConnectionID() {
		// Returns null when the instance has no ConnectionID property; a value of another type,
		// such as text left unconverted, makes this cast throw ClassCastException.
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_CONNECTIONID);
	}

	@Override
	public void setMaxReceiveDataSegmentLength(UnsignedInteger32 pMaxReceiveDataSegmentLength) throws IllegalArgumentException {
		if (pMaxReceiveDataSegmentLength == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_MAXRECEIVEDATASEGMENTLENGTH, CIMDataType.UINT32_T, pMaxReceiveDataSegmentLength);
	}

	@Override
	public UnsignedInteger32 getMaxReceiveDataSegmentLength() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXRECEIVEDATASEGMENTLENGTH);
	}

	@Override
	public void setMaxTransmitDataSegmentLength(UnsignedInteger32 pMaxTransmitDataSegmentLength) throws IllegalArgumentException {
		if (pMaxTransmitDataSegmentLength == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_MAXTRANSMITDATASEGMENTLENGTH, CIMDataType.UINT32_T, pMaxTransmitDataSegmentLength);
	}

	@Override
	public UnsignedInteger32 getMaxTransmitDataSegmentLength() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXTRANSMITDATASEGMENTLENGTH);
	}

	@Override
	public void setHeaderDigestMethod(UnsignedInteger16 pHeaderDigestMethod) throws IllegalArgumentException {
		if (pHeaderDigestMethod == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_HEADERDIGESTMETHOD, CIMDataType.UINT16_T, pHeaderDigestMethod);
	}

	@Override
	public UnsignedInteger16 getHeaderDigestMethod() {
		// The value lies in 0 to 65535; the code is returned as stored and its meaning is not
		// interpreted here.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEADERDIGESTMETHOD);
	}

	@Override
	public void setOtherHeaderDigestMethod(String pOtherHeaderDigestMethod) throws IllegalArgumentException {
		if (pOtherHeaderDigestMethod == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_OTHERHEADERDIGESTMETHOD, CIMDataType.STRING_T, pOtherHeaderDigestMethod);
	}

	@Override
	public String getOtherHeaderDigestMethod() {
		// This string property is not in typeConversion's list, so the same cast works for values
		// from either client kind.
		return (String) mCimInstance.getPropertyValue(CPN_OTHERHEADERDIGESTMETHOD);
	}

	@Override
	public void setDataDigestMethod(UnsignedInteger16 pDataDigestMethod) throws IllegalArgumentException {
		if (pDataDigestMethod == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_DATADIGESTMETHOD, CIMDataType.UINT16_T, pDataDigestMethod);
	}

	@Override
	public UnsignedInteger16 getDataDigestMethod() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DATADIGESTMETHOD);
	}

	@Override
	public void setOtherDataDigestMethod(String pOtherDataDigestMethod) throws IllegalArgumentException {
		if (pOtherDataDigestMethod == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_OTHERDATADIGESTMETHOD, CIMDataType.STRING_T, pOtherDataDigestMethod);
	}

	@Override
	public String getOtherDataDigestMethod() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERDATADIGESTMETHOD);
	}

	@Override
	public void setReceivingMarkers(Boolean pReceivingMarkers) throws IllegalArgumentException {
		if (pReceivingMarkers == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_RECEIVINGMARKERS, CIMDataType.BOOLEAN_T, pReceivingMarkers);
	}

	@Override
	public Boolean getReceivingMarkers() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_RECEIVINGMARKERS);
	}

	@Override
	public void setSendingMarkers(Boolean pSendingMarkers) throws IllegalArgumentException {
		if (pSendingMarkers == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_SENDINGMARKERS, CIMDataType.BOOLEAN_T, pSendingMarkers);
	}

	@Override
	public Boolean getSendingMarkers() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_SENDINGMARKERS);
	}

	@Override
	public void setActiveiSCSIVersion(Boolean pActiveiSCSIVersion) throws IllegalArgumentException {
		if (pActiveiSCSIVersion == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_ACTIVEISCSIVERSION, CIMDataType.BOOLEAN_T, pActiveiSCSIVersion);
	}

	@Override
	public Boolean getActiveiSCSIVersion() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ACTIVEISCSIVERSION);
	}

	@Override
	public void setAuthenticationMethodUsed(UnsignedInteger16 pAuthenticationMethodUsed) throws IllegalArgumentException {
		if (pAuthenticationMethodUsed == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_AUTHENTICATIONMETHODUSED, CIMDataType.UINT16_T, pAuthenticationMethodUsed);
	}

	@Override
	public UnsignedInteger16 getAuthenticationMethodUsed() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AUTHENTICATIONMETHODUSED);
	}

	@Override
	public void setMutualAuthentication(Boolean pMutualAuthentication) throws IllegalArgumentException {
		if (pMutualAuthentication == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_MUTUALAUTHENTICATION, CIMDataType.BOOLEAN_T, pMutualAuthentication);
	}

	@Override
	public Boolean getMutualAuthentication() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_MUTUALAUTHENTICATION);
	}

	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() {
		// typeConversion reads this same property, as a string, for the key of the object path
		// that requestStateChange later targets.
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setDirectionality(UnsignedInteger16 pDirectionality) throws IllegalArgumentException {
		if (pDirectionality == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_DIRECTIONALITY, CIMDataType.UINT16_T, pDirectionality);
	}

	@Override
	public UnsignedInteger16 getDirectionality() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DIRECTIONALITY);
	}

	@Override
	public void setAggregationBehavior(UnsignedInteger16 pAggregationBehavior) throws IllegalArgumentException {
		if (pAggregationBehavior == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_AGGREGATIONBEHAVIOR, CIMDataType.UINT16_T, pAggregationBehavior);
	}

	@Override
	public UnsignedInteger16 getAggregationBehavior() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AGGREGATIONBEHAVIOR);
	}

	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	@Override
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	@Override
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	@Override
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException ();
		}
		// The parameter accepts any CIMDateTime subtype, while typeConversion only ever builds
		// CIMDateTimeAbsolute values from text.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	@Override
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	@Override
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException ();
		}
		// Array properties use the array data type; an empty array passes the null check and is
		// stored like any other.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	@Override
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	@Override
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException ();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Converts EPR response into CIM Instance for WSMAN calls (Superset)
	 * 
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance) {
		
		/* Property Data Type Conversion */
		CIMProperty<?> prop[] = new CIMProperty[] {
				new CIMProperty(iSCSIConnection.CPN_CONNECTIONID, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, iSCSIConnection.CPN_CONNECTIONID)),
				new CIMProperty(iSCSIConnection.CPN_MAXRECEIVEDATASEGMENTLENGTH, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, iSCSIConnection.CPN_MAXRECEIVEDATASEGMENTLENGTH)),
				new CIMProperty(iSCSIConnection.CPN_MAXTRANSMITDATASEGMENTLENGTH, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, iSCSIConnection.CPN_MAXTRANSMITDATASEGMENTLENGTH)),
				new CIMProperty(iSCSIConnection.CPN_HEADERDIGESTMETHOD, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, iSCSIConnection.CPN_HEADERDIGESTMETHOD)),
				new CIMProperty(iSCSIConnection.CPN_DATADIGESTMETHOD, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, iSCSIConnection.CPN_DATADIGESTMETHOD)),
				new CIMProperty(iSCSIConnection.CPN_RECEIVINGMARKERS, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, iSCSIConnection.CPN_RECEIVINGMARKERS)),
				new CIMProperty(iSCSIConnection.CPN_SENDINGMARKERS, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, iSCSIConnection.CPN_SENDINGMARKERS)),
				new CIMProperty(iSCSIConnection.CPN_ACTIVEISCSIVERSION, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, iSCSIConnection.CPN_ACTIVEISCSIVERSION)),
				new CIMProperty(iSCSIConnection.CPN_AUTHENTICATIONMETHODUSED, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, iSCSIConnection.CPN_AUTHENTICATIONMETHODUSED)),
				new CIMProperty(iSCSIConnection.CPN_MUTUALAUTHENTICATION, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, iSCSIConnection.CPN_MUTUALAUTHENTICATION)),
				new CIMProperty(iSCSIConnection.CPN_DIRECTIONALITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, iSCSIConnection.CPN_DIRECTIONALITY)),
				new CIMProperty(iSCSIConnection.CPN_AGGREGATIONBEHAVIOR, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, iSCSIConnection.CPN_AGGREGATIONBEHAVIOR)),		
				new CIMProperty(iSCSIConnection.CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, iSCSIConnection.CPN_ENABLEDSTATE)),
				new CIMProperty(iSCSIConnection.CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, iSCSIConnection.CPN_REQUESTEDSTATE)),
				new CIMProperty(iSCSIConnection.CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, iSCSIConnection.CPN_ENABLEDDEFAULT)),
				new CIMProperty(iSCSIConnection.CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, iSCSIConnection.CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty(iSCSIConnection.CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, iSCSIConnection.CPN_INSTALLDATE)),
				new CIMProperty(iSCSIConnection.CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, iSCSIConnection.CPN_OPERATIONALSTATUS)),
				new CIMProperty(iSCSIConnection.CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, iSCSIConnection.CPN_HEALTHSTATE)),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		// The listed properties replace or add to those of pInstance. Scalar string properties
		// such as Name, Caption and the Other* fields are not in the list and are carried over
		// as received.
		CIMInstance tempInst = pInstance.deriveInstance(prop);

		// The object path is rebuilt with InstanceID as its only key, read as a string without
		// conversion; if the received instance has no InstanceID the key value is null. Each entry
		// of the list above is likewise null when its property is absent or its text fails to
		// parse.
		CIMProperty<?>[] keyProps = {
				new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_INSTANCEID))
		};
		// Scheme, host, port, namespace, class name and XML schema name are all taken from the
		// received path, so only the key set differs.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The converted properties and the rebuilt path are joined by a second deriveInstance, and
		// only this result is stored; deriveInstance returns a new instance, so pInstance stays as
		// received.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	
	/**
	 * Returns the property value as UnsignedInteger32
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;

		// An absent property leaves the result null without any exception.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value that already has the target type, as from a source that sends typed data, is
			// returned as the same object; for example, an UnsignedInteger32 of 8192 passes
			// straight through.
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32) property.getValue();
			} else {
				try {
					// Any other value is taken as decimal text: "8192" becomes 8192. A non-string
					// value makes this cast throw, and text such as "-1", "4294967296" or "abc"
					// makes the constructor throw; each case is caught, its trace printed, and
					// null returned.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}	
	
	/**
	 * Returns the property value as UnsignedInteger16
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Same path as the 32-bit helper, but the range is 0 to 65535: "65535" parses while
			// "65536" throws and leaves null.
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Returns the property value as Boolean
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					// A non-string value, such as a number, makes this cast throw; the catch then
					// leaves the result null.
					String strValue = (String) property.getValue();
					// new Boolean(String) is true only for "true" in any case. "TRUE" gives true,
					// but "1" and "yes" give false, never null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Returns the property value as String
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				// A value that is not a String makes this cast throw, and null is returned after
				// the trace is printed; this helper supplies only the InstanceID key.
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	/**
	 * Returns the property value as CIMDateTimeAbsolute
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value already held as CIMDateTimeAbsolute is kept; an interval CIMDateTime is
			// neither that type nor a String, so for it the cast below throws and null results.
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// The text must be in the datetime form the CIMDateTimeAbsolute constructor
					// accepts; text it rejects ends in the catch with a null result.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Returns the property value as a UnsignedInteger16 array
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A typed array is returned as the same object without checking its elements.
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					// A string array is parsed element by element: {"2", "5"} becomes {2, 5}, and
					// each element follows the same range rule as the scalar 16-bit helper.
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null) {
							// If element 2 of 4 fails to parse, the result is null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// Single text is wrapped as a one-element array, so "2" becomes {2}; a
						// value that is neither text nor an array makes this cast throw and ends
						// in the catch.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Reset here because the array may already be allocated and partly filled when
					// a parse fails, and a partial array must not be returned.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	/*
	 ******************************************************************************
	 * Methods
	 ******************************************************************************
	 */

	/**
	 * Invokes the RequestStateChange method on this instance.
	 * 
	 * @return the value returned by the method invocation
	 */
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			// inParams carries the requested state and timeout; outParams is null when passed to
			// invokeMethod. Job is an output of the method, not an input.
			CIMArgument<?>[] inParams = {
					new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
					new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The call targets the held instance's object path, so for a WS-Man client it uses the
			// path rebuilt in typeConversion with InstanceID as its key.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			// The result is cast to UnsignedInteger32; a null result passes the cast and is
			// returned as null, while any other type throws and ends in the catch below.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			// Every failure, including a WBEMException from the server itself, is replaced by a
			// new WBEMException with CIM_ERR_FAILED, so callers see that one code whatever the
			// cause.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
