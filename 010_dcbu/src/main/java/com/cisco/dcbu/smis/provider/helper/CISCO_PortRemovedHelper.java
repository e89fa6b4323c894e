/*
 * Turns end-port change events into CIM instance-deletion indications for the PortRemoved
 * subscription. deliverEvent filters on EndPortChange and hands the instance from getInstance to
 * the inherited delivery overload. Unlike the add helper, it looks nothing up in a SAN model:
 * getEndPortInstance and getEndPortPath rebuild the end port purely from the event's key, host WWN
 * and interface name. Those two methods build the same four key properties, so the embedded
 * SourceInstance and the SourceInstanceModelPath string name the same port and must be changed
 * together. Errors are wrapped as SMISException with CIM_ERR_FAILED and logged, not propagated
 * from deliverEvent.
 */
package com.cisco.dcbu.smis.provider.helper;

import com.cisco.dcbu.sm.common.event.smis.EndPortChange;
import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.common.SubscriptionTypeEnum;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

public class CISCO_PortRemovedHelper extends IndicationProviderHelper {

	private static final int NUM_KEYS = 1;

	private static final String CLS_PORTREMOVED = "CISCO_PortRemoved";
	/**
	 * Class of the rebuilt end port, used both as the path class and as the CreationClassName key
	 * value.
	 */
	private static final String CLS_ENDPORT = "CISCO_EndPort";

	@Override
	public final String cimClassName() {
		return CLS_PORTREMOVED;
	}

	public final int numKeys() {
		return NUM_KEYS;
	}

