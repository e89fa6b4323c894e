/*
 * Turns switch and end-port event data into CIM object paths and CIM instances for indication
 * providers. Subclasses supply the class name, the path, the instance and event delivery. This
 * base class supplies builders that fill key-property arrays, wrap them in a CIMObjectPath under
 * the shared _namespace, and return either the path string or a full CIMInstance. Interface-index
 * decoding (getType, ifIndex2Card, ifIndex2Port) drives both the port-number calculation and the
 * choice between Ethernet and FC port paths. Every builder catches any exception, logs it at
 * WARNING and rethrows it as an SMISException with CIM_ERR_FAILED.
 */
package com.cisco.dcbu.smis.provider.helper;

import com.cisco.dcbu.sm.common.event.smis.SwitchChange;
import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.jaxws.ep.EndPort;
import com.cisco.dcbu.smis.jaxws.ep.VsanFcID;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.common.SubscriptionTypeEnum;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.provider.ProviderHandle;

/**
 * This is abstract class for all event providers handled in SMIS provider.
 */
public abstract  class IndicationProviderHelper {
    /**
     * Static, so a single logger instance serves every subclass.
     */
    static LogLevel _logger=new LogLevel();
    /**
     * Static counter shared by all subclasses; it starts at 1 and changes only through
     * getIndicationId.
     */
    static long indicationId = 1;
	private static final String CLS_ENDPORT = "CISCO_EndPort";
	public abstract String cimClassName();
	public abstract CIMObjectPath getPath() throws SMISException;
    public abstract CIMInstance getInstance(Object eventObj) throws SMISException;
    
    protected String _token=null;
    
    public void setToken(String tok){
        _token = tok;
    }
    
    public abstract void deliverEvent(Object eventObj);
    
    /**
     * Does nothing in this class; the instance is dropped unless a subclass overrides this method.
     */
    public void deliverEvent(SubscriptionTypeEnum type, CIMInstance inst){    	 
    }
    
    /**
     * Passes the subscription type itself as the event object to the abstract getInstance, so the
     * subclass's getInstance receives a SubscriptionTypeEnum. If building fails, the stack trace
     * is printed, nothing is delivered, and no exception reaches the caller.
     */
    public void deliverEvent(ProviderHandle pHandle,SubscriptionTypeEnum type){
         try {
			pHandle.deliverEvent(getInstance(type));
		 } catch (SMISException e) {
			e.printStackTrace();
		 }
    }   
   
    public void setNamespace(String ns){
        _namespace = ns;
    }
    /**
     * Read each time a path is built, so setNamespace affects only paths created after the call.
     */
    protected String _namespace = "cimv2";
    /**
     * Synchronized on the class, so concurrent callers in any subclass get distinct ids. It
     * returns the current value and then increments it, so the first call returns 1.
     */
    protected synchronized static long getIndicationId() { 
        return indicationId++;
    }
 // Returns 0 when the interface has no card; otherwise (card+1)*100 + (port+1)
    protected int getPortnumberFromIfIndex(int ifIndex) { 
        // ifIndex2Card is evaluated twice. Example: ifIndex 0x01081000 has type 1, card
        // (ifIndex>>19)&31 = 1 and port (ifIndex>>12)&127 = 1, giving (1+1)*100 + (1+1) = 202.
        if (ifIndex2Card(ifIndex)>-1)
        {
        return (ifIndex2Card(ifIndex)+1)*100 + (ifIndex2Port(ifIndex)+1);
        }
        return 0;
    }
    
  
	protected String getEndPortPath(EndPort port)
			throws SMISException {
		// Builds the same four keys, in the same order and with the same values, as
		// getEndPortInstance. The returned string therefore names the same object as that
		// instance's path. A null WWN or key anywhere in the chain throws and is rethrown as an
		// SMISException.
		try {
			MappingHelper mappingHelper = new MappingHelper();
			// DeviceID is the end port's own WWN. SystemName (below) is the node WWN, and isHost
			// selects the system class.
			String id = mappingHelper.smisWwnFormat(port.getKey().getWwn()
					.getValue());
			_logger.info("EndPort ID: " + id + " VsanID: "
					+ port.getVsanId());
			String hostwwn = mappingHelper.smisWwnFormat(port.getNWwn()
					.getValue());
			CIMProperty[] keyProps = new CIMProperty[4];
			keyProps[0] = new CIMProperty("DeviceID", CIMDataType.STRING_T, id,
					true, false, "CIM_LogicalDevice");
			keyProps[1] = new CIMProperty("CreationClassName",
					CIMDataType.STRING_T, CLS_ENDPORT, true, false,
					"CIM_LogicalDevice");
			keyProps[2] = new CIMProperty("SystemCreationClassName",
					CIMDataType.STRING_T, port.isHost() ? "CISCO_HostComputerSystem"
							: "CISCO_StorageComputerSystem", true,
					false, "CIM_LogicalDevice");
			keyProps[3] = new CIMProperty("SystemName", CIMDataType.STRING_T,
					hostwwn, true, false, "CIM_LogicalDevice");
			CIMObjectPath opNew = new CIMObjectPath(CLS_ENDPORT, _namespace,
					keyProps);
			return opNew.toString();
		} catch (Exception e) {
			_logger.log(LogLevel.WARNING, e.getMessage());
			throw new SMISException(SMISException.CIM_ERR_FAILED,
					e.getMessage(), e);
		}
	}

