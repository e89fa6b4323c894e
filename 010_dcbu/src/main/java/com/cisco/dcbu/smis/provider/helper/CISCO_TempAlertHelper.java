/*
 * Turns temperature-sensor change events into CISCO_TempAlert CIM indications for delivery.
 * deliverEvent accepts only TempChange objects, builds the indication through getInstance and
 * passes it on under the TempAlert subscription type, logging rather than throwing any
 * SMISException. getInstance reads the switch WWN, fabric, physical index, sensor value and
 * threshold index and value from the event. It gets a keyless CISCO_TempAlert path from getPath
 * and fills the generic alert fields plus four sensor-specific ones. Errors while building are
 * reported as SMISException with CIM_ERR_FAILED.
 */
package com.cisco.dcbu.smis.provider.helper;

import com.cisco.dcbu.sm.common.event.smis.TempChange;
import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.common.SubscriptionTypeEnum;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

public class CISCO_TempAlertHelper extends IndicationProviderHelper {


	/**
	 * Class name used by cimClassName, by getPath and as the origin class of the four sensor
	 * properties.
	 */
	private static final String CLS_TEMPALERT = "CISCO_TempAlert";

	private static final int NUM_KEYS = 1;

	@Override
	public final String cimClassName() {
		return CLS_TEMPALERT;
	}

	public final int numKeys() {
		return NUM_KEYS;
	}

	/**
	 * Anything other than a TempChange is logged and dropped. A TempChange is converted and
	 * published under SubscriptionTypeEnum.TempAlert, with build or delivery failures logged
	 * rather than thrown.
	 */
	@Override
	public void deliverEvent(Object eventObj)
	{
		if (eventObj instanceof TempChange)
		{
			TempChange event = (TempChange) eventObj;

			try
			{
				CIMInstance inst = getInstance(event);
				deliverEvent(SubscriptionTypeEnum.TempAlert, inst);
			} catch (SMISException e) {
				String s = "Failed to deliver event: " + e.getMessage();
				_logger.log(LogLevel.WARNING, s, e);
			}
		} else {
			_logger.log(LogLevel.WARNING, "Invalid Event Type");
		}
	}

	/**
	 * Returns a CISCO_TempAlert path in _namespace with an empty key list. Any exception is logged
	 * and rethrown as SMISException with CIM_ERR_FAILED.
	 */
	@Override
	public CIMObjectPath getPath() throws SMISException
	{
		try
		{
			new MappingHelper();
	        CIMProperty keyProps[] = new CIMProperty[0];
	        CIMObjectPath opNew = new CIMObjectPath(CLS_TEMPALERT, _namespace, keyProps);
		    return opNew;
		} catch (Exception e) {
			_logger.log(LogLevel.WARNING, e.getMessage(), e);
			throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
		}
	}

