/*
 * Builds an alert indication from a FanChange event and hands it on for delivery under the
 * FanAlert subscription type. deliverEvent checks the event type and calls getInstance.
 * getInstance reads the switch WWN, physical index, fabric name, operational status and fan status
 * from the event, fills a fixed property list around them and attaches that list to the keyless
 * path from getPath. Any failure while building becomes an SMISException and ends as a logged
 * warning in deliverEvent instead of reaching its caller.
 */
package com.cisco.dcbu.smis.provider.helper;

import com.cisco.dcbu.sm.common.event.smis.FanChange;
import com.cisco.dcbu.sm.common.event.smis.FanStatusType;
import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.common.SubscriptionTypeEnum;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

public class 
CISCO_FanAlertHelper extends IndicationProviderHelper 
{
    private final static int NUM_KEYS = 1;
    private final static String CLS_FANALERT = "CISCO_FanAlert";
    
    @Override
    public final String cimClassName() 
    {
        return CLS_FANALERT;
    }
    
    public final int numKeys()
    {
        return NUM_KEYS;
    }
    
    @Override
    public void deliverEvent(Object eventObj)
    {
    	// Any other event type is only logged; no instance is built and nothing is delivered.
    	if (eventObj instanceof FanChange)
        {
            FanChange event = (FanChange)eventObj;
            try
            {
                // getInstance wraps every build failure as SMISException, so a bad event stops in
                // the catch below and this method still returns normally.
                CIMInstance inst = getInstance(event);
                this.deliverEvent(SubscriptionTypeEnum.FanAlert, inst);
            }
            catch (SMISException e)
            {
                String message = "Failed to deliver event: " + e.getMessage();
                LogLevel.log(LogLevel.WARNING, message, e);
            }
        }
        else
        {
            LogLevel.log(LogLevel.WARNING, "Invalid Event Type");
        }
    }
    
    @Override
    public CIMObjectPath getPath() throws SMISException 
    {      
        try 
        {
        	MappingHelper mappingHelper = new MappingHelper();
        	// With no key properties the path names the class only, so every instance from this
        	// helper gets an equal path and differs only in its property values.
        	CIMProperty[] keyProps = new CIMProperty[]{};
        	CIMObjectPath objectPath = new CIMObjectPath(CLS_FANALERT, _namespace, keyProps);
        	
            return objectPath;
        }
        catch (Exception e) 
        {
            // Path failures are logged here and rethrown as CIM_ERR_FAILED; getInstance passes
            // that exception on unchanged.
            LogLevel.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
    }
       
    @Override
    public CIMInstance getInstance(Object obj) throws SMISException 
    {
        try
        {
        	MappingHelper mappingHelper = new MappingHelper();
        	// A non-FanChange argument fails this cast and is reported below as an unknown object
        	// type.
        	FanChange event = (FanChange)obj;
        	
        	FanStatusType status = event.getStatus();
        	
        	// The formatted WWN is reused for SystemName, the description and the
        	// AlertingManagedElement path, so all three name the switch alike.
        	String swWwn = mappingHelper.smisWwnFormat(event.getSwWwn());
        	int phyIndex = event.getPhyIndex();
        	
        	String fabric = event.getFabricName();
        	int operStatus = event.getOperStatus();
        	
            // Example: WWN W, fabric F and status text S give "Switch W has environmental Fan
            // failure in Fabric F (Status: S)". A null status would throw here and be wrapped by
            // the generic catch.
            String description = "Switch "
                    + swWwn
                    + " has environmental Fan failure in Fabric "
                    + fabric
                    + " (Status: "
                    + status.status() + ")"; 
            
            CIMObjectPath objectPath = getPath();
            
            // Each entry is (name, type, value, key flag, propagated flag, origin class); only
            // AlertingManagedElement and ProbableCause are flagged as keys. IndicationTime is
            // stamped at build time, and getIndicationId is read once per instance. Numeric codes
            // go through the helper's conversions so they fit the declared uint16 and uint32
            // types.
            CIMProperty[] props = new CIMProperty[]
            { 
            		new CIMProperty("IndicationTime", CIMDataType.DATETIME_T, new CIMDateTimeAbsolute(), false, false, "CISCO_AlertIndication"),
                    new CIMProperty("IndicationIdentifier", CIMDataType.STRING_T, Long.toString(getIndicationId()), false, false, "CISCO_AlertIndication"),
                    new CIMProperty("SystemName", CIMDataType.STRING_T, swWwn, false, false, "CIM_AlertIndication"),
                    new CIMProperty("SystemCreationClassName", CIMDataType.STRING_T, "CISCO_PhysicalComputerSystem", false, false, "CIM_AlertIndication"),
                    new CIMProperty("AlertingElementFormat",CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(2), false, false,"CIM_AlertIndication"),
                    new CIMProperty("AlertingAdminDomain", CIMDataType.STRING_T, fabric, false, false, "CISCO_AlertIndication"),
                    new CIMProperty("AlertingManagedElement", CIMDataType.STRING_T, getPhysicalComputerSystemObjectPath(swWwn),true, false, "CIM_AlertIndication"),
                    new CIMProperty("AlertType", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(6), false, false, "CISCO_AlertIndication"),
                    new CIMProperty("PerceivedSeverity", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(4), false, false, "CISCO_AlertIndication"),
                    new CIMProperty("OtherAlertType", CIMDataType.STRING_T,"Environment ALert", false, false, "CISCO_AlertIndication"),
                    new CIMProperty("ProbableCause", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(1), true, false, "CISCO_AlertIndication"),
                    new CIMProperty("DebugLevel", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(5), false, false, "CISCO_AlertIndication"),
                    new CIMProperty("ProviderName", CIMDataType.STRING_T, "CISCO_FanAlertProvider", false, false, "CIM_AlertIndication"),
                    new CIMProperty("Description", CIMDataType.STRING_T, description, false, false, "CISCO_AlertIndication"),
                    new CIMProperty("PhysicalIndex", CIMDataType.UINT32_T, mappingHelper.intToUnsignedInteger32(phyIndex), false, false, "CISCO_FanAlert"),
                    new CIMProperty("OperationalStatus", CIMDataType.UINT32_T, mappingHelper.intToUnsignedInteger32(operStatus), false, false, "CISCO_FanAlert"),
                    
            };

            CIMInstance instance = new CIMInstance(objectPath, props);
            return instance;           
        }
        catch (ClassCastException cce)
        {
            String message = "Error: Unknown object type: " + cce.getMessage(); 
            LogLevel.log(LogLevel.WARNING, message, cce);
            throw new SMISException(SMISException.CIM_ERR_FAILED, message, cce);
        }
        catch (SMISException se)
        {
            // Rethrown as is, so an SMISException from getPath or the helpers keeps its code and
            // is not logged and wrapped a second time by the catch below.
            throw se;
        }
        catch (Exception e)
        {
            // Anything else, such as a null field on the event, is logged and wrapped as
            // CIM_ERR_FAILED with the original exception as cause.
            LogLevel.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
    }
}
