package com.cisco.dcbu.sm.server.discovery;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.ficon.FiconPortAddrList;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.type.CfsRegionPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/** 
 * This class encapsulates the logic of collecting management information from the managed device.
 * Since the device information is stored in the server's memory instances which implements the
 * application model, data collection of a device directly result in the population of a sub-tree
 * of the model.
 */
public class SnmpAdapter {

   /** log output of the discovery */
   static Logger _Log = LogManager.getLogger("fms.disc");
   
   /**
    * When false, zones whose names start with "IVRZ" are left out of enforced zone discovery.
    */
   public static boolean _DisplayIVRZones = 
      Boolean.parseBoolean(System.getProperty("zone.displayIVRZones", "false"));
   
   //====================================================================
   // external interface
   //====================================================================

   /**
    * Discover the enforced zones in the specified VSANs. If the vsanById map is empty, then
    * all VSANs of the switch is assumed. The discovery enforced zones/aliases of all VSANs
    * of the switch is more efficient than string zones individually in multiple round trips.
    */
   public static boolean discoverMdsEnfZones(SwitchImpl sw, Map<Short, VsanImpl> vsanById)
                         throws SnmpException {
      // Switches below 2.0(0) are asked for only the first two zone columns.
      boolean supportQoS = sw.isVersionGreaterThanEqual("2.0(0)");
      int[][] oids = _EnfZoneOids;
      if (!supportQoS) {
         oids = new int[][] { _EnfZoneOids[0], _EnfZoneOids[1] };
      }
      SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), oids, GenUtil.shortListToIntArray(vsanById.keySet()));

      VarBindList vbl = rspPdu.getVariables();
      ArrayList<ZoneBase> zoneList = new ArrayList<ZoneBase>();
      
      boolean ivrFiltered = false;
      // The capacity is 11 when all VSANs are asked for, otherwise twice the number of VSANs.
      HashMap<Short, ZoneBase[]> zonesByVid = 
         new HashMap<Short, ZoneBase[]>(vsanById.size() == 0 ? 11 : vsanById.size() * 2);
      
      // A curVid of 0 means no VSAN is open yet. Rows of one VSAN must come back together. If a
      // VSAN appears again later, its new array replaces the earlier one in zonesByVid.
      short curVid = 0;
      int maxi = vbl.size();
      // The step must match the number of columns requested at line 66. With QoS, _EnfZoneOids
      // needs at least five columns, because i + 4 is read.
      int step = supportQoS ? _EnfZoneOids.length : 2;
      for (int i = 0; i < maxi; i += step) {
         String name = vbl.stringValue(i);
         // This check comes before the VSAN grouping, so a filtered row never closes the current
         // VSAN. ivrFiltered later silences warnings for members of the skipped zones.
         if (!_DisplayIVRZones && name.startsWith("IVRZ")) {
            ivrFiltered = true;
            continue;
         }
         
         // In a zone row, the VSAN id is second from the end of the OID and the zone index is
         // last.
         short vsanId = (short) vbl.getVb(i).getOid().getIndexFromEnd(1);
         
         // check if at the end of VSAN
         if (curVid != 0 && curVid != vsanId) {
            ZoneBase[] zones = zoneList.toArray(new ZoneBase[zoneList.size()]);
            zonesByVid.put(curVid, zones);
            zoneList.clear();
            curVid = 0;
         }
         if (curVid == 0) {
            curVid = vsanId;
         }
         if (supportQoS) {
            zoneList.add(new ZoneBase(vbl.getVb(i).getOid().getIndexFromEnd(0), 
                                  name, 
                                  vbl.intValue(i + 1) == 1, 
                                  vbl.intValue(i + 2) == 1, 
                                  vbl.intValue(i + 3), 
                                  vbl.intValue(i + 4) == 1,
                                  -1));
         } else {
            zoneList.add(new ZoneBase(vbl.getVb(i).getOid().getIndexFromEnd(0), 
                                  name, vbl.intValue(i + 1) == 1));
         }
      }
      // last VSAN
      if (curVid != 0 && !zoneList.isEmpty()) {
         ZoneBase[] zones = zoneList.toArray(new ZoneBase[zoneList.size()]);
         zonesByVid.put(curVid, zones);
      }
      
      // discover zone members
      if (_Log.isDebugEnabled()) {
         _Log.debug(sw.getIpAddress() + " -- discover enforced zone members of VSAN " +
                    (vsanById.size() == 0 ? "all" : StringUtil.getRangeString(vsanById.keySet())));
      }
      // An empty map requests members of every VSAN.
      rspPdu = vsanById.size() == 0 ?
                  SnmpFetch.getBulk(sw.createPeer(), _EnfZoneMbrOids, 0, 0) :
                  SnmpFetch.getBulk(sw.createPeer(), _EnfZoneMbrOids, GenUtil.shortListToIntArray(vsanById.keySet()));
      vbl = rspPdu.getVariables();

      int maxi1 = vbl.size();
      for (int i = 0; i < maxi1; i += _EnfZoneMbrOids.length) {
         int[] oid = vbl.getVb(i).getOid().getValue();
         // In a member row, the VSAN id is fourth from the end of the OID and the zone index is
         // second from the end.
         short vsanId = (short) oid[oid.length - 4];
         int znIndex = oid[oid.length - 2];
         
         ZoneBase[] enfZones = zonesByVid.get(vsanId);
         if (enfZones == null) {
            _Log.debug(sw.getIpAddress() + " -- enforced zone member " + znIndex +
                       " in unknown VSAN " + vsanId);
            continue;
         }
         
         ZoneBase parentZone = ZoneBase.findParent(enfZones, znIndex);
         if (parentZone != null) {
            parentZone.addMember(vbl.intValue(i), vbl.byteValue(i + 1), vbl.byteValue(i + 2));
         } else if (!ivrFiltered) {
            _Log.warn(sw.getIpAddress() + " -- " + znIndex +
                      ": unknown zone member " + vbl.byteValue(i + 1));
         }
      }
      
      // add zones to VSANs
      if (_Log.isDebugEnabled()) {
         _Log.debug(sw.getIpAddress() + ":discoverMdsEnfZones, " +
                     " vsanById: " + StringUtil.getRangeString(vsanById.keySet()) +
                     " zonesByVid: " + StringUtil.getRangeString(zonesByVid.keySet()));
      }
      for (short vid : zonesByVid.keySet()) {
         VsanImpl vsan;
         if ((vsan = sw.getVsan(vid)) == null) {
            _Log.info(sw.getIpAddress() + " -- enforced zones in unknown VSAN " + vid);
            continue;
         }
         vsan.setEnforcedZones(zonesByVid.get(vid));
         vsan.resetDiscFlag(16);
      }
      //we need to reset disc flag also for VSANs with no zones
      for (short vid : vsanById.keySet()) {
         VsanImpl vsan = vsanById.get(vid);
         if (vsan != null) {
            vsan.resetDiscFlag(16);
         }
      }
      
      return true;
   }
   
   /*
    * Discover the active zones of a switch of T11-Zones. Only the first VSAN of vsanById
    * (or VSAN 1 if none is given) is used, as T11-Zones have one active zone set for the
    * whole fabric. Discovery is done only if this switch is the seed of that VSAN.
    * 
    * @return true if discovery was performed and false otherwise.
    */
   public static boolean discoverConnUnitZones(final SwitchImpl sw, Map<Short, VsanImpl> vsanById)
                         throws SnmpException {
      // VSAN 1 is used when no VSAN is given. Otherwise the first key of the map is used, in its
      // iteration order.
      short vid = 1;
      if (vsanById != null && vsanById.size() != 0) {
         vid = vsanById.keySet().iterator().next().shortValue();
      }
      VsanImpl vsan = sw.getVsan(vid);
      // Only the seed switch of the VSAN reads the fabric-wide zones.
      if (vsan == null || vsan.getSeed() != sw) {
         return false;
      }
      //skip discovery if there are no enforced zones
      if (vsan.getNumEnforcedZones() == 0) {
         return false;
      }
      
      _Log.debug(sw.getIpAddress() + " -- discover active zones in VSAN " + vid);
      
      VarBindList vbl = new VarBindList(_ConnUnitZonesVars.length);
      for (int i = 0; i < _ConnUnitZonesVars.length; ++i) {
         vbl.add(new SnmpVarBind(_ConnUnitZonesVars[i]));
      }
      SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
      vbl = rspPdu.getVariables();

      Hashtable<String, ZoneBase> zones = new Hashtable<String, ZoneBase>(vsan.getNumEnforcedZones());
      // getBulk can run past the zone table, so the walk stops at the first OID outside the first
      // column.
      for (int i = 0; i < vbl.size(); i += _ConnUnitZonesVars.length) {
         SnmpOID oid = vbl.getVb(i).getOid();
         if (!oid.startsWith(_ConnUnitZonesVars[0])) {
            break;
         }
         
         String name = vbl.stringValue(i);
         // Rows with the same name are merged into one zone, one member per row.
         ZoneBase zone = zones.get(name);
         if (zone == null) {
            zone = new ZoneBase(0 /*no alias id*/, name, /*no fcalias*/ false,
                                /*default QoS*/false, 0, false, -1);
            zones.put(name, zone);
         }

         int idtype = vbl.intValue(i + 1);
         byte[] id = null;
         // Each id type copies a fixed slice of the value, which must be long enough or arraycopy
         // throws. Types 1 and 4 take bytes 0-7, and type 3 takes bytes 0-2. Type 6 takes bytes
         // 4-15, and type 7 takes byte 8 followed by bytes 4-7. Any other type keeps the whole
         // value.
         if (idtype == 1 || idtype == 4) {
            id = new byte[8];
            System.arraycopy(vbl.byteValue(i + 2), 0, id, 0, 8);
         } else if (idtype == 2) {
            // no id is taken for this member format
         } else if (idtype == 3) {
            id = new byte[3];
            System.arraycopy(vbl.byteValue(i + 2), 0, id, 0, 3);
         } else if (idtype == 6) {
            id = new byte[12];
            System.arraycopy(vbl.byteValue(i + 2), 4, id, 0, id.length);
         } else if (idtype == 7) {
            id = new byte[5];
            System.arraycopy(vbl.byteValue(i + 2), 8, id, 0, 1);
            System.arraycopy(vbl.byteValue(i + 2), 4, id, 1, id.length - 1); 
         } else {
            id = vbl.byteValue(i + 2);
         }
         zone.addMember(idtype, id, null);
      }
      // The enforced zones of the VSAN are replaced as a whole, not merged.
      vsan.setEnforcedZones(zones.values().toArray(new ZoneBase[zones.size()]));
      _Log.debug(sw.getIpAddress() + ": discoverConnUnitZones(): reset discFlag DISC_ZONES for vsan " + vsan);
      vsan.resetDiscFlag(16);
      return true;
   }

   /**
    * @param vsanById
    * @return true if the aliases are renewed from the device.
    */
   public static boolean discoverVsanAliases(SwitchImpl sw, Map<Short, VsanImpl> vsanById) throws SnmpException {
      // discover fc aliases
      if (sw.isMDS()) {
         return discoverFcAliases(sw, vsanById);
      }
      // discover device aliases
      if (sw.isQuail()) {
         return discoverConnUnitZoneAliases(sw,vsanById);
      }
      return false;
   }

   
   /**
    * discover cfs region id for each CFS feature
    */
   public static boolean discoverCfsRegion(SwitchImpl sw) throws SnmpException {

      _Log.debug(sw.getIpAddress() + " -- discover cfs region Id");
      
      FabricImpl fabric = sw.getFabric();
      // Each region reported now is removed from this set, and whatever remains is treated as gone
      // from the switch.
      HashSet<CfsRegionPK> oldRids = new HashSet<CfsRegionPK>();
      ArrayList<Integer> oldRegions = sw.getCfsRegionIds();

      for (Iterator it = oldRegions.iterator(); it.hasNext(); ) {
         int rId = ((Integer)it.next()).intValue();
         oldRids.add(new CfsRegionPK(fabric.getPK(), rId));
      }     

      int offset,regionId;
      
      // query state
      VarBindList vbl = new VarBindList(1);
      vbl.add(new SnmpVarBind(_CfsRegionVar));
      SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
      vbl  = rspPdu.getVariables();

      // The feature name sits in the OID index after the base. The offset skips the base and one
      // more subidentifier, so a 12-long base starts the name at position 13.
      offset = _CfsRegionVar.getValue().length + 1;

      int[] oid;
      String cfsfeature;

      for (int i = 0; i < vbl.size(); i++) {
          oid = vbl.getVb(i).getOid().getValue();
          // a null value means no region
          regionId = vbl.get(i).getVar().getType() == 5 ?
                  -1 : vbl.intValue(i);
          cfsfeature = SnmpString.toString(oid, offset, oid.length-1);

          CfsRegionPK rkey = new CfsRegionPK(fabric.getPK(), regionId);

          // The region is created even for -1 and even when the feature name is null.
          fabric.createCfsRegion(regionId, null, null, null);

          oldRids.remove(rkey);

          if (cfsfeature == null) {
              continue;
          }
          sw.addCfsRegionId(cfsfeature,regionId);
      }

      // any disappeared regions?
      for (CfsRegionPK rpk : oldRids) {
         if (rpk != null) {
            sw.removeCfsRegion(rpk);

            if (_Log.isDebugEnabled()) {
                _Log.debug(sw.getIpAddress() + " -- Cfs Region " + rpk._id + " disappeared");
            }
         }
      }

      sw.resetDiscFlag(8192);
      return true;
   }
   

   /**
    * Discover FC aliases for a MDS device.
    */
   public static boolean discoverFcAliases(SwitchImpl sw, Map<Short, VsanImpl> vsanById) throws SnmpException {
      HashMap<Short, List<String>> oldAliasByVid = new HashMap<Short, List<String>>();
      for (Map.Entry<Short, VsanImpl> ent : vsanById.entrySet()) {
         oldAliasByVid.put(ent.getKey(), ent.getValue().getFcAliasNames());
      }
      // query alias indexes
      SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), _ZoneAliasOids, GenUtil.shortListToIntArray(vsanById.keySet()));
      VarBindList rspVbl = rspPdu.getVariables();
      if (rspVbl.size() != 0) {
         // query members of aliases
         VarBindList membersVbl = new VarBindList();   // <format, member> -> <index>
         HashMap<Integer, String> aliasById = new HashMap<Integer, String>(); 
         for (int i = 0; i < rspVbl.size(); i += _ZoneAliasOids.length) {
            byte[] b = rspVbl.byteValue(i + 1);
            // An alias whose member bitmap is empty never enters aliasById. Its name therefore
            // stays in oldAliasByVid and is removed from the VSAN at the end.
            if (b.length == 0) {
               // no member for alias
               continue;
            }
            SnmpVarBind vb = rspVbl.getVb(i);
            int[] oid = vb.getOid().getValue();
            int vid = oid[oid.length - 2];
            int zaId = oid[oid.length - 1];
            // The key packs alias id and VSAN id into one int, with the VSAN in the low 12 bits.
            // For example, zaId 3 and vid 10 give (3 << 12) + 10 = 12298. Line 390 must build the
            // key the same way.
            aliasById.put((zaId << 12) + vid, vb.getVar().toString());
            
            // each set bit marks a member of the alias
            int max = b.length * 8;
            for (int j = 0; j < max; ++j) {
               if (SnmpString.getBit(b, j)) {
                  // Each member adds two varbinds, format then id, under the same index {vid, 2,
                  // zaId, j}. The reply loop steps by 2 and relies on this pairing.
                  int[] index = { vid, 2, zaId, j };
                  membersVbl.add(_ZoneMbrFmtOid, index);
                  membersVbl.add(_ZoneMbrIdOid, index);
               }
            }
         }
         
         if (membersVbl.size() != 0) {
            SnmpPDU memberResp = SnmpFetch.get(sw.createPeer(), membersVbl);
            VarBindList vbl = memberResp.getVariables();
            for (int i = 0; i < vbl.size(); i += 2) {
               // Only members with format 1 and an 8-byte id become aliases; any other member is
               // skipped.
               if (vbl.intValue(i) != 1) {
                  continue;
               }
               
               SnmpVarBind vb = vbl.getVb(i + 1);
               byte[] b = ((SnmpString)vb.getVar()).getValue();
               if (b.length != 8) {
                  continue;
               }
               int[] oid = vb.getOid().getValue();
               // With index {vid, 2, zaId, j}, the VSAN is fourth from the end and the alias id is
               // second from the end.
               short vsanId = (short) oid[oid.length - 4];
               VsanImpl vsan = sw.getVsan(vsanId);
               if (vsan == null) {
                  // Dropping the entry keeps aliases of a VSAN the switch no longer has out of the
                  // removal pass.
                  oldAliasByVid.remove(vsanId);
                  continue;
               }
               int zaId = oid[oid.length - 2];
               String alias = aliasById.get((zaId << 12) + vsanId);
               if (alias != null) {
                  FcPortAlias fa = vsan.createFcAlias(new Wwn(b), alias);
                  oldAliasByVid.get(vsanId).remove(alias);
                  if (_Log.isTraceEnabled()) {
                     _Log.trace(sw.getIpAddress() + " -- fc alias: " + fa);
                  }
               }
            }
         }
      }
      
      // Only VSANs passed in and still known to the switch get aliases removed and flag 32 reset.
      for (short vid : oldAliasByVid.keySet()) {
         VsanImpl vsan = sw.getVsan(vid); 
         if (vsan == null) {
            continue;
         }
         
         // remove out-of-date aliases
         for (String aliasName : oldAliasByVid.get(vid)) {
            vsan.removeFcAlias(aliasName);
         }
         vsan.resetDiscFlag(32);
      }
      return true;
   }

   /**
    * Discover HBA devices in all VSANs of a switch.
    */
   public static boolean discoverHbas(SwitchImpl sw) throws SnmpException {
      short[] svids = sw.getVsanIds();
      if (svids == null || svids.length == 0) {
         return false;
      }
      // Sorting gives an ascending VSAN list for both the request and the logged range.
      Arrays.sort(svids);
      
      if (_Log.isDebugEnabled()) {
         _Log.debug(sw.getIpAddress() + " -- discover HBAs in VSAN " + StringUtil.getRangeString(svids));
      }
      SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), _HbaOids, GenUtil.shortArrayToIntArray(svids));
      VarBindList vbl = rspPdu.getVariables();
      SanManager sm = SanManager.getInstance();
      InventoryManager im = InventoryManager.getInstance();
      
      int max = vbl.size();
      for (int i = 0; i < max; i += _HbaOids.length) {
         int[] oid = vbl.getVb(i).getOid().getValue();
         // The last 8 subidentifiers of the OID are the port WWN bytes, and & 0xff keeps only the
         // low byte of each. The VSAN id is the subidentifier just before them.
         byte[] ba = new byte[8];
         int len = oid.length;
         for (int j = 0; j < 8; ++j) {
            ba[j] = (byte)(oid[len - 8 + j] & 0xff);
         }
         // FIXME: expose vsan
         int vid = oid[oid.length - 9];
         Wwn pwwn = new Wwn(ba);
         // InventoryManager is responsible for persistent
         Hba hba = im.createHba(pwwn, new Wwn(vbl.byteValue(i)), vbl.stringValue(i + 1),
                           vbl.stringValue(i + 2), vbl.stringValue(i + 3),
                           vbl.stringValue(i + 4), vbl.stringValue(i + 5), 
                           vbl.stringValue(i + 6), vbl.stringValue(i + 7), 
                           vbl.stringValue(i + 8));
         // check if the HBA is responsible for any enclosure ...
         EnclosureImpl encl = sm.findEnclosureByPortWwn(pwwn);
         if (encl != null) {
            encl.addHba(hba);
            String osInfo = vbl.stringValue(i + 9);
            // A blank OS string leaves the enclosure's existing value unchanged.
            if (osInfo != null && osInfo.length() != 0) {
               encl.setOSInfo(osInfo);
            }
         }
      }
      return true;
   }
   
   /**
    * Construct switch id from fabric id and vsan id use the specified fabric.
    */
   static SwitchImpl createSwitchFromVsanWwn(byte[] wwn, FabricImpl fabric) {
      // check to see if the switch is already known
      Wwn swwn = vsanWwnToSwitchWwn(wwn);
      WwnKey swKey = new WwnKey(swwn);
      SwitchImpl sw = SanManager.getInstance().findSwitchByPK(swKey, fabric);
      // There are three cases: a new switch is created, a switch without a fabric is attached to
      // this one, or a switch in another fabric is merged.
      if (sw == null) {
         sw = SanManager.getInstance().createSwitch(swwn, null, fabric);
      } else if (sw.getFabric() == null) {
         sw.setFabric(fabric);
      } else if (sw.getFabric() != fabric) {
         // conflict, merge them together
         sw = SanManager.getInstance().mergeSwitch(sw, fabric);
      }
      return sw;
   }

   
   public static boolean discoverVirtualEnclosure(SwitchImpl sw) throws SnmpException {
      // This runs only on switches with an ILC and a version below 3.0.
      if (!InventoryManager.getInstance().hasILC(sw.getSwitchPK()) ||
           sw.isVersionGreaterThanEqual("3.0")) {
         return false;
      }
      
      HashMap<Integer, EnclosureImpl> veByIndex = new HashMap<Integer, EnclosureImpl>();
      
      VarBindList reqVbl = new VarBindList();
      reqVbl.add(new SnmpVarBind(_VedmVeNameVar));
      SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), reqVbl);
      VarBindList rspVbl = rspPdu.getVariables();
      SanManager sm = SanManager.getInstance();
      for (int i = 0; i < rspVbl.size(); ++i) {
         int[] oid = rspVbl.getVb(i).getOid().getValue();
         // The enclosure key is (second-last << 16) + last. For example, 2 and 5 give 131077. Port
         // rows carry one more trailing subidentifier, so line 512 reads one position further back
         // to build the same key.
         int index = (oid[oid.length - 2] << 16) + oid[oid.length - 1];
         EnclosureImpl encl = sm.createEnclosure(rspVbl.stringValue(i), null, true);
         veByIndex.put(index, encl);
      }
      
      // add virtual port to enclosure using vepPWwn
      reqVbl.clear();
      reqVbl.add(new SnmpVarBind(_VedmVepPWwnVar));
      rspPdu = SnmpFetch.getBulk(sw.createPeer(), reqVbl);
      rspVbl = rspPdu.getVariables();
      for (int i = 0; i < rspVbl.size(); ++i) {
         int[] oid = rspVbl.getVb(i).getOid().getValue();
         int index = (oid[oid.length - 3] << 16) + oid[oid.length - 2];
         WwnKey epPK = new WwnKey(new Wwn(rspVbl.byteValue(i)));
         EndPortImpl ep = sm.findEndPort(epPK, sw.getFabricPK());
         EnclosureImpl encl = veByIndex.get(index);
         // Ports of unknown enclosures are ignored. A port not yet in the fabric is recorded on
         // the enclosure by WWN.
         if (encl != null) {
            if (ep != null) {
               ep.setEnclosure(encl);
            } else {
               encl.addEndPort(epPK);
            }
         }
      }
      return true;
   }

   /**
    * Discover the port range of FICON logical port. The port range is read
    * from the switch if its version supports it, otherwise it is taken from
    * our frulist.
    * @throws SnmpException
    */
   public static boolean discoverFiconPortRange(SwitchImpl sw) throws SnmpException {
      // This oid is supported from 3.0(0) and higher
      if (sw.isVersionGreaterThanEqual("3.0(0)")) {
         byte[] ports = null;
         SnmpPDU pdu = new SnmpPDU((byte) -96, new VarBindList(1));
         pdu.addNull(_cficonLogicReservedPNVar);
         pdu = sw.createPeer().set(pdu);
         ports = pdu.getVariables().byteValue(0); 
         sw.setFiconPortRange(ports);
      } else {
         int[] range = FRUConstants.getLogicalFiconPortRange(sw.getModelType());
         // A range of {10, 20} becomes "10-20".
         String portRange = range[0] + "-" + range[1]; // "#-#" format
         FiconPortAddrList rangeObj = new FiconPortAddrList(portRange);
         sw.setFiconPortRange(rangeObj.getValue());
      }
      return true;
   }	

   public static int discoverNumLicense(SwitchImpl sw) throws SnmpException
   {
      SnmpPDU pdu = new SnmpPDU((byte) -96, new VarBindList(1));
      pdu.addNull(_CiscoNumLicOid);
      pdu = sw.createPeer().send(pdu);
      return pdu.getVariables().intValue(0); 
   }   
      
//==================================================================================
// Static data
//==================================================================================
   
   static final int[][] _EnfZoneOids;
   
   /**
    * Each member row reads three columns: i, i + 1 and i + 2.
    */
   static final int[][] _EnfZoneMbrOids;
   
   static final int[][] _HbaOids;
   
   static final int[] _ZoneMbrFmtOid;
   static final int[] _ZoneMbrIdOid;

   static final SnmpOID _VedmVeNameVar;
   static final SnmpOID _VedmVepPWwnVar;
   static final SnmpOID _CiscoNumLicOid;
   static final SnmpOID _CfsRegionVar;
   static final SnmpOID _cficonLogicReservedPNVar;
   
   /**
    * Column i + 1 must be the member bitmap of the alias.
    */
   static final int[][] _ZoneAliasOids;

   /**
    * A zone row reads three columns: name, id type and id value.
    */
   static final SnmpOID[] _ConnUnitZonesVars;
   
}