	@Override
	public CIMInstance getInstance(Object obj) throws SMISException {
		try
		{
			MappingHelper mappingHelper = new MappingHelper();
			// Passing any other object type throws ClassCastException here, which the first catch
			// turns into an SMISException naming the unknown type.
			TempChange event = (TempChange) obj;

			String swWwn                     = MappingHelper.smisWwnFormat(event.getSwWwn());
			int phyIndex                     = event.getPhyIndex();
			String fabric                    = event.getFabricName();
			// The sensor value, threshold index and threshold value are copied out as ints and
			// later converted to 32-bit unsigned CIM values.
			int sensorValue                  = event.getSensorValue();
			int thresholdIndex               = event.getThresholdIndex();
			int threshfoldValue              = event.getThreshfoldValue();

			// For fabric "Fab1" and sensor value 75 the text reads "Switch <wwn> has environmental
			// Temperature sensor failure in Fabric Fab1 (Status: 75)". A null fabric prints as the
			// word null.
			String description = "Switch " +
			swWwn + " has environmental Temperature sensor failure in Fabric "
			+ fabric + " (Status: " + sensorValue + ")";



			// An SMISException from getPath passes through the matching catch below unchanged.
			CIMObjectPath opNew = getPath();

			// Each CIMProperty takes name, type, value, key flag, propagated flag and origin
			// class, so AlertingManagedElement and ProbableCause are the ones flagged as keys. The
			// first fourteen properties repeat the generic alert layout, with fixed numeric codes
			// as 16-bit unsigned values and IndicationTime set at build time. The last four carry
			// the event's sensor numbers with CISCO_TempAlert as origin.
			CIMProperty props[] = new CIMProperty[] {
	                new CIMProperty("IndicationTime", CIMDataType.DATETIME_T, new CIMDateTimeAbsolute(), false, false, "CISCO_AlertIndication"),
	                new CIMProperty("IndicationIdentifier", CIMDataType.STRING_T, Long.toString(getIndicationId()), false, false, "CISCO_AlertIndication"),
	                new CIMProperty("SystemName", CIMDataType.STRING_T, swWwn, false, false, "CIM_AlertIndication"),
	                new CIMProperty("SystemCreationClassName", CIMDataType.STRING_T, "CISCO_PhysicalComputerSystem", false, false, "CIM_AlertIndication"),
	                new CIMProperty("AlertingElementFormat", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(2), false, false, "CIM_AlertIndication"),
	                new CIMProperty("AlertingAdminDomain", CIMDataType.STRING_T, fabric, false, false, "CISCO_AlertIndication"),
	                new CIMProperty("AlertingManagedElement", CIMDataType.STRING_T, getPhysicalComputerSystemObjectPath(swWwn), true, false, "CIM_AlertIndication"),
	                new CIMProperty("AlertType", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(6), false, false, "CISCO_AlertIndication"),
	                new CIMProperty("PerceivedSeverity", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(4), false, false, "CISCO_AlertIndication"),
	                new CIMProperty("OtherAlertType", CIMDataType.STRING_T, "Environment Alert", false, false, "CISCO_AlertIndication"),
	                new CIMProperty("ProbableCause", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(1), true, false, "CISCO_AlertIndication"),
	                new CIMProperty("DebugLevel", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(5), false, false, "CISCO_AlertIndication"),
	                new CIMProperty("ProviderName", CIMDataType.STRING_T, "CISCO_TempAlertProvider", false, false, "CIM_AlertIndication"),
	                new CIMProperty("Description", CIMDataType.STRING_T, description, false, false, "CISCO_AlertIndication"),

	                new CIMProperty("PhysicalIndex", CIMDataType.UINT32_T, mappingHelper.intToUnsignedInteger32(phyIndex), false, false, CLS_TEMPALERT),
	                new CIMProperty("SensorValue", CIMDataType.UINT32_T, mappingHelper.intToUnsignedInteger32(sensorValue), false, false, CLS_TEMPALERT),
	                new CIMProperty("SensorThresholdIndex", CIMDataType.UINT32_T, mappingHelper.intToUnsignedInteger32(thresholdIndex), false, false, CLS_TEMPALERT),
	                new CIMProperty("SensorThresholdValue", CIMDataType.UINT32_T, mappingHelper.intToUnsignedInteger32(threshfoldValue), false, false, CLS_TEMPALERT)
			};

			CIMInstance newInst = new CIMInstance(opNew, props);
			return newInst;
		} catch (ClassCastException cce) {
			String s = "Error: Unknown object type: " + cce.getMessage();
			_logger.log(LogLevel.WARNING, s, cce);
			throw new SMISException(SMISException.CIM_ERR_FAILED, s, cce);
		} catch (SMISException se) {
			// Already an SMISException, so it is rethrown without another log entry or wrapper.
			throw se;
		} catch (Exception e) {
			// Any other exception, such as a NullPointerException from the event, is logged and
			// wrapped as CIM_ERR_FAILED.
			_logger.log(LogLevel.WARNING, e.getMessage(), e);
			throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
		}
	}
}