	/**
	 * Get the EndPort instance from the given EndPort Object.
	 * 
	 * @param fcport
	 * @return instance
	 * @throws SMISException
	 */
	protected CIMInstance getEndPortInstance(EndPort fcport)
			throws SMISException {
		// Combines the four end-port keys with 21 descriptive properties. Port number and port
		// type are derived from the F-port key's interface index, and addresses come from the VSAN
		// FC ID list.
		try {
			MappingHelper mappingHelper = new MappingHelper();
			// Uses the interface name as the element name when no symbolic port name is set.
			String ename = fcport.getSymPortName();
			if (ename == null)
				ename = fcport.getIfName();
			String comp = null;
			if (fcport.isHost())
				comp = "CISCO_HostComputerSystem";
			else
				comp = "CISCO_StorageComputerSystem";
			// Yields 0 for interface types that ifIndex2Card maps to -1 (types 10, 4 and 5).
			// PortNumber later turns 0 into null.
			int portNumber = getPortnumberFromIfIndex(fcport.getFPortKey()
					.getIndex());
			// Port type depends on both the operational mode and the top-byte interface type of
			// the same F-port index.
			int portType = mappingHelper.getPortType(fcport.getOperMode(),
					getType(fcport.getFPortKey().getIndex()));
			String hostwwn = mappingHelper.smisWwnFormat(fcport.getNWwn()
					.getValue());
			CIMProperty[] keyProps = new CIMProperty[4];
			keyProps[0] = new CIMProperty("DeviceID", CIMDataType.STRING_T,
					mappingHelper.smisWwnFormat(fcport.getKey().getWwn()
							.getValue()), true, false, "CIM_LogicalDevice");
			keyProps[1] = new CIMProperty("CreationClassName",
					CIMDataType.STRING_T, CLS_ENDPORT, true, false,
					"CIM_LogicalDevice");
			keyProps[2] = new CIMProperty("SystemCreationClassName",
					CIMDataType.STRING_T, comp, true, false,
					"CIM_LogicalDevice");
			keyProps[3] = new CIMProperty("SystemName", CIMDataType.STRING_T,
					hostwwn, true, false, "CIM_LogicalDevice");
			CIMObjectPath opNew = new CIMObjectPath(CLS_ENDPORT, _namespace,
					keyProps);
			// The last four key values are repeated here as ordinary properties, so instance and
			// path agree.
			CIMProperty[] props = new CIMProperty[21];
			props[0] = new CIMProperty("Caption", CIMDataType.STRING_T,
					fcport.getDisplayName(), false, false, "CIM_ManagedElement");
			props[1] = new CIMProperty("Description", CIMDataType.STRING_T,
					fcport.getDisplayName(), false, false, "CIM_ManagedElement");
			props[2] = new CIMProperty("Name", CIMDataType.STRING_T,
					fcport.getIfName(), false, false,
					"CIM_ManagedSystemElement");
			props[3] = new CIMProperty("OperationalStatus",
					CIMDataType.UINT16_ARRAY_T,
					mappingHelper.mapOperationalStatus(fcport.getIfOperStatus()),
					false, false, "CIM_ManagedSystemElement");
			// EnabledState, EnabledDefault and RequestedState are constants and are not read from
			// the port.
			props[4] = new CIMProperty("EnabledState", CIMDataType.UINT16_T,
					mappingHelper.intToUnsignedInteger16(2),
					false, false,
					"CIM_EnabledLogicalElement");
			props[5] = new CIMProperty("EnabledDefault",
					CIMDataType.UINT16_T,
					mappingHelper.intToUnsignedInteger16(2),
					false, false,
					"CIM_EnabledLogicalElement");
			props[6] = new CIMProperty("RequestedState",
					CIMDataType.UINT16_T,
					mappingHelper.intToUnsignedInteger16(5),
					false, false,
					"CIM_EnabledLogicalElement");
			props[7] = new CIMProperty("SystemCreationClassName",CIMDataType.STRING_T,
					comp, true, false,
					"CIM_LogicalDevice");
			props[8] = new CIMProperty("SystemName", CIMDataType.STRING_T,
					hostwwn, true, false, "CIM_LogicalDevice");
			props[9] = new CIMProperty("CreationClassName",
					CIMDataType.STRING_T, CLS_ENDPORT, true, false,
					"CIM_LogicalDevice");
			props[10] = new CIMProperty("DeviceID", CIMDataType.STRING_T,
					mappingHelper.smisWwnFormat(fcport.getKey().getWwn()
							.getValue()), true, false, "CIM_LogicalDevice");
			props[11] = new CIMProperty("ElementName",
					CIMDataType.STRING_T, ename, false, false,
					"CIM_ManagedElement");
			props[12] = new CIMProperty("PortType", CIMDataType.UINT16_T,
					mappingHelper.intToUnsignedInteger16(portType),
					false, false, "CISCO_FCPort");
			props[13] = new CIMProperty("Speed", CIMDataType.UINT64_T,
					mappingHelper.longToUnsignedInteger64(fcport.getSpeed()),
					false, false, "CIM_NetworkPort");
			props[14] = new CIMProperty("LinkTechnology",CIMDataType.UINT16_T,
					mappingHelper.intToUnsignedInteger16(4),
					false, false, "CIM_NetworkPort");
			// Null when the port has no VSAN FC ID array; otherwise one hex string per entry.
			props[15] = new CIMProperty("NetworkAddresses",
					CIMDataType.STRING_ARRAY_T,
					mapVsanFcIdstoStringArray(fcport.getVsanFcIds()),
					false, false, "CIM_NetworkPort");
			props[16] = new CIMProperty("SupportedCOS",
					CIMDataType.UINT16_ARRAY_T,
					mappingHelper.intToUnsignedInteger16Array(
                            2), false, false,
                            "CIM_FCPort");
			props[17] = new CIMProperty("SupportedFC4Types",
					CIMDataType.UINT16_ARRAY_T,
					mappingHelper.intToUnsignedInteger16Array(
                            17), false, false,
                            "CIM_FCPort");
			props[18] = new CIMProperty("ActiveFC4Types",
					CIMDataType.UINT16_ARRAY_T,
					mappingHelper.intToUnsignedInteger16Array(
                            17), 
                            false, false, "CIM_FCPort");
			props[19] = new CIMProperty("PermanentAddress",
					CIMDataType.STRING_T,
					mappingHelper.smisWwnFormat(fcport.getFWwn().getValue()),
					false, false,
					"CIM_NetworkPort");
			// Only a positive port number is sent; a 0 from getPortnumberFromIfIndex leaves
			// PortNumber null.
			props[20] = new CIMProperty("PortNumber",
			        CIMDataType.UINT16_T,
                    (portNumber > 0 ? mappingHelper.intToUnsignedInteger16(portNumber) :
                    null), false, false, "CIM_NetworkPort");

			CIMInstance newInst = new CIMInstance(opNew, props);
			return newInst;
		} catch (Exception e) {
			_logger.log(LogLevel.WARNING, e.getMessage(), e);
			throw new SMISException(SMISException.CIM_ERR_FAILED,
					e.getMessage(), e);
		}
	}

