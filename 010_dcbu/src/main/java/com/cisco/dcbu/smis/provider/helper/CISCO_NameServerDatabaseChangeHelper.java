/*
 * Turns name-server database change events into CIM alert indications and hands them to
 * subscribers of the NameServerDBChanged subscription. deliverEvent is the entry point: it checks
 * the event type, calls getInstance to build the indication, and passes the result to the
 * inherited delivery overload. getInstance reads the switch WWN, port WWN, fabric and interface
 * index from the event and builds a readable description. It pairs these with a keyless object
 * path from getPath and a fixed list of alert properties. Failures surface as SMISException with
 * CIM_ERR_FAILED, and deliverEvent logs them instead of rethrowing.
 */
package com.cisco.dcbu.smis.provider.helper;

import com.cisco.dcbu.sm.common.event.smis.NameServerDBChange;
import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.common.SubscriptionTypeEnum;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

public class CISCO_NameServerDatabaseChangeHelper extends IndicationProviderHelper {

	private static final int NUM_KEYS = 1;

	/**
	 * CIM class name reported by cimClassName and also used as the class of the indication's
	 * object path.
	 */
	private static final String CLS_NAMESERVERDBCHANGE = "CISCO_NameServerDatabaseChanged";

	@Override
	public final String cimClassName() {
		return CLS_NAMESERVERDBCHANGE;
	}

	public final int numKeys() {
		return NUM_KEYS;
	}

	@Override
	public void deliverEvent(Object eventObj) {
		// Any other object is logged as an invalid event type and dropped; nothing is thrown to
		// the caller.
		if (eventObj instanceof NameServerDBChange) {
			NameServerDBChange event = (NameServerDBChange) eventObj;
			try {
				CIMInstance inst = getInstance(event);
				deliverEvent(SubscriptionTypeEnum.NameServerDBChanged, inst);
			} catch (SMISException e) {
				String message = "Failed to deliver event: " + e.getMessage();
				LogLevel.log(LogLevel.WARNING, message, e);
			}
		} // end if
		else {
			LogLevel.log(LogLevel.WARNING, "Invalid Event Type");
		}
	} // end deliverEvent()

	@Override
	public CIMObjectPath getPath() throws SMISException {
		try {
			new MappingHelper();
			// The path carries no key properties, only the class name and the inherited namespace.
			CIMProperty[] keyProps = {};
			CIMObjectPath opNew = new CIMObjectPath(CLS_NAMESERVERDBCHANGE,
					_namespace, keyProps);
			return opNew;
		} catch (Exception e) {
			LogLevel.log(LogLevel.WARNING, e.getMessage(), e);
			throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(),
					e);
		}
	}

	@Override
	public CIMInstance getInstance(Object obj) throws SMISException {
		try {
			MappingHelper mappingHelper = new MappingHelper();
			NameServerDBChange event = (NameServerDBChange) obj;
			int entryState = event.getEntryState();
			// The switch WWN is converted to the SMI-S format once and reused for SystemName, the
			// description and the port path lookup.
			String swWwn = MappingHelper.smisWwnFormat(event.getSwWwn());
			String pwwn = event.getpWwn();
			event.getPortType();
			String fabric = event.getFabricName();
			int ifIndex = event.getIfindex();
			String state;
			// Entry state 0 maps to Added and 1 to Deleted; every other value, such as 7, falls
			// through to Modified.
			if (entryState == 0) {
				state = "Added";
			} else if (entryState == 1) {
				state = "Deleted";
			} else {
				state = "Modified";
			}
			// For example, entry state 0 on fabric F yields "Switch <swWwn> Name Service Entry
			// Added <pwwn> in Fabric F".
			String description = "Switch " + swWwn + " Name Service Entry "
					+ state + " " + pwwn + " in Fabric " + fabric;

			CIMObjectPath opNew = getPath();

			// Each CIMProperty takes name, type, value, key flag, propagated flag and origin
			// class; only AlertingManagedElement and ProbableCause are flagged as keys.
			// IndicationTime is the time the instance is built, not a time taken from the event.
			CIMProperty[] props = {
					new CIMProperty("IndicationTime", CIMDataType.DATETIME_T,
							new CIMDateTimeAbsolute(), false, false,
							"CISCO_AlertIndication"),
					new CIMProperty("IndicationIdentifier",
							CIMDataType.STRING_T,
							Long.toString(getIndicationId()), false, false,
							"CISCO_AlertIndication"),
					new CIMProperty("SystemName", CIMDataType.STRING_T, swWwn,
							false, false, "CIM_AlertIndication"),
					new CIMProperty("SystemCreationClassName",
							CIMDataType.STRING_T,
							"CISCO_PhysicalComputerSystem", false, false,
							"CIM_AlertIndication"),
					new CIMProperty("AlertingElementFormat",
							CIMDataType.UINT16_T,
							mappingHelper.intToUnsignedInteger16(2), false,
							false, "CIM_AlertIndication"),
					new CIMProperty("AlertingAdminDomain",
							CIMDataType.STRING_T, fabric, false, false,
							"CISCO_AlertIndication"),
					new CIMProperty("AlertingManagedElement",
							CIMDataType.STRING_T, getFcPortObjectPath(swWwn,
									ifIndex), true, false,
							"CIM_AlertIndication"),
					new CIMProperty("AlertType", CIMDataType.UINT16_T,
							mappingHelper.intToUnsignedInteger16(5), false,
							false, "CISCO_AlertIndication"),
					new CIMProperty("PerceivedSeverity",
							CIMDataType.UINT16_T,
							mappingHelper.intToUnsignedInteger16(4), false,
							false, "CISCO_AlertIndication"),
					new CIMProperty("OtherAlertType", CIMDataType.STRING_T,
							"Device ALert", false, false,
							"CISCO_AlertIndication"),
					new CIMProperty("ProbableCause", CIMDataType.UINT16_T,
							mappingHelper.intToUnsignedInteger16(1), true,
							false, "CISCO_AlertIndication"),
					new CIMProperty("DebugLevel", CIMDataType.UINT16_T,
							mappingHelper.intToUnsignedInteger16(5), false,
							false, "CISCO_AlertIndication"),
					new CIMProperty("ProviderName", CIMDataType.STRING_T,
							"CISCO_NameServerDatabaseChangeProvider", false,
							false, "CIM_AlertIndication"),
					new CIMProperty("Description", CIMDataType.STRING_T,
							description, false, false,
							"CISCO_AlertIndication"),
					// subclass properties
					new CIMProperty("ifIndex", CIMDataType.UINT32_T,
							mappingHelper.intToUnsignedInteger32(ifIndex),
							false, false, "CISCO_LinkStateChange") };

			CIMInstance newInst = new CIMInstance(opNew, props);
			return newInst;
		} catch (ClassCastException cce) {
			String message = "Error: Unknown object type: " + cce.getMessage();
			LogLevel.log(LogLevel.WARNING, message, cce);
			throw new SMISException(SMISException.CIM_ERR_FAILED, message, cce);
		} catch (SMISException se) {
			throw se;
		} catch (Exception e) {
			LogLevel.log(LogLevel.WARNING, e.getMessage(), e);
			throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(),
					e);
		}

	} // end getInstance()

} // end class()
