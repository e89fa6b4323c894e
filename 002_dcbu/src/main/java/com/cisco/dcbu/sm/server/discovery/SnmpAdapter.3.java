package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.zm.DefaultZoneAttributes;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SnmpAdapter {


    static Logger                          _Log                   = LogManager.getLogger("fms.disc");
    static TraceLogger                     _Tracer                = new TraceLogger(_Log, SanManager.Test,
                                                                                    false, false, false);

    /**
     * Read once when the class loads; changing the enableFV property later has no effect. It is
     * false unless the property is exactly "true", ignoring case.
     */
    static final boolean                   _EnableFV              = Boolean.parseBoolean(System.getProperty("enableFV", "false"));



    public static boolean isFVEnabled() {
        return _EnableFV;
    }



    static final int[]       CISCO_CHASSIS_OID;

    // list of key system MIBs fetched during discovery
    static final SnmpOID[]   _GenSysVars;

    /**
     * The last entry must be the WWN object. discoverMdsInfo leaves it out when the WWN is known
     * and detects it by response size.
     */
    static final SnmpOID[]   _MdsSysVars;

    static final int[][]     _ConnUnitOids;

    static final int[][]     _CiscoVdcOids;

    static final int[]       _FeatureOid;

    static final int[]       _ConnUnitRevOid;

    static final int[]       _FeatureSetStatusOid;

    static final SnmpOID     _cfcoeVlanOperStateVar;

    /**
     * Order must match the six reads per row in discoverDefaultZoneAttrs.
     */
    static final int[][]     _DefZoneOids;

    /**
     * The last entry is only requested when the WWN is unknown. Otherwise the connUnit revision
     * for that WWN takes its slot.
     */
    static final SnmpOID[]   _QuailVars;

    static final int[][]     _McDataConnUnitOids;

    public static boolean discoverSysInfo( SwitchImpl sw ) throws SnmpException {

        // (byte) -96 is 0xA0, the SNMP GetRequest PDU. Response positions 1 to 5 below depend on
        // the order of _GenSysVars.
        SnmpPDU reqPdu = new SnmpPDU((byte) -96, new VarBindList(_GenSysVars.length));
        for (int i = 0; i < _GenSysVars.length; i++)
            reqPdu.addNull(_GenSysVars[i]);

        SnmpPDU rspPdu = sw.createPeer().send(reqPdu);
        VarBindList vbl = rspPdu.getVariables();


        SnmpVar var = rspPdu.getVar(0);
        // Type 6 is the ASN.1 OBJECT IDENTIFIER tag. Any other type stops discovery before the
        // cast below.
        if (var.getType() != 6)
            throw new SnmpException(sw + " returned bad sysObjectID");
        int[] sysObjectID = ((SnmpOID)rspPdu.getVar(0)).getValue();

        sw.setSysObjectID(sysObjectID);
        // Cleared first, so a switch whose sysObjectID no longer matches the chassis prefix does
        // not stay marked as MDS.
        sw.setMDS(false);

        // Index 6 is the enterprise number after 1.3.6.1.4.1, e.g. 1.3.6.1.4.1.9.x gives 9.
        // Shorter OIDs leave the vendor unset, and discoverSwitchInfo then returns false.
        if (sysObjectID.length >= 7) {
            int vendorOid = sysObjectID[6];

            if (vendorOid == 9) {
                sw.setVendor("Cisco");
                int type = sysObjectID[sysObjectID.length-1];

                // Only sysObjectIDs under this prefix get an MDS model name and can be flagged as
                // MDS; other Cisco devices keep just the model type.
                if (SnmpOID.startsWith(sysObjectID, CISCO_CHASSIS_OID)) {
                    sw.setModelType(type);
                    sw.setModelName(FRUConstants.getMDSModelName(type));
                    sw.setMDS(type != 514);
                } else {
                    sw.setModelType(type);
                }
            } else if (vendorOid == 289) {
                sw.setVendor("McData");
            } else if (vendorOid == 1588) {
                sw.setVendor("Brocade");
            } else if (vendorOid == 5808) {
                sw.setVendor("InRange");
            } else if (vendorOid == 1663 || vendorOid == 3873) {
                sw.setVendor("QLogic");
            } else {
                _Log.debug(sw.getIpAddress() + " has unknown sysOid=" + Arrays.toString(sysObjectID));
            }
        }

        sw.setSysDescr     (vbl.stringValue (1));
        sw.setSysUpTime    (vbl.longValue   (2));
        sw.setContact      (vbl.stringValue (3));
        sw.setSysName      (vbl.stringValue (4));
        sw.setLocation     (vbl.stringValue (5));

        sw.setManageable(true, null);
        sw.resetDiscFlag(1);

        return true;
    }


    public static boolean discoverSwitchInfo( SwitchImpl sw ) throws SnmpException
    {
        if (sw.isMDS())
            return discoverMdsInfo(sw);

        if (sw.isQuail())
            return discoverQuailInfo(sw);

        SnmpOID verOid = null;

        String vendor = sw.getVendor();
        if (vendor == null)
            return false;

        // These vendors key the version object by WWN. The 8 WWN bytes fill positions 10 to 17,
        // and the other index zeros and the trailing 2 stay fixed.
        if (vendor.equals("Brocade") || vendor.equals("InRange")) {

            int[] oid = { 1, 3, 6, 1, 3, 94, 1, 7, 1, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2 };

            if (sw.getWwn() == null)
                return false;

            byte[] wwn = sw.getWwn().getValue();
            // The mask gives unsigned components, e.g. byte 0x80 (-128) becomes 128. This assumes
            // the WWN has at least 8 bytes.
            for (int i = 0; i < 8; i++)
                oid[i+10] = wwn[i] & 0xFF;
            verOid = new SnmpOID(oid);
        }
        else if (vendor.equals("QLogic") && sw.getWwn() != null) {

            // Index is 8 WWN bytes, 8 zeros and a trailing 1, 17 components in all.
            // discoverQuailInfo builds the same index.
            int[] indices = new int[17];
            GenUtil.arraycopy(sw.getWwn().getValue(), 0, indices, 0, 8);
            indices[16] = 1;
            verOid = new SnmpOID(_ConnUnitRevOid, indices);
        }
        else if (vendor.equals("Cisco")) {
            verOid = new SnmpOID(MibNode.get("entPhysicalSoftwareRev").getOid(), 2);
        } else {
            return false;
        }

        SnmpPDU reqPdu = new SnmpPDU((byte) -96, new VarBindList(1));
        reqPdu.addNull(verOid);

        SnmpPDU rspPdu = sw.createPeer().send(reqPdu);
        sw.setVersion( rspPdu.getVariables().stringValue(0) );

        sw.resetDiscFlag(2);
        return true;
    }


        /**
				 * Sets the local host address and, when no local VPN address is known yet,
				 * the local VPN address.
				 */
	public static boolean discoverVpnInfo( SwitchImpl sw)
	{
		if (sw == null)
			return false;

    if (SnmpSession.getInstance().getLocalVPNAddress() == null) {
        String localSvrIp = NetUtil.getLocalServerHostAddress();
        SnmpSession.getInstance().setLocalHost(localSvrIp);
        if (localSvrIp != null && !NetUtil.isLocalHost(localSvrIp)) {
            SanManager.getSnmpSession().setLocalVPNAddress(localSvrIp);
        }
		}

		sw.resetDiscFlag(65536);

		return true;
	}


    /**
     * The timeout is doubled because this request carries the whole _MdsSysVars set.
     */
    public static boolean discoverMdsInfo( SwitchImpl sw ) throws SnmpException {

        SnmpPDU reqPdu = new SnmpPDU((byte) -96, new VarBindList(_MdsSysVars.length));
        int max = (sw.getWwn() == null) ? _MdsSysVars.length : _MdsSysVars.length-1;
        for (int i = 0; i < max; i++)
            reqPdu.addNull(_MdsSysVars[i]);

        reqPdu.setTimeout(sw.createPeer().getTimeout()*2);

        SnmpPDU rspPdu = sw.createPeer().send(reqPdu);
        VarBindList vbl = rspPdu.getVariables();

        // Boot time is only set when the value has the expected type 66. Value 0 is in seconds, so
        // 3600 gives now minus 3,600,000 ms.
        if (vbl.get(0).getVar().getType() == 66)
            sw.setSwitchLastBootTime(System.currentTimeMillis() - vbl.longValue(0)*1000L);

        sw.setFcnsTableLastChange(vbl.longValue(1));
        sw.setNumVsanConfigured  (vbl.intValue (2) - 1);
        sw.setVsanLastChange     (vbl.longValue(3));
        sw.setIsLicenseViolation (vbl.intValue (4) == 1);
        sw.setTelnetEnabled      (vbl.intValue (5) == 1);
        sw.setDeviceAliasMode    (vbl.intValue (6));
        sw.setIvrShowCfg         (vbl.intValue (7));
        sw.setDeviceAliasShowCfg (vbl.intValue (8));
        sw.setSSHEnabled         (vbl.intValue (9) == 1);
        sw.setCfsFeatureOpStatus (vbl.intValue (10));
        sw.setSysCpuUsage        (vbl.intValue (11));
        sw.setSysMemoryUsage     (vbl.intValue (12));
        sw.setDelayLinkEnabled   (vbl.intValue (13) == 1);
        // Value 14 is in hundredths of a second, e.g. 360000 ticks * 10 = 3,600,000 ms, one hour
        // before now.
        sw.setSysLastBootTime    (System.currentTimeMillis() - vbl.longValue(14)*10L);

        sw.setManageable(true, null);

        // A full-length response only happens when the WWN object was requested, i.e. the WWN was
        // unknown.
        if (vbl.size() == _MdsSysVars.length) {
            SnmpVar var = vbl.getVb(_MdsSysVars.length-1).getVar();
            if (var.getType() == 4)
                sw.setWwn(new Wwn(((SnmpString)var).getValue()));
        }

        // N7K switches carry virtual device context information
        if(sw.isN7K()) {
          discoverVdcInfo(sw);
        }

        // Runs on every MDS discovery. An exception here propagates, and disc flag 2 is then not
        // reset.
        discoverDefaultZoneAttrs(sw);

        sw.resetDiscFlag(2);

        return true;
    }

    public static boolean discoverDefaultZoneAttrs( SwitchImpl sw ) throws SnmpException {

    	VarBindList vbl = new VarBindList(_DefZoneOids.length);

    	for (int i = 0; i < _DefZoneOids.length; i++) {
    		vbl.add(_DefZoneOids[i]);
    	}

	    SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);

	    VarBindList rspVbl = rspPdu.getVariables();
	    if (_Log.isTraceEnabled()) {
	        _Log.trace(sw + " discoverDefaultZoneAttrs response=" + rspVbl);
	    }

        Map<Short, DefaultZoneAttributes> zoneAttrs = new HashMap<Short, DefaultZoneAttributes>(5);

        // this response is MIB table. the response does not hold VSAN ID. It is a flat
        // list of individual objects in MIB table. So we need parse the MIB table content
        // and sort out VSAN IDs from OID
        for (int k=0; k<rspVbl.size(); ) {
          SnmpVarBind vb = rspVbl.getVb(k);
          if( vb == null || vb.getVar() == null ) {
            k++;
            continue;
          }

          int[] oid = vb.getOid().getValue();
          // The VSAN ID is the row's last index, narrowed to short.
          short vsanId = (short) oid[oid.length - 1];

          DefaultZoneAttributes defZone = new DefaultZoneAttributes();
          defZone._defaultZonePolicy = rspVbl.intValue(k++);
          defZone._readOnly = rspVbl.intValue(k++) == 1;
          defZone._qos = rspVbl.intValue(k++) == 1;
          defZone._qosPriority = rspVbl.intValue(k++);
          defZone._broadcast = rspVbl.intValue(k++) == 1;
          defZone._zonePropagation = rspVbl.intValue(k++);

          zoneAttrs.put(vsanId, defZone);
        }

    	sw.setVsanZoneAttrs(zoneAttrs);

    	return true;

    }


  public static boolean discoverVdcInfo( SwitchImpl sw ) throws SnmpException {

    // Versions without VDC support are marked non-VDC with id -1 and no MAC, without any SNMP
    // request.
    if (!sw.getBase().isVdcCapableVersion()) {
      if (_Log.isDebugEnabled()) {
        _Log.debug(sw + " skip vdc info discovery and set as non-vdc");
      }
      sw.setVdc(false);
      sw.setVdcId(-1);
      sw.setVdcFCoECapability((short)-1);
      sw.setVdcMacAddress(null);
      return false;
    }

    VarBindList vbl = new VarBindList(_CiscoVdcOids.length);

    for (int i = 0; i < _CiscoVdcOids.length; i++) {
      vbl.add(_CiscoVdcOids[i]);
    }

    SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);

    VarBindList rspVbl = rspPdu.getVariables();
    if (_Log.isTraceEnabled()) {
      _Log.trace(sw + " discoverVdcInfo response=" + rspVbl);
    }

    try {
      // give up when the response does not hold the VDC table
      if (rspVbl.size() < _CiscoVdcOids.length || rspVbl.getVb(0) == null || rspVbl.getVb(0).getVar() == null
              || rspVbl.getVb(0).getVar().isNullType()) {
        if (_Tracer.isDebuggable()) {
          _Tracer.log(Level.DEBUG, sw.getIpAddress() + " cannot get vdcInfo from snmp query");
        }
        return false;
      }

      // the VDC ID is embedded in the SNMP OID as its last index
      int[] oid = rspVbl.getVb(0).getOid().getValue();

      int vdcId = oid[oid.length - 1];

      int k = 0;

      // The first two columns are read only to advance k to the FCoE column.
      rspVbl.stringValue(k++);
      rspVbl.intValue(k++);
      short fcoeCapable = (short) rspVbl.intValue(k++);

      String vdcMacStr = rspVbl.stringValue(k++);
      MacAddress vdcMac = new MacAddress(vdcMacStr);

      String parentMacStr = rspVbl.stringValue(k++);
      // Parsed but not stored. A malformed parent MAC throws here and goes to the catch, so none
      // of the VDC values above are applied.
      new MacAddress(parentMacStr);

      sw.getBase().setVdc(true);
      sw.setVdcId(vdcId);
      sw.setVdcFCoECapability(fcoeCapable);
      sw.setVdcMacAddress(vdcMac);

      return true;
    }
    catch ( Exception e ) {
      if (_Log.isDebugEnabled()) {
        _Log.debug(sw + " discoverVdcInfo: did not return valid data, cannot discover vdc", e);
      }
      else {
        _Log.warn(sw + " discoverVdcInfo: did not return valid data, cannot discover vdc");
      }

      sw.setVdc(false);
      sw.setVdcId(-1);
      sw.setVdcFCoECapability((short)-1);

      return false;
    }
  }

	public static boolean discoverQuailInfo(SwitchImpl sw) throws SnmpException {

		SnmpPDU reqPdu = new SnmpPDU((byte) -96, new VarBindList(_QuailVars.length));
		for (int i = 0; i < _QuailVars.length-1; i++)
			reqPdu.addNull(_QuailVars[i]);

    if (sw.getWwn() == null) {
        reqPdu.addNull(_QuailVars[_QuailVars.length-1]);
    }
    else {
        int[] indices = new int[17];
        byte[] b = sw.getWwn().getValue();
        GenUtil.arraycopy(b, 0, indices, 0, 8);
        indices[16]=1;
        reqPdu.addNull(new SnmpOID(_ConnUnitRevOid, indices));
    }

		SnmpPDU rspPdu = sw.createPeer().send(reqPdu);
		VarBindList vbl = rspPdu.getVariables();

		sw.setNumConnUnits         (vbl.intValue (0));
		sw.setStatusChangeTime     (vbl.longValue(1));
		sw.setConfigChangeTime     (vbl.longValue(2));
		sw.setConnUnitTableChangeTime(vbl.longValue(3));
		sw.setNumSnsEntries        (vbl.intValue (4));
		sw.setNumFeModules         (vbl.intValue (5));

		// the last entry holds either the revision or the WWN
		if (vbl.getVb(6).getOid().startsWith(_ConnUnitRevOid))
			sw.setVersion(vbl.stringValue (6));
		else
			sw.setWwn(new Wwn(vbl.byteValue(6)));

		sw.setManageable(true, null);
		sw.resetDiscFlag(2);

		return true;
	}


	public static boolean discoverMdsFeatures( SwitchImpl sw ) throws SnmpException {

		VarBindList vbl = new VarBindList(AbstractSwitchBase.NUM_FEATURES);
		// Feature instance i maps to flags[i - 1]. Missing or null values read as false, and only
		// the value 2 sets a flag.
		for (int i = 1; i <= AbstractSwitchBase.NUM_FEATURES; i++)
			vbl.add(_FeatureOid, i);

		SnmpPDU pdu = new SnmpPDU((byte) -96, vbl);

		pdu = sw.createPeer().send(pdu);

		vbl = pdu.getVariables();

		boolean[] flags = new boolean[AbstractSwitchBase.NUM_FEATURES];
		for (SnmpVarBind vb : vbl) {
			int featureIndex = vb.getOid().getIndexFromEnd(0) - 1;
			SnmpVar var = vb.getVar();
			if (var == null || var.isNullType()) {
				flags[featureIndex] = false;
			}
			else {
				flags[featureIndex] = ((SnmpInt)var).getValue() == 2;
			}
		}

    if (!sw.isN5K() && sw.getBase().isFCoECapableVersion()) {
      // discover FCOE feature set; skipped on N5K
      int fcoeFeatureSetOpStatus = discoverFCoEFeatureSet(sw);

      // -1 means no usable answer. It is stored as uninstalled, so the FCoE flag stays false.
      if (fcoeFeatureSetOpStatus == -1) {
        // if the switch does not support this mib, assume it's uninstalled
        fcoeFeatureSetOpStatus = AbstractSwitchBase.FeatureStatus.uninstalled.value();
      }

      sw.setFCoEFeatureSetStatus(fcoeFeatureSetOpStatus);
      if (fcoeFeatureSetOpStatus == AbstractSwitchBase.FeatureStatus.enabled.value()) {
        flags[AbstractSwitchBase.Feature.FCOE.flag()] = true;
      }
    }

    sw.setFeatureFlags(flags);

    if (_Log.isTraceEnabled()) {
      _Log.trace(sw + " switchFeatures=" + sw.getBase().getFeatureString());
    }

		sw.resetDiscFlag(8);
    // Checked after the flags are stored. The FCoE disc flag and VLAN discovery only follow when
    // FCoE is enabled.
    if (sw.getBase().isFCoEEnabled()) {
      sw.setDiscFlag(32768);

      discoverFCoEVlans(sw);
    }

		return true;
	}

	public static int discoverFCoEFeatureSet( SwitchImpl sw ) throws SnmpException {
		VarBindList vbl = new VarBindList(1);
		vbl.add(_FeatureSetStatusOid, AbstractSwitchBase.FeatureSet.FCOE.mibIndex());
		SnmpPDU pdu = new SnmpPDU((byte) -96, vbl);
		try {
		  pdu = sw.getPeer().send(pdu);
		}
		catch (Exception ex) {
		  if (_Tracer.isDebuggable()) {
		    _Tracer.log(Level.DEBUG, sw.getIpAddress() + " failed to discoverFCoEFeatureSet: featureSet mib not supported", ex);
		  }
		  return -1;
		}

		vbl = pdu.getVariables();

		if( vbl.size() < 1
        || vbl.get(0).getVar() == null
        || vbl.get(0).getVar().isNullType()) {
      if (_Tracer.isDebuggable()) {
        _Tracer.log(Level.DEBUG, sw.getIpAddress() + " failed to discoverFCoEFeatureSet: featureSet mib not supported:" + vbl);
      }
      return -1;
		}

		// An agent may answer with another instance. Anything but the FCoE index counts as
		// unsupported.
		int index = vbl.getVb(0).getOid().getIndexFromEnd(0);
		if (index != AbstractSwitchBase.FeatureSet.FCOE.mibIndex()) {
		  return -1;
		}

		return ((SnmpInt)vbl.get(0).getVar()).getValue();
	}


	public static void discoverFCoEVlans(SwitchImpl sw) throws SnmpException {

	  if (!sw.getBase().isFCoEEnabled())
	    return;

	  // cfcoeVLanOperState
	  SnmpPDU pdu = new SnmpPDU((byte) -91, new VarBindList(1));
	  pdu.addNull(_cfcoeVlanOperStateVar);
	  pdu.setMaxRptr(12);

	  SnmpPDU rspPdu = sw.createPeer().send(pdu);

	  VarBindList rspVbl = rspPdu.getVariables();

	  Map<Short, Short> vlanByVsanMap = new HashMap<Short, Short>(rspVbl.size());

	  for (int i = 0; i < rspVbl.size(); i++) {
	    SnmpVarBind vb = rspVbl.getVb(i);
      SnmpOID oid = vb.getOid();
      // GetBulk continues past the column, so the first OID outside it ends the table.
      if (!oid.startsWith(_cfcoeVlanOperStateVar)) {
          break;
      }
      // The last index is the VSAN and the one before it the VLAN. One VLAN is kept per VSAN, and
      // a later row overwrites it.
      short vsanId = (short) oid.getIndexFromEnd(0);
      short vlanId = (short) oid.getIndexFromEnd(1);
      boolean isUp = vb.intValue() == 1;
      vlanByVsanMap.put(vsanId, vlanId);
	  }

	  sw.setVlanByVsanMap(vlanByVsanMap);
	}


	public static boolean discoverConnUnitInfo( SwitchImpl sw ) throws SnmpException
  {
    // With a known WWN, the index is the 8 WWN bytes and 8 zeros. The array starts zeroed, so the
    // zeros need no assignment.
    int[] indices = new int[16];
    Wwn wwn = sw.getWwn();
    if (wwn != null) {
      byte[] b = wwn.getValue();
      for (int i = 0; i < 8; i++)
        indices[i] = b[i] & 0xFF;
    }

    int[][] oids;
    if (sw.getVendor().equals("McData"))
      oids = _McDataConnUnitOids;
    else
      oids = new int[][] { _ConnUnitOids[0], _ConnUnitOids[1], _ConnUnitOids[2] };

    VarBindList vbl = new VarBindList(_ConnUnitOids.length);
    SnmpPDU reqPdu = new SnmpPDU(vbl);
    if (wwn != null) {
      reqPdu.setCommand((byte) -96);
      for (int i = 0; i < oids.length; i++)
        vbl.add(oids[i], indices);
    }
    else {
      // Without a WWN, GetNext (0xA1) on the column bases returns the first row of each column.
      reqPdu.setCommand((byte) -95);
      for (int i = 0; i < oids.length; i++)
        vbl.add(oids[i]);
    }

    SnmpPDU rspPdu = sw.createPeer().send(reqPdu);
    vbl = rspPdu.getVariables();

    // Each result is used only if it is still in the requested column. GetNext past the table end
    // lands in another object.
    if (vbl.getVb(0).getOid().startsWith(reqPdu.getOid(0))) {
      sw.setConnUnitStatus(vbl.intValue(0));
      if(wwn == null) { // take the WWN from the returned instance index
        byte[] b = new byte[8];
        int[] oid = vbl.getVb(0).getOid().getValue();
        // The WWN is the first 8 of the last 16 index components of the returned instance.
        GenUtil.arraycopy(oid, oid.length-16, b, 0, 8);
        sw.setWwn(new Wwn(b));
      }
    }

    if (vbl.getVb(1).getOid().startsWith(reqPdu.getOid(1)))
      sw.setNumFcPorts(vbl.intValue(1));

    if (vbl.getVb(2).getOid().startsWith(reqPdu.getOid(2)))
       sw.setSerialNumber(vbl.stringValue(2));

    sw.resetDiscFlag(4);

    return true;
  }
}