	protected String getPhysicalComputerSystemObjectPath(String swWwn)
			throws SMISException {
		// Path-only form of the switch identity: the creation class and the formatted switch WWN
		// as Name. It matches the path built in getPhysicalComputerSystemInstance.
		try {
			MappingHelper mappingHelper = new MappingHelper();
			CIMProperty[] keyProps = new CIMProperty[2];
			keyProps[0] = new CIMProperty("CreationClassName",
					CIMDataType.STRING_T, "CISCO_PhysicalComputerSystem", true,
					false, "CIM_LogicalDevice");
			keyProps[1] = new CIMProperty("Name", CIMDataType.STRING_T,
					mappingHelper.smisWwnFormat(swWwn), true, false,
					"CIM_LogicalDevice");
			CIMObjectPath opNew = new CIMObjectPath(
					"CISCO_PhysicalComputerSystem", _namespace, keyProps);
			return opNew.toString();
		} catch (Exception e) {
			_logger.log(LogLevel.WARNING, e.getMessage());
			throw new SMISException(SMISException.CIM_ERR_FAILED,
					e.getMessage(), e);
		}
	}

    protected CIMInstance getPhysicalComputerSystemInstance(
            SwitchChange eventObj) throws SMISException {
        // Builds the instance sent when a switch joins or leaves the fabric. The path is keyed by
        // WWN, and the text fields carry a message built from the switch state.
        try {
            MappingHelper mappingHelper = new MappingHelper();
            CIMProperty[] keyProps = new CIMProperty[2];
            keyProps[0] = new CIMProperty("CreationClassName", CIMDataType.STRING_T,
                    "CISCO_PhysicalComputerSystem", true, false,
                    "CIM_LogicalDevice");
            keyProps[1] = new CIMProperty("Name", CIMDataType.STRING_T,
                    mappingHelper.smisWwnFormat(eventObj.getSwWwn()),
                    true, false, "CIM_LogicalDevice");
            CIMObjectPath opNew = new CIMObjectPath(
                    "CISCO_PhysicalComputerSystem", _namespace, keyProps);
           String name =null;
            // A state of 0 is reported as added; every other value is reported as removed. The
            // message is the formatted WWN directly followed by the fixed text.
            if(eventObj.getSwichState()==0){
              name = mappingHelper.smisWwnFormat(eventObj.getSwWwn())+"is Added in to fabric";
            }
            else
            {
                name = mappingHelper.smisWwnFormat(eventObj.getSwWwn())+"is Removed in the fabric";
           }
            // Entries pair by index with dedicatedDesc: the value at 0 goes with "Switch" and the
            // value at 1 with "Not Dedicated".
            UnsignedInteger16[] dedicated=new UnsignedInteger16[2];
            dedicated[0] = new UnsignedInteger16(5);
            dedicated[1] = new UnsignedInteger16(0);
            String[] dedicatedDesc=new String[2];
            dedicatedDesc[0] = new String("Switch");
            dedicatedDesc[1] = new String("Not Dedicated");
           
            // Of the 18 properties, many are deliberately null, and only the WWN, the message, the
            // IP address and the fixed values are filled.
            CIMProperty[] props = new CIMProperty[18];
            props[0] = new CIMProperty("CreationClassName", CIMDataType.STRING_T,
                    "CISCO_PhysicalComputerSystem", true, false,
                    "CIM_System");
            props[1] = new CIMProperty("Caption", CIMDataType.STRING_T,
                    name, false, false, "CIM_ManagedElement");
            props[2] = new CIMProperty("Description", CIMDataType.STRING_T,
                    name, false, false, "CIM_ManagedElement");
            props[3] = new CIMProperty("ElementName", CIMDataType.STRING_T,
            		name, false, false, "CIM_ManagedElement");
            props[4] = new CIMProperty("InstallDate", CIMDataType.DATETIME_T,
                    null, false, false, "CIM_ManagedSystemElement");
            props[5] = new CIMProperty("StatusDescriptions",
                    CIMDataType.STRING_T, null, false, false,
                    "CIM_ManagedSystemElement");
            props[6] = new CIMProperty("Status", CIMDataType.STRING_T,
                    null, false, false, "CIM_ManagedSystemElement");
            props[7] = new CIMProperty("OtherEnabledState", CIMDataType.STRING_T,
                    null, false, false, "CIM_EnabledLogicalElement");
            props[8] = new CIMProperty("TimeOfLastStateChange",
                     CIMDataType.DATETIME_T, null, false, false,
                    "CIM_ManagedSystemElement");
            props[9] = new CIMProperty("Name", CIMDataType.STRING_T,
            		name, true, false, "CIM_System");
            props[10] = new CIMProperty("PrimaryOwnerName", CIMDataType.STRING_T,
                    null, false, false, "CIM_System");
            props[11] = new CIMProperty("PrimaryOwnerContact", CIMDataType.STRING_T,
                    null, false, false, "CIM_System");
            props[12] = new CIMProperty("Roles", CIMDataType.STRING_T,
                    null, false, false, "CIM_System");
            props[13] = new CIMProperty("NameFormat", CIMDataType.STRING_T,
                    "WWN", false, false, "CIM_ComputerSystem");
            props[14] = new CIMProperty("ResetCapability", CIMDataType.UINT16_T,
                    null, false, false, "CIM_ComputerSystem");
           
            props[15] = new CIMProperty("IpAddress", CIMDataType.STRING_T,
            		eventObj.getIpAddress(), false, false, "CIM_ManagedElement");
            props[16] = new CIMProperty("Dedicated", CIMDataType.UINT16_ARRAY_T,
                    dedicated, false, false, 
                    "CIM_ComputerSystem");
            props[17] = new CIMProperty("OtherDedicatedDescriptions", CIMDataType.STRING_ARRAY_T,
                    dedicatedDesc, false, false, 
                    "CIM_ComputerSystem");
            CIMInstance newInst = new CIMInstance(opNew, props);
            return newInst;
          } catch (Exception e) {
            _logger.log(LogLevel.WARNING, e.getMessage(),e);
            throw new SMISException(SMISException.CIM_ERR_FAILED,
                    e.getMessage(),e);
        }
    }
	protected String getLogicalModuleObjectPath(String swWwn, int phyIndex)
			throws SMISException {
		// Module path under the switch: the physical index, converted by intToString, is the
		// DeviceID, and the formatted switch WWN is the SystemName.
		try {
			MappingHelper mappingHelper = new MappingHelper();
			CIMProperty[] keyProps = new CIMProperty[4];
			keyProps[0] = new CIMProperty("DeviceID", CIMDataType.STRING_T,
					mappingHelper.intToString(phyIndex), true, false,
					"CIM_LogicalDevice");
			keyProps[1] = new CIMProperty("SystemCreationClassName",
					CIMDataType.STRING_T, "CISCO_PhysicalComputerSystem", true,
					false, "CIM_LogicalDevice");
			keyProps[2] = new CIMProperty("CreationClassName",
					CIMDataType.STRING_T, "CISCO_LogicalModule", true, false,
					"CIM_LogicalDevice");
			keyProps[3] = new CIMProperty("SystemName", CIMDataType.STRING_T,
					mappingHelper.smisWwnFormat(swWwn), true, false,
					"CIM_LogicalDevice");
			CIMObjectPath opNew = new CIMObjectPath("CISCO_LogicalModule",
					_namespace, keyProps);
			return opNew.toString();
		} catch (Exception e) {
			_logger.log(LogLevel.WARNING, e.getMessage());
			throw new SMISException(SMISException.CIM_ERR_FAILED,
					e.getMessage(), e);
		}
	}

