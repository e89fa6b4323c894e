/*
 * Turns end-port change events into CIM instance-creation indications for the PortAdded
 * subscription. deliverEvent filters on EndPortChange, getInstance builds the indication, and the
 * inherited delivery overload sends it. getInstance looks the port up in the current SAN model
 * through ReferenceFactory using the inherited session token. It then embeds that port's instance
 * and model path in the indication. Errors become SMISException with CIM_ERR_FAILED and are logged
 * rather than propagated from deliverEvent.
 */
package com.cisco.dcbu.smis.provider.helper;

import com.cisco.dcbu.sm.common.event.smis.EndPortChange;
import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.jaxws.ep.EndPort;
import com.cisco.dcbu.smis.jaxws.ep.San;
import com.cisco.dcbu.smis.jaxws.ep.Wwn;
import com.cisco.dcbu.smis.jaxws.ep.WwnKey;
import com.cisco.dcbu.smis.provider.client.ReferenceFactory;
import com.cisco.dcbu.smis.provider.client.ReferenceIf;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.common.SubscriptionTypeEnum;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

public class CISCO_PortAddedHelper extends IndicationProviderHelper {

	private static final int NUM_KEYS = 1;

	/**
	 * Name reported by cimClassName; the indication's object path uses CIM_InstCreation instead
	 * (see getPath).
	 */
	private static final String CLS_PORTADDED = "CISCO_PortAdded";

	@Override
	public final String cimClassName() {
		return CLS_PORTADDED;
	}

	public final int numKeys() {
		return NUM_KEYS;
	}

	@Override
	public void deliverEvent(Object eventObj) {
		// Objects other than EndPortChange are logged and dropped without an exception.
		if (eventObj instanceof EndPortChange) {
			EndPortChange event = (EndPortChange) eventObj;
			try {
				CIMInstance inst = getInstance(event);
				deliverEvent(SubscriptionTypeEnum.PortAdded, inst);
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
			// The path names the standard creation indication class, with no key properties, in
			// the inherited namespace.
			CIMObjectPath opNew = new CIMObjectPath("CIM_InstCreation",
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
			ReferenceIf _rif = ReferenceFactory.getInstance();
			// The SAN is fetched for each event with _token, so the lookup reflects the model at
			// delivery time. getEndPortByKey receives a WWN key built from the event key after
			// stripLableOfWwn.
			San san = _rif.getSan(_token);
			EndPort eport = san.getEndPortByKey(new WwnKey(new Wwn(
					mappingHelper.stripLableOfWwn(event.getKey()))));
			String description = "EndPort event with ifName : "
					+ event.getIfName();
			CIMObjectPath opNew = getPath();
			// SourceInstance and SourceInstanceModelPath both come from the same looked-up port,
			// so they describe one object; only SourceInstanceModelPath is flagged as a key.
			CIMProperty[] props = {
					new CIMProperty("IndicationTime", CIMDataType.DATETIME_T,
							new CIMDateTimeAbsolute(), false, false,
							"CIM_InstCreation"),
					new CIMProperty("IndicationIdentifier",
							CIMDataType.STRING_T,
							Long.toString(getIndicationId()), false, false,
							"CIM_InstCreation"),
					new CIMProperty("SourceInstance", CIMDataType.OBJECT_T,
							getEndPortInstance(eport), false, false,
							"CIM_InstCreation"),
					new CIMProperty("SourceInstanceModelPath",
							CIMDataType.STRING_T, getEndPortPath(eport), true,
							false, "CIM_InstCreation"),
					new CIMProperty("PerceivedSeverity", CIMDataType.UINT16_T,
							mappingHelper.intToUnsignedInteger16(2), false,
							false, "CIM_InstCreation"),
					new CIMProperty("ProviderName", CIMDataType.STRING_T,
							"CISCO_PortAddedProvider", false, false,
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

} // end class()
