/*
 * Turns power-supply change events into CISCO_PowerAlert CIM indications and hands them on for
 * delivery. deliverEvent accepts only PowerChange objects, builds the indication through
 * getInstance, and passes it to the inherited two-argument deliverEvent with the PowerAlert
 * subscription type. getInstance reads the switch WWN, fabric, physical index, current and the
 * admin and operational status from the event. It then gets a keyless object path from getPath and
 * fills a fixed set of alert properties around those values. Failures while building are raised as
 * SMISException with CIM_ERR_FAILED, and deliverEvent logs them rather than passing them to its
 * caller.
 */
package com.cisco.dcbu.smis.provider.helper;

import com.cisco.dcbu.sm.common.event.smis.FRUPowerAdminStatusType;
import com.cisco.dcbu.sm.common.event.smis.FRUPowerOperStatusType;
import com.cisco.dcbu.sm.common.event.smis.PowerChange;
import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.common.SubscriptionTypeEnum;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

public class CISCO_PowerAlertHelper extends IndicationProviderHelper {

	private static final int NUM_KEYS                 = 1;
	/**
	 * CIM class name used by cimClassName, by the object path from getPath, and as the origin
	 * class of the four power-specific properties.
	 */
	private static final String CLS_POWERALERT        = "CISCO_PowerAlert";

	
	@Override
	public final String cimClassName() {
		return CLS_POWERALERT;
	}

	public final int numKeys() {
		return NUM_KEYS;
	}
	
	/**
	 * Entry point for an incoming event. Anything other than a PowerChange is logged as a warning
	 * and dropped. A PowerChange is converted and published under SubscriptionTypeEnum.PowerAlert.
	 */
	@Override
	public void deliverEvent(Object eventObj)
	{
		if (eventObj instanceof PowerChange)
		{
			PowerChange event = (PowerChange) eventObj;
			
			try
			{
				CIMInstance inst = getInstance(event);
				deliverEvent(SubscriptionTypeEnum.PowerAlert, inst);
			} catch (SMISException e) {
				// A build or delivery failure is only logged with its cause; the event is not
				// retried and nothing is thrown.
				String s = "Failed to deliver event: " + e.getMessage();
				_logger.log(LogLevel.WARNING, s, e);
			}
		} else {
			_logger.log(LogLevel.WARNING, "Invalid Event Type");
		}
	}
	
	/**
	 * Returns a path of class CISCO_PowerAlert in the helper's _namespace with an empty key list.
	 * Any exception while building it is logged and rethrown as SMISException with CIM_ERR_FAILED.
	 */
	@Override
	public CIMObjectPath getPath() throws SMISException
	{
		try
		{
			new MappingHelper();
	        CIMProperty keyProps[] = new CIMProperty[0];
	        CIMObjectPath opNew = new CIMObjectPath(CLS_POWERALERT, _namespace, keyProps);
		    return opNew;
		} catch (Exception e) {
			_logger.log(LogLevel.WARNING, e.getMessage(), e);
			throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
		}
	}
	
	/**
	 * Builds the indication instance for a PowerChange. The cast below throws ClassCastException
	 * for any other object, and that is turned into an SMISException naming the unknown type.
	 */
	@Override
	public CIMInstance getInstance(Object obj) throws SMISException {
		try
		{
			MappingHelper mappingHelper = new MappingHelper();
			PowerChange event = (PowerChange) obj;
			
			// A null admin or operational status makes the status() or value() calls below throw
			// NullPointerException. That ends in the generic catch and is rethrown as
			// CIM_ERR_FAILED.
			FRUPowerAdminStatusType adminStatus = event.getAdminStatus();
			FRUPowerOperStatusType operStatus  = event.getOperStatus();
			String swWwn                     = MappingHelper.smisWwnFormat(event.getSwWwn());
			int phyIndex                     = event.getPhyIndex();
			String fabric                    = event.getFabricName();
			int fruCurrent                  = event.getFruCurrent();
			
			// For fabric "Fab1" the text reads "Switch <wwn> has environmental Power Supply
			// failure in Fabric Fab1 (Operational Status: <status>)". Here <wwn> is the WWN after
			// smisWwnFormat and <status> comes from operStatus.status(). A null fabric shows as
			// the word null.
			String description = "Switch " +
			swWwn + " has environmental Power Supply failure in Fabric "
			+ fabric + " (Operational Status: " + operStatus.status() + ")";
			
			
			
			// An SMISException from getPath passes through the matching catch below unchanged.
			CIMObjectPath opNew = getPath();

			// Each CIMProperty takes name, type, value, key flag, propagated flag and origin
			// class, so AlertingManagedElement and ProbableCause are the two marked as keys. The
			// first fourteen carry the generic alert fields, with fixed numeric codes converted to
			// 16-bit unsigned values. The last four hold the event's own numbers as 32-bit
			// unsigned values, with CISCO_PowerAlert as their origin. IndicationTime is the moment
			// the instance is built, not when the event happened.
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
	                new CIMProperty("OtherAlertType", CIMDataType.STRING_T, "Environment ALert", false, false, "CISCO_AlertIndication"),
	                new CIMProperty("ProbableCause", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(1), true, false, "CISCO_AlertIndication"),
	                new CIMProperty("DebugLevel", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(5), false, false, "CISCO_AlertIndication"),
	                new CIMProperty("ProviderName", CIMDataType.STRING_T, "CISCO_PowerAlertProvider", false, false, "CIM_AlertIndication"),
	                new CIMProperty("Description", CIMDataType.STRING_T, description, false, false, "CISCO_AlertIndication"),
	
	                new CIMProperty("PhysicalIndex", CIMDataType.UINT32_T, mappingHelper.intToUnsignedInteger32(phyIndex), false, false, CLS_POWERALERT),
	                new CIMProperty("OperationalStatus", CIMDataType.UINT32_T, mappingHelper.intToUnsignedInteger32(operStatus.value()), false, false, CLS_POWERALERT),
	                new CIMProperty("FRUPowerAdminStatus", CIMDataType.UINT32_T, mappingHelper.intToUnsignedInteger32(adminStatus.value()), false, false, CLS_POWERALERT),
	                new CIMProperty("FRUCurrent", CIMDataType.UINT32_T, mappingHelper.intToUnsignedInteger32(fruCurrent), false, false, CLS_POWERALERT)
			};

			// Joins the keyless path and the eighteen properties into the instance that
			// deliverEvent publishes.
			CIMInstance newInst = new CIMInstance(opNew, props);
			return newInst;
		} catch (ClassCastException cce) {
			String s = "Error: Unknown object type: " + cce.getMessage();
			_logger.log(LogLevel.WARNING, s, cce);
			throw new SMISException(SMISException.CIM_ERR_FAILED, s, cce);
		} catch (SMISException se) {
			// Already an SMISException, so it is rethrown as is, without a second log entry or
			// wrapper.
			throw se;
		} catch (Exception e) {
			// Anything else, such as a NullPointerException from a missing event field, is logged
			// and wrapped as CIM_ERR_FAILED, so callers only ever see SMISException.
			_logger.log(LogLevel.WARNING, e.getMessage(), e);
			throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
		}
	}
}