	protected String getFcPortObjectPath(String swWwn, int ifIndex)
			throws SMISException {
		// FC port path under the switch, keyed by the full ifIndex converted by intToString. The
		// key layout is the same as the module path, with only the creation class changed.
		try {
			MappingHelper mappingHelper = new MappingHelper();
			CIMProperty[] keyProps = new CIMProperty[4];
			keyProps[0] = new CIMProperty("DeviceID", CIMDataType.STRING_T,
					mappingHelper.intToString(ifIndex), true, false,
					"CIM_LogicalDevice");
			keyProps[1] = new CIMProperty("SystemCreationClassName",
					CIMDataType.STRING_T, "CISCO_PhysicalComputerSystem", true,
					false, "CIM_LogicalDevice");
			keyProps[2] = new CIMProperty("CreationClassName",
					CIMDataType.STRING_T, "CISCO_FcPort", true, false,
					"CIM_LogicalDevice");
			keyProps[3] = new CIMProperty("SystemName", CIMDataType.STRING_T,
					mappingHelper.smisWwnFormat(swWwn), true, false,
					"CIM_LogicalDevice");
			CIMObjectPath opNew = new CIMObjectPath("CISCO_FcPort",
					_namespace, keyProps);
			return opNew.toString();
		} catch (Exception e) {
			_logger.log(LogLevel.WARNING, e.getMessage());
			throw new SMISException(SMISException.CIM_ERR_FAILED,
					e.getMessage(), e);
		}
	}