	@Override
	public void deliverEvent(Object eventObj) {
		// Other objects are logged as invalid, and build or delivery failures below are logged but
		// never rethrown.
		if (eventObj instanceof EndPortChange) {
			EndPortChange event = (EndPortChange) eventObj;
			try {
				CIMInstance inst = getInstance(event);
				deliverEvent(SubscriptionTypeEnum.PortRemoved, inst);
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
			CIMProperty[] keyProps = {};
			// Deletion indications use the standard CIM_InstDeletion class with no keys, while
			// cimClassName still reports CISCO_PortRemoved.
			CIMObjectPath opNew = new CIMObjectPath("CIM_InstDeletion",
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
			EndPortChange event = (EndPortChange) obj;
			// Only the interface name feeds the description; for example, ifName fc1/3 gives
			// "EndPort event with ifName : fc1/3".
			String description = "EndPort event with ifName : "
					+ event.getIfName();
			CIMObjectPath opNew = getPath();
			// SourceInstanceModelPath is the only property flagged as a key, and IndicationTime is
			// taken when the instance is built.
			CIMProperty[] props = {
					new CIMProperty("IndicationTime", CIMDataType.DATETIME_T,
							new CIMDateTimeAbsolute(), false, false,
							"CIM_InstCreation"),
					new CIMProperty("IndicationIdentifier",
							CIMDataType.STRING_T,
							Long.toString(getIndicationId()), false, false,
							"CIM_InstCreation"),
					new CIMProperty("SourceInstance", CIMDataType.OBJECT_T,
							getEndPortInstance(event), false, false,
							"CIM_InstCreation"),
					new CIMProperty("SourceInstanceModelPath",
							CIMDataType.STRING_T, getEndPortPath(event), true,
							false, "CIM_InstCreation"),
					new CIMProperty("PerceivedSeverity", CIMDataType.UINT16_T,
							mappingHelper.intToUnsignedInteger16(2), false,
							false, "CIM_InstCreation"),
					new CIMProperty("ProviderName", CIMDataType.STRING_T,
							"CISCO_PortRemovedProvider", false, false,
							"CIM_AlertIndication"),
					new CIMProperty("Description", CIMDataType.STRING_T,
							description, false, false, "CIM_InstCreation") };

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

	/**
	 * Builds a snapshot of the end port from event fields alone: DeviceID is the event key and
	 * SystemName is the host WWN, under the fixed host-system and end-port class names. Caption
	 * and Description both repeat the host WWN, and Name is the interface name.
	 */
	protected CIMInstance getEndPortInstance(EndPortChange evt) {
		CIMProperty[] keyProps = {
				new CIMProperty("DeviceID", CIMDataType.STRING_T, evt.getKey(),
						true, false, "CIM_LogicalDevice"),
				new CIMProperty("CreationClassName", CIMDataType.STRING_T,
						CLS_ENDPORT, true, false, "CIM_LogicalDevice"),
				new CIMProperty("SystemCreationClassName",
						CIMDataType.STRING_T, "CISCO_HostComputerSystem", true,
						false, "CIM_LogicalDevice"),
				new CIMProperty("SystemName", CIMDataType.STRING_T,
						evt.getHostWwn(), true, false, "CIM_LogicalDevice") };
		MappingHelper mappingHelper = new MappingHelper();
		CIMObjectPath opNew = new CIMObjectPath(CLS_ENDPORT, _namespace,
				keyProps);
		// Three of the four key values (SystemCreationClassName, SystemName, CreationClassName)
		// are repeated here so they appear in the instance body as well as in its path. The status
		// fields are fixed constants rather than values read from the event.
		CIMProperty[] props = {
				new CIMProperty("Caption", CIMDataType.STRING_T,
						evt.getHostWwn(), false, false, "CIM_ManagedElement"),
				new CIMProperty("Description", CIMDataType.STRING_T,
						evt.getHostWwn(), false, false, "CIM_ManagedElement"),
				new CIMProperty("Name", CIMDataType.STRING_T, evt.getIfName(),
						false, false, "CIM_ManagedSystemElement"),
				new CIMProperty("OperationalStatus",
						CIMDataType.UINT16_ARRAY_T,
						mappingHelper.intToUnsignedInteger16Array(6), false,
						false, "CIM_ManagedSystemElement"),
				new CIMProperty("EnabledState", CIMDataType.UINT16_T,
						mappingHelper.intToUnsignedInteger16(0), false,
						false, "CIM_EnabledLogicalElement"),
				new CIMProperty("EnabledDefault",
						CIMDataType.UINT16_T,
						mappingHelper.intToUnsignedInteger16(5), false,
						false, "CIM_EnabledLogicalElement"),
				new CIMProperty("RequestedState",
						CIMDataType.UINT16_T,
						mappingHelper.intToUnsignedInteger16(0),
						false, false, "CIM_EnabledLogicalElement"),
				new CIMProperty("SystemCreationClassName",
						CIMDataType.STRING_T,
						"CISCO_HostComputerSystem", true, false,
						"CIM_LogicalDevice"),
				new CIMProperty("SystemName",
						CIMDataType.STRING_T,
						evt.getHostWwn(), true, false,
						"CIM_LogicalDevice"),
				new CIMProperty("CreationClassName",
						CIMDataType.STRING_T,
						CLS_ENDPORT, true, false,
						"CIM_LogicalDevice") };
		CIMInstance newInst = new CIMInstance(opNew, props);
		return newInst;
	}

	/**
	 * Returns the string form of the same keyed path that getEndPortInstance builds, so the two
	 * stay consistent only while their key arrays match.
	 */
	protected String getEndPortPath(EndPortChange evt) {
		CIMProperty[] keyProps = {
				new CIMProperty("DeviceID", CIMDataType.STRING_T, evt.getKey(),
						true, false, "CIM_LogicalDevice"),
				new CIMProperty("CreationClassName", CIMDataType.STRING_T,
						CLS_ENDPORT, true, false, "CIM_LogicalDevice"),
				new CIMProperty("SystemCreationClassName",
						CIMDataType.STRING_T, "CISCO_HostComputerSystem", true,
						false, "CIM_LogicalDevice"),
				new CIMProperty("SystemName", CIMDataType.STRING_T,
						evt.getHostWwn(), true, false, "CIM_LogicalDevice") };
		CIMObjectPath opNew = new CIMObjectPath(CLS_ENDPORT, _namespace,
				keyProps);

		// The string form is what gets stored, because SourceInstanceModelPath is declared
		// STRING_T rather than a reference type.
		return opNew.toString();
	}

} // end class()
