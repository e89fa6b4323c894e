/*
 * Turns switch-removed events into CIM instance-deletion indications for delivery. deliverEvent
 * accepts only SwitchChange objects, builds the indication through getInstance and publishes it
 * under the SwitchRemoved subscription type; failures are logged, not thrown. getInstance formats
 * the switch WWN and writes a removal description. It then fills the CIM_InstDeletion properties,
 * embedding the removed switch's physical computer system instance and its object path. getPath
 * gives the keyless CIM_InstDeletion path the indication is built on, and getOldPath gives a
 * keyless path named CISCO_SwitchRemoved.
 */
package com.cisco.dcbu.smis.provider.helper;

import com.cisco.dcbu.sm.common.event.smis.SwitchChange;
import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.common.SubscriptionTypeEnum;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

public class CISCO_SwitchRemovedHelper extends IndicationProviderHelper {
	
	private static final int NUM_KEYS                 = 1;
	private static final String CLS_SWITCHREMOVED = "CISCO_SwitchRemoved";

	@Override
	public final String cimClassName() {
		return CLS_SWITCHREMOVED;
	}

	public final int numKeys() {
		return NUM_KEYS;
	}
	
	/**
	 * Non-SwitchChange input is logged and dropped. A failed build or delivery is logged with its
	 * cause and not rethrown.
	 */
	@Override
	public void deliverEvent(Object eventObj)
	{
		if (eventObj instanceof SwitchChange)
		{
			SwitchChange event = (SwitchChange) eventObj;
			
			try
			{
				CIMInstance inst = getInstance(event);
				deliverEvent(SubscriptionTypeEnum.SwitchRemoved, inst);
			} catch (SMISException e) {
				String s = "Failed to deliver event: " + e.getMessage();
				_logger.log(LogLevel.WARNING, s, e);
			}
		} else {
			_logger.log(LogLevel.WARNING, "Invalid Event Type");
		}
	}
	
	/**
	 * Keyless path in _namespace named after CISCO_SwitchRemoved, the name cimClassName returns,
	 * rather than the class getPath uses.
	 */
	public CIMObjectPath getOldPath() throws SMISException
	{
		try
		{
			new MappingHelper();
	        CIMProperty keyProps[] = new CIMProperty[0];
	        CIMObjectPath opNew = new CIMObjectPath(CLS_SWITCHREMOVED, _namespace, keyProps);
		    return opNew;
		} catch (Exception e) {
			_logger.log(LogLevel.WARNING, e.getMessage(), e);
			throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
		}
	}
	
	/**
	 * The indication class is the standard CIM_InstDeletion. Any failure is logged and rethrown as
	 * SMISException with CIM_ERR_FAILED.
	 */
	@Override
	public CIMObjectPath getPath() throws SMISException
	{
		try
		{
			new MappingHelper();
	        CIMProperty keyProps[] = new CIMProperty[0];
	        CIMObjectPath opNew = new CIMObjectPath("CIM_InstDeletion", _namespace, keyProps);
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
			// A non-SwitchChange object throws ClassCastException here, which the first catch
			// reports as an unknown object type.
			SwitchChange event = (SwitchChange) obj;
			
			String fabricName     = event.getFabricName();
			String swWwn          = MappingHelper.smisWwnFormat(event.getSwWwn());
			event.getSwichState();
			// With fabric "Fab1" this reads "Switch with <wwn> is removed from Fabric Fab1". There
			// is no null check here, so a missing fabric name prints as the word null.
			String description = "Switch with " + swWwn + " is removed from Fabric " + fabricName;


			CIMObjectPath opNew = getPath();

			// SourceInstance embeds the removed switch's physical computer system instance, and
			// SourceInstanceModelPath holds its object path as a string, flagged as a key.
			// PerceivedSeverity is a fixed code converted to a 16-bit unsigned value.
			CIMProperty props[] = new CIMProperty[] {
	                new CIMProperty("IndicationTime", CIMDataType.DATETIME_T, new CIMDateTimeAbsolute(), false, false,  "CIM_InstDeletion"),
	                new CIMProperty("IndicationIdentifier", CIMDataType.STRING_T, Long.toString(getIndicationId()), false, false, "CIM_InstDeletion"),
	                new CIMProperty("SourceInstance", CIMDataType.OBJECT_T, getPhysicalComputerSystemInstance(event), false, false, "CIM_InstDeletion"),
	                new CIMProperty("SourceInstanceModelPath", CIMDataType.STRING_T, getPhysicalComputerSystemObjectPath(swWwn), true, false,  "CIM_InstDeletion"),
	                new CIMProperty("PerceivedSeverity", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(2), false, false, "CIM_InstDeletion"),
	                new CIMProperty("ProviderName", CIMDataType.STRING_T, "CISCO_SwitchRemovedProvider", false, false, "CIM_AlertIndication"),
	                new CIMProperty("Description", CIMDataType.STRING_T, description, false, false, "CIM_InstDeletion"),
			};

			CIMInstance newInst = new CIMInstance(opNew, props);
			return newInst;
		} catch (ClassCastException cce) {
			String s = "Error: Unknown object type: " + cce.getMessage();
			_logger.log(LogLevel.WARNING, s, cce);
			throw new SMISException(SMISException.CIM_ERR_FAILED, s, cce);
		} catch (SMISException se) {
			// An SMISException from getPath or the inherited lookups is passed on unchanged.
			throw se;
		} catch (Exception e) {
			// Other exceptions are logged and wrapped as CIM_ERR_FAILED, so only SMISException
			// leaves this method.
			_logger.log(LogLevel.WARNING, e.getMessage(), e);
			throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
		}
	}
}
