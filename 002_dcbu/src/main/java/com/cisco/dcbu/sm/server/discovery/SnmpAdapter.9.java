package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.FcPortImpl;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.NpvLinkImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SnmpAdapter
{
	static Logger _Log = LogManager.getLogger("fms.disc");
	static TraceLogger _Tracer = new TraceLogger(_Log, SanManager.Test, false, false, false);
	/**
	 * Both properties are read once when the class loads. Later changes to the system properties
	 * have no effect.
	 */
	static final boolean _EnableFV = Boolean.parseBoolean(System.getProperty("enableFV", "false"));

	public static boolean _ReturnDownPort = Boolean.parseBoolean(System.getProperty("smis.returnDownPort", "true"));

	static final int[] _FcIfOperStatusOid;

	static final int[] _ClmPortLicensingOperOid;

	static final int[][] _FcIfOids;
	
	static final int[][] _FcGigEthernetIfOids;

	/**
  	 * Discover the ports for MDS Switch.
	 * @param sw -MDS Switch
	 * @return always true
	 * @throws SnmpException
	 */
	public static boolean discoverMdsFcPorts(SwitchImpl sw) throws SnmpException {
		// This is a copy. Every port seen in this pass is removed from it, and whatever is left
		// afterwards is treated as gone.
		Set<FcPortBase> oldFcPorts = new HashSet<FcPortBase> (sw.findFcPortsIncFcip());

		FabricImpl fabric = sw.getFabric();

		// step 1: read the oper status cause of all FC ports
		VarBindList vbl = new VarBindList(1);
		vbl.add(_FcIfOperStatusOid);
		SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
		VarBindList rspVbl = rspPdu.getVariables();

		// step 2: read all the properties for these FC ports
		vbl = new VarBindList();
		for (Iterator<SnmpVarBind> it = rspVbl.iterator(); it.hasNext();) {
			SnmpVarBind vb = it.next();

			short operStatusCause = (short) ((SnmpInt) vb.getVar()).getValue();
			// causes 8 and 29 signify a down port; skip it unless down ports are to be returned
			if ((operStatusCause == 8) || (operStatusCause == 29)) {
				if (!_ReturnDownPort)
					continue;
			}

			int ifIndex = vb.getOid().getIndexFromEnd(0);
			for (int i = 0; i < _FcIfOids.length - 2; i++) {
				vbl.add(_FcIfOids[i], ifIndex);
			}
			
			// get port license
			vbl.add(_ClmPortLicensingOperOid,new int[] { ifIndex, 1 });
			
			// This feature check is repeated while parsing. It must give the same answer as here,
			// or the block offsets no longer match the request.
			if ( sw.isFeatureEnabled(AbstractSwitchBase.Feature.FCSP.flag())) {
				for (int i = _FcIfOids.length - 2; i < _FcIfOids.length; i++) {
    				vbl.add(_FcIfOids[i], ifIndex);
				}
			}
		}

		// step 3:
		int max;
		if (vbl.size() != 0) {
			rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
			rspVbl = rspPdu.getVariables();
			max = rspVbl.size();
			
			int step = 0;
			if ( sw.isFeatureEnabled(AbstractSwitchBase.Feature.FCSP.flag()))
				step = _FcIfOids.length + 1;
			else 
				step = _FcIfOids.length - 1;
		
		    // Each port's response block is the first _FcIfOids.length-2 values, then the license,
		    // then the two FCSP values when enabled. The step is therefore length-1 or length+1.
		    // The reads at i..i+16 and i+17 mean _FcIfOids must hold 19 entries, giving a step of
		    // 18 or 20. The response must keep request order with no varbind dropped, or every
		    // later block is misread.
		    for (int i = 0; i < max; i += step) {
				int ifIndex = rspVbl.getVb(i).getOid().getIndexFromEnd(0);
				int ifindexType = sw.getType(ifIndex);
				String ifName = rspVbl.stringValue(i);
				byte[] bwwn = rspVbl.byteValue(i + 1);
				Wwn fwwn = null;
				// Only 8- or 16-byte values become a WWN. Otherwise the port is created without a
				// WWN key, keeps any earlier WWN, and is not put in the WWN-to-ifIndex map.
				if ((bwwn != null) && ((bwwn.length == 8) || (bwwn.length == 16))) {
					fwwn = new Wwn(bwwn);
				}
				short operMode = (short) rspVbl.intValue(i + 2);
				// convert port speed from Mbps to bps
				long ifSpeed = rspVbl.longValue(i + 3) * 1000000L;
				int ifType = rspVbl.intValue(i + 4);
				int fcIfPortType = rspVbl.intValue(i + 5);
				short fcConnectorType = (short) rspVbl.intValue(i + 6);
				String ifDescr = rspVbl.stringValue(i + 7);
				short vsanId = (short) rspVbl.intValue(i + 8);
				VsanImpl vsan = sw.getVsan(vsanId);
				short ifAdminStatus = (short) rspVbl.intValue(i + 9);
				short ifOperStatus = (short) rspVbl.intValue(i + 10);
				// convert port speed from Mbps to bps
				long fcIfAdminSpeed = rspVbl.longValue(i + 11) * 1000000L;
				short fcifAdminMode = (short) rspVbl.intValue(i + 12);
				String ifAlias = rspVbl.stringValue(i + 13);
				short operStatusCause = (short) rspVbl.intValue(i + 14);
				String operStatusCauseDesc = null;
				// If formatting fails, the description stays null and the error is logged only at
				// debug level.
				try {
					operStatusCauseDesc = MibVariableFormat.fcIfOperStatusCause(rspVbl.getVb(i + 14).getVar()).toString();
				}
				catch (Exception ex) {
					if (_Log.isDebugEnabled()) {
						_Log.debug("Caught exception:", ex);
					}
				}

				//get the vsan list of the port from the 2k and 4k vsan bitmaps
				byte[] v2k = rspVbl.byteValue(i + 15);
				byte[] v4k = rspVbl.byteValue(i + 16);
				// The 2k bitmap fills bytes 0-255 and the 4k bitmap starts at byte 256. Both must
				// be non-null. A 4k value over 256 bytes throws, and a 2k value over 256 bytes is
				// overwritten by the 4k copy.
				byte[] b = new byte[512];
				System.arraycopy(v2k, 0, b, 0, v2k.length);
				System.arraycopy(v4k, 0, b, 256, v4k.length);
				int[] vsanList = SnmpBitmap.valueOf(b, false);
				
				//get port licensing
				int portLicense = rspVbl.intValue(i+17);
				
				//only read when the FCSP feature is enabled
				int fcspMode = -1;
				int fcspEspMode = -1;
				if( sw.isFeatureEnabled(AbstractSwitchBase.Feature.FCSP.flag())) {
					fcspMode = rspVbl.intValue(i + 18);
					fcspEspMode = rspVbl.intValue(i + 19);
				}
				
				WwnKey fwwnKey=null;
				if(fwwn!=null)
					fwwnKey= new WwnKey(fwwn);
				FcPortBase port = sw.createPort(fwwnKey, ifIndex);
				FcPortImpl portImpl = fabric.findSwitchPortByKey(port.getSwitchPortPK());
				if (portImpl == null) {
					// ifindex type 4 marks an fcip tunnel port
					portImpl = new FcPortImpl(sw, port, (ifindexType == 4));
					
					port.setIfname(ifName);
					if (fwwn != null) {
						port.setFWwn(fwwn);
					}
					port.setIfOperMode(operMode);
					port.setIfSpeed(ifSpeed);
					port.setIfType(ifType);
					port.setFcIfPortType(fcIfPortType);
					port.setFcConnectorType(fcConnectorType);
					port.setIfDescr(ifDescr);
					if (vsan != null) {
						port.setVsans(new ArrayList<>());
						port.addVsan(vsan.getVsanPK());
					}
					// A bitmap with more than one VSAN replaces the single-VSAN list set just
					// above. With zero or one entry, the port keeps the VSAN from the port's own
					// VSAN value.
					if (vsanList.length > 1) {
						port.setVsans(new ArrayList<>());
						for (int j = 0; j < vsanList.length; j++) {
							vsan = sw.getVsan((short)vsanList[j]);
							if (vsan != null) {
								port.addVsan(vsan.getVsanPK());
							}
						}
					}
					port.setIfAdminStatus(ifAdminStatus);
					port.setIfOperStatus(ifOperStatus);
					port.setFcIfAdminSpeed(fcIfAdminSpeed);
					port.setFcifAdminMode(fcifAdminMode);
					port.setIfAlias(ifAlias);
					port.setOperStatusCause(operStatusCause);
					port.setOperStatusCauseDescription(operStatusCauseDesc);
					port.setPortLicense(portLicense);
					if( sw.isFeatureEnabled(AbstractSwitchBase.Feature.FCSP.flag())) {
						port.setFcspMode(fcspMode);
						port.setFcspEspMode(fcspEspMode);
					}
					fabric.addSwitchPort(portImpl);
				}
				else {
					// The port (as an object) may have died, make sure that we are working on a
					// fresh new one if so...
					if (port != portImpl.getBase()) {
						port = portImpl.getBase();
						sw.addPort (port);
					}

					portImpl.setIfname(rspVbl.stringValue(i));
					if (fwwn != null) {
						portImpl.setFWwn(fwwn);
					}
					portImpl.setIfOperMode(operMode);
					portImpl.setIfSpeed(ifSpeed);
					portImpl.setIfType(ifType);
					portImpl.setFcIfPortType(fcIfPortType);
					portImpl.setFcConnectorType(fcConnectorType);
					portImpl.setIfDescr(ifDescr);
					if (vsan != null) {
						portImpl.getBase().setVsans(new ArrayList<>());
						portImpl.getBase().addVsan(vsan.getVsanPK());
					}
					
					if (vsanList.length > 1) {
						port.setVsans(new ArrayList<>());
						for (int j = 0; j < vsanList.length; j++) {
							vsan = sw.getVsan((short)vsanList[j]);
							if (vsan != null) {
								port.addVsan(vsan.getVsanPK());
							}
						}
					}
					
					portImpl.getBase().setIfAdminStatus(ifAdminStatus);
					portImpl.setIfOperStatus(ifOperStatus);
					portImpl.getBase().setFcIfAdminSpeed(fcIfAdminSpeed);
					portImpl.getBase().setFcifAdminMode(fcifAdminMode);
					portImpl.setIfAlias(ifAlias);
					portImpl.setOperStatusCause(operStatusCause);
					portImpl.getBase().setOperStatusCauseDescription(operStatusCauseDesc);
					portImpl.getBase().setPortLicense(portLicense);
					if( sw.isFeatureEnabled(AbstractSwitchBase.Feature.FCSP.flag())) {
						portImpl.getBase().setFcspMode(fcspMode);
						portImpl.getBase().setFcspEspMode(fcspEspMode);
					}
				}

				oldFcPorts.remove(port);
				
				// Ports in oper mode 14 keep their WWN but are not mapped to an ifIndex.
				if ( (fwwn != null) && (operMode != 14)) {
					sw.addFwwn2IfIndex(fwwn, ifIndex);
				}

				// Here only existing ISLs are updated; none are created.
				if ((operMode == 4) || (operMode == 12)) {
					IslImpl isl;
					if ((isl = fabric.findIsl(sw, ifIndex)) != null) { // Update attributes.
						isl.setOperMode(operMode);
						isl.setOperStatusCause(port.getOperStatusCause());
						isl.setSpeed(port.getIfSpeed());
						isl.setFcConnectorType(port.getFcConnectorType());
					}
				}
				else if ((operMode == 3) || (operMode == 6) || (operMode == 13) || (operMode == 8) || (operMode == 10) || (operMode == 9) || (operMode == 1)) {
					updateEndPortsByPort(sw, fabric, ifIndex, operMode, port);
				}
				else if ((operMode == 2) || (operMode == 17)) {
					NpvLinkImpl npvl = fabric.findNpvLink(sw, ifIndex);
					if (npvl != null) {  // Update attributes.
						npvl.setOperMode(operMode);
						npvl.setOperStatusCause(port.getOperStatusCause());
						npvl.setSpeed(port.getIfSpeed());
						npvl.setFcConnectorType(port.getFcConnectorType());
					}
					else { 
						updateEndPortsByPort(sw, fabric, ifIndex, operMode, port);
					}
				}
			}
		}
		
		//Remaining oldFcPorts are those that were not found in current discovery of ports.
		for (FcPortBase port : oldFcPorts) {
			// Unseen ports still tied to an ISL or NPV link are kept.
			if((fabric.findIsl(port.getSwitchPK())==null)&&(fabric.findNpvLink(port.getSwitchPortPK())==null)){
				// this is a interface that have been set down, need to remove the interface.
				sw.removePort(port.getIfIndex());
				fabric.removeSwitchPort(port.getSwitchPortPK(), true);
			}
	    }
  		
		// This is reached only when no SnmpException was thrown. A failed fetch leaves the flag
		// set and removes no stale ports.
		sw.resetDiscFlag(64);

		return true;
  	}

	/**
	 * Similar to discoverMdsFcPorts, but ONLY management ethernet ports.  Those discovered eth
	 * ports are added to the sw.
	 */
	public static boolean discoverMdsMgmtPorts (SwitchImpl sw) throws SnmpException {
		// step 1: read all the properties for these management ethernet ports
		VarBindList vbl = new VarBindList(1);

		// A single fixed ifIndex is requested. Any rows that come back are read in blocks of
		// _FcGigEthernetIfOids.length.
		int ifIndex=0x05000000;
		for(int i = 0; i < _FcGigEthernetIfOids.length; i++) {
			vbl.add(_FcGigEthernetIfOids[i], ifIndex);
		}

		int max=0;
		if (vbl.size() != 0) {
			SnmpPDU rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
			VarBindList rspVbl = rspPdu.getVariables();
			max = rspVbl.size();
		    for (int i = 0; i < max; i += _FcGigEthernetIfOids.length) {
				// Only the first ten OIDs of each block are read here. The step still covers the
				// full block.
				int operStatus = rspVbl.intValue(i + 3);

				ifIndex = rspVbl.getVb(i).getOid().getIndexFromEnd(0);
				FcPortBase port = sw.createPort(ifIndex);
				port.setIfname(rspVbl.stringValue(i));
				port.setIfSpeed(rspVbl.longValue(i + 1) * 1000000L);
				port.setIfType(rspVbl.intValue(i+2));
				port.setIfDescr(rspVbl.stringValue(i + 4));

				byte[] b = rspVbl.byteValue(i + 5);
				byte[] nb = new byte[6];
				// The MAC is cut or zero-padded to 6 bytes. For example, a 4-byte value becomes 4
				// bytes followed by two zeros. A null value throws.
				System.arraycopy(b, 0, nb, 0, (b.length >= 6) ? 6 : b.length);
				MacAddress macAddr = null;
				try {
					macAddr = new MacAddress(nb);
				}
				catch (Exception e) {
					// The warning is written only when debug is enabled. The port then gets a null
					// MAC.
					if (_Log.isDebugEnabled())
						_Log.warn(sw + " " + "cannot recognized mac address:" + Arrays.toString(nb));
				}
				port.setIfPhysicalAddress(macAddr);

				port.setIfAdminStatus((short) rspVbl.intValue(i + 6));
				port.setIfOperStatus((short) operStatus);
				port.setFcIfAdminSpeed(rspVbl.longValue(i + 7) * 1000000L);
				port.setFcifAdminMode((short) rspVbl.intValue(i + 8));
				port.setIfAlias(rspVbl.stringValue(i + 9));
			}
		}

		return true;
	}
	
	/**
	 * This finds end ports by the port's fabric WWN. In oper mode 13 they are deleted unless
	 * enableFV is set; otherwise they take the port's speed, interface and loop state. Pending end
	 * ports are also bound to this F port.
	 */
	private static void updateEndPortsByPort(SwitchImpl sw, FabricImpl fabric, int ifIndex, int operMode, FcPortBase port) {
		List<EndPortImpl> eps = SanManager.getInstance().findEndPortByFWwn(port.getFWwn());
		Set<EndPortImpl> pendingEps = sw.findPendingEp(port.getFWwn());
	  	if ((eps != null) && (!eps.isEmpty())) {
	  	    for (EndPortImpl ep : eps) {
					if (!_EnableFV && operMode == 13) {
						if (_Log.isDebugEnabled()) {
							_Log.debug(sw + " toss FV endport device:" + ep + " at port:" + port.getDisplayName());
						}
						SanManager.getInstance().deleteEndPort(ep, fabric);
					}
					else {
						if (pendingEps != null && pendingEps.contains(ep)) {
							ep.setFPort(sw, port.getIfIndex());
							ep.setVsanFport(ep.getSwitchIntKey(), port.getFWwn());
						}
						ep.setLoop(operMode == 3);
						ep.setSpeed(port.getIfSpeed());
						ep.setFxInterface(port.getIfIndex(), port.getDisplayName());
						if (!ep.isFiconCup() && ep.isPresent())
							ep.setOperStatusCause(port.getOperStatusCause());
					}
	  	    }
			// The pending set is cleared only when at least one end port was found for the WWN.
			sw.removePendingEp(port.getFWwn());
	  	}
	}

	public static boolean discoverSatEthPorts(SwitchImpl sw) throws SnmpException 
	{
		SwitchVersion swRev = new SwitchVersion(sw.getVersion());
		List<FcPortBase> oldFexEthPorts = sw.findFexEthPorts();

		// Other switch types return before any query, so their FEX ethernet ports are never
		// removed here.
		if ((!sw.isN5K()) && (!sw.isN6K()) && (!sw.isN7K()) && (!sw.isUCS())) {
			return true;
		}

		Map<Integer, String> chassisMap = getFexChassisIndex(sw.getPeer(), swRev);

		List<Integer> satIfindexList = new ArrayList<Integer>();
		for (Map.Entry<Integer, String> ent : chassisMap.entrySet()) {
			int fexId = ent.getKey();
			String serialNum = ent.getValue();
			// skip chassis entries that do not carry a Cisco serial number
			if (!GenUtil.isCiscoSerialNumber(serialNum)) {
				_Tracer.debug(sw + " got invalid fex chassis entity:" + ent);
				continue; // Don't continue w something unknown
			}

			if (fexId <= 0) {
				_Tracer.debug(sw + " got invalid fex chassis entity:" + ent);
				continue; // Don't continue w something unknown
			}

			// Each FEX is assumed to have 48 host ports on module 1. All 48 ifIndexes are
			// requested even if fewer exist.
			int numHifPort=48;
			int ifindexStart = IfIndexUtil.nameToIfIndexFex(fexId, 1, 1);
			int ifindexEnd = IfIndexUtil.nameToIfIndexFex(fexId, 1, numHifPort);
			for (int i=ifindexStart; i<=ifindexEnd; i++)
				satIfindexList.add(i);
		}

		// The ifindex seems to be ascending, but not 100% sure.  Need to sort them.
		Collections.sort(satIfindexList);

		int satIfindexes[] = new int [satIfindexList.size()];
		for (int i=0; i < satIfindexes.length; i++)
			satIfindexes[i] = satIfindexList.get(i);

		// read the ethernet port properties for all FEX host port ifindexes
		VarBindList vbl = new VarBindList();
		// Requests are grouped per ifIndex with all OIDs in order. This makes i+10 the address
		// entry of the same port.
		for (int i = 0; i < satIfindexes.length; i++) {
			for (int j = 0; j < _FcGigEthernetIfOids.length; j++) {
				vbl.add(_FcGigEthernetIfOids[j], satIfindexes[i]);
			}
		}

		SnmpPDU rspPdu = null;
		VarBindList rspVbl = null;
		int max;

		if (vbl.size() != 0) {
			rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
			rspVbl = rspPdu.getVariables();
			max = rspVbl.size();

		    for (int i = 0; i < max; i += _FcGigEthernetIfOids.length) {
				int operStatus = rspVbl.intValue(i + 3);

				int ifIndex = rspVbl.getVb(i).getOid().getIndexFromEnd(0);
				FcPortBase port = sw.createPort(ifIndex);
				port.setIfname(rspVbl.stringValue(i));
				port.setIfSpeed(rspVbl.longValue(i + 1) * 1000000L);
				port.setIfType(rspVbl.intValue(i+2));
				port.setIfDescr(rspVbl.stringValue(i + 4));

				// This marks the port as still present. Ports left in the list are removed after
				// the loop.
				oldFexEthPorts.remove(port);

				byte[] b = rspVbl.byteValue(i + 5);
				byte[] nb = new byte[6];
				System.arraycopy(b, 0, nb, 0, (b.length >= 6) ? 6 : b.length);
				MacAddress macAddr = null;
				try {
					macAddr = new MacAddress(nb);
				}
				catch (Exception e) {
					if (_Log.isDebugEnabled()) {
						_Log.warn(sw + " " + "cannot recognized mac address:" + Arrays.toString(nb));
					}
				}
				port.setIfPhysicalAddress(macAddr);

				port.setIfAdminStatus((short) rspVbl.intValue(i + 6));
				port.setIfOperStatus((short) operStatus);
				port.setFcIfAdminSpeed(rspVbl.longValue(i + 7) * 1000000L);
				port.setFcifAdminMode((short) rspVbl.intValue(i + 8));
				port.setIfAlias(rspVbl.stringValue(i + 9));

				SnmpVarBind vb = rspVbl.getVb(i+10);
				int[] oid = _FcGigEthernetIfOids[10];
				int[] index = getIndexForVb(vb, oid);
				int indexPos = 1;
				// The index is read as a type, then a length, then that many address values,
				// starting after index[0]. For example, {x, 1, 4, 10, 0, 0, 1} gives the address
				// bytes 10, 0, 0, 1. Only type 1 is handled, and the length must fit the index
				// array.
				if(index.length > 2)
				{
					if(index[indexPos] == 1) // ipv4
					{
						indexPos++;
						int length = index[indexPos++];
						byte[] ipAddr = new byte[length];
						for(int k = 0; k < length; k++)
						{
							// byteValue keeps the low 8 bits, so 192 is stored as -64 with the
							// same bit pattern.
							ipAddr[k] = new Integer(index[indexPos++]).byteValue();
						}
						port.setIpAddress(SnmpIpAddress.toString(ipAddr));
					}
				}
			}
		}

		// Remove the FEX ethernet ports that were not found in this discovery.
		for (FcPortBase port : oldFexEthPorts) {
			sw.removePort(port.getIfIndex());
		}

		return true;
	}
}
