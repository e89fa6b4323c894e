package com.cisco.dcbu.sm.server.discovery;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.jnm.WwnVendor;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.common.dto.VsanDomain;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Adapter for SNMP request/response
 */
public class SnmpAdapter
{
    static Logger _Log = LogManager.getLogger("fms.disc");

    // SNMP ConnUnit OIDs, fetched column by column per ConnUnit
    static final int[][] _ConnUnitOids;
    
    // SNMP FCS interconnect element OIDs
    static final int[][] _FcsIeOids;
    
    // FCS management address OID
    static final int[] _FcsMgmtAddrOid;
    
    /**
     * Walks the FCS interconnect element table for the given VSANs. It creates, merges or updates
     * each switch and removes switches no longer reported. It then joins management addresses by
     * management index. It always returns true.
     */
    public static boolean discoverFcsIes(SwitchImpl sw, Map<Short, VsanImpl> vsanById) throws SnmpException
    {
        // save pre-existing switches in discovered VSANs
        HashMap<Short, List<SwitchImpl>> oldSwsByVid = new HashMap<Short, List<SwitchImpl>>(vsanById.size());
        for (Map.Entry<Short, VsanImpl> ent : vsanById.entrySet()) {
            oldSwsByVid.put(ent.getKey(), ent.getValue().getSwitches());
        }

        SnmpPDU reqPdu = SnmpFetch.getBulk(sw.createPeer(), _FcsIeOids, GenUtil.shortListToIntArray(vsanById.keySet()));
        VarBindList rspVbl = reqPdu.getVariables();
        
        HashMap<Integer, SwitchImpl> swByMgmtIndex = new HashMap<Integer, SwitchImpl>(rspVbl.size() / _FcsIeOids.length);
        HashMap<Integer, VsanDomain> vdomainByMgmtIndex = new HashMap<Integer, VsanDomain>(swByMgmtIndex.size());

        ArrayList<SwitchImpl> mergedSw = new ArrayList<SwitchImpl>();
        FabricImpl fabric = sw.getFabric();
        SanManager sm = SanManager.getInstance();
        
        // initialize switches
        for (int i = 0; i < rspVbl.size(); i += _FcsIeOids.length)
        {
            SnmpVarBind vb = rspVbl.getVb(i);
            int[] oid = vb.getOid().getValue();
            // The last 9 sub-identifiers of each row index are the VSAN ID followed by the 8 bytes
            // of the VSAN WWN, so the VSAN ID sits 9 from the end.
            short vid = (short)oid[oid.length - 9];
            VsanImpl vsan = sw.getVsan(vid);
            if (vsan == null) {
                _Log.warn(sw.getIpAddress() + " -- VSAN " + vid + " missing");
                continue;
            }
            
            short domainId = (short)rspVbl.intValue(i);
            if (domainId == 0)
                continue;
            
            byte[] bvwwn = new byte[8];
            GenUtil.arraycopy(oid, oid.length - 8, bvwwn, 0, 8);
            
            Wwn vwwn = new Wwn(bvwwn);
            Wwn swwn = null;
            SwitchImpl ie = null;
            if (vsan.getInterOperMode() != 4) {
                int vendorId = WwnDictionary.getVendorId(bvwwn);
                if (WwnDictionary.isCisco(vendorId)) {
                    if (!WwnDictionary.isQuailWwn(bvwwn)) {
                        byte[] bswwn = new byte[8];
                        System.arraycopy(bvwwn, 0, bswwn, 0, 8);
                        WwnDictionary.vsanWwnToSwwn(bswwn);
                        swwn = new Wwn(bswwn);
                    }
                    else {
                        swwn = vwwn;
                    }
                }
                else {
                    WwnVendor v = WwnDictionary.findWwnVendor(vendorId);
                    if (v == null) { // unknown OUI: register it as a discovered one
                        v = WwnDictionary.addDiscoveredOUI(vendorId, "Cisco", 32);
                        if (v != null) {
                            _Log.info("***** Add new discovered OUI to WwnDictionary:" + WwnVendor.format(v) + "; please add the new OUI to server.properties->newOUIs as permanent one.");
                            //Add to Switch
                            sw.addNewOUI(v);
                        }
                        byte[] bswwn = new byte[8];
                        System.arraycopy(bvwwn, 0, bswwn, 0, 8);
                        WwnDictionary.vsanWwnToSwwn(bswwn);
                        swwn = new Wwn(bswwn);
                    }
                    else
                        swwn = vwwn;
                }

                //
                // Skip RDI WWNs (AKA switch-node-WWN)
                // 
                // NOTE: RDI WWN starts with hex 5.
                // 
                if ((bvwwn[0] >> 4) == 5 && WwnDictionary.isMDSWwn(bvwwn)) {
                    if (_Log.isDebugEnabled())
                        _Log.debug(sw.getIpAddress() + " -- ignore IVR RDI " + SnmpString.toHexString(bvwwn) + " in VSAN " + vid + " domain ID=" + domainId);
                    continue;
                }

                // Skip MDS WWNs whose embedded VSAN ID differs from the VSAN being scanned
                int derivedVid = ((bvwwn[0] & 0xf) << 8) + (bvwwn[1] & 0xff);
                if (WwnDictionary.isMDSWwn(bvwwn) && vid != derivedVid) {
                    if (_Log.isDebugEnabled())
                        _Log.debug(sw.getIpAddress() + " -- ignore virtual switch " + SnmpString.toHexString(bvwwn) + " in VSAN " + vid + " domain Id " + domainId);
                    continue;
                }
            }
            else { //interop-4
                // In interop-4 mode the reported domain ID is offset, so 0x61 becomes 1.
                domainId -= 0x60;
                // process fcsIeInfoList
                String ieInfoList = MibVariableFormat.fcsIeInfoList(rspVbl.getVb(i + 3).getVar()).toString();
                if (ieInfoList != null && ieInfoList.indexOf("Cisco") != -1) { // Replace interop-4 vwwn with canonical vwwn
                    ie = vsan.findSwitchByVwwn(bvwwn);
                    if (ie != null) {
                        swwn = ie.getWwn();
                    }
                    else {
                        byte[] bswwn = parseWwn(ieInfoList);
                        if (bswwn == null) {
                            _Log.warn(sw.getIpAddress() + " -- MDS canonical WWN not found in fcsIeInfoList (" + ieInfoList + ") in interop-4 VSAN " + vid);
                            continue;
                        }
                        swwn = new Wwn(bswwn);
                    }
                    // Remove interop-4 mds if it already exists
                    vwwn = new Wwn(bvwwn);
                    // Drop any MDS entry stored under the interop-4 VSAN WWN, so the switch is
                    // kept only under its canonical WWN.
                    SwitchImpl mds = sm.findSwitch(vwwn, fabric.getPK());
                    if (mds != null && mds.isMDS()) { // Yes, remove it
                        sm.removeSwitch(mds);
                    }
                }
                else {
                    swwn = vwwn;
                }
            }
            // update existing switch or create new one
            WwnKey swKey = new WwnKey(swwn);
            ie = sm.findSwitchByPK(swKey, fabric);
            if (ie == null)
                ie = sm.createSwitch(swwn, null, fabric);
            else if (ie.getFabric() == null)
                ie.setFabric(fabric);
            else if (ie.getFabric() != fabric) {
                // A switch found in another fabric is merged and recorded, so its worker is
                // restarted below even if its address is unchanged.
                ie = sm.mergeSwitch(ie, fabric);
                mergedSw.add(ie);
            }
            
            vsan.addSwitch(ie, domainId, vwwn);
            if (ie.getLastScanTime() < fabric.getLastScanTime())
                ie.syncLastScanTime();
            
            // A logical name is applied only when no sysName is set yet. An existing name is never
            // overwritten.
            if (ie.getSysName() == null) {
                String logicalName = rspVbl.stringValue(i + 2);
                if (logicalName != null && logicalName.length() != 0)
                    ie.setSysName(logicalName);
            }

            // management index
            int mgmtIndex = rspVbl.intValue(i + 1);
            // A management index of 0 has no address row to join, so it is not recorded.
            if (mgmtIndex != 0) {
                swByMgmtIndex.put(mgmtIndex, ie);
                VsanDomain vdk = ie.getVsanDomain(vid);
                if (vdk != null)
                    vdomainByMgmtIndex.put(mgmtIndex, vdk);
            }
            
            // ensure the switch is not removed from this VSAN
            List<SwitchImpl> oldSws = oldSwsByVid.get(vid);
            // Switches left in these lists after the loop are treated as stale and removed below.
            if (oldSws != null)
                oldSws.remove(ie);
        }
        
        //
        // remove stale switches from VSANs
        //
        for (short vid : oldSwsByVid.keySet()) {
            VsanImpl v = sw.getVsan(vid);
            if (v == null) continue;
            
            // mark the existence of all end ports
            v.resetDiscFlag(1);
            
            for (SwitchImpl oldsw : oldSwsByVid.get(vid)) {
                // NPV switches are never removed here. The polled switch itself is removed only
                // when the VSAN is up.
                if (oldsw != null && !oldsw.isNpvEnabled() && (v.isUp() || oldsw != sw)) {
                    v.removeSwitch(oldsw);
                }
            }
        }
        
        // Stale switches are already removed at this point. Only the management-address pass is
        // skipped.
        if (swByMgmtIndex.size() == 0)
            return true; // no management index, skip discovering management address
        
        //
        // management address
        //
        VarBindList vbl = new VarBindList(1);
        vbl.add(_FcsMgmtAddrOid);
        SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
        rspVbl = rspPdu.getVariables();
        
        // Keyed by object identity, so two switch objects that compare equal still get separate
        // lists.
        IdentityHashMap<SwitchImpl, ArrayList<InetAddress>> addrsBySw =
            new IdentityHashMap<SwitchImpl, ArrayList<InetAddress>>(swByMgmtIndex.size()); 
                
        for (int i = 0; i < rspVbl.size(); i++) {
            String addr = rspVbl.stringValue(i);
            // Only addresses starting with "snmp" are used, and wildcard or broadcast addresses
            // are skipped.
            if (!addr.startsWith("snmp") || addr.indexOf("0.0.0.0") != -1 || addr.indexOf("255.255.255.255") != -1)
                continue;
            
            // The last sub-identifier of the address row index is the management index used to
            // join back to the switch.
            int mgmtIndex = rspVbl.getVb(i).getOid().getIndexFromEnd(1);
            
            SwitchImpl ie = swByMgmtIndex.get(mgmtIndex);
            if (ie == null)
                continue;
            
            InetAddress inetAddr = NetUtil.parseIpAddress(addr);
            if (inetAddr == null)
                continue;
            
            if (addr.endsWith("vsan-ip"))
            {
                VsanDomain vdk = vdomainByMgmtIndex.get(mgmtIndex);
                if (vdk != null && !inetAddr.isLinkLocalAddress() && !inetAddr.isMulticastAddress())
                    ie.setVsanIp(vdk._vsanPK._id, inetAddr);
            }
            
            // A list is created even for vsan-ip rows. A switch that has only VSAN IPs therefore
            // ends up with an empty list, and its addresses come from getVsanIps() below.
            ArrayList<InetAddress> list = addrsBySw.get(ie);
            if (list == null) {
                list = new ArrayList<InetAddress>(2);
                addrsBySw.put(ie, list);
            }
            if (!list.contains(inetAddr))
            {
                // A VSAN IP is stored per VSAN above and is never added as a management address.
                if (addr.endsWith("vsan-ip"))
                    continue; // don't add vsan IP as switch's management address
                
                if (list.size() == 1 && WwnDictionary.isMcDataWwn(ie.getWwn().getValue()))
                    list.remove(0); // McData keeps a single management address
                
                list.add(inetAddr);
            }
        }
        
        // update for all switches that have management addresses
        for (Map.Entry<SwitchImpl, ArrayList<InetAddress>> entry : addrsBySw.entrySet())
        {
            ArrayList<InetAddress> list = entry.getValue();
            SwitchImpl ie = entry.getKey();
            InetAddress[] addrs = null;
            if (list.size() == 0)
                addrs = ie.getVsanIps();
            else
                addrs = list.toArray(new InetAddress[list.size()]);
            
            // Captured before the addresses are replaced. The check further down starts a worker
            // only when this address changed or the switch was merged.
            InetAddress curAddr = ie.getInetAddress();
            // Existing management addresses are kept unless fabric.managementIpOverwrite is "true"
            // (case-insensitive) or the switch has none yet.
            if (Boolean.parseBoolean(System.getProperty("fabric.managementIpOverwrite")) || 
                (ie.getManagementAddresses() == null || (ie.getManagementAddresses() != null && ie.getManagementAddresses().length == 0))) {
                ie.setManagementAddresses(addrs);
            }
            else {
               if(_Log.isDebugEnabled()) {
                   _Log.debug("discoverFcsIes: won't update management IP of switch '"+ie.getName()+"' with '"+Arrays.asList(addrs)+"'");  
               }
            }
            
            SwitchImpl seed = fabric.getSeed();
            // A seed still without a WWN that shares this switch's address takes over its identity
            // and its VSAN memberships. The discovered duplicate is detached from the fabric, and
            // no worker is started for it.
            if (seed.getWwn() == null && 
                GenUtil.equals(seed.getInetAddress(), ie.getInetAddress()))
            {
                seed.setWwn(ie.getWwn());
                seed.setSysName(ie.getSysName());
                
                // replace the newly discovered switch with the seed
                Map<Short, VsanImpl> vsanByvid = ie.getVsans();
                for (Map.Entry<Short, VsanImpl> entry1 : vsanByvid.entrySet())
                {
                    VsanImpl vsan = entry1.getValue();
                    VsanDomain vd = ie.getVsanDomain(entry1.getKey().shortValue());
                    vsan.removeSwitch(ie);
                    vsan.addSwitch(seed, vd._domainId, vd.getVsanWwn());
                }
                ie.setFabric(null);
                
                // add to switch collection
                sm.addSwitchByPK(seed);
                continue;
            }
            
            if (GenUtil.equals(curAddr, ie.getInetAddress()) && !mergedSw.contains(ie))
                continue;
            
            // A failed worker start is logged and does not stop the remaining switches.
            try {
                ie.getFabric().getWorker().startSwitchWorker(ie);
            }
            catch(DiscoveryException dex) {
                _Log.warn("starting switch worker failed: " + dex.getMessage());
            }
        }
        
        return true;
    }
    
