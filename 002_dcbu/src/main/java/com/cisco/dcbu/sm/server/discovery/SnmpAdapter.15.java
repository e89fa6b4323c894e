package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.type.CfsRegionPK;
import com.cisco.dcbu.sm.server.em.EventManagerService;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.CfsRegionImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SnmpAdapter
{
    static Logger _Log = LogManager.getLogger("fms.disc");

    static final int[][] _LicenseOids;
    static final int[][] _LicReqOids;

    static final SnmpOID _TrapTargetVar;
    static final SnmpOID _SyslogTargetType;
    static final SnmpOID _SyslogTargetVar;
    static final SnmpOID _DaChecksumVar;
    static final SnmpOID _DeviceAliasCfgVars[];

    static final SnmpOID _ConnUnitAliasVars[];

    public static boolean discoverLicenses(SwitchImpl sw) throws SnmpException
    {
      VarBindList vbl = new VarBindList(_LicenseOids.length);
      for (int i = 0; i < _LicenseOids.length; i++) {
        vbl.add(_LicenseOids[i]);
      }

      SnmpPDU reqPdu = new SnmpPDU((byte) -91, vbl); // GetBulk request
      reqPdu.setVariables(vbl);
      // Max repetitions is the switch's licensed feature count, which bounds the number of rows
      // returned.
      SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl, sw.getNumLicensedFeatures());
      vbl = rspPdu.getVariables();

      // The license name is encoded in the row index; it starts one sub-identifier past the column
      // prefix.
      int offset = _LicenseOids[0].length + 1;
      InventoryManager im = InventoryManager.getInstance();
      Collection preLicNames = im.findLicenseNames(sw.getSwitchPK());
      // Each GetBulk repetition yields one varbind per column, so row i spans i..i+6, which needs
      // at least 7 columns. The scan stops once the first column's OID leaves its subtree.
      for (int i = 0; i < vbl.size(); i += _LicenseOids.length) {
        int[] oid = vbl.getVb(i).getOid().getValue();
        if (!SnmpOID.startsWith(oid, _LicenseOids[0]))
             break;
        String name = SnmpString.toString(oid, offset, oid.length);
        byte[] licFlag = vbl.byteValue(i);
        int curUsage = vbl.intValue(i + 1);
        int maxUsage = vbl.intValue(i + 2);
        int misUsage = vbl.intValue(i + 3);
        byte[] expDate = vbl.byteValue(i + 4);
        int gracePeriod = vbl.intValue(i + 5);
        vbl.intValue(i + 6);
        im.createLicense(sw.getSwitchPK(), name, licFlag[0], curUsage, maxUsage, misUsage,
            expDate, gracePeriod);

        preLicNames.remove(name);
      }

      // Names still left were not reported by the switch in this pass, so their stored licenses
      // are deleted.
      for (Iterator it = preLicNames.iterator(); it.hasNext();) {
        im.deleteLicense(sw.getSwitchPK(), (String) it.next());
      }
      return true;
    }

    /** query FM Server Permanent License.
     */
    public static boolean discoverFMPermLicensed(SwitchImpl sw) throws SnmpException
    {
      LicenseInfo lic = queryLicense(sw.createPeer(), sw, "FM_SERVER_PKG");
      sw.setFmServerPkgLicenseInfo(lic);
      return true;
    }

    /** query the condition of a license.
     *
     * @param sw the target switch.
     * @param license name of the license.
     * @return a LicenseInfo object if success; null if failure.
     */
    public static LicenseInfo queryLicense(SnmpPeer peer, SwitchImpl sw, String license)
    {
      SnmpPDU pdu = new SnmpPDU((byte) -96, new VarBindList(5)); // Get request
      // Response positions 0-4 map to columns 0, 1, 4, 5 and 6 of the row indexed by the license
      // name.
      pdu.addNull(new SnmpOID(_LicenseOids[0], license));
      pdu.addNull(new SnmpOID(_LicenseOids[1], license));
      pdu.addNull(new SnmpOID(_LicenseOids[4], license));
      pdu.addNull(new SnmpOID(_LicenseOids[5], license));
      pdu.addNull(new SnmpOID(_LicenseOids[6], license));

      try {
        VarBindList vbl = peer.send(pdu).getVariables();
        byte[] licFlag = vbl.byteValue(0);
        // An empty flag means the switch has no row for this license.
        if (licFlag.length == 0)
          return null;
        int usage = vbl.intValue(1);
        byte[] expDate = vbl.byteValue(2);
        int gracePeriod = 0;
        // Type 5 is the SNMP NULL tag. When the column at index 3 carries no value, the grace
        // period is read from the last column instead.
        if (vbl.getVb(3).getVar().getType() != 5) // not a NULL value
          gracePeriod = vbl.intValue(3);
        else
          gracePeriod = vbl.intValue(4);

        // Max and missing usage are not queried here, so they are set to 0.
        return new LicenseInfo(sw.getSwitchPK(), license, licFlag[0], usage, 0, 0, expDate, gracePeriod);
      }
      catch (SnmpException ex) {
        // Any SNMP failure is reported as null rather than thrown.
        return null;
      }
    }

    public static LicenseInfo checkoutLicense(SwitchImpl sw) throws SnmpException
    {
      return checkoutLicense(sw, null, "FM_SERVER_PKG");
    }

    /** checkout a license.
     *
     * @param sw the target sw
     * @param peer a peer created with the same IP address as the sw.
     *             If it is null, this method creates a peer locally and uses it.
     * @return LicenseInfo object of the license if successful; otherwise null.
     */
    public static LicenseInfo checkoutLicense(SwitchImpl sw, SnmpPeer peer, String license) throws SnmpException
    {
      if (sw == null)
          throw new IllegalArgumentException("switch cannot be null");

      if (peer == null)
          peer = sw.createPeer();

      SnmpPDU pdu = new SnmpPDU((byte) -96, new VarBindList(2)); // Get request
      pdu.addNull(new SnmpOID(_LicReqOids[0], 0));     // Get SPIN LOCK
      pdu.addNull(new SnmpOID(new int[] { 1, 3, 6, 1, 2, 1, 1, 1, 0 } )); // sysDescription
      SnmpPDU resp = peer.send(pdu);

      SnmpVar nSpinLock = resp.getVar(0);
      // Type 2 is INTEGER. Any other type means the lock could not be read, so nothing is written.
      if (nSpinLock.getType() != 2) // INTEGER
               throw new SnmpException("getting SpinLock failed");

      String sysDescription = resp.getVar(1).toString();

      // skip switches whose software version is older than 1.3
      int beginIdx = sysDescription.indexOf("Interim version");
      // Takes the text after "Interim version " or "Version " up to the next comma, e.g. "...,
      // Version 3.2(1a), ..." yields "3.2(1a)". With no comma after it, substring throws
      // StringIndexOutOfBoundsException.
      if( beginIdx != -1)
          beginIdx = beginIdx + 16; //"Interim version".length() + one space
      else
          beginIdx = sysDescription.indexOf("Version") + 8; //"Version".length() + one space

      int endIdx = sysDescription.indexOf(',',beginIdx);
      // A description without "Version" gives indexOf -1 plus 8, so parsing starts at offset 7.
      sysDescription = sysDescription.substring(beginIdx, endIdx);
      // String comparison, not numeric: "1.2(3)" sorts before "1.3" and is skipped, while "3.2(1)"
      // and "1.3(1)" pass.
      if (sysDescription.compareTo("1.3") < 0)
          return null;

      // Set to spin
      pdu.reset();
      // v1/v2c Sets need the write community; a v3 peer carries its own credentials.
      if( !peer.isV3())
          pdu.setCommunity(peer.getWriteCommunity());

      pdu.setVariables(new VarBindList(3));
      // Writes back the spin-lock value just read, in the usual spin-lock convention, so the agent
      // accepts the Set only if nothing changed the lock since the Get at 160.
      pdu.addVar(new SnmpOID(_LicReqOids[0], 0), nSpinLock);
      pdu.addVar(new SnmpOID(_LicReqOids[1], 0), new SnmpString(license));
      pdu.addVar(new SnmpOID(_LicReqOids[2], 0), new SnmpInt(2));
      pdu.setCommand((byte) -93); // Set request
      pdu.setIgnoreSetCount(true);
      peer.set(pdu);

      // Re-reads the license so the caller sees its state after the checkout Set.
      return queryLicense(peer, sw, license);
    }

    public static boolean discoverEventRegistration(SwitchImpl sw) throws SnmpException
    {
        if (sw.isMDS() && sw.isDiscFlagSet(256)) {
            EventManagerService emService = (EventManagerService)ServiceConfig.findService("Event Manager Service");
            if (emService == null) {
                _Log.warn("There is no Event Manager Service found at FM server");
                return false;
            }

            InetAddress emTrapIPAddr = emService.getTrapRegAddress();
            if ( emTrapIPAddr == null ) {
                _Log.warn("There is no trap registration address found at FM server");
                return false;
            }
            int emTrapPort = emService.getTrapPort();
            if(_Log.isDebugEnabled())
                _Log.debug("discoverEMReg: trace receiver address: " + emTrapIPAddr + ":"  + emTrapPort);
            Set<InetAddress> reachableHostIpSet = null;

            //check trap
            boolean registered  = false;
            SnmpPDU reqPdu = new SnmpPDU((byte) -91, new VarBindList(1)); // GetBulk request
            reqPdu.addNull(_TrapTargetVar);
            // Only the first 10 trap target rows are examined.
            reqPdu.setMaxRptr(10);
            SnmpPDU rspPdu = sw.createPeer().send(reqPdu);
            VarBindList vbl = rspPdu.getVariables();
            for (int i = 0; i < vbl.size(); i++) {
                SnmpVarBind vb = vbl.getVb(i);
                if (!vb.getOid().startsWith(_TrapTargetVar))
                    break;
                byte[] value = ((SnmpString)vb.getVar()).getValue();
                if (value == null || value.length != 6) {
                    break;
                }
                // A trap target value is 4 IPv4 address bytes followed by a 2-byte big-endian
                // port, e.g. bytes 0x00 0xA2 give port 162. A value of any other length stops the
                // scan.
                int trapPort = ((value[4] & 0xFF ) << 8 ) + (value[5] & 0xFF);
                if (trapPort == emTrapPort) {
                    // first four bytes hold the trap target IP address
                    byte[] ipbytes = new byte[4];
                    System.arraycopy(value, 0, ipbytes, 0, 4);
                    if (sw.isHostReachable(ipbytes)){
                        if (_Log.isDebugEnabled())
                            _Log.debug("discoverEMReg: found reachable host ip trap entry on switch" +
                            value[0]+"."+value[1]+"."+value[2]+"."+value[3] + " on switch:" + sw);
                        registered = true;
                        break;
                    }
                }
            }
            if (_Log.isDebugEnabled())
              _Log.debug("discoverEMReg: sw trap registered:" + registered + "@" + sw.getIpAddress());
            sw.setTrapRegistered(registered);

            //check syslog
            registered = false;
            reqPdu = new SnmpPDU((byte) -91, new VarBindList(2)); // GetBulk request
            reqPdu.addVar(_SyslogTargetType);
            reqPdu.addVar(_SyslogTargetVar);
            // Only the first 3 syslog targets are examined.
            reqPdu.setMaxRptr(3);
            rspPdu = sw.createPeer().send(reqPdu);
            vbl = rspPdu.getVariables();
            // each entry is an address type followed by the address
            for (int i = 0; i < vbl.size(); i += 2) {
                SnmpVarBind vb = vbl.getVb(i);
                if (!vb.getOid().startsWith(_SyslogTargetType))
                    break;
                int addrType = vb.intValue();

                vb = vbl.getVb(i+1);
                if (!vb.getOid().startsWith(_SyslogTargetVar))
                    break;
                SnmpString addrStr = (SnmpString)vb.getVar();
                byte[] value = null;
                // For address type 16 the value is text resolved through InetAddress. Any other
                // type is taken as raw address bytes.
                if(addrType==16){
                    try{
                        value = InetAddress.getByName(addrStr.toString()).getAddress();
                    } catch ( Exception e){
                        _Log.warn("Cannot get syslog address from " + addrStr);
                        value = null;
                    }
                } else{
                    value = addrStr.getValue();
                }
                // Only 4-byte addresses are compared. Other entries are skipped and the scan
                // continues, unlike the trap scan, which stops.
                if (value == null || value.length != 4)
                    {
                      continue;
                    }
                else if ( sw.isHostReachable(value) ) {
                    if (_Log.isDebugEnabled())
                        _Log.debug("discoverEMReg: found reachable host ip syslog entry on switch" +
                        value[0]+"."+value[1]+"."+value[2]+"."+value[3] + " on switch:" + sw);
                    registered = true;
                    break;
                }

            }
            if (_Log.isDebugEnabled())
              _Log.debug("discoverEMReg: sw syslog registered:" + registered + "@" + sw.getIpAddress());
            sw.setSyslogRegistered(registered);
            // The flag is cleared only after both trap and syslog checks complete. An
            // SnmpException from either send leaves it set.
            sw.resetDiscFlag(256);
            return true;
        }
        // False also covers non-MDS switches and switches without flag 256.
        return false;
    }

    public static boolean discoverGlobalAliases(FabricImpl fabric, DiscoveryType discType) throws SnmpException
    {
        int[] cfsRegions = fabric.getCfsRegions("device-alias");
        // (byte)0xFF widens to the int -1, the id used here for the default region. Regions go one
        // by one unless the list is null, empty or only {-1}.
        if ( cfsRegions != null && (cfsRegions.length > 1
                 || (cfsRegions.length == 1 && cfsRegions[0] != ((byte)0xFF)))) {//not only global, or only non-global
            return discoverRegionAliases(fabric, discType, cfsRegions);
        }
        else {
            return discoverFabricAliases(fabric, discType);
        }

    }
    public static boolean discoverRegionAliases(FabricImpl fabric, DiscoveryType discType, int[] cfsRegionIds) throws SnmpException {
        // Per-region results are ignored; this always returns true.
        for (int i=0; i<cfsRegionIds.length; i++) {
            discoverRegionAliases(fabric, discType, cfsRegionIds[i]);
        }
        return true;
    }
    public static boolean discoverRegionAliases(FabricImpl fabric, DiscoveryType discType, int cfsRegionId) throws SnmpException
    {
        SwitchImpl seed = fabric.getRegionAliasSeed(cfsRegionId);
        // A seed that is missing, unmanageable, in NPV mode, without CFS, or not reporting
        // show-cfg 1 is replaced. The new choice, possibly null, is recorded on the region.
        if (seed == null || !seed.isManageable() || seed.isNpvEnabled()
                || !seed.isCfsFeatureEnabled() || seed.getDeviceAliasShowCfg() != 1) {
            SwitchImpl prevSeed = seed;
            seed = fabric.selectRegionAliasSeed(cfsRegionId);
            CfsRegionImpl cfsRegion = fabric.findCfsRegion(new CfsRegionPK(fabric.getPK(), cfsRegionId));
            if (cfsRegion != null)
                cfsRegion.setAliasSeed(seed);
            if(_Log.isDebugEnabled())
                _Log.debug(fabric + " reselect device alias seed to replace " + prevSeed + " with " + seed);
        }
        // getDeviceAliasShowCfg() is checked again at 334, so aliases are read only if the call at
        // 332 leaves it at 1.
        if(seed!=null && !seed.isNpvEnabled() && seed.getDeviceAliasShowCfg()!=1){
            setAliasRunningConfig(seed);
        }
        if (seed != null && !seed.isNpvEnabled() && seed.getDeviceAliasShowCfg() == 1) {
            if (seed.isMDS())
                return discoverDeviceAliases(seed, discType, cfsRegionId);
            else if (seed.isQuail())
                return discoverConnUnitZoneAliases(seed, null);
        }

        _Log.warn(fabric + " cannot find valid device alias seed, the current one is " + seed);
        return false;
    }

    // device aliases of the fabric-wide (default region) database
    public static boolean discoverFabricAliases(FabricImpl fabric, DiscoveryType discType) throws SnmpException
    {
        SwitchImpl seed = fabric.getAliasSeed();
        // check if we need to select new seed
        if (seed == null || !seed.isManageable() || seed.isNpvEnabled() || !seed.isCfsFeatureEnabled() || seed.getDeviceAliasShowCfg() != 1) {
            SwitchImpl prevSeed = seed;
            seed = fabric.selectAliasSeed();
            if(_Log.isDebugEnabled())
                _Log.debug(fabric + " reselect device alias seed to replace " + prevSeed + " with " + seed);

        }

        if(seed!=null && !seed.isNpvEnabled() && seed.getDeviceAliasShowCfg()!=1){
            setAliasRunningConfig(seed);
        }
        if (seed != null && !seed.isNpvEnabled() && seed.getDeviceAliasShowCfg() == 1) {
            if (seed.isMDS())
                return discoverDeviceAliases(seed, discType, ((byte)0xFF)); // default CFS region
            else if (seed.isQuail())
                return discoverConnUnitZoneAliases(seed, null);
        }

        _Log.warn(fabric + " cannot find valid device alias seed, the current one is " + seed);
         return false;
    }

    public static boolean discoverDeviceAliases(SwitchImpl sw, DiscoveryType discType, int regionId) throws SnmpException
     {
         if(_Log.isDebugEnabled())
            _Log.debug(sw.getIpAddress() + " -- query device alias checksum");

         FabricImpl fabric = sw.getFabric();
         SnmpPDU reqPdu = new SnmpPDU((byte) -96, new VarBindList(1)); // Get request
         reqPdu.addVar(_DaChecksumVar);
         SnmpPDU rspPdu = sw.createPeer().send(reqPdu);
         VarBindList vbl = rspPdu.getVariables();
         byte[] chksum = vbl.byteValue(0);

         byte[] currChksum = fabric.getDeviceAliasChecksum(regionId);
         // The unchanged-checksum shortcut applies only to incremental passes. Initial and
         // demand-driven fabric discoveries always re-read the alias table. False means nothing
         // was updated.
         if (discType != DiscoveryType.FABRIC_INITIAL && discType != DiscoveryType.FABRIC_ONDEMAND && discType  != DiscoveryType.FABRIC_AUTODEMAND
             && Arrays.equals(chksum, currChksum)) {
             if(_Log.isDebugEnabled())
                _Log.debug(sw.getIpAddress() + " -- device-alias checksum not changed, query skipped");
             return false;
         }

         if(_Log.isDebugEnabled())
            _Log.debug(sw.getIpAddress() + " -- discover device alias");

         vbl = new VarBindList(_DeviceAliasCfgVars.length);
         for (int i = 0; i < _DeviceAliasCfgVars.length; i++)
             vbl.add(new SnmpVarBind(_DeviceAliasCfgVars[i]));

         rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
         vbl = rspPdu.getVariables();

         List<String> preDeviceAliases = fabric.getDeviceAliasNames(regionId);
         int offset = _DeviceAliasCfgVars[0].getValue().length + 1;
         // Varbinds come in pairs: a status column, then the port WWN. Only rows whose status is 1
         // are taken.
         for (int i = 0; i < vbl.size(); i += 2) {
             if (vbl.intValue(i) != 1)
                    continue;
             Wwn pwwn = new Wwn(vbl.byteValue(i + 1));
             int[] oid = vbl.getVb(i).getOid().getValue();
             String alias = SnmpString.toString(oid, offset, oid.length);
             FcPortAlias da = fabric.createDeviceAlias(pwwn, alias, regionId);
             if(_Log.isTraceEnabled())
                _Log.trace(sw.getIpAddress() + " -- " +pwwn + "-- device alias: " + da);

             // Aliases still left after the loop are no longer configured on the seed, so they are
             // removed for this region.
             preDeviceAliases.remove(alias);
         }

         for (String aliasName : preDeviceAliases) {
             fabric.removeDeviceAlias(aliasName, regionId);
         }

         // An empty checksum is stored as null. Arrays.equals(new byte[0], null) is false, so the
         // next incremental pass fetches again rather than skipping.
         fabric.setDeviceAliasChecksum(regionId, (chksum.length == 0) ? null : chksum);
         return true;
     }

    public static boolean discoverConnUnitZoneAliases(SwitchImpl sw, Map<Short, VsanImpl> vsanById) throws SnmpException
    {
        // Uses VSAN 1 when no map is given or it is empty; otherwise only the first key in the
        // map's iteration order.
        short vid = ((vsanById == null || vsanById.size() == 0) ? (short)1 : vsanById.keySet().iterator().next());
        VsanImpl vsan = sw.getVsan(vid);
        // Only the VSAN's own seed switch reads its aliases.
        if (vsan == null || vsan.getSeed() != sw)
            return false;

        if(_Log.isDebugEnabled()) _Log.debug(sw.getIpAddress() + " -- discover ConnUnitZoningAliases in VSAN " + vid);
        VarBindList vbl = new VarBindList(_ConnUnitAliasVars.length);
        for (int i = 0; i < _ConnUnitAliasVars.length; i++)
            vbl.add(new SnmpVarBind(_ConnUnitAliasVars[i]));

        SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
        vbl = rspPdu.getVariables();

        SanManager sm = SanManager.getInstance();
        // Rows span _ConnUnitAliasVars.length varbinds; name, type and id are read from the first
        // three. Rows with type other than 1 are skipped.
        for (int i = 0; i < vbl.size(); i += _ConnUnitAliasVars.length) {
            String name = vbl.stringValue(i);
            int type = vbl.intValue(i+1);
            byte[] id = vbl.byteValue(i+2);
            if (type != 1)
                continue;
            EndPortImpl ep = sm.findEndPort(new Wwn(id), sw.getFabricPK());
            // Aliases are created only for end ports already known in this fabric and in the
            // chosen VSAN.
            if (ep != null && ep.isMemberOfVsan(vid))
                vsan.createFcAlias(ep.getPortWwn(), name);
        }
        return true;
    }

    public static boolean discoverGlobalIvrEnfZoneset(FabricImpl fabric) throws SnmpException {
        int[] cfsRegions = fabric.getCfsRegions("ivr");
        if ( cfsRegions != null && (cfsRegions.length > 1
                || (cfsRegions.length == 1 && cfsRegions[0] != ((byte)0xFF)))) {//not only global, or only non-global
            return discoverRegionIvrEnfZoneset(fabric, cfsRegions);
        }
        else {
            return discoverIvrEnfZoneset(fabric);
        }
    }

    //region
    public static boolean discoverRegionIvrEnfZoneset(FabricImpl fabric, int[] cfsRegionIds) throws SnmpException {
        ArrayList preIvrRegIds = fabric.getAllIvrEnforcedZoneSetRegionIds();
        for (int i = 0; i<cfsRegionIds.length;i++) {
            discoverRegionIvrEnfZoneset(fabric, cfsRegionIds[i]);
            if (preIvrRegIds != null)
                preIvrRegIds.remove(new Integer(cfsRegionIds[i]));
        }

        if (preIvrRegIds != null) {
            for (Iterator it = preIvrRegIds.iterator(); it.hasNext();) {
                int regionId = ((Integer)it.next()).intValue();
                fabric.removeRegionIvrSeed(regionId);
            }
        }
        return true;
    }

} // SnmpAdapter
