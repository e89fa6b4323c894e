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
 * <b>Description:</b><br>
 * This class is an extension of the CIMBase object and implements interface
 * CIM_ProcessIndication
 * 
 */
public class ProcessIndication extends CIMBase implements
		CIM_ProcessIndication {
	private final static String  mClassVersion = "2.6.0";

	
	private final static String CPN_INDICATIONIDENTIFIER = "IndicationIdentifier";

	private final static String CPN_CORRELATEDINDICATIONS = "CorrelatedIndications";

	private final static String CPN_INDICATIONTIME = "IndicationTime";

	private final static String CPN_PERCEIVEDSEVERITY = "PerceivedSeverity";

	private final static String CPN_OTHERSEVERITY = "OtherSeverity";

	/**
	 * Constructs an instance from the supplied CIMInstance object.
	 * 
	 * @param pWBEMClient
	 *            -The WEBMClient used to access the CIM Object Manager in which
	 *            the instance of this class resides.
	 * @param pCIMInstance
	 *            -The CIMInstance used to construct this instance.
	 */
	public ProcessIndication(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// Any client whose string form contains "WSManClient" gets some values rebuilt as typed
		// objects. Every other client's instance is stored as received.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	/*************************************************************************************************/
	/* Begin Overrides for CIMBase */
	/*************************************************************************************************/
	/**
	 * Returns the version of this class implementation.
	 * 
	 * @return version as a String.
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/*************************************************************************************************/
	/* Begin Implementation of CIM_ProcessIndication */
	/*************************************************************************************************/
	/**
	 * Sets the requested property value.
	 * 
	 * @param pIndicationIdentifier
	 *            The IndicationIdentifier property value.
	 * @throws IllegalArgumentException
	 */
	public void setIndicationIdentifier(String pIndicationIdentifier)
			throws IllegalArgumentException {
		if (pIndicationIdentifier == null)
			throw (new IllegalArgumentException());
		// Null is rejected before any write, so this setter can never clear a property. The same
		// holds for every setter below.
		setPropertyValue(CPN_INDICATIONIDENTIFIER, CIMDataType.STRING_T,
				pIndicationIdentifier);
	}

	/**
	 * Returns the named property value.
	 * 
	 * @return The IndicationIdentifier property value as a String.
	 */
	public String getIndicationIdentifier() {
		return (String) mCimInstance
				.getPropertyValue(CPN_INDICATIONIDENTIFIER);
	}

	/**
	 * Sets the requested property value.
	 * 
	 * @param pCorrelatedIndications
	 *            The CorrelatedIndications property value.
	 * @throws IllegalArgumentException
	 */
	public void setCorrelatedIndications(String[] pCorrelatedIndications)
			throws IllegalArgumentException {
		if (pCorrelatedIndications == null)
			throw (new IllegalArgumentException());
		setPropertyValue(CPN_CORRELATEDINDICATIONS,
				CIMDataType.STRING_ARRAY_T, pCorrelatedIndications);
	}

	/**
	 * Returns the named property value.
	 * 
	 * @return The CorrelatedIndications property value as a String[].
	 */
	public String[] getCorrelatedIndications() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_CORRELATEDINDICATIONS);
	}

	/**
	 * Sets the requested property value.
	 * 
	 * @param pIndicationTime
	 *            The IndicationTime property value.
	 * @throws IllegalArgumentException
	 */
	public void setIndicationTime(CIMDateTime pIndicationTime)
			throws IllegalArgumentException {
		if (pIndicationTime == null)
			throw (new IllegalArgumentException());
		setPropertyValue(CPN_INDICATIONTIME, CIMDataType.DATETIME_T,
				pIndicationTime);
	}

	/**
	 * Returns the named property value.
	 * 
	 * @return The IndicationTime property value as a CIMDateTime.
	 */
	public CIMDateTime getIndicationTime() {
		// This is null if IndicationTime was missing or could not be parsed during typeConversion.
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_INDICATIONTIME);
	}

	/**
	 * Sets the requested property value.
	 * 
	 * @param pPerceivedSeverity
	 *            The PerceivedSeverity property value.
	 * @throws IllegalArgumentException
	 */
	public void setPerceivedSeverity(UnsignedInteger16 pPerceivedSeverity)
			throws IllegalArgumentException {
		if (pPerceivedSeverity == null)
			throw (new IllegalArgumentException());
		setPropertyValue(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T,
				pPerceivedSeverity);
	}

	/**
	 * Returns the named property value.
	 * 
	 * @return The PerceivedSeverity property value as a UnsignedInt16.
	 */
	public UnsignedInteger16 getPerceivedSeverity() {
		// This is null if the property is unset, which also happens when typeConversion could not
		// parse the received value.
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_PERCEIVEDSEVERITY);
	}

	/**
	 * Sets the requested property value.
	 * 
	 * @param pOtherSeverity
	 *            The OtherSeverity property value.
	 * @throws IllegalArgumentException
	 */
	public void setOtherSeverity(String pOtherSeverity)
			throws IllegalArgumentException {
		if (pOtherSeverity == null)
			throw (new IllegalArgumentException());
		setPropertyValue(CPN_OTHERSEVERITY, CIMDataType.STRING_T, pOtherSeverity);
	}

	/**
	 * Returns the named property value.
	 * 
	 * @return The OtherSeverity property value as a String.
	 */
	public String getOtherSeverity() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERSEVERITY);
	}

	/**
	 * Initializes this instance with the specified handle.
	 * 
	 * @param pHandle
	 *            - The ProviderHandle associated with the instance.
	 * @exception WBEMException
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Only IndicationTime, PerceivedSeverity and CorrelatedIndications are converted.
	 * IndicationIdentifier and OtherSeverity keep whatever types the client delivered, so their
	 * getters' casts depend on that.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMInstance tempInst;
		CIMProperty<?>[] propList = {
				new CIMProperty<CIMDateTime>(CPN_INDICATIONTIME, CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance, CPN_INDICATIONTIME)),
				new CIMProperty<UnsignedInteger16>(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_PERCEIVEDSEVERITY)),
				new CIMProperty<String[]>(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T,
						getStringArrValue(pInstance, CPN_CORRELATEDINDICATIONS)) };

		// This builds a new instance from pInstance with the three converted values in place of the
		// received ones.
		tempInst = pInstance.deriveInstance(propList);

		// No key properties are declared for this class, so the rebuilt object path carries none.
		// Only its scheme, host, port, namespace, class name and schema name come from the
		// received path.
		CIMProperty<?>[] keyProps = {};
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent or holds a String that is not a valid absolute CIM
	 * datetime. It also returns null for an interval or any other non-String value, because the
	 * cast fails.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			else {
				try {

					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					// This only prints the trace, so a bad timestamp leaves IndicationTime null
					// instead of failing construction.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Parses the decimal text of the value within 0 to 65535. For example, "3" becomes 3, while
	 * "70000", "-1" or "high" throws NumberFormatException and yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16) property.getValue();
			else {
				try {

					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					// The failure is printed and swallowed, so PerceivedSeverity becomes null and
					// the constructor still completes.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