	public String getPortObjectPath(String swWwn, int ifIndex)
			throws SMISException {
		String cop = null;
		// Only the top byte of ifIndex decides the port class. Example: 0x05000000 gives type 5,
		// an Ethernet path; 0x01000000 gives type 1, an FC path.
		int type = getType(ifIndex);
		// interface types mapped to Ethernet ports; all others are FC ports
		if ((type == 2)
				|| (type == 5)
				|| (type == 11)
				|| (type == 22)
				|| (type == 26))
		{
			return getEthernetPortObjectPath(swWwn, ifIndex);
		} else {
			return getFcPortObjectPath(swWwn, ifIndex);
		}
	}

    protected String getEthernetPortObjectPath(String swWwn, int ifIndex)
            throws SMISException {
        // Same four-key layout and ifIndex DeviceID as getFcPortObjectPath, differing only in the
        // creation class. The same ifIndex therefore yields parallel paths in either class.
        try {
            MappingHelper mappingHelper = new MappingHelper();
            CIMProperty[] keyProps = new CIMProperty[4];
            keyProps[0] = new CIMProperty("DeviceID", CIMDataType.STRING_T,
                    mappingHelper.intToString(ifIndex), true, false,
                    "CIM_LogicalDevice");

            keyProps[1] = new CIMProperty("SystemCreationClassName",
                    CIMDataType.STRING_T, "CISCO_PhysicalComputerSystem", true,
                    false, "CIM_LogicalDevice");

            keyProps[2] = new CIMProperty("CreationClassName",
                    CIMDataType.STRING_T, "CISCO_EthernetPort", true, false,
                    "CIM_LogicalDevice");

            keyProps[3] = new CIMProperty("SystemName", CIMDataType.STRING_T,
                    mappingHelper.smisWwnFormat(swWwn), true, false,
                    "CIM_LogicalDevice");

            CIMObjectPath opNew = new CIMObjectPath("CISCO_EthernetPort",
                    _namespace, keyProps);
            return opNew.toString();
        } catch (Exception e) {
            _logger.log(LogLevel.WARNING, e.getMessage());
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(),
                    e);
        }
    }
	
    public int getType(int ifIndex) {
        // Arithmetic shift of the top byte. An ifIndex with the sign bit set gives a negative
        // type, which matches none of the type checks in this class.
        return (ifIndex >> 24);
    }
    
    protected int ifIndex2Card(int ifIndex) {
        // Returns -1 (no card) for types 10, 4 and 5. Types 30 and 31 keep the card in bits 12–15
        // (range 0–15); all other types use bits 19–23 (range 0–31). Example: 0x1F003040 is type
        // 31, card (ifIndex>>12)&15 = 3.
        final int type = getType(ifIndex);
        if ((type == 10) || (type == 4) || (type == 5))
        {
            return -1;
        }
        if ((type==31) ||(type==30))
        {
            return ((ifIndex >> 12) & 15);
        }
        return ((ifIndex >> 19) & 31);
    }
    
    protected int ifIndex2Port(int ifIndex) {
        // Types 30 and 31 keep the port in bits 6–11 (range 0–63); other types use bits 12–18
        // (range 0–127). This method has no -1 case, so getPortnumberFromIfIndex checks the card
        // first. Example: 0x1F003040 gives port (ifIndex>>6)&63 = 1, so the port number is 4*100 +
        // 2 = 402.
        final int type = getType(ifIndex);
        if ((type==31) ||(type==30))
        {
            return ((ifIndex >> 6) & 63);
        }
         return (ifIndex >> 12) & 127;
    }
 
	/**
	 * Each FC ID becomes uppercase hex without zero padding; for example, 0x0A0B0C becomes
	 * "A0B0C". A null input returns null, and an empty array returns an empty array.
	 */
	private String[] mapVsanFcIdstoStringArray(VsanFcID[] vsanFcids) {
		String[] fcids = null;
		if (vsanFcids != null) {
			fcids = new String[vsanFcids.length];
			for (int i = 0; i < vsanFcids.length; i++) {
				fcids[i] = Integer.toHexString(vsanFcids[i].getFcID())
						.toUpperCase();
			}
			return fcids;
		}
		return null;
	}
}