    /**
     * Discovers switches from the ConnUnit table into a single VSAN. A null or empty map is
     * handled only for the fabric seed; otherwise the method returns false.
     */
    public static boolean discoverConnUnits(SwitchImpl sw, Map<Short, VsanImpl> vsanById) throws SnmpException
    {
        short vid = 0;
        VsanImpl vsan = null;
        List<SwitchImpl> oldSws = null;
        
        if (vsanById == null || vsanById.size() == 0) {
            if (!sw.isFabricSeed())
                return false;
        }
        else {
            // Only the first VSAN in the map is used.
            vid = (Short)vsanById.keySet().iterator().next();
            vsan = sw.getVsan(vid);
            if (vsan != null) {
                oldSws = vsan.getSwitches();
            }
                
        }
        
        // With no ConnUnits, nothing in the VSAN is changed.
        if (sw.getNumConnUnits() == 0)
            return true;
        
        _Log.debug(sw.getIpAddress() + " -- discover ConnUnits in VSAN " + vid);
        
        VarBindList vbl = new VarBindList(_ConnUnitOids.length); 
        for (int i = 0; i < _ConnUnitOids.length; i++)
            vbl.add(_ConnUnitOids[i]);
        // Repetitions equal the ConnUnit count, so one request covers every unit.
        SnmpPDU reqPdu = SnmpFetch.getBulk(sw.createPeer(), vbl, sw.getNumConnUnits());
        vbl = reqPdu.getVariables();
        
        HashMap<Short, SwitchImpl> swByDid = new HashMap<Short, SwitchImpl>(vbl.size() / _ConnUnitOids.length);
        HashMap<Short, Wwn> vwwnByDid = new HashMap<Short, Wwn>(vbl.size() / _ConnUnitOids.length);
        ArrayList<SwitchImpl> newSwitches = new ArrayList<SwitchImpl>(swByDid.size());
        FabricImpl fabric = sw.getFabric();
        Wwn prinwwn = null;
        
        for (int i = 0; i < vbl.size(); i += _ConnUnitOids.length) {            
            SnmpOID oid = vbl.getVb(i).getOid();
            // Stop once the walk leaves the first column's subtree.
            if (!oid.startsWith(_ConnUnitOids[0]))
                break;
            
            byte[] bvwwn = new byte[8];
            // The VSAN WWN is the 8 sub-identifiers starting 16 from the end of the index.
            GenUtil.arraycopy(oid.getValue(), oid.getValue().length -16, bvwwn, 0, 8);
            
            Wwn vwwn = new Wwn(bvwwn);
            // When the map gave no VSAN, the VSAN ID is taken from the first MDS WWN.
            if (WwnDictionary.isMDSWwn(bvwwn) && vid == 0)
                vid = (short)(((bvwwn[0] & 0xf) << 8) + (bvwwn[1] & 0xff)); 
            
            // A fresh copy is passed, so vwwn does not share its array.
            bvwwn = new byte[8];
            GenUtil.arraycopy(oid.getValue(), oid.getValue().length -16, bvwwn, 0, 8);
            SwitchImpl sw0 = createSwitchFromVsanWwn(bvwwn, fabric);
            
            // update switch management addresses
            String url = vbl.stringValue(i + 5); 
            InetAddress addr = NetUtil.parseIpAddress(url);
            // Only switches whose address changed are queued for a worker start.
            if (addr != null && !addr.equals(sw0.getInetAddress())) {
                sw0.setManagementAddresses(new InetAddress[] { addr });
                newSwitches.add(sw0);
            }
            
            // update switch attributes
            sw0.setConnUnitStatus(vbl.intValue(i));
            sw0.setNumFcPorts(vbl.intValue(i + 1));
            sw0.setSerialNumber(vbl.stringValue(i + 2));
            sw0.setSysDescr(vbl.stringValue(i + 3));
            sw0.setSysUpTime(vbl.longValue(i + 4));
            sw0.setSysName(vbl.stringValue(i + 6));
            sw0.setContact(vbl.stringValue(i + 7));
            sw0.setLocation(vbl.stringValue(i + 8));
            // The domain ID is the third byte of this value, masked to 0..255.
            short domainId = (short)(vbl.byteValue(i + 9)[2] & 0xff); 
            // If two rows share a domain ID, the later row replaces the earlier one.
            swByDid.put(domainId, sw0);
            vwwnByDid.put(domainId, vwwn);

            if (oldSws != null)
                oldSws.remove(sw0);
            
            // The principal WWN is the first 8 bytes. The last row's value is the one kept.
            byte[] bv = vbl.byteValue(i + 10);
            byte[] fb = new byte[8];
            System.arraycopy(bv, 0, fb, 0, 8);
            prinwwn = new Wwn(fb);
            
            sw0.setNumConnLinks(vbl.intValue(i + 11));
            
            String vendor = vbl.stringValue(i + 12);
            // The vendor is cut at the first space, so "Foo Bar" becomes "Foo".
            int pos = vendor.indexOf(' ');
            if (pos == -1)
                sw0.setVendor(vendor);
            else
                sw0.setVendor(vendor.substring(0, pos));
            
            // mark the existence of this switch
            sw0.resetDiscFlag(4);
            if (sw0.getLastScanTime() < fabric.getLastScanTime())
                sw0.syncLastScanTime();
        }
        
        // Falls back to VSAN 1 when no VSAN ID was found.
        if (vid == 0)
            vid = 1;
        
        if (vsan == null) {
            vsan = fabric.createVsan(vid, prinwwn);
            vsan.setName("VSAN" + vid);
        }
        else if (prinwwn != null && !prinwwn.equals(vsan.getPrincipalSwitchWwn())) {
            vsan.removeSwitch(sw);
            vsan = fabric.createVsan(vid, prinwwn);
        }
        
        // update vsan
        vsan.setOperState((byte) 1);
        vsan.syncLastScanTime();
        
        for (SwitchImpl sw1 : swByDid.values()) {
            // A manageable MDS replaces an empty or Quail seed. The polled switch is the last
            // fallback.
            if (sw1.isManageableMDS() && 
                 (vsan.getSeed() == null || vsan.getSeed().isQuail())) {
                vsan.setSeed(sw1);
            }
        }
        if (vsan.getSeed() == null)
            vsan.setSeed(sw);
        
        for (short did : swByDid.keySet()) {
            // update VSAN-switch relationship
            SwitchImpl sw1 = swByDid.get(did);
            vsan.addSwitch(sw1, did, vwwnByDid.get(did));
        }
        
        // initialize newly discovered switches
        for (SwitchImpl sw1 : newSwitches) 
        {
            if (sw1.getInetAddress() == null) 
                continue; // can not connect to it yet

            try {
                fabric.getWorker().startSwitchWorker(sw1);
            }
            catch(DiscoveryException dex) {
                _Log.warn("starting switch worker failed: " + dex.getMessage());
            }
        }
        
        // remove pre-existing switches that were not rediscovered, except NPV switches
        if (oldSws != null) {
            for (SwitchImpl oldsw : oldSws) {
                if (!oldsw.isNpvEnabled())
                    vsan.removeSwitch(oldsw);
            }
        }

        // mark the existence of all End Ports
        vsan.resetDiscFlag(1);

        return true;
    }
    
    /**
     * Discover all end ports in bulk
     * 
     * @param sw  initial switch.
     * @throws SnmpException
     */
    public static boolean discoverVsanEndPorts(SwitchImpl sw, Map<Short, VsanImpl> vsanById) throws SnmpException
    {
        // MDS switches use the name server. Quail switches use ConnUnit SNS. Any other switch
        // returns false.
        if (sw.isMDS())
            return discoverFcns(sw, vsanById);
        
        if (sw.isQuail())
            return discoverConnUnitSns(sw, vsanById);
        
        return false;
    }
}
